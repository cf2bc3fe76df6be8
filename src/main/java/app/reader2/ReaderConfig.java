/*
 * Loads a book reader's settings from a config.json file under a root directory. The file is read
 * as text and parsed once. The chapters array is kept as raw JSON, while the font, font_size and
 * theme arrays each yield one entry object per element. A read error becomes an empty JSON object,
 * and a parse error stops right after the lists are created, so either way the lists and chapters
 * array are left empty. The no-argument constructor produces the same empty state without touching
 * the disk.
 */
package app.reader2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReaderConfig {
    public final ArrayList<FontEntry> fonts;
    public final ArrayList<FontSizeEntry> fontSizes;
    public final ArrayList<ThemeEntry> themes;

    /**
     * Raw chapter objects, left unparsed for a caller to turn into Chapter instances.
     */
    public JSONArray chapters;

    public ReaderConfig(String rootDir) {
        this.fonts = new ArrayList<>();
        this.fontSizes = new ArrayList<>();
        this.themes = new ArrayList<>();
        this.chapters = new JSONArray();

        // rootDir is joined with no separator. "/books/7/" gives "/books/7/config.json", but
        // "/books/7" gives "/books/7config.json".
        String jsonPath = rootDir + "config.json";

        FileInputStream fileInputStream;
        InputStreamReader inputStreamReader;


        String jsonString;
        try {
            fileInputStream = new FileInputStream(new File(jsonPath));
            // Decodes the file with the platform default charset.
            inputStreamReader = new InputStreamReader(fileInputStream);

            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined without newlines. JSON allows no raw line break inside a
                // string, so only whitespace between tokens is lost.
                stringBuilder.append(line);
            }

            fileInputStream.close();
            inputStreamReader.close();

            jsonString = stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable file is treated as an empty config.
            jsonString = "{}";
        }

        JSONObject json;
        try {
            json = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }

        // A parse failure returns here, leaving all three lists and chapters empty.
        if (json == null) {
            return;
        } else {
            // chapters is replaced only when the key exists; otherwise the empty array set above
            // stays.
            if (json.has("chapters")) {
                chapters = json.optJSONArray("chapters");
            }

            // The entries' values are read but not stored.
            if (json.has("font")) {
                JSONArray arr = json.optJSONArray("font");
                int len = arr.length();

                // Adds one FontEntry per element in array order, so fonts ends up as long as the
                // array.
                for (int i = 0; i < len; i++) {
                    JSONObject item = arr.optJSONObject(i);

                    item.optString("name");
                    item.optString("style");
                    item.optString("file");

                    FontEntry e = new FontEntry(new FontEntry.FontEntryBuilder());

                    fonts.add(e);
                }
            }

            if (json.has("font_size")) {
                JSONArray arr = json.optJSONArray("font_size");
                int len = arr.length();

                // Adds one FontSizeEntry per element, in array order.
                for (int i = 0; i < len; i++) {
                    JSONObject item = arr.optJSONObject(i);

                    item.optInt("screen");
                    item.optString("name");
                    item.optString("style");
                    item.optString("file");

                    FontSizeEntry e = new FontSizeEntry(new FontSizeEntry.FontSizeEntryBuilder());

                    fontSizes.add(e);
                }
            }

            if (json.has("theme")) {
                JSONArray arr = json.optJSONArray("theme");
                int len = arr.length();

                // Adds one ThemeEntry per element, in array order.
                for (int i = 0; i < len; i++) {
                    JSONObject item = arr.optJSONObject(i);

                    item.optString("name");
                    item.optString("style");
                    item.optString("bg");
                    item.optString("text");
                    item.optString("file");

                    ThemeEntry e = new ThemeEntry(new ThemeEntry.ThemeEntryBuilder());

                    themes.add(e);
                }

            }
        }

    }

    /**
     * Builds an empty configuration without any file access.
     */
    public ReaderConfig() {
        this.fonts = new ArrayList<>();
        this.fontSizes = new ArrayList<>();
        this.themes = new ArrayList<>();
        this.chapters = new JSONArray();
    }
}
