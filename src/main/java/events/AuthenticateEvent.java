package events;

/**
 * Tells the menu that the user signed in or out.
 */
public final class AuthenticateEvent {
}
