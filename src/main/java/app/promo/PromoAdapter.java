/*
 * Feeds a RecyclerView with promo rows. Each row shows its promo's image and gets a
 * ClickDispatcher built from the adapter and that promo. The adapter keeps the caller's list
 * itself, so the row count follows that list. Changes to the list need the usual RecyclerView
 * notify calls to reach the screen.
 */
package app.promo;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import images.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.dialog.ClickDispatcher;
import app.ui.binding.PromoItemBinding;
import promo.PromoItem;

public final class PromoAdapter extends RecyclerView.Adapter<PromoAdapter.PromoViewHolder> {
  public final PromoClickListener listener;
  public final ArrayList<PromoItem> promos;

  /**
   * Not static, so each holder keeps a reference to its enclosing adapter.
   */
  public final class PromoViewHolder extends RecyclerView.ViewHolder {
      public final PromoItemBinding binding;
      public static final int VIEW_TYPE = 0;

      public PromoViewHolder(PromoItemBinding binding) {
          super(binding.rootView);
          this.binding = binding;
      }
  }

  @Override
  public final int getItemCount() {
      return this.promos.size();
  }

  @Override
  public final void onBindViewHolder(PromoViewHolder holder, int position) {
      Object item = this.promos.get(position);
      Intrinsics.checkNotNullExpressionValue(item, "promoList[position]");
      PromoItem promo = (PromoItem) item;
      PromoItemBinding binding = holder.binding;
      ImageView imageView = binding.promoImageView;
      Intrinsics.checkNotNullExpressionValue(imageView, "view.promoImageView");
      ImageLoader.loadImage(imageView, promo.imageUrl);
      // A new dispatcher is created on every bind, so a recycled row's listener refers to the
      // promo it now shows.
      binding.rootView.setOnClickListener(new ClickDispatcher(22, PromoAdapter.this, promo));
   }

  @Override
  public final PromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
     Intrinsics.checkNotNullParameter(parent, "parent");
     LayoutInflater inflater = LayoutInflater.from(parent.getContext());
     PromoItemBinding inflated = PromoItemBinding.inflate(inflater, parent);
     return new PromoViewHolder(inflated);
  }

  /**
   * promoList must be non-null and is stored as given, not copied; handler becomes the listener
   * field.
   */
  public PromoAdapter(ArrayList promoList, PromoClickHandler handler) {
     super();
     Intrinsics.checkNotNullParameter(promoList, "promoList");
     this.promos = promoList;
     this.listener = handler;
  }

  public interface PromoClickListener {
      void onPromoClick(String id);
  }
}
