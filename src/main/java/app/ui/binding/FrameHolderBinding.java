/*
 * A holder type built from a FrameLayout and a DescriptionBinding, whose constructor body is
 * empty.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class FrameHolderBinding {

    public FrameHolderBinding(@NonNull FrameLayout frameLayout,
                              DescriptionBinding description) {

    }

}
