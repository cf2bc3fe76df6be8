/*
 * Holds the wallet balance. formatted() converts the WPL amount into money with the stored rate.
 */
package models;

import java.util.Locale;

/**
 * The wallet's balance: the amount in WPL (kept as text so it can be rounded exactly), the rate
 * that turns one WPL into money, the money's text and the cover image.
 */
public final class WalletBalance {
    public final double currency;
    /**
     * amount is the one mutable field, so a balance update can replace the text without rebuilding
     * the object.
     */
    public String amount;
    public final String text;
    public final String image;

    public WalletBalance(double currency, String amount, String text, String image) {
        this.currency = currency;
        this.amount = amount;
        this.text = text;
        this.image = image;
    }

    /** The balance in money, grouped with two decimals: 1234.5 WPL at 2.0 gives "2,469.00". */
    public String formatted() {
        // Locale.US fixes a comma as the group separator and a dot as the decimal mark. A
        // non-numeric amount makes parseDouble throw NumberFormatException.
        return String.format(Locale.US, "%,.2f", Double.parseDouble(amount) * currency);
    }
}
