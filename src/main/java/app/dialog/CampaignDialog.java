/*
 * Builds the campaign dialog for CampaignListActivity. It holds a root view supplied through
 * CampaignDialogViewProvider, an AlertDialog.Builder already bound to that root, and one f_2
 * wrapper for each child view. Every child wrapper is handed this dialog. The lookups shown here,
 * OldPriceLookup and NewPriceLookup, reach their view through getDialogView().
 */
package app.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.belrinor.campaign.ui.CampaignListActivity;
import kotlin.jvm.internal.Intrinsics;
import tj.f_2;

public final class CampaignDialog extends BaseDialog {

    public final f_2 dialogView;


    public final f_2 buttonBuy;
    public final f_2 recyclerViewIssues;
    public final f_2 textViewInThisBundle;
    public final AlertDialog.Builder builder;
    public final f_2 mCover;
    public final f_2 textViewNewPrice;
    public final f_2 textViewOldPrice;
    public final f_2 mButton;
    public final f_2 textViewName;

    @Override
    public final AlertDialog.Builder getBuilder() {
        return builder;
    }


    public final View getDialogView() {
        Object value = dialogView.a();
        // Throws if the wrapped value is null, so callers of getDialogView never get null back.
        Intrinsics.checkNotNullExpressionValue(value, "<get-mDialogView>(...)");
        return (View)value;
    }

    public CampaignDialog(CampaignListActivity context) {
        dialogView = new f_2(
            new CampaignDialogViewProvider(context)
        );

        // setView needs the root right away, so getDialogView() runs here. dialogView must already
        // be assigned on the line above, or the call fails on a null field.
        AlertDialog.Builder builder = (new AlertDialog.Builder(context)).setView(getDialogView());
        Intrinsics.checkNotNullExpressionValue(builder, "Builder(context).setView(mDialogView)");
        this.builder = builder;

        textViewName = new f_2(
            new NameTextViewProvider(this)
        );

        textViewOldPrice = new f_2(
            new OldPriceLookup(this)
        );

        textViewNewPrice = new f_2(
            new NewPriceLookup(this)
        );
        textViewInThisBundle = new f_2(
            new BundleTextViewProvider(this)
        );

        recyclerViewIssues = new f_2(
            new IssuesRecyclerViewProvider(this)
        );


        mButton = new f_2(
            new CloseImageButtonProvider(this)
        );


        buttonBuy = new f_2(
            new BuyButtonProvider(this)
        );

        mCover = new f_2(
            new IssuesImageViewProvider(this)
        );
    }
}
