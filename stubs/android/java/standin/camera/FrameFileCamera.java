/*
 * Stand-in for the camera device (not the real camera), for runs on a host without one: it hands
 * the scan screen's code analysis a frame read from an image file.
 *
 * A frame is a binary PGM file (P5, 8-bit): the luminance (Y) plane that an analysis frame of the
 * camera carries. ML Kit's on-device barcode model cannot run on this host, so the codes in the
 * frame are decoded with ZXing; each code whose box lies wholly in the analyzer's scanning band
 * (ImageAnalyzer: the full width less 15 px on each side, 300 px above and below the middle) is
 * reported to the analyzer's CodeDetectListener with its ML Kit format number, as ImageAnalyzer
 * reports ML Kit's barcodes.
 *
 * A picture (what the capture use case takes when the shutter is pressed) is any image file that
 * BitmapFactory reads; it is handed over as the camera hands one over: an upright JPEG ImageProxy.
 */
package standin.camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.MultiFormatReader;
import com.selravik.tortalio.ksa.view.veldeNix.listener.CodeDetectListener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.EnumMap;
import java.util.Map;

public final class FrameFileCamera {

    private FrameFileCamera() {
    }

    /** One luminance frame: width, height and one byte per pixel, row by row. */
    public static final class Frame {
        public final int width;
        public final int height;
        public final byte[] luminance;

        Frame(int width, int height, byte[] luminance) {
            this.width = width;
            this.height = height;
            this.luminance = luminance;
        }
    }

    /**
     * Feeds the frame of the file to the listener; returns how many codes were reported (none when
     * the frame holds no readable code in the band).
     */
    public static int feed(File frameFile, CodeDetectListener listener) throws IOException {
        Frame frame = read(frameFile);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame.luminance, frame.width, frame.height,
                0, 0, frame.width, frame.height, false);
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return 0;
        }
        int middle = frame.height / 2;
        int reported = 0;
        for (Result result : results) {
            float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -1, bottom = -1;
            for (ResultPoint point : result.getResultPoints()) {
                left = Math.min(left, point.getX());
                right = Math.max(right, point.getX());
                top = Math.min(top, point.getY());
                bottom = Math.max(bottom, point.getY());
            }
            boolean inBand = left >= 15 && right <= frame.width - 15 && top >= middle - 300 && bottom <= middle + 300;
            int format = mlKitFormat(result.getBarcodeFormat());
            if (inBand && format != 0) {
                listener.codeDetected(result.getText(), format);
                reported++;
            }
        }
        return reported;
    }

    /** The picture of the file as a captured JPEG image (rotation 0); IOException when unreadable. */
    public static ImageProxy picture(File pictureFile) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(pictureFile.getPath());
        if (bitmap == null) {
            throw new IOException("not a picture: " + pictureFile);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        ByteBuffer buffer = ByteBuffer.wrap(jpeg.toByteArray());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        long timestamp = System.nanoTime();
        ImageInfo info = new ImageInfo() {
            @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
            @Override public long getTimestamp() { return timestamp; }
            @Override public int getRotationDegrees() { return 0; }
            @Override public void populateExifData(ExifData.Builder exifBuilder) { }
        };
        ImageProxy.PlaneProxy plane = new ImageProxy.PlaneProxy() {
            @Override public int getRowStride() { return 0; }
            @Override public int getPixelStride() { return 0; }
            @Override public ByteBuffer getBuffer() { return buffer; }
        };
        return new ImageProxy() {
            private Rect cropRect = new Rect(0, 0, width, height);
            @Override public void close() { }
            @Override public Rect getCropRect() { return cropRect; }
            @Override public void setCropRect(Rect rect) { cropRect = rect == null ? new Rect(0, 0, width, height) : rect; }
            @Override public int getFormat() { return ImageFormat.JPEG; }
            @Override public int getHeight() { return height; }
            @Override public int getWidth() { return width; }
            @Override public ImageProxy.PlaneProxy[] getPlanes() { return new ImageProxy.PlaneProxy[] {plane}; }
            @Override public ImageInfo getImageInfo() { return info; }
            @Override public Image getImage() { return null; }
        };
    }

    /** Reads a binary PGM (P5, maximum value up to 255). */
    public static Frame read(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            String magic = token(in);
            if (!"P5".equals(magic)) {
                throw new IOException("not a binary PGM frame: " + file);
            }
            int width = Integer.parseInt(token(in));
            int height = Integer.parseInt(token(in));
            int max = Integer.parseInt(token(in));
            if (max > 255) {
                throw new IOException("16-bit frames are not read: " + file);
            }
            byte[] luminance = new byte[width * height];
            in.readFully(luminance);
            return new Frame(width, height, luminance);
        }
    }

    /** The next header token; '#' comments are skipped; one whitespace byte ends it. */
    private static String token(DataInputStream in) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        int c = in.read();
        while (c == '#' || Character.isWhitespace(c)) {
            if (c == '#') {
                while (c != '\n' && c != -1) {
                    c = in.read();
                }
            }
            c = in.read();
        }
        while (c != -1 && !Character.isWhitespace(c)) {
            text.write(c);
            c = in.read();
        }
        return text.toString("US-ASCII");
    }

    /** ML Kit's Barcode format number of a ZXing format; 0 for a format ML Kit does not name. */
    static int mlKitFormat(BarcodeFormat format) {
        switch (format) {
            case CODE_128: return 1;
            case CODE_39: return 2;
            case CODE_93: return 4;
            case CODABAR: return 8;
            case DATA_MATRIX: return 16;
            case EAN_13: return 32;
            case EAN_8: return 64;
            case ITF: return 128;
            case QR_CODE: return 256;
            case UPC_A: return 512;
            case UPC_E: return 1024;
            case PDF_417: return 2048;
            case AZTEC: return 4096;
            default: return 0;
        }
    }
}
