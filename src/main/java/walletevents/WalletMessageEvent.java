/*
 * Carries two final fields, set once in the constructor; receivers branch on type before reading
 * text.
 */
package walletevents;

/**
 * A wallet message: type says what text is (1: a scanned crypto account address).
 */
public final class WalletMessageEvent {
    public final int type;
    public final String text;

    public WalletMessageEvent(int type, String text) {
        this.type = type;
        this.text = text;
    }
}
