package app.events;

import events.AuthenticateEvent;

/**
 * Posted by SocialLoginActivity once a sign-in has finished and the profile is stored.
 */
public final class LoginEvent extends AuthenticateEvent {
}
