/*
 * An empty theme entry that BookConfig creates once per theme item. Its builder carries no data.
 */
package app.reader;

public final class ThemeConfig
{

	public static final class ThemeConfigBuilder
	{

	}

	public ThemeConfig(ThemeConfigBuilder builder)
	{
	}
}
