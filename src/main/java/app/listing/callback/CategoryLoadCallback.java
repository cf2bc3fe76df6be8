/*
 * Handles the JSON reply to a category list request on the single listing screen. Each entry of
 * the data array becomes a BannerInfo appended to the activity's categories. The entry whose id
 * matches the category in listKey is marked seen, has its background loaded into the cover and
 * sets the like icon and label. After the loop the adapter is refreshed and the recycler scrolls
 * to selectedIndex. The category spinner is then rebuilt from all titles with the match
 * preselected. A failed request shows the error code and body in a dialog.
 */
package app.listing.callback;

import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.belrinor.R;
import com.belrinor.listing.ui.ListingActivity;

import app.banner.model.BannerInfo;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import images.ImageLoader;
import app.prefs.DeviceInfoPreferences;
import com.androidnetworking.error.ANError;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

// region CATEGORY LOAD CALLBACK
public final class CategoryLoadCallback implements JSONObjectRequestListener {
    public final ListingActivity activity;

    public CategoryLoadCallback(ListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray data = response == null ? null :
                response.optJSONArray(activity.getString(R.string.data_key));
        // Without a data array nothing changes, and that includes the spinner, which keeps its
        // earlier adapter and selection.
        if (data == null) return;

        // listKey category-7 gives 7; a key without category gives -1. A key containing category
        // but not of the form category-<number> makes parseInt throw NumberFormatException.
        final int categoryId =
                StringsKt.contains(activity.listKey, "category", false) ? Integer.parseInt(StringsKt.replace(activity.listKey, "category-", "", false)) : -1;

        int length = data.length();
        // selectedPosition stays 0 when nothing matches, so the spinner then shows the first
        // title, while the recycler scrolls to whatever selectedIndex held before.
        int selectedPosition = 0;
        BannerInfo target = null;
        for (int index = 0; index < length; index++) {
            JSONObject item = data.optJSONObject(index);

            int id = item == null ? 0 : item.optInt("id");
            String title = item == null ? null :
                    item.optString("title");
            if (title == null) title = "";

            boolean followed = item != null && item.optBoolean("is_followed");
            String color = item == null ? null :
                    item.optString("light_txtcolor", null);
            // A missing light_txtcolor gives #ffffff; a value such as 1a2b3c gives #1a2b3c.
            if (color == null) color = "ffffff";
            String textColor = '#' + color;

            JSONObject background = item == null ? null :
                    item.optJSONObject("background");
            String smallUrl = background == null ? null :
                    background.optString("sm");
            if (smallUrl == null) smallUrl = "";
            String mediumUrl = background == null ? null :
                    background.optString("md");
            if (mediumUrl == null) mediumUrl = "";
            String largeUrl = background == null ? null :
                    background.optString("lg");
            if (largeUrl == null) largeUrl = "";
            String extraLargeUrl = background == null ? null :
                    background.optString("xl");
            if (extraLargeUrl == null) extraLargeUrl = "";

            DeviceInfoPreferences deviceInfoPreferences = (DeviceInfoPreferences) DeviceInfoPreferences.factory.a();
            // Tablets get the md image and other devices the sm one.
            String url = deviceInfoPreferences.isTablet() ? mediumUrl : smallUrl;

            String deepLink = item == null ? null :
                    item.optString("deep_link");
            if (deepLink == null) deepLink = "";

            activity.categories.add(new BannerInfo(id, title, followed, textColor, url, deepLink));

            // Position index refers to the entry just added only if categories was empty before
            // this response; with several matches the last one wins the cover, like state and
            // selection.
            if (categoryId == activity.categories.get(index).id) {
                activity.selectedIndex = index;
                target = activity.categories.get(activity.selectedIndex);
                target.seen = true;

                // load background image
                ImageView thumbnail = activity.binding.cover;
                // The cover image and the like state both come from the matched BannerInfo, so the
                // header reflects that category.
                ImageLoader.load(thumbnail, target.background);

                activity.binding.likeIcon.setSelected(target.active);
                activity.binding.likeText.setText(activity.getString(target.active ? R.string.liked : R.string.like));
                selectedPosition = index;
            }
        }
        if(activity.categoryAdapter != null)
            activity.categoryAdapter.notifyDataSetChanged();
        activity.binding.categoryRecycler.scrollToPosition(activity.selectedIndex);

        // spinner
        activity.binding.categorySpinner.setOnItemSelectedListener(activity);
        // Titles come from the whole categories list in order, so spinner positions line up with
        // list indices, including any entries present before this response.
        List<String> titles = new ArrayList<>();
        for (BannerInfo element : activity.categories) {
            titles.add(element.title);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                activity, R.layout._spinner_category_item, titles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.binding.categorySpinner.setAdapter(adapter);
        // Preselects the last matching index, or 0 when none matched.
        activity.binding.categorySpinner.setSelection(selectedPosition);
    }

    @Override
    public void onError(ANError error) {
        String message = (error == null ? null : error.getErrorCode()) + ": " +
                (error == null ? null : error.getErrorBody());
        // A null error gives the text null: null.
        activity.showDescriptionDialog(message, activity.getString(R.string.close), true);
    }

}
// endregion
