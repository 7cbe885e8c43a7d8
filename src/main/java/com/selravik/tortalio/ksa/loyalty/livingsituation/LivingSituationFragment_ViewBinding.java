/*
 * Connects the fragment's view fields to a view tree and sends clicks from the save and join
 * buttons to the fragment's onClick through debouncing listeners. The join layout is looked up as
 * optional, so it may stay null, while the other views are required and the lookup fails if they
 * are missing. unbind undoes all of this once.
 */
package com.selravik.tortalio.ksa.loyalty.livingsituation;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class LivingSituationFragment_ViewBinding implements Unbinder {
    private LivingSituationFragment target;

    /**
     * Kept so that unbind can remove the click listeners.
     */
    private View saveButtonView;

    private View joinButtonView;

    public LivingSituationFragment_ViewBinding(final LivingSituationFragment target, View source) {
        this.target = target;

        View view;
        target.mLayoutJoinButton = Utils.findOptionalViewAsType(source, R.id.layout_bottom_living_situation,"field 'mLayoutJoinButton'",LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_save_living_situation, "method 'onClick'");
        target.mBtnSave = Utils.castView(view, R.id.btn_save_living_situation, "field 'mBtnSave'", Button.class);
        // The same view is both the bound field and the click source.
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mLivingSituationView = Utils.findRequiredViewAsType(source, R.id.livingSituationView,"field 'mLivingSituationView'",LivingSituationView.class);
        view = Utils.findRequiredView(source, R.id.btn_join_ikea_friends, "method 'onClick'");
        joinButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LivingSituationFragment target = this.target;
        // Clearing the target first makes any later call throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutJoinButton = null;
        target.mBtnSave = null;
        target.mLivingSituationView = null;

        // Removing the listeners drops the views' references back to the fragment.
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
        joinButtonView.setOnClickListener(null);
        joinButtonView = null;
    }
}
