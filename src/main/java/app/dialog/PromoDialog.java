/*
 * Holds the promo dialog's AlertDialog.Builder and lazy handles to its views. The root view comes
 * from a lazy inflater and is forced in the constructor when it is passed to the builder, so every
 * later lookup searches that one inflated layout. Each child view is found by its own lazy
 * delegate the first time its getter runs, then cached, and each getter casts the result to the
 * widget type it returns. getBuilder overrides the BaseDialog method and returns the builder made
 * here.
 */
package app.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.SubscriptionActivity2;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class PromoDialog extends BaseDialog {
    public final AlertDialog.Builder builder;
    public final Lazy dialogView;

    public final Lazy mImageButtonCloseDelegate;
    public final Lazy mImageViewDelegate;
    public final Lazy mTextViewTitleDelegate;
    public final Lazy mEditTextEmailDelegate;
    public final Lazy mEditTextPhoneDelegate;
    public final Lazy mButtonParticipateDelegate;


    public final View getDialogView() {
        return (View) this.dialogView.getValue();
    }

    @Override
    public final AlertDialog.Builder getBuilder() {
        return this.builder;
    }

    /**
     * The views behind the delegates above.
     */
    public final ImageView getMImageView() {
        return (ImageView) this.mImageViewDelegate.getValue();
    }

    public final TextView getMTextViewTitle() {
        return (TextView) this.mTextViewTitleDelegate.getValue();
    }

    public final EditText getMEditTextEmail() {
        return (EditText) this.mEditTextEmailDelegate.getValue();
    }

    public final Button getMButtonParticipate() {
        return (Button) this.mButtonParticipateDelegate.getValue();
    }

    public final ImageButton getMImageButtonClose() {
        return (ImageButton) this.mImageButtonCloseDelegate.getValue();
    }

    public PromoDialog(app.base.BaseActivity context) {
        // The root delegate must be assigned first, because the builder below reads it through
        // getDialogView, which inflates the layout immediately.
        this.dialogView = LazyKt.lazy(new LotteryDialogInflater(context));
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context).setView(getDialogView());
        this.builder = alertBuilder;
        LazyKt.lazy(new FrameLayoutLookup(this));
        // The delegates are created after the builder, which is possible because none of them
        // resolves until its getter is first called.
        this.mImageButtonCloseDelegate = LazyKt.lazy(new PromoCloseButtonProvider(this));
        this.mImageViewDelegate = LazyKt.lazy(new PromoImageViewProvider(this));
        this.mTextViewTitleDelegate = LazyKt.lazy(new PromoTitleViewProvider(this));
        this.mEditTextEmailDelegate = LazyKt.lazy(new EmailFieldLookup(this));
        this.mEditTextPhoneDelegate = LazyKt.lazy(new PhoneFieldLookup(this));
        this.mButtonParticipateDelegate = LazyKt.lazy(new ParticipateButtonLoader(this));
    }
}
