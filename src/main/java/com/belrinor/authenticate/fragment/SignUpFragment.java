/*
 * Runs a sign-up form with email, password and repeat-password fields, checks the values locally
 * and sends them as a PUT registration request, then reports the result. onCreateView builds the
 * SignUpBinding that the other methods read, always re-checking it for null, and onDestroyView
 * clears it again. onViewCreated wires clicks, text watchers and focus listeners to that binding,
 * and a click on the sign-up button goes through onClick to submitForm. A success stores the
 * profile and token in UserPreferences and passes a message to the listener. onAnErrorHandler
 * takes ApiError events from the default EventBus, but only between onStart and onStop, and marks
 * the failing fields and shows a snackbar.
 */
package com.belrinor.authenticate.fragment;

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
import androidx.fragment.app.FragmentContainerView;

import com.belrinor.R;
import com.belrinor.about.WebViewActivity;

import app.ui.listener.EmailTextListener;
import app.ui.listener.EditorActionListener;
import app.ui.listener.EmailFocusListener;
import app.ui.listener.PasswordFocusListener;
import app.ui.listener.RepeatPasswordFocusListener;
import app.ui.listener.RepeatPasswordWatcher;
import app.ui.listener.PasswordTextListener;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.WriteEventLogTask;
import app.api.ApiClient;
import app.base.ListenerFragment;
import config.ApiConfig;
import app.error.ApiError;
import app.error.ValidationErrors;
import app.prefs.LocalePreferences;
import app.prefs.UserPreferences;
import app.ui.binding.SignUpBinding;
import snackbar.SnackbarHelper;
import app.ui.util.EditTextBindingsKt;
import app.ui.util.TextChangedListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import kotlin.collections.MapsKt;
import common.SingletonHolder;
import com.androidnetworking.error.ANError;
import views.ViewFinder;

public final class SignUpFragment extends ListenerFragment implements View.OnClickListener {
    public static final int STATE_NONE = 0;

    /**
     * View references built in onCreateView. The binding is null before that call and after
     * onDestroyView, which is why each method reads it again and checks for null before each use.
     */
    public SignUpBinding binding;
    /**
     * Only the constructor sets this, to the empty string, and submitForm still sends it under the
     * name key.
     */
    public final String name;
    /**
     * Current form values that submitForm checks and sends. They start empty, so submitting
     * untouched fields fails the email pattern and the password-length check.
     */
    public String email;
    public String password;
    public String repeatPassword;

    /**
     * Every field starts as an empty string, so the pattern, length and equality checks in
     * submitForm never see null.
     */
    public SignUpFragment() {
        name = "";
        email = "";
        password = "";
        repeatPassword = "";
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Subscribe to error events while the fragment is visible
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        // Unregistering mirrors onStart, so ApiError events posted while the fragment is stopped
        // do not reach onAnErrorHandler.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Runs after onCreateView, so binding is normally set. Each block reads it again and skips its
     * wiring if the binding or the view is null. The three clickable views all go to this
     * fragment's onClick, which tells them apart by id.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        SignUpBinding currentBinding = this.binding;
        if (currentBinding != null) {
            View signUpButton = currentBinding.signUpButton;
            if (signUpButton != null) {
                signUpButton.setOnClickListener(this);
            }
        }
        currentBinding = this.binding;
        if (currentBinding != null) {
            View termsText = currentBinding.termsText;
            if (termsText != null) {
                termsText.setOnClickListener(this);
            }
        }
        currentBinding = this.binding;
        if (currentBinding != null) {
            View privacyText = currentBinding.privacyText;
            if (privacyText != null) {
                privacyText.setOnClickListener(this);
            }
        }
        // Each input gets a text watcher wrapped in TextChangedListener, and below that a
        // focus listener.
        currentBinding = this.binding;
        if (currentBinding != null) {
            TextView emailEditText = currentBinding.emailEditText;
            if (emailEditText != null) {
                EmailTextListener emailWatcher = new EmailTextListener(this);
                emailEditText.addTextChangedListener(new TextChangedListener(emailWatcher));
            }
        }
        currentBinding = this.binding;
        if (currentBinding != null) {
            TextView passwordEditText = currentBinding.passwordEditText;
            if (passwordEditText != null) {
                PasswordTextListener passwordWatcher = new PasswordTextListener(this);
                passwordEditText.addTextChangedListener(new TextChangedListener(passwordWatcher));
            }
        }
        currentBinding = this.binding;
        if (currentBinding != null) {
            TextView repeatPasswordEditText = currentBinding.repeatPasswordEditText;
            if (repeatPasswordEditText != null) {
                RepeatPasswordWatcher repeatPasswordWatcher = new RepeatPasswordWatcher(this);
                repeatPasswordEditText.addTextChangedListener(new TextChangedListener(repeatPasswordWatcher));
            }
        }
        // Focus listeners are attached through bindFocusChange and, like the text watchers above,
        // each is given this fragment.
        currentBinding = this.binding;
        if (currentBinding != null) {
            EditText emailEditText = currentBinding.emailEditText;
            if (emailEditText != null) {
                EditTextBindingsKt.bindFocusChange(emailEditText, new EmailFocusListener(this));
            }
        }
        currentBinding = this.binding;
        if (currentBinding != null) {
            EditText passwordEditText = currentBinding.passwordEditText;
            if (passwordEditText != null) {
                EditTextBindingsKt.bindFocusChange(passwordEditText, new PasswordFocusListener(this));
            }
        }
        currentBinding = this.binding;
        if (currentBinding != null) {
            EditText repeatPasswordEditText = currentBinding.repeatPasswordEditText;
            if (repeatPasswordEditText != null) {
                EditTextBindingsKt.bindFocusChange(repeatPasswordEditText, new RepeatPasswordFocusListener(this));
            }
        }
        currentBinding = this.binding;
        if (currentBinding != null) {
            TextView passwordEditText = currentBinding.passwordEditText;
            if (passwordEditText != null) {
                passwordEditText.setOnEditorActionListener(new EditorActionListener(this, 1));
            }
        }
    }

    // Validates the form and sends the sign-up request
    public final void submitForm() {
        // Asking the layout for focus takes focus away from whichever input holds it before the
        // checks run.
        SignUpBinding currentBinding = this.binding;
        if (currentBinding != null) {
            LinearLayout linearLayout = currentBinding.linearLayout;
            if (linearLayout != null) {
                linearLayout.requestFocus();
            }
        }
        // All three checks run without an early return, so every invalid field is marked in one
        // pass. For example, an empty email with password "abc" and repeat "abd" shows all three
        // errors.
        boolean valid = true;

        // Patterns.EMAIL_ADDRESS is Android's built-in address pattern, and an empty email does
        // not match it.
        if (!Patterns.EMAIL_ADDRESS.matcher(this.email).matches()) {
            valid = false;
            String string = getString(R.string.invalid_email);
            showEmailError(string);
        }

        if (!isPasswordLengthValid()) {
            valid = false;
            showPasswordError();
        }

        // Objects.equals compares contents, so two empty strings count as a match. The empty case
        // is left to the length check above.
        if (!Objects.equals(this.password, repeatPassword)) {
            valid = false;
            String string = getString(R.string.passwords_don_not_match);
            showRepeatPasswordError(string);
        }

        if (!valid) {
            return;
        }

        // From here the form is sent. Both network callbacks call hideLoading to undo this.
        showLoading();
        // Four pairs keyed by string resources: name, email, password and the language read from
        // the LocalePreferences singleton.
        kotlin.Pair<String, String>[] pairArr = new kotlin.Pair[4];
        pairArr[0] = new kotlin.Pair<>(getString(R.string.name_key), name);
        pairArr[1] = new kotlin.Pair<>(getString(R.string.email_key), email);
        pairArr[2] = new kotlin.Pair<>(getString(R.string.password_key), password);
        SingletonHolder companionObject = LocalePreferences.factory;
        LocalePreferences value = (LocalePreferences) companionObject.get();
        String language = value.getLanguage();
        pairArr[3] = new kotlin.Pair<>(getString(R.string.language_key), language);

        HashMap map = MapsKt.hashMapOf(pairArr);

        // The client is created on first use and reused after that. Its registerUrl is read
        // through the ApiConfig type it is assigned to.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }

        ApiConfig apiConfig = ApiClient.instance;
        if (apiConfig != null) {
            // Sends a PUT with the map as its parameters, tagged "SignUpFragment". The reply is
            // parsed as a JSONObject and goes to onResponse, or to onError on failure.
            ApiClient.createPutWithParams(apiConfig.registerUrl, "SignUpFragment", map).getAsJSONObject(
                    new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            SignUpFragment fragment = SignUpFragment.this;
                            // hideLoading runs before the isAdded check, so loading is cleared
                            // even if the fragment was removed. The steps after it read string
                            // resources, which getString only allows while the fragment is
                            // attached.
                            fragment.hideLoading();
                            if (!fragment.isAdded()) return;
                            SingletonHolder companionObject = UserPreferences.companion;
                            UserPreferences value = (UserPreferences) companionObject.get();

                            JSONObject data;
                            // optJSONObject returns null when the key is missing or does not hold
                            // an object, so saveProfile and saveToken can receive null.
                            if (response != null) {
                                data = response.optJSONObject(fragment.getString(R.string.data_key));
                            } else {
                                data = null;
                            }

                            value.saveProfile(data);
                            value = (UserPreferences) companionObject.get();
                            JSONObject auth;
                            if (response != null) {
                                auth = response.optJSONObject("auth");
                            } else {
                                auth = null;
                            }

                            value.saveToken(auth);
                            // If the listener is null, no success message is shown, though the
                            // profile and token are already saved.
                            String signedUp = fragment.getString(R.string.signed_up);
                            String close = fragment.getString(R.string.close);
                            if (fragment.getListener() != null) {
                                fragment.getListener().showMessage(signedUp, close);
                            }

                        }

                        @Override
                        public void onError(ANError response) throws JSONException {
                            // The status code is null only when no ANError object arrives.
                            final Integer statusCode = response != null ? response.getErrorCode() : null;
                            SignUpFragment fragment = SignUpFragment.this;
                            fragment.hideLoading();
                            fragment.getContext();
                            JSONObject jsonObject;
                            String message;
                            ValidationErrors validationErrors = null;
                            String bodyString = response != null ? response.getErrorBody() : null;
                            // With no body, message stays "" and the 422 branch below reads an
                            // empty object, so every field error becomes "".
                            if (bodyString == null) {
                                jsonObject = new JSONObject();
                                message = "";
                            } else {
                                // A body that is not a JSON object is treated as an empty one.
                                try {
                                    jsonObject = new JSONObject(bodyString);
                                } catch (JSONException e) {
                                    jsonObject = new JSONObject();
                                }
                                // optString returns "" when "message" is absent, so message is
                                // never null here.
                                message = jsonObject.optString("message");
                            }

                            // 422: the server rejected individual fields
                            if (statusCode != null && 422 == statusCode) {
                                String nameError;
                                String emailError;
                                String passwordError;
                                String typeError;
                                String descriptionError;
                                JSONArray errorArray;
                                // Each field takes the first entry of its array under "errors",
                                // and a missing key, a non-array or an empty array gives "". For
                                // example, {"errors":{"email":["taken"]}} gives emailError "taken"
                                // and "" for the other four.
                                JSONObject errors = jsonObject.optJSONObject("errors");
                                if (errors != null && (errorArray = errors.optJSONArray("name")) != null) {
                                    nameError = errorArray.optString(0);
                                } else {
                                    nameError = null;
                                }
                                if (nameError == null) {
                                    nameError = "";
                                }

                                if (errors != null && (errorArray = errors.optJSONArray("email")) != null) {
                                    emailError = errorArray.optString(0);
                                } else {
                                    emailError = null;
                                }
                                if (emailError == null) {
                                    emailError = "";
                                }

                                if (errors != null && (errorArray = errors.optJSONArray("password")) != null) {
                                    passwordError = errorArray.optString(0);
                                } else {
                                    passwordError = null;
                                }
                                if (passwordError == null) {
                                    passwordError = "";
                                }

                                if (errors != null && (errorArray = errors.optJSONArray("type")) != null) {
                                    typeError = errorArray.optString(0);
                                } else {
                                    typeError = null;
                                }
                                if (typeError == null) {
                                    typeError = "";
                                }

                                if (errors != null && (errorArray = errors.optJSONArray("description")) != null) {
                                    descriptionError = errorArray.optString(0);
                                } else {
                                    descriptionError = null;
                                }
                                String description = descriptionError != null ? descriptionError : "";

                                validationErrors = new ValidationErrors(nameError, emailError, passwordError, typeError, description);
                                message = jsonObject.optString("message");
                            }

                            // The ApiError carries the status, the message and, only for status
                            // 422, the field errors. For any other status validationErrors stays
                            // null, so onAnErrorHandler shows the plain message.
                            new ApiError(statusCode, message, validationErrors);
                        }
                    }
            );
        }
    }

    // Shows the validation errors of a failed sign-up
    @org.greenrobot.eventbus.Subscribe
    public final void onAnErrorHandler(ApiError mAnErrorHandler) {
        // message collects the snackbar text. When field errors are present, the server message is
        // not used and only the email and password errors are joined. Name, type and description
        // errors are not shown here.
        String message = "";
        ValidationErrors validationErrors = mAnErrorHandler.validationErrors;
        if (validationErrors == null) {
            // Without field errors, the server's own message is shown.
            message = mAnErrorHandler.message;
        } else {
            // An empty string means the field has no error. Tracing email "taken" and password
            // "too short": joined starts empty, takes message (""), and gets "taken" appended. The
            // password branch then finds message non-empty, adds "\n" and gives "taken\ntoo
            // short".
            String emailError = validationErrors.emailError;
            if (!(emailError.length() > 0)) {
            } else {
                showEmailError(emailError);
                String joined = "";
                if (!(joined.length() > 0)) {
                    joined = message;
                } else {
                    joined = joined.concat("\n");
                }

                joined = joined.concat(emailError);
                message = joined;
            }

            // showPasswordError takes no text, so the server's password wording appears only in
            // the snackbar.
            String passwordError = validationErrors.passwordError;
            if (!(passwordError.length() > 0)) {
            } else {
                showPasswordError();
                if (!(message.length() > 0)) {
                } else {
                    message = message.concat("\n");
                }

                message = message.concat(passwordError);
            }
        }

        // With no context from getContext(), nothing is shown, though the fields are already marked.
        Context context = getContext();
        if (context == null) {
        } else {
            CoordinatorLayout coordinatorLayout = binding.coordinatorLayout;
            SnackbarHelper.showSnackbar(coordinatorLayout, message, context);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = getContext();
        if (context != null) {
            // Logs a "sign_up" event each time onCreate runs with a context from getContext(). Without a context
            // nothing is logged.
            WriteEventLogTask task = new WriteEventLogTask(context, "sign_up");
            task.execute(new String[0]);
        }
    }

    /**
     * Inflates the layout and looks up each required view in turn. The nesting stops at the first
     * missing one, and i always holds the id tried last, so the exception names that view. Several
     * views, such as emailContainer, mSocialFragment and the three containers, only have to exist
     * and are not passed to the binding.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_sign_up, viewGroup, false);
        int i = R.id.emailAlert;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(i, view);
        if (linearLayout != null) {
            i = R.id.emailAlertTextView;
            TextView emailAlertTextView = (TextView) ViewFinder.findView(i, view);
            if (emailAlertTextView != null) {
                i = R.id.emailContainer;
                FrameLayout emailContainer = (FrameLayout) ViewFinder.findView(i, view);
                if (emailContainer != null) {
                    i = R.id.mButtonSignUp;
                    Button mButtonSignUp = (Button) ViewFinder.findView(i, view);
                    if (mButtonSignUp != null) {
                        // The root is cast to CoordinatorLayout and passed twice to SignUpBinding.
                        // The cast throws ClassCastException if the layout root is of another
                        // type.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                        i = R.id.mEditTextEmail;
                        EditText mEditTextEmail = (EditText) ViewFinder.findView(i, view);
                        if (mEditTextEmail != null) {
                            i = R.id.mEditTextPassword;
                            EditText mEditTextPassword = (EditText) ViewFinder.findView(i, view);
                            if (mEditTextPassword != null) {
                                i = R.id.mEditTextRepeatPassword;
                                EditText mEditTextRepeatPassword = (EditText) ViewFinder.findView(i, view);
                                if (mEditTextRepeatPassword != null) {
                                    i = R.id.mImageViewInvalidEmail;
                                    ImageView mImageViewInvalidEmail = (ImageView) ViewFinder.findView(i, view);
                                    if (mImageViewInvalidEmail != null) {
                                        i = R.id.mImageViewInvalidPassword;
                                        ImageView mImageViewInvalidPassword = (ImageView) ViewFinder.findView(i, view);
                                        if (mImageViewInvalidPassword != null) {
                                            i = R.id.mImageViewInvalidRepeatPassword;
                                            ImageView mImageViewInvalidRepeatPassword = (ImageView) ViewFinder.findView(i, view);
                                            if (mImageViewInvalidRepeatPassword != null) {
                                                i = R.id.mLinearLayout;
                                                LinearLayout mLinearLayout = (LinearLayout) ViewFinder.findView(i, view);
                                                if (mLinearLayout != null) {
                                                    i = R.id.mPrivacy;
                                                    TextView mPrivacy = (TextView) ViewFinder.findView(i, view);
                                                    if (mPrivacy != null) {
                                                        i = R.id.mSocialFragment;
                                                        FragmentContainerView mSocialFragment = (FragmentContainerView) ViewFinder.findView(i, view);
                                                        if (mSocialFragment != null) {
                                                            i = R.id.mTerms;
                                                            TextView mTerms = (TextView) ViewFinder.findView(i, view);
                                                            if (mTerms != null) {
                                                                i = R.id.mTextViewSignUp;
                                                                TextView mTextViewSignUp = (TextView) ViewFinder.findView(i, view);
                                                                if (mTextViewSignUp != null) {
                                                                    i = R.id.passwordAlert;
                                                                    LinearLayout passwordAlert = (LinearLayout) ViewFinder.findView(i, view);
                                                                    if (passwordAlert != null) {
                                                                        i = R.id.passwordContainer;
                                                                        FrameLayout passwordContainer = (FrameLayout) ViewFinder.findView(i, view);
                                                                        if (passwordContainer != null) {
                                                                            i = R.id.repeatPasswordAlert;
                                                                            LinearLayout repeatPasswordAlert = (LinearLayout) ViewFinder.findView(i, view);
                                                                            if (repeatPasswordAlert != null) {
                                                                                i = R.id.repeatPasswordContainer;
                                                                                FrameLayout repeatPasswordContainer = (FrameLayout) ViewFinder.findView(i, view);
                                                                                if (repeatPasswordContainer != null) {
                                                                                    i = R.id.repeatPasswordEditText;
                                                                                    TextView repeatPasswordEditText = (TextView) ViewFinder.findView(i, view);
                                                                                    if (repeatPasswordEditText != null) {
                                                                                        binding = new SignUpBinding(coordinatorLayout, linearLayout, emailAlertTextView, mButtonSignUp, coordinatorLayout, mEditTextEmail, mEditTextPassword, mEditTextRepeatPassword, mImageViewInvalidEmail, mImageViewInvalidPassword, mImageViewInvalidRepeatPassword, mLinearLayout, mPrivacy, mTerms, passwordAlert, repeatPasswordAlert, repeatPasswordEditText);
                                                                                        return coordinatorLayout;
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id held in i into a
        // readable name for the message.
        String string = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    /**
     * Clearing binding drops the view references once the view is gone. After that, the null
     * checks in the other methods skip their work.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Marks the email field invalid. It sets the selected state on the field and its icon, which
     * state-list drawables can react to, makes the icon and the alert row visible, and puts
     * message into the alert text.
     */
    public final void showEmailError(String message) {
        SignUpBinding binding2 = SignUpFragment.this.binding;
        android.view.View emailEditText = null;
        if (binding2 != null) {
            emailEditText = binding2.emailEditText;
        }
        if (emailEditText != null) {
            emailEditText.setSelected(true);
        }
        SignUpBinding binding = SignUpFragment.this.binding;
        ImageView pImageView = null;
        if (binding != null) {
            pImageView = binding.emailErrorIcon;
        }
        if (pImageView != null) {
            pImageView.setSelected(true);
        }
        SignUpBinding binding3 = SignUpFragment.this.binding;
        pImageView = null;
        if (binding3 != null) {
            pImageView = binding3.emailErrorIcon;
        }
        if (pImageView != null) {
            pImageView.setVisibility(View.VISIBLE);
        }
        SignUpBinding binding4 = SignUpFragment.this.binding;
        emailEditText = null;
        if (binding4 != null) {
            emailEditText = binding4.emailAlert;
        }
        if (emailEditText != null) {
            emailEditText.setVisibility(View.VISIBLE);
        }
        SignUpBinding binding5 = SignUpFragment.this.binding;
        TextView textView = null;
        if (binding5 != null) {
            textView = binding5.emailAlertText;
        }
        if (textView != null) {
            textView.setText(message);
        }
    }

    /**
     * Marks the password field the same way as showEmailError but sets no text. Only the alert row
     * is made visible, so it shows whatever text it already holds.
     */
    public final void showPasswordError() {
        SignUpBinding binding2 = SignUpFragment.this.binding;
        android.view.View passwordEditText = null;
        if (binding2 != null) {
            passwordEditText = binding2.passwordEditText;
        }
        if (passwordEditText != null) {
            passwordEditText.setSelected(true);
        }
        SignUpBinding binding = SignUpFragment.this.binding;
        ImageView pImageView = null;
        if (binding != null) {
            pImageView = binding.passwordErrorIcon;
        }
        if (pImageView != null) {
            pImageView.setSelected(true);
        }
        SignUpBinding binding3 = SignUpFragment.this.binding;
        pImageView = null;
        if (binding3 != null) {
            pImageView = binding3.passwordErrorIcon;
        }
        if (pImageView != null) {
            pImageView.setVisibility(View.VISIBLE);
        }
        SignUpBinding binding4 = SignUpFragment.this.binding;
        passwordEditText = null;
        if (binding4 != null) {
            passwordEditText = binding4.passwordAlert;
        }
        if (passwordEditText != null) {
            passwordEditText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the repeat-password field like showEmailError, writing message into
     * repeatPasswordText.
     */
    public final void showRepeatPasswordError(String message) {
        SignUpBinding binding2 = SignUpFragment.this.binding;
        android.view.View repeatPasswordEditText = null;
        if (binding2 != null) {
            repeatPasswordEditText = binding2.repeatPasswordEditText;
        }
        if (repeatPasswordEditText != null) {
            repeatPasswordEditText.setSelected(true);
        }
        SignUpBinding binding = SignUpFragment.this.binding;
        ImageView pImageView = null;
        if (binding != null) {
            pImageView = binding.repeatPasswordErrorIcon;
        }
        if (pImageView != null) {
            pImageView.setSelected(true);
        }
        SignUpBinding binding3 = SignUpFragment.this.binding;
        pImageView = null;
        if (binding3 != null) {
            pImageView = binding3.repeatPasswordErrorIcon;
        }
        if (pImageView != null) {
            pImageView.setVisibility(View.VISIBLE);
        }
        SignUpBinding binding4 = SignUpFragment.this.binding;
        repeatPasswordEditText = null;
        if (binding4 != null) {
            repeatPasswordEditText = binding4.repeatPasswordAlert;
        }
        if (repeatPasswordEditText != null) {
            repeatPasswordEditText.setVisibility(View.VISIBLE);
        }
        SignUpBinding binding5 = SignUpFragment.this.binding;
        TextView textView = null;
        if (binding5 != null) {
            textView = binding5.repeatPasswordText;
        }
        if (textView != null) {
            textView.setText(message);
        }
    }

    // Passwords must be 8 to 64 characters long
    public final boolean isPasswordLengthValid() {
        // An empty password fails at once. Otherwise lengths 8 through 64 pass: 7 gives false, 8
        // and 64 give true, and 65 gives false. Length counts UTF-16 chars.
        if (!(password.length() > 0)) {
            return false;
        }
        if (password.length() > 7 && password.length() < 65) {
            return true;
        }
        return false;
    }

    /**
     * Starts WebViewActivity with the title and URL as extras under keys taken from string
     * resources. getString requires the fragment to be attached.
     */
    public final void openWebPage(String title, String url) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra(getString(R.string.title_key), title);
        intent.putExtra(getString(R.string.link_key), url);
        startActivity(intent);
    }

    /**
     * Tells the three clickable views apart by id. The sign-up button submits the form, terms and
     * privacy open their page with a title and URL from string resources, and a null view or any
     * other id does nothing.
     */
    @Override
    public final void onClick(View view) {
        Integer num;

        if (view != null) {
            num = view.getId();
        } else {
            num = null;
        }

        String title;
        if (num == null || num != R.id.mButtonSignUp) {
            String url;
            if (num == null || num != R.id.mTerms) {
                if (num == null || num != R.id.mPrivacy) {
                    return;
                }

                title = getString(R.string.privacy_policy);
                url = getString(R.string.privacy_policy_url);
            } else {
                title = getString(R.string.terms_of_service);
                url = getString(R.string.terms_of_service_url);
            }

            openWebPage(title, url);
        } else {
            submitForm();
        }
    }
}
