/*
 * Callbacks the bookmark adapter uses. Delete first asks the user to confirm in an AlertDialog,
 * and only the positive button hands off to DeleteBookmarkListener. Opening a bookmark posts its
 * deep link through the static BaseIssueViewHolder.postText.
 */
package bookmarks;

import android.app.AlertDialog;

import com.belrinor.R;

import app.alerts.DialogButtonListener;
import app.feed.adapter.BaseIssueViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class BookmarkActions implements BookmarkAdapter.BookmarkListener {

    public final BookmarkGroupViewHolder presenter;

    public BookmarkActions(BookmarkGroupViewHolder bookmarksPresenter) {
        this.presenter = bookmarksPresenter;
    }

    @Override
    public final void onDeleteBookmark(Bookmark bookmark, int position) {
        BookmarkGroupViewHolder bookmarksPresenter = this.presenter;
        // getClass is only a null check, so a null presenter throws before any dialog is built.
        bookmarksPresenter.getClass();
        // The message fills are_you_sure_about_delete with the bookmark's title; the yes button
        // carries the bookmark and its adapter position to DeleteBookmarkListener.
        new AlertDialog.Builder(bookmarksPresenter.itemView.getContext()).setMessage(bookmarksPresenter.itemView.getContext().getString(R.string.are_you_sure_about_delete, bookmark.title)).setPositiveButton(bookmarksPresenter.itemView.getContext().getText(R.string.yes), new DeleteBookmarkListener(bookmarksPresenter, bookmark, position)).setNegativeButton(bookmarksPresenter.itemView.getContext().getText(R.string.no), new DialogButtonListener(1)).create().show();
    }

    @Override
    public final void onOpenDeepLink(String deepLink) {
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        this.presenter.getClass();
        // postText is static, so the presenter is used only for the null check above.
        BaseIssueViewHolder.postText(deepLink);
    }
}
