/*
 * Holds a required list of Campaign objects, stored by reference and not copied, so later changes
 * to the list show through.
 */
package app.campaign3;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CampaignList {
    public final ArrayList<Campaign> campaigns;

    public CampaignList(ArrayList<Campaign> mCampaignList) {
        Intrinsics.checkNotNullParameter(mCampaignList, "mCampaignList");
        this.campaigns = mCampaignList;
    }
}
