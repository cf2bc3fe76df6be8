/*
 * Shows and edits notification preferences: three push choices kept in local shared preferences
 * and mirrored as Firebase Messaging topic subscriptions, and three email choices held by the
 * server. onCreate binds every view or throws, sets the push switches from stored values, and asks
 * the server for the email settings through a GET handled by NotificationSettingsCallback. Taps on
 * rows come into onClick, which toggles a push choice in place or flips an email switch and calls
 * syncNotificationSettings. That method sends all three email flags in one PUT and copies any
 * settings the server returns back onto the switches. The binding field must be set by onCreate
 * before any of this runs.
 */
package com.belrinor.settings.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.firebase.messaging.FirebaseMessaging;
import com.rm.rmswitch.RMSwitch;
import com.belrinor.R;

import app.api.ApiClient;
import app.base.BaseActivity;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import config.ApiConfig;
import app.ui.binding.ActivityNotificationManagerBinding;
import app.ui.binding.AppBarToolbarBinding;
import app.error.ApiError;
import app.error.ValidationErrors;
import app.settings.handlers.NotificationSettingsCallback;
import app.settings.handlers.NotificationSwitchClickListener;
import com.androidnetworking.error.ANError;
import app.prefs.AppSettingsPreferences;
import views.ViewFinder;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clicks on the seven setting rows come to this activity through View.OnClickListener, and onClick
 * tells them apart by view id.
 */
public final class NotificationManagerActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_INT = 0;
    /**
     * Assigned in onCreate only after every required view has been found, so it is still null if
     * onCreate throws for a missing view.
     */
    public ActivityNotificationManagerBinding binding;
    public AppBarToolbarBinding appBarBinding;

    @Override
    public void onClick(View v) {
        // A null view leaves id null, so no branch below matches and the click does nothing.
        Integer id = null;
        if (v != null) {
            id = v.getId();
        }
        if (id != null && id == R.id.mLinearLayoutForYouPush) {
            // The stored preference, not the switch on screen, decides the new state; the default
            // true means an unset key counts as enabled. Example: the key was never written, so
            // getBoolean gives true, enabled becomes false, false is stored, the switch is
            // unchecked and the topic is unsubscribed.
            boolean enabled = !((AppSettingsPreferences) AppSettingsPreferences.Companion.get()).preferences.getBoolean("foryou_push", true);
            SharedPreferences.Editor editor = ((AppSettingsPreferences) AppSettingsPreferences.Companion.get()).preferences.edit();
            editor.putBoolean("foryou_push", enabled);
            // apply updates the in-memory preferences at once and writes to disk later, so a read
            // right after this one, as in the all row branch, already sees the new value.
            editor.apply();
            binding.forYouPushSwitch.setChecked(enabled);
            // The topic name matches the preference key, so a subscription is changed only in step
            // with the stored flag.
            FirebaseMessaging firebase = FirebaseMessaging.getInstance();
            if (enabled) {
                firebase.subscribeToTopic("foryou_push");
            } else {
                firebase.unsubscribeFromTopic("foryou_push");
            }
        } else if (id != null && id == R.id.mLinearLayoutForYouEmail) {
            // Email rows change only the switch here; syncNotificationSettings then sends the
            // flags, and its response may set the switch again.
            binding.forYouEmailSwitch.setChecked(!binding.forYouEmailSwitch.isChecked());
            syncNotificationSettings();
        } else if (id != null && id == R.id.mLinearLayoutWhatsNewPush) {
            // Same toggle as the for-you push branch, for the whats-new preference key and topic.
            boolean enabled = !((AppSettingsPreferences) AppSettingsPreferences.Companion.get()).preferences.getBoolean("whatsnew_push", true);
            SharedPreferences.Editor editor = ((AppSettingsPreferences) AppSettingsPreferences.Companion.get()).preferences.edit();
            editor.putBoolean("whatsnew_push", enabled);
            editor.apply();
            binding.whatsNewPushSwitch.setChecked(enabled);
            FirebaseMessaging firebase = FirebaseMessaging.getInstance();
            if (enabled) {
                firebase.subscribeToTopic("whatsnew_push");
            } else {
                firebase.unsubscribeFromTopic("whatsnew_push");
            }
        } else if (id != null && id == R.id.mLinearLayoutWhatsNewEmail) {
            binding.whatsNewEmailSwitch.setChecked(!binding.whatsNewEmailSwitch.isChecked());
            syncNotificationSettings();
        } else if (id != null && id == R.id.mLinearLayoutPromotionsPush) {
            // Same toggle again, for the promotion preference key and topic.
            boolean enabled = !((AppSettingsPreferences) AppSettingsPreferences.Companion.get()).preferences.getBoolean("promotion_push", true);
            SharedPreferences.Editor editor = ((AppSettingsPreferences) AppSettingsPreferences.Companion.get()).preferences.edit();
            editor.putBoolean("promotion_push", enabled);
            editor.apply();
            binding.promotionsPushSwitch.setChecked(enabled);
            FirebaseMessaging firebase = FirebaseMessaging.getInstance();
            if (enabled) {
                firebase.subscribeToTopic("promotion_push");
            } else {
                firebase.unsubscribeFromTopic("promotion_push");
            }
        } else if (id != null && id == R.id.mLinearLayoutPromotionsEmail) {
            binding.promotionsEmailSwitch.setChecked(!binding.promotionsEmailSwitch.isChecked());
            syncNotificationSettings();
        } else if (id != null && id == R.id.mLinnerLayoutAllNotification) {
            // The all switch is flipped first, and its new state is the target for the six others.
            binding.allSwitch.setChecked(!binding.allSwitch.isChecked());
            // A push row is clicked only if its switch differs from the new all state;
            // performClick runs this onClick again, so the push branch flips the preference, the
            // switch and the topic together. Example: all turns on and for-you push is off, so
            // false == !true holds, the row is clicked and for-you push becomes on; a switch
            // already on is left alone.
            if (binding.forYouPushSwitch.isChecked() == !binding.allSwitch.isChecked()) {
                binding.forYouPushLayout.performClick();
            }
            if (binding.whatsNewPushSwitch.isChecked() == !binding.allSwitch.isChecked()) {
                binding.whatsNewPushLayout.performClick();
            }
            if (binding.promotionsPushSwitch.isChecked() == !binding.allSwitch.isChecked()) {
                binding.promotionsPushLayout.performClick();
            }
            // Email switches are set directly and then sent in one sync request, not one request
            // for each switch.
            binding.forYouEmailSwitch.setChecked(binding.allSwitch.isChecked());
            binding.whatsNewEmailSwitch.setChecked(binding.allSwitch.isChecked());
            binding.promotionsEmailSwitch.setChecked(binding.allSwitch.isChecked());
            syncNotificationSettings();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // The layout is inflated without a parent, and its root must be a CoordinatorLayout for
        // the cast below to succeed.
        View view = layoutInflater.inflate(R.layout.activity_notification_manager, null, false);
        CoordinatorLayout root = (CoordinatorLayout) view;
        // Id of the view being looked up; reported if the layout lacks it
        int id;
        // Each lookup sets id before its null check, so a break out of this block leaves id naming
        // the first view that was not found; the normal path ends with the return inside the
        // block.
        bindViews:
        {
            id = R.id.mLinearLayoutForYouEmail;
            LinearLayout forYouEmailLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.mLinearLayoutForYouEmail, view);
            if (forYouEmailLayout == null) {
                break bindViews;
            }
            id = R.id.mLinearLayoutForYouPush;
            LinearLayout forYouPushLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.mLinearLayoutForYouPush, view);
            if (forYouPushLayout == null) {
                break bindViews;
            }
            id = R.id.mLinearLayoutPromotionsEmail;
            LinearLayout promotionsEmailLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.mLinearLayoutPromotionsEmail, view);
            if (promotionsEmailLayout == null) {
                break bindViews;
            }
            id = R.id.mLinearLayoutPromotionsPush;
            LinearLayout promotionsPushLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.mLinearLayoutPromotionsPush, view);
            if (promotionsPushLayout == null) {
                break bindViews;
            }
            id = R.id.mLinearLayoutWhatsNewEmail;
            LinearLayout whatsNewEmailLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.mLinearLayoutWhatsNewEmail, view);
            if (whatsNewEmailLayout == null) {
                break bindViews;
            }
            id = R.id.mLinearLayoutWhatsNewPush;
            LinearLayout whatsNewPushLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.mLinearLayoutWhatsNewPush, view);
            if (whatsNewPushLayout == null) {
                break bindViews;
            }
            id = R.id.mLinnerLayoutAllNotification;
            LinearLayout allNotificationLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.mLinnerLayoutAllNotification, view);
            if (allNotificationLayout == null) {
                break bindViews;
            }
            id = R.id.mRMSwitchAll;
            RMSwitch allSwitch = (RMSwitch) ViewFinder.findChildViewById(R.id.mRMSwitchAll, view);
            if (allSwitch == null) {
                break bindViews;
            }
            id = R.id.mSwitchForYouEmail;
            RMSwitch forYouEmailSwitch = (RMSwitch) ViewFinder.findChildViewById(R.id.mSwitchForYouEmail, view);
            if (forYouEmailSwitch == null) {
                break bindViews;
            }
            id = R.id.mSwitchForYouPush;
            RMSwitch forYouPushSwitch = (RMSwitch) ViewFinder.findChildViewById(R.id.mSwitchForYouPush, view);
            if (forYouPushSwitch == null) {
                break bindViews;
            }
            id = R.id.mSwitchPromotionsEmail;
            RMSwitch promotionsEmailSwitch = (RMSwitch) ViewFinder.findChildViewById(R.id.mSwitchPromotionsEmail, view);
            if (promotionsEmailSwitch == null) {
                break bindViews;
            }
            id = R.id.mSwitchPromotionsPush;
            RMSwitch promotionsPushSwitch = (RMSwitch) ViewFinder.findChildViewById(R.id.mSwitchPromotionsPush, view);
            if (promotionsPushSwitch == null) {
                break bindViews;
            }
            id = R.id.mSwitchWhatsNewEmail;
            RMSwitch whatsNewEmailSwitch = (RMSwitch) ViewFinder.findChildViewById(R.id.mSwitchWhatsNewEmail, view);
            if (whatsNewEmailSwitch == null) {
                break bindViews;
            }
            id = R.id.mSwitchWhatsNewPush;
            RMSwitch whatsNewPushSwitch = (RMSwitch) ViewFinder.findChildViewById(R.id.mSwitchWhatsNewPush, view);
            if (whatsNewPushSwitch == null) {
                break bindViews;
            }
            id = R.id.packageAppBar;
            View appBarView = ViewFinder.findChildViewById(R.id.packageAppBar, view);
            if (appBarView == null) {
                break bindViews;
            }
            // The app bar is a nested layout and gets its own binding from the found view.
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);
            binding = new ActivityNotificationManagerBinding(root, forYouEmailLayout, forYouPushLayout,
                    promotionsEmailLayout, promotionsPushLayout, whatsNewEmailLayout, whatsNewPushLayout,
                    allNotificationLayout, allSwitch, forYouEmailSwitch, forYouPushSwitch, promotionsEmailSwitch,
                    promotionsPushSwitch, whatsNewEmailSwitch, whatsNewPushSwitch, appBar);
            appBarBinding = appBar;
            setContentView(root);
            // The toolbar becomes the action bar, and the up button enabled below sends
            // android.R.id.home to onOptionsItemSelected.
            setSupportActionBar(appBarBinding != null ? appBarBinding.toolbar : null);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            setTitle(getString(R.string.notification));
            // All seven rows share this activity as listener, so onClick must have a branch for
            // each row id it is meant to handle.
            binding.forYouPushLayout.setOnClickListener(this);
            binding.forYouEmailLayout.setOnClickListener(this);
            binding.whatsNewPushLayout.setOnClickListener(this);
            binding.whatsNewEmailLayout.setOnClickListener(this);
            binding.promotionsPushLayout.setOnClickListener(this);
            binding.promotionsEmailLayout.setOnClickListener(this);
            binding.allNotificationLayout.setOnClickListener(this);
            // Each switch gets its own listener with an index from 0 to 6, in the order for-you
            // push, for-you email, whats-new push, whats-new email, promotions push, promotions
            // email, all.
            binding.forYouPushSwitch.setOnClickListener(new NotificationSwitchClickListener(this, 0));
            binding.forYouEmailSwitch.setOnClickListener(new NotificationSwitchClickListener(this, 1));
            binding.whatsNewPushSwitch.setOnClickListener(new NotificationSwitchClickListener(this, 2));
            binding.whatsNewEmailSwitch.setOnClickListener(new NotificationSwitchClickListener(this, 3));
            binding.promotionsPushSwitch.setOnClickListener(new NotificationSwitchClickListener(this, 4));
            binding.promotionsEmailSwitch.setOnClickListener(new NotificationSwitchClickListener(this, 5));
            binding.allSwitch.setOnClickListener(new NotificationSwitchClickListener(this, 6));
            // Push switches show the stored flags, each defaulting to true; the email switches
            // start unchecked and only the server holds their real values.
            binding.forYouPushSwitch.setChecked(((AppSettingsPreferences) AppSettingsPreferences.Companion.get()).preferences.getBoolean("foryou_push", true));
            binding.forYouEmailSwitch.setChecked(false);
            binding.whatsNewPushSwitch.setChecked(((AppSettingsPreferences) AppSettingsPreferences.Companion.get()).preferences.getBoolean("whatsnew_push", true));
            binding.whatsNewEmailSwitch.setChecked(false);
            binding.promotionsPushSwitch.setChecked(((AppSettingsPreferences) AppSettingsPreferences.Companion.get()).preferences.getBoolean("promotion_push", true));
            binding.promotionsEmailSwitch.setChecked(false);

            // The loading indicator is shown before the settings request is sent.
            showLoading();

            // The shared client is created on first use, and the same instance is read here as the
            // ApiConfig that supplies the settings URL.
            if (ApiClient.instance == null) {
                ApiClient.instance = new ApiClient();
            }
            ApiConfig apiConfig = ApiClient.instance;
            if (apiConfig != null) {
                // The GET is tagged with the activity name, and its reply is handled by
                // NotificationSettingsCallback with this activity passed in.
                ApiClient.createGet(apiConfig.notificationSettingsUrl, "NotificationManagerActivity").getAsJSONObject(new NotificationSettingsCallback(NotificationManagerActivity.this));
            }

            // The all switch starts checked only when all three stored push flags are true, each
            // defaulting to true; the email settings play no part here.
            binding.allSwitch.setChecked(((AppSettingsPreferences) AppSettingsPreferences.Companion.get()).preferences.getBoolean("foryou_push", true)
                    && ((AppSettingsPreferences) AppSettingsPreferences.Companion.get()).preferences.getBoolean("whatsnew_push", true)
                    && ((AppSettingsPreferences) AppSettingsPreferences.Companion.get()).preferences.getBoolean("promotion_push", true) ? true : false);
            return;
        }
        // Reached only through a break above; the resource name of the missing view goes into the
        // exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sends the current state of the three email switches to the server and then applies the
     * server's reply to them.
     */
    public final void syncNotificationSettings() {
        showLoading();
        // Each flag is sent as the string "1" or "0", keyed by names from string resources; the
        // same keys are used to read the settings back in the reply.
        final HashMap<String, String> params = MapsKt.hashMapOf(new Pair<String, String>(getString(R.string.foryou_email_key), binding.forYouEmailSwitch.isChecked() ? "1" : "0"),
                new Pair<String, String>(getString(R.string.whatsnew_email_key), binding.whatsNewEmailSwitch.isChecked() ? "1" : "0"),
                new Pair<String, String>(getString(R.string.promotion_email_key), binding.promotionsEmailSwitch.isChecked() ? "1" : "0"));
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiConfig apiConfig = ApiClient.instance;
        if (apiConfig != null) {
            // The same settings URL and tag as the GET in onCreate are used here, with the method
            // changed to PUT.
            ApiClient.createPutWithParams(apiConfig.notificationSettingsUrl, "NotificationManagerActivity", params).getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject jsObject) {
                    try {
                        NotificationManagerActivity activity = NotificationManagerActivity.this;
                        // Loading is hidden first, so it is gone even if reading the reply below
                        // throws.
                        activity.hideLoading();
                        String message;
                        if (jsObject != null) {
                            // getString throws JSONException when the message key is absent; that
                            // exception reaches the catch below and leaves onResponse before any
                            // dialog is shown.
                            message = jsObject.getString(activity.getString(R.string.message_key));
                        } else {
                            message = null;
                        }

                        // The message is null only when the reply itself is null, and it is then
                        // shown as an empty string.
                        if (message == null) {
                            message = "";
                        }
                        activity.showConfirm(message, activity.getString(R.string.cancel), true);
                        JSONObject settingsObject;
                        if (jsObject != null) {
                            // optJSONObject returns null when the key is missing or not an object,
                            // and then the switches keep their local state.
                            settingsObject = jsObject.optJSONObject(activity.getString(R.string.settings_key));
                        } else {
                            settingsObject = null;
                        }
                        if (settingsObject == null) {
                            return;
                        }
                        ActivityNotificationManagerBinding binding = activity.binding;
                        // optBoolean returns false for a missing key, so a settings object without
                        // one of these keys turns that switch off.
                        binding.forYouEmailSwitch.setChecked(settingsObject.optBoolean(activity.getString(R.string.foryou_email_key)));
                        binding.whatsNewEmailSwitch.setChecked(settingsObject.optBoolean(activity.getString(R.string.whatsnew_email_key)));
                        binding.promotionsEmailSwitch.setChecked(settingsObject.optBoolean(activity.getString(R.string.promotion_email_key)));

                    } catch (Throwable thrown) {
                        // rethrowUnchecked never returns; writing it as a throw lets the compiler
                        // treat the path as ending here, and the original throwable goes out
                        // unwrapped.
                        throw rethrowUnchecked(thrown);
                    }
                }

                @Override
                public void onError(ANError response) throws JSONException {
                    NotificationManagerActivity activity = NotificationManagerActivity.this;
                    activity.hideLoading();
                    // A null response leaves both the status code and the body null, so the
                    // message stays blank and no validation errors are read.
                    Integer statusCode = null;
                    if (response != null) {
                        statusCode = response.getErrorCode();
                    }
                    String body = null;
                    if (response != null) {
                        body = response.getErrorBody();
                    }
                    JSONObject jsonObject = new JSONObject();
                    String message = "";
                    if (body != null) {
                        // A body that is not valid JSON, including an empty string, leaves the
                        // object empty and the message blank.
                        try {
                            jsonObject = new JSONObject(body);
                            message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            jsonObject = new JSONObject();
                        }
                    }
                    ValidationErrors errors = null;
                    // Status 422 is the only code for which field errors are read; any other code
                    // leaves errors null.
                    if (statusCode != null && statusCode == 422) {
                        // Each field takes the first string of its array under errors, and a
                        // missing object, a missing array or an empty array gives "". Example: a
                        // body with errors holding email ["taken"] gives email "taken" and "" for
                        // name, password, type and description.
                        JSONObject errorsObject = jsonObject.optJSONObject("errors");
                        String name = "";
                        if (errorsObject != null) {

                            JSONArray jsonArray = errorsObject.optJSONArray("name");
                            if (jsonArray != null) {
                                name = jsonArray.optString(0);
                            }
                        }

                        String email = "";
                        if (errorsObject != null) {

                            JSONArray jsonArray = errorsObject.optJSONArray("email");
                            if (jsonArray != null) {
                                email = jsonArray.optString(0);
                            }
                        }
                        String password = "";
                        if (errorsObject != null) {

                            JSONArray jsonArray = errorsObject.optJSONArray("password");
                            if (jsonArray != null) {
                                password = jsonArray.optString(0);
                            }
                        }
                        String type = "";
                        if (errorsObject != null) {

                            JSONArray jsonArray = errorsObject.optJSONArray("type");
                            if (jsonArray != null) {
                                type = jsonArray.optString(0);
                            }
                        }
                        String description = "";
                        if (errorsObject != null) {

                            JSONArray jsonArray = errorsObject.optJSONArray("description");
                            if (jsonArray != null) {
                                description = jsonArray.optString(0);
                            }
                        }
                        // The five values are passed in the order name, email, password, type,
                        // description.
                        errors = new ValidationErrors(name, email, password, type, description);
                        message = jsonObject.optString("message");
                    }
                    // The ApiError combines the status code, which may be null, the message and
                    // the validation errors, which are null for any status other than 422.
                    new ApiError(statusCode, message, errors);
                }

                // Rethrows a checked exception without wrapping it
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                    // T is erased at runtime, so this cast does no check, and a checked exception
                    // is thrown without being declared or wrapped.
                    throw (T) thrown;
                }
            });
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The up button in the toolbar produces android.R.id.home and leaves the screen as Back
        // would; every item, including this one, then also goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);

    }
}
