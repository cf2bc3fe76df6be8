/*
 * An empty font-size entry that BookConfig creates once per font_size item. Its builder carries no
 * data.
 */
package app.reader;

public final class FontSizeConfig
{

	public static final class FontSizeConfigBuilder
	{

	}

	public FontSizeConfig(FontSizeConfigBuilder builder)
	{
	}
}
