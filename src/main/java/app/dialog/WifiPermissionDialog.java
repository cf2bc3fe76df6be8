/*
 * Builds a Wi-Fi permission dialog from the wifi_permission_dialog layout. dialogView wraps a
 * WifiPermissionInflater, and the builder is bound to the resulting root. Three field-initialized
 * wrappers find the Wi-Fi name text, the close button and the allow button in that root.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import tj.f_2;

public final class WifiPermissionDialog extends BaseDialog {

    public final f_2 dialogView;

    @Override
    public final AlertDialog.Builder getBuilder() {
        return builder;
    }

    public final View getDialogView() {
        Object value = dialogView.a();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mDialogView>(...)");
        return (View)value;
    }

    public final AlertDialog.Builder builder;

    /**
     * Field initializers run before the constructor body, so these suppliers exist while
     * dialogView is still null. They call getDialogView() only when invoked, which must come after
     * construction.
     */
    public final f_2 mTextViewWifiName = new f_2(new Function0() {
        @Override
        public final TextView invoke() {
            return (TextView)getDialogView().findViewById(R.id.mTextViewWifiName);
        }
    });

    public final f_2 mButtonCancel = new f_2(new Function0() {
        @Override
        public final ImageButton invoke() {
            return (ImageButton)getDialogView().findViewById(R.id.mImageButtonClose);
        }
    });

    public final f_2 mButtonConfirm = new f_2(new Function0() {
        @Override
        public final Button invoke() {
            return (Button)getDialogView().findViewById(R.id.mButtonAllow);
        }
    });

    public WifiPermissionDialog(Context context) {
        dialogView = new f_2(new WifiPermissionInflater(context));
        // dialogView is assigned on the line above, so getDialogView() can now return the root for
        // setView.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(getDialogView());
        Intrinsics.checkNotNullExpressionValue(builder, "Builder(context).setView(mDialogView)");
        this.builder = builder;
    }
}
