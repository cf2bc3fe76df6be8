/*
 * Supplies a ViewPager with one page per FeedSlider. instantiateItem inflates a page, fills its
 * image from cover and its text from name, and sets a click handler for that position. It then
 * adds the page to the container and returns the page view itself as the page key.
 * isViewFromObject and destroyItem both rely on that key being the view.
 */
package app.feed4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.feed5.FeedSlider;

import app.ui.adapter2.ClickHandler;

import com.belrinor.R;

import kotlin.jvm.internal.Intrinsics;
import images.ImageLoader;

import java.util.ArrayList;

/**
 * Pages come from feeds, which is stored by reference, so later changes to the list change the
 * count getCount returns.
 */
public final class FeedSliderAdapter extends PagerAdapter {
    public final ArrayList<FeedSlider> feeds;
    /**
     * Set from the LinkHandler passed to the constructor; the Context argument is not kept.
     */
    public final LinkListener listener;

    public interface LinkListener {
        void onLinkClick(String link);
    }

    public FeedSliderAdapter(ArrayList<FeedSlider> feedSliders, Context context, LinkHandler listener) {
        Intrinsics.checkNotNullParameter(feedSliders, "feedSliders");
        this.feeds = feedSliders;
        this.listener = listener;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        // True only when the key from instantiateItem is this same page view.
        return Intrinsics.areEqual(view, object);
    }

    @Override
    public final int getCount() {
        return this.feeds.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_feed_slider, container, false);
        // missingId tracks the view being looked up, so the exception below names the first one
        // the layout lacks.
        int missingId = R.id.mImageView;
        ImageView imageView = (ImageView) views.ViewFinder.z(R.id.mImageView, view);
        if (imageView != null) {
            missingId = R.id.mTextViewFeedSlide;
            TextView textView = (TextView) views.ViewFinder.z(R.id.mTextViewFeedSlide, view);
            if (textView != null) {
                FrameLayout frameLayout = (FrameLayout) view;
                ArrayList<FeedSlider> arrayList = this.feeds;
                // position must be a valid index into feeds, or get throws
                // IndexOutOfBoundsException.
                ImageLoader.load(imageView, arrayList.get(position).cover, R.drawable.placeholder_feed_slider, false, 28);
                textView.setText(arrayList.get(position).name);
                frameLayout.setOnClickListener(new ClickHandler(this, position, 5));
                // The page is added to the container here, as the pager expects of
                // instantiateItem. destroyItem later removes this same view.
                container.addView(frameLayout);
                return frameLayout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        container.removeView((View) object);
    }
}
