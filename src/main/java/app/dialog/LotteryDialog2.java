/*
 * Holds a dialog's root view, an AlertDialog.Builder that shows it, and lazily resolved handles to
 * views inside that root. The root view's lazy is forced during construction, when the builder is
 * made, so the builder always carries it. Every other Lazy field runs its initializer only on its
 * first getValue call and reuses that result afterwards. Besides getDialogView, getUnlimitedPlan
 * is the only typed accessor here; it resolves through UnlimitedPlanViewLoader, which calls back
 * into getDialogView.
 */
package app.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;

import app.base.BaseActivity;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LotteryDialog2 extends BaseDialog {

    public final Lazy dialogView;
    public final AlertDialog.Builder builder;
    public final Lazy mTextViewTitleSecond;
    public final Lazy mTextViewSubTitle;
    public final Lazy mButtonSubscribe;
    public final Lazy mImageButtonClose;
    public final Lazy mTextViewCancelTitle;
    public final Lazy mTextViewDescription;
    public final Lazy mTextViewTerms;
    public final Lazy mTextViewPrivacy;
    public final Lazy mTextViewGlobalMagazine;
    public final Lazy mTextViewMonthPrice;
    public final Lazy unlimitedPlanView;

    public LotteryDialog2(BaseActivity activity) {
        this.dialogView = LazyKt.lazy(new SubscriptionInfoInflater(activity));
        // getDialogView forces the dialogView lazy here, so the root view is built inside the
        // constructor; dialogView must already be assigned on the line above or this call would
        // hit a null field.
        AlertDialog.Builder builder2 = new AlertDialog.Builder(activity).setView(getDialogView());
        Intrinsics.checkNotNullExpressionValue(builder2, "Builder(context).setView(mDialogView)");
        this.builder = builder2;
        LazyKt.lazy(new TitleLookup(this));
        this.mTextViewTitleSecond = LazyKt.lazy(new TitleSecondLookup(this));
        this.mTextViewSubTitle = LazyKt.lazy(new SubTitleLookup(this));
        this.mButtonSubscribe = LazyKt.lazy(new SubscribeButtonLookup(this));
        this.mImageButtonClose = LazyKt.lazy(new CloseButtonLookup(this));
        this.mTextViewCancelTitle = LazyKt.lazy(new CancelTitleLookup(this));
        this.mTextViewDescription = LazyKt.lazy(new DescriptionLookup(this));
        this.mTextViewTerms = LazyKt.lazy(new TermsLookup(this));
        this.mTextViewPrivacy = LazyKt.lazy(new PrivacyLookup(this));
        this.mTextViewGlobalMagazine = LazyKt.lazy(new GlobalMagazineLookup(this));
        this.mTextViewMonthPrice = LazyKt.lazy(new MonthPriceLookup(this));
        this.unlimitedPlanView = LazyKt.lazy(new UnlimitedPlanViewLoader(this));
    }

    /**
     * A view holds a single OnClickListener, so this replaces any listener already on button with
     * a ClickDispatcher carrying the action and this dialog.
     */
    public final void bindClick(View button, Function0<Unit> action) {
        button.setOnClickListener(new ClickDispatcher(7, action, this));
    }

    /**
     * Creates the root view on the first call and returns the cached one after that; the check
     * throws if the initializer produced null.
     */
    public final View getDialogView() {
        Object value = this.dialogView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mDialogView>(...)");
        return (View) value;
    }

    @Override
    public final AlertDialog.Builder getBuilder() {
        return this.builder;
    }

    /**
     * On first use, finds the unlimitedPlan FrameLayout in the root view and then keeps it; a
     * layout without that id makes the null check throw.
     */
    public final FrameLayout getUnlimitedPlan() {
        Object value = this.unlimitedPlanView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-unlimitedPlan>(...)");
        return (FrameLayout) value;
    }
}
