/*
 * Runs one of several small deferred actions chosen by an integer kind, casting the stored target
 * and payload to the types that branch expects. Kind 0 does a blocking forced send and then
 * releases a latch, and SendCompletionListener runs it on its own thread while it waits. Kind 2
 * moves a blocking token fetch into a TaskCompletionSource. The other kinds log a notification
 * open or show an error or progress in a given activity. The constructor's arguments must match
 * the kind, or the casts in run throw ClassCastException.
 */
package app.tasks;

import android.content.Intent;
import android.database.SQLException;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.belrinor.R;
import com.belrinor.payment.ui.PaymentListActivity;
import com.belrinor.v2.issue.ui.IssueActivity;
import com.belrinor.wallet.qrScranner.QRScannerActivity;

import app.error.ApiError;
import app.pair.IntPair;
import snackbar.SnackbarHelper;
import databinding.ActivityIssueBinding;
import app.ui.binding.ButtonFrameImageButtonsBinding;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.ForcedSender;

import java.util.concurrent.CountDownLatch;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.MessagingAnalytics;

import app.tasks.d_2;

public final class DispatchRunnable
        implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 5 goes to the QR scanner error branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Forced send + CountDownLatch
                d_2 sender = (d_2) this.target;
                CountDownLatch latch = (CountDownLatch) this.payload;
                // Calling getClass on a null target throws NullPointerException here, before any
                // send is attempted.
                sender.getClass();
                try {
                    // Only SQLException is caught, so after one the latch is still counted down;
                    // any other exception skips countDown, and a waiter then waits until its own
                    // timeout.
                    ForcedSender.sendBlocking(sender.h, Priority.HIGHEST);
                } catch (SQLException sql) {
                    /* no-op */
                }
                // Releasing the latch is what lets the thread blocked in
                // SendCompletionListener.onSchedule go on before its two-second limit.
                latch.countDown();
                return;
            }
            case 1: {
                // MessagingAnalytics + Intent
                Intent intent = (Intent) this.payload;
                MessagingAnalytics.logNotificationOpen(intent);
                return;
            }
            case 2: {
                // FirebaseMessaging + TaskCompletionSource  (setResult/setException)
                FirebaseMessaging producer = (FirebaseMessaging) this.target;

                TaskCompletionSource tcs = (TaskCompletionSource) this.payload;

                try {
                    // Every exception from the token fetch is passed to setException, so the task
                    // ends either with the token or with that exception.
                    tcs.setResult(producer.blockingGetToken());
                } catch (Exception ex) {
                    tcs.setException(ex);
                }
                return;
            }
            case 3: {
                // Activity + ApiError  (show error dialog)
                PaymentListActivity ctx = (PaymentListActivity) this.target;
                ApiError task = (ApiError) this.payload;

                // Status code and message are joined by two spaces, so 404 and "Not found" become
                // "404  Not found".
                String anErrorHandler = task.statusCode + "  " + task.message;
                String string1 = ctx.getString(R.string.close);
                ctx.showDescriptionDialog(anErrorHandler, string1,
                        false);

                return;
            }
            case 4: {
                // IssueActivity + IntPair  (update progress text)
                IssueActivity thisArg =
                        (IssueActivity) this.target;
                IntPair task = (IntPair) this.payload;

                ButtonFrameImageButtonsBinding btnlayout = thisArg.actionButtons;
                // When the action button binding is null, nothing is updated.
                TextView view = btnlayout != null ? btnlayout.button : null;
                if (view != null) {
                    // Only the second value of the pair is shown; it and a literal percent sign
                    // are the format arguments of the percent string resource.
                    view.setText(thisArg.getString(R.string.percent,
                            Integer.valueOf(task.second), "%"));
                }
                return;
            }
            case 5: {
                // IssueActivity + ApiError  (snackbar)
                IssueActivity ctx = (IssueActivity) this.target;
                ApiError task = (ApiError) this.payload;
                ActivityIssueBinding bbinding = ctx.binding;
                CoordinatorLayout clayout = bbinding.coordinatorLayout;
                // A space is appended to the message before it goes to SnackbarHelper.
                SnackbarHelper.show(clayout, task.message + " ", ctx);
                return;
            }
            default: {
                // QRScannerActivity + Exception  (show error toast)
                QRScannerActivity activity = (QRScannerActivity) this.target;
                Exception it = (Exception) this.payload;

                // A null exception message is joined as the text "null", giving "Camera
                // initialization error: null".
                Toast.makeText(activity, "Camera initialization error: "
                                + it.getMessage()
                        , Toast.LENGTH_LONG).show();
                return;
            }
        }
    }
}
