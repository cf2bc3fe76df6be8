package app.link;

/**
 * Asks the home screen to switch its issue list between list and grid.
 */
public final class GridToggleEvent {
}
