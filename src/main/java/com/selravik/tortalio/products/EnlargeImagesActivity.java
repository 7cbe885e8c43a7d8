/*
 * Shows product images full screen in a ViewPager2. onCreate reads the image uris, selected index
 * and thumbnail rectangle from the intent, lets saved state override them, builds the adapter, and
 * records the pager's starting size and screen offset on its first pre-draw. The close button and
 * back both finish at once with the current position as the result. When the intent sets
 * BUNDLE_KILL_AT_RESTART, onResume instead schedules a close that first shrinks the pager onto the
 * thumbnail rectangle. While resumed, the activity is registered on the bus and forwards Measure
 * zoom messages to the adapter.
 */
package com.selravik.tortalio.products;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.selravik.tortalio.BaseActivity;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.util.AnimationUtil;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.view.CustomImagePageIndicator;
import com.selravik.tortalio.view.ZoomableImageView;
import com.selravik.ksa.tortalio.R;

import java.util.ArrayList;

import app.model.Measure;
import app.products.ui.EnlargeImagesAdapter;
import org.greenrobot.eventbus.Subscribe;
import logging.Logger;

/**
 * The EnlargeImagesActivity displays images at full screen, in a view pager.
 */
public class EnlargeImagesActivity extends BaseActivity {
    // The logging tag.
    private static final String TAG = "EnlargeImagesActivity";

    // Animations for the title and bottom bars.
    private Animation actionBarStepInAnimation, actionBarStepOutAnimation;
    private Animation bottomBarStepInAnimation, bottomBarStepOutAnimation;

    // The starting offset for the pager in case of animation.
    private int offsetX, offsetY;
    // The starting width and height for the pager in case of animation.
    private int pagerStartWidth, pagerStartHeight;

    // The data shown.
    private ArrayList<String> imageUris;
    /**
     * Starts from the intent's selected index and is replaced by the saved page after recreation.
     * setupAdapter moves the pager to it.
     */
    private int currentIndex;
    /**
     * Per-image zoom scales taken from the adapter on save and handed back to a newly built
     * adapter.
     */
    private float[] savedScale;
    private boolean isTitleBarOpen = true;
    /**
     * When true, the thumbnail extras are not read, the shrink animation is skipped, the exit uses
     * the in-store-map transition, and the scheduled close waits 1000 ms instead of 200 ms.
     */
    private boolean fromInStoreMap = false;
    /**
     * True from onCreate until the first page selection, which is then the restored position.
     */
    private boolean restoredAfterOrientationChange = false;

    // Animation parameters - the thumbnail's position and size, and the incoming orientation.
    private int thumbLeft, thumbTop, thumbWidth, thumbHeight, orientation;

    // The UI elements.
    private ViewPager2 pager;
    /**
     * Staying null until built is what lets setupAdapter run its setup only once.
     */
    private EnlargeImagesAdapter adapter;
    private CustomImagePageIndicator pageIndicator;
    private RelativeLayout topBar;
    private LinearLayout bottomBar;
    /**
     * Faded to transparent over the same 800 ms as the shrink animation.
     */
    private View transparentOverlay;

    /**
     * Sets all the animations used for title/button bar.
     */
    private void loadAnimations() {
        actionBarStepInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.action_bar_step_in);
        actionBarStepOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.action_bar_step_out);
        bottomBarStepInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bottom_bar_step_in);
        bottomBarStepOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bottom_bar_step_out);
    }

    /**
     * Sets up the adapter for pager should it not already exist, which shows the images. If the pager's adapter
     * is uninitialized, a new EnlargeImagesAdapter is made, provided there's the image uris provided in its bundle.
     */
    private void setupAdapter() {
        // Both onCreate and onResume call this method, and the null check makes the later call a
        // no-op. Without image uris in the extras, no adapter is ever built.
        if (adapter == null && imageUris != null) {

            adapter = new EnlargeImagesAdapter(this, imageUris, noOpClickListener);
            if (savedScale != null) {
                adapter.setSavedScale(savedScale);
            }

            // Tells the adapter whether the current state is a restored one, until the first page
            // selection clears it.
            adapter.setRetainedAfterOrientationChange(restoredAfterOrientationChange);

            pager.setAdapter(adapter);
            pageIndicator.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            // The page-change listener is attached to the indicator, and only onPageSelected does
            // any work.
            pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {

                    // 'restoredAfterOrientationChange' is set true in onCreate; the first selection
                    // after that is a restored position, later ones are chosen by the user.
                    if (restoredAfterOrientationChange) {
                        // The activity flag and the adapter flag are cleared together so that both
                        // stay in step.
                        restoredAfterOrientationChange = false;
                        adapter.setRetainedAfterOrientationChange(false);
                    }
                }
            });
            // This runs after setAdapter so the restored index has pages to land on.
            pager.setCurrentItem(currentIndex);
        }
    }

    /**
     * Shortens titles on phones only, to 40 characters in landscape and 25 in portrait, then
     * appends "...". For example, a 30-character portrait title becomes its first 25 characters
     * plus "...", 28 in all. Tablet titles come back unchanged.
     */
    private String truncateTitle(String title) {
        if (!UiUtil.isTablet(getApplicationContext())) {
            if (UiUtil.isLandscape(getApplicationContext())) {
                if (title.length() > 40) {
                    title = title.substring(0, 40) + "...";
                }
            } else {
                if (title.length() > 25) {
                    title = title.substring(0, 25) + "...";
                }
            }
        }
        return title;
    }

    /**
     * Finishes the activity with a result holding the current pager position.
     */
    private void finishWithResult() {
        Intent backIntent = new Intent();
        if (pager != null) {
            // The caller gets the position the user ended on. After onDestroy the pager is null,
            // so the extra is left out.
            backIntent.putExtra("BUNDLE_KEY_CURRENT_ITEM", pager.getCurrentItem());
        }
        setResult(RESULT_OK, backIntent);
        finish();
        // Zero for both animations turns off the transition for this exit.
        overridePendingTransition(0, 0);
    }

    /**
     * Click listener handed to the adapter; it does nothing.
     */
    private final View.OnClickListener noOpClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
        }
    };

    private volatile boolean isDismissing = false;

    /**
     * Finishes the activity with a result holding the current pager position, using the exit
     * transition that fits where the activity was opened from.
     */
    private final Runnable finishRunnable = new Runnable() {

        @Override
        public void run() {

            {
                Intent backIntent = new Intent();
                if (pager != null) {
                    backIntent.putExtra("BUNDLE_KEY_CURRENT_ITEM", pager.getCurrentItem());
                }
                setResult(RESULT_OK, backIntent);
                finish();
            }
            // Only the exit animation differs; the result is built the same way as in
            // finishWithResult.
            if (fromInStoreMap) {
                overridePendingTransition(0, R.anim.anim_in_store_map_exit);
            } else {
                overridePendingTransition(0, 0);
            }
        }
    };

    /**
     * Animates the picture to the given location on the screen.
     *
     * @param onAnimationCompletedRunnable the runnable to run when the animation has completed
     */
    private void animateToClose(final Runnable onAnimationCompletedRunnable) {
        // The thumbnail rectangle was never read for this case, so the shrink animation is skipped
        // and the completion runs at once.
        if (fromInStoreMap) {
            runOnUiThread(onAnimationCompletedRunnable);
            return;
        }
        if (pager != null) {
            // The page view is found by the tag "VIEW_TAG" plus the current index, and its zoom is
            // reset before the shrink starts.
            ZoomableImageView zoomImageView = (ZoomableImageView) pager.findViewWithTag("VIEW_TAG" + pager.getCurrentItem());
            zoomImageView.resetZoom();

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setDuration(800);
            valueAnimator.setInterpolator(AnimationUtil.Interpolators.interpolator);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                    if (pager != null) {
                        float fraction = valueAnimator.getAnimatedFraction();
                        // Interpolates linearly from the pager's start size to the thumbnail size.
                        // For example, with a start height of 1000, a thumb height of 200 and a
                        // fraction of 0.5, the height is 1000 + (int)(-800 × 0.5) = 600.
                        int newHeight = pagerStartHeight + (int) ((thumbHeight - pagerStartHeight) * fraction);

                        pager.getLayoutParams().width = pagerStartWidth + (int) ((thumbWidth - pagerStartWidth) * fraction);
                        pager.getLayoutParams().height = newHeight;
                        // Translation grows from 0 to the offset measured in onPreDraw, so at
                        // fraction 1 the pager's top-left corner sits on the thumbnail's.
                        pager.setTranslationX(0 + ((offsetX + 0) * fraction));
                        pager.setTranslationY(0 + ((offsetY + 0) * fraction));
                        // The layout params are changed in place, so a layout pass must be
                        // requested for the new size to apply.
                        pager.requestLayout();
                    }
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationCancel(final Animator animator) {
                    // Cancelling and ending both run the completion, so the activity finishes
                    // either way.
                    runOnUiThread(onAnimationCompletedRunnable);
                }

                @Override
                public void onAnimationEnd(final Animator animator) {
                    runOnUiThread(onAnimationCompletedRunnable);
                }

                @Override
                public void onAnimationRepeat(final Animator animator) {
                }

                @Override
                public void onAnimationStart(final Animator animator) {
                }
            });
            valueAnimator.start();
            transparentOverlay.animate().alpha(0).setDuration(800).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtil.applyLocaleString(this, false);
        setContentView(R.layout.activity_enlarge_images);
        // Set before the saved state is read, and a saved value overrides it. onSaveInstanceState
        // always stores true.
        restoredAfterOrientationChange = true;
        loadAnimations();

        transparentOverlay = findViewById(R.id.transparent_overlay);
        topBar = (RelativeLayout) findViewById(R.id.top_bar);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        ImageView closeBtn = (ImageView) findViewById(R.id.cross_button);
        final TextView pageTitle = (TextView) findViewById(R.id.activity_title);

        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            fromInStoreMap = intentExtras.getBoolean("BUNDLE_KEY_FROM_IN_STORE_MAP", false);
            imageUris = intentExtras.getStringArrayList("BUNDLE_KEY_URI_LIST");
            currentIndex = intentExtras.getInt("BUNDLE_KEY_SELECTED_INDEX");
            // For in-store-map launches the thumbnail fields stay 0.
            if (!fromInStoreMap) {
                thumbLeft = intentExtras.getInt("BUNDLE_KEY_LEFT");
                thumbTop = intentExtras.getInt("BUNDLE_KEY_TOP");
                thumbWidth = intentExtras.getInt("BUNDLE_KEY_WIDTH");
                thumbHeight = intentExtras.getInt("BUNDLE_KEY_HEIGHT");
            }
            orientation = intentExtras.getInt("BUNDLE_KEY_IN_ORIENTATION");
            String productTitle = intentExtras.getString("BUNDLE_KEY_PRODUCT_TITLE");
            pageTitle.setText(truncateTitle(productTitle));
        }

        // Saved values win over the intent, so after a rotation the pager shows the page the user
        // had moved to, not the one first chosen.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("KEY_CURRENT_ITEM")) {
                currentIndex = savedInstanceState.getInt("KEY_CURRENT_ITEM");
            }
            if (savedInstanceState.containsKey("KEY_SCALE_ARRAY")) {
                savedScale = savedInstanceState.getFloatArray("KEY_SCALE_ARRAY");
            }

            if (savedInstanceState.containsKey("KEY_TITLE_BAR_OPEN")) {
                isTitleBarOpen = savedInstanceState.getBoolean("KEY_TITLE_BAR_OPEN");
            }

            if (savedInstanceState.containsKey("RESTORED_AFTER_ORIENTATION_CHANGE")) {
                restoredAfterOrientationChange = savedInstanceState.getBoolean("RESTORED_AFTER_ORIENTATION_CHANGE");
            }
        }
        pager = (ViewPager2) findViewById(R.id.enlargeViewPager);
        pageIndicator = (CustomImagePageIndicator) findViewById(R.id.indicator);

        setupAdapter();

        // Runs on the first frame after layout, when the pager's real size and screen position are
        // known. For example, a thumbLeft of 40 with the pager at x 0 gives an offsetX of 40.
        pager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // The listener removes itself, so the start geometry is measured once, at full
                // size, before any shrinking.
                pager.getViewTreeObserver().removeOnPreDrawListener(this);
                int[] location = new int[2];
                pager.getLocationOnScreen(location);
                offsetX = thumbLeft - location[0];
                offsetY = thumbTop - location[1];
                pagerStartWidth = pager.getWidth();
                pagerStartHeight = pager.getHeight();
                // Returning true lets this frame draw as normal.
                return true;
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finishWithResult();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the pager is what the pager null checks in the close paths depend on.
        pageIndicator = null;
        pager = null;
        adapter = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering in onPause, paired with registering in onResume, means Measure events
        // reach updateZoomScale only while the activity is resumed.
        BusHelper.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusHelper.register(this);
        // Does nothing if onCreate already built the adapter.
        setupAdapter();

        // Read from the intent on every resume, so each resume of such a launch schedules the
        // animated close again.
        boolean killAfterResume = getIntent().getBooleanExtra("BUNDLE_KILL_AT_RESTART", false);
        if (killAfterResume) {
            handler2.postDelayed(new Runnable() {

                @Override
                public void run() {

                    animateToClose(finishRunnable);
                }
            }, fromInStoreMap ? 1000 : 200);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.i("%s onSaveInstanceState", TAG);

        // The position and scale array are saved only while both pager and adapter exist.
        if (pager != null && adapter != null) {
            outState.putInt("KEY_CURRENT_ITEM", pager.getCurrentItem());
            outState.putFloatArray("KEY_SCALE_ARRAY", adapter.getSavedScale());
        }
        outState.putBoolean("KEY_TITLE_BAR_OPEN", isTitleBarOpen);
        // Always true, so a recreated activity treats its first page selection as a restore.
        outState.putBoolean("RESTORED_AFTER_ORIENTATION_CHANGE", true);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Subscribe
    public void updateZoomScale(final Measure message) {
        // Passes the message's count and ratio straight to the adapter.
        adapter.updateZoomScale(message.count, message.ratio);
    }
}
