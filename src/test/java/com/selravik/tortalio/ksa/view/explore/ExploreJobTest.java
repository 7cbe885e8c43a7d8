package com.selravik.tortalio.ksa.view.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;

import com.selravik.base.browse.model.CatalogElementList;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.view.CatalogHost;
import com.selravik.tortalio.ksa.view.plp.ProductListFragment;
import com.selravik.shared.browse.model.Product;
import com.selravik.shared.browse.model.ProductModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.browse.model.CatalogListHolder;

/**
 * Jobs 7 and 8: the browse tab shows the product ranges and rooms the server's catalogue holds; a
 * category picked in a range opens the product list of that category.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        CatalogHost.server();
    }

    private static List<String> names(List<CatalogElementList> elements) {
        List<String> names = new ArrayList<>();
        for (CatalogElementList element : elements) {
            names.add(element.getCatalogElementName());
        }
        return names;
    }

    @Test
    public void browseShowsRangesAndRoomsAndACategoryListsItsProducts() throws Exception {
        CatalogHost.loadConfig();
        FragmentActivity activity = CatalogHost.browse();
        ExploreProductsVM vm = CatalogHost.find(activity.getSupportFragmentManager(), ExploreProductsFragment.class)
                .getViewModel();
        CatalogHost.idleUntil(() -> vm.getMProductsCatalogList().getValue() != null
                && vm.getMRoomsCatalogList().getValue() != null, 10000);
        assertEquals(List.of("Furniture", "Kitchenware", "Lights"), names(vm.getMProductsCatalogList().getValue()));
        assertEquals(List.of("Living room", "Bedroom", "Kitchen"), names(vm.getMRoomsCatalogList().getValue()));

        // As the category list posts a picked category (CatalogElementListFragment).
        CatalogElementList furniture = vm.getMProductsCatalogList().getValue().get(0);
        CatalogElementList bedroom = new CatalogElementList(furniture.getCatalogElementTree().get(1).getCatalogElementId(),
                furniture.getCatalogElementTree().get(1).getCatalogElementName(), "CATEGORY", "",
                furniture.getCatalogElementTree().get(1).getCatalogImageUrl(), null, null);
        BusHelper.post(new CatalogListHolder(bedroom));
        ProductListFragment list = CatalogHost.await(activity, ProductListFragment.class);
        assertNotNull("product list", list);
        CatalogHost.idleUntil(() -> list.getViewModel().getProductModel().getValue() != null, 10000);
        ProductModel model = list.getViewModel().getProductModel().getValue();
        List<String> itemNos = new ArrayList<>();
        for (Product product : model.getProducts()) {
            if (product.getViewType() == Product.ItemType.PRODUCT_LIST_ITEM) {
                itemNos.add(product.getItemNo());
            }
        }
        assertEquals(List.of("19000003", "10000004"), itemNos);
        assertEquals(Integer.valueOf(2), list.getViewModel().getTotalProductCount().getValue());
    }
}
