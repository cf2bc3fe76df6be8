/*
 * Receives navigation events from the publication web view client and acts on them through the
 * owning HtmlLockedFragment. Load start shows the fragment's second frame layout, and load finish
 * hides it again and reports the page position and view to the fragment's page loader, which also
 * hears of load errors. App links go to DeepLinkRouter, page jumps are posted on the default
 * EventBus, and plain URLs open in WebViewActivity. Callbacks that touch binding need the
 * fragment's view to exist, and those that touch pageLoader need it to have been set.
 */
package app.locked.reader;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belrinor.R;
import com.belrinor.about.WebViewActivity;
import com.belrinor.v2.lockedPublication.views.ExtendedWebView;

import kotlin.jvm.internal.Intrinsics;

import app.deeplink.DeepLinkRouter;
import app.events.EventMessage;
import listeners.PageLoadListener;
import app.publication.web.PublicationWebViewClient;
import app.ui.binding.LockedWebFramesBinding;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;

public final class WebViewBridge implements PublicationWebViewClient.WebNavigationListener {
    public final HtmlLockedFragment owner;

    public WebViewBridge(HtmlLockedFragment htmlLockedFragment) {
        this.owner = htmlLockedFragment;
    }

    @Override // app.publication.web.PublicationWebViewClient.WebNavigationListener
    public Unit onAppLinkClicked(String link) {
        Context context = this.owner.getContext();
        // A detached fragment has no context, so the link is dropped silently, as is a null link.
        if (context != null && link != null) {
            new DeepLinkRouter(context, link).route();
        }
        return Unit.INSTANCE;
    }

    @Override // app.publication.web.PublicationWebViewClient.WebNavigationListener
    public Unit onLoadError() {
        PageLoadListener pageLoader = this.owner.pageLoader;
        if (pageLoader != null) {
            pageLoader.onLoadFailed();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onPageLoader");
        throw null;
    }

    @Override // app.publication.web.PublicationWebViewClient.WebNavigationListener
    public Unit onLoadFinished(ExtendedWebView view) {
        HtmlLockedFragment fragment = this.owner;
        LockedWebFramesBinding lockedWebFramesBinding = fragment.binding;
        // binding must still be present; checkNotNull throws NullPointerException once the view is
        // gone.
        Intrinsics.checkNotNull(lockedWebFramesBinding);
        // 8 is View.GONE; onLoadStarted sets the same layout back to 0, View.VISIBLE.
        lockedWebFramesBinding.secondFrameLayout.setVisibility(8);
        PageLoadListener pageLoader = fragment.pageLoader;
        if (pageLoader != null) {
            pageLoader.onWebViewLoaded(fragment.position, view);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onPageLoader");
        throw null;
    }

    @Override // app.publication.web.PublicationWebViewClient.WebNavigationListener
    public Unit onLoadStarted() {
        LockedWebFramesBinding lockedWebFramesBinding = this.owner.binding;
        Intrinsics.checkNotNull(lockedWebFramesBinding);
        lockedWebFramesBinding.secondFrameLayout.setVisibility(0);
        return Unit.INSTANCE;
    }

    @Override // app.publication.web.PublicationWebViewClient.WebNavigationListener
    public Unit onMoveToPage(String page) {
        // pages arrive one-based; "0" and null both map to the first page
        int pageIndex = !Intrinsics.areEqual(page, "0") && page != null ? Integer.parseInt(page) - 1 : 0;
        // For page "5" the posted index is 4; a non-numeric page makes Integer.parseInt throw
        // NumberFormatException before anything is posted.
        EventBus.getDefault().post(new EventMessage(2, pageIndex, false));
        return Unit.INSTANCE;
    }

    @Override // app.publication.web.PublicationWebViewClient.WebNavigationListener
    public Unit onOpenUrl(String url) {
        Fragment fragment = this.owner;
        if (url == null) {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.invalid_deep_link), 0).show();
        } else {
            Intent intent = new Intent(fragment.getContext(), WebViewActivity.class);
            // The URL reaches WebViewActivity as a string extra whose key comes from the link_key
            // resource.
            intent.putExtra(fragment.getString(R.string.link_key), url);
            fragment.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
