package app.ui.util;

import android.graphics.drawable.Drawable;

import n4.f_2;

import dk.a_2;

import app.core.i_2;

public final class DrawableReadyListenerC implements f_2<Drawable> {

    public final a_2<i_2> callback;

    public DrawableReadyListenerC(a_2<i_2> function0) {
        this.callback = function0;
    }

    /**
     * Runs the same callback as a and ignores the drawable, so both paths end alike.
     */
    public final void b(Drawable drawable) {

        this.callback.a();
    }

    public final void a() {

        this.callback.a();
    }
}
