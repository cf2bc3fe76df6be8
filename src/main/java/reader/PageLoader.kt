/*
 * Page fragments reach it by casting their context. PdfLoadListener and PageCallbacks report shown
 * pages, FileDownloadCallback hands over saved PDF files, and load failures go to showNoInternet.
 */
package reader

import com.belrinor.v2.publication.views.ExtendedWebView

/**
 * The reader activity that hosts the page fragments (PublicationActivity, NewsFeedActivity).
 */
interface PageLoader {
    /**
     * A web page has loaded at position; view is its web view, or null when there is none.
     */
    fun onPageSelected(position: Int, view: ExtendedWebView?)

    /**
     * The PDF page at position has been saved to filepath and can be shown.
     */
    fun loadPdfPage(position: Int, filepath: String, is_portrait_mode: Boolean)

    fun showNoInternet()
}
