package app.publication;

import android.app.Dialog;

import com.belrinor.v2.publication.ui.PublicationActivity;

import ek.k_2;

import app.core.i_2;

import dk.a_2;

public final class DismissDialogAction extends k_2 implements a_2 {
    public final PublicationActivity activity;

    @Override
    public final Object a() {
        PublicationActivity publicationActivity = this.activity;
        // Looks up the dialog under the current entryId. If none is stored, nothing is dismissed.
        Dialog dialog = publicationActivity.dialogs.get(publicationActivity.entryId);
        if (dialog != null) {
            dialog.dismiss();
        }
        return i_2.a;
    }

    public DismissDialogAction(PublicationActivity publicationActivity) {
        super(0);
        this.activity = publicationActivity;
    }
}
