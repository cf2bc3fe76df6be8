/*
 * Pairs a DiscreteLogGroup with a coefficient array; the constructor keeps the array it is given,
 * so later writes to it show through.
 */
package algebra;

import app.math.DiscreteLogGroup;

/**
 * A polynomial over the DiscreteLogGroup field, coefficients highest degree first; the field
 * builds its identity {0} and generator {1} from it.
 */
public final class Polynomial {
    public final DiscreteLogGroup field;
    public final int[] coefficients;

    public Polynomial(DiscreteLogGroup field, int[] coefficients) {
        this.field = field;
        this.coefficients = coefficients;
    }
}
