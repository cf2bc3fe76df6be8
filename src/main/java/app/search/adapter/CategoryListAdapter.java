/*
 * Shows BannerItem categories as single-label rows. onCreateViewHolder checks that the row layout
 * holds its frame and title views and wraps them in a FrameLabelBinding. onBindViewHolder sets the
 * title and attaches a DispatchingClickListener of type 0, which passes the category's deepLink to
 * the listener on tap. The category list is stored by reference as passed in.
 */
package app.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import app.ui.binding.FrameLabelBinding;
import app.feed.model.BannerItem;
import search.DeeplinkListener;
import util.JsonUtils;
import views.ViewFinder;

import java.util.ArrayList;

public final class CategoryListAdapter extends RecyclerView.Adapter {
  public final ArrayList<BannerItem> categories;
  public final OnCategorySelectedListener listener;

  public CategoryListAdapter(ArrayList<BannerItem> category, DeeplinkListener listener) {
    this.categories = category;
    this.listener = listener;
  }

  @Override
  public final int getItemCount() {

    return categories.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
    final BannerItem category = categories.get(position);
    FrameLabelBinding binding = categoryHolder.binding;

    TextView labelView = binding.labelView;
    labelView.setText(category.title);

    // Type 0 makes DispatchingClickListener cast the listener to OnCategorySelectedListener and
    // the data to BannerItem. A null listener is tolerated and the click is dropped.
    binding.root.setOnClickListener(new DispatchingClickListener(0, listener, category));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView =
        JsonUtils.inflate(parent, "parent", R.layout.adapter_category_search, parent, false);
    // Id of the first view that could not be found, reported in the exception below.
    int missingId = R.id.mCategorySelectedFrameLayout;
    // The frame is only checked for presence. The binding casts the inflated root itemView to
    // FrameLayout, so the layout root must be a FrameLayout.
    if ((FrameLayout) ViewFinder.find(R.id.mCategorySelectedFrameLayout, itemView) != null) {
      missingId = R.id.mTextViewTitle;
      TextView labelView = (TextView) ViewFinder.find(R.id.mTextViewTitle, itemView);
      if (labelView != null) {
        FrameLabelBinding binding = new FrameLabelBinding((FrameLayout) itemView, labelView);
        return new CategoryViewHolder(binding);
      }
    }
    String resourceName = itemView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public interface OnCategorySelectedListener {
    void onCategorySelected(String deeplink);
  }

  public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
    //
    // Data members
    //
    public final FrameLabelBinding binding;

    public CategoryViewHolder(FrameLabelBinding binding) {
      super(binding.root);
      this.binding = binding;
    }
  }
}
