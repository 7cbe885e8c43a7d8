/*
 * Shows the shopping bag as a ShoppingCartBaseFragment inside a ShoppingLayout, with toolbar add
 * and menu buttons built by getRightMenu. The menu either empties list 555 in one batch or runs
 * syncCart, which shows a stored in-store purchase code at once or turns on the host's spinner and
 * starts a sync service. Results come back as bus events to ShoppingEventSubscriber, which is
 * registered in onResume and unregistered in onPause. Its handlers touch the toolbar buttons, so
 * getRightMenu must have run before events arrive.
 */
package com.selravik.tortalio.ksa.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.ispc2.IspcResponseDialogs;

import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.BaseActivity;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.view.menu.MenuBottomSheetDialog;
import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddActivity;
import com.selravik.tortalio.shopping.ShoppingCartBaseFragment;
import com.selravik.tortalio.shopping.ShoppingLayout;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.analytics.Actions;
import com.selravik.shared.analytics.AnalyticsTracker;
import com.selravik.shared.analytics.Pages;
import com.selravik.shared.cart.KsaCartService;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.cart.model.ISPCResponse;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.selravik.shared.util.LabeledFlag;

import cartevents.GuestCartSyncEvent;
import cartevents.IspcSyncEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import guest.GuestUser;

import cart.CartClearedEvent;

import shoppinglist.ShoppingListStateEvent;
import shoppingevents.SwipeToRefreshEvent;
import shoppingevents.ToolbarClickableEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class KSAShoppingFragment extends ContentFragment implements ShoppingLayout.EventListener, View.OnClickListener {

  /**
   * Set in onAttach, which fails unless the host implements this contract, and cleared again in
   * onDetach.
   */
  private OnFragmentInteractionListener listener;
  /**
   * The host as a BaseActivity, or null when the host is some other kind; cleared in onDetach.
   */
  private BaseActivity activity;
  private RelativeLayout progressLoader;
  private View contentView;
  /**
   * Created on a fresh start and looked up by the tag "shopping_fragment" after a restore.
   */
  private ShoppingCartBaseFragment cartFragment;
  private ShoppingLayout shoppingLayout;
  /**
   * Set in getRightMenu; the bus handlers enable, disable or hide them, so they must exist before
   * events are delivered.
   */
  private View menuButton, addButton;

  /**
   * Chooses how to get an in-store purchase code. A logged-in user with a non-empty stored code,
   * or a guest with a bag id and one, gets it wrapped in a new ISPCResponse and shown at once,
   * with no retry listener. Without a stored code, the spinner goes on and the ISPC sync starts. A
   * guest with no GuestUser or no bag id has the guest cart synced first.
   */
  private void syncCart() {

    User mUser = UserService.getInstance().getUser();
    if (mUser.isLoggedIn()) {
      String userIspc = UserService.getInstance().getUser().getUserIspc();
      if(userIspc != null && !userIspc.equals("")) {
        ISPCResponse mIspcResponse = new ISPCResponse();
        mIspcResponse.setInStorePurchaseCode(userIspc);
        IspcResponseDialogs.hanldeIspcResponse(this, mIspcResponse, null);
      }
      else {
        showProgress(true);
        KsaCartService.getInstance().startISPCSyncService();
      }
    } else {
      GuestUser guestUser = mUser.getGuestUser();
      if (guestUser != null) {
        if (guestUser.getGuestBagId() != null) {
          if (guestUser.getmIsfc() != null && !guestUser.getmIsfc().equals("")) {
            ISPCResponse mIspcResponse = new ISPCResponse();
            mIspcResponse.setInStorePurchaseCode(guestUser.getmIsfc());
            IspcResponseDialogs.hanldeIspcResponse(this, mIspcResponse, null);
          } else {
            showProgress(true);
            KsaCartService.getInstance().startISPCSyncService();
          }
        } else {
          showProgress(true);
          KsaCartService.getInstance().startSyncGuestCartService();
        }
      } else {
        showProgress(true);
        KsaCartService.getInstance().startSyncGuestCartService();
      }
    }

  }

  /**
   * The child fragment is created and added only when there is no saved state. After a restore,
   * the child fragment manager has already re-created it, so it is found by the same tag rather
   * than added twice.
   */
  private void setupViews(View v, Bundle mSavedInstanceState, LayoutInflater inflater) {

    shoppingLayout = (ShoppingLayout) v.findViewById(R.id.shopping_list);
    progressLoader = (RelativeLayout) inflater.inflate(R.layout.layout_progress_loader, null, false);

    if (mSavedInstanceState == null) {
      cartFragment = ShoppingCartBaseFragment.newInstance(getContext(),KSAShoppingFragment.class.getSimpleName());
    } else {
      cartFragment = (ShoppingCartBaseFragment) getChildFragmentManager().findFragmentByTag("shopping_fragment");
    }
    if (mSavedInstanceState == null) {
      shoppingLayout.setContent(getChildFragmentManager(), cartFragment, "shopping_fragment");
    }
    shoppingLayout.setVisibility(View.VISIBLE);

    shoppingLayout.setEventListener(this);

  }

  /**
   * Inflates the toolbar's right-hand part without attaching it and routes both buttons to
   * onClick; addButton and menuButton get their values here.
   */
  @Override
  protected View getRightMenu(Context mContext, ViewGroup mViewGroup) {

    LayoutInflater li = LayoutInflater.from(mContext);
    View menuView= li.inflate(R.layout.shopping_fragment_toolbar, mViewGroup,false);
    addButton = menuView.findViewById(R.id.iv_add);
    menuButton = menuView.findViewById(R.id.iv_menu);

    addButton.setOnClickListener(this);
    menuButton.setOnClickListener(this);

    return menuView;
  }

  @Override
  public void onAttach(Context mContext) {
    super.onAttach(mContext);
    activity = mContext instanceof BaseActivity ? (BaseActivity) mContext : null;
    if (mContext instanceof OnFragmentInteractionListener) {
      listener = (OnFragmentInteractionListener) mContext;
    } else {
      throw new RuntimeException(mContext.toString()
          + " must implement OnFragmentInteractionListener");
    }

  }

  /**
   * Add opens Quick Add; menu opens a bottom sheet whose menu resource depends on whether the app
   * config enables ISPC.
   */
  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.iv_add) {
      quickAddTransit();

    } else if (id == R.id.iv_menu) {

      MenuBottomSheetDialog menuBottomSheetDialog;
      if(AppConfigManager.getInstance().isISPCEnabled()) {
        menuBottomSheetDialog = MenuBottomSheetDialog
            .newInstance(R.menu.menu_shopping_fragment_with_ispc_option);
      } else {
        menuBottomSheetDialog = MenuBottomSheetDialog
            .newInstance(R.menu.menu_shopping_fragment);
      }
      menuBottomSheetDialog
          .setMenuItemClickListener(
              (position, menuItem) -> onMenuItemSelected(menuBottomSheetDialog, position, menuItem));
      // requireNonNull throws NullPointerException if the fragment is no longer attached to an
      // activity.
      menuBottomSheetDialog
          .show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "MENU_DIALOG");

    }
  }

  /**
   * Dismisses with state loss allowed, so dismissing after the host saved its state does not
   * throw. The item numbers of list 555 are collected into a set, so duplicates collapse.
   * remove_all_products removes them in one batch, reports an emptied cart with zero totals and
   * posts CartClearedEvent. create_ispc runs syncCart.
   */
  private void onMenuItemSelected(MenuBottomSheetDialog dialog, int position, MenuItem menuItem) {
    dialog.dismissAllowingStateLoss();
    Collection<RetailItemCommunication> products = ShoppingCartManager.getInstance().getProductList(555);
    Set<String> itemList = new HashSet<String>();
    for (RetailItemCommunication item : products) {
        itemList.add(item.getItemNo());
    }

    switch (menuItem.getItemId()) {
      case R.id.remove_all_products:
        showProgress(true);
        ShoppingCartManager.getInstance().removeInBatch(itemList, 555, false);
          AnalyticsTracker.INSTANCE.trackUpdateCart(Pages.SHOPPING_BAG.getValue(), Actions.EMPTY.getValue(), null, new ArrayList<>(), 0, 0.0F, 0);
          BusHelper.post(new CartClearedEvent());
        break;
      case R.id.create_ispc:
        syncCart();
        break;
    }
  }

  /**
   * Creates a new instance of this fragment with empty arguments.
   *
   * @return A new instance of KSAShoppingFragment.
   */
  public static KSAShoppingFragment newInstance() {
    KSAShoppingFragment fragment = new KSAShoppingFragment();
    Bundle args = new Bundle();

    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The subscriber is created here so that onResume, which runs later, has one to register.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View contentView = inflater.inflate(
        R.layout.fragment_ksashopping, container, false);
    setupViews(contentView, savedInstanceState, inflater);
    eventSubscriber = new ShoppingEventSubscriber();

    return contentView;
  }

  private KSAShoppingFragment.ShoppingEventSubscriber eventSubscriber;

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
    activity = null;
  }


  @Override
  public void onPause() {
    super.onPause();
    // Unregisters from both buses, mirroring onResume, so no handler runs while the fragment is
    // paused.
    EventBus.getDefault().unregister(eventSubscriber);
    BusHelper.unregister(eventSubscriber);
  }

  @Override
  public void onResume() {
    super.onResume();
    EventBus.getDefault().register(eventSubscriber);
    BusHelper.register(eventSubscriber);
  }

  @Override
  public void onMenuClicked(View menuView) {
    KSAUtils.showPopUp(getActivity(), menuView);
  }

  /**
   * Starts QuickAddActivity with the SHOPPING_CART trigger, then picks a slide transition matching
   * the text direction. requireActivity throws when detached, so the null check only guards the
   * transition.
   */
  public void quickAddTransit() {
    requireActivity().startActivity(new Intent(getActivity(), QuickAddActivity.class)
        .putExtra("TRIGGER_TYPE", QuickAddActivity.QuickAddProductsTriggerTypes.SHOPPING_CART.toString()));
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

  @Override
  protected boolean needLeftCrossFadeMenu() {
    return false;
  }

  private class ShoppingEventSubscriber {

    /**
     * While the flag is enabled, both toolbar buttons are disabled; when it clears, they are
     * enabled again.
     */
    @Subscribe
    public void handleMoveWishListProgressBar(LabeledFlag event) {
            if (event.enabled) {
                addButton.setEnabled(false);
                menuButton.setEnabled(false);
            } else {
                addButton.setEnabled(true);
                menuButton.setEnabled(true);
          }
    }

    /**
     * Hides the spinner, then saves a non-empty returned code on the logged-in user or on the
     * guest. An exception while saving is printed and swallowed, so the dialog still opens; its
     * retry shows the spinner and restarts the ISPC sync.
     */
    @Subscribe
    public void handleRefresh(IspcSyncEvent event) {
      showProgress(false);
      if (event != null) {
        try {
          if (event.getIspcResponse() != null && event.getIspcResponse().getInStorePurchaseCode() != null) {
            String mISFC = event.getIspcResponse().getInStorePurchaseCode();
            if (mISFC != null && !mISFC.equals("")) {
              if (UserService.getInstance().getUser().isLoggedIn()) {
                UserService.getInstance().setUserIsfc(mISFC);
              } else {
                UserService.getInstance().setGuestIsfc(mISFC);
              }
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      IspcResponseDialogs.hanldeIspcResponse(KSAShoppingFragment.this, event.getIspcResponse(), new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          showProgress(true);
          KsaCartService.getInstance().startISPCSyncService();
        }
      });
    }

    /**
     * An empty bag hides the menu button and the spinner left on by remove-all; a non-empty bag
     * shows the button and leaves the spinner as it is.
     */
    @Subscribe
    public void handleShoppingBagEmptyEvent(ShoppingListStateEvent handleEmptyShoppingBagEvent) {
      if (handleEmptyShoppingBagEvent.empty) {
        showProgress(false);
        menuButton.setVisibility(View.GONE);
      } else {
        menuButton.setVisibility(View.VISIBLE);
      }
    }

    /**
     * Both buttons stay disabled while a swipe refresh is running.
     */
    @Subscribe
    public void handleSwipeToRefreshEvent(SwipeToRefreshEvent swipeToFreshEventBus) {
      if (swipeToFreshEventBus.refreshing) {
        addButton.setEnabled(false);
        menuButton.setEnabled(false);
      } else {
        addButton.setEnabled(true);
        menuButton.setEnabled(true);
      }
    }

    /**
     * Unlike the other handlers, this one toggles clickability as well as the enabled state.
     */
    @Subscribe
    public void isToolbarClickable(ToolbarClickableEvent setClickableToToolbarItems) {
      if (setClickableToToolbarItems.disabled) {
        addButton.setClickable(false);
        menuButton.setClickable(false);
        addButton.setEnabled(false);
        menuButton.setEnabled(false);
      } else {
        addButton.setClickable(true);
        menuButton.setClickable(true);
        addButton.setEnabled(true);
        menuButton.setEnabled(true);
      }
    }

    /**
     * On success, the spinner stays on and the ISPC sync starts. On failure or a missing response,
     * the spinner goes off and the dialog opens with a null response and a retry that restarts the
     * guest cart sync.
     */
    @Subscribe
    public void handleRefresh(GuestCartSyncEvent event) {
      if (event.getGuestUserBaseResponse() != null && event.getGuestUserBaseResponse().isSuccessful()) {
        KsaCartService.getInstance().startISPCSyncService();
      }
      else {
        showProgress(false);
        IspcResponseDialogs.hanldeIspcResponse(KSAShoppingFragment.this,null,new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            showProgress(true);
            KsaCartService.getInstance().startSyncGuestCartService();
          }
        });
      }

    }
  }

  private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

    @Override
    public void onGlobalLayout() {
      contentView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
    }
  };

  public interface OnFragmentInteractionListener {

  }

  /**
   * Requires the host to be a KSAWelcomeActivity; the change is posted to its UI thread so callers
   * on other threads can use it.
   */
  private void showProgress(final boolean show) {
    ((KSAWelcomeActivity) getActivity()).runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ((KSAWelcomeActivity) getActivity()).showProgressSpinner(show);

      }
    });
  }

  /**
   * ShoppingLayout add callback; behaves like the toolbar add button.
   */
  @Override
  public void onAddClicked() {
    quickAddTransit();
  }

}
