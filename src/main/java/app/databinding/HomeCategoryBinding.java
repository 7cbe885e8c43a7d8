/*
 * Binds a home screen category row whose root LinearLayout forwards clicks to a
 * HomeScreenClickListener, along with the bound child and home components. The three setters only
 * store a value, mark a dirty bit, notify and schedule a rebind. executeBindings acts only on the
 * 0x8 bit that invalidateAll sets, and that bit attaches the click handler to the root. The click
 * path reads all three fields at click time, so a listener or component set after binding is used
 * on the next click without waiting for a rebind. The category text view is located by id but is
 * not filled here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.homescreen.listener.HomeScreenClickListener;

import com.selravik.homescreen.ChildComponent;
import com.selravik.homescreen.HomeScreenComponent;
import com.selravik.ksa.tortalio.R;

public class HomeCategoryBinding extends HomeComponentBinding4 implements ClickHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 of the bindings array is the category text view, found by its id because no
    // expression binds it; slot 0 is the root.
    sViewsWithIds.put(R.id.tv_category, 1);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * The single handler for root clicks, built with this binding as its callback and source id 1.
   */
  private final View.OnClickListener clickListener6;

  private long dirtyFlags = -1L;

  public HomeCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));

  }

  private HomeCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.rootLayout =  (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener6 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x8 is the only bit executeBindings tests. Setting it forces the first bind and
            // re-attaches the click handler.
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
    // Ids 32, 28 and 62 are routed to the three setters. Any other id returns false, so the
    // variable is reported as not part of this layout.
    if (32 == variableId) {
      setClickListener((HomeScreenClickListener) variable);
    }
    else if (28 == variableId) {
      setChildComponent((ChildComponent) variable);
    }
    else if (62 == variableId) {
      setHomeComponent((HomeScreenComponent) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable HomeScreenClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      // executeBindings never tests bit 0x1; the listener only matters when
      // _internalCallbackOnClick reads the field.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  public void setChildComponent(@Nullable ChildComponent childComponent) {
    this.mChildComponent = childComponent;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  public void setHomeComponent(@Nullable HomeScreenComponent homeComponent) {
    this.mHomeComponent = homeComponent;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(62);
    super.requestRebind();
  }

  /**
   * sourceId is not checked because 1 is the only source here. Without a listener the click is
   * dropped; null components are passed on unchanged.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // homeComponent
    HomeScreenComponent homeComponent = this.mHomeComponent;
    // clickListener
    HomeScreenClickListener clickListener = this.mClickListener;
    // childComponent
    ChildComponent childComponent = this.mChildComponent;

    boolean clickListenerJavaLangObjectNull = false;


    // Only the listener is null-checked, because it is the receiver of the call.
    clickListenerJavaLangObjectNull = (clickListener) != (null);
    if (clickListenerJavaLangObjectNull) {




      clickListener.containerItemClickListener(childComponent, homeComponent);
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
    if ((dirtyFlags & 0x8L) != 0) {

      // None of the setters sets 0x8, so the handler is attached only when invalidateAll has run.
      this.rootLayout.setOnClickListener(this.clickListener6);
    }
  }

  /* flag mapping
    flag 0 (0x1L): clickListener
    flag 1 (0x2L): childComponent
    flag 2 (0x4L): homeComponent
    flag 3 (0x8L): null
  flag mapping end*/
}
