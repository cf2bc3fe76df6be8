package app.dialog;

import android.app.AlertDialog;
import android.view.View;

import app.base.SubscriptionActivity2;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Alert dialog whose child views resolve lazily from one inflated view.
 */
public final class PromoDialog extends BaseDialog {
    public final AlertDialog.Builder builder;
    public final Lazy dialogView;

    public final Lazy closeButton;
    public final Lazy imageView;
    public final Lazy titleView;
    public final Lazy actionButton;
    public final Lazy secondaryButton;
    public final Lazy closeImage;


    public final View getDialogView() {
        return (View) this.dialogView.getValue();
    }

    @Override
    public final AlertDialog.Builder getBuilder() {
        return this.builder;
    }

    public PromoDialog(SubscriptionActivity2 context) {
        // This must be assigned before the next line. getDialogView inflates the view there, so
        // the builder holds the same view the later lookups search.
        this.dialogView = LazyKt.lazy(new LotteryDialogInflater(context));
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context).setView(getDialogView());
        this.builder = alertBuilder;
        LazyKt.lazy(new FrameLayoutLookup(this));
        this.closeButton = LazyKt.lazy(new PromoCloseButtonProvider(this));
        this.imageView = LazyKt.lazy(new PromoImageViewProvider(this));
        this.titleView = LazyKt.lazy(new PromoTitleViewProvider(this));
        this.actionButton = LazyKt.lazy(new EmailFieldLookup(this));
        this.secondaryButton = LazyKt.lazy(new PhoneFieldLookup(this));
        this.closeImage = LazyKt.lazy(new ParticipateButtonLoader(this));
    }
}
