/*
 * Holds the reader screen's views as typed fields, each set once by the constructor. A caller
 * builds it by passing every view reference in parameter order. Because many parameters share a
 * type (six LinearLayouts, four FrameLayouts, four ImageViews, four TextViews), a swapped argument
 * still compiles, so call sites must keep the order.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belrinor.move_floating_action_button.MovableFloatingActionButton;

/**
 * Views of the reader (activity_publication): the page pager and lists, the bookmark, like,
 * share and contents panels, the toolbar, the reading progress and the no-internet panel.
 */
public final class ActivityPublicationBinding {
  public final CoordinatorLayout mCoordinatorLayout;

  public final FrameLayout mFrameLayoutBtContainer;

  /**
   * The B-suffixed FrameLayouts are fields separate from their unsuffixed counterparts; e.g.
   * mFrameLayoutTransparent and mFrameLayoutTransparentB are two views.
   */
  public final FrameLayout mFrameLayoutMenuBarB;

  public final FrameLayout mFrameLayoutTransparent;

  public final FrameLayout mFrameLayoutTransparentB;

  public final ImageButton mImageButtonBack;

  /**
   * Declared as MovableFloatingActionButton, so callers get that class's methods rather than those
   * of a plain ImageView.
   */
  public final MovableFloatingActionButton mImageViewAdd;

  public final ImageView mImageViewBookmarkIcon;

  public final ImageView mImageViewContentB;

  public final ImageView mImageViewLikeIcon;

  public final ImageView mImageViewSelectedPageB;

  public final LinearLayout mLinnerLayoutBookmarkB;

  public final LinearLayout mLinnerLayoutContentsB;

  public final LinearLayout mLinnerLayoutLikeB;

  public final LinearLayout mLinnerLayoutPagesB;

  public final LinearLayout mLinnerLayoutSavedB;

  public final LinearLayout mLinnerLayoutShare;

  /**
   * mRecyclerViewPages and mRecyclerViewPagesList are two distinct lists, so code that updates
   * pages must pick the one it means.
   */
  public final RecyclerView mRecyclerViewPages;

  public final RecyclerView mRecyclerViewPagesList;

  public final TextView mTextViewBookmarkText;

  public final TextView mTextViewContentB;

  public final TextView mTextViewLikeText;

  public final TextView mTextViewPagesB;

  public final Toolbar mToolbar;

  public final ViewPager2 mWebViewPager;

  public final ProgressBar progressBar;

  /**
   * Every argument is stored as given, without null checks. The fields are final, so a binding
   * cannot be pointed at other views later.
   */
  public ActivityPublicationBinding(CoordinatorLayout rootView, RetryBinding dialogNoInternet,
      CoordinatorLayout mCoordinatorLayout, FrameLayout mFrameLayoutBtContainer,
      FrameLayout mFrameLayoutMenuBarB, FrameLayout mFrameLayoutTransparent,
      FrameLayout mFrameLayoutTransparentB, ImageButton mImageButtonBack,
      MovableFloatingActionButton mImageViewAdd, ImageView mImageViewBookmarkIcon,
      ImageView mImageViewContentB, ImageView mImageViewLikeIcon,
      ImageView mImageViewSelectedPageB, LinearLayout mLinnerLayoutBookmarkB,
      LinearLayout mLinnerLayoutContentsB, LinearLayout mLinnerLayoutLikeB,
      LinearLayout mLinnerLayoutPagesB, LinearLayout mLinnerLayoutSavedB,
      LinearLayout mLinnerLayoutShare, RecyclerView mRecyclerViewPages,
      RecyclerView mRecyclerViewPagesList, TextView mTextViewBookmarkText,
      TextView mTextViewContentB, TextView mTextViewLikeText, TextView mTextViewPagesB,
      Toolbar mToolbar, ViewPager2 mWebViewPager, ProgressBar progressBar) {
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mFrameLayoutBtContainer = mFrameLayoutBtContainer;
    this.mFrameLayoutMenuBarB = mFrameLayoutMenuBarB;
    this.mFrameLayoutTransparent = mFrameLayoutTransparent;
    this.mFrameLayoutTransparentB = mFrameLayoutTransparentB;
    this.mImageButtonBack = mImageButtonBack;
    this.mImageViewAdd = mImageViewAdd;
    this.mImageViewBookmarkIcon = mImageViewBookmarkIcon;
    this.mImageViewContentB = mImageViewContentB;
    this.mImageViewLikeIcon = mImageViewLikeIcon;
    this.mImageViewSelectedPageB = mImageViewSelectedPageB;
    this.mLinnerLayoutBookmarkB = mLinnerLayoutBookmarkB;
    this.mLinnerLayoutContentsB = mLinnerLayoutContentsB;
    this.mLinnerLayoutLikeB = mLinnerLayoutLikeB;
    this.mLinnerLayoutPagesB = mLinnerLayoutPagesB;
    this.mLinnerLayoutSavedB = mLinnerLayoutSavedB;
    this.mLinnerLayoutShare = mLinnerLayoutShare;
    this.mRecyclerViewPages = mRecyclerViewPages;
    this.mRecyclerViewPagesList = mRecyclerViewPagesList;
    this.mTextViewBookmarkText = mTextViewBookmarkText;
    this.mTextViewContentB = mTextViewContentB;
    this.mTextViewLikeText = mTextViewLikeText;
    this.mTextViewPagesB = mTextViewPagesB;
    this.mToolbar = mToolbar;
    this.mWebViewPager = mWebViewPager;
    this.progressBar = progressBar;
  }
}
