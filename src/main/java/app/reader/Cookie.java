/*
 * A serializable key, value and domain triple for one cookie. All three must be non-null or
 * Kotlin's check throws.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Cookie implements Serializable {

    public final String key;
    public final String value;
    public final String domain;

    public Cookie(String key, String value,
                  String domain) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(domain, "domain");
        this.key = key;
        this.value = value;
        this.domain = domain;
    }

    /**
     * The builder holds only key and value. The domain has to be supplied when the Cookie is
     * constructed.
     */
    public static final class Builder {

        public String key = "";
        public String value = "";
    }
}
