/*
 * Gives a single shared handle to the private SharedPreferences file ReadingExperiencePreference.
 * It defines no accessors of its own, so callers read and write through prefs or preferences
 * directly. getInstance returns what factory yields, and factory builds the instance by passing a
 * Context to Constructor2.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import common.SingletonHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ReadingExperiencePreferences {
    public static final Factory factory = new Factory();

    public static ReadingExperiencePreferences getInstance() {
        return factory.getInstance();
    }
    public final SharedPreferences prefs;
    /** The same file as prefs, under the name most callers read. */
    public final SharedPreferences preferences;

    public ReadingExperiencePreferences(Context context) {
        // Mode 0 keeps the file private, and both fields point at the same object.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ReadingExperiencePreference", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026AG, Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
        this.preferences = sharedPreferences;
    }

    public static final class Factory extends SingletonHolder<ReadingExperiencePreferences, Context> {
        /**
         * Constructor2.INSTANCE is the function the holder uses to build the instance.
         */
        public Factory() {
            super(Factory.Constructor2.INSTANCE);
        }

        // Constructor reference used to create the shared instance
        public static final class Constructor2 extends FunctionReferenceImpl implements Function1 {
            public static final Constructor2 INSTANCE = new Constructor2();

            @Override
            public final Object invoke(Object obj) {
                // Any argument that is not a Context fails this cast, and a null Context fails the
                // check below.
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "p0");
                return new ReadingExperiencePreferences(context);
            }

            public Constructor2() {
                super(1, ReadingExperiencePreferences.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
            }
        }
    }
}
