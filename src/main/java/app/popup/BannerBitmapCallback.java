/*
 * When a banner bitmap is ready, hides the activity's progress layout, shows the bitmap in its
 * banner image, then calls hideLoading. The activity's binding must be set before this runs, or an
 * UninitializedPropertyAccessException is thrown before any view changes.
 */
package app.popup;

import android.graphics.Bitmap;

import analytics.ImageTask;

import app.ui.binding.ActivityBinding;

import com.belrinor.banner.ui.PopUpBannerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BannerBitmapCallback implements ImageTask.BitmapCallback {
    public final PopUpBannerActivity activity;

    public BannerBitmapCallback(PopUpBannerActivity popUpBannerActivity) {
        this.activity = popUpBannerActivity;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        ActivityBinding activityBinding = this.activity.binding;
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // 8 is View.GONE, so the progress layout also stops taking up space.
        activityBinding.progressLayout.setVisibility(8);
        ActivityBinding activityBinding2 = this.activity.binding;
        if (activityBinding2 != null) {
            activityBinding2.bannerImage.setImageBitmap(bitmap);
            this.activity.hideLoading();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
