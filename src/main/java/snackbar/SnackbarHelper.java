/*
 * Builds a Material Snackbar with no text of its own and puts the inflated alert layout, which
 * carries the message, into its bar. It then shows the snackbar and returns it, so the caller can
 * dismiss it early.
 */
package snackbar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrinor.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a message for two seconds in the app's alert bar (R.layout.belrinor_alert) at the bottom
 * of view, as BaseActivity.showSnackbar does, for callers that have only a view and a context.
 */
public final class SnackbarHelper {
    private SnackbarHelper() {
    }

    public static Snackbar show(View view, String message, Context context) {
        // The text stays empty because the alert view shows the message; 2000 is the duration in
        // milliseconds.
        Snackbar snack = Snackbar.make(view, "", 2000);
        View alertView = LayoutInflater.from(context).inflate(R.layout.belrinor_alert, null);
        ((TextView) alertView.findViewById(R.id.mTextViewAlertTitle)).setText(message);
        Snackbar.SnackbarLayout barLayout = (Snackbar.SnackbarLayout) snack.getView();
        // A transparent, unpadded bar leaves only the alert layout visible.
        barLayout.setBackgroundColor(Color.TRANSPARENT);
        barLayout.setPadding(0, 0, 0, 0);
        // Index 0 puts the alert before the bar's own children.
        barLayout.addView(alertView, 0);
        // The snackbar manager holds a snackbar that waits for the one on screen to leave only weakly; the view
        // keeps it until its turn, or a collection then drops the message unseen.
        view.setTag(R.id.snackbar_helper_snackbar, snack);
        snack.show();
        return snack;
    }

    public static Snackbar showSnackbar(View view, String message, Context context) {
        return show(view, message, context);
    }
}
