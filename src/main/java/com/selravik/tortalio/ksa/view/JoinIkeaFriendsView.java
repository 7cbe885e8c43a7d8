/*
 * Join prompt made of a header text and a button, inflated into this frame. setEnabled and
 * setOnClickListener are overridden to act on the button rather than the frame, so callers treat
 * the whole view as the button.
 */
package com.selravik.tortalio.ksa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selravik.tortalio.ksa.utils.SpanLinkMovementMethod;
import com.selravik.ksa.tortalio.R;

public class JoinIkeaFriendsView extends FrameLayout {

    private TextView headerView;
    private Button joinButton;

    public JoinIkeaFriendsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JoinIkeaFriendsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.view_join_ikea_friends, this);
        headerView = (TextView) findViewById(R.id.txv_join_ikea_friends_header);
        joinButton = (Button) findViewById(R.id.btn_join_ikea_friends);
    }


    public void setText(CharSequence char1) {
        headerView.setText(char1);
        // A new SpanLinkMovementMethod is installed on the header each time its text is set.
        headerView.setMovementMethod(new SpanLinkMovementMethod());
    }

    private void setButtonEnabled(boolean enabled) {
        joinButton.setEnabled(enabled);
    }

    public void setButtonText(String text) {
        joinButton.setText(text);
    }


    /**
     * super is not called, so only the button's enabled state changes and the frame keeps its own.
     */
    @Override
    public void setEnabled(boolean enabled) {
        setButtonEnabled(enabled);
    }

    /**
     * The listener goes only to the button. Taps elsewhere in the frame do not reach it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        joinButton.setOnClickListener(l);
    }

    public void setButtonVisibility(int visibility) {
        joinButton.setVisibility(visibility);
    }
}
