/*
 * Keeps the signed-in user's token and profile in one private SharedPreferences file and reads
 * parts of it back. saveProfile copies a profile JSON object into this file. It also updates the
 * user id kept by UserDataSyncPreferences and writes a notification count to
 * AppSettingsPreferences. When the profile's id differs from a nonzero stored user id, it removes
 * from FileStorage every item listed in PurchasePreferences. A single instance is shared through
 * the companion's SingletonHolder.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import common.SingletonHolder
import app.core.FileStorage
import org.json.JSONArray
import org.json.JSONObject

class UserPreferences(context: Context) {
    /**
     * All three fields point to this one SharedPreferences instance, so a write through any of
     * them is seen through the others.
     */
    @JvmField val prefs: SharedPreferences = context.getSharedPreferences("UserPreference", Context.MODE_PRIVATE)
    /** The same file as prefs, under the name most callers read. */
    @JvmField val preferences: SharedPreferences = prefs
    /** The same file again, under the name the downloads screen reads. */
    @JvmField val sharedPreferences: SharedPreferences = prefs

    fun saveToken(json: JSONObject?) {
        val editor = prefs.edit()
        // The token is stored as type and value joined by a space; for example, token_type
        // "Bearer" and access_token "abc" give "Bearer abc".
        val token = "${json?.optString("token_type")} ${json?.optString("access_token")}"
        prefs.edit(commit = true) { putString("access_token", token) }
        editor.commit()
    }

    fun saveProfile(json: JSONObject?) {
        val editor = prefs.edit()
        editor.putString("id", json?.optString("id") ?: "0")
        // A stored user_id of 0 means no user has been recorded yet, so the profile id is copied
        // without touching saved items. The id must be numeric text, or toInt throws.
        if (UserDataSyncPreferences.getInstance().getUserId() == 0) {
            UserDataSyncPreferences.getInstance()
                .prefs.edit(commit = true) { putInt("user_id", (json?.optString("id") ?: "0").toInt()) }
        } else {
            if (UserDataSyncPreferences.getInstance()
                    .getUserId() != (json?.optString("id") ?: "0").toInt()
            ) {
                UserDataSyncPreferences.getInstance()
                    .prefs.edit(commit = true) { putInt("user_id", (json?.optString("id") ?: "0").toInt()) }
                // Each entry's value is cast to String and parsed as JSON, and its "id" is removed
                // from FileStorage. A value that is not a JSON string makes this throw.
                val sharedPreferences = PurchasePreferences.getInstance()
                sharedPreferences.getAll().forEach { value ->
                    val jsonObject = JSONObject(value.value as String)
                    FileStorage.getInstance().removeItem(jsonObject.optInt("id"))
                }
            }
        }
        val logged = true
        // optString returns the literal text "null" for a JSON null, so that text is stored as an
        // empty string. The name check below also treats "{}" as empty.
        editor.putString("email", json?.optString("email")?.run {
            if (this == "null") {
                return@run null
            }
            return@run this
        } ?: "")
        editor.putString("name", json?.optString("name")?.run {
            if (this == "null" || this == "{}") {
                return@run null
            }
            return@run this
        } ?: "")
        editor.putBoolean("verified", json?.optBoolean("verified") ?: false)
        editor.putString("registered_on", json?.optString("registered_on") ?: "")
        editor.putString(
            "sm",
            json?.optJSONObject("profile_picture")?.optString("sm") ?: ""
        )
        editor.putString(
            "md",
            json?.optJSONObject("profile_picture")?.optString("md") ?: ""
        )
        editor.putString("xtra_plan_price", json?.optString("xtra_plan_price") ?: "")
        editor.putString("country_code", json?.optString("country_code") ?: "")
        editor.putBoolean("2fa_required", json?.optBoolean("2fa_required") ?: false)
        editor.putBoolean(
            "is_followed_magazine",
            json?.optBoolean("is_followed_magazine") ?: false
        )
        editor.putBoolean(
            "is_followed_category",
            json?.optBoolean("is_followed_category") ?: false
        )
        val unlimitedSubscription = json?.optJSONObject("unlimited_subscription")
        var expiredDate = unlimitedSubscription?.optString("expiry_date")
        var trialExpiredDate = unlimitedSubscription?.optString("trial_expiry_date")
        var status = unlimitedSubscription?.optString("status")
        // Android treats putString with a null value as remove. So a missing subscription clears
        // the stored status.
        editor.putString("status", status)
        // Expiry dates that are absent or the text "null" are removed, not stored. That lets
        // readers tell "no date" from an old value.
        if (expiredDate != "null" && expiredDate != null) {
            editor.putString("expiry_date", expiredDate)
        } else {
            editor.remove("expiry_date")
        }
        if (trialExpiredDate != "null" && trialExpiredDate != null) {
            editor.putString("trial_expiry_date", trialExpiredDate)
        } else {
            editor.remove("trial_expiry_date")
        }
        // Each recognised provider sets its flag and saves its email, except "belrinor", which
        // saves provider_user_id. Flags are only ever set to true here, so a provider missing from
        // a later profile keeps its earlier flag.
        val socialAccounts = json?.optJSONArray("social_accounts") ?: JSONArray()
        for (i in 0 until socialAccounts.length()) {
            when (socialAccounts.optJSONObject(i)?.optString("provider")) {
                "google" -> {
                    editor.putBoolean("google", true)
                    editor.putString(
                        "google_email",
                        socialAccounts.optJSONObject(i)?.optString("provider_email")
                    )

                }

                "facebook" -> {
                    editor.putBoolean("facebook", true)
                    editor.putString(
                        "facebook_email",
                        socialAccounts.optJSONObject(i)
                            ?.optString("provider_email")
                    )
                }

                "apple" -> {
                    editor.putBoolean("apple", true)
                    editor.putString(
                        "apple_email",
                        socialAccounts.optJSONObject(i)?.optString("provider_email")
                    )
                }

                "twitter" -> {
                    editor.putBoolean("twitter", true)
                    editor.putString(
                        "twitter_email",
                        socialAccounts.optJSONObject(i)
                            ?.optString("provider_email")
                    )
                }

                "belrinor" -> {
                    editor.putBoolean("belrinor", true)
                    editor.putString(
                        "provider_user_id",
                        socialAccounts.optJSONObject(i)?.optString("provider_user_id")
                    )
                }

            }
        }
        editor.putBoolean("logged", logged)
        editor.putString("age", json?.optString("age") ?: "")
        // The profile is committed synchronously. The notification count then goes to a separate
        // file through apply, which writes asynchronously.
        editor.commit()
        AppSettingsPreferences.getInstance()
            .prefs.edit { putInt("notification_count", json?.optInt("notifications_count") ?: 0) }
    }
    fun getEmail(): String {
        val email = prefs.getString("email", "")
        return email ?: ""
    }

    /**
     * saveProfile stores "id" as a String, so getInt throws and the catch path runs. For example,
     * "42" is rewritten as the Int 42 and 42 is returned. A later saveProfile stores a String
     * again.
     */
    val userId: Int get() {
        return try {
            prefs.getInt("id", 0)
        } catch (e: Exception) {
            val id = prefs.getString("id", "0")
            prefs.edit { putInt("id", (id ?: "0").toInt()) }
            (id ?: "0").toInt()
        }
    }
    fun getName(): String {
        val name = prefs.getString("name", "")
        return name ?: ""
    }

    fun hasEmail(): Boolean {
        // This also rejects the literal text "null", which may be stored by writes other than
        // saveProfile.
        return getEmail().isNotEmpty() && getEmail() != "null"
    }


    fun isLogged(): Boolean {
        return prefs.getBoolean("logged", false)
    }
    /**
     * The companion builds the single instance from the UserPreferences constructor; factory,
     * companion and holder all refer to this same object.
     */
    companion object : SingletonHolder<UserPreferences, Context>(::UserPreferences) {
        // Other spellings of the companion that Java callers use.
        @JvmField val factory: SingletonHolder<UserPreferences, Context> = this
        @JvmField val companion: SingletonHolder<UserPreferences, Context> = this
        @JvmField val holder: SingletonHolder<UserPreferences, Context> = this
    }
}
