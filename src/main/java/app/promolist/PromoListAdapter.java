/*
 * Shows a list of PromoBanner images in a RecyclerView. Each row is inflated from
 * PromoItemBinding, gets its banner's promoImage loaded into the image view, and gets a
 * ClickDispatcher built from code 28, this adapter and the banner as its click handler. The list
 * passed in is stored, not copied, so later changes to it appear once the adapter is notified.
 */
package app.promolist;

import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import com.belrinor.promo.ui.PromoListActivity;

import images.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.promo3.PromoBanner;

import app.ui.binding.PromoItemBinding;

import app.dialog.ClickDispatcher;

public final class PromoListAdapter extends RecyclerView.Adapter {
	public final ArrayList<PromoBanner> items;
	public final OnPromoClickListener listener;

	public PromoListAdapter(final ArrayList promo_list, final OnPromoClickListener listener) {
		super();
		Intrinsics.checkNotNullParameter(promo_list, "promo_list");
		this.items = promo_list;
		this.listener = listener;
	}

	@Override
	public final int getItemCount() {
		return this.items.size();
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
		final PromoViewHolder holder = (PromoViewHolder) viewHolder;
		// Throws if position is out of range, and the next check throws on a null entry.
		final Object item = this.items.get(position);
		Intrinsics.checkNotNullExpressionValue(item, "promo_list[position]");
		final PromoBanner banner = (PromoBanner) item;
		final PromoItemBinding binding = holder.binding;
		final ImageView imageView = binding.promoImageView;
		Intrinsics.checkNotNullExpressionValue(imageView, "promoImageView");
		ImageLoader.loadImage(imageView, banner.promoImage, R.drawable.placeholder_promo, false, 16);
		// The listener is replaced on every bind, so a recycled row never keeps an earlier banner.
		binding.rootView.setOnClickListener(new ClickDispatcher(28, this, banner));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(final android.view.ViewGroup parent, final int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		final PromoItemBinding inflate = PromoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
		return new PromoListAdapter.PromoViewHolder(inflate);
	}

	public interface OnPromoClickListener {
		void onPromoClick(final int position, final String value);
	}

	/**
	 * Inner class, so each holder keeps a reference to its adapter as well as the row binding.
	 */
	public final class PromoViewHolder extends RecyclerView.ViewHolder {
		public static final int viewType = 0;
		public final PromoItemBinding binding;

		public PromoViewHolder(final PromoItemBinding binding) {
			super(binding.rootView);
			this.binding = binding;
		}
	}
}
