package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

/**
 * Wi-Fi permission dialog over the wifi_permission_dialog layout; the wifi name, close and allow
 * views are looked up from it by id.
 */
public final class WifiPermissionDialog extends BaseDialog {

    public final Lazy dialogView;

    @Override
    public final AlertDialog.Builder getBuilder() {
        return builder;
    }

    /**
     * dialogView must be assigned before the first call; until then the field is null and this
     * call throws.
     */
    public final View getDialogView() {
        Object value = dialogView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mDialogView>(...)");
        return (View)value;
    }

    public final AlertDialog.Builder builder;

    /**
     * Field initializers run before the constructor body, so dialogView is still null here;
     * getDialogView may only run inside a().
     */
    public final Lazy wifiNameView = LazyKt.lazy(new Function0() {
        @Override
        public final TextView invoke() {
            return (TextView)getDialogView().findViewById(R.id.mTextViewWifiName);
        }
    });

    public final Lazy closeButton = LazyKt.lazy(new Function0() {
        @Override
        public final ImageButton invoke() {
            return (ImageButton)getDialogView().findViewById(R.id.mImageButtonClose);
        }
    });

    public final Lazy allowButton = LazyKt.lazy(new Function0() {
        @Override
        public final Button invoke() {
            return (Button)getDialogView().findViewById(R.id.mButtonAllow);
        }
    });

    public WifiPermissionDialog(Context context) {
        // Must come before the builder line below, which calls getDialogView.
        dialogView = LazyKt.lazy(new WifiPermissionInflater(context));
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(getDialogView());
        Intrinsics.checkNotNullExpressionValue(builder, "Builder(context).setView(mDialogView)");
        this.builder = builder;
    }
}
