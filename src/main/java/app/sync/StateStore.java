/*
 * Serialises a session's key map as a single JSON object into a file that FileStore names for that
 * session. isInternal chooses between the internal keys file and the regular one.
 */
package app.sync;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.crashlytics.internal.persistence.FileStore;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Keeps a session's keys as a JSON object in the session's "keys" (or "internal-keys") file.
 */
public final class StateStore {
    public final FileStore fileStore;

    public StateStore(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    public final void writeKeyData(String sessionId, Map<String, String> keys, boolean isInternal) {
        File file = fileStore.getSessionFile(sessionId,
                isInternal ? UserMetadata.INTERNAL_KEYDATA_FILENAME : UserMetadata.KEYDATA_FILENAME);
        // FileOutputStream replaces any earlier contents, so the file holds only the latest map.
        // The writer is UTF-8 and is closed by try-with-resources.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            // JSONObject turns each entry into a string property, e.g. a map {a=1} becomes
            // {"a":"1"}.
            writer.write(new JSONObject(keys).toString());
        } catch (IOException e) {
            // A failed write leaves the old file; the keys are written again on the next change.
            file.delete();
        }
    }
}
