package com.selravik.tortalio.ksa.view.explore;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;

import com.selravik.base.browse.model.CatalogElementList;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.view.CatalogHost;
import com.selravik.tortalio.ksa.view.plp.FilterProductsFragment;
import com.selravik.tortalio.ksa.view.plp.ProductListFragment;
import com.selravik.shared.browse.model.Filters;
import com.selravik.shared.browse.model.Type;
import com.selravik.shared.browse.model.Value;
import com.selravik.shared.browse.model.Product;
import com.selravik.shared.browse.model.ProductModel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.browse.model.CatalogListHolder;
import app.browse.util.BrowseUtilsKtKt;

/**
 * Jobs 7 and 8: the browse tab shows the product ranges and rooms the server's catalogue holds; a
 * category picked in a range opens the product list of that category, which the filter and sort
 * panel narrows and orders.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static List<String> names(List<CatalogElementList> elements) {
        List<String> names = new ArrayList<>();
        for (CatalogElementList element : elements) {
            names.add(element.getCatalogElementName());
        }
        return names;
    }

    @Test
    public void browseShowsRangesAndRoomsAndACategoryListsItsProducts() throws Exception {
        AppHost.loadConfig();
        FragmentActivity activity = CatalogHost.browse();
        ExploreProductsVM vm = AppHost.find(activity.getSupportFragmentManager(), ExploreProductsFragment.class)
                .getViewModel();
        AppHost.idleUntil(() -> vm.getMProductsCatalogList().getValue() != null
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
        AppHost.idleUntil(() -> list.getViewModel().getProductModel().getValue() != null, 10000);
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

    /** The product numbers the list shows, in order. */
    private static List<String> shown(ProductListFragment list) {
        List<String> itemNos = new ArrayList<>();
        for (Product product : list.getViewModel().getProductModel().getValue().getProducts()) {
            if (product.getViewType() == Product.ItemType.PRODUCT_LIST_ITEM) {
                itemNos.add(product.getItemNo());
            }
        }
        return itemNos;
    }

    @Test
    public void filterAndSortPanelNarrowsAndOrdersTheList() throws Exception {
        AppHost.loadConfig();
        FragmentActivity activity = CatalogHost.browse();
        BusHelper.post(new CatalogListHolder(new CatalogElementList("living", "Living room", "CATEGORY", "", "", null, null)));
        ProductListFragment list = CatalogHost.await(activity, ProductListFragment.class);
        AppHost.idleUntil(() -> list.getViewModel().getProductModel().getValue() != null, 10000);
        assertEquals(List.of("10000001", "10000002", "10000007"), shown(list));

        list.openFilterScreen(false);
        FilterProductsFragment panel = CatalogHost.await(activity, FilterProductsFragment.class);
        assertNotNull("filter panel", panel);
        // The choices a user makes in the panel: highest price first, prices from 1000 to 2000.
        Type sort = list.getViewModel().getSortData();
        for (Value value : sort.getValues()) {
            value.setSelected("PRICE_HIGH_TO_LOW".equals(value.getKey()));
        }
        Filters filters = list.getViewModel().getFilterData();
        for (Type type : filters.getType()) {
            if ("price".equals(type.getKey())) {
                type.getRange().setMinSelected("1000");
                type.getRange().setMaxSelected("2000");
            }
        }
        // As the panel asks for the list of its choices (FilterProductsFragment.refreshProductListing).
        panel.getViewModel().callProductListingAPI("living", BrowseUtilsKtKt.generateSortQueryString(sort),
                BrowseUtilsKtKt.generateFilterQueryString(filters), "CATEGORY", null);
        AppHost.idleUntil(() -> Integer.valueOf(2).equals(list.getViewModel().getTotalProductCount().getValue())
                && shown(list).size() == 2, 10000);
        assertEquals(List.of("10000007", "10000001"), shown(list));
    }
}
