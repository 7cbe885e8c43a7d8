/*
 * Builds SpannableStrings that strike through, underline or re-font part of a text. It also loads
 * asset fonts through a static cache that FontViewInflater uses too. The font span gets its
 * Typeface once through getTypeFace and applies it both when measuring and when drawing.
 */
package com.selravik.tortalio;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import java.util.Hashtable;

public class TypefaceUtil {

    /**
     * Keyed by font name, and each name's Typeface lives for the whole process. Hashtable rejects
     * null keys, so getTypeFace throws on a null name.
     */
    private static final Hashtable<String, Typeface> typefaceCache = new Hashtable<>(4);

    /**
     * Strikes from startPos to the end of the text; for a 10-character text and startPos 4,
     * characters 4 to 9 are struck. startPos must lie between 0 and the text length.
     */
    public static SpannableString addStrikethroughToPartOfText(TextView tv, int startPos) {
        SpannableString spannableString = new SpannableString(tv.getText());
        spannableString.setSpan(new StrikethroughSpan(), startPos, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The span covers the first occurrence of beginningIndexValue; in "Total 25" with "25" it runs
     * from 6 to 8. The substring must be present, because indexOf returns -1 otherwise and that is
     * not a valid span start.
     */
    public static SpannableString getStringSpannedWithFont(Context context, String stringToBeSpannedWithFont, String beginningIndexValue, String fontName){
        SpannableString spannableString = new SpannableString(stringToBeSpannedWithFont);
        spannableString.setSpan(new TypefaceSpan(context, fontName),stringToBeSpannedWithFont.indexOf(beginningIndexValue),stringToBeSpannedWithFont.indexOf(beginningIndexValue)+beginningIndexValue.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Same range rule as the font variant, with an underline in place of the typeface.
     */
    public static SpannableString getStringSpannedWithUnderline(Context context, String stringToBeSpanned, String beginningIndexValue){
        SpannableString spannableString = new SpannableString(stringToBeSpanned);
        spannableString.setSpan(new UnderlineSpan(),stringToBeSpanned.indexOf(beginningIndexValue),stringToBeSpanned.indexOf(beginningIndexValue)+beginningIndexValue.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    private static class TypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        /**
         * Load the {@link Typeface} and apply to a {@link Spannable}.
         */
        public TypefaceSpan(Context context, String fontName) {
            typeface = TypefaceUtil.getTypeFace(context, fontName);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setTypeface(typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {

            paint.setTypeface(typeface);
        }
    }

    /**
     * On a cache miss the path is fonts/<name>.ttf, so "noto_bold" loads fonts/noto_bold.ttf and
     * is stored under "noto_bold" for later calls.
     */
    public static Typeface getTypeFace(Context context, String fontName) {
        Typeface tempTypeFace = typefaceCache.get(fontName);


        if (tempTypeFace == null) {
            String fontPath = "fonts/" + fontName + ".ttf";
            tempTypeFace = Typeface.createFromAsset(context.getAssets(), fontPath);
            typefaceCache.put(fontName, tempTypeFace);

        }

        return tempTypeFace;

    }
}
