/*
 * A single shared instance serves every caller, and the arity 0 passed to Lambda matches
 * Function0's zero arguments.
 */
package app.campaign.parse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Click action that does nothing.
 */
public final class UnitLambda extends Lambda implements Function0 {
    public static final UnitLambda instance=new UnitLambda();
    public UnitLambda(){super(0);}
    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
