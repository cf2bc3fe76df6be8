/*
 * Chooses a layout for each feed position and returns that layout's resource id itself as the view
 * type.
 */
package app.feed3;

import com.belrinor.R;

import app.feed.ArticleAdapter;
import app.prefs.LocalePreferences;
import common.SingletonHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FeedItemAdapter extends ArticleAdapter {

    public FeedItemAdapter(ArrayList items, FeedItemClickListener feedItemClickListener) {
        super(items, feedItemClickListener);
    }

    /**
     * List mode wins for every position. For the languages "mn" and "en" the pattern repeats every
     * six items: i=6 or 7 gives the rectangle layout, i=8 the blog card. Other languages repeat
     * every three items: i=3 gives the grid, i=4 the rectangle.
     */
    @Override // app.feed.ArticleAdapter
    public int getItemViewType(int i) {
        SingletonHolder factory = LocalePreferences.factory;
        if (((LocalePreferences) factory.get()).isListMode()) {
            return R.layout.adapter_feed_item_list;
        }
        if (Intrinsics.areEqual(((LocalePreferences) factory.get()).getLanguage(), "mn") || Intrinsics.areEqual(((LocalePreferences) factory.get()).getLanguage(), "en")) {
            if (!(i % 6 == 0 || i % 6 == 1)) {
                return R.layout.adapter_feed_item_blog_card;
            }
        } else if (i % 3 == 0) {
            return R.layout.adapter_feed_item_grid;
        }
        return R.layout.adapter_feed_item_rectangle;
    }
}
