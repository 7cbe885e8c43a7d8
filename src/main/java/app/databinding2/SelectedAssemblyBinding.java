/*
 * Holds the views of the selected assembly summary: an icon, service fee text, assembly detail,
 * delivery charges and an edit button. It also declares the three variables that a concrete
 * subclass binds into them: the selected assembly data model, a service fees flag and the delivery
 * stock view model.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.checkout.stock.DeliveryStockViewModel;

import com.selravik.checkout.phase2.model.SelectedAssemblyDataModel;

public abstract class SelectedAssemblyBinding extends ViewDataBinding {
    public final ImageView assemblyIcon;
    public final TextView serviceFeesText;
    public final TextView assemblyDetail;
    public final TextView deliveryCharges;
    public final TextView editButton;
    protected SelectedAssemblyDataModel mSelectedAssemblyDataModel;
    /**
     * Boxed, so it stays null until a value is set. The concrete binding treats null as false.
     */
    protected Boolean mIsServiceFeesEnabled;
    /**
     * Target of the edit button click in the concrete binding.
     */
    protected DeliveryStockViewModel mViewModel;

    protected SelectedAssemblyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView assemblyIcon, TextView serviceFeesText, TextView assemblyDetail,
        TextView deliveryCharges, TextView editButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.assemblyIcon = assemblyIcon;
        this.serviceFeesText = serviceFeesText;
        this.assemblyDetail = assemblyDetail;
        this.deliveryCharges = deliveryCharges;
        this.editButton = editButton;
    }
}
