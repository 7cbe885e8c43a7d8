/*
 * Abstract binding base for a product row. It stores nine views resolved by a concrete subclass: a
 * rounded button, two images, name, price and old-price text, a badge layout with its text, and a
 * divider. It also declares setters for four variables whose binding logic lives in a subclass.
 * getRetailItemCom is the only concrete accessor; it returns the protected field, which is null
 * until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView;

import app.pagination.ProductActionListener;
import ugc.UgcDetailAdapter;

public abstract class RetailItemBinding extends ViewDataBinding {
    public final AnimatedRoundedButtonView roundedButton;

    public final ImageView primaryImage;

    public final ImageView secondaryImage;

    public final TextView nameText;

    public final TextView priceText;

    public final TextView oldPriceText;

    public final LinearLayout badgeLayout;

    public final TextView badgeText;

    public final View divider;

    protected UgcDetailAdapter mAdapter;

    /**
     * Boxed Integer, so the position can be null until a subclass stores one.
     */
    protected Integer mPosition;

    protected ProductActionListener mUgcClickListener;

    protected RetailItemCommunication mRetailItemCom;

    protected RetailItemBinding(Object bindingComponent, View root, int localFieldCount, AnimatedRoundedButtonView roundedButton, ImageView primaryImage, ImageView secondaryImage, TextView nameText, TextView priceText, TextView oldPriceText, LinearLayout badgeLayout, TextView badgeText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.roundedButton = roundedButton;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.nameText = nameText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.badgeLayout = badgeLayout;
        this.badgeText = badgeText;
        this.divider = divider;
    }

    /**
     * These setters are abstract here, so each subclass decides which dirty bit it marks and what
     * it rebinds.
     */
    public abstract void setAdapter(UgcDetailAdapter adapter);

    public abstract void setPosition(Integer position);

    public abstract void setUgcClickListener(ProductActionListener ugcClickListener);

    public abstract void setRetailItemCom(RetailItemCommunication retailItemCom);

    public RetailItemCommunication getRetailItemCom(){
        return mRetailItemCom;
    }


}
