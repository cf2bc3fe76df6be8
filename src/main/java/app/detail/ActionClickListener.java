/*
 * Handles a click for PagesFragment according to the action code fixed at construction. Code 0
 * posts EventMessage(10, 0, false) on the default EventBus and then dismisses the fragment; every
 * other code slides the menu bar frame out over 200 ms, hides it and then dismisses.
 */
package app.detail;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.events.EventMessage;

import app.ui.binding.FragmentPagesBinding;

import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

public final class ActionClickListener implements View.OnClickListener {
	public final int action;
	public final PagesFragment fragment;

	public ActionClickListener(final PagesFragment fragment, final int action) {
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View view) {
		final int action = this.action;
		final PagesFragment fragment = this.fragment;
		switch (action) {
			case 0: {
				final int defaultValue = PagesFragment.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(10, 0, false));
				fragment.dismiss();
				break;
			}
			default: {
				final int defaultValue = PagesFragment.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// Animate the actions panel out before closing
				final Transition transition = new Slide();
				transition.setDuration(200L);
				final FragmentPagesBinding binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				// The delayed transition must start before the visibility change so that the
				// change is captured and animated; the fragment's binding must be non-null here or
				// the check throws.
				TransitionManager.beginDelayedTransition(binding.mFrameLayoutMenuBar, transition);
				final FragmentPagesBinding currentBinding = fragment.binding;
				Intrinsics.checkNotNull(currentBinding);
				currentBinding.mFrameLayoutMenuBar.setVisibility(8);
				fragment.dismiss();
				break;
			}
		}
	}
}
