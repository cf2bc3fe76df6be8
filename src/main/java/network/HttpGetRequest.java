/*
 * Performs one GET over HTTPS and returns its status code and body as a Crashlytics HttpResponse.
 * buildUrl appends the query map to the base URL. execute opens the connection with fixed timeouts
 * and the headers map, then reads the whole body as UTF-8. It closes the stream and disconnects
 * whether it returns or throws. Entries must be put into the headers map before execute runs; the
 * constructor starts it empty.
 */
package network;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import com.google.firebase.crashlytics.internal.network.HttpResponse;

/**
 * A simple GET request.
 */
public final class HttpGetRequest {

  public final String url;
  public final HashMap<String, String> headers;
  /**
   * Parameters are written in the map's own iteration order; a HashMap gives no fixed order.
   */
  public final Map<String, String> queryParams;

  public HttpGetRequest(String url, HashMap<String, String> queryParams) {
    this.url = url;
    this.queryParams = queryParams;
    headers = new HashMap<>();
  }

  public static String buildUrl(String url, Map<String, String> queryParams)
      throws UnsupportedEncodingException {
    final StringBuilder sb = new StringBuilder();

    Iterator<Map.Entry<String, String>> iterator = queryParams.entrySet().iterator();
    if (iterator.hasNext()) {
      Map.Entry<String, String> entry = iterator.next();
      // Keys are written as given, values are URL-encoded as UTF-8, and a null value leaves
      // nothing after '='.
      sb.append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), "UTF-8"));

      while (iterator.hasNext()) {
        entry = iterator.next();
        sb.append("&").append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), "UTF-8"));
      }
    }

    final String queryStr = sb.toString();
    // An empty map returns the base URL unchanged, with no '?' added.
    if (queryStr.isEmpty()) {
      return url;
    } else {
      // Example: base p?a=1 with b mapped to "x y" gives p?a=1&b=x+y, and base p gives p?b=x+y; a
      // base already ending in '&' gets the query appended without another '&'.
      if (url.contains("?")) {
        return url.concat(!url.endsWith("&") ? "&".concat(queryStr) : queryStr);
      } else {
        return url + "?" + queryStr;
      }
    }
  }

  /**
   * Executes this HTTP request.
   *
   * @return the resulting response from executing this request.
   * @throws IOException if an error is encountered while executing the
   * request.
   */
  public final HttpResponse execute() throws IOException {
    HttpsURLConnection urlConnection = null;
    InputStream in = null;
    try {
      // Build the URL using the query params.
      final String url = buildUrl(this.url, queryParams);
      if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
        Log.v("FirebaseCrashlytics", "GET Request URL: " + url, null);
      }

      // Create the underlying URL connection with the appropriate timeouts.
      urlConnection = (HttpsURLConnection) new URL(url).openConnection();

      // The HttpsURLConnection cast requires an https URL. Both limits are 10000 ms, so a stalled
      // connect or read fails with an IOException after ten seconds.
      urlConnection.setReadTimeout(10000);
      urlConnection.setConnectTimeout(10000);
      urlConnection.setRequestMethod("GET");

      // Add all headers.
      for (Map.Entry<String, String> entry : headers.entrySet()) {
        urlConnection.addRequestProperty(entry.getKey(), entry.getValue());
      }

      // Initiate the connection.
      urlConnection.connect();

      // The status is read before the body; for error statuses getInputStream throws an
      // IOException, so such responses arrive as exceptions rather than as an HttpResponse.
      int code = urlConnection.getResponseCode();
      in = urlConnection.getInputStream();

      // Read the response.
      String content = null;
      if (in != null) {
        Reader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        char[] buf = new char[8192];
        StringBuilder b = new StringBuilder();
        // Reads 8192 chars at a time until read returns -1, so a body of any length is collected
        // whole.
        for (int n; (n = reader.read(buf)) != -1; ) {
          b.append(buf, 0, n);
        }
        content = b.toString();
      }

      return new HttpResponse(code, content);
    } finally {
      // Close streams and disconnect underlying connection.
      if (in != null) {
        in.close();
      }
      if (urlConnection != null) {
        urlConnection.disconnect();
      }
    }
  }
}
