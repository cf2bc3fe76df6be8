// Stand-in for AndroidX's advertising-ID client (androidx.ads:ads-identifier, not served here). This
// machine has no advertising-ID provider, so the client says so and its lookup fails.
package androidx.ads.identifier;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    /** True when an app on the device provides an advertising ID; none does here. */
    public static boolean isAdvertisingIdProviderAvailable(Context context) {
        return !context.getPackageManager()
                .queryIntentServices(new android.content.Intent("androidx.ads.identifier.provider.GET_AD_ID"), 0)
                .isEmpty();
    }

    /** Fails: there is no provider to ask. */
    public static ListenableFuture<AdvertisingIdInfo> getAdvertisingIdInfo(Context context) {
        // Always fails, even when a provider is found above; AndroidX asks that provider for the
        // ID.
        return Futures.immediateFailedFuture(
                new IllegalStateException("No advertising-ID provider on this device"));
    }
}
