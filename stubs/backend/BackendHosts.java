// Stand-in plumbing for the app's backend (its hosts are placeholders): sends every host the app
// names (the *.example hosts and belrinor.world) to the backend stand-in given by the system
// property belrinor.backend (default http://localhost:8080, see BackendServer).
package backend;

import okhttp3.HttpUrl;

public final class BackendHosts {
    public static final String PROPERTY = "belrinor.backend";

    private BackendHosts() {
    }

    public static String base() {
        return System.getProperty(PROPERTY, "http://localhost:8080");
    }

    /** Example: https://app.example/api/x?a=1 becomes http://localhost:8080/api/x?a=1. */
    public static HttpUrl rewrite(String url) {
        HttpUrl parsed = HttpUrl.get(url);
        String host = parsed.host();
        if (!host.endsWith(".example") && !host.equals("belrinor.world")) {
            return parsed;
        }
        HttpUrl backend = HttpUrl.get(base());
        return parsed.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
    }
}
