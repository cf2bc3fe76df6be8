/*
 * Wraps one zero-argument callback. Both b and a invoke it, and b ignores its Drawable, so either
 * call has the same effect.
 */
package app.ui.util;

import android.graphics.drawable.Drawable;


import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DrawableReadyListenerI {

    public final Function0<Unit> callback;

    public DrawableReadyListenerI(Function0<Unit> function0) {
        this.callback = function0;
    }

    public final void b(Drawable drawable) {

        this.callback.invoke();
    }

    public final void a() {

        this.callback.invoke();
    }
}
