/*
 * An unchecked exception carrying only a message.
 */
package errors;

/**
 * The error a dialog hands to its result listener together with (or instead of) its values.
 */
public class DialogError extends RuntimeException {
    /**
     * The message is passed straight to RuntimeException.
     */
    public DialogError(String message) {
        super(message);
    }
}
