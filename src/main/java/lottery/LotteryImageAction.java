/*
 * A Kotlin no-argument function object that reads the deep link from the lottery's JSON when
 * invoked and hands it to DeepLinkRouter.
 */
package lottery;

import com.belrinor.R;
import com.belrinor.v2.lockedPublication.ui.LockedPublicationActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.deeplink.DeepLinkRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A tap on the lottery image opens the lottery's deep link.
 */
public final class LotteryImageAction extends Lambda implements Function0 {
    public final LockedPublicationActivity activity;
    public final JSONObject data;

    public LotteryImageAction(LockedPublicationActivity activity, JSONObject data) {
        // super(0) records an arity of zero for the Kotlin Lambda base class, matching Function0.
        super(0);
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        try {
            // A lottery without a deep link throws, and nothing opens.
            new DeepLinkRouter(activity, data.getString(activity.getString(R.string.deep_link_key))).route();
        } catch (JSONException e) {
            // invoke cannot declare JSONException, so it is rethrown unchecked and reaches whoever
            // invoked the action.
            throw new IllegalStateException(e);
        }
        // Kotlin callers expect Unit from a Function0 that returns nothing.
        return Unit.INSTANCE;
    }
}
