/*
 * Text view measured as a square of its larger side, with the text drawn shifted so it stays
 * centered in the added space.
 */
package app.map.cluster;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

public class SquareTextView extends TextView {
    private int offsetX;
    private int offsetY;

    public SquareTextView(final Context context) {
        super(context);
        this.offsetY = 0;
        this.offsetX = 0;
    }

    /**
     * Shifting by half the recorded gap centers the text in the square; an odd gap rounds down.
     */
    public void draw(final Canvas canvas) {
        canvas.translate(this.offsetX / 2, this.offsetY / 2);
        super.draw(canvas);
    }

    /**
     * Example: an 80x30 measure becomes 80x80 with offsetY 50, and draw then shifts down by 25. A
     * taller view records its gap in offsetX instead.
     */
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int measuredWidth = this.getMeasuredWidth();
        final int measuredHeight = this.getMeasuredHeight();
        final int max = Math.max(measuredWidth, measuredHeight);
        if (measuredWidth > measuredHeight) {
            this.offsetX = 0;
            this.offsetY = measuredWidth - measuredHeight;
        } else {
            this.offsetX = measuredHeight - measuredWidth;
            this.offsetY = 0;
        }
        this.setMeasuredDimension(max, max);
    }
}
