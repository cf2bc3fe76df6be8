/*
 * Bridges the PDF viewer's load-complete callback to the reader's PageLoadListener, carrying the
 * page position fixed when the listener was created.
 */
package pdf;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import listeners.PageLoadListener;

/**
 * Load listener of a locked reader's PDF page: once the document is loaded, the reader is told
 * that the page at position is loaded, with no web view (a PDF page counts as read at once).
 */
public final class PdfCallbacks implements OnLoadCompleteListener {
    public final PageLoadListener listener;
    public final int position;

    public PdfCallbacks(PageLoadListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void loadComplete(int nbPages) {
        // nbPages is ignored; the null view is what tells the reader this page is a PDF rather
        // than a web page.
        listener.onWebViewLoaded(position, null);
    }
}
