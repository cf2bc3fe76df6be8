/*
 * Binder interface for an advertising id and a limit-ad-tracking flag.
 */
package remote.ipc;

import android.os.IInterface;

public interface AdIdService
        extends IInterface {
    String getId();

    boolean isLimitAdTrackingEnabled();
}
