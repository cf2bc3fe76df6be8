/*
 * Shows three image buttons and passes their clicks to the host, which onAttach requires to
 * implement SocialListener and which is held until onDetach. onCreateView builds the
 * ImageButtonTrioBinding, onViewCreated points each button at this fragment's onClick and may hide
 * the first one, and onClick picks the listener method by view id.
 */
package com.belrinor.authenticate.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.belrinor.R;

import app.ui.binding.ImageButtonTrioBinding;
import views.ViewFinder;

public final class SocialFragment extends Fragment implements View.OnClickListener {
    public ImageButtonTrioBinding binding;
    /**
     * Set from the host context in onAttach and cleared in onDetach, so onClick checks it for null
     * before each call.
     */
    public SocialListener listener;

    public interface SocialListener {
        void onFacebookClick();

        void onGoogleClick();

        void onTwitterClick();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Reads binding without null checks, relying on onCreateView having just built it. getBoolean
     * returns false for a missing key, so a bundle without "isFb" also hides the first button.
     * With no arguments bundle at all, all three buttons stay visible.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        Bundle arguments;

        ImageButtonTrioBinding imageButtonTrioBinding = binding;
        imageButtonTrioBinding.firstImageButton.setOnClickListener(this);
        ImageButtonTrioBinding binding1 = binding;
        binding1.secondImageButton.setOnClickListener(this);
        ImageButtonTrioBinding binding2 = binding;
        binding2.thirdImageButton.setOnClickListener(this);

        // Hide the Facebook button when the arguments turn it off
        if ((arguments = getArguments()) != null && !arguments.getBoolean("isFb")) {
            ImageButtonTrioBinding binding3 = binding;
            binding3.firstImageButton.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each button in turn, and i tracks the id tried last so the exception names the
     * first missing view. The root is cast to LinearLayout.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_social, group, false);
        int i = R.id.mImageButtonFacebook;
        ImageButton facebookButton = (ImageButton) ViewFinder.findView(R.id.mImageButtonFacebook, view);
        if (facebookButton != null) {
            i = R.id.mImageButtonGoogle;
            ImageButton googleButton = (ImageButton) ViewFinder.findView(R.id.mImageButtonGoogle, view);
            if (googleButton != null) {
                i = R.id.mImageButtonTwitter;
                ImageButton twitterButton = (ImageButton) ViewFinder.findView(R.id.mImageButtonTwitter, view);
                if (twitterButton != null) {
                    LinearLayout layout;
                    binding = new ImageButtonTrioBinding(layout = (LinearLayout) view, facebookButton, googleButton, twitterButton);
                    return layout;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onClick(View view) {
        // The view id is matched against the three button ids, and any other id is ignored.
        switch (view.getId()) {
            case R.id.mImageButtonFacebook -> {
                if (listener != null) {
                    listener.onFacebookClick();
                }
            }
            case R.id.mImageButtonGoogle -> {
                if (listener != null) {
                    listener.onGoogleClick();
                }
            }
            case R.id.mImageButtonTwitter -> {
                if (listener != null) {
                    listener.onTwitterClick();
                }
            }
            default -> {
            }
        }
    }

    /**
     * A host that does not implement SocialListener fails here at attach time with
     * ClassCastException, not later when a button is clicked.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        if (!(context instanceof SocialListener)) {

            throw new ClassCastException(context + " must implement OnListener.");
        } else
            listener = (SocialListener) context;
    }

}
