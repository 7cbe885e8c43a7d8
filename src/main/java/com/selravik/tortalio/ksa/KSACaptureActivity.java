/*
 * Turns a scanned value into a product lookup, then either returns the first item found to the
 * caller or offers it in a quick-add sheet for adding. searchForItem shows a searching message and
 * starts the request after a delay. productCallback takes the listing and chooses by
 * comeFromWelcome, which onCreate reads from the launch extras along with the trigger type.
 * addProduct adds the current retailItem through ShoppingCartManager; target 555 marks it as a
 * cart item and 444 selects the wishlist message and bus post. On success it closes with closeMe.
 * The activity toggles productCallback's validity in onPause and onResume.
 */
package com.selravik.tortalio.ksa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.Quantity;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.utils.CartProductManager;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddActivity;
import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddProductBottomSheet;
import com.selravik.tortalio.scan.CaptureActivity;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.browse.model.ProductListing;
import com.selravik.shared.cart.CartProductStore;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.products.service.ProductService;
import com.selravik.shared.util.IkeaLibTempStateCache;

import app.analytics.AnalyticsHelper;
import app.browse.model.CartItemHolder;
import request.ApiRequestFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.List;

public class KSACaptureActivity extends CaptureActivity {
    /**
     * Package-private so KSACaptureActivityMembersInjector can assign it. supportFragmentInjector
     * hands it to fragments.
     */
    DispatchingAndroidInjector<Fragment> fragmentInjector2;

    /**
     * Defaults to false, and onCreate sets it from the launch extras. When true, a found product
     * is returned to the caller instead of opening the quick-add sheet. closeMe also uses it to
     * set need_show_shopping_list.
     */
    private boolean comeFromWelcome = false;

    /**
     * Clears the in-progress flag and marks the search done before branching. A null listing gets
     * a message; the AppError and exception are not read. If a connection is available the failure
     * is reported as a connection issue, otherwise as being offline.
     */
    private final ServiceCallback<ProductListing> productCallback = new ServiceCallback<ProductListing>() {
        @Override
        public void done(ProductListing productListing, AppError appError, Exception e) {
            searchInProgress = false;
            searchDone = true;

            if (productListing != null) {
                if (comeFromWelcome) {
                    returnScannedProduct(productListing);
                } else {
                    showQuickAddSheet(productListing);
                }
            } else {
                String title;
                String msg;

                if (NetworkUtil.isConnectionAvailable(getApplicationContext())) {
                    title = getString(R.string.connection_issue);
                    msg = getString(R.string.connection_issue_message);
                } else {
                    title = getString(R.string.you_are_offline);
                    msg = getString(R.string.please_check_your_network_connection);
                }

                String buttonTitle = getString(R.string.ok);
                showMessage(buttonTitle, title, msg, false);
            }
        }
    };

    /**
     * Uses only the first item of the listing, with its quantity set to 1 in the item's own unit
     * code. Target 555 is chosen only when the item is online-sellable and the trigger type equals
     * SHOPPING_CART, ignoring case; every other case uses 444. A null or empty list, or a null
     * first item, shows the not-found dialog instead.
     */
    private void showQuickAddSheet(ProductListing productListing) {
        List<RetailItemCommunication> retailItemCommunicationList = productListing.getRetailItemComm();

        if (retailItemCommunicationList != null && !retailItemCommunicationList.isEmpty() && retailItemCommunicationList.get(0) != null) {
            retailItem = retailItemCommunicationList.get(0);
            retailItem.setQuantity(new Quantity(retailItem.getItemUnitCode(), "1"));

            if (retailItem.isOnlineSellable()) {
                if (triggerType.equalsIgnoreCase(QuickAddActivity.QuickAddProductsTriggerTypes.SHOPPING_CART.toString())) {
                    QuickAddProductBottomSheet.newInstance(retailItem, 555, true, "", null, null, false).show(getSupportFragmentManager(), triggerType);
                } else {
                    QuickAddProductBottomSheet.newInstance(retailItem, 444, true, "", null, null, false).show(getSupportFragmentManager(), triggerType);
                }
            } else {
                QuickAddProductBottomSheet.newInstance(retailItem, 444, true, "", null, null, false).show(getSupportFragmentManager(), triggerType);
            }
        } else {
            showNotFoundDialog();
        }
    }

    /**
     * Reuses this activity's own launch intent as the result. It puts the trimmed item number
     * under PRODUCT_ID and the trimmed item type under PRODUCT_NAME, and sets
     * need_show_shopping_list to false so the caller can tell a scan result from closeMe's result.
     */
    private void returnScannedProduct(ProductListing productListing) {
        List<RetailItemCommunication> retailItemCommunicationList = productListing.getRetailItemComm();
        if (retailItemCommunicationList != null && !retailItemCommunicationList.isEmpty() && retailItemCommunicationList.get(0) != null) {
            retailItem = retailItemCommunicationList.get(0);
            retailItem.setQuantity(new Quantity(retailItem.getItemUnitCode(), "1"));

            String productId = retailItem.getItemNo().trim();
            String productType = retailItem.getItemType().trim();
            Intent intent = getIntent();
            intent.putExtra("need_show_shopping_list", false);
            intent.putExtra("PRODUCT_ID", productId);
            intent.putExtra("FROM_SCAN", true);
            intent.putExtra("PRODUCT_NAME", productType);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            showNotFoundDialog();
        }
    }

    /**
     * The primary "try again" button restarts the hint timer and resets the done and popup flags
     * so scanning can continue. The secondary button closes the screen through closeMe.
     */
    private void showNotFoundDialog() {
        MessageDialog.DialogActionAdapter dialogListener = new MessageDialog.DialogActionAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                super.onPrimaryBtnClick();
                startHintTextTimer();
                searchDone = true;
                popupVisible = false;
            }

            @Override
            public void onSecondaryBtnClick() {
                super.onSecondaryBtnClick();
                closeMe();
            }
        };

        // The message is left empty. The not-found text goes in the subtitle.
        String message = "";
        Dialog notFoundDialog = new MessageDialog.MessageDialogBuilder(this, getString(R.string.try_again), message)
                .setSubTitle(getString(R.string.we_coudnt_find_the_product))
                .setSecondaryButtonText(getString(R.string.close).toUpperCase())
                .setListener(dialogListener).build();

        // Not cancelable, so the user must pick one of the two buttons.
        notFoundDialog.setCancelable(false);
        notFoundDialog.show();
    }

    /**
     * Both branches return OK. Coming from the welcome screen, the launch intent is returned with
     * need_show_shopping_list set to true. Otherwise no data is attached.
     */
    private void closeMe() {
        if (comeFromWelcome) {
            Intent intent = getIntent();
            intent.putExtra("need_show_shopping_list", true);
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    /**
     * If the quantity limit is already reached for this target, this only shows a toast and adds
     * nothing. A failed add shows a connection message and leaves the activity open.
     */
    public void addProduct(final int target) {

        if (CartProductManager.getInstance().checkForQuantityMaxReached(retailItem, target)) {
            // Only 555 gets the cart limit message. Any other target gets the wishlist one.
            if (target == 555) {
                UiUtil.showCustomToast(getString(R.string.quantity_max_msg_cart), KSACaptureActivity.this);
            } else {
                UiUtil.showCustomToast(getString(R.string.quantity_max_msg_wish), KSACaptureActivity.this);
            }
            return;
        }

        // The cart flag follows the same split: true only for 555, so 444 stores false.
        if (target == 555) {
            retailItem.setCartItem(true);
        } else {
            retailItem.setCartItem(false);
        }
        ShoppingCartManager.getInstance().addProduct(retailItem, new ServiceCallback<CartProductStore>() {
            @Override
            public void done(CartProductStore result, AppError e, Exception exp) {
                // The modified flag, the toast and closing happen only when a result arrives;
                // otherwise a connection message is shown.
                if (result != null) {
                    // Flags the product as modified in the shared state cache before the toast and
                    // closeMe.
                    IkeaLibTempStateCache.getInstance().setProductModified(true);
                    String message = getString(R.string.product_added_to_shopping_bag_msg);
                    // The default text is the shopping-bag message. Only 444 switches to the
                    // wishlist message and posts a CartItemHolder on the bus.
                    if (444 == target) {
                        message = getString(R.string.product_added_to_wishlist);
                        BusHelper.post(new CartItemHolder(result));
                    }
                    // Uses the application context so the toast outlives this activity, which
                    // closeMe finishes right after.
                    UiUtil.showCustomToast(message, KSACaptureActivity.this.getApplicationContext());
                    closeMe();
                } else {
                    UiUtil.showCustomToast(getString(R.string.connection_issue_message), KSACaptureActivity.this);
                }
            }
        }, target);
    }

    /**
     * Extras are read after super.onCreate and only when the intent carries extras. getBoolean
     * returns false when the key is absent, so comeFromWelcome keeps its default.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            triggerType = getIntent().getStringExtra("TRIGGER_TYPE");
            comeFromWelcome = getIntent().getExtras().getBoolean("is_come_from_welocome");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback's validity follows the visible lifecycle: invalid while paused, valid again
        // in onResume.
        productCallback.markInvalid();
    }

    @Override
    protected void onResume() {
        super.onResume();
        productCallback.markValid();
        // Reports the screen to analytics as "scan" with this class's simple name.
        AnalyticsHelper.getInstance().setScreenName(this, "scan", getClass().getSimpleName());
    }

    @Override
    public void searchForItem(final String value, final int scanSystemId, final ServiceCallback<ProductListing> productCallback) {
        AppConfigManager.getInstance().getFavStoreId();
        cancelHintTextTimer();
        showSearchingMessage();
        // The scan system and value are recorded and the in-progress flag is set. productCallback
        // clears that flag when the lookup answers through it.
        this.scanSystemId = scanSystemId;
        searchValue = value;
        searchInProgress = true;
        // The lookup starts 500 ms after the searching message is shown. A quick add's scan (a
        // trigger type) gets this activity's productCallback field, which opens the quick-add
        // sheet; otherwise the callback parameter, which shadows the field, is used.
        handler3.postDelayed(new Runnable() {
            @Override
            public void run() {
                ProductService.getInstance().getProductOptionAsync(ApiRequestFactory.createQuickAddProductDetailRequest(value),
                        TextUtils.isEmpty(triggerType) ? productCallback : KSACaptureActivity.this.productCallback);
            }
        }, 500);
    }

    /**
     * Returns OK with IS_PRODUCT_ADDED set to true and finishes. This is a no-argument overload
     * next to Activity's setResult methods.
     */
    public void setResult() {
        Intent intent = new Intent();
        intent.putExtra("IS_PRODUCT_ADDED", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the item chosen by the latest lookup that found one, which is the item addProduct
     * works on.
     */
    public RetailItemCommunication getProduct() {
        return retailItem;
    }


    /**
     * Returns the injector assigned by the members injector. Until injection it holds whatever
     * fragmentInjector2 was initialized to.
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector2;
    }
}
