package com.belrinor.service

import com.androidnetworking.error.ANError as ApiResponse
import com.androidnetworking.interfaces.JSONObjectRequestListener as ResponseCallback2
import org.json.JSONObject
import java.io.File

/**
 * Deletes the events file only after a successful server response.
 */
class FileDeleteCallback(val file: File) : ResponseCallback2 {
    override fun onResponse(result: JSONObject?) {
        file.delete()
    }

    override fun onError(error: ApiResponse?) {
        // The file is kept so the events are sent again on the next run
    }
}
