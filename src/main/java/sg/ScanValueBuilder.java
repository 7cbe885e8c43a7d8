package sg;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.selravik.tortalio.scan.ScanningResultType;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class ScanValueBuilder {

    /**
     * True when queryIntentActivities returns at least one activity for an ACTION_VIEW intent on
     * the string.
     */
    private boolean isUriHandledByAnyApp(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
    public ScanValue validateTrackingValue(String trackingId, BarcodeFormat format, Context context) {

        if (format == BarcodeFormat.QR_CODE) {
            // Starts as unsafe; only the host and handler check below can upgrade it, and any
            // exception leaves it unsafe.
            ScanningResultType type = ScanningResultType.QR_CODE_UNSAFE_URL;
            try {
                URI uri = new URI(trackingId);

                if (uri.getScheme() == null) {
                    trackingId = "http://" + trackingId;
                    uri = uri.resolve(trackingId);
                }

                // A URI without a host, or one that no installed app can open, stays unsafe.
                if (uri.getHost() != null && isUriHandledByAnyApp(context, uri.toString())) {
                    type = ScanningResultType.QR_CODE_SAFE_URL;
                }
            } catch (URISyntaxException | NullPointerException e) {
                // Malformed input is only logged; the scan is still returned, with the unsafe
                // type.
                Timber.e(e, "uri syntax exception");
            }
            return new ScanValue(type, trackingId);
        } else {
            // an article number like 123.456.78 at the start is taken as is
            int l = trackingId.length();
            // At least ten characters are required before the pattern is tried; extra characters
            // are dropped, so 123.456.78XY gives 123.456.78.
            if(l >= 10) {
                Pattern pattern = Pattern.compile("\\d\\d\\d[.]\\d\\d\\d[.]\\d\\d");
                Matcher matcher = pattern.matcher(trackingId.substring(0, 10));
                if (matcher.matches()) {
                    return new ScanValue(ScanningResultType.BARCODE, trackingId.substring(0, 10));
                }
            }

            // otherwise the code's length decides how it is read
            switch (l) {
                case 8:
                    // Eight-character codes are refused outright.
                    return new ScanValue(ScanningResultType.INVALID, "ERROR_AS_IS");
                case 13:
                    // Thirteen characters drop the first and keep the next eight: 1234567890123
                    // gives 23456789.
                    return new ScanValue(ScanningResultType.BARCODE, trackingId.substring(1, 9));
                case 12:
                    // Twelve characters keep the first eight: 123456789012 gives 12345678.
                    return new ScanValue(ScanningResultType.BARCODE, trackingId.substring(0, 8));
                case 14:
                    return validateFourteenDigitBarcode(trackingId);
                case 19:
                case 24:
                    // Lengths 19 and 24 are rejected with their own message.
                    return new ScanValue(ScanningResultType.INVALID, "ACME FAMILY CARD: ABORT");
                default:
                    // Every other length is rejected, including codes of ten or more characters
                    // that failed the pattern and have no case of their own.
                    return new ScanValue(ScanningResultType.INVALID, "UNKNOWN BARCODE: ABORT");
            }
        }

    }


    private ScanValue validateFourteenDigitBarcode(String trackingId) {
        // Only a leading run of five zeros rejects the code; the same run later in the string does
        // not.
        if (trackingId.indexOf("00000") == 0) {
            return new ScanValue(ScanningResultType.INVALID, "CUSTOMER ORDER: ABORT");
        } else {
            // the last digit decides what kind of barcode this is
            switch (Character.digit(trackingId.charAt(trackingId.length() - 1), 10)) {
                // Character.digit gives -1 for a non-digit, which falls to default, as do 4 and 6.
                // Example: 12345678901233 ends in 3 and yields 12345678.
                case 0:
                    return new ScanValue(ScanningResultType.BARCODE, trackingId.substring(0, 8));
                case 1:
                    return new ScanValue(ScanningResultType.BARCODE, trackingId.substring(0, 8));
                case 2:
                    return new ScanValue(ScanningResultType.INVALID, "MULTIPACK BARCODE: ABORT");
                case 3:
                case 5:
                case 7:
                case 8:
                case 9:
                    return new ScanValue(ScanningResultType.BARCODE, trackingId.substring(0, 8));
                default:
                    return new ScanValue(ScanningResultType.INVALID, "UNKNOWN BARCODE: ABORT");
            }
        }
    }
}
