/*
 * Turns a long press on a followed-magazine row into an unfollow request. It passes the bound
 * magazine and its adapter position to the holder's listener, and throws if a listener is set but
 * no magazine has been bound yet.
 */
package app.magazine.follow;

import android.view.View;

import model.FollowedMagazineItem;
import kotlin.jvm.internal.Intrinsics;

public final class FollowedMagazineLongClickListener implements View.OnLongClickListener {

    public final FollowedMagazinesAdapter.FollowedMagazineHolder holder;

    public FollowedMagazineLongClickListener(FollowedMagazinesAdapter.FollowedMagazineHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        FollowedMagazinesAdapter.FollowedMagazineHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        FollowedMagazinesAdapter.FollowedMagazineListener listener = holder.listener;
        if (listener != null) {
            FollowedMagazineItem magazine = holder.followedMagazine;
            if (magazine == null) {
                Intrinsics.throwUninitializedPropertyAccessException("followedMagazine");
                throw null;
            }
            int position = holder.getAdapterPosition();
            listener.unfollowMagazine(magazine, position);
        }

        // Returning false reports the long press to the view framework as unhandled, so the
        // ordinary click can still be delivered when the finger lifts.
        return false;
    }

}
