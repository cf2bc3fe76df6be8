/*
 * Holds a non-null list of FeedSlider entries by reference. A null list makes the constructor
 * throw.
 */
package app.feed5;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FeedSliderList {
    public final ArrayList<FeedSlider> feedSliders;

    public FeedSliderList(ArrayList<FeedSlider> feedSliders) {
        Intrinsics.checkNotNullParameter(feedSliders, "feedSliders");
        this.feedSliders = feedSliders;
    }
}
