/*
 * Copies each new e-mail text onto the form fragment, where the blur and submit checks read it.
 */
package app.ui.listener;

import androidx.fragment.app.Fragment;

import com.belrinor.authenticate.fragment.SignInEmailFragment;
import com.belrinor.authenticate.fragment.SignUpFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps the e-mail field's text in the sign-in or sign-up form's email field.
 */
public final class EmailTextListener implements Function1<String, Unit> {
    public final Fragment fragment;

    public EmailTextListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String text) {
        // Any fragment that is not a SignUpFragment is cast to SignInEmailFragment.
        if (fragment instanceof SignUpFragment) {
            ((SignUpFragment) fragment).email = text;
        } else {
            ((SignInEmailFragment) fragment).email = text;
        }
        // Function1 must return a value, and Unit.INSTANCE is Kotlin's value for no result.
        return Unit.INSTANCE;
    }
}
