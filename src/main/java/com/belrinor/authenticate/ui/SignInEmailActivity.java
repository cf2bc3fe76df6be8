/*
 * Swaps in SignInEmailFragment as the hosted form and 7 as the back action. Creation, the listener
 * callbacks and the RESULT_OK hand-back all come from AuthenticationActivity.
 */
package com.belrinor.authenticate.ui;

import androidx.fragment.app.Fragment;

import com.belrinor.authenticate.fragment.SignInEmailFragment;

/**
 * Sign-in with e-mail and password. The back button goes back (ClickDispatcher action 7).
 */
public class SignInEmailActivity extends AuthenticationActivity {

    @Override
    protected Fragment createFragment() {
        return new SignInEmailFragment();
    }

    @Override
    protected int backAction() {
        return 7;
    }
}
