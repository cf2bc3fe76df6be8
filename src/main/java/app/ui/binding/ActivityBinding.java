/*
 * Holds typed references to the pop-up banner screen's views. Each is set once through the
 * constructor from views the caller has already found.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Views of the pop-up banner screen (activity_pop_up_banner): the banner image and its click
 * area, the video, the countdown and the close button.
 */
public final class ActivityBinding {
  public final CoordinatorLayout mCoordinatorLayout;

  public final FrameLayout frameLayout;

  public final FrameLayout progressLayout;

  public final ImageButton closeButton;

  public final ImageView bannerImage;

  public final ImageView bannerClick;

  public final TextView countDownText;

  public final VideoView videoView;

  /**
   * Stores each view reference as given, without null checks; a null passed here surfaces only
   * when that field is later used.
   */
  public ActivityBinding(CoordinatorLayout rootView, CoordinatorLayout mCoordinatorLayout,
      FrameLayout frameLayout, FrameLayout progressLayout, ImageButton closeButton,
      ImageView bannerImage, ImageView bannerClick, TextView countDownText, VideoView videoView) {
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.frameLayout = frameLayout;
    this.progressLayout = progressLayout;
    this.closeButton = closeButton;
    this.bannerImage = bannerImage;
    this.bannerClick = bannerClick;
    this.countDownText = countDownText;
    this.videoView = videoView;
  }
}
