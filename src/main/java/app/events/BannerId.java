/*
 * Wraps one int id; equality is by instance, not by id.
 */
package app.events;

public final class BannerId {

    public final int id;

    public BannerId(int id) {
        this.id = id;
    }
}
