/*
 * Abstract binding whose constructor passes the root view and flags to ViewDataBinding and exposes
 * a single ZoomableImageView as a public final field; it declares no variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.view.ZoomableImageView;

public abstract class ZoomableImageBinding extends ViewDataBinding {

    public final ZoomableImageView zoomableImage;

    protected ZoomableImageBinding(Object _internalFlagsUnused, View buttonView, int _internalFlagsAlreadyUsed, ZoomableImageView zoomableImage) {
        super(_internalFlagsUnused, buttonView, _internalFlagsAlreadyUsed);
        this.zoomableImage = zoomableImage;
    }

}
