package indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A horizontally scrolling row of page marks bound to a ViewPager. Subclasses build the marks
 * into {@link #container} in {@link #notifyDataSetChanged()} and show the selected one in
 * {@link #setCurrentItem(int)}; a tapped mark whose id is its position selects that page.
 */
public abstract class PageIndicatorBase extends HorizontalScrollView
        implements ViewPager.OnPageChangeListener, View.OnClickListener {

    protected final Context context;

    protected final LinearLayout container;

    protected ViewPager pager;

    protected int currentItem;

    /** The centering scroll posted last and not run yet. */
    protected Runnable pendingScroll;

    private ViewPager.OnPageChangeListener listener;

    public PageIndicatorBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Rebuilds the marks from the pager's adapter. */
    public abstract void notifyDataSetChanged();

    /** Selects the page at item in the pager and in the marks. */
    public abstract void setCurrentItem(int item);

    public void setViewPager(ViewPager view) {
        if (pager == view) {
            return;
        }
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager = view;
        pager.addOnPageChangeListener(this);
        currentItem = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    /** The listener that also hears the bound pager's page changes. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        setCurrentItem(view.getId());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pendingScroll != null) {
            removeCallbacks(pendingScroll);
            pendingScroll = null;
        }
    }
}
