/*
 * Shows a screen where the user picks a reason and submits a full cancellation of an order.
 * onCreate takes the order and its cancel-order response from RetailItemCache. onViewCreated binds
 * the views, builds the reason spinner from OtsCacheManager's cached reasons and fills the receipt
 * view. Spinner selections and the free-text watcher set selectedReason and enable or disable the
 * cancel button; a click submits through OrderCancelHandler, whose result reaches the host
 * activity through cancelCallback and CancelOrderListener. The apiInProgress3 flag survives state
 * saving so onResume can reattach to a pending request, and leaving by back, dialog cancel or
 * error OK calls deleteFullOrderCancellation.
 */
package com.selravik.tortalio.ksa.ots.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.checkout.Order;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.shopping.CustomDialogFragment;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.view.PaymentReceiptView;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.mivenix.ots.model.CancelOrderResponse;
import com.mivenix.ots.model.Reason;
import com.mivenix.ots.model.ReasonsResponse;

import app.orders.cache.OrderCancelHandler;
import app.orders.cache.OtsCacheManager;
import ui.reason.ReasonSpinnerAdapter;

import java.util.ArrayList;

/**
 * Expects the host activity to implement CancelOrderListener, and requires setupReasonSpinner to
 * run before any spinner selection is handled so that reasons lines up with spinner positions.
 */
public class CancelOrderFragment extends BaseCompactFragment {

    @BindView(R.id.sp_cancel_reason)
    Spinner mSpCancelReason;

    @BindView(R.id.btn_cancel_order)
    Button mBtnCancelOrder;

    @BindView(R.id.et_other_reason)
    EditText mEtReasonOther;

    @BindView(R.id.til_other_reason)
    TextInputLayout mTilReasonOther;

    @BindView(R.id.rl_root_layout)
    RelativeLayout mRootLayout;

    /**
     * Built lazily by showProgressDialog and discarded in onDestroyView, so each new view gets a
     * fresh dialog.
     */
    private Dialog progressDialog;
    /**
     * True from submitting until cancelCallback fires; it is saved in onSaveInstanceState and
     * restored in onViewCreated so onResume can reattach.
     */
    private boolean apiInProgress3;

    /**
     * Null while the placeholder or the "other" entry is selected; onClick then builds a code-0
     * reason from the typed text.
     */
    private Reason selectedReason;

    private CancelOrderResponse cancelOrderResponse;
    /**
     * Set in onAttach and cleared in onDetach, so callbacks check it before closing the screen.
     */
    private CancelOrderListener listener;
    private Unbinder unbinder;
    /**
     * Spinner data whose index equals the spinner position; it stays null when no cached reasons
     * exist, and onItemSelected then changes nothing.
     */
    private ArrayList<Reason> reasons = null;
    private boolean showCancelOrder;
    private Order order;

    /**
     * One final instance, so onPause and onResume mark the same object and attachRequest can hand
     * it back to a pending request.
     */
    private final ServiceCallback<CancelOrderResponse> cancelCallback = new ServiceCallback<CancelOrderResponse>() {
        @Override
        public void done(CancelOrderResponse itemResult, AppError error, Exception errorOrigin) {
            // The progress dialog and the flag are cleared before branching, so both success and
            // failure stop the wait state.
            showProgressDialog(false);
            apiInProgress3 = false;
            if (itemResult != null && itemResult.isSuccessful()) {
                // Only itemResult decides success; the listener receives the response cached in
                // onCreate together with the chosen reason.
                listener.onCancelOrderSuccess(order, cancelOrderResponse, selectedReason);
            } else {
                showServerErrorDialog();
            }
        }
    };

    /**
     * Fire-and-forget with a null callback. Offline it silently does nothing, and a guest user
     * sends null user id and session key.
     */
    private void deleteOrderCancellation(String orderId) {
        if(NetworkUtil.isConnectionAvailable(getActivity())) {
            String sessionKey = null;
            String userId = null;
            User user = UserService.getInstance().getUser();
            if(user.isLoggedIn()) {
                sessionKey = user.getSessionKey();
                userId = user.getUserId();
            }

            OrderCancelHandler.getInstance().deleteFullOrderCancellation(orderId, userId, sessionKey, null);
        }
    }

    /**
     * Requires selectedReason to be non-null, which onClick guarantees; the code is sent as text,
     * e.g. code 0 becomes "0". Offline it only shows a toast and leaves apiInProgress3 false.
     */
    private void submitOrderCancellation(String orderId) {
        if(NetworkUtil.isConnectionAvailable(getActivity())) {
            showProgressDialog(true);
            // Set before the request so a state save during the call records it.
            apiInProgress3 = true;
            String sessionKey = null;
            String userId = null;
            User user = UserService.getInstance().getUser();
            if (user.isLoggedIn()) {
                sessionKey = user.getSessionKey();
                userId = user.getUserId();
            }

            OrderCancelHandler.getInstance().processFullOrderCancellation(orderId, String.valueOf(selectedReason.getCode()), selectedReason.getDisplayName(),
                    userId, sessionKey, cancelCallback);
        } else {
            UiUtil.showNetworkToast(getActivity(), false);
        }
    }

    private void setupReasonSpinner() {
        // Made visible before the null check, so the layout shows even when no reasons are cached.
        mRootLayout.setVisibility(View.VISIBLE);

        ReasonsResponse reasonsResponse = OtsCacheManager.getInstance().getReasonCode();

        if(reasonsResponse != null) {
            // A copy: the inserts below stay out of the cached response's list.
            reasons = new ArrayList<>(reasonsResponse.getReasons());

            // placeholder entry shown first in the spinner
            Reason selectReason = new Reason();
            selectReason.setDescriptionEnglish(getString(R.string.select_reason));
            selectReason.setDescriptionArabic(getString(R.string.select_reason));
            // With three cached reasons the list ends with five entries: the placeholder at 0, the
            // cached reasons at 1 to 3 and "other" at 4.
            reasons.add(0,selectReason);

            // code -1 marks the free-text "other" reason
            Reason otherReason = new Reason();
            otherReason.setDescriptionEnglish(getString(R.string.other));
            otherReason.setDescriptionArabic(getString(R.string.other));
            otherReason.setCode(-1);
            reasons.add(otherReason);

            ReasonSpinnerAdapter spinnerAdapter = new ReasonSpinnerAdapter(getActivity(), reasons);
            mSpCancelReason.setAdapter(spinnerAdapter);
        }
    }

    /**
     * Reuses a dialog already present under the tag and only updates its message; if it is
     * showing, the method returns, so repeated failures never stack dialogs.
     */
    private void showServerErrorDialog() {
        String message = getString(R.string.server_message) + " " + getString(R.string.try_again_message);
        String positiveLabel = getString(R.string.ok);
        CustomDialogFragment retryDialog = (CustomDialogFragment) getChildFragmentManager().findFragmentByTag("LOAD_CONFIG_FAILED_POP_UP");
        if (retryDialog != null) {
            retryDialog.setAlertDesc(message);
        } else {
            retryDialog = CustomDialogFragment.newInstance(positiveLabel, "", "", message);
            retryDialog.setCancelable(false);
        }
        if (retryDialog.isShowing()) {
            return;
        }
        retryDialog.showAlert(getChildFragmentManager(), "LOAD_CONFIG_FAILED_POP_UP");
        // The OK button drops the pending cancellation and asks the host to close; nothing happens
        // once the fragment is detached.
        retryDialog.setListener(new CustomDialogFragment.NoOpButtonListener() {
            @Override
            public void onPrimaryBtnClick(final Activity activity) {
                if (listener != null) {
                    deleteOrderCancellation(order.getOrderNumber());
                    listener.onCloseDetailClicked();
                }
            }
        });

    }

    /**
     * Only showCancelOrder goes into the arguments; onCreate reads the order and response from
     * RetailItemCache.
     */
    public static CancelOrderFragment newInstance(Order order, CancelOrderResponse cancelOrderResponse, boolean showCancelOrder) {
        CancelOrderFragment fragment = new CancelOrderFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_cancel_order", showCancelOrder);
        fragment.setArguments(args);
        return fragment;
    }

    private void showProgressDialog(boolean show) {
        if (progressDialog == null) {
            progressDialog = UiUtil.getCustomProgressDialog(getActivity());
            // Cancelling the dialog while waiting abandons the cancellation the same way the error
            // dialog's OK does.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (listener != null) {
                        deleteOrderCancellation(order.getOrderNumber());
                        listener.onCloseDetailClicked();
                    }
                }
            });
        }
        if (show) {
            progressDialog.show();
        } else if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The pending cancellation is deleted before normal back handling, but only when an order was
     * loaded.
     */
    @Override
    public boolean goBack() {
        if(order != null) {
            deleteOrderCancellation(order.getOrderNumber());
        }
        return super.goBack();
    }

    /**
     * A host that does not implement CancelOrderListener fails here at attach time, not later at
     * the first callback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CancelOrderListener) {
            listener = (CancelOrderListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement CancelFullOrderFragmentInteractionListener");
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel_order:
                if(listener != null) {
                    // A null reason or a visible text field means "other" was chosen. The typed
                    // text is sent with code 0, while -1 only marks the spinner entry.
                    if(selectedReason == null || mTilReasonOther.getVisibility() == View.VISIBLE) {
                        selectedReason = new Reason();
                        selectedReason.setCode(0);
                        selectedReason.setDescriptionEnglish(mEtReasonOther.getText().toString());
                        selectedReason.setDescriptionArabic(mEtReasonOther.getText().toString());
                    }
                    // The "other" text is not checked here; the watcher and onItemSelected keep
                    // the button disabled while the text is empty.
                    submitOrderCancellation(order.getOrderNumber());
                }
                break;
            case R.id.tv_change_order:
                if(listener != null) {
                    listener.onChangeOrderClicked();
                }
                break;
        }
    }

    /**
     * The order and response come from the shared cache, not from the arguments, so they reflect
     * whatever the cache holds at creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showCancelOrder = getArguments().getBoolean("show_cancel_order");
        }
        order = RetailItemCache.getInstance().getOrder();
        cancelOrderResponse = RetailItemCache.getInstance().getCancelOrderResponse();
        setShowCrossBtn(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all bound view fields; the dialog is then dismissed and dropped so a later
        // showProgressDialog builds a new one.
        unbinder.unbind();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Position 0 is the placeholder. The -1 check runs before position > 0, so "other" at the last
     * index shows the text field, and text already typed enables the button right away.
     */
    @OnItemSelected
    public void onItemSelected(View view, int position) {
        if(view != null) {
            TextView tvSpinnerText = view.findViewById(R.id.tv_spinner_text);
            if(tvSpinnerText != null && position > 0) {
                String reason = tvSpinnerText.getText().toString().trim();
                // Selected entries after the placeholder are reformatted through R.string.reason
                // with the trimmed label.
                tvSpinnerText.setText(getString(R.string.reason,reason));
            }

            if (reasons != null && !reasons.isEmpty()) {
                if (reasons.get(position).getCode() == -1) {
                    mTilReasonOther.setVisibility(View.VISIBLE);
                    if (!mEtReasonOther.getText().toString().isEmpty()) {
                        mBtnCancelOrder.setEnabled(true);
                    } else {
                        mBtnCancelOrder.setEnabled(false);
                    }
                    selectedReason = null;
                } else if (position > 0){
                    mTilReasonOther.setVisibility(View.GONE);
                    mBtnCancelOrder.setEnabled(true);
                    selectedReason = reasons.get(position);
                } else {
                    selectedReason = null;
                    mTilReasonOther.setVisibility(View.GONE);
                    mBtnCancelOrder.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cancelCallback != null) {
            // Paired with markValid in onResume; the callback's validity follows the fragment's
            // resumed state.
            cancelCallback.markInvalid();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cancelCallback != null) {
            cancelCallback.markValid();
        }
        // A request started before recreation is reattached by its request id and the progress
        // dialog is shown again.
        if (apiInProgress3) {
            showProgressDialog(true);
            // reattach to the pending full-cancellation request
            OrderCancelHandler.getInstance().attachRequest(4012, cancelCallback);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (apiInProgress3) {
            // The key is written only when true, and onViewCreated reads it only when present.
            outState.putBoolean("isApiInProgress", apiInProgress3);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // Hidden until setupReasonSpinner makes it visible again just below.
        mRootLayout.setVisibility(View.GONE);

        TextView nonRefundableMessage = view.findViewById(R.id.tv_non_refund_message);
        View cancelButtonTV = view.findViewById(R.id.tv_change_order);

        // The change-order link shows only when the showCancelOrder argument was true.
        cancelButtonTV.setVisibility(showCancelOrder?View.VISIBLE:View.GONE);
        setupReasonSpinner();

        // The receipt is filled only when the order and the response's header both exist;
        // otherwise the view keeps its layout defaults.
        if(order != null && cancelOrderResponse != null  && cancelOrderResponse.getOrderHeader() != null) {

            PaymentReceiptView paymentReceiptView = view.findViewById(R.id.payment_receipt_view);
            paymentReceiptView.updateOrderReturnView(getActivity(), cancelOrderResponse.getOrderHeader().getShippingInfo(), order.getTotalPrice(), order.getTotalDiscount(),
                    cancelOrderResponse.getOrderHeader().getRefundAmount(),
                    order.getTaxes(), order.getProductTotal(), order.getTotalCouponsAmount(), order.getRedeemedPoint(), order.getRewardLoyaltyPoint(),
                    order.getInstantDiscount(), KSAUtils.getDeliveryType(order), order.isServiceFeesEnabled());
            if (cancelOrderResponse != null && cancelOrderResponse.getOrderHeader() != null && !cancelOrderResponse.getOrderHeader().isRefundableDelivery()) {
                // When the delivery is not refundable, the message names the shipping cost that
                // will not be returned.
                nonRefundableMessage.setText(getString(R.string.delivery_fee_message,
                        UiUtil.getFormattedPrice(order.getShippingCost())));
                nonRefundableMessage.setVisibility(View.VISIBLE);
            }
        }

        mEtReasonOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the button and clearing all text disables it again.
                if(s.length() > 0) {
                    mBtnCancelOrder.setEnabled(true);
                } else {
                    mBtnCancelOrder.setEnabled(false);
                }
            }
        });

        // This runs before onResume, so the restored flag is in place when onResume decides
        // whether to reattach.
        if (savedInstanceState != null && savedInstanceState.containsKey("isApiInProgress")) {
            apiInProgress3 = savedInstanceState.getBoolean("isApiInProgress", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_full_cancel_order, container, false);
    }

    @Override
    public String getTitle() {
        return getString(R.string.cancel_order);
    }

    /**
     * Implemented by the host activity; each method is called only while the fragment is attached.
     */
    public interface CancelOrderListener {

        void onCloseDetailClicked();

        void onCancelOrderSuccess(Order order, CancelOrderResponse cancelOrderResponse, Reason reason);

        void onChangeOrderClicked();
    }
}
