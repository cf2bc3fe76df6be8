/*
 * Lazy initializer that inflates the campaign_dialog layout, using the captured activity as
 * context and no parent, so the returned view is unattached until a dialog takes it.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.belrinor.R;
import com.belrinor.campaign.ui.CampaignListActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CampaignDialogViewProvider extends Lambda implements Function0 {
    public final Context context;

    public CampaignDialogViewProvider(CampaignListActivity activity) {
        super(0);
        this.context = activity;
    }

    @Override
    public final Object invoke() {
        return View.inflate(context, R.layout.campaign_dialog, null);
    }
}
