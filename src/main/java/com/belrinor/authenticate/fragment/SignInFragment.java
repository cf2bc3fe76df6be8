/*
 * Shows the sign-in choice screen: a button for email sign-in, a Facebook area and a sign-up link,
 * with a SocialFragment added as a child. onCreateView builds the CoordinatorButtonBinding that
 * onViewCreated and onAnErrorHandler read, and onDestroyView clears it. Clicks go to onClick,
 * which either hands off to the host through listener2 or forwards the Facebook tap to the child's
 * listener. While started, ApiError events from the default EventBus are shown in a snackbar.
 */
package com.belrinor.authenticate.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.ListenerFragment;
import app.error.ApiError;
import app.ui.binding.CoordinatorButtonBinding;
import snackbar.SnackbarHelper;
import analytics.WriteEventLogTask;

import com.belrinor.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class SignInFragment extends ListenerFragment implements View.OnClickListener {
    public CoordinatorButtonBinding binding;
    /**
     * Set at the end of onViewCreated; onClick reads its listener to forward Facebook taps and
     * does nothing while it is null.
     */
    public SocialFragment socialFragment;

    @Override public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override public final void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override public final void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        binding.actionButton.setOnClickListener(this);
        binding.container.setOnClickListener(this);
        binding.captionText.setOnClickListener(this);
        // Passes isFb=false to the child in its argument bundle and adds the child to the
        // mSocialFragment container through the child fragment manager, so the child's lifecycle
        // follows this fragment.
        SocialFragment socialFragment = new SocialFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFb", false);
        socialFragment.setArguments(bundle);
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.add(R.id.mSocialFragment, socialFragment);
        // commit is asynchronous, so the child may not be attached yet when this method returns;
        // the field still refers to it.
        transaction.commit();

        this.socialFragment = socialFragment;
    }

    /**
     * Unlike the email form, the space is appended after the server message. binding.root is read
     * without a check because events arrive only between onStart and onStop.
     */
    @Subscribe public final void onAnErrorHandler(ApiError mAnErrorHandler) {
        Context context = getContext();

        if (context != null) {
            CoordinatorLayout coordinatorLayout = binding.root;
            String message = mAnErrorHandler.message + " ";
            SnackbarHelper.show(coordinatorLayout, message, context);
        }
    }

    /**
     * mSignInButton calls listener2.onDismiss, the Facebook frame calls the child's
     * onFacebookClick, and the sign-up text calls listener2.onCancel2; each call happens only when
     * its target is non-null.
     */
    @Override public final void onClick(View view) {
        Integer id = view != null ? view.getId() : null;

        if (id != null && id == R.id.mSignInButton) {
            if (listener2 != null) {
                listener2.onDismiss();
            }
        } else if (id != null && id == R.id.mFrameLayoutFacebook) {
            if (socialFragment != null) {
                SocialFragment.SocialListener listener = socialFragment.listener;
                if (listener != null) {
                    listener.onFacebookClick();
                }
            }
        } else if (id != null && id == R.id.mTextViewSignUp) {
            if (listener2 != null) {
                listener2.onCancel2();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // The root must be a CoordinatorLayout and is passed twice to the binding. missingId is
        // set before each check so the exception names the first view not found; the
        // mSocialFragment container is checked but not kept.
        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        CoordinatorLayout root = (CoordinatorLayout) view;
        // Looks up each required child view; a missing one is reported by its resource name.
        int missingId = R.id.mFrameLayoutFacebook;
        FrameLayout frameLayoutFacebook = (FrameLayout) views.ViewFinder.z(R.id.mFrameLayoutFacebook, view);
        if (frameLayoutFacebook != null) {
            missingId = R.id.mSignInButton;
            Button signInButton = (Button) views.ViewFinder.z(R.id.mSignInButton, view);
            if (signInButton != null) {
                missingId = R.id.mSocialFragment;
                if ((FragmentContainerView) views.ViewFinder.z(R.id.mSocialFragment, view) != null) {
                    missingId = R.id.mTextViewSignUp;
                    TextView signUpTextView = (TextView) views.ViewFinder.z(R.id.mTextViewSignUp, view);
                    if (signUpTextView != null) {
                        binding = new CoordinatorButtonBinding(root, root, frameLayoutFacebook,
                                signInButton, signUpTextView);
                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        if (context != null) {
            new WriteEventLogTask(context, "login").execute(new String[0]);
        }
    }
}
