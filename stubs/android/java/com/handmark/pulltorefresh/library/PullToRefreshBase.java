/*
 * Stand-in for the pull-to-refresh library's base view (served by no registry here): a vertical
 * layout of a header text and the refreshable view. It takes no pull gesture, so it never refreshes;
 * the header shows the pull label with the last updated label, and is hidden in mode DISABLED.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Any mode but DISABLED puts the same header above the view, PULL_FROM_END included, where the
 * library shows its loading layout below the view instead.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    private final TextView header;
    private final T refreshableView;
    private final LoadingLayout loadingLayout = new LoadingLayout();
    private Mode mode = Mode.PULL_FROM_START;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new TextView(context);
        header.setGravity(android.view.Gravity.CENTER);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateHeader();
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return loadingLayout;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        updateHeader();
    }

    public final boolean isRefreshing() {
        return false;
    }

    public final void onRefreshComplete() {
        updateHeader();
    }

    private void updateHeader() {
        if (mode == Mode.DISABLED) {
            header.setVisibility(GONE);
            return;
        }
        header.setVisibility(VISIBLE);
        // Refreshing and release labels are kept but never shown, whereas the library shows each
        // while refreshing or once the pull passes the release point.
        CharSequence label = loadingLayout.pullLabel;
        CharSequence updated = loadingLayout.lastUpdatedLabel;
        header.setText(updated == null || updated.toString().trim().isEmpty()
                ? label : label + "\n" + updated);
    }

    private final class LoadingLayout implements ILoadingLayout {
        CharSequence lastUpdatedLabel;
        CharSequence pullLabel = "";
        CharSequence refreshingLabel = "";
        CharSequence releaseLabel = "";

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdatedLabel = label;
            updateHeader();
        }

        @Override
        public void setLastUpdatedColor(int color) {
            header.setTextColor(color);
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            this.pullLabel = pullLabel;
            updateHeader();
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            this.refreshingLabel = refreshingLabel;
            updateHeader();
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            this.releaseLabel = releaseLabel;
        }

        @Override
        public void setTextTypeface(Typeface tf) {
            header.setTypeface(tf);
        }
    }
}
