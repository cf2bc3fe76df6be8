/*
 * Holds the small and medium cover image URLs of an issue and picks one for the current device.
 * The no-argument constructor fills every slot with empty strings.
 */
package app.covers;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import app.prefs.DeviceInfoPreferences;

public final class CoverImages implements Serializable {
    public final String small;
    public final String medium;

    // Only the small and medium URLs are kept; lg and xl are accepted but not stored.
    public CoverImages(@NonNull String sm, @NonNull String md, @NonNull String lg, @NonNull String xl) {
        Intrinsics.checkNotNullParameter(sm, "sm");
        Intrinsics.checkNotNullParameter(md, "md");
        Intrinsics.checkNotNullParameter(lg, "lg");
        Intrinsics.checkNotNullParameter(xl, "xl");
        this.small = sm;
        this.medium = md;
    }

    public CoverImages() {
        this(
                "",
                "",
                "",
                ""
        );
    }

    /**
     * Asks the shared device-info preferences on every call, so the result follows the current
     * tablet flag: medium on a tablet, small otherwise.
     */
    @NonNull
    public final String selectUrl() {
        return ((DeviceInfoPreferences) DeviceInfoPreferences.holder.get()).isTablet() ? medium : small;
    }
}
