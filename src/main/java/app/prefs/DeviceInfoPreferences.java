/*
 * Reads device details from the private SharedPreferences file DeviceInfoPreference: a code
 * string, a width and a device type. The shared instance is built by Factory through Constructor2
 * from a Context and is returned by get and getInstance alike. None of the methods here write the
 * file; they only read from it.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import common.SingletonHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfoPreferences {
    public static final Factory factory = new Factory();
    // Other spellings of factory that callers use.
    public static final Factory Companion = factory;
    public static final Factory holder = factory;
    public static final Factory instance = factory;

    public static DeviceInfoPreferences get() {
        return factory.getInstance();
    }

    public static DeviceInfoPreferences getInstance() {
        return factory.getInstance();
    }
    public final SharedPreferences prefs;
    /** The same file as prefs, under the name most callers read. */
    public final SharedPreferences preferences;

    public final String getCode() {
        // An absent key returns empty, and the null check keeps the result non-null.
        String string = this.prefs.getString("code", "");
        return string != null ? string : "";
    }

    public final int getWidth() {
        // Width 0 means the key was never stored or was stored as 0; the two cannot be told apart
        // here.
        return this.prefs.getInt("width", 0);
    }

    public final boolean isTablet() {
        // Exact, case-sensitive match: a missing type reads as empty and gives false, as does
        // "Tablet".
        return Intrinsics.areEqual(this.prefs.getString("type", ""), "tablet");
    }

    public static final class Factory extends SingletonHolder<DeviceInfoPreferences, Context> {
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
                return new DeviceInfoPreferences(context);
            }

            public Constructor2() {
                super(1, DeviceInfoPreferences.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
            }
        }
    }

    public DeviceInfoPreferences(Context context) {
        // Mode 0 is private mode.
        SharedPreferences sharedPreferences = context.getSharedPreferences("DeviceInfoPreference", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026AG, Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
        this.preferences = sharedPreferences;
    }
}
