package app.feed8;

import ek.Intrinsics;

public final class FeedItem {
  public final String background;

  public final String image;

  public final String title;

  public final String deepLink;

  public final String publishedAt;

  /**
   * Every field is kept as the given String, publishedAt included, with no parsing; each argument
   * goes through Intrinsics.f first.
   */
  public FeedItem(String background, String image, String title, String deepLink, String publishedAt) {
    Intrinsics.f(
        background, "background");
    Intrinsics.f(
        image, "image");
    Intrinsics.f(
        title, "title");
    Intrinsics.f(
        deepLink, "deepLink");
    Intrinsics.f(
        publishedAt, "publishedAt");
    this.background = background;
    this.image = image;
    this.title = title;
    this.deepLink = deepLink;
    this.publishedAt = publishedAt;
  }
}
