/*
 * Lets the user type an order number, offering the user's known order numbers, formatted by
 * KSAUtils, as drop-down suggestions from the first typed character. In left-to-right languages a
 * text watcher inserts a space after characters typed at positions 0 and 4. Tapping the end
 * drawable of the field opens a configured help URL. The Done menu item passes the field's text to
 * the host's DoneClickListener and pops this fragment off the back stack.
 */
package com.selravik.tortalio.ksa.sqc.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.selravik.base.AppConfigManager;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

import java.util.ArrayList;
import java.util.List;

import app.orders.cache.UserOrderManager;

import logging.Logger;

/**
 * This Fragment suggests the user's order numbers while an order number is typed
 */
public class OrderSuggestionFragment extends BaseCompactFragment {

    /**
     * Bound in onViewCreated, and it also receives the touch events routed to onTouch.
     */
    @SuppressWarnings("unused")
    @BindView(R.id.simpleAutoCompleteTextView)
    AutoCompleteTextView mOrderAutoCompleteTextView;

    /**
     * Set in onAttach only when the host context implements DoneClickListener; Done relies on it
     * to deliver the number.
     */
    private DoneClickListener doneClickListener;
    private Unbinder unbinder;

    /**
     * Read from AppConfigManager in onViewCreated. An empty value makes a tap on the help icon do
     * nothing, though the touch is still consumed.
     */
    private String helpUrl;

    private final TextWatcher orderNumberWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // A rewrite happens only on an insertion (before == 0) at position 0 or 4, and only in
        // left-to-right layouts. Typing "1" into an empty field gives start 0, so the text becomes
        // "1 " with the cursor at 2. Typing "4" into "1 23" gives start 4, so the text becomes "1
        // 234 " with the cursor at 6. The setText call fires this method again with before equal
        // to the old length, which returns early, so there is no loop.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (!UiUtil.isLanguageRTLSupported()) {
                    if (!(before == 0 && (start == 0 || start == 4))) {
                        return;
                    }

                    mOrderAutoCompleteTextView.setText(s + " ");
                    // start + 2 places the cursor after the typed character and the added space. A
                    // position past the end of the text throws IndexOutOfBoundsException, which is
                    // logged.
                    mOrderAutoCompleteTextView.setSelection(start + 2);
                }
            } catch (IndexOutOfBoundsException exception) {
                Logger.e(exception);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Appends each cached order number, in KSAUtils format, to the given list; a null or empty
     * cache adds nothing.
     */
    private static void addOrderNumbers(List<String> list) {
        final List<String> orderNumberList = UserOrderManager.getInstance().getAllOrderNumbers();
        if (orderNumberList != null && !orderNumberList.isEmpty()) {
            for (int i = 0; i < orderNumberList.size(); i++) {
                list.add(KSAUtils.getFormattedOrderID(orderNumberList.get(i)));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DoneClickListener) {
            doneClickListener = (DoneClickListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setShowCrossBtn(true);
        return inflater.
                inflate(R.layout.fragment_order_number_suggestion, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.btn_done) {
            // The text is passed exactly as it stands, including any spaces the watcher inserted.
            final String orderNumber = mOrderAutoCompleteTextView.getText().toString();
            doneClickListener.onDoneClick(orderNumber);
            // The host is notified first, and only then is this fragment popped.
            getActivity().getSupportFragmentManager().popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnTouch
    @SuppressWarnings("unused")
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 of getCompoundDrawables is the right drawable, and the check applies only
            // when one is set.
            if (mOrderAutoCompleteTextView.getCompoundDrawables()[2] != null) {
                // A release whose raw X lies within the drawable's width of the field's right edge
                // counts as a tap on the icon and is consumed. Other touches return false and
                // reach the field normally.
                if (event.getRawX() >= (mOrderAutoCompleteTextView.getRight() -
                        mOrderAutoCompleteTextView.getCompoundDrawables()[2].getBounds().width())) {
                    if (!TextUtils.isEmpty(helpUrl)) {
                        UiUtil.launchExternalApplication(getActivity(), helpUrl);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        final List<String> orderNumberList = new ArrayList<>();
        addOrderNumbers(orderNumberList);

        helpUrl = AppConfigManager.getInstance().getOrderNumberHelpUrl();

        mOrderAutoCompleteTextView.requestFocus();
        // A threshold of 1 shows suggestions after a single character.
        mOrderAutoCompleteTextView.setThreshold(1);

        final ArrayAdapter<String> adapter
                = new ArrayAdapter<>(getActivity(), R.layout.auto_complete_text, orderNumberList);
        mOrderAutoCompleteTextView.setAdapter(adapter);

        // Tints the field's background blue with SRC_ATOP, keeping its shape.
        mOrderAutoCompleteTextView.getBackground()
                .setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        mOrderAutoCompleteTextView.addTextChangedListener(orderNumberWatcher);
    }

    @Override
    public String getTitle() {
        return getString(R.string.order_number);
    }

    public static OrderSuggestionFragment newInstance() {
        return new OrderSuggestionFragment();
    }

    /**
     * Adds the Done item that onOptionsItemSelected handles.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_order_suggestion, menu);
    }

    public interface DoneClickListener {
        /**
         * on Done button click, pass the entered order number along to the listener
         *
         * @param orderNumber the entered order number
         */
        void onDoneClick(String orderNumber);
    }
}
