/*
 * Holds one recommendation view, fixed at construction, and two protected listener fields.
 * Concrete subclasses supply the view and implement both setters, which decide how the listeners
 * reach the view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.click.RecommendationListener;
import app.homescreen.listener.HomeScreenClickListener;

import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView;

/**
 * Wraps a RecommendationComponentView. Its two click listeners are nullable and are set through
 * the abstract setters.
 */
public abstract class RecentlyViewedContainerBinding extends ViewDataBinding {

    // views
    public final RecommendationComponentView recommendationView;

    // variables
    @Nullable
    protected RecommendationListener recommendationClickListener;
    @Nullable
    protected HomeScreenClickListener.SeeMoreClickListener seeMoreListener;

    protected RecentlyViewedContainerBinding(
            @NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
            @NonNull
                    RecommendationComponentView recommendationView) {
        // The binding component, root and local field count go to ViewDataBinding unchanged before
        // the view reference is stored.
        super(bindingComponent, root, localFieldCount);
        this.recommendationView = recommendationView;
    }

    public abstract void setRecommendationClickListener(@Nullable RecommendationListener recommendationClickListener);

    /**
     * Like the other setter, this is abstract here, and this base class itself never reads either
     * listener field.
     */
    public abstract void setSeeMoreListener(@Nullable HomeScreenClickListener.SeeMoreClickListener seeMoreListener);
}
