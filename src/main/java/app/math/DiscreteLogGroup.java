/*
 * Builds lookup tables for arithmetic modulo 929: powers[i] is 3 to the i modulo 929, and logs
 * maps each value reached back to an exponent that gives it. multiply adds exponents and inverse
 * subtracts them, and both Polynomial fields are built only after the tables are filled.
 */
package app.math;

import algebra.Polynomial;

public final class DiscreteLogGroup {

    public static final DiscreteLogGroup INSTANCE = new DiscreteLogGroup();

    public final int[] powers;
    public final int[] logs;
    public final Polynomial identity;
    public final Polynomial generator;

    public DiscreteLogGroup() {
        powers = new int[929];
        logs = new int[929];

        // Powers of 3 modulo 929
        int r = 1;
        for (int i = 0; i < 929; i++) {
            this.powers[i] = r;
            r *= 3;
            r %= 929;
        }
        // Discrete logarithm of each non-zero element
        for (int i = 0; i < 928; i++) {
            this.logs[this.powers[i]] = i;
        }
        this.identity = new Polynomial(this, new int[]{0});
        this.generator = new Polynomial(this, new int[]{1});
    }

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // The index 928 minus logs[a] stays within 1 to 928, so entry 928 is read when logs[a] is
        // 0.
        return powers[929 - logs[a] - 1];
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return powers[(logs[a] + logs[b]) % (929 - 1)];
    }
}
