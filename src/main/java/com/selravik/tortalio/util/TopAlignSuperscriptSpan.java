package com.selravik.tortalio.util;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Shows its text smaller and raised so that its top lines up with the top of the surrounding text,
 * as a price's currency symbol or decimals next to the main amount. The text is drawn at the given
 * share of the surrounding size less (0.35 gives 65 % of the size).
 */
public class TopAlignSuperscriptSpan extends MetricAffectingSpan {

    private final float shiftPercentage;

    public TopAlignSuperscriptSpan(float shiftPercentage) {
        this.shiftPercentage = (shiftPercentage > 0f && shiftPercentage < 1f) ? shiftPercentage : 0f;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        shift(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        shift(paint);
    }

    private void shift(TextPaint paint) {
        // The ascent before and after shrinking: moving the baseline up by their difference puts
        // the small text's top where the big text's top is.
        float ascent = paint.ascent();
        paint.setTextSize(paint.getTextSize() * (1f - shiftPercentage));
        float newAscent = paint.ascent();
        paint.baselineShift += (int) (ascent - newAscent);
    }
}
