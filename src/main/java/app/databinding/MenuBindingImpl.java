package app.databinding;

import android.util.SparseIntArray;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuItemClickListener;
import com.selravik.ksa.tortalio.R;
import menu2.MenuBindings;

/**
 * Binding of R.layout.bottom_sheet_menu_dialog: the menu's visible items are listed in the
 * RecyclerView through MenuBindings.setAdapterToMenuItems once both the menu and its click
 * listener are set.
 */
public class MenuBindingImpl extends MenuBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public MenuBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Two views: 0 is the root layout, 1 the RecyclerView found by its id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private MenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 belongs to no variable and asks for a full pass.
      dirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 102 and 104 are BR.menu and BR.menuItemClickListener.
    if (102 == variableId) {
      setMenu((Menu) variable);
    } else if (104 == variableId) {
      setMenuItemClickListener((MenuItemClickListener) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setMenu(@Nullable Menu menu) {
    this.menu = menu;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(102);
    super.requestRebind();
  }

  @Override
  public void setMenuItemClickListener(@Nullable MenuItemClickListener menuItemClickListener) {
    this.menuItemClickListener = menuItemClickListener;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(104);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    Menu boundMenu = this.menu;
    MenuItemClickListener listener = this.menuItemClickListener;
    // The adapter's parameters are non-null, so the list is filled only when both are set.
    if ((flags & 0x7L) != 0 && boundMenu != null && listener != null) {
      MenuBindings.setAdapterToMenuItems(this.recyclerView, boundMenu, listener);
    }
  }
}
