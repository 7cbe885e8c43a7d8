/*
 * Binds a price filter layout that has no variables and no expressions. Construction maps seven
 * views, passes six of them to ButtonPanelBinding and keeps the root LinearLayout privately. Dirty
 * tracking only lets the framework see one pending rebind after construction, and executeBindings
 * just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.ksa.tortalio.R;

public class PriceFilterBinding extends ButtonPanelBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Keys are view ids and values are slots in the bindings array read by the private
    // constructor, so a number changed here must change there too; for example, btn_apply is slot
    // 6 and is passed first as the Button.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rl_top, 1);
    sViewsWithIds.put(R.id.img_back, 2);
    sViewsWithIds.put(R.id.priceContainer, 3);
    sViewsWithIds.put(R.id.multiSelectioContainer, 4);
    sViewsWithIds.put(R.id.singleContainer, 5);
    sViewsWithIds.put(R.id.btn_apply, 6);
  }

  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public PriceFilterBinding(
      final androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // 7 is the array size: slot 0 for the root plus slots 1 to 6 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  private PriceFilterBinding(
      final androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
    );
    // Slot 0 is the root, which has no entry in sViewsWithIds and is not passed to the parent, so
    // it is kept in this private field.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
