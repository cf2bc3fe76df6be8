package app.error;

/**
 * Posted by ApiError in place of a 401 error: the session is no longer valid.
 */
public final class UnauthorizedEvent {
}
