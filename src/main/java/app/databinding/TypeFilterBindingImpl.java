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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.FilterBindingsKt;
import app.browse.filter.FilterPanelListener;
import callback.ClickHandler;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.browse.model.Type;

/**
 * Binding of R.layout.filter_multi_header_type_layout: one multi-header filter type, its header
 * showing the title and the selected values and its list showing the values while expanded, as
 * FilterTypeBinding does for the single-choice type.
 */
public class TypeFilterBindingImpl extends TypeFilterBinding implements ClickHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.filterPanel, 1);
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(R.id.filterList, 3);
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.count, 5);
    sViewsWithIds.put(R.id.divider, 6);
  }

  private long dirtyFlags = -1L;
  private final View.OnClickListener panelClick;

  public TypeFilterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 views: 0 is the root, then by id 1 filterPanel, 2 icon, 3 filterList, 4 title, 5 count, 6 divider.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private TypeFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[2]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (View) bindings[6]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    this.panelClick = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4L belongs to no variable and asks for a full pass.
      dirtyFlags = 0x4L;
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
    // 177 is BR.type, 56 is BR.filterItemClickListener.
    if (177 == variableId) {
      setType((Type) variable);
    } else if (56 == variableId) {
      setFilterItemClickListener((FilterPanelListener.FilterTypeListener) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setType(@Nullable Type value) {
    this.mType = value;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(177);
    super.requestRebind();
  }

  @Override
  public void setFilterItemClickListener(@Nullable FilterPanelListener.FilterTypeListener value) {
    this.mFilterItemClickListener = value;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /** A tap on the header panel passes the type to the listener, both read at click time. */
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    FilterPanelListener.FilterTypeListener listener = this.mFilterItemClickListener;
    if (listener != null) {
      listener.onFilterTypeClick(this.mType);
    }
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    Type type = this.mType;
    FilterPanelListener.FilterTypeListener listener = this.mFilterItemClickListener;
    // A type change (0x1) or a full pass (0x4) rebinds the header: the value list shows while the
    // type is expanded, and the selected values (the description) only while it is collapsed.
    if ((flags & 0x5L) != 0 && type != null) {
      boolean expanded = type.isExpanded();
      String description = type.getDescription();
      boolean descriptionVisible = description != null && description.length() > 0 && !expanded;
      this.filterList.setVisibility(expanded ? View.VISIBLE : View.GONE);
      FilterBindingsKt.isTypeEnabled(this.filterPanel, type);
      FilterBindingsKt.setRotationOfFilterIcon(this.icon, type);
      TextViewBindingAdapter.setText(this.title, type.getTitle());
      TextViewBindingAdapter.setText(this.count, description);
      this.count.setVisibility(descriptionVisible ? View.VISIBLE : View.GONE);
    }
    if ((flags & 0x4L) != 0) {
      this.filterPanel.setOnClickListener(this.panelClick);
    }
    // The values' adapter depends on both the type and the listener.
    if ((flags & 0x7L) != 0 && type != null && listener != null) {
      FilterBindingsKt.setAdapterToFilterTypes(this.filterList, type, listener);
    }
  }
}
