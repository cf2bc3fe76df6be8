/*
 * A JSON request listener that only logs: the error code on failure and the whole response on
 * success, both as warnings under one tag.
 */
package com.belrinor.v2.publication.ui

import android.util.Log
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

class LogCallback(): JSONObjectRequestListener {
    override fun onError(error: ANError?) {
        Log.w("123123", "anError ==> ${error?.errorCode}")
    }

    override fun onResponse(response: JSONObject?) {
        Log.w("123123", "res ==> ${response}")
    }
}
