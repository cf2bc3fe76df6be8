package app.campaign2;

import ek.Intrinsics;

public final class CampaignRef {
  public final String campaignId;

  /**
   * planId goes through Intrinsics.f but is not stored; only campaignId is kept.
   */
  public CampaignRef(String planId, String campaignId) {
    Intrinsics.f(
        planId, "planId");
    Intrinsics.f(
        campaignId, "campaignId");
    this.campaignId = campaignId;
  }
}
