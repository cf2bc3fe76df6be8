/*
 * Handles taps from the followed-item list that FavoritesFragment builds in loadCategories, and
 * acts directly on that fragment's state. openMagazine launches MagazineActivity with the tapped
 * id, and the fragment's onActivityResult answers the result by reloading its categories list.
 * onRemoveClick drops the row from the fragment's categories list, sends a request carrying the
 * id, and redraws the list. unfollowMagazine does nothing.
 */
package app.collection;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import com.belrinor.magazine.ui.MagazineActivity;

import app.api.ApiClient;
import kotlin.Unit;
import kotlin.Pair;
import app.magazine.follow.FollowedMagazinesAdapter;
import model.FollowedMagazineItem;
import kotlin.collections.MapsKt;

import java.util.HashMap;

public final class CategoryListener implements FollowedMagazinesAdapter.FollowedMagazineListener {
    /**
     * Owning fragment; it supplies the strings, the Intent's context, the categories list and
     * magazineAdapter2.
     */
    public final FavoritesFragment fragment;

    @Override // app.magazine.follow.FollowedMagazinesAdapter.Listener
    public final Unit unfollowMagazine(FollowedMagazineItem followedMagazineItem, int position) {
        return Unit.INSTANCE;
    }

    @Override // app.magazine.follow.FollowedMagazinesAdapter.Listener
    public final Unit openMagazine(int magazineId) {
        Fragment host;
        Intent intent = new Intent(this.fragment.getContext(), MagazineActivity.class);
        host = this.fragment;
        intent.putExtra(host.getString(R.string.id_key), magazineId);
        // Started from the fragment rather than its activity, so request code 16780 comes back to
        // FavoritesFragment.onActivityResult, which calls loadCategories.
        host.startActivityForResult(intent, 16780);
        return Unit.INSTANCE;
    }

    @Override // app.magazine.follow.FollowedMagazinesAdapter.Listener
    public final void onRemoveClick(int magazineId, int position) {
        FavoritesFragment favoritesFragment = this.fragment;
        // Removes by position, not by magazineId, so position must still be the row's index in
        // categories. The list changes before the request is sent, so the row disappears whatever
        // the request's outcome.
        favoritesFragment.categories.remove(position);
        Pair[] pairs = {new Pair(favoritesFragment.getString(R.string.magazine_id_key), String.valueOf(magazineId))};
        HashMap params = MapsKt.hashMapOf(pairs);
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        if (ApiClient.instance != null) {
            // NoOpCallback discards the reply, and the request carries the same "j" value that
            // FavoritesFragment.onDestroyView passes to ApiClient.cancel.
            ApiClient.getFollowedMagazines("j", params).getAsJSONObject(new NoOpCallback());
        }
        RecyclerView.Adapter adapter = favoritesFragment.magazineAdapter2;
        if (adapter != null) {
            // A full redraw, because the adapter is not told which index was removed.
            adapter.notifyDataSetChanged();
        }
    }

    public CategoryListener(FavoritesFragment favoritesFragment) {
        this.fragment = favoritesFragment;
    }
}
