/*
 * Drives keyword suggestions for SearchFragment from edits to the search text. beforeTextChanged
 * and onTextChanged store the inserted and replaced character counts on the owner;
 * afterTextChanged then either resets the view for empty text or, when the edit inserted more than
 * it replaced and no chosen keyword is pending, requests suggestions and hands the reply to
 * SearchResultsCallback.
 */
package search;

import android.text.Editable;
import android.text.TextWatcher;

import app.api.ApiClient;

import binding.SearchBinding;

import com.belrinor.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import kotlin.collections.MapsKt;
import com.androidnetworking.common.ANRequest;
import kotlin.Pair;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchFragment owner;

    public SearchTextWatcher(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // Empty text hides the suggestions and results, and resets an attached result fragment to
        // page 0 with lastPage 1; a detached or missing one is left alone, and no request is sent.
        if (s.length() == 0) {
            SearchBinding searchBinding = this.owner.binding;
            Intrinsics.checkNotNull(searchBinding);
            searchBinding.mFrameLayoutKeyword.setVisibility(8);
            SearchBinding searchBinding2 = this.owner.binding;
            Intrinsics.checkNotNull(searchBinding2);
            searchBinding2.resultsContainer.setVisibility(8);
            SearchFragment searchFragment = this.owner;
            SearchResultFragment searchResultFragment = searchFragment.resultFragment;
            if (searchResultFragment != null) {
                if (!searchResultFragment.isAdded()) {
                    searchResultFragment = null;
                }
                if (searchResultFragment != null) {
                    searchResultFragment.page = 0;
                    searchResultFragment.lastPage = 1;
                    return;
                }
                return;
            }
            return;
        }
        // no suggestions while a chosen keyword is searched or when characters were removed
        if (this.owner.pendingSearch || this.owner.currentPage >= this.owner.pageCount) {
            return;
        }
        // Pasting "cat" into an empty field gives pageCount 3 and currentPage 0, so a request goes
        // out with the whole text under the query key and type keywords.
        HashMap map = MapsKt.hashMapOf(new Pair<>(this.owner.getString(R.string.query_key), s.toString()), new Pair<>(this.owner.getString(R.string.type_key), "keywords"));
        // The shared ApiClient is created on first use; the request's reply arrives later in
        // SearchResultsCallback.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        if (ApiClient.instance != null) {
            ANRequest searchJSONArrayRequest = ApiClient.createGetWithParams("https://app.example/api/mnsp/v2/search", "a", map);
            SearchResultsCallback searchResultsCallback = new SearchResultsCallback(this.owner);
            searchJSONArrayRequest.getAsJSONArray(searchResultsCallback);
        }
        // The results container is shown whenever this branch is reached, before the suggestions
        // arrive.
        SearchBinding searchBinding3 = this.owner.binding;
        Intrinsics.checkNotNull(searchBinding3);
        searchBinding3.resultsContainer.setVisibility(0);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
        // pageCount receives how many characters the edit inserts; afterTextChanged compares it
        // with currentPage.
        this.owner.pageCount = after;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        // currentPage receives how many characters were replaced. Typing one letter gives 0 and 1,
        // so suggestions load; backspace gives 1 and 0, and a same-length replacement gives 1 and
        // 1, both skipped.
        this.owner.currentPage = before;
    }
}
