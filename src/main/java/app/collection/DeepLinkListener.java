package app.collection;

import app.banner.model.BannerInfo;
import app.category.ui.CategoryAdapter;
import kotlin.Unit;
import app.link.DeepLink;
import bus.MessageBus;

/**
 * Category taps are ignored; only deep links do anything.
 */
public final class DeepLinkListener implements CategoryAdapter.Listener {
    @Override // app.category.ui.CategoryAdapter.Listener
    public final Empty onCategoryClick(BannerInfo category, int position) {
        return Unit.INSTANCE;
    }

    @Override // app.category.ui.CategoryAdapter.Listener
    public final Empty onDeepLink(String deepLink) {
        // Posts the link as a DeepLink event on the default bus, so a registered subscriber acts
        // on it.
        MessageBus.getDefault().post(new DeepLink(deepLink));
        return Unit.INSTANCE;
    }
}
