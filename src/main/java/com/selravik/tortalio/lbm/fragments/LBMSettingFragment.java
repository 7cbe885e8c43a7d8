/*
 * A settings screen that inflates its own layout and adds a push-notifications row to the
 * inherited country-setting behaviour. Tapping the row posts a PushNotificationEvent on the bus.
 * updateLocalView extends the parent's refresh by setting that row's title.
 */
package com.selravik.tortalio.lbm.fragments;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.setting.CountrySettingFragment;
import com.selravik.ksa.tortalio.R;

import notification.PushNotificationEvent;

public class LBMSettingFragment extends CountrySettingFragment {

    private View pushNotificationsLayout;
    private TextView pushNotificationsTitle;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        final View view = inflater.inflate(
                R.layout.setting_fragment_lbm_layout, container, false);

        // The title is looked up inside the row rather than the whole view, so the title id only
        // has to be unique within that row.
        pushNotificationsLayout = view.findViewById(R.id.push_notifications_layout);
        // The title id comes from an external library's resource class, not the app's own R.
        pushNotificationsTitle = (TextView) pushNotificationsLayout.findViewById(com.exponea.sdk.R.id.title);
        pushNotificationsLayout.setOnClickListener(pushClickListener);

        // updateLocalView dereferences pushNotificationsTitle, so it must not run before the
        // fields above have been assigned.
        initView(view, savedInstanceState);

        return view;
    }

    @Override
    protected void updateLocalView() {
        super.updateLocalView();
        // The parent's refresh runs first, then the row title is set from its string resource.
        pushNotificationsTitle.setText(R.string.notifications);
    }

    private static void postPushNotificationsEvent() {
        BusHelper.post(new PushNotificationEvent());
    }

    private final View.OnClickListener pushClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            int viewId = view.getId();
            // Only the push row's id posts the event; a click from any other view that shares this
            // listener is ignored.
            if (viewId == R.id.push_notifications_layout) {
                postPushNotificationsEvent();
            }
        }
    };

    /**
     * Only delegates to the parent and adds no menu items of its own.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }
}
