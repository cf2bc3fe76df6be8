/*
 * Holds a bounded map of string keys to values. update adds or replaces an entry and reports
 * whether the map changed, and getKeys hands out a snapshot. Both methods synchronize on the
 * buffer, so a snapshot never sees an update that is only half done.
 */
package app.sync;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Key/value entries of one TaskQueue lane, at most maxEntries of them.
 */
public final class EntryBuffer {
    public final int maxEntries;
    private final Map<String, String> entries = new HashMap<>();

    public EntryBuffer(int maxEntries) {
        this.maxEntries = maxEntries;
    }

    /**
     * Returns false when nothing changed: the value is already stored, or the buffer is full and
     * the key is new.
     */
    public synchronized boolean update(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        // For an existing key, nothing changes only if the value is equal, nulls included. A new
        // key is refused once size reaches maxEntries: with maxEntries 2 and keys a and b stored,
        // update(c, x) returns false, while update(a, y) still replaces.
        if (entries.containsKey(key) ? equal(entries.get(key), value) : entries.size() >= maxEntries) {
            return false;
        }
        entries.put(key, value);
        return true;
    }

    public synchronized Map<String, String> getKeys() {
        // Copying before wrapping keeps later updates out of the map the caller holds.
        return Collections.unmodifiableMap(new HashMap<>(entries));
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
