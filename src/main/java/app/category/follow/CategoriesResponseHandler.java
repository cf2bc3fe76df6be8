/*
 * Turns the category list response into BannerInfo rows for FollowCategoriesFragment. The data
 * object is found under a key from the fragment's string resources. Its title and description fill
 * the header and description views. Each entry of "items" becomes one BannerInfo appended to the
 * fragment's shared categories list, after which the adapter is told to redraw. A failed request
 * does nothing, so the screen keeps whatever it showed.
 */
package app.category.follow;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import kotlin.jvm.internal.Intrinsics;

import util.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;

import com.androidnetworking.error.ANError;

import org.json.JSONArray;
import org.json.JSONObject;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

import app.prefs.DeviceInfoPreferences;

import app.banner.model.BannerInfo;

import app.ui.binding.CoordinatorRecyclerTextViewBinding;
import app.ui.binding.IconTitleBinding;

public final class CategoriesResponseHandler implements JSONObjectRequestListener {
    public final FollowCategoriesFragment fragment;

    public CategoriesResponseHandler(FollowCategoriesFragment followCategoriesFragment) {
        this.fragment = followCategoriesFragment;
    }

    @Override
    public final void onError(ANError error) {
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        FollowCategoriesFragment followCategoriesFragment = this.fragment;
        JSONObject data;
        if (jSONObject != null) {
            // The key is read from resources through the context saved in onAttach, so the
            // fragment must be attached for the data object to be found.
            Context context = followCategoriesFragment.attachedContext;
            data = jSONObject.optJSONObject(context != null ? context.getString(R.string.data_key) : null);
        } else {
            data = null;
        }
        // A missing data object ends the call before any view or list is touched.
        if (data == null) {
            return;
        }
        ArrayList<BannerInfo> arrayList = new ArrayList<>();
        String str = JsonUtils.getString(data, "title");
        if (str == null) {
            str = "";
        }
        String optString = data.optString("description");
        if (optString == null) {
            optString = "";
        }
        data.optInt("min_selection_count");
        if (data.optJSONObject("size") == null) {
            new JSONObject();
        }
        data.optString("deep_link");
        // A missing items array is treated as empty, so the header texts are still set but no rows
        // are added.
        JSONArray items = data.optJSONArray("items");
        if (items == null) {
            items = new JSONArray();
        }
        int length = items.length();
        for (int i = 0; i < length; i++) {
            JSONObject item = items.optJSONObject(i);
            // A null entry in the array still yields a row, with id 0, an empty title, not
            // followed and white text.
            int id = item != null ? item.optInt("id") : 0;
            String itemTitle = item != null ? item.optString("title") : null;
            if (itemTitle == null) {
                itemTitle = "";
            }
            boolean followed = item != null ? item.optBoolean("is_followed") : false;
            // The null default here, unlike plain optString, lets an absent colour fall back to
            // "ffffff" below.
            String textColor = item != null ? item.optString("light_txtcolor", null) : null;
            if (textColor == null) {
                textColor = "ffffff";
            }
            // The colour is stored with a leading "#", so "ffffff" becomes "#ffffff".
            String concat = "#".concat(textColor);
            JSONObject background = item != null ? item.optJSONObject("background") : null;
            String smallImage = background != null ? background.optString("sm") : null;
            if (smallImage == null) {
                smallImage = "";
            }
            String mediumImage = background != null ? background.optString("md") : null;
            if (mediumImage == null) {
                mediumImage = "";
            }
            if (background != null) {
                background.optString("lg");
            }
            if (background != null) {
                background.optString("xl");
            }
            // Tablets get the "md" background and other devices "sm"; the other sizes are read but
            // not used.
            String image = ((DeviceInfoPreferences) DeviceInfoPreferences.instance.getValue()).isTablet() ? mediumImage : smallImage;
            String itemDeepLink = item != null ? item.optString("deep_link") : null;
            String str2 = itemDeepLink != null ? itemDeepLink : "";
            arrayList.add(new BannerInfo(id, itemTitle, followed, concat, image, str2));
        }
        // The title is set before the binding check because onDestroyView clears only binding, not
        // titleBinding.
        IconTitleBinding titleBinding = followCategoriesFragment.titleBinding;
        TextView textView = titleBinding != null ? titleBinding.mTextViewTitle : null;
        if (textView != null) {
            textView.setText(str);
        }
        CoordinatorRecyclerTextViewBinding binding = followCategoriesFragment.binding;
        // binding is null after onDestroyView, so a response arriving after that is ignored here.
        if (binding == null) {
            return;
        }
        binding.textView.setText(optString);
        // New rows are appended after any rows already in the list, which the adapter and
        // CategorySelectionListener share by reference.
        ArrayList<BannerInfo> categories = followCategoriesFragment.categories;
        Iterator<BannerInfo> it = arrayList.iterator();
        while (it.hasNext()) {
            categories.add(it.next());
        }
        for (BannerInfo category : categories) {
            boolean isFollowed = category.active;
        }
        // A full redraw is used since any number of rows may have been added.
        RecyclerView.Adapter adapter = followCategoriesFragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
