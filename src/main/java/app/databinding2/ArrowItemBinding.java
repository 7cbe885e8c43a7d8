/*
 * Abstract binding base for a row with an arrow image and a details text. Both views are public
 * final fields, and the AdjustProductViewModel sits in a protected field that a concrete subclass
 * fills through setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.cart.AdjustProductViewModel;

public abstract class ArrowItemBinding extends ViewDataBinding {
    /**
     * Starts as null; nothing in this class assigns it, so readers must handle the unbound case.
     */
    protected AdjustProductViewModel viewModel;
  		        //region Data Binding Type
				@NonNull
				public final ImageView arrowIconView;
				@NonNull
				public final TextView detailsTextView;
                //endregion

    protected ArrowItemBinding(@NonNull Object _bindingComponent,@NonNull View _root, int _localFieldCount
			, @NonNull ImageView arrowIconView,@NonNull TextView detailsTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIconView = arrowIconView;
        this.detailsTextView = detailsTextView;
    }

	//region Abstract Methods
    public abstract void setViewModel(@Nullable AdjustProductViewModel newVM);
	//endregion

}
