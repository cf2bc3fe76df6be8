// Stand-in for AndroidX's advertising-ID result (androidx.ads:ads-identifier, not served here).
package androidx.ads.identifier;

/**
 * Only the ID here; AndroidX's class also reports provider package and limit-tracking state.
 */
public final class AdvertisingIdInfo {
    private final String id;

    public AdvertisingIdInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
