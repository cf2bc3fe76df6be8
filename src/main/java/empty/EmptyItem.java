package empty;

/**
 * Stands for a feed component the app does not know; it is shown as an empty row.
 */
public final class EmptyItem {
}
