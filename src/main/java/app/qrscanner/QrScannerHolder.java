package app.qrscanner;

import com.belrinor.wallet.qrScranner.QRScannerActivity;

public final class QrScannerHolder {

    /**
     * Keeps a strong reference to the activity while this holder is reachable.
     */
    public final QRScannerActivity activity;
    public QrScannerHolder(QRScannerActivity activity) {
        this.activity = activity;
    }

}
