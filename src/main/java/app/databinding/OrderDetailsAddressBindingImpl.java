/*
 * Binds an order's delivery or pickup address from an observable UserAddress. setUserAddress
 * observes the address as local field 0, and each pass observes its city area and district as
 * fields 1 and 2. Change events from all three reach onFieldChange, which sets the matching dirty
 * bit. executeBindings chooses a home-delivery or a pickup layout from homeDelivery, builds the
 * "city area, district" text, and uses mask checks so that each view is written only when its
 * inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.order.view.OrderBindingsKt;
import com.selravik.checkout.BaseLocation;
import com.selravik.checkout.UserAddress;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;
import com.selravik.ksa.tortalio.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class OrderDetailsAddressBindingImpl extends OrderDetailsAddressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps four layout ids to slots 9 to 12. These views are found by id rather than by binding
     * tag, so the constructor clears tags only on slots 0 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ots_delivery_address, 9);
        sViewsWithIds.put(R.id.location_pi, 10);
        sViewsWithIds.put(R.id.ots_cnc_view, 11);
        sViewsWithIds.put(R.id.location_pin, 12);
    }

    private final LinearLayout mRootLayout;

    private final android.widget.TextView mLocationTitle;

    private final android.widget.TextView mboundView3;

    private final android.widget.TextView mboundView4;

    private final android.widget.TextView mboundView5;

    private final android.widget.TextView mboundView6;

    private final android.widget.TextView mboundView7;

    private final android.widget.TextView mboundView8;

    /**
     * Bits: 0x1 address, 0x2 city area, 0x4 district, 0x8 city area field 47, 0x10 district field
     * 47, 0x20 full invalidate. Bits 0x40 and up are branch bits set inside executeBindings.
     */
    private long mDirtyFlags = -1;

    public OrderDetailsAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: 0 to 8 are tagged bound views and 9 to 12 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private OrderDetailsAddressBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // 3 is the count of observed local fields (address, city area and district), matching the
        // slots used by updateRegistration.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[9]
        );
        this.mTitle.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mLocationTitle = (android.widget.TextView) bindings[1];
        this.mLocationTitle.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the invalidate bit 0x20 is set, and every mask in executeBindings (0x3F, 0x21,
            // 0x2B) includes it, so every view is rewritten.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (180 == variableId) {
            setUserAddress((UserAddress) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUserAddress(UserAddress UserAddress) {
        // Moves the field 0 observation to the new address before storing it. Events from a
        // replaced address then stop, and events from the new one reach onAddressChanged.
        this.updateRegistration(0, UserAddress);
        this.mAddress = UserAddress;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(180);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0, 1 and 2 match the registration slots. Returning false tells the framework the
        // event needs no rebind.
        switch (localFieldId) {
            case 0: {
                return onAddressChanged((UserAddress) object, fieldId);
            }
            case 1: {
                return onCityAreaChanged((BaseLocation) object, fieldId);
            }
            case 2: {
                return onDistrictChanged((BaseLocation) object, fieldId);
            }
        }
        return false;
    }

    private boolean onAddressChanged(UserAddress Address, int fieldId) {
        // Field id 0 marks the whole address dirty. Ids 30 and 48 set 0x2 and 0x4, the same bits a
        // whole-object change on the city area or district sets. The pair text is then rebuilt,
        // and those children are read and registered again.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 30: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 48: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onCityAreaChanged(BaseLocation CityArea, int fieldId) {
        // Field 47 sets 0x8, which falls inside both 0x3F and 0x2B, so the pair text and
        // mboundView8 are both refreshed.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 47: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onDistrictChanged(BaseLocation District, int fieldId) {
        // District field 47 sets 0x10, which falls inside 0x3F but not 0x2B. The pair text
        // updates, while mboundView8, which shows only the city area, is left alone.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 47: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock; the branch bits below are added only to
        // this local copy.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserAddress address = mAddress;
        com.selravik.checkout.BaseLocation cityArea = null;
        java.lang.String cityAreaDisplayName = null;
        com.selravik.checkout.BaseLocation district = null;
        java.lang.String cityAreaDisplayNameDistrictDisplayName = null;
        java.lang.String addressGetCollectionPointAddress = null;
        boolean isHomeDelivery = false;
        boolean stringTrimLengthIsPositive = false;
        java.lang.String districtDisplayName = null;
        java.lang.String addressGetAddress1 = null;
        java.lang.String addressGetCollectionPointName = null;
        int mboundView81Integer8 = 0;
        java.lang.String otsCncViewAndroidResourcesGetStringRstringOtsPickupLocationOtsPickupLocation = null;
        int otsDeliveryAddressVISIBLEIntegerIsHomeDelivery = 0;
        java.lang.String isHomeDeliveryAddressGetCollectionPointName = null;
        java.lang.String stringTrim = null;
        int otsDeliveryAddressVISIBLEIntegerIsHomeDelivery2 = 0;

        // 0x3F means any property bit or a full invalidate. With a null address, city area and
        // district stay null.
        if ((dirtyFlags & 0x3FL) != 0) {

            if (address != null) {
                // read UserAddress.cityArea
                cityArea = address.getCityArea();
                // read UserAddress.district
                district = address.getDistrict();
            }
            // Registered again on each pass, so if the address returns new city area or district
            // objects, the observation follows them. A null child still goes into the format,
            // where String.format prints the word null, giving "null, " followed by the district
            // name.
            updateRegistration(1, cityArea);
            updateRegistration(2, district);

            // read UserAddress.cityArea.displayName
            cityAreaDisplayName = (cityArea != null) ? cityArea.getDisplayName() : null;
            // read UserAddress.district.displayName
            districtDisplayName = (district != null) ? district.getDisplayName() : null;
            // read String.format("%s, %s", cityAreaDisplayName, districtDisplayName)
            cityAreaDisplayNameDistrictDisplayName = String.format("%s, %s", cityAreaDisplayName, districtDisplayName);
            // 0x21 is a new address or a full invalidate. Only then are homeDelivery and address1
            // read, so a city-area or district event alone leaves the delivery views as they are.
            if ((dirtyFlags & 0x21L) != 0) {

                if (address != null) {
                    // read UserAddress.homeDelivery
                    isHomeDelivery = address.isHomeDelivery();
                    // read UserAddress.address1
                    addressGetAddress1 = address.getAddress1();
                }
                // The branch bits record which side was taken. On the pickup side, 0x40 and 0x4000
                // enable the reads of the collection point address and name below.
                if ((dirtyFlags & 0x21L) != 0) {
                    if (isHomeDelivery) {
                        dirtyFlags |= 0x80L /*0x80*/;
                        dirtyFlags |= 0x200L /*0x200*/;
                        dirtyFlags |= 0x800L /*0x800*/;
                        dirtyFlags |= 0x2000L /*0x2000*/;
                        dirtyFlags |= 0x8000L /*0x8000*/;
                    } else {
                        dirtyFlags |= 0x40L /*0x40*/;
                        dirtyFlags |= 0x100L /*0x100*/;
                        dirtyFlags |= 0x400L /*0x400*/;
                        dirtyFlags |= 0x1000L /*0x1000*/;
                        dirtyFlags |= 0x4000L /*0x4000*/;
                    }
                }

                // Example: homeDelivery true gives mboundView3 VISIBLE, mboundView4 and
                // mboundView5 GONE, and the delivery_address title. False reverses the
                // visibilities and uses ots_pickup_location.
                mboundView81Integer8 = (isHomeDelivery ? View.VISIBLE : View.GONE);
                otsDeliveryAddressVISIBLEIntegerIsHomeDelivery = ((isHomeDelivery ? View.GONE :
                        View.VISIBLE));
                otsCncViewAndroidResourcesGetStringRstringOtsPickupLocationOtsPickupLocation = (mLocationTitle.getResources().getString(isHomeDelivery ? R.string.delivery_address : R.string.ots_pickup_location));
                // read (UserAddress.address1).trim()
                stringTrim = (addressGetAddress1 != null) ? addressGetAddress1.trim() : null;
                // read ((UserAddress.address1).trim()).length() > (0)
                stringTrimLengthIsPositive = ((stringTrim != null) ? stringTrim.length() : 0) > (0);
                // An address1 that is null, empty or only spaces has a trimmed length of 0, which
                // hides mTitle and mboundView6. "  12 Main " trims to length 7, which shows them.
                if ((dirtyFlags & 0x21L) != 0) {
                    dirtyFlags |= stringTrimLengthIsPositive ? 0x20000L : 0x10000L;
                }
                otsDeliveryAddressVISIBLEIntegerIsHomeDelivery2 = (stringTrimLengthIsPositive ? View.VISIBLE : View.GONE);
            }
        }
        // Set only on the pickup side, so the collection point address is read only when it is
        // shown; otherwise it stays null.
        if ((dirtyFlags & 0x40L) != 0) {

            if (address != null) {
                // read UserAddress.collectionPointAddress
                addressGetCollectionPointAddress = address.getCollectionPointAddress();
            }
        }
        // Also set only on the pickup side; the name feeds mTitle below.
        if ((dirtyFlags & 0x4000L) != 0) {

            if (address != null) {
                // read UserAddress.collectionPointName
                addressGetCollectionPointName = address.getCollectionPointName();
            }
        }
        // Home delivery gives mboundView4 an empty string. Pickup gives the collection point
        // address, which may be null.
        if ((dirtyFlags & 0x21L) != 0) {

            // read (isHomeDelivery) ? ("") : (UserAddress.collectionPointAddress)
            isHomeDeliveryAddressGetCollectionPointName = ((isHomeDelivery) ? ("") : (addressGetCollectionPointAddress));
        }

        if ((dirtyFlags & 0x21L) != 0) {

            // mTitle gets the first address line for home delivery and the collection point name
            // for pickup. Its visibility still follows the trimmed address1 length.
            ProductDetailBindingAdapterKt.textWithCaptlizeFirstLetter(this.mTitle, (isHomeDelivery) ? addressGetAddress1 : addressGetCollectionPointName);
            this.mTitle.setVisibility(otsDeliveryAddressVISIBLEIntegerIsHomeDelivery2);
            TextViewBindingAdapter.setText(this.mLocationTitle, otsCncViewAndroidResourcesGetStringRstringOtsPickupLocationOtsPickupLocation);
            this.mboundView3.setVisibility(mboundView81Integer8);
            TextViewBindingAdapter.setText(this.mboundView4, isHomeDeliveryAddressGetCollectionPointName);
            this.mboundView4.setVisibility(otsDeliveryAddressVISIBLEIntegerIsHomeDelivery);
            this.mboundView5.setVisibility(otsDeliveryAddressVISIBLEIntegerIsHomeDelivery);
            // The whole address, possibly null, goes to openMap on mboundView5.
            OrderBindingsKt.openMap(this.mboundView5, address);
            this.mboundView6.setVisibility(otsDeliveryAddressVISIBLEIntegerIsHomeDelivery2);
            TextViewBindingAdapter.setText(this.mboundView6, addressGetAddress1);
        }
        // Both views show the same "city area, district" text, refreshed for any property bit or
        // invalidate.
        if ((dirtyFlags & 0x3FL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, cityAreaDisplayNameDistrictDisplayName);
            TextViewBindingAdapter.setText(this.mboundView7, cityAreaDisplayNameDistrictDisplayName);
        }
        // 0x2B is the address, city area, city area field 47 or invalidate bit. District-only bits
        // skip this view because it shows only the city area name.
        if ((dirtyFlags & 0x2BL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, cityAreaDisplayName);
        }
    }

}
