/*
 * Builds map-marker bitmaps from an inflated bubble layout. A style sets the bubble color and text
 * appearance, and setContentView can replace the default text content. makeIcon then measures and
 * lays out the container and draws it into a bitmap, turned by a whole number of quarter turns
 * according to orientation. The background drawable is created once and recolored in place on each
 * style or color change.
 */
package app.map.cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.maps.android.ui.RotationLayout;

import com.selravik.ksa.tortalio.R;

/**
 * Generates marker icon bitmaps.
 * <p/>
 * To use, create an IconGenerator, and then use one of:
 * (i) setContentView(), to specify a custom view to be used, or
 * (ii) setTextAppearance(), to use the default bubble, but with custom text
 * formatting
 * followed by makeIcon() or makeIcon(CharSequence) to create the actual image.
 */
public class IconGenerator {
    private final Context context;
    /**
     * Root of the inflated bubble; it is what gets padded, measured and drawn into the bitmap.
     */
    private final ViewGroup container;
    /**
     * First child of the container; content views are swapped in and out of it.
     */
    private final RotationLayout rotationLayout;

    private View contentView;
    /**
     * TextView with id text inside the current content, or null when the content has none; text
     * operations are skipped while it is null.
     */
    private TextView textView;
    /**
     * The same drawable is kept across style changes; setColor mutates it and sets it again.
     */
    private MarkerBackgroundDrawable background;

    /**
     * Read by makeIcon: 0 means no turn, 1 is 90 degrees, 2 is 180, and any other value takes the
     * 270-degree branch.
     */
    private int orientation;
    private float anchorU, anchorV;

    /**
     * Inflates the bubble without a parent and expects its first child to be a RotationLayout
     * holding a TextView with id text. The background must exist before setStyle(1), because that
     * call colors it.
     */
    public IconGenerator(final Context context) {
        this.anchorU = 0.5f;
        this.anchorV = 1.0f;
        this.context = context;
        this.background = new MarkerBackgroundDrawable(context.getResources());
        this.container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.text_bubble, null);
        this.rotationLayout = (RotationLayout) this.container.getChildAt(0);
        this.textView = (TextView) this.rotationLayout.findViewById(R.id.text);
        this.contentView = this.textView;
        this.setStyle(1);
    }

    /**
     * Styles 3 to 7 use the colored text appearance; 1, 2 and any unknown value fall back to the
     * default one.
     */
    private static int textStyleFor(final int style) {
        switch (style) {
            case 1:
            case 2:
            default: {
                return R.style.defaultBubble;
            }
            case 3:
            case 4:
            case 5:
            case 6:
            case 7: {
                return R.style.coloredBubble;
            }
        }
    }

    /**
     * Sets the text only when the current content has a TextView with id text; otherwise the text
     * is ignored and the current content is drawn as it is.
     */
    public Bitmap makeIcon(final CharSequence text) {
        if (this.textView != null) {
            this.textView.setText(text);
        }
        return this.makeIcon();
    }

    /**
     * Copies the drawable's padding onto the container so the content sits inside the bubble; a
     * null drawable clears both the background and the padding.
     */
    public void setBackground(final Drawable background) {
        this.container.setBackgroundDrawable(background);
        if (background != null) {
            final Rect rect = new Rect();
            background.getPadding(rect);
            this.container.setPadding(rect.left, rect.top, rect.right, rect.bottom);
        } else {
            this.container.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Setting the same drawable again refreshes the container's background and padding after the
     * color change.
     */
    public void setColor(final int color) {
        this.background.setColor(color);
        this.setBackground(this.background);
    }

    /**
     * Replaces all content. textView becomes the view with id text inside the new content, or
     * null, so later text and style calls affect only that view.
     */
    public void setContentView(final View contentView) {
        this.rotationLayout.removeAllViews();
        this.rotationLayout.addView(contentView);
        this.contentView = contentView;
        final View viewById = this.rotationLayout.findViewById(R.id.text);
        this.textView = ((viewById instanceof TextView) ? ((TextView) viewById) : null);
    }

    /**
     * The style decides both the bubble color and the text appearance; without a text view, only
     * the color changes.
     */
    public void setStyle(final int style) {
        this.setColor(backgroundColorFor(style));
        this.setTextAppearance(this.context, textStyleFor(style));
    }

    public void setTextAppearance(final Context context, final int textAppearance) {
        if (this.textView != null) {
            this.textView.setTextAppearance(context, textAppearance);
        }
    }

    public void setTextAppearance(final int textAppearance) {
        this.setTextAppearance(this.context, textAppearance);
    }

    /**
     * Measures with UNSPECIFIED so the container takes its natural size, lays it out at the
     * origin, and draws it into a transparent ARGB_8888 bitmap.
     */
    public Bitmap makeIcon() {
        final int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.container.measure(measureSpec, measureSpec);
        final int measuredWidth = this.container.getMeasuredWidth();
        final int measuredHeight = this.container.getMeasuredHeight();
        this.container.layout(0, 0, measuredWidth, measuredHeight);
        int width;
        int height;
        // Quarter and three-quarter turns swap the sides: a 120x40 bubble at orientation 1 gives a
        // 40x120 bitmap.
        if (this.orientation == 1 || this.orientation == 3) {
            width = this.container.getMeasuredHeight();
            height = this.container.getMeasuredWidth();
        } else {
            height = measuredHeight;
            width = measuredWidth;
        }
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Clearing to transparent keeps every pixel outside the bubble shape see-through.
        bitmap.eraseColor(Color.TRANSPARENT);

        final Canvas canvas = new Canvas(bitmap);
        if (this.orientation == 0) {
            // do nothing
        } else if (this.orientation == 1) {
            // Translating by the bitmap width before the 90-degree turn brings the rotated content
            // back inside the bitmap; in the 40x120 example, the content's 40-pixel height lands
            // on x from 0 to 40.
            canvas.translate((float) width, 0.0f);
            canvas.rotate(90.0f);
        } else if (this.orientation == 2) {
            // A half-turn about the bitmap's center keeps the size and position unchanged.
            canvas.rotate(180.0f, width / 2, height / 2);
        } else {
            // Translating by the height before the 270-degree turn keeps the rotated content
            // inside the bitmap.
            canvas.translate(0.0f, (float) height);
            canvas.rotate(270.0f);
        }

        this.container.draw(canvas);
        return bitmap;
    }

    /**
     * Styles 3 to 7 each get their own color; 1, 2 and unknown styles share the default.
     */
    private static int backgroundColorFor(final int style) {
        switch (style) {
            case 3: {
                return -3407872;
            }
            case 4: {
                return -16737844;
            }
            case 5: {
                return -10053376;
            }
            case 6: {
                return -6736948;
            }
            case 7: {
                return -30720;
            }
            case 1:
            case 2:
            default: {
                return -1;
            }
        }
    }
}
