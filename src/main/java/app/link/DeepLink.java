package app.link;

import ek.j;

public final class DeepLink {
    public final String link;

    /**
     * The link must be non-null.
     */
    public DeepLink(String deepLink) {
        j.f(deepLink, "deepLink");
        this.link = deepLink;
    }
}
