/*
 * Implements CampaignActionListener by posting to the default EventBus: a CampaignRef for detail
 * taps and a PlanCampaign for buy taps, each built from planId, then campaignId.
 */
package app.campaign;

import app.campaign.CampaignAdapter.CampaignActionListener;
import app.campaign2.CampaignRef;
import app.campaign2.PlanCampaign;
import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns adapter callbacks into EventBus posts that other components subscribe to.
 */
public final class CampaignEventSender implements CampaignActionListener {
    @Override
    public final void onDetailClick(String planId, String campaignId) {
        Intrinsics.checkNotNullParameter(planId, "planId");
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        // A null id throws before anything is posted, so events are only built from non-null ids.
        EventBus.getDefault().post(new CampaignRef(planId, campaignId));
    }

    @Override
    public final void onBuyClick(String planId, String campaignId) {
        Intrinsics.checkNotNullParameter(planId, "planId");
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        EventBus.getDefault().post(new PlanCampaign(planId, campaignId));
    }
}
