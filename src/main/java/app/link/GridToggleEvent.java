package app.link;

/**
 * Posted after the feed's list mode is switched; subscribers rebuild their list in the new mode.
 */
public final class GridToggleEvent {
}
