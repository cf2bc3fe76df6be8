/*
 * Handles the results of screens launched from the campaign list. It compares the result code with
 * two integer resources and, on a match, ends the list with that same code. The target is stored
 * as Object and cast on each result.
 */
package app.listener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.belrinor.R;
import com.belrinor.campaign.ui.CampaignListActivity;

/**
 * The campaign list's result callback for the screens it launches (kind 26): the payment list and
 * the promo screen. A payment success or a promo screen that asks to finish closes the campaign
 * list too, passing the same result code back to its caller; any other result leaves it open.
 */
public final class MenuItemClickListener implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public MenuItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Any target other than a CampaignListActivity throws ClassCastException at this cast.
        CampaignListActivity activity = (CampaignListActivity) this.target;
        int resultCode = result.getResultCode();
        if (resultCode == activity.getResources().getInteger(R.integer.PAYMENT_SUCCESS)
                || resultCode == activity.getResources().getInteger(R.integer.ACTIVITY_FINISH)) {
            // Only the code is passed back; the result's data Intent is not forwarded.
            activity.setResult(resultCode);
            activity.finish();
        }
    }
}
