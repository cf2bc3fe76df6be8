/*
 * Base binder proxy that holds a remote IBinder and the interface descriptor written as the token
 * at the head of each request. Callers build a request with newRequestParcel or newTokenParcel,
 * then pass it to a transact helper, which makes a synchronous call with flags 0. Each helper
 * turns an exception reported by the remote side into a throw via readException and recycles the
 * request parcel. Returned replies belong to the caller, who must recycle them.
 */
package remote.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy
        implements IInterface {
    public final int kind;
    public final IBinder remote;
    /**
     * Must match the interface the remote binder checks, or the remote side rejects the call.
     */
    public final String descriptor;

    /**
     * Example: kind 0, as AdIdServiceClient passes, picks the advertising id descriptor.
     */
    public RemoteServiceProxy(IBinder remote, int kind) {
        this.kind = kind;
        this.remote = remote;
        // Kind 5 talks to the billing service, every other kind to the advertising id service
        if (kind != 5) {
            this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
        } else {
            this.descriptor = "com.android.vending.billing.IInAppBillingService";
        }
    }

    /**
     * Here the descriptor is used exactly as given; kind is only stored.
     */
    public RemoteServiceProxy(IBinder remote, String descriptor, int kind) {
        this.kind = kind;
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Parcel newRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /**
     * Builds the same kind of request as newRequestParcel: a fresh parcel holding only the
     * interface token.
     */
    public final Parcel newTokenParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /**
     * Both parcels are recycled in every case, so the caller must not use the request again.
     */
    public final void transactNoReply(Parcel parcel, int code) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.remote.transact(code, parcel, obtain, 0);
                obtain.readException();
            } finally {
                parcel.recycle();
                obtain.recycle();
            }
        } catch (RemoteException e) {
            // RemoteException leaves as an unchecked throw, so callers need not declare it.
            throw sneakyThrow(e);
        }
    }

    /**
     * On success the reply is returned to the caller to read and recycle; it is recycled here only
     * when a RuntimeException such as a remote-reported error is thrown.
     */
    public final Parcel transactWithReply(Parcel parcel, int code) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.remote.transact(code, parcel, obtain, 0);
                obtain.readException();
                return obtain;
            } catch (RuntimeException e2) {
                obtain.recycle();
                throw e2;
            } finally {
                parcel.recycle();
            }
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Same flow as transactWithReply, except that RemoteException is declared and passed to the
     * caller.
     */
    public final Parcel transactReplyRaw(Parcel parcel, int code)
            throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e2) {
            obtain.recycle();
            throw e2;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Same flow as transactReplyRaw; the caller recycles the returned reply.
     */
    public final Parcel transactForReply(Parcel parcel, int code)
            throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e2) {
            obtain.recycle();
            throw e2;
        } finally {
            parcel.recycle();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the checked exception is thrown unchanged; the
        // RuntimeException return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
