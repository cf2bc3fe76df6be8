package events;

/**
 * Tells the menu that the user signed in or out; posted as its LoginEvent and LogoutEvent.
 */
public class AuthenticateEvent {
}
