/*
 * Represents one font size in ReaderConfig; it holds no state.
 */
package app.reader2;

public final class FontSizeEntry {

    public FontSizeEntry(FontSizeEntryBuilder fontSizeEntryBuilder) {

    }

    public static final class FontSizeEntryBuilder {}
}
