/*
 * Runs when the unfollow confirmation in FavoritesFragment.onUnFollowCategory is accepted, and
 * sends one request chosen by the notice's hidden flag. When hidden is set, it calls
 * ApiClient.unfollowCategory with the notice id. Otherwise, it posts the id as magazine_id to the
 * following/magazines endpoint. Either way, a FollowCallback built with the notice's priority
 * receives the reply.
 */
package app.collection;

import java.util.HashMap;

import app.api.ApiClient;
import kotlin.Unit;
import app.events.Notice;
import follow.FollowCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnfollowAction extends Lambda implements Function0 {
    public final FavoritesFragment favorites;
    public final Notice notice;

    public UnfollowAction(Notice unFollow, FavoritesFragment favoritesFragment) {
        super(0);
        this.notice = unFollow;
        this.favorites = favoritesFragment;
    }

    @Override // functions.Action
    public final Object invoke() {
        Notice unFollow = this.notice;
        boolean hidden = unFollow.hidden;
        // The notice's priority is handed to FollowCallback as its constructor argument.
        int index = unFollow.priority;
        int id = unFollow.id;
        if (hidden) {
            if (ApiClient.instance == null) {
                ApiClient.instance = new ApiClient();
            }
            if (ApiClient.instance != null) {
                ApiClient.unfollowCategory(id, "j").getAsJSONObject(new FollowCallback(index));
            }
        } else {
            // The client is created on first use, exactly as in the other branch.
            if (ApiClient.instance == null) {
                ApiClient.instance = new ApiClient();
            }
            if (ApiClient.instance != null) {
                HashMap<String, String> params = new HashMap<>();
                // The int id is sent as its decimal string under magazine_id.
                params.put("magazine_id", id + "");
                ApiClient.createPost("https://api.example/api/mnsp/v1/following/magazines", "j", params).getAsJSONObject(new FollowCallback(index));
            }
        }
        return Unit.INSTANCE;
    }
}
