/*
 * Holds the wish list screen's views for PullRefreshListBinding and binds no data. Seven ids are
 * resolved into slots 1 to 7 and handed to the superclass; there are no observables or variables,
 * and a bind pass only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.selravik.ksa.tortalio.R;

public class FragmentWishListBindingImpl extends PullRefreshListBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * No includes; every child view is found by id, since none carries a binding expression.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.layout_cart_alert_holder, 1);
        viewIdMap.put(R.id.checkoutview_container, 2);
        viewIdMap.put(R.id.layout_total_collected_item, 3);
        viewIdMap.put(R.id.swipe_refresh, 4);
        viewIdMap.put(R.id.shoppinglist, 5);
        viewIdMap.put(R.id.progress_bar_container, 6);
        viewIdMap.put(R.id.login_progress, 7);
    }

    private long pendingFlags;
    private final RelativeLayout rootLayout;

    public FragmentWishListBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, includedLayouts, viewIdMap));
    }

    private FragmentWishListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Zero local fields, so no observable is registered and onFieldChange has nothing to
        // handle.
        super(bindingComponent, view, 0, (LinearLayout) objects[2], (LinearLayout) objects[1], (LinearLayout) objects[3], (ProgressBar) objects[7], (RelativeLayout) objects[6], (PullToRefreshExpandableListView) objects[5], (SwipeRefreshLayout) objects[4]);
        // Holds -1 only until invalidateAll below resets it to 1.
        pendingFlags = -1;
        rootLayout = (RelativeLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // Clearing the flag is the whole pass; after it, hasPendingBindings returns false.
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it just marks a pass as due.
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object obj) {
        // Returns true for every id without storing the value, so no variable set on this binding
        // affects the views.
        return true;
    }
}
