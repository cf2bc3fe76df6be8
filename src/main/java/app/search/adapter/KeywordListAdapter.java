/*
 * Shows LabelItem keywords as rows with a single text view. onCreateViewHolder inflates the row
 * layout, requires one TextView with id mTextView and wraps it with the root in a
 * SingleLabelBinding. onBindViewHolder sets the keyword text and attaches a
 * DispatchingClickListener of type 1, which passes the label to OnKeywordSelectedListener on tap.
 * The keyword list is stored by reference from the constructor.
 */
package app.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import app.ui.binding.SingleLabelBinding;
import app.feed.model.LabelItem;
import search.KeywordSelectListener;
import util.JsonUtils;
import views.ViewFinder;

import java.util.ArrayList;

public final class KeywordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final ArrayList<LabelItem> keywords;
  public final OnKeywordSelectedListener listener;

  public KeywordListAdapter(ArrayList<LabelItem> keywords, KeywordSelectListener listener) {
    this.keywords = keywords;
    this.listener = listener;
  }

  @Override
  public final int getItemCount() {
    return keywords.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    KeywordViewHolder keywordHolder = (KeywordViewHolder) holder;
    final LabelItem keyword = keywords.get(position);
    OnKeywordSelectedListener listener = this.listener;
    SingleLabelBinding binding = keywordHolder.binding;

    TextView labelTextView = binding.labelView;
    labelTextView.setText(keyword.label);

    // Type 1 is the dispatch branch that does not null-check the listener, so this adapter must be
    // built with a non-null listener or taps throw.
    binding.root.setOnClickListener(new DispatchingClickListener(1, listener, keyword));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView =
        JsonUtils.inflate(parent, "parent", R.layout.adapter_search_keyword, parent, false);
    TextView labelView = (TextView) ViewFinder.find(R.id.mTextView, itemView);
    if (labelView == null) {
      String resourceName = itemView.getResources().getResourceName(R.id.mTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The inflated root is cast to LinearLayout, so the layout's root element must be a
    // LinearLayout or this throws ClassCastException.
    SingleLabelBinding binding = new SingleLabelBinding((LinearLayout) itemView, labelView);
    return new KeywordViewHolder(binding);
  }

  public interface OnKeywordSelectedListener {
    void onKeywordSelected(String keyword);
  }

  public static final class KeywordViewHolder extends RecyclerView.ViewHolder {
    //
    // Data members
    //
    public final SingleLabelBinding binding;

    public static final int ITEM_TYPE = 0;

    public KeywordViewHolder(SingleLabelBinding binding) {
      super(binding.root);
      this.binding = binding;
    }
  }
}
