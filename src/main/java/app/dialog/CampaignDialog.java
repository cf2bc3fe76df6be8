package app.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.belrinor.campaign.ui.CampaignListActivity;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

/**
 * Campaign dialog; takes only a CampaignListActivity, which is also the builder's context.
 */
public final class CampaignDialog extends BaseDialog {

    public final Lazy dialogView;


    public final Lazy actionButton;
    public final Lazy banner;
    public final Lazy caption;
    public final AlertDialog.Builder builder;
    public final Lazy image;
    public final Lazy newPrice;
    public final Lazy oldPrice;
    public final Lazy secondaryButton;
    public final Lazy titleLookup;

    @Override
    public final AlertDialog.Builder getBuilder() {
        return builder;
    }


    public final View getDialogView() {
        Object value = dialogView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mDialogView>(...)");
        return (View)value;
    }

    public CampaignDialog(CampaignListActivity context) {
        // Must precede the builder line, since getDialogView reads this field and it is null until
        // assigned.
        dialogView = LazyKt.lazy(
            new CampaignDialogViewProvider(context)
        );

        AlertDialog.Builder builder = (new AlertDialog.Builder(context)).setView(getDialogView());
        Intrinsics.checkNotNullExpressionValue(builder, "Builder(context).setView(mDialogView)");
        this.builder = builder;

        // Each provider keeps this dialog and resolves its view through getDialogView when a()
        // runs. The order of these assignments is therefore free.
        titleLookup = LazyKt.lazy(
            new NameTextViewProvider(this)
        );

        oldPrice = LazyKt.lazy(
            new OldPriceLookup(this)
        );

        newPrice = LazyKt.lazy(
            new NewPriceLookup(this)
        );
        caption = LazyKt.lazy(
            new BundleTextViewProvider(this)
        );

        banner = LazyKt.lazy(
            new IssuesRecyclerViewProvider(this)
        );


        secondaryButton = LazyKt.lazy(
            new CloseImageButtonProvider(this)
        );


        actionButton = LazyKt.lazy(
            new BuyButtonProvider(this)
        );

        image = LazyKt.lazy(
            new IssuesImageViewProvider(this)
        );
    }
}
