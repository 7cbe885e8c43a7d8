/*
 * Binds a bottom-sheet layout of ten mapped views and keeps two variables, an open flag and a
 * listener. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and, when the flag or a full pass
 * is pending, shows or hides the header and body. The constructor must run mapBindings first,
 * since every view field comes from the array it fills.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.listeners.MultiItemWishListListener;
import com.selravik.ksa.tortalio.R;

/**
 * Binding of R.layout.bottom_sheet_multi_wish_list (MultiWishListBottomSheetFragment): the sheet
 * header, body with the wish-list list, footer and close text.
 */
public class LoginSheetBindingImpl extends LoginSheetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to the array slot mapBindings fills for that view, and these slots must match
    // the casts in the constructor's super call.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.body, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.footer, 4);
    sViewsWithIds.put(R.id.container, 5);
    sViewsWithIds.put(R.id.subtitle, 6);
    sViewsWithIds.put(R.id.recycler_view, 7);
    sViewsWithIds.put(R.id.root_layout, 8);
    sViewsWithIds.put(R.id.close_text, 9);
  }

  /**
   * Starts with every bit set, so hasPendingBindings is true even before invalidateAll replaces it
   * with 0x4.
   */
  private long dirtyFlags = -1L;

  public LoginSheetBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 views: 0 is the root, then by id 1 header, 2 body, 3 title, 4 footer, 5 container, 6 subtitle, 7 recycler_view, 8 root_layout, 9 close_text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private LoginSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[4]
        , (ConstraintLayout) bindings[5]
        , (TextView) bindings[6]
        , (RecyclerView) bindings[7]
        , (ConstraintLayout) bindings[8]
        , (TextView) bindings[9]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Runs last, after every view field is assigned, so the first binding pass finds them all set.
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
    // 72 is BR.isLoginSheetOpen, 93 is BR.listener.
    if (72 == variableId) {
      setIsLoginSheetOpen((Boolean) variable);
    } else if (93 == variableId) {
      setListener((MultiItemWishListListener) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setIsLoginSheetOpen(@Nullable Boolean value) {
    this.mIsLoginSheetOpen = value;
    synchronized (this) {
      // Bit 0x1 marks the open flag. The listener setter below uses 0x2.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(72);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable MultiItemWishListListener value) {
    this.mListener = value;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(93);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    long flags;
    // Copying and clearing the flags under the lock means a setter running during this pass sets
    // fresh bits and gets its own rebind rather than being lost.
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    // MultiWishListBottomSheetFragment fills the list and the clicks; the login and sign-up rows
    // show only while the sheet is not open on the lists (a guest's sheet).
    if ((flags & 0x5L) != 0) {
      // safeUnbox turns a null flag into false. For example, true hides both header and body,
      // while false or null shows both.
      boolean open = ViewDataBinding.safeUnbox(this.mIsLoginSheetOpen);
      this.header.setVisibility(open ? View.GONE : View.VISIBLE);
      this.body.setVisibility(open ? View.GONE : View.VISIBLE);
    }
  }
}
