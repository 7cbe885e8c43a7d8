/*
 * Toolbar that shows its title in a separate TextView with id toolbar_title, which it looks up
 * from the root view when attached to a window. The title is kept in a field, so text set before
 * attachment appears once the view is found.
 */
package com.selravik.tortalio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selravik.ksa.tortalio.R;

public class CenterTitleToolbar extends Toolbar {

  private TextView titleView;
  private String   title;

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    titleView = (TextView) getRootView()
        .findViewById(R.id.toolbar_title);
    // Re-applies any title stored before attachment, because titleView was still null when it was
    // set.
    setTitle(title);
  }

  @Override
  public void setTitle(CharSequence title) {
    // A null title is stored as an empty string. While titleView is null, the text is only stored.
    this.title = title != null ? title.toString() : "";
    if (titleView != null) {
      titleView.setText(this.title);
    }
  }

  @Override
  public void setTitle(int resId) {
    super.setTitle(resId);
  }

  public CenterTitleToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
