/*
 * Hosts one form fragment chosen by createFragment and gives the back button the action from
 * backAction; SignInEmailActivity and SignUpActivity override only these two. The ListenerFragment
 * callbacks open the e-mail or sign-up screen under SIGN_IN_REQUEST. A RESULT_OK coming back
 * finishes this screen with RESULT_OK too, so the result passes back through each nested screen to
 * the first caller.
 */
package com.belrinor.authenticate.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrinor.R;
import com.belrinor.authenticate.fragment.SignInFragment;

import app.base.ListenerFragment;
import app.base.SocialLoginActivity;
import app.errors.ClickDispatcher;
import views.ViewFinder;

/**
 * Sign-in entry for a user who must be logged in to go on (buying a campaign): the social buttons,
 * the e-mail sign-in and the sign-up link. The back button closes it. Once a sign-in has finished
 * and the signed-in message is confirmed, it returns RESULT_OK to its caller.
 */
public class AuthenticationActivity extends SocialLoginActivity implements ListenerFragment.Listener {
    /**
     * The request code for both child screens; onActivityResult uses it to tell their results from
     * others.
     */
    public static final int SIGN_IN_REQUEST = 7;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_authentication);
        findViewById(R.id.mImageButtonBack).setOnClickListener(new ClickDispatcher(this, backAction()));
        // The form is added only on first creation. After recreation the fragment manager restores
        // it, and adding it again would stack a second copy.
        if (bundle == null) {
            ViewFinder.addFragment(this, createFragment(), false, false, 0);
        }
    }

    /** The form this screen hosts. */
    protected Fragment createFragment() {
        return new SignInFragment();
    }

    /** The ClickDispatcher action of the back button: 6 closes this screen. */
    protected int backAction() {
        return 6;
    }

    /** The sign-in button opens the e-mail form; its sign-in finishes this screen too. */
    @Override
    public void onDismiss() {
        startActivityForResult(new Intent(this, SignInEmailActivity.class), SIGN_IN_REQUEST);
    }

    /**
     * Sign-up uses the same request code, so its RESULT_OK ends this screen just as a sign-in
     * does.
     */
    @Override
    public void onCancel2() {
        startActivityForResult(new Intent(this, SignUpActivity.class), SIGN_IN_REQUEST);
    }

    /** The e-mail sign-in stored the token: load the profile, then show the signed-in message. */
    @Override
    public void onRestore() {
        showLoading();
        fetchCurrentUser();
    }

    /** A screen that needs an account: here that is the e-mail sign-in. */
    @Override
    public void onSubscribe() {
        onDismiss();
    }

    /** The signed-in message was confirmed: go on to the categories, then back to the caller. */
    @Override
    public void onRetryStart() {
        // super runs first, so its step completes before the result is set and the screen closes.
        super.onRetryStart();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SIGN_IN_REQUEST && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
