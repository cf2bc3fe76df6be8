package app.campaign2;

import ek.Intrinsics;

public final class PlanCampaign {
  public final String planId;

  public final String campaignId;

  /**
   * Both ids go through Intrinsics.f before being stored in final fields.
   */
  public PlanCampaign(String planId, String campaignId) {
    Intrinsics.f(
        planId, "planId");
    Intrinsics.f(
        campaignId, "campaignId");
    this.planId = planId;
    this.campaignId = campaignId;
  }
}
