/*
 * Feeds a ViewPager from a list of banners. Each page is inflated on demand, its image is loaded
 * and a click handler is bound to its position. Its root view is added to the container and
 * returned as the page's key. destroyItem later removes that same view, and isViewFromObject
 * matches page and key by identity.
 */
package app.banner.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.banners.BannerItem;
import app.ui.adapter2.ClickHandler;
import app.ui.binding.BannerSliderBinding;

import com.belrinor.R;

import images.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * One page per banner of the banner slider row. A tap on a page goes to listener with the page's
 * position; the listener turns to that page or opens its link.
 */
public final class BannerSliderAdapter extends PagerAdapter {
    public final ArrayList<BannerItem> banners;
    public final BannerSelectListener listener;

    public interface BannerSelectListener {
        void onItemClick(int position);
    }

    public BannerSliderAdapter(ArrayList<BannerItem> banners, Context context, BannerSelectListener listener) {
        // A null list fails here, at construction, rather than when the pager first asks for a
        // count.
        Intrinsics.checkNotNullParameter(banners, "banners");
        this.banners = banners;
        this.listener = listener;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final int getCount() {
        // The count is read from the live list, so added banners need notifyDataSetChanged before
        // the pager shows them.
        return this.banners.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        BannerSliderBinding binding = BannerSliderBinding.inflate(LayoutInflater.from(container.getContext()), container);
        ImageLoader.load(binding.bannerView, this.banners.get(position).image, R.drawable.placeholder_banner, false, 28);
        // position is fixed when the page is built, so the handler reports the page it was created
        // for.
        binding.rootView.setOnClickListener(new ClickHandler(this, position, 3));
        container.addView(binding.rootView);
        return binding.rootView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
