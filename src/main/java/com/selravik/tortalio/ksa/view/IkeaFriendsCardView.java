/*
 * Loyalty card view that inflates its own layout into itself and exposes setters for points,
 * holder name, card number and barcode. The barcode is encoded as CODE_39 at sizes read from
 * dimension resources when the view is built. On phones it is rotated 90 degrees so it displays
 * vertically.
 */
package com.selravik.tortalio.ksa.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.util.BarcodeGenerator;

public class IkeaFriendsCardView extends FrameLayout {

    /**
     * Pixel sizes set in initViews and passed to the barcode generator.
     */
    protected int barcodeWidth;
    protected int barcodeHeight;
    private TextView loyaltyPointsView;
    private TextView cardHolderNameView;
    private TextView cardNumberView;
    private ImageView barcodeView;

    public IkeaFriendsCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IkeaFriendsCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.view_ikea_friends_card, this);
        loyaltyPointsView = (TextView) view.findViewById(R.id.txvLoyaltyPoints);
        cardHolderNameView = (TextView) view.findViewById(R.id.tvCardHolderName);
        cardNumberView = (TextView) view.findViewById(R.id.ikea_user_number);
        barcodeView = (ImageView) view.findViewById(R.id.ikea_friend_barcode);

        if (UiUtil.isTablet(getContext())) {
            barcodeWidth = (int) getResources().getDimension(R.dimen.ikea_family_view_width);
            barcodeHeight = (int) getResources().getDimension(R.dimen.ikea_family_barcode_height);
        } else {
            // On phones, width is read from the height dimension and height from the width
            // dimension. After the 90-degree rotation, the bitmap's final width and height match
            // those dimensions' names.
            barcodeWidth = (int) getResources().getDimension(R.dimen.ikea_barcode_height);
            barcodeHeight = (int) getResources().getDimension(R.dimen.ikea_barcode_width);
        }

    }

    /**
     * Despite the callee's name, the barcode is generated and set synchronously on the calling
     * thread.
     */
    public void setBarCodeBitmap(String text) {
        setBarCodeBitmapAsync(text);
    }

    private void setBarCodeBitmapAsync(final String text) {
        Bitmap barcodeBitmap = BarcodeGenerator.createBarcode(text, BarcodeFormat.CODE_39,
                barcodeWidth, barcodeHeight, true, 0); //This creates the horizontal barcode

        if (!UiUtil.isTablet(getContext())) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90); //this rotates the barcode to vertical
            // A null result from the generator stays null, so the rotation is skipped.
            barcodeBitmap = barcodeBitmap != null
                    ? Bitmap.createBitmap(barcodeBitmap, 0, 0, barcodeBitmap.getWidth(), barcodeBitmap.getHeight(), matrix, true) : null;

        }

        // When no bitmap was produced, the previous barcode image stays in place.
        if (barcodeBitmap != null) {
            barcodeView.setImageBitmap(barcodeBitmap);

        }
    }

    public void setBarCodeNumber(String text) {
        cardNumberView.setText(text);
    }

    public void setCardHolderName(String cardHolderName) {
        cardHolderNameView.setText(cardHolderName);
    }

    public void setLoyaltyPoint(String loyaltyPoints) {
        loyaltyPointsView.setText(loyaltyPoints);
    }

}
