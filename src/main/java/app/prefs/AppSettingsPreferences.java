/*
 * Wraps the private SharedPreferences file named Application as one shared instance. Factory hands
 * Constructor2.INSTANCE to SingletonHolder, and its invoke turns a Context into a new instance;
 * get and getInstance both return whatever factory.getInstance yields. Reads and writes go
 * straight through prefs, so every holder of the instance sees the same stored values.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import common.SingletonHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AppSettingsPreferences {
    public static final Factory factory = new Factory();
    // Other spellings of factory that callers use.
    public static final Factory Companion = factory;
    public static final Factory instance = factory;
    public static final Factory holder = factory;

    /**
     * Identical to getInstance; both delegate to factory.
     */
    public static AppSettingsPreferences get() {
        return factory.getInstance();
    }

    public static AppSettingsPreferences getInstance() {
        return factory.getInstance();
    }
    public final SharedPreferences prefs;
    /** The same file as prefs, under the name most callers read. */
    public final SharedPreferences preferences;

    public final String getChanges() {
        // A missing key gives the default empty string, and the null check below makes the result
        // non-null in every case.
        String string = this.prefs.getString("changes", "");
        return string != null ? string : "";
    }

    public final void setEmailNotification(boolean enabled) {
        SharedPreferences.Editor edit = this.prefs.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new flag.
        edit.putBoolean("email_notification", enabled);
        edit.apply();
    }

    public static final class Factory extends SingletonHolder<AppSettingsPreferences, Context> {
        public Factory() {
            super(Factory.Constructor2.INSTANCE);
        }

        // Constructor reference used to create the shared instance
        public static final class Constructor2 extends FunctionReferenceImpl implements Function1 {
            public static final Constructor2 INSTANCE = new Constructor2();

            @Override
            public final Object invoke(Object obj) {
                // The holder passes its argument as Object; anything other than a Context fails at
                // this cast.
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "p0");
                return new AppSettingsPreferences(context);
            }

            public Constructor2() {
                super(1, AppSettingsPreferences.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
            }
        }
    }

    public AppSettingsPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, matching the text in the check below.
        SharedPreferences sharedPreferences = context.getSharedPreferences("Application", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026AG, Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
        this.preferences = sharedPreferences;
    }
}
