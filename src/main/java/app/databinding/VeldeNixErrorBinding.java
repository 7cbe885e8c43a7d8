/*
 * Abstract base for an error panel with an icon, a title and a message inside a ConstraintLayout,
 * holding the same VeldeNixVM, BottomSheetStatus and FragmentType as VeldeNixBinding plus an
 * ErrorModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.utils.BottomSheetStatus;
import com.selravik.tortalio.ksa.utils.FragmentType;
import com.selravik.tortalio.ksa.view.veldeNix.view.VeldeNixVM;
import com.selravik.shared.veldeNix.model.ErrorModel;

public abstract class VeldeNixErrorBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  public final ImageView icon;

  public final TextView title;

  public final TextView message;

  protected VeldeNixVM viewModel;

  protected BottomSheetStatus bottomSheetStatus;

  protected FragmentType fragmentType;

  protected ErrorModel errorModel;

  protected VeldeNixErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView icon, TextView title, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.message = message;
  }

  /**
   * Only the ErrorModel has an abstract setter here; the other three variables have none declared.
   */
  public abstract void setErrorModel(ErrorModel errorModel);
}
