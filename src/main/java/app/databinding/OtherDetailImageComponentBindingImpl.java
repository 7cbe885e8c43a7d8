/*
 * Binds one selection-criteria image in a product detail list, where a root click reports the
 * item's position and criteria value to a CategoryClickListener. setGprCommSelectionCriteria marks
 * 0x4, and together with the invalidate bit 0x8 that makes executeBindings call
 * ProductDetailBindingAdapterKt.loadProductImage. The listener (0x1) and position (0x2) bits
 * schedule a rebind but change no view, since the click callback reads those fields at click time.
 * The separator view is located by id and is not bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.category.CategoryClickListener;

import com.selravik.base.products.model.GPRCommSelectionCriteriaValue;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;
import com.selravik.ksa.tortalio.R;

public class OtherDetailImageComponentBindingImpl extends OtherDetailImageComponentBinding implements ClickHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The separator view goes into slot 2 by its id, as no expression binds it.
    sViewsWithIds.put(R.id.line, 2);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  private final View.OnClickListener clickListener5;

  private long dirtyFlags = -1L;

  public OtherDetailImageComponentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: 0 is the root LinearLayout, 1 the item image and 2 the separator.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

  }

  private OtherDetailImageComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (View) bindings[2]
        );
    this.itemImage.setTag(null);
    this.rootLayout =  (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener5 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Only 0x8 is set, and it falls inside the image mask 0xc, so a full invalidation
            // reloads the image as well.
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
    // For id 129 the variable must be a non-null Integer, because setPosition takes an int and the
    // call unboxes it. Unknown ids return false.
    if (25 == variableId) {
      setCategoryItemClickListener((CategoryClickListener) variable);
    }
    else if (129 == variableId) {
      setPosition((Integer) variable);
    }
    else if (61 == variableId) {
      setGprCommSelectionCriteria((GPRCommSelectionCriteriaValue) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCategoryItemClickListener(@Nullable CategoryClickListener categoryItemClickListener) {
    // Stored in mClickListener, the field the click callback reads.
    this.mClickListener = categoryItemClickListener;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setPosition(int position) {
    // As an int field, mPosition is 0 until set.
    this.mPosition = position;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(129);
    super.requestRebind();
  }

  @Override
  public void setGprCommSelectionCriteria(@Nullable GPRCommSelectionCriteriaValue gprCommSelectionCriteria) {
    // Stored in mCriteriaValue, the field both the image binding and the click read.
    this.mCriteriaValue = gprCommSelectionCriteria;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  /**
   * Fields are read fresh on each click, so values set after the last bind are used. sourceId is
   * ignored.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // gprCommSelectionCriteriaValue
    GPRCommSelectionCriteriaValue gprCommSelectionCriteriaValue = this.mCriteriaValue;
    // mPosition
    int mPosition = this.mPosition;
    // clickListener
    CategoryClickListener clickListener = this.mClickListener;

    boolean clickListenerJavaLangObjectNull = false;


    // Only the listener is checked; a null criteria value is forwarded as it is.
    clickListenerJavaLangObjectNull = (clickListener) != (null);
    if (clickListenerJavaLangObjectNull) {




      clickListener.onCategoryOptionsClickListener(mPosition, gprCommSelectionCriteriaValue);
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
    // field gprCommSelectionCriteriaValue
    GPRCommSelectionCriteriaValue gprCommSelectionCriteriaValue = this.mCriteriaValue;
    // 0xc is 0x4 | 0x8. Example: setPosition gives 0x2, 0x2 & 0xc is 0, so the image is not
    // reloaded; setGprCommSelectionCriteria gives 0x4 and it is reloaded.
    if ((dirtyFlags & 0xcL) != 0) {

      ProductDetailBindingAdapterKt.loadProductImage(this.itemImage, gprCommSelectionCriteriaValue);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // The handler is attached only on full invalidation.
      this.rootLayout.setOnClickListener(this.clickListener5);
    }
  }

  /* flag mapping
    flag 0 (0x1L): categoryItemClickListener
    flag 1 (0x2L): position
    flag 2 (0x4L): gprCommSelectionCriteria
    flag 3 (0x8L): null
  flag mapping end*/
}
