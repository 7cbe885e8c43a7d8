/*
 * Maps layout ids to data-binding objects for one set of layouts, and maps root-view tags and
 * binding-variable ids back to layout ids and names. getDataBinder turns a layout id into a
 * 1-based index through layoutIndexes. It then picks one of five switch helpers by blocks of 50
 * indexes, and that helper compares the root view's tag with a fixed string before constructing
 * the binding class for that layout. getLayoutId runs the other way, from a tag string to a layout
 * id, through LayoutTagMap, and convertBrIdToString reads names from BindingIdNames. The index
 * table, the case labels and the tag literals must agree; when they do not, the result is a null
 * or an IllegalArgumentException.
 */
package com.selravik.ksa.tortalio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.FragmentAboutAppBindingImpl;
import app.databinding.AddressSelectionBinding;
import app.databinding.AlertDialogBinding;
import app.databinding.ArtProductBinding;
import app.databinding.AssemblyDocBinding;
import app.databinding.DividerLayoutAssemblyItemBindingImpl;
import app.databinding.AssemblyTitleBindingImpl;
import app.databinding.LayoutMultiWishListViewBindingImpl;
import app.databinding.BottomSheetButtonsBinding;
import app.databinding.CampaignBinding;
import app.databinding.CampaignItemBinding;
import app.databinding.CartBinding;
import app.databinding.FragmentWishListBindingImpl;
import app.databinding.CatalogElementBinding;
import app.databinding.ListItemCatalogElementBindingImpl;
import app.databinding.FragmentCatalogElementListBindingImpl;
import app.databinding.CatalogItemShimmerBinding;
import app.databinding.OtherOptionCategoryComponentBindingImpl;
import app.databinding.CategoryOptionBinding;
import app.databinding.ChangePreferredStoreBinding;
import app.databinding.ChildItemDetailBinding;
import app.databinding.ListItemSearchChipsBindingImpl;
import app.databinding.CityDistrictBottomSheetBinding;
import app.databinding.ClearHistoryBinding;
import app.databinding.FragmentClickAndCollectBindingImpl;
import app.databinding.BottomSheetSelectCollectionPointNewBindingImpl;
import app.databinding.CloseTitleBinding;
import app.databinding.CombinationItemBinding;
import app.databinding.ComposeOnlyBinding;
import app.databinding.ConstraintBinding;
import app.databinding.FragmentSavedPaymentCardsBindingImpl;
import app.databinding.ConstraintLayoutBinding;
import app.databinding.ContainerBinding;
import app.databinding.ContainerBinding3;
import app.databinding.FragmentUpdatePasswordBindingImpl;
import app.databinding.FragmentEditUserProfileBindingImpl;
import app.databinding.CreateWishListBinding;
import app.databinding.DeliveryTypeBinding;
import app.databinding.DividerTitleBindingImpl;
import app.databinding.DummyViewBindingImpl;
import app.databinding.ErrorStateBinding;
import app.databinding.ExploreProductsBinding;
import app.databinding.FeedbackBinding;
import app.databinding.FeedbackBinding3;
import app.databinding.FeedbackOptionsBindingImpl;
import app.databinding.FeedbackThankYouBinding;
import app.databinding.FilterBinding;
import app.databinding.FilterChipBinding;
import app.databinding.ListItemSortSingleBindingImpl;
import app.databinding.FragmentFilterProductsBindingImpl;
import app.databinding.FilterTypeItemBinding;
import app.databinding.FilterMultiTypeLayoutBindingImpl;
import app.databinding.FilterTreeNavigationTypeLayoutBindingImpl;
import app.databinding.FilterValueBinding;
import app.databinding.FilterValueItemBinding;
import app.databinding.ListItemFilterTreeNavigationDataBindingImpl;
import app.databinding.ListItemFilterTreeNavigationTitleBindingImpl;
import app.databinding.LayoutOrderListFindOrderBindingImpl;
import app.databinding.FrameBinding;
import app.databinding.HelpLinksBindingImpl;
import app.databinding.HomeCardBinding;
import app.databinding.HomeCategoryBinding;
import app.databinding.MainContainerBindingImpl;
import app.databinding.HomeScreenBinding3;
import app.databinding.ImageBinding;
import app.databinding.InstagramImageBinding;
import app.databinding.InstantSearchItemBinding;
import app.databinding.IspcCodeBinding;
import app.databinding.KeyTextBinding;
import app.databinding.KeyValueItemBindingImpl;
import app.databinding.LanguageItemBinding;
import app.databinding.LinearLayoutBinding;
import app.databinding.ListItemBinding;
import app.databinding.LoadingBinding;
import app.databinding.LoadMoreViewBindingImpl;
import app.databinding.LoadingComposeBinding;
import app.databinding.LocalCombinationsBinding;
import app.databinding.LocationItemBinding;
import app.databinding.AdapterBottomLayoutNewBindingImpl;
import app.databinding.LoginBinding;
import app.databinding.LayoutCreateListHearderViewBindingImpl;
import app.databinding.ListItemMenuItemBindingImpl;
import app.databinding.MultipleSelectionBinding;
import app.databinding.NoNetworkBinding;
import app.databinding.NoProductFoundBinding;
import app.databinding.NotifyMeBindingImpl;
import app.databinding.OfferCountdownBinding;
import app.databinding.OnboardingButtonsBinding;
import app.databinding.OptionItemBinding;
import app.databinding.OptionItemBinding4;
import app.databinding.OptionsDialogBinding;
import app.databinding.OrderDetailBinding;
import app.databinding.OtsComponentOrderDeliveryTypeBindingImpl;
import app.databinding.OrderImageBinding;
import app.databinding.LayoutOrderListImageItemBindingImpl;
import app.databinding.OrderListProfileFragmentLayoutBindingImpl;
import app.databinding.OrderListTotalBindingImpl;
import app.databinding.OrderStatusBinding;
import app.databinding.OrderStatusItemBinding;
import app.databinding.OrderTrackingBinding;
import app.databinding.OtherOptionsProductBinding;
import databinding.OtsCustInfoBinding;
import app.databinding.ProductItemBinding;
import databinding.OtsProductsBinding;
import databinding.OtsSprChildItemBinding;
import databinding.PaymentDetailOtsBinding;
import databinding.PaymentDisabledBinding;
import app.databinding.LayoutPaymentDetailBindingImpl;
import app.databinding.PlaceholderBinding;
import app.databinding.PlayButtonBinding;
import databinding.PlpRecommendedProductsBinding;
import app.databinding.PlpTechnicalIssueBinding;
import databinding.PlpToolbarBinding;
import databinding.PriceViewBinding;
import app.databinding.ProductAvailabilityBinding;
import databinding.ProductCardContainerBinding;
import app.databinding.LayoutMaterialCareBindingImpl;
import app.databinding.FragmentAssemblyDocAttachmentBindingImpl;
import app.databinding.ProductDetailFragmentBinding;
import app.databinding.ProductDetailFrameBinding;
import app.databinding.LayoutProductSizingBindingImpl;
import app.databinding.LayoutMoreDetailFragmentBindingImpl;
import app.databinding.ProductDetailSizingBinding;
import app.databinding.FragmentFullProductImageViewBindingImpl;
import app.databinding.ProductInfoListBinding;
import app.databinding.ProductListBinding;
import app.databinding.ProductOnlinePurchaseBinding;
import app.databinding.ProductOptionImageBinding;
import app.databinding.ProductPriceWishlistBinding;
import app.databinding.ProductScrollBinding;
import app.databinding.ListItemProductsCatalogBannerFooterBindingImpl;
import app.databinding.BackIconToolBarWithTitleBindingImpl;
import app.databinding.QuickAddBindingImpl;
import app.databinding.QuickAddItemBinding;
import app.databinding.RatingBinding;
import app.databinding.ReactionBinding;
import app.databinding.RecentSearchBinding;
import app.databinding.LayoutRecommendationBindingImpl;
import app.databinding.RecommendationBinding7;
import app.databinding.FragmentRecommendationDialogBindingImpl;
import app.databinding.RecommendationItemBinding;
import app.databinding.ListItemRecommendationDialogProductBindingImpl;
import app.databinding.RecommendedProductBinding;
import databinding.RecyclerItemRecommBinding;
import app.databinding.RelativeLayoutBinding;
import databinding.ReposLoadStateHeaderViewItemBinding;
import app.databinding.RetailItemDividerBinding;
import app.databinding.ReviewRatingBinding;
import app.databinding.ReviewRatingBinding3;
import app.databinding.ListItemRoomsCatalogBannerFooterBindingImpl;
import app.databinding.RootRelativeBinding;
import databinding.SaleOfferComponentBinding;
import app.databinding.FindProductEditboxBindingImpl;
import app.databinding.LayoutOtherSearchesBindingImpl;
import app.databinding.SearchResultsBinding;
import app.databinding.ShimmerCardBinding;
import app.databinding.ListItemProductItemLoadingBindingImpl;
import app.databinding.ShimmerCatalogBinding;
import app.databinding.ShimmerCatalogItemBinding;
import app.databinding.ShimmerImageBinding;
import app.databinding.ActivitySignupBindingImpl;
import app.databinding.SingleViewBindingImpl;
import databinding.SlCheckoutBinding;
import databinding.SlCheckoutViewBinding;
import databinding.SlCheckoutViewSw720dpBinding;
import databinding.SlFreeDeliveryBinding;
import app.databinding.SocialViewContainerBindingImpl;
import app.databinding.SubCatalogElementBinding;
import app.databinding.FragmentProductSearchBindingImpl;
import app.databinding.ListItemProductInfoBindingImpl;
import app.databinding.HomeOfferBinding;
import app.databinding.TitleBinding;
import app.databinding.TitleDescriptionBinding;
import app.databinding.TitleGreyBinding;
import app.databinding.LayoutTitleGreyDimensionBindingImpl;
import app.databinding.TitleSeparatorBindingImpl;
import app.databinding.ToastRetryBinding;
import app.databinding.OrderListToolbarBindingImpl;
import app.databinding.ToolbarCrossBinding;
import databinding.ToolbarExploreProductsBinding;
import app.databinding.AdapterTopSearchBindingImpl;
import app.databinding.TypeFilterItemBinding;
import app.databinding.FragmentUgcComponentBindingImpl;
import app.databinding.UgcDetailBindingImpl;
import app.databinding.ListItemUgcImageBindingImpl;
import app.databinding.OrderDetailsAddressBindingImpl;
import app.databinding.ActivityUserAddressNewBindingImpl;
import app.databinding.ValueTitleBinding;
import app.databinding.ListItemProductVideoFullScreenBindingImpl;
import databinding.ViewDiscontinuedProductBinding;
import app.databinding.VisibilityBinding;
import app.databinding.VisualSearchBindingImpl;
import app.databinding.VeldeNixBindingImpl;
import app.databinding.VeldeNixFragmentBinding;
import app.databinding.WishlistDetailBindingImpl;
import app.databinding.FragmentWishlistHomeBindingImpl;
import app.databinding.WishlistItemBinding;
import app.databinding.InnerWishlistAdapterBindingImpl;
import app.databinding.ListItemWishlistBindingImpl;
import databinding.WlItemCollectedBinding;
import databinding.WlSelectOptionBinding;
import app.databinding.ListItemProductImageFullScreenBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.databinding.FilterRangeTypeLayoutBindingImpl;
import app.databinding.TabsPagerBinding;
import app.databinding.BagItemBindingImpl;
import app.databinding.OtherDetailImageComponentBindingImpl;
import app.databinding2.CollectionPointBinding;
import app.databinding.SearchToolbarBinding;
import app.databinding.ErrorViewBindingImpl;
import app.databinding.FilterTypeBinding;
import app.databinding.AddToCartBinding;
import app.databinding.EmptyLayoutBinding;
import app.databinding.QuantityStepperBinding;
import app.databinding.FilterItemBindingImpl;
import app.databinding.MenuBindingImpl;
import app.databinding.ListItemProductsCatalogBannerBindingImpl;
import app.databinding.ListItemVisualCatalogBannerBindingImpl;
import app.databinding.CatalogBannerBindingImpl;
import app.databinding.TypeFilterBindingImpl;
import app.databinding.ImageClickBindingImpl;
import app.databinding.ShimmerTitleBindingImpl;
import app.databinding.SubCatalogBinding;
import app.databinding.FragmentChangeCityBottomSheetBindingImpl;
import app.databinding.BottomSheetSelectCityNewBindingImpl;
import app.databinding.TwoImageTextBindingImpl;
import app.databinding.UserAddressToolbarBinding;
import app.databinding.SearchResultBinding;
import app.databinding.SearchMainBinding;
import app.databinding.FragmentFindOrderBindingImpl;
import app.databinding.RecommendationTitleBinding;
import app.databinding.ToolbarWishlistBindingImpl;
import app.databinding.ThisWeekOfferItemProductLoadingBindingImpl;
import app.databinding.RecentlyViewedBinding;
import app.databinding.ToolbarBinding;
import app.databinding.ShareHeaderBinding;
import app.databinding.RecommendationComponentBindingImpl;
import app.databinding.FragmentHomeDeliveryBindingImpl;
import app.databinding.NewAddressListBindingImpl;
import app.databinding.LoginSheetBindingImpl;
import app.databinding.ViewSwitcherBindingImpl;
import app.databinding.ShimmerBindingImpl;

/**
 * Every public method overrides DataBinderMapper; the rest is private: five index-range helpers
 * and two holder classes. The helpers take their input from layoutIndexes, while LayoutTagMap and
 * BindingIdNames serve only getLayoutId and convertBrIdToString. The forward and reverse lookups
 * share no state and nothing compares them at class load, so an edit to one table has to be
 * mirrored by hand in the others.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are the layout ids that getDataBinder receives; values are indexes from 1 to 241.
   * SparseIntArray.get returns 0 for a key it does not hold, which is why numbering starts at 1:
   * getDataBinder reads 0 as "not one of this mapper's layouts". The 240 passed to the constructor
   * is only a starting capacity, and put grows the backing arrays when the 241st entry arrives.
   */
  private static final SparseIntArray layoutIndexes = new SparseIntArray(240);

  static {
    // Index 1 goes through (1-1)/50 = 0 to bindLayouts1To50, where case 1 must build the binding
    // for this same layout. Each index here must equal the case label that handles its layout,
    // because the helpers receive only the index and never the layout id.
    layoutIndexes.put(R.layout.activity_change_preferred_store, 1);
    layoutIndexes.put(R.layout.activity_latest_quick_add, 2);
    layoutIndexes.put(R.layout.activity_local_combinations, 3);
    layoutIndexes.put(R.layout.activity_login_checkout, 4);
    layoutIndexes.put(R.layout.activity_onboarding_screen, 5);
    layoutIndexes.put(R.layout.activity_other_option_product, 6);
    layoutIndexes.put(R.layout.activity_product_avaibility, 7);
    layoutIndexes.put(R.layout.activity_review_rating, 8);
    layoutIndexes.put(R.layout.activity_signup, 9);
    layoutIndexes.put(R.layout.activity_ugc_detail, 10);
    layoutIndexes.put(R.layout.activity_user_address_new, 11);
    layoutIndexes.put(R.layout.adapter_bottom_layout_new, 12);
    layoutIndexes.put(R.layout.adapter_search_product, 13);
    layoutIndexes.put(R.layout.adapter_top_search, 14);
    layoutIndexes.put(R.layout.address_list_new, 15);
    layoutIndexes.put(R.layout.animated_rounded_button, 16);
    layoutIndexes.put(R.layout.back_icon_tool_bar_with_title, 17);
    layoutIndexes.put(R.layout.bottom_sheet_ispc_response, 18);
    layoutIndexes.put(R.layout.bottom_sheet_menu_dialog, 19);
    layoutIndexes.put(R.layout.bottom_sheet_multi_wish_list, 20);
    layoutIndexes.put(R.layout.bottom_sheet_not_buyable, 21);
    layoutIndexes.put(R.layout.bottom_sheet_quick_add, 22);
    layoutIndexes.put(R.layout.bottom_sheet_search_dialog_layout, 23);
    layoutIndexes.put(R.layout.bottom_sheet_select_city_new, 24);
    layoutIndexes.put(R.layout.bottom_sheet_select_collection_point_new, 25);
    layoutIndexes.put(R.layout.capture, 26);
    layoutIndexes.put(R.layout.cart_refresh_stock_layout, 27);
    layoutIndexes.put(R.layout.change_city_spinner_item, 28);
    layoutIndexes.put(R.layout.cross_icon_toolbar_with_grey_border, 29);
    layoutIndexes.put(R.layout.cross_icon_with_bottom_line_toolbar, 30);
    layoutIndexes.put(R.layout.custom_chip_item, 31);
    layoutIndexes.put(R.layout.custom_chip_item_for_sub_catalog, 32);
    layoutIndexes.put(R.layout.delivery_point_icon_view, 33);
    layoutIndexes.put(R.layout.dialog_base_custom, 34);
    layoutIndexes.put(R.layout.divider_layout_assembly_item, 35);
    layoutIndexes.put(R.layout.dummy_view, 36);
    layoutIndexes.put(R.layout.error_view, 37);
    layoutIndexes.put(R.layout.facing_technical_issue_layout, 38);
    layoutIndexes.put(R.layout.feedback_error_view, 39);
    layoutIndexes.put(R.layout.feedback_more_details, 40);
    layoutIndexes.put(R.layout.feedback_option_item, 41);
    layoutIndexes.put(R.layout.feedback_options, 42);
    layoutIndexes.put(R.layout.feedback_reaction_item, 43);
    layoutIndexes.put(R.layout.feedback_thank_you, 44);
    layoutIndexes.put(R.layout.filter_color_type_layout, 45);
    layoutIndexes.put(R.layout.filter_multi_header_type_layout, 46);
    layoutIndexes.put(R.layout.filter_multi_type_layout, 47);
    layoutIndexes.put(R.layout.filter_multiple_selection_unit, 48);
    layoutIndexes.put(R.layout.filter_range_type_layout, 49);
    // Index 50 is the top of the first block: (50-1)/50 = 0, so it still goes to bindLayouts1To50
    // and its case must live there.
    layoutIndexes.put(R.layout.filter_single_type_layout, 50);
    // Index 51 starts the second block: (51-1)/50 = 1 sends it to bindLayouts51To100. Giving it a
    // number in another block would also require moving its case to that block's helper.
    layoutIndexes.put(R.layout.filter_tree_navigation_type_layout, 51);
    layoutIndexes.put(R.layout.find_product_editbox, 52);
    layoutIndexes.put(R.layout.fragment_about_app, 53);
    layoutIndexes.put(R.layout.fragment_address_list_new, 54);
    layoutIndexes.put(R.layout.fragment_assembly_doc_attachment, 55);
    layoutIndexes.put(R.layout.fragment_base_for_new_modules, 56);
    layoutIndexes.put(R.layout.fragment_bottom_sheet_new, 57);
    layoutIndexes.put(R.layout.fragment_catalog_element_list, 58);
    layoutIndexes.put(R.layout.fragment_change_city_bottom_sheet, 59);
    layoutIndexes.put(R.layout.fragment_clear_history, 60);
    layoutIndexes.put(R.layout.fragment_click_and_collect, 61);
    layoutIndexes.put(R.layout.fragment_code_search, 62);
    layoutIndexes.put(R.layout.fragment_delivery_and_pickup_bottom_sheet, 63);
    layoutIndexes.put(R.layout.fragment_edit_delivery_address_new, 64);
    layoutIndexes.put(R.layout.fragment_edit_user_profile, 65);
    layoutIndexes.put(R.layout.fragment_explore_products, 66);
    layoutIndexes.put(R.layout.fragment_feedback_bottom_sheet, 67);
    layoutIndexes.put(R.layout.fragment_filter_product, 68);
    // fragment_filter_product has one index but two possible root tags, a plain one and a
    // layout-sw600dp one; case 68 tells them apart, and LayoutTagMap maps both back to this one
    // layout id.
    layoutIndexes.put(R.layout.fragment_filter_products, 69);
    layoutIndexes.put(R.layout.fragment_find_order, 70);
    layoutIndexes.put(R.layout.fragment_full_product_image_view, 71);
    layoutIndexes.put(R.layout.fragment_home_delivery, 72);
    layoutIndexes.put(R.layout.fragment_login, 73);
    layoutIndexes.put(R.layout.fragment_notify_me_bottom_sheet, 74);
    layoutIndexes.put(R.layout.fragment_number_search, 75);
    layoutIndexes.put(R.layout.fragment_order_detail, 76);
    layoutIndexes.put(R.layout.fragment_order_product_list, 77);
    layoutIndexes.put(R.layout.fragment_policies, 78);
    layoutIndexes.put(R.layout.fragment_product_detail_home, 79);
    layoutIndexes.put(R.layout.fragment_product_info, 80);
    layoutIndexes.put(R.layout.fragment_product_list, 81);
    layoutIndexes.put(R.layout.fragment_product_listing, 82);
    layoutIndexes.put(R.layout.fragment_product_option, 83);
    layoutIndexes.put(R.layout.fragment_product_search, 84);
    layoutIndexes.put(R.layout.fragment_product_size_detail, 85);
    layoutIndexes.put(R.layout.fragment_profile_container, 86);
    layoutIndexes.put(R.layout.fragment_profile_home, 87);
    layoutIndexes.put(R.layout.fragment_recommendation, 88);
    layoutIndexes.put(R.layout.fragment_recommendation_dialog, 89);
    layoutIndexes.put(R.layout.fragment_saved_payment_cards, 90);
    layoutIndexes.put(R.layout.fragment_search_result, 91);
    layoutIndexes.put(R.layout.fragment_shopping_list, 92);
    layoutIndexes.put(R.layout.fragment_title_desp_product, 93);
    layoutIndexes.put(R.layout.fragment_ugc_component, 94);
    layoutIndexes.put(R.layout.fragment_update_language, 95);
    layoutIndexes.put(R.layout.fragment_update_password, 96);
    layoutIndexes.put(R.layout.fragment_wish_list, 97);
    layoutIndexes.put(R.layout.fragment_wishlist_detail, 98);
    layoutIndexes.put(R.layout.fragment_wishlist_home, 99);
    // (100-1)/50 = 1 keeps index 100 in the second block, as its case in bindLayouts51To100
    // expects.
    layoutIndexes.put(R.layout.guideline_view, 100);
    // (101-1)/50 = 2, so index 101 is the first one handled by bindLayouts101To150.
    layoutIndexes.put(R.layout.image_carousel_view, 101);
    layoutIndexes.put(R.layout.inner_wishlist_adapter, 102);
    layoutIndexes.put(R.layout.inner_wishlist_department, 103);
    layoutIndexes.put(R.layout.inner_wl_spr_item, 104);
    layoutIndexes.put(R.layout.item_layout_compaign, 105);
    layoutIndexes.put(R.layout.item_layout_home_screen, 106);
    layoutIndexes.put(R.layout.item_rv_review_rating, 107);
    layoutIndexes.put(R.layout.item_rv_review_rating_category, 108);
    layoutIndexes.put(R.layout.item_rv_ugc_detail, 109);
    layoutIndexes.put(R.layout.item_ugc_header, 110);
    layoutIndexes.put(R.layout.layout_assembly_article_number, 111);
    layoutIndexes.put(R.layout.layout_assembly_doc_item, 112);
    layoutIndexes.put(R.layout.layout_assembly_header, 113);
    layoutIndexes.put(R.layout.layout_compaign, 114);
    layoutIndexes.put(R.layout.layout_create_list_hearder_view, 115);
    layoutIndexes.put(R.layout.layout_create_list_view, 116);
    layoutIndexes.put(R.layout.layout_item_material_care, 117);
    layoutIndexes.put(R.layout.layout_item_recomended_cate, 118);
    layoutIndexes.put(R.layout.layout_material_care, 119);
    layoutIndexes.put(R.layout.layout_more_detail_fragment, 120);
    layoutIndexes.put(R.layout.layout_multi_wish_list_rm_view, 121);
    layoutIndexes.put(R.layout.layout_multi_wish_list_view, 122);
    layoutIndexes.put(R.layout.layout_order_list_find_order, 123);
    layoutIndexes.put(R.layout.layout_order_list_header, 124);
    layoutIndexes.put(R.layout.layout_order_list_image_item, 125);
    layoutIndexes.put(R.layout.layout_other_searches, 126);
    layoutIndexes.put(R.layout.layout_payment_detail, 127);
    layoutIndexes.put(R.layout.layout_plp_image, 128);
    layoutIndexes.put(R.layout.layout_product_sizing, 129);
    layoutIndexes.put(R.layout.layout_progress_bar_new, 130);
    layoutIndexes.put(R.layout.layout_recent_search, 131);
    layoutIndexes.put(R.layout.layout_recommendation, 132);
    layoutIndexes.put(R.layout.layout_size_key_value, 133);
    layoutIndexes.put(R.layout.layout_size_package, 134);
    layoutIndexes.put(R.layout.layout_size_space, 135);
    layoutIndexes.put(R.layout.layout_title_article_number, 136);
    layoutIndexes.put(R.layout.layout_title_dimension, 137);
    layoutIndexes.put(R.layout.layout_title_grey, 138);
    layoutIndexes.put(R.layout.layout_title_grey_dimension, 139);
    layoutIndexes.put(R.layout.line_view, 140);
    layoutIndexes.put(R.layout.list_item_catalog_element, 141);
    layoutIndexes.put(R.layout.list_item_catalog_element_loading, 142);
    layoutIndexes.put(R.layout.list_item_combination, 143);
    layoutIndexes.put(R.layout.list_item_filter_chip, 144);
    layoutIndexes.put(R.layout.list_item_filter_chip_loading, 145);
    layoutIndexes.put(R.layout.list_item_filter_color, 146);
    layoutIndexes.put(R.layout.list_item_filter_multi, 147);
    layoutIndexes.put(R.layout.list_item_filter_multi_header_data, 148);
    layoutIndexes.put(R.layout.list_item_filter_multi_header_title, 149);
    // (150-1)/50 = 2 keeps index 150 in bindLayouts101To150; the integer division floors 2.98 to
    // 2.
    layoutIndexes.put(R.layout.list_item_filter_option, 150);
    // (151-1)/50 = 3 sends index 151 to bindLayouts151To200, where its case breaks out of the
    // switch and the tag check after the switch handles it.
    layoutIndexes.put(R.layout.list_item_filter_tree_navigation_data, 151);
    layoutIndexes.put(R.layout.list_item_filter_tree_navigation_title, 152);
    layoutIndexes.put(R.layout.list_item_language, 153);
    layoutIndexes.put(R.layout.list_item_menu_item, 154);
    layoutIndexes.put(R.layout.list_item_order_tracking_info, 155);
    layoutIndexes.put(R.layout.list_item_product, 156);
    layoutIndexes.put(R.layout.list_item_product_colour_option_image, 157);
    layoutIndexes.put(R.layout.list_item_product_image, 158);
    layoutIndexes.put(R.layout.list_item_product_image_full_screen, 159);
    layoutIndexes.put(R.layout.list_item_product_image_plp, 160);
    layoutIndexes.put(R.layout.list_item_product_info, 161);
    layoutIndexes.put(R.layout.list_item_product_item_loading, 162);
    layoutIndexes.put(R.layout.list_item_product_loading, 163);
    layoutIndexes.put(R.layout.list_item_product_video, 164);
    layoutIndexes.put(R.layout.list_item_product_video_full_screen, 165);
    layoutIndexes.put(R.layout.list_item_products_catalog_banner, 166);
    layoutIndexes.put(R.layout.list_item_products_catalog_banner_footer, 167);
    layoutIndexes.put(R.layout.list_item_products_catalog_banner_loading, 168);
    layoutIndexes.put(R.layout.list_item_recommendation_dialog_loading, 169);
    layoutIndexes.put(R.layout.list_item_recommendation_dialog_product, 170);
    layoutIndexes.put(R.layout.list_item_rooms_catalog_banner, 171);
    layoutIndexes.put(R.layout.list_item_rooms_catalog_banner_footer, 172);
    layoutIndexes.put(R.layout.list_item_rooms_catalog_banner_loading, 173);
    layoutIndexes.put(R.layout.list_item_search_chips, 174);
    layoutIndexes.put(R.layout.list_item_sort_single, 175);
    layoutIndexes.put(R.layout.list_item_spr_child_stock_view, 176);
    layoutIndexes.put(R.layout.list_item_ugc_image, 177);
    layoutIndexes.put(R.layout.list_item_ugc_image_loading, 178);
    layoutIndexes.put(R.layout.list_item_visual_catalog_banner, 179);
    layoutIndexes.put(R.layout.list_item_visual_catalog_banner_loading, 180);
    layoutIndexes.put(R.layout.list_item_wishlist, 181);
    layoutIndexes.put(R.layout.load_more_view, 182);
    layoutIndexes.put(R.layout.main_container, 183);
    layoutIndexes.put(R.layout.new_address_list_adapter, 184);
    layoutIndexes.put(R.layout.new_home_screen, 185);
    layoutIndexes.put(R.layout.no_internet_connection_layout, 186);
    layoutIndexes.put(R.layout.no_product_found_view_plp, 187);
    layoutIndexes.put(R.layout.no_result_item, 188);
    layoutIndexes.put(R.layout.offer_countdown_timer, 189);
    layoutIndexes.put(R.layout.order_details_address, 190);
    layoutIndexes.put(R.layout.order_list_profile_fragment_layout, 191);
    layoutIndexes.put(R.layout.order_list_toolbar, 192);
    layoutIndexes.put(R.layout.other_detail_image_component, 193);
    layoutIndexes.put(R.layout.other_option_category_component, 194);
    layoutIndexes.put(R.layout.other_option_size_component, 195);
    layoutIndexes.put(R.layout.ots_base_layout, 196);
    layoutIndexes.put(R.layout.ots_component_order_barcode, 197);
    layoutIndexes.put(R.layout.ots_component_order_delivery_type, 198);
    layoutIndexes.put(R.layout.ots_component_order_status, 199);
    // (200-1)/50 = 3, so index 200 is the last one served by bindLayouts151To200.
    layoutIndexes.put(R.layout.ots_component_order_tracking, 200);
    // (201-1)/50 = 4 sends index 201 and everything above it, up to 250, to bindLayouts201To240.
    layoutIndexes.put(R.layout.ots_cust_info, 201);
    layoutIndexes.put(R.layout.ots_product_layout, 202);
    layoutIndexes.put(R.layout.ots_products, 203);
    layoutIndexes.put(R.layout.ots_spr_child_item, 204);
    layoutIndexes.put(R.layout.payment_detail_ots, 205);
    layoutIndexes.put(R.layout.plp_recomended_products, 206);
    layoutIndexes.put(R.layout.plp_toolbar, 207);
    layoutIndexes.put(R.layout.product_card_container, 208);
    layoutIndexes.put(R.layout.product_detail_fragment_toolbar, 209);
    layoutIndexes.put(R.layout.product_option_item_view, 210);
    layoutIndexes.put(R.layout.profile_fragment_toolbar, 211);
    layoutIndexes.put(R.layout.quantity_button, 212);
    layoutIndexes.put(R.layout.recently_viewed_container, 213);
    layoutIndexes.put(R.layout.recommendation_component, 214);
    layoutIndexes.put(R.layout.recycler_item_recomm, 215);
    layoutIndexes.put(R.layout.repos_load_state_footer_view_item, 216);
    layoutIndexes.put(R.layout.repos_load_state_header_view_item, 217);
    layoutIndexes.put(R.layout.sale_offer_component, 218);
    layoutIndexes.put(R.layout.sale_offer_item, 219);
    layoutIndexes.put(R.layout.search_fragment_layout, 220);
    layoutIndexes.put(R.layout.search_result_header, 221);
    layoutIndexes.put(R.layout.shopping_empty_bag, 222);
    layoutIndexes.put(R.layout.sl_checkout, 223);
    layoutIndexes.put(R.layout.sl_checkout_button, 224);
    // checkout_view takes index 225 ((225-1)/50 = 4), and its case accepts two root tags, one from
    // the layout-sw720dp folder and one plain.
    layoutIndexes.put(R.layout.checkout_view, 225);
    layoutIndexes.put(R.layout.sl_free_delivery, 226);
    layoutIndexes.put(R.layout.social_view_container, 227);
    layoutIndexes.put(R.layout.sort_single_type_layout, 228);
    layoutIndexes.put(R.layout.this_week_offer, 229);
    layoutIndexes.put(R.layout.this_week_offer_item_product, 230);
    layoutIndexes.put(R.layout.this_week_offer_item_product_loading, 231);
    layoutIndexes.put(R.layout.toolbar_explore_products, 232);
    layoutIndexes.put(R.layout.toolbar_home, 233);
    layoutIndexes.put(R.layout.toolbar_wishlist, 234);
    layoutIndexes.put(R.layout.ugc_component_view, 235);
    layoutIndexes.put(R.layout.user_address_appbar, 236);
    layoutIndexes.put(R.layout.view_discontinued_product, 237);
    layoutIndexes.put(R.layout.view_no_result_found, 238);
    layoutIndexes.put(R.layout.wl_item_collected, 239);
    // (240-1)/50 = 4. The next entry, 241, also gives (241-1)/50 = 4, so it shares
    // bindLayouts201To240 even though that helper's name ends at 240. Indexes up to 250 fit this
    // block before getDataBinder's dispatch would return null.
    layoutIndexes.put(R.layout.wl_select_option, 240);
    // The product listing page (ProductListFragment); still in block 4.
    layoutIndexes.put(R.layout.visual_catalog, 241);
  }

  /**
   * Builds the binding for indexes 1 to 50. Each case compares its tag literal with the root
   * view's tag, so a tag that is not a String, or a String for another layout or configuration,
   * fails and the case throws an IllegalArgumentException naming the layout and the received tag.
   * An index without a case falls to default and yields null. Cases run from 50 down to 1; since
   * labels are distinct, their order does not change which one runs.
   */
  private final ViewDataBinding bindLayouts1To50(DataBindingComponent component, View view, int index,
      Object tag) {
    switch(index) {
      // Every index from 1 to 50 has a case below, so with the current tables this null is reached
      // only if layoutIndexes and these labels drift apart, or if the helper is called with an
      // index from another block.
      default: return null;
      // Index 50 is the highest this helper takes: (50-1)/50 = 0. filter_single_type_layout pairs
      // with TypeFilterItemBinding, a class whose name differs from the layout's, so the pairing
      // exists only in this case. Moving the layout to another index means moving this case to the
      // helper for that index's block.
      case 50: 
        // equals is called on the literal rather than on tag, so tag needs no cast and any
        // non-String object simply fails to match. Only text equal to this literal, folder prefix
        // and _0 suffix included, builds the binding.
        if ("layout/filter_single_type_layout_0".equals(tag)) {
          return new TypeFilterItemBinding(component, view);
        }
        // Reached when the index is 50 but the root carries some other tag. The message names the
        // layout and shows the received tag, which string concatenation renders through its
        // toString.
        throw new IllegalArgumentException("The tag for filter_single_type_layout is invalid. Received: " + tag);
      case 49: 
        if ("layout/filter_range_type_layout_0".equals(tag)) {
          return new FilterRangeTypeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_range_type_layout is invalid. Received: " + tag);
      // filter_multiple_selection_unit builds MultipleSelectionBinding. As in every case here, a
      // tag mismatch is an error rather than a null, so callers get an exception instead of a
      // silently missing binding.
      case 48: 
        if ("layout/filter_multiple_selection_unit_0".equals(tag)) {
          return new MultipleSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_multiple_selection_unit is invalid. Received: " + tag);
      case 47: 
        if ("layout/filter_multi_type_layout_0".equals(tag)) {
          return new FilterMultiTypeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_multi_type_layout is invalid. Received: " + tag);
      // filter_multi_header_type_layout builds TypeFilterBindingImpl. Index 45 just below builds
      // FilterTypeItemBinding and index 50 builds TypeFilterItemBinding. These similar names
      // belong to different layouts, so check the index before reusing one of these classes.
      case 46: 
        if ("layout/filter_multi_header_type_layout_0".equals(tag)) {
          return new TypeFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_multi_header_type_layout is invalid. Received: " + tag);
      case 45: 
        if ("layout/filter_color_type_layout_0".equals(tag)) {
          return new FilterTypeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_color_type_layout is invalid. Received: " + tag);
      case 44: 
        if ("layout/feedback_thank_you_0".equals(tag)) {
          return new FeedbackThankYouBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feedback_thank_you is invalid. Received: " + tag);
      // feedback_reaction_item builds ReactionBinding. All feedback_ layouts from index 39 to 44
      // sit in this block, since (39-1)/50 and (44-1)/50 are both 0.
      case 43: 
        if ("layout/feedback_reaction_item_0".equals(tag)) {
          return new ReactionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feedback_reaction_item is invalid. Received: " + tag);
      case 42: 
        if ("layout/feedback_options_0".equals(tag)) {
          return new FeedbackOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feedback_options is invalid. Received: " + tag);
      // feedback_option_item builds OptionItemBinding; list_item_filter_option at index 150 builds
      // the separate class OptionItemBinding4 in bindLayouts101To150.
      case 41: 
        if ("layout/feedback_option_item_0".equals(tag)) {
          return new OptionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feedback_option_item is invalid. Received: " + tag);
      // feedback_more_details builds FeedbackBinding, while fragment_feedback_bottom_sheet at
      // index 67 builds FeedbackBinding3; they are two distinct classes for two layouts.
      case 40: 
        if ("layout/feedback_more_details_0".equals(tag)) {
          return new FeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feedback_more_details is invalid. Received: " + tag);
      // feedback_error_view builds ToastRetryBinding. No naming rule connects the two; only this
      // case and the index entry link the layout to that type.
      case 39: 
        if ("layout/feedback_error_view_0".equals(tag)) {
          return new ToastRetryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feedback_error_view is invalid. Received: " + tag);
      // facing_technical_issue_layout builds PlpTechnicalIssueBinding, which, like most classes in
      // this block, is imported from app.databinding.
      case 38: 
        if ("layout/facing_technical_issue_layout_0".equals(tag)) {
          return new PlpTechnicalIssueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for facing_technical_issue_layout is invalid. Received: " + tag);
      case 37: 
        if ("layout/error_view_0".equals(tag)) {
          return new ErrorViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for error_view is invalid. Received: " + tag);
      case 36: 
        if ("layout/dummy_view_0".equals(tag)) {
          return new DummyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dummy_view is invalid. Received: " + tag);
      case 35: 
        if ("layout/divider_layout_assembly_item_0".equals(tag)) {
          return new DividerLayoutAssemblyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for divider_layout_assembly_item is invalid. Received: " + tag);
      case 34: 
        if ("layout/dialog_base_custom_0".equals(tag)) {
          return new AlertDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_base_custom is invalid. Received: " + tag);
      // delivery_point_icon_view builds CollectionPointBinding, the only binding class imported
      // from the app.databinding2 package. Moving that class affects only its import and this
      // case.
      case 33: 
        if ("layout/delivery_point_icon_view_0".equals(tag)) {
          return new CollectionPointBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for delivery_point_icon_view is invalid. Received: " + tag);
      // custom_chip_item_for_sub_catalog builds SubCatalogElementBinding, while custom_chip_item
      // at index 31 builds CatalogElementBinding. The two chip layouts do not share a class, and
      // shopping_empty_bag at 222 builds yet another, SubCatalogBinding.
      case 32: 
        if ("layout/custom_chip_item_for_sub_catalog_0".equals(tag)) {
          return new SubCatalogElementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_chip_item_for_sub_catalog is invalid. Received: " + tag);
      case 31: 
        if ("layout/custom_chip_item_0".equals(tag)) {
          return new CatalogElementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_chip_item is invalid. Received: " + tag);
      case 30: 
        if ("layout/cross_icon_with_bottom_line_toolbar_0".equals(tag)) {
          return new CloseTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cross_icon_with_bottom_line_toolbar is invalid. Received: " + tag);
      case 29: 
        if ("layout/cross_icon_toolbar_with_grey_border_0".equals(tag)) {
          return new ToolbarCrossBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cross_icon_toolbar_with_grey_border is invalid. Received: " + tag);
      case 28: 
        if ("layout/change_city_spinner_item_0".equals(tag)) {
          return new LocationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for change_city_spinner_item is invalid. Received: " + tag);
      case 27: 
        if ("layout/cart_refresh_stock_layout_0".equals(tag)) {
          return new DeliveryTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_refresh_stock_layout is invalid. Received: " + tag);
      // capture builds TabsPagerBinding. Its only accepted tag is the plain-folder literal, so a
      // capture root inflated from any qualifier folder would miss this check and throw.
      case 26: 
        if ("layout/capture_0".equals(tag)) {
          return new TabsPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for capture is invalid. Received: " + tag);
      case 25: 
        if ("layout/bottom_sheet_select_collection_point_new_0".equals(tag)) {
          return new BottomSheetSelectCollectionPointNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_select_collection_point_new is invalid. Received: " + tag);
      case 24: 
        if ("layout/bottom_sheet_select_city_new_0".equals(tag)) {
          return new BottomSheetSelectCityNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_select_city_new is invalid. Received: " + tag);
      // bottom_sheet_search_dialog_layout builds VeldeNixFragmentBinding; fragment_code_search at
      // index 62 builds the similarly named VeldeNixBindingImpl in bindLayouts51To100.
      case 23: 
        if ("layout/bottom_sheet_search_dialog_layout_0".equals(tag)) {
          return new VeldeNixFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_search_dialog_layout is invalid. Received: " + tag);
      case 22: 
        if ("layout/bottom_sheet_quick_add_0".equals(tag)) {
          return new QuickAddItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_quick_add is invalid. Received: " + tag);
      case 21: 
        if ("layout/bottom_sheet_not_buyable_0".equals(tag)) {
          return new BottomSheetButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_not_buyable is invalid. Received: " + tag);
      // bottom_sheet_multi_wish_list builds LoginSheetBindingImpl, a pairing held only by this
      // case and not by any shared name.
      case 20: 
        if ("layout/bottom_sheet_multi_wish_list_0".equals(tag)) {
          return new LoginSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_multi_wish_list is invalid. Received: " + tag);
      case 19: 
        if ("layout/bottom_sheet_menu_dialog_0".equals(tag)) {
          return new MenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_menu_dialog is invalid. Received: " + tag);
      case 18: 
        if ("layout/bottom_sheet_ispc_response_0".equals(tag)) {
          return new IspcCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_ispc_response is invalid. Received: " + tag);
      case 17: 
        if ("layout/back_icon_tool_bar_with_title_0".equals(tag)) {
          return new BackIconToolBarWithTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for back_icon_tool_bar_with_title is invalid. Received: " + tag);
      // animated_rounded_button builds ViewSwitcherBindingImpl. A view inflated from this layout
      // must carry the plain tag below; getDataBinder has already rejected a null tag before this
      // point.
      case 16: 
        if ("layout/animated_rounded_button_0".equals(tag)) {
          return new ViewSwitcherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for animated_rounded_button is invalid. Received: " + tag);
      case 15: 
        if ("layout/address_list_new_0".equals(tag)) {
          return new AddressSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for address_list_new is invalid. Received: " + tag);
      case 14: 
        if ("layout/adapter_top_search_0".equals(tag)) {
          return new AdapterTopSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_top_search is invalid. Received: " + tag);
      case 13: 
        if ("layout/adapter_search_product_0".equals(tag)) {
          return new InstantSearchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_search_product is invalid. Received: " + tag);
      case 12: 
        if ("layout/adapter_bottom_layout_new_0".equals(tag)) {
          return new AdapterBottomLayoutNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_bottom_layout_new is invalid. Received: " + tag);
      case 11: 
        if ("layout/activity_user_address_new_0".equals(tag)) {
          return new ActivityUserAddressNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_address_new is invalid. Received: " + tag);
      case 10: 
        if ("layout/activity_ugc_detail_0".equals(tag)) {
          return new UgcDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ugc_detail is invalid. Received: " + tag);
      case 9: 
        if ("layout/activity_signup_0".equals(tag)) {
          return new ActivitySignupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
      // activity_review_rating builds ReviewRatingBinding3, while item_rv_review_rating at index
      // 107 builds ReviewRatingBinding. The numeric suffix separates two classes for two layouts.
      case 8: 
        if ("layout/activity_review_rating_0".equals(tag)) {
          return new ReviewRatingBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_review_rating is invalid. Received: " + tag);
      case 7: 
        if ("layout/activity_product_avaibility_0".equals(tag)) {
          return new ProductAvailabilityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_avaibility is invalid. Received: " + tag);
      case 6: 
        if ("layout/activity_other_option_product_0".equals(tag)) {
          return new OtherOptionsProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_other_option_product is invalid. Received: " + tag);
      case 5: 
        if ("layout/activity_onboarding_screen_0".equals(tag)) {
          return new OnboardingButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_screen is invalid. Received: " + tag);
      case 4: 
        if ("layout/activity_login_checkout_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_checkout is invalid. Received: " + tag);
      case 3: 
        if ("layout/activity_local_combinations_0".equals(tag)) {
          return new LocalCombinationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_local_combinations is invalid. Received: " + tag);
      case 2: 
        if ("layout/activity_latest_quick_add_0".equals(tag)) {
          return new QuickAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_latest_quick_add is invalid. Received: " + tag);
      // Index 1 is the lowest any layout gets, because 0 is what SparseIntArray.get returns for an
      // absent key; (1-1)/50 = 0 selects this helper.
      case 1: 
        if ("layout/activity_change_preferred_store_0".equals(tag)) {
          return new ChangePreferredStoreBinding(component, view);
        }
        // Reached for index 1 when the root tag differs from the literal, for instance when a view
        // from another layout is passed together with this layout's id.
        throw new IllegalArgumentException("The tag for activity_change_preferred_store is invalid. Received: " + tag);
    } 
  }
  
  /**
   * Builds bindings for indexes 51 to 100, the block getDataBinder selects when (i-1)/50 is 1.
   * Cases follow the same check-then-construct-or-throw pattern as bindLayouts1To50, except that
   * index 68 accepts two tags, one per resource folder. An index outside 51 to 100 hits default
   * and yields null; getDataBinder never sends one here, because its block number would differ.
   */
  private final ViewDataBinding bindLayouts51To100(DataBindingComponent component, View view, int index,
      Object tag) {
    switch(index) {
      // Every index from 51 to 100 has a case, so with the current tables only a mismatch between
      // layoutIndexes and these labels can reach this null.
      default: return null;
      // (100-1)/50 = 1, so index 100 stays in this helper while 101 moves to the next one.
      // guideline_view builds HelpLinksBindingImpl.
      case 100: 
        if ("layout/guideline_view_0".equals(tag)) {
          return new HelpLinksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for guideline_view is invalid. Received: " + tag);
      case 99: 
        if ("layout/fragment_wishlist_home_0".equals(tag)) {
          return new FragmentWishlistHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wishlist_home is invalid. Received: " + tag);
      case 98: 
        if ("layout/fragment_wishlist_detail_0".equals(tag)) {
          return new WishlistDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wishlist_detail is invalid. Received: " + tag);
      case 97: 
        if ("layout/fragment_wish_list_0".equals(tag)) {
          return new FragmentWishListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wish_list is invalid. Received: " + tag);
      case 96: 
        if ("layout/fragment_update_password_0".equals(tag)) {
          return new FragmentUpdatePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_password is invalid. Received: " + tag);
      // fragment_update_language builds ConstraintLayoutBinding, while fragment_login at index 73
      // builds ConstraintBinding; they are separate classes despite their similar names.
      case 95: 
        if ("layout/fragment_update_language_0".equals(tag)) {
          return new ConstraintLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_language is invalid. Received: " + tag);
      case 94: 
        if ("layout/fragment_ugc_component_0".equals(tag)) {
          return new FragmentUgcComponentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ugc_component is invalid. Received: " + tag);
      case 93: 
        if ("layout/fragment_title_desp_product_0".equals(tag)) {
          return new TitleDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_title_desp_product is invalid. Received: " + tag);
      // fragment_shopping_list builds CartBinding. Searching for the layout name will not find
      // this class anywhere except here; this case is the only link between them.
      case 92: 
        if ("layout/fragment_shopping_list_0".equals(tag)) {
          return new CartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shopping_list is invalid. Received: " + tag);
      case 91: 
        if ("layout/fragment_search_result_0".equals(tag)) {
          return new SearchResultsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
      case 90: 
        if ("layout/fragment_saved_payment_cards_0".equals(tag)) {
          return new FragmentSavedPaymentCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_saved_payment_cards is invalid. Received: " + tag);
      case 89: 
        if ("layout/fragment_recommendation_dialog_0".equals(tag)) {
          return new FragmentRecommendationDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommendation_dialog is invalid. Received: " + tag);
      // fragment_recommendation builds RecommendationBinding7, while layout_recommendation at
      // index 132 builds LayoutRecommendationBindingImpl. The numeric suffix marks a different
      // class, not a configuration variant of one.
      case 88: 
        if ("layout/fragment_recommendation_0".equals(tag)) {
          return new RecommendationBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommendation is invalid. Received: " + tag);
      case 87: 
        if ("layout/fragment_profile_home_0".equals(tag)) {
          return new SingleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_home is invalid. Received: " + tag);
      // fragment_profile_container builds ProductDetailFrameBinding, and
      // fragment_product_detail_home at index 79 builds ProductDetailFragmentBinding; the profile
      // layout does not get a profile-named class.
      case 86: 
        if ("layout/fragment_profile_container_0".equals(tag)) {
          return new ProductDetailFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_container is invalid. Received: " + tag);
      case 85: 
        if ("layout/fragment_product_size_detail_0".equals(tag)) {
          return new ProductDetailSizingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_size_detail is invalid. Received: " + tag);
      case 84: 
        if ("layout/fragment_product_search_0".equals(tag)) {
          return new FragmentProductSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_search is invalid. Received: " + tag);
      case 83: 
        if ("layout/fragment_product_option_0".equals(tag)) {
          return new OptionsDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_option is invalid. Received: " + tag);
      // fragment_product_listing builds PriceViewBinding, one of the classes imported from the
      // top-level databinding package rather than app.databinding.
      case 82: 
        if ("layout/fragment_product_listing_0".equals(tag)) {
          return new PriceViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_listing is invalid. Received: " + tag);
      case 81: 
        if ("layout/fragment_product_list_0".equals(tag)) {
          return new ProductListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_list is invalid. Received: " + tag);
      case 80: 
        if ("layout/fragment_product_info_0".equals(tag)) {
          return new ProductInfoListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_info is invalid. Received: " + tag);
      case 79: 
        if ("layout/fragment_product_detail_home_0".equals(tag)) {
          return new ProductDetailFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_detail_home is invalid. Received: " + tag);
      case 78: 
        if ("layout/fragment_policies_0".equals(tag)) {
          return new ContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_policies is invalid. Received: " + tag);
      // fragment_order_product_list builds ComposeOnlyBinding, and fragment_order_detail at index
      // 76 builds LoadingComposeBinding. The two neighbouring order layouts do not share a binding
      // class.
      case 77: 
        if ("layout/fragment_order_product_list_0".equals(tag)) {
          return new ComposeOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_product_list is invalid. Received: " + tag);
      case 76: 
        if ("layout/fragment_order_detail_0".equals(tag)) {
          return new LoadingComposeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_detail is invalid. Received: " + tag);
      // fragment_number_search builds VisualSearchBindingImpl, and fragment_code_search at index
      // 62 builds VeldeNixBindingImpl; each search layout has its own class.
      case 75: 
        if ("layout/fragment_number_search_0".equals(tag)) {
          return new VisualSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_number_search is invalid. Received: " + tag);
      case 74: 
        if ("layout/fragment_notify_me_bottom_sheet_0".equals(tag)) {
          return new NotifyMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notify_me_bottom_sheet is invalid. Received: " + tag);
      case 73: 
        if ("layout/fragment_login_0".equals(tag)) {
          return new ConstraintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      case 72: 
        if ("layout/fragment_home_delivery_0".equals(tag)) {
          return new FragmentHomeDeliveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_delivery is invalid. Received: " + tag);
      case 71: 
        if ("layout/fragment_full_product_image_view_0".equals(tag)) {
          return new FragmentFullProductImageViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_full_product_image_view is invalid. Received: " + tag);
      case 70: 
        if ("layout/fragment_find_order_0".equals(tag)) {
          return new FragmentFindOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find_order is invalid. Received: " + tag);
      case 69: 
        if ("layout/fragment_filter_products_0".equals(tag)) {
          return new FragmentFilterProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_products is invalid. Received: " + tag);
      // fragment_filter_product has two root tags that map to one layout id. The plain tag builds
      // FilterBinding; the layout-sw600dp tag builds PaymentDisabledBinding, which comes from the
      // top-level databinding package. Which root gets inflated follows Android's smallest-width
      // resource selection, so the class returned for this one layout id depends on the device.
      case 68: 
        if ("layout/fragment_filter_product_0".equals(tag)) {
          return new FilterBinding(component, view);
        }
        // A root tag from any other qualifier folder, such as layout-sw720dp, matches neither
        // literal and reaches the throw below.
        if ("layout-sw600dp/fragment_filter_product_0".equals(tag)) {
          return new PaymentDisabledBinding(component, view);
        }
        // Thrown for index 68 when neither tag matches. The message names only
        // fragment_filter_product, but the received tag it includes shows which folder the root
        // came from.
        throw new IllegalArgumentException("The tag for fragment_filter_product is invalid. Received: " + tag);
      // fragment_feedback_bottom_sheet builds FeedbackBinding3, which is distinct from the
      // FeedbackBinding that feedback_more_details at index 40 builds.
      case 67: 
        if ("layout/fragment_feedback_bottom_sheet_0".equals(tag)) {
          return new FeedbackBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_bottom_sheet is invalid. Received: " + tag);
      case 66: 
        if ("layout/fragment_explore_products_0".equals(tag)) {
          return new ExploreProductsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_products is invalid. Received: " + tag);
      case 65: 
        if ("layout/fragment_edit_user_profile_0".equals(tag)) {
          return new FragmentEditUserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_user_profile is invalid. Received: " + tag);
      // fragment_edit_delivery_address_new builds RootRelativeBinding, while
      // fragment_address_list_new at index 54 builds PlaceholderBinding; the address layouts use
      // unrelated class names.
      case 64: 
        if ("layout/fragment_edit_delivery_address_new_0".equals(tag)) {
          return new RootRelativeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_delivery_address_new is invalid. Received: " + tag);
      case 63: 
        if ("layout/fragment_delivery_and_pickup_bottom_sheet_0".equals(tag)) {
          return new ProductOnlinePurchaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_delivery_and_pickup_bottom_sheet is invalid. Received: " + tag);
      // fragment_code_search builds VeldeNixBindingImpl, the counterpart in name only of
      // VeldeNixFragmentBinding at index 23.
      case 62: 
        if ("layout/fragment_code_search_0".equals(tag)) {
          return new VeldeNixBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_code_search is invalid. Received: " + tag);
      case 61: 
        if ("layout/fragment_click_and_collect_0".equals(tag)) {
          return new FragmentClickAndCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_click_and_collect is invalid. Received: " + tag);
      case 60: 
        if ("layout/fragment_clear_history_0".equals(tag)) {
          return new ClearHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clear_history is invalid. Received: " + tag);
      case 59: 
        if ("layout/fragment_change_city_bottom_sheet_0".equals(tag)) {
          return new FragmentChangeCityBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_city_bottom_sheet is invalid. Received: " + tag);
      case 58: 
        if ("layout/fragment_catalog_element_list_0".equals(tag)) {
          return new FragmentCatalogElementListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_catalog_element_list is invalid. Received: " + tag);
      // fragment_bottom_sheet_new builds CityDistrictBottomSheetBinding, while
      // fragment_change_city_bottom_sheet at index 59 builds
      // FragmentChangeCityBottomSheetBindingImpl.
      case 57: 
        if ("layout/fragment_bottom_sheet_new_0".equals(tag)) {
          return new CityDistrictBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_new is invalid. Received: " + tag);
      // fragment_base_for_new_modules builds ContainerBinding3, and fragment_policies at index 78
      // builds ContainerBinding; the suffix separates two classes.
      case 56: 
        if ("layout/fragment_base_for_new_modules_0".equals(tag)) {
          return new ContainerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_for_new_modules is invalid. Received: " + tag);
      case 55: 
        if ("layout/fragment_assembly_doc_attachment_0".equals(tag)) {
          return new FragmentAssemblyDocAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_assembly_doc_attachment is invalid. Received: " + tag);
      // fragment_address_list_new builds PlaceholderBinding. The constructor gets the same
      // component and view as every other case, so callers wanting the concrete type must cast the
      // returned ViewDataBinding.
      case 54: 
        if ("layout/fragment_address_list_new_0".equals(tag)) {
          return new PlaceholderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_address_list_new is invalid. Received: " + tag);
      case 53: 
        if ("layout/fragment_about_app_0".equals(tag)) {
          return new FragmentAboutAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about_app is invalid. Received: " + tag);
      case 52: 
        if ("layout/find_product_editbox_0".equals(tag)) {
          return new FindProductEditboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for find_product_editbox is invalid. Received: " + tag);
      // Lowest index of this block: (51-1)/50 = 1. Unlike index 151 in bindLayouts151To200, this
      // case returns or throws inside the switch.
      case 51: 
        if ("layout/filter_tree_navigation_type_layout_0".equals(tag)) {
          return new FilterTreeNavigationTypeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_tree_navigation_type_layout is invalid. Received: " + tag);
    } 
  }
  
  /**
   * Builds bindings for indexes 101 to 150, selected when (i-1)/50 is 2. For example,
   * list_item_combination has index 143, and (143-1)/50 = 2. Every case here checks a single plain
   * tag; none has a qualified variant. default returns null for any index outside the block.
   */
  private final ViewDataBinding bindLayouts101To150(DataBindingComponent component, View view, int index,
      Object tag) {
    switch(index) {
      // Every index from 101 to 150 has a case, so this null appears only if the helper receives
      // an index from outside its block.
      default: return null;
      // (150-1)/50 = 2 keeps index 150 here. list_item_filter_option builds OptionItemBinding4,
      // which is distinct from OptionItemBinding at index 41.
      case 150: 
        if ("layout/list_item_filter_option_0".equals(tag)) {
          return new OptionItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_filter_option is invalid. Received: " + tag);
      case 149: 
        if ("layout/list_item_filter_multi_header_title_0".equals(tag)) {
          return new ValueTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_filter_multi_header_title is invalid. Received: " + tag);
      case 148: 
        if ("layout/list_item_filter_multi_header_data_0".equals(tag)) {
          return new FilterValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_filter_multi_header_data is invalid. Received: " + tag);
      case 147: 
        if ("layout/list_item_filter_multi_0".equals(tag)) {
          return new FilterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_filter_multi is invalid. Received: " + tag);
      case 146: 
        if ("layout/list_item_filter_color_0".equals(tag)) {
          return new FilterValueItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_filter_color is invalid. Received: " + tag);
      // list_item_filter_chip_loading builds ShimmerTitleBindingImpl, while list_item_filter_chip
      // at 144 builds FilterChipBinding; a loading placeholder and its loaded row get different
      // classes.
      case 145: 
        if ("layout/list_item_filter_chip_loading_0".equals(tag)) {
          return new ShimmerTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_filter_chip_loading is invalid. Received: " + tag);
      case 144: 
        if ("layout/list_item_filter_chip_0".equals(tag)) {
          return new FilterChipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_filter_chip is invalid. Received: " + tag);
      case 143: 
        if ("layout/list_item_combination_0".equals(tag)) {
          return new CombinationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_combination is invalid. Received: " + tag);
      case 142: 
        if ("layout/list_item_catalog_element_loading_0".equals(tag)) {
          return new CatalogItemShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_catalog_element_loading is invalid. Received: " + tag);
      case 141: 
        if ("layout/list_item_catalog_element_0".equals(tag)) {
          return new ListItemCatalogElementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_catalog_element is invalid. Received: " + tag);
      // line_view builds LinearLayoutBinding. The case checks only the tag text, never the view's
      // type, so a mismatch between the class and the inflated hierarchy would not be caught here.
      case 140: 
        if ("layout/line_view_0".equals(tag)) {
          return new LinearLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for line_view is invalid. Received: " + tag);
      case 139: 
        if ("layout/layout_title_grey_dimension_0".equals(tag)) {
          return new LayoutTitleGreyDimensionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_grey_dimension is invalid. Received: " + tag);
      case 138: 
        if ("layout/layout_title_grey_0".equals(tag)) {
          return new TitleGreyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_grey is invalid. Received: " + tag);
      // layout_title_dimension builds DividerTitleBindingImpl, layout_title_grey at 138 builds
      // TitleGreyBinding, and layout_title_grey_dimension at 139 builds
      // LayoutTitleGreyDimensionBindingImpl. These are three classes for three title layouts.
      case 137: 
        if ("layout/layout_title_dimension_0".equals(tag)) {
          return new DividerTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_dimension is invalid. Received: " + tag);
      case 136: 
        if ("layout/layout_title_article_number_0".equals(tag)) {
          return new ArtProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_article_number is invalid. Received: " + tag);
      case 135: 
        if ("layout/layout_size_space_0".equals(tag)) {
          return new ListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_size_space is invalid. Received: " + tag);
      case 134: 
        if ("layout/layout_size_package_0".equals(tag)) {
          return new KeyTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_size_package is invalid. Received: " + tag);
      case 133: 
        if ("layout/layout_size_key_value_0".equals(tag)) {
          return new KeyValueItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_size_key_value is invalid. Received: " + tag);
      case 132: 
        if ("layout/layout_recommendation_0".equals(tag)) {
          return new LayoutRecommendationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recommendation is invalid. Received: " + tag);
      case 131: 
        if ("layout/layout_recent_search_0".equals(tag)) {
          return new RecentSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recent_search is invalid. Received: " + tag);
      // layout_progress_bar_new builds LoadingBinding, while load_more_view at index 182 builds
      // LoadMoreViewBindingImpl in the next helper.
      case 130: 
        if ("layout/layout_progress_bar_new_0".equals(tag)) {
          return new LoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_progress_bar_new is invalid. Received: " + tag);
      case 129: 
        if ("layout/layout_product_sizing_0".equals(tag)) {
          return new LayoutProductSizingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_sizing is invalid. Received: " + tag);
      // layout_plp_image builds OrderImageBinding, while layout_order_list_image_item at index 125
      // builds LayoutOrderListImageItemBindingImpl. The order-named class belongs to the plp
      // layout.
      case 128: 
        if ("layout/layout_plp_image_0".equals(tag)) {
          return new OrderImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_plp_image is invalid. Received: " + tag);
      case 127: 
        if ("layout/layout_payment_detail_0".equals(tag)) {
          return new LayoutPaymentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_payment_detail is invalid. Received: " + tag);
      case 126: 
        if ("layout/layout_other_searches_0".equals(tag)) {
          return new LayoutOtherSearchesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_other_searches is invalid. Received: " + tag);
      case 125: 
        if ("layout/layout_order_list_image_item_0".equals(tag)) {
          return new LayoutOrderListImageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_list_image_item is invalid. Received: " + tag);
      // layout_order_list_header builds OrderListTotalBindingImpl, and order_list_toolbar at index
      // 192 builds OrderListToolbarBindingImpl in bindLayouts151To200.
      case 124: 
        if ("layout/layout_order_list_header_0".equals(tag)) {
          return new OrderListTotalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_list_header is invalid. Received: " + tag);
      case 123: 
        if ("layout/layout_order_list_find_order_0".equals(tag)) {
          return new LayoutOrderListFindOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_list_find_order is invalid. Received: " + tag);
      case 122: 
        if ("layout/layout_multi_wish_list_view_0".equals(tag)) {
          return new LayoutMultiWishListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_multi_wish_list_view is invalid. Received: " + tag);
      // layout_multi_wish_list_rm_view builds BagItemBindingImpl, while
      // layout_multi_wish_list_view at 122 builds LayoutMultiWishListViewBindingImpl; the two
      // wish-list layouts differ in class.
      case 121: 
        if ("layout/layout_multi_wish_list_rm_view_0".equals(tag)) {
          return new BagItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_multi_wish_list_rm_view is invalid. Received: " + tag);
      case 120: 
        if ("layout/layout_more_detail_fragment_0".equals(tag)) {
          return new LayoutMoreDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_more_detail_fragment is invalid. Received: " + tag);
      case 119: 
        if ("layout/layout_material_care_0".equals(tag)) {
          return new LayoutMaterialCareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_material_care is invalid. Received: " + tag);
      case 118: 
        if ("layout/layout_item_recomended_cate_0".equals(tag)) {
          return new RecommendedProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_recomended_cate is invalid. Received: " + tag);
      // layout_item_material_care builds TitleBinding, while layout_material_care at 119 builds
      // LayoutMaterialCareBindingImpl.
      case 117: 
        if ("layout/layout_item_material_care_0".equals(tag)) {
          return new TitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_material_care is invalid. Received: " + tag);
      case 116: 
        if ("layout/layout_create_list_view_0".equals(tag)) {
          return new CreateWishListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_create_list_view is invalid. Received: " + tag);
      case 115: 
        if ("layout/layout_create_list_hearder_view_0".equals(tag)) {
          return new LayoutCreateListHearderViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_create_list_hearder_view is invalid. Received: " + tag);
      case 114: 
        if ("layout/layout_compaign_0".equals(tag)) {
          return new CampaignBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_compaign is invalid. Received: " + tag);
      case 113: 
        if ("layout/layout_assembly_header_0".equals(tag)) {
          return new AssemblyTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_assembly_header is invalid. Received: " + tag);
      case 112: 
        if ("layout/layout_assembly_doc_item_0".equals(tag)) {
          return new AssemblyDocBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_assembly_doc_item is invalid. Received: " + tag);
      // layout_assembly_article_number builds TitleSeparatorBindingImpl, layout_assembly_doc_item
      // at 112 builds AssemblyDocBinding, and layout_assembly_header at 113 builds
      // AssemblyTitleBindingImpl.
      case 111: 
        if ("layout/layout_assembly_article_number_0".equals(tag)) {
          return new TitleSeparatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_assembly_article_number is invalid. Received: " + tag);
      case 110: 
        if ("layout/item_ugc_header_0".equals(tag)) {
          return new InstagramImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ugc_header is invalid. Received: " + tag);
      // item_rv_ugc_detail builds ProductPriceWishlistBinding, while activity_ugc_detail at index
      // 10 builds UgcDetailBindingImpl in the first helper.
      case 109: 
        if ("layout/item_rv_ugc_detail_0".equals(tag)) {
          return new ProductPriceWishlistBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_ugc_detail is invalid. Received: " + tag);
      case 108: 
        if ("layout/item_rv_review_rating_category_0".equals(tag)) {
          return new RatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_review_rating_category is invalid. Received: " + tag);
      case 107: 
        if ("layout/item_rv_review_rating_0".equals(tag)) {
          return new ReviewRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_review_rating is invalid. Received: " + tag);
      case 106: 
        if ("layout/item_layout_home_screen_0".equals(tag)) {
          return new HomeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_home_screen is invalid. Received: " + tag);
      case 105: 
        if ("layout/item_layout_compaign_0".equals(tag)) {
          return new CampaignItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_compaign is invalid. Received: " + tag);
      case 104: 
        if ("layout/inner_wl_spr_item_0".equals(tag)) {
          return new WishlistItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for inner_wl_spr_item is invalid. Received: " + tag);
      // inner_wishlist_department builds RetailItemDividerBinding, inner_wl_spr_item at 104 builds
      // WishlistItemBinding, and inner_wishlist_adapter at 102 builds
      // InnerWishlistAdapterBindingImpl.
      case 103: 
        if ("layout/inner_wishlist_department_0".equals(tag)) {
          return new RetailItemDividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for inner_wishlist_department is invalid. Received: " + tag);
      case 102: 
        if ("layout/inner_wishlist_adapter_0".equals(tag)) {
          return new InnerWishlistAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for inner_wishlist_adapter is invalid. Received: " + tag);
      // (101-1)/50 = 2: this is the first index past the second block. image_carousel_view builds
      // ProductScrollBinding.
      case 101: 
        if ("layout/image_carousel_view_0".equals(tag)) {
          return new ProductScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for image_carousel_view is invalid. Received: " + tag);
    } 
  }
  
  /**
   * Builds bindings for indexes 151 to 200, selected when (i-1)/50 is 3. Unlike the other helpers,
   * case 151 builds nothing inside the switch; it breaks out, and the check after the switch
   * handles it. Every other case returns or throws, and default returns null, so control reaches
   * the code after the switch only for index 151.
   */
  private final ViewDataBinding bindLayouts151To200(DataBindingComponent component, View view, int index,
      Object tag) {
    switch(index) {
      // This returns before the check after the switch, so an index outside the block never
      // reaches the list_item_filter_tree_navigation_data test and cannot be bound as that layout.
      default: return null;
      // (200-1)/50 = 3 keeps index 200 in this helper, and 201 moves to the fifth.
      // ots_component_order_tracking builds OrderTrackingBinding.
      case 200: 
        if ("layout/ots_component_order_tracking_0".equals(tag)) {
          return new OrderTrackingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ots_component_order_tracking is invalid. Received: " + tag);
      case 199: 
        if ("layout/ots_component_order_status_0".equals(tag)) {
          return new OrderStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ots_component_order_status is invalid. Received: " + tag);
      case 198: 
        if ("layout/ots_component_order_delivery_type_0".equals(tag)) {
          return new OtsComponentOrderDeliveryTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ots_component_order_delivery_type is invalid. Received: " + tag);
      case 197: 
        if ("layout/ots_component_order_barcode_0".equals(tag)) {
          return new OrderDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ots_component_order_barcode is invalid. Received: " + tag);
      // ots_base_layout builds FrameBinding, while ots_component_order_barcode at 197 builds
      // OrderDetailBinding. The ots_ layouts from 196 to 200 each get their own class.
      case 196: 
        if ("layout/ots_base_layout_0".equals(tag)) {
          return new FrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ots_base_layout is invalid. Received: " + tag);
      case 195: 
        if ("layout/other_option_size_component_0".equals(tag)) {
          return new CategoryOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for other_option_size_component is invalid. Received: " + tag);
      case 194: 
        if ("layout/other_option_category_component_0".equals(tag)) {
          return new OtherOptionCategoryComponentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for other_option_category_component is invalid. Received: " + tag);
      case 193: 
        if ("layout/other_detail_image_component_0".equals(tag)) {
          return new OtherDetailImageComponentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for other_detail_image_component is invalid. Received: " + tag);
      case 192: 
        if ("layout/order_list_toolbar_0".equals(tag)) {
          return new OrderListToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_list_toolbar is invalid. Received: " + tag);
      case 191: 
        if ("layout/order_list_profile_fragment_layout_0".equals(tag)) {
          return new OrderListProfileFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_list_profile_fragment_layout is invalid. Received: " + tag);
      case 190: 
        if ("layout/order_details_address_0".equals(tag)) {
          return new OrderDetailsAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_address is invalid. Received: " + tag);
      case 189: 
        if ("layout/offer_countdown_timer_0".equals(tag)) {
          return new OfferCountdownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for offer_countdown_timer is invalid. Received: " + tag);
      // no_result_item builds ErrorStateBinding, no_product_found_view_plp at 187 builds
      // NoProductFoundBinding, and view_no_result_found at 238 builds VisibilityBinding.
      case 188: 
        if ("layout/no_result_item_0".equals(tag)) {
          return new ErrorStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_result_item is invalid. Received: " + tag);
      case 187: 
        if ("layout/no_product_found_view_plp_0".equals(tag)) {
          return new NoProductFoundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_product_found_view_plp is invalid. Received: " + tag);
      case 186: 
        if ("layout/no_internet_connection_layout_0".equals(tag)) {
          return new NoNetworkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_internet_connection_layout is invalid. Received: " + tag);
      // new_home_screen builds HomeScreenBinding3; no other case in this mapper builds a
      // HomeScreenBinding class.
      case 185: 
        if ("layout/new_home_screen_0".equals(tag)) {
          return new HomeScreenBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for new_home_screen is invalid. Received: " + tag);
      case 184: 
        if ("layout/new_address_list_adapter_0".equals(tag)) {
          return new NewAddressListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_address_list_adapter is invalid. Received: " + tag);
      case 183: 
        if ("layout/main_container_0".equals(tag)) {
          return new MainContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_container is invalid. Received: " + tag);
      case 182: 
        if ("layout/load_more_view_0".equals(tag)) {
          return new LoadMoreViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for load_more_view is invalid. Received: " + tag);
      case 181: 
        if ("layout/list_item_wishlist_0".equals(tag)) {
          return new ListItemWishlistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_wishlist is invalid. Received: " + tag);
      // list_item_visual_catalog_banner_loading builds ShimmerCatalogBinding, while the loaded
      // banner at 179 builds ListItemVisualCatalogBannerBindingImpl.
      case 180: 
        if ("layout/list_item_visual_catalog_banner_loading_0".equals(tag)) {
          return new ShimmerCatalogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_visual_catalog_banner_loading is invalid. Received: " + tag);
      case 179: 
        if ("layout/list_item_visual_catalog_banner_0".equals(tag)) {
          return new ListItemVisualCatalogBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_visual_catalog_banner is invalid. Received: " + tag);
      // list_item_ugc_image_loading builds ShimmerImageBinding, while list_item_ugc_image at 177
      // builds ListItemUgcImageBindingImpl.
      case 178: 
        if ("layout/list_item_ugc_image_loading_0".equals(tag)) {
          return new ShimmerImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_ugc_image_loading is invalid. Received: " + tag);
      case 177: 
        if ("layout/list_item_ugc_image_0".equals(tag)) {
          return new ListItemUgcImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_ugc_image is invalid. Received: " + tag);
      case 176: 
        if ("layout/list_item_spr_child_stock_view_0".equals(tag)) {
          return new ChildItemDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_spr_child_stock_view is invalid. Received: " + tag);
      case 175: 
        if ("layout/list_item_sort_single_0".equals(tag)) {
          return new ListItemSortSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_sort_single is invalid. Received: " + tag);
      case 174: 
        if ("layout/list_item_search_chips_0".equals(tag)) {
          return new ListItemSearchChipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_search_chips is invalid. Received: " + tag);
      // list_item_rooms_catalog_banner_loading builds ShimmerBindingImpl, while the rooms banner
      // at 171 builds CatalogBannerBindingImpl and its footer at 172 builds
      // ListItemRoomsCatalogBannerFooterBindingImpl.
      case 173: 
        if ("layout/list_item_rooms_catalog_banner_loading_0".equals(tag)) {
          return new ShimmerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_rooms_catalog_banner_loading is invalid. Received: " + tag);
      case 172: 
        if ("layout/list_item_rooms_catalog_banner_footer_0".equals(tag)) {
          return new ListItemRoomsCatalogBannerFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_rooms_catalog_banner_footer is invalid. Received: " + tag);
      case 171: 
        if ("layout/list_item_rooms_catalog_banner_0".equals(tag)) {
          return new CatalogBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_rooms_catalog_banner is invalid. Received: " + tag);
      case 170: 
        if ("layout/list_item_recommendation_dialog_product_0".equals(tag)) {
          return new ListItemRecommendationDialogProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_recommendation_dialog_product is invalid. Received: " + tag);
      // list_item_recommendation_dialog_loading builds ShimmerCardBinding. The _loading layouts at
      // 168, 169, 173, 178 and 180 map to five different shimmer-named classes, none of them
      // shared.
      case 169: 
        if ("layout/list_item_recommendation_dialog_loading_0".equals(tag)) {
          return new ShimmerCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_recommendation_dialog_loading is invalid. Received: " + tag);
      // list_item_products_catalog_banner_loading builds ShimmerCatalogItemBinding, which is
      // distinct from the ShimmerCatalogBinding at index 180.
      case 168: 
        if ("layout/list_item_products_catalog_banner_loading_0".equals(tag)) {
          return new ShimmerCatalogItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_products_catalog_banner_loading is invalid. Received: " + tag);
      case 167: 
        if ("layout/list_item_products_catalog_banner_footer_0".equals(tag)) {
          return new ListItemProductsCatalogBannerFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_products_catalog_banner_footer is invalid. Received: " + tag);
      case 166: 
        if ("layout/list_item_products_catalog_banner_0".equals(tag)) {
          return new ListItemProductsCatalogBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_products_catalog_banner is invalid. Received: " + tag);
      case 165: 
        if ("layout/list_item_product_video_full_screen_0".equals(tag)) {
          return new ListItemProductVideoFullScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_video_full_screen is invalid. Received: " + tag);
      // list_item_product_video builds PlayButtonBinding, while its full-screen version at 165
      // builds ListItemProductVideoFullScreenBindingImpl.
      case 164: 
        if ("layout/list_item_product_video_0".equals(tag)) {
          return new PlayButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_video is invalid. Received: " + tag);
      // list_item_product_loading builds RelativeLayoutBinding, while
      // list_item_product_item_loading at 162 builds ListItemProductItemLoadingBindingImpl.
      case 163: 
        if ("layout/list_item_product_loading_0".equals(tag)) {
          return new RelativeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_loading is invalid. Received: " + tag);
      case 162: 
        if ("layout/list_item_product_item_loading_0".equals(tag)) {
          return new ListItemProductItemLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_item_loading is invalid. Received: " + tag);
      case 161: 
        if ("layout/list_item_product_info_0".equals(tag)) {
          return new ListItemProductInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_info is invalid. Received: " + tag);
      // list_item_product_image_plp builds ImageBinding, list_item_product_image at 158 builds
      // ImageClickBindingImpl, and the full-screen image at 159 builds
      // ListItemProductImageFullScreenBindingImpl.
      case 160: 
        if ("layout/list_item_product_image_plp_0".equals(tag)) {
          return new ImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_image_plp is invalid. Received: " + tag);
      case 159: 
        if ("layout/list_item_product_image_full_screen_0".equals(tag)) {
          return new ListItemProductImageFullScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_image_full_screen is invalid. Received: " + tag);
      case 158: 
        if ("layout/list_item_product_image_0".equals(tag)) {
          return new ImageClickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_image is invalid. Received: " + tag);
      case 157: 
        if ("layout/list_item_product_colour_option_image_0".equals(tag)) {
          return new ProductOptionImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_colour_option_image is invalid. Received: " + tag);
      // list_item_product builds RecommendationItemBinding, the same class that case 230 builds
      // for this_week_offer_item_product. Two layout ids therefore produce one binding type.
      case 156: 
        if ("layout/list_item_product_0".equals(tag)) {
          return new RecommendationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product is invalid. Received: " + tag);
      case 155: 
        if ("layout/list_item_order_tracking_info_0".equals(tag)) {
          return new OrderStatusItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_order_tracking_info is invalid. Received: " + tag);
      case 154: 
        if ("layout/list_item_menu_item_0".equals(tag)) {
          return new ListItemMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_menu_item is invalid. Received: " + tag);
      case 153: 
        if ("layout/list_item_language_0".equals(tag)) {
          return new LanguageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_language is invalid. Received: " + tag);
      case 152: 
        if ("layout/list_item_filter_tree_navigation_title_0".equals(tag)) {
          return new ListItemFilterTreeNavigationTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_filter_tree_navigation_title is invalid. Received: " + tag);
      // Index 151 breaks out instead of returning, so its tag check runs after the switch. The
      // outcome matches an inline case: build on an exact match, otherwise throw.
      case 151: 
        break;
    } 
    // Only index 151 gets here, since every other path in the switch has already returned or
    // thrown. (151-1)/50 = 3 is why this layout sits in this helper and not the one before.
    if ("layout/list_item_filter_tree_navigation_data_0".equals(tag)) {
      return new ListItemFilterTreeNavigationDataBindingImpl(component, view);
    }
    // Thrown when index 151 arrives with any tag other than the plain
    // list_item_filter_tree_navigation_data one.
    throw new IllegalArgumentException("The tag for list_item_filter_tree_navigation_data is invalid. Received: " + tag);
  }
  
  /**
   * Builds bindings for indexes 201 to 241, selected when (i-1)/50 is 4. Despite its name it also
   * holds case 241, because (241-1)/50 = 4. Index 225 accepts two tags, one for each folder of
   * checkout_view. Indexes 242 to 250 would also be routed here, and they would return null from
   * default until they get cases.
   */
  private final ViewDataBinding bindLayouts201To240(DataBindingComponent component, View view, int index,
      Object tag) {
    switch(index) {
      // Indexes 201 to 241 all have cases, so this null appears only for an index above 241 that
      // was added to layoutIndexes without a matching case.
      default: return null;
      // Index 241 lies past the 240 in this helper's name, but (241-1)/50 = 4 still routes it
      // here. Unlike the other cases, it names ProductListPageBinding by its full package path,
      // since no import covers that class.
      case 241: 
        if ("layout/visual_catalog_0".equals(tag)) {
          return new app.databinding.ProductListPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for visual_catalog is invalid. Received: " + tag);
      // wl_select_option builds WlSelectOptionBinding, and wl_item_collected at 239 builds
      // WlItemCollectedBinding; both come from the top-level databinding package.
      case 240: 
        if ("layout/wl_select_option_0".equals(tag)) {
          return new WlSelectOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wl_select_option is invalid. Received: " + tag);
      case 239: 
        if ("layout/wl_item_collected_0".equals(tag)) {
          return new WlItemCollectedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wl_item_collected is invalid. Received: " + tag);
      // view_no_result_found builds VisibilityBinding, while no_result_item at 188 builds
      // ErrorStateBinding; the two no-result layouts do not share a class.
      case 238: 
        if ("layout/view_no_result_found_0".equals(tag)) {
          return new VisibilityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_no_result_found is invalid. Received: " + tag);
      case 237: 
        if ("layout/view_discontinued_product_0".equals(tag)) {
          return new ViewDiscontinuedProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_discontinued_product is invalid. Received: " + tag);
      case 236: 
        if ("layout/user_address_appbar_0".equals(tag)) {
          return new UserAddressToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_address_appbar is invalid. Received: " + tag);
      // ugc_component_view builds RecommendationTitleBinding, while fragment_ugc_component at 94
      // builds FragmentUgcComponentBindingImpl.
      case 235: 
        if ("layout/ugc_component_view_0".equals(tag)) {
          return new RecommendationTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ugc_component_view is invalid. Received: " + tag);
      case 234: 
        if ("layout/toolbar_wishlist_0".equals(tag)) {
          return new ToolbarWishlistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_wishlist is invalid. Received: " + tag);
      // toolbar_home builds SearchToolbarBinding, while toolbar_explore_products at 232 builds
      // ToolbarExploreProductsBinding from the top-level databinding package.
      case 233: 
        if ("layout/toolbar_home_0".equals(tag)) {
          return new SearchToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_home is invalid. Received: " + tag);
      case 232: 
        if ("layout/toolbar_explore_products_0".equals(tag)) {
          return new ToolbarExploreProductsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_explore_products is invalid. Received: " + tag);
      case 231: 
        if ("layout/this_week_offer_item_product_loading_0".equals(tag)) {
          return new ThisWeekOfferItemProductLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for this_week_offer_item_product_loading is invalid. Received: " + tag);
      // this_week_offer_item_product builds RecommendationItemBinding, as list_item_product at 156
      // does. With two layout ids and one class, code that receives this binding cannot tell from
      // its type which layout was inflated.
      case 230: 
        if ("layout/this_week_offer_item_product_0".equals(tag)) {
          return new RecommendationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for this_week_offer_item_product is invalid. Received: " + tag);
      case 229: 
        if ("layout/this_week_offer_0".equals(tag)) {
          return new HomeOfferBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for this_week_offer is invalid. Received: " + tag);
      // sort_single_type_layout builds FilterTypeBinding, which is distinct from
      // FilterTypeItemBinding at index 45 despite the shared prefix.
      case 228: 
        if ("layout/sort_single_type_layout_0".equals(tag)) {
          return new FilterTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sort_single_type_layout is invalid. Received: " + tag);
      case 227: 
        if ("layout/social_view_container_0".equals(tag)) {
          return new SocialViewContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_view_container is invalid. Received: " + tag);
      // sl_free_delivery builds SlFreeDeliveryBinding, one of several sl_ layouts from 223 to 226
      // whose classes are imported from the top-level databinding package.
      case 226: 
        if ("layout/sl_free_delivery_0".equals(tag)) {
          return new SlFreeDeliveryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sl_free_delivery is invalid. Received: " + tag);
      // checkout_view has a "layout-sw720dp" tag and a plain tag, each with its own binding
      // class. Exact equality makes the order of the two checks irrelevant to the result. Both
      // tags map to one resource id in LayoutTagMap.
      case 225: 
        // Matches only when the inflated root came from the layout-sw720dp folder, which Android
        // picks on devices whose smallest width is at least 720dp; SlCheckoutViewSw720dpBinding
        // comes from the top-level databinding package.
        if ("layout-sw720dp/checkout_view_0".equals(tag)) {
          return new SlCheckoutViewSw720dpBinding(component, view);
        }
        // The plain-folder root of checkout_view builds SlCheckoutViewBinding, so the same layout
        // id gives a different class depending on the device's smallest width.
        if ("layout/checkout_view_0".equals(tag)) {
          return new SlCheckoutViewBinding(component, view);
        }
        // Reached for index 225 when neither checkout_view tag matches, for example a root from a
        // third qualifier folder that has no literal here.
        throw new IllegalArgumentException("The tag for checkout_view is invalid. Received: " + tag);
      // sl_checkout_button builds AddToCartBinding, while sl_checkout at 223 builds
      // SlCheckoutBinding; the button layout does not get an sl_-named class.
      case 224: 
        if ("layout/sl_checkout_button_0".equals(tag)) {
          return new AddToCartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sl_checkout_button is invalid. Received: " + tag);
      case 223: 
        if ("layout/sl_checkout_0".equals(tag)) {
          return new SlCheckoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sl_checkout is invalid. Received: " + tag);
      // shopping_empty_bag builds SubCatalogBinding, which is distinct from
      // SubCatalogElementBinding at index 32.
      case 222: 
        if ("layout/shopping_empty_bag_0".equals(tag)) {
          return new SubCatalogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shopping_empty_bag is invalid. Received: " + tag);
      case 221: 
        if ("layout/search_result_header_0".equals(tag)) {
          return new SearchResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_result_header is invalid. Received: " + tag);
      case 220: 
        if ("layout/search_fragment_layout_0".equals(tag)) {
          return new SearchMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_fragment_layout is invalid. Received: " + tag);
      // sale_offer_item builds HomeCategoryBinding, while sale_offer_component at 218 builds
      // SaleOfferComponentBinding from the top-level databinding package.
      case 219: 
        if ("layout/sale_offer_item_0".equals(tag)) {
          return new HomeCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sale_offer_item is invalid. Received: " + tag);
      case 218: 
        if ("layout/sale_offer_component_0".equals(tag)) {
          return new SaleOfferComponentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sale_offer_component is invalid. Received: " + tag);
      // repos_load_state_header_view_item builds ReposLoadStateHeaderViewItemBinding, while the
      // footer at 216 builds EmptyLayoutBinding; the header and footer layouts do not share a
      // class.
      case 217: 
        if ("layout/repos_load_state_header_view_item_0".equals(tag)) {
          return new ReposLoadStateHeaderViewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for repos_load_state_header_view_item is invalid. Received: " + tag);
      case 216: 
        if ("layout/repos_load_state_footer_view_item_0".equals(tag)) {
          return new EmptyLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for repos_load_state_footer_view_item is invalid. Received: " + tag);
      case 215: 
        if ("layout/recycler_item_recomm_0".equals(tag)) {
          return new RecyclerItemRecommBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_recomm is invalid. Received: " + tag);
      case 214: 
        if ("layout/recommendation_component_0".equals(tag)) {
          return new RecommendationComponentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recommendation_component is invalid. Received: " + tag);
      case 213: 
        if ("layout/recently_viewed_container_0".equals(tag)) {
          return new RecentlyViewedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recently_viewed_container is invalid. Received: " + tag);
      // quantity_button builds QuantityStepperBinding. This class, like AddToCartBinding and
      // EmptyLayoutBinding, comes from the import group placed after the java.util imports.
      case 212: 
        if ("layout/quantity_button_0".equals(tag)) {
          return new QuantityStepperBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for quantity_button is invalid. Received: " + tag);
      case 211: 
        if ("layout/profile_fragment_toolbar_0".equals(tag)) {
          return new ToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_fragment_toolbar is invalid. Received: " + tag);
      case 210: 
        if ("layout/product_option_item_view_0".equals(tag)) {
          return new TwoImageTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_option_item_view is invalid. Received: " + tag);
      // product_detail_fragment_toolbar builds ShareHeaderBinding, and profile_fragment_toolbar at
      // 211 builds ToolbarBinding.
      case 209: 
        if ("layout/product_detail_fragment_toolbar_0".equals(tag)) {
          return new ShareHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_fragment_toolbar is invalid. Received: " + tag);
      case 208: 
        if ("layout/product_card_container_0".equals(tag)) {
          return new ProductCardContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_card_container is invalid. Received: " + tag);
      case 207: 
        if ("layout/plp_toolbar_0".equals(tag)) {
          return new PlpToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for plp_toolbar is invalid. Received: " + tag);
      case 206: 
        if ("layout/plp_recomended_products_0".equals(tag)) {
          return new PlpRecommendedProductsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for plp_recomended_products is invalid. Received: " + tag);
      case 205: 
        if ("layout/payment_detail_ots_0".equals(tag)) {
          return new PaymentDetailOtsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_detail_ots is invalid. Received: " + tag);
      case 204: 
        if ("layout/ots_spr_child_item_0".equals(tag)) {
          return new OtsSprChildItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ots_spr_child_item is invalid. Received: " + tag);
      case 203: 
        if ("layout/ots_products_0".equals(tag)) {
          return new OtsProductsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ots_products is invalid. Received: " + tag);
      case 202: 
        if ("layout/ots_product_layout_0".equals(tag)) {
          return new ProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ots_product_layout is invalid. Received: " + tag);
      // (201-1)/50 = 4, the lowest index sent here. ots_cust_info builds OtsCustInfoBinding from
      // the top-level databinding package.
      case 201: 
        if ("layout/ots_cust_info_0".equals(tag)) {
          return new OtsCustInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ots_cust_info is invalid. Received: " + tag);
    } 
  }
  
  /**
   * Returns a fresh list of eight mapper instances on every call, with nothing cached, so each
   * call constructs new objects. The first entry is the base-adapters mapper from the androidx
   * data binding library; the rest are other packages' DataBinderMapperImpl classes, kept in this
   * insertion order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 8 matches the eight add calls below, so the list never grows while it is
    // filled.
    ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(8);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new com.garvatro.DataBinderMapperImpl());
    arrayList.add(new com.selravik.base.DataBinderMapperImpl());
    arrayList.add(new com.selravik.checkout.DataBinderMapperImpl());
    arrayList.add(new com.selravik.network.DataBinderMapperImpl());
    arrayList.add(new com.selravik.shared.DataBinderMapperImpl());
    arrayList.add(new com.tortalio.api.DataBinderMapperImpl());
    arrayList.add(new com.mivenix.mcommerce.DataBinderMapperImpl());
    return arrayList;
  }
  
  /**
   * Turns a layout id and an inflated root into a binding. A layout id missing from layoutIndexes
   * reads as index 0, and the method returns null without touching the view. For a known layout,
   * the root must carry a tag; the index then picks a helper by its block of 50, and the helper
   * checks the tag and constructs the class. Example: checkout_view has index 225, (225-1)/50 = 4,
   * so bindLayouts201To240 runs case 225.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, and no entry stores 0, so 0 means the layout
    // is not one of this mapper's.
    int i = layoutIndexes.get(layoutId);
    // Every stored value lies between 1 and 241, so a negative index cannot come out of the table,
    // and this test only separates known from unknown.
    if (i > 0) {
      // The tag is read only after the index check, so a view passed with an unknown layout id is
      // never inspected.
      Object object = view.getTag();
      // A root without a tag falls to the RuntimeException below instead of reaching a helper,
      // where every equals check would fail and the message would name the layout rather than the
      // missing tag.
      if (object != null) {
        // each helper covers a block of 50 layout indexes
        layoutId = (i - 1) / 50;
        // layoutId now holds the block number, not the layout id. Blocks 0 to 4 map to the five
        // helpers in order, and any other block yields null. Since indexes stop at 241, the block
        // is at most (241-1)/50 = 4, so the null branch is reached only if an index above 250 is
        // added without a sixth helper. Example: index 151 gives 150/50 = 3, which selects
        // bindLayouts151To200.
        return (layoutId != 0) ? ((layoutId != 1) ? ((layoutId != 2) ? ((layoutId != 3) ? ((layoutId != 4) ? null : bindLayouts201To240(component, view, i, object)) : bindLayouts151To200(component, view, i, object)) : bindLayouts101To150(component, view, i, object)) : bindLayouts51To100(component, view, i, object)) : bindLayouts1To50(component, view, i, object);
      } 
      // Thrown only for a layout in layoutIndexes whose root has a null tag; an unknown layout has
      // already returned null before its tag was read.
      throw new RuntimeException("view must have a tag");
    } 
    // Null for any layout id outside layoutIndexes, including 0 and any id that was never put into
    // the table.
    return null;
  }
  
  /**
   * Multi-root form of getDataBinder, and every path here ends in null or an exception. Null or
   * empty arrays give null, and unknown layout ids give null. A known layout gives null when the
   * first view has a tag, and a RuntimeException when it does not. None of this mapper's layouts
   * is bound through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array cannot raise an
    // ArrayIndexOutOfBoundsException.
    if (views == null || views.length == 0)
      return null; 
    // Same rule as the single-view form: index 0 means the layout is not in this mapper's table.
    if (layoutIndexes.get(layoutId) > 0) {
      // Only the first view's tag is examined; later elements of the array are never read.
      if (views[0].getTag() != null)
        return null; 
      // Thrown for a known layout whose first view has no tag, with the same message as the
      // single-view form.
      throw new RuntimeException("view must have a tag");
    } 
    // Unknown layout ids return null here without any view being read.
    return null;
  }
  
  /**
   * Reverse of the layout-to-binding path: takes a root view's tag string and returns the layout
   * id that getDataBinder expects, or 0 when the tag is null or unknown. Both qualified tags
   * resolve to the same id as their plain tags. For example,
   * "layout-sw600dp/fragment_filter_product_0" and "layout/fragment_filter_product_0" give one
   * value, so the id alone does not tell which binding class getDataBinder will build; the tag
   * still decides that.
   */
  @Override
  public int getLayoutId(String tag) {
    Integer integer;
    // The null test comes first, so a null tag returns 0 without touching LayoutTagMap, whose
    // static initializer therefore runs only on the first call with a non-null tag. A tag with a
    // different suffix, such as _1 instead of _0, is not a key and also yields 0.
    return (tag == null) ? 0 : ((integer = LayoutTagMap.layoutTags.get(tag)) != null) ? integer.intValue() : 0;
  }
  
  /**
   * Returns the name registered for a binding-variable id: for example, 184 gives "viewModel" and
   * 0 gives "_all". An id with no entry, such as 198 or any negative number, makes SparseArray.get
   * return null, and that null is passed back to the caller unchanged.
   */
  @Override
  public String convertBrIdToString(int bindingId) {
    // The first access to BindingIdNames runs its static block, so the 198 puts happen once, on
    // the first call, and later calls only do a binary search over the sorted keys.
    String str = BindingIdNames.bindingIdNames.get(bindingId);
    return str;
  }
  
  /**
   * Holder class for the tag-to-layout-id map. Java initializes a nested class on its first use,
   * so the HashMap and its puts are built only when getLayoutId first looks up a non-null tag, not
   * when DataBinderMapperImpl loads. Keys are root tag strings such as "layout/capture_0", and
   * values are the same layout ids that layoutIndexes uses as keys.
   */
  private static class LayoutTagMap {
    /**
     * 242 entries: one tag for each of the 240 layouts, plus one extra qualified tag each for
     * fragment_filter_product ("layout-sw600dp") and checkout_view ("layout-sw720dp").
     */
    static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(242);
    
    static {
      // Each plain key here has a matching index in layoutIndexes and a case with the identical
      // literal. A key spelled differently from its case literal would let getLayoutId succeed
      // while getDataBinder throws for the same view.
      layoutTags.put("layout/activity_change_preferred_store_0", Integer.valueOf(R.layout.activity_change_preferred_store));
      layoutTags.put("layout/activity_latest_quick_add_0", Integer.valueOf(R.layout.activity_latest_quick_add));
      layoutTags.put("layout/activity_local_combinations_0", Integer.valueOf(R.layout.activity_local_combinations));
      layoutTags.put("layout/activity_login_checkout_0", Integer.valueOf(R.layout.activity_login_checkout));
      layoutTags.put("layout/activity_onboarding_screen_0", Integer.valueOf(R.layout.activity_onboarding_screen));
      layoutTags.put("layout/activity_other_option_product_0", Integer.valueOf(R.layout.activity_other_option_product));
      layoutTags.put("layout/activity_product_avaibility_0", Integer.valueOf(R.layout.activity_product_avaibility));
      layoutTags.put("layout/activity_review_rating_0", Integer.valueOf(R.layout.activity_review_rating));
      layoutTags.put("layout/activity_signup_0", Integer.valueOf(R.layout.activity_signup));
      layoutTags.put("layout/activity_ugc_detail_0", Integer.valueOf(R.layout.activity_ugc_detail));
      layoutTags.put("layout/activity_user_address_new_0", Integer.valueOf(R.layout.activity_user_address_new));
      layoutTags.put("layout/adapter_bottom_layout_new_0", Integer.valueOf(R.layout.adapter_bottom_layout_new));
      layoutTags.put("layout/adapter_search_product_0", Integer.valueOf(R.layout.adapter_search_product));
      layoutTags.put("layout/adapter_top_search_0", Integer.valueOf(R.layout.adapter_top_search));
      layoutTags.put("layout/address_list_new_0", Integer.valueOf(R.layout.address_list_new));
      layoutTags.put("layout/animated_rounded_button_0", Integer.valueOf(R.layout.animated_rounded_button));
      layoutTags.put("layout/back_icon_tool_bar_with_title_0", Integer.valueOf(R.layout.back_icon_tool_bar_with_title));
      layoutTags.put("layout/bottom_sheet_ispc_response_0", Integer.valueOf(R.layout.bottom_sheet_ispc_response));
      layoutTags.put("layout/bottom_sheet_menu_dialog_0", Integer.valueOf(R.layout.bottom_sheet_menu_dialog));
      layoutTags.put("layout/bottom_sheet_multi_wish_list_0", Integer.valueOf(R.layout.bottom_sheet_multi_wish_list));
      layoutTags.put("layout/bottom_sheet_not_buyable_0", Integer.valueOf(R.layout.bottom_sheet_not_buyable));
      layoutTags.put("layout/bottom_sheet_quick_add_0", Integer.valueOf(R.layout.bottom_sheet_quick_add));
      layoutTags.put("layout/bottom_sheet_search_dialog_layout_0", Integer.valueOf(R.layout.bottom_sheet_search_dialog_layout));
      layoutTags.put("layout/bottom_sheet_select_city_new_0", Integer.valueOf(R.layout.bottom_sheet_select_city_new));
      layoutTags.put("layout/bottom_sheet_select_collection_point_new_0", Integer.valueOf(R.layout.bottom_sheet_select_collection_point_new));
      layoutTags.put("layout/capture_0", Integer.valueOf(R.layout.capture));
      layoutTags.put("layout/cart_refresh_stock_layout_0", Integer.valueOf(R.layout.cart_refresh_stock_layout));
      layoutTags.put("layout/change_city_spinner_item_0", Integer.valueOf(R.layout.change_city_spinner_item));
      layoutTags.put("layout/cross_icon_toolbar_with_grey_border_0", Integer.valueOf(R.layout.cross_icon_toolbar_with_grey_border));
      layoutTags.put("layout/cross_icon_with_bottom_line_toolbar_0", Integer.valueOf(R.layout.cross_icon_with_bottom_line_toolbar));
      layoutTags.put("layout/custom_chip_item_0", Integer.valueOf(R.layout.custom_chip_item));
      layoutTags.put("layout/custom_chip_item_for_sub_catalog_0", Integer.valueOf(R.layout.custom_chip_item_for_sub_catalog));
      layoutTags.put("layout/delivery_point_icon_view_0", Integer.valueOf(R.layout.delivery_point_icon_view));
      layoutTags.put("layout/dialog_base_custom_0", Integer.valueOf(R.layout.dialog_base_custom));
      layoutTags.put("layout/divider_layout_assembly_item_0", Integer.valueOf(R.layout.divider_layout_assembly_item));
      layoutTags.put("layout/dummy_view_0", Integer.valueOf(R.layout.dummy_view));
      layoutTags.put("layout/error_view_0", Integer.valueOf(R.layout.error_view));
      layoutTags.put("layout/facing_technical_issue_layout_0", Integer.valueOf(R.layout.facing_technical_issue_layout));
      layoutTags.put("layout/feedback_error_view_0", Integer.valueOf(R.layout.feedback_error_view));
      layoutTags.put("layout/feedback_more_details_0", Integer.valueOf(R.layout.feedback_more_details));
      layoutTags.put("layout/feedback_option_item_0", Integer.valueOf(R.layout.feedback_option_item));
      layoutTags.put("layout/feedback_options_0", Integer.valueOf(R.layout.feedback_options));
      layoutTags.put("layout/feedback_reaction_item_0", Integer.valueOf(R.layout.feedback_reaction_item));
      layoutTags.put("layout/feedback_thank_you_0", Integer.valueOf(R.layout.feedback_thank_you));
      layoutTags.put("layout/filter_color_type_layout_0", Integer.valueOf(R.layout.filter_color_type_layout));
      layoutTags.put("layout/filter_multi_header_type_layout_0", Integer.valueOf(R.layout.filter_multi_header_type_layout));
      layoutTags.put("layout/filter_multi_type_layout_0", Integer.valueOf(R.layout.filter_multi_type_layout));
      layoutTags.put("layout/filter_multiple_selection_unit_0", Integer.valueOf(R.layout.filter_multiple_selection_unit));
      layoutTags.put("layout/filter_range_type_layout_0", Integer.valueOf(R.layout.filter_range_type_layout));
      layoutTags.put("layout/filter_single_type_layout_0", Integer.valueOf(R.layout.filter_single_type_layout));
      layoutTags.put("layout/filter_tree_navigation_type_layout_0", Integer.valueOf(R.layout.filter_tree_navigation_type_layout));
      layoutTags.put("layout/find_product_editbox_0", Integer.valueOf(R.layout.find_product_editbox));
      layoutTags.put("layout/fragment_about_app_0", Integer.valueOf(R.layout.fragment_about_app));
      layoutTags.put("layout/fragment_address_list_new_0", Integer.valueOf(R.layout.fragment_address_list_new));
      layoutTags.put("layout/fragment_assembly_doc_attachment_0", Integer.valueOf(R.layout.fragment_assembly_doc_attachment));
      layoutTags.put("layout/fragment_base_for_new_modules_0", Integer.valueOf(R.layout.fragment_base_for_new_modules));
      layoutTags.put("layout/fragment_bottom_sheet_new_0", Integer.valueOf(R.layout.fragment_bottom_sheet_new));
      layoutTags.put("layout/fragment_catalog_element_list_0", Integer.valueOf(R.layout.fragment_catalog_element_list));
      layoutTags.put("layout/fragment_change_city_bottom_sheet_0", Integer.valueOf(R.layout.fragment_change_city_bottom_sheet));
      layoutTags.put("layout/fragment_clear_history_0", Integer.valueOf(R.layout.fragment_clear_history));
      layoutTags.put("layout/fragment_click_and_collect_0", Integer.valueOf(R.layout.fragment_click_and_collect));
      layoutTags.put("layout/fragment_code_search_0", Integer.valueOf(R.layout.fragment_code_search));
      layoutTags.put("layout/fragment_delivery_and_pickup_bottom_sheet_0", Integer.valueOf(R.layout.fragment_delivery_and_pickup_bottom_sheet));
      layoutTags.put("layout/fragment_edit_delivery_address_new_0", Integer.valueOf(R.layout.fragment_edit_delivery_address_new));
      layoutTags.put("layout/fragment_edit_user_profile_0", Integer.valueOf(R.layout.fragment_edit_user_profile));
      layoutTags.put("layout/fragment_explore_products_0", Integer.valueOf(R.layout.fragment_explore_products));
      layoutTags.put("layout/fragment_feedback_bottom_sheet_0", Integer.valueOf(R.layout.fragment_feedback_bottom_sheet));
      // The plain and sw600dp keys for fragment_filter_product sit next to each other and share
      // one value; the HashMap keeps both because the keys differ.
      layoutTags.put("layout/fragment_filter_product_0", Integer.valueOf(R.layout.fragment_filter_product));
      // Without this entry, getLayoutId would return 0 for a root inflated from the layout-sw600dp
      // folder, even though case 68 can bind it.
      layoutTags.put("layout-sw600dp/fragment_filter_product_0", Integer.valueOf(R.layout.fragment_filter_product));
      layoutTags.put("layout/fragment_filter_products_0", Integer.valueOf(R.layout.fragment_filter_products));
      layoutTags.put("layout/fragment_find_order_0", Integer.valueOf(R.layout.fragment_find_order));
      layoutTags.put("layout/fragment_full_product_image_view_0", Integer.valueOf(R.layout.fragment_full_product_image_view));
      layoutTags.put("layout/fragment_home_delivery_0", Integer.valueOf(R.layout.fragment_home_delivery));
      layoutTags.put("layout/fragment_login_0", Integer.valueOf(R.layout.fragment_login));
      layoutTags.put("layout/fragment_notify_me_bottom_sheet_0", Integer.valueOf(R.layout.fragment_notify_me_bottom_sheet));
      layoutTags.put("layout/fragment_number_search_0", Integer.valueOf(R.layout.fragment_number_search));
      layoutTags.put("layout/fragment_order_detail_0", Integer.valueOf(R.layout.fragment_order_detail));
      layoutTags.put("layout/fragment_order_product_list_0", Integer.valueOf(R.layout.fragment_order_product_list));
      layoutTags.put("layout/fragment_policies_0", Integer.valueOf(R.layout.fragment_policies));
      layoutTags.put("layout/fragment_product_detail_home_0", Integer.valueOf(R.layout.fragment_product_detail_home));
      layoutTags.put("layout/fragment_product_info_0", Integer.valueOf(R.layout.fragment_product_info));
      layoutTags.put("layout/fragment_product_list_0", Integer.valueOf(R.layout.fragment_product_list));
      layoutTags.put("layout/fragment_product_listing_0", Integer.valueOf(R.layout.fragment_product_listing));
      layoutTags.put("layout/fragment_product_option_0", Integer.valueOf(R.layout.fragment_product_option));
      layoutTags.put("layout/fragment_product_search_0", Integer.valueOf(R.layout.fragment_product_search));
      layoutTags.put("layout/fragment_product_size_detail_0", Integer.valueOf(R.layout.fragment_product_size_detail));
      layoutTags.put("layout/fragment_profile_container_0", Integer.valueOf(R.layout.fragment_profile_container));
      layoutTags.put("layout/fragment_profile_home_0", Integer.valueOf(R.layout.fragment_profile_home));
      layoutTags.put("layout/fragment_recommendation_0", Integer.valueOf(R.layout.fragment_recommendation));
      layoutTags.put("layout/fragment_recommendation_dialog_0", Integer.valueOf(R.layout.fragment_recommendation_dialog));
      layoutTags.put("layout/fragment_saved_payment_cards_0", Integer.valueOf(R.layout.fragment_saved_payment_cards));
      layoutTags.put("layout/fragment_search_result_0", Integer.valueOf(R.layout.fragment_search_result));
      layoutTags.put("layout/fragment_shopping_list_0", Integer.valueOf(R.layout.fragment_shopping_list));
      layoutTags.put("layout/fragment_title_desp_product_0", Integer.valueOf(R.layout.fragment_title_desp_product));
      layoutTags.put("layout/fragment_ugc_component_0", Integer.valueOf(R.layout.fragment_ugc_component));
      layoutTags.put("layout/fragment_update_language_0", Integer.valueOf(R.layout.fragment_update_language));
      layoutTags.put("layout/fragment_update_password_0", Integer.valueOf(R.layout.fragment_update_password));
      layoutTags.put("layout/fragment_wish_list_0", Integer.valueOf(R.layout.fragment_wish_list));
      layoutTags.put("layout/fragment_wishlist_detail_0", Integer.valueOf(R.layout.fragment_wishlist_detail));
      layoutTags.put("layout/fragment_wishlist_home_0", Integer.valueOf(R.layout.fragment_wishlist_home));
      layoutTags.put("layout/guideline_view_0", Integer.valueOf(R.layout.guideline_view));
      layoutTags.put("layout/image_carousel_view_0", Integer.valueOf(R.layout.image_carousel_view));
      layoutTags.put("layout/inner_wishlist_adapter_0", Integer.valueOf(R.layout.inner_wishlist_adapter));
      layoutTags.put("layout/inner_wishlist_department_0", Integer.valueOf(R.layout.inner_wishlist_department));
      layoutTags.put("layout/inner_wl_spr_item_0", Integer.valueOf(R.layout.inner_wl_spr_item));
      layoutTags.put("layout/item_layout_compaign_0", Integer.valueOf(R.layout.item_layout_compaign));
      layoutTags.put("layout/item_layout_home_screen_0", Integer.valueOf(R.layout.item_layout_home_screen));
      layoutTags.put("layout/item_rv_review_rating_0", Integer.valueOf(R.layout.item_rv_review_rating));
      layoutTags.put("layout/item_rv_review_rating_category_0", Integer.valueOf(R.layout.item_rv_review_rating_category));
      layoutTags.put("layout/item_rv_ugc_detail_0", Integer.valueOf(R.layout.item_rv_ugc_detail));
      layoutTags.put("layout/item_ugc_header_0", Integer.valueOf(R.layout.item_ugc_header));
      layoutTags.put("layout/layout_assembly_article_number_0", Integer.valueOf(R.layout.layout_assembly_article_number));
      layoutTags.put("layout/layout_assembly_doc_item_0", Integer.valueOf(R.layout.layout_assembly_doc_item));
      layoutTags.put("layout/layout_assembly_header_0", Integer.valueOf(R.layout.layout_assembly_header));
      layoutTags.put("layout/layout_compaign_0", Integer.valueOf(R.layout.layout_compaign));
      layoutTags.put("layout/layout_create_list_hearder_view_0", Integer.valueOf(R.layout.layout_create_list_hearder_view));
      layoutTags.put("layout/layout_create_list_view_0", Integer.valueOf(R.layout.layout_create_list_view));
      layoutTags.put("layout/layout_item_material_care_0", Integer.valueOf(R.layout.layout_item_material_care));
      layoutTags.put("layout/layout_item_recomended_cate_0", Integer.valueOf(R.layout.layout_item_recomended_cate));
      layoutTags.put("layout/layout_material_care_0", Integer.valueOf(R.layout.layout_material_care));
      layoutTags.put("layout/layout_more_detail_fragment_0", Integer.valueOf(R.layout.layout_more_detail_fragment));
      layoutTags.put("layout/layout_multi_wish_list_rm_view_0", Integer.valueOf(R.layout.layout_multi_wish_list_rm_view));
      layoutTags.put("layout/layout_multi_wish_list_view_0", Integer.valueOf(R.layout.layout_multi_wish_list_view));
      layoutTags.put("layout/layout_order_list_find_order_0", Integer.valueOf(R.layout.layout_order_list_find_order));
      layoutTags.put("layout/layout_order_list_header_0", Integer.valueOf(R.layout.layout_order_list_header));
      layoutTags.put("layout/layout_order_list_image_item_0", Integer.valueOf(R.layout.layout_order_list_image_item));
      layoutTags.put("layout/layout_other_searches_0", Integer.valueOf(R.layout.layout_other_searches));
      layoutTags.put("layout/layout_payment_detail_0", Integer.valueOf(R.layout.layout_payment_detail));
      layoutTags.put("layout/layout_plp_image_0", Integer.valueOf(R.layout.layout_plp_image));
      layoutTags.put("layout/layout_product_sizing_0", Integer.valueOf(R.layout.layout_product_sizing));
      layoutTags.put("layout/layout_progress_bar_new_0", Integer.valueOf(R.layout.layout_progress_bar_new));
      layoutTags.put("layout/layout_recent_search_0", Integer.valueOf(R.layout.layout_recent_search));
      layoutTags.put("layout/layout_recommendation_0", Integer.valueOf(R.layout.layout_recommendation));
      layoutTags.put("layout/layout_size_key_value_0", Integer.valueOf(R.layout.layout_size_key_value));
      layoutTags.put("layout/layout_size_package_0", Integer.valueOf(R.layout.layout_size_package));
      layoutTags.put("layout/layout_size_space_0", Integer.valueOf(R.layout.layout_size_space));
      layoutTags.put("layout/layout_title_article_number_0", Integer.valueOf(R.layout.layout_title_article_number));
      layoutTags.put("layout/layout_title_dimension_0", Integer.valueOf(R.layout.layout_title_dimension));
      layoutTags.put("layout/layout_title_grey_0", Integer.valueOf(R.layout.layout_title_grey));
      layoutTags.put("layout/layout_title_grey_dimension_0", Integer.valueOf(R.layout.layout_title_grey_dimension));
      layoutTags.put("layout/line_view_0", Integer.valueOf(R.layout.line_view));
      layoutTags.put("layout/list_item_catalog_element_0", Integer.valueOf(R.layout.list_item_catalog_element));
      layoutTags.put("layout/list_item_catalog_element_loading_0", Integer.valueOf(R.layout.list_item_catalog_element_loading));
      layoutTags.put("layout/list_item_combination_0", Integer.valueOf(R.layout.list_item_combination));
      layoutTags.put("layout/list_item_filter_chip_0", Integer.valueOf(R.layout.list_item_filter_chip));
      layoutTags.put("layout/list_item_filter_chip_loading_0", Integer.valueOf(R.layout.list_item_filter_chip_loading));
      layoutTags.put("layout/list_item_filter_color_0", Integer.valueOf(R.layout.list_item_filter_color));
      layoutTags.put("layout/list_item_filter_multi_0", Integer.valueOf(R.layout.list_item_filter_multi));
      layoutTags.put("layout/list_item_filter_multi_header_data_0", Integer.valueOf(R.layout.list_item_filter_multi_header_data));
      layoutTags.put("layout/list_item_filter_multi_header_title_0", Integer.valueOf(R.layout.list_item_filter_multi_header_title));
      layoutTags.put("layout/list_item_filter_option_0", Integer.valueOf(R.layout.list_item_filter_option));
      layoutTags.put("layout/list_item_filter_tree_navigation_data_0", Integer.valueOf(R.layout.list_item_filter_tree_navigation_data));
      layoutTags.put("layout/list_item_filter_tree_navigation_title_0", Integer.valueOf(R.layout.list_item_filter_tree_navigation_title));
      layoutTags.put("layout/list_item_language_0", Integer.valueOf(R.layout.list_item_language));
      layoutTags.put("layout/list_item_menu_item_0", Integer.valueOf(R.layout.list_item_menu_item));
      layoutTags.put("layout/list_item_order_tracking_info_0", Integer.valueOf(R.layout.list_item_order_tracking_info));
      layoutTags.put("layout/list_item_product_0", Integer.valueOf(R.layout.list_item_product));
      layoutTags.put("layout/list_item_product_colour_option_image_0", Integer.valueOf(R.layout.list_item_product_colour_option_image));
      layoutTags.put("layout/list_item_product_image_0", Integer.valueOf(R.layout.list_item_product_image));
      layoutTags.put("layout/list_item_product_image_full_screen_0", Integer.valueOf(R.layout.list_item_product_image_full_screen));
      layoutTags.put("layout/list_item_product_image_plp_0", Integer.valueOf(R.layout.list_item_product_image_plp));
      layoutTags.put("layout/list_item_product_info_0", Integer.valueOf(R.layout.list_item_product_info));
      layoutTags.put("layout/list_item_product_item_loading_0", Integer.valueOf(R.layout.list_item_product_item_loading));
      layoutTags.put("layout/list_item_product_loading_0", Integer.valueOf(R.layout.list_item_product_loading));
      layoutTags.put("layout/list_item_product_video_0", Integer.valueOf(R.layout.list_item_product_video));
      layoutTags.put("layout/list_item_product_video_full_screen_0", Integer.valueOf(R.layout.list_item_product_video_full_screen));
      layoutTags.put("layout/list_item_products_catalog_banner_0", Integer.valueOf(R.layout.list_item_products_catalog_banner));
      layoutTags.put("layout/list_item_products_catalog_banner_footer_0", Integer.valueOf(R.layout.list_item_products_catalog_banner_footer));
      layoutTags.put("layout/list_item_products_catalog_banner_loading_0", Integer.valueOf(R.layout.list_item_products_catalog_banner_loading));
      layoutTags.put("layout/list_item_recommendation_dialog_loading_0", Integer.valueOf(R.layout.list_item_recommendation_dialog_loading));
      layoutTags.put("layout/list_item_recommendation_dialog_product_0", Integer.valueOf(R.layout.list_item_recommendation_dialog_product));
      layoutTags.put("layout/list_item_rooms_catalog_banner_0", Integer.valueOf(R.layout.list_item_rooms_catalog_banner));
      layoutTags.put("layout/list_item_rooms_catalog_banner_footer_0", Integer.valueOf(R.layout.list_item_rooms_catalog_banner_footer));
      layoutTags.put("layout/list_item_rooms_catalog_banner_loading_0", Integer.valueOf(R.layout.list_item_rooms_catalog_banner_loading));
      layoutTags.put("layout/list_item_search_chips_0", Integer.valueOf(R.layout.list_item_search_chips));
      layoutTags.put("layout/list_item_sort_single_0", Integer.valueOf(R.layout.list_item_sort_single));
      layoutTags.put("layout/list_item_spr_child_stock_view_0", Integer.valueOf(R.layout.list_item_spr_child_stock_view));
      layoutTags.put("layout/list_item_ugc_image_0", Integer.valueOf(R.layout.list_item_ugc_image));
      layoutTags.put("layout/list_item_ugc_image_loading_0", Integer.valueOf(R.layout.list_item_ugc_image_loading));
      layoutTags.put("layout/list_item_visual_catalog_banner_0", Integer.valueOf(R.layout.list_item_visual_catalog_banner));
      layoutTags.put("layout/list_item_visual_catalog_banner_loading_0", Integer.valueOf(R.layout.list_item_visual_catalog_banner_loading));
      layoutTags.put("layout/list_item_wishlist_0", Integer.valueOf(R.layout.list_item_wishlist));
      layoutTags.put("layout/load_more_view_0", Integer.valueOf(R.layout.load_more_view));
      layoutTags.put("layout/main_container_0", Integer.valueOf(R.layout.main_container));
      layoutTags.put("layout/new_address_list_adapter_0", Integer.valueOf(R.layout.new_address_list_adapter));
      layoutTags.put("layout/new_home_screen_0", Integer.valueOf(R.layout.new_home_screen));
      layoutTags.put("layout/no_internet_connection_layout_0", Integer.valueOf(R.layout.no_internet_connection_layout));
      layoutTags.put("layout/no_product_found_view_plp_0", Integer.valueOf(R.layout.no_product_found_view_plp));
      layoutTags.put("layout/no_result_item_0", Integer.valueOf(R.layout.no_result_item));
      layoutTags.put("layout/offer_countdown_timer_0", Integer.valueOf(R.layout.offer_countdown_timer));
      layoutTags.put("layout/order_details_address_0", Integer.valueOf(R.layout.order_details_address));
      layoutTags.put("layout/order_list_profile_fragment_layout_0", Integer.valueOf(R.layout.order_list_profile_fragment_layout));
      layoutTags.put("layout/order_list_toolbar_0", Integer.valueOf(R.layout.order_list_toolbar));
      layoutTags.put("layout/other_detail_image_component_0", Integer.valueOf(R.layout.other_detail_image_component));
      layoutTags.put("layout/other_option_category_component_0", Integer.valueOf(R.layout.other_option_category_component));
      layoutTags.put("layout/other_option_size_component_0", Integer.valueOf(R.layout.other_option_size_component));
      layoutTags.put("layout/ots_base_layout_0", Integer.valueOf(R.layout.ots_base_layout));
      layoutTags.put("layout/ots_component_order_barcode_0", Integer.valueOf(R.layout.ots_component_order_barcode));
      layoutTags.put("layout/ots_component_order_delivery_type_0", Integer.valueOf(R.layout.ots_component_order_delivery_type));
      layoutTags.put("layout/ots_component_order_status_0", Integer.valueOf(R.layout.ots_component_order_status));
      layoutTags.put("layout/ots_component_order_tracking_0", Integer.valueOf(R.layout.ots_component_order_tracking));
      layoutTags.put("layout/ots_cust_info_0", Integer.valueOf(R.layout.ots_cust_info));
      layoutTags.put("layout/ots_product_layout_0", Integer.valueOf(R.layout.ots_product_layout));
      layoutTags.put("layout/ots_products_0", Integer.valueOf(R.layout.ots_products));
      layoutTags.put("layout/ots_spr_child_item_0", Integer.valueOf(R.layout.ots_spr_child_item));
      layoutTags.put("layout/payment_detail_ots_0", Integer.valueOf(R.layout.payment_detail_ots));
      layoutTags.put("layout/plp_recomended_products_0", Integer.valueOf(R.layout.plp_recomended_products));
      layoutTags.put("layout/plp_toolbar_0", Integer.valueOf(R.layout.plp_toolbar));
      layoutTags.put("layout/product_card_container_0", Integer.valueOf(R.layout.product_card_container));
      layoutTags.put("layout/product_detail_fragment_toolbar_0", Integer.valueOf(R.layout.product_detail_fragment_toolbar));
      layoutTags.put("layout/product_option_item_view_0", Integer.valueOf(R.layout.product_option_item_view));
      layoutTags.put("layout/profile_fragment_toolbar_0", Integer.valueOf(R.layout.profile_fragment_toolbar));
      layoutTags.put("layout/quantity_button_0", Integer.valueOf(R.layout.quantity_button));
      layoutTags.put("layout/recently_viewed_container_0", Integer.valueOf(R.layout.recently_viewed_container));
      layoutTags.put("layout/recommendation_component_0", Integer.valueOf(R.layout.recommendation_component));
      layoutTags.put("layout/recycler_item_recomm_0", Integer.valueOf(R.layout.recycler_item_recomm));
      layoutTags.put("layout/repos_load_state_footer_view_item_0", Integer.valueOf(R.layout.repos_load_state_footer_view_item));
      layoutTags.put("layout/repos_load_state_header_view_item_0", Integer.valueOf(R.layout.repos_load_state_header_view_item));
      layoutTags.put("layout/sale_offer_component_0", Integer.valueOf(R.layout.sale_offer_component));
      layoutTags.put("layout/sale_offer_item_0", Integer.valueOf(R.layout.sale_offer_item));
      layoutTags.put("layout/search_fragment_layout_0", Integer.valueOf(R.layout.search_fragment_layout));
      layoutTags.put("layout/search_result_header_0", Integer.valueOf(R.layout.search_result_header));
      layoutTags.put("layout/shopping_empty_bag_0", Integer.valueOf(R.layout.shopping_empty_bag));
      layoutTags.put("layout/sl_checkout_0", Integer.valueOf(R.layout.sl_checkout));
      layoutTags.put("layout/sl_checkout_button_0", Integer.valueOf(R.layout.sl_checkout_button));
      // Same resource id as the plain checkout_view tag below. Only case 225 in
      // bindLayouts201To240 distinguishes the two.
      layoutTags.put("layout-sw720dp/checkout_view_0", Integer.valueOf(R.layout.checkout_view));
      // Plain counterpart of the sw720dp key above. Removing either key would make getLayoutId
      // return 0 for roots from that folder while case 225 still accepts them.
      layoutTags.put("layout/checkout_view_0", Integer.valueOf(R.layout.checkout_view));
      layoutTags.put("layout/sl_free_delivery_0", Integer.valueOf(R.layout.sl_free_delivery));
      layoutTags.put("layout/social_view_container_0", Integer.valueOf(R.layout.social_view_container));
      layoutTags.put("layout/sort_single_type_layout_0", Integer.valueOf(R.layout.sort_single_type_layout));
      layoutTags.put("layout/this_week_offer_0", Integer.valueOf(R.layout.this_week_offer));
      layoutTags.put("layout/this_week_offer_item_product_0", Integer.valueOf(R.layout.this_week_offer_item_product));
      layoutTags.put("layout/this_week_offer_item_product_loading_0", Integer.valueOf(R.layout.this_week_offer_item_product_loading));
      layoutTags.put("layout/toolbar_explore_products_0", Integer.valueOf(R.layout.toolbar_explore_products));
      layoutTags.put("layout/toolbar_home_0", Integer.valueOf(R.layout.toolbar_home));
      layoutTags.put("layout/toolbar_wishlist_0", Integer.valueOf(R.layout.toolbar_wishlist));
      layoutTags.put("layout/ugc_component_view_0", Integer.valueOf(R.layout.ugc_component_view));
      layoutTags.put("layout/user_address_appbar_0", Integer.valueOf(R.layout.user_address_appbar));
      layoutTags.put("layout/view_discontinued_product_0", Integer.valueOf(R.layout.view_discontinued_product));
      layoutTags.put("layout/view_no_result_found_0", Integer.valueOf(R.layout.view_no_result_found));
      layoutTags.put("layout/wl_item_collected_0", Integer.valueOf(R.layout.wl_item_collected));
      layoutTags.put("layout/wl_select_option_0", Integer.valueOf(R.layout.wl_select_option));
      // Last key added: visual_catalog, which has index 241 in layoutIndexes. The HashMap
      // constructor argument is only an initial capacity, so the map resizes once the entries pass
      // its load-factor threshold.
      layoutTags.put("layout/visual_catalog_0", Integer.valueOf(R.layout.visual_catalog));
    }
  }
  
  /**
   * Holder for the id-to-name table behind convertBrIdToString. Like LayoutTagMap, it is
   * initialized on first access, here the first convertBrIdToString call. Ids run from 0 to 197
   * with no gaps, which matches the 198 capacity passed to the constructor.
   */
  private static class BindingIdNames {
    /**
     * SparseArray keeps its keys in a sorted array and finds them by binary search, so a lookup
     * among these 198 entries takes about eight comparisons.
     */
    static final SparseArray<String> bindingIdNames = new SparseArray<String>(198);
    
    static {
      // Ids 1 to 6 carry capitalized names and are put before id 0. SparseArray keeps its keys
      // sorted on insert, so this order has no effect on lookups.
      bindingIdNames.put(1, "HomeComponent");
      bindingIdNames.put(2, "HomeViewModel");
      bindingIdNames.put(3, "ImgLoader");
      bindingIdNames.put(4, "NewCompaignViewModel");
      bindingIdNames.put(5, "RetailDataModel");
      bindingIdNames.put(6, "UiUtils");
      // Id 0 is "_all", the name data binding uses when every property of a bound object is
      // reported as changed at once.
      bindingIdNames.put(0, "_all");
      bindingIdNames.put(7, "aboutAppClickListener");
      bindingIdNames.put(8, "activity");
      bindingIdNames.put(9, "adapter");
      bindingIdNames.put(10, "addToBagCallback");
      bindingIdNames.put(11, "allFilterList");
      bindingIdNames.put(12, "assemblyVM");
      bindingIdNames.put(13, "backClickToolListener");
      bindingIdNames.put(14, "bagDetail");
      bindingIdNames.put(15, "baseModel");
      bindingIdNames.put(16, "baseVM");
      // "baseVM" (16), "baseViewModel" (17) and "baseVm" (18) are three separate ids; lookup goes
      // by number, so each keeps its own spelling.
      bindingIdNames.put(17, "baseViewModel");
      bindingIdNames.put(18, "baseVm");
      bindingIdNames.put(19, "bindingCallback");
      bindingIdNames.put(20, "calledFrom");
      bindingIdNames.put(21, "card");
      bindingIdNames.put(22, "catalogElement");
      bindingIdNames.put(23, "catalogElementClickListener");
      bindingIdNames.put(24, "catalogElementListBackClickListener");
      bindingIdNames.put(25, "categoryItemClickListener");
      bindingIdNames.put(26, "checkoutActivity");
      bindingIdNames.put(27, "checkoutVM");
      bindingIdNames.put(28, "childComponent");
      bindingIdNames.put(29, "city");
      bindingIdNames.put(30, "cityArea");
      bindingIdNames.put(31, "clearHistoryListener");
      bindingIdNames.put(32, "clickListener");
      // "clickListener" (32), "clickListenerHome" (33), "clickListner" (34) and "clicklistener"
      // (35) are distinct ids whose names differ by letters or case.
      bindingIdNames.put(33, "clickListenerHome");
      bindingIdNames.put(34, "clickListner");
      bindingIdNames.put(35, "clicklistener");
      bindingIdNames.put(36, "code");
      bindingIdNames.put(37, "collectionPoint");
      bindingIdNames.put(38, "combinationItemClickListener");
      bindingIdNames.put(39, "combinationProduct");
      bindingIdNames.put(40, "compaignClickListener");
      bindingIdNames.put(41, "completionStatus");
      bindingIdNames.put(42, "containerClickListener");
      bindingIdNames.put(43, "content");
      bindingIdNames.put(44, "custInfo");
      bindingIdNames.put(45, "deliveryStockManager");
      bindingIdNames.put(46, "discontinued");
      bindingIdNames.put(47, "displayName");
      bindingIdNames.put(48, "district");
      bindingIdNames.put(49, "emailid");
      bindingIdNames.put(50, "errorModel");
      bindingIdNames.put(51, "exploreProductsClickListener");
      bindingIdNames.put(52, "feedbackClickListener");
      bindingIdNames.put(53, "filterChip");
      bindingIdNames.put(54, "filterChipClickListener");
      bindingIdNames.put(55, "filterClickListener");
      bindingIdNames.put(56, "filterItemClickListener");
      bindingIdNames.put(57, "firstName");
      bindingIdNames.put(58, "fragmentTransitionListener");
      bindingIdNames.put(59, "fragmentType");
      bindingIdNames.put(60, "genericVM");
      bindingIdNames.put(61, "gprCommSelectionCriteria");
      bindingIdNames.put(62, "homeComponent");
      bindingIdNames.put(63, "image");
      bindingIdNames.put(64, "imageClickListener");
      bindingIdNames.put(65, "imageUri");
      bindingIdNames.put(66, "installmentPlan");
      bindingIdNames.put(67, "isAddToCartBtnVisible");
      bindingIdNames.put(68, "isArticleNumberShown");
      bindingIdNames.put(69, "isCurrentlyTextVisible");
      bindingIdNames.put(70, "isFromProfile");
      bindingIdNames.put(71, "isItemInBag");
      bindingIdNames.put(72, "isLoginSheetOpen");
      bindingIdNames.put(73, "isPlaying");
      bindingIdNames.put(74, "isReqForUGCItem");
      bindingIdNames.put(75, "isSeeMoreVisible");
      bindingIdNames.put(76, "isServiceFeesEnabled");
      bindingIdNames.put(77, "isShowTimeFrame");
      bindingIdNames.put(78, "isShowView");
      bindingIdNames.put(79, "isStoreSelected");
      bindingIdNames.put(80, "isVisible");
      bindingIdNames.put(81, "isWishlistBtnVisible");
      bindingIdNames.put(82, "item");
      bindingIdNames.put(83, "itemClickListener");
      bindingIdNames.put(84, "itemCount");
      bindingIdNames.put(85, "itemInstantSearchClickListner");
      bindingIdNames.put(86, "itemPosition");
      bindingIdNames.put(87, "itemRef");
      bindingIdNames.put(88, "itemTopSearchClickListner");
      bindingIdNames.put(89, "language");
      bindingIdNames.put(90, "languageItemClickListener");
      bindingIdNames.put(91, "lastName");
      bindingIdNames.put(92, "list");
      bindingIdNames.put(93, "listener");
      bindingIdNames.put(94, "localCombinationButtonClick");
      bindingIdNames.put(95, "localCombinationsClickListener");
      bindingIdNames.put(96, "localCombinationsToolbarClickListener");
      bindingIdNames.put(97, "localizedName");
      bindingIdNames.put(98, "location");
      bindingIdNames.put(99, "loginActivityClickListener");
      bindingIdNames.put(100, "mListener");
      bindingIdNames.put(101, "media");
      bindingIdNames.put(102, "menu");
      bindingIdNames.put(103, "menuItem");
      bindingIdNames.put(104, "menuItemClickListener");
      bindingIdNames.put(105, "message");
      bindingIdNames.put(106, "minimumAssemblyCharges");
      bindingIdNames.put(107, "mobileNumber");
      bindingIdNames.put(108, "model");
      bindingIdNames.put(109, "moreInfoView");
      bindingIdNames.put(110, "name");
      bindingIdNames.put(111, "navlink");
      bindingIdNames.put(112, "negativeButtonText");
      bindingIdNames.put(113, "nestedScrollView");
      bindingIdNames.put(114, "noOfItems");
      bindingIdNames.put(115, "notifyListener");
      bindingIdNames.put(116, "number");
      bindingIdNames.put(117, "offerBannerClickListener");
      bindingIdNames.put(118, "offerContainerClickListener");
      bindingIdNames.put(119, "onBoardingScreenClickListener");
      bindingIdNames.put(120, "optionsCheckListener");
      bindingIdNames.put(121, "optionsModel");
      bindingIdNames.put(122, "order");
      bindingIdNames.put(123, "orderDetail");
      bindingIdNames.put(124, "orderDetailClickListener");
      bindingIdNames.put(125, "orderListClickListener");
      bindingIdNames.put(126, "orderType");
      bindingIdNames.put(127, "password");
      bindingIdNames.put(128, "pos");
      bindingIdNames.put(129, "position");
      bindingIdNames.put(130, "positiveButtonText");
      bindingIdNames.put(131, "preferredStoreListener");
      bindingIdNames.put(132, "product");
      bindingIdNames.put(133, "productItem");
      bindingIdNames.put(134, "productListPageTitle");
      bindingIdNames.put(135, "productModel");
      bindingIdNames.put(136, "productsCatalogBannerClickListener");
      bindingIdNames.put(137, "reactionClickListener");
      bindingIdNames.put(138, "reactionModel");
      bindingIdNames.put(139, "recentlyViewListener");
      bindingIdNames.put(140, "recommendationClickListener");
      bindingIdNames.put(141, "recommendationResponse");
      // "retailItemCom" (142), "retailItemComm" (143) and "retailItemCommunication" (144) are
      // three ids, and each returns its own exact string.
      bindingIdNames.put(142, "retailItemCom");
      bindingIdNames.put(143, "retailItemComm");
      bindingIdNames.put(144, "retailItemCommunication");
      bindingIdNames.put(145, "reviewData");
      bindingIdNames.put(146, "roomsCatalogBannerClickListener");
      bindingIdNames.put(147, "searClickListner");
      bindingIdNames.put(148, "searchString");
      bindingIdNames.put(149, "searchText");
      bindingIdNames.put(150, "secondaryRatingData");
      bindingIdNames.put(151, "seeMoreClickListener");
      bindingIdNames.put(152, "seeMoreListener");
      bindingIdNames.put(153, "seeMoreListenerComponentTitle");
      bindingIdNames.put(154, "seeMoreListenerRecentlyViewed");
      bindingIdNames.put(155, "selAssemblyTotalPrice");
      bindingIdNames.put(156, "selectedAssemblyCount");
      bindingIdNames.put(157, "selectedAssemblyDataModel");
      bindingIdNames.put(158, "selectedItemNumber");
      bindingIdNames.put(159, "showAddToCart");
      bindingIdNames.put(160, "showInstallmentView");
      bindingIdNames.put(161, "showOnlyImage");
      bindingIdNames.put(162, "showOutgoingAnimation");
      bindingIdNames.put(163, "showSearchHistory");
      bindingIdNames.put(164, "signUpClickListener");
      bindingIdNames.put(165, "socialIconClickListener");
      bindingIdNames.put(166, "status");
      bindingIdNames.put(167, "statusHistory");
      bindingIdNames.put(168, "stockAvaliableResponse");
      bindingIdNames.put(169, "timeSlot");
      bindingIdNames.put(170, "timeSlotinfo");
      bindingIdNames.put(171, "title");
      bindingIdNames.put(172, "toolbarIconsVisibilityListener");
      bindingIdNames.put(173, "topSearchItem");
      bindingIdNames.put(174, "totalNoOfItems");
      bindingIdNames.put(175, "totalNumberOfAssemblyProduct");
      bindingIdNames.put(176, "totalStatus");
      bindingIdNames.put(177, "type");
      bindingIdNames.put(178, "ugcClickListener");
      bindingIdNames.put(179, "ugcComponentImageClickListener");
      bindingIdNames.put(180, "userAddress");
      bindingIdNames.put(181, "utils");
      bindingIdNames.put(182, "value");
      bindingIdNames.put(183, "view");
      bindingIdNames.put(184, "viewModel");
      bindingIdNames.put(185, "viewPosition");
      bindingIdNames.put(186, "viewType");
      // "viewmodel" at 187 differs from "viewModel" at 184 only by case; both are stored, and each
      // id returns its own name.
      bindingIdNames.put(187, "viewmodel");
      bindingIdNames.put(188, "viewplpModel");
      bindingIdNames.put(189, "visualCatalogBannerClickListener");
      bindingIdNames.put(190, "visualCatalogBannerVisibilityListener");
      bindingIdNames.put(191, "vm");
      bindingIdNames.put(192, "wishList");
      bindingIdNames.put(193, "wishlistCallback");
      bindingIdNames.put(194, "wishlistClickListener");
      bindingIdNames.put(195, "wishlistDetailClickListener");
      bindingIdNames.put(196, "wishlistItemClickListener");
      // 197 is the highest id. convertBrIdToString returns null for 198 and above, since no entry
      // exists for them.
      bindingIdNames.put(197, "wishlistToolbarClickListener");
    }
  }
}
