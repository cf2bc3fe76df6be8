/*
 * Handles clicks on the magazine-picking screen: depending on the action code given at
 * construction, it either submits the picked magazines or closes the activity. On submit it reads
 * the magazines list of the activity's fragment and turns each followed entry into an indexed form
 * parameter. It then shows the fragment's loading state and sends one PUT request, whose JSON
 * reply goes to a handler bound to that same fragment.
 */
package evrelia;

import android.view.View;

import app.api.ApiClient;
import com.belrinor.follow.ui.MagazinesToFollowActivity;
import follow.ApiResponseHandler;
import follow.MagazinesToFollowFragment;
import publisher.PublisherInfo;

import java.util.HashMap;

public final class FollowClickListener implements View.OnClickListener {
    public final int action;
    public final MagazinesToFollowActivity activity;

    // Action 0 sends the selected magazines, any other action closes the screen
    @Override
    public final void onClick(View view) {
        MagazinesToFollowActivity magazinesToFollowActivity = activity;
        switch (action) {
            case 0: {
                int noId = MagazinesToFollowActivity.NO_ID;
                MagazinesToFollowFragment magazinesToFollowFragment = magazinesToFollowActivity.magazineFragment;
                // If the fragment is not attached yet, the click does nothing.
                if (magazinesToFollowFragment != null) {
                    HashMap hashMap = new HashMap();
                    // Counts only followed entries, so the keys stay contiguous: with A followed,
                    // B not and C followed, the map is magazine_ids[0]=A's id and
                    // magazine_ids[1]=C's id.
                    int index = 0;
                    for (PublisherInfo publisherInfo : magazinesToFollowFragment.magazines) {
                        if (publisherInfo.isFollowing) {
                            hashMap.put("magazine_ids[" + index + "]", String.valueOf(publisherInfo.id));
                            index++;
                        }
                    }
                    magazinesToFollowFragment.showLoading();
                    // Creates the shared client lazily on first use.
                    if (ApiClient.instance == null) {
                        ApiClient.instance = new ApiClient();
                    }
                    if (ApiClient.instance != null) {
                        ApiClient.createPutWithParams("https://api.example/api/mnsp/v1/setup/following/categories", "a", hashMap).getAsJSONObject(new ApiResponseHandler(magazinesToFollowFragment));
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                int noId = MagazinesToFollowActivity.NO_ID;
                magazinesToFollowActivity.finish();
                return;
            }
        }
    }

    public FollowClickListener(MagazinesToFollowActivity magazinesToFollowActivity, int action) {
        this.action = action;
        this.activity = magazinesToFollowActivity;
    }
}
