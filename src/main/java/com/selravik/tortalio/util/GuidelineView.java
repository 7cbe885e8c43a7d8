/*
 * A LinearLayout that inflates its guideline layout into itself through data binding. A single
 * click listener handles all of its interactive views. The listener dispatches on the tapped
 * view's id: the browse button id posts a FlagHolder(true) event on the bus, and the two link ids
 * open the shopping-online or easy-returns URL from the app config in an external app. In in-store
 * mode the first container is hidden, and neither the text listeners nor the payment icons are set
 * up. Otherwise, each payment option icon gets its own image view in the second container.
 */
package com.selravik.tortalio.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.ButtonTextBinding;
import app.browse.model.FlagHolder;

import com.selravik.base.AppConfigManager;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.SharedFlags;

public class GuidelineView extends LinearLayout {

    private ButtonTextBinding binding;

    /**
     * Ids not listed in the switch are ignored, so the listener can be attached to any view
     * without effect.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.browse_btn:
                    BusHelper.post(new FlagHolder(true));
                    break;
                case R.id.shopping_online_link:
                    openLink(AppConfigManager.getInstance().getShoppingOnlineLearnMoreUrl());
                    break;
                case R.id.easy_returns_link:
                    openLink(AppConfigManager.getInstance().getEasyReturnLearnMoreUrl());
                    break;
            }
        }
    };

    public GuidelineView(Context context) {
        super(context);
        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is true, so the inflated layout becomes a child of this view rather than a
        // separate tree.
        binding = DataBindingUtil
                .inflate(inflater, R.layout.guideline_view, this, true);

        binding.actionButton.setOnClickListener(clickListener);

        // The title and footer listeners and the icons are set up only outside in-store mode, so
        // the hidden section gets no handlers.
        if (SharedFlags.isSlInStoreMode()) {
            binding.firstContainer.setVisibility(GONE);
        } else {
            binding.firstContainer.setVisibility(VISIBLE);

            binding.footerText.setOnClickListener(clickListener);
            binding.titleText.setOnClickListener(clickListener);

            for (final int iconId : KSAUtils.getPaymentOptionIcons()) {
                // Inflated without a parent, so the container applies its default layout params
                // when the view is added.
                ImageView imageView = (ImageView) inflater.inflate(R.layout.payment_option_item_grid, null);
                imageView.setImageResource(iconId);
                binding.secondContainer.addView(imageView);
            }
        }
    }

    /**
     * A null or empty URL from the config is ignored, so nothing is launched.
     */
    private void openLink(final String link) {
        if (!TextUtils.isEmpty(link)) {
            UiUtil.launchExternalApplication(getContext(), link);
        }
    }
}
