/*
 * RecyclerView adapter that shows a list of PaymentDetails as bank rows, each with a logo, a title
 * and a click handler. onCreateViewHolder inflates the gateway row layout and builds a
 * LinearImagesTextBinding, failing fast when a required child view is missing; onBindViewHolder
 * fills that binding from the item at the position. The banks list is read by position and never
 * changed here, and the listener is kept for selection callbacks.
 */
package app.payment.gateway;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import images.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

import util.JsonUtils;
import views.ViewFinder;

import java.util.ArrayList;

import app.ui.binding.LinearImagesTextBinding;
import app.dialog.ClickDispatcher;
import app.payment.model.PaymentDetails;

public final class PaymentBankAdapter extends RecyclerView.Adapter {

    public final ArrayList<PaymentDetails> banks;

    public final OnBankSelectedListener listener;

    /**
     * Inner, not static, so each holder belongs to one adapter; it keeps the binding so that
     * binding a row needs no further view lookups.
     */
    public final class BankViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        public final LinearImagesTextBinding binding;

        public BankViewHolder(LinearImagesTextBinding linearImagesTextBinding) {
            super(linearImagesTextBinding.linearLayout);
            this.binding = linearImagesTextBinding;
        }
    }

    public interface OnBankSelectedListener {
        void onBankSelected(String first, String second, String third, String fourth);
    }

    public PaymentBankAdapter(ArrayList<PaymentDetails> arrayList, OnBankSelectedListener onBankSelectedListener) {
        Intrinsics.checkNotNullParameter(arrayList, "banks");
        this.banks = arrayList;
        this.listener = onBankSelectedListener;
    }

    @Override
    public int getItemCount() {
        return this.banks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // There is only one holder type, so the cast always matches what onCreateViewHolder
        // returns.
        BankViewHolder bankViewHolder = (BankViewHolder) holder;
        Object obj = this.banks.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "banks[position]");
        PaymentDetails paymentDetails = (PaymentDetails) obj;
        LinearImagesTextBinding linearImagesTextBinding = bankViewHolder.binding;
        PaymentBankAdapter paymentBankAdapter = PaymentBankAdapter.this;
        ImageView imageView2 = linearImagesTextBinding.firstImageView;
        Intrinsics.checkNotNullExpressionValue(imageView2, "bind$lambda$2$lambda$0");
        ImageLoader.load(imageView2, paymentDetails.image, R.drawable.placeholder_cube, false, 16);
        // The option value doubles as the transition name, which keys shared-element animations to
        // the payment option.
        imageView2.setTransitionName(paymentDetails.option);
        linearImagesTextBinding.textView.setText(paymentDetails.title);
        // The dispatcher receives this adapter and the bound item, so a tap can report that row's
        // details.
        linearImagesTextBinding.linearLayout.setOnClickListener(new ClickDispatcher(27, paymentBankAdapter, paymentDetails));
        // The second image is hidden on every row of this list.
        linearImagesTextBinding.secondImageView.setVisibility(8);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = JsonUtils.inflate(viewGroup, "parent", R.layout._adapter_gateway, viewGroup, false);
        // i2 always holds the id currently being looked up, so when a lookup fails the error can
        // name it.
        int i2 = R.id.mImageView;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.mImageView, view);
        if (imageView != null) {
            i2 = R.id.mImageViewPayment;
            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewPayment, view);
            if (imageView2 != null) {
                i2 = R.id.mTextViewName;
                TextView textView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewName, view);
                if (textView != null) {
                    LinearImagesTextBinding linearImagesTextBinding = new LinearImagesTextBinding((LinearLayout) view, imageView, imageView2, textView);
                    return new BankViewHolder(linearImagesTextBinding);
                }
            }
        }
        // If mImageViewPayment is missing, i2 is still R.id.mImageViewPayment, so the message
        // names that resource.
        String resourceName = view.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
