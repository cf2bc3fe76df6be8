/*
 * Handles clicks on the feedback screen, each instance tied to one activity and one fixed action.
 * Actions 0, 1 and 2 mark one type view as selected, clear the other two and store the selected
 * view's text in the activity's draftText. Any other action shows the loading indicator, collects
 * the name, email and description fields plus draftText, and sends them as a multipart request.
 * The reply goes to a FeedbackCallback, which hides the indicator again on success or error.
 */
package app.feedback;

import android.view.View;

import com.belrinor.feedback.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.ui.binding.FeedbackBinding;
import com.androidnetworking.common.ANRequest;

public final class FeedbackClickListener implements View.OnClickListener {
	// 0, 1 and 2 pick a feedback type, any other value sends the form
	public final int action;
	public final FeedbackActivity activity;

	@Override
	public final void onClick(View view) {
		int type = this.action;
		FeedbackActivity activity = this.activity;
		// As coded, action 0 selects firstTypeView, 1 selects thirdTypeView and 2 selects
		// secondTypeView; after any of them exactly one of the three is selected.
		switch (type) {
			case 0: {
				int noId = FeedbackActivity.NO_ID;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				FeedbackBinding binding = activity.binding;
				// binding is assigned after construction, so a click before that throws
				// UninitializedPropertyAccessException; the throw null that follows is never
				// reached.
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}

				binding.firstTypeView.setSelected(true);
				binding = activity.binding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}

				binding.secondTypeView.setSelected(false);
				binding = activity.binding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}

				binding.thirdTypeView.setSelected(false);
				binding = activity.binding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}

				// draftText keeps this label until another type is clicked; the send branch posts
				// it as "type".
				activity.draftText = binding.firstTypeView.getText().toString();
				break;
			}
			case 1: {
				int noId = FeedbackActivity.NO_ID;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				FeedbackBinding binding = activity.binding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}

				binding.firstTypeView.setSelected(false);
				binding = activity.binding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}

				binding.secondTypeView.setSelected(false);
				binding = activity.binding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}

				binding.thirdTypeView.setSelected(true);
				binding = activity.binding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}

				activity.draftText = binding.thirdTypeView.getText().toString();
				break;
			}
			case 2: {
				int noId = FeedbackActivity.NO_ID;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				FeedbackBinding binding = activity.binding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				binding.firstTypeView.setSelected(false);
				binding = activity.binding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				binding.secondTypeView.setSelected(true);
				binding = activity.binding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				binding.thirdTypeView.setSelected(false);
				binding = activity.binding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}

				activity.draftText = binding.secondTypeView.getText().toString();
				break;
			}
			default: {
				int noId = FeedbackActivity.NO_ID;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				// The indicator is shown before the request is built; FeedbackCallback hides it on
				// both success and error.
				activity.showLoading();
				Map<String, String> params = new HashMap<>();
				FeedbackBinding binding = activity.binding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}

				params.put("name", binding.mEditTextName.getText().toString());
				binding = activity.binding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				params.put("email", binding.mEditTextEmail.getText().toString());
				// The type value comes from the last selected type view, not from a text field.
				params.put("type", activity.draftText);
				binding = activity.binding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				params.put("description", binding.mEditTextDescription.getText().toString());
				// The client is created lazily on the first send and reused by later sends.
				if (ApiClient.instance == null) {
					ApiClient.instance = new ApiClient();
				}

				if (ApiClient.instance != null) {
					ANRequest.MultiPartBuilder builder = new ANRequest.MultiPartBuilder(ApiClient.instance.feedbackUrl);
					builder.addHeaders(ApiClient.defaultHeaders());
					// Each form value is added as a multipart part under its key
					builder.addMultipartParameter(params);
					// The tag groups this request under that name so it can be addressed by tag,
					// for example to cancel it.
					builder.setTag("FeedbackActivity");
					// getAsJSONObject runs the request asynchronously and hands the parsed reply,
					// or the error, to the new FeedbackCallback.
					builder.build().getAsJSONObject(new FeedbackCallback(activity));
				}
				break;
			}
		}
  }

  public FeedbackClickListener(FeedbackActivity activity, int action) {
  	this.action = action;
  	this.activity = activity;
  }
}
