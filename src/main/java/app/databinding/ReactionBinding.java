/*
 * Binds one feedback reaction item. The icon and its dimmed look come from the Option model, and
 * the label shows the model's English or Arabic title depending on UiUtil.isLanguageRTLSupported.
 * Tapping the container reports the model and the item position to the reaction listener. Setters
 * only record a dirty bit and request a rebind. executeBindings takes and clears the bits under
 * the lock, adds a title language bit, then updates only the affected views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feedback.FeedbackViewBinder;
import callback.ClickHandler;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.shared.user.model.Image;
import com.selravik.shared.user.model.Option;
import com.selravik.shared.user.model.TitleX;
import ui.listeners.ProfileClickListener;

public class ReactionBinding extends FeedbackReactionItemBinding implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // dirty bits: 0x1 listener, 0x2 position, 0x4 model, 0x8 click listener,
  // 0x10 English title, 0x20 Arabic title
  private long mDirtyFlags = -1;

  private final TextView mboundView0;

  private final View.OnClickListener mCallback3;

  public ReactionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ReactionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The LinearLayout in slot 0 is the root and becomes reactionContainer; 0 local fields are
    // passed because no observable is registered.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0]);
    this.iconImage.setTag(null);
    this.reactionContainer.setTag(null);
    this.mboundView0 = (TextView) bindings[2];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback3 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 alone triggers a full pass, since the icon and title steps test 0xc, which includes
      // 0x8.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * The position is used only in _internalCallbackOnClick; no view shows it.
   */
  public void setItemPosition(Integer ItemPosition) {
    this.mItemPosition = ItemPosition;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(86);
    super.requestRebind();
  }

  public void setReactionClickListener(ProfileClickListener.ReactionClickListener ReactionClickListener) {
    this.mReactionClickListener = ReactionClickListener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(137);
    super.requestRebind();
  }

  public void setReactionModel(Option ReactionModel) {
    this.mReactionModel = ReactionModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(138);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (137 == variableId) {
      setReactionClickListener((ProfileClickListener.ReactionClickListener) variable);
    } else if (86 == variableId) {
      setItemPosition((Integer) variable);
    } else if (138 == variableId) {
      setReactionModel((Option) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Option reactionModel = mReactionModel;
    // 0xc is the model bit 0x4 plus the first-pass bit 0x8.
    long modelFlags = dirtyFlags & 0xcL;
    String reactionModelTitleText = null;
    boolean reactionModelDimmed = false;
    Image reactionModelImage;

    if (modelFlags != 0) {
      // The added 0x10 or 0x20 bit lives only in this pass's local copy and is never written back
      // to mDirtyFlags.
      if (modelFlags != 0) {
        // pick the title language for the current layout direction
        if (UiUtil.isLanguageRTLSupported()) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      // With a null model, dimmed stays false and the image stays null.
      if (reactionModel != null) {
        // read reactionModel.image
        reactionModelImage = reactionModel.getImage();
        // read reactionModel.dimmed
        reactionModelDimmed = reactionModel.getDimmed();
      } else {
        reactionModelImage = null;
      }
    } else {
      reactionModelImage = null;
    }
    String reactionModelTitleEnglish;
    String reactionModelTitleArabic;
    // 0x30 can be set only when a language bit was added above, so the title is read only together
    // with the model bits.
    if ((dirtyFlags & 0x30L) != 0) {
      TitleX reactionModelTitle;
      if (reactionModel != null) {
        // read reactionModel.title
        reactionModelTitle = reactionModel.getTitle();
      } else {
        reactionModelTitle = null;
      }
      reactionModelTitleEnglish = (dirtyFlags & 0x10L) != 0 && reactionModelTitle != null
          ? reactionModelTitle.getEnglish() : null;
      reactionModelTitleArabic = (dirtyFlags & 0x20L) != 0 && reactionModelTitle != null
          ? reactionModelTitle.getArabic() : null;
    } else {
      reactionModelTitleArabic = null;
      reactionModelTitleEnglish = null;
    }
    long bindFlags = dirtyFlags & 0xcL;
    if (bindFlags != 0) {
      // Example: on an RTL layout with a new model, the flags are 0x4, then 0x24. Only the Arabic
      // getter is called, and its result is chosen here while the English string stays null. A
      // model whose title is null yields null text.
      reactionModelTitleText = UiUtil.isLanguageRTLSupported() ? reactionModelTitleArabic : reactionModelTitleEnglish;
    }
    if (bindFlags != 0) {
      // Icon and text are updated together whenever the model bit or the first-pass bit is set; a
      // null model passes a null image, false and null text.
      FeedbackViewBinder.setFeedbackIconAndVisibility(this.iconImage, reactionModelImage, reactionModelDimmed);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, reactionModelTitleText);
    }
    // The click listener is attached only on the pass after invalidateAll, since no setter raises
    // 0x8.
    if ((dirtyFlags & 0x8L) != 0) {
      this.reactionContainer.setOnClickListener(mCallback3);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Model, listener and position are all read at tap time, so the latest values are reported;
    // with no listener the tap is ignored.
    com.selravik.shared.user.model.Option reactionModel = mReactionModel;
    ProfileClickListener.ReactionClickListener reactionClickListener = mReactionClickListener;
    boolean reactionClickListenerJavaLangObjectNull = false;
    java.lang.Integer itemPosition = mItemPosition;

    reactionClickListenerJavaLangObjectNull = (reactionClickListener) != (null);
    if (reactionClickListenerJavaLangObjectNull) {
      reactionClickListener.onReactionClick(reactionModel, itemPosition);
    }
  }
}
