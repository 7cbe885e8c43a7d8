package com.selravik.tortalio.ksa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.selravik.network.util.IOUtils;

import java.io.InputStream;

/**
 * Plays a GIF resource in a loop. The time into the animation can be read and restored, so a
 * screen that is recreated carries on from the same frame. A resource that does not decode as a
 * GIF is shown as a still drawable.
 */
public class GifView extends View {

    private Movie movie;
    private long movieStart;
    private int currentAnimationTime;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resId) {
        InputStream stream = getResources().openRawResource(resId);
        try {
            movie = Movie.decodeStream(stream);
        } finally {
            IOUtils.closeQuietly(stream);
        }
        movieStart = 0;
        if (movie == null) {
            setBackgroundResource(resId);
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentAnimationTime() {
        return currentAnimationTime;
    }

    public void setCurrentAnimationTime(int currentAnimationTime) {
        this.currentAnimationTime = currentAnimationTime;
        movieStart = SystemClock.uptimeMillis() - currentAnimationTime;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            setMeasuredDimension(movie.width(), movie.height());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        currentAnimationTime = (int) ((now - movieStart) % duration);
        movie.setTime(currentAnimationTime);
        movie.draw(canvas, 0, 0);
        postInvalidateOnAnimation();
    }
}
