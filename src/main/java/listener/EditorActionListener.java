package listener;

import android.view.KeyEvent;
import android.widget.TextView;

import com.belrinor.search.ui.SearchActivity;

/**
 * The keyboard action of a text field; kind picks the owner's action. Kind 3: SearchActivity's
 * search field, whose action does what its search button does.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Object owner;
    public final int kind;

    public EditorActionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (kind != 3) {
            // No other owner's action is joined here; the field keeps its default handling.
            return false;
        }
        SearchActivity activity = (SearchActivity) owner;
        activity.onClick(activity.binding.mImageButton);
        return true;
    }
}
