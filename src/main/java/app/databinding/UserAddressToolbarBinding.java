/*
 * Binds a toolbar inside an AppBarLayout to a UserAddressViewModel. The left icon gets its image
 * and visibility, a private TextView gets the title, and titleView serves as an action button with
 * its own text, visibility and click listener. Each of the five LiveData values read from the view
 * model has a local field slot and a dirty bit; a change sets that bit, and executeBindings
 * re-reads and pushes only the values whose bits are set. A new view model sets bit 0x20, which
 * every read depends on, and a click on the icon calls handleBackPress. A null view model or
 * LiveData leaves the views with null, false or GONE defaults.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import com.google.android.material.appbar.AppBarLayout;
import com.selravik.tortalio.ksa.useraddress.activity.UserAddressViewModel;
import com.selravik.ksa.tortalio.R;

public class UserAddressToolbarBinding extends UserAddressActivityBinding
    implements ClickHandler.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // The Toolbar is the only view looked up by id, at slot 4; slots 0 to 3 are filled without an
    // entry here.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 4);
  }

  /**
   * Slot 2, the TextView that shows the title; it is kept here because the parent constructor does
   * not receive slot 2.
   */
  private final android.widget.TextView mboundView2;

  /**
   * Built in the constructor from this object, which is its ClickHandler.ClickCallback, and source
   * id 1.
   */
  private final android.view.View.OnClickListener mCallback1;

  /**
   * Starts with every bit set until invalidateAll in the constructor narrows it to 0x40.
   */
  private long mDirtyFlags = -1L;

  public UserAddressToolbarBinding(
      final androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x40 is flag 6, which has no source value. Every read and update mask (0x61, 0x62, 0x64,
      // 0x68, 0x70) includes it, so it forces a full pass, and it is the only bit that attaches
      // the icon's click listener.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case matches the slot passed to updateLiveDataRegistration in executeBindings and sets
    // dirty bit 1 << slot; for example, slot 2, the title, sets 0x4.
    switch (localFieldId) {
      case 0:
        return onActionButtonTextChanged((androidx.lifecycle.LiveData<java.lang.String>) object,
            fieldId);
      case 1:
        return onLeftIconChanged((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object,
            fieldId);
      case 2:
        return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object,
            fieldId);
      case 3:
        return onLeftIconVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object,
            fieldId);
      case 4:
        return onActionButtonClickListenerChanged(
            (androidx.lifecycle.LiveData<android.view.View.OnClickListener>) object, fieldId);
    }
    return false;
  }

  private boolean onActionButtonTextChanged(
      androidx.lifecycle.LiveData<java.lang.String> viewModelTvToolbarActionButton, int fieldId) {
    // fieldId 0 means the LiveData value changed; any other id returns false and requests no
    // rebind. The other four handlers follow the same rule.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onLeftIconChanged(
      androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> viewModelToolbarLeftIcon,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onTitleChanged(
      androidx.lifecycle.LiveData<java.lang.String> viewModelToolbarTitle, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onLeftIconVisibleChanged(
      androidx.lifecycle.LiveData<java.lang.Boolean> viewModelToolbarLeftIconVisible,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onActionButtonClickListenerChanged(
      androidx.lifecycle.LiveData<android.view.View.OnClickListener> viewModelToolbarActionButtonClickListener,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing under the lock means a change that arrives while the views update sets
    // a fresh bit for the next pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelToolbarTitleGetValue = null;
    android.view.View.OnClickListener viewModelToolbarActionButtonClickListener = null;
    java.lang.String viewModelTvToolbarActionButtonGetValue = null;
    androidx.lifecycle.LiveData<android.view.View.OnClickListener> viewModelToolbarActionButtonClickListener1 = null;
    int viewModelToolbarLeftIconVisibleViewVISIBLEViewGONE = 0;
    androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> viewModelToolbarLeftIcon = null;
    boolean viewModelTvToolbarActionButtonNull = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelToolbarLeftIconVisible = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelTvToolbarActionButton = null;
    int viewModelTvToolbarActionButtonNullViewGONEViewVISIBLE = 0;
    androidx.lifecycle.LiveData<java.lang.String> viewModelToolbarTitle1 = null;
    android.graphics.drawable.Drawable viewModelToolbarLeftIconGetValue = null;
    com.selravik.tortalio.ksa.useraddress.activity.UserAddressViewModel viewModel = mViewModel;
    java.lang.Boolean viewModelToolbarLeftIconVisibleGetValue = null;
    boolean viewModelToolbarLeftIconVisibleUnboxed = false;

    // 0x7f covers bits 0 to 6, that is, every source value plus the view-model and full-rebind
    // bits.
    if ((dirtyFlags & 0x7fL) != 0) {

      // 0x61 is the action-text bit 0x1 plus 0x20 and 0x40. If only the title changes, 0x4 is set,
      // and 0x4 & 0x61 is 0, so the action text is neither read nor reset.
      if ((dirtyFlags & 0x61L) != 0) {

        if (viewModel != null) {
          // read viewModel.tvToolbarActionButton
          viewModelTvToolbarActionButton = viewModel.getTvToolbarActionButton();
        }
        // Registers slot 0 on the LiveData just read, so its later changes reach onFieldChange as
        // local id 0.
        updateLiveDataRegistration(0, viewModelTvToolbarActionButton);

        if (viewModelTvToolbarActionButton != null) {
          // read viewModel.tvToolbarActionButton.getValue()
          viewModelTvToolbarActionButtonGetValue = viewModelTvToolbarActionButton.getValue();
        }

        // read viewModel.tvToolbarActionButton.getValue() == null
        viewModelTvToolbarActionButtonNull = (viewModelTvToolbarActionButtonGetValue) == (null);
        if ((dirtyFlags & 0x61L) != 0) {
          if (viewModelTvToolbarActionButtonNull) {
            dirtyFlags |= 0x100L;
          } else {
            dirtyFlags |= 0x80L;
          }
        }

        // the action button is hidden while it has no text
        viewModelTvToolbarActionButtonNullViewGONEViewVISIBLE = ((viewModelTvToolbarActionButtonNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
      // Runs when bit 0x2 is set by a new icon drawable, or on a view-model change or full rebind.
      if ((dirtyFlags & 0x62L) != 0) {

        if (viewModel != null) {
          // read viewModel.toolbarLeftIcon
          viewModelToolbarLeftIcon = viewModel.getToolbarLeftIcon();
        }
        updateLiveDataRegistration(1, viewModelToolbarLeftIcon);

        if (viewModelToolbarLeftIcon != null) {
          // read viewModel.toolbarLeftIcon.getValue()
          viewModelToolbarLeftIconGetValue = viewModelToolbarLeftIcon.getValue();
        }
      }
      if ((dirtyFlags & 0x64L) != 0) {

        if (viewModel != null) {
          // read viewModel.toolbarTitle
          viewModelToolbarTitle1 = viewModel.getToolbarTitle();
        }
        updateLiveDataRegistration(2, viewModelToolbarTitle1);

        if (viewModelToolbarTitle1 != null) {
          // read viewModel.toolbarTitle.getValue()
          viewModelToolbarTitleGetValue = viewModelToolbarTitle1.getValue();
        }
      }
      // A null view model, LiveData or value all become false after safeUnbox, which hides the
      // icon with GONE.
      if ((dirtyFlags & 0x68L) != 0) {

        if (viewModel != null) {
          // read viewModel.toolbarLeftIconVisible
          viewModelToolbarLeftIconVisible = viewModel.getToolbarLeftIconVisible();
        }
        updateLiveDataRegistration(3, viewModelToolbarLeftIconVisible);

        if (viewModelToolbarLeftIconVisible != null) {
          // read viewModel.toolbarLeftIconVisible.getValue()
          viewModelToolbarLeftIconVisibleGetValue = viewModelToolbarLeftIconVisible.getValue();
        }

        // read safeUnbox(viewModel.toolbarLeftIconVisible.getValue())
        viewModelToolbarLeftIconVisibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelToolbarLeftIconVisibleGetValue);
        if ((dirtyFlags & 0x68L) != 0) {
          if (viewModelToolbarLeftIconVisibleUnboxed) {
            dirtyFlags |= 0x400L;
          } else {
            dirtyFlags |= 0x200L;
          }
        }

        // read safeUnbox(viewModel.toolbarLeftIconVisible.getValue()) ? View.VISIBLE : View.GONE
        viewModelToolbarLeftIconVisibleViewVISIBLEViewGONE = ((viewModelToolbarLeftIconVisibleUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      if ((dirtyFlags & 0x70L) != 0) {

        if (viewModel != null) {
          // read viewModel.toolbarActionButtonClickListener
          viewModelToolbarActionButtonClickListener1 = viewModel.getToolbarActionButtonClickListener();
        }
        updateLiveDataRegistration(4, viewModelToolbarActionButtonClickListener1);

        if (viewModelToolbarActionButtonClickListener1 != null) {
          // read viewModel.toolbarActionButtonClickListener.getValue()
          viewModelToolbarActionButtonClickListener = viewModelToolbarActionButtonClickListener1.getValue();
        }
      }
    }
    // Each view update uses the same mask as its read, so a view changes only when the value
    // behind it was re-read in this pass.
    if ((dirtyFlags & 0x62L) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.imageView, viewModelToolbarLeftIconGetValue);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      this.imageView.setVisibility(viewModelToolbarLeftIconVisibleViewVISIBLEViewGONE);
    }
    // Only the full-rebind bit attaches mCallback1. The click path reads mViewModel at click time,
    // so a new view model does not need the listener set again.
    if ((dirtyFlags & 0x40L) != 0) {
      this.imageView.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      // The title goes to mboundView2, not titleView; titleView carries the action-button text and
      // listener.
      TextViewBindingAdapter.setText(this.mboundView2, viewModelToolbarTitleGetValue);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      // A null view model, LiveData or value passes null here, which leaves titleView without a
      // click listener.
      this.titleView.setOnClickListener(viewModelToolbarActionButtonClickListener);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      // Text and visibility come from one read, so a null value gives null text and GONE together.
      TextViewBindingAdapter.setText(this.titleView, viewModelTvToolbarActionButtonGetValue);
      this.titleView.setVisibility((viewModelTvToolbarActionButtonNullViewGONEViewVISIBLE));
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // The view model is read when the click happens rather than when binding ran; sourceId is not
    // checked because only source id 1 is created, and with no view model set the click does
    // nothing.
    com.selravik.tortalio.ksa.useraddress.activity.UserAddressViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelNotNull = false;

    viewModelNotNull = (viewModel) != (null);
    if (viewModelNotNull) {
      viewModel.handleBackPress();
    }
  }

  /* flag mapping
      flag 0 (0x1L): viewModel.tvToolbarActionButton
      flag 1 (0x2L): viewModel.toolbarLeftIcon
      flag 2 (0x4L): viewModel.toolbarTitle
      flag 3 (0x8L): viewModel.toolbarLeftIconVisible
      flag 4 (0x10L): viewModel.toolbarActionButtonClickListener
      flag 5 (0x20L): viewModel
      flag 6 (0x40L): null
      flag 7 (0x80L): viewModel.tvToolbarActionButton.getValue() != null
      flag 8 (0x100L): viewModel.tvToolbarActionButton.getValue() == null
      flag 9 (0x200L): !safeUnbox(viewModel.toolbarLeftIconVisible.getValue())
      flag 10 (0x400L): safeUnbox(viewModel.toolbarLeftIconVisible.getValue())
    flag mapping end*/
  private UserAddressToolbarBinding(
      final androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 5 is the local field count, one slot for each LiveData watched in executeBindings. Slot 0 is
    // the AppBarLayout, 1 the icon, 4 the Toolbar, and 3 the action-button TextView passed as
    // titleView.
    super(bindingComponent, root, 5,
        (com.google.android.material.appbar.AppBarLayout) bindings[0],
        (android.widget.ImageView) bindings[1],
        (androidx.appcompat.widget.Toolbar) bindings[4],
        (android.widget.TextView) bindings[3]
    );
    this.appBarLayout.setTag(null);
    this.imageView.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // Built before invalidateAll, so it exists when the first pass, driven by bit 0x40, attaches
    // it to imageView.
    mCallback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any id other than 184 returns false, telling the caller this layout has no such variable.
    if (184 == variableId) {
      setViewModel(
          (com.selravik.tortalio.ksa.useraddress.activity.UserAddressViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(
      com.selravik.tortalio.ksa.useraddress.activity.UserAddressViewModel viewModel) {
    // Only the field and bit 0x20 change here; the LiveData registrations move to the new view
    // model during the next executeBindings, because every read mask includes 0x20.
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }
}
