/*
 * Reads the user id from the private SharedPreferences file UserDataSync and moves a string-typed
 * id to int storage on first read. getInstance returns the single instance that Factory builds
 * through Constructor2 from a Context.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import common.SingletonHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class UserDataSyncPreferences {
    public static final Factory factory = new Factory();

    public static UserDataSyncPreferences getInstance() {
        return factory.getInstance();
    }
    public final SharedPreferences prefs;
    /** The same file as prefs, under the name most callers read. */
    public final SharedPreferences preferences;

    public final int getUserId() {
        try {
            // A missing key gives 0, and a value stored as anything but an int makes getInt throw,
            // which lands in the catch below.
            return this.prefs.getInt("user_id", 0);
        } catch (Exception e) {
            // The id may be stored as a string; convert it and store it as an int
            String string = this.prefs.getString("user_id", "0");
            // Example: a stored "42" parses to 42, is saved back as int 42 and is returned, so the
            // next call succeeds at getInt. A non-numeric string throws NumberFormatException to
            // the caller, and a value that is neither int nor string throws at getString; neither
            // is caught here.
            int parseInt = Integer.parseInt(string != null ? string : "0");
            SharedPreferences.Editor edit = this.prefs.edit();
            Intrinsics.checkNotNullExpressionValue(edit, "editor");
            edit.putInt("user_id", parseInt);
            // apply writes in the background, but the in-memory value already holds the int for
            // the next read.
            edit.apply();
            return parseInt;
        }
    }

    public static final class Factory extends SingletonHolder<UserDataSyncPreferences, Context> {
        public Factory() {
            super(Factory.Constructor2.INSTANCE);
        }

        // Constructor reference used to create the shared instance
        public static final class Constructor2 extends FunctionReferenceImpl implements Function1 {
            public static final Constructor2 INSTANCE = new Constructor2();

            @Override
            public final Object invoke(Object obj) {
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "p0");
                return new UserDataSyncPreferences(context);
            }

            public Constructor2() {
                super(1, UserDataSyncPreferences.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
            }
        }
    }

    public UserDataSyncPreferences(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserDataSync", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026AG, Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
        this.preferences = sharedPreferences;
    }
}
