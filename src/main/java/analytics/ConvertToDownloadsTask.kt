/*
 * Rewrites every entry in the purchase preferences in a single background pass. Each stored JSON
 * string is parsed, rebuilt as an IssueDetail with its publisher and that publisher's item list,
 * and written back through savePurchase under the issue id, using the issue's own toJSON form.
 * Cover images are chosen per device, the medium cover on tablets and the small one otherwise.
 * onPostExecute then writes "3.0.0" under my_library_version in the app settings.
 */
package analytics

import app.catalog.IssueDetail
import app.catalog.IssueItem
import app.prefs.AppSettingsPreferences
import app.prefs.DeviceInfoPreferences
import app.prefs.PurchasePreferences
import publisher.PublisherInfo
import org.json.JSONArray
import org.json.JSONObject
import tasks.BackgroundTask

class ConvertToDownloadsTask : BackgroundTask<Int, Int, String>("ConvertToDownloads") {
    override fun doInBackground(vararg params: Int?): String {
        val prefs = PurchasePreferences.get()
        val map = prefs.all
        for ((_, value) in map) {
            // Every value in the purchase preferences must be a JSON string, or this cast throws.
            val json = value as String
            // Only the fields assigned below come from the stored JSON.
            var issue = IssueDetail(0)
            val jsonObject = JSONObject(json)
            issue.id = jsonObject.optInt("id")
            // The type field is filled from the downloaded_at value.
            issue.type = jsonObject.optString("downloaded_at") ?: ""
            val magazine = jsonObject.optJSONObject("publisher")
            val list = ArrayList<IssueItem>()
            // With no publisher object the id falls back to 0, but a publisher without an integer
            // id makes getInt throw JSONException.
            val id = magazine?.getInt("id") ?: 0
            val name = magazine?.optString("name") ?: ""
            val title = magazine?.optString("publisher_name") ?: ""
            val desc = magazine?.optString("description") ?: ""
            val followed = magazine?.optBoolean("is_followed") ?: false
            val icon = magazine?.optString("logo") ?: ""
            // With no items array the count is 0, so 0..-1 is an empty range and the item list
            // stays empty.
            val itemList = magazine?.optJSONArray("items") ?: JSONArray()
            val count = itemList.length()
            for (i in 0..count - 1) {
                val jsonObject = itemList.optJSONObject(i)
                val itemId = jsonObject?.optInt("id") ?: 0
                val itemTitle = jsonObject?.optString("title") ?: ""
                val itemName = jsonObject?.optString("name") ?: ""
                val itemDesc = jsonObject?.optString("description") ?: ""
                val coverObject = jsonObject?.optJSONObject("cover")
                val coverSmall = coverObject?.optString("sm") ?: ""
                val coverMedium = coverObject?.optString("md") ?: ""
                val coverLarge = coverObject?.optString("lg") ?: ""
                val coverXLarge = coverObject?.optString("xl") ?: ""
                val deviceInfo = DeviceInfoPreferences.get()
                // Items use the same per-device cover choice as the issue itself, for example md
                // on a tablet and sm on a phone.
                val image = if (deviceInfo.isTablet) {
                    coverMedium
                } else {
                    coverSmall
                }
                val deeplink = jsonObject?.optString("deep_link") ?: ""
                val size = jsonObject?.optDouble("size") ?: 0.0
                list.add(IssueItem(itemId, itemTitle, itemName, itemDesc, image, deeplink, size))
            }
            issue.details = PublisherInfo(id, name, title, desc, followed, icon, list)
            // The issue's own cover comes from the top-level cover object, not from the publisher
            // or its items.
            val coverObject = jsonObject.optJSONObject("cover")
            val coverSmall = coverObject?.optString("sm") ?: ""
            val coverMedium = coverObject?.optString("md") ?: ""
            val coverLarge = coverObject?.optString("lg") ?: ""
            val coverXLarge = coverObject?.optString("xl") ?: ""
            val deviceInfo = DeviceInfoPreferences.get()
            issue.image = if (deviceInfo.isTablet) {
                coverMedium
            } else {
                coverSmall
            }
            issue.readFileSize = jsonObject.optString("read_file_size") ?: ""
            issue.language = jsonObject.optString("language") ?: ""
            // optDouble gives NaN when size is missing or not numeric, so a value such as "abc" is
            // stored as 0.0.
            issue.size = if (jsonObject.optDouble("size").isNaN()) {
                0.0
            } else {
                jsonObject.optDouble("size")
            }
            // The rebuilt JSON is saved under issue.id, taken from the entry's id field or 0 when
            // that is absent.
            PurchasePreferences.get().savePurchase(issue.id, issue.toJSON())
        }
        return "true"
    }

    override fun onPostExecute(result: String?) {
        val preferences = AppSettingsPreferences.get().prefs
        val editor = preferences.edit()
        // Records the library data format version after the conversion pass.
        editor.putString("my_library_version", "3.0.0")
        editor.apply()
    }
}
