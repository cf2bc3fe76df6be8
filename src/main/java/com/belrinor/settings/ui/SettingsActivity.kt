/*
 * Shows the settings screen: three preference-backed switches, the total size of stored purchases,
 * and a language picker. onCreate inflates the binding, wires click listeners, fills the switches
 * from AppSettingsPreferences, sums purchase sizes and sends a GET whose reply goes to
 * SettingsResponseCallback. onClick dispatches by view id. Each toggle branch flips a stored flag,
 * mirrors it on its switch and, for some flags, subscribes to or leaves a messaging topic or sends
 * a server call. A language choice goes through changeLocale, which shows loading and hands the
 * reply to LogoutCallback.
 */
package com.belrinor.settings.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.api.ApiClient
import app.base.BaseActivity
import app.dialog.LanguageDialog
import app.prefs.AppSettingsPreferences
import app.prefs.LocalePreferences
import app.prefs.PurchasePreferences
import app.prefs.UserPreferences
import app.settings.handlers.LogoutCallback
import app.notifications.DefaultCallback
import app.settings.handlers.SettingsClickListener
import app.settings.handlers.SettingsResponseCallback
import snackbar.SnackbarHelper
import app.ui.binding.AppBarToolbarBinding
import app.ui.binding.SettingsBinding
import com.google.firebase.messaging.FirebaseMessaging
import com.belrinor.R
import com.belrinor.authenticate.ui.SignInActivity
import org.json.JSONObject
import java.util.HashMap

class SettingsActivity : BaseActivity(), View.OnClickListener {
    var toolbarBinding: AppBarToolbarBinding? = null
    /**
     * Assigned first thing in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: SettingsBinding

    companion object {
        /**
         * Base index for the switch listeners: wifi gets 0, email 1, suggested 2.
         */
        const val INITIAL_VALUE = 0

        /**
         * Lives in the companion, so it takes the activity explicitly; it is called only from the
         * language dialog's click handlers. It sends the chosen code as "locale" through
         * createDelete on api.localeUrl, tagged "SettingsActivity".
         */
        private fun changeLocale(activity: SettingsActivity, locale: String?) {
            activity.showLoading()
            // Creates the shared client on first use; onCreate and the email branch repeat the
            // same pattern.
            if (ApiClient.instance == null) {
                ApiClient.instance =
                    ApiClient()
            }
            val api = ApiClient.instance
            if (api != null) {
                val params: HashMap<String, String?> =
                    HashMap()
                // The map allows null values because the locale argument is nullable.
                params["locale"] = locale
                ApiClient.createDelete(
                    api.localeUrl,
                    "SettingsActivity",
                    params
                ).getAsJSONObject(
                    LogoutCallback(
                        activity,
                        locale
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsBinding.inflate(layoutInflater)
        toolbarBinding = binding.packageAppBar
        setContentView(binding.root)
        // The toolbar must be set before supportActionBar is read, or that property is null.
        setSupportActionBar(toolbarBinding?.toolbar)
        val actionBar = supportActionBar
        // The Up arrow arrives as android.R.id.home and is handled in onOptionsItemSelected.
        actionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.settings)
        binding.languageText.text = getString(R.string.locale_display_name)
        binding.selectedLanguageText.text = getString(R.string.locale_display_name)
        // The row layouts use this activity's onClick; the switches below get their own
        // SettingsClickListener with an index.
        binding.languageLayout.setOnClickListener(this)
        binding.wifiLayout.setOnClickListener(this)
        binding.emailLayout.setOnClickListener(this)
        binding.pushNotificationLayout.setOnClickListener(this)
        binding.notificationLayout.setOnClickListener(this)
        binding.wifiSwitch.setOnClickListener(
            SettingsClickListener(
                this,
                INITIAL_VALUE
            )
        )
        binding.emailSwitch.setOnClickListener(
            SettingsClickListener(
                this,
                INITIAL_VALUE + 1
            )
        )
        binding.suggestedSwitch.setOnClickListener(
            SettingsClickListener(
                this,
                INITIAL_VALUE + 2
            )
        )
        // These defaults (wifi_only false, email_notification true, suggested_content true) match
        // the ones onClick reads, so the displayed state and the toggle agree.
        var switch = AppSettingsPreferences
            .getInstance()
            .preferences
            .getBoolean("wifi_only", false)
        binding.wifiSwitch.isChecked = switch
        switch = AppSettingsPreferences
            .getInstance()
            .preferences
            .getBoolean("email_notification", true)
        binding.emailSwitch.isChecked = switch
        switch = AppSettingsPreferences
            .getInstance()
            .preferences
            .getBoolean("suggested_content", true)
        binding.suggestedSwitch.isChecked = switch
        // Every stored purchase value is parsed as a JSON string and its "size" added. For
        // example, entries with sizes 1.5 and 2.0 give 3.5; an empty store gives 0.0.
        var size = 0.0
        for (data in PurchasePreferences.getInstance().all) {
            val model = JSONObject(data.value as String)
            size += model.optDouble("size")
        }
        binding.downloadSizeText.text = getString(R.string.total, size.toString())
        if (ApiClient.instance == null) {
            ApiClient.instance =
                ApiClient()
        }
        val api = ApiClient.instance
        if (api != null) {
            // The settings screen asks the base API URL and passes the activity to the callback
            // that handles the reply.
            ApiClient.createGet(api.apiBaseUrl, "SettingsActivity").getAsJSONObject(
                SettingsResponseCallback(this)
            )
        }
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch.
        val vId = v?.id
        when (vId) {
            R.id.mLinearLayoutNotification -> {
                val userPreferences =
                    UserPreferences.getInstance()
                // Logged-in users open the notification manager; others go to sign-in, started for
                // a result with request code 401.
                if (userPreferences.isLogged()) {
                    val notificationIntent = Intent(this, NotificationManagerActivity::class.java)
                    startActivity(notificationIntent)

                } else {
                    val intent = Intent(this, SignInActivity::class.java)
                    startActivityForResult(intent, 401)
                }
            }
            // This branch flips suggested_content (default true) and then joins or leaves the
            // android_suggested topic to match the new value.
            R.id.mPushNotification -> {
                val preference =
                    AppSettingsPreferences
                        .getInstance()
                        .preferences
                        .getBoolean("suggested_content", true)
                val flag = !preference
                AppSettingsPreferences
                    .getInstance()
                    .preferences
                    .edit()
                    .putBoolean("suggested_content", flag)
                    .apply()
                // The click came from the row, not the switch, so the switch is updated by hand.
                binding.suggestedSwitch.isChecked = flag
                val firebaseMessaging = FirebaseMessaging.getInstance()
                if (flag) {
                    firebaseMessaging.subscribeToTopic("android_suggested")
                } else {
                    firebaseMessaging.unsubscribeFromTopic("android_suggested")
                }
            }
            // Flips email_notification and stores it through setEmailNotification. The new value
            // goes to the server as "1" or "0" via createDelete on apiBaseUrl + "/notifications".
            // For example, a stored true becomes false and sends "0".
            R.id.mEmail -> {
                val action = !AppSettingsPreferences
                    .getInstance()
                    .preferences
                    .getBoolean("email_notification", true)
                AppSettingsPreferences
                    .getInstance()
                    .setEmailNotification(action)
                binding.emailSwitch.isChecked = action
                val email = if (action) "1" else "0"
                if (ApiClient.instance == null) {
                    ApiClient.instance =
                        ApiClient()
                }
                val api = ApiClient.instance
                if (api != null) {
                    val params: HashMap<String, String?> =
                        HashMap()
                    params["email"] = email
                    ApiClient.createDelete(
                        api.apiBaseUrl + "/notifications",
                        "SettingsActivity",
                        params
                    ).getAsJSONObject(
                        DefaultCallback.INSTANCE
                    )
                }
            }
            // Flips wifi_only (default false). The success snackbar appears only when the option
            // is turned on.
            R.id.mWifi -> {
                val only = !AppSettingsPreferences
                    .getInstance()
                    .preferences
                    .getBoolean("wifi_only", false)
                AppSettingsPreferences
                    .getInstance()
                    .preferences
                    .edit()
                    .putBoolean("wifi_only", only)
                    .apply()
                binding.wifiSwitch.isChecked = only
                if (only) {
                    SnackbarHelper.show(
                        binding.coordinatorLayout,
                        getString(R.string.success),
                        this
                    )
                }
            }
            // Opens the language dialog and shows the check image for the stored locale. A locale
            // outside these six leaves every image hidden.
            R.id.mLanguage -> {
                val builder =
                    LanguageDialog(this)
                builder.cancelable = true
                val locale =
                    LocalePreferences.getInstance().getLocale()
                // Mark the current language in the dialog
                when (locale) {
                    "en" -> builder.englishImage.visibility = View.VISIBLE
                    "ja" -> builder.japaneseImage.visibility = View.VISIBLE
                    "ru" -> builder.russiaImage.visibility = View.VISIBLE
                    "zh" -> builder.chineseImage.visibility = View.VISIBLE
                    "mn" -> builder.mongoliaImage.visibility = View.VISIBLE
                    "es" -> builder.spanishImage.visibility = View.VISIBLE
                }
                LocalePreferences.getInstance().getLocale()
                // Each row calls changeLocale with a locale code taken from string resources.
                builder.bindClickListener(
                    builder.englishLayout
                ) { changeLocale(this, getString(R.string.en)) }

                LocalePreferences.getInstance().getLocale()
                builder.bindClickListener(
                    builder.mongoliaLayout
                ) { changeLocale(this, getString(R.string.mn)) }

                LocalePreferences.getInstance().getLocale()
                builder.bindClickListener(
                    builder.japaneseLayout
                ) { changeLocale(this, getString(R.string.ja)) }

                LocalePreferences.getInstance().getLocale()
                builder.bindClickListener(
                    builder.chineseLayout
                ) { changeLocale(this, getString(R.string.zh)) }

                LocalePreferences.getInstance().getLocale()
                builder.bindClickListener(
                    builder.russiaLayout
                ) { changeLocale(this, getString(R.string.ru)) }

                LocalePreferences.getInstance().getLocale()
                builder.bindClickListener(builder.spanishLayout
                ) { changeLocale(this, getString(R.string.es)) }
                // All click handlers are bound before the dialog is created and shown.
                builder.create().show()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            // After handling Up, the method still returns the superclass result.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
