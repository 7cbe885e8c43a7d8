/*
 * Binds the input form layout with no view model; its one binding step asks CheckoutViewBindings
 * to reset the input layout's error on update. The constructor maps views into nine slots, clears
 * the tags of the two views without an id entry, and sets the single dirty bit that drives that
 * step.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.ksa.tortalio.R;

public class InputFormBinding extends InputFieldBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.counter_text, 2);
    sViewsWithIds.put(R.id.input_edit_text, 3);
    sViewsWithIds.put(R.id.helper_text, 4);
    sViewsWithIds.put(R.id.title_text, 5);
    sViewsWithIds.put(R.id.parent_layout, 6);
    sViewsWithIds.put(R.id.error_text, 7);
    // Seven ids fill slots 2 to 8; slot 0 is the root and slot 1 the TextInputLayout, which has no
    // entry here.
    sViewsWithIds.put(R.id.progress_bar, 8);
  }

  private final ConstraintLayout
      root;

  public InputFormBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 9, sIncludes, sViewsWithIds));
  }

  private InputFormBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (android.widget.RelativeLayout) bindings[6], (com.google.android.material.textfield.TextInputEditText) bindings[3],
        (android.widget.ProgressBar) bindings[8], (com.google.android.material.textfield.TextInputLayout) bindings[1], (android.widget.TextView) bindings[5],
        (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[2]);

    // Clears the tag on the views from slots 0 and 1, the two without an id entry.
    this.inputLayout.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // The field is declared at the end of the class, but its -1 initializer runs before
            // the constructor body, so this 0x1 is the value in place when binding starts.
            dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (dirtyFlags != 0) {
            return true;
          }
        }
    return false;
  }

  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // Bit 0x1 is set only by invalidateAll, so this call runs on the first bind and after each
    // later invalidateAll, never otherwise.
    if ((dirtyFlags & 0x1L) != 0) {

        app.binding.errors.CheckoutViewBindings.bindResetErrorOnUpdate(this.inputLayout, true);
    }
  }
  // dirty flag
  private long dirtyFlags = -1;
}
