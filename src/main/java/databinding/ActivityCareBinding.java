/*
 * Holds the views of the care screen as final fields set once by the constructor. The toolbar is a
 * nested binding rather than a single view.
 */
package databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.binding.AppBarToolbarBinding;

/**
 * Views of the care screen (activity_care): the feedback form and the help links under the app bar.
 */
public final class ActivityCareBinding {
  public final Button mButtonSubmit;

  public final CoordinatorLayout mCoordinatorLayout;

  public final EditText mEditTextDescription;

  /**
   * This is a nested binding for the included app bar layout, so its own views are reached through
   * it.
   */
  public final AppBarToolbarBinding mLayoutToolbar;

  /**
   * The spinner holds the feedback type sent with the description.
   */
  public final Spinner mSpinnerFeedBackType;

  /**
   * These TextViews act as tappable links rather than plain labels.
   */
  public final TextView mTextViewFAQ;

  public final TextView mTextViewForPublisher;

  public final TextView mTextViewUploadScreenShot;

  public final TextView mTextViewUserGuide;

  /**
   * The constructor receives views already found and only stores them. The root view is passed as
   * a separate parameter from mCoordinatorLayout.
   */
  public ActivityCareBinding(CoordinatorLayout rootView, Button mButtonSubmit,
      CoordinatorLayout mCoordinatorLayout, EditText mEditTextDescription,
      AppBarToolbarBinding mLayoutToolbar, Spinner mSpinnerFeedBackType, TextView mTextViewFAQ,
      TextView mTextViewForPublisher, TextView mTextViewUploadScreenShot,
      TextView mTextViewUserGuide) {
    this.mButtonSubmit = mButtonSubmit;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mEditTextDescription = mEditTextDescription;
    this.mLayoutToolbar = mLayoutToolbar;
    this.mSpinnerFeedBackType = mSpinnerFeedBackType;
    this.mTextViewFAQ = mTextViewFAQ;
    this.mTextViewForPublisher = mTextViewForPublisher;
    this.mTextViewUploadScreenShot = mTextViewUploadScreenShot;
    this.mTextViewUserGuide = mTextViewUserGuide;
  }
}
