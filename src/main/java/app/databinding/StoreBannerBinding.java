/*
 * Abstract binding holding a container layout and a store-name text view. Both are set once in the
 * constructor, after the component, root and observable-field count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StoreBannerBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView storeNameText;

  protected StoreBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView storeNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.storeNameText = storeNameText;
  }
}
