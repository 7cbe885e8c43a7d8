package com.selravik.tortalio.ksa.view.search.view;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.selravik.ksa.tortalio.R;
import com.selravik.shared.search.BaseSearchResponse;
import com.selravik.shared.search.instant.InstantSearchResponse;
import com.selravik.tortalio.WelcomeActivity;
import com.selravik.tortalio.ksa.view.CatalogHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 14: the search screen, opened from the browse tab as its search bar opens it, shows the
 * most searched phrases and, for typed text, the words, categories and products that match; a
 * searched phrase that no product matches leads to the no-result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static List<String> texts(List<? extends BaseSearchResponse> items) {
        List<String> texts = new ArrayList<>();
        for (BaseSearchResponse item : items) {
            texts.add(item.text);
        }
        return texts;
    }

    @Test
    public void topSearchesThenInstantResultsForTypedText() throws Exception {
        AppHost.loadConfig();
        FragmentActivity activity = CatalogHost.browse();
        ((WelcomeActivity) activity).updateContentFragment(new SearchBaseFragment(), false, true);
        SearchFragment search = CatalogHost.await(activity, SearchFragment.class);
        assertNotNull("search screen", search);
        SearchVM vm = search.getViewModel();
        AppHost.idleUntil(() -> vm.topSearchSucess.getValue() != null, 10000);
        // Seeded counts: sofa twice, lamp and wardrobe once.
        assertEquals(List.of("sofa", "lamp", "wardrobe"), texts(vm.topSearchSucess.getValue().peekContent().itemList));

        EditText field = activity.findViewById(R.id.find_product_view);
        field.setText("sof");
        AppHost.idleUntil(() -> vm.instantSearchSucess.getValue() != null, 10000);
        InstantSearchResponse instant = vm.instantSearchSucess.getValue().peekContent();
        assertEquals(List.of("sofa"), texts(instant.autoCompleteWords.getWords()));
        assertEquals(2, instant.products.size());
        assertTrue(vm.isCategoriesAvailable(instant));
    }

    @Test
    public void aPhraseWithoutProductsShowsTheMostBoughtItems() throws Exception {
        AppHost.loadConfig();
        FragmentActivity activity = CatalogHost.browse();
        ((WelcomeActivity) activity).updateContentFragment(new SearchBaseFragment(), false, true);
        CatalogHost.await(activity, SearchFragment.class);
        EditText field = activity.findViewById(R.id.find_product_view);
        field.setText("hammock");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        NoSearchResultFragment noResult = CatalogHost.await(activity, NoSearchResultFragment.class);
        assertNotNull("no-result screen", noResult);
        NoSearchResultVM vm = noResult.getViewModel();
        AppHost.idleUntil(() -> vm.getTopItemsResponse().getValue() != null, 10000);
        // The seeded orders hold two floor lamps and one of each other item.
        assertEquals("10000006", vm.getTopItemsResponse().getValue().getTopItemsList().get(0).getItemNo());
    }
}
