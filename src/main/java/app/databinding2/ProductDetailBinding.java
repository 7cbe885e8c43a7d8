/*
 * Abstract binding for a product detail layout. It holds an image, a container, a footer and four
 * text views, plus nullable slots for a Product, a label string, a RetailItemCommunication, a cart
 * item click handler and an AdjustProductViewModel. Its two static inflate methods build the
 * concrete binding from the product_detail layout; the one-argument form delegates to the
 * two-argument form with the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.selravik.ksa.tortalio.R;
import app.cart.AdjustProductViewModel;
import app.cart.CartAdapter;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.checkout.phase2.model.Product;

public abstract class ProductDetailBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView descriptionText;

    @Nullable
    protected Product product;
    @Nullable
    protected String label;
    @Nullable
    protected RetailItemCommunication retailItemCommunication;
    @Nullable
    protected CartAdapter.ItemClickListener clickHandler;
    @Nullable
    protected AdjustProductViewModel viewModel;

    /**
     * The views are fixed here; the five model slots start null and are left for subclasses to
     * set.
     */
    protected ProductDetailBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView imageView
        , @NonNull LinearLayout containerLayout
        , @NonNull RelativeLayout footerLayout
        , @NonNull TextView titleText
        , @NonNull TextView subtitleText
        , @NonNull TextView priceText
        , @NonNull TextView descriptionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates product_detail with no parent and without attaching, so the caller must add the
     * root view itself. The result is cast to this type, so the layout's binding must be a
     * subclass of it.
     */
    @Deprecated
    @NonNull
    @SuppressWarnings("deprecation")
    public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object bindingComponent) {
        return (ProductDetailBinding) inflateInternal(inflater, R.layout.product_detail, null, false, bindingComponent);
    }
}
