/*
 * Holds one mutable static string shared across the process; the private constructor blocks
 * instances.
 */
package config;

/**
 * The host of the publication being read. The reader's web view clients keep links to it inside
 * the web view; null while no publication is open.
 */
public final class WebConfig {
    public static String baseUrl;

    private WebConfig() {
    }
}
