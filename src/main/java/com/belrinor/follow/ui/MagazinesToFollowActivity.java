/*
 * Hosts MagazinesToFollowFragment above an action button and a skip text, building the view
 * binding by hand and throwing if a required view is missing. The two clickable views send their
 * clicks to FollowClickListener instances that hold this activity, with codes 0 and 1. While
 * started, the activity listens on the default EventBus: API errors appear in a snackbar, and an
 * unauthorized event opens SignInActivity for a result.
 */
package com.belrinor.follow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belrinor.R;
import com.belrinor.authenticate.ui.SignInActivity;

import app.base.BaseActivity;
import app.ui.binding.ActionButtonBinding;
import app.error.ApiError;
import app.error.UnauthorizedEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import follow.MagazinesToFollowFragment;
import evrelia.FollowClickListener;
import snackbar.SnackbarHelper;
import views.ViewFinder;

public final class MagazinesToFollowActivity extends BaseActivity {
	/** No magazine chosen. */
	public static final int NO_ID = 0;

	public ActionButtonBinding binding;

	public MagazinesToFollowFragment magazineFragment;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final View view = getLayoutInflater().inflate(R.layout.activity_magazines_to_follow, null, false);
		// Views are looked up one by one; the id of the first missing one is reported below.
		int missingId = R.id.mButton;
		final Button button = (Button) ViewFinder.findChildViewById(R.id.mButton, view);
		if (button != null) {
			final CoordinatorLayout layout = (CoordinatorLayout) view;
			// The frame layout is only checked for presence and is not stored in the binding.
			if ((FrameLayout) ViewFinder.findChildViewById(R.id.mFrameLayout, view) != null) {
				final TextView skipView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewSkip, view);
				if (skipView != null) {
					// The root layout fills two slots of the binding, and the button and the skip
					// text supply the two clickable views wired below.
					this.binding = new ActionButtonBinding(layout, button, layout, skipView);
					this.setContentView(layout);
					final MagazinesToFollowFragment magazineFragment = new MagazinesToFollowFragment();
					// Added after setContentView so the inflated layout is already attached when
					// the fragment is placed.
					ViewFinder.addFragment(this, magazineFragment, false, false, 14);
					this.magazineFragment = magazineFragment;
					this.binding.actionButton.setOnClickListener(new FollowClickListener(this, 0));
					this.binding.messageView.setOnClickListener(new FollowClickListener(this, 1));
					return;
				}
				missingId = R.id.mTextViewSkip;
			} else {
				missingId = R.id.mFrameLayout;
			}
		}
		final String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onRetryConfirmed() {
		this.finish();
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		// Only the item with this id finishes the activity; every item still reaches the
		// superclass.
		if (item.getItemId() == 0x102002c) {
			this.finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onStart() {
		super.onStart();
		// The guard keeps a repeated start from registering the same subscriber twice, which
		// EventBus rejects.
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
	public final void onAnErrorHandler(final ApiError mAnErrorHandler) {
		// rootLayout is set by onCreate, and events arrive only after onStart registers, so the
		// binding exists here.
		final CoordinatorLayout mCoordinatorLayout = this.binding.rootLayout;
		final String message = mAnErrorHandler.message;
		SnackbarHelper.show(mCoordinatorLayout, message + " ", this);
	}

	@Subscribe
	public final void onUnauthorized(final UnauthorizedEvent unauthorized) {
		// Request code 401 tags the sign-in result returned to this activity; the event's contents
		// are not read.
		this.startActivityForResult(new Intent(this, SignInActivity.class), 401);
	}

}
