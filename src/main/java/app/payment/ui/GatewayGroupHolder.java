/*
 * View holder for a payment group. It passes the binding's linearLayout to the base class as its
 * item view and keeps the whole LinearListRecyclerBinding plus a list of gateways.
 */
package app.payment.ui;

import app.feed.adapter.BaseIssueViewHolder;
import app.model.payment.PaymentGroup;
import app.model.payment.PaymentOption;
import app.ui.binding.LinearListRecyclerBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

///////////////////////////////////////////////////////////////////////////
// GatewayGroupHolder
///////////////////////////////////////////////////////////////////////////
public final class GatewayGroupHolder extends
        BaseIssueViewHolder<PaymentGroup> {

    public final LinearListRecyclerBinding view;
    /**
     * Starts as an empty list, so it can be read before any gateways are added.
     */
    public ArrayList<PaymentOption> gateways;

    public GatewayGroupHolder(LinearListRecyclerBinding binding) {
        super(binding.linearLayout);
        Intrinsics.checkNotNullExpressionValue(binding.linearLayout, "view.root");
        this.view = binding;
        this.gateways = new ArrayList<>();
        // Construction fails when the binding lacks mIncludeTextViewQpayTitle; the view is reached
        // only through the binding, not kept in a field of its own.
        Intrinsics.checkNotNullExpressionValue(binding.mIncludeTextViewQpayTitle, "view.mIncludeTextViewQpayTitle");
    }
}
