/*
 * Abstract data binding base for a layout with one title text view and two bound variables, a
 * location and a city/district item click listener. A concrete subclass stores the values in the
 * protected fields and schedules the rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.checkout.BaseLocation;
import com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet.SelectCityDistrictBottomSheetAdapterNew;

public abstract class AdapterBottomLayoutNewBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleView;

  /**
   * Written only through the subclass setters; a null value means no location has been bound yet.
   */
  protected BaseLocation mLocation;

  protected SelectCityDistrictBottomSheetAdapterNew.CityDistrictItemClickListener mItemClickListener;

  protected AdapterBottomLayoutNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setLocation(@Nullable BaseLocation location);

  public abstract void setItemClickListener(
      @Nullable SelectCityDistrictBottomSheetAdapterNew.CityDistrictItemClickListener itemClickListener);
}
