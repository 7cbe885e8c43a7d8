/*
 * Binds each annotated FamilyDetailFragment field to its view in the inflated layout and routes
 * clicks on both action buttons to the fragment's onClick. It keeps the button views so that
 * unbind can remove their listeners along with the field references.
 */
package com.selravik.tortalio.ksa.loyalty.friendsFamily;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class FamilyDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; while it is null, a further unbind call fails.
   */
  private FamilyDetailFragment target;

  /**
   * Kept only so unbind can clear the listener it set.
   */
  private View leftButton;

  private View rightButton;

  public FamilyDetailFragment_ViewBinding(final FamilyDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.member_detail_right_button, "field 'mCentreRightButtonView' and method 'onClick'");
    target.mCentreRightButtonView = Utils.castView(view, R.id.member_detail_right_button, "field 'mCentreRightButtonView'", TextView.class);
    rightButton = view;
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap cannot fire the presenter action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
                target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_detail_left_button, "field 'mLeftButtonView' and method 'onClick'");
    target.mLeftButtonView = Utils.castView(view, R.id.member_detail_left_button, "field 'mLeftButtonView'", TextView.class);
    leftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
                target.onClick(clickedView);
      }
    });
    target.mDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'mDivider'");
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTv'", TextView.class);
    target.mJoiningDate = Utils.findRequiredViewAsType(source, R.id.joining_date, "field 'mJoiningDate'", TextView.class);
    target.mPointsEarned = Utils.findRequiredViewAsType(source, R.id.points_earned_tv, "field 'mPointsEarned'", TextView.class);
    target.mInitialLetterTv = Utils.findRequiredViewAsType(source, R.id.initial_letter_tv, "field 'mInitialLetterTv'", TextView.class);
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon_lyt, "field 'mIconView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FamilyDetailFragment target = this.target;
    // A second unbind throws. FamilyDetailFragment calls unbind once, in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCentreRightButtonView = null;
    target.mLeftButtonView = null;
    target.mDivider = null;
    target.mNameTv = null;
    target.mJoiningDate = null;
    target.mPointsEarned = null;
    target.mInitialLetterTv = null;
    target.mIconView = null;

    // Removing the listeners drops their references to the fragment, so the detached buttons no
    // longer hold it.
    rightButton.setOnClickListener(null);
    rightButton = null;
    leftButton.setOnClickListener(null);
    leftButton = null;
  }
}
