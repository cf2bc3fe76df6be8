/*
 * A FloatingActionButton that registers itself as its own touch listener in both constructors. On
 * down it records where the finger landed. On move it follows the finger while staying inside the
 * parent. On up it treats a small total movement as a click and a larger one as the end of a drag.
 */
package com.belrinor.move_floating_action_button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button that the reader can drag to another place inside its parent. A touch
 * that barely moves is still a click.
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    /** Movement in pixels below which a touch counts as a click, not a drag. */
    private static final float CLICK_DRAG_TOLERANCE = 10;

    /**
     * Screen coordinates of the down event, compared at up to tell a click from a drag.
     */
    private float downRawX;
    private float downRawY;
    /**
     * Offset from the finger to the view's corner, so the view keeps the spot where it was
     * grabbed. With view x 100 and raw x 130, dX is -30; when the finger reaches 180 the view goes
     * to 150.
     */
    private float dX;
    private float dY;

    public MovableFloatingActionButton(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;
                return true;
            case MotionEvent.ACTION_MOVE: {
                View parent = (View) view.getParent();
                // The button stays whole inside its parent.
                float x = Math.min(Math.max(0, event.getRawX() + dX), parent.getWidth() - view.getWidth());
                float y = Math.min(Math.max(0, event.getRawY() + dY), parent.getHeight() - view.getHeight());
                // A zero duration places the view at once while still going through the view's
                // animator.
                view.animate().x(x).y(y).setDuration(0).start();
                return true;
            }
            case MotionEvent.ACTION_UP:
                // Both axes must move less than 10 px. A move of 9 px across and 3 px down is a
                // click; 10 px on either axis is a drag.
                if (Math.abs(event.getRawX() - downRawX) < CLICK_DRAG_TOLERANCE
                        && Math.abs(event.getRawY() - downRawY) < CLICK_DRAG_TOLERANCE) {
                    return performClick();
                }
                // The end of a drag is consumed, so no click fires.
                return true;
            default:
                // Any other action, such as cancel, goes to the button's own touch handling.
                return super.onTouchEvent(event);
        }
    }
}
