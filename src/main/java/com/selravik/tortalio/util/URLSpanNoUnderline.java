package com.selravik.tortalio.util;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

/**
 * A link span drawn without underline. With a click listener the click goes to it instead of
 * opening the URL.
 */
public class URLSpanNoUnderline extends URLSpan {

    private final View.OnClickListener onClickListener;

    public URLSpanNoUnderline(String url, View.OnClickListener onClickListener) {
        super(url);
        this.onClickListener = onClickListener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        if (onClickListener != null) {
            onClickListener.onClick(widget);
        } else {
            super.onClick(widget);
        }
    }
}
