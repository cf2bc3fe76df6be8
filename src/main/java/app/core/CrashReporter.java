/*
 * Installs a process-wide default handler. It writes each uncaught exception to the log and to an
 * append-only file, then passes it to whatever default handler was set before.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Records uncaught exceptions: each one is logged and appended to crash.log in the app's files
 * directory, then handed on to the handler that was installed before.
 */
public final class CrashReporter {
    public static final String FILE_NAME = "crash.log";

    private CrashReporter() {
    }

    public static void initialize(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        // Captured before installing, so the new handler passes on to the earlier one rather than
        // to itself; a second initialize call would therefore record each crash twice.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Log.e("CrashReporter", "Uncaught exception in " + thread.getName(), error);
            try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
                // Each entry is a millisecond timestamp and the thread name, then the stack trace.
                writer.println(System.currentTimeMillis() + " " + thread.getName());
                error.printStackTrace(writer);
            } catch (Exception ignored) {
                // The crash is still logged and handed on.
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
