/*
 * Shows a coach mark overlay with a heading and description just below a chosen view. The overlay
 * is a FrameLayout with id root_loyalty_coach_util, added to the grandparent of the activity's
 * content frame. init can delay by 300 ms before calling show, which builds and attaches the
 * overlay. Tapping the overlay plays the exit animation, removes it and records the key as true in
 * CoachMarkSharedPrefs. dismiss removes it without recording the key.
 */
package com.selravik.tortalio.coachmark;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravik.ksa.tortalio.R;

public class CoachMarkUtils {

	protected Activity mActivity;
	private ViewGroup mRootLayout;
	private boolean isVisible = false;

	public CoachMarkUtils(final Activity activity) {
		mActivity = activity;
	}

	public void dismiss() {
		// Does nothing until show has run, because the root layout is known only from then.
		if (mRootLayout != null) {
			final View root = mActivity.findViewById(R.id.root_loyalty_coach_util);
			if (root != null) {
				mRootLayout.removeView(root);
				isVisible = false;
			}
		}
	}

	public void init(final View view, final String heading, final String description, final String key, final boolean anim) {

		if (view.getVisibility() == View.VISIBLE) {
			if (anim) {
				// A no-argument Handler uses the calling thread's looper, so init must run on a
				// thread that has one.
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						show(view, heading, description, key, anim);
					}
				}, 300);
			} else {
				show(view, heading, description, key, anim);
			}
		}
	}

	protected void show(final View view, final String heading, final String description, final String key, final boolean anim) {

		// Checked again because visibility may change during the 300 ms delay.
		if (view.getVisibility() == View.VISIBLE) {
			int location[] = new int[2];
			view.getLocationInWindow(location);

			final FrameLayout mActivityContentView = (FrameLayout) mActivity.findViewById(android.R.id.content);
			mRootLayout = (ViewGroup) (mActivityContentView.getParent().getParent());

			// 300 is used only when the root has no layout params; otherwise its width and height
			// are copied.
			int width = 300;
			int height = 300;
			FrameLayout.LayoutParams params;
			final ViewGroup.LayoutParams p = mRootLayout.getLayoutParams();
			if (p != null) {
				width = p.width;
				height = p.height;
			}

			params = new FrameLayout.LayoutParams(width, height);
			FrameLayout layout = new FrameLayout(mActivity);
			layout.setId(R.id.root_loyalty_coach_util);
			layout.setLayoutParams(params);

			final View vw = View.inflate(mActivity, getCoachMarkView(), layout);

			final View overlay = vw.findViewById(R.id.overlay_full);

			final View coachmarkView = vw.findViewById(R.id.coach_mark);

			final TextView headingTextView = (TextView) vw.findViewById(R.id.coachmark_heading);
			final TextView descriptionTextView = (TextView) vw.findViewById(R.id.coachmark_description);

			headingTextView.setText(heading);
			descriptionTextView.setText(description);

			// The cast requires coach_mark's parent in the inflated layout to be a LinearLayout.
			final LinearLayout.LayoutParams rltLp = (LinearLayout.LayoutParams) coachmarkView.getLayoutParams();
			// Places the card under the target: a view at window y 400 and 120 pixels high gives a
			// top margin of 520.
			rltLp.setMargins(0, location[1] + view.getHeight(), 0, 0);
			coachmarkView.setLayoutParams(rltLp);

			isVisible = true;
			mRootLayout.addView(layout);

			if (anim) {
				coachmarkView.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.coachmark_in));
				final Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.coachmark_text_alpha);
				headingTextView.startAnimation(animation);
				descriptionTextView.startAnimation(animation);
			}

			overlay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					final View overlayView = mActivity.findViewById(R.id.root_loyalty_coach_util);

					if (overlayView != null) {
						final Animation animation = getAnimation();

						coachmarkView.startAnimation(animation);

						animation.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationEnd(final Animation animation) {
								int totalCount = mRootLayout.getChildCount();
								// Removes by index while the overlay is topmost, otherwise the
								// exact view.
								if (mRootLayout.getChildAt(totalCount - 1).getId() == overlayView.getId()) {
									mRootLayout.removeViewAt(totalCount - 1);
								} else {
									mRootLayout.removeView(overlayView);
								}
								CoachMarkSharedPrefs.getInstance(mActivity).setBool(key, true);

								isVisible = false;
								mRootLayout.invalidate();
							}

							@Override
							public void onAnimationRepeat(final Animation animation) {
								// Do Nothing
							}

							@Override
							public void onAnimationStart(final Animation animation) {
								// Do Nothing
							}
						});
					}
				}
			});
		}
	}

	protected Animation getAnimation() {
		return AnimationUtils.loadAnimation(mActivity, R.anim.coachmark_out);
	}

	/**
	 * Subclasses may swap the layout, which must provide overlay_full, coach_mark,
	 * coachmark_heading and coachmark_description.
	 */
	protected int getCoachMarkView() {
		return R.layout.coachmark_overlay;
	}

	public boolean isVisible() {
		return  isVisible;
	}
}
