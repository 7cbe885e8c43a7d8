/*
 * Declares a binding for a menu layout that holds one RecyclerView and two variables, an
 * android.view.Menu and a click listener. Subclasses receive the list view in the constructor and
 * implement both setters.
 */
package app.databinding;

import android.view.Menu;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuItemClickListener;

public abstract class MenuBinding extends ViewDataBinding {
    // views
    public final RecyclerView recyclerView;
    // variables
    @Nullable
    protected Menu menu;
    @Nullable
    protected MenuItemClickListener menuItemClickListener;

    protected MenuBinding(
            @NonNull
                    Object bindingComponent, @NonNull View root, int localFieldCount,
            @NonNull
                    RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setMenu(@Nullable Menu menu);

    public abstract void setMenuItemClickListener(@Nullable MenuItemClickListener menuItemClickListener);

}
