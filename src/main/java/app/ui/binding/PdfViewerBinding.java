/*
 * Inflates the fragment_pdf layout and checks through ViewFinder that its loading overlay and PDF
 * view both exist before returning a binding. The first missing view stops the checks and throws
 * NullPointerException with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.belrinor.R;

import views.ViewFinder;

public final class PdfViewerBinding {
  public final FrameLayout rootView;

  public final FrameLayout pdfContainer;

  public final FrameLayout loadingLayout;

  public PdfViewerBinding(FrameLayout rootView, FrameLayout pdfContainer,
      FrameLayout loadingLayout) {
    this.rootView = rootView;
    this.pdfContainer = pdfContainer;
    this.loadingLayout = loadingLayout;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with attachToParent false, so the inflated layout is returned without being added to
   * parent.
   */
  public static PdfViewerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static PdfViewerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true and parent is non-null, LayoutInflater returns parent itself, so
    // the cast and lookups below then run against parent.
    View rootView = inflater.inflate(R.layout.fragment_pdf, parent, attachToParent);
    // The cast comes before any lookup, so a root of another type fails with ClassCastException
    // before a missing view can be reported.
    FrameLayout rootViewCasted = (FrameLayout) rootView;
    int id;
    missingId: {
      // The loading overlay is checked before the PDF view, so when both are absent the message
      // names mLoading.
      FrameLayout loadingLayout = ViewFinder.findRequiredView(R.id.mLoading, rootView);
      if (loadingLayout == null) {
        id = R.id.mLoading;
        break missingId;
      }
      PDFView pdfView = ViewFinder.findRequiredView(R.id.mPDFView, rootView);
      if (pdfView == null) {
        id = R.id.mPDFView;
        break missingId;
      }
      return new PdfViewerBinding(rootViewCasted, rootViewCasted, loadingLayout);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
