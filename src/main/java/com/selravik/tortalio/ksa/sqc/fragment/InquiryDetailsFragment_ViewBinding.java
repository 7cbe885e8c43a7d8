/*
 * Connects an InquiryDetailsFragment to its inflated layout. The constructor stores the withdraw,
 * resolve and reopen text views in the fragment and sends their clicks to its onClick, then finds
 * the remaining detail views by id and type. unbind can run only once; it nulls every fragment
 * field it set and removes the three click listeners, and a second call throws.
 */
package com.selravik.tortalio.ksa.sqc.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.tortalio.ksa.utils.ExpandableHeightGridView;
import com.selravik.ksa.tortalio.R;

public class InquiryDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, which treats null as meaning the fragment is
     * already unbound.
     */
    private InquiryDetailsFragment target;

    /**
     * Kept apart from the fragment fields so unbind can still reach these views after nulling
     * those fields.
     */
    private View withdrawView;
    private View resolveView;
    private View reopenView;

    public InquiryDetailsFragment_ViewBinding(final InquiryDetailsFragment target, View source) {
        this.target = target;

        View view;
        // Each action view is found once, cast for the field and reused for the listener; a
        // missing id, or a view that is not a TextView, throws with the quoted description.
        view = Utils.findRequiredView(source, R.id.withdraw_txt, "field 'mWithdrawView' and method 'onClick'");
        target.mWithdrawView = Utils.castView(view, R.id.withdraw_txt, "field 'mWithdrawView'", TextView.class);
        withdrawView = view;
        // The listener forwards clicks to the fragment's onClick, which picks the action by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.resolved_txt, "field 'mResolveView' and method 'onClick'");
        target.mResolveView = Utils.castView(view, R.id.resolved_txt, "field 'mResolveView'", TextView.class);
        resolveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reopen_txt, "field 'mReopenView' and method 'onClick'");
        target.mReopenView = Utils.castView(view, R.id.reopen_txt, "field 'mReopenView'", TextView.class);
        reopenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views take no listener, so only their fields are set here and later nulled.
        target.mTvCaseId = Utils.findRequiredViewAsType(source, R.id.inquiry_case_id, "field 'mTvCaseId'", TextView.class);
        target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.category, "field 'mTvCategory'", TextView.class);
        target.mTvSubmitDate = Utils.findRequiredViewAsType(source, R.id.submit_date, "field 'mTvSubmitDate'", TextView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.desc_text, "field 'mTvDescription'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mTvStatus'", TextView.class);
        target.mTvStatusInfo = Utils.findRequiredViewAsType(source, R.id.status_info, "field 'mTvStatusInfo'", TextView.class);
        target.mImageGrid = Utils.findRequiredViewAsType(source, R.id.image_grid, "field 'mImageGrid'", ExpandableHeightGridView.class);
        target.mLlImageLayout = Utils.findRequiredViewAsType(source, R.id.ll_image_layout, "field 'mLlImageLayout'", LinearLayout.class);
        target.mLlIncidentDetail = Utils.findRequiredViewAsType(source, R.id.ll_incident_detail, "field 'mLlIncidentDetail'", LinearLayout.class);
        target.mNewAddressLabelView = Utils.findRequiredViewAsType(source, R.id.txt_new_address, "field 'mNewAddressLabelView'", TextView.class);
        target.mNewAddressTextView = Utils.findRequiredViewAsType(source, R.id.view_new_address, "field 'mNewAddressTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        InquiryDetailsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWithdrawView = null;
        target.mResolveView = null;
        target.mReopenView = null;
        target.mTvCaseId = null;
        target.mTvCategory = null;
        target.mTvSubmitDate = null;
        target.mTvDescription = null;
        target.mTvStatus = null;
        target.mTvStatusInfo = null;
        target.mImageGrid = null;
        target.mLlImageLayout = null;
        target.mLlIncidentDetail = null;
        target.mNewAddressLabelView = null;
        target.mNewAddressTextView = null;

        // Listeners are removed through the kept views because the fragment fields were nulled
        // just above.
        withdrawView.setOnClickListener(null);
        withdrawView = null;
        resolveView.setOnClickListener(null);
        resolveView = null;
        reopenView.setOnClickListener(null);
        reopenView = null;
    }
}
