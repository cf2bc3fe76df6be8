/*
 * Maps issue ids to directories under one shared root, and deletes an issue's files together with
 * its saved preferences entry. The instance and the root are both static, and getInstance returns
 * null until the instance is set.
 */
package app.core;

import android.net.Uri;

import java.io.File;

import app.prefs.PurchasePreferences;

/**
 * Where downloaded issues live: one directory per issue id under directory (the app's files
 * directory, set at start-up). The application creates the one instance; everyone else reads it
 * through getInstance().
 */
public final class FileStorage {
    public static FileStorage instance;
    public static File directory;
    /** The number the application creates the store with. */
    public final int capacity;

    public FileStorage(int capacity) {
        this.capacity = capacity;
    }

    public static FileStorage getInstance() {
        return instance;
    }

    public String getIssueDirectory(int issueId) {
        return new File(directory, String.valueOf(issueId)).getAbsolutePath();
    }

    /** The issue's directory and the file name that url is kept under there. */
    public String[] getSegments(int issueId, String url) {
        // A url whose path is /x/p1.pdf gives the name p1.pdf; a url with no path segment falls
        // back to its hashCode as text.
        String name = Uri.parse(url).getLastPathSegment();
        return new String[]{getIssueDirectory(issueId), name != null ? name : String.valueOf(url.hashCode())};
    }

    public String[] getPathSegments(int issueId, String url) {
        return getSegments(issueId, url);
    }

    /**
     * Deletes the issue's directory with everything in it, and the stored entry that lists it among
     * the downloads; true when nothing of its files is left.
     */
    public boolean delete(int issueId) {
        // commit writes synchronously, and the entry is removed even when the files below can't
        // all be deleted.
        PurchasePreferences.getInstance().prefs.edit().remove(String.valueOf(issueId)).commit();
        return deleteTree(new File(getIssueDirectory(issueId)));
    }

    public boolean removeItem(int issueId) {
        return delete(issueId);
    }

    public boolean deleteFile(int issueId) {
        return delete(issueId);
    }

    private static boolean deleteTree(File file) {
        // listFiles is null for a plain file or a missing path, which ends the recursion there;
        // children go first because a directory with contents can't be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        return !file.exists() || file.delete();
    }
}
