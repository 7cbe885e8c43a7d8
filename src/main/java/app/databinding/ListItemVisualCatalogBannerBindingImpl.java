/*
 * Keeps one dirty-flag word: the element setter sets 0x1, the listener setter 0x2, the position
 * setter 0x4, and invalidateAll sets 0x8 for a full pass. Each setter stores its field, marks its
 * bit, notifies and requests a rebind. executeBindings then takes and clears the flags and writes
 * only the views that those bits cover. Taps go through a ClickHandler with id 1 to
 * _internalCallbackOnClick, which reads the current fields at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import callback.ClickHandler;
import catalog.callbacks.HomeScreenListener;
import com.selravik.base.browse.model.CatalogElementList;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.util.ImageLoader;

/**
 * Binding of R.layout.list_item_visual_catalog_banner: one banner of the visual catalog, its title
 * and image taken from the catalog element and a tap reported to the banner listener.
 */
public class ListItemVisualCatalogBannerBindingImpl extends ListItemVisualCatalogBannerBinding implements ClickHandler.ClickCallback {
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

  /**
   * Starts at -1, all bits set, so hasPendingBindings reports true until the first executeBindings
   * clears it.
   */
  private long dirtyFlags = -1L;
  private final View.OnClickListener rootClick;

  public ListItemVisualCatalogBannerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 views: 0 is the root, then by id 1 imageView, 2 titleText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ListItemVisualCatalogBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Built before invalidateAll, so the first pass attaches a listener that is not null. The id 1
    // comes back as sourceId, which the callback does not read.
    this.rootClick = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8L belongs to no variable and asks for a full pass.
      dirtyFlags = 0x8L;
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
    // 22 is BR.catalogElement, 189 is BR.visualCatalogBannerClickListener, 129 is BR.position.
    if (22 == variableId) {
      setCatalogElement((CatalogElementList) variable);
    } else if (189 == variableId) {
      setVisualCatalogBannerClickListener((HomeScreenListener.VisualCatalogBannerListener) variable);
    } else if (129 == variableId) {
      setPosition((Integer) variable);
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
  public void setVisualCatalogBannerClickListener(@Nullable HomeScreenListener.VisualCatalogBannerListener value) {
    this.mBannerClickListener = value;
    synchronized (this) {
      // Bit 0x2 is outside both masks, 0x8 and 0x9, so a new listener runs a pass that changes no
      // view.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(189);
    super.requestRebind();
  }

  @Override
  public void setPosition(@Nullable Integer value) {
    this.mPosition = value;
    synchronized (this) {
      // Bit 0x4 is likewise outside both masks; the position is only read when the banner is
      // tapped.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(129);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /** A tap on the banner reports its position and element to the listener, read at click time. */
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    HomeScreenListener.VisualCatalogBannerListener listener = this.mBannerClickListener;
    CatalogElementList element = this.mCatalogElement;
    Integer position = this.mPosition;
    // If any of the three is null, the tap does nothing. For example, a listener and an element
    // without a position still ignore taps.
    if (listener != null && element != null && position != null) {
      listener.onVisualCatalogBannerClick(position, element);
    }
  }

  @Override
  protected void executeBindings() {
    long flags;
    // Copying and clearing under the lock means a setter that runs during the pass sets its bit
    // for the next pass.
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    // The click is attached on the full pass; the title and image follow the catalog element.
    if ((flags & 0x8L) != 0) {
      this.getRoot().setOnClickListener(this.rootClick);
    }
    CatalogElementList element = this.mCatalogElement;
    // Mask 0x9 is an element change or a full pass. A null element writes nothing, so the previous
    // title and image stay shown.
    if ((flags & 0x9L) != 0 && element != null) {
      this.titleText.setText(element.getCatalogElementName());
      ImageLoader.loadImageAsync(this.imageView, element.getCatalogImageUrl());
    }
  }
}
