package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selravik.ksa.tortalio.R;

/**
 * Binding of R.layout.animated_rounded_button (AnimatedRoundedButtonView): a view switcher
 * between two icon-and-text faces, and a third row below it.
 */
public class ViewSwitcherBindingImpl extends ViewSwitcherBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.first_layout, 1);
    sViewsWithIds.put(R.id.first_icon, 2);
    sViewsWithIds.put(R.id.second_icon, 3);
    sViewsWithIds.put(R.id.second_layout, 4);
    sViewsWithIds.put(R.id.third_layout, 5);
    sViewsWithIds.put(R.id.first_text, 6);
    sViewsWithIds.put(R.id.second_text, 7);
    sViewsWithIds.put(R.id.switcher, 8);
  }

  private long dirtyFlags = -1L;

  public ViewSwitcherBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 views: 0 is the root, then by id 1 first_layout, 2 first_icon, 3 second_icon, 4 second_layout, 5 third_layout, 6 first_text, 7 second_text, 8 switcher.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ViewSwitcherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (ViewSwitcher) bindings[8]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1L belongs to no variable and asks for a full pass.
      dirtyFlags = 0x1L;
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    // The layout has no variables; AnimatedRoundedButtonView sets the texts, icons and the switch.
  }
}
