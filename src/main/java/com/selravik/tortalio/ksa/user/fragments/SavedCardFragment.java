/*
 * Lists the user's saved payment cards and deletes one on request. onCreate takes the card list
 * from MCommManager, and onViewCreated binds the views and hands that same list to
 * SavedCardAdapter, which reports removal taps back through onRemoveItem. A removal shows the
 * progress overlay and calls the delete service. deleteCallback then hides the overlay, refreshes
 * the adapter and shows the empty view once the list is empty. Scroll position is kept through the
 * layout manager's saved state.
 */
package com.selravik.tortalio.ksa.user.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selravik.checkout.MCommBaseResponse;
import com.selravik.checkout.card.Card;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.ksa.user.adapter.SavedCardAdapter;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.service.UserService;
import com.mivenix.mcommerce.MCommManager;
import com.mivenix.mcommerce.service.MCommerceService;

import java.util.List;
import java.util.Objects;

import logging.Logger;

public class SavedCardFragment extends ContentFragment implements SavedCardAdapter.RemoveCardListener {
    @BindView(R.id.rv_saved_cards)
    RecyclerView mRecyclerView;

    @BindView(R.id.progress_bar_container)
    View mProgressView;

    @BindView(R.id.rv_empty)
    View mEmptyView;

    /**
     * The adapter receives this same reference, and the delete callback reads it to choose between
     * the list and the empty view.
     */
    private List<Card> savedCards;

    private SavedCardAdapter adapter;

    private Unbinder unbinder;

    /**
     * Layout-manager state that is saved in onSaveInstanceState and restored into the RecyclerView
     * in onViewCreated.
     */
    private Parcelable listState;

    private Card cardToRemove;

    @Override
    public String getTitle() {
        return getString(R.string.saved_cards_title);
    }

    /**
     * @return Create instance of {@link SavedCardFragment} .
     */
    public static SavedCardFragment newInstance() {
        return new SavedCardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_saved_cards, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // This key must match the one written in onSaveInstanceState.
            listState = savedInstanceState.getParcelable("LIST_STATE_KEY");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before any view exists, so the adapter built in onViewCreated gets its list
        // reference from here.
        savedCards = MCommManager.getInstance().getSavedCard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views, which setProgressVisibility guards against.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with markValid in onRemoveItem: the callback is marked invalid whenever the
        // fragment pauses.
        deleteCallback.markInvalid();
    }

    @Override
    public void onRemoveItem(Card card) {
        Logger.d("Remove click :%s", card.getHolderName());
        cardToRemove = card;
        // With no connection, only a network toast is shown and nothing is sent; requireNonNull
        // throws if the fragment is detached.
        if (NetworkUtil.isConnectionAvailable(Objects.requireNonNull(getActivity()).getApplicationContext())) {
            setProgressVisibility(View.VISIBLE);
            // Marks the callback valid again after any earlier pause, then flags the card as
            // selected before passing it with the session key to the delete call.
            deleteCallback.markValid();
            card.setCardSelected(true);
            MCommerceService.getInstance().deleteSavedCards(
                    UserService.getInstance().getUser().getSessionKey(), card, deleteCallback);
        } else {
            UiUtil.showNetworkToast(getActivity().getApplicationContext(), false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hostActivity != null) {
            hostActivity.hideSL();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is written only when the list and its layout manager exist; otherwise the key is
        // absent and getParcelable in onActivityCreated yields null.
        if (mRecyclerView != null
                && mRecyclerView.getLayoutManager() != null) {
            listState = mRecyclerView.getLayoutManager().onSaveInstanceState();
            outState.putParcelable("LIST_STATE_KEY", listState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // A clickable overlay takes the taps, so the list underneath cannot be used while a delete
        // is running.
        mProgressView.setClickable(true);
        mRecyclerView.setHasFixedSize(true);
        adapter = new SavedCardAdapter(savedCards, this);
        mRecyclerView.setAdapter(adapter);
        if (listState != null && mRecyclerView.getLayoutManager() != null) {
            mRecyclerView.getLayoutManager().onRestoreInstanceState(listState);
        }
    }

    /**
     * The null check covers a callback that arrives after onDestroyView has unbound the views.
     */
    private void setProgressVisibility(int visiblity) {
        if (mProgressView != null) {
            mProgressView.setVisibility(visiblity);
        }
    }

    private final ServiceCallback<MCommBaseResponse> deleteCallback = new ServiceCallback<MCommBaseResponse>() {
        @Override
        public void done(MCommBaseResponse response, AppError appError, Exception ex) {
            setProgressVisibility(View.GONE);
            // Success only refreshes the adapter from the shared list; if that list is empty, the
            // RecyclerView is hidden and the empty view shown. Any failure, including a null
            // response, shows a generic error toast.
            if (response != null && response.isSuccessful()) {
                adapter.notifyDataSetChanged();
                if (savedCards.isEmpty()) {
                    mRecyclerView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            } else {
                UiUtil.showCustomToast(getString(R.string.unknown_error),
                        Objects.requireNonNull(getActivity()).getApplicationContext());
            }
        }
    };
}
