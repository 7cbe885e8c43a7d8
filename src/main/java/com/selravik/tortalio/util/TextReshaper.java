package com.selravik.tortalio.util;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Turns Arabic letters into their joined presentation forms (initial, medial, final, isolated), for
 * text that is laid out piece by piece, e.g. when a span splits a word. The result has the same
 * length as the input, so offsets measured on the input still fit; text without Arabic letters comes
 * back unchanged.
 */
public final class TextReshaper {

    private TextReshaper() {
    }

    public static String reshape(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        try {
            ArabicShaping shaping = new ArabicShaping(ArabicShaping.LETTERS_SHAPE
                    | ArabicShaping.LENGTH_FIXED_SPACES_NEAR | ArabicShaping.TEXT_DIRECTION_LOGICAL);
            return shaping.shape(text);
        } catch (ArabicShapingException e) {
            return text;
        }
    }
}
