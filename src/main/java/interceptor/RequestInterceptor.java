/*
 * Adds the shared default headers to each outgoing request, then passes it on down the chain.
 */
package interceptor;

import java.io.IOException;
import java.util.Map;

import app.api.ApiClient;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that puts ApiClient's default headers (Accept, Device-UUID, Authorization,
 * ssid, ...) on every request going down the chain; a header the request already carries is
 * replaced.
 */
public final class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // defaultHeaders() is called for every request, so a header value changed in ApiClient,
        // such as a new token, applies from the next request on.
        for (Map.Entry<String, String> header : ApiClient.defaultHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // Only the request is rewritten; the response comes back from the chain unchanged.
        return chain.proceed(builder.build());
    }
}
