/*
 * Base for screens that host one content fragment under a toolbar, plus a progress overlay. The
 * toolbar's home button shows a back arrow or a close cross. onCreate sets the layout and toolbar
 * and adds the fragment from createContentFragment only on a fresh start. Back handling first asks
 * the current fragment, then either pops the back stack or finishes with an exit animation chosen
 * by the cross and right-to-left state. The ToolbarController methods change the home icon and how
 * the cross behaves, and these flags are shared with goBack and onOptionsItemSelected.
 */
package com.selravik.tortalio.ksa;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.selravik.base.AppConfigManager;
import com.selravik.tortalio.BaseContentActivity;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.fragments.UpdateCartFragment;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.ShoppingCartManager;

public abstract class ToolbarActivity extends BaseContentActivity implements ToolbarController {

    private ActionBar actionBar;
    private View progressBarContainer;
    private boolean crossOnHome;
    /**
     * Set together with crossOnHome by the two icon methods, so at most one of them is true after
     * either call.
     */
    private boolean backArrowShown;
    protected boolean popped;
    private boolean rtlLayout;
    /**
     * Starts true and is changed through setFinishOnCrossButtonClicked. goBack pops the back stack
     * when it is false, even with the cross shown.
     */
    private boolean finishOnCross = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_com);
        rtlLayout = UiUtil.isLanguageRTLSupported();
        setupToolbar();
        // On recreation the fragment manager restores the existing fragment, so a new one is not
        // added.
        if (savedInstanceState == null) {
            updateContentFragment(createContentFragment(), true);
        }
        progressBarContainer = findViewById(R.id.progress_bar_container);
        // Setting any click listener makes the view clickable, so while shown the overlay takes
        // touches instead of the content beneath it.
        progressBarContainer.setOnClickListener(null);
        progressBarContainer.setFocusable(true);
    }

    protected abstract BaseCompactFragment createContentFragment();


    /**
     * Shows or hides the progress bar container that covers the screen.
     *
     * @param show: true, to show progress bar, false to hide it
     */
    public void showProgressBar(boolean show) {
        // Has no effect if called before onCreate has found the container.
        if (progressBarContainer != null) {
            progressBarContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void setupToolbar() {
        Toolbar toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.back_selector);
        }
        crossOnHome = false;
        backArrowShown = false;
    }

    public void changeToolBarBGColor(int colorId) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(colorId)));
        }
    }

    /**
     * Returns false only after popping the back stack; finishing or the fragment handling back
     * both return true. With entries on the stack it pops if forceFinish is true, no cross is
     * shown, or finishOnCross is false. Example: cross shown, finishOnCross true, two entries:
     * goBack(true) pops, while goBack(false) finishes.
     */
    public boolean goBack(boolean forceFinish) {
        boolean canBeGone = true;
        // the current fragment gets the first chance to handle the back action
        if (getCurrentFragment() != null) {
            canBeGone = !getCurrentFragment().goBack();
        }
        if (canBeGone) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0 && (forceFinish || !crossOnHome || !finishOnCross)) {
                getSupportFragmentManager().popBackStack();
                popped = true;
                return false;
            } else {
                finish();
                // A cross exits with the dialog exit animation and no enter animation. Otherwise
                // the slide animations run in the direction of the layout.
                if (crossOnHome) {
                    overridePendingTransition(0, R.anim.app_dialog_exit);
                } else {
                    if (rtlLayout) {
                        overridePendingTransition(R.anim.anim_out_left_to_right_rtl, R.anim.anim_left_to_right_rtl);
                    } else {
                        overridePendingTransition(R.anim.anim_out_left_to_right, R.anim.anim_left_to_right);
                    }
                }
            }
        } else {
            // The fragment handled back itself, so nothing is popped or finished.
            return true;
        }


        return true;
    }

    @Override
    public void hideTitleView(boolean hide) {

        if (actionBar != null) {
            if (hide) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }

    }

    protected boolean isShowCrossOnHomeButton() {
        return crossOnHome;
    }

    protected boolean isFinishIfCrossSetAsHomeBtn() {
        return finishOnCross;
    }

    @Override
    public void setFinishOnCrossButtonClicked(boolean toFinish) {
        finishOnCross = toFinish;
    }

    @Override
    public void onBackPressed() {
        // Shortcut: if the current fragment's class name matches UpdateCartFragment, ignoring
        // case, and the 555 cart is empty, the activity finishes directly. In that case the
        // fragment's goBack is skipped and no exit animation is set.
        if (null != getCurrentFragment()) {
            getCurrentFragment().getClass();
            String currentFragmentName = getCurrentFragment().getClass().getSimpleName();
            if (!TextUtils.isEmpty(currentFragmentName) && currentFragmentName.equalsIgnoreCase(UpdateCartFragment.class.getSimpleName()) && ShoppingCartManager.getInstance().isEmpty(555)) {
                finish();
                return;
            }
        }
        goBack(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // goBack(true) is passed only when the cross is shown and finishOnCross is true; every
            // other case passes false.
            if (isShowCrossOnHomeButton() && isFinishIfCrossSetAsHomeBtn()) {
                return goBack(true);
            } else {
                return goBack(false);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the cross flag, but changes the icon only when showing is requested. false leaves the
     * current icon in place. Does nothing without an action bar.
     */
    @Override
    public void showBackArrowOnToolbar(boolean needToBeDisplayed) {
        if (actionBar != null) {
            crossOnHome = false;
            backArrowShown = needToBeDisplayed;
            if (backArrowShown) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back_order_updated);
            }
        }
    }

    /**
     * Unlike the back-arrow method, false here also restores the default back icon.
     */
    @Override
    public void showCrossOnHomeButton(boolean needToBeDisplayed) {
        if (actionBar != null) {
            backArrowShown = false;
            crossOnHome = needToBeDisplayed;
            if (crossOnHome) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_close);
            } else {
                actionBar.setHomeAsUpIndicator(R.drawable.back_selector);
            }
        }
    }

    /**
     * The arguments are string resource ids. The primary button text is upper-cased with the
     * locale from AppConfigManager.
     */
    public void showCancelConfirmationPopUp(int mTitle, int buttonTitle, int mSubTitle, int secondaryButtonTitle, MessageDialog.DialogActionListener listener) {
        Dialog mCancelReservationDialog = new MessageDialog.MessageDialogBuilder(this, getString(mTitle), getString(buttonTitle).toUpperCase(AppConfigManager.getInstance().getLocale()))
                .setSubTitle(getString(mSubTitle))
                .setSecondaryButtonText(getString(secondaryButtonTitle))
                .setListener(listener).build();
        mCancelReservationDialog.show();
    }
}
