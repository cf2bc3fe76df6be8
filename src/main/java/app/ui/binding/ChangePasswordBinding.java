/*
 * Collects the change-password screen's views in final fields, with one matching set per password:
 * an EditText, an invalid-state ImageView and an error TextView for the old, new and R password. A
 * screen can check each field and flag it through the icon and text of the same set, then submit
 * through mButtonChangePassword.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the change-password screen (activity_change_password): the three password fields, each
 * with its invalid icon and error text, and the submit button.
 */
public final class ChangePasswordBinding {
  public final Button mButtonChangePassword;

  public final EditText mEditTextNewPassword;

  public final EditText mEditTextOldPassword;

  /**
   * Third password field, matched by mImageViewInvalidRPassword and mTextViewRPasswordError; the R
   * prefix is used as it stands.
   */
  public final EditText mEditTextRPassword;

  /**
   * One of three parallel invalid-state icons; each belongs to the EditText with the same suffix.
   */
  public final ImageView mImageViewInvalidNewPassword;

  public final ImageView mImageViewInvalidOldPassword;

  public final ImageView mImageViewInvalidRPassword;

  /**
   * Two separate layouts are kept, mLinearLayout and mLinearLayoutContainer, so each can be
   * reached directly.
   */
  public final LinearLayout mLinearLayout;

  public final LinearLayout mLinearLayoutContainer;

  /**
   * Error texts follow the same naming as the fields; keep the three suffixes matched when adding
   * or renaming one.
   */
  public final TextView mTextViewNewPasswordError;

  public final TextView mTextViewOldPasswordError;

  public final TextView mTextViewRPasswordError;

  /**
   * Stores each view as given and checks none of them for null.
   */
  public ChangePasswordBinding(LinearLayout rootView, Button mButtonChangePassword,
      EditText mEditTextNewPassword, EditText mEditTextOldPassword, EditText mEditTextRPassword,
      ImageView mImageViewInvalidNewPassword, ImageView mImageViewInvalidOldPassword,
      ImageView mImageViewInvalidRPassword, LinearLayout mLinearLayout,
      LinearLayout mLinearLayoutContainer, TextView mTextViewNewPasswordError,
      TextView mTextViewOldPasswordError, TextView mTextViewRPasswordError,
      AppBarToolbarBinding packageAppBar) {
    this.mButtonChangePassword = mButtonChangePassword;
    this.mEditTextNewPassword = mEditTextNewPassword;
    this.mEditTextOldPassword = mEditTextOldPassword;
    this.mEditTextRPassword = mEditTextRPassword;
    this.mImageViewInvalidNewPassword = mImageViewInvalidNewPassword;
    this.mImageViewInvalidOldPassword = mImageViewInvalidOldPassword;
    this.mImageViewInvalidRPassword = mImageViewInvalidRPassword;
    this.mLinearLayout = mLinearLayout;
    this.mLinearLayoutContainer = mLinearLayoutContainer;
    this.mTextViewNewPasswordError = mTextViewNewPasswordError;
    this.mTextViewOldPasswordError = mTextViewOldPasswordError;
    this.mTextViewRPasswordError = mTextViewRPasswordError;
  }
}
