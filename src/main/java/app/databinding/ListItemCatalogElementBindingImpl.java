/*
 * Binds a catalog list item: a thumbnail and a name from a CatalogElementList, plus a root click
 * that reports the item's position and element to a click listener. Setting the element marks 0x1;
 * together with the invalidate bit 0x8, that makes executeBindings reload the image and the name.
 * The listener bit (0x2) and the position bit (0x4) schedule a rebind but change no view, because
 * the click callback reads those fields when the click happens. A null element leaves the name
 * null and passes null to the image binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import catalog.callbacks.HomeScreenListener;
import catalog.ui.CatalogRecyclerBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selravik.base.browse.model.CatalogElementList;

public class ListItemCatalogElementBindingImpl extends CatalogElementItemBinding implements ClickHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No included layouts and no id-only views: every view comes from the three tagged slots.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  private final View.OnClickListener clickListener2;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8.
   */
  private long dirtyFlags = -1L;

  public ListItemCatalogElementBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: 0 is the root ConstraintLayout, 1 the thumbnail and 2 the name text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

  }

  private ListItemCatalogElementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.thumbnail.setTag(null);
    this.rootLayout =  (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener2 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Only 0x8 is set, which is enough to rebind the element views and re-attach the click
            // handler.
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
    // Ids 22, 23 and 129 go to the setters. Position arrives as an Object and is cast to Integer,
    // so null is allowed. Other ids return false.
    if (22 == variableId) {
      setCatalogElement((CatalogElementList) variable);
    }
    else if (23 == variableId) {
      setCatalogElementClickListener((HomeScreenListener.CatalogElementClickListener) variable);
    }
    else if (129 == variableId) {
      setPosition((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCatalogElement(@Nullable CatalogElementList catalogElement) {
    this.mCatalogElement = catalogElement;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  public void setCatalogElementClickListener(@Nullable HomeScreenListener.CatalogElementClickListener catalogElementClickListener) {
    // Stored in mClickListener, so the field name differs from the setter's name.
    this.mClickListener = catalogElementClickListener;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setPosition(@Nullable Integer position) {
    this.mPosition = position;
    synchronized(this) {
      // executeBindings never tests bit 0x4; the position is read only when a click arrives.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(129);
    super.requestRebind();
  }

  /**
   * Receives clicks from the root handler and ignores sourceId, since there is only one source.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // catalogElement
    CatalogElementList catalogElement = this.mCatalogElement;
    // catalogElementClickListener
    HomeScreenListener.CatalogElementClickListener catalogElementClickListener = this.mClickListener;
    // position
    Integer position = this.mPosition;

    boolean catalogElementJavaLangObjectNull = false;


    // Only the listener is checked; a null position or element is still passed to
    // onCatalogElementClick.
    catalogElementJavaLangObjectNull = (catalogElementClickListener) != (null);
    if (catalogElementJavaLangObjectNull) {




      catalogElementClickListener.onCatalogElementClick(position, catalogElement);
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
    // field catalogElement
    CatalogElementList catalogElement = this.mCatalogElement;

    java.lang.String catalogElementCatalogElementName = null;

    // 0x9 is 0x1 | 0x8: the element changed or a full invalidation happened. Example: setPosition
    // alone leaves 0x4, 0x4 & 0x9 is 0, so neither view is touched.
    if ((dirtyFlags & 0x9L) != 0) {



        if (catalogElement != null) {
          // read catalogElement.catalogElementName
          catalogElementCatalogElementName = catalogElement.getCatalogElementName();
        }
    }
    if ((dirtyFlags & 0x9L) != 0) {

      // Image and text come from the same snapshot of mCatalogElement, taken above, so they stay
      // consistent within one pass.
      CatalogRecyclerBindings.setImageToCatalogItem(this.thumbnail, catalogElement);
      TextViewBindingAdapter.setText(this.nameText, catalogElementCatalogElementName);
    }
    // Only a full invalidation attaches the handler; the element setter does not.
    if ((dirtyFlags & 0x8L) != 0) {

      this.rootLayout.setOnClickListener(this.clickListener2);
    }
  }

  /* flag mapping
    flag 0 (0x1L): catalogElement
    flag 1 (0x2L): catalogElementClickListener
    flag 2 (0x4L): position
    flag 3 (0x8L): null
  flag mapping end*/
}
