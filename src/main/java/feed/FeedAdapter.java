/*
 * Chooses a layout resource id for each feed position and returns it as the view type, taking
 * everything else from ArticleAdapter.
 */
package feed;

import app.feed.ArticleAdapter;

import com.belrinor.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.LocalePreferences;

public final class FeedAdapter extends ArticleAdapter {
   public FeedAdapter(ArrayList list, FeedItemActions actions) {
      super(list, actions);
   }

   @Override
   public final int getItemViewType(int position) {
      int layout;
      // List mode uses the list layout at every position. Otherwise positions 0, 3, 6… use the
      // grid layout, and the rest use the blog card for language "mn" or "en" and the rectangle
      // for any other language; so position 4 in "en" gets the blog card.
      if (((LocalePreferences)LocalePreferences.factory.getInstance()).isListMode()) {
         layout = R.layout.adapter_feed_item_list;
      } else if (!Intrinsics.areEqual(((LocalePreferences)LocalePreferences.factory.getInstance()).getLanguage(), "mn") && !Intrinsics.areEqual(((LocalePreferences)LocalePreferences.factory.getInstance()).getLanguage(), "en")) {
         if (position % 3 == 0) {
            layout = R.layout.adapter_feed_item_grid;
         } else {
            layout = R.layout.adapter_feed_item_rectangle;
         }
      } else if (position % 3 == 0) {
         layout = R.layout.adapter_feed_item_grid;
      } else {
         layout = R.layout.adapter_feed_item_blog_card;
      }

      return layout;
   }
}
