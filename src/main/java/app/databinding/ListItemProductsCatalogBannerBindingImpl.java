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
import com.selravik.base.browse.model.CatalogElementList;
import com.selravik.ksa.tortalio.R;

/**
 * Binding of R.layout.list_item_products_catalog_banner: one banner of the products catalog. The
 * adapter (ProductsCatalogBannerAdapter) fills the title and image and sets the click itself, so the
 * catalog element is only held here.
 */
public class ListItemProductsCatalogBannerBindingImpl extends ListItemProductsCatalogBannerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView, 1);
    sViewsWithIds.put(R.id.titleText, 2);
  }

  private long dirtyFlags = -1L;

  public ListItemProductsCatalogBannerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 views: 0 is the root, then by id 1 imageView, 2 titleText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ListItemProductsCatalogBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2L belongs to no variable and asks for a full pass.
      dirtyFlags = 0x2L;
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
    // 22 is BR.catalogElement.
    if (22 == variableId) {
      setCatalogElement((CatalogElementList) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setCatalogElement(@Nullable CatalogElementList value) {
    this.mCatalogElement = value;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
    // The layout binds no expression; the variables are only held for the code that reads them.
  }
}
