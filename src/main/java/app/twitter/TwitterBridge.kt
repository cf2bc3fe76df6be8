/*
 * Takes an access token from page JavaScript, saves it, fetches the user profile and then closes
 * the hosting TwitterActivity. The profile success path finishes with RESULT_OK. A failed request
 * goes through reject, which finishes with RESULT_FIRST_USER and a message extra. Both paths cast
 * the context to TwitterActivity, so the bridge needs that activity as its context.
 */
package app.twitter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import app.api.ApiClient
import app.prefs.UserPreferences
import com.belrinor.R
import com.belrinor.authenticate.ui.TwitterActivity
import com.androidnetworking.common.ANRequest
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import org.json.JSONObject
import com.androidnetworking.interfaces.JSONObjectRequestListener

class TwitterBridge(val context: Context) {

    @JavascriptInterface
    fun sendToken(accessToken: String) {
        val preferences = UserPreferences.get()
        // The token is stored with a prefix, so "abc" is saved as "Bearer abc".
        val token = "Bearer $accessToken"
        val editor = preferences.prefs.edit()
        editor.putString("access_token", token)
        // commit writes synchronously, so the token is stored before the request is built.
        editor.commit()
        // Creates the shared client on first use.
        if (ApiClient.instance == null) ApiClient.instance = ApiClient()
        val apiConfig = ApiClient.instance
        apiConfig?.let {
            val builder = ANRequest.GetRequestBuilder<ANRequest.GetRequestBuilder<*>>(it.profileUrl)
            builder.addHeaders(ApiClient.defaultHeaders())
            builder.setPriority(Priority.LOW)
            ANRequest<ANRequest<*>>(builder)
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onError(anError: ANError) {
                        // A null error message becomes an empty string.
                        reject(anError.message.orEmpty())
                    }

                    override fun onResponse(response: JSONObject) {
                        // optJSONObject yields null when the data key is missing or isn't an
                        // object.
                        UserPreferences.get()
                            .saveProfile(response.optJSONObject(context.getString(R.string.data_key)))
                        (context as TwitterActivity).setResult(Activity.RESULT_OK)
                        (context as TwitterActivity).finish()
                    }
                })
        }
    }

    @JavascriptInterface
    fun reject(message: String) {
        val result = Intent()
        result.putExtra(context.resources.getString(R.string.message_key), message)
        (context as TwitterActivity).setResult(Activity.RESULT_FIRST_USER, result)
        (context as TwitterActivity).finish()
    }
}
