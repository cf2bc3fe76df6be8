/*
 * Value holder for two ZXing RSS DataCharacter objects and one FinderPattern, with equality,
 * hashing and printing that tolerate null elements.
 */
package model;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

public final class Triplet {
    public final DataCharacter first;
    public final DataCharacter second;
    public final FinderPattern third;

    public Triplet(DataCharacter first, DataCharacter second, FinderPattern third) {
	   this.first = first;
	   this.second = second;
	   this.third = third;
    }

    @Override
    public int hashCode() {
	   // Null elements hash as 0. XOR makes the hash symmetric in first and second, so swapped
	   // pairs collide, but equals still tells them apart.
	   int hashFirst = first != null ? first.hashCode() : 0;
	   int hashSecond = second != null ? second.hashCode() : 0;
       int hashThird = third != null ? third.hashCode() : 0;
	   return (hashFirst ^ hashSecond ^ hashThird);
    }

    @Override
    public boolean equals(Object other) {
    	if (!(other instanceof Triplet)) {
    		return false;
    	}

    	Triplet second = (Triplet)other;
	    // Compared slot by slot in order; two nulls in the same slot count as equal.
	    return (this.first == null ? second.first == null : this.first.equals(second.first)) && (this.second == null ? second.second == null : this.second.equals(second.second)) && (this.third == null ? second.third == null : this.third.equals(second.third));
    }

    @Override
    public String toString()
    { 
       // The third element is printed through its value and set off by " : " instead of " , ".
       return "[ " + first + " , " + second + " : " + (third == null ? "null" : third.getValue()) + " ]";
    }
}
