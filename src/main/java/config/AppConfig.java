package config;

/**
 * Settings shared by the readers and their WebViewClients.
 */
public final class AppConfig {

    // Host of the page_url the reader loaded last (null before any load); links to it load in place.
    public static String host;
}
