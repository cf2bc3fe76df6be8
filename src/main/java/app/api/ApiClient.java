package app.api;

import android.os.Build;

import com.belrinor.main.ui.MainActivity;

import config.ApiConfig;

import kotlin.jvm.internal.Intrinsics;

import fl.v_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.prefs.DeviceInfoPreferences;
import app.prefs.LocalePreferences;
import app.prefs.UserPreferences;

import q3.b_2;

import x.g_2;

public final class ApiClient extends ApiConfig {
    public static ApiClient instance;

    /**
     * Any exception from the queue is printed and swallowed, so callers never see a failure.
     */
    public static void removeFromCache(String cacheKey) {
        b_2 requestQueue = b_2.c();
        requestQueue.getClass();
        try {
            requestQueue.b(new q3.a_2(requestQueue, cacheKey), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every builder here gets a fresh copy of the default headers. The given map is added to f
     * without a null check.
     */
    public static k3.b_2 createPost(String url, String tag, HashMap map) {
        k3.b_2.h_2 builder = new k3.b_2.d_2(url);
        builder.a(defaultHeaders());
        builder.f.putAll(map);
        builder.d = tag;
        builder.a = 1;
        return new k3.b_2<>(builder);
    }

    /**
     * Sets a to 2, unlike the other builders, which set 1. The given client is attached to the
     * request.
     */
    public static k3.b_2 createUpload(String url, String dirPath, String fileName, v_2 client, String tag) {
        k3.b_2.e_2 builder = new k3.b_2.e_2<>(url, dirPath, fileName);
        builder.a(defaultHeaders());
        builder.c = tag;
        builder.a = 2;
        builder.i = client;
        return new k3.b_2<>(builder);
    }

    public static k3.b_2 createGet(String url, String tag) {
        k3.b_2.f_2 builder = new k3.b_2.f_2<>(url);
        builder.a(defaultHeaders());
        builder.c = tag;
        builder.a = 1;
        return new k3.b_2<>(builder);
    }

    /**
     * A null map means no query parameters. Keys and values are cast to String, so other types
     * throw ClassCastException.
     */
    public static k3.b_2 createGetWithParams(String url, String tag, Map map) {
        k3.b_2.f_2 builder = new k3.b_2.f_2<>(url);
        builder.a(defaultHeaders());
        if (map != null) {
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                HashMap queryParams = builder.e;
                // Each key maps to a list of values. Example: {"page": "2"} makes e["page"] =
                // ["2"], and a value already listed for its key is not added again.
                List values = (List) queryParams.get(key);
                if (values == null) {
                    values = new ArrayList();
                    queryParams.put(key, values);
                }
                if (!values.contains(value)) {
                    values.add(value);
                }
            }
        }
        builder.c = tag;
        builder.a = 1;
        return new k3.b_2<>(builder);
    }

    /**
     * Built on every call, so the current token and session id are read each time.
     */
    public static HashMap defaultHeaders() {
        HashMap map = new HashMap();
        map.put("Accept", "application/json");
        e.a_2 deviceHolder = DeviceInfoPreferences.factory;
        map.put("Device-UUID", ((DeviceInfoPreferences) deviceHolder.a()).getDeviceUuid());
        String string = ((UserPreferences) UserPreferences.companion.a()).preferences.getString("access_token", "");
        // Keeps the Authorization header non-null; a missing token is sent as an empty string.
        if (string == null) {
            string = "";
        }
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

    public static k3.b_2 createPut(String url, String tag) {
        k3.b_2.h_2 builder = new k3.b_2.h_2<>(url);
        builder.a(defaultHeaders());
        builder.d = tag;
        builder.a = 1;
        return new k3.b_2<>(builder);
    }

    /**
     * Unlike createPost and createDelete, a null map is allowed here and adds nothing.
     */
    public static k3.b_2 createPutWithParams(String url, String tag, Map map) {
        k3.b_2.h_2 builder = new k3.b_2.h_2<>(url);
        builder.a(defaultHeaders());
        if (map != null) {
            builder.f.putAll(map);
        }
        builder.d = tag;
        builder.a = 1;
        return new k3.b_2<>(builder);
    }

    public static k3.b_2 createDelete(String url, String tag, HashMap map) {
        k3.b_2.h_2 builder = new k3.b_2.i_2(url);
        builder.a(defaultHeaders());
        builder.f.putAll(map);
        builder.d = tag;
        builder.a = 1;
        return new k3.b_2<>(builder);
    }

    public static k3.b_2 getFollowedMagazines(String tag, HashMap map) {
        return createPost("https://app.example/api/mnsp/v1/following/magazines", tag, map);
    }

    public static k3.b_2 followCategory(int categoryId, String tag) {
        HashMap map = new HashMap();
        // The id is sent as a string; the language is read from locale preferences at call time.
        map.put("category_id", "" + categoryId);
        map.put("language", ((LocalePreferences) LocalePreferences.factory.a()).getLanguage());
        return createPost("https://app.example/api/mnsp/v1/following/categories", tag, map);
    }

    public final k3.b_2<?> getProvider(String providerName, String tag) {
        Intrinsics.checkNotNullParameter(providerName, "providerName");
        // The URL is built from providerBaseUrl and providerName, and sent with the same builder
        // type as createPost.
        String url = g_2.b(new StringBuilder(), providerBaseUrl, providerName);
        k3.b_2.h_2 builder = new k3.b_2.d_2(url);
        builder.a(defaultHeaders());
        builder.d = tag;
        builder.a = 1;
        return new k3.b_2<>(builder);
    }

    public final k3.b_2 fetchFeed(String path, String tag, HashMap map) {
        Intrinsics.checkNotNull(path);
        // Example: path "home" requests feedBaseUrl + "/home".
        return createGetWithParams(feedBaseUrl + "/" + path, tag, map);
    }

    public final k3.b_2 fetchIssueCode(int issueId, HashMap map, String tag) {
        // Example: issueId 42 sends a PUT to codeBaseUrl + "/42/code".
        return createPutWithParams(codeBaseUrl + "/" + issueId + "/code", tag, map);
    }

    public final k3.b_2<?> getOnlineView(int issueId, String tag) {
        return createPut(issuesBaseUrl + "/issues/" + issueId + "/online-view", tag);
    }

    public final k3.b_2 logOnlineReading(int issueId, HashMap map, String tag) {
        return createPutWithParams(issuesBaseUrl + "/issues/" + issueId + "/reading/online/event", tag, map);
    }

    public final k3.b_2 openIssue(int issueId, HashMap map, String tag) {
        return createPutWithParams(issuesBaseUrl + "/issues/" + issueId + "/open", tag, map);
    }

    public final k3.b_2 postToServer(String tag, HashMap map) {
        return createPost(serverUrl, tag, map);
    }

    public final k3.b_2 putToServer(String tag, HashMap map) {
        return createPutWithParams(serverUrl, tag, map);
    }

    public final k3.b_2 putToAccount(String tag, HashMap map) {
        return createPutWithParams(accountUrl, tag, map);
    }

    public final k3.b_2 getWithEndpoint(String tag, HashMap map) {
        return createGetWithParams(endpointUrl, tag, map);
    }

    public final k3.b_2 putToDevice(String tag, HashMap map) {
        return createPutWithParams(deviceUrl, tag, map);
    }

    public final k3.b_2 postToDevice(String tag, HashMap map) {
        return createPost(deviceUrl, tag, map);
    }
}
