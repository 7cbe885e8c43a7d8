/*
 * Binds a products catalog banner footer whose root, when clicked, calls
 * onViewAllProductsCatalogClick on a listener. The one setter stores the listener and marks 0x1.
 * executeBindings only looks at 0x2, the invalidate bit, and attaches the click handler to the
 * root. The listener is read at click time, so replacing it needs no rebind, and a click with no
 * listener does nothing. The view-all text view is located by id and gets no bound value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import catalog.callbacks.HomeScreenListener;

import com.selravik.ksa.tortalio.R;

public class ListItemProductsCatalogBannerFooterBindingImpl extends ProductsCatalogBannerBinding implements ClickHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The view-all text goes into slot 1 by its id, since no expression binds it.
    sViewsWithIds.put(R.id.tv_view_all, 1);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Root click handler built with this binding as its callback and source id 1.
   */
  private final View.OnClickListener clickListener4;

  private long dirtyFlags = -1L;

  public ListItemProductsCatalogBannerFooterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots: 0 is the root ConstraintLayout, 1 the view-all text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));

  }

  private ListItemProductsCatalogBannerFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.rootLayout =  (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener4 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // With only one variable, the invalidate bit here is 0x2 rather than 0x8.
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
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 136 is the only accepted id; any other returns false.
    if (136 == variableId) {
      setProductsCatalogBannerClickListener((HomeScreenListener.ProductsCatalogBannerListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProductsCatalogBannerClickListener(@Nullable HomeScreenListener.ProductsCatalogBannerListener productsCatalogBannerClickListener) {
    this.mClickListener = productsCatalogBannerClickListener;
    synchronized(this) {
      // Bit 0x1 is never tested in executeBindings; it only makes the binding report pending
      // bindings until the next pass.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(136);
    super.requestRebind();
  }

  /**
   * The call takes no arguments, so the listener learns only that the footer was clicked. sourceId
   * is ignored.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // clickListener
    HomeScreenListener.ProductsCatalogBannerListener clickListener = this.mClickListener;

    // clickListener != null
    boolean clickListenerJavaLangObjectNull = false;

    clickListenerJavaLangObjectNull = (clickListener) != (null);
    if (clickListenerJavaLangObjectNull) {


      clickListener.onViewAllProductsCatalogClick();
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
    // Runs on the constructor's invalidateAll and on later calls to it, never on the listener
    // setter alone.
    if ((dirtyFlags & 0x2L) != 0) {

      this.rootLayout.setOnClickListener(this.clickListener4);
    }
  }

  /* flag mapping
    flag 0 (0x1L): productsCatalogBannerClickListener
    flag 1 (0x2L): null
  flag mapping end*/
}
