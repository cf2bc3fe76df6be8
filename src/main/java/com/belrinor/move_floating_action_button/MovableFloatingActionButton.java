package com.belrinor.move_floating_action_button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button the user can drag anywhere inside its parent. A touch that barely
 * moves is a click, so the button's click listener still runs.
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {
    /** Moves shorter than this many pixels count as a tap. */
    private static final float CLICK_DRAG_TOLERANCE = 10f;

    private float downRawX;
    private float downRawY;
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

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) view.getParent();
                // The button stays wholly inside its parent.
                float newX = Math.max(0, Math.min(parent.getWidth() - view.getWidth(), event.getRawX() + dX));
                float newY = Math.max(0, Math.min(parent.getHeight() - view.getHeight(), event.getRawY() + dY));
                view.animate().x(newX).y(newY).setDuration(0).start();
                return true;
            case MotionEvent.ACTION_UP:
                float movedX = event.getRawX() - downRawX;
                float movedY = event.getRawY() - downRawY;
                if (Math.abs(movedX) < CLICK_DRAG_TOLERANCE && Math.abs(movedY) < CLICK_DRAG_TOLERANCE) {
                    return performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
