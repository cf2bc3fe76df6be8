/*
 * Grid span sizes: with wideHeaders set, positions 0 and 1 take two spans each and every other
 * position takes one; without it, every position takes one.
 */
package app.feed3;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final boolean wideHeaders;

    public HeaderSpanLookup(boolean wideHeaders) {
        this.wideHeaders = wideHeaders;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public int getSpanSize(int i) {
        return (this.wideHeaders && (i == 0 || i == 1)) ? 2 : 1;
    }
}
