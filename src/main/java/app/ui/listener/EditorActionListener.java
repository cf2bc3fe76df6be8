/*
 * Sends a sign-in or sign-up form from the keyboard, picking the fragment method by kind.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrinor.authenticate.fragment.SignInEmailFragment;
import com.belrinor.authenticate.fragment.SignUpFragment;

/**
 * The keyboard's action key on a form's last field sends the form: kind 0 signs in
 * (SignInEmailFragment), kind 1 signs up (SignUpFragment).
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Fragment fragment;
    public final int kind;

    public EditorActionListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Any kind other than 1 counts as sign-in, and a fragment of the wrong class fails the
        // cast; actionId and event are never read, so every action key submits.
        if (kind == 1) {
            ((SignUpFragment) fragment).submitForm();
        } else {
            ((SignInEmailFragment) fragment).signIn();
        }
        // Returning true marks the action handled, so the default handling for that key does not
        // run.
        return true;
    }
}
