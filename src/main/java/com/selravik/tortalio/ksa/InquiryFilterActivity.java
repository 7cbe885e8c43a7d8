/*
 * Carries a status, a time frame and a filter type from the launch intent into an
 * InquiryFilterFragment, and returns the chosen status and time frame to the caller as an OK
 * result. Callers build the launch intent with getActivityIntent. onCreate copies the extras into
 * fields before calling super.onCreate, because ToolbarActivity.onCreate calls
 * createContentFragment, which reads them. The fragment reports the user's choice through
 * viewInquiries.
 */
package com.selravik.tortalio.ksa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.fragments.InquiryFilterFragment;

public class InquiryFilterActivity extends ToolbarActivity implements InquiryFilterFragment.InquiryFilterListener{

    private int statusSelectedValue;
    private int timeFrameSelectedValue;
    private int filterType;

    public static Intent getActivityIntent(Context context, int statusSelected, int timeFrameSelected, int filterType) {
        Intent intent = new Intent(context, InquiryFilterActivity.class);
        intent.putExtra("STATUS_SELECTED_VALUE", statusSelected);
        intent.putExtra("TIME_FRAME_SELECTED_VALUE", timeFrameSelected);
        intent.putExtra("FILTER_TYPE", filterType);
        return intent;
    }

    @Override
    protected BaseCompactFragment createContentFragment() {
        return InquiryFilterFragment.newInstance(this.statusSelectedValue, this.timeFrameSelectedValue, this.filterType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These run before super.onCreate so the fields are set when createContentFragment runs.
        // Any missing extra defaults to 0.
        statusSelectedValue = getIntent().getIntExtra("STATUS_SELECTED_VALUE", 0);
        timeFrameSelectedValue = getIntent().getIntExtra("TIME_FRAME_SELECTED_VALUE", 0);
        filterType = getIntent().getIntExtra("FILTER_TYPE", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void viewInquiries(int selectedStatus, int selectedTimeFrame) {
        // The result reuses the launch keys so the caller reads both intents the same way. The
        // filter type is not sent back.
        Intent listIntent = new Intent();
        listIntent.putExtra("STATUS_SELECTED_VALUE", selectedStatus);
        listIntent.putExtra("TIME_FRAME_SELECTED_VALUE", selectedTimeFrame);
        setResult(Activity.RESULT_OK, listIntent);
        finish();

    }

}
