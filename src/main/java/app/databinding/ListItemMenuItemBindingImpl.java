/*
 * Binds a menu list row that shows an Android MenuItem's icon and title and reports clicks with
 * its position. setMenuItem marks 0x1, which with the invalidate bit 0x8 drives the icon and title
 * update in executeBindings. The position (0x2) and listener (0x4) bits schedule a rebind but
 * change no view; the click callback reads those fields when the click happens. A null MenuItem
 * gives a null title and a null argument to MenuBindings.setMenuItemIcon.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.menu.MenuItemClickListener;
import menu2.MenuBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ListItemMenuItemBindingImpl extends MenuItemBinding implements ClickHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  private final View.OnClickListener clickListener3;

  private long dirtyFlags = -1L;

  public ListItemMenuItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: 0 is the root ConstraintLayout, 1 the icon and 2 the label text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

  }

  private ListItemMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.icon.setTag(null);
    this.rootLayout =  (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.labelText.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener3 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Sets only the invalidate bit; the mask 0x9 still includes it, so the icon and title
            // are refreshed too.
            dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 103, 129 and 104 map to the setters. The Integer cast lets position be null. Unknown ids
    // return false.
    if (103 == variableId) {
      setMenuItem((MenuItem) variable);
    }
    else if (129 == variableId) {
      setPosition((Integer) variable);
    }
    else if (104 == variableId) {
      setMenuItemClickListener((MenuItemClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMenuItem(@Nullable MenuItem menuItem) {
    // These fields carry no m prefix, unlike most bindings in this package.
    this.menuItem = menuItem;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(103);
    super.requestRebind();
  }

  @Override
  public void setPosition(@Nullable Integer position) {
    this.position = position;
    synchronized(this) {
      // Neither 0x2 nor 0x4 is tested by executeBindings; both values are consumed only by the
      // click callback.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(129);
    super.requestRebind();
  }

  @Override
  public void setMenuItemClickListener(@Nullable MenuItemClickListener menuItemClickListener) {
    this.clickListener = menuItemClickListener;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(104);
    super.requestRebind();
  }

  /**
   * Reads item, position and listener fresh on each click, so later setter calls apply without a
   * rebind. sourceId is ignored.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // menuItem
    MenuItem menuItem = this.menuItem;
    // position
    Integer position = this.position;
    // menuItemClickListener
    MenuItemClickListener menuItemClickListener = this.clickListener;

    boolean menuItemJavaLangObjectNull = false;


    // Only the listener is checked; a null item or position is forwarded as it is.
    menuItemJavaLangObjectNull = (menuItemClickListener) != (null);
    if (menuItemJavaLangObjectNull) {




      menuItemClickListener.onMenuItemClick(position, menuItem);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // field menuItem
    MenuItem menuItem = this.menuItem;

    java.lang.CharSequence menuItemJavaLangObjectTitle = null;

    // Example: setMenuItem gives 0x1 and 0x1 & 0x9 is nonzero, so the views update.
    // setMenuItemClickListener gives 0x4 and 0x4 & 0x9 is 0, so they are skipped.
    if ((dirtyFlags & 0x9L) != 0) {



        // When menuItem is null, the title stays null.
        if (menuItem != null) {
          // read menuItem.title
          menuItemJavaLangObjectTitle = menuItem.getTitle();
        }
    }
    if ((dirtyFlags & 0x9L) != 0) {

      // The icon and the title are both taken from the same menuItem snapshot read at the start of
      // this pass.
      MenuBindings.setMenuItemIcon(this.icon, menuItem);
      TextViewBindingAdapter.setText(this.labelText, menuItemJavaLangObjectTitle);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // Attached only on full invalidation, which the constructor triggers once.
      this.rootLayout.setOnClickListener(this.clickListener3);
    }
  }

  /* flag mapping
    flag 0 (0x1L): menuItem
    flag 1 (0x2L): position
    flag 2 (0x4L): menuItemClickListener
    flag 3 (0x8L): null
  flag mapping end*/
}
