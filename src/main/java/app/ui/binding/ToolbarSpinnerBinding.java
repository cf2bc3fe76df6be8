/*
 * Holds the views of a toolbar with an icon, a spinner and a text label; the label argument is
 * kept as mTextViewLanguage and the spinner as mSpinner.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarSpinnerBinding {

    public final ImageView icon;
    public final Spinner mSpinner;

    public final TextView mTextViewLanguage;

    public final Toolbar mToolbar;

    public ToolbarSpinnerBinding(
            ImageView icon,
            Spinner spinner,
            TextView label,
            Toolbar toolbar
    ) {
        this.icon = icon;
        this.mSpinner = spinner;
        this.mTextViewLanguage = label;
        this.mToolbar = toolbar;
    }

}
