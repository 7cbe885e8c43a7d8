package com.selravik.tortalio.products;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Custom linear layout that gives all items in a row of the product grid the height of the tallest one.
 */
public class ProductGridViewItemLayout extends LinearLayout {

    private int position;
    /**
     * Shared by every instance; with one column or no heights array, items keep their own height.
     */
    private static int[] rowHeights;
    private static int columnCount;

    public ProductGridViewItemLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPosition(final int position) {
        this.position = position;
    }

    /**
     * Sets the grid's column count and starts its row heights afresh for itemCount items (one entry
     * an item, so every row has one): for the grid's adapter to call when its items or columns
     * change, before they are measured.
     */
    public static void initItemLayout(final int numColumns, final int itemCount) {
        columnCount = numColumns;
        rowHeights = new int[itemCount];
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (columnCount > 1 && rowHeights != null) {
            // Position 7 with 3 columns is row 2; rowHeights must have an entry for that row.
            int row = position / columnCount;

            final int measuredHeight = getMeasuredHeight();
            // Heights only grow, so items measured before a taller sibling keep the smaller height
            // until measured again.
            if (measuredHeight > rowHeights[row]) {
                rowHeights[row] = measuredHeight;
            }

            setMeasuredDimension(getMeasuredWidth(), rowHeights[row]);
        }
    }
}
