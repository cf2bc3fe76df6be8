/*
 * Records which named pages have been read for each numeric id, in the private SharedPreferences
 * file ReadPagesPreference. Each id key holds one string of dash-wrapped names: markPageRead
 * appends to it and isPageRead searches it for the dash-wrapped name. Because markPageRead first
 * asks isPageRead, a name is stored at most once per id. The instance comes from Factory through
 * Constructor2 and a Context.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import common.SingletonHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ReadPagesPreferences {
    public static final Factory factory = new Factory();
    // Other spellings of factory that callers use.
    public static final Factory holder = factory;
    public static final Factory instance = factory;
    public final SharedPreferences prefs;
    /** The same file as prefs, under the name most callers read. */
    public final SharedPreferences preferences;

    // Read page names are stored per id as "-name1--name2-"
    public final void markPageRead(final int id, String name) {
        // Skipping known names keeps the string free of duplicates, and a null name fails inside
        // isPageRead before anything is written.
        if(isPageRead(id, name)){
            return;
        }
        SharedPreferences.Editor edit = this.prefs.edit();
        String valueOf= String.valueOf(id);
        StringBuilder sb = new StringBuilder();
        String stored = this.prefs.getString(String.valueOf(id), null);
        // Example: for id 7 with nothing stored and name a, the new value is -a-; marking b next
        // gives -a--b-.
        sb.append(stored == null ? "" : stored);
        sb.append('-');
        sb.append(name);
        sb.append('-');
        edit.putString(valueOf, sb.toString());
        // commit blocks until the appended string is on disk.
        edit.commit();
    }

    public final boolean isPageRead(final int id, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // An id with no key has no read pages.
        if (!this.prefs.contains(String.valueOf(id))) {
            return false;
        }
        String stored = this.prefs.getString(String.valueOf(id), null);
        StringBuilder sb = new StringBuilder();
        sb.append('-');
        sb.append(name);
        sb.append('-');
        // Case-sensitive substring test: -a--b- contains -b-, so isPageRead(7, "b") is true, while
        // "B" gives false.
        return StringsKt.contains(stored == null ? "" : stored, sb.toString(), false);
    }

    public static final class Factory extends SingletonHolder<ReadPagesPreferences, Context> {
        public Factory() {
            super(Factory.Constructor2.INSTANCE);
        }

        // Constructor reference used to create the shared instance
        public static final class Constructor2 extends FunctionReferenceImpl implements Function1 {
            public static final Constructor2 INSTANCE = new Constructor2();

            @Override
            public final Object invoke(Object obj) {
                // Any argument that is not a Context fails this cast.
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "p0");
                return new ReadPagesPreferences(context);
            }

            public Constructor2() {
                super(1, ReadPagesPreferences.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
            }
        }
    }

    public ReadPagesPreferences(Context context) {
        // Mode 0 keeps the file private.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ReadPagesPreference", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026AG, Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
        this.preferences = sharedPreferences;
    }
}
