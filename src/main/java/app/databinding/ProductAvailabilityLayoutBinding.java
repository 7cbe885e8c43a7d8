/*
 * Declares the view references of a product availability screen: three buttons, a frame container,
 * a fragment container, an included loading-bar binding, a toolbar and two text views. Subclasses
 * pass each view to the constructor, which stores it in a public final field for callers to use
 * directly. The view model field is protected and is not assigned here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.databinding2.LoadingProgressBinding;
import com.selravik.tortalio.shopping.productavaibility.ProductAvailabilityVM;

public abstract class ProductAvailabilityLayoutBinding extends ViewDataBinding {
    public final Button addButton;
    public final Button removeButton;
    public final Button confirmButton;
    public final FrameLayout container;
    protected ProductAvailabilityVM viewModel;
    public final FragmentContainerView fragmentContainer;
    /**
     * Holds the nested binding of the included loading layout rather than a plain view, so that
     * layout's own views are reached through this object.
     */
    public final LoadingProgressBinding includedBar;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;


    protected ProductAvailabilityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button addButton, Button removeButton, Button confirmButton, FrameLayout container,
                                               FragmentContainerView fragmentContainer, LoadingProgressBinding includedBar,
                                               Toolbar toolbar, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.removeButton = removeButton;
        this.confirmButton = confirmButton;
        this.container = container;
        this.fragmentContainer = fragmentContainer;
        this.includedBar = includedBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
