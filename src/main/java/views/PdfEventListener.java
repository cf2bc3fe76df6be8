/*
 * Writes the viewer's failure and its stack trace to the error log; nothing is retried and nothing
 * is shown to the user.
 */
package views;

import android.util.Log;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

/**
 * Error listener of a reader's PDF page: a file that can't be opened leaves the page empty and
 * is logged.
 */
public final class PdfEventListener implements OnErrorListener {

    @Override
    public void onError(Throwable t) {
        Log.e("PdfEventListener", "PDF page could not be loaded", t);
    }
}
