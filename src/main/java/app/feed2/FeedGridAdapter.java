/*
 * Chooses each feed item's layout from LocalePreferences: list mode gives the list layout to every
 * position, and grid mode picks a layout by language and position.
 */
package app.feed2;

import com.belrinor.R;

import common.SingletonHolder;

import kotlin.jvm.internal.Intrinsics;

import app.feed.ArticleAdapter;

import app.prefs.LocalePreferences;

import java.util.ArrayList;

public final class FeedGridAdapter extends ArticleAdapter {
	public FeedGridAdapter(final ArrayList list, final FeedActionHandler listener) {
		super(list, listener);
	}

	@Override
	public final int getItemViewType(final int position) {
		final SingletonHolder preferencesHolder = LocalePreferences.holder;
		if (((LocalePreferences) preferencesHolder.getInstance()).isListMode()) {
			return R.layout.adapter_feed_item_list;
		} else {
			// Mongolian and English feeds mix blog cards into a six-item pattern
			if (Intrinsics.areEqual(((LocalePreferences) preferencesHolder.getInstance()).getLanguage(), "mn")
					|| Intrinsics.areEqual(((LocalePreferences) preferencesHolder.getInstance()).getLanguage(), "en")) {
				// For "mn" or "en", remainder 0 gives grid, 1 gives rectangle and 2 to 5 give blog
				// cards; position 7 has remainder 1, so rectangle.
				final int remainder = position % 6;
				return remainder != 1
						? (remainder != 0 ? R.layout.adapter_feed_item_blog_card : R.layout.adapter_feed_item_grid)
						: R.layout.adapter_feed_item_rectangle;
			} else {
				// Other languages: positions 0, 3, 6 and so on are grid, the rest rectangle.
				return position % 3 != 0 ? R.layout.adapter_feed_item_rectangle : R.layout.adapter_feed_item_grid;
			}
		}
	}
}
