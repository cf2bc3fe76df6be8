/*
 * Holds a campaign-list row as a BaseIssueViewHolder of CampaignList, keeping its
 * ConstraintListBinding; the root given to the superclass is also null-checked here.
 */
package app.campaign;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.campaign3.Campaign;
import app.campaign3.CampaignList;
import app.feed.adapter.BaseIssueViewHolder;
import app.ui.binding.ConstraintListBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PlanViewHolder extends BaseIssueViewHolder<CampaignList> {

    public final ConstraintListBinding view;
    public CampaignAdapter adapter;

    public PlanViewHolder(ConstraintListBinding binding) {
        super(binding.root);
        ConstraintLayout root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "view.root");
        this.view = binding;
        ArrayList<Campaign> campaignList = new ArrayList<>();
    }
}
