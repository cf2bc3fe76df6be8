/*
 * Holds the locked reader's views as final fields assigned by the constructor. The draggable add
 * button uses MovableFloatingActionButton, so it can be moved around inside its parent.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.RetryBinding;
import com.belrinor.move_floating_action_button.MovableFloatingActionButton;

/**
 * Views of the locked (preview) reader (activity_locked_publication): the page pager, the lock
 * and subscription panels, the toolbar with logo and description, and the no-internet panel.
 */
public final class ActivityLockedPublicationBinding {
  /**
   * The lock panel is typed only as a View, so callers can change only generic properties such as
   * visibility.
   */
  public final View mFrameLayoutLock;

  /**
   * A FrameLayout overlay that sits apart from the lock panel above.
   */
  public final FrameLayout mFrameLayoutLockedTransparent;

  /**
   * This container hosts the subscription fragment rather than fixed views.
   */
  public final FragmentContainerView mFrameLayoutSubscription;

  public final ImageButton mImageButtonBookmark;

  /**
   * This button is draggable, and a touch that moves less than 10 px still counts as a click.
   */
  public final MovableFloatingActionButton mImageViewAdd;

  public final ImageView mImageViewLogo;

  public final TextView mTextViewDescription;

  public final Toolbar mToolbar;

  /**
   * Despite its name, this is a ViewPager2 that pages through the publication.
   */
  public final ViewPager2 mWebViewPager;

  /**
   * The constructor also receives the no-internet retry binding and a second CoordinatorLayout;
   * the fields set from it are listed above.
   */
  public ActivityLockedPublicationBinding(CoordinatorLayout rootView,
      RetryBinding dialogNoInternet, CoordinatorLayout rootLayout, View mFrameLayoutLock,
      FrameLayout mFrameLayoutLockedTransparent, FragmentContainerView mFrameLayoutSubscription,
      ImageButton mImageButtonBookmark, MovableFloatingActionButton mImageViewAdd,
      ImageView mImageViewLogo, TextView mTextViewDescription, Toolbar mToolbar,
      ViewPager2 mWebViewPager) {
    this.mFrameLayoutLock = mFrameLayoutLock;
    this.mFrameLayoutLockedTransparent = mFrameLayoutLockedTransparent;
    this.mFrameLayoutSubscription = mFrameLayoutSubscription;
    this.mImageButtonBookmark = mImageButtonBookmark;
    this.mImageViewAdd = mImageViewAdd;
    this.mImageViewLogo = mImageViewLogo;
    this.mTextViewDescription = mTextViewDescription;
    this.mToolbar = mToolbar;
    this.mWebViewPager = mWebViewPager;
  }
}
