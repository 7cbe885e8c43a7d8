package com.selravik.tortalio.ksa.view.pip;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import com.selravik.base.products.model.GPRCommSelectionCriteriaValue;
import com.selravik.base.products.model.RetailItemCommAttachment;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.WelcomeActivity;
import com.selravik.tortalio.ksa.pip.ProductDetailsFragment;
import com.selravik.tortalio.ksa.view.CatalogHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 9: the product page, opened as the browse tab opens a product, shows the served product
 * with its pictures, its documents and the colours its family comes in, of which the other-options
 * screen loads the one picked; a scanned article the
 * catalogue does not hold shows the no-result view.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void productPageShowsPicturesDocumentsAndColourVariants() throws Exception {
        AppHost.loadConfig();
        FragmentActivity activity = CatalogHost.browse();
        ProductDetailHomeVM vm = CatalogHost.openProduct(activity, "10000001", "ART").getViewModel();
        RetailItemCommunication item = vm.getRetailItemCommunication().getValue();
        assertNotNull("product", item);

        assertEquals("Three-seat sofa", item.getProductName());
        // Three pictures, each in five sizes.
        assertEquals(15, item.getRetailItemImageList().getRetailItemImage().size());
        List<String> documents = new ArrayList<>();
        for (RetailItemCommAttachment attachment : item.getRetailItemCommAttachmentList().getRetailItemCommAttachment()) {
            documents.add(attachment.getAttachmentType());
        }
        assertEquals(List.of("ASSEMBLY_INSTRUCTION", "MANUAL"), documents);
        List<String> colours = new ArrayList<>();
        for (GPRCommSelectionCriteriaValue value : item.getGPRCommSelectionCriteriaList().getGPRCommSelectionCriteria()
                .get(0).getGPRCommSelectionCriteriaValueList().getGPRCommSelectionCriteriaValueList()) {
            colours.add(value.getSelectionCriteriaValue());
        }
        assertEquals(List.of("Grey", "Beige"), colours);

        // The other-options screen, as the page opens it, loads the colour picked there.
        Intent intent = new Intent(activity, OtherOptionsProductActivity.class)
                .putExtra("RETAIL_ITEM_COMMUNICATION", (Parcelable) item);
        OtherOptionsProductActivity options = Robolectric.buildActivity(OtherOptionsProductActivity.class, intent)
                .setup().get();
        OtherOptionsProductVM optionsVm = options.getViewModel();
        List<GPRCommSelectionCriteriaValue> values = item.getGPRCommSelectionCriteriaList().getGPRCommSelectionCriteria()
                .get(0).getGPRCommSelectionCriteriaValueList().getGPRCommSelectionCriteriaValueList();
        options.onCategoryOptionsClickListener(1, values.get(1));
        AppHost.idleUntil(() -> optionsVm.getFetchProductDetailsSuccess().getValue() != null, 10000);
        assertEquals("10000007", optionsVm.getFetchProductDetailsSuccess().getValue().peekContent().getItemNo());
    }

    @Test
    public void aScannedArticleNotInTheCatalogueShowsNoResult() throws Exception {
        AppHost.loadConfig();
        FragmentActivity activity = CatalogHost.browse();
        // As a scan opens a product: with the pia header.
        ((WelcomeActivity) activity).updateContentFragment(ProductDetailsFragment.Companion.newInstance(
                "99999999", "ART", true, null, null, null), true);
        ProductDetailHomeFragment page = CatalogHost.await(activity, ProductDetailHomeFragment.class);
        ProductDetailHomeVM vm = page.getViewModel();
        assertTrue("no-result view", AppHost.idleUntil(() -> vm.getShowNoResultFoundView().get(), 10000));
        assertFalse(vm.getShowErrorView().get());
    }
}
