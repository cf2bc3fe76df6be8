/*
 * Runs local copies of Android and library helpers under Robolectric: a Binder client for an
 * advertising-id service, a touch listener that requests focus, an asynchronous main handler, a
 * float point type and an HTTP GET, result delivery from a fragment to its activity, and a queue
 * that saves key-value pairs through the Crashlytics file store. Each test builds the real
 * collaborators, makes one call and checks the visible effect on the activity, file or message.
 */
package remote.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import androidx.fragment.app.FragmentActivity;
import app.errors.CancellableDialog;
import app.errors.DialogCancelListener;
import app.errors.FocusRequestTouchListener;
import app.errors.ResultCallback;
import app.errors.ResultFragment;
import app.geometry.FloatPoint;
import app.mainhandler.MainHandler;
import app.sync.TaskQueue;
import com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker;
import com.google.firebase.crashlytics.internal.persistence.FileStore;
import java.nio.file.Files;
import java.io.IOException;
import java.util.HashMap;
import network.HttpGetRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidCopiesTest {

    @Test
    public void readsTheAdvertisingIdOverBinder() {
        String descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
        // The fake service enforces the interface token on every transaction, so the client must
        // write the same descriptor first. Code 1 answers with the id string. Any other code
        // answers with an int that is 0 only when the caller wrote 1.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(descriptor);
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString("ad-id");
                } else {
                    reply.writeInt(data.readInt() == 1 ? 0 : 1);
                }
                return true;
            }
        };
        AdIdServiceClient client = new AdIdServiceClient(service);
        assertEquals("ad-id", client.getId());
        // The fake answers 0 only if the client wrote 1 as its argument, and the client has to
        // turn that reply into false.
        assertFalse(client.isLimitAdTrackingEnabled());
        assertSame(service, client.asBinder());
    }

    @Test
    public void touchRequestsFocusWithoutConsumingIt() {
        // A one-element array lets the anonymous View count its calls, because it cannot assign to
        // a captured local int.
        int[] requests = new int[1];
        View view = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
                requests[0]++;
                return true;
            }
        };
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0);
        // Returning false leaves the event to the view's own handling, while focus is still
        // requested exactly once.
        assertFalse(new FocusRequestTouchListener().onTouch(view, down));
        assertEquals(1, requests[0]);
    }

    @Test
    public void mainHandlerIsAsynchronous() {
        Handler handler = MainHandler.createAsyncHandler(Looper.getMainLooper());
        Message message = Message.obtain(handler);
        handler.sendMessage(message);
        // The handler marks every message it sends as asynchronous, so synchronization barriers in
        // the main looper do not hold those messages back.
        assertTrue(message.isAsynchronous());
        assertSame(Looper.getMainLooper(), handler.getLooper());
    }

    @Test
    public void sizeAndGetRequestBasics() {
        assertEquals("1.5x2.0", new FloatPoint(1.5f, 2f).toString());
        assertEquals(new FloatPoint(1f, 2f), new FloatPoint(1f, 2f));
        assertFalse(new FloatPoint(1f, 2f).equals(null));
        // Nothing is expected to answer on port 1 of the loopback address, so execute must raise
        // an IOException instead of returning.
        HttpGetRequest unreachable = new HttpGetRequest("https://127.0.0.1:1/x", new HashMap<>());
        assertThrows(IOException.class, unreachable::execute);
    }

    @Test
    public void dialogResultsReachTheHostActivity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ResultFragment fragment = new ResultFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "result").commitNow();
        Bundle values = new Bundle();
        values.putString("k", "v");
        // With request 1 and no error, the activity gets result code -1 (RESULT_OK), the bundle's
        // values as its result extras, and it finishes.
        new ResultCallback(fragment, 1).handleResult(values, null);
        assertEquals(-1, Shadows.shadowOf(activity).getResultCode());
        assertEquals("v", Shadows.shadowOf(activity).getResultIntent().getStringExtra("k"));
        assertTrue(activity.isFinishing());
        int[] calls = new int[1];
        CancellableDialog dialog = new CancellableDialog(activity, (bundle, error) -> {
            calls[0]++;
            new ResultCallback(fragment, 0).handleResult(bundle, error);
        });
        // The listener's onCancel and the dialog's own cancel together reach the callback only
        // once. The callback then reports result code 0 through a ResultCallback built with 0.
        new DialogCancelListener(dialog).onCancel(dialog);
        dialog.cancel();
        assertEquals(1, calls[0]);
        assertEquals(0, Shadows.shadowOf(activity).getResultCode());
    }

    @Test
    public void taskQueueWritesChangedKeys() throws Exception {
        FileStore store = new FileStore(RuntimeEnvironment.getApplication());
        // Runnable::run makes the worker run its tasks on the calling thread. idleMainLooper then
        // drains anything posted to the main looper before the file is read.
        TaskQueue queue = new TaskQueue("session", store, new CrashlyticsBackgroundWorker(Runnable::run));
        assertTrue(queue.normal.enqueue("k", "v"));
        // Enqueuing an unchanged value for the same key returns false, and the written file still
        // holds the single pair.
        assertFalse(queue.normal.enqueue("k", "v"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("{\"k\":\"v\"}", new String(Files.readAllBytes(store.getSessionFile("session", "keys").toPath())));
        // Critical keys are written to their own "internal-keys" session file, apart from the
        // "keys" file.
        assertTrue(queue.critical.enqueue("a", "b"));
        assertTrue(store.getSessionFile("session", "internal-keys").exists());
    }
}
