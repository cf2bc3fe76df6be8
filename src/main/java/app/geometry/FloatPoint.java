/*
 * Immutable pair of float coordinates with value equality and a text form joined by "x", e.g.
 * (3.0, 4.5) prints as 3.0x4.5.
 */
package app.geometry;

///////////////////////////////////////////////////////////////////////////
// FloatPoint
///////////////////////////////////////////////////////////////////////////
public final class FloatPoint {

    public final float x;
    public final float y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (this == obj)
            return true;
        if (obj instanceof FloatPoint) {
            FloatPoint otherPoint = (FloatPoint) obj;
            // Compares with ==, so a NaN coordinate matches no other instance.
            return this.x == otherPoint.x && this.y == otherPoint.y;
        } else
            return false;
    }

    @Override
    public final int hashCode() {
        // XORs the bit patterns of both coordinates, so any point whose x equals its y hashes to
        // 0.
        return Float.floatToIntBits(x) ^ Float.floatToIntBits(y);
    }

    @Override
    public final String toString() {
        return new StringBuilder().append(x).append("x").append(y).toString();
    }

}
