/*
 * Static helpers that load images into ImageViews with Glide. Each call starts from a request
 * manager carrying shared defaults: placeholder and error drawables, full disk caching and
 * centerInside. Each method then adds its own options, size or transition on top. String URLs pass
 * through normalizeImageURI, which puts a shared prefix in front of relative paths. Only the
 * loadImageAsync overloads that take a string also percent-encode spaces and ampersands in the
 * last path segment first.
 */
package com.selravik.tortalio.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.util.ImageUrlPrefixHolder;

import logging.Logger;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.ViewPropertyTransition;

public class ImageLoader {

    /**
     * Encodes only the text after the last slash, leaving the directory part untouched. For
     * example, "img/a b&c.jpg" becomes "img/a%20b%26c.jpg". With no slash, lastIndexOf gives -1,
     * so the whole string is treated as the file name. Null passes through unchanged.
     */
    private static String encodeUrl(String url) {
        if (url != null) {
            try {
                final String filename = url.substring(url.lastIndexOf('/') + 1);
                final String path = url.substring(0, url.lastIndexOf('/') + 1);
                url = path + filename.replaceAll(" ", "%20").replaceAll("&", "%26");
            } catch (IndexOutOfBoundsException e) {
                Logger.e(e, "formatUri: %s", url);
            }
        }
        return url;
    }

    /**
     * These defaults apply to every request from the returned manager. Options passed to apply()
     * on a request override them.
     */
    private static RequestManager getRequestManager(final Context context) {

        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.no_image_med)
                .placeholder(R.drawable.loading_image_med)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerInside();

        return Glide.with(context)
                .applyDefaultRequestOptions(requestOptions);
    }

    /**
     * Animates alpha from 0 to 1 over 400 ms.
     */
    private static void fadeIn(ImageView view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        animator.setDuration(400L);
        animator.start();
    }

    public static void loadImageAsync(final ImageView imageView, String url) {
        url = encodeUrl(url);
        ImageLoader.getRequestManager(imageView.getContext())
                .load(normalizeImageURI(url))
                .into(imageView);
    }

    public static void loadImageAsyncWithPlaceHolder(final ImageView imageView, String url, final int resId) {
        loadImageAsyncWithPlaceHolder(imageView, url, resId, resId);
    }

    /**
     * Shows resId at once, then loads into a custom target instead of the view. On success, it
     * posts to the view's queue to fade in and set the drawable. On failure, it sets the error
     * drawable directly. Clearing the request is ignored, so the view keeps its last image.
     */
    public static void loadImageAsyncWithPlaceHolderWithDelay(final ImageView imageView, String url, final int resId, final int errResId, boolean needAnimation, int start) {
        final ImageView view = imageView;

        imageView.setImageResource(resId);

        RequestOptions requestOptions = new RequestOptions()
                .error(errResId)
                .placeholder(resId)
                .centerInside();

        ImageLoader.getRequestManager(imageView.getContext())
                .load(normalizeImageURI(url))
                .apply(requestOptions)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        view.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(final Drawable resource, Transition<? super Drawable> glideAnimation) {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                fadeIn(view);
                                view.setImageDrawable(resource);
                            }
                        });
                    }
                });
    }

    /**
     * override forces decoding to a size-by-size box, with centerInside fitting the image inside
     * it.
     */
    public static void loadImageAsyncWithResize(final ImageView imageView, String url, int size) {
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.no_image_med)
                .placeholder(R.drawable.loading_image_med)
                .override(size, size)
                .centerInside();

        ImageLoader.getRequestManager(imageView.getContext())
                .load(normalizeImageURI(url))
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadImageAsyncWithWidthAndHeight(final ImageView imageView, final String url, int width, int height) {

        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.no_image_med)
                .placeholder(R.drawable.loading_image_med)
                .override(width, height)
                .centerInside();

        ImageLoader.getRequestManager(imageView.getContext())
                .load(normalizeImageURI(url))
                .apply(requestOptions)
                .into(imageView);
    }

    public static String normalizeImageURI(String uri) {
        if (uri != null && uri.matches("^(http|https)://.*$")) {
            return uri;
        } else {
            return ImageUrlPrefixHolder.imageUrlPrefix + uri;
        }
    }

    /**
     * Delegates with animate false, so no transition is applied and the last argument goes unused.
     */
    public static void loadImageAsyncWithPlaceHolder(final ImageView imageView, String url, final int resIdPlaceHolder, final int resIdError) {

        loadImageAsyncWithPlaceHolder(imageView, url, resIdPlaceHolder, resIdError, false, -1);
    }

    /**
     * When animate is true, fadeIn runs as the view transition once the image arrives. Otherwise
     * the transition is explicitly disabled.
     */
    public static void loadImageAsync(final ImageView imageView, String url, boolean animate) {
        url = encodeUrl(url);
        ImageLoader.getRequestManager(imageView.getContext())
                .load(normalizeImageURI(url))
                .transition(animate
                        ? GenericTransitionOptions.with(new ViewPropertyTransition.Animator() {
                            @Override
                            public void animate(View view) {
                                fadeIn((ImageView) view);
                            }
                        })
                        : GenericTransitionOptions.withNoTransition())
                .into(imageView);
    }

    /**
     * When animate is true, placeHolderRes is passed to Glide as an animation resource for the
     * transition, not as an image.
     */
    public static void loadImageAsyncWithPlaceHolder(final ImageView imageView, String url, final int resIdPlaceHolder, final int resIdError, boolean animate, final int placeHolderRes) {
        RequestOptions requestOptions = new RequestOptions()
                .error(resIdError)
                .placeholder(resIdPlaceHolder)
                .centerInside();

        ImageLoader.getRequestManager(imageView.getContext())
                .load(normalizeImageURI(url))
                .apply(requestOptions)
                .transition(animate
                        ? GenericTransitionOptions.with(placeHolderRes)
                        : GenericTransitionOptions.withNoTransition())
                .into(imageView);
    }

    /**
     * Loads a local resource id, so no encoding or prefixing applies.
     */
    public static void loadImageAsync(final ImageView imageView, int id) {
        ImageLoader.getRequestManager(imageView.getContext())
                .load(id)
                .into(imageView);
    }

    private ImageLoader() {
    }

    /**
     * Same as the two-argument loadImageAsync but without the encoding step, so spaces and
     * ampersands reach Glide unchanged.
     */
    public static void loadImageAsyncWithPause(final ImageView imageView, String url) {

        ImageLoader.getRequestManager(imageView.getContext())
                .load(normalizeImageURI(url))
                .into(imageView);
    }
}
