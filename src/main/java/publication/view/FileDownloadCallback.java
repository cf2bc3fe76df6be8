/*
 * Finishes one PDF page download. On success it hides the fragment's loading frame and asks the
 * reader host to show the saved file at the page's position. On failure it asks the host to show
 * its no-internet state.
 */
package publication.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.belrinor.R;

import reader.PageLoader;

/**
 * Callback for one PDF page download of a FilePageFragment; link is the stored page handed to the
 * reader host once the file is saved.
 */
public final class FileDownloadCallback implements DownloadListener {
    public final Fragment fragment;
    public final String link;

    public FileDownloadCallback(Fragment fragment, String link) {
        this.fragment = fragment;
        this.link = link;
    }

    @Override
    public void onDownloadComplete() {
        // A fragment that is no longer added can't resolve the key strings below, because the
        // getString calls would throw, so a late download is dropped here.
        if (!fragment.isAdded()) return;
        View view = fragment.getView();
        if (view != null) {
            view.findViewById(R.id.mLoading).setVisibility(View.GONE);
        }
        // The host is the PageLoader the fragment took in onAttach; position and fit come from the
        // same arguments the fragment read.
        Bundle arguments = fragment.getArguments();
        // Missing arguments or missing keys give position 1 and fit false.
        int position = arguments != null ? arguments.getInt(fragment.getString(R.string.position_key), 1) : 1;
        boolean fit = arguments != null && arguments.getBoolean(fragment.getString(R.string.fit_key), false);
        // A page that left the pager before its file arrived has no host any more.
        if (fragment.getContext() instanceof PageLoader) {
            ((PageLoader) fragment.getContext()).loadPdfPage(position, link, fit);
        }
    }

    @Override
    public void onError(ANError anError) {
        // A detached fragment's null context fails the instanceof test, so the error is then
        // dropped.
        if (fragment.getContext() instanceof PageLoader) {
            ((PageLoader) fragment.getContext()).showNoInternet();
        }
    }
}
