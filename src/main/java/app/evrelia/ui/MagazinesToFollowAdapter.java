/*
 * Shows a list of PublisherInfo entries in a RecyclerView, each as a logo with a checkbox and an
 * overlay image that appear only when the entry's isFollowing flag is true. onCreateViewHolder
 * inflates the row, finds its three child views and wraps them in a FrameCheckImagesBinding kept
 * by ViewHolder. onBindViewHolder loads the logo, sets the follow state and attaches a
 * ClickHandler carrying the listener and position. The list is kept by reference, so callers that
 * change it must notify the adapter.
 */
package app.evrelia.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import images.ImageLoader;

import util.JsonUtils;

import java.util.ArrayList;

import app.ui.binding.FrameCheckImagesBinding;
import views.ViewFinder;
import app.ui.adapter2.ClickHandler;
import publisher.PublisherInfo;
import follow.SelectionToggleListener;

public final class MagazinesToFollowAdapter extends RecyclerView.Adapter<MagazinesToFollowAdapter.ViewHolder> {
    public final ArrayList<PublisherInfo> magazines;
    public final ItemClickListener listener;

    public MagazinesToFollowAdapter(
            ArrayList<PublisherInfo> magazines,
            SelectionToggleListener listener) {
        super();
        this.magazines = magazines;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.magazines.size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = JsonUtils.inflateLayout(parent, "parent", R.layout.adapter_magazines_to_follow, parent, false);
        // Binds the item views by id; a missing one is reported by its resource name.
        int missingId = R.id.mCheckBoxMagazine;
        CheckBox checkBox = (CheckBox) ViewFinder.findChildViewById(R.id.mCheckBoxMagazine, itemView);
        if (checkBox != null) {
            missingId = R.id.mImageViewLogo;
            ImageView logoView = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewLogo, itemView);
            if (logoView != null) {
                missingId = R.id.mImageViewTransparent;
                ImageView transparentView = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewTransparent, itemView);
                if (transparentView != null) {
                    final FrameCheckImagesBinding binding =
                        new FrameCheckImagesBinding((FrameLayout) itemView, checkBox, logoView, transparentView);
                    return new ViewHolder(binding);
                }
            }
        }
        // missingId always holds the id of the first lookup that returned null. For example, if
        // the checkbox is found but the logo is not, it is mImageViewLogo, and the thrown message
        // names that resource.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        Object magazine = magazines.get(position);
        PublisherInfo magazineInfo = (PublisherInfo) magazine;
        FrameCheckImagesBinding binding = holder.binding;
        ImageView mImageViewLogo = binding.firstImageView;
        ImageLoader.loadImage(mImageViewLogo, magazineInfo.pictureUrl, R.drawable.placeholder_logo, false, 28);
        boolean isFollowed = magazineInfo.isFollowing;
        ImageView mImageViewTransparent = binding.secondImageView;
        CheckBox checkBox = binding.checkBox;
        // Both branches set visibility and checked state, because a recycled holder may still show
        // the previous item's state.
        if (isFollowed) {
            mImageViewTransparent.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(true);
        } else {
            mImageViewTransparent.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
            checkBox.setChecked(false);
        }

        FrameLayout frameLayout = binding.frameLayout;
        // A fresh handler per bind captures the position as it is now. If items are inserted or
        // removed without rebinding, the click reports the old position.
        ClickHandler clickHandler = new ClickHandler(this.listener, position, 1);
        frameLayout.setOnClickListener(clickHandler);
    }

    // Subtypes

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public static final class ViewHolder
        extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final FrameCheckImagesBinding binding;

        public ViewHolder(FrameCheckImagesBinding binding) {
            // The binding's frame layout is the row root, the same view that receives the click
            // listener in onBindViewHolder.
            super(binding.frameLayout);
            this.binding = binding;
        }
    }
}
