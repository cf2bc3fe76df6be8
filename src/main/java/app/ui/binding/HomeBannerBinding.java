/*
 * Holds a banner frame with its height-wrapping view pager and worm dots indicator; the root is
 * reachable both as a field and through getRoot.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.belrinor.main.views.HeightWrappingViewPager;

public final class HomeBannerBinding {

    public final FrameLayout root;

    public final HeightWrappingViewPager mViewPager;

    public final WormDotsIndicator wormDotsIndicator;

    public HomeBannerBinding(
            FrameLayout root,
            HeightWrappingViewPager viewPager,
            WormDotsIndicator dotsIndicator
    ) {
        this.root = root;
        this.mViewPager = viewPager;
        this.wormDotsIndicator = dotsIndicator;
    }

    public FrameLayout getRoot() {
        return root;
    }
}
