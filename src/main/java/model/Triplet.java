package model;

public final class Triplet {
    public final kc.b_2 first;
    public final kc.b_2 second;
    public final kc.c_2 third;

    public Triplet(kc.b_2 first, kc.b_2 second, kc.c_2 third) {
	   this.first = first;
	   this.second = second;
	   this.third = third;
    }

    @Override
    public int hashCode() {
	   // Null fields hash as 0. XOR makes swapped first and second give the same hash, which stays
	   // consistent with equals.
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
	    // Fields are compared in order, and a null field equals only a null field.
	    return (this.first == null ? second.first == null : this.first.equals(second.first)) && (this.second == null ? second.second == null : this.second.equals(second.second)) && (this.third == null ? second.third == null : this.third.equals(second.third));
    }

    @Override
    public String toString()
    { 
       // The third element is printed through its field a and set off by " : " instead of " , ".
       return "[ " + first + " , " + second + " : " + (third == null ? "null" : third.a) + " ]";
    }
}
