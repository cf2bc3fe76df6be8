/*
 * A screen that fetches the credentials for one Wi-Fi network and shows them in a dialog. It needs
 * the network name as an intent extra and finishes at once without it. Otherwise it sends a PUT
 * with the name through the shared ApiClient. A success builds a WifiDialog with username,
 * password and copy buttons, and dismissing that dialog finishes the activity. A failure shows a
 * description dialog with the server's message or the error code.
 */
package com.belrinor.wifi.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belrinor.R;

import app.api.ApiClient;

import config.ApiConfig;

import com.androidnetworking.error.ANError;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

import app.base.BaseActivity;

import app.dialog.WifiDialog;
import app.dialog.DialogClickListener;
import app.dialog.ClickDispatcher;

import app.wifi.CopyUsernameAction;
import app.wifi.CopyPasswordAction;
import app.collection.EmptyAction;
import app.dialog.DismissListener;
import kotlin.Unit;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class WifiActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_wifi, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The layout root must be a CoordinatorLayout, or this cast throws.
        setContentView((CoordinatorLayout) view);
        // The content view is already set when a missing name makes the activity finish, so no
        // request is ever sent in that case.
        if (getIntent() == null || getIntent().getStringExtra(getString(R.string.name_key)) == null) {
            finish();
            return;
        }
        // The shared client is created on first use and reused by later screens.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        final ApiConfig apiClient = ApiClient.instance;
        if (apiClient != null) {
            HashMap<String, String> params = new HashMap<>();
            String name = getIntent().getStringExtra(getString(R.string.name_key));
            params.put("wifi_name", name != null ? name : "");
            ApiClient.createPutWithParams(apiClient.putUrl, "WifiActivity", params).getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public final void onError(ANError error) {
                    try {
                        // This shows the body's message field, or the numeric code as text when there
                        // is no body or the body is not JSON.
                        showDescriptionDialog(
                                error.getErrorBody() != null
                                        ? new JSONObject(error.getErrorBody()).optString(getString(R.string.message_key))
                                        : String.valueOf(error.getErrorCode()),
                                getString(R.string.close),
                                true);
                    } catch (JSONException e) {
                        showDescriptionDialog(String.valueOf(error.getErrorCode()), getString(R.string.close), true);
                    }
                }

                @Override
                public final void onResponse(JSONObject response) {
                    try {
                        // getString throws JSONException when a key is absent. That exception is
                        // rethrown unchecked, so a response without username or password crashes
                        // on the callback thread and shows no dialog.
                        String username = response.getString("username");
                        String password = response.getString("password");
                        WifiActivity activity = WifiActivity.this;
                        WifiDialog wifiDialog = new WifiDialog(activity);
                        wifiDialog.cancelable = false;
                        ((TextView) wifiDialog.usernameView.getValue()).setText(username);
                        ((TextView) wifiDialog.passwordView.getValue()).setText(password);
                        // Each copy button gets its own action holding this activity and the
                        // dialog.
                        CopyUsernameAction copyUsernameAction = new CopyUsernameAction(activity, wifiDialog);
                        ((ImageButton) wifiDialog.copyUsernameButton.getValue())
                                .setOnClickListener(new DialogClickListener(copyUsernameAction, 1));
                        CopyPasswordAction copyPasswordAction = new CopyPasswordAction(activity, wifiDialog);
                        ((ImageButton) wifiDialog.copyPasswordButton.getValue())
                                .setOnClickListener(new DialogClickListener(copyPasswordAction, 1));
                        ((Button) wifiDialog.wifiButton.getValue())
                                .setOnClickListener(new ClickDispatcher(11, EmptyAction.INSTANCE, wifiDialog));
                        // Closing the dialog by any path finishes the activity, so the screen
                        // never stays open without it. The lambda returns Unit to fit a Kotlin
                        // function type.
                        wifiDialog.setOnDismissListener(() -> { activity.finish(); return Unit.INSTANCE; });
                        // All fields and listeners are set before create() is called, and show()
                        // then displays the built Dialog.
                        Dialog dialog = wifiDialog.create();

                        dialog.show();
                    } catch (JSONException e) {
                        // sneakyThrow never returns normally. The throw keyword lets the compiler
                        // accept this as the end of the catch block.
                        throw sneakyThrow(e);
                    }
                }

                // Rethrows a checked exception without declaring it
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    // The cast to T is unchecked and erased at runtime, so the original checked
                    // exception propagates unchanged. At the call site T is inferred as
                    // RuntimeException.
                    throw (T) thrown;
                }
            });
        }
    }

    @Override
    public final void onDescriptionConfirmed() {
        // Closes the activity when the base class reports that the description was confirmed.
        finish();
    }
}
