/*
 * Encodes text as an Aztec barcode and renders it into a bit matrix at least as large as
 * requested. Both public encode methods read optional hints for charset, error correction and
 * layer count, falling back to ISO-8859-1, 33 and 0. They pass these to encodeAztec, which rejects
 * any format other than AZTEC and encodes the string's bytes with the zxing encoder.
 * renderToMatrix then scales the symbol and centres it.
 */
package aztec;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class AztecWriter implements Writer
{
    private static BitMatrix encodeAztec(String contents, BarcodeFormat format, int width, int height, Charset charset, int errorCorrection, int layers) {
        if (format != BarcodeFormat.AZTEC) {
            throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
        }

        return renderToMatrix(Encoder.encode(contents.getBytes(charset), errorCorrection, layers), width, height);
    }

    private static BitMatrix renderToMatrix(AztecCode aztecCode, int width, int height) {
        BitMatrix matrix = aztecCode.getMatrix();
        if (matrix == null) {
            throw new IllegalStateException();
        }

        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();

        // The output never shrinks below the symbol size, so a requested width of 0 still yields
        // the symbol at scale 1.
        int renderingWidth = Math.max(width, matrixWidth);
        int renderingHeight = Math.max(height, matrixHeight);
        // One integer scale serves both axes so modules stay square; e.g. a 15x15 symbol in 100x80
        // gives min(6, 5) = 5, so the symbol covers 75x75.
        int scaleX = Math.min(renderingWidth / matrixWidth, renderingHeight / matrixHeight);
        int scaleY = scaleX;
        // Leftover pixels are split evenly to centre the symbol: (100 - 75) / 2 = 12 and (80 - 75)
        // / 2 = 2.
        int startX = (renderingWidth - matrixWidth * scaleX) / 2;
        int startY = (renderingHeight - matrixHeight * scaleY) / 2;

        BitMatrix result = new BitMatrix(renderingWidth, renderingHeight);

        for (int matrixY = 0, resultY = startY; matrixY < matrixHeight; matrixY++, resultY += scaleY)
        {
            int resultX = startX;
            for (int matrixX = 0; matrixX < matrixWidth; matrixX++, resultX += scaleX)
            {
                if (matrix.get(matrixX, matrixY))
                {
                    // Each dark module becomes a scale-by-scale block, while light modules stay
                    // unset in the new matrix.
                    result.setRegion(resultX, resultY, scaleX, scaleY);
                }
            }
        }

        return result;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        Charset charset = StandardCharsets.ISO_8859_1;
        int errorCorrection = 33;
        // Zero leaves the choice of layer count to the encoder.
        int layers = 0;

        if (hints != null) {
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                // Hint values are read through toString, so a Charset object or a charset name
                // both work here.
                charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                // Numeric hints may be given as strings or numbers; text that does not parse
                // throws NumberFormatException.
                errorCorrection = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
                layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
            }
        }
        return encodeAztec(contents, format, width, height, charset, errorCorrection, layers);
    }
}
