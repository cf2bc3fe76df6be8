/*
 * Inflates viewholder_magazine_horizontal and binds its included title and its RecyclerView.
 * inflate checks the include first and the list second, and throws NullPointerException naming the
 * first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import views.ViewFinder;

public final class HorizontalMagazineBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final IconTitleBinding includedTitle;
    @NonNull
    public final RecyclerView recyclerView;

    public HorizontalMagazineBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, IconTitleBinding includedTitle) {
        this.rootLayout = rootView;
        this.includedTitle = includedTitle;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static HorizontalMagazineBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        int id;
        // Passing false for attachToRoot inflates the layout with the parent's layout params but
        // does not add it to the parent, so attaching it is left to the caller.
        View rootView = inflater.inflate(R.layout.viewholder_magazine_horizontal, parent, false);
        View includedView = ViewFinder.findChildViewById(R.id.includedTextViewTitle, rootView);
        IconTitleBinding includedTitle;
        if (includedView != null) {
            // The included view goes to IconTitleBinding.bind, which produces the nested binding
            // exposed as includedTitle.
            includedTitle = IconTitleBinding.bind(includedView);
        } else {
            id = R.id.includedTextViewTitle;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerView, rootView);
        if (recyclerView == null) {
            id = R.id.mRecyclerView;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The root cast raises ClassCastException if the layout's top view is not a LinearLayout.
        // It runs only after both ID checks have passed.
        return new HorizontalMagazineBinding((LinearLayout) rootView, recyclerView, includedTitle);
    }

}
