/*
 * Base class for the change-order fragments. It fixes the lifecycle order: subclasses build their
 * presenter in onCreate, inflate their layout in onCreateView and wire their views in
 * onViewCreated. Progress and error reports are forwarded to the hosting activity. It also defines
 * the action strings and extras keys that fragments use to ask the host, through
 * onFragmentInteraction, to switch screens.
 */
package com.selravik.tortalio.ksa.ots.changeOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.network.ApiView;

import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;

public abstract class ChangeOrderBaseFragment extends BaseCompactFragment implements ApiView {

    public static final String ACTION_TYPE_TIME_SLOT = "ACTION_TYPE_TIME_SLOT";
    public static final String ACTION_TYPE_LAUNCH_CONFIRMATION_SCREEN = "ACTION_TYPE_LAUNCH_CONFIRMATION_SCREEN";
    public static final String ACTION_TYPE_LAUNCH_CANCEL_ORDER = "ACTION_TYPE_LAUNCH_CANCEL_ORDER";
    public static final String EXTRA_TIME_SLOT = "time_slot";
    public static final String EXTRA_DELIVERY_TYPE = "delivery_type";
    public static final String EXTRA_PARTIAL_ORDER_RESPONSE = "partial_order_response";
    /**
     * Screen types for the summary fragment, also used as its fragment tags. 1 is the editable
     * confirmation before submission, and 2 is the non-editable summary after it.
     */
    public static final int CONFIRMATION_NON_EDITABLE_SCREEN = 2;
    public static final int CONFIRMATION_EDITABLE_SCREEN = 1;

    /**
     * Set only when the attaching context implements ChangeOrderHost. Otherwise it stays null, and
     * showErrorMessage and showProgress would throw.
     */
    protected ChangeOrderHost changeOrderHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ChangeOrderHost)
            changeOrderHost = (ChangeOrderHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so subclass presenters must not touch views here.
        initPresenter();
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are wired only after the base class has handled the new view.
        initViews(view);
    }

    @Override
    public void showErrorMessage(int title, int error) {
        changeOrderHost.showErrorDialog(title, error);
    }

    @Override
    public void notifyApiHit(boolean hit, int reqId) {

    }

    @Override
    public void showProgress(boolean flag) {
        changeOrderHost.showProgress(flag);
    }

    protected abstract View inflateLayout(LayoutInflater inflater, ViewGroup container);


    protected abstract void initViews(View view);

    protected abstract void initPresenter();

    /**
     * Contract the activity must implement. Fragments report progress and errors through it and
     * request screen changes by sending intents carrying the ACTION_TYPE_ constants.
     */
    public interface ChangeOrderHost {
        void showProgress(boolean show);

        void showErrorDialog(int title, int message);

        void onFragmentInteraction(Intent data);
    }
}
