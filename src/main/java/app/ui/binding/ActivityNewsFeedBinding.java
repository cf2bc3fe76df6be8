/*
 * Turns the inflated news-feed layout into one object of typed view references. inflate builds
 * activity_news_feed and hands it to bind. bind looks up each required view under the root in a
 * fixed order and casts it as it goes; the no-internet panel becomes a nested RetryBinding. The
 * first lookup that finds nothing jumps to a NullPointerException carrying that view's resource
 * name, so a returned binding never has a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.belrinor.R;
import views.ViewFinder;

/**
 * Views of the news feed reader (activity_news_feed): the article pager, its toolbar and action
 * buttons, the reading progress and the no-internet panel.
 */
public final class ActivityNewsFeedBinding {
  /**
   * The layout root. It is also passed as mCoordinatorLayoutContanner, so both fields hold the
   * same view.
   */
  public final CoordinatorLayout root;

  /**
   * A nested binding over the no-internet panel, not the panel view itself.
   */
  public final RetryBinding dialogNoInternet;

  public final TextView mArticleName;

  public final Button mButtonLike;

  public final CoordinatorLayout mCoordinatorLayoutContanner;

  public final FrameLayout mFrameLayoutContainer;

  public final ImageButton mImageButtonBookmark;

  public final ImageButton mImageButtonShare;

  public final ImageView mImageViewLogo;

  public final LinearLayout mLinnerLayoutContainer;

  public final Toolbar mToolbar;

  public final ViewPager2 mWebViewPager;

  public final ProgressBar readProgress;

  public final TextView readMore;

  /**
   * Keeps the references exactly as passed; bind enforces that every view is present, not this
   * constructor.
   */
  public ActivityNewsFeedBinding(CoordinatorLayout root, RetryBinding dialogNoInternet,
      TextView mArticleName, Button mButtonLike, CoordinatorLayout mCoordinatorLayoutContanner,
      FrameLayout mFrameLayoutContainer, ImageButton mImageButtonBookmark,
      ImageButton mImageButtonShare, ImageView mImageViewLogo, LinearLayout mLinnerLayoutContainer,
      Toolbar mToolbar, ViewPager2 mWebViewPager, ProgressBar readProgress, TextView readMore) {
    this.root = root;
    this.dialogNoInternet = dialogNoInternet;
    this.mArticleName = mArticleName;
    this.mButtonLike = mButtonLike;
    this.mCoordinatorLayoutContanner = mCoordinatorLayoutContanner;
    this.mFrameLayoutContainer = mFrameLayoutContainer;
    this.mImageButtonBookmark = mImageButtonBookmark;
    this.mImageButtonShare = mImageButtonShare;
    this.mImageViewLogo = mImageViewLogo;
    this.mLinnerLayoutContainer = mLinnerLayoutContainer;
    this.mToolbar = mToolbar;
    this.mWebViewPager = mWebViewPager;
    this.readProgress = readProgress;
    this.readMore = readMore;
  }

  /**
   * Inflates activity_news_feed and binds its views; a missing view throws NullPointerException
   * naming its ID.
   */
  public static ActivityNewsFeedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is false, the root comes back detached and the caller must add it to the
    // hierarchy.
    View rootView = inflater.inflate(R.layout.activity_news_feed, parent, attachToParent);
    return bind(rootView);
  }

  /** Finds each view under rootView; the first missing one throws, naming its ID. */
  public static ActivityNewsFeedBinding bind(View rootView) {
    // Remembers the current ID, so the throw after the block reports the view that failed.
    int id;
    // Labeled block: each failed lookup breaks out to the throw and skips the constructor call.
    missingId: {
      id = R.id.dialogNoInternet;
      View dialogNoInternetViewRoot = ViewFinder.findChildViewById(id, rootView);
      if (dialogNoInternetViewRoot == null) {
        break missingId;
      }
      // Bound right after its root is found. The panel is looked up first, so if it is absent it
      // is reported before any other missing view.
      RetryBinding dialogNoInternetView = RetryBinding.bind(dialogNoInternetViewRoot);
      id = R.id.mArticleName;
      TextView mArticleNameView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (mArticleNameView == null) {
        break missingId;
      }
      id = R.id.mButtonLike;
      Button mButtonLikeView = (Button) ViewFinder.findChildViewById(id, rootView);
      if (mButtonLikeView == null) {
        break missingId;
      }
      id = R.id.mFrameLayoutContainer;
      FrameLayout mFrameLayoutContainerView = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (mFrameLayoutContainerView == null) {
        break missingId;
      }
      id = R.id.mImageButtonBookmark;
      ImageButton mImageButtonBookmarkView = (ImageButton) ViewFinder.findChildViewById(id, rootView);
      if (mImageButtonBookmarkView == null) {
        break missingId;
      }
      id = R.id.mImageButtonShare;
      ImageButton mImageButtonShareView = (ImageButton) ViewFinder.findChildViewById(id, rootView);
      if (mImageButtonShareView == null) {
        break missingId;
      }
      id = R.id.mImageViewLogo;
      ImageView mImageViewLogoView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (mImageViewLogoView == null) {
        break missingId;
      }
      id = R.id.mLinnerLayoutContainer;
      LinearLayout mLinnerLayoutContainerView = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (mLinnerLayoutContainerView == null) {
        break missingId;
      }
      id = R.id.mToolbar;
      Toolbar mToolbarView = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (mToolbarView == null) {
        break missingId;
      }
      id = R.id.mWebViewPager;
      // The layout must use a ViewPager2 under this ID; another widget type fails the cast with
      // ClassCastException.
      ViewPager2 mWebViewPagerView = (ViewPager2) ViewFinder.findChildViewById(id, rootView);
      if (mWebViewPagerView == null) {
        break missingId;
      }
      id = R.id.readProgress;
      ProgressBar readProgressView = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
      if (readProgressView == null) {
        break missingId;
      }
      id = R.id.readMore;
      TextView readMoreView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (readMoreView == null) {
        break missingId;
      }
      // The cast assumes the layout's top element is a CoordinatorLayout. The same view is used
      // for both the root and the container field.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      return new ActivityNewsFeedBinding(root, dialogNoInternetView, mArticleNameView,
          mButtonLikeView, root, mFrameLayoutContainerView, mImageButtonBookmarkView,
          mImageButtonShareView, mImageViewLogoView, mLinnerLayoutContainerView, mToolbarView,
          mWebViewPagerView, readProgressView, readMoreView);
    }
    // Reached only through a break. getResourceName turns the remembered numeric ID into its full
    // resource name, e.g. one ending in readMore when that was the view absent.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
