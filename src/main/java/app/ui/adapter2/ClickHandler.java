/*
 * Single click listener shared by several adapters. It carries a target object, a bound position
 * and a kind, and onClick casts the target according to kind and forwards the click. Kinds 0, 1
 * and 2 and any value outside 0 to 5 pass the position to a listener and skip a null target. Kinds
 * 3 to 5 expect the adapter itself and call its listener field.
 */
package app.ui.adapter2;

import android.view.View;

import app.feed4.FeedSliderAdapter;
import ui.banner.BannerSliderFullAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.evrelia.ui.MagazinesToFollowAdapter;
import app.banner.ui.BannerSliderAdapter;
import app.subscription3.SubscriptionPlanAdapter;

public final class ClickHandler implements View.OnClickListener {
    public final int position;
    public final Object target;
    public final int kind;

    // kind selects which adapter's listener receives the click
    @Override
    public void onClick(View v) {
        // A target whose type does not match its kind fails with ClassCastException at the cast.
        switch (this.kind) {
            // Kind 0 is what this package's CategoryAdapter passes along with its listener.
            case 0:
                CategoryAdapter.OnCategoryClickListener listener = (CategoryAdapter.OnCategoryClickListener) this.target;
                if (listener != null) {
                    listener.onCategoryClick(this.position);
                }
                break;
            case 1:
                MagazinesToFollowAdapter.ItemClickListener listener1 = (MagazinesToFollowAdapter.ItemClickListener) this.target;
                int tmp1 = MagazinesToFollowAdapter.ViewHolder.VIEW_TYPE;
                if (listener1 != null) {
                    listener1.onItemClick(this.position);
                }
                break;
            // Kind 2 serves the CategoryAdapter in app.ui.adapter, a different class with the same
            // name.
            case 2:
                app.ui.adapter.CategoryAdapter.OnCategoryClickListener listener2 = (app.ui.adapter.CategoryAdapter.OnCategoryClickListener) this.target;
                if (listener2 != null) {
                    listener2.onCategoryClick(this.position);
                }
                break;
            // Kinds 3 to 5 fail on a null adapter rather than skipping the click.
            case 3: {
                BannerSliderAdapter adapter = (BannerSliderAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Forwards the position, unlike kinds 4 and 5.
                adapter.listener.onItemClick(this.position);
                break;
            }
            case 4:{
            BannerSliderFullAdapter adapter = (BannerSliderFullAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
            // Passes the banner link, not the position. The position must still be inside banners
            // when the click arrives, or get throws.
            String response = adapter.banners.get(this.position).deepLink;
            ((BannerSliderFullAdapter) this.target).listener.onItemClick(response);
            break;}
            case 5:{
            FeedSliderAdapter adapter = (FeedSliderAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
            // Sends the feed's link rather than the position.
            String response = adapter.feeds.get(this.position).deepLink;
            ((FeedSliderAdapter) this.target).listener.onLinkClick(response);
            break;}
            // Every kind other than 0 to 5 lands here and is treated as a subscription plan click.
            default:
                SubscriptionPlanAdapter.OnPlanClickListener listener3 = (SubscriptionPlanAdapter.OnPlanClickListener) this.target;
                int tmp3 = SubscriptionPlanAdapter.PlanViewHolder.viewType;
                if (listener3 != null) {
                    listener3.onPlanClick(this.position);
                }
                break;
        }
    }

    /**
     * Argument order is target, position, kind; CategoryAdapter calls it as (listener, position,
     * 0).
     */
    public ClickHandler(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }
}
