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

import com.facebook.FacebookActivity;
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
import ek.t;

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

import s5.o_2;
import s5.s_2;
import s5.v_2;
import s5.x_2;
import s5.y_2;

import t4.p_2;
import t4.u_2;

import uj.k_2;
import uj.m_2;

import y6.l_2;

/**
 * Base activity for Google, Facebook and Twitter sign-in. Google uses request code 1, Twitter uses
 * 3, and Facebook uses the Login request code; all results come back through onActivityResult.
 */
public abstract class SocialLoginActivity extends BaseActivity
        implements SocialFragment.SocialListener {
    public static final int DEFAULT_REQUEST_CODE = 0;
    public i5.d_2 callbackManager;
    public x6.a_2 googleSignInClient;

    @Override
    public final void onGoogleClick() {
        showLoading();
        x6.a_2 client = googleSignInClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGoogleSignInClient");
            throw null;
        }
        // Build the sign-in intent matching the client's sign-in mode
        int signInMode = client.c();
        // The sign-in mode is shifted down by one, and a mode of 0 is rejected. For example, a
        // mode of 3 gives index 2, which selects the APPAUTH fallback intent. A mode of 4 gives
        // index 3, which selects the plain intent. Any other mode gets the NO_IMPL action.
        int modeIndex = signInMode - 1;
        if (signInMode == 0) {
            throw null;
        }
        GoogleSignInOptions options = (GoogleSignInOptions) client.d;
        Context context = client.a;
        Intent intent;
        if (modeIndex != 2) {
            if (modeIndex != 3) {
                l_2.a.a("getNoImplementationSignInIntent()", new Object[0]);
                intent = l_2.a(context, options);
                intent.setAction("com.google.android.gms.auth.NO_IMPL");
            } else {
                intent = l_2.a(context, options);
            }
        } else {
            l_2.a.a("getFallbackSignInIntent()", new Object[0]);
            intent = l_2.a(context, options);
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        }
        // Request code 1 must match the Google branch in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public final void onFacebookClick() {
        showLoading();
        v_2 loginManager = v_2.f.a();
        Collection permissions = views.ViewFinder.I(new String[]{"public_profile", "email"});
        // Any publish or manage permission aborts the login before any request state is built.
        for (String permission : (Collection<String>) permissions) {
            if (v_2.a_2.b(permission)) {
                throw new p_2("Cannot pass a publish or manage permission (" + permission
                        + ") to a request for read authorization");
            }
        }
        String nonce = UUID.randomUUID().toString();

        // PKCE code verifier built from unreserved characters
        int verifierLength = i7.a_2.Q(gk.c_2.a, new ik.f_2(43, 128));
        ik.c_2 lowerCase = new ik.c_2('a', 'z');
        ik.c_2 upperCase = new ik.c_2('A', 'Z');
        ArrayList letters;
        if ((Object) lowerCase instanceof Collection) {
            letters = m_2.i0(upperCase, (Collection) (Object) lowerCase);
        } else {
            letters = new ArrayList<>();
            k_2.e0(lowerCase, letters);
            k_2.e0(upperCase, letters);
        }
        // The alphabet is digits, both letter cases and "-._~", so 10 + 52 + 4 = 66 characters.
        ArrayList allowedChars = m_2.j0(m_2.j0(m_2.j0(m_2.j0(m_2.i0(new ik.c_2('0', '9'), letters), '-'), '.'), '_'), '~');
        ArrayList verifierChars = new ArrayList<>(verifierLength);
        SecureRandom secureRandom = new SecureRandom();
        for (int i = 0; i < verifierLength; i++) {
            if (allowedChars.isEmpty()) {
                throw new NoSuchElementException("Collection is empty.");
            }
            verifierChars.add(Character.valueOf(((Character) allowedChars.get(secureRandom.nextInt(allowedChars.size()))).charValue()));
        }
        String codeVerifier = m_2.h0(verifierChars, "", null, null, null, 62);
        // The nonce must be non-empty and contain no spaces. A UUID string meets both conditions.
        if (!(nonce.length() != 0 && nonce.indexOf(' ', 0) < 0 && i7.a_2.F(codeVerifier))) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        HashSet permissionSet = new HashSet<>(permissions);
        // The request carries the two read permissions plus "openid", and the set is made
        // unmodifiable.
        permissionSet.add("openid");
        Set readPermissions = Collections.unmodifiableSet(permissionSet);
        Log.w(v_2.h,
                "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult().");
        s5.a_2 codeChallengeMethod = s5.a_2.S256;
        String codeChallenge;
        // If computing the S256 challenge throws, the request falls back to PLAIN and sends the
        // verifier itself as the challenge.
        try {
            codeChallenge = i7.a_2.t(codeVerifier);
        } catch (p_2 e) {
            codeChallengeMethod = s5.a_2.PLAIN;
            codeChallenge = codeVerifier;
        }
        o_2 loginBehavior = loginManager.a;
        Set requestPermissions = m_2.s0(readPermissions);
        s5.d_2 defaultAudience = loginManager.b;
        String authType = loginManager.d;
        String applicationId = u_2.b();
        String authId = UUID.randomUUID().toString();
        y_2 targetApp = loginManager.e;
        s5.p_2.d_2 request = new s5.p_2.d_2(loginBehavior, requestPermissions, defaultAudience, authType,
                applicationId, authId, targetApp, nonce, codeVerifier, codeChallenge, codeChallengeMethod);
        request.p = t4.a_2.b_2.c();
        request.t = null;
        request.u = false;
        request.w = false;
        request.x = false;

        // Logging is best effort. A JSON failure only drops the extras, and any other throwable is
        // passed to n5.a_2.a, so the login continues either way.
        s_2 logger = v_2.b_2.a.a(this);
        if (logger != null) {
            String eventName = request.w ? "foa_mobile_login_start" : "fb_mobile_login_start";
            if (!n5.a_2.b(logger)) {
                try {
                    Bundle parameters = s_2.a_2.a(request.e);
                    try {
                        JSONObject extras = new JSONObject();
                        extras.put("login_behavior", request.a.toString());
                        extras.put("request_code", i5.d_2.c_2.Login.a());
                        extras.put("permissions", TextUtils.join(",", request.b));
                        extras.put("default_audience", request.c.toString());
                        extras.put("isReauthorize", request.p);
                        String facebookVersion = logger.c;
                        if (facebookVersion != null) {
                            extras.put("facebookVersion", facebookVersion);
                        }
                        y_2 requestTargetApp = request.v;
                        if (requestTargetApp != null) {
                            extras.put("target_app", requestTargetApp.a);
                        }
                        parameters.putString("6_extras", extras.toString());
                    } catch (JSONException e) {
                        // extras are optional for the log event
                    }
                    logger.b.a(parameters, eventName);
                } catch (Throwable e) {
                    n5.a_2.a(logger, e);
                }
            }
        }

        i5.d_2.b_2 callbackLock = i5.d_2.b;
        i5.d_2.c_2 loginRequestCode = i5.d_2.c_2.Login;
        int requestCode = loginRequestCode.a();
        s5.u_2 loginCallback = new s5.u_2(loginManager);
        // The static callback is registered only when none exists for this request code, so the
        // first registration stays in place.
        synchronized (callbackLock) {
            HashMap staticCallbacks = i5.d_2.c;
            if (!staticCallbacks.containsKey(requestCode)) {
                staticCallbacks.put(requestCode, loginCallback);
            }
        }

        Intent intent = new Intent();
        intent.setClass(u_2.a(), FacebookActivity.class);
        intent.setAction(request.a.toString());
        Bundle requestBundle = new Bundle();
        requestBundle.putParcelable("request", request);
        intent.putExtra("com.facebook.LoginFragment:Request", requestBundle);
        boolean started = false;
        // If the activity cannot be resolved or started, the failure is reported through v_2.a
        // with an ERROR result. The exception is then thrown out of the click handler.
        if (u_2.a().getPackageManager().resolveActivity(intent, 0) != null) {
            try {
                startActivityForResult(intent, loginRequestCode.a());
                started = true;
            } catch (ActivityNotFoundException e) {
                // reported below as a failed login attempt
            }
        }
        if (!started) {
            p_2 error = new p_2("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
            v_2.a(this, s5.p_2.e_2.a_2.ERROR, null, error, false, request);
            throw error;
        }
    }

    @Override
    public final void onTwitterClick() {
        showLoading();
        startActivityForResult(new Intent(this, TwitterActivity.class), 3);
    }

    @Override
    public void onRetryStart() {
        Intent intent;
        // If neither flag is set, the user goes to categories with next-step set to true. If only
        // the magazine flag is set, the user goes to categories with next-step set to false. If
        // categories are already followed, no screen is opened. A LoginEvent is posted in every
        // case.
        if (((UserPreferences) UserPreferences.Companion.getInstance())
                .prefs.getBoolean("is_followed_magazine", false)
                || ((UserPreferences) UserPreferences.Companion.getInstance()).prefs.getBoolean("is_followed_category", false)) {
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
        i5.d_2 manager = callbackManager;
        String message = null;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callbackManager");
            throw null;
        }
        // Dispatch to the Facebook callback registered for this request code
        i5.d_2.a_2 callback = (i5.d_2.a_2) manager.a.get(requestCode);
        if (callback == null) {
            i5.d_2.a_2 staticCallback;
            synchronized (i5.d_2.b) {
                staticCallback = (i5.d_2.a_2) i5.d_2.c.get(requestCode);
            }
            if (staticCallback != null) {
                staticCallback.a(data, resultCode);
            }
        } else {
            callback.a(data, resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result (0) only hides loading, whatever the request code.
        if (resultCode == 0) {
            hideLoading();
        } else if (requestCode == 1 && resultCode == -1) {
            x6.b_2 signInResult;
            // The sign-in result is rebuilt from the extras. Missing data gives Status.r. A
            // missing account gives the status extra, or Status.r if that is also absent. A
            // present account gives Status.p.
            if (data == null) {
                signInResult = new x6.b_2(null, Status.r);
            } else {
                Status statusExtra = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount accountExtra = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (accountExtra == null) {
                    signInResult = new x6.b_2(null, statusExtra == null ? Status.r : statusExtra);
                } else {
                    signInResult = new x6.b_2(accountExtra, Status.p);
                }
            }
            Status status = signInResult.a;
            Task<GoogleSignInAccount> task;
            GoogleSignInAccount signedInAccount;
            // Sign-in succeeds only when status field b is at most zero and an account is present.
            // Otherwise the task carries the exception built from the status.
            if (status.b <= 0 && (signedInAccount = signInResult.b) != null) {
                task = Tasks.forResult(signedInAccount);
            } else {
                task = Tasks.forException(t.j(status));
            }
            Intrinsics.checkNotNullExpressionValue(task, "getSignedInAccountFromIntent(data)");
            try {
                // getResult throws ApiException for the failed task, so the token field q is read
                // only from a signed-in account.
                loginWithToken("google", ((GoogleSignInAccount) task.getResult(ApiException.class)).q);
            } catch (ApiException e) {
                String string = getString(R.string.google_authentication_failed);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.google_authentication_failed)");
                String localizedMessage = e.getLocalizedMessage();
                // The generic message is used when the exception has no localized message.
                showLoginError(localizedMessage != null ? localizedMessage : string);
            }
        } else if (resultCode == 1 && requestCode == 3) {
            if (data != null) {
                message = data.getStringExtra(getString(R.string.message_key));
            }
            showLoginError(message == null ? "" : message);
        } else if (resultCode == -1 && requestCode == 3) {
            // A successful Twitter result shows the signed-in dialog directly, without calling
            // loginWithToken.
            showSignedInDialog();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // onActivityResult reads callbackManager, so it has to be created here before any login
        // starts.
        callbackManager = new i5.d_2();
        v_2 loginManager = v_2.f.a();
        i5.d_2 manager = callbackManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callbackManager");
            throw null;
        }
        t4.m_2<x_2> facebookCallback = new t4.m_2<x_2>() {
            @Override
            public void a(p_2 error) {
                SocialLoginActivity socialLoginActivity = SocialLoginActivity.this;
                String message = socialLoginActivity.getString(R.string.facebook_authentication_failed);
                if (error.getLocalizedMessage() != null) {
                    message = error.getLocalizedMessage();
                }
                socialLoginActivity.showLoginError(message);
            }

            @Override
            public void b(x_2 result) {
                SocialLoginActivity.this.loginWithToken("facebook", result.a.e);
            }

            @Override
            public void onCancel() {
                SocialLoginActivity.this.hideLoading();
            }
        };
        int requestCode = i5.d_2.c_2.Login.a();
        // This per-instance callback is the one onActivityResult looks up first for the Facebook
        // request code.
        manager.a.put(requestCode, new s5.t(loginManager, facebookCallback));

        GoogleSignInOptions googleSignInOptions2 = GoogleSignInOptions.v;
        b7.o_2.h(googleSignInOptions2);
        HashSet hashSet = new HashSet(googleSignInOptions2.b);
        Account account = googleSignInOptions2.c;
        String str = googleSignInOptions2.r;
        HashMap extensions = GoogleSignInOptions.I(googleSignInOptions2.s);
        String str2 = googleSignInOptions2.t;
        // The server client id is read twice and checked against any id already present in the
        // default options. A mismatch fails with "two different server client ids provided".
        String string = getString(R.string.server_client_id);
        b7.o_2.e(string);
        String str3 = googleSignInOptions2.q;
        b7.o_2.b(str3 == null || str3.equals(string), "two different server client ids provided");
        String serverClientId = getString(R.string.server_client_id);
        b7.o_2.e(serverClientId);
        b7.o_2.b(string == null || string.equals(serverClientId), "two different server client ids provided");
        // Scope w is added unconditionally, so the set is never empty here. That makes the check
        // below always add scope x.
        hashSet.add(GoogleSignInOptions.w);
        // Scope y is dropped whenever scope z is present.
        if (hashSet.contains(GoogleSignInOptions.z)) {
            Scope scope = GoogleSignInOptions.y;
            if (hashSet.contains(scope)) {
                hashSet.remove(scope);
            }
        }
        if (account == null || !hashSet.isEmpty()) {
            hashSet.add(GoogleSignInOptions.x);
        }
        GoogleSignInOptions build = new GoogleSignInOptions(3, new ArrayList(hashSet), account, true, true, false,
                serverClientId, str, extensions, str2);
        googleSignInClient = new x6.a_2(this, build);
    }

    public final void loginWithToken(String provider, String token) {
        HashMap params = new HashMap();
        params.put("provider", provider);
        params.put("token", token);
        // The shared ApiClient is created lazily on first use.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiConfig config = ApiClient.instance;
        if (config != null) {
            ApiClient.createPutWithParams(config.socialLoginUrl, "BaseSocialActivity", params).getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onError(ANError error) throws JSONException {
                    Intrinsics.checkNotNull(error);
                    String message = String.valueOf(error.getErrorCode());
                    String errorBody = error.getErrorBody();
                    if (errorBody != null) {
                        // The error body is parsed as JSON. A body that is not JSON makes this
                        // throw JSONException out of g. A body without the message key yields an
                        // empty message.
                        message = new JSONObject(error.getErrorBody()).optString(getString(R.string.message_key));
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
                    String message = String.valueOf(error.getErrorCode());
                    String errorBody = error.getErrorBody();
                    if (errorBody != null) {
                        // A body that is not JSON throws JSONException here. A missing key yields
                        // an empty message.
                        message = new JSONObject(error.getErrorBody()).optString(getString(R.string.message_key));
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

    public final void showSignedInDialog() {
        // Loading is hidden before the dialog is shown, so every success path clears the spinner.
        hideLoading();
        String string = getString(R.string.signed_in);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.signed_in)");
        String string2 = getString(R.string.close);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.close)");
        showAlert(string, string2);
    }

    public final void showLoginError(String message) {
        // Every error path ends here, which hides loading before showing the message.
        hideLoading();
        String string = getString(R.string.close);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.close)");
        showDescriptionDialog(message, string, true);
    }
}
