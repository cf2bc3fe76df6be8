/*
 * Groups one news tile's views in final fields, so an adapter can fill a tile without looking its
 * views up by ID each time.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one news tile (adapter_news_feed_grid): background and cover images, the date and the title.
 */
public final class NewsBinding {
  public final FrameLayout rootLayout;

  public final ImageView backgroundImageView;

  public final ImageView coverImageView;

  public final TextView publishedAtView;

  public final TextView titleView;

  /**
   * Stores each view as given, with no null checks, so the caller must pass views from one
   * inflated tile.
   */
  public NewsBinding(FrameLayout rootLayout, ImageView backgroundImageView,
      ImageView coverImageView, TextView publishedAtView, TextView titleView) {
    this.rootLayout = rootLayout;
    this.backgroundImageView = backgroundImageView;
    this.coverImageView = coverImageView;
    this.publishedAtView = publishedAtView;
    this.titleView = titleView;
  }
}
