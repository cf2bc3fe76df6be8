/*
 * Holds the sign-up page's views as final fields, so the sign-up code can read the three inputs,
 * toggle the alert row and error icon beside each, and wire the sign-up button and the terms and
 * privacy links. The constructor sets each field once, tying the binding to one inflated page.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Views of the sign-up page (fragment_sign_up): the e-mail, password and repeated password fields
 * with their alerts and invalid icons, the sign-up button and the terms and privacy links.
 */
public final class SignUpBinding {
  public final LinearLayout emailAlert;

  public final TextView emailAlertText;

  public final Button signUpButton;

  public final CoordinatorLayout coordinatorLayout;

  public final EditText emailEditText;

  public final EditText passwordEditText;

  public final EditText repeatPasswordEditText;

  public final ImageView emailErrorIcon;

  public final ImageView passwordErrorIcon;

  public final ImageView repeatPasswordErrorIcon;

  public final LinearLayout linearLayout;

  public final TextView privacyText;

  public final TextView termsText;

  public final LinearLayout passwordAlert;

  public final LinearLayout repeatPasswordAlert;

  public final TextView repeatPasswordText;

  /**
   * Takes seventeen positional arguments in which every type but Button appears more than once, so
   * two swapped views of one type still compile and end up in each other's fields; none is checked
   * for null.
   */
  public SignUpBinding(CoordinatorLayout rootView, LinearLayout emailAlert,
      TextView emailAlertText, Button signUpButton, CoordinatorLayout coordinatorLayout,
      EditText emailEditText, EditText passwordEditText, EditText repeatPasswordEditText,
      ImageView emailErrorIcon, ImageView passwordErrorIcon, ImageView repeatPasswordErrorIcon,
      LinearLayout linearLayout, TextView privacyText, TextView termsText,
      LinearLayout passwordAlert, LinearLayout repeatPasswordAlert, TextView repeatPasswordText) {
    this.emailAlert = emailAlert;
    this.emailAlertText = emailAlertText;
    this.signUpButton = signUpButton;
    this.coordinatorLayout = coordinatorLayout;
    this.emailEditText = emailEditText;
    this.passwordEditText = passwordEditText;
    this.repeatPasswordEditText = repeatPasswordEditText;
    this.emailErrorIcon = emailErrorIcon;
    this.passwordErrorIcon = passwordErrorIcon;
    this.repeatPasswordErrorIcon = repeatPasswordErrorIcon;
    this.linearLayout = linearLayout;
    this.privacyText = privacyText;
    this.termsText = termsText;
    this.passwordAlert = passwordAlert;
    this.repeatPasswordAlert = repeatPasswordAlert;
    this.repeatPasswordText = repeatPasswordText;
  }
}
