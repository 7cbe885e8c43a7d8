/*
 * Base class for order detail screens that show an order's products in a collapsible list under a
 * title with a rotating arrow. Products are loaded lazily: showProductList calls the subclass's
 * callProductListApi when none are held. productListCallback then stores or merges the result, has
 * the subclass populate the list, and either opens ChangeOrderActivity or toggles the list.
 * Subclasses supply the API call, list population and progress dialog, and must set arrowView and
 * both animations before any toggle.
 */
package com.selravik.tortalio.ksa.ots.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selravik.checkout.Order;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.ots.changeOrder.ChangeOrderActivity;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.mivenix.ots.model.OrderResponse;

public abstract class BaseOrderDetailFragment extends BaseCompactFragment {

    protected String orderNumber;
    @BindView(R.id.product_list)
    RecyclerView mProducts;
    @BindView(R.id.products_detail_title)
    View mProductTitleView;
    protected View arrowView;
    /**
     * Starts true. The first successful fetch without openChangeOrderOnLoad flips it to false, so
     * the list is hidden until the title is tapped again.
     */
    protected boolean productListExpanded = true;
    protected boolean apiInProgress2 = false;
    protected int apiCodeInProgress = -1;
    protected Order order;
    protected RotateAnimation collapseAnimation;
    protected RotateAnimation expandAnimation;
    protected boolean openChangeOrderOnLoad;

    protected ServiceCallback<OrderResponse> productListCallback = new ServiceCallback<OrderResponse>() {
        @Override
        public void done(OrderResponse result, AppError appError, Exception exception) {
            showProgressDialog(false);
            apiInProgress2 = false;
            apiCodeInProgress = -1;
            if (hasValidProducts(result)) {
                // The first response supplies the whole order. Later responses replace only its
                // products, so other order fields already held are kept.
                if (order == null) {
                    order = result.getOrder();
                } else {
                    order.setProducts(result.getOrder().getProducts());
                }
                setProductList(result.getOrder());
                if (openChangeOrderOnLoad) {
                    launchChangeOrderActivity();
                } else {
                    toggleProductListVisibility();
                }
            } else {
                showProductFetchError();
            }
        }
    };

    private boolean hasValidProducts(OrderResponse result) {
        return result != null
                && result.isSuccessful()
                && result.getOrder() != null
                && result.getOrder().getProducts() != null
                && !result.getOrder().getProducts().isEmpty();
    }

    private void showProductFetchError() {
        new MessageDialog.MessageDialogBuilder(getActivity(),
                getString(R.string.ok), getString(R.string.error))
                .setSubTitle(getString(R.string.product_fetch_error))
                .setCancelable(false)
                .build()
                .show();
    }

    protected void fetchProductList(String orderNo) {
        callProductListApi("", "");
    }

    protected abstract void callProductListApi(String status, String email);

    public void launchChangeOrderActivity() {
        // The order reaches the activity through RetailItemCache rather than the intent, whose
        // bundle is empty.
        RetailItemCache.getInstance().setCachedOrder(order);
        Intent intent = new Intent(getContext(), ChangeOrderActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with markValid in onResume, so the callback is marked invalid only while the
        // fragment is paused.
        productListCallback.markInvalid();
    }

    @Override
    public void onResume() {
        super.onResume();
        productListCallback.markValid();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (apiInProgress2) {
            outState.putBoolean("isApiInProgress", apiInProgress2);
            outState.putInt("API_CODE_IN_PROGRESS", apiCodeInProgress);
        }
    }

    protected void rotate(boolean isExpand, int duration, View view) {

        RotateAnimation animation = isExpand ? expandAnimation : collapseAnimation;
        // With the 500 ms passed by toggleProductListVisibility, the arrow turns over 250 ms after
        // a 300 ms delay.
        animation.setDuration(duration / 2);
        animation.setStartOffset(duration - 200);
        view.startAnimation(animation);
    }

    protected abstract void populateList();

    protected void setProductList(Order result) {
        // An empty retail item list leaves the list view as it was and skips populateList.
        if (!result.getRetailComList().isEmpty()) {
            mProducts.setVisibility(View.VISIBLE);
            populateList();
            mProductTitleView.setSelected(productListExpanded);
        }
    }

    protected void showProductList() {
        // When no products are held, the fetch callback performs the toggle, so one call shows the
        // list in either case.
        if (order == null || order.getProducts() == null || order.getProducts().isEmpty()) {
            fetchProductList(orderNumber);
        } else {
            toggleProductListVisibility();
        }
    }

    protected void toggleProductListVisibility() {
        productListExpanded = !productListExpanded;
        rotate(productListExpanded, 500, arrowView);
        mProductTitleView.setSelected(productListExpanded);
        if (productListExpanded) {
            mProducts.setVisibility(View.VISIBLE);
        } else {
            mProducts.setVisibility(View.GONE);
        }
    }

    protected abstract void showProgressDialog(boolean shouldShow);
}
