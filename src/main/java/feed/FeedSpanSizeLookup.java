/*
 * Decides how many grid columns each feed item spans, based on the list-mode preference and on
 * whether the first item should be wide.
 */
package feed;

import androidx.recyclerview.widget.GridLayoutManager;

import app.prefs.LocalePreferences;

public final class FeedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
   public final GridLayoutManager gridManager;
   public final boolean wideFirstItem;

   public FeedSpanSizeLookup(GridLayoutManager gridManager, boolean wideFirstItem) {
      super();
      this.gridManager = gridManager;
      this.wideFirstItem = wideFirstItem;
   }

   @Override
   public final int getSpanSize(int position) {
      boolean listMode = ((LocalePreferences)LocalePreferences.factory.getInstance()).isListMode();
      int spanSize = 1;
      // In list mode every call also resets the manager to one column and returns 1; otherwise
      // only position 0 with wideFirstItem spans 2.
      if (listMode) {
         this.gridManager.setSpanCount(1);
      } else if (this.wideFirstItem && position == 0) {
         spanSize = 2;
      }

      return spanSize;
   }
}
