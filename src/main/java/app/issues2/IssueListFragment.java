/*
 * Fragment that loads either the latest or the recommended issues for one issue id and shows them
 * in a RecyclerView. onCreate reads the issue id, list type and width from the arguments,
 * onCreateView inflates the layout, and onViewCreated picks an endpoint from the type and starts a
 * GET. The response handlers call bindIssues, which parses the items into the shared issues list,
 * sets the title and installs a new IssueAdapter. A type equal to neither key starts no request
 * and leaves the list empty.
 */
package app.issues2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrinor.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ApiClient;
import config.ApiConfig;
import app.catalog.IssueItem;
import app.prefs.DeviceInfoPreferences;
import app.ui.binding.HorizontalMagazineBinding;
import app.ui.binding.IconTitleBinding;
import common.SingletonHolder;
import views.ViewFinder;

public final class IssueListFragment extends Fragment {
    @NonNull
    public final ArrayList<IssueItem> issues = new ArrayList<>();
    /**
     * Width divided among the columns in bindIssues; 0 when the arguments lack it, which makes
     * every item width 0.
     */
    public int width;
    public int issueId;
    @NonNull
    public String type = "";
    public IssueAdapter adapter;
    public HorizontalMagazineBinding binding;
    public IconTitleBinding titleBinding;
    public static final int TAG_CONSTANT = 0;

    /**
     * Called by both response handlers only while the fragment is added, since getString here
     * needs it attached. A null response, or one without the data object, returns without touching
     * the list or adapter.
     */
    public static final void bindIssues(IssueListFragment fragment, @Nullable JSONObject response) {
        JSONObject data = response != null ? response.optJSONObject(fragment.getString(R.string.data_key)) : null;
        if (data == null) {
            return;
        }
        JSONObject size = data.optJSONObject(fragment.getString(R.string.size_key));
        // The column count comes from the size object when present, else from the integer
        // resource; if size exists without the columns key, optDouble yields NaN.
        double columns = size != null ? size.optDouble(fragment.getString(R.string.columns_key))
                : fragment.getResources().getInteger(R.integer.size);
        JSONArray items = data.optJSONArray(fragment.getString(R.string.items_key));
        if (items == null) {
            // A missing items array counts as empty, so the adapter is still replaced and shows
            // nothing.
            items = new JSONArray();
        }
        IconTitleBinding titleBinding = fragment.titleBinding;
        TextView titleView = titleBinding != null ? titleBinding.mTextViewTitle : null;
        if (titleView != null) {
            titleView.setText(data.optString(fragment.getString(R.string.title_key)));
        }
        ArrayList<IssueItem> issues = fragment.issues;
        // Cleared and refilled in place; this same list is handed to the new adapter below.
        issues.clear();
        int length = items.length();
        for (int i = 0; i < length; i++) {
            JSONObject item = items.optJSONObject(i);
            // An entry that is not an object leaves item null, giving id 0, empty strings and size
            // 0.0, so a blank issue is still added.
            int id = item != null ? item.optInt("id") : 0;
            String title = item != null ? item.optString("title") : null;
            if (title == null) {
                title = "";
            }
            String name = item != null ? item.optString("name") : null;
            if (name == null) {
                name = "";
            }
            String description = item != null ? item.optString("description") : null;
            if (description == null) {
                description = "";
            }
            JSONObject cover = item != null ? item.optJSONObject("cover") : null;
            String image = cover != null ? cover.optString("sm") : null;
            if (image == null) {
                image = "";
            }
            String mediumImage = cover != null ? cover.optString("md") : null;
            if (mediumImage == null) {
                mediumImage = "";
            }
            if (cover != null) {
                cover.optString("lg");
            }
            if (cover != null) {
                cover.optString("xl");
            }
            // On a tablet the medium URL replaces the small one, so each issue carries one image
            // URL chosen at parse time.
            if (((DeviceInfoPreferences) DeviceInfoPreferences.holder.get()).isTablet()) {
                image = mediumImage;
            }
            String deepLink = item != null ? item.optString("deep_link") : null;
            if (deepLink == null) {
                deepLink = "";
            }
            // optDouble gives NaN when size is missing or not numeric.
            double issueSize = item != null ? item.optDouble("size") : 0.0;
            issues.add(new IssueItem(id, title, name, description, image, deepLink, issueSize, 512));
        }
        // Example: width 1080 with 3 columns gives 360 per item; 2.5 columns gives 432.
        int itemWidth = ViewFinder.roundToInt(fragment.width / columns);
        // hasBanner is false, so every position binds as an issue cover; the handler keeps the
        // data object for deep-link lookups.
        fragment.adapter = new IssueAdapter(issues, itemWidth, new IssueActionHandler(fragment, data), false);
        HorizontalMagazineBinding binding = fragment.binding;
        // binding is read without a null check, so this relies on onCreateView having run before
        // the response arrives.
        binding.recyclerView.setAdapter(fragment.adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle baseBundle = getArguments();
        // Without arguments, issueId and width stay 0 and type becomes empty.
        issueId = baseBundle == null ? 0 : baseBundle.getInt(getString(R.string.issue_id_key));
        BaseBundle baseBundle2 = getArguments();
        String str = baseBundle2 == null ? null : baseBundle2.getString(getString(R.string.type_key));
        if (str == null) {
            str = "";
        }
        this.type = str;
        BaseBundle baseBundle3 = getArguments();
        width = baseBundle3 == null ? 0 : baseBundle3.getInt(getString(R.string.width_key));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        HorizontalMagazineBinding inflate = HorizontalMagazineBinding.inflate(layoutInflater, viewGroup);
        this.binding = inflate;
        // Kept so bindIssues can set the title text once the response arrives.
        this.titleBinding = inflate.includedTitle;
        LinearLayout root = inflate.rootLayout;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        String type = this.type;
        boolean isLatest = Intrinsics.areEqual(type, getString(R.string.latest_key));
        String small = "sm";
        if (isLatest) {
            // Creates the shared ApiClient on first use.
            if (ApiClient.instance == null) {
                ApiClient.instance = new ApiClient();
            }
            ApiConfig apiClient = ApiClient.instance;
            if (apiClient != null) {
                int issueId = this.issueId;
                String string0 = getString(R.string.latest_key);
                Intrinsics.checkNotNullExpressionValue(string0, "getString(R.string.latest_key)");
                HashMap params = new HashMap();
                SingletonHolder deviceInfo = DeviceInfoPreferences.holder;
                // The size choice goes both into params and into the URL query; both use md on a
                // tablet and sm otherwise.
                params.put("size", ((DeviceInfoPreferences) deviceInfo.get()).isTablet() ? "md" : "sm");
                // Example: issueId 42 on a phone gives issuesUrl + "/42/latest?size=sm"; the
                // latest key is passed along and the JSON result goes to LatestResponseHandler.
                ApiClient.createGetWithParams(new StringBuilder().append(apiClient.issuesUrl).append('/').append(issueId).append("/latest?size=")
                                .append(((DeviceInfoPreferences) deviceInfo.get()).isTablet() ? "md" : small).toString(), string0, params)
                        .getAsJSONObject(new LatestResponseHandler(this));
            }
        } else if (Intrinsics.areEqual(type, getString(R.string.recommended_key))) {
            if (ApiClient.instance == null) {
                ApiClient.instance = new ApiClient();
            }
            ApiConfig apiClient = ApiClient.instance;
            if (apiClient != null) {
                int issueId = this.issueId;
                String string0 = getString(R.string.recommended_key);
                Intrinsics.checkNotNullExpressionValue(string0, "getString(R.string.recommended_key)");
                HashMap params = new HashMap();
                SingletonHolder deviceInfo = DeviceInfoPreferences.holder;
                params.put("size", ((DeviceInfoPreferences) deviceInfo.get()).isTablet() ? "md" : "sm");
                // Same request as the latest branch except for the path segment, the key string
                // and RecommendedResponseHandler.
                ApiClient.createGetWithParams(new StringBuilder().append(apiClient.issuesUrl).append('/').append(issueId).append("/recommended?size=")
                                .append(((DeviceInfoPreferences) deviceInfo.get()).isTablet() ? "md" : small).toString(), string0, params)
                        .getAsJSONObject(new RecommendedResponseHandler(this));
            }
        }
    }
}
