/*
 * Binds a cart price layout that has no bindable variables. It resolves ten views by id, hands
 * nine of them to SettingsToggleBinding and keeps the root LinearLayout itself. Construction ends
 * in invalidateAll, which sets a single dirty bit and schedules a rebind. executeBindings only
 * clears that bit, so hasPendingBindings is true between construction and the first binding pass
 * and false afterwards.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selravik.ksa.tortalio.R;

public class CartPriceBinding extends SettingsToggleBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the array returned by mapBindings; slot 0 is the root, so
     * the mapping starts at 1.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.option_layout_2, 1);
        viewIds.put(R.id.swShoppingMode, 2);
        viewIds.put(R.id.divider, 3);
        viewIds.put(R.id.price_view, 4);
        viewIds.put(R.id.txt_price_title, 5);
        viewIds.put(R.id.txt_total_price, 6);
        viewIds.put(R.id.checkout_btn_devider, 7);
        viewIds.put(R.id.btn_addtocart, 8);
        viewIds.put(R.id.cart_button_title, 9);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    // runtime
    private long dirtyFlags = -1L;

    public CartPriceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: the root plus the nine ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIds));

    }

    private CartPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order (8, 9, 7, 3, ...), not numeric
        // order; each cast must match the view type held in that slot.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[8],
                (TextView) bindings[9],
                (View) bindings[7],
                (View) bindings[3],
                (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[4],
                (Switch) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the root view carried from inflation before setRootTag stores this
        // binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for every id.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class uses; any nonzero value makes hasPendingBindings
            // return true.
            dirtyFlags = 0x1L;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only clears the flags under the same lock that
        // invalidateAll uses.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
