/*
 * Runs when the delete dialog's positive button is pressed. It sends a request with the bookmark's
 * issue id and page number, then removes the item from the presenter's list and refreshes the
 * adapter. The local removal does not wait for the server's reply, which goes only to a
 * LogCallback.
 */
package bookmarks;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import app.api.ApiClient;
import kotlin.collections.MapsKt;
import com.belrinor.v2.publication.ui.LogCallback;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class DeleteBookmarkListener implements DialogInterface.OnClickListener {

    public final BookmarkGroupViewHolder presenter;
    public final Bookmark bookmark;
    public final int position;

    public DeleteBookmarkListener(BookmarkGroupViewHolder bookmarksPresenter, Bookmark bookmark, int position) {
        this.presenter = bookmarksPresenter;
        this.bookmark = bookmark;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        BookmarkGroupViewHolder this$0 = this.presenter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Bookmark bookmark2 = this.bookmark;
        Intrinsics.checkNotNullParameter(bookmark2, "$bookmark");
        // Request fields are the issue id and the bookmark's page number as text, each keyed by a
        // string resource.
        HashMap map = MapsKt.hashMapOf(new Pair(this$0.itemView.getContext().getString(R.string.issue_id_key), String.valueOf(bookmark2.issueId)), new Pair(this$0.itemView.getContext().getString(R.string.page_number_key), String.valueOf(bookmark2.pageNumber)));
        // The shared ApiClient instance is created here on first use if no other code has set it.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiClient apiClient = ApiClient.instance;
        if (apiClient != null) {
            // The reply is handed to LogCallback, and nothing below depends on it.
            apiClient.postToServer("g", map).getAsJSONObject(new LogCallback());
        }
        ArrayList<Bookmark> bookmarks = this$0.bookmarks;
        int position = this.position;
        // Removes by index, using the position captured when the dialog was built; remove throws
        // IndexOutOfBoundsException if the list has since shrunk to that size or below.
        bookmarks.remove(position);
        RecyclerView.Adapter adapter = this$0.adapter;
        // Throws when the adapter was never assigned, after the request has been sent and the item
        // already removed from the list.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bookmarkAdapter");
            throw null;
        }
        // Rebinding every row gives each remaining row a new click handler with its shifted
        // position.
        adapter.notifyDataSetChanged();
    }
}
