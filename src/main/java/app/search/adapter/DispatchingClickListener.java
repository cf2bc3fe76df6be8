/*
 * Shares one click handler among the search lists. The type code given at construction decides, at
 * click time, which listener interface and item class the untyped listener and data are cast to,
 * and which single field of the item is forwarded. A mismatched pair fails with ClassCastException
 * only when the view is clicked, not when the handler is built.
 */
package app.search.adapter;

import android.view.View;

import app.feed.model.BannerItem;
import app.feed.model.LabelItem;
import adapters.SearchFragment;
import models.SearchTransaction;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int type;
    public final Object listener;
    public final Object data;

    public DispatchingClickListener(int type, Object listener, Object data) {
        this.type = type;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        Object data = this.data;
        Object listener = this.listener;
        // 0: category item, 1: keyword item, otherwise a search transaction.
        switch (type) {
            case 0: {
                CategoryListAdapter.OnCategorySelectedListener catListener =
                        (CategoryListAdapter.OnCategorySelectedListener) listener;
                BannerItem category = (BannerItem) data;
                if (catListener != null) {
                    catListener.onCategorySelected(category.deepLink);
                }
                return;
            }

            case 1: {
                KeywordListAdapter.OnKeywordSelectedListener keywordListener =
                        (KeywordListAdapter.OnKeywordSelectedListener) listener;
                LabelItem keyword = (LabelItem) data;
                // This branch has no null check on the listener, so type 1 needs a non-null
                // listener. Every branch also needs non-null data.
                keywordListener.onKeywordSelected(keyword.label);
                return;
            }

            default: {
                SearchFragment.SearchCallback callback = (SearchFragment.SearchCallback) listener;
                SearchTransaction transaction = (SearchTransaction) data;
                if (callback != null) {
                    callback.onItemClick(transaction.title);
                }
                return;
            }
        }
    }
}
