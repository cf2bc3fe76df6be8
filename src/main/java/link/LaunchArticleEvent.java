package link;

/**
 * Asks the main screen to show its article tab.
 */
public final class LaunchArticleEvent {
}
