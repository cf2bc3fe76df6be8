/*
 * Tests that a push message handed to the messaging service is posted as a notification whose id
 * comes from the "id" entry, and that its tap intent opens MainActivity with the "link" extra.
 * Each message also queues one work request tagged with SendLog's class name. That still happens
 * when POST_NOTIFICATIONS is denied and no notification is posted. Before each test, WorkManager
 * is started once through androidx.startup's InitializationProvider, so queued() can query it.
 * Counts are compared before and after, because work queued by earlier tests in the same process
 * stays visible.
 */
package com.belrinor.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import com.google.firebase.messaging.RemoteMessage;
import com.belrinor.log.SendLog;
import com.belrinor.main.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * The application comes from Robolectric's runtime, and every test grants or denies
     * permissions on it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startWorkManager() throws Exception {
        // The guard keeps the initializers from running again once WorkManager is already set up
        // in this process.
        if (!WorkManager.isInitialized()) {
            // This reads the providers declared for package com.belrinor. Only the
            // InitializationProvider entry is created, with its own ProviderInfo, so the
            // initializers listed for it run.
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo("com.belrinor", PackageManager.GET_PROVIDERS).providers) {
                if (provider.name.equals(InitializationProvider.class.getName())) {
                    Robolectric.buildContentProvider(InitializationProvider.class).create(provider);
                }
            }
        }
    }

    /**
     * Counts the work infos of every state that carry the SendLog tag. get() blocks on the
     * returned future, so the count is settled when read.
     */
    private int queued() throws Exception {
        return WorkManager.getInstance(app).getWorkInfosByTag(SendLog.class.getName()).get().size();
    }

    @Test
    public void aPushMessageIsShownAsANotificationThatOpensItsLinkAndQueuesTheLogUpload() throws Exception {
        // The notification permission is granted first, otherwise the service posts nothing, as
        // the last test shows.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        int queued = queued();
        HashMap<String, String> data = new HashMap<>();
        // The "id" value 7 is the id the notification is later looked up by.
        data.put("id", "7");
        data.put("title", "New issue out");
        data.put("body", "Read it now");
        data.put("link", "belrinor://open?type=issue&id=100");
        // onMessageReceived is called directly on the created service, so the notification and the
        // queued work exist when the next line runs.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage("m1", data));

        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertEquals("New issue out", shadowOf(shown).getContentTitle().toString());
        assertEquals("Read it now", shadowOf(shown).getContentText().toString());
        // getSavedIntent exposes the Intent wrapped by the notification's PendingIntent, so its
        // target component and extras can be checked.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("belrinor://open?type=issue&id=100", open.getStringExtra("link"));
        // Exactly one SendLog work request was added for this message.
        assertEquals(queued + 1, queued());
    }

    @Test
    public void aMessageWhoseImageCannotBeFetchedIsStillShown() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        HashMap<String, String> data = new HashMap<>();
        data.put("id", "8");
        data.put("title", "Weekly picks");
        // The "img" entry points to an address the test expects to be unreachable. The check is
        // that a failed image fetch still leaves notification 8 posted with its title.
        data.put("img", "http://127.0.0.1:9/cover.jpg");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage("m3", data));
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(8);
        assertEquals("Weekly picks", shadowOf(shown).getContentTitle().toString());
    }

    @Test
    public void withoutTheNotificationPermissionNothingIsShownButTheLogUploadIsQueued() throws Exception {
        // With the permission denied, the service must skip posting, yet still queue the log
        // upload.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        int queued = queued();
        HashMap<String, String> data = new HashMap<>();
        // This message has no "id", so the test checks that the notification list is empty instead
        // of looking up a single id.
        data.put("title", "Welcome");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage("m2", data));
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        assertEquals(queued + 1, queued());
    }
}
