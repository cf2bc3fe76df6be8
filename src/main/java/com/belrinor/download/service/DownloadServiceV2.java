/*
 * Runs one issue at a time through three steps: a request for the archive URL, the archive
 * download, and unpacking on a single background thread whose result is posted back to the main
 * thread. finishCurrent ends each issue, whether it succeeded or not, and takes the next one from
 * pending. stopWhenIdle stops the service once nothing is running or waiting. Every late callback
 * compares its issue with currentIssue by identity, so an answer for a stopped issue changes
 * nothing.
 */
package com.belrinor.download.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.SparseIntArray;

import androidx.core.app.NotificationManagerCompat;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.belrinor.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.api.ApiClient;
import app.catalog.Issue;
import app.core.FileStorage;
import app.counter.IntHolderC;
import app.download.progress.DownloadProgressTask;
import app.notification.DownloadNotifier;
import app.pair.IntBox;
import app.prefs.PurchasePreferences;

/**
 * Downloads issues one after another into the issue store (FileStorage): asks the server for the
 * issue's archive, downloads it with progress in the issue's notification, unpacks it into the
 * issue's directory and records the issue in the library (PurchasePreferences). Started by the
 * issue screen with the Issue under issue_key; "com.belrinor.abort" (the running download) and
 * "com.belrinor.cancel" (a waiting one) with id_key stop one.
 * Events: IntPair(id, progress) while downloading (DownloadProgressTask), IntHolderC(id) when
 * unpacking starts, IntHolderA/IntHolderB(id) when it ends (DownloadNotifier), IntBox(id) when a
 * download is stopped.
 */
public final class DownloadServiceV2 extends Service {

    /** Issue id -> start id of every issue waiting or downloading. A missing entry means none. */
    public static final SparseIntArray startIds = new SparseIntArray();

    /**
     * Percent from 0 to 100 for currentIssue, reset to 0 for each issue. DownloadProgressTask is
     * given this service when the archive download starts.
     */
    public int progress;
    /**
     * Null when idle; otherwise the issue whose URL is being requested or whose archive is being
     * downloaded or unpacked.
     */
    public Issue currentIssue;
    public DownloadNotifier currentTask;
    /**
     * Main-looper handler; the unpacker's result is posted here so that it is handled on the main
     * thread.
     */
    public Handler progressHandler;

    private final ArrayDeque<Issue> pending = new ArrayDeque<>();
    /**
     * A single thread, so archives unpack one at a time and off the main thread.
     */
    private final ExecutorService unpacker = Executors.newSingleThreadExecutor();
    /**
     * Set only once the archive download starts; null while the archive URL is requested and after
     * each issue ends.
     */
    private ANRequest currentRequest;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        progressHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent queues nothing and only reaches the idle check.
        String action = intent != null ? intent.getAction() : null;
        if (intent != null && ("com.belrinor.abort".equals(action) || "com.belrinor.cancel".equals(action))) {
            // A missing id_key extra gives 0, which stopDownload ignores unless an issue with id 0
            // is queued.
            stopDownload(intent.getIntExtra(getString(R.string.id_key), 0));
        } else if (intent != null) {
            Issue issue = (Issue) intent.getSerializableExtra(getString(R.string.issue_key));
            // An issue already waiting or downloading is not queued twice.
            if (issue != null && startIds.indexOfKey(issue.issueId) < 0) {
                startIds.put(issue.issueId, startId);
                pending.add(issue);
                // A new issue starts at once only when none is running; otherwise it waits in
                // pending.
                if (currentIssue == null) {
                    startNext();
                }
            }
        }
        // Runs after every command, so a duplicate request, or an abort that leaves nothing
        // running, ends the service.
        stopWhenIdle();
        // START_NOT_STICKY means the system does not recreate the service after killing it, so
        // issues queued in memory are lost with the process.
        return START_NOT_STICKY;
    }

    /** Stops the download of issueId, running or waiting, and removes what it has stored so far. */
    public void stopDownload(int issueId) {
        // An id not in startIds, whether already finished or never queued, is ignored and posts no
        // event.
        if (startIds.indexOfKey(issueId) < 0) {
            return;
        }
        startIds.delete(issueId);
        NotificationManagerCompat.from(this).cancel(issueId);
        if (currentIssue != null && currentIssue.issueId == issueId) {
            if (currentRequest != null) {
                currentRequest.cancel(true);
            }
            // Stored files are deleted before finishCurrent, which may start the next issue at
            // once.
            FileStorage.getInstance().delete(issueId);
            finishCurrent();
        } else {
            for (Issue issue : pending) {
                // Removing inside the for-each is followed at once by break, so the iterator never
                // advances after the change.
                if (issue.issueId == issueId) {
                    pending.remove(issue);
                    break;
                }
            }
        }
        EventBus.getDefault().post(new IntBox(issueId));
    }

    private void startNext() {
        final Issue issue = pending.poll();
        if (issue == null) {
            return;
        }
        currentIssue = issue;
        progress = 0;
        final int issueId = issue.issueId;
        String image = issue.image != null ? issue.image : "";
        currentTask = new DownloadNotifier(issueId, issueId, getApplicationContext(), image, issue.fullTitle());
        currentTask.showNotification();
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        String tag = "DownloadServiceV2";
        // Example: issue 42 requests issuesUrl followed by /42/download and expects the archive
        // URL at data.url.
        ApiClient.createGet(ApiClient.instance.issuesUrl + "/" + issueId + "/download", tag).getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                String url = data != null ? data.optString("url") : "";
                // The identity check comes after parsing; if the issue was stopped or another one
                // started meanwhile, this answer is dropped.
                if (issue != currentIssue) {
                    return;
                }
                // A missing data object or url gives an empty string, which ends the issue as
                // failed.
                if (url.isEmpty()) {
                    fail(issue);
                    return;
                }
                downloadArchive(issue, url);
            }

            @Override
            public void onError(ANError anError) {
                if (issue == currentIssue) {
                    fail(issue);
                }
            }
        });
    }

    private void downloadArchive(final Issue issue, String url) {
        final String directory = FileStorage.getInstance().getIssueDirectory(issue.issueId);
        final String archiveName = issue.issueId + ".zip";
        // The issue directory is created first so the archive can be written into it and later
        // unpacked beside it.
        new File(directory).mkdirs();
        // The request from ApiClient.createUpload is the one started below with startDownload,
        // writing to directory/archiveName.
        currentRequest = ApiClient.createUpload(url, directory, archiveName, null, "DownloadServiceV2");
        currentRequest.setDownloadProgressListener((downloaded, total) -> {
            // Up to 99 while bytes arrive; 100 only once the archive is complete.
            if (total > 0) {
                // The long arithmetic result is capped: 512 of 1024 bytes gives 50, and 1024 of
                // 1024 gives 100, held at 99. A total of 0 or less leaves progress as it was.
                progress = (int) Math.min(99, downloaded * 100 / total);
            }
        });
        progressHandler.post(new DownloadProgressTask(this));
        currentRequest.startDownload(new DownloadListener() {
            @Override
            public void onDownloadComplete() {
                if (issue != currentIssue) {
                    return;
                }
                // The archive is complete, so progress reaches 100 before unpacking starts on the
                // unpacker thread.
                progress = 100;
                EventBus.getDefault().post(new IntHolderC(issue.issueId));
                unpacker.execute(() -> unpack(issue, new File(directory, archiveName)));
            }

            @Override
            public void onError(ANError anError) {
                if (issue == currentIssue) {
                    fail(issue);
                }
            }
        });
    }

    private void unpack(final Issue issue, File archive) {
        boolean unpacked;
        try {
            unzip(archive, new File(archive.getParent()));
            unpacked = true;
        } catch (IOException e) {
            unpacked = false;
        }
        // The archive is deleted whether or not unpacking worked; only the unpacked content is
        // kept.
        archive.delete();
        final boolean done = unpacked;
        progressHandler.post(() -> {
            // A stop during unpacking makes currentIssue differ from this issue, so the result is
            // dropped.
            if (issue != currentIssue) {
                return;
            }
            if (!done) {
                fail(issue);
                return;
            }
            try {
                PurchasePreferences.getInstance().savePurchase(issue.issueId, issue.toJson());
            } catch (JSONException e) {
                // A size the JSON cannot hold leaves the issue out of the library; its files stay.
            }
            // The issue leaves startIds only after it is saved, so a new request for it during
            // unpacking is still refused as a duplicate.
            startIds.delete(issue.issueId);
            // currentTask is told before finishCurrent sets it to null.
            currentTask.onDownloadComplete();
            finishCurrent();
            stopWhenIdle();
        });
    }

    /** Unpacks every entry of archive under directory; an entry naming a path outside it fails. */
    static void unzip(File archive, File directory) throws IOException {
        // The trailing separator makes the prefix exact: with root /a/42/, a target /a/421/x is
        // refused even though /a/421 starts with /a/42.
        String root = directory.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(archive))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // An entry named ../x resolves above directory and throws, which makes unpack mark
                // the issue as failed.
                File target = new File(directory, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    throw new IOException("Entry outside the issue directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int read;
                    // read returns -1 at the end of the current entry, which ends this copy loop.
                    while ((read = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }

    /**
     * Deletes the issue's files and tells its notifier before finishCurrent clears currentTask and
     * starts the next issue.
     */
    private void fail(Issue issue) {
        startIds.delete(issue.issueId);
        FileStorage.getInstance().delete(issue.issueId);
        currentTask.onDownloadFailed();
        finishCurrent();
        stopWhenIdle();
    }

    private void finishCurrent() {
        currentIssue = null;
        currentTask = null;
        currentRequest = null;
        startNext();
    }

    private void stopWhenIdle() {
        if (currentIssue == null && pending.isEmpty()) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        // shutdownNow drops unpacks that have not started yet and interrupts the thread of the
        // running one.
        unpacker.shutdownNow();
        super.onDestroy();
    }
}
