// Stand-in for the Facebook SDK's callback manager (com.facebook.android:facebook-core; sign-in
// can't be had here): the login stand-in never starts a Facebook activity, so no result is ever
// its own.
package com.facebook;

import android.content.Intent;
import android.util.Log;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> {
                Log.d("CallbackManager", "result " + resultCode + " for request " + requestCode + " is not Facebook's");
                return false;
            };
        }
    }
}
