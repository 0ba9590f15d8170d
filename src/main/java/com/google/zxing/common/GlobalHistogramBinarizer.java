package com.google.zxing.common;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;

/**
 * Binarizer that picks one black point for the whole input from a histogram of luminances.
 * Rows requested by 1D readers are sharpened before thresholding; the full matrix used by
 * 2D readers is thresholded as is.
 */
public class GlobalHistogramBinarizer extends Binarizer {

  /**
   * Row buffer shared by every call on this instance; prepareBuffers grows it to the image width
   * and never shrinks it.
   */
  private byte[] luminances;
  /**
   * 32 buckets of 8 luminance levels each: pixel >> 3 maps 0..255 to 0..31, so 200 falls in bucket
   * 25.
   */
  private final int[] buckets;

  private static final byte[] EMPTY = new byte[0];

  public GlobalHistogramBinarizer(LuminanceSource source) {
    super(source);
    luminances = EMPTY;
    buckets = new int[32];
  }

  // Applies simple sharpening to the row data to improve performance of the 1D Readers.
  @Override
  public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
    LuminanceSource source = getLuminanceSource();
    int width = source.getWidth();
    BitArray blackRow;
    // The caller's row is reused only if it is wide enough, and it is cleared so bits from an
    // earlier row do not survive.
    if (row == null || row.getSize() < width) {
    	blackRow = new BitArray(width);
    } else {
    	blackRow = row;
    	blackRow.clear();
    }

    prepareBuffers(width);
    // The returned array is read, not the buffer passed in.
    byte[] localLuminances = source.getRow(y, luminances);
    int[] localBuckets = buckets;
    for (int x = 0; x < width; x++) {
      int pixel = localLuminances[x] & 0xff;
      localBuckets[pixel >> 3]++;
    }
    int blackPoint = estimateBlackPoint(localBuckets);

    // With fewer than three pixels no pixel has neighbours on both sides, so plain thresholding is
    // used.
    if (width < 3) {
      // Special case for very small images
      for (int x = 0; x < width; x++) {
        if ((localLuminances[x] & 0xff) < blackPoint) {
          blackRow.set(x);
        }
      }
    } else {
      int left = localLuminances[0] & 0xff;
      int center = localLuminances[1] & 0xff;
      // The first and last pixels are never set on this path because they lack two neighbours.
      for (int x = 1; x < width - 1; x++) {
        int right = localLuminances[x + 1] & 0xff;
        // A simple -1 4 -1 box filter with a weight of 2.
        if (((center * 4) - left - right) / 2 < blackPoint) {
        	blackRow.set(x);
        }
        left = center;
        center = right;
      }
    }
    return blackRow;
  }

  // Does not sharpen the data, as this call is intended to only be used by 2D Readers.
  @Override
  public BitMatrix getBlackMatrix() throws NotFoundException {
    LuminanceSource source = getLuminanceSource();
    int width = source.getWidth();
    int height = source.getHeight();
    BitMatrix matrix = new BitMatrix(width, height);

    // Quickly calculates the histogram by sampling four rows per image,
    // using only the middle three fifths of each row.
    prepareBuffers(width);
    int[] localBuckets = buckets;
    for (int y = 1; y < 5; y++) {
      // For height 100 the sampled rows are 20, 40, 60 and 80; for width 100 the columns are 20 to
      // 79.
      int row = height * y / 5;
      byte[] localLuminances = source.getRow(row, luminances);
      int right = (width << 2) / 5;
      for (int x = width / 5; x < right; x++) {
        int pixel = localLuminances[x] & 0xff;
        localBuckets[pixel >> 3]++;
      }
    }
    int blackPoint = estimateBlackPoint(localBuckets);

    // The entire image is only read once a black point has been found.
    byte[] localLuminances = source.getMatrix();
    // getMatrix is read row-major, so pixel (x, y) sits at y * width + x.
    for (int y = 0; y < height; y++) {
      int offset = y * width;
      for (int x = 0; x < width; x++) {
        int pixel = localLuminances[offset + x] & 0xff;
        if (pixel < blackPoint) {
          matrix.set(x, y);
        }
      }
    }

    return matrix;
  }

  @Override
  public Binarizer createBinarizer(LuminanceSource source) {
    return new GlobalHistogramBinarizer(source);
  }

  /**
   * Must run before each histogram, since the buckets are instance state and would otherwise
   * accumulate across calls.
   */
  private void prepareBuffers(int width) {
    if (luminances.length < width) {
      luminances = new byte[width];
    }

    // Reset the histogram.
    for (int x = 0; x < 32; x++) {
      buckets[x] = 0;
    }
  }

  /**
   * Picks a threshold between the two main peaks of the 32-bucket histogram.
   *
   * @param buckets luminance histogram
   * @return threshold
   * @throws NotFoundException if the peaks are too close together
   */
  private static int estimateBlackPoint(int[] buckets) throws NotFoundException {
    // Find the tallest peak in the histogram.
    int firstPeak = 0;
    int firstPeakSize = 0;
    int bucketsLength = buckets.length;
    int max = 0;
    for (int x = 0; x < bucketsLength; x++) {
      if (buckets[x] > firstPeakSize) {
        firstPeak = x;
        firstPeakSize = buckets[x];
      }
      if (buckets[x] > max) {
        max = buckets[x];
      }
    }

    // Find the second-tallest peak which is somewhat far from the tallest peak.
    int secondPeak = 0;
    int secondPeakScore = 0;
    for (int x = 0; x < bucketsLength; x++) {
      int distanceToBiggest = x - firstPeak;
      // Favour more distant peaks by weighting with the squared distance.
      int score = buckets[x] * distanceToBiggest * distanceToBiggest;
      if (score > secondPeakScore) {
        secondPeak = x;
        secondPeakScore = score;
      }
    }

    // Make sure firstPeak corresponds to the black peak.
    if (firstPeak > secondPeak) {
      int temp = firstPeak;
      firstPeak = secondPeak;
      secondPeak = temp;
    }

    // If there is too little contrast in the image to pick a threshold (e.g. all black or all white),
    // return failure
    if (secondPeak - firstPeak <= bucketsLength / 16) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Find a value in between them that maximizes the variance of the two clusters
    int bestValley = secondPeak - 1;
    // Starting at -1 lets the first candidate win even with score 0. The loop always runs because
    // the peaks are at least 3 apart.
    int bestValleyScore = -1;
    for (int x = secondPeak - 1; x > firstPeak; x--) {
      int fromFirst = x - firstPeak;
      // Favours buckets far from the dark peak, close enough to the light peak, and emptier than
      // the tallest bucket.
      int score = fromFirst * fromFirst * (secondPeak - x) * (max - buckets[x]);
      if (score > bestValleyScore) {
        bestValley = x;
        bestValleyScore = score;
      }
    }

    // Converts the bucket back to luminance at its lower edge; bucket 12 gives 96.
    return bestValley << 3;
  }
}
