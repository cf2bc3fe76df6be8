package app.qrscanner;

import com.budiyev.android.codescanner.DecodeCallback;
import com.budiyev.android.codescanner.ErrorCallback;
import com.belrinor.wallet.qrScranner.QRScannerActivity;
import com.google.zxing.Result;

import org.greenrobot.eventbus.EventBus;

import app.tasks.DispatchRunnable;
import walletevents.WalletMessageEvent;

public final class QrScannerHolder implements DecodeCallback, ErrorCallback {

    /**
     * Keeps a strong reference to the activity while this holder is reachable.
     */
    public final QRScannerActivity activity;
    public QrScannerHolder(QRScannerActivity activity) {
        this.activity = activity;
    }

    /** A scanned code is the crypto account address for the transfer sheet (type 1). */
    @Override
    public void onDecoded(Result result) {
        EventBus.getDefault().post(new WalletMessageEvent(1, result.getText()));
        activity.finish();
    }

    /** A camera error is shown as a toast on the UI thread. */
    @Override
    public void onError(Exception error) {
        activity.runOnUiThread(new DispatchRunnable(6, activity, error));
    }
}
