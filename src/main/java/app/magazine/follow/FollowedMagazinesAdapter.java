/*
 * RecyclerView adapter that shows followed magazines as fixed-width image tiles with an optional
 * remove button. onCreateViewHolder inflates each tile and builds a holder whose constructor wires
 * the tile click, the long press and the remove button to listener objects. onBindViewHolder then
 * stores the current magazine and listener on the holder, and those listener objects read them
 * when triggered. The list is kept by reference, so a caller that changes it must notify the
 * adapter.
 */
package app.magazine.follow;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FrameImagesBinding;
import kotlin.Unit;
import model.FollowedMagazineItem;
import views.ViewFinder;
import images.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import util.JsonUtils;

import com.belrinor.R;

import java.util.ArrayList;

public final class FollowedMagazinesAdapter extends RecyclerView.Adapter {

    /**
     * Tile width in pixels, applied to every created view; the height is left to wrap its content.
     */
    public final int itemWidth;
    public final FollowedMagazineListener listener;
    /**
     * Only read in onBindViewHolder, so a change takes effect on rows once they are bound again.
     */
    public boolean editMode;
    public final ArrayList<FollowedMagazineItem> followedMagazines;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        FollowedMagazineHolder holder = (FollowedMagazineHolder) viewHolder;
        Object item = this.followedMagazines.get(index);
        Intrinsics.checkNotNullExpressionValue(item, "followedMagazines[position]");
        FollowedMagazineItem magazine = (FollowedMagazineItem) item;

        boolean editMode = this.editMode;
        // Stored on the holder so that the click listeners, created once per holder, act on the
        // current item after recycling.
        holder.followedMagazine = magazine;
        holder.listener = this.listener;
        FrameImagesBinding binding = holder.binding;
        ImageView imageView = binding.secondImageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "view.mImageView");
        // Loads the magazine's image URL into the main image, passing the color_5 resource and the
        // last two arguments straight to ImageLoader.
        ImageLoader.loadImage(imageView, magazine.imageUrl, R.color.color_5, false, 28);
        int visibility;
        // The remove button is visible only in edit mode: 0 is View.VISIBLE and 8 is View.GONE.
        if (!editMode) {
            visibility = 8;
        } else {
            visibility = 0;
        }
        binding.firstImageView.setVisibility(visibility);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        View view = JsonUtils.inflate(parent, "parent", R.layout.adapter_followed_magazines, parent, false);

        // id follows the lookup so the exception names the first required view that is missing:
        // the remove button first, then the image view.
        int id = R.id.mImageButtonRemove;
        ImageView firstImageView = (ImageView) ViewFinder.findById(R.id.mImageButtonRemove, view);
        if (firstImageView != null) {
            id = R.id.mImageView;
            ImageView secondImageView = (ImageView) ViewFinder.findById(id, view);
            if (secondImageView != null) {
                FrameImagesBinding binding = new FrameImagesBinding(((FrameLayout) view), firstImageView, secondImageView);
                ((FrameLayout) view).setLayoutParams(new LinearLayout.LayoutParams(this.itemWidth, -2));
                FollowedMagazineHolder holder = new FollowedMagazineHolder(binding);
                return holder;
            }
        }

        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public FollowedMagazinesAdapter(ArrayList<FollowedMagazineItem> followedMagazines, int itemWidth, boolean editMode, FollowedMagazineListener listener) {
        super();
        Intrinsics.checkNotNullParameter(followedMagazines, "followedMagazines");
        this.followedMagazines = followedMagazines;
        this.itemWidth = itemWidth;
        this.listener = listener;
        this.editMode = editMode;
    }

    @Override
    public final int getItemCount() {
        return this.followedMagazines.size();
    }

    /**
     * Callback contract for row actions; the methods typed Unit return Kotlin's Unit singleton.
     */
    public interface FollowedMagazineListener {
        Unit openMagazine(int magazineId);

        Unit unfollowMagazine(FollowedMagazineItem magazine, int position);

        void onRemoveClick(int magazineId, int position);

    }

    public static final class FollowedMagazineHolder extends RecyclerView.ViewHolder {
        public final FrameImagesBinding binding;
        /**
         * Both fields are assigned in onBindViewHolder. The listener may be null, which makes
         * every row action do nothing.
         */
        public FollowedMagazineListener listener;
        public FollowedMagazineItem followedMagazine;

        public FollowedMagazineHolder(FrameImagesBinding binding) {
            super(binding.frameLayout);
            this.binding = binding;
            // A clickType of 0 sends a tile click to openMagazine, and 1 sends a remove-button
            // click to onRemoveClick.
            binding.frameLayout.setOnClickListener(new FollowedMagazineClickListener(this, 0));
            binding.frameLayout.setOnLongClickListener(new FollowedMagazineLongClickListener(this));
            FollowedMagazineClickListener removeClickListener = new FollowedMagazineClickListener(this, 1);
            binding.firstImageView.setOnClickListener(removeClickListener);
        }

    }
}
