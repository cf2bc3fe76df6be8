/*
 * Builds the lottery result dialog around one inflated layout. The root view comes from a lazy
 * inflater, and the number text view and button are each found by their own lazy lookup into that
 * root on first access, then cached. The constructor forces the root view when it hands it to the
 * AlertDialog.Builder, so inflation happens at construction, and getBuilder returns that builder.
 */
package app.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import app.base.SubscriptionActivity2;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class LotteryDialog extends BaseDialog {

    public final Lazy dialogView;


    public final Lazy lotteryNumberView;
    public final Lazy lotteryButton;

    @Override
    public final AlertDialog.Builder getBuilder() {
        return builder;
    }

    public final AlertDialog.Builder builder;

    /**
     * The lottery number and button views behind the two lookups.
     */
    public final TextView getMTextViewLotteryNumber() {
        return (TextView) this.lotteryNumberView.getValue();
    }

    public final View getMButton() {
        return (View) this.lotteryButton.getValue();
    }

    public LotteryDialog(app.base.BaseActivity context) {
        this.dialogView = LazyKt.lazy(new LotteryDialogViewProvider(context));
        // These two lookups run only when their getters are first called, by which time the root
        // view already exists.
        this.lotteryNumberView = LazyKt.lazy(new LotteryNumberViewProvider(this));
        this.lotteryButton = LazyKt.lazy(new LotteryButtonProvider(this));
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context).setView((View) this.dialogView.getValue());
        this.builder = alertBuilder;
    }
}
