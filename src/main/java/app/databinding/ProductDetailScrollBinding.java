/*
 * Abstract data binding base with no variables, holding only a product detail scroll bar view and
 * a ViewPager2; the constructor forwards the three framework arguments and stores both.
 */
package app.databinding;

import android.view.View;

public abstract class ProductDetailScrollBinding extends androidx.databinding.ViewDataBinding {
    public final com.selravik.tortalio.ksa.view.pip.view.ProductDetailScrollBarView scrollBarView;
    public final androidx.viewpager2.widget.ViewPager2 pager;

    protected ProductDetailScrollBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.selravik.tortalio.ksa.view.pip.view.ProductDetailScrollBarView scrollBarView
            , androidx.viewpager2.widget.ViewPager2 pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollBarView = scrollBarView;
        this.pager = pager;
    }

}
