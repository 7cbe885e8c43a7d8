/*
 * Abstract binding for a bottom sheet that pairs a text input field with a RecyclerView, plus a
 * bindable ClickNCollectVM reference that subclasses work with.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.selravik.tortalio.shopping.productavaibility.clickncollect.ClickNCollectVM;

public abstract class BottomSheetSelectCityNewBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText searchInput;

    @NonNull
    public final RecyclerView storeList;

    @Bindable
    protected ClickNCollectVM viewModel;

    protected BottomSheetSelectCityNewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputEditText searchInput, RecyclerView storeList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.storeList = storeList;
    }
}
