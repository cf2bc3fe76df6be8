/*
 * Holds one value of any type and prints it with String.valueOf, so a null value prints as "null".
 */
package tj;

import java.io.Serializable;

public final class a_2<T> implements Serializable {
    public final T a;

    public a_2(T t) {
        this.a = t;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.a);
    }
}
