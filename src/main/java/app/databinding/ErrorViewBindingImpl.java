/*
 * Binds a menu and a click listener onto a RecyclerView inside a ConstraintLayout root. Each
 * setter stores its value, marks its own dirty bit and asks for a rebind. executeBindings later
 * takes a snapshot of the bits and, if any is set, hands the current menu and listener to
 * MenuBindings.setAdapterToMenuItems. No observable fields are tracked, so changes made inside the
 * menu object only reach the list after a setter or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.Menu;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuItemClickListener;
import menu2.MenuBindings;

public class ErrorViewBindingImpl extends MenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout root;
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to bit 4 before
     * any binding runs; bit 1 is the menu and bit 2 the listener.
     */
    private long dirtyFlags = -1;

    public ErrorViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: slot 0 is the root and slot 1 the RecyclerView, both found through
        // binding tags because no view is looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ErrorViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.root = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.root.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a binding pass is still owed, and this layout has no included bindings
        // to ask.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setMenu(@Nullable Menu menu) {
        this.menu = menu;
        // The field is written before the bit is set under the lock, so an executeBindings that
        // sees bit 1 also reads the new menu.
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public void setMenuItemClickListener(@Nullable MenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (102 == variableId) {
            setMenu((Menu) variable);
        } else if (104 == variableId) {
            setMenuItemClickListener((MenuItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Menu menu;
        MenuItemClickListener menuItemClickListener;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setter that runs during this
            // pass marks bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        menu = this.menu;
        menuItemClickListener = this.menuItemClickListener;
        // Mask 7 covers the menu bit 1, listener bit 2 and invalidate bit 4. For example, setMenu
        // alone leaves 1, and 1 & 7 is non-zero, so the adapter is set again with the new menu and
        // the unchanged, possibly null, listener.
        if ((dirtyFlags & 7) != 0) {
            MenuBindings.setAdapterToMenuItems(this.recyclerView, menu, menuItemClickListener);
        }
    }
}
