/*
 * Screen that lists notification options in a RecyclerView and, when destroyed, asks the push
 * manager to update preferences for the logged-in user if a connection is available. The option
 * list depends on whether the user is logged in and on LoyaltyUtils.isLoyaltyVerifiedUser().
 */
package com.selravik.tortalio.ksa.pushnotification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.util.NetworkUtil;
import com.selravik.shared.user.service.UserService;

import app.push.PushManager;
import app.settings.NotificationOptions;

public class PushNotificationSettingFragment extends BaseCompactFragment {

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nothing is sent when offline or logged out; the toggles are still written to local
        // preferences by the adapter.
        if (NetworkUtil.isConnectionAvailable(getActivity())
                && UserService.getInstance().getUser().isLoggedIn()) {
            PushManager.getInstance().updatePreference(UserService.getInstance().getUser().getUserId());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is built once per view creation, so a login change while the screen is open
        // shows only after the view is rebuilt.
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setAdapter(
                new PushNotificationAdapter(NotificationOptions.getOptionList(UserService.getInstance().getUser().isLoggedIn(), LoyaltyUtils.isLoyaltyVerifiedUser())));
    }

    @Override
    public String getTitle() {
        return getString(R.string.notifications);
    }

    public PushNotificationSettingFragment() {
        // Required empty public constructor
    }

    public static PushNotificationSettingFragment newInstance() {
        return new PushNotificationSettingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.push_notification_setting, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
