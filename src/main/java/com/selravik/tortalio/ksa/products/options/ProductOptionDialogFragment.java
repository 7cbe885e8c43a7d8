/*
 * Dialog that lists product options. onAttach reads the item refs, the criterion name and the
 * selected item number from the arguments. onCreateView then builds the title, the close button
 * and an adapter over a shared list, and starts an async product-option request. The callback
 * appends any new communications to that list, refreshes the adapter or shows an error, and always
 * hides the progress bar. onPause and onResume toggle the callback's validity around the resumed
 * state.
 */
package com.selravik.tortalio.ksa.products.options;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import databinding.FragmentProductOptionBinding;

import com.selravik.base.products.model.ItemRef;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.browse.model.ProductListing;
import com.selravik.shared.products.service.ProductService;

import app.binding.errors.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import request.ApiRequestFactory;

public class ProductOptionDialogFragment extends DialogFragment {

    /**
     * Created in onCreateView; the callback and showErrorMessage both read it, so they need the
     * view to exist.
     */
    private FragmentProductOptionBinding binding;
    private ProductOptionAdapter adapter;
    private List<ItemRef> itemRefs;
    /**
     * The adapter holds this same list, so the callback changes it in place instead of replacing
     * it; a new list would not reach the adapter.
     */
    private final List<RetailItemCommunication> communications = new ArrayList<>();
    /**
     * Empty defaults let bindTitle's toUpperCase and the adapter's comparisons work when the
     * arguments lack these keys.
     */
    private String selectionCriteriaName = "";
    private String selectedItemNumber = "";

    private final ServiceCallback<ProductListing> listingCallback = new ServiceCallback<ProductListing>() {
        @Override
        public void done(ProductListing result, AppError error, Exception exception) {
            // If the response succeeds but carries no communications, nothing is added and no
            // error is shown.
            if (result != null && result.isSuccessful()) {
                if (result.getRetailItemComm() != null) {
                    for (RetailItemCommunication ric : result.getRetailItemComm()) {
                        // Duplicates are skipped by equals: if A and B are listed and a response
                        // brings A and C, the list becomes A, B, C.
                        if (!communications.contains(ric)) {
                            communications.add(ric);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                showErrorMessage(getString(R.string.product_not_found));
            }
            // The progress bar is hidden on success and on failure alike.
            binding.progressBar.setVisibility(View.GONE);
        }
    };

    private void setupRecyclerView() {
        // The adapter copies the current name and number, so later changes to these fields do not
        // reach it.
        adapter = new ProductOptionAdapter(this, communications, selectionCriteriaName, selectedItemNumber, null);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                1,
                ContextCompat.getDrawable(getActivity(), R.drawable.product_option_divider)));
    }

    /**
     * The title view doubles as the error display.
     */
    private void showErrorMessage(final String message) {
        binding.titleText.setText(message);
        binding.titleText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);
        // The window animation follows the layout direction, and nothing is set if the dialog has
        // no window.
        final Window window = getDialog().getWindow();
        if (window != null) {
            if (UiUtil.isLanguageRTLSupported()) {
                window.getAttributes().windowAnimations = R.style.DialogAnimationRTL;
            } else {
                window.getAttributes().windowAnimations = R.style.DialogAnimation;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each key is read only if present, so a missing key keeps its default; itemRefs then
        // stays null and is passed to the request as null.
        final Bundle arg = getArguments();
        if (arg != null) {
            if (arg.containsKey("ITEM_REF_LIST")) {
                itemRefs = arg.getParcelableArrayList("ITEM_REF_LIST");
            }
            if (arg.containsKey("SELECTION_CRITERIA_NAME")) {
                selectionCriteriaName = arg.getString("SELECTION_CRITERIA_NAME");
            }
            if (arg.containsKey("SELECTED_ITEM_NUMBER")) {
                selectedItemNumber = arg.getString("SELECTED_ITEM_NUMBER");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog is created, which is why it happens here in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The adapter and binding are set up before the request starts, because the callback uses
        // both.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_option, container, false);
        bindTitle();
        setupDismissButton();
        setupRecyclerView();
        // A request starts each time the view is created; the duplicate check in the callback
        // keeps repeated results from adding rows twice.
        ProductService.getInstance().getProductOptionAsync(
                ApiRequestFactory.createRequestData(itemRefs),
                listingCallback);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with markValid in onResume, so the callback's validity tracks whether the
        // fragment is resumed.
        listingCallback.markInvalid();
    }

    @Override
    public void onResume() {
        super.onResume();
        listingCallback.markValid();
    }

    private void bindTitle() {
        // toUpperCase() uses the default locale, so the title's casing depends on the device
        // language.
        binding.subtitleText.setText(selectionCriteriaName.toUpperCase());
    }

    private void setupDismissButton() {
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button dismisses the dialog directly.
                getDialog().dismiss();
            }
        });
    }
}
