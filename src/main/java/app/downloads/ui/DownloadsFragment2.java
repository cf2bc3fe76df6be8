/*
 * Shows an empty-downloads message inside a fragment layout, and hides or shows that message
 * depending on whether the purchase preferences hold any entries. onCreateView inflates the layout
 * and requires both the child fragment container and the empty-state view. It keeps a
 * DescriptionBinding over the empty-state view in the binding field. onViewCreated reads that
 * field, so it depends on onCreateView having run first.
 */
package app.downloads.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import app.base.NetworkFragment;
import app.ui.binding.DescriptionBinding;
import app.ui.binding.FrameHolderBinding;
import app.prefs.PurchasePreferences;
import views.ViewFinder;
import kotlin.jvm.internal.Intrinsics;

import com.belrinor.R;

public final class DownloadsFragment2 extends NetworkFragment {

    /**
     * Set only by onCreateView. onViewCreated treats null as meaning there is no empty-state view
     * and skips its updates.
     */
    public DescriptionBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_downloads2, container, false);

        // id tracks the view being looked up, so the exception below names the first one that is
        // missing. Once the container is found, id moves on to the empty-state ID.
        int id = R.id.mDownloadsFragment;
        FragmentContainerView downloadsFragment = (FragmentContainerView) ViewFinder.findById(R.id.mDownloadsFragment, view);
        if (downloadsFragment != null) {
            id = R.id.mEmptyLibraryV2;
            View emptyState = ViewFinder.findById(R.id.mEmptyLibraryV2, view);

            if (emptyState != null) {
                DescriptionBinding binding = DescriptionBinding.bind(emptyState);
                // The inflated root is cast to FrameLayout, so the layout's root must be a
                // FrameLayout or this line throws ClassCastException.
                FrameLayout root = (FrameLayout) view;
                new FrameHolderBinding(root, binding);
                this.binding = binding;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return root;
            }
        }

        String current = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(current));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        PurchasePreferences prefs = (PurchasePreferences) PurchasePreferences.factory.getInstance();
        // Any stored purchase entry hides the empty state (8 is View.GONE). An empty store shows
        // it (0 is View.VISIBLE).
        if (!(prefs.getAll().isEmpty())) {
            DescriptionBinding binder = this.binding;
            View rootView;
            if (binder != null) {
                rootView = binder.root;
            } else {
                rootView = null;
            }
            if (rootView != null) {
                rootView.setVisibility(8);
            }
        } else {
            DescriptionBinding binder = this.binding;
            View rootView;
            if (binder != null) {
                rootView = binder.root;
            } else {
                rootView = null;
            }
            if (rootView != null) {
                rootView.setVisibility(0);
            }
        }

        DescriptionBinding binder = this.binding;
        TextView descriptionText;
        if (binder != null) {
            descriptionText = binder.descriptionText;
        } else {
            descriptionText = null;
        }
        // The description text is set on every call, whether the empty state is visible or not.
        if (descriptionText != null) {
            String emptyDescription = this.getString(R.string.downloads_empty);
            descriptionText.setText(emptyDescription);
        }
    }


}
