/*
 * Stores a finder-pattern candidate with its coordinates copied into plain fields, next to what
 * ResultPoint already keeps.
 */
package detector;

import com.google.zxing.ResultPoint;

/**
 * A finder-pattern centre found by FinderPatternFinder: a = x, b = y, c = estimated module size,
 * d = how many scans confirmed it. It is a ResultPoint, so the finder's callback receives it.
 */
public final class c_2 extends ResultPoint {
   public final float a;
   public final float b;
   public final float c;
   public final int d;

   /**
    * super(x, y) makes the same point visible through ResultPoint's accessors, and a and b repeat
    * it for direct field access.
    */
   public c_2(float x, float y, float estimatedModuleSize, int count) {
      super(x, y);
      this.a = x;
      this.b = y;
      this.c = estimatedModuleSize;
      this.d = count;
   }
}
