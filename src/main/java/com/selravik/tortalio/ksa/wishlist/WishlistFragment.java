package com.selravik.tortalio.ksa.wishlist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

/**
 * The wishlist as an expandable list (departments with their items), shown inside the bag tab in
 * place of the shopping list. The list and its actions are the WishListAdapter's.
 */
public class WishlistFragment extends Fragment {

    private WishListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ExpandableListView listView = new ExpandableListView(inflater.getContext());
        adapter = new WishListAdapter(inflater.getContext(), this, new Handler(Looper.getMainLooper()));
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The wishlist may have changed while another screen was shown.
        adapter.notifyDataSetChanged();
    }
}
