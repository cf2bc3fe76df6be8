package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrinor.R;

import dk.a_2;
import ek.i_2;
import kotlin.jvm.internal.Intrinsics;
import app.core.f_2;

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

    public final f_2 languageView;
    public final f_2 chineseImage;
    public final f_2 chineseLayout;
    public final f_2 englishImage;
    public final f_2 englishLayout;
    public final f_2 japaneseImage;
    public final f_2 japaneseLayout;
    public final f_2 mongoliaImage;
    public final f_2 mongoliaLayout;
    public final f_2 russiaImage;
    public final f_2 russiaLayout;
    public final f_2 spanishImage;
    public final f_2 spanishLayout;

    public final AlertDialog.Builder builder;

    /**
     * Returns the root held by languageView; every row and image lookup goes through here.
     */
    public final View getDialogView() {
        Object value = languageView.a();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mDialogView>(...)");
        return (View)value;
    }

    public LanguageDialog(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;

        // Must be assigned before setView below, which calls getDialogView; the field is null
        // until this line.
        languageView = i_2.J(
            new a_2() {

               @Override
               public final View a() {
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
        this.englishLayout = i_2.J(
            new a_2() {

               @Override
               public final LinearLayout a() {
                  return (LinearLayout)getDialogView().findViewById(R.id.mEnglishLinearLayout);
               }

            }
        );
        this.japaneseLayout = i_2.J(
            new a_2() {

               @Override
               public final LinearLayout a() {
                  return (LinearLayout)getDialogView().findViewById(R.id.mJapaneseLinearLayout);
               }

            }
        );
        this.chineseLayout = i_2.J(
            new a_2() {

               @Override
               public final LinearLayout a() {
                  return (LinearLayout)getDialogView().findViewById(R.id.mChineseLinearLayout);
               }

            }
        );
        this.mongoliaLayout = i_2.J(
            new a_2() {

               @Override
               public final LinearLayout a() {
                  return (LinearLayout)getDialogView().findViewById(R.id.mMongoliaLinearLayout);
               }

            }
        );
        this.russiaLayout = i_2.J(
            new a_2() {

               @Override
               public final LinearLayout a() {
                  return (LinearLayout)getDialogView().findViewById(R.id.mRussiaLinearLayout);
               }

            }
        );
        this.spanishLayout = i_2.J(
            new a_2() {

               @Override
               public final LinearLayout a() {
                  return (LinearLayout)getDialogView().findViewById(R.id.mSpanishLinearLayout);
               }

            }
        );
        // Images follow the same rule as the rows, one per language row above.
        this.englishImage = i_2.J(
            new a_2() {

               @Override
               public final ImageView a() {
                  return (ImageView)getDialogView().findViewById(R.id.mImageViewEnglish);
               }

            }
        );
        this.mongoliaImage = i_2.J(
            new a_2() {

               @Override
               public final ImageView a() {
                  return (ImageView)getDialogView().findViewById(R.id.mImageViewMongolia);
               }

            }
        );
        this.japaneseImage = i_2.J(
            new a_2() {

               @Override
               public final ImageView a() {
                  return (ImageView)getDialogView().findViewById(R.id.mImageViewJapanese);
               }

            }
        );
        this.chineseImage = i_2.J(
            new a_2() {

               @Override
               public final ImageView a() {
                  return (ImageView)getDialogView().findViewById(R.id.mImageViewChinese);
               }

            }
        );
        this.russiaImage = i_2.J(
            new a_2() {

               @Override
               public final ImageView a() {
                  return (ImageView)getDialogView().findViewById(R.id.mImageViewRussia);
               }

            }
        );
        this.spanishImage = i_2.J(
            new a_2() {

               @Override
               public final ImageView a() {
                  return (ImageView)getDialogView().findViewById(R.id.mImageViewSpanish);
               }

            }
        );
    }

    /**
     * Replaces any click listener v already had. The callback l, this dialog and the value 3 go to
     * CallbackClickListener.
     */
    public final void bindClickListener(View v, final a_2<tj.i_2> l) {
        v.setOnClickListener(
            new CallbackClickListener(3, l, this)
        );
    }

}
