/*
 * Handles taps on article search results. Selecting an article posts an EventMessage and then a
 * DeepLink built from the article's link string to the event bus. The action button sends the
 * issue id and page number to the server: through postToServer, answered by DeleteResponseHandler,
 * when the article is already bookmarked, and through putToServer, answered by BookmarkCallback,
 * when it is not. Both handlers are given the fragment and the list position.
 */
package search;

import com.belrinor.R;

import java.util.HashMap;

import app.api.ApiClient;
import app.search.adapter.ArticleListAdapter;
import app.events.EventMessage;
import app.link.DeepLink;
import org.greenrobot.eventbus.EventBus;

public final class IssueClickListener implements ArticleListAdapter.OnArticleActionListener {
    /**
     * The fragment whose string resources name the request keys, and which both response handlers
     * receive.
     */
    public final SearchResultFragment fragment;

    public IssueClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onArticleSelected(String deepLink) {
        EventBus.getDefault().post(new EventMessage(9, null, false));

        DeepLink deepLinkObj = new DeepLink(deepLink);
        EventBus.getDefault().post(deepLinkObj);
    }

    @Override
    public final void onArticleAction(int pageNumber, int position, String issue_id, boolean bookmarked) {
        if (bookmarked) {
            int INITIAL_VALUE = SearchResultFragment.INITIAL_VALUE;

            kotlin.Pair[] pairArr = new kotlin.Pair[2];
            pairArr[0] = new kotlin.Pair<>(fragment.getString(R.string.issue_id_key), issue_id);
            pairArr[1] = new kotlin.Pair<>(fragment.getString(R.string.page_number_key), String.valueOf(pageNumber));

            // Request body: the issue id, and the page number as a decimal string, so page 7 is
            // sent as "7".
            HashMap hashMap = kotlin.collections.MapsKt.hashMapOf(pairArr);
            // ApiClient.instance is created on first use, so an action works even if no request
            // was sent before.
            if (ApiClient.instance == null) {
                ApiClient.instance = new ApiClient();
            }

            ApiClient apiClient = ApiClient.instance;
            if (apiClient != null) {
                apiClient.postToServer("g", hashMap).getAsJSONObject(new DeleteResponseHandler(fragment, position));
            }
        } else {
            int INITIAL_VALUE2 = SearchResultFragment.INITIAL_VALUE;

            kotlin.Pair[] pairArr2 = new kotlin.Pair[2];
            pairArr2[0] = new kotlin.Pair<>(fragment.getString(R.string.issue_id_key), issue_id);
            pairArr2[1] = new kotlin.Pair<>(fragment.getString(R.string.page_number_key), String.valueOf(pageNumber));

            HashMap hashMap2 = kotlin.collections.MapsKt.hashMapOf(pairArr2);
            if (ApiClient.instance == null) {
                ApiClient.instance = new ApiClient();
            }

            ApiClient apiClient2 = ApiClient.instance;
            if (apiClient2 != null) {
                apiClient2.putToServer("g", hashMap2).getAsJSONObject(new BookmarkCallback(fragment, position));
            }
        }
    }
}
