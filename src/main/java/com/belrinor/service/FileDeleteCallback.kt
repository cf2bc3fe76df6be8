package com.belrinor.service

import app.api.ApiResponse
import app.api.ResponseCallback2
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
