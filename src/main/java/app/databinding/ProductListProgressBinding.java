/*
 * Abstract binding base that stores five views resolved by a concrete subclass: an image, a
 * progress bar, a RecyclerView and two text views. It forwards root and localFieldCount to
 * ViewDataBinding and declares no variables or bind logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProductListProgressBinding extends ViewDataBinding {
    public final ImageView imageView;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * The views are stored as passed, without checks, so the subclass must resolve each one before
     * calling.
     */
    protected ProductListProgressBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, ProgressBar progressBar, RecyclerView recyclerView, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
