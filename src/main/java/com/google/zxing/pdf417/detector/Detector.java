package com.google.zxing.pdf417.detector;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * <p>Locates PDF417 codes in an image by searching rows for the start and stop patterns.</p>
 */
public final class Detector {
	
	/**
	 * Run widths in modules, alternating bar and space and starting with a bar. The start pattern
	 * totals 17 modules and the stop pattern 18.
	 */
	private static final int[] START_PATTERN = {0x8, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x3};
	private static final int[] STOP_PATTERN = {0x7, 0x1, 0x1, 0x3, 0x1, 0x1, 0x1, 0x2, 0x1};
	
	// result slots for the start pattern vertices
	private static final int[] INDEXES_START_PATTERN = { 0, 4, 1, 5};
	// result slots for the stop pattern vertices
	private static final int[] INDEXES_STOP_PATTERN = {6, 2, 7, 3};

	/**
	 * Detects PDF417 codes in an image.
	 * 
	 * @param image image to detect code in
	 * @param hints keys that define decoding instructions
	 * @param multiple if true, then return all PDF417 codes rather than just a single PDF417
	 * @return a {@link PDF417DetectorResult} holding the searched matrix and the vertices that were found
	 * @throws NotFoundException if the black matrix of the image cannot be computed
	 */
	public static PDF417DetectorResult detect(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple) throws NotFoundException {
		//get the binary representation of the image (zeros & ones, or true & false)
		BitMatrix inputImage = image.getBlackMatrix();
		// The unrotated image is searched first; it is rotated only when nothing is found.
		List<ResultPoint[]> vertexList = detect(multiple, inputImage);

		//when the attempt above fails rotate the image
		if (vertexList.isEmpty()) {
			//rotate the image by 180 degrees
			inputImage = inputImage.clone();
			// Rotating a clone leaves the matrix returned by getBlackMatrix unchanged.
			inputImage.rotate180();
			//search the rotated image for vertices
			vertexList = detect(multiple, inputImage);
		}
		// Holds whichever matrix was searched last, so the vertex coordinates refer to the rotated
		// image when the retry ran.
		return new PDF417DetectorResult(inputImage, vertexList);
	}
	
	/** <p>Searches the image for rows of start and stop pattern vertices.</p>
	 * @param multiple whether to keep searching after the first code
	 * @param image image to search
	 * @return the vertices of each PDF417 code that was found  */
	private static List<ResultPoint[]> detect(boolean multiple, BitMatrix image) {
		int row = 0;
		int minX = 0;
		boolean found = false;
		// rows to step past the codes found so far
		final int rowStep = 5;
		
		List<ResultPoint[]> vertexList = new ArrayList<ResultPoint[]>();

		while (row < image.getHeight()) {
			ResultPoint[] vertices = findVertices(image, row, minX);
			// Slot 0 is set only when a start pattern was found, and slot 3 only when a stop
			// pattern was found.
			if (vertices[0] != null || vertices[3] != null) {
				vertexList.add(vertices);

				if (multiple) {
					// Slot 2 is the stop pattern's top right end and slot 4 the start pattern's.
					// If slot 2 is null, slot 0 was set, so slot 4 is set too.
					if (vertices[2] != null) {
						minX = (int) vertices[2].getX();
						row = (int) vertices[2].getY();
					}
					else{
						minX = (int) vertices[4].getX();
						row = (int) vertices[4].getY();
					}
					found = true;
				} else {
					// single PDF417 code expected (per image)
					break;
				}
			} else {
				// After a hit, one miss restarts the search at column 0, five rows below the
				// lowest bottom vertex in slots 1 and 3.
				if (found) {
					// continue below the lowest vertex found so far, starting at the first column
					for (ResultPoint[] vertexPoints : vertexList){
						if (vertexPoints[1] != null) row = (int) Math.max (row, vertexPoints[1].getY());
						if (vertexPoints[3] != null) row = Math.max (row, (int) vertexPoints[3].getY());
					}
					
					row += rowStep;
					minX = 0;
					found = false;
				} else {
					// A miss with no hit since the last restart ends the search, so two
					// consecutive misses stop the loop.
					break;
				}
			}
		}

		return vertexList;
	}
	
	/** @param image is made up of zeros and ones from top left to bottom right
	 *  @param row first row to search
	 *  @param column first column to search
	 *  @returns start pattern vertices in slots 0, 4, 1, 5
	 *  and stop pattern vertices in slots 6, 2, 7, 3 */             
	private static ResultPoint[] findVertices(BitMatrix image, int row, int column){
		
		final int rowLengthY = image.getHeight();
		final int columnLengthX = image.getWidth();
		
		final ResultPoint[] patternPosition = new ResultPoint[8];
		ResultPoint[] startPattern = findRowsWithPattern(image, rowLengthY, columnLengthX, row, column, START_PATTERN);
		copyToResult(patternPosition, startPattern, INDEXES_START_PATTERN);
		
		// the stop pattern is searched from the end of the start pattern when there is one
		if (patternPosition[4] != null) {
			// The stop pattern search starts at the start pattern's top right end, or at the given
			// row and column when there is none.
			column = (int) patternPosition[4].getX();
			row = (int) patternPosition[4].getY();
		}
		
		ResultPoint[] stopPattern = findRowsWithPattern(image, rowLengthY, columnLengthX,
		                        row, column,
		                        STOP_PATTERN);	
		copyToResult(patternPosition, stopPattern, INDEXES_STOP_PATTERN);
		
		return patternPosition;
	}

	/**
	 * Copies source[i] into destination[sourceOrder[i]]; for example, the start pattern's bottom
	 * left point lands in slot 1.
	 */
	private static void copyToResult(ResultPoint[] destination, ResultPoint[] source, int[] sourceOrder){
		for (int i = 0; i < sourceOrder.length; i++) {
			destination[sourceOrder[i]] = source[i];
		}
	}
	
	/**
	 * Finds vertices describing a row (may be start or stop pattern).
	 * 
	 * @param y first row to search
	 * @param x column to search from
	 */
	private static ResultPoint[] findRowsWithPattern(BitMatrix matrix, int rowLengthY, int columnLengthX, int y, int x, int[] pattern) {
		ResultPoint[] result = new ResultPoint[4];
		boolean found = false;
		final int patternWidth = pattern.length;
		final int columnPositionX = x;
		int[] counters = new int[patternWidth];
		
		// Probes every fifth row; on a match, the inner loop walks up one row at a time to the
		// topmost row that still matches.
		for (; y < rowLengthY; y += 5) {
			// The counters array is shared by every call and reset inside findGuardPattern.
			int[] loc = findGuardPattern(matrix, columnPositionX, y, columnLengthX, false, pattern, counters);
			if (loc != null) {
				while (y > 0) {
					y--;
					int[] previousRowLoc = findGuardPattern(matrix, columnPositionX, y, columnLengthX, false, pattern, counters);
					if (previousRowLoc != null) {
						loc = previousRowLoc;
					} else {
						y++;
						break;
					}
				}

				result[0] = new ResultPoint(loc[0], y);
				result[1] = new ResultPoint(loc[1], y);
				found = true;
				break;
			}
		}
		
		int stopRow = y + 1;
		// Found a pattern above?
		if (found) {
			int skippedRowCount = 0;
			// follow the pattern down row by row
			int[] previousRowLoc = {(int) result[0].getX(), (int) result[1].getX()};
			// Each row is searched from the previous row's left edge and accepted only if both
			// edges moved less than 5 pixels.
			for (; stopRow < rowLengthY; stopRow++) {
				int[] loc =
				findGuardPattern(matrix, previousRowLoc[0], stopRow, columnLengthX, false, pattern, counters);
				if (loc != null &&
						// close to the pattern of the previous row
						Math.abs(previousRowLoc[0] - loc[0]) < 5 &&
						Math.abs(previousRowLoc[1] - loc[1]) < 5) {
					previousRowLoc = loc;
					skippedRowCount = 0;
				} else {
					// Up to 26 consecutive misses are tolerated; the 27th ends tracking.
					if (skippedRowCount > 25) {
						break;
					} else {
						skippedRowCount++;
					}
				}
			}

			// Lands on the last matching row: a last match at 40, then 26 misses, breaks at 67,
			// and 67 - 26 - 1 = 40.
			stopRow = stopRow - skippedRowCount - 1;
			result[2] = new ResultPoint(previousRowLoc[0], stopRow);
			result[3] = new ResultPoint(previousRowLoc[1], stopRow);
		}
		
		//no valid pattern found
		if (stopRow - y < 10){
	      Arrays.fill(result,null);
	    }

		return result;
	}
	
	/**
	 * @param matrix matrix to be detected
	 * @param columnPositionX column position x  
	 * @param rowPositionY row position y
	 * @param columnLengthX columns of the detection region
	 * @param pixelValue pixel value to check
	 * @param pattern pattern to check against (start/stop)
	 *  in order (see START_PATTERN and STOP_PATTERN)
	 * @param counters array of counters, as long as pattern length, to reuse
	 * @return start/end horizontal offset of guard pattern,
	 * or <code>null</code> if no start or stop pattern was found
	 */
	private static int[] findGuardPattern(BitMatrix matrix,
			                              int columnPositionX,
			                              int rowPositionY,
			                              int columnLengthX,
			                              boolean pixelValue,
			                              int[] pattern,
			                              int[] counters) {
		Arrays.fill(counters, 0, counters.length, 0);
		int patternLength = pattern.length;
		boolean isWhite = pixelValue;
		

		int counterPosition = 0;
		
		// step back over at most three set pixels
		int blackPixel = 0;
		// Steps left over at most three set pixels so the scan can begin at the left edge of a bar
		// that the start column falls inside.
		while(matrix.get(columnPositionX,rowPositionY) && columnPositionX>0){
			if(blackPixel>=3)
				break;
			columnPositionX--;
			blackPixel++;
		}
		int patternStart = columnPositionX;
		for (int x = columnPositionX; x < columnLengthX; x++) {
			boolean pixel = matrix.get(x, rowPositionY);
			// With pixelValue false, set pixels count toward even slots and unset pixels toward
			// odd slots.
			if (pixel != isWhite) {
				counters[counterPosition]++;
			} else {
				if (counterPosition == patternLength - 1) {
					// Tested only when a full set of runs has closed; pattern and counters must
					// have the same length.
					if (patternMatchVariance(counters, pattern, 0.8f) < 
					0.42f) {
						return new int[] {patternStart, x};
					}
					
					//copy the last 2 counter values to array start
					//may fail if counters.length < 3
					patternStart += counters[0] + counters[1];
					System.arraycopy(counters, 2, counters, 0, counters.length - 2);
					counters[counters.length - 2] = 0;
					counters[counters.length - 1] = 0;
					counterPosition--;
				} else {
					counterPosition++;
				}
				counters[counterPosition] = 1;
				isWhite = !isWhite;
			}
		}
		
		//Is last counter within fault tolerance value
		if (counterPosition == patternLength - 1 && patternMatchVariance(counters, pattern, 0.8f) < 0.42f) {
			return new int[] {patternStart, columnLengthX - 1};
		}

		return null;
	}
	
	/**
	 * Determines how closely a set of observed counts of runs of black/white
	 * values matches a given target pattern.
	 * 
	 * @param counters the counts of runs of black/white/black/... in a row
	 * @param pattern length of runs of black/white/black/... in start/stop pattern
	 * @param individualVariance allowed variance of a single run, relative to the unit bar width
	 * @return the summed variance relative to the total run length,
	 * or Float.POSITIVE_INFINITY if the runs do not match
	 */
	private static float patternMatchVariance(int[] counters, int[] pattern, float individualVariance) {
		float totalVariance = 0.0f;
		int total = 0;
		int patternTotal = 0;
		int patternLength = counters.length;
		for (int i = 0; i < patternLength; i++) {
			total += counters[i];
			patternTotal += pattern[i];
		}

		// Fewer pixels than modules means the unit width would be below one pixel.
		if (total < patternTotal){
			return Float.POSITIVE_INFINITY;
		}
		
		// Example: start pattern runs totalling 34 pixels give a unit of 2.0 pixels, so each run
		// may be off by 1.6 pixels.
		float unitBarWidth = (float) total / patternTotal;

		float variance = individualVariance * unitBarWidth;
		
		float scaledUnitBarWidth;

		for (int i = 0; i < patternLength; i++) {
			int counter = counters[i];
			scaledUnitBarWidth = pattern[i] * unitBarWidth;
			
			float difference = counter > scaledUnitBarWidth  ? counter - scaledUnitBarWidth : scaledUnitBarWidth - counter;

			if (difference > variance){

				return Float.POSITIVE_INFINITY;
			}
			totalVariance += difference;
		}
		
		// Average deviation per pixel; callers accept values below 0.42.
		return totalVariance / total;
	}

}
