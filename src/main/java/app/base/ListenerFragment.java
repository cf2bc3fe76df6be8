/*
 * Fragment base class that requires its host context to implement Listener. It keeps that context
 * in listener2 from attach until detach, when the field is set back to null.
 */
package app.base;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class ListenerFragment extends NetworkFragment {
    public Listener listener2;

    public interface Listener {
        void onCancel2();

        void onDismiss();

        void onRestore();

        void onSubscribe();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.listener2 = null;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof Listener) {
            this.listener2 = (Listener) context;
            return;
        }
        // Attaching to a context that lacks Listener throws at once. Subclasses can therefore rely
        // on listener2 being non-null between onAttach and onDetach.
        throw new ClassCastException("" + context + " must implement OnListener.");
    }
}
