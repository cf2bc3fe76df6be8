/*
 * Checks the typed address, then sends it through ApiClient.createPutWithParams to
 * forgotPasswordUrl, with ForgotPasswordCallback as the listener.
 */
package com.belrinor.authenticate.ui;

import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;

import com.belrinor.R;

import java.util.HashMap;

import app.api.ApiClient;
import app.auth.forgot.ForgotPasswordCallback;
import app.base.BaseActivity;
import app.ui.binding.ForgotPasswordBinding;
import snackbar.SnackbarHelper;

/**
 * Asks the server to mail a password reset link to the address typed in. ForgotPasswordCallback
 * shows the answer and closes the screen after a success.
 */
public class ForgotPasswordActivity extends BaseActivity {
    public ForgotPasswordBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.mCoordinatorLayout);
        findViewById(R.id.mButtonSend).setOnClickListener(view -> sendResetLink());
    }

    /** An address that is not an e-mail address is refused here, without a request. */
    public void sendResetLink() {
        // The text is trimmed first, so an address typed with surrounding spaces still passes the
        // pattern.
        String email = ((EditText) findViewById(R.id.mEditTextEmail)).getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            SnackbarHelper.show(binding.mCoordinatorLayout, getString(R.string.invalid_email), this);
            return;
        }
        // Loading is shown only after the check, so a refused address leaves no loading state to
        // hide.
        showLoading();
        // ApiClient.instance is created on first use, here as in the other screens that send
        // requests.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        HashMap<String, String> params = new HashMap<>();
        // The address goes under the key from the email_key string resource.
        params.put(getString(R.string.email_key), email);
        ApiClient.createPutWithParams(ApiClient.instance.forgotPasswordUrl, "ForgotPasswordActivity", params)
                .getAsJSONObject(new ForgotPasswordCallback(this));
    }
}
