/*
 * Wraps one int id; equality is by instance, not by id.
 */
package app.events;

public final class ItemId {

    public final int id;

    public ItemId(int id) {
        this.id = id;
    }

}
