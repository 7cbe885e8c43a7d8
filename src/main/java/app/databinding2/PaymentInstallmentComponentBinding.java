/*
 * Abstract binding for a payment installment section, with a root layout, a recycler view and a
 * label, plus three bindable variables whose setters a subclass implements.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvatro.ui.fragments.payment.PaymentViewModel;

public abstract class PaymentInstallmentComponentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView installmentLabel;
    /**
     * A boxed Boolean, so it can be null as well as true or false, and its setter accepts null.
     */
    @Bindable
    protected Boolean showInstallmentView;
    @Bindable
    protected PaymentViewModel viewModel;
    @Bindable
    protected String calledFrom;

    /**
     * Only stores the views passed in; the three variables stay null until their setters run.
     */
    protected PaymentInstallmentComponentBinding(Object bindingComponent, View root, int localFieldCount,
                                    ConstraintLayout rootLayout, RecyclerView recyclerView, TextView installmentLabel) {
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.installmentLabel = installmentLabel;
    }

    public abstract void setShowInstallmentView(@Nullable Boolean showInstallmentView);

    public abstract void setViewModel(@Nullable PaymentViewModel viewModel);

    public abstract void setCalledFrom(@Nullable String calledFrom);

}
