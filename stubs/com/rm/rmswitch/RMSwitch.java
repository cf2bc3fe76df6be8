// Stands in for com.rm:rmswitch's RMSwitch (not served here): a checkable switch view drawn as a
// track with a knob on the checked side. A tap goes to the click listener set on it, which sets the state.
package com.rm.rmswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RMSwitch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;

    public RMSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float width = getWidth();
        paint.setColor(checked ? Color.rgb(0x4C, 0xAF, 0x50) : Color.LTGRAY);
        canvas.drawRoundRect(0, height / 4, width, height * 3 / 4, height / 4, height / 4, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(checked ? width - height / 2 : height / 2, height / 2, height / 2 - 1, paint);
    }
}
