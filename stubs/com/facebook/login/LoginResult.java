// Stand-in for the Facebook SDK's login result (com.facebook.android:facebook-login; sign-in can't
// be had here): the access token of a finished login.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
