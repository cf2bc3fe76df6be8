/*
 * Download listener for a downloaded reader page. On completion it hides the loading layout and
 * hands the page position, link and fit value to the fragment's page loader; on error it reports a
 * failed load.
 */
package app.locked.reader;

import kotlin.jvm.internal.Intrinsics;

import listeners.PageLoadListener;
import app.ui.binding.PdfViewerBinding;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;

public final class WebPageLoadCallback implements DownloadListener {
    public final DownloadedPageFragment fragment;
    public final String link;

    public WebPageLoadCallback(DownloadedPageFragment downloadedPageFragment, String link) {
        this.fragment = downloadedPageFragment;
        this.link = link;
    }

    @Override // p3.a_2
    public void onDownloadComplete() {
        DownloadedPageFragment downloadedPageFragment = this.fragment;
        PdfViewerBinding pdfViewerBinding = downloadedPageFragment.binding;
        // The fragment's view binding must still exist; a null binding throws NullPointerException
        // here.
        Intrinsics.checkNotNull(pdfViewerBinding);
        // 8 is View.GONE.
        pdfViewerBinding.loadingLayout.setVisibility(8);
        PageLoadListener pageLoader = downloadedPageFragment.pageLoader;
        if (pageLoader != null) {
            pageLoader.onPdfDownloaded(downloadedPageFragment.position, this.link, downloadedPageFragment.fit);
        } else {
            // pageLoader is a lateinit property; this branch means it was never set.
            Intrinsics.throwUninitializedPropertyAccessException("onPageLoader");
            throw null;
        }
    }

    @Override // p3.a_2
    public void onError(ANError anError) {
        this.fragment.pageLoader.onLoadFailed();
    }
}
