/*
 * An empty font entry that BookConfig creates once per font item. Its builder carries no data.
 */
package app.reader;

public final class FontConfig {
    public FontConfig(FontConfigBuilder builder) {
    }

    public static final class FontConfigBuilder {

    }
}
