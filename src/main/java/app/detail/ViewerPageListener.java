/*
 * Keeps PagesFragment in step with its page thumbnail list. A tap posts EventMessage(2, position,
 * false), marks only the tapped chapter as selected, redraws the pages adapter, sets the bookmark
 * and like icons and labels from that chapter's flags, and finally records the position in
 * pageIndex. Check changes on a thumbnail are passed to the fragment's addBookmark or
 * removeBookmark. The fragment's fields are read and written directly, and its binding must be
 * non-null whenever a tap arrives.
 */
package app.detail;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import kotlin.jvm.internal.Intrinsics;

import app.reader2.BookContent;
import app.reader2.Chapter;

import app.ui.binding.FragmentPagesBinding;

import app.events.EventMessage;

import views.ViewFinder;

import fenneria.IssueThumbnailAdapter;

import java.util.ArrayList;

import kotlin.Unit;

public final class ViewerPageListener implements IssueThumbnailAdapter.ItemActionListener {
	public final PagesFragment fragment;

	public ViewerPageListener(final PagesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final Unit onItemClick(final int position) {
		final org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
		// Starts at 0 and becomes 1 further down only when the tapped chapter exists and is liked.
		int likedFlag = 0;
		eventBus.post(new EventMessage(2, position, false));
		final PagesFragment fragment = this.fragment;
		final BookContent publication = fragment.publication;
		if (publication != null) {
			final ArrayList<Chapter> chapters = publication.chapters;
			if (chapters != null) {
				int index = 0;
				for (final Chapter chapter : chapters) {
					final int nextIndex = index + 1;
					// The index can only turn negative by overflowing past Integer.MAX_VALUE, in
					// which case the loop throws.
					if (index < 0) {
						ViewFinder.throwIndexOverflow();
						throw null;
					}

					// Only the chapter at the clicked position stays selected
					chapter.isSelected = index == position;
					index = nextIndex;
				}
			}
		}

		final RecyclerView.Adapter pagesAdapter = fragment.pagesAdapter;
		if (pagesAdapter != null) {
			// Every row is rebound so the previously selected thumbnail loses its highlight too.
			pagesAdapter.notifyDataSetChanged();
		}

		final FragmentPagesBinding bookmarkBinding = fragment.binding;
		Intrinsics.checkNotNull(bookmarkBinding);
		final BookContent bookmarkSession = fragment.publication;
		ArrayList<Chapter> bookmarkChapters;
		Chapter bookmarkChapter;
		final boolean bookmarked;
		// get(position) throws if position is outside the chapter list; a missing publication,
		// chapter list or chapter entry counts as not bookmarked.
		if (bookmarkSession != null && (bookmarkChapters = bookmarkSession.chapters) != null
				&& (bookmarkChapter = bookmarkChapters.get(position)) != null) {
			bookmarked = bookmarkChapter.isBookmarked;
		} else {
			bookmarked = false;
		}

		bookmarkBinding.mImageViewBookmarkIcon.setSelected(bookmarked);
		final FragmentPagesBinding bookmarkTextBinding = fragment.binding;
		Intrinsics.checkNotNull(bookmarkTextBinding);
		final BookContent bookmarkTextSession = fragment.publication;
		ArrayList<Chapter> bookmarkTextChapters;
		Chapter bookmarkTextChapter;
		final int bookmarkedFlag;
		if (bookmarkTextSession != null && (bookmarkTextChapters = bookmarkTextSession.chapters) != null
				&& (bookmarkTextChapter = bookmarkTextChapters.get(position)) != null && bookmarkTextChapter.isBookmarked) {
			bookmarkedFlag = 1;
		} else {
			bookmarkedFlag = 0;
		}

		// For example, a tapped chapter with isBookmarked true gives flag 1 and the
		// page_bookmarked label; otherwise the plain bookmark label is shown.
		final String bookmarkText = fragment.getString(bookmarkedFlag != 0 ? R.string.page_bookmarked : R.string.bookmark);
		bookmarkTextBinding.mTextViewBookmarkText.setText(bookmarkText);
		final FragmentPagesBinding likeBinding = fragment.binding;
		Intrinsics.checkNotNull(likeBinding);
		final BookContent likeSession = fragment.publication;
		ArrayList<Chapter> likeChapters;
		Chapter likeChapter;
		final boolean liked;
		if (likeSession != null && (likeChapters = likeSession.chapters) != null
				&& (likeChapter = likeChapters.get(position)) != null) {
			liked = likeChapter.isLiked;
		} else {
			liked = false;
		}

		likeBinding.mImageViewLikeIcon.setSelected(liked);
		final FragmentPagesBinding likeTextBinding = fragment.binding;
		Intrinsics.checkNotNull(likeTextBinding);
		final BookContent likeTextSession = fragment.publication;
		if (likeTextSession != null) {
			final ArrayList<Chapter> likeTextChapters = likeTextSession.chapters;
			if (likeTextChapters != null) {
				final Chapter likeTextChapter = likeTextChapters.get(position);
				if (likeTextChapter != null && likeTextChapter.isLiked) {
					likedFlag = 1;
				}
			}
		}

		// Same choice for the like label: liked when the chapter's isLiked is true, like
		// otherwise.
		final String likeText = fragment.getString(likedFlag != 0 ? R.string.liked : R.string.like);
		likeTextBinding.mTextViewLikeText.setText(likeText);
		// pageIndex is written last, after every view reflects the tapped page.
		fragment.pageIndex = position;
		return Unit.INSTANCE;
	}

	@Override
	public final void onItemChecked(final int position, final boolean checked) {
		final PagesFragment fragment = this.fragment;
		// True adds a bookmark at the position, false removes it.
		if (checked) {
			final int defaultValue = PagesFragment.DEFAULT_VALUE;
			fragment.addBookmark(position);
		} else {
			final int defaultValue = PagesFragment.DEFAULT_VALUE;
			fragment.removeBookmark(position);
		}
	}
}
