/*
 * Loads reading settings from a config.json file under a path prefix. The chapters array is kept
 * as raw JSON, and each entry of the font, font_size and theme arrays adds one config object to
 * its list. A read failure is printed and treated as an empty object. A parse failure is printed
 * and the constructor returns early. Either way the lists stay empty and chapters stays an empty
 * array, the same state the no-argument constructor gives.
 */
package app.reader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public final class BookConfig {

    public final ArrayList<FontConfig> fonts = new ArrayList();
    public final ArrayList<FontSizeConfig> fontSizes = new ArrayList();
    public final ArrayList<ThemeConfig> themes = new ArrayList();
    public JSONArray chapters = new JSONArray();

    public BookConfig() {
    }

    public BookConfig(String path) {
        // region - Read
        final String configFile = path + "config.json";
        String json;
        try {
            final FileInputStream inputStream = new FileInputStream(new File(configFile));
            final InputStreamReader reader = new InputStreamReader(inputStream);
            final BufferedReader fullText = new BufferedReader(reader);
            final StringBuilder line = new StringBuilder();
            String str;
            // Line breaks are dropped when the lines are joined. JSON tolerates this because line
            // breaks only separate its tokens.
            while ((str = fullText.readLine()) != null) {
                line.append(str);
            }

            inputStream.close();
            reader.close();

            json = line.toString();
        } catch (final IOException e) {
            e.printStackTrace();
            // A missing or unreadable file falls back to an empty JSON object, which has none of
            // the keys below.
            json = "{}";
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (final JSONException e) {
            e.printStackTrace();
            // With malformed JSON the object is left null and the constructor returns before any
            // field is touched.
            jsonObject = null;
        }

        if (jsonObject == null) {
            return;
        }
        // endregion

        if (jsonObject.has("chapters")) {
            // org.json's optJSONArray returns null when the value is not an array, and that null
            // then replaces the empty default.
            chapters = jsonObject.optJSONArray("chapters");
        }
        // The entry values below are read but not kept.
        if (jsonObject.has("font")) {
            final JSONArray temp = jsonObject.optJSONArray("font");

            // One FontConfig is added per array entry, so the size of fonts equals the length of
            // the font array.
            for (int i = 0; i < temp.length(); i += 1) {
                final JSONObject item = temp.optJSONObject(i);
                FontConfig f;

                item.optString("name");
                item.optString("style");
                item.optString("file");
                // FontConfig and its builder hold no data, so every entry added here is alike.
                f = new FontConfig(new FontConfig.FontConfigBuilder());

                fonts.add(f);
            }
        }
        if (jsonObject.has("font_size")) {
            final JSONArray temp = jsonObject.optJSONArray("font_size");

            // Same one-per-entry rule: fontSizes grows by the length of font_size.
            for (int j = 0; j < temp.length(); j += 1) {
                final JSONObject item = temp.optJSONObject(j);
                FontSizeConfig f;
                item.optInt("screen");
                item.optString("name");
                item.optString("style");
                item.optString("file");
                f = new FontSizeConfig(new FontSizeConfig.FontSizeConfigBuilder());

                fontSizes.add(f);
            }
        }
        if (jsonObject.has("theme")) {
            final JSONArray temp = jsonObject.optJSONArray("theme");

            // themes likewise gets one ThemeConfig per entry of the theme array.
            for (int i = 0; i < temp.length(); i += 1) {
                final JSONObject item = temp.optJSONObject(i);
                ThemeConfig t;
                item.optString("name");
                item.optString("style");
                item.optString("bg");
                item.optString("text");
                item.optString("file");
                t = new ThemeConfig(new ThemeConfig.ThemeConfigBuilder());

                themes.add(t);
            }
        }
    }
}
