/*
 * View that draws one horizontal dashed line across its full width at its vertical centre. The
 * paint, the dash effect and the path are created once and reused on every draw.
 */
package com.selravik.tortalio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.selravik.ksa.tortalio.R;

public class DashedLine extends View {
  private Paint paint;
  private PathEffect dashEffect;
  private Path path;

  public DashedLine(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    final float scale = getResources().getDisplayMetrics().density;
    paint = new Paint();
    paint.setStyle(Paint.Style.STROKE);
    // The stroke is 2 density-independent units thick, for example 4 pixels at density 2.
    paint.setStrokeWidth(2f * scale);
    paint.setColor(context.getResources().getColor(R.color.white));
    path = new Path();
    // The dashes are 8 on and 4 off, in raw pixels. Unlike the stroke width, they are not scaled
    // by density.
    dashEffect = new DashPathEffect(new float[]{8, 4, 8, 4}, 0);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    paint.setPathEffect(dashEffect);
    int height = getMeasuredHeight();
    int width = getMeasuredWidth();
    path.reset();
    // Float division keeps odd heights centred, for example a height of 9 gives y = 4.5. The path
    // is reset first so lines from earlier draws do not build up.
    path.moveTo(0, (height / 2.0f));
    path.lineTo(width, (height / 2.0f));
    canvas.drawPath(path, paint);
  }
}
