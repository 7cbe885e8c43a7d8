/*
 * Feeds an ExpandableListView with the rows that ShoppingCartManager builds, mapping each row's
 * SL_ITEM_TYPE to one of twelve group view types. Multi-package children are exposed only in
 * in-store mode. The constructor loads the row list, and notifyDataSetChanged reloads it after
 * refreshing the receipt, the badge count and the store-info switch. A per-item state map is
 * shared with the caller through setSLItemsStateList and kept current by updateItemState. The
 * empty-bag and remove-collected buttons open a confirmation dialog; the chosen action waits in
 * clearEvent until dialogListener carries it out.
 */
package com.selravik.tortalio.ksa.wishlist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.RetailItemCommChild;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.products.model.RetailItemCommunication.SL_ITEM_TYPE;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.view.WishShopListItemLayout;
import com.selravik.tortalio.shopping.CustomDialogFragment;
import com.selravik.tortalio.util.GuidelineView;
import com.selravik.tortalio.util.FilterCache;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.view.SLAlertLayout;
import com.selravik.tortalio.view.SLItemLayout;
import com.selravik.tortalio.view.SLReceiptLayout;
import com.selravik.tortalio.view.SLSPRLayout;
import com.selravik.tortalio.view.WLSPRLayout;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.SharedFlags;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.user.service.UserService;

import app.browse.model.FlagHolder;
import emptyview.EmptyLayoutFactory;
import emptyview.EmptyViewListener;
import logging.Logger;
import cart.CartUpdatedEvent;
import shoppinglist.ItemStateUpdate;
import events.session.BadgeCountEvent;
import receipt.model.Receipt;
import receipt.model.ReceiptDetails;
import store.payloads.ShoppingListRefreshEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class WishListAdapter extends BaseExpandableListAdapter {

    /**
     * Group view type ids run from 0 to 11, so getGroupTypeCount returns 12 to match; getGroupType
     * picks one of these for each position.
     */
    private static final int GROUP_TYPE_SL_ITEM = 0;
    private static final int GROUP_TYPE_SL_RECEIPT = 1;
    private static final int GROUP_TYPE_SL_DEPARTMENT = 2;
    private static final int GROUP_TYPE_SL_ALERT = 3;
    private static final int GROUP_TYPE_SL_HEADER = 4;
    private static final int GROUP_TYPE_SL_EMPTY = 5;
    private static final int GROUP_TYPE_SL_CROSS_SELL = 6;
    private static final int GROUP_TYPE_SL_FOOTER_PAYMENT = 7;
    private static final int GROUP_TYPE_SL_FOOTER_PRICE = 8;
    private static final int GROUP_TYPE_SL_HEADER_SAVE_FOR_LATER = 9;
    private static final int GROUP_TYPE_SL_EMPTY_WISHLIST = 10;
    private static final int GROUP_TYPE_SL_EMPTY_SHOPPINGCART = 11;

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Rows for the list; a group position indexes straight into this list, and the whole list is
     * replaced, never edited in place.
     */
    private List<RetailItemCommunication> items;
    /**
     * Button from the receipt row most recently bound by getReceiptView; it stays null until that
     * row is drawn, which updateRemoveCollectedButton checks for.
     */
    private Button removeCollectedButton;
    private final Fragment parentFragment;
    /**
     * Confirmation dialog, either found by tag in the constructor or created by showClearDialog;
     * it is shown under the tag "DIALOG_FRAG_TAG" so a recreated adapter can find it again.
     */
    private Fragment dialogFragment;
    /**
     * Held only while getGroupType reads items.
     */
    private final Object lock = new Object();
    /**
     * Item number to state, shared by reference with whoever called setSLItemsStateList; a missing
     * key is read as state 0. It is null until that setter runs, and each use here either checks
     * for null or only runs after a non-null read.
     */
    private HashMap<String, Integer> slItemsState;
    private boolean showStoreInfo;
    private final Handler handler;
    /**
     * The three empty-cart widgets are captured by getEmptyCartView so that updateEmptyCartView
     * can restyle them later without rebuilding the view.
     */
    private Button signInButton;
    private TextView emptyBagSubtitle;
    private Button browseProductButton;
    /**
     * The pending clear action between opening the dialog and a button press; dialogListener reads
     * it to decide what the primary button does.
     */
    private CLEAR_EVENT clearEvent = CLEAR_EVENT.NONE;
    /**
     * Shared static handler, so every bound receipt row gets the same listener instance.
     */
    private final View.OnClickListener addProductsClickListener = WishListAdapter::onAddProductsClick;
    private final View.OnClickListener removeCollectedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clearing only starts when shopping-list sync is working; otherwise the user gets a
            // toast and clearEvent is left as it was.
            if (UiUtil.isSyncSLWorking()) {
                clearEvent = CLEAR_EVENT.CLEAR_COLLECTED_ITEMS;
                showClearDialog();
            } else {
                UiUtil.showCustomToast(context.getString(R.string.synchronize_disable_message), context);
            }
        }
    };
    private final View.OnClickListener emptyBagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (UiUtil.isSyncSLWorking()) {
                clearEvent = CLEAR_EVENT.CLEAR_SL;
                showClearDialog();
            } else {
                UiUtil.showCustomToast(context.getString(R.string.synchronize_disable_message), context);
            }
        }
    };
    /**
     * Callbacks for the clear dialog; the primary button runs the action recorded in clearEvent,
     * and every other way out sets it back to NONE.
     */
    private final CustomDialogFragment.ButtonListener dialogListener = new CustomDialogFragment.ButtonListener() {
        @Override
        public void onPrimaryBtnClick(Activity activity) {
            if (clearEvent == CLEAR_EVENT.CLEAR_SL) {
                // A full reset also clears the shared state map, so no collected or in-progress
                // marks survive for items that are gone.
                ShoppingCartManager.getInstance().resetCartAndSync();
                if (slItemsState != null) {
                    slItemsState.clear();
                }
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
     * Builds the first row list and reconnects to any confirmation dialog the fragment manager
     * still holds, so a pending prompt keeps working after the adapter is rebuilt.
     */
    public WishListAdapter(Context context, Fragment parentFragment, Handler handler) {
        this.handler = handler;
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = ShoppingCartManager.getInstance().getProductListWithDepartmentSelfServeSPR(444);
        this.parentFragment = parentFragment;
        // A dialog left from an earlier adapter instance still points at the old listener; the
        // listener is swapped in below.
        dialogFragment = parentFragment.getChildFragmentManager().findFragmentByTag("DIALOG_FRAG_TAG");
        showStoreInfo = AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo();
        if (dialogFragment != null) {
            ((CustomDialogFragment) dialogFragment).setListener(dialogListener);
            String title = ((CustomDialogFragment) dialogFragment).getTitle();
            // The pending action is restored by comparing the dialog title with the two prompt
            // strings that showClearDialog uses, ignoring case; a title that matches neither
            // leaves clearEvent at NONE.
            if (title.equalsIgnoreCase(context.getString(R.string.do_you_want_to_clear_shopping_list))) {
                clearEvent = CLEAR_EVENT.CLEAR_SL;
            } else if (title.equalsIgnoreCase(context.getString(R.string.do_you_want_to_remove_collected_items_from_shopping_list))) {
                clearEvent = CLEAR_EVENT.CLEAR_COLLECTED_ITEMS;
            }
        }
    }

    /**
     * Binds a department heading row; any exception while inflating or binding is logged and the
     * view is returned as it stands, which may still be null.
     */
    private View getDepartmentView(int groupPosition, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.shopping_list_department, parent, false);
            }
            final View currentView = convertView.findViewById(R.id.item_divider);
            // The first group gets no divider, so the list does not open with a line above its
            // first heading.
            if (groupPosition == 0) {
                currentView.setVisibility(View.GONE);
            } else {
                currentView.setVisibility(View.VISIBLE);
            }
            final TextView departmentArrow = (TextView) convertView
                    .findViewById(R.id.department_name);
            final RetailItemCommunication rib = (RetailItemCommunication) getGroup(groupPosition);
            final String departmentName = UiUtil.getFormattedDepartmentName(context, rib.getStoreDepartmentName());
            // The text is only replaced when the formatted name differs, so recycling a row for
            // the same department does not set the same text again.
            if (TextUtils.isEmpty(departmentArrow.getText()) || !departmentArrow.getText().toString().equals(departmentName)) {
                departmentArrow.setText(UiUtil.capitalizeFirstLetter(departmentName));
            }
        } catch (Exception exception) {
            Logger.e(exception, "unable to inflate shopping_list_department layout");
        }
        return convertView;
    }

    /**
     * A recycled view is returned untouched; only a fresh view is built, and the two empty types
     * differ only in the flags passed to the factory.
     */
    private View getEmptyView(View convertView, int viewType) {
        if (convertView == null) {
            final EmptyLayoutFactory factory = new EmptyLayoutFactory();
            if (viewType == GROUP_TYPE_SL_EMPTY_WISHLIST) {
                convertView = factory.getEmptyView(context, false, false, true);
            } else {
                convertView = factory.getEmptyView(context, false, true, false);
            }
        }
        return convertView;
    }

    /**
     * Footer with the receipt total, shown only in in-store mode; it stays hidden, but still
     * bound, otherwise.
     */
    private View getPriceView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wl_price, parent, false);
        }
        final TextView currencySymbol = convertView.findViewById(R.id.tv_currency_symbol);
        final TextView totalPrice = convertView.findViewById(R.id.tv_total_price);

        if (SharedFlags.isSlInStoreMode()) {
            convertView.setVisibility(View.VISIBLE);
        } else {
            convertView.setVisibility(View.GONE);
        }

        final Receipt receipt = ShoppingCartManager.getInstance().getReceipt(444);
        // With no receipt, or if the layout lacks the total field, the texts keep whatever a
        // recycled view last showed.
        if (receipt != null && totalPrice != null) {
            currencySymbol.setText(AppConfigManager.getInstance().getCurrencySymbol());
            totalPrice.setText(UiUtil.getFractionDigitsFormattedPriceNoSymbol(receipt.getTotal()));
        }

        return convertView;
    }

    /**
     * Any recycled view that is not an SLReceiptLayout is replaced, since the cast below needs
     * that type.
     */
    private View getReceiptView(View convertView, ViewGroup parent) {
        if (!(convertView instanceof SLReceiptLayout)) {
            convertView = inflater.inflate(R.layout.shopping_cart_receipt, parent, false);
        }

        SLReceiptLayout receiptLayout = (SLReceiptLayout) convertView;
        receiptLayout.updateReceiptData(AppConfigManager.getInstance().getCurrencySymbol(), ShoppingCartManager.getInstance().getReceipt());

        ((TextView) receiptLayout.findViewById(R.id.add_products)).setText(context.getString(R.string.add_products));
        ((TextView) receiptLayout.findViewById(R.id.remove_collected)).setText(context.getString(R.string.remove_collected_products));
        ((TextView) receiptLayout.findViewById(R.id.empty_bag)).setText(context.getString(R.string.empty_shopping_bag));

        receiptLayout.findViewById(R.id.add_products).setOnClickListener(addProductsClickListener);
        receiptLayout.findViewById(R.id.empty_bag).setOnClickListener(emptyBagClickListener);
        // The button is kept in a field so notifyDataSetChanged can later enable or disable it as
        // collected items come and go.
        removeCollectedButton = (Button) receiptLayout.findViewById(R.id.remove_collected);
        removeCollectedButton.setEnabled(ShoppingCartManager.getInstance().hasCollectedItem());
        removeCollectedButton.setOnClickListener(removeCollectedClickListener);

        return convertView;
    }

    /**
     * Binds a stock or availability alert row through SLAlertLayout, reusing the view only when it
     * already has that type.
     */
    private View getAlertView(int groupPosition, View convertView, ViewGroup parent) {
        if (!(convertView instanceof SLAlertLayout)) {
            convertView = inflater.inflate(R.layout.shopping_alert_item, parent, false);
        }
        final RetailItemCommunication rib = (RetailItemCommunication) getGroup(groupPosition);
        final SLAlertLayout alertView = (SLAlertLayout) convertView;
        alertView.updateSLAlertView(context, rib);
        return convertView;
    }

    /**
     * convertView is ignored, and a fresh empty-cart view is built on each call; the signed-in
     * flag is the only change to the factory arguments.
     */
    private View getEmptyCartView() {
        boolean isSignedIn = UserService.getInstance().getUser().isLoggedIn();
        final EmptyLayoutFactory factory = new EmptyLayoutFactory();
        factory.setSlEmptyLayoutListener(new EmptyViewListener() {
            @Override
            public void onBrowseProductButtonClick() {
                // Browsing posts the same FlagHolder(true) event that the add-products button
                // posts.
                BusHelper.post(new FlagHolder(true));
            }
        });
        View layout;
        if (isSignedIn) {
            layout = factory.getEmptyView(context, true, true, true);
        } else {
            layout = factory.getEmptyView(context, false, true, true);
        }
        // The fields are overwritten on each call, so updateEmptyCartView always works on the most
        // recently built empty view.
        signInButton = layout.findViewById(R.id.email_sign_in_button);
        emptyBagSubtitle = layout.findViewById(R.id.emptybag_sub_title);
        browseProductButton = layout.findViewById(R.id.browse_product_button);
        return layout;
    }

    /**
     * Binds a wish-list item row; recycled views of another type are replaced by a new
     * wish_shop_list_item layout.
     */
    private View getWishItemView(int groupPosition, View convertView, ViewGroup parent) {
        if (!(convertView instanceof SLItemLayout)) {
            convertView = inflater.inflate(R.layout.wish_shop_list_item, parent, false);
        }
        final RetailItemCommunication rib = (RetailItemCommunication) getGroup(groupPosition);
        final WishShopListItemLayout itemFrame = (WishShopListItemLayout) convertView;

        //Ignore if same item state has already been updated
        RetailItemCommunication existingItem = itemFrame.getItem();
        if (existingItem != null && existingItem.getItemNo().equalsIgnoreCase(rib.getItemNo()) &&
                !existingItem.getItemNo().equalsIgnoreCase(rib.getItemNo())) {
            return convertView;
        }

        // A state stays 0 unless the shared map holds an entry for this item number.
        int itemState = 0;
        if (slItemsState != null && slItemsState.containsKey(rib.getItemNo())) {
            itemState = slItemsState.get(rib.getItemNo());
        }
        // Outside in-store mode a stored state of 2 is set back to 0. For example, an entry "123"
        // -> 2 becomes "123" -> 0 once the row is drawn out of store; the map is non-null here
        // because the 2 came from it.
        if (!SharedFlags.isSlInStoreMode() && itemState == 2) {
            slItemsState.put(rib.getItemNo(), 0);
        }
        // The group position is passed along with the item so the row layout knows where it sits.
        itemFrame.updateWLItemView(context, rib, groupPosition);
        return convertView;
    }

    /**
     * Section header for saved-for-later; the row's item number is formatted into the txt_items
     * string, and the text is cleared when the row or its number is missing.
     */
    private View getSaveForLaterView(int groupPosition, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shopping_list_saveforlater, parent, false);
        }
        final RetailItemCommunication rib = (RetailItemCommunication) getGroup(groupPosition);
        final TextView quantity = (TextView) convertView.findViewById(R.id.txt_quantity);
        if (rib != null && !TextUtils.isEmpty(rib.getItemNo())) {
            quantity.setText(String.format(context.getString(R.string.txt_items), rib.getItemNo()));
        } else {
            quantity.setText("");
        }
        return convertView;
    }

    /**
     * Store header; the click listener is attached only when the view is first inflated, because
     * recycled headers already carry it.
     */
    private View getHeaderView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shopping_list_header, parent, false);
            convertView.setOnClickListener(WishListAdapter::onHeaderClick);
        }

        final String storeName = AppConfigManager.getInstance().getFavStoreName();

        // With no favourite store set, only the prompt is shown, and the stock alert line is left
        // as it was.
        if (TextUtils.isEmpty(storeName)) {
            final TextView tvStoreName = (TextView) convertView.findViewById(R.id.shopping_header_value);
            tvStoreName.setText(context.getString(R.string.please_select_an_ikea_store));
        } else {
            final String storeNameWithPrefix = UiUtil.getStoreNameWithIkeaAppended(context, storeName);

            final String nowShoppingAt = context.getResources().getString(R.string.now_shopping_at);
            // The prefix and store name are upper-cased with Locale.US so the result does not
            // depend on the device locale.
            final String headerString = (nowShoppingAt + " " + storeNameWithPrefix).toUpperCase(Locale.US);
            final SpannableString spannableString = new SpannableString(headerString);
            // Bold starts right after the prefix. If the prefix were 15 characters long and the
            // whole string 30, characters 15 to 29 are bold: the space and the store name.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), nowShoppingAt.length(), headerString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            final TextView tvStoreName = (TextView) convertView.findViewById(R.id.shopping_header_value);
            tvStoreName.setText(spannableString);

            final int lowOrOutofStockCount = ShoppingCartManager.getInstance().getLowOrOutofStockProducts();
            final TextView tvAlertStoreName = (TextView) convertView.findViewById(R.id.shopping_header_value_alert);

            // The alert line appears only when at least one product is low or out of stock and the
            // cart is not empty; otherwise it is cleared and hidden.
            if ((lowOrOutofStockCount > 0) && !ShoppingCartManager.getInstance().isEmpty()) {
                final String lowInStockTag = context.getResources().getString(R.string.low_in_stock_tag);
                final String outOfStockTag = context.getResources().getString(R.string.out_of_stock_tag);
                String alertString = "";
                try {
                    // A count of exactly 1 uses the singular string resource, and any other
                    // positive count uses the plural one; both take the count and the two tag
                    // strings.
                    if (lowOrOutofStockCount == 1) {
                        alertString = context.getResources().getString(R.string.low_or_out_of_stock_one_item, lowOrOutofStockCount, lowInStockTag, outOfStockTag);
                    } else {
                        alertString = context.getResources().getString(R.string.low_or_out_of_stock, lowOrOutofStockCount, lowInStockTag, outOfStockTag);
                    }
                } catch (Exception ex) {
                    Logger.d(ex, "error in forming alert string");
                }
                // If formatting threw, alertString is still the empty string from above, so the
                // alert line is shown with no text.
                final SpannableString spannableLowInStockString = new SpannableString(alertString);
                // Only the first place each tag appears is styled: bold orange for low in stock
                // and bold red for out of stock.
                if (alertString.indexOf(lowInStockTag) >= 0) {
                    spannableLowInStockString.setSpan(new StyleSpan(Typeface.BOLD), alertString.indexOf(lowInStockTag), alertString.indexOf(lowInStockTag) + lowInStockTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableLowInStockString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange)), alertString.indexOf(lowInStockTag), alertString.indexOf(lowInStockTag) + lowInStockTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (alertString.indexOf(outOfStockTag) >= 0) {
                    spannableLowInStockString.setSpan(new StyleSpan(Typeface.BOLD), alertString.indexOf(outOfStockTag), alertString.indexOf(outOfStockTag) + outOfStockTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableLowInStockString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), alertString.indexOf(outOfStockTag), alertString.indexOf(outOfStockTag) + outOfStockTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvAlertStoreName.setText(spannableLowInStockString);
                tvAlertStoreName.setVisibility(View.VISIBLE);
            } else {
                tvAlertStoreName.setText("");
                tvAlertStoreName.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Flips the group the opposite way from the isExpanded value it receives.
     */
    private static void toggleGroup(boolean iSExpanded, ExpandableListView slListView, int groupPosition, View view) {
        if (iSExpanded) {
            slListView.collapseGroup(groupPosition);
        } else {
            slListView.expandGroup(groupPosition);
        }
    }

    /**
     * Both caches are reset before the FlagHolder event is posted, so browsing starts without a
     * stale cached item or filter.
     */
    private static void onAddProductsClick(View v) {
        RetailItemCache.getInstance().resetCachedRetailItemComm();
        FilterCache.getInstance().resetFilterCache();
        FlagHolder flag = new FlagHolder(true);
        BusHelper.post(flag);
    }

    /**
     * Tapping the header posts a refresh event with the flags (false, false, true).
     */
    private static void onHeaderClick(View v) {
        BusHelper.post(new ShoppingListRefreshEvent(false, false, true));
    }

    /**
     * Does nothing until a receipt row has been bound and has stored the button.
     */
    private void updateRemoveCollectedButton() {
        if (removeCollectedButton != null) {
            removeCollectedButton.setEnabled(ShoppingCartManager.getInstance().hasCollectedItem());
        }
    }

    /**
     * The adapter keeps the caller's map itself, so changes made here and by the caller show up on
     * both sides.
     */
    public void setSLItemsStateList(HashMap<String, Integer> slItemsState) {
        this.slItemsState = slItemsState;
    }

    /**
     * Builds a new dialog whose message depends on clearEvent, so clearEvent must be set before
     * this is called; the primary and secondary labels are yes and no.
     */
    private void showClearDialog() {
        final String bodyMessage = (clearEvent == CLEAR_EVENT.CLEAR_SL) ? context.getString(R.string.do_you_want_to_clear_shopping_list) :
                context.getString(R.string.do_you_want_to_remove_collected_items_from_shopping_list);
        dialogFragment = CustomDialogFragment.newInstance(context.getString(R.string.yes),
                context.getString(R.string.no), bodyMessage, "");
        ((CustomDialogFragment) dialogFragment).setListener(dialogListener);
        ((CustomDialogFragment) dialogFragment).showAlert(parentFragment.getChildFragmentManager(), "DIALOG_FRAG_TAG");
    }

    /**
     * Restyles the last-built empty-cart view for the current sign-in state.
     */
    private void updateEmptyCartView() {
        boolean isSignedIn = UserService.getInstance().getUser().isLoggedIn();
        // Returns early when getEmptyCartView has not yet captured all three widgets.
        if (emptyBagSubtitle == null || signInButton == null || browseProductButton == null) {
            return;
        }
        // When signed in, the sign-in button is hidden and browse uses the primary button style;
        // when signed out, sign-in shows and browse is styled as secondary.
        if (isSignedIn) {
            emptyBagSubtitle.setText(R.string.ksa_emptycart_logged_in_subtopic);
            signInButton.setVisibility(View.GONE);
            browseProductButton.setTextColor(context.getResources().getColor(R.color.log_in_color));
            browseProductButton.setBackground(context.getResources().getDrawable(R.drawable.canvas_primary_button_bg));
        } else {
            emptyBagSubtitle.setText(R.string.ksa_all_empty_shopping_cart_desc);
            signInButton.setVisibility(View.VISIBLE);
            browseProductButton.setTextColor(context.getResources().getColor(R.color.gray_button_font_color_selector));
            browseProductButton.setBackground(context.getResources().getDrawable(R.drawable.canvas_secondary_button_bg));
        }
    }

    /**
     * Binds one package of a multi-package item, using the group's parent item and the child at
     * childPosition.
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (!(convertView instanceof SLSPRLayout)) {
            convertView = inflater.inflate(R.layout.spr_child_item_multiple_packages, parent, false);
        }
        final RetailItemCommunication rib = (RetailItemCommunication) getGroup(groupPosition);
        final RetailItemCommChild ribChild = getChild(groupPosition, childPosition);
        final WLSPRLayout packageLayout = (WLSPRLayout) convertView;

        RetailItemCommunication existingItem = packageLayout.getItem();
        RetailItemCommChild existingChildItem = packageLayout.getChildItem();
        // The layout remembers the last parent, child and update time it showed, and these are
        // compared with the new data before any rebinding.
        long itemLastUpdatedTime = packageLayout.getItemLastUpdatedTime();

        // Ignore if same item state has already been updated
        if (existingItem != null &&
                ribChild.getItemNo().equalsIgnoreCase(existingChildItem.getItemNo()) &&
                existingItem.getItemNo().equalsIgnoreCase(rib.getItemNo()) &&
                (!existingItem.getItemNo().equalsIgnoreCase(rib.getItemNo()) || itemLastUpdatedTime == rib.getLastUpDatedTime())) {
            // Reached when the layout already shows the same child and parent item numbers,
            // ignoring case, with the same last-updated time, so no rebinding is needed.
            return convertView;
        }

        final RetailItemCommChild childItem = getChild(groupPosition, childPosition);
        int itemState = 0;
        if (slItemsState != null && slItemsState.containsKey(childItem.getItemNo())) {
            itemState = slItemsState.get(childItem.getItemNo());
        }
        // The final true and isLastChild are passed through to the layout, which decides how the
        // package row looks.
        packageLayout.updateData(rib, childItem, isLastChild, true);
        return convertView;
    }

    /**
     * Children exist only in in-store mode, and only for plain item groups whose child list is
     * present and non-empty; every other case counts 0.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        final int groupType = getGroupType(groupPosition);
        int items = 0;
        if (!SharedFlags.isSlInStoreMode()) {
            items = 0;
        } else if (groupType == GROUP_TYPE_SL_ITEM) {
            final RetailItemCommunication rib = (RetailItemCommunication) getGroup(groupPosition);
            if (rib != null && rib.getRetailItemCommChildList() != null
                    && rib.getRetailItemCommChildList().getRetailItemCommChild() != null
                    && !rib.getRetailItemCommChildList().getRetailItemCommChild().isEmpty()) {
                items = rib.getRetailItemCommChildList().getRetailItemCommChild().size();
            }
        }
        return items;
    }

    @Override
    public Object getGroup(int groupPosition) {

        // Positions past the end of items give a new ReceiptDetails; this matches getGroupType,
        // which reports those positions as the receipt type.
        return groupPosition < items.size() ? items.get(groupPosition) : new ReceiptDetails();
    }

    @Override
    public int getGroupCount() {
        // A null or empty list gives no groups; otherwise the count is exactly items.size().
        return items == null || items.isEmpty() ? 0 : getItemCount();
    }

    /**
     * Maps a row's SL_ITEM_TYPE to a group view type. For example, DEPARTMENT gives 2 and
     * EMPTY_WISHLIST gives 10, and any type not listed falls through to GROUP_TYPE_SL_ITEM.
     */
    @Override
    public int getGroupType(int groupPosition) {
        synchronized (lock) {
            if (groupPosition < items.size()) {
                final SL_ITEM_TYPE groupType = items.get(groupPosition).getViewType();
                if (groupType.equals(SL_ITEM_TYPE.DEPARTMENT)) {
                    return GROUP_TYPE_SL_DEPARTMENT;
                } else if (groupType.equals(SL_ITEM_TYPE.ALERTITEM)) {
                    return GROUP_TYPE_SL_ALERT;
                } else if (groupType.equals(SL_ITEM_TYPE.STOREITEM)) {
                    return GROUP_TYPE_SL_HEADER;
                } else if (groupType.equals(SL_ITEM_TYPE.CROSSSELLINGITEM)) {
                    return GROUP_TYPE_SL_CROSS_SELL;
                } else if (groupType.equals(SL_ITEM_TYPE.PAYMENTOPTIONS)) {
                    return GROUP_TYPE_SL_FOOTER_PAYMENT;
                } else if (groupType.equals(SL_ITEM_TYPE.GO_TO_CHECKOUT)) {
                    return GROUP_TYPE_SL_FOOTER_PRICE;
                } else if (groupType.equals(SL_ITEM_TYPE.SAVEDFORLATER)) {
                    return GROUP_TYPE_SL_HEADER_SAVE_FOR_LATER;
                } else if (groupType.equals(SL_ITEM_TYPE.EMPTYLIST)) {
                    return GROUP_TYPE_SL_EMPTY;
                } else if (groupType.equals(SL_ITEM_TYPE.EMPTY_WISHLIST)) {
                    return GROUP_TYPE_SL_EMPTY_WISHLIST;
                } else if (groupType.equals(RetailItemCommunication.SL_ITEM_TYPE.EMPTY_SHOPPINGCART)) {
                    return GROUP_TYPE_SL_EMPTY_SHOPPINGCART;
                } else {
                    return GROUP_TYPE_SL_ITEM;
                }
            } else {
                // Positions at or beyond items.size() are treated as the receipt row.
                return GROUP_TYPE_SL_RECEIPT;
            }
        }
    }

    /**
     * Picks a binder by group type; each binder decides for itself whether convertView can be
     * reused.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        switch (getGroupType(groupPosition)) {
            case GROUP_TYPE_SL_ITEM:
                View slvItemView = getWishItemView(groupPosition, convertView, parent);
                final ImageView imageView = (ImageView) slvItemView.findViewById(R.id.iv_arrow);
                final ExpandableListView slListView = (ExpandableListView) parent;
                //expand or collaps multiple packaging
                imageView.setImageResource(isExpanded ? R.drawable.ic_sl_chevron_up : R.drawable.ic_sl_chevron_down);
                final RetailItemCommunication itemCommunication = (RetailItemCommunication) getGroup(groupPosition);
                if (itemCommunication != null && itemCommunication.getRetailItemCommChildList() != null
                        && itemCommunication.getRetailItemCommChildList().getRetailItemCommChild() != null
                        && !itemCommunication.getRetailItemCommChildList().getRetailItemCommChild().isEmpty()) {

                    // The listener is attached only when the item has packages; it captures this
                    // bind's isExpanded, so a tap flips the group from the state it had when
                    // bound.
                    slvItemView.findViewById(R.id.rl_multiple_package).setOnClickListener((view -> toggleGroup(isExpanded, slListView, groupPosition, view)));
                }
                convertView = slvItemView;
                break;
            case GROUP_TYPE_SL_DEPARTMENT:
                convertView = getDepartmentView(groupPosition, convertView, parent);
                break;
            case GROUP_TYPE_SL_FOOTER_PRICE:
                convertView = getPriceView(convertView, parent);
                break;
            case GROUP_TYPE_SL_HEADER:
                convertView = getHeaderView(convertView, parent);
                // Turning store info off keeps the header in the list but hides it, with a layout
                // height of 1; turning it on restores WRAP_CONTENT.
                if (!showStoreInfo) {
                    convertView.setVisibility(View.GONE);
                    convertView.getLayoutParams().height = 1;
                } else {
                    convertView.setVisibility(View.VISIBLE);
                    convertView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                break;
            case GROUP_TYPE_SL_HEADER_SAVE_FOR_LATER:
                convertView = getSaveForLaterView(groupPosition, convertView, parent);
                break;
            case GROUP_TYPE_SL_ALERT:
                convertView = getAlertView(groupPosition, convertView, parent);
                break;
            case GROUP_TYPE_SL_RECEIPT:
                convertView = getReceiptView(convertView, parent);
                break;
            case GROUP_TYPE_SL_FOOTER_PAYMENT:
                // The payment footer is a new GuidelineView on every bind, with convertView
                // ignored.
                convertView = getLoadingView();
                break;
            case GROUP_TYPE_SL_EMPTY:
                convertView = getEmptyCartView();
                break;
            case GROUP_TYPE_SL_EMPTY_WISHLIST:
                convertView = getEmptyView(convertView, GROUP_TYPE_SL_EMPTY_WISHLIST);
                break;
            case GROUP_TYPE_SL_EMPTY_SHOPPINGCART:
                convertView = getEmptyView(convertView, GROUP_TYPE_SL_EMPTY_SHOPPINGCART);
                break;
            // A type with no case here gives a null view.
            default:
                convertView = null;
                break;
        }
        return convertView;
    }

    /**
     * Returns null when the group has no package list; with a non-empty list, childPosition must
     * be a valid index.
     */
    @Override
    public RetailItemCommChild getChild(int groupPosition, int childPosition) {

        final RetailItemCommunication rib = (RetailItemCommunication) getGroup(groupPosition);
        if (rib.getRetailItemCommChildList() != null
                && rib.getRetailItemCommChildList().getRetailItemCommChild() != null
                && !rib.getRetailItemCommChildList().getRetailItemCommChild().isEmpty()) {
            return rib.getRetailItemCommChildList().getRetailItemCommChild().get(childPosition);
        }
        return null;
    }

    @Override
    public int getChildTypeCount() {
        return 1;
    }

    /**
     * Ids are plain positions, which is why hasStableIds returns false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getGroupTypeCount() {
        return 12;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    private int getItemCount() {
        return items.size();
    }

    private View getLoadingView() {
        return new GuidelineView(context);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Package rows do not respond to selection.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Refreshes the cart data before redrawing. The receipt is reset and then rebuilt for the same
     * id, the badge count is posted, and the rows and the store-info switch are reloaded, all
     * before super is called so the redraw sees the new data.
     */
    @Override
    public void notifyDataSetChanged() {
        ShoppingCartManager.getInstance().resetReceipt(444);
        BusHelper.post(new BadgeCountEvent(ShoppingCartManager.getInstance().getShoppingItemCount(444)));
        ShoppingCartManager.getInstance().updateReceipt(true, 444);
        items = ShoppingCartManager.getInstance().getProductListWithDepartmentSelfServeSPR(444);
        showStoreInfo = AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo();
        BusHelper.post(new CartUpdatedEvent());
        super.notifyDataSetChanged();
        // Posted to the handler, so the button update runs in a later message rather than inside
        // this call.
        handler.post(this::updateRemoveCollectedButton);
    }

    /**
     * Does nothing until a state map has been set. State 0 deletes the entry, since a missing key
     * already reads as 0; any other value is stored as given.
     */
    public void updateItemState(ItemStateUpdate stateUpdate) {
        if (slItemsState == null) {
            return;
        }
        if (stateUpdate.state == 0) {
            slItemsState.remove(stateUpdate.itemNo);
        } else {
            slItemsState.put(stateUpdate.itemNo, stateUpdate.state);
        }
    }

    /**
     * Returns the same map instance the adapter changes, not a copy.
     */
    public HashMap<String, Integer> getSLItemsStateList() {
        return slItemsState;
    }

    /**
     * Matches with equals on RetailItemCommunication, and returns -1 when the item is not among
     * the current rows.
     */
    public int getItemIndex(RetailItemCommunication item) {
        if (items.contains(item)) {
            return items.indexOf(item);
        } else {
            return -1;
        }
    }

    /**
     * Public entry point to restyle the empty-cart view, for example after the sign-in state
     * changes.
     */
    public void updateEmptyView() {
        updateEmptyCartView();
    }

    /**
     * Pending action for the clear dialog: NONE means no clear is waiting, and the other two
     * values select what the primary button does.
     */
    private enum CLEAR_EVENT {
        NONE,
        CLEAR_SL,
        CLEAR_COLLECTED_ITEMS
    }
}
