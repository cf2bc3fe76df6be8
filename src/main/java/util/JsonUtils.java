/*
 * Static helpers, several of them under more than one name. Three inflate entry points reach one
 * null-checked inflate, two JSON readers reach optStringOrNull, and join concatenates three
 * strings.
 */
package util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Small helpers the adapters and parsers share: inflating a row into its parent, reading an
 * optional JSON string, joining strings.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    /**
     * Checks that parent (named parentName in the message) is not null, then inflates layout with
     * parent's inflater.
     */
    public static View inflate(ViewGroup parent, String parentName, int layout, ViewGroup root, boolean attach) {
        // A null parent throws here, and parentName is the parameter named in the message.
        Intrinsics.checkNotNullParameter(parent, parentName);
        // parent only supplies the context; root and attach go to the inflater as given. So
        // inflating with root parent and attach false sizes the row without adding it.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static View inflateLayout(ViewGroup parent, String parentName, int layout, ViewGroup root,
                                     boolean attach) {
        return inflate(parent, parentName, layout, root, attach);
    }

    public static View h(ViewGroup parent, String parentName, int layout, ViewGroup root, boolean attach) {
        return inflate(parent, parentName, layout, root, attach);
    }

    /** The string under key, or null when the key is missing or holds JSON null. */
    public static String optStringOrNull(JSONObject json, String key) {
        // isNull is true both for a missing key and for JSON null. Any other value comes back as
        // its text, so 5 gives "5".
        return json.isNull(key) ? null : json.optString(key);
    }

    public static String optString(JSONObject json, String key) {
        return optStringOrNull(json, key);
    }

    public static String getString(JSONObject json, String key) {
        return optStringOrNull(json, key);
    }

    public static String join(String first, String second, String third) {
        // This is plain concatenation, so a null argument appears as the text null.
        return first + second + third;
    }
}
