/*
 * Stores each new repeated-password text on the sign-up fragment, where
 * RepeatPasswordFocusListener later compares it with the password.
 */
package app.ui.listener;

import com.belrinor.authenticate.fragment.SignUpFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps the repeated password's text in the sign-up form.
 */
public final class RepeatPasswordWatcher implements Function1<String, Unit> {
    public final SignUpFragment fragment;

    public RepeatPasswordWatcher(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String text) {
        // Overwrites the previous value, so the fragment always holds the latest text.
        fragment.repeatPassword = text;
        return Unit.INSTANCE;
    }
}
