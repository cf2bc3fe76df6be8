/*
 * Kotlin no-argument function, shared through INSTANCE, that marks the SSID as required in the
 * WifiPreferences obtained from its factory and returns Unit.
 */
package app.article;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.prefs.WifiPreferences;

public final class EnableFlagAction extends Lambda implements Function0 {
    public static final EnableFlagAction INSTANCE = new EnableFlagAction();

    @Override
    public final Object invoke() {
        ((WifiPreferences) WifiPreferences.factory.get()).setSsidRequired(true);
        return Unit.INSTANCE;
    }

    public EnableFlagAction() {
        super(0);
    }
}
