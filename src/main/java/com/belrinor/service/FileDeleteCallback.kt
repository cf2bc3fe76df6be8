package com.belrinor.service

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject
import java.io.File

/**
 * Deletes the events file only after a successful server response.
 */
class FileDeleteCallback(val file: File) : JSONObjectRequestListener {
    override fun onResponse(result: JSONObject?) {
        file.delete()
    }

    override fun onError(error: ANError?) {
        // The file is kept so the events are sent again on the next run
    }
}
