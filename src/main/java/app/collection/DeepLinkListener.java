/*
 * Receives taps from the CategoryAdapter that FavoritesFragment.loadMagazines builds. A deep link
 * is wrapped in a DeepLink event and posted on the default EventBus, and a plain item click is
 * ignored.
 */
package app.collection;

import app.banner.model.BannerInfo;
import app.category.ui.CategoryAdapter;
import kotlin.Unit;
import app.link.DeepLink;
import org.greenrobot.eventbus.EventBus;

public final class DeepLinkListener implements CategoryAdapter.CategoryListener {
    @Override // app.category.ui.CategoryAdapter.Listener
    public final Unit onCategoryClick(BannerInfo category, int position) {
        return Unit.INSTANCE;
    }

    @Override // app.category.ui.CategoryAdapter.Listener
    public final Unit onDeepLink(String deepLink) {
        EventBus.getDefault().post(new DeepLink(deepLink));
        return Unit.INSTANCE;
    }
}
