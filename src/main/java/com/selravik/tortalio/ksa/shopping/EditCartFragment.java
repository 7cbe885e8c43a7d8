/*
 * Hosts the edit-cart list: it reads the hide-saved-for-later flag from its arguments, takes its
 * host activity as the ItemInteractionListener, and builds an EditCartRecyclerViewAdapter over
 * that listener once the view exists. notifyAdapter lets the activity make the list reload from
 * the cart manager after a bulk selection change.
 */
package com.selravik.tortalio.ksa.shopping;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.ksa.tortalio.R;

public class EditCartFragment extends ContentFragment {

    private ItemInteractionListener listener;

    private EditCartRecyclerViewAdapter adapter;

    private boolean hideSavedForLater = false;

    /**
     * The flag travels in the arguments bundle so it survives the system recreating the fragment;
     * onCreate reads it back.
     */
    public static EditCartFragment newInstance(boolean hideSavedForLater) {
        EditCartFragment fragment = new EditCartFragment();
        Bundle args = new Bundle();
        args.putBoolean("HIDE_SAVED_FOR_LATER", hideSavedForLater);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean needLeftCrossFadeMenu() {
        return true;
    }

    public EditCartFragment() {
    }

    public void notifyAdapter() {
        if (adapter != null)
            adapter.notifyDataChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_cart, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ItemInteractionListener; any other host fails at attach with a
        // RuntimeException.
        if (context instanceof ItemInteractionListener) {
            listener = (ItemInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            hideSavedForLater = getArguments().getBoolean("HIDE_SAVED_FOR_LATER");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment stops referencing the activity; the adapter still
        // keeps the reference it was given.
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new EditCartRecyclerViewAdapter(listener, hideSavedForLater);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Implemented by the host: isItemExist answers whether a row is ticked, and onItemClick
     * toggles that item in the selection.
     */
    public interface ItemInteractionListener {
        boolean isItemExist(RetailItemCommunication item);
        void onItemClick(RetailItemCommunication item);
    }
}
