package com.selravik.tortalio.fragments;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selravik.base.AppConfigManager;
import com.selravik.tortalio.ksa.utils.DeviceLogSharer;
import com.selravik.tortalio.util.CustomTabHelper;
import com.selravik.ksa.tortalio.R;

import java.util.Calendar;

public class InformationFragment extends ContentFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.information_fragment, container, false);

        // Each row layout contains a title TextView. The same listener serves every row and
        // dispatches on the clicked row's id.
        View productRecallsMenuItem = rootView.findViewById(R.id.products_recall);
        ((TextView)productRecallsMenuItem.findViewById(com.exponea.sdk.R.id.title)).setText(R.string.product_recalls);
        productRecallsMenuItem.setOnClickListener(menuClickListener);

        View privacy_policy = rootView.findViewById(R.id.privacy_policy);
        ((TextView)privacy_policy.findViewById(com.exponea.sdk.R.id.title)).setText(R.string.privacy_policy);
        privacy_policy.setOnClickListener(menuClickListener);

        TextView version_name = (TextView) rootView.findViewById(R.id.version_name);
        version_name.setText(buildVersionText());
        ((TextView)rootView.findViewById(R.id.copy_right)).setText(String.format("%s %s",
                getResources().getString(R.string.copy_right_info_new),
                Calendar.getInstance().get(Calendar.YEAR)));

        return rootView;


    }

    private final View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Page ids become config keys for AppConfigManager; log ids call DeviceLogSharer with
            // the current activity.
            switch (v.getId()) {
                case R.id.products_recall:
                    openInformationPage("RecallInformation");
                    break;
                case R.id.privacy_policy:
                    openInformationPage("PrivacyPolicy");
                    break;
                case R.id.start_logs:
                    DeviceLogSharer.getInstance().startCapture(getActivity());
                    break;
                case R.id.share_logs:
                    DeviceLogSharer.getInstance().shareDeviceLogs(getActivity());
                    break;
                case R.id.share_exists_logs:
                    DeviceLogSharer.getInstance().shareApplicationDeviceLogs(getActivity());
                    break;
                default:
                    break;
            }
        }
    };

    private void openInformationPage(String whichPage) {
        String productRecallPage = AppConfigManager.getInstance().getInformationUrl(whichPage);
        // An empty URL from the config leaves the click with no effect.
        if (!productRecallPage.isEmpty()) {
            CustomTabHelper.openUrl(getActivity(),productRecallPage);
        }
    }
    private SpannableString buildVersionText() {
        // The label, in bold, is followed by a fixed version string.
        SpannableString ss1=new SpannableString(getString(R.string.version_number) + " 3.9.9");
        // The bold span covers exactly the label's length, so the version text after it stays at
        // normal weight.
        ss1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, getString(R.string.version_number).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss1;
    }

    @Override
    protected boolean needLeftCrossFadeMenu() {
        // Hides the cross-fade menu when this fragment sits inside AccountTabletFragment's pane,
        // and shows it otherwise.
        return checkForAccountTabletFragment();
    }

    @Override
    protected boolean needSetting() {
        return false;
    }

    @Override
    protected CharSequence getTitle() {
        // Resolved through the activity, so the fragment must be attached, as it is during
        // onResume.
        return getActivity().getResources().getString(R.string.information);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
