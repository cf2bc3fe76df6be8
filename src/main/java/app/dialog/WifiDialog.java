/*
 * Holds the Wi-Fi dialog's builder and lazy handles to its username and password text views, two
 * copy buttons and an action button. The root view is inflated lazily from dialog_wifi and forced
 * at the end of the constructor when it is handed to the AlertDialog.Builder. Each child lookup
 * runs only on its first getValue and searches that same root.
 */
package app.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.belrinor.wifi.ui.WifiActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class WifiDialog extends BaseDialog {

    public final Lazy dialogView;

    public final AlertDialog.Builder builder;
    public final Lazy usernameView;
    public final Lazy passwordView;
    public final Lazy copyUsernameButton;
    public final Lazy copyPasswordButton;
    public final Lazy wifiButton;


    public final View getDialogView() {
        return (View) this.dialogView.getValue();
    }

    @Override
    public final AlertDialog.Builder getBuilder() {
        return this.builder;
    }

    public WifiDialog(WifiActivity context) {
        // This must be assigned before getDialogView is called below; the child delegates need it
        // only when they resolve.
        this.dialogView = LazyKt.lazy(new WifiDialogViewProvider(context));

        this.usernameView = LazyKt.lazy(new WifiUsernameViewProvider(this));
        this.passwordView = LazyKt.lazy(new WifiPasswordViewProvider(this));
        this.copyUsernameButton = LazyKt.lazy(new CopyUsernameButtonProvider(this));
        this.copyPasswordButton = LazyKt.lazy(new CopyPasswordButtonProvider(this));
        this.wifiButton = LazyKt.lazy(new WifiButtonProvider(this));

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context).setView(getDialogView());
        this.builder = alertBuilder;
    }
}
