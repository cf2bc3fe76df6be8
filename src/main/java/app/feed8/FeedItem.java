/*
 * Immutable value object for one feed entry, with five display and link strings. The constructor
 * rejects a null for any argument before assigning, so every field is non-null once built.
 */
package app.feed8;

import kotlin.jvm.internal.Intrinsics;

public final class FeedItem {
  public final String background;

  public final String image;

  public final String title;

  public final String deepLink;

  public final String publishedAt;

  /**
   * publishedAt is stored as the given string; no parsing or format check happens here.
   */
  public FeedItem(String background, String image, String title, String deepLink, String publishedAt) {
    Intrinsics.checkNotNullParameter(
        background, "background");
    Intrinsics.checkNotNullParameter(
        image, "image");
    Intrinsics.checkNotNullParameter(
        title, "title");
    Intrinsics.checkNotNullParameter(
        deepLink, "deepLink");
    Intrinsics.checkNotNullParameter(
        publishedAt, "publishedAt");
    this.background = background;
    this.image = image;
    this.title = title;
    this.deepLink = deepLink;
    this.publishedAt = publishedAt;
  }
}
