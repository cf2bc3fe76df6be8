/*
 * Holds a coordinator layout and an ExtendedWebView that the caller supplies; the class stores
 * them and performs no inflation or view lookup.
 */
package app.ui.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belrinor.v2.publication.views.ExtendedWebView;

public final class WebContentBinding {
  public final CoordinatorLayout coordinatorLayout;

  public final ExtendedWebView webView;

  public WebContentBinding(CoordinatorLayout rootView, AppBarToolbarBinding appBar, CoordinatorLayout coordinatorLayout,
      ExtendedWebView webView) {
    this.coordinatorLayout = coordinatorLayout;
    this.webView = webView;
  }
}
