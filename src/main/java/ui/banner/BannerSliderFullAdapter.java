/*
 * Backs a ViewPager with one inflated banner page per list entry. Each page shows the banner
 * image, with a placeholder while it loads, and carries a ClickHandler built with the adapter and
 * its position. The page itself is the key the pager keeps for that position.
 */
package ui.banner;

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
 * One full-width page per banner. A tap on a page hands the banner on to listener.
 */
public final class BannerSliderFullAdapter extends PagerAdapter {
    public final ArrayList<BannerItem> banners;
    public final OnLinkClickListener listener;

    public interface OnLinkClickListener {
        void onItemClick(String link);
    }

    public BannerSliderFullAdapter(ArrayList<BannerItem> banners, Context context, OnLinkClickListener listener) {
        Intrinsics.checkNotNullParameter(banners, "banners");
        this.banners = banners;
        this.listener = listener;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view as the key, so identity is enough here.
        return view == object;
    }

    @Override
    public final int getCount() {
        // The count follows the list as passed in; the adapter keeps the caller's list rather than
        // a copy.
        return this.banners.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        BannerSliderBinding binding = BannerSliderBinding.inflate(LayoutInflater.from(container.getContext()), container);
        ImageLoader.load(binding.bannerView, this.banners.get(position).image, R.drawable.placeholder_banner, false, 28);
        binding.rootView.setOnClickListener(new ClickHandler(this, position, 4));
        container.addView(binding.rootView);
        return binding.rootView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // object is the root view that instantiateItem returned, so it can be removed directly.
        container.removeView((View) object);
    }
}
