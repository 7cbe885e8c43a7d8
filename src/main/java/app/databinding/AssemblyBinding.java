/*
 * Declares the single text view and two bound variables for an assembly row: a click listener and
 * a view model. Subclasses supply the setters. The constructor forwards the binding component,
 * root and observed-field count and keeps the text view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.category.AssemblyDocListener;

import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM;

public abstract class AssemblyBinding extends ViewDataBinding {
  
  public final TextView assemblyText;
  
  protected AssemblyDocListener clickListener;
  
  protected ProductDetailHomeVM assemblyVM;
  
  protected AssemblyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView assemblyText) {
    super( _bindingComponent, _root, _localFieldCount);
    this.assemblyText = assemblyText;
  }
  
  public abstract void setClickListener(AssemblyDocListener clickListener);
  
  public abstract void setAssemblyVM(ProductDetailHomeVM assemblyVM);
}
