/*
 * Edit mode for the shopping cart: the user ticks items in a list hosted by EditCartFragment, then
 * deletes them, moves cart items to saved-for-later, or closes. The selection lives in
 * selectedItems, keyed by list number; the fragment's adapter reads it through isItemExist and
 * reports taps through onItemClick, after which updateUI recomputes the select-all state, button
 * enablement and title. totalCount is a snapshot taken in onCreate and is what select-all compares
 * against. Delete, save-for-later and close each mark the shared temp state cache as modified
 * before closing.
 */
package com.selravik.tortalio.ksa.shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.BaseActivity;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.SharedFlags;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.util.IkeaLibTempStateCache;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class EditCartActivity extends BaseActivity implements EditCartFragment.ItemInteractionListener{

    @BindView(R.id.llButtons) LinearLayout llButtons;

    @BindView(R.id.btn_save_for_later) LinearLayout mSaveForLaterIcon;

    @BindView(R.id.btn_delete_items) LinearLayout mDeleteIcon;

    @BindView(R.id.tv_select_all)
    TextView mSelectAllView;

    @BindView(R.id.sc_title)
    TextView mTitleView;

    @BindView(R.id.radio_btn_select_all) ImageView mSelectAllRadioButton;

    // selected item numbers keyed by list type: 555 for cart items, 444 for saved-for-later items
    private HashMap<Integer, Set<String>> selectedItems = new HashMap<>();

    /**
     * Number of cart items, plus saved-for-later items when that list is shown; set by
     * snapshotTotalItem in onCreate and not refreshed when the cart changes.
     */
    private int totalCount = 0;

    /**
     * Read from the temp state cache in onCreate; true keeps the saved-for-later list out of
     * counts and selections.
     */
    private boolean hideSavedForLater = false;

    /**
     * Delete and save-for-later always share one enabled state, since only this method sets it.
     */
    private void enableActionButton(boolean enable) {
        mDeleteIcon.setEnabled(enable);
        mSaveForLaterIcon.setEnabled(enable);
    }

    /**
     * Finishes first, then sets the exit animation; the right-to-left pair is used when the
     * language is right-to-left.
     */
    private void closeActivity() {
        finish();
        if (UiUtil.isLanguageRTLSupported()) {
            overridePendingTransition(R.anim.anim_out_left_to_right_rtl, R.anim.anim_left_to_right);
        } else {
            overridePendingTransition(R.anim.anim_out_left_to_right, R.anim.anim_left_to_right);
        }
    }

    /**
     * Example: 3 cart items and 2 saved items with saved-for-later shown gives totalCount 5; with
     * it hidden, 3.
     */
    private void snapshotTotalItem() {
        totalCount = ShoppingCartManager.getInstance()
                .getProductList(555).size();
        if (!isSavedForLaterHidden()) {
            if (!ShoppingCartManager.getInstance().getProductList(444)
                    .isEmpty()) {
                totalCount = totalCount + ShoppingCartManager.getInstance()
                        .getProductList(444)
                        .size();
            }
        }
    }

    @Override
    public boolean isItemExist(RetailItemCommunication item) {
        if (item.isCartItem()) {
            if (selectedItems.get(555) == null) {
                return false;
            }
            return (selectedItems.get(555).contains(item.getItemNo()));
        } else {
            if (selectedItems.get(444) == null) {
                return false;
            }
            return (selectedItems.get(444)
                    .contains(item.getItemNo()));
        }
    }


    /**
     * Replaces the cart set, and the saved-for-later set when shown, with fresh sets of every
     * current item number; when that list is hidden its old set is left as it is.
     */
    private void snapshotAllItem() {
        Collection<RetailItemCommunication> items = ShoppingCartManager.getInstance()
                .getProductList(555);
        Set<String> cartssel = new HashSet<>();
        for (RetailItemCommunication item : items) {
            cartssel.add(item.getItemNo());
        }
        selectedItems.put(555, cartssel);

        if (!isSavedForLaterHidden()) {
            Collection<RetailItemCommunication> slitems = ShoppingCartManager.getInstance()
                    .getProductList(444);

            Set<String> slssel = new HashSet<>();
            for (RetailItemCommunication item : slitems) {
                slssel.add(item.getItemNo());
            }
            selectedItems.put(444, slssel);
        }
    }

    /**
     * Saved-for-later is hidden whenever SharedFlags.isSlInStoreMode() is false, or when the cache
     * asked to hide it.
     */
    private boolean isSavedForLaterHidden() {
        return !SharedFlags.isSlInStoreMode() || hideSavedForLater;
    }

    private void updateUI() {
        // Marks the cache as modified and leaves the screen when the checked list is empty: list
        // 666 when saved-for-later is shown, otherwise the cart list 555.
        if ((!isSavedForLaterHidden() && ShoppingCartManager.getInstance()
                .isEmpty(666)) ||
                (isSavedForLaterHidden() &&
                        ShoppingCartManager.getInstance().isEmpty(555))) {
            IkeaLibTempStateCache.getInstance().setProductModified(true);
            this.closeActivity();
            return;
        }
        Set<String> selectedLists = selectedItems.get(555);
        Set<String> selectedSlLists = selectedItems.get(444);
        // onCreate puts both sets in place before the first call to this method.
        if (selectedLists.isEmpty() && selectedSlLists.isEmpty()) {
            mSelectAllView.setText(this.getString(R.string.select_all));
            mSelectAllRadioButton.setSelected(false);
            this.enableActionButton(false);
            mTitleView.setText(getString(R.string.edit_shopping_cart));
        } else {
            int count = selectedLists.size() + selectedSlLists.size();
            // With saved-for-later hidden only the cart selection counts. Example: totalCount 5
            // with 3 cart and 2 saved ticked gives count 5, so the control switches to deselect
            // all.
            if ((!isSavedForLaterHidden() && totalCount == count) || (isSavedForLaterHidden() && totalCount == selectedLists.size())) {
                mSelectAllRadioButton.setSelected(true);
                mSelectAllView.setText(this.getString(R.string.deselect_all));
            } else {
                mSelectAllRadioButton.setSelected(false);
                mSelectAllView.setText(this.getString(R.string.select_all));
            }
            this.enableActionButton(true);
            // Example: 3 ticked items give the number 3 followed straight by the selected text.
            mTitleView.setText(String.format(count + getString(R.string.txt_selected)));
        }
    }

    @Override
    public void onBackPressed() {
        // closeActivity finishes and sets the exit animation before the default back handling
        // runs.
        this.closeActivity();
        super.onBackPressed();
    }

    @Override
    public void onItemClick(RetailItemCommunication item) {
        // Toggles the item number in the set for its list, chosen by isCartItem as in isItemExist,
        // then refreshes the header.
        Set<String> list = null;
        if (item.isCartItem()) {
            list = selectedItems.get(555);
        } else {
            list = selectedItems.get(444);
        }
        if (list.contains(item.getItemNo())) {
            list.remove(item.getItemNo());
        } else {
            list.add(item.getItemNo());
        }
        this.updateUI();
    }

    @OnClick
    public void onClick(View view) {
        // mode holds the saved-for-later list number and picks that list's set in delete and
        // select-all.
        int mode = 444;
        int itemCount = 0;
        switch (view.getId()) {
            case R.id.btn_delete_items:
                // When saved-for-later is hidden its set is neither removed nor counted. Example:
                // saved-for-later shown with 2 saved and 3 cart items ticked gives a toast count
                // of 5.
                if (!isSavedForLaterHidden()) {
                    ShoppingCartManager.getInstance()
                            .removeInBatch(selectedItems.get(mode), 444, false);
                    itemCount = selectedItems.get(mode).size();
                }
                ShoppingCartManager.getInstance()
                        .removeInBatch(selectedItems.get(555), 555, false);
                itemCount = itemCount + selectedItems.get(555).size();
                IkeaLibTempStateCache.getInstance().setProductModified(true);
                UiUtil.showCustomToast(itemCount + " " + this.getString(R.string.msg_product_has_been_removed),
                        this);
                this.closeActivity();
                break;
            case R.id.select_all_view:
                if (mSelectAllRadioButton.isSelected()) {
                    mSelectAllRadioButton.setSelected(false);
                    mSelectAllView.setText(getString(R.string.select_all));
                    // Deselect clears both sets in place; select reloads them from the cart
                    // manager through snapshotAllItem.
                    selectedItems.get(555).clear();
                    selectedItems.get(mode).clear();
                } else {
                    mSelectAllRadioButton.setSelected(true);
                    mSelectAllView.setText(getString(R.string.deselect_all));
                    snapshotAllItem();
                }
                // After updateUI the fragment found by its tag reloads its list, so every row's
                // tick reflects the new sets.
                updateUI();

                ((EditCartFragment) getSupportFragmentManager().findFragmentByTag("EditCartFragment")).notifyAdapter();
                break;
            case R.id.btn_close:
                IkeaLibTempStateCache.getInstance().setProductModified(true);
                this.closeActivity();
                break;
            case R.id.btn_save_for_later:
                // Only cart items are moved; the count is read before the set is cleared so the
                // toast shows how many moved.
                itemCount = selectedItems.get(555).size();
                ShoppingCartManager.getInstance()
                        .moveInBatch(selectedItems.get(555), 444);
                selectedItems.get(555).clear();
                IkeaLibTempStateCache.getInstance().setProductModified(true);
                UiUtil.showCustomToast(itemCount + " " + this.getString(R.string.msg_product_has_been_moved),
                        this);
                this.closeActivity();

                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView runs before ButterKnife.bind, which needs the views in place to look them
        // up.
        setContentView(R.layout.activity_edit_cart);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        showLeftCross(false);
        // Read before the fragment is created, since it is passed in as an argument, and before
        // snapshotTotalItem uses it.
        hideSavedForLater = IkeaLibTempStateCache.getInstance().isHideSavedForLater();
        Fragment fragCheckout = EditCartFragment.newInstance(hideSavedForLater);
        enableActionButton(false);

        // A restored selection replaces the empty map; otherwise empty sets are put in for both
        // lists so later lookups find them.
        if (savedInstanceState != null && savedInstanceState.containsKey("SELECTED_ITEMS")) {
            selectedItems = (HashMap<Integer, Set<String>>) savedInstanceState.getSerializable("SELECTED_ITEMS");
        } else {
            Set<String> cartssel = new HashSet<>();
            selectedItems.put(555, cartssel);

            Set<String> slssel = new HashSet<>();
            selectedItems.put(444, slssel);
        }

        snapshotTotalItem();
        // In store mode the button row's weight sum is set to 1; otherwise the save-for-later
        // button is made visible.
        if (SharedFlags.isSlInStoreMode()) {
            llButtons.setWeightSum(1f);
        } else {
            mSaveForLaterIcon.setVisibility(View.VISIBLE);
        }

        // The fragment is added only on first creation; after a restore the fragment manager
        // recreates the one added earlier under the same tag, which onClick looks up.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            transaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit,
                    R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);

            transaction.add(com.exponea.sdk.R.id.content, fragCheckout, "EditCartFragment").commit();
        }
        updateUI();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving the selection lets onCreate restore the ticked items when the activity is
        // recreated.
        outState.putSerializable("SELECTED_ITEMS", selectedItems);
    }
}
