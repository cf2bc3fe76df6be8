/*
 * Keeps the widgets of the personal details page as final fields. Each input is paired with a
 * TextView that shows its error, and the page's save and sign-out actions are plain TextViews.
 */
package databinding;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

/**
 * Views of the personal details page (fragment_personal): name, e-mail and password with their
 * error texts, the gender choice, and the save and sign-out actions.
 */
public final class FragmentPersonalBinding {
  public final NestedScrollView root;

  public final EditText emailEditText;

  public final EditText passwordEditText;

  public final EditText yourNameEditText;

  /**
   * The three invalid*Text views pair with emailEditText, passwordEditText and yourNameEditText in
   * that order, one message per input.
   */
  public final TextView invalidEmailText;

  public final TextView invalidPasswordText;

  public final TextView invalidYourNameText;

  /**
   * Two separate RadioButton fields with no group field here. Keeping the choice exclusive depends
   * on the layout's grouping or on the screen code.
   */
  public final RadioButton femaleRadioButton;

  public final RadioButton maleRadioButton;

  public final TextView saveTextView;

  public final TextView signOutTextView;

  /**
   * Many arguments share the types EditText and TextView, so a wrong order compiles silently;
   * follow this signature exactly.
   */
  public FragmentPersonalBinding(NestedScrollView root, EditText emailEditText,
      EditText passwordEditText, EditText yourNameEditText, TextView invalidEmailText,
      TextView invalidPasswordText, TextView invalidYourNameText, RadioButton femaleRadioButton,
      RadioButton maleRadioButton, TextView saveTextView, TextView signOutTextView) {
    this.root = root;
    this.emailEditText = emailEditText;
    this.passwordEditText = passwordEditText;
    this.yourNameEditText = yourNameEditText;
    this.invalidEmailText = invalidEmailText;
    this.invalidPasswordText = invalidPasswordText;
    this.invalidYourNameText = invalidYourNameText;
    this.femaleRadioButton = femaleRadioButton;
    this.maleRadioButton = maleRadioButton;
    this.saveTextView = saveTextView;
    this.signOutTextView = signOutTextView;
  }
}
