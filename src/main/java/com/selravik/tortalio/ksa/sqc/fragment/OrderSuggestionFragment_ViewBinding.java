/*
 * Wires OrderSuggestionFragment to its layout. The constructor finds the required auto-complete
 * field by id, stores it in the fragment's field and forwards every touch on it to the fragment's
 * onTouch, whose return value decides whether the touch is consumed. unbind removes the listener
 * and clears the field, and it throws IllegalStateException if called a second time.
 */
package com.selravik.tortalio.ksa.sqc.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class OrderSuggestionFragment_ViewBinding implements Unbinder {
    private OrderSuggestionFragment target;

    private View orderTextView;

    public OrderSuggestionFragment_ViewBinding(final OrderSuggestionFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.simpleAutoCompleteTextView, "field 'mOrderAutoCompleteTextView' and method 'onTouch'");
        target.mOrderAutoCompleteTextView = Utils.castView(view, R.id.simpleAutoCompleteTextView, "field 'mOrderAutoCompleteTextView'", AutoCompleteTextView.class);
        // Kept so that unbind can remove the touch listener.
        orderTextView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touched, MotionEvent event) {
                return target.onTouch(touched, event);
            }
        });
    }

    @Override
    public void unbind() {
        OrderSuggestionFragment target = this.target;
        // A null target means unbind already ran, because it clears the target before releasing
        // the view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOrderAutoCompleteTextView = null;

        orderTextView.setOnTouchListener(null);
        orderTextView = null;
    }
}
