/*
 * Holds final references to the magazine screen's views, so the code that runs the screen reaches
 * them as fields instead of looking each one up by ID. Every field is set once in the constructor
 * and never reassigned, so one instance stays tied to one inflated view tree.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the magazine (publisher) screen (activity_magazine): logo, name, publisher, the
 * description and its row, the follow button and the issue list.
 */
public final class MagazineActivityBinding {
  public final LinearLayout descLayout;

  public final Button followButton;

  public final CoordinatorLayout coordinatorLayout;

  public final ImageView mImageViewLogo;

  public final RecyclerView issuesRecycler;

  public final TextView descTextView;

  public final TextView nameText;

  public final TextView publisherText;

  /**
   * Only stores the views it is given and checks none of them, so a null argument leaves a null
   * field; the caller must pass views already found in one inflated layout.
   */
  public MagazineActivityBinding(CoordinatorLayout rootView, LinearLayout descLayout,
      Button followButton, CoordinatorLayout coordinatorLayout, ImageView mImageViewLogo,
      AppBarToolbarBinding mIncludeToolbar, RecyclerView issuesRecycler, TextView descTextView,
      TextView nameText, TextView publisherText) {
    this.descLayout = descLayout;
    this.followButton = followButton;
    this.coordinatorLayout = coordinatorLayout;
    this.mImageViewLogo = mImageViewLogo;
    this.issuesRecycler = issuesRecycler;
    this.descTextView = descTextView;
    this.nameText = nameText;
    this.publisherText = publisherText;
  }
}
