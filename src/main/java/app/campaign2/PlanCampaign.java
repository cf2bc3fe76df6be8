/*
 * Immutable pair of a plan id and a campaign id; the constructor rejects null for either before
 * storing them.
 */
package app.campaign2;

import kotlin.jvm.internal.Intrinsics;

public final class PlanCampaign {
  public final String planId;

  public final String campaignId;

  public PlanCampaign(String planId, String campaignId) {
    Intrinsics.checkNotNullParameter(
        planId, "planId");
    Intrinsics.checkNotNullParameter(
        campaignId, "campaignId");
    this.planId = planId;
    this.campaignId = campaignId;
  }
}
