/*
 * A LinearLayout that, once its XML children are inflated, caches its product type, name, price
 * and icon views. It attaches one shared click listener to itself and to its add-to-cart child,
 * and the listener tells the two apart by view id.
 */
package com.selravik.tortalio.ksa.products;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravik.ksa.tortalio.R;

public class SellingItemView extends LinearLayout {

	// no action is attached to either view
	private final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			final int Id = view.getId();
			if (Id == R.id.selling_layout) {
			} else if (Id == R.id.add_to_cart) {
			}
		}
	};

	private TextView productTypeView;
	private TextView productNameView;
	private TextView productPriceView;
	private ImageView productIconView;

	/**
	 * This is the XML inflation constructor, but the children do not exist yet, so the view
	 * lookups wait for onFinishInflate.
	 */
	public SellingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void bindViews() {
		productTypeView = findViewById(R.id.product_type);
		productNameView = findViewById(R.id.product_name);
		productPriceView = findViewById(R.id.product_price);
		productIconView = findViewById(R.id.product_icon);
		// The layout must contain add_to_cart, or this call throws a NullPointerException.
		findViewById(R.id.add_to_cart).setOnClickListener(clickListener);
		setOnClickListener(clickListener);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// super.onFinishInflate() runs first, and the children are inflated by then, so the
		// lookups in bindViews can find them.
		bindViews();
	}

	public interface SellingAction {

	}
}
