/*
 * Keeps the toggle's selected state in line with the field's masking. refreshState reads the
 * field's transformation method and must run again after each change, as nothing here listens for
 * one.
 */
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/**
 * A password field and its show/hide toggle (ClickDispatcher kind 5 flips the masking).
 */
public final class PasswordFieldController {
    public final EditText editText;
    public final View toggleButton;

    public PasswordFieldController(EditText editText, View toggleButton) {
        this.editText = editText;
        this.toggleButton = toggleButton;
    }

    /** The toggle is selected while the password is shown as plain text. */
    public final void refreshState() {
        // A null field counts as unmasked, so the toggle is then selected.
        boolean masked = editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        toggleButton.setSelected(!masked);
    }
}
