package app.promo4;

import android.content.Intent;
import android.net.Uri;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belrinor.main.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.promo2.Banner;
import app.ui.binding.ActionDialogBinding;

import kotlin.text.StringsKt;

public final class OpenLinkAction extends Lambda implements Function0 {
    public final Banner item;
    public final MainActivity activity;

    public OpenLinkAction(Banner banner, MainActivity mainActivity) {
        super(0);
        this.item = banner;
        this.activity = mainActivity;
    }

    @Override
    public Object invoke() {
        String link = this.item.buttonLink;
        // Web links go to the browser, anything else is handled in the app.
        if (StringsKt.contains(link, "https://", false)) {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
        } else {
            MainActivity activity = this.activity;
            ActionDialogBinding actionDialogBinding = activity.binding;
            // The activity's binding must already be set, otherwise an uninitialized-property
            // exception is thrown.
            if (actionDialogBinding != null) {
                CoordinatorLayout coordinatorLayout = actionDialogBinding.mCoordinatorLayout;
                Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.mCoordinatorLayout");
                activity.openDeepLink(coordinatorLayout, link);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
