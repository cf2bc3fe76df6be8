/*
 * Pairs a position index with a cover view; a null view throws in the constructor.
 */
package app.link;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TransitionCover {
    public final View cover;
    public final int index;

    public TransitionCover(int index, View transitionCover) {
        Intrinsics.checkNotNullParameter(transitionCover, "transitionCover");
        this.index = index;
        this.cover = transitionCover;
    }
}
