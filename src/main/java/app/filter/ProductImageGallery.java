/*
 * Fills a LinearLayout with up to eight variant thumbnails in two rows of four, replacing its
 * previous children. When there are more than eight variants, the eighth tile shows a count
 * instead of an image. Tapping a tile posts a ChannelConfig on the bus with the product's item
 * type and a digits-only ID.
 */
package app.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.ChannelConfig;

import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.browse.model.Product;
import com.selravik.shared.browse.model.Variant;

import java.util.ArrayList;
import java.util.List;

public class ProductImageGallery {

    private List<Variant> variants;

    private Product product;

    public ProductImageGallery(Context context, final ArrayList<Variant> variants, final Product product, LinearLayout linearLayout) {
        this.variants = variants;
        this.product = product;
        // Clearing old children keeps repeated construction on the same layout from stacking extra
        // rows.
        linearLayout.removeAllViews();
        LinearLayout llFirst = new LinearLayout(context);
        LinearLayout llSecond = new LinearLayout(context);
        // Every variant is inflated and bound, but only indices 0 to 7 are added to a row; later
        // views are discarded.
        for (int i = 0; i < variants.size(); i++) {
            View imgView = LayoutInflater.from(context).inflate(R.layout.layout_plp_image,
                    null, false);
            ImageView imgGallery = (ImageView) imgView.findViewById(R.id.order_img_four);
            FrameLayout imgCountGallery = (FrameLayout) imgView.findViewById(R.id.fl_plp_img_count);
            TextView imgCount = (TextView) imgView.findViewById(R.id.image_count);
            final Variant variant = variants.get(i);
            // A final copy of the index is needed because the anonymous listener cannot capture
            // the loop variable.
            final int position = i;
            // Index 7 becomes the overflow tile only when more than eight variants exist; with
            // exactly eight it shows its own image. For example, 10 variants display "3", which
            // counts the tile's own variant plus the two not shown.
            if (i == 7 && variants.size() > 8) {
                imgGallery.setVisibility(View.GONE);
                imgCountGallery.setVisibility(View.VISIBLE);
                imgCount.setText((variants.size() - 7)+"");
            } else {
                imgCountGallery.setVisibility(View.GONE);

            }

            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts the digits-only ID, taken from the product for this tile when there
                    // are more than eight variants and from the variant otherwise.
                    if (position == 7 && variants.size() > 8) {
                        BusHelper.post(new ChannelConfig(product.getItemType(), getIdWithoutAlphabet(product.getItemNo()), 0, false));
                    } else {
                        BusHelper.post(new ChannelConfig(product.getItemType(), getIdWithoutAlphabet(variant.getId()), 0, false));
                    }
                }
            });

            String urlThumnail = variant.getImageUrl();
            // An empty URL shows the placeholder drawable; a null URL is passed to ImageLoader
            // unchanged.
            if (urlThumnail != null && urlThumnail.isEmpty()) {
                ImageLoader.loadImageAsync(imgGallery, R.drawable.no_image_med);
            } else {
                ImageLoader.loadImageAsync(imgGallery, urlThumnail);
            }
            // Tiles 0 to 3 form the top row and tiles 4 to 7 the second row.
            if (i < 4)
                llFirst.addView(imgView);
            else if (i < 8)
                llSecond.addView(imgView);

        }
        linearLayout.addView(llFirst);
        linearLayout.addView(llSecond);
    }

    /**
     * Strips every non-digit character, so "AB12-34" becomes "1234", and an ID with no digits
     * gives "". A null id throws NullPointerException.
     */
    public String getIdWithoutAlphabet(String id) {
        String updatedId = id.replaceAll("[^0-9]", "");

        if (!TextUtils.isEmpty(updatedId))
            return updatedId;

        return "";
    }
}
