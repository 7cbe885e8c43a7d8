/*
 * Shows the user's loyalty transaction history one page at a time. The presenter fetches pages and
 * reports back through addAllTransaction, which appends rows, or noTransactionFound, which ends
 * paging and may switch to the empty state. The fields loading, lastPage and currentPage are
 * shared with the scroll listeners built by createPaginationListener, which request the next page.
 * The instance is retained, so the adapter outlives view recreation: initViews requests page one
 * only on first creation and otherwise reattaches the kept adapter. The presenter is bound in
 * initViews and onResume and unbound in onStop.
 */
package com.selravik.tortalio.ksa.loyalty.transactionHistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.network2.ContextHolder;

import com.selravik.checkout.loyalty.Transaction;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.ksa.tortalio.R;

import java.util.List;
import java.util.Objects;

import loyalty.history.EndlessRecyclerScrollListener;
import loyalty.history.TransactionClickListener;
import loyalty.history.TransactionHistoryPresenter;
import loyalty.history.TransactionHistoryPresenterImpl;
import loyalty.history.TransactionHistoryView;

import app.binding.errors.DividerItemDecoration;

import logging.Logger;

public class TransactionHistoryFragment extends LoyaltyBaseFragment implements TransactionHistoryView,
        TransactionClickListener {
    @BindView(R.id.recycler_view_transaction_history)
    RecyclerView mTransactionHistoryRecyclerView;

    @BindView(R.id.btn_customer_service)
    Button mCustomerServiceButton;

    @BindView(R.id.tvx_label_missing_point)
    TextView mMissingTransactionLabel;

    @BindView(R.id.txt_no_transaction_found)
    TextView mTextNoTransactionFound;

    @BindView(R.id.iv_no_transactions_found)
    ImageView mIvNoTransactionsFound;

    private TransactionHistoryAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * True only between creating the adapter and requesting page 1 in initViews.
     */
    private boolean firstLoad;

    private TransactionHistoryPresenter presenter;

    private Unbinder unbinder;

    /**
     * Set while a page request is outstanding and cleared by either presenter callback. Listeners
     * read it through isLoading.
     */
    private boolean loading = false;

    private boolean lastPage = false;

    /**
     * The page number last requested. initViews asks for page 1 directly, and the listener
     * increments before each request, so its first request is for page 2.
     */
    private int currentPage = 1;

    @Override
    public void addAllTransaction(List<Transaction> transactions) {
        // A null list adds nothing and leaves lastPage unchanged, but the list and buttons are
        // still shown and loading is still cleared.
        if (transactions != null) {
            Logger.d("loyalty transaction here no of transaction : %s", transactions.size());
            // a page with fewer than 10 items means nothing more to load
            if (transactions.size() < 10) {
                // For example, a page of 7 items sets lastPage, so isLastPage reports true from
                // then on. A full page of 10 leaves it false, and if the next request finds
                // nothing, noTransactionFound sets it instead.
                lastPage = true;
            }

            adapter.addTransactions(transactions);
        }

        mCustomerServiceButton.setVisibility(View.VISIBLE);
        mMissingTransactionLabel.setVisibility(View.VISIBLE);
        mTransactionHistoryRecyclerView.setVisibility(View.VISIBLE);
        loading = false;
        // Each call attaches one more listener from createPaginationListener. All of these
        // listeners read and write the same loading, lastPage and currentPage fields.
        mTransactionHistoryRecyclerView.addOnScrollListener(createPaginationListener());
    }

    @Override
    protected void attachServiceCallbacks() {
        super.attachServiceCallbacks();
        // Passes the base fragment's in-progress flag and key to the presenter when callbacks are
        // attached.
        presenter.applyAttachCallbacks(isApiInProgress(), getApiKeyInProgress());
    }

    @Override
    protected void initPresenter() {
        presenter = new TransactionHistoryPresenterImpl();
        presenter.attachNetworkHelper(new ContextHolder(getContext()));
    }

    @Override
    protected void initViews(View view) {
        // Binding has to come first, because every step below uses the bound fields. The returned
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mTransactionHistoryRecyclerView.setLayoutManager(layoutManager);
        mTransactionHistoryRecyclerView.setHasFixedSize(true);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(view.getContext(), LinearLayoutManager.VERTICAL,
                ContextCompat.getDrawable(view.getContext(), R.drawable.transaction_history_divider));

        mTransactionHistoryRecyclerView.addItemDecoration(dividerDecoration);
        mTransactionHistoryRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The instance is retained, so the adapter is null only on the first view creation. That
        // is also the only time the empty-state views are hidden here.
        if (adapter == null) {
            firstLoad = true;
            adapter = new TransactionHistoryAdapter();

            mTextNoTransactionFound.setVisibility(View.GONE);
            mIvNoTransactionsFound.setVisibility(View.GONE);
            mTransactionHistoryRecyclerView.setVisibility(View.VISIBLE);
        }

        mTransactionHistoryRecyclerView.setAdapter(adapter);

        adapter.setOnTransactionItemClickListener(this);

        presenter.bind(this);

        // On first creation, page 1 is requested with loading already set. No scroll listener
        // exists yet; the first one is added when addAllTransaction delivers that page.
        if (firstLoad) {
            loading = true;
            presenter.loadTransactions(1);
            firstLoad = false;
        } else if (adapter != null) {
            // On a recreated view, paging resumes from the kept currentPage and lastPage. The list
            // and buttons are shown again only if rows already exist.
            mTransactionHistoryRecyclerView.addOnScrollListener(createPaginationListener());
            if (adapter.getItemCount() > 0) {
                mTextNoTransactionFound.setVisibility(View.GONE);
                mIvNoTransactionsFound.setVisibility(View.GONE);
                mTransactionHistoryRecyclerView.setVisibility(View.VISIBLE);
                mCustomerServiceButton.setVisibility(View.VISIBLE);
                mMissingTransactionLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void noTransactionFound() {
        // Setting lastPage makes isLastPage report true from now on.
        loading = false;
        lastPage = true;

        // The empty state appears only when no rows were ever loaded. An empty later page keeps
        // the existing rows on screen.
        if (adapter.getItemCount() < 1) {
            mTextNoTransactionFound.setVisibility(View.VISIBLE);
            mIvNoTransactionsFound.setVisibility(View.VISIBLE);
            mTransactionHistoryRecyclerView.setVisibility(View.GONE);
            mCustomerServiceButton.setVisibility(View.GONE);
            mMissingTransactionLabel.setVisibility(View.GONE);
        } else {
            mTextNoTransactionFound.setVisibility(View.GONE);
            mIvNoTransactionsFound.setVisibility(View.GONE);
            mTransactionHistoryRecyclerView.setVisibility(View.VISIBLE);
            mCustomerServiceButton.setVisibility(View.VISIBLE);
            mMissingTransactionLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the adapter and page counters across configuration changes.
        // This is what initViews relies on when it checks for an existing adapter.
        setRetainInstance(true);
        setShowCrossBtn(false);

        if (host != null) {
            host.setFinishOnCrossButtonClicked(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in initViews, while the retained fragment itself and its
        // adapter stay alive.
        unbinder.unbind();
    }

    public static TransactionHistoryFragment newInstance() {
        return new TransactionHistoryFragment();
    }

    @Override
    public boolean goBack() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        // onStop unbinds the presenter, so it is bound again here before the presenter's onResume
        // runs.
        presenter.bind(this);
        presenter.onResume();
        super.onResume();
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_transation_history, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.unbind();
    }

    @Override
    public String getTitle() {
        return getString(R.string.transaction_history_label).toUpperCase();
    }

    /** A row opens its detail through the host, which shows it on ACTION_SHOW_TRANSACTION_DETAIL. */
    @Override
    public void onTransactionHistoryItemClick(Transaction transactionItemData) {
        // With no fragment host attached, the tap does nothing.
        if (fragmentHost != null) {
            fragmentHost.onFragmentInteraction(new android.content.Intent("ACTION_SHOW_TRANSACTION_DETAIL")
                    .putExtra("EXTRA_TRANSACTION_DETAIL", transactionItemData));
        }
    }

    private EndlessRecyclerScrollListener createPaginationListener() {
        return new EndlessRecyclerScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // loading is set before the request so that isLoading reports true while it is
                // outstanding. Incrementing first means that after page 1 the next request is for
                // page 2.
                loading = true;
                currentPage++;
                presenter.loadTransactions(currentPage);
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }
        };
    }

    @OnClick(R.id.btn_customer_service)
    public void onClick() {
        // requireNonNull throws a NullPointerException if the fragment is no longer attached to an
        // activity.
        KSAUtils.startSqcHomeActivity(Objects.requireNonNull(getActivity()));
    }
}
