/*
 * Validates the e-mail on blur for either form, choosing the path by the fragment's runtime class,
 * and asks that fragment to show the invalid-email message.
 */
package app.ui.listener;

import android.util.Patterns;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrinor.R;
import com.belrinor.authenticate.fragment.SignInEmailFragment;
import com.belrinor.authenticate.fragment.SignUpFragment;

/**
 * Checks the e-mail address when its field loses focus and marks the field when it is not valid.
 */
public final class EmailFocusListener implements View.OnFocusChangeListener {
    public final Fragment fragment;

    public EmailFocusListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus is ignored; the check runs only as the field is left.
        if (hasFocus) {
            return;
        }
        if (fragment instanceof SignUpFragment) {
            SignUpFragment signUp = (SignUpFragment) fragment;
            // Sign-up matches the stored email against Android's EMAIL_ADDRESS pattern here, while
            // sign-in leaves the check to its own isEmailValid.
            if (!Patterns.EMAIL_ADDRESS.matcher(signUp.email).matches()) {
                signUp.showEmailError(signUp.getString(R.string.invalid_email));
            }
        } else {
            // Any fragment that is not a SignUpFragment is cast to SignInEmailFragment, so another
            // type throws ClassCastException.
            SignInEmailFragment signIn = (SignInEmailFragment) fragment;
            if (!signIn.isEmailValid()) {
                signIn.showEmailError(signIn.getString(R.string.invalid_email));
            }
        }
    }
}
