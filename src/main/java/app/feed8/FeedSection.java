/*
 * Pairs a label with a list of FeedItem entries, both required non-null.
 */
package app.feed8;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FeedSection {
  public final String label;

  public final ArrayList<FeedItem> feeds;

  public FeedSection(String label, ArrayList<FeedItem> feeds) {
    Intrinsics.checkNotNullParameter(
        label, "label");
    Intrinsics.checkNotNullParameter(
        feeds, "feeds");
    this.label = label;
    // The list is stored by reference, so later caller changes show here.
    this.feeds = feeds;
  }
}
