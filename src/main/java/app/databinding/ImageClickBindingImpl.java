package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.category.ProductDetailListener;
import callback.ClickHandler;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;

/**
 * Binding of R.layout.list_item_product_image: one image of the product page gallery, loaded from
 * its uri; a tap reports the image position to the product info listener.
 */
public class ImageClickBindingImpl extends ImageClickBinding implements ClickHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView, 1);
  }

  private long dirtyFlags = -1L;
  private final View.OnClickListener imageClick;

  public ImageClickBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 views: 0 is the root, then by id 1 imageView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ImageClickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    this.imageClick = new ClickHandler(this, 1);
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
    // 65 is BR.imageUri, 129 is BR.position, 32 is BR.clickListener.
    if (65 == variableId) {
      setImageUri((String) variable);
    } else if (129 == variableId) {
      setPosition((Integer) variable);
    } else if (32 == variableId) {
      setClickListener((ProductDetailListener.ProductInfoListener) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setImageUri(@Nullable String value) {
    this.imageUri = value;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  @Override
  public void setPosition(@Nullable Integer value) {
    this.position = value;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(129);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable ProductDetailListener.ProductInfoListener value) {
    this.clickListener = value;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /** A tap on the image reports its position to the listener, both read at click time. */
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    ProductDetailListener.ProductInfoListener listener = this.clickListener;
    Integer position = this.position;
    if (listener != null && position != null) {
      listener.onProductImageClick(position);
    }
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    // The image follows the uri (0x1) and is loaded on the full pass (0x8) too; no uri, no load.
    if ((flags & 0x9L) != 0 && this.imageUri != null) {
      ProductDetailBindingAdapterKt.setProductImage(this.imageView, this.imageUri);
    }
    if ((flags & 0x8L) != 0) {
      this.imageView.setOnClickListener(this.imageClick);
    }
  }
}
