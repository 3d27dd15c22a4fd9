/*
 * Wraps a Binarizer to give a black-and-white view of an image. Cropping and both rotations
 * transform the binarizer's luminance source, then wrap a new binarizer built from the result. The
 * black matrix is computed once per instance and reused.
 */
package unnamed;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

public final class BinaryImage {
   public final Binarizer binarizer;
   /**
    * Null until getBlackMatrix first succeeds. If the binarizer throws NotFoundException, the
    * field stays null and the next call tries again.
    */
   public BitMatrix blackMatrix;

   public BinaryImage(Binarizer binarizer) {
      if (binarizer == null) {
         throw new IllegalArgumentException("Binarizer must be non-null.");
      } else {
         this.binarizer = binarizer;
      }
   }

   public BinaryImage crop(int left, int top, int width, int height) {
      LuminanceSource region = this.binarizer.getLuminanceSource().crop(left, top, width, height);
      return new BinaryImage(this.binarizer.createBinarizer(region));
   }

   /**
    * Because the result is cached, all callers share one matrix, so any changes made to it show up
    * in later calls and in toString.
    */
   public BitMatrix getBlackMatrix() throws NotFoundException {
      if (this.blackMatrix == null) {
         this.blackMatrix = this.binarizer.getBlackMatrix();
      }

      return this.blackMatrix;
   }

   /**
    * Rows are not cached: each call goes straight to the binarizer and passes the caller's row
    * through.
    */
   public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
      return this.binarizer.getBlackRow(y, row);
   }

   public int getWidth() {
      return this.binarizer.getWidth();
   }

   public int getHeight() {
      return this.binarizer.getHeight();
   }

   public boolean isCropSupported() {
      return this.binarizer.getLuminanceSource().isCropSupported();
   }

   public boolean isRotateSupported() {
      return this.binarizer.getLuminanceSource().isRotateSupported();
   }

   public BinaryImage rotateCounterClockwise() {
      LuminanceSource region = this.binarizer.getLuminanceSource().rotateCounterClockwise();
      return new BinaryImage(this.binarizer.createBinarizer(region));
   }

   public BinaryImage rotateCounterClockwise45() {
      LuminanceSource region = this.binarizer.getLuminanceSource().rotateCounterClockwise45();
      return new BinaryImage(this.binarizer.createBinarizer(region));
   }

   @Override
   public String toString() {
      try {
         return this.getBlackMatrix().toString();
      } catch (NotFoundException e) {
         return "";
      }
   }
}
