/*
 * Shows search results in two tabs, a grid of issues and a list of articles, and loads them page
 * by page from a search endpoint. onCreate puts the query and language from the arguments into
 * queryParams, onCreateView binds the views, and onViewCreated wires the adapters and scroll
 * listeners and asks for the first page. search and the tab clicks reset paging and ask again.
 * fetchResults bumps page, adds page, type and size to queryParams and sends them; its response
 * handler fills issues or articles by searchType, but only while queryParams still match what was
 * sent and the view still exists. The fragment is on the event bus only between onStart and
 * onStop, so ApiError events reach onAnErrorHandler only then.
 */
package search;

import android.content.Context;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.WriteEventLogTask;
import app.api.ApiClient;
import app.search.adapter.ArticleListAdapter;
import app.base.NetworkFragment;
import app.catalog.IssueItem;
import app.ui.binding.ArticleListBinding;
import app.ui.binding.TextBinding;
import app.error.ApiError;
import app.error.ValidationErrors;
import app.events.EventMessage;
import app.feed.model.FeedItem;
import app.issue.list.IssueListAdapter;
import app.toggle.FlagHolder;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import app.prefs.DeviceInfoPreferences;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import snackbar.SnackbarHelper;
import views.ViewFinder;

public final class SearchResultFragment extends NetworkFragment implements View.OnClickListener {
    public static final int INITIAL_VALUE = 0;
    /**
     * Issue results for the grid. The adapter is built on this same list, which is final and is
     * filled and cleared in place.
     */
    public final ArrayList<IssueItem> issues = new ArrayList<>();
    /**
     * Article results, filled and cleared in place in the same way for the article adapter.
     */
    public final ArrayList<FeedItem> articles = new ArrayList<>();
    /**
     * Every request parameter: query and language from onCreate or search, and page, type and size
     * from fetchResults. The map is sent as a whole and also compared with each request's snapshot
     * to spot stale answers, so any key added here becomes part of that check.
     */
    public final HashMap<String, String> queryParams = new HashMap<>();
    /**
     * Either "issues" or "feeds", as set by the tab clicks. It is sent as the type parameter and
     * read again in onResponse to choose which list the answer fills.
     */
    public String searchType = "issues";
    public ArticleListAdapter articleAdapter;
    public ArticleListBinding binding;
    public IssueListAdapter issueAdapter;
    /**
     * Holder of the "no results" text view, set together with binding in onCreateView.
     */
    public TextBinding emptyViewHolder;
    /**
     * Last page requested, stepped back when a later page fails. 0 means none yet, because
     * fetchResults increments it before building the request.
     */
    public int page;
    /**
     * True from the start of fetchResults until its answer passes the stale check or its error
     * arrives.
     */
    public boolean isLoading;
    /**
     * Read from the response meta on each first page. It stays 1 until then and becomes 0 if the
     * meta lacks the value, because optInt defaults to 0.
     */
    public int lastPage = 1;

    // Shows the "no results" message when the current list is empty, hides it otherwise.
    public static final void updateEmptyState(SearchResultFragment fragment, boolean isEmpty) {
        // The text is set each time the message is shown. Each view access checks for a missing
        // holder or view rather than failing.
        if (isEmpty) {
            TextBinding emptyViewHolder = fragment.emptyViewHolder;
            if (emptyViewHolder != null && emptyViewHolder.rootView != null) {
                emptyViewHolder.rootView.setText(fragment.getString(R.string.no_results_found));
            }
            if (fragment.emptyViewHolder != null && fragment.emptyViewHolder.rootView != null) {
                fragment.emptyViewHolder.rootView.setVisibility(View.VISIBLE);
            }
        } else if (fragment.emptyViewHolder != null && fragment.emptyViewHolder.rootView != null) {
            fragment.emptyViewHolder.rootView.setVisibility(View.GONE);
        }
    }

    // Registers this fragment on the event bus.
    @Override
    public final void onStart() {
        super.onStart();
        // Registration is checked first because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // Unregisters this fragment from the event bus.
    @Override
    public final void onStop() {
        // Unregistering here stops ApiError events from reaching onAnErrorHandler while the
        // fragment is not started.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    // Sets up both result lists and the tab bar, then loads the first page.
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // binding is already set by onCreateView at this point. The issues tab starts out bold and
        // underlined, matching the initial searchType of "issues".
        issueAdapter = new IssueListAdapter(issues, new PageImageCallback());
        binding.mRecyclerView.addOnScrollListener(new GridScrollListener(this));
        binding.mRecyclerView.setAdapter(issueAdapter);
        articleAdapter = new ArticleListAdapter(articles, new IssueClickListener(this));
        binding.mRecyclerViewArticle.addOnScrollListener(new LinearScrollListener(this));
        binding.mRecyclerViewArticle.setAdapter(articleAdapter);
        binding.mTextViewIssues.setTypeface(binding.mTextViewIssues.getTypeface(), Typeface.BOLD);
        binding.mViewIssuesUnderLine.setVisibility(View.VISIBLE);
        binding.mTextViewIssues.setOnClickListener(this);
        binding.mTextViewArticle.setOnClickListener(this);
        binding.mLinearLayoutBar.setOnClickListener(this);
        // page is still 0 here, so this first request asks for page 1, and its answer replaces any
        // previous results.
        fetchResults();
    }

    /**
     * Asks for the next page of the current tab. page is incremented before it goes into the
     * parameters, so after a reset to 0 the request is for page 1, which the answer treats as a
     * fresh result set. The size parameter is "md" on tablets and "sm" otherwise, and the same
     * device check later picks the matching cover image. FlagHolder(true) is posted before
     * sending, and FlagHolder(false) is posted when the answer or error arrives.
     */
    public final void fetchResults() {
        isLoading = true;
        page++;

        queryParams.put("page[number]", String.valueOf(page));
        queryParams.put(getString(R.string.type_key), searchType);
        queryParams.put(getString(R.string.size_key), ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? "md" : "sm");
        EventBus.getDefault().post(new FlagHolder(true));

        // The shared client is created lazily, on the first request that needs it.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }

        if (ApiClient.instance != null) {
            // What this request asks for. An answer that comes after another query, tab or page
            // was asked for is not the current one, and is dropped.
            final HashMap<String, String> sentParams = new HashMap<>(queryParams);
            ApiClient.createGetWithParams("https://api.example/api/mnsp/v2/search", "g", queryParams).getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    // The flag is cleared before the stale check, so an answer that is dropped
                    // still clears it.
                    EventBus.getDefault().post(new FlagHolder(false));
                    // binding is null once the view is destroyed. For example, a page-2 issues
                    // answer that arrives after the user switched to the articles tab fails the
                    // equality test, because type and page have changed, and is ignored.
                    if (binding == null || !sentParams.equals(queryParams)) return;

                    // searchType is read now, not when the request was sent. The equality check
                    // above ensures it still matches the type that was sent.
                    boolean isIssues = "issues".equals(searchType);

                    if (isIssues) {
                        // A response without a data object leaves the list unchanged, but
                        // isLoading is still cleared below.
                        JSONObject data = response != null ? response.optJSONObject(getString(R.string.data_key)) : null;
                        if (data != null) {
                            JSONArray items = data.optJSONArray(getString(R.string.items_key));
                            if (items == null) {
                                items = new JSONArray();
                            }

                            // Page 1 starts a new result set. The old issues are dropped, and the
                            // grid gets a new layout manager whose column count comes from
                            // data.size, or from the magazine_column resource when that object is
                            // missing. lastPage is read only here.
                            if (page == 1) {
                                issues.clear();
                                JSONObject size = data.optJSONObject(getString(R.string.size_key));
                                int columns = size != null ? size.optInt(getString(R.string.columns_key)) : getResources().getInteger(R.integer.magazine_column);
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columns);
                                binding.mRecyclerView.setLayoutManager(gridLayoutManager);

                                JSONObject meta = response.optJSONObject(getString(R.string.meta_key));
                                if (meta == null) {
                                    meta = new JSONObject();
                                }
                                lastPage = meta.optInt(getString(R.string.last_page_key));
                            }

                            int length = items.length();
                            for (int i = 0; i < length; i++) {
                                // An entry that is not an object still produces an item, with id
                                // 0, empty strings and size 0.0. Missing fields inside an object
                                // fall back to the opt defaults rather than throwing.
                                JSONObject objectAt = items.optJSONObject(i);
                                int id = objectAt != null ? objectAt.optInt("id") : 0;
                                String title = objectAt != null ? objectAt.optString("title") : null;
                                if (title == null) {
                                    title = "";
                                }

                                String name = objectAt != null ? objectAt.optString("name") : null;
                                if (name == null) {
                                    name = "";
                                }

                                String description = objectAt != null ? objectAt.optString("description") : null;
                                if (description == null) {
                                    description = "";
                                }

                                JSONObject cover = objectAt != null ? objectAt.optJSONObject("cover") : null;

                                String smallImage = cover != null ? cover.optString("sm") : null;
                                if (smallImage == null) {
                                    smallImage = "";
                                }

                                String mediumImage = cover != null ? cover.optString("md") : null;
                                if (mediumImage == null) {
                                    mediumImage = "";
                                }

                                String largeImage = cover != null ? cover.optString("lg") : null;
                                if (largeImage == null) {
                                    largeImage = "";
                                }

                                String extraLargeImage = cover != null ? cover.optString("xl") : null;
                                if (extraLargeImage == null) {
                                    extraLargeImage = "";
                                }

                                // Tablets get the md cover and other devices the sm cover,
                                // matching the size parameter sent with the request.
                                String imageUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? mediumImage : smallImage;

                                String deepLink = objectAt != null ? objectAt.optString("deep_link") : null;
                                if (deepLink == null) {
                                    deepLink = "";
                                }

                                double size = objectAt != null ? objectAt.optDouble("size") : 0.0;

                                IssueItem item = new IssueItem(id, title, name, description, imageUrl, deepLink, size, 512);
                                issues.add(item);
                            }

                            if (issueAdapter != null) {
                                // getItemCount is read after the new items were appended to
                                // issues, the list the adapter was built on, so the inserted range
                                // starts at size minus newItems. With 20 old and 10 new items the
                                // count is 30, and positions 20 to 29 are announced.
                                int size = issueAdapter.getItemCount();
                                int newItems = items.length();
                                // The first page replaced the old results, so the whole list changed.
                                if (page == 1) {
                                    issueAdapter.notifyDataSetChanged();
                                } else {
                                    issueAdapter.notifyItemRangeInserted(size - newItems, newItems);
                                }
                            }
                        }
                    } else {
                        JSONObject data = response != null ? response.optJSONObject(getString(R.string.data_key)) : null;
                        if (data != null) {
                            JSONArray items = data.optJSONArray(getString(R.string.items_key));
                            if (items == null) {
                                items = new JSONArray();
                            }

                            // As for issues, page 1 clears the articles and rereads lastPage. The
                            // list gets a fresh layout manager with orientation 1, which is
                            // vertical, not reversed.
                            if (page == 1) {
                                articles.clear();
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
                                binding.mRecyclerViewArticle.setLayoutManager(linearLayoutManager);

                                JSONObject meta = response.optJSONObject(getString(R.string.meta_key));
                                if (meta == null) {
                                    meta = new JSONObject();
                                }
                                lastPage = meta.optInt(getString(R.string.last_page_key));
                            }

                            int length = items.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject objectAt = items.optJSONObject(i);
                                // Article ids are kept as strings, unlike issue ids. An entry that
                                // is not an object yields empty strings, page number 0 and
                                // bookmarked false.
                                String id = objectAt != null ? objectAt.optString("id") : null;
                                if (id == null) {
                                    id = "";
                                }

                                String name = objectAt != null ? objectAt.optString("name") : null;
                                if (name == null) {
                                    name = "";
                                }

                                String deepLink = objectAt != null ? objectAt.optString("deep_link") : null;
                                if (deepLink == null) {
                                    deepLink = "";
                                }

                                String date = objectAt != null ? objectAt.optString("date") : null;
                                if (date == null) {
                                    date = "";
                                }

                                String magazineLogo = objectAt != null ? objectAt.optString("magazine_logo") : null;
                                if (magazineLogo == null) {
                                    magazineLogo = "";
                                }

                                String magazineName = objectAt != null ? objectAt.optString("magazine_name") : null;
                                if (magazineName == null) {
                                    magazineName = "";
                                }

                                String feedDescription = objectAt != null ? objectAt.optString("description") : null;
                                if (feedDescription == null) {
                                    feedDescription = "";
                                }

                                String issueId = objectAt != null ? objectAt.optString("issue_id") : null;
                                if (issueId == null) {
                                    issueId = "";
                                }

                                int pageNumber = objectAt != null ? objectAt.optInt("page_number") : 0;

                                String feedLike = objectAt != null ? objectAt.optString("feed_like") : null;
                                if (feedLike == null) {
                                    feedLike = "";
                                }

                                JSONObject cover = objectAt != null ? objectAt.optJSONObject("cover") : null;

                                String smallImage = cover != null ? cover.optString("sm") : null;
                                if (smallImage == null) {
                                    smallImage = "";
                                }

                                String mediumImage = cover != null ? cover.optString("md") : null;
                                if (mediumImage == null) {
                                    mediumImage = "";
                                }

                                String largeImage = cover != null ? cover.optString("lg") : null;
                                if (largeImage == null) {
                                    largeImage = "";
                                }

                                String extraLargeImage = cover != null ? cover.optString("xl") : null;
                                if (extraLargeImage == null) {
                                    extraLargeImage = "";
                                }

                                String imageUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? mediumImage : smallImage;

                                boolean bookmarked = objectAt != null && objectAt.optBoolean("bookmarked");

                                FeedItem feedItem = new FeedItem(id, name, deepLink, date, magazineLogo, magazineName, feedDescription, issueId, pageNumber, feedLike, imageUrl, bookmarked);
                                articles.add(feedItem);
                            }

                            if (articleAdapter != null) {
                                // The article list is redrawn in full for every page, not only for
                                // the new rows.
                                articleAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    isLoading = false;
                    boolean isIssuesSelected = "issues".equals(searchType);
                    // The empty message follows the list of the tab now shown. For example, an
                    // empty page-1 articles answer shows "no results" even though the issues list
                    // still holds items.
                    boolean isEmpty = isIssuesSelected ? issues.size() == 0 : articles.size() == 0;
                    updateEmptyState(SearchResultFragment.this, isEmpty);
                }

                @Override
                public void onError(ANError response) throws JSONException {
                    // Clears the loading indicator that fetchResults turned on before sending.
                    EventBus.getDefault().post(new FlagHolder(false));
                    // The failed page is asked for again by the next scroll.
                    if (page > 1) {
                        page--;
                    }

                    // Without an ANError, the status code and body stay null and the message stays
                    // empty.
                    Integer statusCode = response != null ? response.getErrorCode() : null;
                    String responseBody = response != null ? response.getErrorBody() : null;

                    JSONObject jSONObject = new JSONObject();
                    String message = "";
                    ValidationErrors validationErrors = null;

                    if (responseBody != null) {
                        // A body that is not JSON is treated as an empty object.
                        try {
                            // For a JSON body, message is its "message" field, or an empty string
                            // when that field is absent.
                            jSONObject = new JSONObject(responseBody);
                        } catch (JSONException e) {
                            jSONObject = new JSONObject();
                        }
                        message = jSONObject.optString("message");
                    }

                    // A 422 status carries per-field messages under errors. The first message of
                    // each of name, email, password, type and description is taken, and is empty
                    // when errors or that field is missing.
                    if (statusCode != null && statusCode.intValue() == 422) {
                        JSONObject jSONObject2 = jSONObject.optJSONObject("errors");
                        String optString2 = null;
                        String optString3 = jSONObject2 != null ? jSONObject2.optJSONArray("name") != null ? jSONObject2.optJSONArray("name").optString(0) : null : null;
                        if (optString3 == null) {
                            optString3 = "";
                        }

                        String optString4 = jSONObject2 != null ? jSONObject2.optJSONArray("email") != null ? jSONObject2.optJSONArray("email").optString(0) : null : null;
                        if (optString4 == null) {
                            optString4 = "";
                        }

                        String optString5 = jSONObject2 != null ? jSONObject2.optJSONArray("password") != null ? jSONObject2.optJSONArray("password").optString(0) : null : null;
                        if (optString5 == null) {
                            optString5 = "";
                        }

                        String optString6 = jSONObject2 != null ? jSONObject2.optJSONArray("type") != null ? jSONObject2.optJSONArray("type").optString(0) : null : null;
                        if (optString6 == null) {
                            optString6 = "";
                        }

                        if (jSONObject2 != null && jSONObject2.optJSONArray("description") != null) {
                            optString2 = jSONObject2.optJSONArray("description").optString(0);
                        }
                        if (optString2 == null) {
                            optString2 = "";
                        }

                        // The ValidationErrors arguments go in the order name, email, password,
                        // type, description.
                        validationErrors = new ValidationErrors(optString3, optString4, optString5, optString6, optString2);
                        message = jSONObject.optString("message");
                    }

                    new ApiError(statusCode, message, validationErrors);
                    isLoading = false;
                }
            });
        }
    }

    /**
     * Starts a new search with the given query and language. page goes back to 0, so fetchResults
     * asks for page 1 and the answer clears the current tab's list; lastPage goes back to 1 until
     * the new meta arrives. A changed query also makes an answer still pending for the old query
     * fail the stale check.
     */
    public final void search(String query, String language) {
        queryParams.put(getString(R.string.query_key), query);
        queryParams.put(getString(R.string.language_key), language);
        page = 0;
        lastPage = 1;
        fetchResults();
    }

    @Subscribe
    public final void onAnErrorHandler(ApiError apiError) {
        Context context = getContext();
        if (context != null) {
            // The snackbar is shown only while the fragment has a context, with a space appended
            // to the error message.
            SnackbarHelper.show(binding.mCoordinatorLayout, apiError.message + " ", context);
        }
    }

    @Override
    public final void onClick(View view) {
        // The id is compared in turn with the issues tab, the articles tab and the bar. A click on
        // any other view is ignored.
        Integer id = view != null ? view.getId() : null;

        if (id == null || id.intValue() != R.id.mTextViewIssues) {
            if (id == null || id.intValue() != R.id.mTextViewArticle) {
                if (id == null || id.intValue() != R.id.mLinearLayoutBar) {
                    return;
                }
                // The bar only posts an EventMessage and leaves the results and paging untouched.
                EventBus.getDefault().post(new EventMessage(9, null, false));
                return;
            }

            // Switching to articles resets paging the same way search does, so the first answer
            // for the new type replaces the article list. An answer still pending for the issues
            // tab is dropped, because the type parameter changed.
            page = 0;
            lastPage = 1;
            binding.mTextViewIssues.setTypeface(Typeface.DEFAULT);
            binding.mViewIssuesUnderLine.setVisibility(View.GONE);
            binding.mTextViewArticle.setTypeface(binding.mTextViewArticle.getTypeface(), Typeface.BOLD);
            binding.mViewArticleUnderLine.setVisibility(View.VISIBLE);
            searchType = "feeds";
            binding.mRecyclerView.setVisibility(View.GONE);
            binding.mRecyclerViewArticle.setVisibility(View.VISIBLE);
            fetchResults();
        } else {
            // Mirror of the articles case: the issues tab is highlighted, the grid is shown, and a
            // fresh page 1 of issues is requested.
            page = 0;
            lastPage = 1;
            binding.mTextViewIssues.setTypeface(binding.mTextViewIssues.getTypeface(), Typeface.BOLD);
            binding.mViewIssuesUnderLine.setVisibility(View.VISIBLE);
            binding.mTextViewArticle.setTypeface(Typeface.DEFAULT);
            binding.mViewArticleUnderLine.setVisibility(View.GONE);
            searchType = "issues";
            binding.mRecyclerViewArticle.setVisibility(View.GONE);
            binding.mRecyclerView.setVisibility(View.VISIBLE);
            fetchResults();
        }
    }

    // Reads the query and language from the arguments and logs the search.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The query falls back to an empty string and the language to "en" when absent. Both keys
        // are therefore in queryParams before the first fetch in onViewCreated.
        HashMap<String, String> hashMap = queryParams;
        String queryKey = getString(R.string.query_key);
        BaseBundle arguments = getArguments();
        String query = arguments != null ? arguments.getString(getString(R.string.query_key)) : null;
        if (query == null) {
            query = "";
        }
        hashMap.put(queryKey, query);

        HashMap<String, String> languageParams = queryParams;
        String languageKey = getString(R.string.language_key);
        BaseBundle args = getArguments();
        String language = args != null ? args.getString(getString(R.string.language_key)) : null;
        if (language == null) {
            language = "en";
        }
        languageParams.put(languageKey, language);

        Context context = getContext();
        if (context != null) {
            WriteEventLogTask task = new WriteEventLogTask(context, "search");
            // The logged term is read back from queryParams, so it is the value after the
            // fallback. An absent query logs "search_term:".
            task.execute(new String[]{"search_term:" + queryParams.get(getString(R.string.query_key))});
        }
    }

    // Inflates the layout and binds its views.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_search_result, container, false);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;

        // missingId is advanced before each lookup, so if that lookup fails it names the view
        // being sought, and the exception below reports the first missing one. A layout without
        // mRecyclerViewArticle, for example, fails with that id's resource name.
        int missingId = R.id.mLinearLayoutBar;
        LinearLayout mLinearLayoutBar2 = (LinearLayout) ViewFinder.find(R.id.mLinearLayoutBar, inflate);
        if (mLinearLayoutBar2 != null) {
            missingId = R.id.mRecyclerView;
            RecyclerView issueRecycler = (RecyclerView) ViewFinder.find(R.id.mRecyclerView, inflate);
            if (issueRecycler != null) {
                missingId = R.id.mRecyclerViewArticle;
                RecyclerView articleRecycler = (RecyclerView) ViewFinder.find(R.id.mRecyclerViewArticle, inflate);
                if (articleRecycler != null) {
                    missingId = R.id.mTextViewArticle;
                    TextView articleTab = (TextView) ViewFinder.find(R.id.mTextViewArticle, inflate);
                    if (articleTab != null) {
                        missingId = R.id.mTextViewIssues;
                        TextView issuesTab = (TextView) ViewFinder.find(R.id.mTextViewIssues, inflate);
                        if (issuesTab != null) {
                            missingId = R.id.mViewArticleUnderLine;
                            View articleUnderline = ViewFinder.find(R.id.mViewArticleUnderLine, inflate);
                            if (articleUnderline != null) {
                                missingId = R.id.mViewIssuesUnderLine;
                                View issuesUnderline = ViewFinder.find(R.id.mViewIssuesUnderLine, inflate);
                                if (issuesUnderline != null) {
                                    missingId = R.id.noFound;
                                    View noFound = ViewFinder.find(R.id.noFound, inflate);
                                    if (noFound != null) {
                                        TextView textView = (TextView) noFound;
                                        // The same TextBinding is kept both inside binding and as
                                        // emptyViewHolder, which updateEmptyState uses.
                                        TextBinding emptyHolder = new TextBinding(textView);
                                        binding = new ArticleListBinding(coordinatorLayout, coordinatorLayout, mLinearLayoutBar2, issueRecycler, articleRecycler, articleTab, issuesTab, articleUnderline, issuesUnderline, emptyHolder);
                                        emptyViewHolder = emptyHolder;
                                        return coordinatorLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(missingId));
    }

    // Releases the view binding.
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing binding lets onResponse recognise answers that arrive after the view is gone
        // and drop them.
        binding = null;
    }
}
