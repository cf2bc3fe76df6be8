/*
 * Gives a touched view focus if it lacks it, and returns false so the touch still reaches the
 * view's normal handling.
 */
package app.errors;

import android.view.MotionEvent;
import android.view.View;

public final class FocusRequestTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (!view.hasFocus()) {
            view.requestFocus();
        }
        return false;
    }
}
