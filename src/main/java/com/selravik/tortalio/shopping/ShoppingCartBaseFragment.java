/*
 * Hosts a shopping list or a wishlist in the shopping_list_holder container, chosen by a "type"
 * argument. newInstance picks the tablet or phone subclass and stores the type. onCreateView
 * inflates the layout. On a fresh start only, it places the matching child fragment, taken from
 * MainContentActivity, in the holder. onSaveInstanceState marks the saved bundle, so a recreated
 * fragment does not add the child a second time.
 */
package com.selravik.tortalio.shopping;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.selravik.tortalio.MainContentActivity;
import com.selravik.tortalio.fragments.BaseFragment;
import com.selravik.tortalio.ksa.fragments.KSAShoppingFragment;
import com.selravik.tortalio.ksa.fragments.KSAWishlistFragment;
import com.selravik.tortalio.ksa.wishlist.WishlistFragment;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

public abstract class ShoppingCartBaseFragment extends BaseFragment {


    private boolean restoredFromState;

    /**
     * Both subclasses add nothing, so the tablet check changes only the class of the returned
     * fragment.
     */
    public static ShoppingCartBaseFragment newInstance(Context context, String type) {

        ShoppingCartBaseFragment fragment;
        if (UiUtil.isTablet(context)) {
            fragment = new ShoppingCartTabFragment();
        } else {
            fragment = new ShoppingCartPhoneFragment();
        }

        Bundle args = new Bundle();
        args.putString("type", type);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onCreateView runs before onActivityCreated, so the child has already been added or
        // skipped when this read happens.
        if (savedInstanceState != null) {
            restoredFromState = savedInstanceState.getBoolean("AM_I_RESTORED_INSTANCE", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shopping_cart,container,false);
        if (savedInstanceState != null) {
            restoredFromState = savedInstanceState.getBoolean("AM_I_RESTORED_INSTANCE", false);
        }

        // After a restore the child fragment is brought back by the fragment manager
        if (!restoredFromState) {
            if(getArguments() != null){
                String type = getArguments().getString("type");
                // The type is matched, ignoring case, against the simple names of
                // KSAWishlistFragment and KSAShoppingFragment. A null, empty or unmatched type
                // adds no child and leaves the holder empty.
                if((type!=null) && (!TextUtils.isEmpty(type))){
                    if(type.equalsIgnoreCase(KSAWishlistFragment.class.getSimpleName())){

                        if (getActivity() != null) {
                            // The cast requires the host to be a MainContentActivity. The instance
                            // the activity hands out goes in under the tag WISH_LIST_FRAGMENT.
                            WishlistFragment fragment = ((MainContentActivity) getActivity()).getWishlistFragment();
                            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                            transaction.replace(R.id.shopping_list_holder, fragment, "WISH_LIST_FRAGMENT");
                            transaction.commit();
                        }

                    }else if(type.equalsIgnoreCase(KSAShoppingFragment.class.getSimpleName())){

                        if (getActivity() != null) {
                            ShoppingListFragment fragment = ((MainContentActivity) getActivity()).getShoppingListFragment();
                            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                            transaction.replace(R.id.shopping_list_holder, fragment, "SL_FRAGMENT");
                            transaction.commit();
                        }

                    }
                }

            }else {

                if (getActivity() != null) {
                    ShoppingListFragment fragment = ((MainContentActivity) getActivity()).getShoppingListFragment();
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.replace(R.id.shopping_list_holder, fragment, "SL_FRAGMENT");
                    transaction.commit();
                }
            }
        }

        return view;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always written as true, so every recreation from saved state skips the child
        // transaction.
        outState.putBoolean("AM_I_RESTORED_INSTANCE", true);

    }

}
