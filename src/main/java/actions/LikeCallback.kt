/*
 * Reports a JSON request's outcome back to the PublicationActivity passed in at construction.
 */
package actions

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.belrinor.v2.publication.ui.PublicationActivity
import org.json.JSONObject

/**
 * Answer to the reader's unlike request: the page is shown unliked once the server has taken it;
 * a failure shows the server's message and leaves the like in place.
 */
class LikeCallback(private val activity: PublicationActivity) : JSONObjectRequestListener {
    override fun onResponse(response: JSONObject?) {
        // The reply's content is not read; any successful response counts.
        activity.setLiked(false)
    }

    override fun onError(error: ANError?) {
        // With no error object, null is passed on as the message.
        activity.showErrorMessage(error?.errorBody)
    }
}
