/*
 * Runs when a delete is confirmed. It removes the first item in the fragment's items whose id
 * matches, deletes its stored file through FileStorage, then refreshes the fragment's adapter.
 */
package app.collection;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.IssueItem;
import com.belrinor.my_collection.fragment.DownloadsFragment;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.FileStorage;

public final class RemoveItemAction extends Lambda implements Function0  {

    public final DownloadsFragment fragment;
    public final int id;


    public RemoveItemAction(DownloadsFragment fragment, int id) {
        super(0);
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        final DownloadsFragment downloadsFragment = fragment;
        final ArrayList<IssueItem> arrayList = downloadsFragment.items;

        int i = 0;
        for (IssueItem item : arrayList) {
            if (item.id == id) {
                // Removing by index and then breaking is required, because continuing the for-each
                // after remove would throw ConcurrentModificationException. With no match, nothing
                // is removed or deleted, but the adapter is still refreshed.
                arrayList.remove(i);
                FileStorage.getInstance().delete(id);
                break;
            } else {
                i++;
            }
        }

        RecyclerView.Adapter catalogListAdapter = downloadsFragment.adapter;
        if (catalogListAdapter != null) {
            catalogListAdapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        } else {
            // An unset adapter throws Kotlin's uninitialized-property exception, after any removal
            // above has already happened.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }
}
