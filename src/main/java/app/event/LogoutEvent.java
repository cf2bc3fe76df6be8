package app.event;

import events.AuthenticateEvent;

/**
 * Posted by the account screen once the user has logged out and the stored profile is gone.
 */
public final class LogoutEvent extends AuthenticateEvent {
}
