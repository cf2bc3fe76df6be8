/*
 * Binds the views of the locked reader's page strip in one pass. inflate builds fragment_pages and
 * hands the root to bind, which looks up seventeen child views by ID in a fixed order inside a
 * labeled block. If any lookup returns null, bind breaks out, turns the last looked-up ID into its
 * resource name and throws; if all are found, it casts the root to FrameLayout and builds the
 * binding. The bookmark and like actions each get an icon, a text and a layout, and the pages and
 * contents tabs each get a layout with a text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import views.ViewFinder;

/**
 * Views of the page strip of the locked reader (fragment_pages): the page list, the pages and
 * contents tabs, the bookmark and like actions and the menu bar.
 */
public final class FragmentPagesBinding {
  public final FrameLayout root;

  public final FrameLayout mFrameLayoutContainer;

  public final FrameLayout mFrameLayoutMenuBar;

  public final ImageButton mImageButtonBack;

  public final ImageView mImageViewBookmarkIcon;

  public final ImageView mImageViewContent;

  public final ImageView mImageViewLikeIcon;

  public final ImageView mImageViewSelectedPage;

  /**
   * The mLinnerLayout prefix is used as it stands; each field name matches the R.id name looked up
   * in bind.
   */
  public final LinearLayout mLinnerLayoutBookmark;

  public final LinearLayout mLinnerLayoutContainer;

  public final LinearLayout mLinnerLayoutContents;

  public final LinearLayout mLinnerLayoutLike;

  public final LinearLayout mLinnerLayoutPages;

  /**
   * The strip's page list; its adapter and layout manager are not set here.
   */
  public final RecyclerView mRecyclerViewPages;

  public final TextView mTextViewBookmarkText;

  public final TextView mTextViewContent;

  public final TextView mTextViewLikeText;

  public final TextView mTextViewPages;

  /**
   * Stores every reference as given; bind is the only place shown that checks each one first.
   */
  public FragmentPagesBinding(FrameLayout root, FrameLayout mFrameLayoutContainer,
      FrameLayout mFrameLayoutMenuBar, ImageButton mImageButtonBack,
      ImageView mImageViewBookmarkIcon, ImageView mImageViewContent, ImageView mImageViewLikeIcon,
      ImageView mImageViewSelectedPage, LinearLayout mLinnerLayoutBookmark,
      LinearLayout mLinnerLayoutContainer, LinearLayout mLinnerLayoutContents,
      LinearLayout mLinnerLayoutLike, LinearLayout mLinnerLayoutPages,
      RecyclerView mRecyclerViewPages, TextView mTextViewBookmarkText, TextView mTextViewContent,
      TextView mTextViewLikeText, TextView mTextViewPages) {
    this.root = root;
    this.mFrameLayoutContainer = mFrameLayoutContainer;
    this.mFrameLayoutMenuBar = mFrameLayoutMenuBar;
    this.mImageButtonBack = mImageButtonBack;
    this.mImageViewBookmarkIcon = mImageViewBookmarkIcon;
    this.mImageViewContent = mImageViewContent;
    this.mImageViewLikeIcon = mImageViewLikeIcon;
    this.mImageViewSelectedPage = mImageViewSelectedPage;
    this.mLinnerLayoutBookmark = mLinnerLayoutBookmark;
    this.mLinnerLayoutContainer = mLinnerLayoutContainer;
    this.mLinnerLayoutContents = mLinnerLayoutContents;
    this.mLinnerLayoutLike = mLinnerLayoutLike;
    this.mLinnerLayoutPages = mLinnerLayoutPages;
    this.mRecyclerViewPages = mRecyclerViewPages;
    this.mTextViewBookmarkText = mTextViewBookmarkText;
    this.mTextViewContent = mTextViewContent;
    this.mTextViewLikeText = mTextViewLikeText;
    this.mTextViewPages = mTextViewPages;
  }

  /**
   * Inflates fragment_pages and binds its views; a missing view throws NullPointerException
   * naming its ID.
   */
  public static FragmentPagesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.fragment_pages, parent, attachToParent);
    return bind(rootView);
  }

  /** Finds each view under rootView; the first missing one throws, naming its ID. */
  public static FragmentPagesBinding bind(View rootView) {
    // id always holds the ID looked up last, so after a break it names the view that was missing.
    int id;
    // Any null lookup breaks to the throw below; reaching the end of the block means all seventeen
    // views were found.
    missingId: {
      // Lookups run in field order, so when several views are missing the first in this order is
      // reported; with both mImageButtonBack and mTextViewPages absent, the block breaks at the
      // third lookup and the message names mImageButtonBack.
      id = R.id.mFrameLayoutContainer;
      // The cast runs before the null check; a view with this ID but another class throws
      // ClassCastException instead of the missing-view error.
      FrameLayout mFrameLayoutContainerView = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (mFrameLayoutContainerView == null) {
        break missingId;
      }
      id = R.id.mFrameLayoutMenuBar;
      FrameLayout mFrameLayoutMenuBarView = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (mFrameLayoutMenuBarView == null) {
        break missingId;
      }
      id = R.id.mImageButtonBack;
      ImageButton mImageButtonBackView = (ImageButton) ViewFinder.findChildViewById(id, rootView);
      if (mImageButtonBackView == null) {
        break missingId;
      }
      id = R.id.mImageViewBookmarkIcon;
      ImageView mImageViewBookmarkIconView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (mImageViewBookmarkIconView == null) {
        break missingId;
      }
      id = R.id.mImageViewContent;
      ImageView mImageViewContentView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (mImageViewContentView == null) {
        break missingId;
      }
      id = R.id.mImageViewLikeIcon;
      ImageView mImageViewLikeIconView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (mImageViewLikeIconView == null) {
        break missingId;
      }
      id = R.id.mImageViewSelectedPage;
      ImageView mImageViewSelectedPageView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (mImageViewSelectedPageView == null) {
        break missingId;
      }
      id = R.id.mLinnerLayoutBookmark;
      LinearLayout mLinnerLayoutBookmarkView = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (mLinnerLayoutBookmarkView == null) {
        break missingId;
      }
      id = R.id.mLinnerLayoutContainer;
      LinearLayout mLinnerLayoutContainerView = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (mLinnerLayoutContainerView == null) {
        break missingId;
      }
      id = R.id.mLinnerLayoutContents;
      LinearLayout mLinnerLayoutContentsView = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (mLinnerLayoutContentsView == null) {
        break missingId;
      }
      id = R.id.mLinnerLayoutLike;
      LinearLayout mLinnerLayoutLikeView = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (mLinnerLayoutLikeView == null) {
        break missingId;
      }
      id = R.id.mLinnerLayoutPages;
      LinearLayout mLinnerLayoutPagesView = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (mLinnerLayoutPagesView == null) {
        break missingId;
      }
      // The list is checked like any other view; a missing list stops binding just as a missing
      // text would.
      id = R.id.mRecyclerViewPages;
      RecyclerView mRecyclerViewPagesView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (mRecyclerViewPagesView == null) {
        break missingId;
      }
      id = R.id.mTextViewBookmarkText;
      TextView mTextViewBookmarkTextView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (mTextViewBookmarkTextView == null) {
        break missingId;
      }
      id = R.id.mTextViewContent;
      TextView mTextViewContentView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (mTextViewContentView == null) {
        break missingId;
      }
      id = R.id.mTextViewLikeText;
      TextView mTextViewLikeTextView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (mTextViewLikeTextView == null) {
        break missingId;
      }
      id = R.id.mTextViewPages;
      TextView mTextViewPagesView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (mTextViewPagesView == null) {
        break missingId;
      }
      // The root is not looked up by ID; rootView itself is cast, so it must be a FrameLayout or
      // this throws ClassCastException.
      FrameLayout root = (FrameLayout) rootView;
      // Arguments follow the constructor's parameter order; swapping two of the same type would
      // still compile but bind the wrong view.
      return new FragmentPagesBinding(root, mFrameLayoutContainerView, mFrameLayoutMenuBarView,
          mImageButtonBackView, mImageViewBookmarkIconView, mImageViewContentView,
          mImageViewLikeIconView, mImageViewSelectedPageView, mLinnerLayoutBookmarkView,
          mLinnerLayoutContainerView, mLinnerLayoutContentsView, mLinnerLayoutLikeView,
          mLinnerLayoutPagesView, mRecyclerViewPagesView, mTextViewBookmarkTextView,
          mTextViewContentView, mTextViewLikeTextView, mTextViewPagesView);
    }
    // Reached only through a break; getResourceName turns the saved numeric ID into its full
    // resource name for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, so the failing ID shows
    // directly in the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
