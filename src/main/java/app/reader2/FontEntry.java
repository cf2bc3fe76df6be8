/*
 * Represents one font in ReaderConfig; the constructor keeps nothing from its builder.
 */
package app.reader2;

public final class FontEntry {

    public FontEntry(FontEntryBuilder fontEntryBuilder) {
    }

    public static final class FontEntryBuilder {}
}
