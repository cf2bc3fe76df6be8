/*
 * Handles the JSON reply to a request made for MagazinesToFollowFragment, and both callbacks first
 * hide the fragment's loading state. A success shows a confirm dialog through the fragment's UI
 * callback. A failure is turned into an error code, a message and, for status 422, the first
 * validation message of each form field; together these build an ApiError.
 */
package follow;

import com.belrinor.R;

import app.base.NetworkFragment;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

import app.error.ApiError;
import app.error.ValidationErrors;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.androidnetworking.error.ANError;

public final class ApiResponseHandler implements JSONObjectRequestListener {
   public final MagazinesToFollowFragment owner;

   public ApiResponseHandler(MagazinesToFollowFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onError(ANError response) {
      this.owner.hideLoading();
      this.owner.getContext();
      Integer code;
      if (response != null) {
         code = response.getErrorCode();
      } else {
         code = null;
      }

      String body;
      if (response != null) {
         body = response.getErrorBody();
      } else {
         body = null;
      }

      // jsonObject starts empty so the 422 branch can read from it even when there is no body.
      JSONObject jsonObject = new JSONObject();
      String message;
      if (body != null) {
         try {
            jsonObject = new JSONObject(body);
         } catch (JSONException e) {
            // An unparsable body leaves jsonObject empty.
            jsonObject = new JSONObject();
         }
         // optString returns an empty string when "message" is missing, so message is never null
         // here.
         message = jsonObject.optString("message");
         Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(MESSAGE)");
      } else {
         message = "";
      }

      ValidationErrors validationErrors;
      // Only status 422 reads per-field errors, taking errors.<field>[0] for each field; a missing
      // errors object or array gives "". For a body {"errors":{"email":["taken"]}}, email is
      // "taken" and the other four fields are "".
      if (code != null && code == 422) {
         JSONObject fieldErrors = jsonObject.optJSONObject("errors");
         JSONArray nameErrors;
         if (fieldErrors != null) {
            nameErrors = fieldErrors.optJSONArray("name");
         } else {
            nameErrors = null;
         }

         String nameError;
         if (nameErrors != null) {
            // optString(0) on an empty array returns "" rather than null, so the null fallback
            // below only covers a missing array.
            nameError = nameErrors.optString(0);
         } else {
            nameError = null;
         }

         String name = nameError == null ? "" : nameError;

         JSONArray emailErrors;
         if (fieldErrors != null) {
            emailErrors = fieldErrors.optJSONArray("email");
         } else {
            emailErrors = null;
         }

         String emailError;
         if (emailErrors != null) {
            emailError = emailErrors.optString(0);
         } else {
            emailError = null;
         }

         String email = emailError == null ? "" : emailError;

         JSONArray passwordErrors;
         if (fieldErrors != null) {
            passwordErrors = fieldErrors.optJSONArray("password");
         } else {
            passwordErrors = null;
         }

         String passwordError;
         if (passwordErrors != null) {
            passwordError = passwordErrors.optString(0);
         } else {
            passwordError = null;
         }

         String password = passwordError == null ? "" : passwordError;

         JSONArray typeErrors;
         if (fieldErrors != null) {
            typeErrors = fieldErrors.optJSONArray("type");
         } else {
            typeErrors = null;
         }

         String typeError;
         if (typeErrors != null) {
            typeError = typeErrors.optString(0);
         } else {
            typeError = null;
         }

         String type = typeError == null ? "" : typeError;

         JSONArray descriptionErrors;
         if (fieldErrors != null) {
            descriptionErrors = fieldErrors.optJSONArray("description");
         } else {
            descriptionErrors = null;
         }

         String descriptionError;
         if (descriptionErrors != null) {
            descriptionError = descriptionErrors.optString(0);
         } else {
            descriptionError = null;
         }

         String description = descriptionError == null ? "" : descriptionError;

         validationErrors = new ValidationErrors(name, email, password, type, description);
         message = jsonObject.optString("message");
         Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(MESSAGE)");
      } else {
         validationErrors = null;
      }

      new ApiError(code, message, validationErrors);
   }

   @Override
   public final void onResponse(JSONObject response) {
      this.owner.hideLoading();
      // hideLoading runs before this check, so it is called even for a detached fragment; the
      // getString calls below need an attached one.
      if (!this.owner.isAdded()) return;
      String message;
      if (response != null) {
         // The key comes from a string resource. optString gives "" for a missing key, so message
         // is null only when the response itself is null.
         message = response.optString(this.owner.getString(R.string.message_key));
      } else {
         message = null;
      }

      String text;
      // A null response falls back to the localized success text.
      if (message == null) {
         text = this.owner.getString(R.string.success);
         Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.success)");
         message = text;
      }

      text = this.owner.getString(R.string.close);
      Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.close)");
      NetworkFragment.UiCallback listener = this.owner.getListener();
      // With no listener set, a successful reply shows no dialog.
      if (listener != null) {
         listener.showConfirm(message, text, false);
      }

   }
}
