/*
 * Handles the reply to a feedback submission, and both paths first hide the activity's loading
 * indicator. On failure, the error's status code and JSON body give a message. For status 422 they
 * also give a ValidationErrors holding the first message listed for each of five form fields. On
 * success, a confirm dialog shows the server's message with a close label, falling back to a
 * thank-you text when there is no response.
 */
package app.feedback;

import com.belrinor.R;
import com.belrinor.feedback.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.error.ApiError;
import app.error.ValidationErrors;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.error.ANError;

public final class FeedbackCallback implements JSONObjectRequestListener {
   /**
    * Set once by the constructor; both callbacks use it for the loading indicator, string lookups
    * and the dialog.
    */
   public final FeedbackActivity activity;

   @Override
   public final void onError(ANError error) {
      this.activity.hideLoading();
      Integer statusCode = null;
      String body = null;
    	// getErrorCode returns a primitive int, so statusCode is null only when error itself is
    	// null; body can still be null when the error carries no body.
    	if(error != null) {statusCode = error.getErrorCode();}
      if(error != null) {body = error.getErrorBody();}
      JSONObject jsonObject = new JSONObject();
      String message;
      if(body != null) {
         // A body that is not JSON makes this constructor throw JSONException. It is caught and
         // the body is treated as empty.
         try {
            jsonObject = new JSONObject(body);
         } catch (JSONException e) {
            jsonObject = new JSONObject();
         }
      	// optString returns an empty string, not null, when the key is absent, so a JSON body
      	// without "message" gives "".
      	message = jsonObject.optString("message");
      	  Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(MESSAGE)");
      } else {
     	  message = "";
      }

      ValidationErrors errors = null;
      // 422 carries the first validation message of each form field
      if (statusCode != null && statusCode == 422) {
         // A missing or non-object "errors" entry leaves all five field messages at "" below.
         JSONObject errorsObject = jsonObject.optJSONObject("errors");
         String nameValidation = null;
         String emailValidation = null;
         String passwordValidation = null;
         String typeValidation = null;
         String descriptionValidation = null;
         if (errorsObject != null) {
         	// Example: {"errors":{"email":["taken","bad"]}} gives emailValidation "taken" and ""
         	// for the other four fields. optString(0) gives "" for an empty array, so a null here
         	// only means the array or the errors object is absent.
         	JSONArray arr = errorsObject.optJSONArray("name");
         	if (arr != null) { nameValidation = arr.optString(0);}
         }

         if (nameValidation == null) nameValidation = "";
         if (errorsObject != null)  {
         	JSONArray arr = errorsObject.optJSONArray("email");
        	if (arr != null) { emailValidation = arr.optString(0); }
        }

         if (emailValidation == null) emailValidation = "";
         if (errorsObject != null) {
          JSONArray arr = errorsObject.optJSONArray("password");
          if (arr != null) { passwordValidation = arr.optString(0); }
        }

         if (passwordValidation == null)  passwordValidation = "";
         if (errorsObject != null) {
          JSONArray arr = errorsObject.optJSONArray("type"); 
         	if (arr != null) {typeValidation = arr.optString(0); }
        }

         if (typeValidation == null) typeValidation = "";
         if (errorsObject != null) {
          JSONArray arr = errorsObject.optJSONArray("description");
          if (arr != null) { descriptionValidation = arr.optString(0);  }
        }

         if (descriptionValidation == null) descriptionValidation = "";

         errors = new ValidationErrors(nameValidation, emailValidation, passwordValidation, typeValidation, descriptionValidation);
         message = jsonObject.optString("message");
         Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(MESSAGE)");
      }

      new ApiError(statusCode, message, errors);
   }

   @Override
   public final void onResponse(JSONObject response) {
      FeedbackActivity activity = this.activity;
      activity.hideLoading();
      String message = null;
      // optString gives "" rather than null for a missing key, so the thank-you fallback below
      // applies only when response is null; a reply without the key shows an empty message.
      if (response != null) message = response.optString(activity.getString(R.string.message_key));

      if (message == null) {
         String thankYou = activity.getString(R.string.thank_you_message);
         Intrinsics.checkNotNullExpressionValue(thankYou, "getString(R.string.thank_you_message)");
         message = thankYou;
      }

      String close = activity.getString(R.string.close);
      Intrinsics.checkNotNullExpressionValue(close, "getString(R.string.close)");
      activity.showConfirmDialog(message, close, true);
   }

   public FeedbackCallback(FeedbackActivity activity) {
      this.activity = activity;
   }
}
