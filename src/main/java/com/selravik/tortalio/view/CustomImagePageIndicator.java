/*
 * Row of image thumbnails, one per page of the bound pager, built from the adapter's image URIs.
 * notifyDataSetChanged rebuilds the row and restores the selection, and setCurrentItem keeps the
 * pager, the selected thumbnail and the scroll position in step. container, pager, context,
 * currentItem and pendingScroll come from the base class; the pager must be bound before
 * setCurrentItem is called.
 */
package com.selravik.tortalio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selravik.tortalio.util.ImageLoader;
import com.selravik.ksa.tortalio.R;

public class CustomImagePageIndicator extends indicator.PageIndicatorBase {

  @Override
  public void notifyDataSetChanged() {
    container.removeAllViews();
    if (pager != null) {

      // The adapter must be a SelectCityDistrictAdapter, since each thumbnail's image comes from
      // its getImageURI for that index.
      SelectCityDistrictAdapter adapter = (SelectCityDistrictAdapter) pager.getAdapter();
      int count = adapter
          .getCount();
      int imgPadding = (int) context.getResources()
          .getDimension(R.dimen.image_page_indicator_border_width_default);
      int imgMarginDefault = (int) context.getResources()
          .getDimension(R.dimen.image_page_indicator_icon_margin);
      int imgHeight = (int) context.getResources()
          .getDimension(R.dimen.image_page_indicator_icon_height);
      int imgWidth = (int) context.getResources()
          .getDimension(R.dimen.image_page_indicator_icon_width);

      // the third argument is the layout weight
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgHeight,
          17.0F);
      // Middle items get equal margins on all sides.
      params.setMargins(imgMarginDefault, imgMarginDefault, imgMarginDefault, imgMarginDefault);

      // The first and last items get a doubled outer margin, so the row's ends are inset twice as
      // far as the gaps. With a single page, index 0 matches first, so only the left side is
      // doubled.
      LinearLayout.LayoutParams paramsForFirst = new LinearLayout.LayoutParams(imgWidth, imgHeight, 17.0F);
      paramsForFirst.setMargins(imgMarginDefault * 2, imgMarginDefault, imgMarginDefault, imgMarginDefault);

      LinearLayout.LayoutParams paramsForLast = new LinearLayout.LayoutParams(imgWidth, imgHeight, 17.0F);
      paramsForLast.setMargins(imgMarginDefault, imgMarginDefault, imgMarginDefault * 2, imgMarginDefault);

      for (int i = 0; i < count; ++i) {
        ImageView view = new ImageView(getContext());
        view.setPadding(imgPadding, imgPadding, imgPadding, imgPadding);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setBackgroundResource(R.drawable.image_indicator_border_selector);
        ImageLoader.loadImageAsync(view, adapter.getImageURI(i));
        view.setOnClickListener(this);
        // The view id is the page index.
        view.setId(i);
        if (i == 0) {
          view.setLayoutParams(paramsForFirst);
        } else if (i == count - 1) {
          view.setLayoutParams(paramsForLast);
        } else {
          view.setLayoutParams(params);
        }
        container.addView(view);
      }

      // Clamps a selection that no longer exists, for example currentItem 7 with 5 pages becomes
      // 4. With 0 pages the value is kept and no child is selected.
      if (currentItem >= count && count > 0) {
        currentItem = count - 1;
      }
      setCurrentItem(currentItem);
      requestLayout();

    }

  }

  @Override
  public void setCurrentItem(int item) {
    if (pager == null) {
      throw new IllegalStateException("ViewPager has not been bound.");
    }
    int imgPadding = (int) context.getResources()
        .getDimension(R.dimen.image_page_indicator_border_width_default);
    int imgPaddingSelected = (int) context.getResources()
        .getDimension(R.dimen.image_page_indicator_border_width_selected);
    // Moves the pager as well as the indicator, so a tap on a thumbnail changes the page.
    currentItem = item;
    pager.setCurrentItem(item);

    int tabCount = container.getChildCount();
    for (int i = 0; i < tabCount; i++) {
      View child = container.getChildAt(i);
      // setSelected switches the border selector's state, and the larger padding exposes more of
      // the background as a thicker border.
      final boolean isSelected = (i == item);
      child.setSelected(isSelected);
      if (isSelected) {
        centerOnChild(item);
        child.setPadding(imgPaddingSelected, imgPaddingSelected, imgPaddingSelected,
            imgPaddingSelected);
      } else {
        child.setPadding(imgPadding, imgPadding, imgPadding, imgPadding);
      }

    }

  }

  private void centerOnChild(int position) {
    final View child = container.getChildAt(position);
    // Only the latest selection scrolls: an earlier scroll that is still queued is cancelled
    // first.
    if (pendingScroll != null) {
      removeCallbacks(pendingScroll);
    }
    post(pendingScroll = new Runnable() {
      @Override
      public void run() {
        // This runs posted, after layout, so the positions are measured. For example, a child with
        // left 300 and width 100 in a 400-wide indicator scrolls to 300 - (400 - 100) / 2 = 150,
        // which centres it.
        final int scrollPos = child.getLeft() - (getWidth() - child.getWidth()) / 2;
        smoothScrollTo(scrollPos, 0);
        pendingScroll = null;
      }
    });
  }

  public CustomImagePageIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
