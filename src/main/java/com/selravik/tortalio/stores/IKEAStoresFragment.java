/*
 * Shows a list of stores in a RecyclerView and keeps the highlighted entry in step with event-bus
 * messages. The host pushes data through setData, which stores the list and the chosen store. The
 * list is drawn then if the fragment is attached, and drawn again on each resume. A nested
 * subscriber, registered in onResume and unregistered in onPause, updates the chosen store or the
 * highlighted row from bus events. Tapping a row posts a StoreDetailPayload back onto the bus.
 * Until data arrives, the progress state shows in place of the list.
 */
package com.selravik.tortalio.stores;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.fragments.BaseFragment;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.store.model.StoreRef;
import com.selravik.shared.store.model.StoreRefList;

import events.StoreSelection;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import store.payloads.SelectedStorePayload;
import store.payloads.StoreCheckPayload;
import store.payloads.StoreDetailPayload;

/**
 * Displays store selection screen
 */
public class IKEAStoresFragment extends BaseFragment implements StoreListAdapter.OnStoreSelectedListener {

    /**
     * Null until setData runs. Whether this list is null decides if onResume and bus events can
     * redraw.
     */
    private List<StoreRef> stores;

    /**
     * Passed to each new adapter as the chosen store. It is set by setData and by StoreSelection
     * events.
     */
    private StoreRef selectedStore;

    /**
     * Row index handed to the adapter. It stays -1 until a marker event sets it, and it is kept
     * across redraws so a rebuilt adapter keeps the highlight.
     */
    private int selectedIndex = -1;

    /**
     * Held while a new adapter is created and attached in showStores.
     */
    private final Object adapterLock = new Object();

    private StoreListAdapter adapter;

    /**
     * Created in onCreateView and registered only between onResume and onPause, so no events reach
     * it while the fragment is paused.
     */
    private StoresBusSubscriber busSubscriber;

    @BindView(R.id.store_list) RecyclerView mStoreList;
    @BindView(R.id.errorMessage) TextView mErrorMessage;
    @BindView(R.id.progressBar) ProgressBar mProgressBar;
    @BindView(R.id.statusInfo) View mStatusInfoLayout;
    private Unbinder unbinder;

    /**
     * Shows the status area with its spinner and hides the given view. onCreateView uses it to
     * hide the list until stores arrive. The null checks let it run before binding or after
     * unbind.
     */
    private void showProgress(View visibleView) {
        if (mStatusInfoLayout != null) {
            mStatusInfoLayout.setVisibility(View.VISIBLE);
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        if (visibleView != null) {
            visibleView.setVisibility(View.GONE);
        }
    }

    /**
     * The reverse of showProgress: it hides the status area and spinner and shows the given view.
     */
    private void showView(View visibleView) {
        if (mStatusInfoLayout != null) {
            mStatusInfoLayout.setVisibility(View.GONE);
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (visibleView != null) {
            visibleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain every view id bound by ButterKnife, because binding fails if a
        // required view is missing.
        View view = inflater.inflate(R.layout.stores_content, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The title is looked up by hand rather than bound, and it is shown only on tablets.
        TextView store_title = view.findViewById(R.id.store_title);
        if (UiUtil.isTablet(getActivity())) {
            store_title.setVisibility(View.VISIBLE);
            store_title.setText(getActivity().getResources().getString(R.string.near_by_stores));
        } else {
            store_title.setVisibility(View.GONE);
        }
        // A new subscriber is made for each view creation; it is registered later, in onResume.
        busSubscriber = new StoresBusSubscriber();
        showProgress(mStoreList);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields back to null, which is why every view helper checks
        // for null.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        BusHelper.unregister(busSubscriber);
    }

    @Override
    public void onResume() {
        // Each resume registers the subscriber again. When data is present, it also rebuilds the
        // adapter with the current chosen store and row index.
        BusHelper.register(busSubscriber);
        super.onResume();
        if (getActivity() != null && stores != null) {
            showStores(stores);
        }
    }

    /**
     * Sets the stores to show and the selected store
     */
    public void setData(StoreRefList storeRefList, StoreRef selectedStore) {
        // storeRefList must not be null, since getStoreRef is called on it. A null inner list is
        // stored and simply puts off drawing.
        stores = storeRefList.getStoreRef();
        this.selectedStore = selectedStore;
        if (getActivity() != null && stores != null) {
            showStores(stores);
        }
    }

    /**
     * Builds a new adapter on every call instead of updating the current one. It passes the chosen
     * store and the last row index so the highlight survives the rebuild. It does nothing while
     * detached.
     */
    private void showStores(List<StoreRef> storeRef) {
        if (getActivity() != null) {
            showView(mStoreList);
            // showView has already hidden the status area; this call also hides any error text
            // left by an earlier showErrorMessage.
            hideStatusViews();
            // display the list of stores
            if (mStoreList != null) {
                synchronized (adapterLock) {
                    adapter = new StoreListAdapter(storeRef, selectedStore, selectedIndex, this);
                    mStoreList.setAdapter(adapter);
                }
            }
        }
    }

    private void hideStatusViews() {
        if (mErrorMessage != null && mErrorMessage.getVisibility() == View.VISIBLE) {
            mErrorMessage.setVisibility(View.GONE);
        }
        if (mStatusInfoLayout != null) {
            mStatusInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the status area with the error text and no spinner. The list's own visibility is left
     * as it was.
     */
    protected void showErrorMessage(String errorMsg) {
        if (mStatusInfoLayout != null) {
            mStatusInfoLayout.setVisibility(View.VISIBLE);
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        // display the appropriate error message
        if (mErrorMessage != null) {
            mErrorMessage.setText(errorMsg);
            mErrorMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Store subscriber
     */
    private class StoresBusSubscriber {

        /**
         * Reached only while registered, between onResume and onPause. The chosen store is
         * replaced even before stores arrive, so the first showStores uses it.
         */
        @Subscribe
        public void handleFavStoreChanged(StoreSelection event) {
            if (getActivity() != null) {
                // keep the new selection; redraw only once the stores are loaded
                selectedStore = event.storeRef;
                if (stores != null) {
                    showStores(stores);
                }
            }
        }

        /**
         * Maps the payload's store to a row through the adapter and highlights it, saving the
         * index for later rebuilds. For example, if the adapter finds the store at row 3,
         * selectedIndex becomes 3 and the next showStores passes 3 to the new adapter. It is
         * ignored before the first adapter exists or when the payload has no store.
         */
        @Subscribe
        public void storeMarkerSelected(StoreCheckPayload payload) {
            if (adapter != null) {
                StoreRef selectedStoreRef = payload.store;
                if (selectedStoreRef != null && stores != null) {
                    selectedIndex = adapter.getStoreIndex(selectedStoreRef);
                    adapter.setSelectedIndex(selectedIndex);
                }
            }
        }

        /**
         * Handled the same way as the StoreCheckPayload overload. The bus picks the method by its
         * event parameter type, so both methods can share one name.
         */
        @Subscribe
        public void storeMarkerSelected(SelectedStorePayload payload) {
            if (adapter != null) {
                StoreRef selectedStoreRef = payload.store;
                if (selectedStoreRef != null && stores != null) {
                    selectedIndex = adapter.getStoreIndex(selectedStoreRef);
                    adapter.setSelectedIndex(selectedIndex);
                }
            }
        }
    }

    /**
     * Forwards a row tap as a StoreDetailPayload on the bus and drops a null store. It does not
     * change selectedIndex.
     */
    @Override
    public void onStoreSelected(StoreRef store) {
        if (store != null) {

            BusHelper.post(new StoreDetailPayload(store));
        }
    }
}
