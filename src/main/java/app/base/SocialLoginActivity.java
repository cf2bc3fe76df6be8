/*
 * Base activity that signs a user in with Google, Facebook or Twitter and ends in a signed-in
 * dialog or an error dialog. The click handlers show loading and start each provider's flow.
 * Google and Twitter results come back through onActivityResult by request code, and Facebook
 * results go through the callback registered in onCreate. A provider token is exchanged with the
 * backend in loginWithToken, which stores the returned token and then calls fetchCurrentUser to
 * store the profile. onCreate must run before any click or result, because it creates both clients
 * that those methods read.
 */
package app.base;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.error.ANError;

import android.accounts.Account;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.belrinor.R;
import com.belrinor.authenticate.fragment.SocialFragment;
import com.belrinor.authenticate.ui.TwitterActivity;
import com.belrinor.category.ui.CategoryActivity;

import app.api.ApiClient;
import app.events.LoginEvent;
import config.ApiConfig;
import app.prefs.UserPreferences;

import kotlin.jvm.internal.Intrinsics;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public abstract class SocialLoginActivity extends BaseActivity
        implements SocialFragment.SocialListener {
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Created in onCreate and given every activity result, so the Facebook login manager can
     * deliver its outcome to the callback registered there.
     */
    public CallbackManager callbackManager;
    /**
     * Built in onCreate with an id-token request for the server client id, so a successful Google
     * sign-in yields a token that loginWithToken can send.
     */
    public GoogleSignInClient mGoogleSignInClient;

    /**
     * Google's result comes back to onActivityResult under request code 1; if onCreate has not set
     * the client, this throws instead of starting sign-in.
     */
    @Override
    public final void onGoogleClick() {
        showLoading();
        GoogleSignInClient client = mGoogleSignInClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGoogleSignInClient");
            throw null;
        }
        startActivityForResult(client.getSignInIntent(), 1);
    }

    @Override
    public final void onFacebookClick() {
        showLoading();
        LoginManager loginManager = LoginManager.getInstance();
        Collection permissions = views.ViewFinder.I(new String[]{"public_profile", "email"});
        loginManager.logInWithReadPermissions(this, permissions);
    }

    @Override
    public final void onTwitterClick() {
        showLoading();
        startActivityForResult(new Intent(this, TwitterActivity.class), 3);
    }

    @Override
    public void onRetryStart() {
        Intent intent;
        if (((UserPreferences) UserPreferences.Companion.getInstance())
                .prefs.getBoolean("is_followed_magazine", false)
                || ((UserPreferences) UserPreferences.Companion.getInstance()).prefs.getBoolean("is_followed_category", false)) {
            // Only reached when at least one flag is true, so a false category flag here means the
            // magazine flag alone is set.
            if (!((UserPreferences) UserPreferences.Companion.getInstance()).prefs.getBoolean("is_followed_category", false)) {
                intent = new Intent(this, CategoryActivity.class);
                intent.putExtra(getString(R.string.next_step_key), false);
                startActivity(intent);
            }
        } else {
            intent = new Intent(this, CategoryActivity.class);
            intent.putExtra(getString(R.string.next_step_key), true);
            startActivity(intent);
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CallbackManager manager = callbackManager;
        String message = null;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callbackManager");
            throw null;
        }
        // Dispatch to the Facebook callback registered for this request code
        manager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0) {
            hideLoading();
        } else if (requestCode == 1 && resultCode == -1) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            Intrinsics.checkNotNullExpressionValue(task, "getSignedInAccountFromIntent(data)");
            try {
                // getResult throws ApiException for the failed task, so the id token is read
                // only from a signed-in account.
                loginWithToken("google", ((GoogleSignInAccount) task.getResult(ApiException.class)).getIdToken());
            } catch (ApiException e) {
                String string = getString(R.string.google_authentication_failed);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.google_authentication_failed)");
                String localizedMessage = e.getLocalizedMessage();
                // The exception's own message is preferred; the string resource is used only when
                // that message is null.
                showLoginError(localizedMessage != null ? localizedMessage : string);
            }
        } else if (resultCode == 1 && requestCode == 3) {
            if (data != null) {
                message = data.getStringExtra(getString(R.string.message_key));
            }
            showLoginError(message == null ? "" : message);
        } else if (resultCode == -1 && requestCode == 3) {
            showSignedInDialog();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        callbackManager = CallbackManager.Factory.create();
        LoginManager loginManager = LoginManager.getInstance();
        CallbackManager manager = callbackManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callbackManager");
            throw null;
        }
        // Success hands the access token to the same backend exchange used for Google. Error and
        // cancel both end the loading state, one with a dialog and one without.
        FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
            @Override
            public void onError(FacebookException error) {
                SocialLoginActivity socialLoginActivity = SocialLoginActivity.this;
                String message = socialLoginActivity.getString(R.string.facebook_authentication_failed);
                if (error.getLocalizedMessage() != null) {
                    message = error.getLocalizedMessage();
                }
                socialLoginActivity.showLoginError(message);
            }

            @Override
            public void onSuccess(LoginResult result) {
                SocialLoginActivity.this.loginWithToken("facebook", result.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                SocialLoginActivity.this.hideLoading();
            }
        };
        // The login manager answers this callback with the results onActivityResult hands to
        // callbackManager.
        loginManager.registerCallback(manager, facebookCallback);

        GoogleSignInOptions build = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id)).requestEmail().build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, build);
    }

    /**
     * Sends the provider name and token as a PUT to the social login URL, tagged
     * "BaseSocialActivity". The shared ApiClient is created on first use. On success the response
     * is stored as the session token, and only then is the profile fetched, so the profile request
     * follows the stored token.
     */
    public final void loginWithToken(String provider, String token) {
        HashMap params = new HashMap();
        params.put("provider", provider);
        params.put("token", token);
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiConfig config = ApiClient.instance;
        if (config != null) {
            ApiClient.createPutWithParams(config.socialLoginUrl, "BaseSocialActivity", params).getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onError(ANError error) throws JSONException {
                    Intrinsics.checkNotNull(error);
                    // The HTTP error code is the fallback message, e.g. a 401 with an empty or
                    // non-JSON body shows "401".
                    String message = String.valueOf(error.getErrorCode());
                    String errorBody = error.getErrorBody();
                    if (errorBody != null) {
                        // The error body is parsed as JSON. A body that is not JSON keeps the
                        // status code. A body without the message key yields an
                        // empty message.
                        try {
                            message = new JSONObject(error.getErrorBody()).optString(getString(R.string.message_key));
                        } catch (JSONException e) {
                        }
                        Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(get\u2026ng(R.string.message_key))");
                    }
                    SocialLoginActivity.this.showLoginError(message);
                }

                @Override
                public void onResponse(JSONObject response) {
                    ((UserPreferences) UserPreferences.Companion.getInstance())
                            .saveToken(response);
                    SocialLoginActivity.this.fetchCurrentUser();
                }
            });
        }
    }

    /**
     * GETs the profile URL with the default headers at low priority. On success the object under
     * the data key is saved as the profile, or null if the response is null, and the signed-in
     * dialog follows. Errors are handled as in loginWithToken.
     */
    public final void fetchCurrentUser() {
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiConfig config = ApiClient.instance;
        if (config != null) {
            ANRequest.GetRequestBuilder builder = new ANRequest.GetRequestBuilder(config.profileUrl);
            builder.addHeaders(ApiClient.defaultHeaders());
            builder.setPriority(Priority.LOW);
            builder.build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onError(ANError error) throws JSONException {
                    Intrinsics.checkNotNull(error);
                    // Starts as the status code and is replaced only by a parsed JSON body's
                    // message field.
                    String message = String.valueOf(error.getErrorCode());
                    String errorBody = error.getErrorBody();
                    if (errorBody != null) {
                        // A body that is not JSON keeps the status code. A missing key yields
                        // an empty message.
                        try {
                            message = new JSONObject(error.getErrorBody()).optString(getString(R.string.message_key));
                        } catch (JSONException e) {
                        }
                        Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(get\u2026ng(R.string.message_key))");
                    }
                    SocialLoginActivity.this.showLoginError(message);
                }

                @Override
                public void onResponse(JSONObject response) {
                    ((UserPreferences) UserPreferences.Companion.getInstance()).saveProfile(response != null ? response.optJSONObject(getString(R.string.data_key)) : null);
                    SocialLoginActivity.this.showSignedInDialog();
                }
            });
        }
    }

    /**
     * Final step of every successful path: after the profile fetch, or directly for a Twitter
     * RESULT_OK.
     */
    public final void showSignedInDialog() {
        hideLoading();
        String string = getString(R.string.signed_in);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.signed_in)");
        String string2 = getString(R.string.close);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.close)");
        showAlert(string, string2);
    }

    /**
     * Shared failure exit for all providers and both backend calls; it hides loading first so the
     * spinner never stays behind the dialog.
     */
    public final void showLoginError(String message) {
        hideLoading();
        String string = getString(R.string.close);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.close)");
        showDescriptionDialog(message, string, true);
    }
}
