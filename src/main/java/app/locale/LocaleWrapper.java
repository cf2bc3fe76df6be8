/*
 * Builds a Context whose resources use the stored language. applyLocale lazily creates one static
 * LocalePreferences from the first context passed, sets its language as the process-wide default
 * Locale, and returns a new configuration context. The context passed in is left unchanged, so
 * callers must use the returned one.
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.prefs.LocalePreferences;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class LocaleWrapper {
    public static LocalePreferences localePreferences;

    public static Context applyLocale(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (localePreferences == null) {
            localePreferences = (LocalePreferences) LocalePreferences.factory.create(context);
        }
        LocalePreferences config = localePreferences;
        // If the factory returned null, the language falls back to "mn".
        String language = config != null ? config.getLocale() : "mn";
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        Context createConfigurationContext = context.createConfigurationContext(configuration);
        Intrinsics.checkNotNullExpressionValue(createConfigurationContext, "context.createConfigurationContext(configuration)");
        return createConfigurationContext;
    }
}
