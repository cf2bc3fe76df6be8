/*
 * Holds the feedback screen's inputs and messages in final fields. Name, e-mail and description
 * each pair an EditText with its own invalid text, the three feedback types are TextViews that
 * share mTextViewInvalidType for their error, and mButtonSubmit starts the send.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Views of the feedback screen (activity_feedback): name, e-mail and description fields with their
 * error texts, the three feedback types and the submit button.
 */
public final class FeedbackBinding {
  public final Button mButtonSubmit;

  /**
   * Coordinator layout stored separately from the rootView parameter.
   */
  public final CoordinatorLayout mCoordinatorLayout;

  public final EditText mEditTextDescription;

  public final EditText mEditTextEmail;

  public final EditText mEditTextName;

  /**
   * The three type choices are plain TextViews, not radio buttons, so choosing one is handled on
   * the text views.
   */
  public final TextView firstTypeView;

  public final TextView mTextViewInvalidDescription;

  public final TextView mTextViewInvalidEmail;

  public final TextView mTextViewInvalidName;

  public final TextView mTextViewInvalidType;

  public final TextView thirdTypeView;

  public final TextView secondTypeView;

  /**
   * thirdTypeView comes before secondTypeView in the parameters; a caller passing views
   * positionally in first, second, third order would swap the two types.
   */
  public FeedbackBinding(CoordinatorLayout rootView, AppBarToolbarBinding includedToolbar,
      Button mButtonSubmit, CoordinatorLayout mCoordinatorLayout, EditText mEditTextDescription,
      EditText mEditTextEmail, EditText mEditTextName, TextView firstTypeView,
      TextView mTextViewInvalidDescription, TextView mTextViewInvalidEmail,
      TextView mTextViewInvalidName, TextView mTextViewInvalidType, TextView thirdTypeView,
      TextView secondTypeView) {
    this.mButtonSubmit = mButtonSubmit;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mEditTextDescription = mEditTextDescription;
    this.mEditTextEmail = mEditTextEmail;
    this.mEditTextName = mEditTextName;
    this.firstTypeView = firstTypeView;
    this.mTextViewInvalidDescription = mTextViewInvalidDescription;
    this.mTextViewInvalidEmail = mTextViewInvalidEmail;
    this.mTextViewInvalidName = mTextViewInvalidName;
    this.mTextViewInvalidType = mTextViewInvalidType;
    this.thirdTypeView = thirdTypeView;
    this.secondTypeView = secondTypeView;
  }
}
