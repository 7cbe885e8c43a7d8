/*
 * Maps checkout layout resource ids to the data binding classes that wrap their inflated views,
 * and answers the reverse and name lookups the data binding library asks a mapper for.
 * INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into a small positive case number, and
 * getDataBinder switches on that number, checks the root view's tag string and constructs one
 * binding class. InnerLayoutIdLookup turns that same tag string back into a resource id, and
 * InnerBrLookup turns binding variable ids into their names. collectDependencies hands the library
 * seven further mappers, so layouts owned by other modules resolve through them instead. Every
 * table is filled in a static initializer and only read afterwards.
 */
package com.garvatro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.selravik.ksa.tortalio.R;

import app.databinding2.AddressBookItemBindingImpl;
import app.databinding2.FragmentDeliveryAddressListBindingImpl;
import app.databinding2.AddressSummaryBinding;
import app.databinding2.CommonAdjustProductBindingImpl;
import app.databinding2.AssemblyChargesBindingImpl;
import app.databinding2.ProductInfoBindingImpl;
import app.databinding2.AssemblyServiceFeesBindingImpl;
import app.databinding2.CheckoutBinding;
import app.databinding2.CheckoutDateTimeBinding;
import app.databinding2.CheckoutDeliveryBinding;
import app.databinding2.CheckoutPickupBinding;
import app.databinding2.CheckoutSummaryBinding;
import app.databinding2.CheckoutAppbarBindingImpl;
import app.databinding2.CityDistrictSearchBinding;
import app.databinding2.CollapsedComponentPickupLocationBindingImpl;
import app.databinding2.SelectCollectionPointBottomSheetBindingImpl;
import app.databinding2.ConfirmationButtonsBindingImpl;
import app.databinding2.CustomerInformationBinding;
import app.databinding2.DateTimeFragmentBinding;
import app.databinding2.AddDeliverFormLayoutBindingImpl;
import app.databinding2.AddDeliveryAddressFragmentBindingImpl;
import app.databinding2.AssemblyItemBinding;
import app.databinding2.DeliveryAddressFormBinding;
import app.databinding2.DeliveryOptionBinding;
import app.databinding2.DeliveryOptionsBindingImpl;
import app.databinding2.DeliveryTypeBinding;
import app.databinding2.EditDeliveryAddressBinding;
import app.databinding2.HomeDeliveryAssemblyBinding;
import app.databinding2.InputFormBinding;
import databinding.IssueInStockAdjustProductLayoutBindingImpl;
import app.databinding2.ItemSummaryBindingImpl;
import databinding.ListItemInstallmentBindingImpl;
import databinding.ListItemPaymentOptionTamaraBindingImpl;
import databinding.ListItemPromotionLabelBindingImpl;
import databinding.ListRowTimePickBindingImpl;
import app.databinding2.LoadingScreenBindingImpl;
import app.databinding2.AdapterBottomLayoutBindingImpl;
import databinding.LowInStokeInfoLayoutBindingImpl;
import databinding.NoItemSelectedAssemblyBindingImpl;
import app.databinding2.NumberPickersBindingImpl;
import databinding.OutOfStockAdjustProductLayoutBindingImpl;
import databinding.OutOfStockLayoutBindingImpl;
import databinding.OutOfStockRvBindingImpl;
import app.databinding2.PaymentFragmentBinding;
import app.databinding2.PaymentSummaryBindingImpl;
import app.databinding2.FragmentGenericPaymentViewBindingImpl;
import app.databinding2.PickupDetailsBinding;
import app.databinding2.PickupFragmentBindingImpl;
import app.databinding2.ActivityPreCheckoutBindingImpl;
import app.databinding2.ProductBinding;
import app.databinding2.CustomProductListItemBindingImpl;
import app.databinding2.FragmentTimePickerBindingImpl;
import app.databinding2.ProductListBindingImpl;
import app.databinding2.ProductAdjustListItemBindingImpl;
import app.databinding2.ProductTotalBinding;
import databinding.ProductsItemBindingImpl;
import app.databinding2.ReturnToCartBinding2;
import app.databinding2.ReturnToCartBinding3;
import app.databinding2.SelectedAssemblyBindingImpl;
import app.databinding2.ServiceFeesBinding;
import databinding.ToolbarPriceViewDetailComponentBindingImpl;
import app.databinding2.ToolbarTitleBinding;
import databinding.ViewProductCommonComponentBindingImpl;
import app.databinding2.WebContentBindingImpl;
import app.databinding2.FragmentPaymentBindingImpl;
import app.databinding2.DeliveryOptionBindingImpl;
import app.databinding2.SummaryRowBindingImpl;
import app.databinding2.SavedCardBinding;
import app.databinding2.AddressItemBindingImpl;
import app.databinding2.CollectionPointBinding;
import app.databinding2.LoadingProgressBindingImpl;
import app.databinding2.SimpleImageBinding;
import app.databinding2.PaymentOptionsBinding;
import app.databinding2.PaymentHeaderComponentBindingImpl;
import app.databinding2.PickupComponentCustomerInfoBindingImpl;
import app.databinding2.CollectionPointDetailsBinding;
import app.databinding2.PickupDeliveryCommonHeaderComponentBindingImpl;
import app.databinding2.ProductItemBinding5;
import app.databinding2.DeliveryAddressBinding;
import app.databinding2.CheckoutTotalBinding;
import app.databinding2.PaymentInstallmentComponentBindingImpl;
import com.garvatro.databinding.LowInStockAdjustProductLayoutBindingImpl;
import com.garvatro.databinding.NoProductEligibleAssemblyLayoutBindingImpl;
import com.garvatro.databinding.RemoveAllLowStockLayoutBindingImpl;
import app.databinding2.ReturnToCartBinding;
import app.databinding2.RecyclerBindingImpl;

/**
 * Has no instance fields: every answer comes from the static tables below, so any instance gives
 * the same results as any other. Each successful getDataBinder call builds a new binding object
 * and keeps no reference to it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers run from 1 to 90 with no gaps, and start at 1 for a reason: SparseIntArray.get
   * returns 0 for a key it does not hold, so 0 must stay free to mean "not a layout of this
   * mapper". Adding a layout takes a fresh positive value here, a put in the static block, a case
   * in getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYCHECKOUT = 1;

  private static final int LAYOUT_ACTIVITYPRECHECKOUT = 2;

  private static final int LAYOUT_ADAPTERBOTTOMLAYOUT = 3;

  /**
   * Registered for the address_book_item layout, whose case builds AddressBookItemBindingImpl; the
   * constant's name does not follow the layout's name.
   */
  private static final int LAYOUT_ADAPTERDELIVERYADDRESSLIST = 4;

  private static final int LAYOUT_ADDADDRESSTOPVIEW = 5;

  private static final int LAYOUT_ADDDELIVERFORMLAYOUT = 6;

  private static final int LAYOUT_ADDDELIVERYADDDELIVERYADDRESS = 7;

  /**
   * Registered for product_adjust_list_item, whose case builds ProductAdjustListItemBindingImpl.
   */
  private static final int LAYOUT_ADJUSTPRODUCTLISTLAYOUT = 8;

  private static final int LAYOUT_ASSEMBLYSERVICEADD = 9;

  private static final int LAYOUT_AVAILABLESTOKEINFOLAYOUT = 10;

  /**
   * Registered for select_city_bottom_sheet; that case builds PickupFragmentBindingImpl, so the
   * layout name, the constant name and the class name all differ.
   */
  private static final int LAYOUT_BOTTOMSHEETSELECTCITY = 11;

  private static final int LAYOUT_BOTTOMSHEETSELECTCOLLECTIONPOINT = 12;

  private static final int LAYOUT_CHECKOUTAPPBAR = 13;

  /**
   * Reached from two layouts: collapsed_component_assembly_applied and the alias
   * product_is_assembly_required_item. Both end in SelectedAssemblyBindingImpl and both need the
   * tag of the first.
   */
  private static final int LAYOUT_COLLAPSEDCOMPONENTASSEMBLYAPPLIED = 14;

  /**
   * Reached from collapsed_component_assembly_applied_base and from the alias
   * selected_assembly_summary_item. Both build AssemblyChargesBindingImpl.
   */
  private static final int LAYOUT_COLLAPSEDCOMPONENTASSEMBLYAPPLIEDBASE = 15;

  private static final int LAYOUT_COLLAPSEDCOMPONENTASSEMBLYNOTAPPLIED = 16;

  private static final int LAYOUT_COLLAPSEDCOMPONENTCUSTOMERINFORMATION = 17;

  private static final int LAYOUT_COLLAPSEDCOMPONENTDATETIME = 18;

  private static final int LAYOUT_COLLAPSEDCOMPONENTDELIVERYADDRESS = 19;

  private static final int LAYOUT_COLLAPSEDCOMPONENTPICKUPLOCATION = 20;

  private static final int LAYOUT_COMMONADJUSTPRODUCT = 21;

  private static final int LAYOUT_CROSSICONTOOLBAR = 22;

  /**
   * Reached from custom_product_list_item and from the alias product_detail. Either way the root
   * must carry the custom_product_list_item tag.
   */
  private static final int LAYOUT_CUSTOMPRODUCTLISTITEM = 23;

  private static final int LAYOUT_DATETIMECOMMONDISABLEDCOMPONENT = 24;

  /**
   * Registered for the item_summary layout, not for a layout with this constant's name; its case
   * builds ItemSummaryBindingImpl.
   */
  private static final int LAYOUT_DIALOGDELIVERYTYPECHANGE = 25;

  private static final int LAYOUT_DIALOGVOUCHEROTP = 26;

  /**
   * Registered for web_content, whose case builds WebContentBindingImpl.
   */
  private static final int LAYOUT_DIALOGWEBVIEW = 27;

  private static final int LAYOUT_EXPIRYDATEPICKER = 28;

  private static final int LAYOUT_FRAGMENTADDDELIVERYADDRESS = 29;

  private static final int LAYOUT_FRAGMENTASSEMBLY = 30;

  /**
   * Registered for product_info, whose case builds ProductInfoBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTASSEMBLYITEM = 31;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEET = 32;

  private static final int LAYOUT_FRAGMENTCOLLECTIONPOINTMAP = 33;

  private static final int LAYOUT_FRAGMENTDATETIME = 34;

  private static final int LAYOUT_FRAGMENTDATETIMESUBCOMPONENT = 35;

  private static final int LAYOUT_FRAGMENTDELIVERYADDRESSLIST = 36;

  private static final int LAYOUT_FRAGMENTDELIVERYSTOCKSTATUS = 37;

  private static final int LAYOUT_FRAGMENTEDITDELIVERYADDRESS = 38;

  private static final int LAYOUT_FRAGMENTGENERICPAYMENTVIEW = 39;

  /**
   * Registered for loading_screen; the progress-bar layout uses a separate constant and a separate
   * class.
   */
  private static final int LAYOUT_FRAGMENTLOADINGPROGRESSBAR = 40;

  /**
   * Registered for fragment_adjust_product_stock, whose case builds ProductListBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTLOWINSTOCKAVALIABLEPRODUCTS = 41;

  private static final int LAYOUT_FRAGMENTORDERSUMMARYERROR = 42;

  private static final int LAYOUT_FRAGMENTORDERSUMMARYNEW = 43;

  private static final int LAYOUT_FRAGMENTPAYMENT = 44;

  private static final int LAYOUT_FRAGMENTPICKUPHOME = 45;

  private static final int LAYOUT_FRAGMENTPRODUCTS = 46;

  /**
   * Registered for delivery_options, whose case builds DeliveryOptionsBindingImpl. The plural
   * class differs from DeliveryOptionBindingImpl, which is used for item_delivery_options.
   */
  private static final int LAYOUT_FRAGMENTSELECTDELIVERYOPTION = 47;

  private static final int LAYOUT_FRAGMENTTIMEPICK = 48;

  private static final int LAYOUT_INSUFFICENTQTYOUTOFSTOCKTEXT = 49;

  private static final int LAYOUT_INSUFFICENTQTYTEXT = 50;

  /**
   * Reached from issue_in_stock_adjust_product_layout and from the alias
   * both_both_out_of_stock_item.
   */
  private static final int LAYOUT_ISSUEINSTOCKADJUSTPRODUCTLAYOUT = 51;

  private static final int LAYOUT_ITEMDELIVERYOPTIONS = 52;

  private static final int LAYOUT_LAYOUTPROGRESSBAR = 53;

  private static final int LAYOUT_LISTITEMCARD = 54;

  private static final int LAYOUT_LISTITEMCITY = 55;

  private static final int LAYOUT_LISTITEMCOLLECTIONPOINT = 56;

  private static final int LAYOUT_LISTITEMINSTALLMENT = 57;

  private static final int LAYOUT_LISTITEMPAYMENTOPTIONTAMARA = 58;

  /**
   * Registered for promotion_item, whose case builds ListItemPromotionLabelBindingImpl.
   */
  private static final int LAYOUT_LISTITEMPROMOTIONLABEL = 59;

  private static final int LAYOUT_LISTITEMSADADINSTRUCTION = 60;

  private static final int LAYOUT_LISTROWTIMEPICK = 61;

  private static final int LAYOUT_LOWINSTOCKADJUSTPRODUCTLAYOUT = 62;

  private static final int LAYOUT_LOWINSTOKEINFOLAYOUT = 63;

  /**
   * Shared by three layouts: no_item_selected_assembly and the aliases assembly_summary_item and
   * assembly_vehicle_item. All three accept only the no_item_selected_assembly tag.
   */
  private static final int LAYOUT_NOITEMSELECTEDASSEMBLY = 64;

  private static final int LAYOUT_NOPRODUCTELIGIBLEASSEMBLYLAYOUT = 65;

  /**
   * Shared by out_of_stock_adjust_product_layout and the alias out_of_stock_item.
   */
  private static final int LAYOUT_OUTOFSTOCKADJUSTPRODUCTLAYOUT = 66;

  private static final int LAYOUT_OUTOFSTOCKLAYOUT = 67;

  private static final int LAYOUT_OUTOFSTOCKRV = 68;

  private static final int LAYOUT_PAYMENTCOMMONDISABLEDCOMPONENT = 69;

  private static final int LAYOUT_PAYMENTDETAILSCOMPONENTBAHRAIN = 70;

  private static final int LAYOUT_PAYMENTDETAILSCOMPONENTSAUDI = 71;

  private static final int LAYOUT_PAYMENTHEADERCOMPONENT = 72;

  private static final int LAYOUT_PAYMENTINSTALLMENTCOMPONENT = 73;

  private static final int LAYOUT_PICKUPCOMPONENTCUSTOMERINFO = 74;

  private static final int LAYOUT_PICKUPCOMPONENTLOCATION = 75;

  private static final int LAYOUT_PICKUPDELIVERYCOMMONHEADERCOMPONENT = 76;

  private static final int LAYOUT_PRODUCTLISTITEM = 77;

  private static final int LAYOUT_PRODUCTSITEM = 78;

  private static final int LAYOUT_RECYCLERVIEW = 79;

  private static final int LAYOUT_REMOVEALLLOWSTOCKLAYOUT = 80;

  private static final int LAYOUT_RETURNTOCARTLAYOUT = 81;

  private static final int LAYOUT_SHOWADDRESSVIEW = 82;

  private static final int LAYOUT_TOOLBARPRICEVIEWCOMPONENT = 83;

  private static final int LAYOUT_TOOLBARPRICEVIEWDETAILCOMPONENT = 84;

  private static final int LAYOUT_VIEWPRODUCTCOMMONCOMPONENT = 85;

  /**
   * The values 86 to 90 sit outside the alphabetical run of the others. A case number only has to
   * be unique and positive, so their place in the list changes nothing.
   */
  private static final int LAYOUT_PRODUCTROW = 86;

  private static final int LAYOUT_INSTALLMENTPLANITEM = 87;

  private static final int LAYOUT_ITEMTIMESLOT = 88;

  private static final int LAYOUT_PRODUCTITEM = 89;

  private static final int LAYOUT_PRODUCTITEMOUTOFSTOCK = 90;

  /**
   * Keyed by R.layout resource id, with the case numbers above as values. The constructor argument
   * is only an initial capacity, and the array grows as the static block adds more entries than
   * that. Keys are kept sorted and found by binary search, so the order of the puts does not
   * affect lookups.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(85);

  static {
    // The static block runs once, when the class is initialized, so the table is complete before
    // any getDataBinder call can read it. A second put for a resource id already present replaces
    // the earlier value, which leaves each id with exactly one case number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_activity, LAYOUT_ACTIVITYCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pre_checkout, LAYOUT_ACTIVITYPRECHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_bottom_layout, LAYOUT_ADAPTERBOTTOMLAYOUT);
    // The value decides the binding class, not the key's name: R.layout.address_book_item maps to
    // case 4, and case 4 builds AddressBookItemBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_book_item, LAYOUT_ADAPTERDELIVERYADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_address_top_view, LAYOUT_ADDADDRESSTOPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_deliver_form_layout, LAYOUT_ADDDELIVERFORMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_delivery_add_delivery_address, LAYOUT_ADDDELIVERYADDDELIVERYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_adjust_list_item, LAYOUT_ADJUSTPRODUCTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assembly_service_add, LAYOUT_ASSEMBLYSERVICEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.available_stoke_info_layout, LAYOUT_AVAILABLESTOKEINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_city_bottom_sheet, LAYOUT_BOTTOMSHEETSELECTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_collection_point_bottom_sheet, LAYOUT_BOTTOMSHEETSELECTCOLLECTIONPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_appbar, LAYOUT_CHECKOUTAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collapsed_component_assembly_applied, LAYOUT_COLLAPSEDCOMPONENTASSEMBLYAPPLIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collapsed_component_assembly_applied_base, LAYOUT_COLLAPSEDCOMPONENTASSEMBLYAPPLIEDBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collapsed_component_assembly_not_applied, LAYOUT_COLLAPSEDCOMPONENTASSEMBLYNOTAPPLIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collapsed_component_customer_information, LAYOUT_COLLAPSEDCOMPONENTCUSTOMERINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collapsed_component_datetime, LAYOUT_COLLAPSEDCOMPONENTDATETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collapsed_component_delivery_address, LAYOUT_COLLAPSEDCOMPONENTDELIVERYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collapsed_component_pickup_location, LAYOUT_COLLAPSEDCOMPONENTPICKUPLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_adjust_product, LAYOUT_COMMONADJUSTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cross_icon_toolbar, LAYOUT_CROSSICONTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_product_list_item, LAYOUT_CUSTOMPRODUCTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.datetime_common_disabled_component, LAYOUT_DATETIMECOMMONDISABLEDCOMPONENT);
    // Trace: R.layout.item_summary gives 25, case 25 checks for the tag "layout/item_summary_0",
    // and a match yields ItemSummaryBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_summary, LAYOUT_DIALOGDELIVERYTYPECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_voucher_otp, LAYOUT_DIALOGVOUCHEROTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_content, LAYOUT_DIALOGWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expiry_date_picker, LAYOUT_EXPIRYDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_delivery_address_fragment, LAYOUT_FRAGMENTADDDELIVERYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assembly, LAYOUT_FRAGMENTASSEMBLY);
    // R.layout.product_info gives 31, whose case checks for "layout/product_info_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_info, LAYOUT_FRAGMENTASSEMBLYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet, LAYOUT_FRAGMENTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection_point_map, LAYOUT_FRAGMENTCOLLECTIONPOINTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_date_time, LAYOUT_FRAGMENTDATETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_date_time_subcomponent, LAYOUT_FRAGMENTDATETIMESUBCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivery_address_list, LAYOUT_FRAGMENTDELIVERYADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivery_stock_status, LAYOUT_FRAGMENTDELIVERYSTOCKSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_n_add_delivery_address, LAYOUT_FRAGMENTEDITDELIVERYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_generic_payment_view, LAYOUT_FRAGMENTGENERICPAYMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_screen, LAYOUT_FRAGMENTLOADINGPROGRESSBAR);
    // R.layout.fragment_adjust_product_stock gives 41; the tag it must carry is
    // "layout/fragment_adjust_product_stock_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adjust_product_stock, LAYOUT_FRAGMENTLOWINSTOCKAVALIABLEPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_summary_error, LAYOUT_FRAGMENTORDERSUMMARYERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_summary_new, LAYOUT_FRAGMENTORDERSUMMARYNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment, LAYOUT_FRAGMENTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pickup_home, LAYOUT_FRAGMENTPICKUPHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_products, LAYOUT_FRAGMENTPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delivery_options, LAYOUT_FRAGMENTSELECTDELIVERYOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_time_picker, LAYOUT_FRAGMENTTIMEPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.insufficent_qty_out_of_stock_text, LAYOUT_INSUFFICENTQTYOUTOFSTOCKTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.insufficent_qty_text, LAYOUT_INSUFFICENTQTYTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.issue_in_stock_adjust_product_layout, LAYOUT_ISSUEINSTOCKADJUSTPRODUCTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_delivery_options, LAYOUT_ITEMDELIVERYOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_progress_bar, LAYOUT_LAYOUTPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_card, LAYOUT_LISTITEMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_city, LAYOUT_LISTITEMCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_collection_point, LAYOUT_LISTITEMCOLLECTIONPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_installment, LAYOUT_LISTITEMINSTALLMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_payment_option_tamara, LAYOUT_LISTITEMPAYMENTOPTIONTAMARA);
    // R.layout.promotion_item gives 59; the case checks for "layout/promotion_item_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promotion_item, LAYOUT_LISTITEMPROMOTIONLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_sadad_instruction, LAYOUT_LISTITEMSADADINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_time_pick, LAYOUT_LISTROWTIMEPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.low_in_stock_adjust_product_layout, LAYOUT_LOWINSTOCKADJUSTPRODUCTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.low_in_stoke_info_layout, LAYOUT_LOWINSTOKEINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_item_selected_assembly, LAYOUT_NOITEMSELECTEDASSEMBLY);
    // Layout aliases (values/gaps_checkout.xml): their views carry the tag of the layout they name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assembly_summary_item, LAYOUT_NOITEMSELECTEDASSEMBLY);
    // Trace: inflating assembly_vehicle_item gives case 64, so getDataBinder accepts only
    // "layout/no_item_selected_assembly_0" and builds NoItemSelectedAssemblyBindingImpl. A root
    // tagged "layout/assembly_vehicle_item_0" would throw IllegalArgumentException. These alias
    // layouts have no entry of their own in InnerLayoutIdLookup, so getLayoutId maps their tag
    // back to the target layout's id, not to the alias's id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assembly_vehicle_item, LAYOUT_NOITEMSELECTEDASSEMBLY);
    // selected_assembly_summary_item gives case 15. It therefore needs
    // "layout/collapsed_component_assembly_applied_base_0" and produces
    // AssemblyChargesBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selected_assembly_summary_item, LAYOUT_COLLAPSEDCOMPONENTASSEMBLYAPPLIEDBASE);
    // product_is_assembly_required_item gives case 14. It therefore needs
    // "layout/collapsed_component_assembly_applied_0" and produces SelectedAssemblyBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_is_assembly_required_item, LAYOUT_COLLAPSEDCOMPONENTASSEMBLYAPPLIED);
    // out_of_stock_item gives case 66, the same case as out_of_stock_adjust_product_layout below,
    // so both produce OutOfStockAdjustProductLayoutBindingImpl from the same tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.out_of_stock_item, LAYOUT_OUTOFSTOCKADJUSTPRODUCTLAYOUT);
    // both_both_out_of_stock_item gives case 51, so its root must carry
    // "layout/issue_in_stock_adjust_product_layout_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.both_both_out_of_stock_item, LAYOUT_ISSUEINSTOCKADJUSTPRODUCTLAYOUT);
    // product_detail gives case 23, so it needs the custom_product_list_item tag and yields
    // CustomProductListItemBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail, LAYOUT_CUSTOMPRODUCTLISTITEM);
    // From here on, each layout again has a case of its own.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_product_eligible_assembly_layout, LAYOUT_NOPRODUCTELIGIBLEASSEMBLYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.out_of_stock_adjust_product_layout, LAYOUT_OUTOFSTOCKADJUSTPRODUCTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.out_of_stock_layout, LAYOUT_OUTOFSTOCKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.out_of_stock_rv, LAYOUT_OUTOFSTOCKRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_common_disabled_component, LAYOUT_PAYMENTCOMMONDISABLEDCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_details_component_bahrain, LAYOUT_PAYMENTDETAILSCOMPONENTBAHRAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_details_component_saudi, LAYOUT_PAYMENTDETAILSCOMPONENTSAUDI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_header_component, LAYOUT_PAYMENTHEADERCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_installment_component, LAYOUT_PAYMENTINSTALLMENTCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pickup_component_customer_info, LAYOUT_PICKUPCOMPONENTCUSTOMERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pickup_component_location, LAYOUT_PICKUPCOMPONENTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pickup_delivery_common_header_component, LAYOUT_PICKUPDELIVERYCOMMONHEADERCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_list_item, LAYOUT_PRODUCTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.products_item, LAYOUT_PRODUCTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view, LAYOUT_RECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remove_all_low_stock_layout, LAYOUT_REMOVEALLLOWSTOCKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.return_to_cart_layout, LAYOUT_RETURNTOCARTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_address_view, LAYOUT_SHOWADDRESSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_price_view_component, LAYOUT_TOOLBARPRICEVIEWCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_price_view_detail_component, LAYOUT_TOOLBARPRICEVIEWDETAILCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_common_component, LAYOUT_VIEWPRODUCTCOMMONCOMPONENT);
    // These five entries feed cases 86 to 90. Their tag strings also appear in
    // InnerLayoutIdLookup, which keeps getLayoutId symmetric with getDataBinder for them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_row, LAYOUT_PRODUCTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.installment_plan_item, LAYOUT_INSTALLMENTPLANITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_slot, LAYOUT_ITEMTIMESLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_item, LAYOUT_PRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_item_out_of_stock, LAYOUT_PRODUCTITEMOUTOFSTOCK);
  }

  /**
   * Supplies the mappers that handle layouts this one does not hold. The library uses them when
   * this mapper's getDataBinder returns null.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The first entry is the data binding library's own base-adapters mapper; the rest belong to
    // other modules of the app.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selravik.base.DataBinderMapperImpl());
    result.add(new com.selravik.checkout.DataBinderMapperImpl());
    result.add(new com.selravik.network.DataBinderMapperImpl());
    result.add(new com.selravik.shared.DataBinderMapperImpl());
    result.add(new com.tortalio.api.DataBinderMapperImpl());
    result.add(new com.mivenix.mcommerce.DataBinderMapperImpl());
    // A new list and new mapper objects are built on every call, so a caller may change the
    // returned list without affecting later calls.
    return result;
  }

  /**
   * Returns a binding for a single-root view. It returns null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP, and it throws when the layout is known but the root's tag is null
   * or wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields SparseIntArray's default of 0, so an unknown layout id becomes 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the layouts held here go further. For any other id the view is never touched, so even a
    // null view returns null instead of failing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails here with RuntimeException, before any case is
      // chosen. This happens, for example, when the view was inflated without data binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The binding class for a layout cannot be read from the layout's name. For example,
      // checkout_activity builds CheckoutBinding, and collapsed_component_datetime builds
      // PaymentSummaryBindingImpl.
      // Read the case, not the name, before renaming either side.
      switch(localizedLayoutId) {
        // Every case has the same shape: an exact tag match returns a new binding wrapping the
        // view, and anything else throws IllegalArgumentException naming the layout and the tag it
        // got.
        case  LAYOUT_ACTIVITYCHECKOUT: {
          // Calling equals on the literal keeps the check null-safe and type-strict: a tag that is
          // not a String, or any other string, compares false and falls through to the throw.
          if ("layout/checkout_activity_0".equals(tag)) {
            return new CheckoutBinding(component, view);
          }
          // The message carries the tag that was received, so a mismatch shows which layout the
          // root really came from.
          throw new IllegalArgumentException("The tag for checkout_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRECHECKOUT: {
          if ("layout/activity_pre_checkout_0".equals(tag)) {
            return new ActivityPreCheckoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pre_checkout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERBOTTOMLAYOUT: {
          if ("layout/adapter_bottom_layout_0".equals(tag)) {
            return new AdapterBottomLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_bottom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERDELIVERYADDRESSLIST: {
          if ("layout/address_book_item_0".equals(tag)) {
            return new AddressBookItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_book_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDADDRESSTOPVIEW: {
          if ("layout/add_address_top_view_0".equals(tag)) {
            // add_address_top_view builds DeliveryOptionBinding. Despite the similar name,
            // item_delivery_options builds DeliveryOptionBindingImpl, a different class.
            return new DeliveryOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for add_address_top_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDDELIVERFORMLAYOUT: {
          if ("layout/add_deliver_form_layout_0".equals(tag)) {
            return new AddDeliverFormLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_deliver_form_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDDELIVERYADDDELIVERYADDRESS: {
          if ("layout/add_delivery_add_delivery_address_0".equals(tag)) {
            // add_delivery_add_delivery_address builds DeliveryAddressFormBinding, while
            // add_deliver_form_layout builds AddDeliverFormLayoutBindingImpl.
            return new DeliveryAddressFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for add_delivery_add_delivery_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ADJUSTPRODUCTLISTLAYOUT: {
          if ("layout/product_adjust_list_item_0".equals(tag)) {
            return new ProductAdjustListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_adjust_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSEMBLYSERVICEADD: {
          if ("layout/assembly_service_add_0".equals(tag)) {
            // assembly_service_add builds ServiceFeesBinding, while the not-applied assembly
            // component builds AssemblyServiceFeesBindingImpl.
            return new ServiceFeesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for assembly_service_add is invalid. Received: " + tag);
        }
        case  LAYOUT_AVAILABLESTOKEINFOLAYOUT: {
          if ("layout/available_stoke_info_layout_0".equals(tag)) {
            // available_stoke_info_layout builds ProductBinding, while low_in_stoke_info_layout
            // builds LowInStokeInfoLayoutBindingImpl.
            return new ProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for available_stoke_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSELECTCITY: {
          if ("layout/select_city_bottom_sheet_0".equals(tag)) {
            // select_city_bottom_sheet builds PickupFragmentBindingImpl, while
            // fragment_pickup_home builds CheckoutPickupBinding.
            return new PickupFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_city_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSELECTCOLLECTIONPOINT: {
          if ("layout/select_collection_point_bottom_sheet_0".equals(tag)) {
            return new SelectCollectionPointBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_collection_point_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKOUTAPPBAR: {
          if ("layout/checkout_appbar_0".equals(tag)) {
            return new CheckoutAppbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_appbar is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLAPSEDCOMPONENTASSEMBLYAPPLIED: {
          if ("layout/collapsed_component_assembly_applied_0".equals(tag)) {
            return new SelectedAssemblyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collapsed_component_assembly_applied is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLAPSEDCOMPONENTASSEMBLYAPPLIEDBASE: {
          if ("layout/collapsed_component_assembly_applied_base_0".equals(tag)) {
            return new AssemblyChargesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collapsed_component_assembly_applied_base is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLAPSEDCOMPONENTASSEMBLYNOTAPPLIED: {
          if ("layout/collapsed_component_assembly_not_applied_0".equals(tag)) {
            return new AssemblyServiceFeesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collapsed_component_assembly_not_applied is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLAPSEDCOMPONENTCUSTOMERINFORMATION: {
          if ("layout/collapsed_component_customer_information_0".equals(tag)) {
            return new CustomerInformationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for collapsed_component_customer_information is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLAPSEDCOMPONENTDATETIME: {
          if ("layout/collapsed_component_datetime_0".equals(tag)) {
            return new PaymentSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collapsed_component_datetime is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLAPSEDCOMPONENTDELIVERYADDRESS: {
          if ("layout/collapsed_component_delivery_address_0".equals(tag)) {
            // collapsed_component_delivery_address builds AddressSummaryBinding, while
            // show_address_view builds DeliveryAddressBinding.
            return new AddressSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for collapsed_component_delivery_address is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLAPSEDCOMPONENTPICKUPLOCATION: {
          if ("layout/collapsed_component_pickup_location_0".equals(tag)) {
            return new CollapsedComponentPickupLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collapsed_component_pickup_location is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONADJUSTPRODUCT: {
          if ("layout/common_adjust_product_0".equals(tag)) {
            return new CommonAdjustProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_adjust_product is invalid. Received: " + tag);
        }
        case  LAYOUT_CROSSICONTOOLBAR: {
          if ("layout/cross_icon_toolbar_0".equals(tag)) {
            // cross_icon_toolbar builds ToolbarTitleBinding.
            return new ToolbarTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cross_icon_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMPRODUCTLISTITEM: {
          if ("layout/custom_product_list_item_0".equals(tag)) {
            return new CustomProductListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_product_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DATETIMECOMMONDISABLEDCOMPONENT: {
          if ("layout/datetime_common_disabled_component_0".equals(tag)) {
            // datetime_common_disabled_component builds DeliveryTypeBinding.
            return new DeliveryTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for datetime_common_disabled_component is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELIVERYTYPECHANGE: {
          if ("layout/item_summary_0".equals(tag)) {
            return new ItemSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVOUCHEROTP: {
          if ("layout/dialog_voucher_otp_0".equals(tag)) {
            // dialog_voucher_otp builds InputFormBinding.
            return new InputFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_voucher_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWEBVIEW: {
          if ("layout/web_content_0".equals(tag)) {
            return new WebContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_content is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPIRYDATEPICKER: {
          if ("layout/expiry_date_picker_0".equals(tag)) {
            return new NumberPickersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for expiry_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDDELIVERYADDRESS: {
          if ("layout/add_delivery_address_fragment_0".equals(tag)) {
            return new AddDeliveryAddressFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_delivery_address_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSEMBLY: {
          if ("layout/fragment_assembly_0".equals(tag)) {
            // fragment_assembly builds HomeDeliveryAssemblyBinding.
            return new HomeDeliveryAssemblyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assembly is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSEMBLYITEM: {
          if ("layout/product_info_0".equals(tag)) {
            return new ProductInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEET: {
          if ("layout/fragment_bottom_sheet_0".equals(tag)) {
            // fragment_bottom_sheet builds CityDistrictSearchBinding, while list_item_city builds
            // AddressItemBindingImpl.
            return new CityDistrictSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTIONPOINTMAP: {
          if ("layout/fragment_collection_point_map_0".equals(tag)) {
            // fragment_collection_point_map builds PickupDetailsBinding, while
            // pickup_component_location builds CollectionPointDetailsBinding.
            return new PickupDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_point_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATETIME: {
          if ("layout/fragment_date_time_0".equals(tag)) {
            // fragment_date_time builds CheckoutDateTimeBinding, while its subcomponent layout
            // builds DateTimeFragmentBinding; the names cross over.
            return new CheckoutDateTimeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_date_time is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATETIMESUBCOMPONENT: {
          if ("layout/fragment_date_time_subcomponent_0".equals(tag)) {
            return new DateTimeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_date_time_subcomponent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYADDRESSLIST: {
          if ("layout/fragment_delivery_address_list_0".equals(tag)) {
            return new FragmentDeliveryAddressListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_address_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYSTOCKSTATUS: {
          if ("layout/fragment_delivery_stock_status_0".equals(tag)) {
            // fragment_delivery_stock_status builds CheckoutDeliveryBinding.
            return new CheckoutDeliveryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_stock_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITDELIVERYADDRESS: {
          if ("layout/fragment_edit_n_add_delivery_address_0".equals(tag)) {
            return new EditDeliveryAddressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_n_add_delivery_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENERICPAYMENTVIEW: {
          if ("layout/fragment_generic_payment_view_0".equals(tag)) {
            // FragmentGenericPaymentViewBindingImpl backs fragment_generic_payment_view.
            // PaymentSummaryBindingImpl backs collapsed_component_datetime instead.
            return new FragmentGenericPaymentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_generic_payment_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOADINGPROGRESSBAR: {
          if ("layout/loading_screen_0".equals(tag)) {
            return new LoadingScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOWINSTOCKAVALIABLEPRODUCTS: {
          if ("layout/fragment_adjust_product_stock_0".equals(tag)) {
            // Three classes back three different layouts. ProductListBindingImpl
            // backs this layout, ProductAdjustListItemBindingImpl backs product_adjust_list_item, and
            // FragmentTimePickerBindingImpl backs fragment_time_picker. They are not interchangeable.
            return new ProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_adjust_product_stock is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERSUMMARYERROR: {
          if ("layout/fragment_order_summary_error_0".equals(tag)) {
            // fragment_order_summary_error builds ConfirmationButtonsBindingImpl, while
            // fragment_order_summary_new builds CheckoutSummaryBinding.
            return new ConfirmationButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_summary_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERSUMMARYNEW: {
          if ("layout/fragment_order_summary_new_0".equals(tag)) {
            return new CheckoutSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_summary_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENT: {
          if ("layout/fragment_payment_0".equals(tag)) {
            // fragment_payment builds PaymentFragmentBinding. FragmentPaymentBindingImpl, with the
            // words reversed, backs payment_details_component_saudi instead.
            return new PaymentFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICKUPHOME: {
          if ("layout/fragment_pickup_home_0".equals(tag)) {
            return new CheckoutPickupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pickup_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTS: {
          if ("layout/fragment_products_0".equals(tag)) {
            // fragment_products builds ProductTotalBinding.
            return new ProductTotalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_products is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTDELIVERYOPTION: {
          if ("layout/delivery_options_0".equals(tag)) {
            return new DeliveryOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delivery_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMEPICK: {
          if ("layout/fragment_time_picker_0".equals(tag)) {
            return new FragmentTimePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_time_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_INSUFFICENTQTYOUTOFSTOCKTEXT: {
          if ("layout/insufficent_qty_out_of_stock_text_0".equals(tag)) {
            // insufficent_qty_out_of_stock_text builds ReturnToCartBinding2 and
            // insufficent_qty_text builds ReturnToCartBinding3. Neither is the ReturnToCartBinding
            // used for return_to_cart_layout.
            return new ReturnToCartBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for insufficent_qty_out_of_stock_text is invalid. Received: " + tag);
        }
        case  LAYOUT_INSUFFICENTQTYTEXT: {
          if ("layout/insufficent_qty_text_0".equals(tag)) {
            return new ReturnToCartBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for insufficent_qty_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ISSUEINSTOCKADJUSTPRODUCTLAYOUT: {
          if ("layout/issue_in_stock_adjust_product_layout_0".equals(tag)) {
            return new IssueInStockAdjustProductLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for issue_in_stock_adjust_product_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDELIVERYOPTIONS: {
          if ("layout/item_delivery_options_0".equals(tag)) {
            return new DeliveryOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_delivery_options is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROGRESSBAR: {
          if ("layout/layout_progress_bar_0".equals(tag)) {
            return new LoadingProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_progress_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCARD: {
          if ("layout/list_item_card_0".equals(tag)) {
            // list_item_card builds SavedCardBinding.
            return new SavedCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCITY: {
          if ("layout/list_item_city_0".equals(tag)) {
            return new AddressItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_city is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCOLLECTIONPOINT: {
          if ("layout/list_item_collection_point_0".equals(tag)) {
            return new CollectionPointBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_collection_point is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMINSTALLMENT: {
          if ("layout/list_item_installment_0".equals(tag)) {
            return new ListItemInstallmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_installment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPAYMENTOPTIONTAMARA: {
          if ("layout/list_item_payment_option_tamara_0".equals(tag)) {
            return new ListItemPaymentOptionTamaraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_payment_option_tamara is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPROMOTIONLABEL: {
          if ("layout/promotion_item_0".equals(tag)) {
            return new ListItemPromotionLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for promotion_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSADADINSTRUCTION: {
          if ("layout/list_item_sadad_instruction_0".equals(tag)) {
            // list_item_sadad_instruction builds SummaryRowBindingImpl.
            return new SummaryRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_sadad_instruction is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWTIMEPICK: {
          if ("layout/list_row_time_pick_0".equals(tag)) {
            return new ListRowTimePickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_time_pick is invalid. Received: " + tag);
        }
        case  LAYOUT_LOWINSTOCKADJUSTPRODUCTLAYOUT: {
          if ("layout/low_in_stock_adjust_product_layout_0".equals(tag)) {
            return new LowInStockAdjustProductLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for low_in_stock_adjust_product_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LOWINSTOKEINFOLAYOUT: {
          if ("layout/low_in_stoke_info_layout_0".equals(tag)) {
            return new LowInStokeInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for low_in_stoke_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NOITEMSELECTEDASSEMBLY: {
          if ("layout/no_item_selected_assembly_0".equals(tag)) {
            return new NoItemSelectedAssemblyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_item_selected_assembly is invalid. Received: " + tag);
        }
        case  LAYOUT_NOPRODUCTELIGIBLEASSEMBLYLAYOUT: {
          if ("layout/no_product_eligible_assembly_layout_0".equals(tag)) {
            return new NoProductEligibleAssemblyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_product_eligible_assembly_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OUTOFSTOCKADJUSTPRODUCTLAYOUT: {
          if ("layout/out_of_stock_adjust_product_layout_0".equals(tag)) {
            return new OutOfStockAdjustProductLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for out_of_stock_adjust_product_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OUTOFSTOCKLAYOUT: {
          if ("layout/out_of_stock_layout_0".equals(tag)) {
            return new OutOfStockLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for out_of_stock_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OUTOFSTOCKRV: {
          if ("layout/out_of_stock_rv_0".equals(tag)) {
            return new OutOfStockRvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for out_of_stock_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTCOMMONDISABLEDCOMPONENT: {
          if ("layout/payment_common_disabled_component_0".equals(tag)) {
            // payment_common_disabled_component builds SimpleImageBinding.
            return new SimpleImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_common_disabled_component is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTDETAILSCOMPONENTBAHRAIN: {
          if ("layout/payment_details_component_bahrain_0".equals(tag)) {
            // payment_details_component_bahrain builds PaymentOptionsBinding.
            return new PaymentOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_details_component_bahrain is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTDETAILSCOMPONENTSAUDI: {
          if ("layout/payment_details_component_saudi_0".equals(tag)) {
            return new FragmentPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_details_component_saudi is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTHEADERCOMPONENT: {
          if ("layout/payment_header_component_0".equals(tag)) {
            return new PaymentHeaderComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_header_component is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTINSTALLMENTCOMPONENT: {
          if ("layout/payment_installment_component_0".equals(tag)) {
            return new PaymentInstallmentComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_installment_component is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKUPCOMPONENTCUSTOMERINFO: {
          if ("layout/pickup_component_customer_info_0".equals(tag)) {
            return new PickupComponentCustomerInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pickup_component_customer_info is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKUPCOMPONENTLOCATION: {
          if ("layout/pickup_component_location_0".equals(tag)) {
            return new CollectionPointDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pickup_component_location is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKUPDELIVERYCOMMONHEADERCOMPONENT: {
          if ("layout/pickup_delivery_common_header_component_0".equals(tag)) {
            return new PickupDeliveryCommonHeaderComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pickup_delivery_common_header_component is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTLISTITEM: {
          if ("layout/product_list_item_0".equals(tag)) {
            // product_list_item builds ProductItemBinding5, while products_item builds
            // ProductsItemBindingImpl.
            return new ProductItemBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for product_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTSITEM: {
          if ("layout/products_item_0".equals(tag)) {
            return new ProductsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for products_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEW: {
          if ("layout/recycler_view_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_REMOVEALLLOWSTOCKLAYOUT: {
          if ("layout/remove_all_low_stock_layout_0".equals(tag)) {
            return new RemoveAllLowStockLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remove_all_low_stock_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RETURNTOCARTLAYOUT: {
          if ("layout/return_to_cart_layout_0".equals(tag)) {
            return new ReturnToCartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for return_to_cart_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOWADDRESSVIEW: {
          if ("layout/show_address_view_0".equals(tag)) {
            return new DeliveryAddressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for show_address_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARPRICEVIEWCOMPONENT: {
          if ("layout/toolbar_price_view_component_0".equals(tag)) {
            // toolbar_price_view_component builds CheckoutTotalBinding, while the detail variant
            // builds a class named after its layout.
            return new CheckoutTotalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_price_view_component is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARPRICEVIEWDETAILCOMPONENT: {
          if ("layout/toolbar_price_view_detail_component_0".equals(tag)) {
            return new ToolbarPriceViewDetailComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_price_view_detail_component is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPRODUCTCOMMONCOMPONENT: {
          if ("layout/view_product_common_component_0".equals(tag)) {
            return new ViewProductCommonComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_product_common_component is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTROW: {
          // The checkout's product rows (ProductListAdapter) bind through AssemblyItemBinding.
          if ("layout/product_row_0".equals(tag)) {
            return new AssemblyItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for product_row is invalid. Received: " + tag);
        }
        case  LAYOUT_INSTALLMENTPLANITEM: {
          // The payment step's instalment plans (InstallmentPlanAdapter).
          if ("layout/installment_plan_item_0".equals(tag)) {
            // Named by its full package because the class has no import above; renaming or moving
            // it means changing this expression itself.
            return new app.databinding2.InstallmentPlanItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for installment_plan_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIMESLOT: {
          // The time-slot picker's rows (TimeSlotAdapter).
          if ("layout/item_time_slot_0".equals(tag)) {
            return new app.databinding2.TimeSlotBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_time_slot is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTITEM: {
          // The adjust step's low-in-stock line (CheckoutViewBindings.addMyView): stock left, remove and undo.
          if ("layout/product_item_0".equals(tag)) {
            // product_item builds ProductStockBinding, and product_item_out_of_stock builds
            // ProductItemOutOfStockBindingImpl. The two tags differ only by their suffix, and only
            // an exact match selects a class.
            return new app.databinding2.ProductStockBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for product_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTITEMOUTOFSTOCK: {
          // The adjust step's out-of-stock line: whether click and collect can still have it.
          if ("layout/product_item_out_of_stock_0".equals(tag)) {
            return new app.databinding2.ProductItemOutOfStockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_item_out_of_stock is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, because every known case
    // either returns or throws.
    return null;
  }

  /**
   * The multi-root form checks only that the first root has a tag when the layout is known. It
   * never builds a binding, so the result is null in every case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No merged layouts here; only the tag of the first view is verified.
    if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      // Only views[0] is examined; the emptiness check above keeps this index in range.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null is returned after a passing check too, so a known layout with several roots gets no
    // binding from this mapper.
    return null;
  }

  /**
   * Maps a root view's tag string back to its R.layout id, the reverse of the tag check in
   * getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag returns 0 before InnerLayoutIdLookup is touched, so its table is not loaded for
      // this call.
      return 0;
    }
    // The first read of sKeys initializes the nested class and fills its map, so the table costs
    // nothing until a tag lookup first happens.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives null from the map and 0 here, the same "not found" value used for the
    // layout table.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name. An id that is not in the table returns null, with
   * no fallback string.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A nested holder, so the names are loaded only on the first convertBrIdToString call and not
   * when the outer class initializes.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 49 matches the ids 0 to 48 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(49);

    static {
      // Id 1 is put before id 0. SparseArray keeps its keys sorted, so the order of the puts has
      // no effect on lookups.
      sKeys.put(1, "RetailDataModel");
      // Id 0 carries the name "_all", the id the library's BR class reserves for all variables at
      // once.
      sKeys.put(0, "_all");
      sKeys.put(2, "baseVm");
      sKeys.put(3, "calledFrom");
      sKeys.put(4, "card");
      sKeys.put(5, "checkoutActivity");
      sKeys.put(6, "checkoutVM");
      sKeys.put(7, "city");
      sKeys.put(8, "cityArea");
      sKeys.put(9, "collectionPoint");
      sKeys.put(10, "content");
      sKeys.put(11, "deliveryStockManager");
      sKeys.put(12, "displayName");
      sKeys.put(13, "district");
      sKeys.put(14, "emailid");
      sKeys.put(15, "firstName");
      sKeys.put(16, "genericVM");
      sKeys.put(17, "installmentPlan");
      sKeys.put(18, "isArticleNumberShown");
      sKeys.put(19, "isServiceFeesEnabled");
      sKeys.put(20, "itemClickListener");
      sKeys.put(21, "lastName");
      sKeys.put(22, "listener");
      sKeys.put(23, "localizedName");
      sKeys.put(24, "location");
      sKeys.put(25, "mListener");
      sKeys.put(26, "message");
      sKeys.put(27, "minimumAssemblyCharges");
      sKeys.put(28, "mobileNumber");
      sKeys.put(29, "name");
      sKeys.put(30, "number");
      sKeys.put(31, "orderType");
      sKeys.put(32, "password");
      sKeys.put(33, "position");
      sKeys.put(34, "product");
      sKeys.put(35, "productModel");
      sKeys.put(36, "retailItemCommunication");
      sKeys.put(37, "selAssemblyTotalPrice");
      sKeys.put(38, "selectedAssemblyCount");
      sKeys.put(39, "selectedAssemblyDataModel");
      sKeys.put(40, "showInstallmentView");
      sKeys.put(41, "timeSlot");
      sKeys.put(42, "timeSlotinfo");
      sKeys.put(43, "title");
      sKeys.put(44, "totalNumberOfAssemblyProduct");
      sKeys.put(45, "userAddress");
      sKeys.put(46, "value");
      // "viewModel" and "viewmodel" are different entries with ids 47 and 48; the names are
      // case-sensitive, and a layout must use the exact spelling of the variable it binds.
      sKeys.put(47, "viewModel");
      sKeys.put(48, "viewmodel");
    }
  }

  /**
   * Also a holder class, loaded only on the first non-null getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity is only a starting size; the HashMap grows as needed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(85);

    static {
      // Each key must equal, character for character, the literal that the matching getDataBinder
      // case compares against, or a tag that getDataBinder accepts would map to 0 here.
      sKeys.put("layout/checkout_activity_0", R.layout.checkout_activity);
      sKeys.put("layout/activity_pre_checkout_0", R.layout.activity_pre_checkout);
      sKeys.put("layout/adapter_bottom_layout_0", R.layout.adapter_bottom_layout);
      sKeys.put("layout/address_book_item_0", R.layout.address_book_item);
      sKeys.put("layout/add_address_top_view_0", R.layout.add_address_top_view);
      sKeys.put("layout/add_deliver_form_layout_0", R.layout.add_deliver_form_layout);
      sKeys.put("layout/add_delivery_add_delivery_address_0", R.layout.add_delivery_add_delivery_address);
      sKeys.put("layout/product_adjust_list_item_0", R.layout.product_adjust_list_item);
      sKeys.put("layout/assembly_service_add_0", R.layout.assembly_service_add);
      sKeys.put("layout/available_stoke_info_layout_0", R.layout.available_stoke_info_layout);
      sKeys.put("layout/select_city_bottom_sheet_0", R.layout.select_city_bottom_sheet);
      sKeys.put("layout/select_collection_point_bottom_sheet_0", R.layout.select_collection_point_bottom_sheet);
      sKeys.put("layout/checkout_appbar_0", R.layout.checkout_appbar);
      sKeys.put("layout/collapsed_component_assembly_applied_0", R.layout.collapsed_component_assembly_applied);
      sKeys.put("layout/collapsed_component_assembly_applied_base_0", R.layout.collapsed_component_assembly_applied_base);
      sKeys.put("layout/collapsed_component_assembly_not_applied_0", R.layout.collapsed_component_assembly_not_applied);
      sKeys.put("layout/collapsed_component_customer_information_0", R.layout.collapsed_component_customer_information);
      sKeys.put("layout/collapsed_component_datetime_0", R.layout.collapsed_component_datetime);
      sKeys.put("layout/collapsed_component_delivery_address_0", R.layout.collapsed_component_delivery_address);
      sKeys.put("layout/collapsed_component_pickup_location_0", R.layout.collapsed_component_pickup_location);
      sKeys.put("layout/common_adjust_product_0", R.layout.common_adjust_product);
      sKeys.put("layout/cross_icon_toolbar_0", R.layout.cross_icon_toolbar);
      sKeys.put("layout/custom_product_list_item_0", R.layout.custom_product_list_item);
      sKeys.put("layout/datetime_common_disabled_component_0", R.layout.datetime_common_disabled_component);
      // This tag maps back to R.layout.item_summary, whose case number is 25.
      sKeys.put("layout/item_summary_0", R.layout.item_summary);
      sKeys.put("layout/dialog_voucher_otp_0", R.layout.dialog_voucher_otp);
      sKeys.put("layout/web_content_0", R.layout.web_content);
      sKeys.put("layout/expiry_date_picker_0", R.layout.expiry_date_picker);
      sKeys.put("layout/add_delivery_address_fragment_0", R.layout.add_delivery_address_fragment);
      sKeys.put("layout/fragment_assembly_0", R.layout.fragment_assembly);
      sKeys.put("layout/product_info_0", R.layout.product_info);
      sKeys.put("layout/fragment_bottom_sheet_0", R.layout.fragment_bottom_sheet);
      sKeys.put("layout/fragment_collection_point_map_0", R.layout.fragment_collection_point_map);
      sKeys.put("layout/fragment_date_time_0", R.layout.fragment_date_time);
      sKeys.put("layout/fragment_date_time_subcomponent_0", R.layout.fragment_date_time_subcomponent);
      sKeys.put("layout/fragment_delivery_address_list_0", R.layout.fragment_delivery_address_list);
      sKeys.put("layout/fragment_delivery_stock_status_0", R.layout.fragment_delivery_stock_status);
      sKeys.put("layout/fragment_edit_n_add_delivery_address_0", R.layout.fragment_edit_n_add_delivery_address);
      sKeys.put("layout/fragment_generic_payment_view_0", R.layout.fragment_generic_payment_view);
      sKeys.put("layout/loading_screen_0", R.layout.loading_screen);
      sKeys.put("layout/fragment_adjust_product_stock_0", R.layout.fragment_adjust_product_stock);
      sKeys.put("layout/fragment_order_summary_error_0", R.layout.fragment_order_summary_error);
      sKeys.put("layout/fragment_order_summary_new_0", R.layout.fragment_order_summary_new);
      sKeys.put("layout/fragment_payment_0", R.layout.fragment_payment);
      sKeys.put("layout/fragment_pickup_home_0", R.layout.fragment_pickup_home);
      sKeys.put("layout/fragment_products_0", R.layout.fragment_products);
      sKeys.put("layout/delivery_options_0", R.layout.delivery_options);
      sKeys.put("layout/fragment_time_picker_0", R.layout.fragment_time_picker);
      sKeys.put("layout/insufficent_qty_out_of_stock_text_0", R.layout.insufficent_qty_out_of_stock_text);
      sKeys.put("layout/insufficent_qty_text_0", R.layout.insufficent_qty_text);
      sKeys.put("layout/issue_in_stock_adjust_product_layout_0", R.layout.issue_in_stock_adjust_product_layout);
      sKeys.put("layout/item_delivery_options_0", R.layout.item_delivery_options);
      sKeys.put("layout/layout_progress_bar_0", R.layout.layout_progress_bar);
      sKeys.put("layout/list_item_card_0", R.layout.list_item_card);
      sKeys.put("layout/list_item_city_0", R.layout.list_item_city);
      sKeys.put("layout/list_item_collection_point_0", R.layout.list_item_collection_point);
      sKeys.put("layout/list_item_installment_0", R.layout.list_item_installment);
      sKeys.put("layout/list_item_payment_option_tamara_0", R.layout.list_item_payment_option_tamara);
      sKeys.put("layout/promotion_item_0", R.layout.promotion_item);
      sKeys.put("layout/list_item_sadad_instruction_0", R.layout.list_item_sadad_instruction);
      sKeys.put("layout/list_row_time_pick_0", R.layout.list_row_time_pick);
      sKeys.put("layout/low_in_stock_adjust_product_layout_0", R.layout.low_in_stock_adjust_product_layout);
      sKeys.put("layout/low_in_stoke_info_layout_0", R.layout.low_in_stoke_info_layout);
      sKeys.put("layout/no_item_selected_assembly_0", R.layout.no_item_selected_assembly);
      sKeys.put("layout/no_product_eligible_assembly_layout_0", R.layout.no_product_eligible_assembly_layout);
      sKeys.put("layout/out_of_stock_adjust_product_layout_0", R.layout.out_of_stock_adjust_product_layout);
      sKeys.put("layout/out_of_stock_layout_0", R.layout.out_of_stock_layout);
      sKeys.put("layout/out_of_stock_rv_0", R.layout.out_of_stock_rv);
      sKeys.put("layout/payment_common_disabled_component_0", R.layout.payment_common_disabled_component);
      sKeys.put("layout/payment_details_component_bahrain_0", R.layout.payment_details_component_bahrain);
      sKeys.put("layout/payment_details_component_saudi_0", R.layout.payment_details_component_saudi);
      sKeys.put("layout/payment_header_component_0", R.layout.payment_header_component);
      sKeys.put("layout/payment_installment_component_0", R.layout.payment_installment_component);
      sKeys.put("layout/pickup_component_customer_info_0", R.layout.pickup_component_customer_info);
      sKeys.put("layout/pickup_component_location_0", R.layout.pickup_component_location);
      sKeys.put("layout/pickup_delivery_common_header_component_0", R.layout.pickup_delivery_common_header_component);
      sKeys.put("layout/product_list_item_0", R.layout.product_list_item);
      sKeys.put("layout/products_item_0", R.layout.products_item);
      sKeys.put("layout/recycler_view_0", R.layout.recycler_view);
      sKeys.put("layout/remove_all_low_stock_layout_0", R.layout.remove_all_low_stock_layout);
      sKeys.put("layout/return_to_cart_layout_0", R.layout.return_to_cart_layout);
      sKeys.put("layout/show_address_view_0", R.layout.show_address_view);
      sKeys.put("layout/toolbar_price_view_component_0", R.layout.toolbar_price_view_component);
      sKeys.put("layout/toolbar_price_view_detail_component_0", R.layout.toolbar_price_view_detail_component);
      sKeys.put("layout/view_product_common_component_0", R.layout.view_product_common_component);
      // These five tags mirror cases 86 to 90, so getLayoutId and getDataBinder agree for the
      // layouts listed last.
      sKeys.put("layout/product_row_0", R.layout.product_row);
      sKeys.put("layout/installment_plan_item_0", R.layout.installment_plan_item);
      sKeys.put("layout/item_time_slot_0", R.layout.item_time_slot);
      sKeys.put("layout/product_item_0", R.layout.product_item);
      sKeys.put("layout/product_item_out_of_stock_0", R.layout.product_item_out_of_stock);
    }
  }
}
