/*
 * Stand-in for the pull-to-refresh library's loading-layout interface (the library is served by no
 * registry here): the texts and typeface of the header shown while pulling and refreshing.
 */
package com.handmark.pulltorefresh.library;

import android.graphics.Typeface;

public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);

    void setLastUpdatedColor(int color);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setTextTypeface(Typeface tf);
}
