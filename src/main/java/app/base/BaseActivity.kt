/*
 * Base activity that applies the stored language, shows warning, success and loader dialogs and
 * custom snackbars, and checks connectivity before it navigates. It implements
 * NetworkFragment.UiCallback, so attached fragments send their messages, confirmations, loading
 * and keyboard requests here. Dialog buttons call the empty open hooks, which subclasses override
 * to react. attachBaseContext runs before onCreate and wraps the base context with LocaleWrapper.
 * onCreate then writes the stored language back into LocaleWrapper's preferences and the default
 * Locale.
 */
package app.base

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityOptionsCompat
import app.deeplink.DeepLinkRouter
import app.dialog.ClickDispatcher
import app.dialog.LoaderDialog
import app.dialog.SuccessDialog
import app.dialog.WarningDialog
import app.locale.LocaleWrapper
import app.prefs.DeviceInfoPreferences
import app.prefs.LocalePreferences
import app.prefs.UserPreferences
import app.toolbar.ToolbarHost
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.belrinor.R
import com.belrinor.v2.issue.ui.IssueActivity
import java.util.Locale

abstract class BaseActivity : ToolbarHost(), NetworkFragment.UiCallback {

    /**
     * Every use goes through safe calls, so analytics calls are skipped while this stays null.
     */
    var analytics: FirebaseAnalytics? = null
    /**
     * Created on the first showLoading and reused after that, even after it has been dismissed.
     */
    var loadingDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val preferences = LocalePreferences.factory.getInstance()
        val language = preferences.getLocale()

        // Keep the locale wrapper's preferences in sync with the stored language.
        if (LocaleWrapper.localePreferences == null) {
            // The wrapper's preferences are created only once. Later activities reuse them and
            // just update the language.
            LocaleWrapper.localePreferences = LocalePreferences.factory.createInstance(this)
        }
        LocaleWrapper.localePreferences?.setLocale(language)
        val locale = Locale(language)
        // Locale.setDefault is process-wide, so it also changes formatting for code outside this
        // activity.
        Locale.setDefault(locale)
        val config: Configuration = Configuration(resources.configuration)
        config.setLocale(locale)
        createConfigurationContext(config)
    }

    /**
     * Skipped while the activity is finishing. The button runs onRetryCancelled, not
     * onRetryConfirmed.
     */
    fun showRetryDialog(description: String, buttonText: String, cancelable: Boolean) {
        if (!isFinishing) {
            WarningDialog(this)
                .cancelable(cancelable)
                .description(description)
                .buttonText(buttonText)
                .onButtonClickListener {
                    onRetryCancelled()
                }
                .onDismiss {
                }
                .create()
                .show()
        }
    }

    /**
     * Same finishing guard as showRetryDialog. The button runs onDescriptionConfirmed.
     */
    fun showDescriptionDialog(desc: String, buttonText: String, cancelable: Boolean) {
        if (!isFinishing) {
            WarningDialog(this)
                .cancelable(cancelable)
                .description(desc)
                .buttonText(buttonText)
                .onButtonClickListener {
                    onDescriptionConfirmed()
                }
                .onDismiss {
                }
                .create()
                .show()
        }
    }

    /**
     * Always non-cancelable and has no finishing guard. The button click goes to a RetryAction
     * built with this activity. showMessage routes here.
     */
    fun showAlert(description: String, buttonText: String) {
        SuccessDialog(this)
            .cancelable(false)
            .description(description)
            .buttonText(buttonText)
            .onButtonClickListener(RetryAction(this))
            .create()
            .show()
    }

    /**
     * Has no finishing guard. The button runs onRetryConfirmed. showConfirm routes here.
     */
    fun showConfirmDialog(description: String, buttonText: String, cancelable: Boolean) {
        SuccessDialog(this)
            .cancelable(cancelable)
            .description(description)
            .buttonText(buttonText)
            .onButtonClickListener {
                onRetryConfirmed()
            }
            .create()
            .show()
    }

    /**
     * These hooks do nothing by default. A subclass overrides only the ones its dialogs need.
     */
    open fun onRetryConfirmed() {

    }

    open fun onDescriptionConfirmed() {

    }

    open fun onRetryCancelled() {

    }

    open fun onRetryStart() {

    }

    /**
     * On API 23 and later, the active network's capabilities decide. Wi-Fi and Ethernet always
     * count, and cellular counts only when wifiOnly is false. For example, a phone on cellular
     * alone gives true for wifiOnly=false and false for wifiOnly=true. A missing network or
     * capabilities ends in null, which the elvis turns into false.
     */
    fun isNetworkAvailable(wifiOnly: Boolean): Boolean {
        val connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.run {
                activeNetwork?.let { network ->
                    getNetworkCapabilities(network)?.run {
                        when {
                            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                            !wifiOnly && hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                            else -> false
                        }
                    }
                }
            }
        } else {
            // The older API path only asks whether the active network is connected, so wifiOnly
            // has no effect here.
            connectivityManager.activeNetworkInfo?.run {
                isConnected
            }
        } ?: false
    }

    /**
     * Only reports the offline case. When a network is available, nothing happens.
     */
    fun retryInternetConnection(view: View) {
        when {
            !isNetworkAvailable(false) -> showSnackbar(view, getString(R.string.no_internet_connection))
            else -> {
                // No-op.
            }
        }
    }

    /**
     * The snackbar's text is empty and its background transparent, so only the inflated alert
     * layout shows the message. The 2000 passed to Snackbar.make is a custom duration in
     * milliseconds.
     */
    fun showSnackbar(view: View, message: String) {
        val timeInMillis = 2000
        val snack = Snackbar.make(view, "", timeInMillis)

        // Alert dialog place holder.
        val alertView: View = layoutInflater.inflate(R.layout.belrinor_alert, null)

        // Background view.
        val barLayout: View = snack.view.apply {
            // Make the default background invisible.
            setBackgroundColor(Color.TRANSPARENT)
        }

        (barLayout as Snackbar.SnackbarLayout).apply {
            // Remove default padding.
            setPadding(0, 0, 0, 0)

            // Setup alert components.
            alertView.findViewById<TextView>(R.id.mTextViewAlertTitle).text = message

            // Add the alert as first view.
            addView(alertView, 0)

            // Show the snackbar.
            snack.show()
        }
    }

    /**
     * With a network, DeepLinkRouter handles the link. Offline, only the no-connection snackbar
     * appears.
     */
    fun openDeepLink(view: CoordinatorLayout, deepLink: String) {
        val isNetworkAvailable = isNetworkAvailable(false)
        when {
            isNetworkAvailable -> DeepLinkRouter(this, deepLink).route()
            else -> showSnackbar(view, getString(R.string.no_internet_connection))
        }
    }

    /**
     * Starts IssueActivity with a shared-element transition on transitionCover, using the
     * transition_cover name. The issue id goes under the key read from issue_id_key.
     */
    fun openIssue(layout: CoordinatorLayout, transitionCover: View, issueId: Int) {
        when {
            isNetworkAvailable(false) -> {
                val intent = Intent(this, IssueActivity::class.java)
                val key = getString(R.string.issue_id_key)
                val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    transitionCover,
                    getString(R.string.transition_cover)
                ).toBundle()

                intent.putExtra(key, issueId)
                startActivity(intent, bundle)
            }
            else -> showSnackbar(layout, getString(R.string.no_internet_connection))
        }
    }

    /**
     * Does the same as openDeepLink: it routes when online and shows the snackbar when not.
     */
    fun openDeepLinkWithoutTrack(layout: CoordinatorLayout, deepLink: String) {
        val isNetworkAvailable = isNetworkAvailable(false)
        when {
            isNetworkAvailable -> DeepLinkRouter(this, deepLink).route()
            else -> showSnackbar(layout, getString(R.string.no_internet_connection))
        }
    }

    /**
     * User id, name and email are set only for a logged-in user. The device id is set whenever
     * analytics is present, logged in or not.
     */
    fun sendUserAnalytics() {
        val preferences = UserPreferences.factory.getInstance()
        if (preferences.isLogged()) {
            analytics?.setUserId(preferences.userId.toString())
            analytics?.setUserProperty("user_name", preferences.getName())
            analytics?.setUserProperty("user_email", preferences.getEmail())
        }

        analytics?.let {
            val key = getString(R.string.device_id_key)
            val deviceInfoPreferences = DeviceInfoPreferences.factory.getInstance()
            val deviceId = deviceInfoPreferences.getCode()

            it.setUserProperty(key, deviceId)
        }
    }

    /**
     * These UiCallback methods pass straight through to the dialogs above, so fragments get the
     * same dialogs as the activity.
     */
    override fun showMessage(description: String, buttonText: String) {
        showAlert(description, buttonText)
    }

    override fun showConfirm(description: String, buttonText: String, cancelable: Boolean) {
        showConfirmDialog(description, buttonText, cancelable)
    }

    /**
     * Repeated calls show the same dialog instance. The container's click listener is a
     * ClickDispatcher carrying DismissAction, which does nothing itself.
     */
    override fun showLoading() {

        when (loadingDialog) {
            null -> {
                val loader = LoaderDialog(this)
                    .cancelable(true)
                loader.mFrameLayoutContainerLoader.setOnClickListener(ClickDispatcher(4, DismissAction, loader))
                loadingDialog = loader.create()
            }
            else -> {
                // No-op.
            }
        }

        loadingDialog?.run {
            show()
        }

    }

    /**
     * The dialog is only dismissed and the field keeps it, so the next showLoading shows it again.
     */
    override fun hideLoading() {
        loadingDialog?.run {
            dismiss()
        }
    }

    /**
     * Needs the focused view's window token. When nothing has focus, the keyboard is left as it
     * is.
     */
    override fun hideKeyboard() {
        val view: View? = this@BaseActivity.currentFocus
        view?.run {
            val imm = this@BaseActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    /**
     * An empty function object that fills the action slot ClickDispatcher expects.
     */
    private object DismissAction : () -> Unit {
        override fun invoke() {
            // no-op
        }

    }

    /**
     * Runs before onCreate, so resources for this activity come from the context
     * LocaleWrapper.applyLocale returns.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleWrapper.applyLocale(newBase))
    }

}
