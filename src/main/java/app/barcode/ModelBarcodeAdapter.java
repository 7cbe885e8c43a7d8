/*
 * Wraps a zzyb barcode as a BarcodeResult, forwarding each getter to the matching zzyb method and
 * computing the bounding box as the smallest Rect that holds every corner point.
 */
package app.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzyb;

import scan.barcode.BarcodeResult;

/**
 * Adapts zzyb to BarcodeResult so callers do not depend on the ML Kit internal type.
 */
public final class ModelBarcodeAdapter implements BarcodeResult {
  private final zzyb barcode;

  public ModelBarcodeAdapter(zzyb barcode) {
    this.barcode = barcode;
  }

  @Override
  public final Rect getBoundingBox() {
    Point[] cornerPoints = this.barcode.zzo();
    // Null corner points yield a null box rather than an empty Rect.
    if (cornerPoints == null) {
      return null;
    }
    // Each corner widens the box; for example, corners (4,8), (12,2) and (6,9) give
    // Rect(4,2,12,9).
    int top = Integer.MAX_VALUE;
    int left = Integer.MAX_VALUE;
    int right = Integer.MIN_VALUE;
    int bottom = Integer.MIN_VALUE;
    for (Point point : cornerPoints) {
      left = Math.min(left, point.x);
      right = Math.max(right, point.x);
      top = Math.min(top, point.y);
      bottom = Math.max(bottom, point.y);
    }
    return new Rect(left, top, right, bottom);
  }

  @Override
  public final Point[] getCornerPoints() {
    return this.barcode.zzo();
  }

  @Override
  public final int getFormat() {
    return this.barcode.zza();
  }

  @Override
  public final String getRawValue() {
    return this.barcode.zzm();
  }

  @Override
  public final int getValueType() {
    return this.barcode.zzb();
  }

}
