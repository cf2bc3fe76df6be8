/*
 * Turns a category chosen in CategoryListAdapter into a DeepLink event on the default EventBus,
 * leaving navigation to whichever subscriber handles DeepLink.
 */
package search;

import kotlin.jvm.internal.Intrinsics;

import app.link.DeepLink;

import app.search.adapter.CategoryListAdapter;

public final class DeeplinkListener implements CategoryListAdapter.OnCategorySelectedListener {
    public DeeplinkListener() {
    }

    @Override // app.search.adapter.CategoryListAdapter.OnCategorySelectedListener
    public final void onCategorySelected(String deeplink) {
        // A null deeplink throws before anything is posted.
        Intrinsics.checkNotNullParameter(deeplink, "deeplink");
        org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
        Object object = new DeepLink(deeplink);
        eventBus.post(object);
    }
}
