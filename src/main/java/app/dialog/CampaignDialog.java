package app.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.belrinor.campaign.ui.CampaignListActivity;
import ek.i_2;
import kotlin.jvm.internal.Intrinsics;
import app.core.f_2;

/**
 * Campaign dialog; takes only a CampaignListActivity, which is also the builder's context.
 */
public final class CampaignDialog extends BaseDialog {

    public final f_2 dialogView;


    public final f_2 actionButton;
    public final f_2 banner;
    public final f_2 caption;
    public final AlertDialog.Builder builder;
    public final f_2 image;
    public final f_2 newPrice;
    public final f_2 oldPrice;
    public final f_2 secondaryButton;
    public final f_2 titleLookup;

    @Override
    public final AlertDialog.Builder getBuilder() {
        return builder;
    }


    public final View getDialogView() {
        Object value = dialogView.a();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mDialogView>(...)");
        return (View)value;
    }

    public CampaignDialog(CampaignListActivity context) {
        // Must precede the builder line, since getDialogView reads this field and it is null until
        // assigned.
        dialogView = i_2.J(
            new CampaignDialogViewProvider(context)
        );

        AlertDialog.Builder builder = (new AlertDialog.Builder(context)).setView(getDialogView());
        Intrinsics.checkNotNullExpressionValue(builder, "Builder(context).setView(mDialogView)");
        this.builder = builder;

        // Each provider keeps this dialog and resolves its view through getDialogView when a()
        // runs. The order of these assignments is therefore free.
        titleLookup = i_2.J(
            new NameTextViewProvider(this)
        );

        oldPrice = i_2.J(
            new OldPriceLookup(this)
        );

        newPrice = i_2.J(
            new NewPriceLookup(this)
        );
        caption = i_2.J(
            new BundleTextViewProvider(this)
        );

        banner = i_2.J(
            new IssuesRecyclerViewProvider(this)
        );


        secondaryButton = i_2.J(
            new CloseImageButtonProvider(this)
        );


        actionButton = i_2.J(
            new BuyButtonProvider(this)
        );

        image = i_2.J(
            new IssuesImageViewProvider(this)
        );
    }
}
