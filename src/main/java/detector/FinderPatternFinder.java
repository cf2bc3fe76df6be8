/*
 * handlePossibleCenter takes a row position with its five horizontal run lengths and rechecks the
 * candidate in three passes: along its column, along the refined row and along the diagonal. All
 * three passes reuse the stateCount scratch array, cleared before each pass, so one instance
 * cannot serve concurrent calls. A confirmed candidate is either merged into a matching entry of
 * possibleCenters or appended, with the callback told of additions. haveMultiplyConfirmedCenters
 * then judges the collected list, and the two comparators give orders for sorting it.
 */
package detector;

import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Finds candidate finder-pattern centres from five runs in 1:1:3:1:1 proportion, where runs
 * alternate on image.get. Each candidate is confirmed by vertical, horizontal and diagonal
 * cross-checks, and repeat hits are merged.
 */
public final class FinderPatternFinder {
   public final BitMatrix image;
   /**
    * Holds c_2 entries; a merge replaces an entry in place, so indexes stay stable while
    * candidates are handled.
    */
   public final ArrayList possibleCenters;
   public boolean found;
   /**
    * Scratch counts for the cross-checks. handlePossibleCenter reads its argument's totals before
    * clearing this array, so passing this same array as the argument is harmless.
    */
   public final int[] stateCount;
   public final ResultPointCallback callback;

   /**
    * end is one past the last pixel of the fifth run; stepping back over runs 4 and 3 reaches the
    * end of the centre run, then half of it is subtracted. Example: counts 1,1,3,1,1 with end 7
    * gives 7-1-1-1.5 = 3.5.
    */
   public static float centerFromEnd(int[] stateCount, int end) {
      return (float)(end - stateCount[4] - stateCount[3]) - (float)stateCount[2] / 2.0F;
   }

   /**
    * Any empty run or a total under 7 fails. Example: 1,1,3,1,1 gives module 1 and tolerance 0.5,
    * and every run fits. 2,1,3,1,1 gives module 8/7 ≈ 1.14 and tolerance ≈ 0.57, and the first run
    * is off by ≈ 0.86, so it fails.
    */
   public static boolean foundPatternCross(int[] stateCount) {
      int totalModuleSize = 0;

      for(int i = 0; i < 5; ++i) {
         int count = stateCount[i];
         if (count == 0) {
            return false;
         }

         totalModuleSize += count;
      }

      if (totalModuleSize < 7) {
         return false;
      } else {
         float moduleSize = (float)totalModuleSize / 7.0F;
         float maxVariance = moduleSize / 2.0F;
         // Allow less than 50% variance from 1-1-3-1-1 proportions
         return Math.abs(moduleSize - (float)stateCount[0]) < maxVariance &&
         Math.abs(moduleSize - (float)stateCount[1]) < maxVariance &&
         Math.abs(3.0F * moduleSize - (float)stateCount[2]) < 3.0F * maxVariance &&
         Math.abs(moduleSize - (float)stateCount[3]) < maxVariance &&
         Math.abs(moduleSize - (float)stateCount[4]) < maxVariance;
      }
   }

   /**
    * @param i row where finder pattern may be found
    * @param j end of possible finder pattern in row
    * @param stateCount reading state module counts from horizontal scan
    * @return true if a finder pattern candidate was found this time
    */
   public final boolean handlePossibleCenter(int i, int j, int[] stateCount) {
      // Both the horizontal total and maxCount, the length of the centre run, are captured here
      // because the argument is not read after the clear below. maxCount caps each outer run in
      // the vertical pass.
      int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
      int startJ = (int)centerFromEnd(stateCount, j);
      int maxCount = stateCount[2];
      BitMatrix image = this.image;
      int maxI = image.getHeight();
      int[] stateCount_ = this.stateCount;
      clearCounts(stateCount_);

      // Cross-check vertically along the candidate column
      int row;
      // Walks up from row i counting set pixels into the centre slot; reaching row -1 inside this
      // run rejects the candidate.
      for(row = i; row >= 0 && image.get(startJ, row); --row) {
         ++stateCount_[2];
      }

      float centerI;
      if (row < 0) {
         centerI = Float.NaN;
      } else {
         // The <= test lets the count reach maxCount+1, so a run longer than maxCount is detected
         // and rejected below.
         while(row >= 0 && !image.get(startJ, row) && stateCount_[1] <= maxCount) {
            ++stateCount_[1];
            --row;
         }
         // If already too many modules in this state or ran off the edge:
         if (row < 0 || stateCount_[1] > maxCount) {
            centerI = Float.NaN;
         } else {
            // Running off the top edge is allowed in this outermost run; only its length is
            // capped.
            while(row >= 0 && image.get(startJ, row) && stateCount_[0] <= maxCount) {
               ++stateCount_[0];
               --row;
            }
            if (stateCount_[0] > maxCount) {
               centerI = Float.NaN;
            } else {
               // Starts at i+1 so row i, already counted going up, is not counted again.
               for(row = i + 1; row < maxI && image.get(startJ, row); ++row) {
                  ++stateCount_[2];
               }

               if (row == maxI) {
                  centerI = Float.NaN;
               } else {
                  // These downward caps use <, so a run that reaches maxCount is rejected,
                  // stricter than the upward side. Example: with maxCount 3, the run above may be
                  // 3 but the one below at most 2.
                  while(row < maxI && !image.get(startJ, row) && stateCount_[3] < maxCount) {
                     ++stateCount_[3];
                     ++row;
                  }
                  if (row != maxI && stateCount_[3] < maxCount) {
                     while(row < maxI && image.get(startJ, row) && stateCount_[4] < maxCount) {
                        ++stateCount_[4];
                        ++row;
                     }
                     int stateCountTotal_ = stateCount_[0] + stateCount_[1] + stateCount_[2] + stateCount_[3] + stateCount_[4];
                     // The vertical total must be within 40% of the horizontal total. Example:
                     // with horizontal total 14, |difference|*5 must be under 28, so the
                     // difference is at most 5. row is then one past the last run, as
                     // centerFromEnd expects.
                     if (stateCount_[4] < maxCount && Math.abs(stateCountTotal_ - stateCountTotal) * 5 < stateCountTotal * 2 && foundPatternCross(stateCount_)) {
                        centerI = centerFromEnd(stateCount_, row);
                     } else {
                        centerI = Float.NaN;
                     }
                  } else {
                     centerI = Float.NaN;
                  }
               }
            }
         }
      }

      if (!Float.isNaN(centerI)) {
         // Re-cross check horizontally along the found row
         int centerIInt = (int)centerI;
         clearCounts(stateCount_);

         int col;
         // Rescans the truncated centre row starting from startJ; same run steps as the vertical
         // pass but with image width as the limit.
         for(col = startJ; col >= 0 && image.get(col, centerIInt); --col) {
            ++stateCount_[2];
         }

         int maxJ = image.getWidth();
         float centerJ;
         if (col < 0) {
            centerJ = Float.NaN;
         } else {
            while(col >= 0 && !image.get(col, centerIInt) && stateCount_[1] <= maxCount) {
               ++stateCount_[1];
               --col;
            }
            if (col < 0 || stateCount_[1] > maxCount) {
               centerJ = Float.NaN;
            } else {
               while(col >= 0 && image.get(col, centerIInt) && stateCount_[0] <= maxCount) {
                  ++stateCount_[0];
                  --col;
               }
               if (stateCount_[0] > maxCount) {
                  centerJ = Float.NaN;
               } else {
                  for(col = startJ + 1; col < maxJ && image.get(col, centerIInt); ++col) {
                     ++stateCount_[2];
                  }

                  if (col == maxJ) {
                     centerJ = Float.NaN;
                  } else {
                     while(col < maxJ && !image.get(col, centerIInt) && stateCount_[3] < maxCount) {
                        ++stateCount_[3];
                        ++col;
                     }
                     if (col != maxJ && stateCount_[3] < maxCount) {
                        while(col < maxJ && image.get(col, centerIInt) && stateCount_[4] < maxCount) {
                           ++stateCount_[4];
                           ++col;
                        }
                        int stateCountTotal_ = stateCount_[0] + stateCount_[1] + stateCount_[2] + stateCount_[3] + stateCount_[4];
                        // Here the totals must agree within 20%. Example: with total 14,
                        // |difference|*5 must be under 14, so the difference is at most 2.
                        if (stateCount_[4] < maxCount && Math.abs(stateCountTotal_ - stateCountTotal) * 5 < stateCountTotal && foundPatternCross(stateCount_)) {
                           centerJ = centerFromEnd(stateCount_, col);
                        } else {
                           centerJ = Float.NaN;
                        }
                     } else {
                        centerJ = Float.NaN;
                     }
                  }
               }
            }
         }

         if (!Float.isNaN(centerJ)) {
            // Cross-check along the diagonal through the center
            int centerJInt = (int)centerJ;
            clearCounts(stateCount_);
            boolean confirmed = false;

            diagonal: {
               int k;
               // The diagonal walks up-left from the centre, pixel included. The conditions on k
               // keep both indexes at zero or above, and these runs have no maxCount cap.
               for(k = 0; centerIInt >= k && centerJInt >= k && image.get(centerJInt - k, centerIInt - k); ++k) {
                  ++stateCount_[2];
               }

               // Each diagonal run must be non-empty; any empty run leaves confirmed false.
               if (stateCount_[2] == 0) {
                  break diagonal;
               }

               while(centerIInt >= k && centerJInt >= k && !image.get(centerJInt - k, centerIInt - k)) {
                  ++stateCount_[1];
                  ++k;
               }

               if (stateCount_[1] == 0) {
                  break diagonal;
               }

               while(centerIInt >= k && centerJInt >= k && image.get(centerJInt - k, centerIInt - k)) {
                  ++stateCount_[0];
                  ++k;
               }

               if (stateCount_[0] == 0) {
                  break diagonal;
               }

               // k restarts at 1 so the centre pixel, already counted, is skipped going
               // down-right.
               for(k = 1; centerIInt + k < maxI && centerJInt + k < maxJ && image.get(centerJInt + k, centerIInt + k); ++k) {
                  ++stateCount_[2];
               }

               while(centerIInt + k < maxI && centerJInt + k < maxJ && !image.get(centerJInt + k, centerIInt + k)) {
                  ++stateCount_[3];
                  ++k;
               }

               if (stateCount_[3] == 0) {
                  break diagonal;
               }

               while(centerIInt + k < maxI && centerJInt + k < maxJ && image.get(centerJInt + k, centerIInt + k)) {
                  ++stateCount_[4];
                  ++k;
               }

               if (stateCount_[4] == 0) {
                  break diagonal;
               }

               int diagonalTotal = 0;

               for(int n = 0; n < 5; ++n) {
                  int count = stateCount_[n];
                  if (count == 0) {
                     break diagonal;
                  }

                  diagonalTotal += count;
               }

               if (diagonalTotal >= 7) {
                  float moduleSize = (float)diagonalTotal / 7.0F;
                  // The tolerance is module/1.333, about 75%, looser than the 50% in
                  // foundPatternCross. Example: total 14 gives module 2 and tolerance ≈ 1.5, so
                  // outer runs of 1 to 3 pass.
                  float maxVariance = moduleSize / 1.333F;
                  confirmed = Math.abs(moduleSize - (float)stateCount_[0]) < maxVariance &&
                  Math.abs(moduleSize - (float)stateCount_[1]) < maxVariance &&
                  Math.abs(3.0F * moduleSize - (float)stateCount_[2]) < 3.0F * maxVariance &&
                  Math.abs(moduleSize - (float)stateCount_[3]) < maxVariance &&
                  Math.abs(moduleSize - (float)stateCount_[4]) < maxVariance;
               }
            }

            if (confirmed) {
               // The module size comes from the original horizontal total, not from the
               // cross-check counts.
               float estimatedModuleSize = (float)stateCountTotal / 7.0F;
               boolean found = false;
               int max = this.possibleCenters.size();

               for(int index = 0; index < max; ++index) {
                  c_2 center = (c_2)this.possibleCenters.get(index);
                  // Same center if within one module of it and of similar module size
                  boolean aboutEquals = false;
                  // centerI is compared with b and centerJ with a, matching the constructor order
                  // used when adding at 723.
                  if (Math.abs(centerI - center.b) <= estimatedModuleSize && Math.abs(centerJ - center.a) <= estimatedModuleSize) {
                     float moduleSizeDiff = Math.abs(estimatedModuleSize - center.c);
                     aboutEquals = moduleSizeDiff <= 1.0F || moduleSizeDiff <= center.c;
                  }

                  if (aboutEquals) {
                     // Merge into a weighted average with the existing center
                     int combinedCount = center.d + 1;
                     float count = (float)center.d;
                     float newCount = (float)combinedCount;
                     float combinedY = (center.b * count + centerI) / newCount;
                     this.possibleCenters.set(index, new c_2((center.a * count + centerJ) / newCount, combinedY, (count * center.c + estimatedModuleSize) / newCount, combinedCount));
                     found = true;
                     // Only the first matching entry is merged.
                     break;
                  }
               }

               if (!found) {
                  c_2 point = new c_2(centerJ, centerI, estimatedModuleSize, 1);
                  this.possibleCenters.add(point);
                  // The callback runs only for a newly added centre, never for a merge.
                  if (this.callback != null) {
                     this.callback.foundPossibleResultPoint(point);
                  }
               }

               // True for both a merge and an addition.
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Counts entries with d at least 2 and needs three of them. The average divides their summed c
    * by the whole list size, the deviation sums over every entry, and the check passes if it is at
    * most 5% of that sum. Example: three entries, each with d ≥ 2 and c 2, give deviation 0
    * against a limit of 0.3, so true.
    */
   public final boolean haveMultiplyConfirmedCenters() {
      int confirmedCount = 0;
      float totalModuleSize = 0.0F;
      ArrayList possibleCenters = this.possibleCenters;
      int max = possibleCenters.size();
      Iterator it = possibleCenters.iterator();

      while(it.hasNext()) {
         c_2 pattern = (c_2)it.next();
         if (pattern.d >= 2) {
            ++confirmedCount;
            totalModuleSize += pattern.c;
         }
      }

      if (confirmedCount < 3) {
         return false;
      } else {
         float average = totalModuleSize / (float)max;
         float totalDeviation = 0.0F;
         it = possibleCenters.iterator();

         while(it.hasNext()) {
            c_2 pattern = (c_2)it.next();
            totalDeviation += Math.abs(pattern.c - average);
         }

         return totalDeviation <= 0.05F * totalModuleSize;
      }
   }

   /**
    * Zeroes every slot of the given array, whatever its length.
    */
   public static void clearCounts(int[] counts) {
      for(int i = 0; i < counts.length; ++i) {
          counts[i] = 0;
      }

   }

   public FinderPatternFinder(BitMatrix image, ResultPointCallback callback) {
      this.image = image;
      this.possibleCenters = new ArrayList();
      this.stateCount = new int[5];
      this.callback = callback;
   }

   /**
    * Because y's distance is passed first, the entry whose c is farther from averageModuleSize
    * sorts first. Example: with average 2, c 3 (distance 1) comes before c 2.5 (distance 0.5).
    */
   public static final class DistanceComparator implements Serializable, Comparator {
      public final float averageModuleSize;

      @Override
      public final int compare(Object a, Object b) {
         c_2 x = (c_2)a;
         c_2 y = (c_2)b;
         return Float.compare(Math.abs(y.c - this.averageModuleSize), Math.abs(x.c - this.averageModuleSize));
      }

      public DistanceComparator(float averageModuleSize) {
         this.averageModuleSize = averageModuleSize;
      }
   }

   /**
    * Higher d sorts first; for equal d, the entry whose c is closer to averageModuleSize comes
    * first.
    */
   public static final class CountThenSizeComparator implements Serializable, Comparator {
      public final float averageModuleSize;

      @Override
      public final int compare(Object a, Object b) {
         int result;
         c_2 x = (c_2)a;
         c_2 y = (c_2)b;
         if (x.d == y.d) {
            float sizeDiffX = Math.abs(x.c - this.averageModuleSize);
            float sizeDiffY = Math.abs(y.c - this.averageModuleSize);
            result = Float.compare(sizeDiffX, sizeDiffY);
         } else {
            result = Integer.compare(y.d, x.d);
         }

         return result;
      }

      public CountThenSizeComparator(float averageModuleSize) {
         this.averageModuleSize = averageModuleSize;
      }
   }
}
