/*
 * Item listener used by the issue list fragment that turns both clicks into EventBus events. A
 * deep-link click posts a DeepLink built from the response data, and a cover click posts a
 * TransitionCover with the cover id and image view.
 */
package app.issues2;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.belrinor.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import app.link.DeepLink;
import app.link.TransitionCover;

import org.greenrobot.eventbus.EventBus;

public final class IssueActionHandler implements IssueAdapter.ItemListener {
    public final IssueListFragment fragment;
    @NonNull
    public final JSONObject data;

    @Override
    public void onDeepLinkClick() {
        JSONObject obj0 = data;
        // The key comes from the fragment's string resources, so the fragment must still be
        // attached when a click arrives.
        String string0 = fragment.getString(R.string.deep_link_key);
        // optString gives an empty string when the key is missing, so a DeepLink is posted even
        // then.
        String optString = obj0.optString(string0);
        Intrinsics.checkNotNullExpressionValue(optString, "data.optString(getString(R.string.deep_link_key))");
        EventBus.getDefault().post(new DeepLink(optString));
    }

    @NonNull
    @Override
    public Unit onCoverClick(int coverId, @NonNull ImageView coverImageView) {
        EventBus.getDefault().post(new TransitionCover(coverId, coverImageView));
        return Unit.INSTANCE;
    }

    public IssueActionHandler(IssueListFragment fragment, @NonNull JSONObject data) {
        this.data = data;
        this.fragment = fragment;
    }
}
