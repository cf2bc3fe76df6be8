package app.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;

import app.base.BaseActivity;
import app.common.LanguageItem;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog whose child views are each resolved on demand through a lazy holder over one inflated
 * dialog view.
 */
public final class LotteryDialog2 extends BaseDialog {

    public final Lazy dialogView;
    public final AlertDialog.Builder builder;
    public final Lazy priceLabelView;
    public final Lazy priceValueView;
    public final Lazy subscribeView;
    public final Lazy subscribeButton;
    public final Lazy autoSubView;
    public final Lazy autoSubCheckbox;
    public final Lazy monthPrice;
    public final Lazy yearPrice;
    public final Lazy yearDiscount;
    public final Lazy closeButton;
    public final Lazy unlimitedPlanView;

    public LotteryDialog2(BaseActivity activity) {
        this.dialogView = LanguageItem.lazy(new SubscriptionInfoInflater(activity));
        // Reading the dialog view here forces inflation during construction, so the builder and
        // every lookup below share that one view.
        AlertDialog.Builder builder2 = new AlertDialog.Builder(activity).setView(getDialogView());
        Intrinsics.checkNotNullExpressionValue(builder2, "Builder(context).setView(mDialogView)");
        this.builder = builder2;
        LanguageItem.lazy(new TitleLookup(this));
        this.priceLabelView = LanguageItem.lazy(new TitleSecondLookup(this));
        this.priceValueView = LanguageItem.lazy(new SubTitleLookup(this));
        this.subscribeView = LanguageItem.lazy(new SubscribeButtonLookup(this));
        this.subscribeButton = LanguageItem.lazy(new CloseButtonLookup(this));
        this.autoSubView = LanguageItem.lazy(new CancelTitleLookup(this));
        this.autoSubCheckbox = LanguageItem.lazy(new DescriptionLookup(this));
        this.monthPrice = LanguageItem.lazy(new TermsLookup(this));
        this.yearPrice = LanguageItem.lazy(new PrivacyLookup(this));
        this.yearDiscount = LanguageItem.lazy(new GlobalMagazineLookup(this));
        this.closeButton = LanguageItem.lazy(new MonthPriceLookup(this));
        this.unlimitedPlanView = LanguageItem.lazy(new UnlimitedPlanViewLoader(this));
    }

    public final void bindClick(View button, Function0<Unit> action) {
        button.setOnClickListener(new ClickDispatcher(7, action, this));
    }

    /**
     * Non-null accessor over the lazy view: the first read inflates it, and later reads return the
     * same instance.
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
     * Throws when the lookup gave null, meaning the inflated layout has no unlimitedPlan view.
     */
    public final FrameLayout getUnlimitedPlan() {
        Object value = this.unlimitedPlanView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-unlimitedPlan>(...)");
        return (FrameLayout) value;
    }
}
