/*
 * Builds Fast Android Networking requests for the app's server. The static helpers pick a request
 * builder, attach a fresh header map from defaultHeaders, add query or body parameters, a tag and
 * a priority, and return an ANRequest that the caller still has to execute. The endpoint methods
 * only join a fixed address or an inherited ApiConfig base field with ids, then delegate to one of
 * those helpers. Headers are read when the request is built, so a request carries the token and
 * session stored at build time.
 */
package app.api;

import android.os.Build;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.belrinor.main.ui.MainActivity;

import config.ApiConfig;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.prefs.DeviceInfoPreferences;
import app.prefs.LocalePreferences;
import app.prefs.UserPreferences;

import com.androidnetworking.internal.ANRequestQueue;

public final class ApiClient extends ApiConfig {
    public static ApiClient instance;

    /**
     * Cancels requests in the shared queue whose tag equals this string, which is the value the
     * builders pass to setTag. Any exception from the queue is printed and swallowed, so the
     * caller gets no sign of failure.
     */
    public static void cancel(String cacheKey) {
        ANRequestQueue requestQueue = ANRequestQueue.getInstance();
        requestQueue.getClass();
        try {
            requestQueue.cancelRequestWithGivenTag(cacheKey, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every builder here gets a fresh copy of the default headers. The given map is added to the
     * body without a null check. The request is sent as a DELETE.
     */
    public static ANRequest createPost(String url, String tag, HashMap map) {
        ANRequest.PostRequestBuilder builder = new ANRequest.DeleteRequestBuilder(url);
        builder.addHeaders(defaultHeaders());
        builder.addBodyParameter(map);
        builder.setTag(tag);
        builder.setPriority(Priority.LOW);
        return builder.build();
    }

    /**
     * Priority MEDIUM, unlike the other builders, which use LOW. The given client is attached to
     * the request.
     */
    public static ANRequest createUpload(String url, String dirPath, String fileName, OkHttpClient client, String tag) {
        // Builds a download request whose response is saved as fileName inside dirPath; nothing is
        // sent in a body.
        ANRequest.DownloadBuilder builder = new ANRequest.DownloadBuilder(url, dirPath, fileName);
        builder.addHeaders(defaultHeaders());
        builder.setTag(tag);
        builder.setPriority(Priority.MEDIUM);
        // The caller's client replaces the library default for this request only, so its timeouts
        // and interceptors apply.
        builder.setOkHttpClient(client);
        return builder.build();
    }

    public static ANRequest createGet(String url, String tag) {
        ANRequest.GetRequestBuilder builder = new ANRequest.GetRequestBuilder(url);
        builder.addHeaders(defaultHeaders());
        builder.setTag(tag);
        builder.setPriority(Priority.LOW);
        return builder.build();
    }

    /**
     * Each entry becomes a query parameter, and keys and values are cast to String, so a
     * non-String entry throws ClassCastException. A null map gives the same request as createGet.
     */
    public static ANRequest createGetWithParams(String url, String tag, Map map) {
        ANRequest.GetRequestBuilder builder = new ANRequest.GetRequestBuilder(url);
        builder.addHeaders(defaultHeaders());
        if (map != null) {
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                // A value already given for its key is not added again.
                builder.addQueryParameter(key, value);
            }
        }
        builder.setTag(tag);
        builder.setPriority(Priority.LOW);
        return builder.build();
    }

    /**
     * Reads the device code, the stored access_token, the build fingerprint, MainActivity.ssid and
     * the stored session_id on every call. A missing preference falls back to "", so before login
     * Authorization is sent as "" rather than omitted.
     */
    public static HashMap<String, String> defaultHeaders() {
        HashMap map = new HashMap();
        map.put("Accept", "application/json");
        DeviceInfoPreferences.Factory deviceHolder = DeviceInfoPreferences.factory;
        map.put("Device-UUID", ((DeviceInfoPreferences) deviceHolder.a()).getCode());
        String string = ((UserPreferences) UserPreferences.companion.a()).preferences.getString("access_token", "");
        if (string == null) {
            string = "";
        }
        // The token is sent as stored, with no scheme prefix added here.
        map.put("Authorization", string);
        map.put("Old-Device-UUID", Build.FINGERPRINT);
        map.put("ssid", MainActivity.ssid);
        String string2 = ((DeviceInfoPreferences) deviceHolder.a()).preferences.getString("session_id", "");
        if (string2 == null) {
            string2 = "";
        }
        map.put("session_id", string2);
        return map;
    }

    /**
     * Sends a POST carrying only headers and no body.
     */
    public static ANRequest createPut(String url, String tag) {
        ANRequest.PostRequestBuilder builder = new ANRequest.PostRequestBuilder(url);
        builder.addHeaders(defaultHeaders());
        builder.setTag(tag);
        builder.setPriority(Priority.LOW);
        return builder.build();
    }

    /**
     * Sends a POST; with a null map, no body parameters are added.
     */
    public static ANRequest createPutWithParams(String url, String tag, Map map) {
        ANRequest.PostRequestBuilder builder = new ANRequest.PostRequestBuilder(url);
        builder.addHeaders(defaultHeaders());
        if (map != null) {
            builder.addBodyParameter(map);
        }
        builder.setTag(tag);
        builder.setPriority(Priority.LOW);
        return builder.build();
    }

    /**
     * Sends a PUT whose body comes from the map, which is not null-checked.
     */
    public static ANRequest createDelete(String url, String tag, HashMap map) {
        ANRequest.PostRequestBuilder builder = new ANRequest.PutRequestBuilder(url);
        builder.addHeaders(defaultHeaders());
        builder.addBodyParameter(map);
        builder.setTag(tag);
        builder.setPriority(Priority.LOW);
        return builder.build();
    }

    /**
     * Goes out as a DELETE through createPost, to the fixed magazines address.
     */
    public static ANRequest getFollowedMagazines(String tag, HashMap map) {
        return createPost("https://app.example/api/mnsp/v1/following/magazines", tag, map);
    }

    public static ANRequest unfollowCategory(int categoryId, String tag) {
        HashMap map = new HashMap();
        // "" + categoryId turns the int into a string, for example 7 becomes "7". The language is
        // read from LocalePreferences at call time.
        map.put("category_id", "" + categoryId);
        map.put("language", ((LocalePreferences) LocalePreferences.factory.a()).getLanguage());
        return createPost("https://app.example/api/mnsp/v1/following/categories", tag, map);
    }

    /**
     * The name is appended to providerBaseUrl with no separator, so the base must already end in
     * any slash it needs. The request is sent as a DELETE with no body.
     */
    public final ANRequest getProvider(String providerName, String tag) {
        Intrinsics.checkNotNullParameter(providerName, "providerName");
        String url = providerBaseUrl + providerName;
        ANRequest.PostRequestBuilder builder = new ANRequest.DeleteRequestBuilder(url);
        builder.addHeaders(defaultHeaders());
        builder.setTag(tag);
        builder.setPriority(Priority.LOW);
        return builder.build();
    }

    /**
     * A null path throws before anything is built. For example, a path of "latest" gives
     * feedBaseUrl + "/latest", and the map becomes query parameters.
     */
    public final ANRequest fetchFeed(String path, String tag, HashMap map) {
        Intrinsics.checkNotNull(path);
        return createGetWithParams(feedBaseUrl + "/" + path, tag, map);
    }

    public final ANRequest fetchIssueCode(int issueId, HashMap map, String tag) {
        // Example: issueId 42 sends a POST to codeBaseUrl + "/42/code".
        return createPutWithParams(codeBaseUrl + "/" + issueId + "/code", tag, map);
    }

    public final ANRequest getOnlineView(int issueId, String tag) {
        return createPut(issuesBaseUrl + "/issues/" + issueId + "/online-view", tag);
    }

    /**
     * Posts the map as the body to the issue's reading/online/event path.
     */
    public final ANRequest logOnlineReading(int issueId, HashMap map, String tag) {
        return createPutWithParams(issuesBaseUrl + "/issues/" + issueId + "/reading/online/event", tag, map);
    }

    public final ANRequest openIssue(int issueId, HashMap map, String tag) {
        return createPutWithParams(issuesBaseUrl + "/issues/" + issueId + "/open", tag, map);
    }

    /**
     * Sends a DELETE to serverUrl; putToServer sends the same map to the same URL as a POST.
     */
    public final ANRequest postToServer(String tag, HashMap map) {
        return createPost(serverUrl, tag, map);
    }

    public final ANRequest putToServer(String tag, HashMap map) {
        return createPutWithParams(serverUrl, tag, map);
    }

    public final ANRequest putToAccount(String tag, HashMap map) {
        return createPutWithParams(accountUrl, tag, map);
    }

    /**
     * Sends a GET to endpointUrl with the map as query parameters.
     */
    public final ANRequest getWithEndpoint(String tag, HashMap map) {
        return createGetWithParams(endpointUrl, tag, map);
    }

    public final ANRequest participateLottery(int lotteryId, HashMap map, String tag) {
        // Example: lotteryId 3 sends a POST to lotteryUrl + "/3/participants"; the answer carries the code.
        return createPost(lotteryUrl + "/" + lotteryId + "/participants", tag, map);
    }

    public final ANRequest putToDevice(String tag, HashMap map) {
        return createPutWithParams(deviceUrl, tag, map);
    }

    /**
     * Sends a DELETE to deviceUrl; putToDevice sends the same map there as a POST.
     */
    public final ANRequest postToDevice(String tag, HashMap map) {
        return createPost(deviceUrl, tag, map);
    }
}
