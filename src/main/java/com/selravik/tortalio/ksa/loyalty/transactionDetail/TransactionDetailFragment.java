/*
 * Shows one loyalty transaction: its products as a list, plus points, date, total, id, merchant,
 * purchase type, payment mode and a receipt view. The Transaction arrives as a Parcelable fragment
 * argument that newInstance writes and onCreate reads. Each time the fragment resumes, it binds
 * the presenter and hands it the stored transaction. setData, from TransactionDetailView, fills
 * the views from a transaction. The presenter is unbound in onStop and the views in onDestroyView.
 */
package com.selravik.tortalio.ksa.loyalty.transactionDetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selravik.checkout.Order;
import com.selravik.checkout.PaymentOption;
import com.selravik.checkout.Product;
import com.selravik.checkout.loyalty.Transaction;
import com.selravik.checkout.loyalty.TransactionProductDetail;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.view.PaymentReceiptView;
import com.selravik.ksa.tortalio.R;

import java.util.List;

import rc.TransactionDetailPresenter;
import rc.TransactionDetailPresenterImpl;
import rc.TransactionDetailView;

public class TransactionDetailFragment extends LoyaltyBaseFragment implements TransactionDetailView {

    /**
     * Bundle key shared by newInstance and onCreate. Both must use it for the transaction to be
     * found again.
     */
    private static final String EXTRA_TRANSACTION_DETAIL = "EXTRA_TRANSACTION_DETAIL";

    @BindView(R.id.product_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.lyt_payment_mode)
    RelativeLayout mLayout;
    @BindView(R.id.transaction_id_tv)
    TextView mTransactionIdTextView;
    @BindView(R.id.payment_mode)
    TextView mPaymentModeTextView;
    @BindView(R.id.transaction_date_tv)
    TextView mTransactionDateTextView;
    @BindView(R.id.merchant_tv)
    TextView mTransactionMerchantTextView;
    @BindView(R.id.transaction_total_tv)
    TextView mTransactiontotalTextView;
    @BindView(R.id.payment_receipt_view)
    PaymentReceiptView mPaymentReceiptView;

    @BindView(R.id.tv_points)
    TextView mTotalTransactionLoyaltyPointsView;

    @BindView(R.id.txt_trans_detail_purchase_type)
    TextView mTransactionDetailPurchaseType;

    @BindView(R.id.payment_icon)
    ImageView mPaymentModIcon;
    /**
     * Null when the fragment was created without arguments. It is passed to the presenter as is.
     */
    private Transaction transaction;
    private TransactionDetailPresenter presenter;
    private Unbinder unbinder;


    public static TransactionDetailFragment newInstance(Transaction transactionDetail) {
        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_TRANSACTION_DETAIL, transactionDetail);
        final TransactionDetailFragment fragment = new TransactionDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
        // The reward points container is made visible on every view creation, whatever the
        // transaction's points.
        view.findViewById(R.id.reward_point_view).setVisibility(View.VISIBLE);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment arguments are restored when the fragment is recreated, so the transaction is
        // read from them rather than from savedInstanceState.
        if (getArguments() != null)
            this.transaction = getArguments().getParcelable(EXTRA_TRANSACTION_DETAIL);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The presenter is bound on each resume and unbound in onStop, so it holds this view only
        // while the fragment is started. onViewInitialised therefore runs again each time the user
        // returns to the screen.
        presenter.bind(this);
        presenter.onViewInitialised(this.transaction);
    }


    @Override
    public void onStop() {
        super.onStop();
        presenter.unbind();
    }


    @Override
    public void setData(final Transaction transactionDetail) {
        // Every field below requires the transaction, its product details and their order to be
        // non-null. If any is missing, nothing changes. Only the product list may be null, and the
        // header fields are still filled when it is.
        if (transactionDetail != null) {
            final TransactionProductDetail productDetails = transactionDetail.getProductDetails();

            if (productDetails != null) {
                final Order order = productDetails.getOrder();

                if (order != null) {
                    final List<Product> products = order.getProducts();

                    if (products != null) {
                        mRecyclerView.setAdapter(new TransactionDetailAdapter(products));
                    }

                    mTransactionDetailPurchaseType.setText(LoyaltyUtils.getLocalisedTransactionDisplayName(getContext(),transactionDetail.getTransactionType()));
                    final String points;
                    // Positive totals get an explicit plus sign, e.g. 25 becomes +25. Zero stays
                    // 0, and -10 keeps its own minus sign.
                    final int totalPoints = transactionDetail.getPoints();

                    if (totalPoints > 0) {
                        points = "+"+totalPoints;
                    } else {
                        points = String.valueOf(totalPoints);
                    }

                    mTotalTransactionLoyaltyPointsView.setText(points);
                    // The raw date is parsed with pattern yyyyMMddHHmmss and rewritten as
                    // dd.MM.yyyy before it is placed into the date_title template.
                    mTransactionDateTextView.setText(String.format(getString(R.string.date_title), LoyaltyUtils.getDate(transactionDetail.getTransactionDate(), "yyyyMMddHHmmss", "dd.MM.yyyy")));
                    // Each of these lines puts one formatted value into its own string resource
                    // template.
                    mTransactiontotalTextView.setText(String.format(getString(R.string.total_price), UiUtil.getFractionDigitsFormattedPrice(transactionDetail.getPurchaseAmount())));
                    mTransactionIdTextView.setText(String.format(getString(R.string.transaction_id), Integer.toString(transactionDetail.getTransactionId())));
                    mTransactionMerchantTextView.setText(String.format(getString(R.string.merchant), transactionDetail.getMerchantName()));
                    final PaymentOption paymentOption = order.getPaymentOption();

                    // The payment row is hidden when there is no payment option or its type is
                    // empty. Otherwise the type text and the icon that KSAUtils.getPaymentIcons
                    // picks for that type are shown.
                    if (paymentOption == null) {
                        mLayout.setVisibility(View.GONE);
                    } else {
                        final String paymentType = paymentOption.getPaymentType();

                        if (TextUtils.isEmpty(paymentType)) {
                            mLayout.setVisibility(View.GONE);
                        } else {
                            mPaymentModeTextView.setVisibility(View.VISIBLE);
                            mPaymentModeTextView.setText(paymentType);
                            mPaymentModIcon.setVisibility(View.VISIBLE);
                            mPaymentModIcon.setImageResource(KSAUtils.getPaymentIcons(paymentType));
                        }
                    }

                    // The delivery type is derived from the same order that was read above.
                    mPaymentReceiptView.updateTransactionDetail(transactionDetail, KSAUtils.getDeliveryType(transactionDetail.getProductDetails().getOrder()));
                }
            }
        }
    }


    @Override
    public String getTitle() {
        // toUpperCase without arguments uses the device's default locale.
        return getString(R.string.transaction_detail_label).toUpperCase();
    }


    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_transaction_detail, container, false);
    }


    @Override
    protected void initPresenter() {
        // The presenter must exist before onResume and onStop, which both dereference it.
        presenter = new TransactionDetailPresenterImpl();
    }
}
