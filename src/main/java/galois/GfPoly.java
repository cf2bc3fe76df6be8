/*
 * Polynomials over a finite field, with coefficients stored from the highest degree down to the
 * constant term, so {3,0,5} means 3x^2 + 5. The constructor trims leading zeros, which lets isZero
 * check only the first entry and keeps the degree equal to length minus one. Addition uses XOR and
 * products use galoisField.multiply. Both binary operations reject operands from different fields.
 */
package galois;

public final class GfPoly {
   public final int[] coefficients;
   public final GaloisField galoisField;

   public GfPoly(GaloisField field, int[] coefficients) {
      if (coefficients.length == 0) {
         throw new IllegalArgumentException();
      } else {
         this.galoisField = field;
         int length = coefficients.length;
         // A single coefficient is kept as is, even zero, and untrimmed input stores the caller's
         // array itself. Otherwise {0,0,4,1} becomes {4,1}, and an all-zero array such as {0,0}
         // becomes {0}.
         if (length > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;

            // Strip leading zero coefficients.
            while (true) {
               if (firstNonZero >= length || coefficients[firstNonZero] != 0) {
                  if (firstNonZero == length) {
                     this.coefficients = new int[]{0};
                  } else {
                     length -= firstNonZero;
                     this.coefficients = new int[length];
                     System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, length);
                  }
                  break;
               }

               firstNonZero++;
            }
         } else {
            this.coefficients = coefficients;
         }
      }
   }

   public GfPoly addOrSubtract(GfPoly other) {
      boolean sameField;
      if (this.galoisField.equals(other.galoisField)) {
         sameField = true;
      } else {
         sameField = false;
      }

      if (sameField) {
         if (this.isZero()) {
            return other;
         }

         if (other.isZero()) {
            return this;
         }

         int[] thisCoefficients = this.coefficients;
         int[] smaller = other.coefficients;
         int[] larger = thisCoefficients;
         if (thisCoefficients.length <= smaller.length) {
            larger = smaller;
            smaller = thisCoefficients;
         }

         int[] sum = new int[larger.length];
         // The higher terms of the longer array are copied as is, and the rest are XORed aligned
         // at the constant end: {1,2,3} plus {4,5} gives {1,2^4,3^5} = {1,6,6}. Leading zeros left
         // by equal terms are trimmed by the constructor.
         int lengthDiff = larger.length - smaller.length;
         System.arraycopy(larger, 0, sum, 0, lengthDiff);

         // Addition and subtraction are both XOR in this field.
         for(int i = lengthDiff; i < larger.length; ++i) {
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
         }

         return new GfPoly(this.galoisField, sum);
      } else {
         throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
      }
   }

   public int evaluateAt(int a) {
      int result = 0;
      int temp = 0;
      if (a == 0) {
         // At 0 only the constant term survives.
         return this.getCoefficient(0);
      } else {
         int[] coefficients = this.coefficients;
         int size = coefficients.length;
         int i;
         if (a == 1) {
            // At 1 every power is 1, so the value is the XOR of all coefficients: {3,0,5} gives
            // 3^0^5 = 6.
            int length = coefficients.length;

            i = temp;
            temp = result;

            for(result = i; temp < length; ++temp) {
               result ^= coefficients[temp];
            }

            return result;
         } else {
            // Horner's rule from the highest coefficient: each step multiplies the running value
            // by a in the field and XORs in the next coefficient.
            result = coefficients[0];

            for(i = 1; i < size; ++i) {
               temp = this.galoisField.multiply(a, result);
               result = temp ^ coefficients[i];
            }

            return result;
         }
      }
   }

   public int getCoefficient(int degree) {
      int[] coefficients = this.coefficients;
      // Degree 0 is the last array entry; a degree at or above the length gives an out-of-range
      // index and throws.
      return coefficients[coefficients.length - 1 - degree];
   }

   public boolean isZero() {
      boolean zero;
      if (this.coefficients[0] == 0) {
         zero = true;
      } else {
         zero = false;
      }

      return zero;
   }

   public GfPoly multiply(int scalar) {
      // Scaling by 0 returns the field's zero polynomial and scaling by 1 returns this object.
      // Other scalars multiply each coefficient in the field.
      if (scalar == 0) {
         return this.galoisField.zero;
      } else if (scalar == 1) {
         return this;
      } else {
         int[] coefficients = this.coefficients;
         int size = coefficients.length;
         int[] product = new int[size];

         for(int i = 0; i < size; ++i) {
            product[i] = this.galoisField.multiply(coefficients[i], scalar);
         }

         return new GfPoly(this.galoisField, product);
      }
   }

   public GfPoly multiply(GfPoly other) {
      boolean sameField;
      if (this.galoisField.equals(other.galoisField)) {
         sameField = true;
      } else {
         sameField = false;
      }

      if (sameField) {
         if (!this.isZero() && !other.isZero()) {
            int[] aCoefficients = this.coefficients;
            int aLength = aCoefficients.length;
            int[] bCoefficients = other.coefficients;
            int bLength = bCoefficients.length;
            // Schoolbook multiplication: term i of one operand and term j of the other land in
            // slot i+j, with XOR accumulating. A length-3 by length-2 product has length 4.
            int[] product = new int[aLength + bLength - 1];

            for(int i = 0; i < aLength; ++i) {
               int aCoefficient = aCoefficients[i];

               for(int j = 0; j < bLength; ++j) {
                  product[i + j] ^= this.galoisField.multiply(aCoefficient, bCoefficients[j]);
               }
            }

            return new GfPoly(this.galoisField, product);
         } else {
            return this.galoisField.zero;
         }
      } else {
         throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
      }
   }

   public GfPoly multiplyByMonomial(int degree, int coefficient) {
      if (degree >= 0) {
         if (coefficient == 0) {
            return this.galoisField.zero;
         } else {
            int[] coefficients = this.coefficients;
            int size = coefficients.length;
            // The extra degree slots stay zero at the constant end, shifting every term up: {3,5}
            // times 2x^2 gives {3·2, 5·2, 0, 0} with field products.
            int[] product = new int[degree + size];

            for(int i = 0; i < size; ++i) {
               product[i] = this.galoisField.multiply(coefficients[i], coefficient);
            }

            return new GfPoly(this.galoisField, product);
         }
      } else {
         throw new IllegalArgumentException();
      }
   }

   @Override
   public String toString() {
      StringBuilder result = new StringBuilder((this.coefficients.length - 1) * 8);

      // Walks from the highest degree down and skips zero terms, so the zero polynomial prints as
      // an empty string.
      for(int degree = this.coefficients.length; --degree >= 0; ) {
         int coefficient = this.getCoefficient(degree);
         if (coefficient != 0) {
            if (coefficient < 0) {
               result.append(" - ");
               coefficient = -coefficient;
            } else if (result.length() > 0) {
               result.append(" + ");
            }

            if (degree == 0 || coefficient != 1) {
               // The logarithm of zero is undefined.
               if (coefficient == 0) {
                  throw new IllegalArgumentException();
               }

               // Each printed coefficient is written as a power of a via logTable: log 0 prints 1,
               // log 1 prints a, log n prints a^n. A coefficient of 1 on a non-constant term is
               // left out, giving text like x^2 + a^3x + 1.
               int alphaPower = this.galoisField.logTable[coefficient];
               if (alphaPower == 0) {
                  result.append('1');
               } else if (alphaPower != 1) {
                  result.append("a^").append(alphaPower);
               } else {
                  result.append('a');
               }
            }

            if (degree != 0) {
               if (degree == 1) {
                  result.append('x');
                  continue;
               }

               result.append("x^").append(degree);
            }
         }
      }

      return result.toString();
   }
}
