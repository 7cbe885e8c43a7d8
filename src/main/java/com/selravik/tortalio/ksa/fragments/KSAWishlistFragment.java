/*
 * Shows the wishlist with the same ShoppingLayout and child ShoppingCartBaseFragment arrangement
 * as the bag, keyed by this class's simple name. Its toolbar has an add button that opens
 * QuickAddActivity with the WISH_LIST trigger. A menu button opens a popup and is shown only while
 * list 444 is non-empty, as checked when getRightMenu builds the toolbar. The host must implement
 * WishlistFragmentListener, and no bus subscriptions or spinner handling happen here.
 */
package com.selravik.tortalio.ksa.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddActivity;
import com.selravik.tortalio.shopping.ShoppingCartBaseFragment;
import com.selravik.tortalio.shopping.ShoppingLayout;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.ShoppingCartManager;

public class KSAWishlistFragment extends ContentFragment implements ShoppingLayout.EventListener {


  /**
   * Held between onAttach and onDetach.
   */
  private WishlistFragmentListener listener;
  /**
   * Holds the iv_menu button, not the whole toolbar; getRightMenu's local of the same name is the
   * whole toolbar.
   */
  protected View menuView;

  public interface WishlistFragmentListener {
  }

  /**
   * The child fragment is created and added only without saved state; after a restore it is found
   * by the same tag instead of being added twice.
   */
  private void setupViews(View v, Bundle savedInstanceState, LayoutInflater li) {
    ShoppingLayout shoppingLayout = (ShoppingLayout) v.findViewById(R.id.shopping_list);
    li.inflate(R.layout.layout_progress_loader, null, false);
    ShoppingCartBaseFragment cartFragment;
    if(savedInstanceState == null){
      cartFragment = ShoppingCartBaseFragment.newInstance(getContext(),KSAWishlistFragment.class.getSimpleName());
    } else {
      cartFragment = (ShoppingCartBaseFragment) getChildFragmentManager().findFragmentByTag("shopping_fragment");
    }
    if(savedInstanceState == null){
      shoppingLayout.setContent(getChildFragmentManager(), cartFragment,"shopping_fragment");
    }
    shoppingLayout.setVisibility(View.VISIBLE);
    shoppingLayout.setEventListener(this);
  }

  /**
   * The add button opens Quick Add with a slide transition chosen by text direction; the menu
   * button shows the popup anchored on itself.
   */
  private final View.OnClickListener clickListener = view -> {

    if (view.getId() == R.id.ivAdd) {
      startActivity(new Intent(getActivity(), QuickAddActivity.class)
          .putExtra("TRIGGER_TYPE", QuickAddActivity.QuickAddProductsTriggerTypes.WISH_LIST.toString()));
      if (getActivity() != null) {
        if (UiUtil.isLanguageRTLSupported()) {
          getActivity().overridePendingTransition(R.anim.anim_right_to_left_rtl,
              R.anim.anim_out_right_to_left_rtl);
        } else {
          getActivity().overridePendingTransition(R.anim.anim_right_to_left,
              R.anim.anim_out_right_to_left);
        }
      }
    } else if (view.getId() == R.id.iv_menu) {
      KSAUtils.showPopUp(getActivity(), view);
    }

  };

  /**
   * Shown while list 444 holds items and gone when it is empty; menuView must already be set.
   */
  private void updateMenuVisibility() {
    if (!ShoppingCartManager.getInstance().isEmpty(444)) {
      menuView.setVisibility(View.VISIBLE);
    } else {
      menuView.setVisibility(View.GONE);
    }
  }

  @Override
  protected View getRightMenu(Context mContext, ViewGroup mViewGroup) {
    LayoutInflater li = LayoutInflater.from(mContext);
    View menuView= li.inflate(R.layout.wishlist_fragment_toolbar, mViewGroup,false);
    menuView.setBackgroundColor(getResources().getColor(R.color.white));
    View addButton = menuView.findViewById(R.id.ivAdd);
    this.menuView = menuView.findViewById(R.id.iv_menu);
    TextView bagTitle = (TextView) menuView.findViewById(R.id.sc_title);
    bagTitle.setText(getString(R.string.wishlist_title));
    addButton.setOnClickListener(clickListener);
    this.menuView.setOnClickListener(clickListener);
    // Made visible, then recomputed at once, so the cart contents decide the final state.
    this.menuView.setVisibility(View.VISIBLE);
    updateMenuVisibility();
    return menuView;
  }

  @Override
  protected boolean needLeftCrossFadeMenu() {
    return false;
  }

  @Override
  public void onMenuClicked(View menuView) {
    KSAUtils.showPopUp(getActivity(), menuView);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onAttach(Context mContext) {
    super.onAttach(mContext);
    // The host must implement WishlistFragmentListener, or attaching throws a RuntimeException.
    if (mContext instanceof WishlistFragmentListener) {
      listener = (WishlistFragmentListener) mContext;
    } else {
      throw new RuntimeException(mContext.toString()
          + " must implement OnFragmentInteractionListener");
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View contentView = inflater.inflate(
        R.layout.fragment_ksashopping, container, false);
    setupViews(contentView, savedInstanceState, inflater);
    return contentView;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  /**
   * ShoppingLayout add callback, doing the same as the toolbar add button. Fragment.startActivity
   * throws when detached, so the null check only guards the transition.
   */
  @Override
  public void onAddClicked() {
    startActivity(new Intent(getActivity(), QuickAddActivity.class)
        .putExtra("TRIGGER_TYPE", QuickAddActivity.QuickAddProductsTriggerTypes.WISH_LIST.toString()));
    if (getActivity() != null) {
      if (UiUtil.isLanguageRTLSupported()) {
        getActivity().overridePendingTransition(R.anim.anim_right_to_left_rtl,
                R.anim.anim_out_right_to_left_rtl);
      } else {
        getActivity().overridePendingTransition(R.anim.anim_right_to_left,
                R.anim.anim_out_right_to_left);
      }
    }
  }

  /**
   * Public entry that repeats onAddClicked's steps.
   */
  public void quickAddTransit() {
    startActivity(new Intent(getActivity(), QuickAddActivity.class)
        .putExtra("TRIGGER_TYPE", QuickAddActivity.QuickAddProductsTriggerTypes.WISH_LIST.toString()));
    if (getActivity() != null) {
      if (UiUtil.isLanguageRTLSupported()) {
        getActivity().overridePendingTransition(R.anim.anim_right_to_left_rtl,
                R.anim.anim_out_right_to_left_rtl);
      } else {
        getActivity().overridePendingTransition(R.anim.anim_right_to_left,
                R.anim.anim_out_right_to_left);
      }
    }
  }

}
