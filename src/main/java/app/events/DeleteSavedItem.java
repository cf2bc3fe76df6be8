/*
 * Removes the saved entry keyed by this id's decimal string from PurchasePreferences, then posts
 * this object on the default EventBus.
 */
package app.events;

import android.content.SharedPreferences;

import app.prefs.PurchasePreferences;

import org.greenrobot.eventbus.EventBus;

public final class DeleteSavedItem {

    public final int id;

    public DeleteSavedItem(int id) {
        this.id = id;
    }

    public final void delete() {
        PurchasePreferences pref = (PurchasePreferences) PurchasePreferences.factory.a();
        SharedPreferences pf = pref.prefs;
        SharedPreferences.Editor editor = pf.edit();
        // The key is the id as text, e.g. id 42 removes key "42".
        editor.remove(String.valueOf(this.id));
        // commit() finishes the write before this object is handed to EventBus.
        editor.commit();
        EventBus.getDefault().post(this);
    }

}
