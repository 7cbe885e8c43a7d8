/*
 * Abstract base for a review-rating layout binding. It holds final references to an image, a
 * nested scroll container, a RecyclerView and three text views, plus bindable listener and
 * view-model fields that a subclass fills in. The constructor forwards the binding component, root
 * and local field count to ViewDataBinding and stores the six views exactly as given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.category.ReviewListener;
import com.selravik.tortalio.ksa.view.pip.ReviewRatingVM;

public abstract class ReviewRatingBinding2 extends ViewDataBinding {

    @Bindable
    protected ReviewListener mListener;

    @NonNull
    public final ImageView ratingImage;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView countText;

    @Bindable
    protected ReviewRatingVM mViewModel;

    protected ReviewRatingBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ratingImage , androidx.core.widget.NestedScrollView scrollView
            , RecyclerView recyclerView , TextView titleText, TextView subtitleText
            , TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingImage = ratingImage;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

    /**
     * Concrete bindings implement this to store the listener. No setter for mViewModel is declared
     * here.
     */
    public abstract void setListener(@Nullable ReviewListener listener);
}
