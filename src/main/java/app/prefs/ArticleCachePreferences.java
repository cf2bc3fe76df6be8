/*
 * Holds the private SharedPreferences file ApplicationCatch and offers one write, which stores
 * article data under article_data. The single instance comes from factory, a SingletonHolder that
 * calls Constructor2 with a Context to build it.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import common.SingletonHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleCachePreferences {
    public static final Factory factory = new Factory();
    // Other spellings of factory that callers use.
    public static final Factory instance = factory;
    public final SharedPreferences prefs;
    /** The same file as prefs, under the name most callers read. */
    public final SharedPreferences preferences;

    public final void setArticleData(String data) {
        SharedPreferences.Editor edit = this.prefs.edit();
        // Passing null for data removes the key, as SharedPreferences.Editor documents for
        // putString.
        edit.putString("article_data", data);
        // commit writes synchronously and blocks until the disk write ends; its success flag is
        // discarded.
        edit.commit();
    }

    public ArticleCachePreferences(Context context) {
        // Mode 0 keeps the file private to the app, and prefs and preferences both point at it.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ApplicationCatch", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026AG, Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
        this.preferences = sharedPreferences;
    }

    public static final class Factory extends SingletonHolder<ArticleCachePreferences, Context> {
        public Factory() {
            super(Factory.Constructor2.INSTANCE);
        }

        // Constructor reference used to create the shared instance
        public static final class Constructor2 extends FunctionReferenceImpl implements Function1 {
            public static final Constructor2 INSTANCE = new Constructor2();

            @Override
            public final Object invoke(Object obj) {
                // The holder hands over the Context as Object; the cast fails for any other type.
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "p0");
                return new ArticleCachePreferences(context);
            }

            public Constructor2() {
                super(1, ArticleCachePreferences.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
            }
        }
    }
}
