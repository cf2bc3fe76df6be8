/*
 * One click listener class used for two targets in a followed-magazine row, chosen by clickType. A
 * clickType of 0 opens the row's magazine, and any other value reports a remove click with the
 * adapter position. Both paths read the holder's listener and bound magazine at click time, so a
 * recycled holder acts on the item it was last bound to.
 */
package app.magazine.follow;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import model.FollowedMagazineItem;

public final class FollowedMagazineClickListener implements View.OnClickListener {

    public final FollowedMagazinesAdapter.FollowedMagazineHolder holder;
    public final int clickType;

    public FollowedMagazineClickListener(FollowedMagazinesAdapter.FollowedMagazineHolder holder, int clickType) {
        this.clickType = clickType;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        FollowedMagazinesAdapter.FollowedMagazineHolder holder = this.holder;
        switch (this.clickType) {
            case 0: {
                Intrinsics.checkNotNullParameter(holder, "this$0");
                FollowedMagazinesAdapter.FollowedMagazineListener listener = holder.listener;
                // With no listener set, the click is ignored. With a listener but no bound
                // magazine, the code throws, because the magazine is only assigned when the row is
                // bound.
                if (listener != null) {
                    FollowedMagazineItem magazine = holder.followedMagazine;
                    if (magazine == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("followedMagazine");
                        throw null;
                    }
                    listener.openMagazine(magazine.id);
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(holder, "this$0");
                FollowedMagazinesAdapter.FollowedMagazineListener listener = holder.listener;
                if (listener != null) {
                    FollowedMagazineItem magazine = holder.followedMagazine;
                    if (magazine == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("followedMagazine");
                        throw null;
                    }
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row's
                    // position is not currently known, and that value is passed on as it is.
                    int position = holder.getAdapterPosition();
                    listener.onRemoveClick(magazine.id, position);
                }
                return;
            }
        }
    }

}
