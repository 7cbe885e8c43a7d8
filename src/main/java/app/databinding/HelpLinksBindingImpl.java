/*
 * Binds a LinearLayout-rooted layout whose six id-mapped children (a button, text views and linear
 * layouts) are resolved once and handed to the ButtonTextBinding base. It has no variables or
 * observed fields, so the only state is the dirty flag set by invalidateAll and cleared by the
 * empty bind pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.ksa.tortalio.R;

public class HelpLinksBindingImpl extends ButtonTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets a fixed slot from 1 to 6; slot 0 is the root, which is why mapBindings is asked
     * for 7 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.browse_btn, 1);
        sViewsWithIds.put(R.id.guideview_lyt, 2);
        sViewsWithIds.put(R.id.shopping_online_link, 3);
        sViewsWithIds.put(R.id.easy_returns_link, 4);
        sViewsWithIds.put(R.id.payment_options_lay, 5);
        sViewsWithIds.put(R.id.payment_options_lay_2, 6);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set so the binding counts as pending until invalidateAll sets it to
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public HelpLinksBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HelpLinksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // slot 4 (easy_returns_link) is passed second and slot 3 (shopping_online_link) last, so a
        // reordering of sViewsWithIds must be mirrored here.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can later be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions, a bind pass only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
