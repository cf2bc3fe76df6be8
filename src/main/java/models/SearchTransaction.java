/*
 * An immutable value for one transaction row; the strings are kept exactly as received and are not
 * parsed.
 */
package models;

/**
 * One row of the wallet's transaction history: its title, date and amount as the server sends
 * them, and its type flag (the "type" boolean of the transactions list).
 */
public final class SearchTransaction {
    public final String title;
    public final String date;
    public final String amount;
    public final boolean type;

    /**
     * The date and amount are not parsed here, so any formatting is left to the caller.
     */
    public SearchTransaction(String title, String date, String amount, boolean type) {
        this.title = title;
        this.date = date;
        this.amount = amount;
        this.type = type;
    }
}
