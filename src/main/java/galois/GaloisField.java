/*
 * Builds log and antilog tables once, so multiplication becomes one addition of logs and one table
 * lookup.
 */
package galois;

/**
 * The field GF(size) made from a primitive polynomial: expTable[i] holds a^i and logTable maps a
 * non-zero element back to i. GfPoly takes zero, multiply and logTable from it.
 */
public final class GaloisField {
   public final int[] expTable;
   public final int[] logTable;
   public final GfPoly zero;
   public final int size;

   public GaloisField(int primitive, int size) {
      this.size = size;
      this.expTable = new int[size];
      this.logTable = new int[size];
      int x = 1;

      // x starts at 1, so expTable[0] = 1 and each later entry is the previous one doubled, then
      // reduced.
      for(int i = 0; i < size; ++i) {
         this.expTable[i] = x;
         x <<= 1;
         // Reduce by the primitive polynomial once a^i leaves the field.
         if (x >= size) {
            // The mask size - 1 only works when size is a power of two, for example 256 with mask
            // 255.
            x = (x ^ primitive) & (size - 1);
         }
      }

      // The loop stops at size - 2 because a^(size-1) wraps back to 1. logTable[0] stays 0 and
      // must never be used, since zero has no log.
      for(int i = 0; i < size - 1; ++i) {
         this.logTable[this.expTable[i]] = i;
      }

      this.zero = new GfPoly(this, new int[]{0});
   }

   public int multiply(int a, int b) {
      if (a == 0 || b == 0) {
         return 0;
      }

      // Logs are added modulo size - 1. With size 256, logs 10 and 250 give 260 % 255 = 5, so the
      // result is expTable[5].
      return this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)];
   }
}
