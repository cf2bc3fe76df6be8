/*
 * Parses the magazine detail reply into a PublisherInfo model and fills MagazineActivity's views
 * from it. onResponse reads the data object and builds one IssueItem per entry of its items array.
 * On phones it substitutes the small cover for the medium one. It stores the model in the
 * activity's mMagazine, then reads it back to set the logo, the name, the publisher line, the
 * follow label and a new issue list adapter. onError parses the status and body into an ApiError
 * the same way the follow callbacks do. The activity's binding must exist before a reply arrives.
 */
package app.magazine.callbacks;

import android.widget.ImageView;

import com.belrinor.R;
import com.belrinor.magazine.ui.MagazineActivity;

import kotlin.jvm.internal.Intrinsics;
import images.ImageLoader;

import app.catalog.IssueItem;
import app.error.ApiError;
import app.error.ValidationErrors;
import app.issue.list.IssueListAdapter;
import publisher.PublisherInfo;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.error.ANError;
import app.prefs.DeviceInfoPreferences;
import app.ui.binding.MagazineActivityBinding;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoadMagazineCallback implements JSONObjectRequestListener {
    /**
     * The activity whose loading indicator, mMagazine, issuesAdapter and views this callback
     * fills. It is fixed at construction.
     */
    public final MagazineActivity activity;

    public LoadMagazineCallback(MagazineActivity magazineActivity) {
        this.activity = magazineActivity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        MagazineActivity magazineActivity = this.activity;
        // This runs first, so the indicator is dismissed even if the reply has no data or parsing
        // throws.
        magazineActivity.hideLoading();
        JSONObject data = response != null ? response.optJSONObject(magazineActivity.getString(R.string.data_key)) : null;
        // A reply that lacks the data object, or a null reply, returns silently with the loading
        // indicator hidden and the screen unchanged.
        if (data == null) {
            return;
        }
        ArrayList<IssueItem> items = new ArrayList<>();
        int id;
        try {
            // The id is the only required field. getInt throws when it is missing or not numeric,
            // while every other field falls back to a default.
            id = data.getInt("id");
        } catch (JSONException e) {
            // Rethrows the JSONException unchecked, because onResponse cannot declare it. The
            // exception escapes this callback and nothing below runs.
            throw sneakyThrow(e);
        }
        // optString returns an empty string for a missing key, so the null checks on the string
        // fields act only as a last guard.
        String name = data.optString("name");
        if (name == null) {
            name = "";
        }
        String publisherName = data.optString("publisher_name");
        if (publisherName == null) {
            publisherName = "";
        }
        String description = data.optString("description");
        if (description == null) {
            description = "";
        }
        // optBoolean gives false when the key is absent or not a boolean.
        boolean isFollowed = data.optBoolean("is_followed");
        String logo = data.optString("logo");
        if (logo == null) {
            logo = "";
        }
        JSONArray itemsArray = data.optJSONArray("items");
        if (itemsArray == null) {
            // A missing or non-array items value is treated as an empty list, which gives a
            // magazine with no issues rather than an error.
            itemsArray = new JSONArray();
        }
        int length = itemsArray.length();
        for (int i = 0; i < length; i++) {
            // optJSONObject gives null for an entry that is not an object. Such an entry still
            // produces an IssueItem, with id 0, empty strings and size 0.0.
            JSONObject item = itemsArray.optJSONObject(i);
            int itemId = item != null ? item.optInt("id") : 0;
            String title = item != null ? item.optString("title") : null;
            if (title == null) {
                title = "";
            }
            String itemName = item != null ? item.optString("name") : null;
            if (itemName == null) {
                itemName = "";
            }
            String itemDescription = item != null ? item.optString("description") : null;
            if (itemDescription == null) {
                itemDescription = "";
            }
            JSONObject cover = item != null ? item.optJSONObject("cover") : null;
            // If cover is absent, both the small and the medium URL become empty strings.
            String smallCover = cover != null ? cover.optString("sm") : null;
            if (smallCover == null) {
                smallCover = "";
            }
            String mediumCover = cover != null ? cover.optString("md") : null;
            if (mediumCover == null) {
                mediumCover = "";
            }
            if (cover != null) {
                cover.optString("lg");
            }
            if (cover != null) {
                cover.optString("xl");
            }
            // The medium cover is only used on tablets
            if (!((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet()) {
                // On a phone the small URL replaces the medium one. The single cover URL passed to
                // IssueItem is therefore the small image on phones and the medium image on
                // tablets.
                mediumCover = smallCover;
            }
            String deepLink = item != null ? item.optString("deep_link") : null;
            if (deepLink == null) {
                deepLink = "";
            }
            // optDouble returns NaN when an object entry has no numeric size, whereas a non-object
            // entry gets 0.0. Items keep the order of the JSON array.
            items.add(new IssueItem(itemId, title, itemName, itemDescription, mediumCover, deepLink, item != null ? item.optDouble("size") : 0.0d, 512));
        }
        // The parsed model replaces any previous one on the activity. All view updates below read
        // it back from mMagazine rather than from the locals.
        magazineActivity.mMagazine = new PublisherInfo(id, name, publisherName, description, isFollowed, logo, items);
        MagazineActivityBinding magazineActivityBinding = magazineActivity.binding;
        if (magazineActivityBinding == null) {
            // The binding must already exist. If it is unset, the Kotlin runtime throws
            // UninitializedPropertyAccessException after mMagazine has already been replaced.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageView imageView = magazineActivityBinding.mImageViewLogo;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.mImageViewLogo");
        PublisherInfo publisherInfo = magazineActivity.mMagazine;
        if (publisherInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMagazine");
            throw null;
        }
        // Loads the logo from the model's pictureUrl into the logo view.
        ImageLoader.load(imageView, publisherInfo.pictureUrl, R.color.color_5, false, 24);
        MagazineActivityBinding magazineActivityBinding2 = magazineActivity.binding;
        if (magazineActivityBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        PublisherInfo publisherInfo2 = magazineActivity.mMagazine;
        if (publisherInfo2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMagazine");
            throw null;
        }
        magazineActivityBinding2.nameText.setText(publisherInfo2.name);
        MagazineActivityBinding magazineActivityBinding3 = magazineActivity.binding;
        if (magazineActivityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        PublisherInfo publisherInfo3 = magazineActivity.mMagazine;
        if (publisherInfo3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMagazine");
            throw null;
        }
        // The publisher line shows the model's authorId field.
        magazineActivityBinding3.publisherText.setText(publisherInfo3.authorId);
        MagazineActivityBinding magazineActivityBinding4 = magazineActivity.binding;
        if (magazineActivityBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        PublisherInfo publisherInfo4 = magazineActivity.mMagazine;
        if (publisherInfo4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMagazine");
            throw null;
        }
        // Hide the publisher line when there is no publisher name
        int visibility = publisherInfo4.authorId.length() > 0 ? 0 : 8;
        // The values 0 and 8 are View.VISIBLE and View.GONE. For example, an empty authorId
        // collapses the publisher row so that it takes no layout space.
        magazineActivityBinding4.publisherText.setVisibility(visibility);
        MagazineActivityBinding magazineActivityBinding5 = magazineActivity.binding;
        if (magazineActivityBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        PublisherInfo publisherInfo5 = magazineActivity.mMagazine;
        if (publisherInfo5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMagazine");
            throw null;
        }
        // The label is the unfollow string when isFollowing is true and the follow string
        // otherwise, matching the labels the follow and unfollow callbacks set.
        String string = magazineActivity.getString(publisherInfo5.isFollowing ? R.string.unfollow : R.string.follow);
        magazineActivityBinding5.followButton.setText(string);
        PublisherInfo publisherInfo6 = magazineActivity.mMagazine;
        if (publisherInfo6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMagazine");
            throw null;
        }
        MagazineImageCallback magazineImageCallback = new MagazineImageCallback(magazineActivity);
        ArrayList<IssueItem> magazineItems = publisherInfo6.items;
        // Each successful load builds a new adapter over the model's items list and stores it on
        // the activity, so the adapter and mMagazine share the same list.
        IssueListAdapter issueListAdapter = magazineActivity.issuesAdapter = new IssueListAdapter(magazineItems, magazineImageCallback);
        MagazineActivityBinding magazineActivityBinding6 = magazineActivity.binding;
        if (magazineActivityBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Attaching the adapter replaces whatever list the recycler showed before.
        magazineActivityBinding6.issuesRecycler.setAdapter(issueListAdapter);
    }

    @Override
    public final void onError(ANError apiResponse) throws JSONException {
        ValidationErrors validationErrors;
        MagazineActivity magazineActivity = this.activity;
        magazineActivity.hideLoading();
        // A null ANError gives a null status, which never matches 422.
        Integer statusCode = apiResponse != null ? apiResponse.getErrorCode() : null;
        String body = apiResponse != null ? apiResponse.getErrorBody() : null;
        JSONObject jsonObject = new JSONObject();
        String message;
        if (body != null) {
            try {
                // Unparseable error bodies fall back to an empty object, and the message then
                // becomes an empty string.
                jsonObject = new JSONObject(body);
            } catch (JSONException e) {
                jsonObject = new JSONObject();
            }
            message = jsonObject.optString("message");
            Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(MESSAGE)");
        } else {
            message = "";
        }
        // 422 carries per-field validation errors
        if (statusCode != null && statusCode.intValue() == 422) {
            JSONObject errors = jsonObject.optJSONObject("errors");
            JSONArray nameErrors;
            JSONArray emailErrors;
            JSONArray passwordErrors;
            JSONArray typeErrors;
            JSONArray descriptionErrors;
            // Only the first message per field is kept. An absent errors object, an absent key or
            // a non-array value gives an empty string.
            String nameError = (errors == null || (nameErrors = errors.optJSONArray("name")) == null) ? null : nameErrors.optString(0);
            if (nameError == null) {
                nameError = "";
            }
            String emailError = (errors == null || (emailErrors = errors.optJSONArray("email")) == null) ? null : emailErrors.optString(0);
            if (emailError == null) {
                emailError = "";
            }
            String passwordError = (errors == null || (passwordErrors = errors.optJSONArray("password")) == null) ? null : passwordErrors.optString(0);
            if (passwordError == null) {
                passwordError = "";
            }
            String typeError = (errors == null || (typeErrors = errors.optJSONArray("type")) == null) ? null : typeErrors.optString(0);
            if (typeError == null) {
                typeError = "";
            }
            String descriptionError = (errors == null || (descriptionErrors = errors.optJSONArray("description")) == null) ? null : descriptionErrors.optString(0);
            if (descriptionError == null) {
                descriptionError = "";
            }
            validationErrors = new ValidationErrors(nameError, emailError, passwordError, typeError, descriptionError);
            message = jsonObject.optString("message");
            Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(MESSAGE)");
        } else {
            validationErrors = null;
        }
        // The ApiError combines the status, the message and the validation errors; the errors are
        // null unless the status is 422.
        new ApiError(statusCode, message, validationErrors);
    }

    // Rethrows a checked exception unchanged from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original JSONException
        // propagates unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e) so that flow analysis accepts the branch.
        throw (T) thrown;
    }
}
