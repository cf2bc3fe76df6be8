package app.file;

import java.io.File;

import org.json.JSONObject;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

/**
 * Deletes the file only on onResponse. onError leaves it in place.
 */
public final class FileCleaner implements JSONObjectRequestListener {
    public final File file;

    public FileCleaner(File file) {
        this.file = file;
    }

    @Override
    public final void onResponse(JSONObject json) {
        // The boolean result of delete is ignored.
        this.file.delete();
    }

    @Override
    public final void onError(ANError error) {
    }
}
