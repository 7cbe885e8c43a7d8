/*
 * Abstract binding base holding a search input and a RecyclerView list, with a
 * CityDistrictViewModel field that subclasses fill.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet.CityDistrictViewModel;

public abstract class CityDistrictSheetBinding extends ViewDataBinding {

    /**
     * Protected, with no setter in this class, so only subclasses or code in the same package can
     * assign it, and views bound to it see null until then.
     */
    protected CityDistrictViewModel viewModel;

    public final RecyclerView citiesList;

    public final TextInputEditText searchInput;

    /**
     * Only the two views are stored. viewModel is left null by this constructor.
     */
    protected CityDistrictSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextInputEditText searchInput, RecyclerView citiesList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.citiesList = citiesList;
    }

}
