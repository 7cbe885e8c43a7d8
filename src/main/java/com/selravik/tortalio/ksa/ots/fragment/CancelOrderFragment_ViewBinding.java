/*
 * Connects CancelOrderFragment to its layout for ButterKnife. The constructor looks up five views
 * by id, stores four in the fragment's fields and routes clicks on the cancel button and the
 * change-order view to onClick and spinner selections to onItemSelected. It keeps the three
 * listened views so unbind can remove their listeners and null the fragment's fields; the fragment
 * must call unbind once per binding, from onDestroyView.
 */
package com.selravik.tortalio.ksa.ots.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ksa.tortalio.R;

public class CancelOrderFragment_ViewBinding implements Unbinder {
    private CancelOrderFragment target;
    private View viewTvChangeOrder;
    private View viewBtnCancelOrder;
    private View viewSpCancelReason;

    /**
     * findRequiredView throws if an id is missing from the layout, so every bound view must exist
     * there.
     */
    public CancelOrderFragment_ViewBinding(final CancelOrderFragment target, View source) {
        this.target = target;

        View view = source;

        target.mRootLayout = Utils.findRequiredViewAsType(view, R.id.rl_root_layout, "field 'mRootLayout'", RelativeLayout.class);

        target.mTilReasonOther = Utils.findRequiredViewAsType(view, R.id.til_other_reason, "field 'mTilReasonOther'", TextInputLayout.class);

        target.mEtReasonOther = Utils.findRequiredViewAsType(view, R.id.et_other_reason, "field 'mEtReasonOther'", EditText.class);

        view = Utils.findRequiredView(view, R.id.btn_cancel_order, "field 'mBtnCancelOrder' and method 'onClick'");
        target.mBtnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'mBtnCancelOrder'", Button.class);
        viewBtnCancelOrder = view;
        // The debouncing listener drops rapid repeated clicks, so a double tap does not submit
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Looked up from source again because view was reassigned to the button above.
        view = Utils.findRequiredView(source, R.id.sp_cancel_reason, "field 'mSpCancelReason' and method 'onItemSelected'");
        target.mSpCancelReason = Utils.castView(view, R.id.sp_cancel_reason, "field 'mSpCancelReason'", Spinner.class);
        viewSpCancelReason = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2,
                    long p3) {
                target.onItemSelected(p1, p2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });

        // The change-order view gets only a click handler, not a field in the fragment.
        view = Utils.findRequiredView(source, R.id.tv_change_order, "method 'onClick'");
        viewTvChangeOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CancelOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mTilReasonOther = null;
        target.mEtReasonOther = null;
        target.mBtnCancelOrder = null;
        target.mSpCancelReason = null;

        viewBtnCancelOrder.setOnClickListener(null);
        viewBtnCancelOrder = null;
        ((AdapterView<?>) viewSpCancelReason).setOnItemSelectedListener(null);
        viewSpCancelReason = null;
        viewTvChangeOrder.setOnClickListener(null);
        viewTvChangeOrder = null;
    }
}
