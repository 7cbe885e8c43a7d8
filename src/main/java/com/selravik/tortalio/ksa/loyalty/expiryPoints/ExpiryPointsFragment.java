/*
 * Hosts the expiring-points screen: a vertical RecyclerView backed by ExpiryPointsAdapter, which
 * the presenter fills through addAllExpiryPoints. The presenter is bound and asked to load on
 * every onStart and unbound on every onStop, so the list is requested again each time the screen
 * becomes visible. A row tap goes from the adapter's holder through this fragment to the
 * presenter.
 */
package com.selravik.tortalio.ksa.loyalty.expiryPoints;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.binding.errors.DividerItemDecoration;

import app.loyalty.expiry.ExpiryPointsClickListener;
import app.loyalty.expiry.ExpiryPointsPresenter;
import app.loyalty.expiry.ExpiryPointsPresenterImpl;
import app.loyalty.expiry.ExpiryPointsView;

import com.selravik.checkout.loyalty.ExpiryPoints;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.ksa.tortalio.R;

import java.util.List;

public class ExpiryPointsFragment extends LoyaltyBaseFragment implements ExpiryPointsClickListener, ExpiryPointsView {

    @BindView(R.id.recycler_view_expiry_point)
    RecyclerView mRecyclerViewExpiryPoint;
    private ExpiryPointsPresenter presenter;
    private ExpiryPointsAdapter adapter;
    private Unbinder unbinder;

    @Override
    public String getTitle() {
        // Upper-cased using the device's default locale.
        return getString(R.string.title_expiring_points).toUpperCase();
    }

    public static ExpiryPointsFragment newInstance() {
        return new ExpiryPointsFragment();
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_expiry_point, container, false);
    }

    @Override
    protected void initPresenter() {
        presenter = new ExpiryPointsPresenterImpl();
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewExpiryPoint.setLayoutManager(layoutManager);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // data changes do not force it to measure again.
        mRecyclerViewExpiryPoint.setHasFixedSize(true);
        mRecyclerViewExpiryPoint.addItemDecoration(new DividerItemDecoration(view.getContext(),
                1, ContextCompat.getDrawable(view.getContext(), R.drawable.expiry_points_divider)));
        mRecyclerViewExpiryPoint.setItemAnimator(new DefaultItemAnimator());
        // A fresh, empty adapter is made each time the view is built. Data arrives later through
        // addAllExpiryPoints.
        adapter = new ExpiryPointsAdapter();
        adapter.setOnExpiryPointsClickListener(this);
        mRecyclerViewExpiryPoint.setAdapter(adapter);
    }

    @Override
    public void addAllExpiryPoints(List<ExpiryPoints> points) {
        // The adapter is null until initViews has run, so points delivered earlier are dropped.
        if (adapter != null) {
            adapter.addAll(points);
            // Needed because the adapter's addAll does not notify on its own. Without it the list
            // would keep showing the old rows.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowCrossBtn(false);   //setting cross button as false for this fragment
        // The host may not be set yet at this stage, so the call is skipped when it is null.
        if (null != host) {
            host.setFinishOnCrossButtonClicked(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the RecyclerView field. It stays null until the view is created again.
        unbinder.unbind();
    }

    @Override
    public void onExpiryPointsItemClick(int position) {
        if (presenter != null) {
            presenter.onExpiryPointsItemClick(position);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bound before loading so the presenter has a view to deliver the points to.
        presenter.bind(this);
        presenter.loadExpiryPoints();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unbound on every stop and bound again in onStart, matching the load on each start.
        presenter.unbind();
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
    }
}
