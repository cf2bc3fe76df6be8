/*
 * Represents one theme in ReaderConfig; the constructor ignores its builder.
 */
package app.reader2;

public final class ThemeEntry {

    public ThemeEntry(ThemeEntryBuilder themeEntryBuilder) {

    }

    public static final class ThemeEntryBuilder {}
}
