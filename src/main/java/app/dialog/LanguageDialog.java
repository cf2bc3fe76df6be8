package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

/**
 * Language picker over dialog_language. It has one LinearLayout row and one ImageView per
 * language: English, Japanese, Chinese, Mongolia, Russia and Spanish. Every view is looked up by
 * id.
 */
public final class LanguageDialog extends BaseDialog {

    @Override
    public final AlertDialog.Builder getBuilder() {
        return builder;
    }
    /**
     * The context passed in; it is also the inflation context and the builder's context.
     */
    public final Context context;

    public final Lazy languageView;
    public final Lazy chineseImage;
    public final Lazy chineseLayout;
    public final Lazy englishImage;
    public final Lazy englishLayout;
    public final Lazy japaneseImage;
    public final Lazy japaneseLayout;
    public final Lazy mongoliaImage;
    public final Lazy mongoliaLayout;
    public final Lazy russiaImage;
    public final Lazy russiaLayout;
    public final Lazy spanishImage;
    public final Lazy spanishLayout;

    public final AlertDialog.Builder builder;

    /**
     * Returns the root held by languageView; every row and image lookup goes through here.
     */
    public final View getDialogView() {
        Object value = languageView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mDialogView>(...)");
        return (View)value;
    }

    public LanguageDialog(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;

        // Must be assigned before setView below, which calls getDialogView; the field is null
        // until this line.
        languageView = LazyKt.lazy(
            new Function0() {

               @Override
               public final View invoke() {
                  // Captures the constructor's context parameter. The null root leaves the
                  // inflated view without a parent, so setView can add it.
                  return View.inflate(context, R.layout.dialog_language, null);
               }

            }
        );
        // Built only after languageView exists, because setView needs the inflated root.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        AlertDialog.Builder viewBuilder = alertBuilder.setView(getDialogView());
        Intrinsics.checkNotNullExpressionValue(viewBuilder, "Builder(context).setView(mDialogView)");
        this.builder = viewBuilder;

        // Rows and images resolve their ids only when a() runs, so their order here is free. A
        // missing id gives null, and a view of another type throws ClassCastException.
        this.englishLayout = LazyKt.lazy(
            new Function0() {

               @Override
               public final LinearLayout invoke() {
                  return (LinearLayout)getDialogView().findViewById(R.id.mEnglishLinearLayout);
               }

            }
        );
        this.japaneseLayout = LazyKt.lazy(
            new Function0() {

               @Override
               public final LinearLayout invoke() {
                  return (LinearLayout)getDialogView().findViewById(R.id.mJapaneseLinearLayout);
               }

            }
        );
        this.chineseLayout = LazyKt.lazy(
            new Function0() {

               @Override
               public final LinearLayout invoke() {
                  return (LinearLayout)getDialogView().findViewById(R.id.mChineseLinearLayout);
               }

            }
        );
        this.mongoliaLayout = LazyKt.lazy(
            new Function0() {

               @Override
               public final LinearLayout invoke() {
                  return (LinearLayout)getDialogView().findViewById(R.id.mMongoliaLinearLayout);
               }

            }
        );
        this.russiaLayout = LazyKt.lazy(
            new Function0() {

               @Override
               public final LinearLayout invoke() {
                  return (LinearLayout)getDialogView().findViewById(R.id.mRussiaLinearLayout);
               }

            }
        );
        this.spanishLayout = LazyKt.lazy(
            new Function0() {

               @Override
               public final LinearLayout invoke() {
                  return (LinearLayout)getDialogView().findViewById(R.id.mSpanishLinearLayout);
               }

            }
        );
        // Images follow the same rule as the rows, one per language row above.
        this.englishImage = LazyKt.lazy(
            new Function0() {

               @Override
               public final ImageView invoke() {
                  return (ImageView)getDialogView().findViewById(R.id.mImageViewEnglish);
               }

            }
        );
        this.mongoliaImage = LazyKt.lazy(
            new Function0() {

               @Override
               public final ImageView invoke() {
                  return (ImageView)getDialogView().findViewById(R.id.mImageViewMongolia);
               }

            }
        );
        this.japaneseImage = LazyKt.lazy(
            new Function0() {

               @Override
               public final ImageView invoke() {
                  return (ImageView)getDialogView().findViewById(R.id.mImageViewJapanese);
               }

            }
        );
        this.chineseImage = LazyKt.lazy(
            new Function0() {

               @Override
               public final ImageView invoke() {
                  return (ImageView)getDialogView().findViewById(R.id.mImageViewChinese);
               }

            }
        );
        this.russiaImage = LazyKt.lazy(
            new Function0() {

               @Override
               public final ImageView invoke() {
                  return (ImageView)getDialogView().findViewById(R.id.mImageViewRussia);
               }

            }
        );
        this.spanishImage = LazyKt.lazy(
            new Function0() {

               @Override
               public final ImageView invoke() {
                  return (ImageView)getDialogView().findViewById(R.id.mImageViewSpanish);
               }

            }
        );
    }

    /**
     * Replaces any click listener v already had. The callback l, this dialog and the value 3 go to
     * CallbackClickListener.
     */
    public final void bindClickListener(View v, final Function0<kotlin.Unit> l) {
        v.setOnClickListener(
            new CallbackClickListener(3, l, this)
        );
    }

}
