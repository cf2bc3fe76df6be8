/*
 * Holds the e-mail sign-in page's views as final fields, so the sign-in code can read both inputs,
 * show or hide the alert rows and invalid icons, and wire the button and links without looking
 * views up. The constructor sets each field once, so one binding belongs to one inflated page.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Views of the e-mail sign-in page (fragment_sign_in_email): the e-mail and password fields with
 * their alerts and invalid icons, the sign-in button and the forgot-password and sign-up links.
 */
public final class SignInEmailBinding {
  public final LinearLayout alertEmailLinnerLayout;

  public final LinearLayout alertPasswordLinnerLayout;

  public final TextView emailAlertTextView;

  public final CoordinatorLayout mCoordinatorLayout;

  public final EditText mEmailEditText;

  public final ImageView mInvalidEmailImageView;

  public final ImageView mInvalidPasswordImageView;

  public final EditText mPasswordEditText;

  public final Button mSignInButton;

  public final TextView mTextViewForgotPassword;

  public final TextView mTextViewSignUp;

  public final TextView passwordAlertTextView;

  /**
   * Stores each argument without checks; the alerts, icons and inputs are paired with their fields
   * only by argument position, so two swapped views of one type still compile and land in each
   * other's fields.
   */
  public SignInEmailBinding(CoordinatorLayout rootView, LinearLayout alertEmailLinnerLayout,
      LinearLayout alertPasswordLinnerLayout, TextView emailAlertTextView,
      CoordinatorLayout mCoordinatorLayout, EditText mEmailEditText,
      ImageView mInvalidEmailImageView, ImageView mInvalidPasswordImageView,
      EditText mPasswordEditText, Button mSignInButton, TextView mTextViewForgotPassword,
      TextView mTextViewSignUp, TextView passwordAlertTextView) {
    this.alertEmailLinnerLayout = alertEmailLinnerLayout;
    this.alertPasswordLinnerLayout = alertPasswordLinnerLayout;
    this.emailAlertTextView = emailAlertTextView;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mEmailEditText = mEmailEditText;
    this.mInvalidEmailImageView = mInvalidEmailImageView;
    this.mInvalidPasswordImageView = mInvalidPasswordImageView;
    this.mPasswordEditText = mPasswordEditText;
    this.mSignInButton = mSignInButton;
    this.mTextViewForgotPassword = mTextViewForgotPassword;
    this.mTextViewSignUp = mTextViewSignUp;
    this.passwordAlertTextView = passwordAlertTextView;
  }
}
