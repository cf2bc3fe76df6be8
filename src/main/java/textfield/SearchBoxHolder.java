/*
 * Keeps the clear button's visibility in line with the box's text. refreshState must be called
 * again after each text change, as nothing here listens for one.
 */
package textfield;

import android.view.View;
import android.widget.EditText;

/**
 * A search box and its clear button (ClickDispatcher kind 3 clears the text on a click).
 */
public final class SearchBoxHolder {
    public final EditText editText;
    public final View clearButton;

    public SearchBoxHolder(EditText editText, View clearButton) {
        this.editText = editText;
        this.clearButton = clearButton;
    }

    /** The clear button shows only while the box holds text. */
    public final void refreshState() {
        // A null box counts as empty, which hides the button.
        boolean empty = editText == null || editText.length() == 0;
        clearButton.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
