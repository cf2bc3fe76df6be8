/*
 * Shows a list of campaigns in a RecyclerView, one row per Campaign with name, old and new price,
 * cover image and two buttons. onCreateViewHolder inflates the row layout and bundles its child
 * views into a CampaignBinding held by a CampaignViewHolder. onBindViewHolder fills those views
 * from the item at that position and attaches a CampaignClickListener to each button. At tap time
 * those listeners read this adapter's listener field, so taps reach CampaignActionListener with
 * the campaign's plan id and id.
 */
package app.campaign;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import app.campaign3.Campaign;
import app.ui.binding.CampaignBinding;
import images.ImageLoader;
import util.JsonUtils;
import views.ViewFinder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CampaignAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, stored as passed in and not copied; getItemCount and onBindViewHolder read it
     * directly, so a RecyclerView position indexes straight into it.
     */
    public final ArrayList<Campaign> items;
    /**
     * Receives buy and detail taps; CampaignClickListener reads it when a button is tapped, not
     * when the row is bound.
     */
    public final CampaignActionListener listener;

    public final class CampaignViewHolder extends RecyclerView.ViewHolder {

        public final CampaignBinding binding;

        public CampaignViewHolder(CampaignBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * Callback for the two row buttons; both methods get the campaign's planId first, then its id.
     */
    public interface CampaignActionListener {
        void onBuyClick(String planId, String campaignId);

        void onDetailClick(String planId, String campaignId);
    }

    /**
     * A null list throws here at once; the listener is stored without a check.
     */
    public CampaignAdapter(ArrayList<Campaign> items, CampaignEventSender listener) {
        Intrinsics.checkNotNullParameter(items, "campaignList");
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {
        View view = JsonUtils.inflate(parent, "parent", R.layout.adapter_campaign, parent, false);
        // id always holds the view being looked up, so if a lookup below returns null the
        // exception names the first missing view; e.g. with both buttons found but no image view,
        // id is still mImageView when the throw is reached.
        int id = R.id.mButtonBuy;
        Button buyButton = (Button) ViewFinder.findChildViewById(R.id.mButtonBuy, view);
        if (buyButton != null) {
            id = R.id.mButtonDetail;
            Button detailButton = (Button) ViewFinder.findChildViewById(R.id.mButtonDetail, view);
            if (detailButton != null) {
                id = R.id.mImageView;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.mImageView, view);
                if (imageView != null) {
                    id = R.id.mTextViewName;
                    TextView nameView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewName, view);
                    if (nameView != null) {
                        id = R.id.mTextViewNewPrice;
                        TextView newPriceView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewNewPrice, view);
                        if (newPriceView != null) {
                            id = R.id.mTextViewOldPrice;
                            TextView oldPriceView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewOldPrice, view);
                            if (oldPriceView != null) {
                                // The inflated root is cast to LinearLayout, so the layout's root
                                // must be one or this throws ClassCastException.
                                CampaignBinding binding = new CampaignBinding((LinearLayout) view, buyButton,
                                        detailButton, imageView, nameView, newPriceView, oldPriceView);
                                return new CampaignViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; the resource name of the failed id goes
        // into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CampaignViewHolder holder = (CampaignViewHolder) viewHolder;

        // position comes from RecyclerView and must lie within items; the check throws if the
        // stored element is null.
        Object obj = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "campaignList[position]");
        Campaign campaign = (Campaign) obj;

        CampaignBinding binding = holder.binding;
        TextView nameView = binding.nameView;
        String name = campaign.name;
        nameView.setText(name);
        String oldPrice = campaign.oldPrice;
        TextView oldPriceView = binding.oldPriceView;
        oldPriceView.setText(oldPrice);
        // strike through the old price
        oldPriceView.setPaintFlags(oldPriceView.getPaintFlags() | 16);

        String newPrice = campaign.newPrice;
        binding
                .newPriceView.setText(newPrice);
        ImageView imageView = binding.imageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "view.mImageView");
        // Rows are recycled, so each bind sets every view again rather than relying on what the
        // previous item left there.
        ImageLoader.loadImage(imageView, campaign.coverUrl);
        // Each bind makes new listeners that capture this row's campaign and replace those from
        // the item the recycled row showed before; action 0 means buy and 1 means detail.
        binding.buyButton.setOnClickListener(new CampaignClickListener(this, campaign, 0));
        binding.detailButton.setOnClickListener(new CampaignClickListener(this, campaign, 1));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
