/*
 * Shows IssueItem entries as magazine rows in a RecyclerView. Each bound row gets the magazine and
 * issue titles, the cover image, and a downloaded badge driven by PurchasePreferences. It also
 * gets a ClickHandler of type 0, which hands the issue id and the cover view to the listener. The
 * listener may be null, in which case taps do nothing.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import images.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.catalog.IssueItem;
import app.prefs.PurchasePreferences;
import app.ui.binding.MagazineItemBinding;
import kotlin.Unit;

public final class IssueAdapter extends RecyclerView.Adapter {
    public final ArrayList<IssueItem> issues;
    public final OnIssueClickListener listener;

    public static final class IssueViewHolder extends RecyclerView.ViewHolder {

        public final MagazineItemBinding binding;

        public IssueViewHolder(MagazineItemBinding binding) {
            // The row's frameLayout is both the holder's item view and the target of the click
            // handler set in onBindViewHolder.
            super(binding.frameLayout);
            this.binding = binding;
        }
    }

    public IssueAdapter(ArrayList<IssueItem> arrayList, OnIssueClickListener listener) {
        Intrinsics.checkNotNullParameter(arrayList, "issues");
        this.issues = arrayList;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        MagazineItemBinding binding = MagazineItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new IssueViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IssueViewHolder viewHolder = (IssueViewHolder) holder;
        // A position at or past the list size leaves the holder untouched rather than throwing.
        if (position < this.issues.size()) {
            Object obj = this.issues.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "issues[position]");
            IssueItem item = (IssueItem) obj;
            MagazineItemBinding binding = viewHolder.binding;
            binding.magazineNameTextView.setText(item.itemTitle);
            binding.issueNameTextView.setText(item.name);
            ImageView image = binding.coverImageView;
            Intrinsics.checkNotNullExpressionValue(image, "mImageViewCover");
            ImageLoader.load(image, item.imageUrl, 0, false, 30);
            // 0 is VISIBLE and 8 is GONE: the badge shows only when the shared preferences object
            // has an entry for this issue id.
            int visibility = ((PurchasePreferences) PurchasePreferences.factory.get()).hasEntry(item.id) ? 0 : 8;
            binding.downloadedImageView.setVisibility(visibility);
            // ClickHandler case 0 expects exactly this order: listener, item, binding.
            binding.frameLayout.setOnClickListener(new ClickHandler(this.listener, item, binding, 0));
        }
    }

    @Override
    public final int getItemCount() {
        return this.issues.size();
    }

    public interface OnIssueClickListener {
        Unit loadCover(int issueId, ImageView view);
    }


}
