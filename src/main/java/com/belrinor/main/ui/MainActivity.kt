/*
 * Runs the app's main screen, which hosts the magazine home fragment and the intro video fragment.
 * On create it records session and display data, moves old settings across once and resets article
 * caches. After a two-second timer it either sends device info straight away or first works out a
 * user code and then sends it. The server's reply chooses between an update dialog, onboarding or
 * home, then opens any pending link and asks for promotions. EventBus events, new intents and back
 * presses are routed to the home fragment. The resumed flag, the timing fields and the shared
 * companion ssid tie the lifecycle methods together, and EventBus and the wifi receiver are
 * registered in onCreate and released in onDestroy.
 */
package com.belrinor.main.ui

import analytics.ConvertToDownloadsTask
import analytics.WriteEventLogTask
import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.ads.identifier.AdvertisingIdClient
import androidx.ads.identifier.AdvertisingIdInfo
import androidx.core.content.edit
import androidx.core.net.toUri
import app.api.ApiClient
import app.article.HomeFragment
import app.base.ListenerFragment
import app.base.SocialLoginActivity
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.belrinor.R
import com.belrinor.authenticate.ui.SignInActivity
import com.belrinor.authenticate.ui.SignInEmailActivity
import com.belrinor.authenticate.ui.SignUpActivity
import app.ui.binding.ActionDialogBinding as ActivityMainBinding
import app.error.UnauthorizedEvent
import app.events.EventMessage
import app.intro.IntroVideoFragment
import app.intro.MagazineFragment
import app.link.DeepLink
import link.LaunchArticleEvent
import app.link.TransitionCover
import com.androidnetworking.error.ANError
import kotlinx.coroutines.Dispatchers
import tasks.BackgroundTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import app.prefs.AppSettingsPreferences
import app.prefs.ArticleCachePreferences
import app.prefs.DeviceInfoPreferences
import app.prefs.LocalePreferences
import app.prefs.UserDataSyncPreferences
import app.prefs.UserPreferences
import app.prefs.WifiPreferences
import app.promo4.PromoDialog
import pub.devrel.easypermissions.EasyPermissions
import views.ViewFinder
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Acts as the listener for fragment callbacks (sign-in prompts, intro video, skip and restore) and
 * as an EventBus subscriber for links, issues and tab switches.
 */
@SuppressLint("CheckResult")
class MainActivity : SocialLoginActivity(), ListenerFragment.Listener,
    IntroVideoFragment.IntroVideoCallback,
    HomeFragment.OnListener {
    /**
     * Set to true in onResume and false in onPause; deep link and issue events that arrive while
     * it is false are dropped, not queued.
     */
    private var resumed = false
    /**
     * Created lazily by showHomeFragment and null until then, which is why every use below goes
     * through safe calls.
     */
    private var homeFragment: MagazineFragment? = null
    /**
     * Held so that a task still running can be cancelled before a new one replaces it.
     */
    private var categoryData: ConvertToDownloadsTask? = null
    /**
     * Created in the device info response on the first app launch, and removed again by
     * onSkipRequested.
     */
    @JvmField var onboardingFragment: IntroVideoFragment? = null
    /**
     * Milliseconds since the epoch truncated to Int, written once in onCreate and read in
     * onDestroy to work out active time.
     */
    private var startedAt = 0
    /**
     * Set in onPause and reset to 0 in onResume, so a value of 0 means there has been no pause
     * since the last resume.
     */
    private var pausedAt = 0
    /**
     * Holds only the most recent pause length, because each resume overwrites it; for example,
     * paused at 10000 and resumed at 13000 gives 3000.
     */
    private var pausedDuration = 0

    /**
     * Assigned in onCreate before anything reads it; a callback that touches it earlier would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Clears the shared companion ssid whenever an instance is built, so a new activity does not
     * start with a network name left by an earlier instance.
     */
    init {
        ssid = ""
    }

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity starts; the result is ignored, and onDismiss, onSubscribe and onCancel2 all
     * launch through it.
     */
    private val signInLauncher =
        registerForActivityResult<Intent, ActivityResult?>(StartActivityForResult()) { result: ActivityResult? -> }

    /**
     * Opens the email sign-in screen through the shared launcher.
     */
    override fun onDismiss() {
        val intent = Intent(this, SignInEmailActivity::class.java)
        signInLauncher.launch(intent)
    }

    /**
     * When the home fragment exists and its home tab is not selected, back first closes an open
     * search result, or else returns to the home tab; only otherwise does the default back
     * behaviour run.
     */
    override fun onBackPressed() {
        // A missing fragment, binding or view counts as not being on the home tab.
        val atHomeTab = homeFragment?.binding?.mHome?.isSelected ?: false
        val fragment = homeFragment
        if (!atHomeTab && fragment != null) {
            val searchFragment = fragment.mSearchFragment
            // True only when the search fragment is attached and its result fragment is attached
            // too.
            val atInsideSearchResultTab =
                searchFragment != null && searchFragment.isAdded && searchFragment.resultFragment?.isAdded == true
            if (atInsideSearchResultTab && searchFragment != null) {
                val resultFragment = searchFragment.resultFragment
                if (resultFragment != null && resultFragment.isAdded) {
                    val fragmentManager = searchFragment.childFragmentManager
                    // Pending transactions are flushed first so that the remove acts on the
                    // fragment manager's current state.
                    fragmentManager.executePendingTransactions()
                    val transaction = fragmentManager.beginTransaction()
                    transaction.remove(resultFragment)
                    transaction.commit()
                    // Empties the query so the search screen goes back to its blank state after
                    // the result is removed.
                    searchFragment.binding!!.mEditTextSearch.setText("")
                }
                // onCreate resets search_data to an empty string, so loadCategories is called
                // until something stores non-empty text there; after that loadCachedCategories is
                // used instead.
                val categories: String = ArticleCachePreferences.factory.getInstance().preferences
                    .getString("search_data", "") ?: ""
                if (categories == "") {
                    searchFragment.loadCategories()
                } else {
                    searchFragment.loadCachedCategories()
                }
            } else {
                // On any tab other than home and with no search result open, back switches to the
                // home tab instead of leaving the activity.
                fragment.showHomeTab()
            }
        } else {
            // Reached on the home tab, or before any home fragment exists.
            super.onBackPressed()
        }
    }

    //Home Fragment
    fun showHomeFragment() {
        // The type query parameter from the launching intent's data URI is passed on to the
        // fragment, and the same resource string serves as both the query name and the bundle key.
        val arguments = Bundle()
        val data = intent.data
        if (data != null) {
            arguments.putString(
                getString(R.string.type_key),
                data.getQueryParameter(getString(R.string.type_key))
            )
        }
        // A new fragment is created when none exists or when isAdded on the current one is false.
        // Otherwise the existing one is kept.
        if (homeFragment == null || !homeFragment!!.isAdded) {
            homeFragment = MagazineFragment()
            homeFragment?.setArguments(arguments)
            ViewFinder.addFragment(this, homeFragment!!, true, false, 12)
        }
    }

    /**
     * Checks for whether device is connected to wifi.
     *
     * @param onlyCheck Flag to open the location settings when GPS is disabled.
     */
    fun checkWifiState(onlyCheck: Boolean) {
        // Android gives back no usable SSID while location is off, so the GPS provider is checked
        // before the Wi-Fi connection is read.
        val lm = getSystemService(LOCATION_SERVICE) as LocationManager
        val gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!gpsEnabled) {
            // With onlyCheck set to true the location settings screen opens, and its result comes
            // back to onActivityResult, which calls this method again with false so the screen is
            // not reopened in a loop.
            if (onlyCheck) {
                startActivityForResult(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    resources.getInteger(R.integer.action_location_source_settings)
                )
            }
            return
        }
        val manager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        val info = manager.connectionInfo
        // Android wraps the SSID in double quotes, and the substring strips the first and last
        // characters: a quoted HomeNet becomes HomeNet, while the wrapped unknown ssid placeholder
        // becomes an empty string. Strings of length 0 or 1 are kept as they are.
        ssid = if (manager.wifiState == WifiManager.WIFI_STATE_ENABLED && info != null) {
            var ssid = info.ssid
            if (ssid.length > 1) {
                ssid = if (ssid.substring(1, ssid.length - 1) != "unknown ssid") {
                    ssid.substring(1, ssid.length - 1)
                } else {
                    ""
                }
            }
            ssid
        } else {
            ""
        }
        // Marks the SSID as no longer required once a check has run.
        WifiPreferences.factory.getInstance().setSsidRequired(false)

        // The home content is rebuilt only while the home tab is selected, so that it picks up the
        // new ssid.
        if (homeFragment != null && homeFragment?.binding?.mHome?.isSelected == true) {
            homeFragment?.removeHomeFragment()
            homeFragment?.showHomeFragment()
        }
    }

    /**
     * Send the device information to server.
     */
    fun sendDeviceInfo() {
        // Saves the operator and country, PUTs the device profile, and then in the reply stores
        // the server settings, picks an update dialog, onboarding or home, and asks for
        // promotions. On error it only shows home.
        val telephonyManager = applicationContext
            .getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        // Null is mapped to an empty string so the preferences never hold null for these keys.
        val countryCode =
            if (telephonyManager.networkCountryIso == null) {
                ""
            } else telephonyManager.networkCountryIso
        val operator =
            if (telephonyManager.networkOperatorName == null) {
                ""
            } else telephonyManager.networkOperatorName
        // Written first and then read back from the same preferences when the params are built
        // below.
        DeviceInfoPreferences.factory.getInstance().preferences.edit { putString("operator", operator) }
        DeviceInfoPreferences.factory.getInstance().preferences.edit { putString("country_code", countryCode) }
        // Builds the shared client lazily if no instance exists yet.
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }

        val apiClient = ApiClient.instance
        if (apiClient != null) {
            val deviceInfoPrefs = DeviceInfoPreferences.factory.getInstance()
            // os_version is the name of the Build.VERSION_CODES field at index SDK_INT, found by
            // reflection, and app_version is the fixed 226 that the version checks below compare
            // against.
            val params = mapOf(
                "manufacturer" to Build.MANUFACTURER,
                "model" to Build.MODEL,
                "os" to "android",
                "os_version" to Build.VERSION_CODES::class.java.fields[Build.VERSION.SDK_INT].name,
                "os_version_number" to Build.VERSION.RELEASE,
                "operator" to deviceInfoPrefs.preferences.getString("operator", ""),
                "code" to deviceInfoPrefs.code,
                "app_version" to "226",
                "type" to deviceInfoPrefs.preferences.getString("type", ""),
                "country_code" to deviceInfoPrefs.preferences.getString("country_code", ""),
                "fcm" to deviceInfoPrefs.preferences.getString("fcm", "")
            )
            ApiClient.createPutWithParams(apiClient.devicesEndpoint, "MainActivity", params).getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    val prefs = AppSettingsPreferences.factory.getInstance()
                    DeviceInfoPreferences.factory.getInstance().preferences.edit {
                        // A null response stores device_id 0, and a response without the key also
                        // gives 0 through optInt.
                        putInt("device_id", response?.optInt("device_id") ?: 0)
                    }
                    // The "en" fallback applies only to a null response; a non-null response
                    // without the key gives an empty string through optString.
                    LocalePreferences.factory.getInstance().setLocale(
                        response?.optString("locale") ?: "en"
                    )
                    // These server values are written synchronously with commit, so they are on
                    // disk before the branches below read them back.
                    prefs.preferences.edit(commit = true) {
                        putBoolean(
                            "access_token_active",
                            response?.optBoolean("access_token_active") ?: false
                        )
                        putString(
                            "explore_language",
                            response?.optString("explore_language") ?: "en"
                        )
                        putInt(
                            "force",
                            response?.optJSONObject("app_version")?.optJSONObject("android")
                                ?.optInt("force") ?: 0
                        )
                        putInt(
                            "minor",
                            response?.optJSONObject("app_version")?.optJSONObject("android")
                                ?.optInt("minor") ?: 0
                        )
                        putString(
                            "changes",
                            response?.optJSONObject("app_version")?.optJSONObject("android")
                                ?.optString("changes") ?: ""
                        )
                        putString(
                            "app_link",
                            response?.optString("app_link") ?: "https://store.example/app-store"
                        )
                    }
                    // When the server reports the access token as inactive, all user preferences
                    // are wiped synchronously.
                    if (!prefs.preferences.getBoolean("access_token_active", false)) {
                        UserPreferences.factory.getInstance().preferences.edit().clear().commit()
                    }
                    // force was written just above, so the default of 1 is not used here. For
                    // example, force 227 takes this branch with false; force 0 and minor 230 take
                    // the next branch with true; both at 226 or below give a normal start.
                    if (prefs.preferences.getInt("force", 1) > 226) {
                        // Shows the server's change notes, or the update_available string when
                        // those are empty.
                        this@MainActivity.showRetryDialog(
                            if (prefs.changes == "") getString(R.string.update_available) else prefs.changes,
                            getString(R.string.download),
                            false
                        )
                    } else if (prefs.preferences.getInt("minor", 1) > 226) {
                        this@MainActivity.showRetryDialog(
                            if (prefs.changes == "") getString(R.string.update_available) else prefs.changes,
                            getString(R.string.download),
                            true
                        )
                    } else {
                        // onCreate increments app_opened_count before the timer fires, so the
                        // first launch sees 1 and gets onboarding, and the second launch sees 2
                        // and goes to home.
                        if (prefs.preferences.getInt("app_opened_count", 0) < 2) {
                            if (onboardingFragment == null
                                || !onboardingFragment!!.isAdded
                            ) {
                                onboardingFragment = IntroVideoFragment()
                                ViewFinder.addFragment(
                                    this@MainActivity, onboardingFragment!!,
                                    true, false, 12
                                )
                            }
                        } else {
                            showHomeFragment()
                        }
                        // A link extra on the launching intent is opened only on the normal start
                        // path, not when an update dialog is shown.
                        this@MainActivity.intent?.extras?.let {
                            val mLinkExtra = it.getString(getString(R.string.link_key))
                            if (mLinkExtra != null) {
                                this@MainActivity.openDeepLink(binding.mCoordinatorLayout, mLinkExtra)
                            }
                        }
                    }

                    // Promotions are requested after every successful reply, the update branches
                    // included, with PromoDialog acting as the response listener.
                    if (ApiClient.instance == null) {
                        ApiClient.instance = ApiClient()
                    }
                    val promotionsClient = ApiClient.instance
                    if (promotionsClient != null) {
                        ApiClient.createGet(promotionsClient.promotionsEndpoint, "MainActivity")
                            .getAsJSONObject(PromoDialog(this@MainActivity))
                    }
                }

                // A failed request skips the update checks and onboarding and goes straight to
                // home.
                override fun onError(response: ANError?) {
                    showHomeFragment()
                }
            })
        }
    }

    /**
     * Also used by onUnauthorized, so an UnauthorizedEvent sends the user to sign-in.
     */
    override fun onSubscribe() {
        val intent = Intent(this, SignInActivity::class.java)
        signInLauncher.launch(intent)
    }

    /**
     * Shows the Get Started button once the intro video ends; its click handler, set in onCreate,
     * calls onSkipRequested.
     */
    override fun onVideoFinished() {
        binding.mButtonGetStarted.visibility = View.VISIBLE
    }

    override fun onAction() {
        checkWifiPermission()
    }

    /**
     * Fine location is needed to read the SSID; if it is missing a request is made with a
     * rationale, and the answer arrives in onRequestPermissionsResult.
     */
    fun checkWifiPermission() {
        val perms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (EasyPermissions.hasPermissions(applicationContext, *perms)) {
            checkWifiState(true)
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.rationale),
                resources.getInteger(
                    R.integer.wifi_request_code
                ), Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    /**
     * Shared by the fragment's skip callback and the Get Started button: it hides the button,
     * removes the intro if it is attached, then shows home.
     */
    override fun onSkipRequested() {
        binding.mButtonGetStarted.visibility = View.GONE
        val fragment = onboardingFragment
        if (fragment != null && fragment.isAdded) {
            ViewFinder.removeFragment(this, fragment, false, false)
        }
        showHomeFragment()
    }

    override fun onCancel2() {
        val intent = Intent(this, SignUpActivity::class.java)
        signInLauncher.launch(intent)
    }

    override fun onRestore() {
        sendUserAnalytics()
    }

    /**
     * Only the location settings request code is handled, and the follow-up check runs with false
     * so settings are not opened again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == resources.getInteger(R.integer.action_location_source_settings)) {
            checkWifiState(false)
        }
    }

    /**
     * Deep Link Clicks
     *
     * @param clicked DeepLinkClicked
     */
    @Subscribe
    fun onDeepLinkClicked(clicked: DeepLink) {
        // Links arriving while paused are discarded.
        if (resumed) {
            openDeepLink(binding.mCoordinatorLayout, clicked.link)
        }
    }

    /**
     * Transition cover click
     * @param launchIssue Issue clicked
     */
    @Subscribe
    fun onIssueClicked(launchIssue: TransitionCover) {
        if (resumed) {
            openIssue(binding.mCoordinatorLayout, launchIssue.cover, launchIssue.index)
        }
    }

    @Subscribe
    fun onLaunchArticle(event: LaunchArticleEvent) {
        // Unlike the link and issue events, this one is not gated on resumed.
        homeFragment?.showArticleTab()
    }

    /**
     * Event Bus for sending and receiving messages across the application.
     *
     * @param event Event Message
     */
    @Subscribe
    fun onMessageEvent(event: EventMessage) {
        // Matching is by event code. Codes other than 0 and 10 are ignored.
        when (event.event) {
            0 -> homeFragment?.showHomeTab()
            10 -> homeFragment?.showArticleTab()
        }
    }

    /**
     * A data URI takes priority over a link extra, and only one of the two is opened per intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            val data = intent.data
            if (data != null) {
                openDeepLink(binding.mCoordinatorLayout, data.toString())
                return
            }
        }

        intent?.extras?.let {
            val mLinkExtra = it.getString(getString(R.string.link_key))
            if (mLinkExtra != null) {
                openDeepLink(binding.mCoordinatorLayout, mLinkExtra)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        pausedAt = System.currentTimeMillis().toInt()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Every result must be something other than denied; an empty results array leaves granted
        // as true.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var granted = true
        for (result in grantResults) {
            granted = granted && result != PackageManager.PERMISSION_DENIED
        }
        if (requestCode == resources.getInteger(R.integer.wifi_request_code)
            && granted
        ) {
            checkWifiState(true)
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Skipped on the first resume after onCreate, when pausedAt is still 0.
        if (pausedAt != 0) {
            pausedDuration = System.currentTimeMillis().toInt() - pausedAt
        }
        pausedAt = 0
    }

    @Subscribe
    fun onUnauthorized(unauthorized: UnauthorizedEvent) {
        onSubscribe()
    }

    /**
     * Opens the app's store page through the market scheme, and falls back to the Play Store web
     * page when no app handles that scheme.
     */
    override fun onRetryCancelled() {
        val appPackageName = packageName
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "market://details?id=$appPackageName".toUri()
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$appPackageName".toUri()
                )
            )
        }
    }

    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        analytics = FirebaseAnalytics.getInstance(this)

        // A new session id is committed synchronously each time the activity is created.
        DeviceInfoPreferences.factory.getInstance().preferences.edit()
            .putString("session_id", UUID.randomUUID().toString())
            .commit()
        val displayMetrics = DisplayMetrics()
        // From API 30 the activity's own display gives real metrics; older versions use the window
        // manager's default display.
        if (Build.VERSION.SDK_INT >= 30) {
            display?.getRealMetrics(displayMetrics)
        } else {
            windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        DeviceInfoPreferences.factory.getInstance().preferences.edit(commit = true) { putInt("width", width) }
        DeviceInfoPreferences.factory.getInstance().preferences.edit(commit = true) { putInt("height", height) }

        val appSettingsPrefs = AppSettingsPreferences.factory.getInstance()
        // The topic subscription follows the suggested_content setting, which defaults to true, so
        // the device is subscribed unless the setting was turned off.
        if (!appSettingsPrefs.preferences.getBoolean("suggested_content", true)) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("android_suggested")
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("android_suggested")
        }

        // Incremented on every creation, before the timer reads it in sendDeviceInfo.
        appSettingsPrefs.preferences.edit {
            putInt("app_opened_count", appSettingsPrefs.preferences.getInt("app_opened_count", 0) + 1)
        }
        binding.mTextViewVersion.text = "3.4.5"
        val libraryVersion = appSettingsPrefs.preferences.getString("my_library_version", "")
        // The conversion task is started on every launch until my_library_version equals "3.0.0".
        // A previous task that is still running is cancelled before being replaced.
        if ((libraryVersion ?: "") != "3.0.0") {
            if (categoryData?.status == BackgroundTask.Status.RUNNING) {
                categoryData?.cancel()
            }
            // The new task runs on the IO dispatcher.
            categoryData = ConvertToDownloadsTask()
            categoryData?.executeOnDispatcher(Dispatchers.IO)
        }
        // A one-time move of settings from WifiPreferences into AppSettingsPreferences, guarded by
        // updated_to_application. Missing keys default to false for lang_added and wifi_only and
        // to true for the rest.
        if (!appSettingsPrefs.preferences.getBoolean("updated_to_application", false)) {

            val wifiPrefs = WifiPreferences.factory.getInstance()

            appSettingsPrefs.preferences.edit {
                putBoolean("lang_added", wifiPrefs.preferences.getBoolean("lang_added", false))
            }

            appSettingsPrefs.preferences.edit {
                putBoolean("wifi_only", wifiPrefs.preferences.getBoolean("wifi_only", false))
            }
            appSettingsPrefs.setEmailNotification(wifiPrefs.preferences.getBoolean("email_notification", true))
            appSettingsPrefs.preferences.edit {
                putBoolean("suggested_content", wifiPrefs.preferences.getBoolean("suggested_content", true))
            }
            appSettingsPrefs.preferences.edit {
                putBoolean("whatsnew_push", wifiPrefs.preferences.getBoolean("whatsnew_push", true))
            }
            appSettingsPrefs.preferences.edit {
                putBoolean("foryou_push", wifiPrefs.preferences.getBoolean("foryou_push", true))
            }
            appSettingsPrefs.preferences.edit {
                putBoolean("promotion_push", wifiPrefs.preferences.getBoolean("promotion_push", true))
            }

            // The guard flag is set before the old preferences are cleared.
            appSettingsPrefs.preferences.edit { putBoolean("updated_to_application", true) }

            appSettingsPrefs.preferences.edit {
                putString("my_library_version", wifiPrefs.preferences.getString("3.0.0", "") ?: "")
            }
            // Clears every key in WifiPreferences once the copy is done.
            wifiPrefs.preferences.edit { clear() }
        }
        // A two-second delay before any network work; onTick does nothing and the whole job runs
        // in onFinish.
        object : CountDownTimer(2000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // uuid_updated is set by saveUserCode, so once a code has been saved later
                // launches send device info directly. Until then a code is worked out: the
                // advertising ID if a provider is available, "i-" plus a UUID if fetching it
                // fails, or "r-" plus a UUID when no provider exists.
                if (AppSettingsPreferences.factory.getInstance().preferences.getBoolean("uuid_updated", false)) {
                    sendDeviceInfo()
                    FirebaseCrashlytics.getInstance()
                        .setUserId(DeviceInfoPreferences.factory.getInstance().code)
                } else {
                    if (AdvertisingIdClient.isAdvertisingIdProviderAvailable(this@MainActivity.applicationContext)) {
                        val advertisingIdInfo =
                            AdvertisingIdClient.getAdvertisingIdInfo(this@MainActivity.applicationContext)
                        val idCallback = object : FutureCallback<AdvertisingIdInfo> {
                            override fun onSuccess(data: AdvertisingIdInfo?) {
                                saveUserCode(this@MainActivity, data?.id)
                            }

                            override fun onFailure(t: Throwable) {
                                saveUserCode(this@MainActivity, "i-" + UUID.randomUUID().toString())
                            }
                        }
                        // The callback runs on a new single-thread executor, so saveUserCode and
                        // the calls it makes run on that thread.
                        Futures.addCallback(
                            advertisingIdInfo,
                            idCallback,
                            Executors.newSingleThreadExecutor()
                        )
                    } else {
                        saveUserCode(this@MainActivity, "r-" + UUID.randomUUID().toString())
                    }
                }
            }
        }.start()
        // A data URI on the launching intent is opened at once, without waiting for the timer; a
        // link extra waits for the device info response.
        intent?.let {
            it.data?.let { data -> openDeepLink(binding.mCoordinatorLayout, data.toString()) }
        }

        binding.mButtonGetStarted.setOnClickListener { onSkipRequested() }
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The receiver listens for Wi-Fi state and connectivity changes until onDestroy
        // unregisters it.
        val filter = IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION)
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(wifiReceiver, filter)
        WifiPreferences.factory.getInstance().setSsidRequired(false)
        // The home, article and search caches are emptied on each creation, which is what makes
        // onBackPressed call loadCategories.
        ArticleCachePreferences.factory.getInstance().preferences.edit()
            .putString("home_data", "")
            .commit()
        ArticleCachePreferences.factory.getInstance().setArticleData("")
        ArticleCachePreferences.factory.getInstance().preferences.edit()
            .putString("search_data", "")
            .commit()
        // The user id is copied into the sync preferences only when it is non-zero.
        if (UserPreferences.factory.getInstance().userId != 0) {
            UserDataSyncPreferences.factory.getInstance().preferences.edit()
                .putInt("user_id", UserPreferences.factory.getInstance().userId)
                .commit()
        }
        startedAt = System.currentTimeMillis().toInt()
    }

    override fun onDestroy() {
        // Mirrors the registration done in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        unregisterReceiver(wifiReceiver)
        // Active time in milliseconds; for example, startedAt 1000, destroy at 61000 and
        // pausedDuration 5000 give 55000.
        val activeTime = (System.currentTimeMillis().toInt()
                - startedAt - pausedDuration)
        WriteEventLogTask(this@MainActivity, "app_usage")
            .execute(
                "event:app_usage",
                "seconds:$activeTime"
            )
        super.onDestroy()
    }

    /**
     * background receiver for changes in wifi connectivity states
     */
    private val wifiReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Every broadcast clears ssid and the required flag, but home is rebuilt only for
        // NETWORK_STATE_CHANGED_ACTION with a completed supplicant state while the home tab is
        // selected.
        override fun onReceive(context: Context, intent: Intent) {
            ssid = ""
            WifiPreferences.factory.getInstance().setSsidRequired(false)
            if (intent.action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                val manager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
                val info = manager.connectionInfo
                if (info.supplicantState == SupplicantState.COMPLETED && homeFragment != null && homeFragment?.binding?.mHome?.isSelected == true) {
                    homeFragment?.removeHomeFragment()
                    homeFragment?.showHomeFragment()
                }
            }
        }
    }

    companion object {
        /**
         * Shared by all instances; written by checkWifiState and cleared by init and by the
         * receiver.
         */
        @JvmField var ssid: String = ""

        /**
         * Stores the code and sets it as the Crashlytics user id, then sets uuid_updated so later
         * launches skip the ID lookup, and finally sends device info and user analytics through
         * the given activity.
         */
        fun saveUserCode(activity: MainActivity, userId: String?) {
            DeviceInfoPreferences.factory.getInstance().preferences.edit { putString("code", userId) }
            FirebaseCrashlytics.getInstance()
                .setUserId(userId ?: DeviceInfoPreferences.factory.getInstance().code)

            AppSettingsPreferences.factory.getInstance().preferences.edit { putBoolean("uuid_updated", true) }

            activity.sendDeviceInfo()
            activity.sendUserAnalytics()
        }
    }
}
