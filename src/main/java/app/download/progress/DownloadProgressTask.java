/*
 * Repeating progress tick for DownloadServiceV2 that reads the service's shared progress, posts an
 * IntPair of issue id and progress on the default EventBus, refreshes the download notification's
 * progress bar and then posts itself back on progressHandler one second later. The loop ends on
 * its own once progress reaches 100, once the current issue has no start id left, or when there is
 * no handler.
 */
package app.download.progress;

import android.os.Handler;

import com.belrinor.R;
import com.belrinor.download.service.DownloadServiceV2;

import app.catalog.Issue;
import app.notification.DownloadNotifier;
import app.pair.IntPair;
import androidx.core.app.NotificationCompat;
import org.greenrobot.eventbus.EventBus;

public final class DownloadProgressTask implements Runnable {
    public final DownloadServiceV2 service;

    @Override
    public final void run() {
        DownloadServiceV2 downloadService = this.service;
        int skip = 0;
        // For example, progress 40 shows 40 of 100 on the bar and schedules another tick, while
        // progress 100 ends the loop with no final update.
        if (100 > downloadService.progress) {
            boolean cancelled = false;
            Issue currentIssue = downloadService.currentIssue;
            if (currentIssue != null) {
                // No start id left for this issue: the download was stopped
                if (DownloadServiceV2.startIds.get(currentIssue.issueId, 0) == 0) {
                    cancelled = true;
                }
                if (cancelled) {
                    skip = 1;
                }
            }
            if (skip == 0) {
                DownloadNotifier downloadNotifier = downloadService.currentTask;
                if (downloadNotifier != null) {
                    int progress = downloadService.progress;
                    // The issue id comes from the notifier, not from currentIssue, and the
                    // progress is read again here.
                    EventBus.getDefault().post(new IntPair(downloadNotifier.issueId, progress));
                    NotificationCompat.Builder downloadNotification = downloadNotifier.builder;
                    if (downloadNotification != null) {
                        downloadNotification.setContentText(downloadNotifier.context.getText(R.string.downloading));
                        downloadNotification.setProgress(100, progress, false);
                        downloadNotification.setOngoing(true);
                        // Ongoing and not auto-cancel keeps the notification pinned while the
                        // download runs.
                        downloadNotification.setAutoCancel(false);
                    }
                    downloadNotifier.showNotification();
                }
                Handler handler = downloadService.progressHandler;
                if (handler != null) {
                    // Reposting this same Runnable makes the one-second loop; nothing else
                    // reschedules it.
                    handler.postDelayed(this, 1000);
                }
            }
        }
    }

    public DownloadProgressTask(DownloadServiceV2 downloadServiceV2) {
        this.service = downloadServiceV2;
    }
}
