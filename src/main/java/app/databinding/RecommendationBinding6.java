/*
 * Abstract data binding base wrapping one RecommendationComponentView; the constructor forwards
 * the framework arguments and stores it. mViewModel has no setter declared here, so a subclass
 * supplies it.
 */
package app.databinding;

import android.view.View;

public abstract class RecommendationBinding6 extends androidx.databinding.ViewDataBinding {
    protected com.selravik.tortalio.ksa.view.recommendation.RecommendationVM mViewModel;
    public final com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView cvSimilarProduct;

    protected RecommendationBinding6(Object _bindingComponent, View _root, int _localFieldCount
            , com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView cvSimilarProduct
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvSimilarProduct = cvSimilarProduct;
    }
}
