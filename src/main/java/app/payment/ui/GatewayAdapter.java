/*
 * Feeds a RecyclerView one row per PaymentOption. onCreateViewHolder inflates the row layout,
 * checks that its icon and name views are present and wraps them in an IconTextItemBinding held by
 * GatewayViewHolder. onBindViewHolder sets the title, loads the image and attaches a ClickHandler
 * that receives the option, the binding and the GatewayListener. Unlike CategoryAdapter, rows keep
 * the layout params from inflation.
 */
package app.payment.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import images.ImageLoader;
import util.JsonUtils;
import app.model.payment.PaymentOption;
import app.ui.adapter.ClickHandler;
import app.ui.binding.IconTextItemBinding;

import com.belrinor.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.Unit;

///////////////////////////////////////////////////////////////////////////
// GatewayAdapter
///////////////////////////////////////////////////////////////////////////
public final class GatewayAdapter extends RecyclerView.Adapter {

    /**
     * Declared as the interface, but the constructor accepts only GatewayActions, so this is a
     * GatewayActions or null.
     */
    public final GatewayListener listener;
    /**
     * Kept as given, not copied. The raw ArrayList argument must hold only PaymentOption, or the
     * cast in onBindViewHolder fails.
     */
    public final ArrayList<PaymentOption> gateways;

    public GatewayAdapter(ArrayList gateways, GatewayActions listener) {
        super();
        Intrinsics.checkNotNullParameter(gateways, "gateways");
        this.gateways = gateways;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.gateways.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns GatewayViewHolder or throws.
        GatewayViewHolder viewHolder = (GatewayViewHolder)holder;
        Object obj = this.gateways.get(position);
        Intrinsics.checkNotNullExpressionValue(obj,"gateways[position]");
        PaymentOption paymentOption = (PaymentOption)obj;
        IconTextItemBinding binding = viewHolder.binding;
        binding.labelView.setText(paymentOption.title);
        ImageView iconView = binding.iconView;
        Intrinsics.checkNotNullExpressionValue(iconView, "mImageView");
        ImageLoader.load(iconView, paymentOption.image);
        // A new ClickHandler on each bind replaces the one left by the view's previous row.
        binding.rootLayout.setOnClickListener(new ClickHandler(paymentOption, binding, this.listener, 6));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType){
        View view = JsonUtils.inflate(parent, "parent", R.layout.adapter_payment_gateway_group, parent, false);
        // viewId tracks the view being checked, so the exception names the first one whose lookup
        // returned null: mImageView before mTextViewName.
        int viewId = R.id.mImageView;
        ImageView mImageView = (ImageView)views.ViewFinder.z(R.id.mImageView, view);
        if (mImageView != null) {
            viewId = R.id.mTextViewName;
            TextView mTextViewName = (TextView)views.ViewFinder.z(R.id.mTextViewName, view);
            if (mTextViewName != null) {
                // The inflated root must be a LinearLayout, or this cast throws
                // ClassCastException.
                IconTextItemBinding binding = new IconTextItemBinding((LinearLayout)view, mImageView, mTextViewName);
                return new GatewayViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    ///////////////////////////////////////////////////////////////////////////
    // GatewayListener
    ///////////////////////////////////////////////////////////////////////////
    public interface GatewayListener {

        /**
         * The parameters are the gateway and then the option, as GatewayActions names them.
         */
        Unit onOptionSelected(String str,
                String str2);

        Unit onDetailsRequested() ;

        Unit onOptionConfirmed(String str,
                String str2);
    }

    ///////////////////////////////////////////////////////////////////////////
    // GatewayViewHolder
    ///////////////////////////////////////////////////////////////////////////
    public static final class GatewayViewHolder extends RecyclerView.ViewHolder {

        /**
         * Always 0; with no getItemViewType override, every row shares one view type.
         */
        public static final int viewType = 0;
        public final IconTextItemBinding binding;

        public GatewayViewHolder(IconTextItemBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }
    }

}
