// Stands in for com.tbuonomo:dotsindicator's WormDotsIndicator (not served here): the dots of
// BaseDotsIndicator, declared under this name in the layouts.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Draws no worm between the dots, unlike the library.
 */
public class WormDotsIndicator extends BaseDotsIndicator {
    public WormDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
