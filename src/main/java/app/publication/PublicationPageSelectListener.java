/*
 * Issue-list callbacks for the publication reader that select a page and toggle bookmarks. getItem
 * scrolls the web view pager to page i, flags chapter i as the only selected chapter, refreshes
 * the pages adapter alone while leaving the page-list adapter untouched, then sets the bookmark
 * and like icons and texts from chapter i and stores i as the current page. onItemStateChanged
 * records a bookmark add or removal for index i through the activity and copies the flag onto
 * chapter i2. getItem needs the activity's binding to be set; each null read throws Kotlin's
 * uninitialized-property exception.
 */
package app.publication;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import com.belrinor.v2.publication.ui.PublicationActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.issues.ui.IssueListAdapter;
import app.reader2.BookContent;
import app.reader2.Chapter;
import app.ui.binding.ActivityPublicationBinding;

import kotlin.Unit;

import views.ViewFinder;

public final class PublicationPageSelectListener implements IssueListAdapter.ItemCallbacks {
    public final PublicationActivity activity;

    public PublicationPageSelectListener(PublicationActivity publicationActivity) {
        this.activity = publicationActivity;
    }

    @Override // app.issues.ui.IssueListAdapter.ItemCallbacks
    public final Unit getItem(int i) {
        PublicationActivity publicationActivity = this.activity;
        ActivityPublicationBinding activityPublicationBinding = publicationActivity.binding;
        // liked starts false and becomes true only when chapter i exists and is liked, so missing
        // book content or chapters give the like label.
        boolean liked = false;
        if (activityPublicationBinding != null) {
            activityPublicationBinding.mWebViewPager.setCurrentItem(i, true);
            BookContent bookContent = publicationActivity.getBookContent();
            if (bookContent != null) {
                Iterable<Chapter> iterable = bookContent.chapters;
                // After this loop only the chapter at index i has isSelected set; every other chapter
                // is cleared. If i is outside the list, no chapter is marked.
                int i2 = 0;
                if (iterable != null) {
                    for (Object obj : iterable) {
                        int i3 = i2 + 1;
                        // Fails only if the counter wraps negative, which needs more than
                        // Integer.MAX_VALUE chapters.
                        if (i2 >= 0) {
                            ((Chapter) obj).isSelected = i2 == i;
                            i2 = i3;
                        } else {
                            ViewFinder.T();
                            throw null;
                        }
                    }
                }
            }
            // Only the pages adapter is notified, so only its rows rebind with the new isSelected
            // flags.
            RecyclerView.Adapter adapter = publicationActivity.getPagesAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            ActivityPublicationBinding activityPublicationBinding2 = publicationActivity.binding;
            if (activityPublicationBinding2 != null) {
                BookContent bookContent2 = publicationActivity.getBookContent();
                ArrayList<Chapter> arrayList3;
                Chapter chapter3;
                // get(i) is unchecked: an i beyond the chapter list throws
                // IndexOutOfBoundsException here, after the pager, selection flags and pages
                // adapter have changed. Null book content or chapters just leave the icon
                // unselected.
                activityPublicationBinding2.mImageViewBookmarkIcon.setSelected(bookContent2 != null && (arrayList3 = bookContent2.chapters) != null && (chapter3 = arrayList3.get(i)) != null && chapter3.isBookmarked);
                ActivityPublicationBinding activityPublicationBinding3 = publicationActivity.binding;
                if (activityPublicationBinding3 != null) {
                    BookContent bookContent3 = publicationActivity.getBookContent();
                    ArrayList<Chapter> arrayList2;
                    Chapter chapter2;
                    boolean bookmarked = bookContent3 != null && (arrayList2 = bookContent3.chapters) != null && (chapter2 = arrayList2.get(i)) != null && chapter2.isBookmarked;
                    // Shows page_bookmarked when chapter i is bookmarked, bookmark otherwise.
                    activityPublicationBinding3.mTextViewBookmarkText.setText(bookmarked ? publicationActivity.getString(R.string.page_bookmarked) : publicationActivity.getString(R.string.bookmark));
                    ActivityPublicationBinding activityPublicationBinding4 = publicationActivity.binding;
                    if (activityPublicationBinding4 != null) {
                        BookContent bookContent4 = publicationActivity.getBookContent();
                        ArrayList<Chapter> arrayList;
                        Chapter chapter;
                        // The like icon mirrors chapter i's isLiked with the same null fallbacks.
                        activityPublicationBinding4.mImageViewLikeIcon.setSelected(bookContent4 != null && (arrayList = bookContent4.chapters) != null && (chapter = arrayList.get(i)) != null && chapter.isLiked);
                        ActivityPublicationBinding activityPublicationBinding5 = publicationActivity.binding;
                        if (activityPublicationBinding5 != null) {
                            BookContent bookContent5 = publicationActivity.getBookContent();
                            ArrayList<Chapter> arrayList4;
                            Chapter chapter4;
                            // Same bounds rule as above: get(i) throws for an out-of-range i.
                            if (bookContent5 != null && (arrayList4 = bookContent5.chapters) != null && (chapter4 = arrayList4.get(i)) != null && chapter4.isLiked) {
                                liked = true;
                            }
                            activityPublicationBinding5.mTextViewLikeText.setText(liked ? publicationActivity.getString(R.string.liked) : publicationActivity.getString(R.string.like));
                            // Recorded last, so a throw earlier in getItem leaves the previous
                            // current page.
                            publicationActivity.setCurrentPage(i);
                            return Unit.INSTANCE;
                        }
                        // binding is reread before every view update; a null at any read throws
                        // here without touching the remaining views.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Reached when binding is null on entry, before any view or chapter changes.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override // app.issues.ui.IssueListAdapter.ItemCallbacks
    public final void onItemStateChanged(int i, int i2, boolean bookmarked) {
        PublicationActivity publicationActivity = this.activity;
        int i3 = PublicationActivity.openedIssueId;
        if (bookmarked) {
            publicationActivity.addBookmark(i);
        } else {
            publicationActivity.removeBookmark(i);
        }
        // If book content or chapters are null, the bookmark is still added or removed but no
        // chapter is updated.
        BookContent bookContent = publicationActivity.getBookContent();
        ArrayList<Chapter> arrayList = bookContent != null ? bookContent.chapters : null;
        // get(i2) throws for an out-of-range i2 after the bookmark call has already run.
        Chapter chapter = arrayList != null ? arrayList.get(i2) : null;
        if (chapter != null) {
            chapter.isBookmarked = bookmarked;
        }
    }
}
