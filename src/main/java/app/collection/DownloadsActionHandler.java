/*
 * Handles taps from an IssueListAdapter on a DownloadsFragment's list. An issue with no
 * PurchasePreferences entry opens in IssueActivity. Otherwise it opens in PublicationActivity,
 * unless the stored subscription is missing or expired and the issue was not purchased; in that
 * case a warning dialog is shown. The delete action shows a confirm dialog: yes runs
 * RemoveItemAction and no runs DismissDialogAction, both on the same fragment.
 */
package app.collection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrinor.R;
import com.belrinor.my_collection.fragment.DownloadsFragment;
import com.belrinor.v2.issue.ui.IssueActivity;
import com.belrinor.v2.publication.ui.PublicationActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.feed.adapter2.IssueListAdapter;
import app.dialog.ClickDispatcher;
import app.dialog.ConfirmDialog;
import app.dialog.WarningDialog;
import kotlin.jvm.internal.Intrinsics;
import app.prefs.PurchasePreferences;
import app.prefs.UserPreferences;

public final class DownloadsActionHandler implements IssueListAdapter.IssueListListener {

    /**
     * Fragment given at construction; both callbacks read its resources, start activities from it
     * or store the dialog on it.
     */
    public final DownloadsFragment fragment;


    public DownloadsActionHandler(DownloadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onIssueOpened(int i) {
        // Any exception, including a ParseException from a malformed expiry_date, is rethrown
        // unchanged by sneakyThrow.
        try {
            int defaultValue = DownloadsFragment.DEFAULT_INT;
            final DownloadsFragment downloadsFragment = fragment;

            if(PurchasePreferences.Companion.getInstance().hasEntry(i)) {
                final String date = UserPreferences.Companion.getInstance().preferences.getString("expiry_date", "");
                // A missing or empty expiry_date counts as no valid subscription.
                boolean valid = !Intrinsics.areEqual(date, "");

                if(valid) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    Date currentTime = Calendar.getInstance().getTime();
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    // Formatting the current time and parsing it back drops the milliseconds, so
                    // the comparison works to the second. Both sides are read in the device's
                    // default time zone.
                    currentTime = simpleDateFormat.parse(simpleDateFormat2.format(currentTime));

                    // The stored value must begin with the yyyy-MM-dd HH:mm:ss pattern, or parse
                    // throws ParseException.
                    Date expiryDate = simpleDateFormat.parse(UserPreferences.Companion.getInstance().preferences.getString("expiry_date", ""));
                    // Only an expiry strictly before now clears valid, so an expiry equal to the
                    // current second still counts as valid.
                    if (expiryDate.before(currentTime)) {
                        valid = false;
                    }
                }

                // Either a valid subscription or a purchase of this issue is enough to open it.
                if(!valid && !PurchasePreferences.Companion.getInstance().isPurchased(i)) {
                    Activity activity = downloadsFragment.getActivity();
                    boolean notFinishing = false;
                    // The warning is shown only while the activity exists and is not finishing;
                    // otherwise the tap is ignored.
                    if (activity != null && !activity.isFinishing()) {
                        notFinishing = true;
                    }

                    if (notFinishing) {
                        WarningDialog warningDialog = new WarningDialog(downloadsFragment.V());
                        warningDialog.cancelable = true;
                        String string = downloadsFragment.getString(R.string.subscription_expire_date);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.subscription_expire_date)");
                        warningDialog.setDescription(string);

                        String string2 = downloadsFragment.getString(R.string.cancel);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.cancel)");
                        warningDialog.setButtonText(string2);

                        // Both callbacks are no-op actions that only return Unit.
                        warningDialog.setButtonClickListener(EmptyAction.INSTANCE);
                        warningDialog.setOnDismissListener(CancelAction.INSTANCE);

                        Dialog alert = warningDialog.create();
                        alert.show();
                    }
                } else {
                    Intent intent = new Intent(downloadsFragment.getContext(), PublicationActivity.class);
                    // The id goes in as an int extra under the issue_id_key string, while
                    // IssueActivity below receives it under id_key.
                    intent.putExtra(downloadsFragment.getString(R.string.issue_id_key), i);
                    downloadsFragment.startActivity(intent);
                }
            } else {
                Intent intent2 = new Intent(downloadsFragment.getContext(), IssueActivity.class);
                intent2.putExtra(downloadsFragment.getString(R.string.id_key), i);
                downloadsFragment.startActivity(intent2);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onIssueAction(int i, String title) {
        Intrinsics.checkNotNullParameter(title, "title");

        int defaultValue = DownloadsFragment.DEFAULT_INT;
        final DownloadsFragment downloadsFragment = fragment;
        final ConfirmDialog confirmDialog = new ConfirmDialog(downloadsFragment.V());
        Object mTextViewTitle = confirmDialog.titleView.getValue();
        Intrinsics.checkNotNullExpressionValue(mTextViewTitle, "<get-mTextViewTitle>(...)");

        ((TextView) mTextViewTitle).setVisibility(View.VISIBLE);
        ((TextView) mTextViewTitle).setText(title);

        String description = downloadsFragment.getString(R.string.are_you_sure_about_delete, title);
        Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.are_y\u2026sure_about_delete, title)");

        Object mTextViewDescription = confirmDialog.descriptionView.getValue();
        Intrinsics.checkNotNullExpressionValue(mTextViewDescription, "<get-mTextViewDescription>(...)");
        ((TextView) mTextViewDescription).setText(description);

        String confirmText = downloadsFragment.getString(R.string.yes);
        Intrinsics.checkNotNullExpressionValue(confirmText, "getString(R.string.yes)");
        Object mButtonConfirm = confirmDialog.confirmView.getValue();
        Intrinsics.checkNotNullExpressionValue(mButtonConfirm, "<get-mButtonConfirm>(...)");

        ((TextView) mButtonConfirm).setText(confirmText);

        String cancelText = downloadsFragment.getString(R.string.no);
        Intrinsics.checkNotNullExpressionValue(cancelText, "getString(R.string.no)");
        Object mButtonCancel = confirmDialog.cancelView.getValue();
        Intrinsics.checkNotNullExpressionValue(mButtonCancel, "<get-mButtonCancel>(...)");

        ((TextView) mButtonCancel).setText(cancelText);
        confirmDialog.cancelable = true;

        // The int i is passed on as the id that RemoveItemAction compares with each item's id
        // field.
        RemoveItemAction confirmListener = new RemoveItemAction(downloadsFragment, i);
        Object mButtonConfirm2 = confirmDialog.confirmView.getValue();
        Intrinsics.checkNotNullExpressionValue(mButtonConfirm2, "<get-mButtonConfirm>(...)");

        ((TextView) mButtonConfirm2).setOnClickListener(new ClickDispatcher(1, confirmListener, confirmDialog));

        DismissDialogAction cancelListener = new DismissDialogAction(downloadsFragment);
        Object mButtonCancel2 = confirmDialog.cancelView.getValue();
        Intrinsics.checkNotNullExpressionValue(mButtonCancel2, "<get-mButtonCancel>(...)");

        ((TextView) mButtonCancel2).setOnClickListener(new ClickDispatcher(1, cancelListener, confirmDialog));
        Dialog dialog = confirmDialog.create();
        // Stored on the fragment before show, so DismissDialogAction can dismiss this dialog from
        // the no button.
        downloadsFragment.dialog = dialog;
        dialog.show();
    }

    // Rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
