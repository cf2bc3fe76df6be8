/*
 * Immutable key, value and domain triple for a book's cookie, together with a builder that fills
 * the three strings from a JSON object. The builder's strings start as "" and parse replaces each
 * with a non-null value.
 */
package app.reader2;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.json.JSONObject;

public final class Cookie implements Serializable {
    public final String key;
    public final String value;
    public final String domain;

    public Cookie(String key, String value, String domain) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(domain, "domain");

        this.key = key;
        this.value = value;
        this.domain = domain;
    }

    public static final class CookieBuilder {
        /**
         * Holds the JSON "key" value, which corresponds to Cookie.key.
         */
        public String name;
        public String value;
        public String domain;

        public CookieBuilder() {
            name = "";
            value = "";
            domain = "";
        }

        /**
         * Overwrites all three fields on every call. A null json or an absent key gives "", since
         * optString returns "" for missing keys.
         */
        public final void parse(JSONObject json) {
            String str = json != null ? json.optString("key") : null;
            if (str == null) {
                str = "";
            }
            this.name = str;
            String str2 = json != null ? json.optString("value") : null;
            if (str2 == null) {
                str2 = "";
            }
            this.value = str2;
            String str3 = json != null ? json.optString("domain") : null;
            if (str3 == null) {
                str3 = "";
            }
            this.domain = str3;
        }
    }
}
