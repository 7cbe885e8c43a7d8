/*
 * Connects InquiryHistoryFragment to its layout. The constructor looks up four required views by
 * id in the inflated source view and assigns them to the fragment's fields. It also routes clicks
 * on the create button to the fragment's onClick through ButterKnife's debouncing listener, which
 * drops rapid repeat clicks. unbind clears those fields and the listener and may run only once; a
 * second call throws IllegalStateException.
 */
package com.selravik.tortalio.ksa.sqc.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class InquiryHistoryFragment_ViewBinding implements Unbinder {
    private InquiryHistoryFragment target;

    private View createButtonView;

    public InquiryHistoryFragment_ViewBinding(final InquiryHistoryFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with a message naming the field when the id is missing from the
        // layout, so the layout and the fields must stay in step.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_inquiry_history, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_customer_next, "field 'mCreateButton' and method 'onClick'");
        target.mCreateButton = Utils.castView(view, R.id.btn_customer_next, "field 'mCreateButton'", Button.class);
        // Kept so that unbind can detach the click listener.
        createButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        target.mNoInquiry = Utils.findRequiredViewAsType(source, R.id.tv_no_inquiries, "field 'mNoInquiry'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        InquiryHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mCreateButton = null;
        target.mNoInquiry = null;
        target.mSwipeRefreshLayout = null;

        createButtonView.setOnClickListener(null);
        createButtonView = null;
    }
}
