package app.link;

/**
 * Asks the payment screen to start the Google Pay purchase.
 */
public final class DetailsRequestedEvent {
}
