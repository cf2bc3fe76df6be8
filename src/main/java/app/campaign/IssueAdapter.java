/*
 * Shows magazine issue covers as RecyclerView cells of fixed width. onCreateViewHolder inflates a
 * FrameLayout cell, checks for its cover ImageView, sizes the cell to a fifth of the stored device
 * width and wraps it in an IssueViewHolder. onBindViewHolder then loads the issue's coverImageUrl
 * into that view. The list is kept as passed in.
 */
package app.campaign;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import app.magazine.model.MagazineIssue;
import app.prefs.DeviceInfoPreferences;
import app.ui.binding.FrameImageBinding;
import images.ImageLoader;
import util.JsonUtils;
import views.ViewFinder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class IssueAdapter extends RecyclerView.Adapter {

    public final ArrayList<MagazineIssue> items;

    public IssueAdapter(ArrayList<MagazineIssue> items, ImageLoader imageLoader) {
        this.items = items;
    }

    public final class IssueViewHolder extends RecyclerView.ViewHolder {

        public final FrameImageBinding binding;

        public IssueViewHolder(FrameImageBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = JsonUtils.inflate(parent, "parent", R.layout.adapter_campaign_issues, parent, false);
        // The cover image is the only required child; if it is absent, the exception names its
        // resource.
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewCover, view);
        if (imageView == null) {
            String resourceName = view.getResources().getResourceName(R.id.mImageViewCover);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The inflated root must be a FrameLayout, or this cast throws.
        FrameLayout frameLayout = (FrameLayout) view;
        FrameImageBinding binding = new FrameImageBinding(frameLayout, imageView);
        // The layout params come from inflating against the parent, and their width is changed in
        // place before the holder is returned; height stays as the layout set it.
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        // The width is read from DeviceInfoPreferences once per created cell, and integer division
        // truncates; e.g. a width of 1080 gives 216, and 1084 also gives 216.
        DeviceInfoPreferences deviceInfoPreferences = (DeviceInfoPreferences) DeviceInfoPreferences.factory.getValue();
        // five covers fit across the screen
        layoutParams.width = deviceInfoPreferences.getWidth() / 5;
        return new IssueViewHolder(binding);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IssueViewHolder holder = (IssueViewHolder) viewHolder;

        Object obj = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "campaignList[position]");
        MagazineIssue magazineIssue = (MagazineIssue) obj;

        ImageView imageView = holder.binding.imageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "view.mImageViewCover");
        // Binding touches only the cover, since the cell holds nothing else; placeholder_magazine
        // is handed to ImageLoader along with the issue's URL.
        ImageLoader.loadWithOptions(imageView, magazineIssue.coverImageUrl, R.drawable.placeholder_magazine, false, 28);
    }
}
