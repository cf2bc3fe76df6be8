/*
 * Forwards a tap on a campaign row button to the adapter's CampaignActionListener, choosing buy or
 * detail by the action code fixed at construction and passing along the campaign's planId and id.
 */
package app.campaign;

import android.view.View;

import app.campaign.CampaignAdapter.CampaignActionListener;
import app.campaign3.Campaign;

import kotlin.jvm.internal.Intrinsics;

public final class CampaignClickListener implements View.OnClickListener {

    /**
     * 0 selects onBuyClick; any other value, such as the 1 that CampaignAdapter uses, selects
     * onDetailClick.
     */
    public final int action;

    public final CampaignAdapter adapter;
    public final Campaign campaign;

    public CampaignClickListener(CampaignAdapter adapter, Campaign campaign, int i) {
        action = i;
        this.adapter = adapter;
        this.campaign = campaign;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        Campaign campaign = this.campaign;
        CampaignAdapter adapter = this.adapter;
        // Both branches null-check adapter and campaign before reading them, so a listener built
        // with nulls fails only when tapped.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(campaign, "$campaign");
                String planId = campaign.planId;
                String campaignId = campaign.id;
                CampaignActionListener listener = adapter.listener;
                listener.onBuyClick(planId, campaignId);
                return;
            default:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(campaign, "$campaign");
                String detailPlanId = campaign.planId;
                String detailCampaignId = campaign.id;
                CampaignActionListener detailListener = adapter.listener;
                detailListener.onDetailClick(detailPlanId, detailCampaignId);
                return;
        }
    }
}
