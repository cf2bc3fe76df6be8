package app.reader;

import ek.j;

import java.io.Serializable;

/**
 * Immutable key, value and domain. The builder has only key and value, both starting empty.
 */
public final class Cookie implements Serializable {

    public final String key;
    public final String value;
    public final String domain;

    public Cookie(String key, String value,
                  String domain) {
        j.f(key, "key");
        j.f(value, "value");
        j.f(domain, "domain");
        this.key = key;
        this.value = value;
        this.domain = domain;
    }

    public static final class CookieBuilder {

        public String key = "";
        public String value = "";
    }
}
