/*
 * Sets up the application process before any screen runs. attachBaseContext wraps the base context
 * with the stored locale and, below API 21, loads the extra dex files. onCreate then starts crash
 * reporting and the push topic subscriptions, and creates the file storage singleton. It also
 * initializes the preference stores with the application context, records whether the device is a
 * tablet, schedules a background job, installs the default event bus and starts the Facebook SDK.
 * onConfigurationChanged reapplies the locale after a configuration change.
 */
package com.belrinor

import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import androidx.multidex.MultiDex
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.belrinor.service.EventScheduleService
import app.eventbus.subscriptions.SubscriberIndex
import app.core.CrashReporter
import app.core.FileStorage
import app.core.JobSchedulerHelper
import app.locale.LocaleWrapper
import app.prefs.WifiPreferences
import app.prefs.ArticleCachePreferences
import app.prefs.AppSettingsPreferences
import app.prefs.DeviceInfoPreferences
import app.prefs.LocalePreferences
import app.prefs.PurchasePreferences
import app.prefs.ReadPagesPreferences
import app.prefs.ReadingExperiencePreferences
import app.prefs.UserDataSyncPreferences
import app.prefs.UserPreferences
import java.util.ArrayList

class Belrinor: Application() {
    override fun attachBaseContext(base: Context) {
        // The locale is applied to the context before super stores it, so resources read through
        // this application resolve with the wrapped locale.
        super.attachBaseContext(LocaleWrapper.applyLocale(base))

        // Installs the secondary dex files unless the VM already supports multidex
        Log.i("MultiDex", "Installing application")
        // Assigned once in each branch and logged at the end; the early return below skips that
        // final log.
        val tag: String
        if (Build.VERSION.SDK_INT >= 21) {
            tag = "VM has multidex support, MultiDex support library is disabled."
        } else {
            try {
                // Reading applicationInfo can throw a RuntimeException on a test context; that
                // case is turned into null and handled the same as a missing info.
                var info: ApplicationInfo?
                try {
                    info = applicationInfo
                } catch (e: RuntimeException) {
                    Log.w(
                        "MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e
                    )
                    info = null
                }
                if (info == null) {
                    Log.i(
                        "MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                    )
                    // Returns after super has already attached the context, so only the dex
                    // install and the final log are skipped.
                    return
                }
                MultiDex.install(this)
                tag = "install done"
            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                // Any failure, including one from MultiDex.install, is rethrown with its message,
                // so the process stops at startup instead of running without its secondary dex
                // files.
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
        }
        Log.i("MultiDex", tag)
    }

    override fun onCreate() {
        super.onCreate()
        CrashReporter.initialize(this)
        FirebaseMessaging.getInstance().subscribeToTopic("android")
        FirebaseMessaging.getInstance().subscribeToTopic("belrinor")
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        val context = applicationContext
        // Created only when no instance exists yet, so a storage created earlier in the same
        // process keeps its size argument and directory.
        if (FileStorage.instance == null) {
            FileStorage.instance = FileStorage(12)
            FileStorage.directory = context.filesDir
        }
        WifiPreferences.factory.initialize(applicationContext)
        AppSettingsPreferences.factory.initialize(applicationContext)
        DeviceInfoPreferences.factory.initialize(applicationContext)
        UserPreferences.factory.initialize(applicationContext)
        PurchasePreferences.factory.initialize(applicationContext)
        LocalePreferences.factory.initialize(applicationContext)
        ReadPagesPreferences.factory.initialize(applicationContext)
        ReadingExperiencePreferences.factory.initialize(applicationContext)
        (DeviceInfoPreferences.factory.getInstance() as DeviceInfoPreferences).also { deviceInfoPreferences ->
            val deviceType = if (resources.getBoolean(R.bool.isTablet)) {
                "tablet"
            } else {
                "smartphone"
            }
            // DeviceInfoPreferences was initialized a few lines above, which getInstance needs
            // here. R.bool.isTablet comes from resources, so its value follows the qualifiers of
            // the running device. apply updates the value in memory at once and writes it to disk
            // in the background.
            val editor = deviceInfoPreferences.preferences.edit()
            editor.putString("type", deviceType)
            editor.apply()
        }
        ArticleCachePreferences.factory.initialize(applicationContext)
        UserDataSyncPreferences.factory.initialize(applicationContext)

        applicationContext?.also { context ->
            val jobId1 = 2
            // Times are in milliseconds: 3600000 is one hour, so the job runs no sooner than
            // 21,600,000 ms (6 hours) and no later than 25,200,000 ms (7 hours) after scheduling,
            // and both products fit in an Int.
            val timeDelay = 3600000 * 6
            val timeDeadline = 3600000 * 7
            // Scheduling with job id 2 replaces any pending job with the same id, so each app
            // start restarts the 6 to 7 hour window.
            ComponentName(context, EventScheduleService::class.java).also { cn ->
                JobInfo.Builder(jobId1, cn).apply {
                    setMinimumLatency(timeDelay.toLong())
                    setOverrideDeadline(timeDeadline.toLong())
                    setRequiresCharging(false)
                }.build().also { ji ->
                    (if (Build.VERSION.SDK_INT >= 23) {
                        // From API 23 the scheduler comes from JobSchedulerHelper; below that it
                        // is read from the system service and cast to JobScheduler.
                        JobSchedulerHelper.getJobScheduler(context)
                    } else {
                        context.getSystemService(Context.JOB_SCHEDULER_SERVICE)
                    } as JobScheduler).apply { schedule(ji) }
                }
            }
        }

        // Builds an event bus with the subscriber index, then installs another one as the default instance
        org.greenrobot.eventbus.EventBus.builder().addIndex(SubscriberIndex()).build()
        // The default instance may be set only once. A second install throws instead of
        // replacing it.
        org.greenrobot.eventbus.EventBus.builder().addIndex(SubscriberIndex()).installDefaultEventBus()

        FacebookSdk.sdkInitialize(applicationContext)

        AppEventsLogger.activateApp(this, null)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Called on the application for each configuration change, so the stored locale is set
        // again after the system delivers a new configuration.
        LocaleWrapper.applyLocale(this)
    }

}
