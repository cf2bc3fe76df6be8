/*
 * Shows an email-and-password sign-in form, checks both fields locally and, when they pass, sends
 * a PUT login request and stores the returned token. onCreateView builds the SignInEmailBinding
 * that the other methods read through the binding field, onViewCreated wires click, text, focus
 * and editor-action listeners to it, and onDestroyView clears it. The email and password fields
 * hold the input that signIn reads, and each listener object is given this fragment. Error
 * snackbars come either from onError directly or from ApiError events received while the fragment
 * is registered on the default EventBus, between onStart and onStop.
 */
package com.belrinor.authenticate.fragment;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.error.ANError;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.api.ApiClient;
import app.base.ListenerFragment;
import config.ApiConfig;
import app.error.ApiError;
import app.error.ValidationErrors;
import app.prefs.LocalePreferences;
import app.prefs.UserPreferences;
import app.ui.binding.SignInEmailBinding;
import app.ui.listener.EditorActionListener;
import app.ui.listener.EmailFocusListener;
import app.ui.listener.EmailTextListener;
import app.ui.listener.PasswordFocusListener;
import app.ui.listener.PasswordTextListener;
import snackbar.SnackbarHelper;
import app.ui.util.EditTextBindingsKt;
import app.ui.util.TextChangedListener;
import analytics.WriteEventLogTask;

import com.belrinor.R;
import com.belrinor.authenticate.ui.ForgotPasswordActivity;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public final class SignInEmailFragment extends ListenerFragment implements View.OnClickListener {

    /**
     * Non-null only from a successful onCreateView until onDestroyView; showEmailError,
     * showPasswordError and onAnErrorHandler dereference it without a null check.
     */
    public SignInEmailBinding binding;
    /**
     * Both start empty, so isEmailValid and the password length test fail until input is stored
     * here; signIn reads these fields, not the EditText text.
     */
    public String email = "";
    public String password = "";

    @Override public final void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters before super.onStop so no event reaches the fragment once it has stopped.
     */
    @Override public final void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Runs after onCreateView has set binding. All three clickable views share onClick, which
     * tells them apart by view ID.
     */
    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        binding.mTextViewSignUp.setOnClickListener(this);
        binding.mSignInButton.setOnClickListener(this);
        binding.mTextViewForgotPassword.setOnClickListener(this);

        // Wrapping each listener in TextChangedListener lets it be added as a text watcher on its
        // field.
        EmailTextListener emailTextListener = new EmailTextListener(this);
        EditText mEmailEditText = binding.mEmailEditText;
        mEmailEditText.addTextChangedListener(
                new TextChangedListener(emailTextListener));

        PasswordTextListener passwordTextListener = new PasswordTextListener(this);
        EditText passwordEditText = binding.mPasswordEditText;
        passwordEditText.addTextChangedListener(
                new TextChangedListener(passwordTextListener));

        View.OnFocusChangeListener emailFocusListener = new EmailFocusListener(this);
        EditText mEditTextEmail = binding.mEmailEditText;
        EditTextBindingsKt.bindFocusChange(mEditTextEmail, emailFocusListener);

        View.OnFocusChangeListener passwordFocusListener = new PasswordFocusListener(this);
        EditText mEditTextPassword = binding.mPasswordEditText;
        EditTextBindingsKt.bindFocusChange(mEditTextPassword, passwordFocusListener);

        // Attached only to the password field, so a keyboard action from the email field does not
        // reach EditorActionListener.
        TextView.OnEditorActionListener onKeyboardListener = new EditorActionListener(this, 0);
        binding.mPasswordEditText.setOnEditorActionListener(onKeyboardListener);
    }

    /**
     * Sets the selected state on the field and icon, then makes the icon and the alert row visible
     * with the message in its text view.
     */
    public final void showEmailError(String message) {
        binding.mEmailEditText.setSelected(true);
        binding.mInvalidEmailImageView.setSelected(true);
        binding.mInvalidEmailImageView.setVisibility(View.VISIBLE);
        binding.emailAlertTextView.setText(message);
        binding.alertEmailLinnerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps as showEmailError, applied to the password field, its own icon, alert text and
     * alert row.
     */
    public final void showPasswordError(String message) {
        binding.mPasswordEditText.setSelected(true);
        binding.mInvalidPasswordImageView.setSelected(true);
        binding.mInvalidPasswordImageView.setVisibility(View.VISIBLE);
        binding.passwordAlertTextView.setText(message);
        binding.alertPasswordLinnerLayout.setVisibility(View.VISIBLE);
    }

    public final void signIn() {
        boolean isValid = true;

        if (!isEmailValid()) {
            String message = getString(R.string.invalid_email);
            showEmailError(message);
            isValid = false;
        }
        // Any non-empty password passes; no length or content rule is applied here.
        if (password.length() <= 0) {
            String message = getString(R.string.invalid_password);
            showPasswordError(message);
            isValid = false;
        }

        if (isValid) {
            // The loading state shown here is hidden again in both onResponse and onError.
            showLoading();
            // If getContext() returns null, only the analytics event is skipped; the request below is still
            // sent.
            Context context = getContext();
            if (context != null) {
                new WriteEventLogTask(context, "login").execute(new String[]{"method:login"});
            }
            HashMap<String, String> map;
            // Addresses matching "@world" are sent with a ".plus" suffix.
            if (StringsKt.contains(email, "@world", false)) {
                map = MapsKt.hashMapOf(
                        new Pair<>(getString(R.string.email_key), email + ".plus"),
                        new Pair<>(getString(R.string.password_key), password),
                        new Pair<>(getString(R.string.language_key),
                                LocalePreferences.Companion.get().getLanguage()));
            } else {
                // Any other address is sent unchanged under the same three keys.
                map = MapsKt.hashMapOf(
                        new Pair<>(getString(R.string.email_key), email),
                        new Pair<>(getString(R.string.password_key), password),
                        new Pair<>(getString(R.string.language_key),
                                LocalePreferences.Companion.get().getLanguage()));
            }

            // Creates the shared ApiClient the first time it is needed; later calls reuse the same
            // static instance.
            if (ApiClient.instance == null) {
                ApiClient.instance = new ApiClient();
            }
            // The client is read through its ApiConfig type to get loginUrl.
            ApiConfig apiConfig = ApiClient.instance;

            if (apiConfig != null) {
                // Sends a PUT to loginUrl with map as its parameters, together with the string
                // "SignInEmailFragment", and delivers the reply as a JSONObject.
                ApiClient.createPutWithParams(
                        apiConfig.loginUrl, "SignInEmailFragment", map).getAsJSONObject(
                        new JSONObjectRequestListener() {
                            // Stores the response through UserPreferences.saveToken before calling
                            // listener2.onRestore, so the token is already saved when the host is
                            // notified; with no listener the token is still saved.
                            @Override public final void onResponse(JSONObject response) {
                                hideLoading();
                                UserPreferences.Companion.get().saveToken(response);
                                if (listener2 != null) {
                                    listener2.onRestore();
                                }
                            }

                            // With no response body, only a generic retry message is shown, and
                            // only while getContext() returns a context.
                            @Override public final void onError(ANError error)
                                    throws JSONException {
                                hideLoading();
                                ValidationErrors validationErrors = null;
                                // A null error and a null body both lead to the generic message
                                // branch.
                                String body = error != null ? error.getErrorBody() : null;

                                if (body == null) {
                                    String message = getString(R.string.oops_please_try_again);
                                    Context context = getContext();

                                    // binding is checked as well because onDestroyView may already
                                    // have cleared it by the time the reply arrives.
                                    if (context != null && binding != null) {
                                        CoordinatorLayout coordinatorLayout =
                                                binding.mCoordinatorLayout;
                                        SnackbarHelper.show(coordinatorLayout, message, context);
                                    }
                                } else {
                                    getContext();
                                    // Reached only with a non-null body, which implies a non-null
                                    // error, so error is safe to dereference here.
                                    Integer responseCode = error.getErrorCode();
                                    body = error.getErrorBody();

                                    JSONObject jsonObject = new JSONObject();
                                    String message;
                                    if (body != null) {
                                        // A body that is not valid JSON leaves the object empty.
                                        try {
                                            jsonObject = new JSONObject(body);
                                        } catch (JSONException e) {
                                            jsonObject = new JSONObject();
                                        }
                                        // optString returns an empty string when "message" is
                                        // absent, so message is never null after this.
                                        message = jsonObject.optString("message");
                                    } else {
                                        message = "";
                                    }

                                    // A 422 reply carries per-field errors under "errors"; name,
                                    // email, password, type and description each take the first
                                    // entry of their array, or stay empty. Example:
                                    // {"errors":{"email":["taken"]}} gives emailError "taken" and
                                    // four empty strings.
                                    if (responseCode != null && responseCode == 422) {
                                        String nameError = "";
                                        String emailError = "";
                                        String passwordError = "";
                                        String typeError = "";
                                        String descriptionError = "";

                                        JSONObject errorsObject = jsonObject.optJSONObject("errors");

                                        if (errorsObject != null && errorsObject.optJSONArray(
                                                "name") != null) {
                                            nameError = errorsObject.optJSONArray("name")
                                                    .optString(0);
                                        }
                                        if (nameError == null) {
                                            nameError = "";
                                        }

                                        if (errorsObject != null && errorsObject.optJSONArray(
                                                "email") != null) {
                                            emailError = errorsObject.optJSONArray("email")
                                                    .optString(0);
                                        }
                                        if (emailError == null) {
                                            emailError = "";
                                        }

                                        if (errorsObject != null && errorsObject.optJSONArray(
                                                "password") != null) {
                                            passwordError = errorsObject.optJSONArray("password")
                                                    .optString(0);
                                        }
                                        if (passwordError == null) {
                                            passwordError = "";
                                        }

                                        if (errorsObject != null && errorsObject.optJSONArray(
                                                "type") != null) {
                                            typeError = errorsObject.optJSONArray("type")
                                                    .optString(0);
                                        }
                                        if (typeError == null) {
                                            typeError = "";
                                        }

                                        if (errorsObject != null && errorsObject.optJSONArray(
                                                "description") != null) {
                                            descriptionError =
                                                    errorsObject.optJSONArray("description").optString(
                                                            0);
                                        }
                                        if (descriptionError == null) {
                                            descriptionError = "";
                                        }

                                        validationErrors = new ValidationErrors(nameError,
                                                emailError,
                                                passwordError, typeError, descriptionError);

                                        // Read again from the same object, so it equals the value
                                        // taken above.
                                        message = jsonObject.optString("message");
                                    }
                                    new ApiError(responseCode, message, validationErrors);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Runs for ApiError events posted on the default EventBus between H and I. A single space is
     * put before the server message, and nothing is shown while getContext() returns null.
     */
    @Subscribe public final void onAnErrorHandler(ApiError mAnErrorHandler) {
        Context context = getContext();
        if (context != null) {
            // binding is read without a check because events arrive only between onStart and
            // onStop, while the view still exists.
            CoordinatorLayout coordinatorLayout = binding.mCoordinatorLayout;
            String errorMessage = mAnErrorHandler.message;
            String message = " " + errorMessage;
            SnackbarHelper.show(coordinatorLayout, message, context);
        }
    }

    /**
     * A null view gives a null id and matches no branch. Sign-in runs validation and the request,
     * sign-up calls listener2.onCancel2 when a listener is set, and forgot password opens a new
     * screen.
     */
    @Override public final void onClick(View view) {
        Integer id = view != null ? view.getId() : null;

        if (id != null && id == R.id.mSignInButton) {
            signIn();
        } else if (id != null && id == R.id.mTextViewSignUp) {
            if (listener2 != null) {
                listener2.onCancel2();
            }
        } else if (id != null && id == R.id.mTextViewForgotPassword) {
            // Builds an explicit intent for ForgotPasswordActivity from the context returned by
            // getContext().
            Intent intent = new Intent(getContext(), ForgotPasswordActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Inflates the layout without attaching it, then checks the children in a fixed order, setting
     * missingId before each check so the exception names the first one not found. Only when every
     * check passes is binding built and the root returned.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in_email, container, false);
        // Looks up each required child view; a missing one is reported by its resource name.
        int missingId = R.id.alertEmailLinnerLayout;
        LinearLayout alertEmailLinnerLayout =
                (LinearLayout) views.ViewFinder.z(R.id.alertEmailLinnerLayout, view);
        if (alertEmailLinnerLayout != null) {
            missingId = R.id.alertPasswordLinnerLayout;
            LinearLayout alertPasswordLinnerLayout =
                    (LinearLayout) views.ViewFinder.z(R.id.alertPasswordLinnerLayout, view);
            if (alertPasswordLinnerLayout != null) {
                missingId = R.id.emailAlertTextView;
                TextView emailAlertTextView = (TextView) views.ViewFinder.z(R.id.emailAlertTextView, view);
                if (emailAlertTextView != null) {
                    missingId = R.id.emailContainer;
                    // The email container is only checked for presence; it is not stored in the
                    // binding.
                    if ((FrameLayout) views.ViewFinder.z(R.id.emailContainer, view) != null) {
                        // The layout's root must be a CoordinatorLayout or this cast throws; the
                        // same root is passed twice to the binding.
                        CoordinatorLayout root = (CoordinatorLayout) view;
                        missingId = R.id.mEmailEditText;
                        EditText emailEditText = (EditText) views.ViewFinder.z(R.id.mEmailEditText, view);
                        if (emailEditText != null) {
                            missingId = R.id.mInvalidEmailImageView;
                            ImageView invalidEmailImageView =
                                    (ImageView) views.ViewFinder.z(R.id.mInvalidEmailImageView, view);
                            if (invalidEmailImageView != null) {
                                missingId = R.id.mInvalidPasswordImageView;
                                ImageView invalidPasswordImageView =
                                        (ImageView) views.ViewFinder.z(R.id.mInvalidPasswordImageView, view);
                                if (invalidPasswordImageView != null) {
                                    missingId = R.id.mPasswordEditText;
                                    EditText passwordEditText =
                                            (EditText) views.ViewFinder.z(R.id.mPasswordEditText, view);
                                    if (passwordEditText != null) {
                                        missingId = R.id.mSignInButton;
                                        Button signInButton =
                                                (Button) views.ViewFinder.z(R.id.mSignInButton, view);
                                        if (signInButton != null) {
                                            missingId = R.id.mTextViewForgotPassword;
                                            TextView forgotPasswordTextView = (TextView) views.ViewFinder.z(
                                                    R.id.mTextViewForgotPassword, view);
                                            if (forgotPasswordTextView != null) {
                                                missingId = R.id.mTextViewSignUp;
                                                TextView signUpTextView = (TextView) views.ViewFinder.z(
                                                        R.id.mTextViewSignUp, view);
                                                if (signUpTextView != null) {
                                                    missingId = R.id.passwordAlertTextView;
                                                    TextView passwordAlertTextView =
                                                            (TextView) views.ViewFinder.z(
                                                                    R.id.passwordAlertTextView,
                                                                    view);
                                                    if (passwordAlertTextView != null) {
                                                        missingId = R.id.passwordContainer;
                                                        // Like emailContainer, the password container is
                                                        // checked but not kept.
                                                        if ((FrameLayout) views.ViewFinder.z(
                                                                R.id.passwordContainer,
                                                                view) != null) {
                                                            binding = new SignInEmailBinding(root,
                                                                    alertEmailLinnerLayout,
                                                                    alertPasswordLinnerLayout,
                                                                    emailAlertTextView, root,
                                                                    emailEditText,
                                                                    invalidEmailImageView,
                                                                    invalidPasswordImageView,
                                                                    passwordEditText, signInButton,
                                                                    forgotPasswordTextView,
                                                                    signUpTextView,
                                                                    passwordAlertTextView);
                                                            return root;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check fails, so missingId holds the ID of the view that was not
        // found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Clearing binding after super lets late callbacks such as onError see null and skip UI work.
     */
    @Override public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public final boolean isEmailValid() {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches() || StringsKt.contains(email, "@world", false);
    }

    /**
     * Logs a "login" event with no parameters when the fragment is created; signIn logs a separate
     * one with "method:login". Nothing is logged if there is no context.
     */
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        if (context != null) {
            new WriteEventLogTask(context, "login").execute(new String[0]);
        }
    }
}
