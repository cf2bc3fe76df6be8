/*
 * Keeps purchase records in the private SharedPreferences file MyLibraryPreference under two key
 * schemes. A purchased-<id> key carries a boolean that isPurchased reads and removePurchase
 * deletes. A bare <id> key carries a JSON string that savePurchase writes and hasEntry tests. The
 * two schemes are independent, so removing a purchase leaves the saved JSON, and saving JSON sets
 * no flag; getAll returns both kinds mixed.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import common.SingletonHolder;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class PurchasePreferences {
    public static final Factory factory = new Factory();
    // Other spellings of factory that callers use.
    public static final Factory Companion = factory;
    public static final Factory holder = factory;
    public static final Factory instance = factory;

    public static PurchasePreferences get() {
        return factory.getInstance();
    }

    public static PurchasePreferences getInstance() {
        return factory.getInstance();
    }
    public final SharedPreferences prefs;
    /** The same file as prefs, under the name most callers read. */
    public final SharedPreferences preferences;

    public final void removePurchase(final int id) {
        SharedPreferences.Editor edit = this.prefs.edit();
        // For id 12 this removes purchased-12 and leaves the key 12 untouched.
        edit.remove("purchased-" + id);
        edit.commit();
    }

    public final boolean hasEntry(final int id) {
        // Checks the bare id key, so it sees JSON saved by savePurchase and not the purchased-
        // flag.
        return this.prefs.contains(String.valueOf(id));
    }

    public final Map<String, ?> getAll() {
        // Returns every entry of both schemes; SharedPreferences documents that this map must not
        // be modified.
        Map<String, ?> all = this.prefs.getAll();
        Intrinsics.checkNotNullExpressionValue(all, "preference.all");
        return all;
    }

    public final boolean isPurchased(final int id) {
        // A missing flag gives false, and a non-boolean stored under this key makes getBoolean
        // throw ClassCastException.
        return this.prefs.getBoolean("purchased-" + id, false);
    }

    public final void savePurchase(final int id, JSONObject object) {
        SharedPreferences.Editor edit = this.prefs.edit();
        // Overwrites any earlier JSON for the same id; a null object fails on toString.
        edit.putString(String.valueOf(id), object.toString());
        edit.commit();
    }

    public static final class Factory extends SingletonHolder<PurchasePreferences, Context> {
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
                return new PurchasePreferences(context);
            }

            public Constructor2() {
                super(1, PurchasePreferences.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
            }
        }
    }

    public PurchasePreferences(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyLibraryPreference", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026AG, Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
        this.preferences = sharedPreferences;
    }
}
