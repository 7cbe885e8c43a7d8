/*
 * View holder for a product card, used in two steps. First initProductCardView looks up every
 * child view by id and inserts a new AddToCartView into its container. Then initProductCardValue
 * fills the holder it is given from a RetailItemCommunication: names, measurement, image, optional
 * logo images, the fee dialog and loyalty points. Price views are handed to
 * PriceViewUtil.refreshPrice together with the holder. The fields are public so that call and
 * outside code can reach them.
 */
package app.products.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.AddToCartView;
import com.google.gson.Gson;
import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.products.model.RetailItemImage;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.products.FeeDialogFragment;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.tortalio.util.PriceViewUtil;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

public class ProductCardViewHolder extends RecyclerView.ViewHolder {
    /**
     * All view fields stay null until initProductCardView runs; initProductCardValue assumes they
     * are set.
     */
    public ImageView productIcon;

    public TextView productType;

    public TextView productName;
    public TextView measurement;
    public TextView previousPriceText;
    public LinearLayout previousPriceBox;


    public View regularPriceBox;
    public TextView regularPriceValue;
    public TextView regularPiecesPrice;
    public TextView regularValidDatetime;

    public TextView familyPriceValue;
    public TextView familyPiecesPrice;
    public View familyPriceBox;
    public TextView familyValidDatetime;
    public TextView previousPriceValue;
    public TextView previousPiecesPrice;
    public TextView localFamilyPrice;
    public TextView localRegularPrice;
    public View regularBtiLeft;
    public View regularBtiRight;
    public LinearLayout bottomContainer;
    public TextView productNameLocal;
    /**
     * May stay null if the loyalty condition was false when the views were looked up;
     * initProductCardValue looks it up late through root.
     */
    public TextView loyaltyPointView;

    public TextView weeFeeView;

    public LinearLayout addToCartContainer;
    public AddToCartView addToCartView;
    /**
     * Kept so the loyalty point view can be found after initProductCardView has returned.
     */
    public View root;



    public ProductCardViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The item is passed to the dialog as a Gson JSON string and shown on the fragment's child
     * fragment manager with an empty tag.
     */
    private static void showFeeDialog(Fragment fragment, RetailItemCommunication retailItemCommunication) {
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        FeeDialogFragment weeeDialog;
        Gson gs = new Gson();
        weeeDialog = FeeDialogFragment.newInstance(gs.toJson(retailItemCommunication));
        weeeDialog.show(fragmentManager, "");
    }

    /**
     * Writes into the holder argument rather than this. Returns silently if the item, holder or
     * fragment is null; context is not checked.
     */
    public void initProductCardValue(RetailItemCommunication retailItemCommunication, ProductCardViewHolder holder, Fragment fragment, Context context) {
        if (retailItemCommunication == null || holder == null || fragment == null)
            return;

        if (retailItemCommunication.getProductTypeName() != null) {
            holder.productType.setText(UiUtil.capitalizeFirstLetter(retailItemCommunication.getProductTypeName().trim()));
        }

        if (retailItemCommunication.getProductName() != null) {
            holder.productName.setText(retailItemCommunication.getProductName().trim());
            holder.productName.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        // TextUtils.isEmpty treats null and "" alike, so either hides the measurement. The metric
        // flag comes from the global config.
        if (TextUtils.isEmpty(retailItemCommunication.getMeasurement(AppConfigManager.getInstance().isMetric()))) {

            holder.measurement.setVisibility(View.GONE);
        } else {

            holder.measurement.setText(retailItemCommunication.getMeasurement(AppConfigManager.getInstance().isMetric()));
            holder.measurement.setVisibility(View.VISIBLE);
        }
        // When the global name is null, the local-name view is left as it was; an empty name hides
        // it.
        if (retailItemCommunication.getProoductNameGlobal() != null) {

            holder.productNameLocal.setVisibility(retailItemCommunication.getProoductNameGlobal().isEmpty() ? View.GONE : View.VISIBLE);
            holder.productNameLocal.setText(retailItemCommunication.getProoductNameGlobal());
        }

        PriceViewUtil.refreshPrice(retailItemCommunication, holder, context, false);

        // Starts empty, so an item with no image list, or an empty one, falls back to the bundled
        // no_image_med drawable.
        String imageUrl = "";
        if (retailItemCommunication.getRetailItemImageList() != null &&
                retailItemCommunication.getRetailItemImageList().getRetailItemImage() != null &&
                !retailItemCommunication.getRetailItemImageList().getRetailItemImage().isEmpty()) {
            imageUrl = UiUtil.getImageURL(RetailItemImage.Size.S3, retailItemCommunication.getRetailItemImageList().getRetailItemImage());
        }
        if(imageUrl.isEmpty()){
            ImageLoader.loadImageAsync(holder.productIcon,R.drawable.no_image_med);
        }
        else
            ImageLoader.loadImageAsync(holder.productIcon, imageUrl);
        // Logo images load only when config is loaded and NWP is not supported, and each one only
        // when its URL is non-empty.
        if (AppConfigManager.getInstance().hasConfig() && !AppConfigManager.getInstance().isNwpSupported()) {
            String newImageUrl = AppConfigManager.getInstance().getNewLogoUrl(UiUtil.isTablet(context));
            if (newImageUrl != null && !newImageUrl.isEmpty()) {
                ImageLoader.loadImageAsync(holder.newImageView, newImageUrl);
            }
            newImageUrl = AppConfigManager.getInstance().getNewLowerPriceLogoUrl();
            if (newImageUrl != null && !newImageUrl.isEmpty()) {
                ImageLoader.loadImageAsync(holder.newPriceImageView, newImageUrl);
            }
        }


        // The listener is set on every call, so a recycled card opens the dialog for the item it
        // currently shows.
        holder.weeFeeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFeeDialog(fragment, retailItemCommunication);
            }
        });

        holder.addToCartView.setItem(retailItemCommunication);
        // Points are shown for verified users and users with pending verification. Otherwise the
        // view's visibility is not changed here.
        if(LoyaltyUtils.isLoyaltyVerifiedUser() || LoyaltyUtils.isLoyaltyVerificationPending()) {
        if (holder.loyaltyPointView == null) {
            holder.loyaltyPointView = (TextView) holder.root.findViewById(R.id.item_loyality_point_view);
        }
        holder.loyaltyPointView.setText(String.format(context.getString(R.string.sl_loyality_points), LoyaltyUtils.getLoyaltyPoint(retailItemCommunication)));
        holder.loyaltyPointView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Must run before initProductCardValue. Each call adds another AddToCartView to the container.
     */
    public void initProductCardView(View view) {
        root = view;
        this.measurement = (TextView) view.findViewById(R.id.product_measurement);
        this.productIcon = (ImageView) view.findViewById(R.id.product_icon);
        this.productType = (TextView) view.findViewById(R.id.product_type);
        this.productName = (TextView) view.findViewById(R.id.product_name);
        this.productNameLocal = (TextView) view.findViewById(R.id.product_name_local);
        this.weeFeeView = (TextView) view.findViewById(R.id.product_weee_fee);
        this.newImageView = (ImageView) view.findViewById(R.id.product_new_image_view);
        this.newTextView = (TextView) view.findViewById(R.id.product_new_text_view);
        this.newPriceImageView = (ImageView) view.findViewById(R.id.product_new_price_image_view);
        this.newPriceTextView = (TextView) view.findViewById(R.id.product_new_price_text_view);
        this.regularPriceBox = view.findViewById(R.id.product_detail_regular_price_box);

        this.regularPriceValue = (TextView) view.findViewById(R.id.product_detail_regular_price_value);
        this.regularPiecesPrice = (TextView) view.findViewById(R.id.product_detail_regular_pieces_price);
        this.regularValidDatetime = (TextView) view
                .findViewById(R.id.reg_product_valid_datetime);

        this.familyPriceBox = view.findViewById(R.id.product_detail_family_price_box);

        this.familyPriceValue = (TextView) view
                .findViewById(R.id.product_detail_family_price_value);
        this.familyPiecesPrice = (TextView) view
                .findViewById(R.id.product_detail_family_pieces_price);
        this.familyValidDatetime = (TextView) view
                .findViewById(R.id.fam_product_valid_datetime);
        this.previousPriceBox = (LinearLayout) view.findViewById(R.id.product_detail_previous_price_box);
        this.previousPriceText = (TextView) view.findViewById(R.id.previous_price_text);
        this.previousPriceValue = (TextView) view
                .findViewById(R.id.product_detail_previous_price_value);
        this.previousPiecesPrice = (TextView) view
                .findViewById(R.id.product_detail_previous_pieces_price);
        this.localFamilyPrice = (TextView) view.findViewById(R.id.local_store_price_of_product_family);
        this.localRegularPrice = (TextView) view.findViewById(R.id.local_store_price_of_product_regular);
        this.regularBtiLeft = view.findViewById(R.id.regular_price_bti_left);
        this.regularBtiRight = view.findViewById(R.id.regular_price_bti_right);

        this.addToCartContainer = (LinearLayout) view.findViewById(R.id.addtocart_view_container);
        this.addToCartView = new AddToCartView(view.getContext());
        addToCartContainer.addView(addToCartView);

        // loyaltyPointView is assigned here only when the loyalty condition holds at this moment;
        // initProductCardValue looks it up later if it is still unassigned.
        if (LoyaltyUtils.isLoyaltyVerifiedUser() || LoyaltyUtils.isLoyaltyVerificationPending()) {
            this.loyaltyPointView = (TextView) view.findViewById(R.id.item_loyality_point_view);
        }


    }

    /**
     * Logo views assigned in initProductCardView; the image views receive the config logos in
     * initProductCardValue.
     */
    public ImageView newImageView;
    public TextView newTextView;
    public ImageView newPriceImageView;
    public TextView newPriceTextView;
}
