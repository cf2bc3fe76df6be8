/*
 * Swaps in SignUpFragment as the hosted form and 8 as the back action. Everything else, including
 * finishing with RESULT_OK when a child screen returns it, is inherited from
 * AuthenticationActivity.
 */
package com.belrinor.authenticate.ui;

import androidx.fragment.app.Fragment;

import com.belrinor.authenticate.fragment.SignUpFragment;

/**
 * Sign-up form. The back button goes back (ClickDispatcher action 8). Confirming the form's
 * "signed up" message goes on as after a sign-in.
 */
public class SignUpActivity extends AuthenticationActivity {

    @Override
    protected Fragment createFragment() {
        return new SignUpFragment();
    }

    @Override
    protected int backAction() {
        return 8;
    }
}
