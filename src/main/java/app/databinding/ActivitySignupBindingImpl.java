/*
 * Binds the sign-up layout to a view model and a back-click listener. Setters and the observable
 * callback set bits in mDirtyFlags and request a rebind; executeBindings takes and clears the bits
 * and updates only the affected views. Bits: 1 loading value changed, 2 listener set, 4 view model
 * set, 8 full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import callback.ClickHandler;

import com.selravik.tortalio.ksa.view.profile.view.signup.SignUpVM;
import com.selravik.ksa.tortalio.R;
import com.tortalio.api.base.BaseViewModel;

import ui.listeners.ProfileClickListener.BackClickListener;

public class ActivitySignupBindingImpl extends SignUpBinding implements ClickHandler.ClickCallback {

  @Nullable
  private static final IncludedLayouts INCLUDES;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    INCLUDES = null;
    // Slots 3 to 5 of the six-slot bindings array are found by id; mapBindings fills slots 0 to 2
    // from binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_header, 3);
    sViewsWithIds.put(R.id.tv_create_an_account, 4);
    sViewsWithIds.put(R.id.compose_view, 5);
  }

  @NonNull
  private final ConstraintLayout headerLayout;

  @Nullable
  private final View.OnClickListener backClickListener;

  /**
   * The constructor's invalidateAll call replaces this with 8 before any binding runs.
   */
  private long mDirtyFlags = -1L;

  public ActivitySignupBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, sViewsWithIds));
  }

  private ActivitySignupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (ConstraintLayout)bindings[3], (ConstraintLayout)bindings[2], (ComposeView)bindings[5], (ImageView)bindings[1], (TextView)bindings[4]);
    this.footerLayout.setTag((Object)null);
    this.imageView.setTag((Object)null);
    this.headerLayout = (ConstraintLayout)bindings[0];
    this.headerLayout.setTag((Object)null);
    this.setRootTag(root);
    // Source id 1 reaches _internalCallbackOnClick, which ignores it since only one ClickHandler
    // is created here.
    this.backClickListener = new ClickHandler(this, 1);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 8 is set, yet it lies in both masks executeBindings tests: 8 & 13 = 8 and 8 & 8 =
      // 8, so every bound view is refreshed.
      this.mDirtyFlags = 8L;
    }

    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Example: id 184 stores the view model and returns true; any id other than 164 or 184 returns
    // false and changes nothing.
    if (164 == variableId) {
      this.setSignUpClickListener((BackClickListener)variable);
    } else {
      if (184 != variableId) {
        variableSet = false;
        return variableSet;
      }

      this.setViewModel((SignUpVM)variable);
    }

    return variableSet;
  }

  @Override
  public void setSignUpClickListener(@Nullable BackClickListener SignUpClickListener) {
    this.signUpClickListener = SignUpClickListener;
    synchronized(this) {
      // Bit 2 is in no mask executeBindings tests, because the listener is read at click time.
      this.mDirtyFlags |= 2L;
    }

    this.notifyPropertyChanged(164);
    super.requestRebind();
  }

  public void setViewModel(@Nullable SignUpVM ViewModel) {
    this.signUpVM = ViewModel;
    synchronized(this) {
      this.mDirtyFlags |= 4L;
    }

    this.notifyPropertyChanged(184);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    case 0:
      return this.onLoadingChanged((ObservableBoolean) object, fieldId);
    default:
      return false;
    }
  }

  private boolean onLoadingChanged(ObservableBoolean LoadingObservableBoolean, int fieldId) {
    boolean changed;
    // Field id 0 is how ObservableBoolean.set reports a change; returning true makes the base
    // class schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 1L;
      }

      changed = true;
    } else {
      changed = false;
    }

    return changed;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    // Copying and clearing under the lock keeps changes made during the pass as fresh bits for the
    // next one.
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    BaseViewModel signUpVM = this.signUpVM;
    boolean signUpLoading = false;
    if ((dirtyFlags & 13L) != 0L) {
      ObservableBoolean Loading = null;
      if (signUpVM != null) {
        Loading = signUpVM.isLoading();
      }

      // Moves observation to the current observable, or drops it when that is null, so a replaced
      // view model stops triggering rebinds.
      this.updateRegistration(0, Loading);
      if (Loading != null) {
        signUpLoading = Loading.get();
      }

      if ((dirtyFlags & 13L) != 0L) {
        if (signUpLoading) {
          dirtyFlags |= 32L;
        } else {
          dirtyFlags |= 16L;
        }
      }
    }

    int footerLayoutVisibility = 0;
    if ((dirtyFlags & 13L) != 0L) {
      // Example: isLoading() holding true gives 0 (View.VISIBLE); false, or no model, gives 8
      // (View.GONE).
      if (signUpLoading) {
        footerLayoutVisibility = 0;
      } else {
        footerLayoutVisibility = 8;
      }

      footerLayout.setVisibility(footerLayoutVisibility);
    }

    // Only invalidateAll sets bit 8, so the listener is attached at construction and not on each
    // model change.
    if ((dirtyFlags & 8L) != 0L) {
      imageView.setOnClickListener(this.backClickListener);
    }

  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // With no listener the click is ignored; a listener set later works without a rebind.
    BackClickListener listener = this.signUpClickListener;
    boolean listenerSet = listener != null;
    if (listenerSet) {
      listener.onBackClick();
    }

  }
}
