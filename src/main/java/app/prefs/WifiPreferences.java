/*
 * Holds the private SharedPreferences file AppPreference and offers one write, the ssid_required
 * flag. There is no static accessor; callers reach the shared instance through factory, which
 * builds it by handing a Context to Constructor2.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import common.SingletonHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class WifiPreferences {
    public static final Factory factory = new Factory();
    public final SharedPreferences prefs;
    /** The same file as prefs, under the name most callers read. */
    public final SharedPreferences preferences;

    public final void setSsidRequired(boolean required) {
        SharedPreferences.Editor edit = this.prefs.edit();
        // The flag is stored as a boolean, so reading it back with another typed getter throws
        // ClassCastException.
        edit.putBoolean("ssid_required", required);
        // commit blocks until the value is written, and its result is ignored.
        edit.commit();
    }

    public WifiPreferences(Context context) {
        // Mode 0 keeps the file private, and prefs and preferences are the same object.
        SharedPreferences sharedPreferences = context.getSharedPreferences("AppPreference", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026AG, Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
        this.preferences = sharedPreferences;
    }

    public static final class Factory extends SingletonHolder<WifiPreferences, Context> {
        public Factory() {
            super(Factory.Constructor2.INSTANCE);
        }

        // Constructor reference used to create the shared instance
        public static final class Constructor2 extends FunctionReferenceImpl implements Function1 {
            public static final Constructor2 INSTANCE = new Constructor2();

            @Override
            public final Object invoke(Object obj) {
                // The cast requires the holder's argument to be a Context.
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "p0");
                return new WifiPreferences(context);
            }

            public Constructor2() {
                super(1, WifiPreferences.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
            }
        }
    }
}
