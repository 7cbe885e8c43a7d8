package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddVM;
import com.tortalio.api.base.BaseViewModel;

/**
 * Abstract binding for a toolbar layout with an icon and a title text, both exposed as final
 * fields set once by the constructor. Subclasses must implement setBaseVM, and the two protected
 * view-model fields give them a place to hold the bound models.
 */
public abstract class BackIconToolBarWithTitleBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final TextView titleText;

  protected QuickAddVM mViewModel;

  protected BaseViewModel mBaseVM;

  protected BackIconToolBarWithTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  public abstract void setBaseVM(BaseViewModel baseViewModel);
}
