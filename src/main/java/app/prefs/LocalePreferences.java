/*
 * Stores language and display settings in the private SharedPreferences file LocalePreference.
 * language and locale are separate keys that both default to en. setLocale writes only locale, so
 * getLanguage keeps its own stored value. The instance is created once through Factory and
 * Constructor2 from a Context and is returned by getInstance.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import common.SingletonHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class LocalePreferences {
    public static final Factory factory = new Factory();
    // Other spellings of factory that callers use.
    public static final Factory Companion = factory;
    public static final Factory holder = factory;
    public static final Factory instance = factory;

    public static LocalePreferences getInstance() {
        return factory.getInstance();
    }
    public final SharedPreferences prefs;
    /** The same file as prefs, under the name most callers read. */
    public final SharedPreferences preferences;


    public final String getLanguage() {
        // A missing key yields en, and the null check keeps en when getString gives null.
        String string = this.prefs.getString("language", "en");
        return string != null ? string : "en";
    }

    public final String getLocale() {
        // Reads the value setLocale writes; it is en until first set.
        String string = this.prefs.getString("locale", "en");
        return string != null ? string : "en";
    }

    public final boolean isListMode() {
        // Returns false when list_mode was never stored.
        return this.prefs.getBoolean("list_mode", false);
    }

    public final void markSelected() {
        // Only ever writes true; nothing in this class clears the selected flag.
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean("selected", true);
        // commit blocks until the write reaches disk.
        edit.commit();
    }

    public final void setLocale(String string) {
        // A null string fails here, before the editor is opened.
        Intrinsics.checkNotNullParameter(string, "string");
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("locale", string);
        edit.commit();
    }

    public static final class Factory extends SingletonHolder<LocalePreferences, Context> {
        public Factory() {
            super(Factory.Constructor2.INSTANCE);
        }

        // Constructor reference used to create the shared instance
        public static final class Constructor2 extends FunctionReferenceImpl implements Function1 {
            public static final Constructor2 INSTANCE = new Constructor2();

            @Override
            public final Object invoke(Object obj) {
                // The holder's argument must be a Context or the cast fails.
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "p0");
                return new LocalePreferences(context);
            }

            public Constructor2() {
                super(1, LocalePreferences.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
            }
        }
    }

    public LocalePreferences(Context context) {
        // Mode 0 keeps the file private to the app.
        SharedPreferences sharedPreferences = context.getSharedPreferences("LocalePreference", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026AG, Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
        this.preferences = sharedPreferences;
    }
}
