/*
 * Runs a search for a keyword picked from the suggestion list: the keyword replaces the search
 * field's text, the suggestion list is hidden and emptied, and the owner's results are shown.
 */
package search;

import binding.SearchBinding;

import kotlin.jvm.internal.Intrinsics;

import app.search.adapter.KeywordListAdapter;

public final class KeywordSelectListener implements KeywordListAdapter.OnKeywordSelectedListener {
    public final SearchFragment owner;

    public KeywordSelectListener(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    @Override // app.search.adapter.KeywordListAdapter.OnKeywordSelectedListener
    public final void onKeywordSelected(String keyword) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        this.owner.query = keyword;
        // pendingSearch is raised before the field is edited, so a SearchTextWatcher on the field
        // returns early and sends no suggestion request for the new text.
        this.owner.pendingSearch = true;
        SearchBinding searchBinding = this.owner.binding;
        Intrinsics.checkNotNull(searchBinding);
        searchBinding.mEditTextSearch.getText().clear();
        searchBinding = this.owner.binding;
        Intrinsics.checkNotNull(searchBinding);
        searchBinding.mEditTextSearch.getText().append((CharSequence) keyword);
        searchBinding = this.owner.binding;
        Intrinsics.checkNotNull(searchBinding);
        searchBinding.mFrameLayoutKeyword.setVisibility(8);
        this.owner.keywords.clear();
        this.owner.showResults();
        // query holds the keyword only while showResults runs, then returns to empty.
        this.owner.query = "";
        searchBinding = this.owner.binding;
        Intrinsics.checkNotNull(searchBinding);
        searchBinding.resultsContainer.setVisibility(0);
    }
}
