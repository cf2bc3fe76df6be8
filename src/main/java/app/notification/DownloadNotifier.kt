/*
 * Builds and updates a single download notification for one issue. The constructor sets up a
 * shared builder with pending text and a tap intent to the issue screen. On Android O and later it
 * also registers a low-importance, silent channel. Meanwhile, a worker thread fetches the large
 * icon and hands it back to the main thread. Callers may adjust the builder and then call
 * showNotification. The completion and failure handlers post an EventBus event, switch the text,
 * make the notification dismissible and re-post it under the same notificationId, which replaces
 * the earlier one.
 */
package app.notification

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
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.counter.IntHolderA
import app.counter.IntHolderB
import app.counter.IntRegistry
import com.belrinor.R
import com.belrinor.v2.issue.ui.IssueActivity
import com.belrinor.v2.publication.ui.PublicationActivity
import org.greenrobot.eventbus.EventBus
import java.net.HttpURLConnection
import java.net.URL

class DownloadNotifier(@JvmField val issueId: Int,
                       private val notificationId: Int,
                       @JvmField val context: Context,
                       mImageUrl: String,
                       private val mTitle: String
) {

    /**
     * Each notify call in showNotification uses the fixed notificationId, so later calls overwrite
     * the notification already on screen.
     */
    private val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
    @JvmField val builder: NotificationCompat.Builder

    init {

        // This channel id must match the one registered further down on Android O and later.
        builder = NotificationCompat.Builder(context, "BELRINOR_DOWNLOADER")

        builder.setGroup("BELRINOR")
        // Every notifier marks itself as summary of the shared "BELRINOR" group.
        builder.setGroupSummary(true)
        builder.setContentTitle(this.mTitle)

        builder.setDefaults(Notification.DEFAULT_LIGHTS)
        builder.setPriority(NotificationCompat.PRIORITY_LOW)

        // This placeholder text stays until onDownloadComplete or onDownloadFailed replaces it.
        builder.setContentText(context.getText(R.string.pending))

        val pendingIntent = createContentIntent()

        builder.setContentIntent(pendingIntent)

        builder.setSmallIcon(R.drawable.ic_logo)

        // The large icon is downloaded on a worker thread and set on the builder once it arrives
        Thread {
            // The StrictMode policy applies to this worker thread only, so the blocking network
            // read below is not flagged.
            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)

            var bitmap : Bitmap? = null

            try {
                val url = URL(mImageUrl)
                val connection = url.openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val inputStream = connection.inputStream
                // If decoding fails, or if any exception is caught below, bitmap stays null.
                bitmap = BitmapFactory.decodeStream(inputStream)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The icon is applied on the main thread even when it is null. Only notifications
            // built after this runs carry it, so it first appears on the next showNotification
            // call.
            Handler(Looper.getMainLooper()).post { builder.setLargeIcon(bitmap) }
        }.start()

        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        // Context.getColor(int) exists from API 23 (M), hence this guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setColor(context.getColor(R.color.colorAccent))
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            //Configure the notification channel.
            val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()

            val importance = NotificationManager.IMPORTANCE_LOW
            val notificationChannel = NotificationChannel("BELRINOR_DOWNLOADER", mTitle, importance)

            // Passing a null sound keeps the channel silent, and vibration is turned off, which
            // fits the low importance.
            notificationChannel.setSound(null, audioAttributes)
            notificationChannel.enableLights(true)

            notificationChannel.enableVibration(false)
            notificationChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC

            val db = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            db.createNotificationChannel(notificationChannel)
        }
    }

    fun onDownloadComplete() {

        // Listeners are told through IntHolderA before the notification itself changes.
        EventBus.getDefault().post(IntHolderA(issueId))

        builder.apply {
            // With a max of zero and a determinate bar, setProgress removes any progress bar shown
            // earlier.
            setProgress(0, 0, false)
            setContentText(context.getString(R.string.download_completed))

            val intent = Intent(context, PublicationActivity::class.java).apply {
                putExtra(context.getString(R.string.issue_id_key), issueId)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            // Using issueId as the request code keeps each issue's intent separate.
            // FLAG_UPDATE_CURRENT refreshes the extras on a matching existing PendingIntent.
            val pendingIntent = PendingIntent.getActivity(context,
                    issueId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            setContentIntent(pendingIntent)

            setOngoing(false)
            setAutoCancel(true)
            showNotification()
        }
    }

    fun onDownloadFailed() {

        // Before IntHolderB is posted, issueId is dropped from IntRegistry.ids. The tap target is
        // left as the IssueActivity intent from the constructor.
        IntRegistry.ids.remove(issueId)
        EventBus.getDefault().post(IntHolderB(issueId))

        builder.apply {
            setContentText(context.getString(R.string.decompress_failed))
            setProgress(0, 0, false)
            setOngoing(false)
            setAutoCancel(true)
            showNotification()
        }
    }

    fun showNotification() {
        // Each call builds from whatever state the builder holds at that moment, including the
        // current text, progress and icon.
        val notification = builder.build()
        if (notification != null) {
            // If notification permission is not granted, the method returns silently and nothing
            // is posted.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return
            }
            notificationManager.notify(notificationId, notification)
        }
    }

    /**
     * The IssueActivity intent is keyed by issueId in the same way as the completion intent.
     */
    fun createContentIntent(): PendingIntent {
        val activityIntent = Intent(context, IssueActivity::class.java).apply {
            putExtra(context.getString(R.string.issue_id_key), issueId)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        return PendingIntent.getActivity(context,
                issueId,
                activityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
