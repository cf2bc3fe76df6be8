// Stand-in for the Facebook SDK's exception (com.facebook.android:facebook-core; sign-in can't be
// had here).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
