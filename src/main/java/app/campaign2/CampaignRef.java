/*
 * Holds a campaign id; both arguments must be non-null, but only campaignId is kept.
 */
package app.campaign2;

import kotlin.jvm.internal.Intrinsics;

public final class CampaignRef {
  public final String campaignId;

  public CampaignRef(String planId, String campaignId) {
    Intrinsics.checkNotNullParameter(
        planId, "planId");
    Intrinsics.checkNotNullParameter(
        campaignId, "campaignId");
    this.campaignId = campaignId;
  }
}
