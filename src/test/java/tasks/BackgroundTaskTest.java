/*
 * Checks, under Robolectric, that a BackgroundTask subclass hands its joined result to
 * onPostExecute once and refuses a second execute with IllegalStateException. It also checks that
 * a task cancelled before execute reaches onCancelled instead. Each test polls with finish until
 * the task reports FINISHED.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackgroundTaskTest {
    /**
     * Written by the callbacks and compared whole by the tests; JUnit builds a new instance per
     * test, so it starts empty each time.
     */
    private final List<String> seen = new ArrayList<>();

    private final class Join extends BackgroundTask<String, Integer, String> {
        Join() {
            super("Join");
        }

        @Override
        protected String doInBackground(String... params) {
            return String.join(",", params);
        }

        @Override
        protected void onPostExecute(String result) {
            seen.add("post " + result);
        }

        @Override
        protected void onCancelled(String result) {
            seen.add("cancelled");
        }
    }

    private void finish(BackgroundTask<?, ?, ?> task) throws InterruptedException {
        // Each round idles the main looper so callbacks posted to it can run; there is no time
        // limit, so a task that never finishes hangs the test.
        while (task.getStatus() != BackgroundTask.Status.FINISHED) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theResultReachesOnPostExecuteOnce() throws Exception {
        Join task = new Join();
        task.execute("a", "b");
        finish(task);
        assertEquals(List.of("post a,b"), seen);
        assertThrows(IllegalStateException.class, () -> task.execute("c"));
    }

    @Test
    public void aCancelledTaskGoesToOnCancelled() throws Exception {
        Join task = new Join();
        task.cancel();
        task.execute("a");
        finish(task);
        assertEquals(List.of("cancelled"), seen);
    }
}
