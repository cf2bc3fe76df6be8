/*
 * Handles actions from a followed-magazines row. Opening starts MagazineActivity with the magazine
 * ID as an extra. Unfollowing is not done here; it is posted as a Notice on the default EventBus
 * for a subscriber to process.
 */
package app.magazine.follow;

import android.content.Intent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;
import app.events.Notice;
import model.FollowedMagazineItem;

import com.belrinor.R;
import com.belrinor.magazine.ui.MagazineActivity;

public final class FollowedMagazineActions implements FollowedMagazinesAdapter.FollowedMagazineListener {

    public final FollowedMagazinesHolder holder;

    public FollowedMagazineActions(FollowedMagazinesHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onRemoveClick(int magazineId, int position) {
    }

    @Override
    public final Unit openMagazine(int magazineId) {
        FollowedMagazinesHolder holder = this.holder;
        // The context comes from the holder's item view. The extra's key is read from a string
        // resource, so the receiving activity must read it with the same resource.
        Intent intent = new Intent(holder.itemView.getContext(), MagazineActivity.class);
        View itemView = holder.itemView;
        intent.putExtra(itemView.getContext().getString(R.string.id_key), magazineId);
        itemView.getContext().startActivity(intent);
        return Unit.INSTANCE;
    }

    @Override
    public final Unit unfollowMagazine(FollowedMagazineItem magazine, int position) {
        // The Notice carries the magazine's ID, its list position and its name, with the flag set
        // to false.
        Notice unFollowEvent = new Notice(magazine.id, position, magazine.name, false);
        EventBus.getDefault().post(unFollowEvent);
        return Unit.INSTANCE;
    }

}
