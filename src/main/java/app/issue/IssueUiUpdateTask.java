/*
 * Applies one of four fixed updates to the issue screen's action area, picked by an integer code
 * given at construction and run through the Runnable interface. Codes 0, 1 and 2 each have their
 * own case, and every other value takes the default case. The cases change the text and visibility
 * of the button and the frame layout held in the activity's actionButtons binding, skipping any
 * view that is absent. Codes 1 and the default also use the main binding to show a snackbar, and
 * that binding must be set by then. The default case opens the publication instead of showing a
 * snackbar when the activity is resumed.
 */
package app.issue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belrinor.R;
import com.belrinor.v2.issue.ui.IssueActivity;

import databinding.ActivityIssueBinding;
import app.ui.binding.ButtonFrameImageButtonsBinding;

import kotlin.jvm.internal.Intrinsics;

import snackbar.SnackbarHelper;
import snackbar.SnackbarHelper;

public final class IssueUiUpdateTask implements Runnable {
    /**
     * Picks the case in run(): 0, 1, 2, or anything else for the default.
     */
    public final int action;
    public final IssueActivity activity;

    /**
     * No range check is made, so any int is accepted and values outside 0 to 2 run the default
     * case.
     */
    public IssueUiUpdateTask(IssueActivity issueActivity, int i) {
        this.action = i;
        this.activity = issueActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            // Code 0 only relabels the button with the read text; visibility is not touched.
            case 0:
                int i = IssueActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                IssueActivity issueActivity = this.activity;
                ButtonFrameImageButtonsBinding buttonFrameImageButtonsBinding = issueActivity.actionButtons;
                // actionButtons may be null, in which case each step that needs it is skipped
                // without error.
                Button button = buttonFrameImageButtonsBinding != null ? buttonFrameImageButtonsBinding.button : null;
                if (button != null) {
                    button.setText(issueActivity.getString(R.string.read));
                    return;
                }
                return;
            // Code 1 restores the download state: button labelled download and shown, frame
            // hidden, then a try-again snackbar.
            case 1:
                int i2 = IssueActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                IssueActivity issueActivity2 = this.activity;
                ButtonFrameImageButtonsBinding buttonFrameImageButtonsBinding2 = issueActivity2.actionButtons;
                TextView textView2 = buttonFrameImageButtonsBinding2 != null ? buttonFrameImageButtonsBinding2.button : null;
                if (textView2 != null) {
                    textView2.setText(issueActivity2.getString(R.string.download));
                }
                IssueActivity issueActivity3 = this.activity;
                ButtonFrameImageButtonsBinding buttonFrameImageButtonsBinding3 = issueActivity3.actionButtons;
                View view = buttonFrameImageButtonsBinding3 != null ? buttonFrameImageButtonsBinding3.frameLayout : null;
                if (view != null) {
                    // 8 is View.GONE, so the frame also gives up its layout space; the 0 used
                    // below is View.VISIBLE.
                    view.setVisibility(8);
                }
                IssueActivity issueActivity4 = this.activity;
                ButtonFrameImageButtonsBinding buttonFrameImageButtonsBinding4 = issueActivity4.actionButtons;
                View view2 = buttonFrameImageButtonsBinding4 != null ? buttonFrameImageButtonsBinding4.button : null;
                if (view2 != null) {
                    view2.setVisibility(0);
                }
                // The view changes above are already applied when this check runs, so they remain
                // even if a null binding makes the branch throw.
                ActivityIssueBinding activityIssueBinding = this.activity.binding;
                if (activityIssueBinding != null) {
                    CoordinatorLayout coordinatorLayout = activityIssueBinding.coordinatorLayout;
                    Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.mCoordinatorLayout");
                    String string = this.activity.getString(R.string.oops_please_try_again);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.oops_please_try_again)");
                    SnackbarHelper.show(coordinatorLayout, string, this.activity);
                    return;
                }
                // Always throws; the following throw null only closes the branch.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Code 2 swaps the button for the frame layout: button gone, frame shown.
            case 2:
                int i3 = IssueActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                IssueActivity issueActivity5 = this.activity;
                ButtonFrameImageButtonsBinding buttonFrameImageButtonsBinding5 = issueActivity5.actionButtons;
                TextView textView3 = buttonFrameImageButtonsBinding5 != null ? buttonFrameImageButtonsBinding5.button : null;
                if (textView3 != null) {
                    textView3.setVisibility(8);
                }
                IssueActivity issueActivity6 = this.activity;
                ButtonFrameImageButtonsBinding buttonFrameImageButtonsBinding6 = issueActivity6.actionButtons;
                View view3 = buttonFrameImageButtonsBinding6 != null ? buttonFrameImageButtonsBinding6.frameLayout : null;
                if (view3 != null) {
                    view3.setVisibility(0);
                    return;
                }
                return;
            // Any other code, e.g. 3 or -1, ends in the finished state: frame hidden, button
            // labelled read and shown.
            default:
                int i4 = IssueActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                IssueActivity issueActivity7 = this.activity;
                ButtonFrameImageButtonsBinding buttonFrameImageButtonsBinding7 = issueActivity7.actionButtons;
                View view4 = buttonFrameImageButtonsBinding7 != null ? buttonFrameImageButtonsBinding7.frameLayout : null;
                if (view4 != null) {
                    view4.setVisibility(8);
                }
                IssueActivity issueActivity8 = this.activity;
                ButtonFrameImageButtonsBinding buttonFrameImageButtonsBinding8 = issueActivity8.actionButtons;
                TextView textView4 = buttonFrameImageButtonsBinding8 != null ? buttonFrameImageButtonsBinding8.button : null;
                if (textView4 != null) {
                    textView4.setText(issueActivity8.getString(R.string.read));
                }
                IssueActivity issueActivity9 = this.activity;
                ButtonFrameImageButtonsBinding buttonFrameImageButtonsBinding9 = issueActivity9.actionButtons;
                View view5 = buttonFrameImageButtonsBinding9 != null ? buttonFrameImageButtonsBinding9.button : null;
                if (view5 != null) {
                    view5.setVisibility(0);
                }
                // When the activity is resumed the publication opens directly and no snackbar
                // appears; otherwise the user is told the download completed.
                if (this.activity.isResumed) {
                    this.activity.openPublication();
                    return;
                }
                ActivityIssueBinding activityIssueBinding2 = this.activity.binding;
                if (activityIssueBinding2 != null) {
                    CoordinatorLayout coordinatorLayout2 = activityIssueBinding2.coordinatorLayout;
                    Intrinsics.checkNotNullExpressionValue(coordinatorLayout2, "binding.mCoordinatorLayout");
                    String string2 = this.activity.getString(R.string.download_completed);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.download_completed)");
                    SnackbarHelper.show(coordinatorLayout2, string2, this.activity);
                    return;
                }
                // Throws whenever binding is null; reached only when the activity is not resumed.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
