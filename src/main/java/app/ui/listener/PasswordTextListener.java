/*
 * Copies each new password text onto the sign-in or sign-up fragment, so the blur and submit
 * checks read the latest value.
 */
package app.ui.listener;

import androidx.fragment.app.Fragment;

import com.belrinor.authenticate.fragment.SignInEmailFragment;
import com.belrinor.authenticate.fragment.SignUpFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps the password field's text in the sign-in or sign-up form's password field.
 */
public final class PasswordTextListener implements Function1<String, Unit> {
    public final Fragment fragment;

    public PasswordTextListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String text) {
        // A fragment that is not a SignUpFragment is cast to SignInEmailFragment, which throws for
        // any other type.
        if (fragment instanceof SignUpFragment) {
            ((SignUpFragment) fragment).password = text;
        } else {
            ((SignInEmailFragment) fragment).password = text;
        }
        return Unit.INSTANCE;
    }
}
