/*
 * Adds the same right and bottom gap after every RecyclerView item, using two float offsets fixed
 * at construction.
 */
package app.search.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    private final float rightOffset, bottomOffset;

    public BottomSpacingDecoration(float rightOffset, float bottomOffset) {
        this.rightOffset = rightOffset;
        this.bottomOffset = bottomOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
        // The int casts truncate, so an offset of 12.7 becomes 12 pixels.
        outRect.bottom = (int) bottomOffset;
        outRect.right = (int) rightOffset;

    }
}
