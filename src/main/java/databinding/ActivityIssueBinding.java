/*
 * Holds the issue screen's views as final fields that the constructor assigns once. Callers reach
 * the cover, the texts, the preview container and the scroll view through these fields.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.ui.binding.ButtonFrameImageButtonsBinding;

/**
 * Views of the issue screen (activity_issue): the cover, names, description and its "more"
 * toggle, the preview and the scroll view; the read and download buttons are an included binding.
 */
public final class ActivityIssueBinding {
  public final CoordinatorLayout coordinatorLayout;

  public final ImageButton closeButton;

  public final ImageView coverView;

  /**
   * Despite its name, this is an ImageView, the toggle that expands the description.
   */
  public final ImageView moreTextView;

  /**
   * The preview is a FrameLayout container, so preview content is added into it rather than shown
   * directly.
   */
  public final FrameLayout previewLayout;

  /**
   * The details scroll inside this NestedScrollView under the coordinator layout.
   */
  public final NestedScrollView scrollView;

  public final TextView descriptionView;

  public final TextView issueNameView;

  public final TextView magazineNameView;

  /**
   * The read and download buttons arrive as an included binding, while the other views arrive as
   * plain views.
   */
  public ActivityIssueBinding(CoordinatorLayout rootView,
      ButtonFrameImageButtonsBinding includedReadAndDownloadButtons,
      CoordinatorLayout coordinatorLayout, ImageButton closeButton, ImageView coverView,
      ImageView moreTextView, FrameLayout previewLayout, NestedScrollView scrollView,
      TextView descriptionView, TextView issueNameView, TextView magazineNameView) {
    this.coordinatorLayout = coordinatorLayout;
    this.closeButton = closeButton;
    this.coverView = coverView;
    this.moreTextView = moreTextView;
    this.previewLayout = previewLayout;
    this.scrollView = scrollView;
    this.descriptionView = descriptionView;
    this.issueNameView = issueNameView;
    this.magazineNameView = magazineNameView;
  }
}
