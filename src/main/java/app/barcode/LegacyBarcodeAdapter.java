/*
 * Exposes a zzu barcode through BarcodeResult by reading its fields directly, and derives the
 * bounding box from the corner points in zze.
 */
package app.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzu;

import scan.barcode.BarcodeResult;

/**
 * Same BarcodeResult contract as ModelBarcodeAdapter, backed by the field-based zzu type.
 */
public final class LegacyBarcodeAdapter implements BarcodeResult {
  private final zzu barcode;

  public LegacyBarcodeAdapter(zzu barcode) {
    this.barcode = barcode;
  }

  @Override
  public final Rect getBoundingBox() {
    zzu barcode = this.barcode;
    // Without corner points there is no box, so null is returned rather than an empty Rect.
    if (barcode.zze == null) {
      return null;
    }
    // Starting from the extreme int values lets the first point set all four edges; for example,
    // points (10,20) and (30,5) give Rect(10,5,30,20). With an empty array the extremes remain, so
    // left ends up greater than right.
    int top = Integer.MAX_VALUE;
    int left = Integer.MAX_VALUE;
    int right = Integer.MIN_VALUE;
    int bottom = Integer.MIN_VALUE;
    int i = 0;
    while (true) {
      Point[] pointArr = this.barcode.zze;
      if (i >= pointArr.length) {
        return new Rect(left, top, right, bottom);
      }
      Point point = pointArr[i];
      left = Math.min(left, point.x);
      right = Math.max(right, point.x);
      top = Math.min(top, point.y);
      bottom = Math.max(bottom, point.y);
      i++;
    }
  }

  @Override
  public final Point[] getCornerPoints() {
    return this.barcode.zze;
  }

  @Override
  public final int getFormat() {
    return this.barcode.zza;
  }

  @Override
  public final String getRawValue() {
    return this.barcode.zzb;
  }

  @Override
  public final int getValueType() {
    return this.barcode.zzd;
  }
}
