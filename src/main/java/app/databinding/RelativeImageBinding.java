/*
 * Abstract binding base that holds four views: a RelativeLayout container, left and right images,
 * and a label text view. The constructor sets all four once after the ViewDataBinding superclass
 * is built, and the class declares no variables or setters of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeImageBinding extends ViewDataBinding {

    public final RelativeLayout container;

    public final ImageView leftImage;

    public final TextView labelText;

    public final ImageView rightImage;

    protected RelativeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView leftImage, ImageView rightImage, RelativeLayout container, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.container = container;
        this.labelText = labelText;
    }

}
