/*
 * Lists an order's items so the user can change or partly cancel it, with the logic kept in
 * CancelOrderPresenter. The presenter calls back through CancelOrderView to set the adapter,
 * update rows, show progress or toasts and open the next screens. Navigation sends Intents with
 * action strings to changeOrderHost. Per-item assembly flags live in assemblyProducts, which
 * survives recreation through saved state and is read and edited by the presenter. Going back asks
 * OrderCancelHandler to delete any pending partial cancellation, and onDestroy resets the cached
 * one.
 */
package com.selravik.tortalio.ksa.ots.changeOrder.orderDetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selravik.checkout.Order;
import com.selravik.checkout.TimeSlot;
import com.selravik.tortalio.ksa.ots.changeOrder.ChangeOrderBaseFragment;
import com.selravik.tortalio.ksa.ots.changeOrder.orderDetail.adapter.ChangeOrderListAdapter;
import com.selravik.tortalio.ksa.utils.ConnectionChecker;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.util.NetworkUtil;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.mivenix.ots.model.PartialCancelDetails;

import app.orders.cache.OrderCancelHandler;

import ordercancel.CancelOrderPresenter;
import ordercancel.CancelOrderPresenterImpl;
import ordercancel.CancelOrderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeOrderListFragment extends ChangeOrderBaseFragment implements CancelOrderView,
    ChangeOrderListAdapter.ChangeOrderCallbacks, ChangeOrderListAdapter.ButtonClickListener {

    @BindView(R.id.items_list)
    RecyclerView mRecyclerView;

    private final Map<String, Boolean> assemblyProducts = new HashMap<>();
    private ChangeOrderListAdapter adapter;
    private Unbinder unbinder;

    private Order order;

    private CancelOrderPresenter presenter;

    /**
     * Packs the order as a parcelable under the key "order" in the fragment arguments.
     */
    public static ChangeOrderListFragment newInstance(Order order) {
        ChangeOrderListFragment changeOrderListFragment = new ChangeOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("order", order);
        changeOrderListFragment.setArguments(bundle);
        return changeOrderListFragment;
    }

    /**
     * Does nothing when offline. Guests send null userId and sessionKey. The order number and new
     * time slot id come from the cached partial-cancellation details, and nothing is sent if there
     * are no details or they hold no order.
     */
    private void cancelPartialOrder(String contextOrderNumber) {

        if (NetworkUtil.isConnectionAvailable(getActivity())) {
            User mUser = UserService.getInstance().getUser();

            String userId = null;
            String sessionKey = null;

            if (mUser.isLoggedIn()) {
                sessionKey = mUser.getSessionKey();
                userId = mUser.getUserId();
            }

            PartialCancelDetails partialOrderCancellResponseDetails = RetailItemCache.getInstance()
                .getPartialOrderCancellation();
            if (partialOrderCancellResponseDetails != null
                && partialOrderCancellResponseDetails.getOrder() != null) {
                String orderNumber = partialOrderCancellResponseDetails.getOrder().getOrderNumber();
                // Stays an empty string when the cached details have no new time slot.
                String newTimeSlotId = "";
                if (partialOrderCancellResponseDetails.getNewTimeSlot() != null) {
                    newTimeSlotId = partialOrderCancellResponseDetails.getNewTimeSlot().getId();
                }
                OrderCancelHandler.getInstance()
                    .deletePartialOrderCancellation(orderNumber, newTimeSlotId, userId, sessionKey,
                        null);
            }
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.change_oder);
    }

    /**
     * Clears any pending partial cancellation before normal back handling runs.
     */
    @Override
    public boolean goBack() {
        if (null != order) {
            String contextOrderNumber = order.getOrderNumber();
            cancelPartialOrder(contextOrderNumber);
        }
        return super.goBack();
    }

    /**
     * The presenter has to exist before initViews runs, because initViews calls presenter.bind.
     */
    @Override
    protected void initPresenter() {
        presenter = new CancelOrderPresenterImpl();
        presenter.attachNetworkHelper(new ConnectionChecker(getContext()));
    }

    @Override
    protected void initViews(View view) {
        presenter.bind(this);
        unbinder = ButterKnife.bind(this, view);
        setShowCrossBtn(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs after the layout manager is set, because the presenter may respond by calling
        // setAdapter.
        presenter.onViewInitialzed(order);
    }


    @Override
    public void launchCancelOrderScreen() {
        Intent intent = new Intent();
        intent.setAction("ACTION_TYPE_LAUNCH_CANCEL_ORDER");
        changeOrderHost.onFragmentInteraction(intent);
    }

    @Override
    public void launchChangerOrderConfirmationScreen() {
        Intent intent = new Intent();
        intent.setAction("ACTION_TYPE_LAUNCH_CONFIRMATION_SCREEN");
        Bundle bundle = new Bundle();
        // Expects a cached partial cancellation to be present when the confirmation screen is
        // launched.
        bundle.putParcelable("partial_order_response",
            RetailItemCache.getInstance().getPartialOrderCancellation().getPartialOrderCancelResponse());
        intent.putExtras(bundle);
        changeOrderHost.onFragmentInteraction(intent);
    }

    @Override
    public void launchTimeSlotScreen(ArrayList<TimeSlot> timeSlots, int deliveryType) {
        Intent intent = new Intent();
        intent.setAction("ACTION_TYPE_TIME_SLOT");

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("time_slot", timeSlots);
        bundle.putInt("delivery_type", deliveryType);
        intent.putExtras(bundle);

        changeOrderHost.onFragmentInteraction(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves a HashMap copy of the assembly flags as the Serializable value.
        outState.putSerializable("SELECTED_PRODUCT_ITEMS", new HashMap<>(assemblyProducts));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the assembly flags saved by onSaveInstanceState before the presenter starts
        // reading them.
        if (savedInstanceState != null) {
            @SuppressWarnings("unchecked")
            Map<String, Boolean> savedItems = (Map<String, Boolean>) savedInstanceState
                .getSerializable("SELECTED_PRODUCT_ITEMS");
            if (savedItems != null) {
                assemblyProducts.putAll(savedItems);
            }
        }

        // The order shown is taken from RetailItemCache.
        order = RetailItemCache.getInstance().getOrder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cached partial cancellation once the fragment is finished.
        RetailItemCache.getInstance().resetPartialOrderCancellation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unbinding while paused, and binding again in onResume, keeps presenter callbacks from
        // reaching the fragment while it is in the background.
        presenter.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.bind(this);
    }

    @Override
    public void setAdapter(List<Object> changeOrderList) {
        // Builds a new adapter each time. This fragment serves as both the change callbacks and
        // the button listener.
        adapter = new ChangeOrderListAdapter(changeOrderList, this, this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void attachServiceCallbacks() {
        // Passes on whether an API call is in progress, and its key, so the presenter can attach
        // to it.
        presenter.applyAttachCallbacks(isApiInProgress(), getApiKeyInProgress());
    }

    @Override
    public boolean enableNextButton() {
        return presenter.enableNextButton();
    }

    @Override
    public Map<String, Boolean> getAssemblyProducts() {
        return assemblyProducts;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_change_order, container, false);
    }

    @Override
    public boolean isItemSelected(String itemNo) {
        // Returns the assembly flag recorded for the item number.
        return assemblyProducts.get(itemNo);
    }

    @Override
    public void notifyAdapterItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void notifyAdapterItemRemoved(int position) {
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void onAssemblyStateChanged(String itemNo) {
        // The presenter gets the live map and may update entries in it.
        presenter.onAssemblyItemChanged(assemblyProducts, itemNo);
    }

    @Override
    public void onButtonClick() {
        presenter.onNextButtonClick();
    }

    @Override
    public void addProductAssemblyStatus(String itemNo, boolean assemblyStatus) {
        // Called by the presenter to record or overwrite one item's assembly flag.
        assemblyProducts.put(itemNo, assemblyStatus);
    }

    @Override public void showProgress(boolean show) {
        super.showProgress(show);
    }

    @Override
    public void showToastMessage(@StringRes int stringId) {
        UiUtil.showCustomToast(getString(stringId), getActivity());
    }
}
