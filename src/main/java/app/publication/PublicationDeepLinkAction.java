/*
 * Zero-argument callback that opens a deep link carried in a JSON payload from the publication
 * screen. On invoke it reads the field name from the deep_link_key string resource, fetches that
 * field from data, and passes it with the activity's coordinator layout to
 * openDeepLinkWithoutTrack. The activity's binding must already be assigned; otherwise invoke
 * throws Kotlin's uninitialized-property exception, and a failing JSON lookup is rethrown as is.
 */
package app.publication;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belrinor.R;
import com.belrinor.v2.publication.ui.PublicationActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import kotlin.Unit;
import app.ui.binding.ActivityPublicationBinding;

import kotlin.jvm.functions.Function0;

public final class PublicationDeepLinkAction extends Lambda implements Function0 {
    public final PublicationActivity activity;
    public final JSONObject data;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            PublicationActivity publicationActivity = this.activity;
            ActivityPublicationBinding activityPublicationBinding = publicationActivity.binding;
            if (activityPublicationBinding != null) {
                CoordinatorLayout coordinatorLayout = activityPublicationBinding.mCoordinatorLayout;
                Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.mCoordinatorLayout");
                String string = this.activity.getString(R.string.deep_link_key);
                // JSONObject.getString throws JSONException when the field is absent, so a payload
                // without the deep-link field ends invoke before anything is opened.
                String string2 = this.data.getString(string);
                Intrinsics.checkNotNullExpressionValue(string2, "lotteryData.getString(ge…(R.string.deep_link_key))");
                publicationActivity.openDeepLinkWithoutTrack(coordinatorLayout, string2);
                return Unit.INSTANCE;
            }
            // Reached only when binding is null, meaning the activity has not assigned it yet.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } catch (Throwable thrown) {
            // Catching Throwable here lets the checked JSONException leave invoke, whose Function0
            // signature declares none.
            throw sneakyThrow(thrown);
        }
    }

    public PublicationDeepLinkAction(PublicationActivity publicationActivity, JSONObject jSONObject) {
        super(0);
        this.activity = publicationActivity;
        this.data = jSONObject;
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
