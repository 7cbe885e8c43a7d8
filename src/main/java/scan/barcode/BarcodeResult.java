/*
 * Read-only view of one decoded barcode: its value, type, format and position.
 */
package scan.barcode;

import android.graphics.Point;
import android.graphics.Rect;

public interface BarcodeResult {
    String getRawValue();
    int getValueType();
    int getFormat();
    Point[] getCornerPoints();
    Rect getBoundingBox();
}
