/*
 * Builds a language picker from the dialog_language layout. It holds one root view and an
 * AlertDialog.Builder bound to it. For each of six languages it also holds a row LinearLayout and
 * an ImageView, each kept in an f_2 wrapper whose supplier calls findViewById on the root. Public
 * getters cast each wrapper's value to the expected widget type, and bindClickListener attaches a
 * ClickDispatcher to whatever view it is given. The builder needs the root, so the constructor
 * fills languageView first; the child suppliers search only when invoked, through getDialogView().
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import tj.f_2;

public final class LanguageDialog extends BaseDialog {

    @Override
    public final AlertDialog.Builder getBuilder() {
        return builder;
    }
    /**
     * Kept from the constructor argument after the null check. The inflating supplier below
     * captures the constructor parameter, not this field.
     */
    public final Context context;

    /**
     * Holds the supplier of the inflated dialog_language root. getDialogView() reads it and throws
     * if the value is null.
     */
    public final f_2 languageView;
    /**
     * Twelve child wrappers, one layout and one image per language. Each is assigned exactly once,
     * in the constructor, after the builder.
     */
    public final f_2 chineseImage$delegate;
    public final f_2 chineseLayout$delegate;
    public final f_2 englishImage$delegate;
    public final f_2 englishLayout$delegate;
    public final f_2 japaneseImage$delegate;
    public final f_2 japaneseLayout$delegate;
    public final f_2 mongoliaImage$delegate;
    public final f_2 mongoliaLayout$delegate;
    public final f_2 russiaImage$delegate;
    public final f_2 russiaLayout$delegate;
    public final f_2 spanishImage$delegate;
    public final f_2 spanishLayout$delegate;

    /**
     * Built once in the constructor and returned unchanged by getBuilder(). Its view is whatever
     * getDialogView() gave at that moment.
     */
    public final AlertDialog.Builder builder;

    public final View getDialogView() {
        Object value = languageView.a();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mDialogView>(...)");
        return (View)value;
    }

    public LanguageDialog(Context context) {
        super();
        // Throws when context is null, before any field is set.
        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;

        languageView = new f_2(
            new Function0() {

               @Override
               public final View invoke() {
                  // Passing a null root makes inflate return the layout's own top view with no
                  // parent attached, ready for setView.
                  return View.inflate(context, R.layout.dialog_language, null);
               }

            }
        );
        // The builder takes the value getDialogView() returns now. languageView must already be
        // assigned, or the call throws on a null field.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        AlertDialog.Builder viewBuilder = alertBuilder.setView(getDialogView());
        Intrinsics.checkNotNullExpressionValue(viewBuilder, "Builder(context).setView(mDialogView)");
        this.builder = viewBuilder;

        // Row suppliers. Each finds its LinearLayout by id only when invoked, so creating them
        // here does no view lookup.
        this.englishLayout$delegate = new f_2(
            new Function0() {

               @Override
               public final LinearLayout invoke() {
                  return (LinearLayout)getDialogView().findViewById(R.id.mEnglishLinearLayout);
               }

            }
        );
        this.japaneseLayout$delegate = new f_2(
            new Function0() {

               @Override
               public final LinearLayout invoke() {
                  return (LinearLayout)getDialogView().findViewById(R.id.mJapaneseLinearLayout);
               }

            }
        );
        this.chineseLayout$delegate = new f_2(
            new Function0() {

               @Override
               public final LinearLayout invoke() {
                  return (LinearLayout)getDialogView().findViewById(R.id.mChineseLinearLayout);
               }

            }
        );
        this.mongoliaLayout$delegate = new f_2(
            new Function0() {

               @Override
               public final LinearLayout invoke() {
                  return (LinearLayout)getDialogView().findViewById(R.id.mMongoliaLinearLayout);
               }

            }
        );
        this.russiaLayout$delegate = new f_2(
            new Function0() {

               @Override
               public final LinearLayout invoke() {
                  return (LinearLayout)getDialogView().findViewById(R.id.mRussiaLinearLayout);
               }

            }
        );
        this.spanishLayout$delegate = new f_2(
            new Function0() {

               @Override
               public final LinearLayout invoke() {
                  return (LinearLayout)getDialogView().findViewById(R.id.mSpanishLinearLayout);
               }

            }
        );
        // Image suppliers follow the same pattern as the rows. They are assigned in a different
        // language order, which does not matter because each reads only getDialogView().
        this.englishImage$delegate = new f_2(
            new Function0() {

               @Override
               public final ImageView invoke() {
                  return (ImageView)getDialogView().findViewById(R.id.mImageViewEnglish);
               }

            }
        );
        this.mongoliaImage$delegate = new f_2(
            new Function0() {

               @Override
               public final ImageView invoke() {
                  return (ImageView)getDialogView().findViewById(R.id.mImageViewMongolia);
               }

            }
        );
        this.japaneseImage$delegate = new f_2(
            new Function0() {

               @Override
               public final ImageView invoke() {
                  return (ImageView)getDialogView().findViewById(R.id.mImageViewJapanese);
               }

            }
        );
        this.chineseImage$delegate = new f_2(
            new Function0() {

               @Override
               public final ImageView invoke() {
                  return (ImageView)getDialogView().findViewById(R.id.mImageViewChinese);
               }

            }
        );
        this.russiaImage$delegate = new f_2(
            new Function0() {

               @Override
               public final ImageView invoke() {
                  return (ImageView)getDialogView().findViewById(R.id.mImageViewRussia);
               }

            }
        );
        this.spanishImage$delegate = new f_2(
            new Function0() {

               @Override
               public final ImageView invoke() {
                  return (ImageView)getDialogView().findViewById(R.id.mImageViewSpanish);
               }

            }
        );
    }

    /**
     * Row and check-mark views, resolved through their delegates.
     */
    public final LinearLayout getEnglishLayout() {
        // Unlike getDialogView(), none of these getters checks for null. A value of the wrong
        // widget type fails here with ClassCastException.
        return (LinearLayout) englishLayout$delegate.a();
    }

    public final ImageView getEnglishImage() {
        return (ImageView) englishImage$delegate.a();
    }

    public final LinearLayout getJapaneseLayout() {
        return (LinearLayout) japaneseLayout$delegate.a();
    }

    public final ImageView getJapaneseImage() {
        return (ImageView) japaneseImage$delegate.a();
    }

    public final LinearLayout getChineseLayout() {
        return (LinearLayout) chineseLayout$delegate.a();
    }

    public final ImageView getChineseImage() {
        return (ImageView) chineseImage$delegate.a();
    }

    public final LinearLayout getMongoliaLayout() {
        return (LinearLayout) mongoliaLayout$delegate.a();
    }

    public final ImageView getMongoliaImage() {
        return (ImageView) mongoliaImage$delegate.a();
    }

    public final LinearLayout getRussiaLayout() {
        return (LinearLayout) russiaLayout$delegate.a();
    }

    public final ImageView getRussiaImage() {
        return (ImageView) russiaImage$delegate.a();
    }

    public final LinearLayout getSpanishLayout() {
        return (LinearLayout) spanishLayout$delegate.a();
    }

    public final ImageView getSpanishImage() {
        return (ImageView) spanishImage$delegate.a();
    }

    /**
     * Replaces any click listener v already had. The callback l, this dialog and the value 3 go to
     * ClickDispatcher.
     */
    public final void bindClickListener(View v, final Function0<kotlin.Unit> l) {
        // v must be non-null; nothing checks it before setOnClickListener is called, so a null v
        // throws here.
        v.setOnClickListener(
            new ClickDispatcher(3, l, this)
        );
    }

}
