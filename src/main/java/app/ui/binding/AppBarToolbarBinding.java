/*
 * Holds the Toolbar that sits inside an AppBarLayout root. bind looks the toolbar up by its ID and
 * wraps it, and throws NullPointerException naming mToolbar when it is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.belrinor.R;

import views.ViewFinder;

public final class AppBarToolbarBinding {

    @NonNull
    public final Toolbar toolbar;


    public AppBarToolbarBinding(@NonNull Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @NonNull
    public static AppBarToolbarBinding bind(@NonNull View rootView) {
        int id;
        // The cast runs before the lookup, so a root that is not an AppBarLayout fails with
        // ClassCastException before the toolbar ID is ever checked.
        AppBarLayout appBarLayout = (AppBarLayout) rootView;
        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.mToolbar, rootView);
        if (toolbar == null) {
            id = R.id.mToolbar;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        } else {
            return new AppBarToolbarBinding(toolbar);
        }
    }

}
