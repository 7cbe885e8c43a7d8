/*
 * Abstract base for a binding whose layout holds one UGCComponentView; it stores that view and
 * keeps a bindable view-model field for a subclass to fill.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.ugc.view.UGCComponentVM;
import com.selravik.tortalio.ksa.view.ugc.view.UGCComponentView;

public abstract class FragmentUgcComponentBinding extends ViewDataBinding {
  @Bindable
  protected UGCComponentVM mViewModel;

  @NonNull
  public final UGCComponentView component;

  protected FragmentUgcComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UGCComponentView component) {
    super(_bindingComponent, _root, _localFieldCount);
    this.component = component;
  }
}
