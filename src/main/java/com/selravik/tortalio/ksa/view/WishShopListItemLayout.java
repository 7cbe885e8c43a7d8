/*
 * Renders one retail item as a list row and turns taps on it into cart changes. updateSLItemView
 * binds it as a shopping-bag entry and updateWLItemView as a wish-list entry. Each bind call
 * stores the item, its position and the slMode flag, and several handlers branch on that flag to
 * pick bag 555 or 444 and the matching menu and views. Edits go first to ShoppingCartManager's
 * local copy, then to the server, and are announced on BusHelper and EventBus so other screens can
 * refresh. onFinishInflate must run before any bind call, because it looks up every child view the
 * bind methods touch.
 */
package com.selravik.tortalio.ksa.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvatro.utils.CheckoutUtils;
import com.garvatro.utils.CustomPicker;
import com.google.android.material.snackbar.Snackbar;
import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.Quantity;
import com.selravik.base.products.model.RetailItemAvailability;
import com.selravik.base.products.model.RetailItemCommChild;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.utils.CartProductManager;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.tortalio.util.PriceViewUtil;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.StockTypeCache;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.analytics.Actions;
import com.selravik.shared.analytics.Pages;
import com.selravik.shared.cart.CartProductStore;
import com.selravik.shared.cart.ProductAvailabilityManager;
import com.selravik.shared.cart.SelectedType;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.util.LabeledFlag;
import com.selravik.shared.SharedFlags;
import com.selravik.shared.products.service.ProductService;
import com.selravik.shared.util.IkeaLibTempStateCache;

import java.util.List;
import java.util.Locale;

import events.RefreshStockEvent;

import org.greenrobot.eventbus.EventBus;

import app.values.CartChangedEvent;
import app.values.ItemListUpdatedEvent;
import app.values.ValueHolder;

import app.model.ChannelConfig;
import app.model.NamedValue;

import analytics.tracking.AnalyticsTracker;

import session.OpenWishlistEvent;

import timber.log.Timber;

import wishlist2.WishlistUtils;

import xb.SlItemUpdatedEvent;

import events.CollectedStateEvent;

/**
 * Acts as the click listener for the child views registered in bindViews; a tap elsewhere on the
 * row goes to a separate lambda.
 */
public class WishShopListItemLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Kept from the constructor and used for strings, toasts, menus and snackbars.
     * showDeleteSnackbar casts it to Activity, so the view must be inflated with an Activity
     * context.
     */
    private final Context context;
    LinearLayout quantityLayout;
    private TextView quantityText;
    private LinearLayout cartLayout;
    private TextView newSlPrice;
    private TextView previousPrice;
    private ImageView optionIcon;
    private ImageView productImage;
    private TextView productName;
    private TextView stockStatusText;
    private TextView stockStatusProductText;
    private LinearLayout inStoreLayout;
    private ImageView collectedIcon;
    private TextView collectedText;
    private RelativeLayout multiplePackageLayout;
    private TextView collectedMultipleText;
    private View bottomDivider;
    /**
     * Holds the last item removed by removeItem or deleteSlItem, so undo can add it back even if
     * item has since been rebound to another entry.
     */
    private RetailItemCommunication removedItem;
    private LinearLayout similarProductsLayout;
    /**
     * Item currently bound; null until a bind call. Handlers read it directly, so a bind call must
     * come before any click.
     */
    private RetailItemCommunication item;
    /**
     * Adapter position, passed through to the product-details request in postProductRequest.
     */
    private int itemPosition;
    private TextView productDesc;
    private TextView newWlPrice;
    private TextView articleNumber;
    private TextView aisleLabel;
    private TextView aisleValue;
    private TextView binLabel;
    private TextView binValue;
    private LinearLayout locationView;
    private ImageView stockIcon;
    private LinearLayout stockStatusLayout;
    private View bottomSpace;

    // Shopping list items use bag type 555, wish list items bag type 444
    private boolean slMode = false;

    /**
     * Inflation constructor; child views are not looked up here but in onFinishInflate.
     */
    public WishShopListItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Requests the product details for this item.
     */
    private void postProductRequest() {
        // Trims item type and number before posting, so values padded with spaces still match.
        // Either being null makes this throw a NullPointerException.
        BusHelper.post(new ChannelConfig((item.getItemType().trim()), (item.getItemNo().trim()), itemPosition, false, true));
    }

    /**
     * Add the product in the shopping bag.
     */
    private void addToBag() {
        // The limit is checked against bag 555 whatever slMode is, because the cart button always
        // adds into the shopping bag.
        if (CartProductManager.getInstance().checkForQuantityMaxReached(item, 555)) {
            UiUtil.showCustomToast(getContext().getString(R.string.quantity_max_msg_cart), context);
        } else {
            UiUtil.showCustomToast(item.getProductName() + ' ' + getContext().getString(R.string.added_to_bag), context);
            ShoppingCartManager.getInstance().productExistInShoppingBagAndModifyQty(item);
            item.setCartItem(true);
            ShoppingCartManager.getInstance().addProductFromWishlistToCart(item);
            // Posted sticky, so a subscriber that registers after this call still receives the
            // latest stock-refresh request.
            EventBus.getDefault().postSticky(new RefreshStockEvent(RetailItemCommunication.SL_ITEM_TYPE.REFRESH_STOCK));
        }
    }

    private void showDeleteSnackbar() {
        // Anchored to the Activity's content root; the cast requires the context to be an
        // Activity.
        Snackbar snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content),
                R.string.item_deleted, Snackbar.LENGTH_SHORT).setAction(R.string.undo_delete, view -> onUndoAction(view))
                .setActionTextColor(Color.WHITE).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        // The restore happens in onDismissed, not in the action click, so the item
                        // is re-added only after the snackbar has closed through its Undo button.
                        // It goes back into bag 444, matching the wish-list removal in removeItem.
                        if (event == DISMISS_EVENT_ACTION) {
                            restoreItem(removedItem, 444);
                        }
                    }

                    @Override
                    public void onShown(Snackbar snackbar) {
                    }
                });

        // Assumes the snackbar's view sits in a FrameLayout parent. Margins are converted from dp
        // so they scale with screen density.
        ViewGroup.MarginLayoutParams l = (FrameLayout.LayoutParams) snackbar.getView().getLayoutParams();
        int sideMargin = (int) UiUtil.pxFromDp(context, 16);
        int navBarMargin = (int) UiUtil.pxFromDp(context, 56);
        int inStoreMargin = (int) UiUtil.pxFromDp(context, 100);
        // The bottom margin is 100dp in in-store mode and 56dp otherwise; each side gets 16dp.
        int margin = SharedFlags.isSlInStoreMode() ? inStoreMargin : navBarMargin;
        l.setMargins(sideMargin, 0, sideMargin, margin);
        View snackbarview = snackbar.getView();
        snackbarview.setLayoutParams(l);
        snackbarview.setBackgroundColor(getResources().getColor(R.color.text_color_111111));
        // The label is forced to white so it stands out on the background colour set just above.
        TextView tv = (TextView) snackbarview.findViewById(com.exponea.sdk.R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        snackbar.show();
    }

    private void showQuantityPicker() {
        // Picker maximum defaults to 99. With a known non-negative stock, the limit drops to the
        // stock when stock is 0 or the current quantity already exceeds it. E.g. stock 5 with
        // quantity 7 gives 5; stock 5 with quantity 3 keeps 99; stock 0 gives 0, which skips the
        // picker. A null or negative stock keeps 99.
        int qty = 99;
        if (item.getQuantityInStock() != null && item.getQuantityInStock() >= 0) {
            qty = (item.getQuantityInStock() == 0 ||
                    (int) Float.parseFloat(item.getQuantity().getQuantity()) > item.getQuantityInStock()) ? item.getQuantityInStock() : 99;
        }
        //Don't show quantity picker if stock is <= 0
        if (qty > 0) {
            // Captured before any change, so the free-delivery check below can compare the bag
            // total before and after the new quantity.
            final float initialReceiptTotalPrice = ShoppingCartManager.getInstance().
                    getReceipt(555).getTotal();
            final int limit = qty;
            CheckoutUtils.INSTANCE.showQuantityPicker(quantityText, 1,
                    qty, new CustomPicker.PickerCallback() {
                        @Override
                        public void onSelection(int position) {
                            // Order matters: the local quantity change must land before the server
                            // update and before the receipt total is read again below.
                            quantityText.setText(String.valueOf(position));
                            applyQuantityChange(position);
                            updateItemOnServer();
                            updateCollectedView(item.isCollected());
                            BusHelper.post(new CartChangedEvent());
                            notifyCartChanged();
                            EventBus.getDefault().post(new RefreshStockEvent(RetailItemCommunication.SL_ITEM_TYPE.REFRESH_STOCK));
                            float receiptPrice = ShoppingCartManager.getInstance().getReceipt(555).getTotal();
                            // Warns only when free delivery is enabled, the picked value is below
                            // the picker limit, and the total was at or above the eligibility
                            // amount before but now sits between the minimum and eligibility
                            // amounts. E.g. with minimum 100 and eligibility 200, a total dropping
                            // from 220 to 150 shows the warning; dropping to 90 does not.
                            if (position < limit && initialReceiptTotalPrice >= AppConfigManager.getInstance().getFreeDeliveryEligibilityAmount()) {
                                if (AppConfigManager.getInstance().enableFreeDelivery() && receiptPrice >= AppConfigManager.getInstance().
                                        getFreeDeliveryMinAmount() && receiptPrice < AppConfigManager.getInstance().getFreeDeliveryEligibilityAmount()) {
                                    WishlistUtils.showSnackBar(context, context.getResources().getString(R.string.total_is_now_below), null, null);
                                }
                            }

                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    /**
     * Menu for shopping-bag rows; its clicks go to onSlMenuItemClick.
     */
    private void showOptionsMenu() {
        final PopupMenu popup = new PopupMenu(context, optionIcon);
        popup.inflate(R.menu.sl_item_menu);
        popup.setOnMenuItemClickListener(this::onSlMenuItemClick);
        popup.show();
    }

    /**
     * Builds the wish-list menu. Outside in-store mode both collect entries are hidden. In store,
     * only the action opposite to the current collected state is shown, and neither is shown for
     * SPR items.
     */
    private void showWishlistMenu(Context context, View view) {
        final PopupMenu popup = new PopupMenu(context, view);
        popup.getMenuInflater().inflate(R.menu.wishlist_menu, popup.getMenu());
        if (!SharedFlags.isSlInStoreMode()) {
            popup.getMenu().findItem(R.id.collect_item).setVisible(false);
            popup.getMenu().findItem(R.id.uncollect_item).setVisible(false);
        } else if (item.isCollected()) {
            popup.getMenu().findItem(R.id.collect_item).setVisible(false);
            if (!"SPR".equalsIgnoreCase(item.getItemType())) {
                popup.getMenu().findItem(R.id.uncollect_item).setVisible(true);
            } else {
                popup.getMenu().findItem(R.id.uncollect_item).setVisible(false);
            }
        } else {
            popup.getMenu().findItem(R.id.uncollect_item).setVisible(false);
            if (!"SPR".equalsIgnoreCase(item.getItemType())) {
                popup.getMenu().findItem(R.id.collect_item).setVisible(true);
            } else {
                popup.getMenu().findItem(R.id.collect_item).setVisible(false);
            }
        }

        popup.setOnMenuItemClickListener(this::onWlMenuItemClick);
        popup.show();
    }

    /**
     * Flips the collected flag on the item and redraws the indicator. It then saves the state in
     * the cart manager by item number and broadcasts the new value.
     */
    private void toggleCollected() {

        Timber.d("Collected operation strat");

        Timber.i(" current Item isCollected() : %s", item.isCollected());

        boolean isCollected = !item.isCollected();
        item.setCollected(isCollected);
        updateCollectedView(isCollected);

        ShoppingCartManager.getInstance().updateProductCollectedStatus(item.getItemNo(), isCollected);

        //notify changes
        BusHelper.post(new CollectedStateEvent(isCollected));

    }

    /**
     * Redraws the collected indicators for the bound item. For SPR items the icon and single-item
     * text stay hidden, and only the multiple-package text reports the state. For other items the
     * icon is visible, and the aisle/bin location shows only while uncollected. The location also
     * needs the first availability entry to have sales method AISLE_AND_BIN, with aisle and
     * location both non-empty and not N/A.
     */
    private void updateCollectedView(boolean isCollected) {
        collectedIcon.setImageResource(isCollected ? R.drawable.ic_wl_collected_on
                : R.drawable.ic_wl_collected_off);
        if (item.getItemType().equals("SPR")) {
            if (isCollected) {
                collectedIcon.setAlpha(1f);
                collectedText.setVisibility(GONE);
                collectedIcon.setVisibility(GONE);
                collectedMultipleText.setVisibility(VISIBLE);
                collectedMultipleText.setText(R.string.collected);

            } else {
                collectedIcon.setAlpha(0.7f);
                collectedText.setVisibility(GONE);
                collectedIcon.setVisibility(GONE);
                collectedMultipleText.setVisibility(GONE);
                collectedMultipleText.setText("");
            }
            notifyCartChanged();
        } else {
            collectedIcon.setAlpha(1f);
            collectedMultipleText.setVisibility(GONE);
            if (isCollected) {
                collectedText.setVisibility(VISIBLE);
                collectedIcon.setVisibility(VISIBLE);
                locationView.setVisibility(GONE);

            } else {
                collectedText.setVisibility(GONE);
                collectedIcon.setVisibility(VISIBLE);
                locationView.setVisibility(VISIBLE);
                // Each link of the availability chain is checked because any of them may be
                // missing; only the first availability entry is considered.
                if (item != null && item.getStockAvailability() != null && item.getStockAvailability().
                        getStockAvailability() != null &&
                        !item.getStockAvailability().getStockAvailability().isEmpty() &&
                        item.getStockAvailability().getStockAvailability().get(0) != null) {
                    RetailItemAvailability retailItemAvailability = item.getStockAvailability().
                            getStockAvailability().get(0).getRetailItemAvailability();
                    if (retailItemAvailability != null && retailItemAvailability.getSalesMethodCode() != null &&
                            retailItemAvailability.getSalesMethodCode().equals("AISLE_AND_BIN")
                            && (!item.getAisle().isEmpty() && !item.getAisle().equalsIgnoreCase("N/A"))
                            && (!item.getLocation().isEmpty() && !item.getLocation().equalsIgnoreCase("N/A"))) {
                        locationView.setVisibility(VISIBLE);
                    } else {
                        locationView.setVisibility(GONE);
                    }
                } else {
                    locationView.setVisibility(GONE);
                }
            }
        }

        // Shopping-bag rows never show collected state or location, which overrides every branch
        // above.
        if (slMode) {
            collectedText.setVisibility(GONE);
            collectedIcon.setVisibility(GONE);
            locationView.setVisibility(GONE);
        }
        // Publishes the formatted total of receipt 444 after every redraw, so listeners get a
        // fresh wish-list total.
        BusHelper.post(new ValueHolder(UiUtil.getFractionDigitsFormattedPrice(ShoppingCartManager.getInstance().
                getReceipt(444).getTotal())));
    }

    /**
     * Applies a quantity picked in the picker. It resets collected state on wish-list rows,
     * records analytics for the difference, updates the local cart copy, and refreshes the
     * quantity and price views. It does not touch the server; the picker callback calls
     * updateItemOnServer next.
     */
    private void applyQuantityChange(int position) {
        if (item != null) {
            // Changing the quantity on a wish-list row unmarks it as collected, and for SPR items
            // with children every child package as well.
            if (!slMode) {
                item.setCollected(false);
                if (item.getItemType().equalsIgnoreCase("SPR")
                        && item.getRetailItemCommChildList() != null && item.getRetailItemCommChildList().
                        getRetailItemCommChild() != null &&
                        !item.getRetailItemCommChildList().getRetailItemCommChild().isEmpty()) {
                    List<RetailItemCommChild> retailItemCommChilds = item.getRetailItemCommChildList().
                            getRetailItemCommChild();
                    if (!retailItemCommChilds.isEmpty()) {
                        for (RetailItemCommChild retailItemCommChild : retailItemCommChilds) {
                            retailItemCommChild.setCollected(false);
                        }
                    }
                }
            }
            // Previous Quantity
            int previousQuantity;

            try {
                // Quantities are stored as strings that may carry decimals, so "2.0" becomes 2. An
                // unparsable value counts as 0, which makes any positive new quantity an increase
                // for analytics.
                previousQuantity = (int) Float.parseFloat(item.getQuantity().getQuantity());
            } catch (final NumberFormatException e) {
                previousQuantity = 0;
                Timber.e(e, "Parse item quantity failed");
            }

            item.setQuantity(new Quantity(item.getItemUnitCode(), String.valueOf(position)));

            // The list, item count and total are read before updateProductLocally below, so the
            // analytics call receives the bag as it stood before this change.
            List<RetailItemCommunication> shoppingList = ShoppingCartManager.getInstance().getProductListWithSelfServeSPRAndStockDetail(555,
                    StockTypeCache.getInstance().getStockType());
            int shoppingItems = ShoppingCartManager.getInstance().getShoppingItemCount(555);
            float receiptTotal = ShoppingCartManager.getInstance().getReceipt(555).getTotal();
            // Analytics
            if (previousQuantity < position) {
                AnalyticsTracker.trackAddProduct(item, String.valueOf(position - previousQuantity));
                if (slMode) {
                    com.selravik.shared.analytics.AnalyticsTracker.INSTANCE.trackUpdateCart(Pages.SHOPPING_BAG.getValue(),
                            Actions.ADD.getValue(), item, shoppingList, shoppingItems, receiptTotal, position - previousQuantity);
                }
            } else {
                if (position < previousQuantity && slMode) {
                    AnalyticsTracker.trackRemoveProduct(item, String.valueOf(previousQuantity - position), false);
                    com.selravik.shared.analytics.AnalyticsTracker.INSTANCE.trackUpdateCart(Pages.SHOPPING_BAG.getValue(),
                            Actions.REMOVE.getValue(), item, shoppingList, shoppingItems, receiptTotal, previousQuantity - position);
                }
            }
            // A quantity above the known stock clears the stock value, so the next picker run
            // falls back to the 99 limit instead of capping below the chosen amount.
            if (item.getQuantityInStock() != null && position > item.getQuantityInStock()) {
                item.setQuantityInStock(null);
            }

            if (slMode) {
                ShoppingCartManager.getInstance().updateProductLocally(item, 555);
            } else {
                ShoppingCartManager.getInstance().
                        updateProductLocally(item, 444);
            }

            // Reads back the quantity just stored, so the label shows position in integer form.
            String quantity = item.getQuantity().getQuantity();
            if (!TextUtils.isEmpty(quantity)) {
                int quantityNumber = (int) Float.parseFloat(quantity);
                quantityText.setText(String.valueOf(quantityNumber));
            }

            // SPR items also post their new quantity together with the item number.
            if (item.getItemType().equals("SPR")) {
                BusHelper.post(new NamedValue(position, item.getItemNo()));
            }
            PriceViewUtil.refreshPrice(item, newSlPrice, previousPrice, context, true);
            // On the wish list the wish-list price view is refreshed as well.
            if (!slMode) {
                PriceViewUtil.refreshPrice(item, newWlPrice, previousPrice, context, true);
            }
        }
    }

    /**
     * Shows the favourite store's stock status only when a favourite store id is set; otherwise
     * the status text is left untouched. Each case sets selected, enabled and activated together,
     * so no flag from an earlier status carries over when the row is rebound. A status not listed
     * hides the text. Any exception during lookup or display is caught and dropped, leaving the
     * view as it stood at that point.
     */
    private void updateStockStatus() {
        if (!TextUtils.isEmpty(AppConfigManager.getInstance().getFavStoreId())) {
            try {
                ProductService.STOCK_STATUS stockStatus = ProductService.getInstance().getStockStatus(item);
                stockStatusText.setVisibility(VISIBLE);
                switch (stockStatus) {
                    case IN_STOCK:
                        stockStatusText.setText(context.getString(R.string.available));
                        stockStatusText.setSelected(false);
                        stockStatusText.setEnabled(true);
                        stockStatusText.setActivated(false);
                        stockStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sl_in_stock, 0, 0, 0);
                        break;

                    case LOW_STOCK:
                        stockStatusText.setText(context.getString(R.string.low_in_stock));
                        stockStatusText.setActivated(false);
                        stockStatusText.setSelected(false);
                        stockStatusText.setEnabled(false);
                        stockStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sl_low_stock, 0, 0, 0);
                        break;

                    case NOT_STOCK:
                        stockStatusText.setText(context.getString(R.string.out_of_stock));
                        stockStatusText.setEnabled(true);
                        stockStatusText.setActivated(false);
                        stockStatusText.setSelected(true);
                        stockStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sl_empty_stock, 0, 0, 0);
                        break;

                    case NO_SERVICE:
                        stockStatusText.setText(context.getString(R.string.no_stock_info));
                        stockStatusText.setEnabled(true);
                        stockStatusText.setSelected(false);
                        stockStatusText.setActivated(true);
                        stockStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sl_disabled_stock, 0, 0, 0);
                        break;

                    case NONE:
                        stockStatusText.setText(context.getString(R.string.stock_information_not_available));
                        stockStatusText.setEnabled(true);
                        stockStatusText.setSelected(false);
                        stockStatusText.setActivated(true);
                        stockStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sl_disabled_stock, 0, 0, 0);
                        break;

                    case NOT_SALE:
                        // The text is the not-for-sale label and the favourite store's formatted
                        // name, joined by one space.
                        stockStatusText.setText(String.format(Locale.US, "%s %s",
                                context.getString(R.string.not_for_sale_at),
                                UiUtil.getFormattedStoreName(context, AppConfigManager.getInstance().getFavStoreName())));
                        stockStatusText.setEnabled(true);
                        stockStatusText.setSelected(false);
                        stockStatusText.setActivated(true);
                        stockStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sl_disabled_stock, 0, 0, 0);
                        break;

                    case NOT_INFO:
                        stockStatusText.setText(context.getString(R.string.stock_information_not_available));
                        stockStatusText.setEnabled(true);
                        stockStatusText.setSelected(false);
                        stockStatusText.setActivated(true);
                        stockStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sl_disabled_stock, 0, 0, 0);
                        break;

                    case ORDER_IN_STORE:
                        stockStatusText.setText(String.format(Locale.US, "%s %s",
                                context.getString(R.string.available_to_order_at),
                                UiUtil.getFormattedStoreName(context, AppConfigManager.getInstance().getFavStoreName())));
                        stockStatusText.setSelected(false);
                        stockStatusText.setEnabled(true);
                        stockStatusText.setActivated(false);
                        stockStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sl_in_stock, 0, 0, 0);
                        break;
                    default:
                        stockStatusText.setVisibility(GONE);
                        break;
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Loads the image from url and makes the image view visible, whatever availability value is
     * passed in.
     */
    private void loadProductImage(RetailItemAvailability retailItem, String url) {
        if (retailItem != null && retailItem.getSalesMethodCode() != null && retailItem.getSalesMethodCode().
                equals("AISLE_AND_BIN")
                && !item.getAisle().isEmpty() && !item.getAisle().equalsIgnoreCase("N/A")
                && !item.getLocation().isEmpty() && !item.getLocation().equalsIgnoreCase("N/A")) {
            ImageLoader.loadImageAsyncWithPause(productImage, url);
            productImage.setVisibility(VISIBLE);
        } else {
            ImageLoader.loadImageAsyncWithPause(productImage, url);
            productImage.setVisibility(VISIBLE);
        }
    }

    /**
     * Removes a wish-list item and keeps it in removedItem for undo. It also flags the shopping
     * list for an update after deletion and shows the undo snackbar.
     */
    private void removeItem() {
        removedItem = item;
        ShoppingCartManager.getInstance().remove(item);
        RetailItemCache.getInstance().setUpdateSlAfterItemDeleted(true);
        showDeleteSnackbar();
    }

    /**
     * Looks up child views by id and registers click handling. The ids must exist in the inflated
     * layout, or the setOnClickListener calls throw a NullPointerException. Clicks on registered
     * children go to onClick, while a tap elsewhere on the row requests product details.
     */
    private void bindViews() {
        productImage = findViewById(R.id.iv_product_image);
        productName = findViewById(R.id.tv_product_name);
        previousPrice = findViewById(R.id.tv_previous_price);
        quantityLayout = findViewById(R.id.ll_quantity);
        quantityText = findViewById(R.id.tv_quantity);
        similarProductsLayout = findViewById(R.id.llSimilarProducts);
        cartLayout = findViewById(R.id.ll_cart);
        newSlPrice = findViewById(R.id.tv_new_sl_price);
        optionIcon = findViewById(R.id.iv_option);
        stockStatusText = findViewById(R.id.tv_stock_status);
        inStoreLayout = findViewById(R.id.ll_in_store);
        collectedIcon = findViewById(R.id.iv_item_collected);
        collectedText = findViewById(R.id.tv_collected);
        multiplePackageLayout = findViewById(R.id.rl_multiple_package);
        collectedMultipleText = findViewById(R.id.tv_collected_multiple);
        bottomDivider = findViewById(R.id.bottom_divider);
        bottomSpace = findViewById(R.id.bottom_space);
        aisleLabel = findViewById(R.id.tv_aisle_label);
        aisleValue = findViewById(R.id.tv_aisle_value);
        binLabel = findViewById(R.id.tv_bin_label);
        binValue = findViewById(R.id.tv_bin_value);
        locationView = findViewById(R.id.locationView);
        stockIcon = findViewById(R.id.stockIcon);
        stockStatusLayout = findViewById(R.id.llStockStatus);
        stockStatusProductText = findViewById(R.id.tv_stock_status_product);

        cartLayout.setOnClickListener(this);
        optionIcon.setOnClickListener(this);
        quantityLayout.setOnClickListener(this);
        collectedIcon.setOnClickListener(this);
        multiplePackageLayout.setOnClickListener(this);

        productDesc = findViewById(R.id.tv_product_desc);
        newWlPrice = findViewById(R.id.tv_new_wl_price);
        articleNumber = findViewById(R.id.tv_article_number);

        quantityLayout = findViewById(R.id.ll_quantity);
        quantityText = findViewById(R.id.tv_quantity);
        cartLayout = findViewById(R.id.ll_cart);
        newSlPrice = findViewById(R.id.tv_new_sl_price);
        optionIcon = findViewById(R.id.iv_option);
        quantityLayout.setOnClickListener(this);

        optionIcon.setOnClickListener(this);
        similarProductsLayout.setOnClickListener(this);

        setOnClickListener(view -> onItemClick(view));

    }


    /**
     * True only when an item is bound and its child list exists and is non-empty.
     */
    private boolean hasMultiplePackages() {
        return item != null && item.getRetailItemCommChildList() != null &&
                item.getRetailItemCommChildList().getRetailItemCommChild() != null &&
                !item.getRetailItemCommChildList().getRetailItemCommChild().isEmpty();
    }

    /**
     * Fades image, name, description, price and quantity to 30% opacity for out-of-stock rows, or
     * restores full opacity.
     */
    private void setAlphaToOutOfStockItemInSL(boolean isOutOfStock) {
        float alpha = isOutOfStock ? 0.3f : 1.0f;
        productImage.setAlpha(alpha);
        productName.setAlpha(alpha);
        productDesc.setAlpha(alpha);
        newSlPrice.setAlpha(alpha);
        quantityLayout.setAlpha(alpha);
        previousPrice.setAlpha(alpha);
    }

    /**
     * Returns true for handled ids, so the popup treats the click as consumed.
     */
    private boolean onSlMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.move_item:
                moveToWishlist();
                return true;

            case R.id.delete_item:
                deleteSlItem();
                return true;

            default:
                return false;
        }
    }

    /**
     * Collect and uncollect both call toggleCollected, because the menu shows only the entry
     * opposite to the current state. SPR items are skipped, but the list is notified either way.
     */
    private boolean onWlMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.collect_item:
                if (!"SPR".equalsIgnoreCase(this.item.getItemType())) {
                    toggleCollected();
                }
                notifyCartChanged();
                return true;

            case R.id.uncollect_item:
                if (!"SPR".equalsIgnoreCase(this.item.getItemType())) {
                    toggleCollected();
                }
                notifyCartChanged();
                return false;

            // Delete goes through removeItem, whose undo restores into bag 444.
            case R.id.delete_item:
                removeItem();
                notifyCartChanged();
                return true;

            default:
                return false;
        }
    }

    /**
     * Does not call ShoppingCartManager itself. It clears the cart flag, posts a labelled event
     * with the product name and a wish-list event with the item, and drops the stock value so a
     * later picker uses the 99 limit.
     */
    private void moveToWishlist() {
        item.setCartItem(false);
        BusHelper.post(new LabeledFlag(item.getProductName(), true));
        BusHelper.post(new OpenWishlistEvent(item));
        item.setQuantityInStock(null);
    }

    /**
     * Pushes the bound item to bag 555 or 444 depending on slMode. In the bag it also records
     * whether the list needs re-sorting, true only when the item is now AVAILABLE, and posts an
     * update event.
     */
    private void updateItemOnServer() {
        if (slMode) {
            ShoppingCartManager.getInstance().updateProductOnServer(item, 555);
            if (item.getStockStatusType() == RetailItemCommunication.StockStatusType.AVAILABLE) {
                ProductAvailabilityManager.Companion.getInstance().setNeedSorting(true);
            } else {
                ProductAvailabilityManager.Companion.getInstance().setNeedSorting(false);
            }
            BusHelper.post(new SlItemUpdatedEvent());
        } else {
            ShoppingCartManager.getInstance().updateProductOnServer(item, 444);
        }
    }

    /**
     * Deletes from bag 555 and offers an undo snackbar that restores into the same bag; sorting is
     * always requested. The analytics call runs after the removal, so the list, count and total it
     * sends describe the bag without the item, and the quantity argument is 0.
     */
    private void deleteSlItem() {
        ProductAvailabilityManager.Companion.getInstance().setNeedSorting(true);
        removedItem = item;
        ShoppingCartManager.getInstance().remove(item, 555);
        RetailItemCache.getInstance().setUpdateSlAfterItemDeleted(true);
        com.selravik.shared.analytics.AnalyticsTracker.INSTANCE.trackUpdateCart(Pages.SHOPPING_BAG.getValue(),
                Actions.REMOVE.getValue(), item,
                ShoppingCartManager.getInstance().getProductListWithSelfServeSPRAndStockDetail(555,
                        StockTypeCache.getInstance().getStockType()),
                ShoppingCartManager.getInstance().getShoppingItemCount(555),
                ShoppingCartManager.getInstance().getReceipt(555).getTotal(), 0);
        // Undo restores removedItem, not item, so a rebind before the click still restores what
        // was deleted.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restoreItem(removedItem, 555);
            }
        };
        String message = context.getResources().getString(R.string.item_deleted);
        float receiptPrice = ShoppingCartManager.getInstance().getReceipt(555).getTotal();
        // The message changes when the remaining total falls between the minimum and eligibility
        // amounts, e.g. 150 with minimum 100 and eligibility 200. The eligibility amount is then
        // inserted into the text.
        if (AppConfigManager.getInstance().enableFreeDelivery() && receiptPrice >= AppConfigManager.getInstance().getFreeDeliveryMinAmount()
                && receiptPrice < AppConfigManager.getInstance().getFreeDeliveryEligibilityAmount()) {
            message = context.getResources().getString(R.string.item_removed_free_delivery,
                    UiUtil.getFractionDigitsFormattedPrice(AppConfigManager.getInstance().getFreeDeliveryEligibilityAmount()));
        }
        WishlistUtils.showSnackBar(context, message, context.getResources().getString(R.string.undo_delete), onClickListener);
        EventBus.getDefault().post(new RefreshStockEvent(RetailItemCommunication.SL_ITEM_TYPE.REFRESH_STOCK));
    }

    /**
     * Dispatches the child clicks registered in bindViews. The similar-products link posts the
     * item itself on the bus, and the option icon picks its menu by slMode.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_quantity:
                showQuantityPicker();
                break;
            case R.id.llSimilarProducts:
                BusHelper.post(item);
                break;
            case R.id.ll_cart:
                onCartClick();
                break;
            case R.id.iv_option:
                if (slMode) {
                    showOptionsMenu();
                } else {
                    showWishlistMenu(context, view);
                }
                break;
            case R.id.iv_item_collected:
                // Collected toggling is skipped for SPR items, but the list is notified either
                // way.
                if (!"SPR".equalsIgnoreCase(this.item.getItemType())) {
                    toggleCollected();
                }
                notifyCartChanged();
                break;
            default:
        }
    }

    /**
     * Binds child views once inflation has finished, which must happen before any update call.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Binds the row as a shopping-bag entry and sets slMode. It shows image, name, description and
     * integer quantity. It then sets stock-layout visibility and styles the stock line from the
     * item's stock status type and the selected delivery mode. With a null item only the stored
     * fields change.
     */
    public void updateSLItemView(Context context, RetailItemCommunication item, int position, Boolean
            showStockLayout, int shoppingListType) {
        this.itemPosition = position;
        this.item = item;
        slMode = true;
        if (item != null) {
            // An empty url is passed when there are no images, so the loader still runs for this
            // view.
            String url = "";
            if (item.getRetailItemImageList() != null && item.getRetailItemImageList().getRetailItemImage() != null
                    && !item.getRetailItemImageList().getRetailItemImage().isEmpty()) {
                url = UiUtil.getHighResolutionUrl(item.getRetailItemImageList().getRetailItemImage());

            }
            ImageLoader.loadImageAsyncWithPause(productImage, url);
            productName.setText(item.getProductName());
            if (productDesc != null) {
                String description = KSAUtils.getSLItemDescriptionCommaSeparated(context, item);
                if (!TextUtils.isEmpty(description)) {
                    productDesc.setVisibility(VISIBLE);
                    productDesc.setText(UiUtil.capitalizeFirstLetter(description));
                } else {
                    productDesc.setVisibility(GONE);
                }
            }

            if (item.getQuantity() != null && !TextUtils.isEmpty(item.getQuantity().getQuantity())) {
                int quantity = (int) Float.parseFloat(item.getQuantity().getQuantity().trim());
                quantityText.setText(String.valueOf(quantity));
            }

            PriceViewUtil.refreshPrice(item, newSlPrice, previousPrice, context, true);

            // this.item is the same as item here; an empty item number leaves the previous article
            // text in place.
            if (this.item != null && this.item.getItemNo() != null && this.item.getItemNo().length() > 0) {
                articleNumber.setText(UiUtil.getFormattedArticle(this.item.getItemNo()));
            }

            // The stock layout is hidden when stock-for-cart is disabled, when showStockLayout is
            // true, for list type 13, or for NO_CHANGE_IN_STOCK items; otherwise it is shown.
            if (AppConfigManager.getInstance().enableStockForCart()) {
                if (showStockLayout == true) {
                    stockStatusLayout.setVisibility(View.GONE);
                } else {
                    if (shoppingListType == 13) {
                        stockStatusLayout.setVisibility(View.GONE);
                    } else if (item.getStockStatusType() != RetailItemCommunication.StockStatusType.NO_CHANGE_IN_STOCK) {
                        stockStatusLayout.setVisibility(View.VISIBLE);
                    } else {
                        stockStatusLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                stockStatusLayout.setVisibility(View.GONE);
            }

            // Reset first, so a row faded for an earlier item returns to full opacity; the
            // out-of-stock cases below fade it again.
            setAlphaToOutOfStockItemInSL(false);

            // The item's stock status type must be non-null, because switching on a null enum
            // throws a NullPointerException.
            switch (item.getStockStatusType()) {
                case AVAILABLE:
                    quantityLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.item_quantity_grey_round_bg));
                    stockStatusProductText.setText(context.getString(R.string.in_stock));
                    stockIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.in_stock_oval));
                    stockStatusProductText.setTextColor(context.getResources().getColor(R.color.color_0a8a00));
                    similarProductsLayout.setVisibility(View.GONE);
                    break;

                // In home-delivery mode this case ends early with the plain out-of-stock text and
                // no similar-products link. Otherwise the text depends on the collection point or
                // the selected mode.
                case CNC_BUYABLE_ONLINE:
                    //Grey out out of stock item image, price and name
                    if (StockTypeCache.getInstance().getStockType() != RetailItemCommunication.SL_ITEM_TYPE.STOCK_INFO_NOT_AVAILABLE) {
                        setAlphaToOutOfStockItemInSL(true);
                    }

                    if (ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().
                            getSelectedType() == SelectedType.HOME_DELIVERY_BUTTON) {
                        quantityLayout.setBackground(ContextCompat.getDrawable(context,
                                R.drawable.item_quantity_grey_round_bg));
                        stockStatusProductText.setText(context.getString(R.string.food_item_out_of_stock));
                        stockIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.out_of_stock_oval));
                        stockStatusProductText.setTextColor(context.getResources().getColor(R.color.color_e00751));
                        similarProductsLayout.setVisibility(View.GONE);
                        break;
                    }
                    quantityLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.item_quantity_grey_round_bg));
                    if (ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().
                            getSelectedType() == SelectedType.CLICK_AND_COLLECT_BUTTON) {
                        // Lockers, and OCP points whose type is not the one named type, get the
                        // plain out-of-stock text without similar products. Other
                        // click-and-collect points get the location-specific text with similar
                        // products.
                        if (ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().getCpCollectionPoint().isLocker() ||
                                (ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().getCpCollectionPoint().isOCP() && !ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().getCpCollectionPoint().getOcpType().equalsIgnoreCase("IKEASTORE"))) {
                            stockStatusProductText.setText(context.getString(R.string.food_item_out_of_stock));
                            similarProductsLayout.setVisibility(View.GONE);
                        } else {
                            stockStatusProductText.setText(context.getString(R.string.out_of_stock_in_selected_location));
                            similarProductsLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().
                            getSelectedType() == SelectedType.HOME_DELIVERY_BUTTON) {
                        stockStatusProductText.setText(context.getString(R.string.out_of_stock_in_selected_city));
                        similarProductsLayout.setVisibility(View.VISIBLE);
                    } else {
                        stockStatusProductText.setText(context.getString(R.string.out_of_stock));
                        similarProductsLayout.setVisibility(View.VISIBLE);
                    }

                    stockIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.out_of_stock_oval));
                    stockStatusProductText.setTextColor(context.getResources().getColor(R.color.color_e00751));
                    break;

                // Unlike CNC_BUYABLE_ONLINE, this case always offers similar products, and its
                // text depends only on the selected delivery mode.
                case OUT_OF_STOCK:
                    //Grey out out of stock item image, price and name
                    if (StockTypeCache.getInstance().getStockType() != RetailItemCommunication.SL_ITEM_TYPE.STOCK_INFO_NOT_AVAILABLE) {
                        setAlphaToOutOfStockItemInSL(true);
                    }
                    quantityLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.item_quantity_grey_round_bg));
                    if (ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().
                            getSelectedType() == SelectedType.CLICK_AND_COLLECT_BUTTON) {
                        stockStatusProductText.setText(context.getString(R.string.out_of_stock_in_selected_location));
                    } else if (ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().
                            getSelectedType() == SelectedType.HOME_DELIVERY_BUTTON) {
                        stockStatusProductText.setText(context.getString(R.string.out_of_stock_in_selected_city));
                    } else {
                        stockStatusProductText.setText(context.getString(R.string.out_of_stock));
                    }
                    stockIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.out_of_stock_oval));
                    stockStatusProductText.setTextColor(context.getResources().getColor(R.color.color_e00751));
                    similarProductsLayout.setVisibility(View.VISIBLE);
                    break;

                case NO_CHANGE_IN_STOCK:
                    quantityLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.item_quantity_grey_round_bg));
                    similarProductsLayout.setVisibility(View.GONE);
                    break;

                case LOW_IN_STOCK:
                    // Depends on the stock layout visibility set above: orange only when the
                    // status is visible. Without a stock count the generic low-in-stock text is
                    // shown.
                    if (stockStatusLayout.getVisibility() == View.VISIBLE) {
                        quantityLayout.setBackground(ContextCompat.getDrawable(context,
                                R.drawable.item_quantity_orange_round_bg));
                    } else {
                        quantityLayout.setBackground(ContextCompat.getDrawable(context,
                                R.drawable.item_quantity_grey_round_bg));
                    }
                    stockStatusProductText.setText(item.getQuantityInStock() != null
                            ? context.getString(R.string.partially_available, item.getQuantityInStock().toString())
                            : context.getString(R.string.low_in_stock));
                    stockIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.low_in_stock_oval));
                    stockStatusProductText.setTextColor(context.getResources().getColor(R.color.color_ffa524));
                    similarProductsLayout.setVisibility(View.VISIBLE);
                    break;
                default:
            }
        }
    }

    /**
     * Binds the row as a wish-list entry and clears slMode. The item must be non-null, since its
     * image list is read first. Outside in-store mode only the cart button depends on online
     * sellability. In store, the package layout, collected state, aisle/bin location and
     * favourite-store stock status are shown instead.
     */
    public void updateWLItemView(Context context, RetailItemCommunication item, int position) {
        this.slMode = false;
        this.item = item;
        this.itemPosition = position;

        String url = "";
        if (item.getRetailItemImageList() != null && item.getRetailItemImageList().getRetailItemImage() != null
                && !item.getRetailItemImageList().getRetailItemImage().isEmpty()) {
            url = UiUtil.getHighResolutionUrl(item.getRetailItemImageList().getRetailItemImage());
        }

        // Only the first availability entry's retail availability is used; it stays null when any
        // part of the chain is missing.
        RetailItemAvailability retailItemAvailability = null;
        if (this.item != null && this.item.getStockAvailability() != null && this.item.getStockAvailability().
                getStockAvailability() != null && !this.item.getStockAvailability().getStockAvailability().isEmpty() &&
                this.item.getStockAvailability().getStockAvailability().get(0) != null) {
            retailItemAvailability = this.item.getStockAvailability().getStockAvailability().
                    get(0).getRetailItemAvailability();
        }
        loadProductImage(retailItemAvailability, url);

        if (item != null) {
            // Fabric quantities get a unit and other items an x marker, and the order flips for
            // right-to-left languages, e.g. "3x" versus "x3".
            boolean isRtl = UiUtil.isLanguageRTLSupported();
            if (item.isFabric()) {
                String units = UiUtil.getQuantityUnit(item, context);
                if (isRtl) {
                    quantityText.setText(String.format(Locale.US, "%s%s", units,
                            (int) Float.parseFloat(item.getQuantity().getQuantity())));
                } else {
                    quantityText.setText(String.format(Locale.US, "%s%s",
                            (int) Float.parseFloat(item.getQuantity().getQuantity()), units));
                }

            } else {
                if (isRtl) {
                    quantityText.setText(String.format(Locale.US, "%s%s", "x",
                            item.getQuantity().getQuantity()));
                } else {
                    quantityText.setText(String.format(Locale.US, "%s%s",
                            item.getQuantity().getQuantity(), "x"));
                }
            }
            productName.setText(item.getProductName());
            bottomSpace.setVisibility(View.VISIBLE);
            if (productDesc != null) {
                String description = KSAUtils.getSLItemDescriptionCommaSeparated(context, item);
                if (!TextUtils.isEmpty(description)) {
                    productDesc.setVisibility(VISIBLE);
                    productDesc.setText(description);
                } else {
                    productDesc.setVisibility(GONE);
                }
            }


            // When a quantity is present, this replaces the text set above with the bare integer.
            // It shows the line price as quantity times unit price, e.g. 3 at 12.5 gives 37.5, and
            // hides the previous price.
            String quantitywishlist = item.getQuantity().getQuantity();
            if (!TextUtils.isEmpty(quantitywishlist)) {
                int quantity = (int) Float.parseFloat(quantitywishlist);
                float price = quantity * item.getPrice();

                quantityText.setText(String.valueOf(quantity));

                newWlPrice.setVisibility(VISIBLE);
                previousPrice.setVisibility(GONE);
                newWlPrice.setTextColor(getResources().getColor(R.color.black_secondary));
                newWlPrice.setText(UiUtil.getFractionDigitsFormattedPrice(price));
            }

            // Outside in-store mode the in-store block is hidden, and the cart button appears only
            // for items sellable online.
            if (!SharedFlags.isSlInStoreMode()) {
                inStoreLayout.setVisibility(GONE);

                if (item.isOnlineSellable()) {
                    cartLayout.setVisibility(VISIBLE);
                } else {
                    cartLayout.setVisibility(GONE);
                }

            } else {
                // Items with child packages show the package layout instead of article number,
                // collected controls and location.
                if (hasMultiplePackages()) {
                    multiplePackageLayout.setVisibility(VISIBLE);
                    articleNumber.setVisibility(GONE);
                    collectedText.setVisibility(GONE);
                    collectedIcon.setVisibility(GONE);
                    bottomDivider.setVisibility(GONE);
                    bottomSpace.setVisibility(View.GONE);
                    locationView.setVisibility(View.GONE);
                } else {
                    multiplePackageLayout.setVisibility(GONE);
                    articleNumber.setVisibility(VISIBLE);
                    collectedText.setVisibility(VISIBLE);
                    bottomSpace.setVisibility(View.VISIBLE);
                    collectedIcon.setVisibility(VISIBLE);
                    bottomDivider.setVisibility(VISIBLE);
                    aisleValue.setText(item.getAisle());
                    binValue.setText(item.getLocation());
                    // The location shows only for AISLE_AND_BIN availability with an aisle and bin
                    // that are non-empty and not N/A, and is hidden again once the item is
                    // collected.
                    if (retailItemAvailability != null && retailItemAvailability.getSalesMethodCode() != null &&
                            retailItemAvailability.getSalesMethodCode().equals("AISLE_AND_BIN") &&
                            (!item.getAisle().isEmpty() && !item.getAisle().equalsIgnoreCase("N/A"))
                            && (!item.getLocation().isEmpty() && !item.getLocation().equalsIgnoreCase("N/A"))) {

                        if (aisleLabel != null) {
                            aisleLabel.setText(R.string.aisle_small);
                            aisleLabel.setAllCaps(false);
                        }

                        if (binLabel != null) {
                            binLabel.setText(getResources().getString(R.string.bin));
                            binLabel.setAllCaps(false);
                        }

                        locationView.setVisibility(View.VISIBLE);

                    } else {
                        locationView.setVisibility(View.GONE);
                    }
                    if (item.isCollected()) {
                        locationView.setVisibility(View.GONE);
                    }
                }
                // In store the cart button is always hidden. updateCollectedView runs last and can
                // override the location and collected visibility set above.
                cartLayout.setVisibility(GONE);
                inStoreLayout.setVisibility(VISIBLE);
                articleNumber.setText(UiUtil.getFormattedArticle(this.item.getItemNo()));
                updateStockStatus();
                updateCollectedView(item.isCollected());
            }
            // Runs in both modes on the same price view that was filled earlier.
            PriceViewUtil.refreshPrice(item, newWlPrice, previousPrice, context, true);
        }
    }

    /**
     * Carries no data, only the signal that the item list changed.
     */
    private void notifyCartChanged() {
        BusHelper.post(new ItemListUpdatedEvent());
    }

    private void onCartClick() {
        addToBag();
    }

    /**
     * Re-adds a removed item to the given bag. The callback runs the same steps whatever result or
     * error it receives: it marks the product as modified in a shared state cache and posts a
     * stock refresh.
     */
    private void restoreItem(final RetailItemCommunication item, int whichCart) {
        ShoppingCartManager.getInstance().addProduct(item, new ServiceCallback<CartProductStore>() {
            @Override
            public void done(CartProductStore cartProductStore, AppError appError, Exception e) {
                IkeaLibTempStateCache.getInstance().setProductModified(true);
                EventBus.getDefault().post(new RefreshStockEvent(RetailItemCommunication.SL_ITEM_TYPE.REFRESH_STOCK));

            }
        }, whichCart);
    }

    /**
     * A tap anywhere else on the row requests product details for the bound item.
     */
    private void onItemClick(View view) {
        postProductRequest();
    }

    private static void onUndoAction(View view) {
        // do nothing. update done inside snack bar callback
    }

    /**
     * Returns the currently bound item, or null before any bind call.
     */
    public RetailItemCommunication getItem() {
        return item;
    }


}
