package app.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.catalog.IssueDetail;
import app.catalog.IssueItem;
import app.core.FileStorage;
import app.prefs.DeviceInfoPreferences;
import app.events.EventMessage;
import dialog.DeleteConfirmListener;
import follow.FollowCallback;
import publisher.PublisherInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void convertedPurchaseReadsBackAsLibraryItem() throws Exception {
        DeviceInfoPreferences.factory.initialize(RuntimeEnvironment.getApplication());
        IssueDetail issue = new IssueDetail(0);
        issue.id = 42;
        issue.size = 12.5;
        issue.details = new PublisherInfo(7, "Weekly", "Weekly Press", "", false, "", new ArrayList<>());
        IssueItem.ItemDraft draft = new IssueItem.ItemDraft(0);
        draft.updateFrom(issue.toJSON());
        IssueItem item = draft.build();
        assertEquals(42, item.id);
        assertEquals("Weekly", item.itemTitle);
        assertEquals(12.5, item.size, 0);

        // An entry without a publisher keeps no magazine.
        assertFalse(new IssueDetail(0).toJSON().has("magazine"));
    }

    @Test
    public void confirmingDeleteRemovesTheIssueFiles() throws Exception {
        FileStorage.directory = folder.getRoot();
        FileStorage.instance = new FileStorage(1);
        File page = new File(FileStorage.getInstance().getIssueDirectory(42), "config.json");
        assertTrue(page.getParentFile().mkdirs() && page.createNewFile());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = new AlertDialog.Builder(activity).create();

        new DeleteConfirmListener(activity, 42).onClick(dialog, DialogInterface.BUTTON_POSITIVE);

        assertFalse(page.getParentFile().exists());
    }

    public static final class Events {
        final List<EventMessage> received = new ArrayList<>();

        @Subscribe
        public void on(EventMessage event) {
            received.add(event);
        }
    }

    @Test
    public void onlyASuccessfulUnfollowReloadsTheFeed() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            new FollowCallback(3).onError(null);
            assertTrue(events.received.isEmpty());
            new FollowCallback(3).onResponse(new JSONObject());
            assertEquals(6, events.received.get(0).event);
            assertEquals(Integer.valueOf(3), events.received.get(0).id);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
