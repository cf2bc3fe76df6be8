/*
 * Declares one callback, refresh, with no arguments and no result.
 */
package textfield;

/**
 * A view state that ClickDispatcher kind 4 asks to refresh.
 */
public interface Refreshable {

    void refresh();
}
