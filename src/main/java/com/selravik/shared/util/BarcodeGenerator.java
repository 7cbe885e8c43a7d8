package com.selravik.shared.util;

import android.graphics.Bitmap;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;

import java.util.EnumMap;
import java.util.Map;

import logging.Logger;

/**
 * Barcode bitmap generator.
 */
public final class BarcodeGenerator {

	private static String getCharsetHint(CharSequence input) {
		// Any characters outside ISO-8859-1?
		for (int i = 0; i < input.length(); i++) {
			// A character above 0xFF cannot be encoded in ISO-8859-1, so a UTF-8 hint is needed.
			// Null leaves the writer's default charset.
			if (input.charAt(i) > 0xFF) {
				return "UTF-8";
			}
		}

		return null;
	}

	/**
	 * Iterates through the columns of the provided matrix, from the left or
	 * from the right, and returns the index of the first column containing a
	 * set bit.
	 */
	private static int findBlackColumnEdge(BitMatrix matrix,
			boolean fromLeftToRight) {
		if (matrix == null) {
			return -1;
		}

		int width = matrix.getWidth();
		int height = matrix.getHeight();

		if (fromLeftToRight) {
			for (int x = 0; x < width; x++) {
				for (int y = 0; y < height; y++) {
					if (matrix.get(x, y)) {
						return x;
					}
				}
			}
		} else {
			for (int x = width - 1; x > -1; x--) {
				for (int y = 0; y < height; y++) {
					if (matrix.get(x, y)) {
						return x;
					}
				}
			}
		}

		// An all-white matrix yields -1, which createBarcode rejects.
		return -1;
	}

	/**
	 * Iterates through the rows of the provided matrix, from the top or from
	 * the bottom, and returns the index of the first row containing a set bit.
	 */
	private static int findBlackRowEdge(BitMatrix matrix, boolean fromTopToDown) {
		if (matrix == null) {
			return -1;
		}

		int width = matrix.getWidth();
		int height = matrix.getHeight();

		if (fromTopToDown) {
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (matrix.get(x, y)) {
						return y;
					}
				}
			}
		} else {
			for (int y = height - 1; y > -1; y--) {
				for (int x = 0; x < width; x++) {
					if (matrix.get(x, y)) {
						return y;
					}
				}
			}
		}

		return -1;
	}

	/**
	 * Creates the barcode and returns the resulting bitmap. Input whitespaces
	 * and dashes are removed automatically.
	 * 
	 * @param contents
	 *            The input string.
	 * @param format
	 *            The format. Must be compatible with {@link MultiFormatWriter}.
	 * @param width
	 *            The width.
	 * @param height
	 *            The height.
	 * @param cutWhiteSpaces
	 *            Specifies if the whitespaces of the resulting image will be
	 *            cut.
	 * @param margin
	 *            Specifies the number of pixel wide margin.
	 * @return The barcode {@link Bitmap}, or null if it could not be created.
	 */
	public static Bitmap createBarcode(String contents, BarcodeFormat format,
			int width, int height, boolean cutWhiteSpaces, int margin) {
		if (contents == null) {
			return null;
		}

		try {

			// Remove spaces and dashes.
			String strippedContents = contents.replace(" ", "");
			strippedContents = strippedContents.replace("-", "");

			Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(
					EncodeHintType.class);

			// A negative margin adds no hint, leaving the writer's default quiet zone.
			if (margin >= 0) {
				hints.put(EncodeHintType.MARGIN, margin);
			}

			String encoding = getCharsetHint(strippedContents);
			if (encoding != null) {
				hints.put(EncodeHintType.CHARACTER_SET, encoding);
			}

			BitMatrix bitMatrix;

			MultiFormatWriter writer = new MultiFormatWriter();

			try {
				bitMatrix = writer.encode(strippedContents, format, width, height,
						hints);
			} catch (IllegalArgumentException e) {
				Logger.d("Barcode (" + format.toString()
						+ ") could not be generated from " + strippedContents + ": "
						+ e.getMessage());
				return null;
			} catch (Exception e) {
				Logger.d("Barcode (" + format.toString()
						+ ") could not be generated from " + strippedContents + ": "
						+ e.getMessage());
				return null;
			}

			int startColumn = 0;
			int endColumn = bitMatrix.getWidth() - 1;
			// The returned matrix may differ from the requested size, so width and height are
			// reset to its real dimensions.
			width = bitMatrix.getWidth();
			int startRow = 0;
			int endRow = bitMatrix.getHeight() - 1;
			height = bitMatrix.getHeight();

			if (cutWhiteSpaces) { // Cut the whitespaces around the image.
				startColumn = findBlackColumnEdge(bitMatrix, true);
				endColumn = findBlackColumnEdge(bitMatrix, false);
				startRow = findBlackRowEdge(bitMatrix, true);
				endRow = findBlackRowEdge(bitMatrix, false);

				// The span between edges, inclusive: set bits in columns 10 to 89 give a width of
				// 80.
				width = endColumn - startColumn + 1;
				height = endRow - startRow + 1;
			}

			// Rejects a matrix with no set bits, where the edge searches return -1.
			if (width < 0 || startColumn < 0 || startColumn > bitMatrix.getWidth() - 1
					|| endColumn < 0 || endColumn - startColumn < 0
					|| height < 0 || startRow < 0 || startRow > bitMatrix.getHeight() - 1
					|| endRow < 0 || endRow - startRow < 0) {
				return null;
			}

			// Write the bits into a bitmap.
			int[] pixels = new int[width * height];
			int offset = 0;
			int row = 0;
			int column = 0;

			// Go through rows.
			for (int y = startRow; y <= endRow; y++) {
				// Pixel indices start at 0 for the cropped area, so the row offset uses the
				// cropped width.
				offset = row * width;
				column = 0;

				// Go through columns.
				for (int x = startColumn; x <= endColumn; x++) {
					// -16777216 is opaque black (0xFF000000) and -1 is opaque white (0xFFFFFFFF)
					// in ARGB_8888.
					pixels[offset + column] = bitMatrix.get(x, y) ? -16777216
							: -1;
					column++;
				}

				row++;
			}

			Bitmap bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			// Stride equals width because the pixel array holds exactly one cropped row after
			// another.
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

			return bitmap;
		} catch (Exception e) {
			Logger.e(e, "Barcode (%s) could not be generated from %s",
					format.toString(), contents);
			return null;
		}
	}
}
