/*
 * Fetches the highlighted pages of one issue and shows them in a RecyclerView under a header with
 * a title and an icon. onCreate reads the issue ID, type and available width from the arguments,
 * and onCreateView inflates and binds the views. onViewCreated starts loadPages(false) only when
 * type matches the in-this-issue key. The response handler refills the shared items list; on a
 * first load it also derives each item's pixel width, fills the header and installs a new adapter
 * over that list, while a reload with isRotate only notifies the existing adapter. The request
 * carries tag "b", which onDestroyView passes to ApiClient.cancel.
 */
package issue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.ui.binding.IconTitleBinding;
import app.ui.binding.LinearRecyclerPairBinding;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.belrinor.R;
import config.ApiConfig;
import app.model.deeplink.DeepLinkItem;
import app.prefs.DeviceInfoPreferences;
import app.prefs.LocalePreferences;
import com.androidnetworking.error.ANError;
import views.ViewFinder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

public final class InThisIssueFragment extends Fragment {

    public int issueId;
    /**
     * Available width from the width_key argument; it is 0 when there are no arguments.
     */
    public int width;
    /**
     * Per-item pixel width, computed in loadPages from width and the response's column count and
     * then handed to the adapter.
     */
    public int columns;
    public String type = "";
    /**
     * The adapter holds this very list, so loadPages clears and refills it in place rather than
     * replacing it.
     */
    public final ArrayList<DeepLinkItem> items = new ArrayList<>();
    public LinearRecyclerPairBinding binding;
    public IconTitleBinding headerBinding;
    public InThisIssueAdapter adapter;

    /**
     * isRotate chooses between refreshing the existing adapter and building the header and adapter
     * from scratch. With true and no adapter yet, the list is filled but nothing is displayed.
     */
    public final void loadPages(boolean isRotate) {
        // The client is created lazily on first use, both here and in onDestroyView.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiConfig apiClient = ApiClient.instance;

        if (apiClient != null) {
            int issueId = this.issueId;

            HashMap<String, String> params = new HashMap<>();
            // Image size hint: "md" on tablets and "sm" otherwise, as reported by
            // DeviceInfoPreferences.
            params.put("size", DeviceInfoPreferences.factory.getValue().isTablet() ? "md" : "sm");
            params.put("language", LocalePreferences.factory.getValue().getLanguage());

            JSONObjectRequestListener callback = new JSONObjectRequestListener() {
                @Override
                public final void onResponse(@Nullable JSONObject response) {
                    InThisIssueFragment fragment = InThisIssueFragment.this;
                    // getString needs an attached fragment, so a response that arrives after
                    // detachment is dropped.
                    if (fragment.getContext() != null) {
                        JSONObject dataObject = response == null ? null : response.optJSONObject(fragment.getString(R.string.data_key));
                        JSONArray itemsArray = dataObject == null ? null : dataObject.optJSONArray(fragment.getString(R.string.items_key));
                        // A missing response, data object or items array each reduce to an empty
                        // array, which leaves the list empty.
                        if (itemsArray == null) itemsArray = new JSONArray();
                        // Clearing first makes each response replace the previous items instead of
                        // appending to them.
                        fragment.items.clear();
                        for (int i = 0, ii = itemsArray.length(); i < ii; i++) {
                            // optJSONObject returns null for a non-object element. Such an entry
                            // still becomes an item, with an empty name, thumb and deep link and
                            // an order of 0.
                            JSONObject itemObject = itemsArray.optJSONObject(i);
                            String name = itemObject == null ? null : itemObject.optString("name");
                            if (name == null) name = "";
                            int order = itemObject == null ? 0 : itemObject.optInt("page_number");
                            String thumb = itemObject == null ? null : itemObject.optString("thumb");
                            if (thumb == null) thumb = "";
                            String deepLink = itemObject == null ? null : itemObject.optString("deep_link");
                            if (deepLink == null) deepLink = "";
                            DeepLinkItem item = new DeepLinkItem(order, name, thumb, deepLink);
                            fragment.items.add(item);
                        }
                        if (isRotate) {
                            RecyclerView.Adapter adapter = fragment.adapter;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            double columns;
                            // The column count comes from data.size.columns when the size object
                            // is present, and from the R.integer.size resource otherwise. For
                            // example, a width of 1080 and 3 columns give items 360 pixels wide.
                            JSONObject size = dataObject == null ? null : dataObject.optJSONObject(fragment.getString(R.string.size_key));
                            if (size != null) {
                                columns = size.optDouble(fragment.getString(R.string.columns_key));
                            } else {
                                columns = fragment.getResources().getInteger(R.integer.size);
                            }
                            // Item width in pixels: the available width split into the column count
                            fragment.columns = ViewFinder.roundToInt(fragment.width / columns);

                            TextView mTextViewTitle;
                            ImageView mImageHeader;
                            IconTitleBinding iconTitleBinding = fragment.headerBinding;
                            // headerBinding is null until onCreateView has run, so each header
                            // read here is guarded.
                            if (iconTitleBinding == null) {
                                mTextViewTitle = (TextView) null;
                            } else {
                                mTextViewTitle = iconTitleBinding.mTextViewTitle;
                            }
                            if (mTextViewTitle != null) {
                                mTextViewTitle.setText(dataObject == null ? null : dataObject.optString(fragment.getString(R.string.title_key)));
                            }
                            IconTitleBinding headerIconBinding = fragment.headerBinding;
                            if (headerIconBinding == null) {
                                mImageHeader = (ImageView) null;
                            } else {
                                mImageHeader = headerIconBinding.iconView;
                            }
                            if (mImageHeader != null) {
                                // The header icon is made visible only after data has arrived.
                                mImageHeader.setVisibility(View.VISIBLE);
                            }
                            // The adapter receives the same items list, so later isRotate reloads
                            // need only notifyDataSetChanged.
                            InThisIssueAdapter adapter = new InThisIssueAdapter(fragment.items, new IssueDeepLinkListener(), fragment.columns);
                            fragment.adapter = adapter;
                            // binding is set in onCreateView; this check throws if the view was
                            // never created.
                            Intrinsics.checkNotNull(fragment.binding);
                            fragment.binding.recyclerView.setAdapter(fragment.adapter);
                        }
                    }
                }

                @Override
                public final void onError(@NotNull ANError response) {
                }
            };

            // The path is issuesUrl/{issueId}/pages/highlighted, so issue 42 gives issuesUrl +
            // "/42/pages/highlighted". The "b" tag links this request to the cancel call in
            // onDestroyView.
            ApiClient.createGetWithParams(apiClient.issuesUrl + "/" + issueId + "/pages/highlighted", "b", params).getAsJSONObject(callback);
        }
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Only the in-this-issue type loads data. With any other type, including the empty
        // default, the list stays empty.
        if (Intrinsics.areEqual(type, getString(R.string.in_this_issue_key))) {
            loadPages(false);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // The "b" tag passed to cancel matches the one given to the request in loadPages.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        if (ApiClient.instance != null) {
            ApiClient.cancel("b");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int zero1;

        // Each argument falls back to a default when there are no arguments or the key is absent:
        // 0 for the issue ID and width, and the empty string for type.
        Bundle b1 = getArguments();
        if (b1 == null) {
            zero1 = 0;
        } else {
            zero1 = b1.getInt(getString(R.string.issue_id_key));
        }
        issueId = zero1;
        Bundle typeArgs = getArguments();
        String typeValue;
        if (typeArgs == null) {
            typeValue = null;
        } else {
            typeValue = typeArgs.getString(getString(R.string.type_key));
        }
        if (typeValue == null) {
            typeValue = "";
        }
        type = typeValue;
        Bundle bd = getArguments();

        int width1;
        if (bd == null) {
            width1 = 0;
        } else {
            width1 = bd.getInt(getString(R.string.width_key));
        }
        width = width1;
    }

    @NotNull
    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(R.layout.fragment_in_this_issue, container, false);
        // id tracks the view being looked up so the exception names the missing one. If the header
        // include is found but mRecyclerView is not, id is switched to mRecyclerView before the
        // throw.
        int id = R.id.mIncludeTitle;
        View view1 = ViewFinder.findView(id, view);
        if (view1 != null) {
            IconTitleBinding binding1 = IconTitleBinding.bind(view1);

            RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(R.id.mRecyclerView, view);
            if (recyclerView != null) {
                // The root is cast to LinearLayout, so the layout's top-level view must be one.
                binding = new LinearRecyclerPairBinding((LinearLayout) view, recyclerView, binding1);
                headerBinding = binding1;

                Intrinsics.checkNotNull(binding);
                LinearLayout root = binding.linearLayout;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");

                return root;
            } else {
                id = R.id.mRecyclerView;
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
