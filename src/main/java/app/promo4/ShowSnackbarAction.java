/*
 * Runs when the promo dialog's detail text is tapped. It passes the banner's link, not its button
 * link, to the activity's deep-link handler, anchored on the coordinator layout from the
 * activity's binding. Unlike OpenLinkAction, it does no https check, so every link goes through
 * the in-app handler.
 */
package app.promo4;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belrinor.main.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.promo2.Banner;
import app.ui.binding.ActionDialogBinding;

public final class ShowSnackbarAction extends Lambda implements Function0 {
    public final MainActivity activity;
    public final Banner item;

    public ShowSnackbarAction(Banner banner, MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
        this.item = banner;
    }

    @Override
    public Object invoke() {
        MainActivity mainActivity = this.activity;
        ActionDialogBinding actionDialogBinding = mainActivity.binding;
        // The binding is set later than construction; reaching this callback before it exists
        // throws an uninitialized-property exception.
        if (actionDialogBinding != null) {
            CoordinatorLayout coordinatorLayout = actionDialogBinding.mCoordinatorLayout;
            Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.mCoordinatorLayout");
            mainActivity.openDeepLink(coordinatorLayout, this.item.link);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
