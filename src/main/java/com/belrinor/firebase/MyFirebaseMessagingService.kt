/*
 * Handles incoming push data messages and token refreshes. onMessageReceived reads the id, title,
 * body, link and optional image URL from the message's data map and downloads the image if one is
 * given. It then starts an event log task and enqueues a SendLog worker, and builds a notification
 * that opens MainActivity with the title and link as extras. On Android O and later it first
 * creates the channel the notification is posted to. onNewToken stores the refreshed token in
 * DeviceInfoPreferences.
 */
package com.belrinor.firebase

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import analytics.WriteEventLogTask
import tasks.BackgroundTask
import app.prefs.DeviceInfoPreferences
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.belrinor.R
import com.belrinor.log.SendLog
import com.belrinor.main.ui.MainActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.net.HttpURLConnection
import java.net.URL

class MyFirebaseMessagingService : FirebaseMessagingService()
{
    override fun onMessageReceived(message: RemoteMessage)
    {
        val map = message.data

        // A missing id becomes 0, so messages without an id share one notification slot and each
        // replaces the last; missing text fields become empty strings.
        val notificationId = map[getString(R.string.id_key)]?.toInt() ?: 0
        val title = map[getString(R.string.title_key)] ?: ""
        val body = map[getString(R.string.body_key)] ?: ""
        val link = map[getString(R.string.link_key)] ?: ""

        var image: Bitmap? = null
        // The image is optional: any exception leaves image null, and the notification is then
        // shown without a large icon.
        if (map.containsKey(getString(R.string.img_key)))
        {
            val img = map[getString(R.string.img_key)]
            try
            {
                val connection = URL(img).openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                connection.inputStream.let { image = BitmapFactory.decodeStream(it) }
            }
            catch (e: Exception)
            {
                image = null
            }
        }

        val context = applicationContext
        if (context != null)
        {
            // Logs a "notification_open" event tagged with the message id as soon as the message
            // arrives, whether or not the notification is later shown or tapped.
            val event: BackgroundTask<String, Int, String> = WriteEventLogTask(context, "notification_open")
            val params = "message_id : ${message.messageId}"
            event.execute(params)
        }

        val workManager = WorkManager.getInstance(applicationContext)
        val inputData = workDataOf("filesDir" to filesDir.path)
        // Empty constraints let the SendLog worker run as soon as WorkManager schedules it; its
        // only input is the files directory path.
        val constraints = Constraints.Builder().build()
        val request = OneTimeWorkRequestBuilder<SendLog>().setConstraints(constraints).setInputData(inputData).build()
        workManager.enqueue(request)

        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            // SINGLE_TOP reuses a MainActivity already at the top of the stack, which then gets
            // the extras through onNewIntent.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra(getString(R.string.title_key), title)
            putExtra(getString(R.string.link_key), link)
        }

        // The notification id is also the request code, so a later message with the same id
        // cancels the old PendingIntent and its stale extras; Android 12 and later require a
        // mutability flag.
        val pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        val pendingIntent = PendingIntent.getActivity(applicationContext, notificationId, intent, pendingIntentFlags)

        // Recreating an existing channel id leaves its sound and importance unchanged; only its
        // name follows the latest title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            val attributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
            val notificationChannel = NotificationChannel("firebase_notification_channel_id", title, NotificationManager.IMPORTANCE_HIGH).apply {
                enableLights(true)
                setSound(Uri.parse("android.resource://com.belrinor/2131886127"), attributes)
                enableVibration(true)
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                setShowBadge(true)
            }
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.createNotificationChannel(notificationChannel)
        }

        val downloadNotification = NotificationCompat.Builder(this, "firebase_notification_channel_id").apply {
            setSmallIcon(R.mipmap.ic_launcher)
            setContentTitle(title)
            setContentText(body)
            setLargeIcon(image)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            // Sound and priority set on the builder take effect only below Android O, where
            // channels don't exist.
            setSound(Uri.parse("android.resource://com.belrinor/2131886127"))
            setShowWhen(true)
            setAutoCancel(true)
            setOnlyAlertOnce(true)
            setContentIntent(pendingIntent)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) setColor(this@MyFirebaseMessagingService.getColor(R.color.colorPrimary))
        }

        val notificationHelper = NotificationManagerCompat.from(this)
        // Without POST_NOTIFICATIONS the message is dropped silently, after the logging work above
        // has already started.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) notificationHelper.notify(notificationId, downloadNotification.build())
    }

    override fun onNewToken(token: String)
    {
        val editor = DeviceInfoPreferences.factory.get().prefs.edit()
        editor.putString("fcm", token)
        editor.apply()
    }
}
