package app.file;

import java.io.File;

import org.json.JSONObject;

import p3.d_2;

/**
 * Deletes the file only on the d callback. The g callback leaves it in place.
 */
public final class FileCleaner implements d_2 {
    public final File file;

    public FileCleaner(File file) {
        this.file = file;
    }

    @Override
    public final void d(JSONObject json) {
        // The boolean result of delete is ignored.
        this.file.delete();
    }

    @Override
    public final void g(m3.a_2 error) {
    }
}
