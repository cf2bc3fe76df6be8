package app.detail;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.events.EventMessage;

import app.ui.binding.FragmentPagesBinding;

import transition.BaseTransition;
import transition.DefaultTransition;
import transition.TransitionRunner;

/**
 * One class handles two kinds of button. Action 0 posts an event before h0. Every other value
 * hides the actions panel first.
 */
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
				fragment.h0();
				break;
			}
			default: {
				final int defaultValue = PagesFragment.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// Animate the actions panel out before closing
				final BaseTransition transition = new DefaultTransition();
				// The panel animation lasts 200 ms.
				transition.duration = 200L;
				final FragmentPagesBinding binding = fragment.binding;
				// The binding must still exist. checkNotNull throws if the view is gone.
				Intrinsics.checkNotNull(binding);
				// The transition is begun on the panel before the panel is set to 8 (View.GONE).
				TransitionRunner.beginDelayed(binding.mFrameLayoutMenuBar, transition);
				final FragmentPagesBinding currentBinding = fragment.binding;
				Intrinsics.checkNotNull(currentBinding);
				currentBinding.mFrameLayoutMenuBar.setVisibility(8);
				fragment.h0();
				break;
			}
		}
	}
}
