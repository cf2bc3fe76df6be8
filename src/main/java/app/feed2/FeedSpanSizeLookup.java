/*
 * Gives each feed item's column span, reading list mode from LocalePreferences.
 */
package app.feed2;

import androidx.recyclerview.widget.GridLayoutManager;

import app.prefs.LocalePreferences;

public final class FeedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	public final boolean mixedLayout;
	public final GridLayoutManager manager;

	public FeedSpanSizeLookup(final GridLayoutManager manager, final boolean mixedLayout) {
		this.manager = manager;
		this.mixedLayout = mixedLayout;
	}

	@Override
	public final int getSpanSize(final int position) {
		if (((LocalePreferences) LocalePreferences.holder.getInstance()).isListMode()) {
			// List mode also forces the manager to one column on every call.
			this.manager.setSpanCount(1);
			return 1;
		} else if (this.mixedLayout) {
			// Mixed layout: remainders 0 and 1 span two columns, so position 6 spans 2 and
			// position 8 spans 1.
			final int remainder = position % 6;
			if (remainder != 0 && remainder != 1) {
				return 1;
			} else {
				return 2;
			}
		} else {
			return 1;
		}
	}
}
