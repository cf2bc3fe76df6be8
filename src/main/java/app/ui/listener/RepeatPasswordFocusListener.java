/*
 * On blur, compares the sign-up form's stored password with its repeated password and shows the
 * mismatch message when they differ.
 */
package app.ui.listener;

import android.view.View;

import com.belrinor.R;
import com.belrinor.authenticate.fragment.SignUpFragment;

import java.util.Objects;

/**
 * Marks the repeated password when its field loses focus and it differs from the password.
 */
public final class RepeatPasswordFocusListener implements View.OnFocusChangeListener {
    public final SignUpFragment fragment;

    public RepeatPasswordFocusListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Objects.equals counts two nulls as equal and needs no null check; the match is exact, so
        // a change in case or spacing counts as a mismatch.
        if (!hasFocus && !Objects.equals(fragment.password, fragment.repeatPassword)) {
            fragment.showRepeatPasswordError(fragment.getString(R.string.passwords_don_not_match));
        }
    }
}
