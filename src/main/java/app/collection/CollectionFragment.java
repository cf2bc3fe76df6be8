/*
 * Shows the user's saved collection as a grid or a list of MagazineIssue items, with tabs for
 * issues and articles, an edit mode and two sort orders. onCreateView builds the binding.
 * onViewCreated wires the click listeners and starts loadIssues, which fetches serverUrl/type with
 * the current sort and refills the items list that the ArticleAdapter also reads. Tab and sort
 * changes store the new type or sort, rebuild the adapter through setupList and reload. Between
 * onStart and onStop the fragment is registered on the default EventBus so ApiError events show a
 * snackbar, and onDestroyView cancels the requests tagged "b".
 */
package app.collection;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.error.ANError;

import android.content.Context;
import android.graphics.Color;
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

import app.feed.adapter2.ArticleAdapter;
import app.api.ApiClient;
import app.base.NetworkFragment;
import com.belrinor.R;
import config.ApiConfig;
import app.ui.binding.DescriptionBinding;
import databinding.FragmentCollectionBinding;
import app.error.ApiError;
import app.link.DeepLink;
import app.feed7.MagazineIssue;
import app.prefs.DeviceInfoPreferences;
import snackbar.SnackbarHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Handles clicks for the two tabs, the edit button and the two sort buttons itself, through
 * onClick.
 */
public final class CollectionFragment extends NetworkFragment
        implements View.OnClickListener {

    /**
     * One list shared by the adapter and the network callback. It is cleared and refilled in place
     * rather than replaced, so the adapter built in setupList sees the new data after
     * notifyDataSetChanged.
     */
    public final ArrayList<MagazineIssue> items = new ArrayList<>();

    /**
     * Set in onCreateView. Every method that reads it goes through Intrinsics.checkNotNull, so
     * calling those methods before the view exists throws a NullPointerException.
     */
    public FragmentCollectionBinding binding;

    /**
     * Binding for the empty-state view, set together with binding. updateEmptyView treats null as
     * nothing to show or hide.
     */
    public DescriptionBinding rootEmptyBinding;

    /**
     * Path segment appended to serverUrl in loadIssues. switchTab replaces it with the issues or
     * articles key string.
     */
    public String type = "issues";

    /**
     * Value sent as the sort query parameter. setSortOrder replaces it with the date or alphabet
     * string.
     */
    public String sort = "alphabet";

    /**
     * Starts true to match the issues tab that onViewCreated selects. switchTab flips it on every
     * tab change.
     */
    public boolean gridLayout = true;

    public static final int NO_ID = 0;

    @Override
    public final void onStart() {
        super.onStart();
        // The check comes first because EventBus.register throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        // Unregisters before super.onStop, so ApiError events stop reaching onAnErrorHandler once
        // the fragment is no longer started.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The first load uses the default type "issues" and the default sort "alphabet".
        loadIssues();
        FragmentCollectionBinding currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);
        currentBinding.mTextViewIssue.setOnClickListener(this);
        FragmentCollectionBinding currentBinding2 = binding;
        Intrinsics.checkNotNull(currentBinding2);
        currentBinding2.mTextViewArticle.setOnClickListener(this);
        FragmentCollectionBinding currentBinding3 = binding;
        Intrinsics.checkNotNull(currentBinding3);
        currentBinding3.mTextViewEdit.setOnClickListener(this);
        FragmentCollectionBinding currentBinding4 = binding;
        Intrinsics.checkNotNull(currentBinding4);
        currentBinding4.mTextViewSortDate.setOnClickListener(this);
        FragmentCollectionBinding currentBinding5 = binding;
        Intrinsics.checkNotNull(currentBinding5);
        currentBinding5.mTextViewSortAlphabet.setOnClickListener(this);
        FragmentCollectionBinding currentBinding6 = binding;
        Intrinsics.checkNotNull(currentBinding6);
        // Marks the issues tab selected to match the initial type. onClick skips switchTab for a
        // tab that is already selected.
        currentBinding6.mTextViewIssue.setSelected(true);
        // gridLayout is still true here, so the first list is a grid.
        setupList(gridLayout);
    }

    /**
     * Recreated by every setupList call. switchTab and setSortOrder set it to null first, and
     * every place that notifies it checks for null.
     */
    public ArticleAdapter adapter;

    /**
     * Fetches the current type with the current sort and replaces items with the result. Loading
     * is shown first and both callbacks hide it again. The request is tagged "b" so that
     * onDestroyView can cancel it.
     */
    public final void loadIssues() {
        showLoading();
        // Creates the shared client on first use; later calls reuse the same instance.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }

        final ApiConfig apiConfig = ApiClient.instance;
        if (apiConfig != null) {
            final String type = this.type;
            final String sort = this.sort;

            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(sort, "sort");

            HashMap nHttpParmams = new HashMap();
            nHttpParmams.put("sort", sort);
            // For example, with type "issues" and sort "alphabet" the GET goes to serverUrl +
            // "/issues" with the parameter sort=alphabet.
            ApiClient.createGetWithParams(apiConfig.serverUrl + "/" + type, "b", nHttpParmams).getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onError(ANError error) {
                    final CollectionFragment collectionFragment = CollectionFragment.this;

                    // Loading is hidden before the context check, so the indicator is cleared even
                    // when the fragment has been detached.
                    collectionFragment.hideLoading();
                    if (collectionFragment.getContext() == null) {
                        return;
                    }
                    // On error the old items are kept. The empty view is shown only if the list
                    // was already empty.
                    CollectionFragment.updateEmptyView(collectionFragment);
                }

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        JSONObject data;

                        final CollectionFragment collectionFragment = CollectionFragment.this;

                        collectionFragment.hideLoading();
                        // Returns without touching items once the fragment has no context, because
                        // the getString calls below need one.
                        if (collectionFragment.getContext() == null) {
                            return;
                        }

                        if (response != null) {
                            data = response.optJSONObject(collectionFragment.getString(R.string.data_key));
                        } else {
                            data = null;
                        }

                        // A response without the data object leaves items and the empty view
                        // unchanged.
                        if (data == null) {
                            return;
                        }

                        JSONArray itemsArray = data.optJSONArray(collectionFragment.getString(R.string.items_key));
                        // A missing items array is treated as empty, so the list is cleared and
                        // the empty view is shown.
                        if (itemsArray == null) {
                            itemsArray = new JSONArray();
                        }

                        final ArrayList<MagazineIssue> arrayList = collectionFragment.items;
                        // Cleared in place so the adapter, which holds this same list, sees the
                        // new contents.
                        arrayList.clear();
                        int length = itemsArray.length();
                        for (int i = 0; i < length; i++) {
                            // getJSONObject throws JSONException for an element that is not an
                            // object. The catch below rethrows it, and items then keeps only the
                            // elements added before that element.
                            JSONObject item = itemsArray.getJSONObject(i);

                            String id;
                            if (item != null) {
                                // optString returns an empty string for a missing key, so each
                                // text field ends up empty rather than null.
                                id = item.optString("id");
                            } else {
                                id = null;
                            }
                            if (id == null) {
                                id = "";
                            }

                            String name;
                            if (item != null) {
                                name = item.optString("name");
                            } else {
                                name = null;
                            }
                            if (name == null) {
                                name = "";
                            }

                            String deepLink;
                            if (item != null) {
                                deepLink = item.optString("deep_link");
                            } else {
                                deepLink = null;
                            }
                            if (deepLink == null) {
                                deepLink = "";
                            }

                            String date;
                            if (item != null) {
                                date = item.optString("date");
                            } else {
                                date = null;
                            }
                            if (date == null) {
                                date = "";
                            }

                            JSONObject logo;
                            if (item != null) {
                                logo = item.optJSONObject("magazine_logo");
                            } else {
                                logo = null;
                            }

                            String logoSmall;
                            if (logo != null) {
                                logoSmall = logo.optString("sm");
                            } else {
                                logoSmall = null;
                            }
                            if (logoSmall == null) {
                                logoSmall = "";
                            }

                            String logoMedium;
                            if (logo != null) {
                                logoMedium = logo.optString("md");
                            } else {
                                logoMedium = null;
                            }
                            if (logoMedium == null) {
                                logoMedium = "";
                            }

                            if (logo != null) {
                                logo.optString("lg");
                            }
                            if (logo != null) {
                                logo.optString("xl");
                            }
                            // Tablets use the md logo and phones use the sm logo; a missing
                            // magazine_logo object gives an empty URL.
                            String logoUrl = DeviceInfoPreferences.Companion.getInstance().isTablet() ? logoMedium : logoSmall;

                            String issueId;
                            if (item != null) {
                                issueId = item.optString("issue_id");
                            } else {
                                issueId = null;
                            }
                            if (issueId == null) {
                                issueId = "";
                            }

                            if (item != null) {
                                item.optInt("page_number");
                            }

                            JSONObject cover;
                            if (item != null) {
                                cover = item.optJSONObject("cover");
                            } else {
                                cover = null;
                            }

                            String coverSmall;
                            if (cover != null) {
                                coverSmall = cover.optString("sm");
                            } else {
                                coverSmall = null;
                            }
                            if (coverSmall == null) {
                                coverSmall = "";
                            }

                            String coverMedium;
                            if (cover != null) {
                                coverMedium = cover.optString("md");
                            } else {
                                coverMedium = null;
                            }
                            if (coverMedium == null) {
                                coverMedium = "";
                            }

                            if (cover != null) {
                                cover.optString("lg");
                            }
                            if (cover != null) {
                                cover.optString("xl");
                            }
                            // Cover size follows the same rule as the logo: md on tablets, sm on
                            // phones.
                            String coverUrl = DeviceInfoPreferences.Companion.getInstance().isTablet() ? coverMedium : coverSmall;

                            String title;
                            if (item != null) {
                                title = item.optString("title");
                            } else {
                                title = null;
                            }
                            if (title == null) {
                                title = "";
                            }

                            String magazineName;
                            if (item != null) {
                                magazineName = item.optString("magazine_name");
                            } else {
                                magazineName = null;
                            }
                            if (magazineName == null) {
                                magazineName = "test name";
                            }

                            // Argument order matters: id, issueId, title, name, date, deepLink,
                            // coverUrl, logoUrl, magazineName. The two image URLs have already
                            // been chosen for the device size.
                            arrayList.add(new MagazineIssue(id, issueId, title, name, date, deepLink, coverUrl, logoUrl, magazineName));
                        }
                        RecyclerView.Adapter adapter = collectionFragment.adapter;
                        if (adapter != null) {
                            // Redraws the whole list. updateEmptyView then shows or hides the
                            // empty view for the new size.
                            adapter.notifyDataSetChanged();
                        }

                        CollectionFragment.updateEmptyView(collectionFragment);
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }

                // Rethrows checked exceptions without wrapping them
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        }
    }


    /**
     * Moves to another tab. It flips gridLayout, moves the selected state to the tapped tab,
     * stores the new type, resets the edit button to its non-edit look, clears the item flags,
     * rebuilds the adapter and reloads. onClick calls it only when the tapped tab is not already
     * selected, so the flip gives a grid for issues and a list for articles.
     */
    public final void switchTab(String type, boolean isArticleSelected, boolean isIssueSelected) {
        gridLayout = !gridLayout;

        FragmentCollectionBinding currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);
        currentBinding.mTextViewArticle.setSelected(isArticleSelected);
        FragmentCollectionBinding currentBinding2 = binding;
        Intrinsics.checkNotNull(currentBinding2);
        currentBinding2.mTextViewIssue.setSelected(isIssueSelected);
        this.type = type;
        FragmentCollectionBinding currentBinding3 = binding;
        Intrinsics.checkNotNull(currentBinding3);
        currentBinding3.mTextViewEdit.setSelected(false);
        FragmentCollectionBinding currentBinding4 = binding;
        Intrinsics.checkNotNull(currentBinding4);
        // Together with the two lines around it, this restores the edit button's unselected color
        // and its "edit" text, even if edit mode was on.
        currentBinding4.mTextViewEdit.setTextColor(Color.parseColor("#0066D5"));
        FragmentCollectionBinding currentBinding5 = binding;
        Intrinsics.checkNotNull(currentBinding5);
        currentBinding5.mTextViewEdit.setText(getString(R.string.edit));

        // Clears the flags on the old items before the rebuild. loadIssues then clears items once
        // its response arrives.
        setAllSelected(false);
        adapter = null;
        setupList(gridLayout);
        loadIssues();
    }

    /**
     * Sets each item's isLoaded flag to the given value. Callers refresh the adapter themselves.
     * An empty list is a no-op.
     */
    public final void setAllSelected(boolean isSelected) {
        final ArrayList<MagazineIssue> list = items;
        int size = list.size();
        for (int index = 0; index < size; index++) {
            list.get(index).isLoaded = isSelected;
        }
    }

    /**
     * Builds a new ArticleAdapter over items and attaches it with a grid or vertical list manager.
     * The adapter receives the gridLayout field, while the layout manager follows the parameter.
     * Every caller here passes the field, so the two agree.
     */
    public final void setupList(boolean gridLayout) {
        final ArrayList<MagazineIssue> list = items;
        final boolean showGrid = this.gridLayout;

        adapter = new ArticleAdapter(list, showGrid, new ArticleAdapter.ArticleActionListener() {
            @Override
            public void onArticleAction(String itemId, String deeplink) {
                Intrinsics.checkNotNullParameter(itemId, "id");
                Intrinsics.checkNotNullParameter(deeplink, "deeplink");
                EventBus eventBus = EventBus.getDefault();
                eventBus.post(new DeepLink(deeplink));
            }

            @Override
            public void onArticleSelected(String itemId) {
                // Sends the one id as indexed form fields, for example id "42" gives {"ids[0]":
                // "42"}. The fields are sent to serverUrl (the bookmarks) and the reply goes to
                // SignUpResponseHandler.
                Intrinsics.checkNotNullParameter(itemId, "id");
                ArrayList arrayList = new ArrayList();
                arrayList.add(itemId);
                int i = NO_ID;
                final CollectionFragment collectionFragment = CollectionFragment.this;

                HashMap hashMap = new HashMap();
                int size = arrayList.size();
                for (int i2 = 0; i2 < size; i2++) {
                    String key = "ids[" + i2 + "]";

                    Object obj = arrayList.get(i2);
                    Intrinsics.checkNotNullExpressionValue(obj, "ids[i]");
                    hashMap.put(key, obj);
                }

                // Same lazy creation of the shared client as in loadIssues.
                if(ApiClient.instance == null) {
                    ApiClient.instance = new ApiClient();
                }
                final ApiConfig apiConfig = ApiClient.instance;

                if(apiConfig != null) {
                    // Uses the same "b" tag as loadIssues, so onDestroyView cancels this request
                    // too.
                    ApiClient.createPost(apiConfig.serverUrl, "b", hashMap).getAsJSONObject(new SignUpResponseHandler(collectionFragment));
                }
            }

            @Override
            public void onArticleToggled(int i, String itemId, boolean z2) {
                Intrinsics.checkNotNullParameter(itemId, "id");

                CollectionFragment collectionFragment = CollectionFragment.this;
                MagazineIssue item = collectionFragment.items.get(i);
                item.isSelected = !z2;
                RecyclerView.Adapter adapter = collectionFragment.adapter;
                if (adapter != null) {
                    adapter.notifyItemChanged(i);
                }
            }
        });

        if (gridLayout) {
            // Three columns on tablets, two on phones.
            int spanCount = DeviceInfoPreferences.Companion.getInstance().isTablet() ? 3 : 2;

            getContext();
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);

            FragmentCollectionBinding currentBinding = binding;
            Intrinsics.checkNotNull(currentBinding);
            currentBinding.mRecyclerViewCollection.setLayoutManager(layoutManager);
        } else {
            getContext();
            // Orientation 1 is vertical, and the list is not reversed.
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext(), 1, false);

            FragmentCollectionBinding currentBinding2 = binding;
            Intrinsics.checkNotNull(currentBinding2);
            currentBinding2.mRecyclerViewCollection.setLayoutManager(layoutManager2);
        }

        FragmentCollectionBinding currentBinding3 = binding;
        Intrinsics.checkNotNull(currentBinding3);
        // Setting the new adapter replaces the previous one on the RecyclerView.
        currentBinding3.mRecyclerViewCollection.setAdapter(adapter);
    }

    /**
     * Hides the sort panel, stores the new sort, then rebuilds the adapter and reloads. gridLayout
     * is not flipped here, so the current grid or list layout stays.
     */
    public final void setSortOrder(String str) {
        FragmentCollectionBinding currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);
        currentBinding.mLinnerLayoutSort.setVisibility(View.GONE);
        sort = str;
        adapter = null;
        setupList(gridLayout);
        loadIssues();
    }

    @Subscribe
    public final void onAnErrorHandler(final ApiError mAnErrorHandler) {
        Intrinsics.checkNotNullParameter(mAnErrorHandler, "mAnErrorHandler");
        Context context = getContext();
        if (context != null) {
            FragmentCollectionBinding currentBinding = binding;
            Intrinsics.checkNotNull(currentBinding);
            CoordinatorLayout mLinnerLayoutContainer = currentBinding.mLinnerLayoutContainer;
            Intrinsics.checkNotNullExpressionValue(mLinnerLayoutContainer, "binding.mLinnerLayoutContainer");

            SnackbarHelper.show(mLinnerLayoutContainer, mAnErrorHandler.message + " ", context);
        }
    }

    @Override
    public final void onClick(View view) {
        // A null view maps to a null id, which matches no branch, so the method returns without
        // doing anything.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;

        // Dispatch order is issues tab, articles tab, edit button, date sort, alphabet sort. Any
        // other id is ignored.
        if (viewId == null || viewId.intValue() != R.id.mTextViewIssue) {
            if (viewId == null || viewId.intValue() != R.id.mTextViewArticle) {
                if (viewId == null || viewId.intValue() != R.id.mTextViewEdit) {
                    String sortValue = "";
                    if (viewId == null || viewId.intValue() != R.id.mTextViewSortDate) {
                        if (viewId == null || viewId.intValue() != R.id.mTextViewSortAlphabet) {
                            return;
                        }
                        // The sort value is the text of the string resource, so the server
                        // receives that text as the sort parameter.
                        sortValue = getString(R.string.alphabet);
                        Intrinsics.checkNotNullExpressionValue(sortValue, "getString(R.string.alphabet)");
                        setSortOrder(sortValue);
                        return;
                    }

                    sortValue = getString(R.string.date);
                    Intrinsics.checkNotNullExpressionValue(sortValue, "getString(R.string.date)");
                    setSortOrder(sortValue);
                } else {
                    FragmentCollectionBinding currentBinding = binding;
                    Intrinsics.checkNotNull(currentBinding);
                    FragmentCollectionBinding currentBinding2 = binding;
                    Intrinsics.checkNotNull(currentBinding2);
                    // Flips the edit button's selected state; selected means edit mode is on.
                    boolean z = !currentBinding2.mTextViewEdit.isSelected();

                    currentBinding.mTextViewEdit.setSelected(z);
                    FragmentCollectionBinding currentBinding3 = binding;
                    Intrinsics.checkNotNull(currentBinding3);
                    if (currentBinding3.mTextViewEdit.isSelected()) {
                        FragmentCollectionBinding currentBinding4 = binding;
                        Intrinsics.checkNotNull(currentBinding4);
                        // Entering edit mode: the button reads Done, each item's isLoaded is set
                        // true, and the whole list is redrawn if an adapter exists.
                        currentBinding4.mTextViewEdit.setText(getString(R.string.Done));
                        setAllSelected(true);
                        RecyclerView.Adapter currentAdapter = this.adapter;
                        if (currentAdapter == null) {
                            return;
                        }

                        currentAdapter.notifyDataSetChanged();
                        return;
                    }
                    FragmentCollectionBinding currentBinding5 = binding;
                    Intrinsics.checkNotNull(currentBinding5);
                    // Leaving edit mode restores the edit text, clears the flags and redraws.
                    currentBinding5.mTextViewEdit.setText(getString(R.string.edit));
                    setAllSelected(false);
                    RecyclerView.Adapter adapter2 = adapter;
                    if (adapter2 == null) {
                        return;
                    }

                    adapter2.notifyDataSetChanged();
                }
            } else {
                FragmentCollectionBinding currentBinding6 = binding;
                Intrinsics.checkNotNull(currentBinding6);
                // Tapping the tab that is already selected does nothing, which keeps the
                // gridLayout flip in step with the tab.
                if (!currentBinding6.mTextViewArticle.isSelected()) {
                    String articlesKey = getString(R.string.articles_key);
                    Intrinsics.checkNotNullExpressionValue(articlesKey, "getString(R.string.articles_key)");

                    switchTab(articlesKey, true, false);
                }
            }
        } else {
            FragmentCollectionBinding currentBinding7 = binding;
            Intrinsics.checkNotNull(currentBinding7);
            if (!currentBinding7.mTextViewIssue.isSelected()) {
                String issuesKey = getString(R.string.issues_key);
                Intrinsics.checkNotNullExpressionValue(issuesKey, "getString(R.string.issues_key)");

                switchTab(issuesKey, false, true);
            }
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final View inflate = inflater.inflate(R.layout.fragment_collection, container, false);

        View emptyView = views.ViewFinder.z(R.id.emptyLibraryV2, inflate);
        if(emptyView != null) {
            DescriptionBinding emptyBinding = DescriptionBinding.bind(emptyView);
            // The inflated root is cast to CoordinatorLayout and serves as both the binding root
            // and the snackbar container, so a layout with a different root throws
            // ClassCastException.
            CoordinatorLayout mLinnerLayoutContainer = (CoordinatorLayout) inflate;
            LinearLayout mLinnerLayoutSort = views.ViewFinder.z(R.id.mLinnerLayoutSort, inflate);
            if(mLinnerLayoutSort != null) {
                RecyclerView mRecyclerViewCollection = views.ViewFinder.z(R.id.mRecyclerViewCollection, inflate);
                if(mRecyclerViewCollection != null) {
                    TextView mTextViewArticle = views.ViewFinder.z(R.id.mTextViewArticle, inflate);
                    if(mTextViewArticle != null) {
                        TextView mTextViewEdit = views.ViewFinder.z(R.id.mTextViewEdit, inflate);
                        if(mTextViewEdit != null) {
                            TextView mTextViewIssue = views.ViewFinder.z(R.id.mTextViewIssue, inflate);
                            if(mTextViewIssue != null) {
                                TextView mTextViewSortAlphabet = views.ViewFinder.z(R.id.mTextViewSortAlphabet, inflate);
                                if(mTextViewSortAlphabet != null) {
                                    TextView mTextViewSortDate = views.ViewFinder.z(R.id.mTextViewSortDate, inflate);
                                    if(mTextViewSortDate != null) {
                                        binding = new FragmentCollectionBinding(mLinnerLayoutContainer, emptyBinding, mLinnerLayoutContainer, mLinnerLayoutSort, mRecyclerViewCollection, mTextViewArticle, mTextViewEdit, mTextViewIssue, mTextViewSortAlphabet, mTextViewSortDate);
                                        // Kept as its own field so updateEmptyView can reach the
                                        // empty-state view.
                                        rootEmptyBinding = emptyBinding;
                                        FragmentCollectionBinding currentBinding = binding;
                                        Intrinsics.checkNotNull(currentBinding);
                                        CoordinatorLayout root = currentBinding.root;
                                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                        return root;
                                    } else {
                                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.mTextViewSortDate)));
                                    }
                                } else {
                                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.mTextViewSortAlphabet)));
                                }

                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.mTextViewIssue)));
                            }

                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.mTextViewEdit)));
                        }

                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.mTextViewArticle)));
                    }

                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.mRecyclerViewCollection)));
                }

            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.mLinnerLayoutSort)));
            }

        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.emptyLibraryV2)));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        if (ApiClient.instance != null) {
            ApiClient.cancel("b");
        }
    }

    /**
     * Helper used by both request callbacks. An empty items list shows the empty view with the
     * saved_issue_empty text; any other size hides it. A null rootEmptyBinding makes it do
     * nothing.
     */
    public static final void updateEmptyView(CollectionFragment collectionFragment) {
        if (collectionFragment.items.size() == 0) {
            DescriptionBinding rootEmptyBinding = collectionFragment.rootEmptyBinding;
            View root = null;
            if (rootEmptyBinding != null) {
                root = rootEmptyBinding.root;
            }
            if (root != null) {
                root.setVisibility(View.VISIBLE);
            }
            DescriptionBinding rootEmptyBinding2 = collectionFragment.rootEmptyBinding;
            TextView descriptionText = null;
            if (rootEmptyBinding2 != null) {
                descriptionText = rootEmptyBinding2.descriptionText;
            }
            if (descriptionText != null) {
                descriptionText.setText(collectionFragment.getString(R.string.saved_issue_empty));
            }
        } else {
            DescriptionBinding rootEmptyBinding3 = collectionFragment.rootEmptyBinding;
            View root2 = null;
            if (rootEmptyBinding3 != null) {
                root2 = rootEmptyBinding3.root;
            }
            if (root2 != null) {
                root2.setVisibility(View.GONE);
            }
        }
    }
}
