/*
 * Declares an empty NullPointerException subtype with no members of its own.
 */
package tj;

public final class b_2 extends NullPointerException {
}
