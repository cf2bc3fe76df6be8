/*
 * One listener class serves several text fields; the owner is cast by kind, so an owner of the
 * wrong type fails with a ClassCastException when the action fires.
 */
package listener;

import android.view.KeyEvent;
import android.widget.TextView;

import com.belrinor.search.ui.SearchActivity;

import app.search.SearchQuery;
import search.SearchFragment;

/**
 * The keyboard action of a text field; kind picks the owner's action. Kind 2: SearchFragment's
 * search field, whose text is searched as a SearchQuery is. Kind 3: SearchActivity's search
 * field, whose action does what its search button does.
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
        // An empty search field sends nothing and keeps its hint.
        if (kind == 2 && view.length() == 0) {
            // Returning true consumes the action, so the keyboard's default handling does not run
            // for an empty field.
            return true;
        }
        if (kind == 2) {
            ((SearchFragment) owner).onSearch(new SearchQuery(view.getText().toString()));
            return true;
        }
        if (kind != 3) {
            // No other owner's action is joined here; the field keeps its default handling.
            return false;
        }
        SearchActivity activity = (SearchActivity) owner;
        // Passing the button itself lets onClick take the same branch as a real tap on it.
        activity.onClick(activity.binding.mImageButton);
        return true;
    }
}
