/*
 * A compound view that inflates sc_bottom into itself. It holds a fragment in its sc_list_content
 * frame, shows a title, and routes add and edit taps to an EventListener. The constructor inflates
 * the layout before any view lookup, because every findViewById depends on it. setContent swaps
 * the framed fragment through a transaction on the given FragmentManager.
 */
package com.selravik.tortalio.shopping;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selravik.tortalio.util.AnimationUtil;
import com.selravik.ksa.tortalio.R;

public class ShoppingLayout extends LinearLayout {

    public interface EventListener {
        void onMenuClicked(View view);

        void onAddClicked();

    }

    private View addButton ,editButton;
    private final ValueAnimator bounceAnimator;
    private EventListener eventListener;
    private final FrameLayout contentFrame;
    private TextView titleView;

    public ShoppingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sc_bottom, this, true);
        contentFrame = (FrameLayout) findViewById(R.id.sc_list_content);
        // Values rise to 1, hold, then fall back to 0. The duration comes from resources and the
        // shape from the bounce interpolator; this class only configures the animator.
        bounceAnimator = ValueAnimator.ofFloat(0, 1, 1, 0);
        bounceAnimator.setDuration(getResources().getInteger(R.integer.sl_added_bottom_bounce_anim_duration));
        bounceAnimator.setInterpolator(AnimationUtil.Interpolators.bounceInterpolator);
        initViews();
    }

    private void initViews() {

        // Taps on the content frame go to clickListener, which returns without acting on them.
        contentFrame.setOnClickListener(clickListener);
        addButton = findViewById(R.id.ivAdd);
        editButton = findViewById(R.id.ivEdit);
        addButton.setOnClickListener(clickListener);
        editButton.setOnClickListener(clickListener);
        titleView = (TextView) findViewById(R.id.sc_title);
    }


    /**
     * Field initializers run before the constructor body, so this listener exists when initViews
     * attaches it, even though it is declared later.
     */
    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.sc_list_content) {
            	return;
            } else if (view.getId() == R.id.ivAdd) {
                // eventListener must be set before the add or edit button is tapped; neither
                // branch checks it for null.
                eventListener.onAddClicked();
            } else if (view.getId() == R.id.ivEdit) {
                eventListener.onMenuClicked(view);
            }
        }
    };


    public void setContent(FragmentManager fm, Fragment fragment, String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.sc_list_content, fragment, tag);
        // commit schedules the replacement, so the new fragment is not yet attached when this
        // method returns.
        transaction.commit();

    }

    public void setEventListener( ShoppingLayout.EventListener listener) {
        this.eventListener = listener;
    }

    public void setTitle(String title){
        titleView.setText(title);
    }
}
