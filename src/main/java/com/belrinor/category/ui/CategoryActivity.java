/*
 * Hosts a category-follow fragment. Its Next button submits every active category to the API, and
 * a skip text has its own listener. onClick gathers the active ids into indexed form parameters
 * and sends a PUT whose response goes to CategoriesErrorHandler. Between onStart and onStop the
 * activity listens on EventBus. An unauthorized event opens sign-in, an API error shows a
 * snackbar, and event 7 calls onRetryConfirmed. onRetryConfirmed moves on to magazine following
 * when nextStepEnabled is set and finishes either way.
 */
package com.belrinor.category.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.api.ApiClient;
import app.base.BaseActivity;
import app.banner.model.BannerInfo;
import app.category.follow.CategoriesErrorHandler;
import app.category.follow.FollowCategoriesFragment;
import app.error.ApiError;
import app.error.UnauthorizedEvent;
import app.events.EventMessage;
import app.errors.ClickDispatcher;
import app.ui.binding.CoordinatorButtonTextBinding;
import snackbar.SnackbarHelper;
import views.ViewFinder;

import com.belrinor.R;
import com.belrinor.authenticate.ui.SignInActivity;
import com.belrinor.follow.ui.MagazinesToFollowActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class CategoryActivity extends BaseActivity implements View.OnClickListener {
  /**
   * Read from the next_step_key extra, defaulting to true. It decides whether onRetryConfirmed
   * opens the next screen before finishing.
   */
  public boolean nextStepEnabled = true;
  public FollowCategoriesFragment categoryFragment;
  public CoordinatorButtonTextBinding binding;

  @Override
  public void onClick(View v) {
    // A null view yields a null id, so the click is ignored. Only the Next button is handled here.
    Integer viewId = v != null ? (Integer) v.getId() : null;
    if (viewId != null && viewId == R.id.mButtonNext) {

      FollowCategoriesFragment fragment = this.categoryFragment;
      if (fragment != null) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Only active categories advance the index, so the keys stay dense. For example, A
        // (active, id 5), B (inactive) and C (active, id 9) give category_ids[0]=5 and
        // category_ids[1]=9.
        Integer count = 0;
        for (Object d : fragment.categories) {
          // Every entry in fragment.categories must be a BannerInfo, or the cast throws
          // ClassCastException.
          if (((BannerInfo) d).active) {
            hashMap.put("category_ids[" + count + "]", String.valueOf(((BannerInfo) d).id));
            count++;
          }
        }

        FollowCategoriesFragment followCategoriesFragment = fragment;
        followCategoriesFragment.showLoading();

        if (ApiClient.instance == null) {
          ApiClient.instance = new ApiClient();
        }
        if (ApiClient.instance != null) {
          // If no category is active the map is empty and the PUT is still sent.
          ApiClient
              .createPutWithParams("https://app.example/api/mnsp/v1/setup/following/categories",
                  "d", hashMap)
              .getAsJSONObject(new CategoriesErrorHandler(fragment));
        }
      }
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = this.getLayoutInflater().inflate(R.layout.activity_category, null, false);
    // Tracks the first missing view in the order Next button, frame layout, skip text, for the
    // exception message.
    int missingId = R.id.mButtonNext;
    Button buttonNext = (Button) ViewFinder.findChildViewById(R.id.mButtonNext, view);
    if (buttonNext != null) {
      CoordinatorLayout layout = (CoordinatorLayout) view;
      if ((FrameLayout) ViewFinder.findChildViewById(R.id.mFrameLayout, view) != null) {
        TextView textViewSkip = (TextView) ViewFinder.findChildViewById(R.id.mTextViewSkip, view);
        if (textViewSkip != null) {
          // The root layout fills two slots: the root view and the coordinator that
          // onAnErrorHandler anchors its snackbar to.
          this.binding = new CoordinatorButtonTextBinding(layout, buttonNext, layout, textViewSkip);
          setContentView(layout);

          Intent launchIntent = this.getIntent();
          this.nextStepEnabled = launchIntent != null
              ? launchIntent.getBooleanExtra(this.getString(R.string.next_step_key), true)
              : true;

          this.binding.button.setOnClickListener(this);
          this.categoryFragment = new FollowCategoriesFragment();
          ViewFinder.attachFragment(this, this.categoryFragment, false, false, 14);

          ClickDispatcher skipListener = new ClickDispatcher(this, 10);
          this.binding.textView.setOnClickListener((View.OnClickListener) skipListener);
          return;
        }
        missingId = R.id.mTextViewSkip;
      } else {
        missingId = R.id.mFrameLayout;
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Events are received only between onStart and onStop. The guard stops EventBus from throwing
    // on a duplicate registration.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public final void onStop() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onStop();
  }

  @Subscribe
  public final void onUnauthorized(UnauthorizedEvent unauthorized) {
    Intrinsics.checkNotNullParameter(unauthorized, "unauthorized");
    // Sign-in is started for a result with request code 401.
    this.startActivityForResult(new Intent(this, SignInActivity.class), 401);
  }

  @Subscribe
  public final void onAnErrorHandler(ApiError mAnErrorHandler) {
    Intrinsics.checkNotNullParameter(mAnErrorHandler, "mAnErrorHandler");
    // With no binding the Kotlin helper throws instead of showing anything. The error message is
    // shown with a trailing space.
    CoordinatorButtonTextBinding currentBinding = this.binding;
    if (currentBinding != null) {
      CoordinatorLayout coordinatorLayout = currentBinding.coordinatorLayout;
      Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.mCoordinatorLayout");
      SnackbarHelper.show(coordinatorLayout, mAnErrorHandler.message + " ", this);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    }
  }

  @Subscribe
  public final void onMessageEvent(EventMessage event) {
    Intrinsics.checkNotNullParameter(event, "event");
    // Every other event code is ignored here.
    if (event.event == 7) {
      this.onRetryConfirmed();
    }
  }

  @Override
  public final void onRetryConfirmed() {
    // When nextStepEnabled is false the activity only closes.
    if (this.nextStepEnabled) {
      this.startActivity(new Intent(this, MagazinesToFollowActivity.class));
      this.finish();
    }
    this.finish();
  }
}
