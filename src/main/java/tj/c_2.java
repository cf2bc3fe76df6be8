/*
 * Represents the fixed version 1.8.20 as a comparable value. The constructor stores the three
 * components and packs them into one int d. Comparison, equality and hashing all use only that
 * packed int, while toString prints the components. The shared instance e is built when the class
 * loads.
 */
package tj;

import kotlin.jvm.internal.Intrinsics;

public final class c_2 implements Comparable {
    public static final c_2 e = new c_2();
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public c_2() {
        this.a = 1;
        this.b = 8;
        this.c = 20;
        // Each component is checked against the b bound of a kotlin IntRange(0, 255); any failure throws
        // with the same message.
        if (1 <= new kotlin.ranges.IntRange(0, 255).getLast()) {
            if (8 <= new kotlin.ranges.IntRange(0, 255).getLast()) {
                if (20 <= new kotlin.ranges.IntRange(0, 255).getLast()) {
                    // Each component gets 8 bits, which is why each must be at most 255: 1<<16 is
                    // 65536, 8<<8 is 2048, and adding 20 gives d = 67604.
                    this.d = (this.a << 16) + (this.b << 8) + this.c;
                    return;
                }
                String str = "Version components are out of range: 1.8.20".toString();
                throw new IllegalArgumentException(str);
            }
            String str2 = "Version components are out of range: 1.8.20".toString();
            throw new IllegalArgumentException(str2);
        }
        String str3 = "Version components are out of range: 1.8.20".toString();
        throw new IllegalArgumentException(str3);
    }

    @Override
    public final int compareTo(Object obj) {
        c_2 other = (c_2) obj;
        Intrinsics.checkNotNullParameter(other, "other");
        // Packed values lie between 0 and 16777215, so this subtraction cannot overflow and its
        // sign gives the order.
        return this.d - other.d;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        c_2 other = obj instanceof c_2 ? (c_2) obj : null;
        if (other == null) {
            return false;
        }
        if (this.d == other.d) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.d;
    }

    @Override
    public final String toString() {
        // Prints the components, not the packed int, giving "1.8.20".
        return this.a + "." + this.b + "." + this.c;
    }
}
