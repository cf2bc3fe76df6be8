/*
 * Handles the JSON reply to a category list request for the all-listings screen. Each entry of the
 * data array becomes a BannerInfo appended to the activity's categories, and the entry whose id
 * matches the category named in listingId is marked seen and selected. The list is then refreshed
 * and scrolled to that selection. A failed request shows a dialog with the error code and body
 * instead. The callback keeps no state of its own and works only through the activity's public
 * fields categories, selectedIndex, categoryAdapter and binding.
 */
package app.listing.callback;

import com.belrinor.R;
import com.belrinor.listing.ui.ListingActivityAll;

import app.banner.model.BannerInfo;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import app.prefs.DeviceInfoPreferences;
import com.androidnetworking.error.ANError;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

// region ALL CATEGORY LOAD CALLBACK
public final class AllCategoryLoadCallback implements JSONObjectRequestListener {
    public final ListingActivityAll allActivity;

    public AllCategoryLoadCallback(ListingActivityAll allActivity) {
        this.allActivity = allActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray data = response == null ? null :
                response.optJSONArray(allActivity.getString(R.string.data_key));
        // A missing response or data array leaves the activity's list untouched and also skips the
        // refresh and scroll below.
        if (data == null) return;

        // A listingId of category-12 gives 12, and one without category gives -1, which matches
        // only an item whose id is -1; a listingId containing category but not of the form
        // category-<number> makes parseInt throw NumberFormatException.
        final int categoryId =
                StringsKt.contains(allActivity.listingId, "category", false) ? Integer.parseInt(StringsKt.replace(allActivity.listingId, "category-", "", false)) : -1;

        int length = data.length();
        for (int index = 0; index < length; index++) {
            JSONObject item = data.optJSONObject(index);

            // An entry that is not a JSON object still adds a BannerInfo, with id 0, not followed
            // and white text.
            int id = item == null ? 0 : item.optInt("id");
            String title = item == null ? null :
                    item.optString("title");
            if (title == null) title = "";

            boolean followed = item != null && item.optBoolean("is_followed");
            String color = item == null ? null :
                    item.optString("light_txtcolor", null);
            // Without light_txtcolor the text is white; a value such as 1a2b3c becomes #1a2b3c.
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

            allActivity.categories.add(new BannerInfo(id, title, followed, textColor, url, deepLink));

            // Position index holds the entry just added only if categories was empty before this
            // response. When several entries match, selectedIndex keeps the last one; when none
            // does, it keeps its earlier value, which the scroll below then uses.
            if (categoryId == allActivity.categories.get(index).id) {
                allActivity.selectedIndex = index;

                allActivity.categories.get(allActivity.selectedIndex).seen = true;
            }
        }
        if (allActivity.categoryAdapter != null)
            allActivity.categoryAdapter.notifyDataSetChanged();
        allActivity.binding.recyclerView.scrollToPosition(allActivity.selectedIndex);
    }

    @Override
    public void onError(ANError error) {
        String message = (error == null ? null : error.getErrorCode()) + ": " +
                (error == null ? null : error.getErrorBody());
        // The text is code, colon, body, so a null error shows null: null.
        allActivity.showDescriptionDialog(message, allActivity.getString(R.string.close), true);
    }

}
// endregion
