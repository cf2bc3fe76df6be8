/*
 * Holds its own copy of a list together with a count. Equality, hashing and printing use only the
 * items and the enabled flag, which is always false, so count never affects them.
 */
package model;

import java.util.ArrayList;

public final class ItemList<T> {
	public final ArrayList<T> items;
    public final boolean enabled;
    public final int count;

    public ItemList(int count, ArrayList<T> coll) {
  	  // Copies coll, so later changes to the caller's list do not show here; a null coll throws.
  	  this.items = new ArrayList<T>(coll);
  	  this.count = count;
  	  this.enabled = false;
    }

    @Override
    public int hashCode() {
  	  int hashInit = items.hashCode();
  	  int hashSecond = Boolean.valueOf(enabled).hashCode();
  	  // With no items, the hash is 1 ^ 1237 (the Boolean hash of false), which gives 1236.
  	  return (hashInit ^ hashSecond);
    }

    @Override
    public boolean equals(Object other) {
      if (!(other instanceof ItemList)) {
        return false;
      }

      ItemList<T> second = (ItemList<T>)other;
  	  return this.items.equals(second.items) && this.enabled == second.enabled; 
    }

    @Override
    public String toString()
    {
      return "{ " + items +  " }";
    } 
}
