/*
 * Handles the server's answer to an unfollow by posting a reload event on the default EventBus, or
 * by doing nothing when the request fails.
 */
package follow;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.events.EventMessage;

/**
 * Answer to an unfollow request sent from the saved list (a category or a magazine). index is the
 * row of the unfollowed item. A success asks the home feed to reload (event 6), so its followed
 * sections drop the item; a failure changes nothing.
 */
public final class FollowCallback implements JSONObjectRequestListener {
    public final int index;

    public FollowCallback(int index) {
        this.index = index;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The index travels in the event so the receiver can tell which row was unfollowed. The
        // response body is never read; any successful answer triggers the post.
        EventBus.getDefault().post(new EventMessage(6, index, false));
    }

    @Override
    public void onError(ANError anError) {
        // The server kept the follow, so there is nothing to reload.
    }
}
