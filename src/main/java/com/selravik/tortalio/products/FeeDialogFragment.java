/*
 * A dialog that lists a retail item's fees. The item arrives as a JSON string in the arguments.
 * onAttach parses it with Gson, onCreate stores the activity context and the currency symbol, and
 * onCreateView inflates the layout and builds the list. This callback order means the item and the
 * symbol are ready when the rows are built. Each fee adds one row showing the price without the
 * fee, the fee itself, and the item price as the total.
 */
package com.selravik.tortalio.products;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.DisplayPriceInfo;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.util.CustomTabHelper;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.util.StorePriceUtils;

import logging.Logger;

/**
 * Fee dialog fragment is the fragment used to show 'Price rules and fees' dialog
 */
public class FeeDialogFragment extends DialogFragment {
    private String currencySymbol;
    private Context context = null;
    private RetailItemCommunication retailItemCommunication;

    /**
     * The JSON goes in the fragment arguments, which the framework keeps across recreation, so
     * onAttach can parse it again.
     */
    public static FeeDialogFragment newInstance(String retailItemCommunicationString) {
        FeeDialogFragment f = new FeeDialogFragment();
        Bundle args = new Bundle();
        args.putString("RETAIL_ITEM_COMMUNICATION", retailItemCommunicationString);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("RETAIL_ITEM_COMMUNICATION")) {
                String retailItemCommunicationJson = args.getString("RETAIL_ITEM_COMMUNICATION");
                Gson gson = new Gson();
                // Gson returns null for a null JSON string, which leaves the item null, and the
                // builder then adds no rows.
                retailItemCommunication = gson.fromJson(retailItemCommunicationJson, RetailItemCommunication.class);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity serves as the context for inflating rows and reading string resources.
        context = getActivity();
        AppConfigManager appConfig = AppConfigManager.getInstance();

        currencySymbol = appConfig.getCurrencySymbol();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fee_pop_up_layout, container, false);
        // The title feature is requested while the view is still being created, before the dialog
        // shows its content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        TextView title = (TextView) view.findViewById(R.id.fee_pop_up_title);
        title.setText(getResources().getString(R.string.dialogs_prf_title));
        view.findViewById(R.id.cross_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only the dialog; nothing is returned to the caller.
                getDialog().dismiss();
            }
        });
        buildPriceRuleAndFeesPopupView(view);
        return view;
    }

    /**
     * Method to create fees popup
     *
     * @param popUpView pop up view
     */
    private void buildPriceRuleAndFeesPopupView(View popUpView) {
        LinearLayout feeList = (LinearLayout) popUpView.findViewById(R.id.fee_list);
        LayoutInflater inflater;
        View feeItem;

        // A missing item, a missing fee list, or an empty fee list all add no rows.
        if (retailItemCommunication != null
                && retailItemCommunication.getRetailItemFeeList() != null
                && retailItemCommunication.getRetailItemFeeList().getRetailItemFee() != null && !retailItemCommunication.getRetailItemFeeList().getRetailItemFee().isEmpty()) {
            int fees = retailItemCommunication.getRetailItemFeeList().getRetailItemFee().size();
            String feeLevel;

            for (int count = 0; count < fees; count++) {
                // The fee type is compared to the ECO string ignoring case. ECO fees are titled
                // with their type plus the fee label, and any other type gets the PRF/WEEE title
                // and description.
                feeLevel = retailItemCommunication.getRetailItemFeeList().getRetailItemFee().get(count).getFeeType();
                inflater = LayoutInflater.from(context);
                // The parent supplies layout params without attaching the row; it is added to
                // feeList at the end of the loop.
                feeItem = inflater.inflate(R.layout.fee_pop_up_unit_layout, (ViewGroup) popUpView, false);

                if (feeLevel.equalsIgnoreCase(context.getResources().getString(R.string.ECO))) {
                    ((TextView) feeItem.findViewById(R.id.fee_desc)).setText(context.getResources().getString(R.string.eco_desc));
                    feeLevel = feeLevel + " " + context.getResources().getString(R.string.fee);
                } else {
                    ((TextView) feeItem.findViewById(R.id.fee_desc)).setText(context.getResources().getString(R.string.prf_desc));
                    feeLevel = context.getResources().getString(R.string.prf_weee);
                }
                ((TextView) feeItem.findViewById(R.id.fee_title)).setText(feeLevel);
                DisplayPriceInfo displayPriceInfo = retailItemCommunication.getDisplayPriceInfo();
                String itemPriceStr = null;
                // The regular price is checked after the family price, so it wins when both flags
                // are set. When neither flag is set, the string stays null.
                if (displayPriceInfo.isDisplayFamilyPrice()) {
                    itemPriceStr = displayPriceInfo.getFamilyPrice().getPrice();
                }
                if (displayPriceInfo.isDisplayRegPrice()) {
                    itemPriceStr = displayPriceInfo.getRegPrice().getPrice();
                }
                float itemPrice = 0;
                float lessPrice;
                try {
                    // For example, "49.99" parses to 49.99. A null or unparsable string is logged,
                    // and itemPrice stays 0.
                    itemPrice = Float.parseFloat(itemPriceStr);
                } catch (NumberFormatException | NullPointerException e) {
                    Logger.e(e, "parse itemPrice to float failed");
                }
                float fee_amount =
                        retailItemCommunication.getRetailItemFeeList().getRetailItemFee().get(count).getFeeAmount();
                // Treats the item price as including the fee. For example, 49.99 − 5.00 gives
                // 44.99 without the fee, while the total shows 49.99.
                lessPrice = itemPrice - fee_amount;
                ((TextView) feeItem.findViewById(R.id.less_fee_level)).setText(
                        context.getResources().getString(R.string.without) + " " + feeLevel);
                ((TextView) feeItem.findViewById(R.id.less_fee_amount)).setText(currencySymbol
                        + StorePriceUtils.getFormatedPrice(lessPrice, true));
                ((TextView) feeItem.findViewById(R.id.fee_level)).setText(feeLevel);
                ((TextView) feeItem.findViewById(R.id.fee_amount)).setText("+ " + currencySymbol
                        + StorePriceUtils.getFormatedPrice(fee_amount, true));
                ((TextView) feeItem.findViewById(R.id.total_fee_level)).setText(
                        context.getResources().getString(R.string.total_cost));
                ((TextView) feeItem.findViewById(R.id.total_fee_amount)).setText(currencySymbol
                        + StorePriceUtils.getFormatedPrice(itemPrice, true));
                //Adding more info link to PRF fees section in pop-up
                final String prfUrl = AppConfigManager.getInstance().getPrfUrl();
                // The more-info link is shown and wired only when a non-empty URL is configured.
                // Otherwise it keeps the visibility from its layout.
                if (prfUrl != null && !prfUrl.isEmpty()) {
                    TextView moreInfoLink = (TextView) feeItem.findViewById(R.id.more_info);
                    moreInfoLink.setVisibility(View.VISIBLE);
                    moreInfoLink.setText(context.getResources().getString(R.string.read_more_on) + " " + feeLevel);
                    moreInfoLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getActivity is called at click time, not when the row is built.
                            CustomTabHelper.openUrl(getActivity(), prfUrl);
                        }
                    });
                }
                // Rows are appended in the fee list's order.
                feeList.addView(feeItem);
            }


        }
    }
}
