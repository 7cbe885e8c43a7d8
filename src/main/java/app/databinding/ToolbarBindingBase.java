/*
 * Abstract data-binding holder for a toolbar with an image and a text view. It binds a
 * BaseViewModel that a concrete subclass applies through setBaseVM, and the quick-add screen
 * passes its own view model in here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tortalio.api.base.BaseViewModel;

public abstract class ToolbarBindingBase extends ViewDataBinding {

  @NonNull
  public final ImageView baseImage;

  @NonNull
  public final TextView baseText;

  @Bindable
  protected BaseViewModel baseVM;

  /**
   * Stores the two toolbar views after ViewDataBinding is initialised with the component, root and
   * local field count.
   */
  protected ToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView baseImage, TextView baseText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseImage = baseImage;
    this.baseText = baseText;
  }

  /**
   * Accepts null, which the quick-add binding passes when it has no view model.
   */
  public abstract void setBaseVM(@Nullable BaseViewModel baseVM);
}
