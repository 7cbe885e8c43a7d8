/*
 * Maps the cart screen's eight views and hands them to PullToRefreshListBinding. The layout has no
 * variables, so a binding pass does nothing beyond clearing the dirty flag.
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

public class CartBinding extends PullToRefreshListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Each id is paired with its slot in the mapBindings array; for example, R.id.shoppinglist
     * goes to slot 3, which is later cast to PullToRefreshExpandableListView. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.llStockStatusInfo, 1);
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.shoppinglist, 3);
        sViewsWithIds.put(R.id.checkoutview_container, 4);
        sViewsWithIds.put(R.id.layout_cart_alert_holder, 5);
        sViewsWithIds.put(R.id.progress_bar_container, 6);
        sViewsWithIds.put(R.id.login_progress, 7);
    }
    // views
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public CartBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass call order, not slot order: 4 checkout container, 5
        // alert holder, 1 stock status, 7 progress bar, 6 progress container, 3 list, 2 swipe
        // refresh. A wrong index throws ClassCastException or binds the wrong LinearLayout.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (LinearLayout) bindings[5],
                (LinearLayout) bindings[1], (ProgressBar) bindings[7], (RelativeLayout) bindings[6],
                (PullToRefreshExpandableListView) bindings[3], (SwipeRefreshLayout) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound; clearing the flag lets hasPendingBindings return false after the first
        // pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as set without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
