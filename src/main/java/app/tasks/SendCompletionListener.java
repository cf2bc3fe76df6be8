/*
 * Completes a TaskCompletionSource when a transport reports that a report was scheduled. A
 * scheduling error fails the task at once. Otherwise, when awaiting is on, it starts
 * DispatchRunnable kind 0 on a new thread to force a send and waits on a shared latch for at most
 * two seconds. It then sets the task's result to the stored report, whether or not the send
 * finished.
 */
package app.tasks;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.tasks.d_2;

public final class SendCompletionListener
        implements TransportScheduleCallback {

    public SendCompletionListener(d_2 sender, TaskCompletionSource taskSource, boolean shouldAwait,
                                  CrashlyticsReportWithSessionId res) {
        this.sender = sender;
        this.taskSource = taskSource;
        this.awaitCompletion = shouldAwait;
        this.result = res;
    }

    @Override
    public final void onSchedule(Exception exception) {
        d_2 sender = this.sender;
        sender.getClass();
        final TaskCompletionSource taskSource = this.taskSource;
        if (exception != null) {
            // trySetException, unlike setException, does not throw if the task has already
            // completed.
            taskSource.trySetException(exception);
            return;
        }
        if (awaitCompletion) {
            CountDownLatch latch = new CountDownLatch(1);
            Thread thread = new Thread(new DispatchRunnable(0, sender, latch));
            thread.start();
            TimeUnit unit = TimeUnit.SECONDS;
            boolean interrupted = false;

            // Waits up to two seconds without giving up on interrupts, then restores the interrupt flag
            try {
                // The deadline is fixed once, so interrupts can't stretch the total wait past two
                // seconds.
                long remainingNanos = unit.toNanos(2L);
                long end = System.nanoTime() + remainingNanos;

                while (true) {
                    try {
                        latch.await(remainingNanos, TimeUnit.NANOSECONDS);
                        // The loop is left whether await saw the latch reach zero or timed out, so
                        // a slow send never fails the task.
                        break;
                    } catch (InterruptedException e) {
                        // Example: an interrupt after 0.5 seconds leaves about 1.5 seconds; a
                        // negative remainder makes await return at once.
                        remainingNanos = end - System.nanoTime();
                        interrupted = true;
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        // Reached after a successful schedule, with or without the wait, and sets the stored
        // report as the task's result.
        taskSource.trySetResult(result);
    }

    public final d_2 sender;
    public final TaskCompletionSource taskSource;
    public final boolean awaitCompletion;
    public final CrashlyticsReportWithSessionId result;
}
