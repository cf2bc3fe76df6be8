package config;

/**
 * Web settings shared by the readers' WebViewClients.
 */
public final class WebConfig {

    // Host of the page_url the reader loaded last (null before any load); links to it load in place.
    public static String baseUrl;
}
