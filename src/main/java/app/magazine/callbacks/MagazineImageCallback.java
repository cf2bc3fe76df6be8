/*
 * Turns the issue list's thumbnail callback into a request to open the issue at the given index in
 * MagazineActivity. It passes along the activity's coordinator layout and the tapped image view.
 * It returns Kotlin's Unit singleton because the interface method is typed that way.
 */
package app.magazine.callbacks;

import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.binding.MagazineActivityBinding;
import kotlin.Unit;
import app.issue.list.IssueListAdapter;
import kotlin.jvm.internal.Intrinsics;

import com.belrinor.magazine.ui.MagazineActivity;

public final class MagazineImageCallback implements IssueListAdapter.ThumbnailLoader {

    public final MagazineActivity activity;

    public MagazineImageCallback(MagazineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit loadThumbnail(int index, ImageView imageView) {
        MagazineActivity activity = this.activity;
        // A null binding means it was read before the activity assigned it, so Kotlin's
        // uninitialized-property exception is thrown instead of going on.
        MagazineActivityBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            CoordinatorLayout coordinatorLayout = binding.coordinatorLayout;
            Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.mCoordinatorLayout");
            activity.openIssue(coordinatorLayout, imageView, index);
            return Unit.INSTANCE;
        }
    }

}
