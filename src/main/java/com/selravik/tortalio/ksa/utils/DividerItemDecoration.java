/*
 * RecyclerView decoration that draws the theme's android.R.attr.listDivider drawable under every
 * child and reserves room for it. The drawable is read once in the constructor, and its intrinsic
 * height sets both the gap and the drawn band.
 */
package com.selravik.tortalio.ksa.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int[] dividerAttrs = new int[]{ android.R.attr.listDivider };
    private final Drawable divider;

    public DividerItemDecoration(final Context context) {
        // The TypedArray is recycled right after the drawable is read, because the drawable is all
        // that is kept.
        final TypedArray styledAttributes = context.obtainStyledAttributes(dividerAttrs);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    @Override
    public void onDraw(final Canvas canvas, final RecyclerView recyclerView, final RecyclerView.State state) {
        // Dividers span the list's width inside its left and right padding, not the child's own
        // width.
        final int left = recyclerView.getPaddingLeft();
        final int right = recyclerView.getWidth() - recyclerView.getPaddingRight();

        final int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Example: a child whose bottom is at 200 with a bottom margin of 8 and a 2px drawable
            // gets a divider from y 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(final Rect outRect, final int itemPosition, final RecyclerView recyclerView) {
        // Every item, including the last, gets a bottom gap equal to the divider height, and no
        // space on the other sides.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }
}
