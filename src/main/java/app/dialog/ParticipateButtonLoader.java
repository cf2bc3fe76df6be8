/*
 * Lazy initializer that finds mButtonParticipate in the PromoDialog's root view, forcing that root
 * first; it yields null if the id is absent.
 */
package app.dialog;

import android.widget.Button;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParticipateButtonLoader extends Lambda implements Function0 {
    public final PromoDialog owner;

    public ParticipateButtonLoader(PromoDialog owner2) {
        super(0);
        this.owner = owner2;
    }

    @Override
    public final Object invoke() {
        return (Button) this.owner.getDialogView().findViewById(R.id.mButtonParticipate);
    }
}
