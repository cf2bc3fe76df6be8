package app.campaign3;

import ek.Intrinsics;

import java.util.ArrayList;

public final class CampaignList {
    public final ArrayList<Campaign> campaigns;

    public CampaignList(ArrayList<Campaign> mCampaignList) {
        Intrinsics.f(mCampaignList, "mCampaignList");
        this.campaigns = mCampaignList;
    }
}
