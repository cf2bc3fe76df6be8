/*
 * Checks the password on blur for either form, choosing by the fragment's runtime class, and asks
 * that fragment to show its password error.
 */
package app.ui.listener;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrinor.R;
import com.belrinor.authenticate.fragment.SignInEmailFragment;
import com.belrinor.authenticate.fragment.SignUpFragment;

/**
 * Checks the password when its field loses focus: sign-in wants one at all, sign-up one of 8 to 64
 * characters.
 */
public final class PasswordFocusListener implements View.OnFocusChangeListener {
    public final Fragment fragment;

    public PasswordFocusListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Nothing happens on gaining focus; the check runs only when the field is left.
        if (hasFocus) {
            return;
        }
        if (fragment instanceof SignUpFragment) {
            SignUpFragment signUp = (SignUpFragment) fragment;
            // Sign-up leaves the length rule to isPasswordLengthValid, and its showPasswordError
            // takes no message.
            if (!signUp.isPasswordLengthValid()) {
                signUp.showPasswordError();
            }
        } else {
            SignInEmailFragment signIn = (SignInEmailFragment) fragment;
            // Sign-in only rejects an empty password: length 0 shows invalid_password, while a
            // single character passes.
            if (signIn.password.length() <= 0) {
                signIn.showPasswordError(signIn.getString(R.string.invalid_password));
            }
        }
    }
}
