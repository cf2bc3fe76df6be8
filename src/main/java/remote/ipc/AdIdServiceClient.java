/*
 * Calls the advertising id service through a binder. Each call gets a request parcel carrying the
 * interface token, sends it with a fixed transaction code, reads one value from the reply and then
 * recycles that reply.
 */
package remote.ipc;

import android.os.IBinder;
import android.os.Parcel;

public final class AdIdServiceClient
        extends RemoteServiceProxy implements AdIdService {
    public AdIdServiceClient(IBinder remote) {
        // Kind 0 makes the base class use the advertising id service descriptor.
        super(remote, 0);
    }

    @Override
    public final String getId() {
        Parcel reply = transactWithReply(newRequestParcel(), 1);
        String string = reply.readString();
        reply.recycle();
        return string;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() {
        boolean enabled = true;
        Parcel request = newRequestParcel();
        // Boolean argument true
        request.writeInt(1);
        Parcel reply = transactWithReply(request, 2);
        // Only a reply of 0 gives false; any other int gives true.
        if (reply.readInt() == 0) {
            enabled = false;
        }
        reply.recycle();
        return enabled;
    }
}
