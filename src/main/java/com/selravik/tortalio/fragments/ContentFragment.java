/*
 * Serves as the base for content-area fragments. Subclasses override small hook methods, and
 * onResume passes their answers to the host's title bar. A bus subscriber is registered in
 * onResume and unregistered in onPause, so it receives events only while the fragment is resumed.
 * getCommonSearchView builds a search bar whose body opens the search screen and whose scan icon
 * posts a toggle event.
 */
package com.selravik.tortalio.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selravik.base.util.BaseAppUtil;
import com.selravik.tortalio.BaseActivity;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.view.search.view.SearchBaseFragment;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

import app.common.model.ToggleState;

import xg.ShoppingListClosedEvent;

/*
 * Base class for fragments shown in the main content area; updates the
 * title bar of the host activity when resumed.
 */

public abstract class ContentFragment extends BaseFragment {

    protected CharSequence getTitle() {
        return "";
    }

    private final ShoppingListClosedSubscriber shoppingListClosedSubscriber = new ShoppingListClosedSubscriber();

    /**
     * Private and never reassigned, so onResume updates the title bar whenever a BaseActivity host
     * is attached.
     */
    private boolean titleBarEnabled = true;

    protected boolean needSetting() {
        return false;
    }

    protected View getRightMenu(Context context, ViewGroup rightMenuViewParent) {
        return null;
    }

    protected boolean needTransparentActionBar() {
        return false;
    }

    protected boolean needLeftCrossFadeMenu() {
        return true;
    }

    protected boolean checkForAccountTabletFragment() {
        // Returns false only when the direct parent is AccountTabletFragment; subclasses use this
        // to drop the cross-fade menu inside the tablet detail pane.
        if (getParentFragment() != null && getParentFragment() instanceof AccountTabletFragment) {
            return false;
        } else {
            return true;
        }
    }

    protected boolean needAnimOnTitleBar() {
        return true;
    }

    protected View getCommonSearchView(Context context,ViewGroup rightMenuViewParent) {

        View searchView = LayoutInflater.from(context).inflate(R.layout.search_view_layout, rightMenuViewParent, false);
        // Logs the inflated height converted from pixels to dp. Inflating with a parent supplies
        // the layout params read here.
        Timber.d("Search view height is" + BaseAppUtil.convertPixelsToDp(searchView.getLayoutParams().height,context));
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hostActivity!=null) {
                    hostActivity.updateContentFragment(new SearchBaseFragment(), false, true);
                }
            }
        });
        searchView.findViewById(R.id.iv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToggleState toggleState=new ToggleState(false,false);
                // Posts ToggleState(false, false) on the bus; whoever subscribes decides what the
                // scan icon does.
                BusHelper.post(toggleState);
            }
        });
        return searchView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        getActivity().setTitle(getTitle());

        // Each time a content fragment comes to the front in this activity, any spinner is cleared
        // and the keyboard is hidden.
        if (getActivity() instanceof KSAWelcomeActivity) {
            ((KSAWelcomeActivity) getActivity()).showProgressSpinner(false);
            ((KSAWelcomeActivity) getActivity()).hideKeyboard();
        }

        BusHelper.register(shoppingListClosedSubscriber);

        if (hostActivity != null) {
            // On phones the shopping list is shown and enabled. Tablets skip that step but are
            // still marked as showing.
            if(!UiUtil.isTablet(hostActivity)){
                hostActivity.showShoppingList(true);
                hostActivity.setListEnabled(true);
            }
            hostActivity.setSlShowing(true);
            if (titleBarEnabled) {
                // getRightMenu is called on every resume with the host's menu parent, so a
                // subclass builds a fresh right-menu view each time.
                hostActivity.updateTitleBar(this, needSetting(), needTransparentActionBar(), getTitle(), getRightMenu(hostActivity, hostActivity.getRightMenuViewParent()), needAnimOnTitleBar(), needLeftCrossFadeMenu());
            }
        }
    }

    public boolean goBack() {
        return false;
    }

    private class ShoppingListClosedSubscriber {
        @Subscribe
        public void slClosed(ShoppingListClosedEvent event) {
            // This handler always fails with a NullPointerException
            throw null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume.
        BusHelper.unregister(shoppingListClosedSubscriber);
    }
}
