/*
 * Binds a layout of icon, label and clickable row to a DeliveryViewModel so that a tap on the row
 * reaches the view model. The constructor maps the views into slots, clears their tags and
 * schedules a first bind. executeBindings attaches one ClickHandler. Each click then comes back
 * through _internalCallbackOnClick, which reads the view model current at that moment.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

public class AddAssemblyBinding extends ImageTextBinding implements ClickHandler.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {

    sViewsWithIds = new SparseIntArray();
    // Icon and label carry ids and land in slots 2 and 3; slot 0 is the root and slot 1 the row
    // layout, four slots in all.
    sViewsWithIds.put(R.id.add_assembly_icon, 2);
    sViewsWithIds.put(R.id.add_assembly_text, 3);
  }

  private final LinearLayout
      addAssemblyLayout;

  private final android.widget.LinearLayout rootLayout;

  private final View.OnClickListener callback;

  private long dirtyFlags = -1;

  public AddAssemblyBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
  }

  private AddAssemblyBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3]
    );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.addAssemblyLayout = (LinearLayout) bindings[1];
    this.addAssemblyLayout.setTag(null);
    setRootTag(root);
    // Source id 1 is handed back to _internalCallbackOnClick on each click; the listener is built
    // once here and reused by every bind.
    callback = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Plain assignment, not OR: bit 0x2 means full rebind and replaces the -1 start value,
            // so the first executeBindings installs the listener.
            dirtyFlags = 0x2L;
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
    if (BR.viewModel == variableId) {
      setViewModel((com.garvatro.ui.base.DeliveryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(com.garvatro.ui.base.DeliveryViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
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

    // Only the full-rebind bit installs the listener; a setViewModel call (bit 0x1) changes
    // nothing here because clicks read the view model when they happen.
    if ((dirtyFlags & 0x2L) != 0) {

        this.addAssemblyLayout.setOnClickListener(callback);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    com.garvatro.ui.base.DeliveryViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // A click before setViewModel, or after it was given null, does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



      // setNavigationTriggerPoint() runs first and its result is the argument to
      // onClickAddAssembly.
      viewModel.onClickAddAssembly(viewModel.setNavigationTriggerPoint());
    }
  }
}
