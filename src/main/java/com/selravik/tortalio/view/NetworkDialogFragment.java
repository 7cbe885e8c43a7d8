/*
 * Shows a network-error dialog with two buttons: one opens the system Wi-Fi picker, the other
 * posts a NetworkRetryEvent on the bus and closes the dialog. When the store cache reports
 * in-store and Wi-Fi is enabled in the config, the description shows the offline message instead.
 */
package com.selravik.tortalio.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selravik.base.AppConfigManager;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.ksa.tortalio.R;

import app.store2.StoreCache;
import app.values.NetworkRetryEvent;

public class NetworkDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.network_error_popup_view, container, false);
        // requestFeature must run before the window content is set, which is why it is called
        // here, before the dialog is shown.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        TextView description = (TextView) view.findViewById(R.id.popup_desc);
        if (StoreCache.getInstance().isInStore() && AppConfigManager.getInstance().isWifiEnabled()) {
            description.setText(getResources().getString(R.string.offline_popup_msg));
        }
        view.findViewById(R.id.popup_btn).setOnClickListener(clickListener);

        view.findViewById(R.id.network_setting_button).setOnClickListener(clickListener);

        return view;
    }

    public static NetworkDialogFragment newInstance() {
        return new NetworkDialogFragment();
    }


    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.network_setting_button) {
                // Launches the system screen for picking a Wi-Fi network; the dialog stays open.
                Intent intent = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
                getActivity().startActivity(intent);
            } else if (id == R.id.popup_btn) {
                // The event is posted before dismissing; whatever listens on the bus carries out
                // the retry.
                BusHelper.post(new NetworkRetryEvent());
                getDialog().dismiss();
            }
        }
    };
}
