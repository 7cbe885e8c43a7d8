/*
 * Abstract binding base that exposes one RecommendationComponentView and holds five bindable
 * inputs: two product listeners, an item list, a position and a click listener. Only the position
 * and click listener have abstract setters here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView;

import java.util.ArrayList;

import app.category.ProductDetailListener;
import app.click.RecommendationListener;

public abstract class RecommendationBinding extends ViewDataBinding {
    @NonNull
    public final RecommendationComponentView recommendationView;
    @Bindable
    protected ProductDetailListener mProductDetailListener;
    @Bindable
    protected ProductDetailListener.ProductInfoListener mProductInfoListener;
    /**
     * A raw ArrayList, so the element type is not checked at compile time.
     */
    @Bindable
    protected ArrayList mItems;
    /**
     * A boxed Integer, so the position may be null.
     */
    @Bindable
    protected Integer mViewPosition;
    @Bindable
    protected RecommendationListener mRecommendationClickListener;

    protected RecommendationBinding(Object bindingComponent, View root, int localFieldCount
         ,RecommendationComponentView recommendationView
    ) {
        super(bindingComponent, root, localFieldCount);
        // Assigned once after the superclass records the root and local field count.
        this.recommendationView = recommendationView;
    }
    public abstract void setViewPosition(@Nullable Integer ViewPosition);
    public abstract void setRecommendationClickListener(@Nullable RecommendationListener RecommendationClickListener);
}
