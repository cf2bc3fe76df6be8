package com.belrinor.authenticate.ui;

/**
 * The sign-in screen that the app opens wherever an account is needed (a 401 answer, following,
 * feedback, settings): the same entry as AuthenticationActivity.
 */
public class SignInActivity extends AuthenticationActivity {
}
