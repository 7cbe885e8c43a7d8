/*
 * Binds FamilyListFragment's mRootLayout to the family_root_lyt view, throwing if the layout lacks
 * it. unbind clears that field and throws if it is called a second time.
 */
package com.selravik.tortalio.ksa.loyalty.friendsFamily;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class FamilyListFragment_ViewBinding implements Unbinder {
  private FamilyListFragment target;

  public FamilyListFragment_ViewBinding(FamilyListFragment target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.family_root_lyt, "field 'mRootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FamilyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
  }
}
