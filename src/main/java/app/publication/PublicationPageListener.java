/*
 * Issue-list callbacks that drive the publication reader. getItem moves the web view pager to page
 * i, marks only chapter i as selected, refreshes both the page-list and the pages adapters, then
 * sets the bookmark and like icons and labels from chapter i's flags and records i as the current
 * page. onItemStateChanged adds or removes a bookmark through the activity and mirrors the new
 * state onto a chapter chosen by a second index. getItem reads everything through the activity, so
 * the activity's binding must be set before it is called.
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

public final class PublicationPageListener implements IssueListAdapter.ItemCallbacks {
    public final PublicationActivity activity;

    public PublicationPageListener(PublicationActivity publicationActivity) {
        this.activity = publicationActivity;
    }

    @Override // app.issues.ui.IssueListAdapter.ItemCallbacks
    public final Unit getItem(int i) {
        PublicationActivity publicationActivity = this.activity;
        ActivityPublicationBinding activityPublicationBinding2 = publicationActivity.binding;
        if (activityPublicationBinding2 != null) {
            activityPublicationBinding2.mWebViewPager.setCurrentItem(i, true);
            BookContent bookContent2 = publicationActivity.getBookContent();
            if (bookContent2 != null) {
                Iterable<Chapter> iterable = bookContent2.chapters;
                if (iterable != null) {
                    // i2 counts from 0 and rises once per chapter, so only the chapter whose
                    // position equals i ends with isSelected true. For i = 2 in a five-chapter
                    // book, chapters 0, 1, 3 and 4 are cleared and chapter 2 is set; an i outside
                    // the list clears all of them.
                    int i2 = 0;
                    for (Object obj : iterable) {
                        int i3 = i2 + 1;
                        // The else branch runs only if the counter wraps negative, which needs
                        // more than Integer.MAX_VALUE chapters.
                        if (i2 >= 0) {
                            Chapter chapter = (Chapter) obj;
                            chapter.isSelected = i2 == i;
                            i2 = i3;
                        } else {
                            ViewFinder.T();
                            throw null;
                        }
                    }
                }
            }
            // Both adapters are refreshed after the isSelected flags change, so they bind the new
            // selection.
            RecyclerView.Adapter adapter = publicationActivity.getPageListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            RecyclerView.Adapter adapter2 = publicationActivity.getPagesAdapter();
            if (adapter2 != null) {
                adapter2.notifyDataSetChanged();
            }
            ActivityPublicationBinding activityPublicationBinding3 = publicationActivity.binding;
            if (activityPublicationBinding3 != null) {
                BookContent bookContent3 = publicationActivity.getBookContent();
                ArrayList<Chapter> arrayList3;
                Chapter chapter3;
                // chapters.get(i) has no bounds check, so an i outside the list throws
                // IndexOutOfBoundsException here, after the pager and both adapters were already
                // updated. Missing book content or chapter list just leaves the icon unselected.
                activityPublicationBinding3.mImageViewBookmarkIcon.setSelected(bookContent3 != null && (arrayList3 = bookContent3.chapters) != null && (chapter3 = arrayList3.get(i)) != null && chapter3.isBookmarked);
                ActivityPublicationBinding activityPublicationBinding4 = publicationActivity.binding;
                if (activityPublicationBinding4 != null) {
                    BookContent bookContent4 = publicationActivity.getBookContent();
                    ArrayList<Chapter> arrayList2;
                    Chapter chapter2;
                    boolean bookmarked = bookContent4 != null && (arrayList2 = bookContent4.chapters) != null && (chapter2 = arrayList2.get(i)) != null && chapter2.isBookmarked;
                    // The label follows the same flag: page_bookmarked for a bookmarked chapter,
                    // bookmark otherwise, including when there is no book content.
                    activityPublicationBinding4.mTextViewBookmarkText.setText(bookmarked ? publicationActivity.getString(R.string.page_bookmarked) : publicationActivity.getString(R.string.bookmark));
                    ActivityPublicationBinding activityPublicationBinding5 = publicationActivity.binding;
                    if (activityPublicationBinding5 != null) {
                        BookContent bookContent5 = publicationActivity.getBookContent();
                        ArrayList<Chapter> arrayList;
                        Chapter chapter;
                        // The like icon uses chapter i's isLiked with the same null fallbacks as
                        // the bookmark icon.
                        activityPublicationBinding5.mImageViewLikeIcon.setSelected(bookContent5 != null && (arrayList = bookContent5.chapters) != null && (chapter = arrayList.get(i)) != null && chapter.isLiked);
                        ActivityPublicationBinding activityPublicationBinding6 = publicationActivity.binding;
                        if (activityPublicationBinding6 != null) {
                            BookContent bookContent6 = publicationActivity.getBookContent();
                            ArrayList<Chapter> arrayList4;
                            Chapter chapter4;
                            boolean liked = bookContent6 != null && (arrayList4 = bookContent6.chapters) != null && (chapter4 = arrayList4.get(i)) != null && chapter4.isLiked;
                            // liked picks the liked text, otherwise like.
                            activityPublicationBinding6.mTextViewLikeText.setText(liked ? publicationActivity.getString(R.string.liked) : publicationActivity.getString(R.string.like));
                            // The current page is stored only after all four views are updated;
                            // any throw above leaves the old value.
                            publicationActivity.setCurrentPage(i);
                            return Unit.INSTANCE;
                        } else {
                            // binding is read again before each view update, and each null read
                            // throws the same uninitialized-property exception.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            // Reached when binding is null on entry, before the pager, chapters or adapters are
            // touched.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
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
        BookContent bookContent = publicationActivity.getBookContent();
        // With no book content or chapter list the bookmark call above has still run, but no
        // chapter flag changes.
        ArrayList<Chapter> arrayList = bookContent == null ? null : bookContent.chapters;
        // get(i2) throws for an i2 outside the list, after the bookmark has already been added or
        // removed.
        Chapter chapter2 = arrayList == null ? null : arrayList.get(i2);
        if (chapter2 == null) {
            return;
        }
        chapter2.isBookmarked = bookmarked;
    }
}
