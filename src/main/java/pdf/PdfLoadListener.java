/*
 * Reports a PDF page as shown once the viewer has opened its file. It is built with the reader
 * host and the page's position, passes that position on, and ignores the page count the viewer
 * gives.
 */
package pdf;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import reader.PageLoader;

/**
 * Load listener of a reader's PDF page: once the document is loaded, the reader is told that the
 * page at position is on screen, with no web view (a PDF page has nothing to scroll, so it counts
 * as read at once).
 */
public final class PdfLoadListener implements OnLoadCompleteListener {
    public final PageLoader loader;
    public final int position;

    public PdfLoadListener(PageLoader loader, int position) {
        this.loader = loader;
        this.position = position;
    }

    @Override
    public void loadComplete(int nbPages) {
        loader.onPageSelected(position, null);
    }
}
