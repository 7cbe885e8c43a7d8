/*
 * Turns the cart and shopping-list contents into the rows of an expandable list: buildItemList
 * asks ShoppingCartManager for the rows and appends slider and catalog-chip rows, getGroupType
 * maps each row's view type to an int code, and getGroupView sends each code to its own view
 * builder. Clearing the list or collected items goes through a confirmation dialog, and the
 * pending action is held in clearEvent until the dialog answers. Per-item state lives in
 * slItemsStateList, a map the owner supplies and updateItemState edits. Each notifyDataSetChanged
 * call recomputes the receipt before it rebuilds the rows, so totals and rows stay in step. Most
 * actions reach the rest of the app through BusHelper events or the owning ShoppingListFragment.
 */
package com.selravik.tortalio.shopping;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garvatro.ui.fragments.payment.WebViewDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selravik.base.AppConfigManager;
import com.selravik.base.browse.model.CatalogElementList;
import com.selravik.base.browse.model.CatalogElementTree;
import com.selravik.base.products.model.RetailItemCommChild;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.products.model.reviewRating.ReviewRatingResponse;
import com.selravik.checkout.PaymentOption;
import com.selravik.homescreen.HomeScreenComponent;
import com.selravik.tortalio.BaseActivity;
import com.selravik.tortalio.WelcomeActivity;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.pip.ProductDetailsFragment;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.view.WishShopListItemLayout;
import com.selravik.tortalio.ksa.view.menu.MenuBottomSheetDialog;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;
import com.selravik.tortalio.ksa.view.recommendation.RecommendationFragment;
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView;
import com.selravik.tortalio.ksa.view.skapa.ComponentsKt;
import com.selravik.tortalio.ksa.view.wishlist.view.MultiWishListBottomSheetFragment;
import com.selravik.tortalio.util.ItemUtilKt;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.util.GuidelineView;
import com.selravik.tortalio.util.StockTypeCache;
import com.selravik.tortalio.util.FilterCache;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.view.SLAlertLayout;
import com.selravik.tortalio.view.SLReceiptLayout;
import com.selravik.tortalio.view.SLSPRLayout;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.AppCacheManager;
import com.selravik.shared.SharedFlags;
import com.selravik.shared.cart.DeliveryChargeInfoManager;
import com.selravik.shared.cart.OrderTypeDataManager;
import com.selravik.shared.cart.ProductAvailabilityManager;
import com.selravik.shared.cart.SelectedType;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.cart.model.ShoppingBagItem;
import com.selravik.shared.user.service.UserService;

import app.analytics.AnalyticsHelper;
import app.binding.errors.MiscUtils;
import app.browse.model.CatalogTreeHolder;
import app.browse.model.FlagHolder;
import app.cart2.ProductUtils;
import app.click.RecommendationListener;
import app.databinding.SubCatalogBinding;
import app.menu.MenuItemClickListener;
import catalog.callbacks.HomeScreenListener;
import receipt.model.Receipt;
import receipt.model.ReceiptDetails;
import store.payloads.ShoppingListRefreshEvent;
import wishlist.WishListManager;
import cart.CartUpdatedEvent;
import shoppinglist.ItemStateUpdate;
import shoppinglist.ShoppingListStateEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import emptyview.EmptyLayoutFactory;
import emptyview.EmptyViewListener;

import logging.Logger;
import app.click.RecommendationListener.WishlistCallback;

/**
 * Every group reports zero children, so each row is a group view chosen by type code, and
 * expansion only matters for item rows that carry a child list.
 */
public class ShoppingListAdapter extends BaseExpandableListAdapter {


    /**
     * Lock taken only in getGroupType around its read of items; no other method synchronizes on
     * it.
     */
    private final Object mSyncLock = new Object();
    /**
     * Callbacks of the clear-confirmation dialog. The primary button carries out whichever action
     * clearEvent records, while back, cancel and the secondary button all reset clearEvent to NONE
     * without touching the cart.
     */
    private final CustomDialogFragment.ButtonListener dialogListener = new CustomDialogFragment.ButtonListener() {
        @Override
        public void onPrimaryBtnClick(Activity activity) {
            if (clearEvent == CLEAR_EVENT.CLEAR_SL) {
                // Clearing the whole list also empties the per-item state map, so states keyed by
                // the removed item numbers are not applied to rows added later.
                ShoppingCartManager.getInstance().resetCartAndSync();
                if (slItemsStateList != null)
                    slItemsStateList.clear();

            } else if (clearEvent == CLEAR_EVENT.CLEAR_COLLECTED_ITEMS) {
                ShoppingCartManager.getInstance().removeCollectedItems();
            }
        }

        @Override
        public boolean onBackKeyPressed() {
            clearEvent = CLEAR_EVENT.NONE;
            return false;
        }

        @Override
        public void onCancel() {
            clearEvent = CLEAR_EVENT.NONE;
        }

        @Override
        public void onSecondaryBtnClick(Activity activity) {
            clearEvent = CLEAR_EVENT.NONE;
        }
    };
    /**
     * Stock view mode passed to getProductListWithSelfServeSPRAndStockDetail on every rebuild; it
     * is changed by updateStockStatus, by the clear-stock menu action and as a side effect of
     * getGroupType.
     */
    private RetailItemCommunication.SL_ITEM_TYPE itemType;
    private final Context context;
    private final Handler handler;
    private final LayoutInflater inflater;
    /**
     * Empty-layout browse button; it posts the same FlagHolder(true) event as onBrowseProductClick
     * but leaves the item and filter caches untouched.
     */
    private final EmptyViewListener emptyViewListener = new EmptyViewListener() {
        @Override
        public void onBrowseProductButtonClick() {
            BusHelper.post(new FlagHolder(true));
        }
    };
    private final View.OnClickListener browseProductClickListener = view -> onBrowseProductClick(view);

    /**
     * Only opens the confirmation when list sync is working; clearEvent must be set before
     * showClearDialog because the dialog title is chosen from it.
     */
    private final View.OnClickListener removeCollectedClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (UiUtil.isSyncSLWorking()) {
                clearEvent = CLEAR_EVENT.CLEAR_COLLECTED_ITEMS;
                showClearDialog();
            } else
                UiUtil.showCustomToast(context.getString(R.string.synchronize_disable_message), context);
        }
    };
    /**
     * Same guard as the remove-collected listener, but it records CLEAR_SL so a confirmed dialog
     * resets the whole cart.
     */
    private final View.OnClickListener clearShoppingListClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (UiUtil.isSyncSLWorking()) {
                clearEvent = CLEAR_EVENT.CLEAR_SL;
                showClearDialog();
            } else
                UiUtil.showCustomToast(context.getString(R.string.synchronize_disable_message), context);
        }
    };
    private final View.OnClickListener headerClickListener = view -> onHeaderClick(view);
    /**
     * Keeps a single selected top-level chip and opens a two-row horizontal grid of its
     * sub-catalogs. Only the first selected chip found is cleared; for example, with chip 2
     * selected and chip 5 tapped, item 2 is unselected and notified, then item 5 is selected and
     * notified, so only those two cells are rebound.
     */
    private final HomeScreenListener.CatalogItemClickListener catalogChipListener = new HomeScreenListener.CatalogItemClickListener() {
        @Override
        public void onCatalogItemClick(View view, int position, final List<? extends CatalogElementList> catalogElementLists) {

            RecyclerView rvCatelogChips = view.findViewById(R.id.rv_chips);
            for (int i = 0; i < catalogElementLists.size(); i++) {
                if (catalogElementLists.get(i).isSelected()) {
                    catalogElementLists.get(i).setSelectedCate(false);
                    rvCatelogChips.getAdapter().notifyItemChanged(i);
                    break;
                }
            }
            catalogElementLists.get(position).setSelectedCate(true);
            rvCatelogChips.getAdapter().notifyItemChanged(position);


            RecyclerView rvCatelogSubChips = view.findViewById(R.id.rv_chips_sub);
            TextView tvChipsSubTitle = view.findViewById(R.id.tv_sub_catalog_title);

            // The sub-chip title and grid start hidden in the layout and are revealed on the first
            // tap; getCatalogChipsView treats a gone title as "no chip chosen".
            tvChipsSubTitle.setVisibility(View.VISIBLE);
            rvCatelogSubChips.setVisibility(View.VISIBLE);
            rvCatelogSubChips.setItemAnimator(null);
            rvCatelogSubChips.setHasFixedSize(true);
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
            rvCatelogSubChips.setLayoutManager(staggeredGridLayoutManager);
            // A fresh adapter is built on every tap from the tapped chip's catalog tree, so the
            // sub grid always shows the children of the chip just selected.
            SubCatalogChipAdapter subCatalogChipAdapter = new SubCatalogChipAdapter(view, subCatalogListener, view.getContext(), catalogElementLists.get(position).getCatalogElementTree());
            rvCatelogSubChips.setAdapter(subCatalogChipAdapter);


            // While the chip grid is scrolling, the fragment's swipe refresh is stopped and
            // disabled, so the drag cannot start a pull-to-refresh; it is enabled again once the
            // grid is idle.
            rvCatelogSubChips.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        ((ShoppingListFragment) shoppingListFragment).getSwipeRefresh().setEnabled(true);
                    } else {
                        ((ShoppingListFragment) shoppingListFragment).getSwipeRefresh().setRefreshing(false);
                        ((ShoppingListFragment) shoppingListFragment).getSwipeRefresh().setEnabled(false);
                    }
                }
            });


        }
    };
    /**
     * Posts the chosen sub-catalog on the bus as a CatalogTreeHolder; navigation is left to
     * whatever subscribes to that event.
     */
    private final HomeScreenListener.SubCatalogElementClickListener subCatalogListener = new HomeScreenListener.SubCatalogElementClickListener() {
        @Override
        public void onSubCatalogElementClick(View view, int position, CatalogElementTree subCatalog) {
            BusHelper.post(new CatalogTreeHolder(subCatalog));

        }
    };


    /**
     * Callbacks handed to RecommendationFragment by the easy-pick and wishlist slider rows; they
     * add products to the bag, open reviews, open product details or open the wishlist picker
     * sheet.
     */
    RecommendationListener recommendationListener = new RecommendationListener() {
        @Override
        public void onWishlistClick(int position, RetailItemCommunication component, WishlistCallback wishlistCallback) {

        }

        @Override
        public void onClickAddToBag(int position, RetailItemCommunication retailItemCommunication) {

            // The literal 555 is the same value the receipt and item-list calls in this class pass
            // to ShoppingCartManager.
            ProductUtils.addProductToCartOrWishlist(context, 555, retailItemCommunication, false, false, true, false);

        }

        @Override
        public void onProductReviewClick(String itemNo, ReviewRatingResponse ratings) {
            KSAUtils.productReviewClick(itemNo, ratings, activity);
        }

        // Opens product details for the tapped item; this cast requires the fragment's host
        // activity to be a WelcomeActivity.
        @Override
        public void onItemClick(RecommendationComponentView.ViewType viewType, int position, RetailItemCommunication component, HomeScreenComponent homeScreenComponent, int listingStyle) {
            ((WelcomeActivity) shoppingListFragment.getActivity()).updateContentFragment(ProductDetailsFragment.newInstance(component.getItemNo(), component.getItemType(), false, null, null, null), true);
        }

        // Builds a one-unit bag item from the recommendation, with the price turned into a string,
        // and stores the callback on the fragment so the wishlist result can be reported back to
        // the tapped card.
        @Override
        public void onWishlistClick(RecommendationComponentView.ViewType viewType, int position, RetailItemCommunication component, WishlistCallback wishlistCallback) {
            ((ShoppingListFragment) shoppingListFragment).wishListListener = wishlistCallback;
            ShoppingBagItem shoppingBagItem = new ShoppingBagItem(component.getItemNo(), "1", component.getItemType(), component.getItemUnitCode(), component.getPrice() + "", component.getStoreNo());
            shoppingBagItem.setRetailItemCommunications(component);
            // If a sheet tagged MULTIWISHLIST already exists and its dialog is missing or showing,
            // the tap is ignored, so repeated taps do not stack sheets.
            Fragment multiWishListBottomSheetDialog = ((ShoppingListFragment) shoppingListFragment).getChildFragmentManager().findFragmentByTag("MULTIWISHLIST");
            if (multiWishListBottomSheetDialog != null) {
                BottomSheetDialogFragment bottomSheetDialogFragment = (BottomSheetDialogFragment) multiWishListBottomSheetDialog;
                if (null == bottomSheetDialogFragment.getDialog() || bottomSheetDialogFragment.getDialog().isShowing())
                    return;
            }
            // The sheet is made non-cancelable and shown under the same tag that the check above
            // looks up.
            MultiWishListBottomSheetFragment multiWishListBottomSheetFragment = MultiWishListBottomSheetFragment.newInstance(shoppingBagItem, "", 103, null, null, null, true);
            multiWishListBottomSheetFragment.setCancelable(false);
            multiWishListBottomSheetFragment.show(((ShoppingListFragment) shoppingListFragment).getChildFragmentManager(), "MULTIWISHLIST");
        }
    };
    /**
     * Every use casts this to ShoppingListFragment, so the adapter must be built with that
     * fragment type or those calls throw ClassCastException.
     */
    private final Fragment shoppingListFragment;
    private List<RetailItemCommunication> items;
    private FragmentManager fragmentManager;
    private boolean callTealiumEvent = false;
    private Button browseProductButton;
    private Activity activity;
    private Button removeCollectedButton;
    /**
     * Maps an item number to a row state integer. It stays null until setSLItemsStateList is
     * called, and every reader checks for null first; a missing key reads as state 0.
     */
    private HashMap<String, Integer> slItemsStateList;
    /**
     * Read by getRefreshStockView to show the stock-check error and report the analytics event;
     * set only through updateStockCheckFailed.
     */
    private Boolean stockCheckFailed = false;
    /**
     * Passed to every item row's updateSLItemView; set only through updateStockCheckExpired.
     */
    private Boolean stockCheckExpired = false;
    private Button signInButton;
    private TextView emptyBagSubTitle;
    /**
     * Pending clear action between showClearDialog and the dialog's answer, or restored from a
     * surviving dialog in the constructor.
     */
    private CLEAR_EVENT clearEvent = CLEAR_EVENT.NONE;
    private Fragment dialogFragment;
    private boolean showStoreInfo;

    /**
     * Order matters here: the analytics flag is raised before buildItemList so the first build
     * sends the view-cart event once, and resetLocalList runs before the build.
     * shoppingListFragment is still null at that point, so buildItemList's null checks skip
     * setRefreshPage during construction.
     */
    public ShoppingListAdapter(Context context, Fragment fragment, Handler handler, RetailItemCommunication.SL_ITEM_TYPE type, Activity activity) {
        fragmentManager = fragment.getActivity().getSupportFragmentManager();
        this.handler = handler;
        this.context = context;
        setCallTealiumEvent(true);
        inflater = LayoutInflater.from(context);
        itemType = type;
        this.activity = activity;
        ShoppingCartManager.getInstance().resetLocalList();
        items = buildItemList();
        shoppingListFragment = fragment;

        // A dialog that outlived the previous adapter is found by its tag and given this adapter's
        // listener. clearEvent is then restored by matching the dialog's title against the two
        // confirmation strings, because the dialog itself keeps no action code.
        dialogFragment = fragment.getChildFragmentManager().findFragmentByTag("DIALOG_FRAG_TAG");
        showStoreInfo = AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo();
        if (dialogFragment != null) {
            ((CustomDialogFragment) dialogFragment).setListener(dialogListener);
            final String title = ((CustomDialogFragment) dialogFragment).getTitle();
            if (title.equalsIgnoreCase(context.getString(R.string.do_you_want_to_clear_shopping_list))) {
                clearEvent = CLEAR_EVENT.CLEAR_SL;
            } else if (title.equalsIgnoreCase(context.getString(R.string.do_you_want_to_remove_collected_items_from_shopping_list))) {
                clearEvent = CLEAR_EVENT.CLEAR_COLLECTED_ITEMS;
            }
        }

    }

    /**
     * A recycled view is reused only if it is already an SLAlertLayout; any other view is
     * replaced, so the cast below is always valid.
     */
    private View getAlertView(int groupPosition, View view, ViewGroup parent) {
        if (!(view instanceof SLAlertLayout)) {
            view = inflater.inflate(R.layout.shopping_alert_item, parent, false);
        }
        RetailItemCommunication groupItem = (RetailItemCommunication) getGroup(groupPosition);
        SLAlertLayout slaLayout = (SLAlertLayout) view;
        slaLayout.updateSLAlertView(context, groupItem);
        return view;
    }

    /**
     * Always builds a new empty layout and ignores any recycled view; the first factory flag
     * follows the login state. It also stores the sign-in button, subtitle and browse button so
     * applyEmptyBagState can restyle them later.
     */
    private View getEmptyBagView() {
        View emptyBagLayout = null;
        boolean isLogin = UserService.getInstance().getUser().isLoggedIn();
        EmptyLayoutFactory emptyLayoutFactory = new EmptyLayoutFactory();
        emptyLayoutFactory.setSlEmptyLayoutListener(emptyViewListener);
        if (isLogin) {
            emptyBagLayout = emptyLayoutFactory.getEmptyView(context, true, true, false);
        } else {
            emptyBagLayout = emptyLayoutFactory.getEmptyView(context, false, true, false);
        }
        signInButton = emptyBagLayout.findViewById(R.id.email_sign_in_button);
        emptyBagSubTitle = emptyBagLayout.findViewById(R.id.emptybag_sub_title);
        browseProductButton = emptyBagLayout.findViewById(R.id.browse_product_button);
        return emptyBagLayout;
    }

    /**
     * Binds a product row through WishShopListItemLayout, reading the item's saved state from
     * slItemsStateList when present and passing the row's own type code on to the layout.
     */
    private View getWishShopListItemView(int groupPosition, View view, ViewGroup parent) {
        int currentItemState = 0;
        if (!(view instanceof WishShopListItemLayout)) {
            view = inflater.inflate(R.layout.wish_shop_list_item, parent, false);
        }
        RetailItemCommunication groupItem = (RetailItemCommunication) getGroup(groupPosition);
        WishShopListItemLayout wishShopListItemLayout = (WishShopListItemLayout) view;
        RetailItemCommunication currentItem = wishShopListItemLayout.getItem();

        if (currentItem == null || !currentItem.getItemNo().equalsIgnoreCase(groupItem.getItemNo()) || (currentItem.getItemNo().equalsIgnoreCase(groupItem.getItemNo()))) {
            if (null != slItemsStateList && slItemsStateList.containsKey(groupItem.getItemNo())) {
                currentItemState = slItemsStateList.get(groupItem.getItemNo());

            }
            // A stored state of 2 is kept only while in-store mode is on; otherwise the map entry
            // is rewritten to 0 before the row is bound.
            if (!SharedFlags.isSlInStoreMode() && currentItemState == 2) {
                slItemsStateList.put(groupItem.getItemNo(), 0);
            }
            wishShopListItemLayout.updateSLItemView(context, groupItem, groupPosition, stockCheckExpired, getGroupType(groupPosition));
        }
        return view;
    }

    /**
     * Inflates only when no view is given and fills txt_quantity from the txt_items format with
     * the row's item number, or blanks it when the row has no number.
     */
    private View getSaveForLaterView(int groupPosition, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.shopping_list_saveforlater, parent, false);
        }
        RetailItemCommunication groupItem = (RetailItemCommunication) getGroup(groupPosition);
        TextView tvQuantity = view.findViewById(R.id.txt_quantity);
        if (groupItem != null && !TextUtils.isEmpty(groupItem.getItemNo()))
            tvQuantity.setText(String.format(context.getString(R.string.txt_items), groupItem.getItemNo()));
        else
            tvQuantity.setText("");
        return view;

    }

    /**
     * Always inflates a new layout; tapping the availability area asks the fragment to run its
     * product availability check.
     */
    private View getProductAvailabilityView(ViewGroup parent) {

        View productAvailabilityView = inflater.inflate(R.layout.product_availability_layout, parent, false);
        ConstraintLayout clAvailability = productAvailabilityView.findViewById(R.id.clAvailability);
        clAvailability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ShoppingListFragment) shoppingListFragment).checkProductAvailiability();
            }
        });

        return productAvailabilityView;
    }

    /**
     * Store header row. The click listener is attached only when the view is first inflated, so
     * recycled headers keep the one they already have. With no favourite store it shows the
     * select-a-store prompt.
     */
    private View getHeaderView(View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.shopping_list_header, parent, false);
            view.setOnClickListener(headerClickListener);
        }

        String selectedStoreName = AppConfigManager.getInstance().getFavStoreName();
        if (TextUtils.isEmpty(selectedStoreName)) {
            ((TextView) view.findViewById(R.id.shopping_header_value)).setText(context.getString(R.string.please_select_an_ikea_store));
        } else {

            selectedStoreName = UiUtil.getStoreNameWithIkeaAppended(context, selectedStoreName);

            String nowShoppingAt = context.getResources().getString(R.string.now_shopping_at);
            String nowShoppingAtWithStoreName = nowShoppingAt + " " + selectedStoreName;
            // The whole line is upper-cased with Locale.US, and bold starts at the prefix length.
            // For example, a 15-character prefix plus a space and the store name makes index 15
            // onward bold, which covers the space and the name.
            nowShoppingAtWithStoreName = nowShoppingAtWithStoreName.toUpperCase(Locale.US);
            SpannableString ss2 = new SpannableString(nowShoppingAtWithStoreName);
            ss2.setSpan(new StyleSpan(Typeface.BOLD), nowShoppingAt.length(), nowShoppingAtWithStoreName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) view.findViewById(R.id.shopping_header_value)).setText(ss2);

            // The stock alert appears only when at least one product is low or out of stock and
            // the cart is not empty; a count of 1 picks the singular string and any larger count
            // the plural one.
            int lowOrOutofStockCount = ShoppingCartManager.getInstance().getLowOrOutofStockProducts();
            TextView headerValueAlert = view.findViewById(R.id.shopping_header_value_alert);
            if (lowOrOutofStockCount > 0 && !ShoppingCartManager.getInstance().isEmpty()) {
                String alertStr = "";
                String lowStockString = context.getResources().getString(R.string.low_in_stock_tag);
                String outOfStockString = context.getResources().getString(R.string.out_of_stock_tag);
                // If formatting fails, alertStr stays empty, neither tag is found and the alert
                // line is shown blank.
                try {

                    if (lowOrOutofStockCount == 1) {
                        alertStr = context.getResources().getString(R.string.low_or_out_of_stock_one_item, lowOrOutofStockCount, lowStockString, outOfStockString);
                    } else {
                        alertStr = context.getResources().getString(R.string.low_or_out_of_stock, lowOrOutofStockCount, lowStockString, outOfStockString);
                    }
                } catch (Exception ex) {
                    Logger.d(ex, "error in forming alert string");
                }
                SpannableString spannableText = new SpannableString(alertStr);
                // Each tag word found in the sentence (at an index above 0) is made bold and
                // coloured, orange for low stock and red for out of stock. The span ends at the
                // tag's start plus its length.
                if (alertStr.indexOf(lowStockString) > 0) {
                    spannableText.setSpan(new StyleSpan(Typeface.BOLD),
                            alertStr.indexOf(lowStockString),
                            alertStr.indexOf(lowStockString) + lowStockString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableText.setSpan(
                            new ForegroundColorSpan(context.getResources().getColor(R.color.orange)),
                            alertStr.indexOf(lowStockString),
                            alertStr.indexOf(lowStockString) + lowStockString.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (alertStr.indexOf(outOfStockString) > 0) {
                    spannableText.setSpan(new StyleSpan(Typeface.BOLD),
                            alertStr.indexOf(outOfStockString),
                            alertStr.indexOf(outOfStockString) + outOfStockString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableText.setSpan(
                            new ForegroundColorSpan(context.getResources().getColor(R.color.red)),
                            alertStr.indexOf(outOfStockString),
                            alertStr.indexOf(outOfStockString) + outOfStockString.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
                headerValueAlert.setText(spannableText);

                headerValueAlert.setVisibility(View.VISIBLE);
            } else {
                headerValueAlert.setText("");
                headerValueAlert.setVisibility(View.GONE);

            }
        }


        return view;
    }


    /**
     * Picks the right-to-left or left-to-right logo for the installment badge and makes a tap open
     * the installment web view for the given amount.
     */
    private void bindTamaraKnowMore(AppCompatImageView amb, float amount) {

        if (MiscUtils.isLanguageRTLSupported()) {
            amb.setImageResource(R.drawable.ic_tamara_arabic);
        } else {
            amb.setImageResource(R.drawable.ic_tamara_english);
        }
        amb.setOnClickListener(view -> onTamaraClick(amount, view));
    }

    /**
     * Clears the cached item and filter state before asking, over the bus, for product browsing,
     * so browsing starts without previous filters.
     */
    private static void onBrowseProductClick(View view) {
        RetailItemCache.getInstance().resetCachedRetailItemComm();
        FilterCache.getInstance().resetFilterCache();
        BusHelper.post(new FlagHolder(true));

    }

    /**
     * Does nothing until getReceiptView has stored the button; after that the button is enabled
     * only while the cart holds a collected item.
     */
    private void updateRemoveCollectedButton() {
        if (null == removeCollectedButton)
            return;
        if (ShoppingCartManager.getInstance().hasCollectedItem())
            removeCollectedButton.setEnabled(true);
        else
            removeCollectedButton.setEnabled(false);
    }

    /**
     * Which clear action the confirmation dialog will carry out; NONE means no action is pending.
     */
    private enum CLEAR_EVENT {NONE, CLEAR_SL, CLEAR_COLLECTED_ITEMS}

    /**
     * The title doubles as the action marker: the constructor reads it back to restore clearEvent,
     * and the DIALOG_FRAG_TAG tag here is the one the constructor looks up.
     */
    private void showClearDialog() {
        String title = clearEvent == CLEAR_EVENT.CLEAR_SL ? context.getString(R.string.do_you_want_to_clear_shopping_list) : context.getString(R.string.do_you_want_to_remove_collected_items_from_shopping_list);
        dialogFragment = CustomDialogFragment.newInstance(context.getString(R.string.yes), context.getString(R.string.no), title, "");
        ((CustomDialogFragment) dialogFragment).setListener(dialogListener);
        ((CustomDialogFragment) dialogFragment).showAlert(shoppingListFragment.getChildFragmentManager(), "DIALOG_FRAG_TAG");
    }

    /**
     * Adapter for the Kotlin lambda that setTamaraText expects, so the text link opens the same
     * web view as the badge images.
     */
    private Unit openTamaraInfo(float amount) {
        openTamaraWebView(amount);
        return null;
    }

    /**
     * Looks up the preferred installment option for the amount and opens the web dialog only when
     * the option has a non-empty URL. The cast requires the adapter's context to be a
     * KSAWelcomeActivity.
     */
    private void openTamaraWebView(float amount) {
        PaymentOption paymentOption = ProductDetailBindingAdapterKt.getTamaraPreferredInstallment(amount);
        if (null != paymentOption && null != paymentOption.getFinalTamaraPaymentWebUrl() && !TextUtils.isEmpty(paymentOption.getFinalTamaraPaymentWebUrl())) {
            new WebViewDialogFragment.WebViewDialogFragmentBuilder((KSAWelcomeActivity) context, paymentOption.getFinalTamaraPaymentWebUrl(), true, false, false, "defaultDialog").build().show();
        }

    }

    private void onTamaraClick(float amount, View view) {
        openTamaraWebView(amount);
    }

    /**
     * Does nothing until getEmptyBagView has stored all three views. Logged-in users get the
     * logged-in subtitle, a hidden sign-in button and primary styling on browse; guests get the
     * sign-in button and secondary styling.
     */
    private void applyEmptyBagState() {
        boolean isLogin = UserService.getInstance().getUser().isLoggedIn();
        if (emptyBagSubTitle == null || signInButton == null || browseProductButton == null) {
            return;
        }
        if (isLogin) {
            emptyBagSubTitle.setText(R.string.ksa_emptycart_logged_in_subtopic);
            signInButton.setVisibility(View.GONE);
            browseProductButton.setTextColor(context.getResources().getColor(R.color.log_in_color));
            browseProductButton.setBackground(context.getResources().getDrawable(R.drawable.canvas_primary_button_bg));
        } else {
            emptyBagSubTitle.setText(R.string.ksa_all_empty_shopping_cart_desc);
            signInButton.setVisibility(View.VISIBLE);
            browseProductButton.setTextColor(context.getResources().getColor(R.color.gray_button_font_color_selector));
            browseProductButton.setBackground(context.getResources().getDrawable(R.drawable.canvas_secondary_button_bg));
        }
    }

    /**
     * Tapping the store header posts a refresh event on the bus and leaves the handling to its
     * subscriber.
     */
    private static void onHeaderClick(View view) {
        BusHelper.post(new ShoppingListRefreshEvent(false, false, true));
    }

    /**
     * Catalog chip strip shown under the empty bag. The data-bound layout is inflated only when no
     * view is given, and the chip adapter is set only then, so a recycled view keeps its adapter.
     * The chips come from the cached products catalog, or an empty list when none is cached.
     */
    private View getCatalogChipsView(View view, ViewGroup parent) {
        SubCatalogBinding emptyBagLayout = null;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            emptyBagLayout = DataBindingUtil.inflate(inflater, R.layout.shopping_empty_bag, parent, false);
            view = emptyBagLayout.getRoot();
        }
        List<CatalogElementList> list = new ArrayList<>();
        if (AppCacheManager.getInstance().getProductsCatalogCachedResponse() != null && AppCacheManager.getInstance().getProductsCatalogCachedResponse().getCatalogElementList() != null) {
            list = AppCacheManager.getInstance().getProductsCatalogCachedResponse().getCatalogElementList();
        }

        RecyclerView rvCatelogChips = view.findViewById(R.id.rv_chips);
        TextView tvChipsTitle = view.findViewById(R.id.tv_sub_catalog_title);
        rvCatelogChips.setItemAnimator(null);
        rvCatelogChips.setHasFixedSize(true);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        rvCatelogChips.setLayoutManager(staggeredGridLayoutManager);
        // While the sub-catalog title is gone, no chip has been tapped in this view, so every
        // cached chip is unselected and a selection left over in the shared cached list is not
        // drawn.
        for (int i = 0; i < list.size(); i++) {
            if (tvChipsTitle.getVisibility() == View.GONE) {
                list.get(i).setSelectedCate(false);
            }
        }
        if (emptyBagLayout != null) {
            CatalogChipAdapter catalogChipAdapter = new CatalogChipAdapter(view, catalogChipListener, view.getContext(), list);
            rvCatelogChips.setAdapter(catalogChipAdapter);
        }

        // Same swipe-refresh handling as the sub-chip grid: scrolling the chip strip stops and
        // disables pull-to-refresh until the strip is idle again.
        rvCatelogChips.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ((ShoppingListFragment) shoppingListFragment).getSwipeRefresh().setEnabled(true);
                } else {
                    ((ShoppingListFragment) shoppingListFragment).getSwipeRefresh().setRefreshing(false);
                    ((ShoppingListFragment) shoppingListFragment).getSwipeRefresh().setEnabled(false);
                }
            }
        });
        return view;
    }

    /**
     * Easy-pick slider row. A RecommendationFragment is added only when the fragment's refresh
     * flag is set, and the flag is cleared at once, so later binds of this row reuse the fragment
     * already placed in ll_recommended_product.
     */
    private View getEasySliderView(View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_shopping_bag_slider, parent, false);
        }
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (((ShoppingListFragment) shoppingListFragment).getRefreshPage()) {
                ((ShoppingListFragment) shoppingListFragment).setRefreshPage(false);
                RecommendationFragment recommendationFragment = new RecommendationFragment();
                transaction.replace(R.id.ll_recommended_product, recommendationFragment, "easypick");
                transaction.addToBackStack(null);
                transaction.commit();
                // The fragment's view does not exist right after commit, so the setup runs 50 ms
                // later; if the view is still null then, no scroll listener is added and no data
                // is loaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (recommendationFragment.getView() != null) {
                            RecommendationComponentView recommendationComponentView = recommendationFragment.getView().findViewById(R.id.cv_similar_product);
                            RecyclerView recyclerView = recommendationComponentView.findViewById(R.id.rv_products);

                            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        ((ShoppingListFragment) shoppingListFragment).getSwipeRefresh().setEnabled(true);
                                    } else {
                                        ((ShoppingListFragment) shoppingListFragment).getSwipeRefresh().setRefreshing(false);
                                        ((ShoppingListFragment) shoppingListFragment).getSwipeRefresh().setEnabled(false);
                                    }
                                }
                            });

                            // Starts the fragment with an empty list and this adapter's
                            // recommendation callbacks; the EASY_PICK type tells the fragment
                            // which recommendations to load.
                            recommendationFragment.updateViewFromType(RecommendationComponentView.ViewType.EASY_PICK, new ArrayList<>(), recommendationListener);
                        }
                    }
                }, 50);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    /**
     * Hands the current receipt total to the Compose content, which draws the free-delivery
     * message from it.
     */
    private View getFreeDeliveryView(View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.sl_free_delivery, parent, false);
        }
        ComposeView freeDeliveryCompose = view.findViewById(R.id.compose_view);
        ComponentsKt.setContent(freeDeliveryCompose, ShoppingCartManager.getInstance().getReceipt(555).getTotal());
        return view;
    }

    /**
     * Same flow as the easy-pick slider but with the WISH_LIST type and a wishlist tag, and it
     * always inflates a new row instead of reusing the given view.
     */
    private View getWishListSliderView(View view, ViewGroup parent) {
        View wishlistSliderView;
        wishlistSliderView = inflater.inflate(R.layout.item_shopping_bag_slider, parent, false);
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (((ShoppingListFragment) shoppingListFragment).getRefreshPage()) {
                ((ShoppingListFragment) shoppingListFragment).setRefreshPage(false);
                RecommendationFragment recommendationFragment = new RecommendationFragment();
                transaction.replace(R.id.ll_recommended_product, recommendationFragment, "wishlist");
                transaction.addToBackStack(null);
                transaction.commit();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (recommendationFragment.getView() != null) {

                            RecommendationComponentView recommendationComponentView = recommendationFragment.getView().findViewById(R.id.cv_similar_product);
                            RecyclerView recyclerView = recommendationComponentView.findViewById(R.id.rv_products);

                            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        ((ShoppingListFragment) shoppingListFragment).getSwipeRefresh().setEnabled(true);
                                    } else {
                                        ((ShoppingListFragment) shoppingListFragment).getSwipeRefresh().setRefreshing(false);
                                        ((ShoppingListFragment) shoppingListFragment).getSwipeRefresh().setEnabled(false);
                                    }
                                }
                            });

                            recommendationFragment.updateViewFromType(RecommendationComponentView.ViewType.WISH_LIST, new ArrayList<>(), recommendationListener);
                        }
                    }
                }, 50);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return wishlistSliderView;
    }

    /**
     * Department heading row. The text is set only when empty or different from the formatted
     * name; any failure is logged and the view is returned as it is.
     */
    private View getDepartmentView(int groupPosition, View view, ViewGroup parent) {
        try {
            if (view == null) {
                view = inflater.inflate(R.layout.shopping_list_department, parent, false);
            }
            TextView tvDepartment = view.findViewById(R.id.department_name);
            RetailItemCommunication groupItem = (RetailItemCommunication) getGroup(groupPosition);

            String departmentName = UiUtil.getFormattedDepartmentName(context, groupItem.getStoreDepartmentName());
            if (TextUtils.isEmpty(tvDepartment.getText()) || !tvDepartment.getText().equals(departmentName)) {
                tvDepartment.setText(UiUtil.capitalizeFirstLetter(departmentName));
            }

        } catch (Exception ex) {
            Logger.e(ex, "unable to inflate shopping_list_department layout");
        }
        return view;
    }

    /**
     * Checkout summary row. The shown total is the receipt total plus the delivery charge, which
     * counts only when showDeliveryCharges is not null. For example, a total of 100.0 with a
     * charge of 15 shows 115.0, and the installment views below use that same 115.0.
     */
    private View getCheckoutView(View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.sl_checkout, parent, false);
        }
        TextView tvCurrencySymbol = view.findViewById(R.id.tv_currency_symbol);
        TextView tvCheckPrice = view.findViewById(R.id.tv_total_price);
        TextView tvTotal = view.findViewById(R.id.tv_subtotal_price);
        TextView tvVat = view.findViewById(R.id.tv_vat_price);
        TextView tvDeliveryFees = view.findViewById(R.id.tvDeliveryFees);
        RelativeLayout rlDeliveryFees = view.findViewById(R.id.rlDeliveryFees);
        TextView tvDeliveryFeesTitle = view.findViewById(R.id.tvDeliveryFeesTitle);
        TextView tvProceed = view.findViewById(R.id.tv_checkout_proceed);


        Receipt receipt = ShoppingCartManager.getInstance().getReceipt(555);
        if (receipt != null && null != tvCheckPrice) {
            tvCurrencySymbol.setText(AppConfigManager.getInstance().getCurrencySymbol());
            double deliveryCharges = 0;
            // A null charge text hides the fee row and uses the plain total caption; otherwise the
            // fee is shown and the caption changes to the assembly message.
            if (showDeliveryCharges(false) == null) {
                rlDeliveryFees.setVisibility(View.GONE);
                tvProceed.setText(context.getString(R.string.total_price_desc));
            } else {
                deliveryCharges = DeliveryChargeInfoManager.Companion.getInstance().getDeliveryChargeInfo().getCharges();
                tvDeliveryFees.setText(showDeliveryCharges(false));
                tvProceed.setText(context.getString(R.string.shopping_cart_assembly_message));
                rlDeliveryFees.setVisibility(View.VISIBLE);

                // The fee title reads home-delivery charges only for the home-delivery selection;
                // any other selection is labelled as a click-and-collect fee.
                if (ProductAvailabilityManager.Companion.getInstance() != null && ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData() != null) {
                    if (ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().getSelectedType() == SelectedType.HOME_DELIVERY_BUTTON) {
                        tvDeliveryFeesTitle.setText(context.getString(R.string.cof_delivery_charges));
                    } else {
                        tvDeliveryFeesTitle.setText(context.getString(R.string.click_and_collect_fee));

                    }
                }

            }
            float totalPrice = receipt.getTotal() + (float) deliveryCharges;
            tvCheckPrice.setText(UiUtil.getFractionDigitsFormattedPriceNoSymbol(totalPrice));

            tvTotal.setText(UiUtil.getFractionDigitsFormattedPrice(receipt.getTotalExcludingTax()));
            tvVat.setText(UiUtil.getFractionDigitsFormattedPrice(receipt.getTaxIncluded()));
            View installmentView = view.findViewById(R.id.ll_tamara_installment);
            View installmentLowPrice = view.findViewById(R.id.ll_tamara_low_price_product);
            TextView tvInstallmentLowPrice = view.findViewById(R.id.tvTamaraText);
            AppCompatImageView appCompatImageView = view.findViewById(R.id.bt_tamara_know_more);
            AppCompatImageView appCompatImageView1 = view.findViewById(R.id.tvKnowMore);

            ProductDetailBindingAdapterKt.setTamaraView(installmentLowPrice, installmentView, totalPrice);

            ProductDetailBindingAdapterKt.setTamaraText(tvInstallmentLowPrice, totalPrice, installmentView, () -> openTamaraInfo(totalPrice));
            bindTamaraKnowMore(appCompatImageView, totalPrice);
            bindTamaraKnowMore(appCompatImageView1, totalPrice);

        }
        return view;
    }

    /**
     * Used for both the empty-wishlist and empty-cart codes; a given view is returned unchanged,
     * otherwise a guest-style empty layout is built.
     */
    private View getEmptyWishlistView(View view) {
        if (view == null) {
            EmptyLayoutFactory emptyLayoutFactory = new EmptyLayoutFactory();
            return emptyLayoutFactory.getEmptyView(context, false, true, false);

        } else
            return view;

    }

    /**
     * Builds the row list from the cart manager for the current itemType and adds extra rows. If
     * the only row is EMPTYLIST, it adds catalog chips, then a wishlist slider for a logged-in
     * user with wishlist items or an easy-pick slider otherwise. For example, a logged-out empty
     * cart gives EMPTYLIST, CATALOG_CHIPS, EASY_SLIDER, which become type codes 5, 17 and 16.
     */
    private List<RetailItemCommunication> buildItemList() {
        List<RetailItemCommunication> localItems = ShoppingCartManager.getInstance().getProductListWithSelfServeSPRAndStockDetail(555, itemType);
        int wishlistItemSize = 0;
        // The wishlist count is read only when shopping lists are loaded; otherwise it stays 0 and
        // the easy-pick slider is chosen.
        if (WishListManager.Instance.getInstance().getShoppingLists() != null)
            wishlistItemSize = WishListManager.Instance.getInstance().getNumberItemInWishList().size();
        if (localItems.size() == 1 && localItems.get(0).getViewType() == RetailItemCommunication.SL_ITEM_TYPE.EMPTYLIST) {

            boolean isLogin = UserService.getInstance().getUser().isLoggedIn();
            RetailItemCommunication retailItem = new RetailItemCommunication();
            retailItem.setViewType(RetailItemCommunication.SL_ITEM_TYPE.CATALOG_CHIPS);
            localItems.add(retailItem);
            // Raising the fragment's refresh flag makes the next slider bind add a fresh
            // RecommendationFragment for the rebuilt list.
            if (null != shoppingListFragment) ((ShoppingListFragment) (shoppingListFragment)).setRefreshPage(true);
            if (isLogin && wishlistItemSize > 0) {
                RetailItemCommunication retailItemWishlist = new RetailItemCommunication();
                retailItemWishlist.setViewType(RetailItemCommunication.SL_ITEM_TYPE.WISH_LIST);
                localItems.add(retailItemWishlist);
            } else {
                RetailItemCommunication retailItemEasySlider = new RetailItemCommunication();
                retailItemEasySlider.setViewType(RetailItemCommunication.SL_ITEM_TYPE.EASY_SLIDER);
                localItems.add(retailItemEasySlider);

            }

        } else {
            RetailItemCommunication retailItem = new RetailItemCommunication();
            retailItem.setViewType(RetailItemCommunication.SL_ITEM_TYPE.EASY_SLIDER);
            localItems.add(retailItem);
            if (null != shoppingListFragment) ((ShoppingListFragment) (shoppingListFragment)).setRefreshPage(true);
        }


        // The view-cart analytics event is sent once per raise of the flag and then lowered, so
        // later rebuilds from notifyDataSetChanged do not send it again.
        if (isCallTealiumEvent()) {

            ItemUtilKt.sendTealiumViewCartEvent(localItems);
            setCallTealiumEvent(false);
        }

        return localItems;
    }

    /**
     * Receipt row with add, empty and remove-collected actions. It keeps the remove-collected
     * button in a field so updateRemoveCollectedButton can refresh its enabled state after later
     * data changes.
     */
    private View getReceiptView(View view, ViewGroup parent) {
        if (!(view instanceof SLReceiptLayout)) {
            view = inflater.inflate(R.layout.shopping_cart_receipt, parent, false);
        }

        SLReceiptLayout slrLayout = (SLReceiptLayout) view;

        slrLayout.updateReceiptData(AppConfigManager.getInstance().getCurrencySymbol(),
                ShoppingCartManager.getInstance().getReceipt());
        ((TextView) slrLayout.findViewById(R.id.add_products)).setText(context.getString(R.string.add_products));
        ((TextView) slrLayout.findViewById(R.id.remove_collected)).setText(context.getString(R.string.remove_collected_products));
        ((TextView) slrLayout.findViewById(R.id.empty_bag)).setText(context.getString(R.string.empty_shopping_bag));

        slrLayout.findViewById(R.id.add_products).setOnClickListener(browseProductClickListener);
        slrLayout.findViewById(R.id.empty_bag).setOnClickListener(clearShoppingListClickListener);
        removeCollectedButton = slrLayout.findViewById(R.id.remove_collected);
        removeCollectedButton.setEnabled(ShoppingCartManager.getInstance().hasCollectedItem());
        removeCollectedButton.setOnClickListener(removeCollectedClickListener);
        return view;
    }

    /**
     * Stock and delivery-option row, always freshly inflated. groupPos holds a type code rather
     * than a position: getGroupView passes 12 for codes 12, 15 and 19 and passes 14 for code 14.
     */
    private View getRefreshStockView(ViewGroup parent, int groupPos) {
        View view;

        view = inflater.inflate(R.layout.cart_refresh_stock_layout, parent, false);

        Button btRefreshStock = view.findViewById(R.id.bt_refresh_stock);
        TextView tvStockRefreshTitle = view.findViewById(R.id.stockRefreshTitle);
        TextView tvStockRefreshMsg = view.findViewById(R.id.stockRefreshMsg);
        Space space = view.findViewById(R.id.space);
        TextView tvStockCheckError = view.findViewById(R.id.stockCheckError);
        TextView tvOptionName = view.findViewById(R.id.tvOptionName);
        TextView tvAddressName = view.findViewById(R.id.tvAddressName);
        TextView tvCharge = view.findViewById(R.id.tvCharge);
        LinearLayout llCharges = view.findViewById(R.id.llCharge);
        TextView tvCurrencySymbol = view.findViewById(R.id.tv_currency_symbol);
        TextView tvCurrencySymbolArabic = view.findViewById(R.id.tv_currency_symbol_arabic);

        ImageView ivOption = view.findViewById(R.id.ivOption);
        btRefreshStock.setVisibility(View.VISIBLE);
        tvStockRefreshTitle.setVisibility(View.VISIBLE);
        tvStockRefreshMsg.setVisibility(View.VISIBLE);

        ImageView ivOptionBg = view.findViewById(R.id.iv_option_bg);
        if (UiUtil.isLanguageRTLSupported()) {
            ivOptionBg.setBackgroundResource(R.drawable.delivery_type_black_rtl_bg);

        } else {
            ivOptionBg.setBackgroundResource(R.drawable.delivery_type_black_bg);

        }


        // Home delivery: a charge of 0 shows the free label and hides both currency symbols;
        // otherwise the symbol goes in the right-to-left or left-to-right slot with the formatted
        // charge.
        if (ProductAvailabilityManager.Companion.getInstance() != null && ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData() != null && ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().getSelectedType() == SelectedType.HOME_DELIVERY_BUTTON) {
            if (showDeliveryCharges(true) != null) {
                tvCharge.setVisibility(View.VISIBLE);
                llCharges.setVisibility(View.VISIBLE);
                if (DeliveryChargeInfoManager.Companion.getInstance().getDeliveryChargeInfo().getCharges() == 0) {
                    tvCharge.setText(context.getString(R.string.free));
                    tvCurrencySymbol.setVisibility(View.GONE);
                    tvCurrencySymbolArabic.setVisibility(View.GONE);
                } else {
                    if (UiUtil.isLanguageRTLSupported()) {
                        tvCurrencySymbolArabic.setVisibility(View.VISIBLE);
                        tvCurrencySymbol.setVisibility(View.GONE);
                        tvCurrencySymbolArabic.setText(AppConfigManager.getInstance().getCurrencySymbol());
                    } else {
                        tvCurrencySymbolArabic.setVisibility(View.GONE);
                        tvCurrencySymbol.setVisibility(View.VISIBLE);
                        tvCurrencySymbol.setText(AppConfigManager.getInstance().getCurrencySymbol());
                    }
                    tvCharge.setText(UiUtil.getFractionDigitsFormattedPriceNoSymbol((float) DeliveryChargeInfoManager.Companion.getInstance().getDeliveryChargeInfo().getCharges()));
                }
            } else {
                tvCharge.setVisibility(View.GONE);
                llCharges.setVisibility(View.GONE);
            }

            // The shipping agent picks the label and icon: PALLET shows truck delivery, PARCEL
            // shows parcel delivery, and anything else, including a missing agent, shows the
            // generic home-delivery label with the pallet icon.
            if (OrderTypeDataManager.Companion.getInstance() != null && OrderTypeDataManager.Companion.getInstance().getOrderTypeData().getShipping_agent() != null && OrderTypeDataManager.Companion.getInstance().getOrderTypeData().getShipping_agent().equalsIgnoreCase("PALLET")) {
                tvOptionName.setText(context.getString(R.string.truck_delivery));
                ivOption.setBackground(context.getDrawable(R.drawable.ic_delivery_type_pallet));
            } else if (OrderTypeDataManager.Companion.getInstance() != null && OrderTypeDataManager.Companion.getInstance().getOrderTypeData().getShipping_agent() != null && OrderTypeDataManager.Companion.getInstance().getOrderTypeData().getShipping_agent().equalsIgnoreCase("PARCEL")) {
                tvOptionName.setText(context.getString(R.string.parcel_delivery));
                ivOption.setBackground(context.getDrawable(R.drawable.ic_delivery_type_parcel));
            } else {
                tvOptionName.setText(context.getString(R.string.home_delivery_to));
                ivOption.setBackground(context.getDrawable(R.drawable.ic_delivery_type_pallet));
            }

            // A chosen address is shown as "address line, city area, district"; without one, only
            // city area and district are taken from getHdAddressWithCityDistrict.
            if (ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().getHdSelectedAddress() != null) {
                final SpannableString hdSelectedAddress = new SpannableString(ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().getHdSelectedAddress().getAddress1() + ", " + ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().getHdSelectedAddress().getCityArea().getDisplayName() + ", " + ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().getHdSelectedAddress().getDistrict().getDisplayName());
                tvAddressName.setText(hdSelectedAddress.toString());
            } else {
                final SpannableString hdSelectedAddress = new SpannableString(ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().getHdAddressWithCityDistrict().getCityArea().getDisplayName() + ", " + ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().getHdAddressWithCityDistrict().getDistrict().getDisplayName());
                tvAddressName.setText(hdSelectedAddress.toString());
            }
        } else if (ProductAvailabilityManager.Companion.getInstance() != null && ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData() != null && ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().getSelectedType() == SelectedType.CLICK_AND_COLLECT_BUTTON) {
            if (showDeliveryCharges(true) != null) {
                tvCharge.setVisibility(View.VISIBLE);
                llCharges.setVisibility(View.VISIBLE);
                if (DeliveryChargeInfoManager.Companion.getInstance().getDeliveryChargeInfo().getCharges() == 0) {
                    tvCharge.setText(context.getString(R.string.free));
                    tvCurrencySymbol.setVisibility(View.GONE);
                } else {
                    if (UiUtil.isLanguageRTLSupported()) {
                        tvCurrencySymbolArabic.setVisibility(View.VISIBLE);
                        tvCurrencySymbol.setVisibility(View.GONE);
                        tvCurrencySymbolArabic.setText(AppConfigManager.getInstance().getCurrencySymbol());
                    } else {
                        tvCurrencySymbolArabic.setVisibility(View.GONE);
                        tvCurrencySymbol.setVisibility(View.VISIBLE);
                        tvCurrencySymbol.setText(AppConfigManager.getInstance().getCurrencySymbol());
                    }
                    tvCharge.setText(UiUtil.getFractionDigitsFormattedPriceNoSymbol((float) DeliveryChargeInfoManager.Companion.getInstance().getDeliveryChargeInfo().getCharges()));

                }
            } else {
                tvCharge.setVisibility(View.GONE);
                llCharges.setVisibility(View.GONE);
            }
            tvOptionName.setText(context.getString(R.string.collect_point));
            ivOption.setBackground(context.getDrawable(R.drawable.ic_delivery_type_cnc));
            final SpannableString hdSelectedAddress = new SpannableString(ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().getCpCollectionPoint().getDisplayName() + ", " + ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().getCpCollectionPoint().getAddress().getDisplayAddressDetails());
            tvAddressName.setText(hdSelectedAddress.toString());
        }
        // Code 12 keeps the refresh controls visible. A failed stock check swaps the spacer for
        // the error line and reports an analytics event carrying the warehouse code, and the
        // shared stock-type cache records REFRESH_STOCK.
        if (groupPos == 12) {
            btRefreshStock.setVisibility(View.VISIBLE);
            tvStockRefreshTitle.setVisibility(View.VISIBLE);
            tvStockRefreshMsg.setVisibility(View.VISIBLE);
            if (stockCheckFailed) {
                space.setVisibility(View.GONE);
                tvStockCheckError.setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                bundle.putString("warehouseId", ProductAvailabilityManager.getInstance().getWareHouseCode());
                AnalyticsHelper.getInstance().firebaseTrack("cart_stock_check_failed", bundle);
            } else {
                space.setVisibility(View.VISIBLE);
                tvStockCheckError.setVisibility(View.GONE);
            }
            StockTypeCache.getInstance().setStockType(RetailItemCommunication.SL_ITEM_TYPE.REFRESH_STOCK);
        } else {
            // Code 14 hides the refresh button, texts, spacer and error line and records
            // STOCK_INFO_AVAILABLE in the cache.
            if (groupPos == 14) {
                space.setVisibility(View.GONE);
                tvStockCheckError.setVisibility(View.GONE);
                btRefreshStock.setVisibility(View.GONE);
                tvStockRefreshTitle.setVisibility(View.GONE);
                tvStockRefreshMsg.setVisibility(View.GONE);
                StockTypeCache.getInstance().setStockType(RetailItemCommunication.SL_ITEM_TYPE.STOCK_INFO_AVAILABLE);
            } else if (groupPos == 13) {
                StockTypeCache.getInstance().setStockType(RetailItemCommunication.SL_ITEM_TYPE.STOCK_INFO_NOT_AVAILABLE);

            }
        }


        // Overflow menu for the stock row. The bottom sheet is shown through the context's
        // fragment manager, so the context must be a BaseActivity.
        ImageView ivMenu = view.findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final MenuBottomSheetDialog menuBottomSheetDialog = MenuBottomSheetDialog.newInstance(R.menu.menu_refresh_stock);
                menuBottomSheetDialog.setMenuItemClickListener(new MenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int index, MenuItem item) {
                        menuBottomSheetDialog.dismissAllowingStateLoss();
                        int itemId = item.getItemId();
                        if (itemId == R.id.clear_stock_check) {

                            // Clearing the stock check also sets itemType to
                            // STOCK_INFO_NOT_AVAILABLE before notifyDataSetChanged, so the rebuilt
                            // list is requested in that mode.
                            ShoppingCartManager.getInstance().clearProductStock();
                            ((ShoppingListFragment) (shoppingListFragment)).resetProductStockStatus();
                            itemType = RetailItemCommunication.SL_ITEM_TYPE.STOCK_INFO_NOT_AVAILABLE;
                            notifyDataSetChanged();

                        } else if (itemId == R.id.edit_location) {
                            ((ShoppingListFragment) (shoppingListFragment)).checkProductAvailiability();
                        }

                    }
                });
                menuBottomSheetDialog.show(((BaseActivity) context).getSupportFragmentManager(), "MENU_DIALOG");
            }
        });

        // The refresh button asks the fragment to refresh the shopping list with its flag set to
        // true.
        btRefreshStock.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((ShoppingListFragment) (shoppingListFragment)).onRefreshShoppingList(true);
            }
        });
        return view;
    }

    /**
     * Child row for an item's sub-item list. The layout is rebound only when the recycled view has
     * no item, shows another child or group item, or the group item's last-updated time changed
     * since it was bound; otherwise the existing binding is kept.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View view, ViewGroup parent) {
        if (!(view instanceof SLSPRLayout)) {
            view = inflater.inflate(R.layout.ksa_spr_child_item_layout, parent, false);
        }
        RetailItemCommunication groupItem = (RetailItemCommunication) getGroup(groupPosition);
        RetailItemCommChild childItem = getChild(groupPosition, childPosition);
        SLSPRLayout slSprLayout = (SLSPRLayout) view;

        RetailItemCommunication currentItem = slSprLayout.getItem();
        RetailItemCommChild currentChildItem = slSprLayout.getChildItem();
        long currentItemLastUpdatedTime = slSprLayout.getItemLastUpdatedTime();
        int currentItemState = 0;
        // Short-circuit order matters: getChildItem is read only when the recycled view already
        // holds an item.
        if (currentItem == null || !childItem.getItemNo().equalsIgnoreCase(currentChildItem.getItemNo())
                || !currentItem.getItemNo().equalsIgnoreCase(groupItem.getItemNo())
                || (currentItem.getItemNo().equalsIgnoreCase(groupItem.getItemNo()) && currentItemLastUpdatedTime != groupItem.getLastUpDatedTime())) {
            final RetailItemCommChild retailItemCommChild = getChild(groupPosition, childPosition);

            // The row state is looked up by the child's own item number, not the parent's, and
            // defaults to 0 when the map is null or has no entry.
            if (null != slItemsStateList && slItemsStateList.containsKey(retailItemCommChild.getItemNo())) {
                currentItemState = slItemsStateList.get(retailItemCommChild.getItemNo());

            }
            slSprLayout.updateData(context, groupItem, retailItemCommChild
                    , isLastChild, true, true, currentItemState);
        }
        return view;
    }

    /**
     * Positions inside the list return their row; any position past the end returns a new
     * ReceiptDetails, matching the receipt code 1 that getGroupType gives such positions.
     */
    @Override
    public Object getGroup(int groupPosition) {
        if (groupPosition < items.size())
            return items.get(groupPosition);
        else
            return new ReceiptDetails();
    }

    /**
     * Besides counting rows, this posts on the bus whether the list counts as empty: true for no
     * rows or when the first row is EMPTYLIST, false otherwise. It posts on every call.
     */
    @Override
    public int getGroupCount() {
        if (null != items && !items.isEmpty()) {
            if (items.get(0).getViewType() == RetailItemCommunication.SL_ITEM_TYPE.EMPTYLIST) {
                BusHelper.post(new ShoppingListStateEvent(true));
            } else {
                BusHelper.post(new ShoppingListStateEvent(false));
            }
            return getItemsSize();
        } else {
            BusHelper.post(new ShoppingListStateEvent(true));
            return 0;
        }
    }

    // Maps each row's view type to the group view type handled in getGroupView; rows past the list are the receipt (1).
    @Override
    public int getGroupType(int groupPosition) {
        synchronized (mSyncLock) {
            if (groupPosition < items.size()) {
                RetailItemCommunication.SL_ITEM_TYPE itemObj = items.get(groupPosition).getViewType();
                if (itemObj.equals(RetailItemCommunication.SL_ITEM_TYPE.DEPARTMENT))
                    return 2;
                else if (itemObj.equals(RetailItemCommunication.SL_ITEM_TYPE.ALERTITEM))
                    return 3;
                else if (itemObj.equals(RetailItemCommunication.SL_ITEM_TYPE.STOREITEM))
                    return 4;
                else if (itemObj.equals(RetailItemCommunication.SL_ITEM_TYPE.CROSSSELLINGITEM))
                    return 6;
                else if (itemObj.equals(RetailItemCommunication.SL_ITEM_TYPE.PAYMENTOPTIONS))
                    return 7;
                else if (itemObj.equals(RetailItemCommunication.SL_ITEM_TYPE.GO_TO_CHECKOUT))
                    return 8;
                else if (itemObj.equals(RetailItemCommunication.SL_ITEM_TYPE.SAVEDFORLATER))
                    return 9;
                else if (itemObj.equals(RetailItemCommunication.SL_ITEM_TYPE.EMPTYLIST))
                    return 5;
                else if (itemObj.equals(RetailItemCommunication.SL_ITEM_TYPE.EMPTY_WISHLIST))
                    return 10;
                else if (itemObj.equals(RetailItemCommunication.SL_ITEM_TYPE.EMPTY_SHOPPINGCART))
                    return 11;
                else if (itemObj.equals(RetailItemCommunication.SL_ITEM_TYPE.REFRESH_STOCK) || itemObj.equals(RetailItemCommunication.SL_ITEM_TYPE.CART_UPDATE)) {
                    // Reading the type here also changes itemType, so the next buildItemList
                    // requests rows in REFRESH_STOCK mode after a refresh or cart-update row is
                    // seen.
                    itemType = RetailItemCommunication.SL_ITEM_TYPE.REFRESH_STOCK;
                    return 12;
                } else if (itemObj.equals(RetailItemCommunication.SL_ITEM_TYPE.STOCK_CHECK_FAILED)) {
                    // Likewise, a failed-stock-check row switches itemType to STOCK_CHECK_FAILED
                    // for the next rebuild.
                    itemType = RetailItemCommunication.SL_ITEM_TYPE.STOCK_CHECK_FAILED;
                    return 15;
                } else if (itemObj.equals(RetailItemCommunication.SL_ITEM_TYPE.STOCK_INFO_AVAILABLE))
                    return 14;
                else if (itemObj.equals(RetailItemCommunication.SL_ITEM_TYPE.STOCK_INFO_NOT_AVAILABLE))
                    return 13;
                else if (itemObj.equals(RetailItemCommunication.SL_ITEM_TYPE.EASY_SLIDER))
                    return 16;
                else if (itemObj.equals(RetailItemCommunication.SL_ITEM_TYPE.WISH_LIST))
                    return 18;
                else if (itemObj.equals(RetailItemCommunication.SL_ITEM_TYPE.CATALOG_CHIPS))
                    return 17;
                else if (itemObj.equals(RetailItemCommunication.SL_ITEM_TYPE.CP_NOT_SUPPORTED))
                    return 19;
                else if (itemObj.equals(RetailItemCommunication.SL_ITEM_TYPE.FREE_DELIVERY))
                    return 20;

                else
                    return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * Dispatches each row to its builder by type code. Cases 0 to 4 fall through to the single
     * return at the end, while the rest return directly.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view,
                             ViewGroup parent) {
        View groupView = null;
        switch (getGroupType(groupPosition)) {
            case 0:
                groupView = getWishShopListItemView(groupPosition, view, parent);
                RetailItemCommunication groupItem = (RetailItemCommunication) getGroup(groupPosition);

                // Item rows that carry a non-empty child list are expanded every time they are
                // bound, so their sub-items show without a tap.
                if (null != groupItem && null != groupItem.getRetailItemCommChildList() && null != groupItem.getRetailItemCommChildList().getRetailItemCommChild() && !groupItem.getRetailItemCommChildList().getRetailItemCommChild().isEmpty())
                    ((ExpandableListView) parent).expandGroup(groupPosition);
                break;
            case 1:
                groupView = getReceiptView(view, parent);
                break;

            case 2:
                groupView = getDepartmentView(groupPosition, view, parent);
                break;

            case 3:
                groupView = getAlertView(groupPosition, view, parent);
                break;

            case 4:
                groupView = getHeaderView(view, parent);
                // With store info switched off in the remote config the header is hidden and
                // squeezed to a height of 1. The else branch restores WRAP_CONTENT because the
                // layout params object is changed in place and stays with a recycled view.
                if (showStoreInfo == false) {
                    groupView.setVisibility(View.GONE);
                    groupView.getLayoutParams().height = 1;
                } else {
                    groupView.setVisibility(View.VISIBLE);
                    groupView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                }

                break;
            case 6:
                break;

            case 5:
                return getEmptyBagView();
            case 7:
                return getLoadingView();
            case 8:
                return getCheckoutView(view, parent);
            case 9:
                return getSaveForLaterView(groupPosition, view, parent);

            case 10:
                return getEmptyWishlistView(view);

            case 11:
                return getEmptyWishlistView(view);


            case 13:
                return getProductAvailabilityView(parent);

            case 14: {
                return getRefreshStockView(parent, 14);
            }

            // Refresh-stock, failed-check and collect-point-unsupported rows share the code-12
            // layout, so all three show the refresh controls.
            case 12:
            case 15:
            case 19: {
                return getRefreshStockView(parent, 12);
            }

            case 16: {
                return getEasySliderView(view, parent);
            }

            case 17: {
                return getCatalogChipsView(view, parent);
            }

            case 18: {
                return getWishListSliderView(view, parent);
            }
            case 20: {
                return getFreeDeliveryView(view, parent);
            }
        }
        return groupView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    /**
     * Uses the items' equals to find the row and returns -1 when it is absent.
     */
    public int getItemIndex(RetailItemCommunication item) {
        if (items.contains(item))
            return items.indexOf(item);
        else
            return -1;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildTypeCount() {
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupTypeCount() {
        return 20;
    }

    public HashMap<String, Integer> getSLItemsStateList() {
        return slItemsStateList;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public boolean isCallTealiumEvent() {
        return callTealiumEvent;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Order matters: the receipt is reset and recalculated first, so the rebuilt rows and the
     * checkout, receipt and free-delivery rows read fresh totals. The store-info switch is read
     * again and CartUpdatedEvent is posted before the list redraws.
     */
    @Override
    public void notifyDataSetChanged() {
        ShoppingCartManager.getInstance().resetReceipt(555);
        ShoppingCartManager.getInstance().updateReceipt(true, 555);
        items = buildItemList();
        showStoreInfo = AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo();


        BusHelper.post(new CartUpdatedEvent());

        super.notifyDataSetChanged();

        // Posted rather than called directly, so the button update runs on a later turn of the
        // handler's loop, after this method has returned.
        handler.post(() -> updateRemoveCollectedButton());
    }

    /**
     * Returns null when there is no availability data, nothing is selected, charge info is missing
     * or its type is null; callers treat null as "hide delivery fees". Otherwise it gives the
     * formatted charge or the free label, in brackets when asked. For example, a charge of 0 with
     * brackets gives "(" + free text + ")".
     */
    public StringBuilder showDeliveryCharges(boolean bracketRequired) {

        if (ProductAvailabilityManager.Companion.getInstance() != null &&
                ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData() != null &&
                ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().getSelectedType() !=
                        SelectedType.NOTHING_SELECTED && DeliveryChargeInfoManager.Companion.getInstance() != null &&
                DeliveryChargeInfoManager.Companion.getInstance().getDeliveryChargeInfo() != null
        ) {
            if (DeliveryChargeInfoManager.Companion.getInstance().getDeliveryChargeInfo().getType() == null) {
                return null;
            } else {

                StringBuilder sb = new StringBuilder();

                if (bracketRequired)
                    sb.append("(");

                if (DeliveryChargeInfoManager.Companion.getInstance().getDeliveryChargeInfo().getCharges() == 0) {
                    sb.append(context.getString(R.string.free));
                } else {
                    sb.append(UiUtil.getFractionDigitsFormattedPrice((float) DeliveryChargeInfoManager.Companion.getInstance().getDeliveryChargeInfo().getCharges()));
                }

                if (bracketRequired)
                    sb.append(")");

                return sb;
            }
        } else {
            return null;
        }

    }

    /**
     * Raising the flag makes the next buildItemList send the view-cart analytics event once.
     */
    public void setCallTealiumEvent(boolean flag) {
        callTealiumEvent = flag;
    }

    /**
     * Keeps the caller's map itself, so the removals and puts done by this adapter are visible to
     * the caller and the reverse.
     */
    public void setSLItemsStateList(HashMap<String, Integer> slItemsStateList) {
        this.slItemsStateList = slItemsStateList;
    }

    /**
     * Restyles the empty-bag views for the current login state; it does nothing before an empty
     * bag has been built.
     */
    public void updateEmptyView() {
        applyEmptyBagState();
    }

    /**
     * Only stores the flag; item rows pick it up the next time they are bound.
     */
    public void updateStockCheckExpired(boolean flag) {
        stockCheckExpired = flag;
    }

    /**
     * Only stores the flag; the stock row reads it the next time it is inflated.
     */
    public void updateStockCheckFailed(boolean flag) {
        stockCheckFailed = flag;
    }

    /**
     * Changes the mode of the next buildItemList without rebuilding; a notifyDataSetChanged call
     * is needed for it to take effect.
     */
    public void updateStockStatus(RetailItemCommunication.SL_ITEM_TYPE item_type) {
        itemType = item_type;

    }

    /**
     * State 0 removes the key rather than storing it, because readers already treat a missing key
     * as 0; updates are dropped while no map is set.
     */
    public void updateItemState(ItemStateUpdate itemStateUpdate) {

        if (null != slItemsStateList) {
            if (itemStateUpdate.state == 0)
                slItemsStateList.remove(itemStateUpdate.itemNo);
            else
                slItemsStateList.put(itemStateUpdate.itemNo, itemStateUpdate.state);
        }

    }

    private int getItemsSize() {
        return items.size();
    }

    /**
     * Code 7 (payment options) shows this placeholder view instead of content.
     */
    private View getLoadingView() {
        return new GuidelineView(context);
    }

    /**
     * Returns null when the group has no child list or it is empty; otherwise it indexes the list
     * directly with childPosition.
     */
    @Override
    public RetailItemCommChild getChild(int groupPosition,
                                        int childPosition) {
        final RetailItemCommunication groupItem = (RetailItemCommunication) getGroup(groupPosition);
        if (null != groupItem.getRetailItemCommChildList() && null != groupItem.getRetailItemCommChildList().getRetailItemCommChild()
                && !groupItem.getRetailItemCommChildList().getRetailItemCommChild().isEmpty())
            return groupItem.getRetailItemCommChildList().getRetailItemCommChild().get(childPosition);
        else
            return null;
    }

}
