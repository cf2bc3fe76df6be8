package search;

import binding.SearchBinding;

import ek.j;

import app.search.adapter.KeywordListAdapter;

public final class KeywordSelectListener implements KeywordListAdapter.OnKeywordSelectedListener {
    public final SearchFragment owner;

    public KeywordSelectListener(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    @Override // app.search.adapter.KeywordListAdapter.OnKeywordSelectedListener
    public final void onKeywordSelected(String keyword) {
        j.f(keyword, "keyword");
        this.owner.query = keyword;
        // Set before the input is edited so SearchTextWatcher skips suggestion requests for that
        // edit.
        this.owner.isLoadingMore = true;
        SearchBinding searchBinding = this.owner.binding;
        j.c(searchBinding);
        // Clearing first triggers the watcher's empty-text path, which hides resultsContainer; it
        // is shown again at the end.
        searchBinding.searchInput.getText().clear();
        searchBinding = this.owner.binding;
        j.c(searchBinding);
        searchBinding.searchInput.getText().append((CharSequence) keyword);
        searchBinding = this.owner.binding;
        j.c(searchBinding);
        searchBinding.keywordList.setVisibility(8);
        this.owner.keywords.clear();
        this.owner.showResults();
        this.owner.query = "";
        searchBinding = this.owner.binding;
        j.c(searchBinding);
        searchBinding.resultsContainer.setVisibility(0);
    }
}
