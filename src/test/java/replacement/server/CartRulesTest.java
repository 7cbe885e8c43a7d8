/*
 * Starts a fresh replacement server on a free port before each test and stops it after, then talks
 * to it over real HTTP through call while reading and changing its data directly through store()
 * and sessions(). Each test prepares server-side state, sends requests with the store header and
 * an optional session cookie, and checks both the JSON answers and the stored data they changed.
 */
package replacement.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * The rules the bag, list and purchase-code jobs rest on, as the replacement server keeps them:
 * the guest bag merged into the user's saved bag at login, unique list names and the list limit,
 * one purchase code per list content, collection points by their store's stock.
 */
public class CartRulesTest {

    /**
     * Replaced for every test, so no bag, list or session carries over from one test to the next.
     */
    private ReplacementServer.Running server;
    private final HttpClient http = HttpClient.newHttpClient();

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; call builds its URLs from baseUrl.
        server = ReplacementServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Every request carries storeno 401. A null cookie sends no irwCookie header, as a guest
     * would, and a null body sends no body, as GET and DELETE do here.
     */
    private HttpResponse<String> call(String method, String path, String cookie, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
                .header("storeno", "401");
        if (cookie != null) {
            request.header("irwCookie", cookie);
        }
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Takes item numbers and quantities in pairs: items("a","1","b","2") gives two ShoppingBagItem
     * objects joined by a comma, and an odd count fails on the last item's missing quantity. The
     * result is a JSON member, not an object, so callers wrap it in braces.
     */
    private static String items(String... itemQty) {
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < itemQty.length; i += 2) {
            lines.append(i == 0 ? "" : ",").append("{\"ItemNo\":\"").append(itemQty[i]).append("\",\"ItemQty\":\"")
                    .append(itemQty[i + 1]).append("\"}");
        }
        return "\"Shoppinglist\":{\"ShoppingBagItemList\":{\"ShoppingBagItem\":[" + lines + "]}}";
    }

    private static JsonObject json(HttpResponse<String> response) {
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    @Test
    public void theGuestBagJoinsTheSavedBagAtLogin() throws Exception {
        // Without a cookie the server makes a new guest bag and reports the session cookie inside
        // responseHeaders in the body.
        JsonObject guest = json(call("POST", "/p1/shoppingcart/SyncShoppingBag/v2", null, "{" + items("10000002", "1") + "}"));
        assertTrue(guest.get("bagCreated").getAsBoolean());
        assertTrue(guest.getAsJsonObject("responseHeaders").get("Set-Cookie").getAsString().startsWith("irw_session="));

        // The saved bag is filled directly in the store before login, so the merge meets 10000001
        // with quantity 1 and 10000002 with quantity 3.
        DataStore.Bag saved = server.store().cartOf("1001");
        saved.items.put("10000001", 1);
        saved.items.put("10000002", 3);
        String user = server.sessions().create("1001", false).token();
        JsonObject merged = json(call("POST", "/p1/shoppingcart/SyncShoppingBag/v2", user, "{" + items("10000002", "1", "10000005", "2") + "}"));

        // The answer names the saved bag's id, so the merge keeps that bag rather than making a
        // new one.
        assertEquals(saved.bagId, merged.get("bagId").getAsString());
        assertEquals(Integer.valueOf(1), saved.items.get("10000001"));
        // 3 against 1 gives 3, not the sum 4.
        assertEquals("the larger quantity stays", Integer.valueOf(3), saved.items.get("10000002"));
        assertEquals(Integer.valueOf(2), saved.items.get("10000005"));
        assertTrue(merged.has("mergeValue"));
        assertEquals("no session, no bag", 404, call("POST", "/p1/shoppingcart/GetShoppingBag/v2", "expired", "{}").statusCode());
    }

    @Test
    public void listNamesAreUniqueAndListsLimited() throws Exception {
        String user = server.sessions().create("1001", false).token();
        // The store allows two lists, so the third accepted name is the one refused.
        server.store().maxLists = 2;
        assertEquals(200, call("POST", "/p1/shoppinglist/bags", user, "{\"bagName\":\"Kitchen\"}").statusCode());
        // Kitchen again, padded and in lower case, is refused, so names are compared trimmed and
        // regardless of case.
        assertEquals(400, call("POST", "/p1/shoppinglist/bags", user, "{\"bagName\":\" kitchen \"}").statusCode());
        // A refused name does not count toward the limit: Bedroom still succeeds as the second
        // list.
        assertEquals(400, call("POST", "/p1/shoppinglist/bags", user, "{\"bagName\":\"\"}").statusCode());
        assertEquals(200, call("POST", "/p1/shoppinglist/bags", user, "{\"bagName\":\"Bedroom\"}").statusCode());
        assertEquals(400, call("POST", "/p1/shoppinglist/bags", user, "{\"bagName\":\"Hall\"}").statusCode());
        String other = server.sessions().create("u-2002", false).token();
        String kitchen = server.store().bagsOf("1001", DataStore.Bag.LIST).get(0).bagId;
        // Another user's session gets 404 for the first user's list instead of deleting it.
        assertEquals("another user's list", 404, call("DELETE", "/p1/shoppinglist/bags/" + kitchen, other, null).statusCode());
    }

    @Test
    public void aPurchaseCodeHoldsWhileTheListStaysTheSame() throws Exception {
        // Purchase codes are switched on per country through a setting of country sa.
        server.store().country("sa").settings.put("isISPCEnabled", "true");
        String user = server.sessions().create("1001", false).token();
        DataStore.Bag list = server.store().newBag("1001", DataStore.Bag.LIST, "Kitchen");
        String path = "/logic/getpurchasecode/sa/en/" + list.bagId + "/C";
        assertFalse("an empty list has none", json(call("GET", path, user, null)).has("inStorePurchaseCode"));

        list.items.put("10000005", 1);
        String first = json(call("GET", path, user, null)).get("inStorePurchaseCode").getAsString();
        // Same content, same code on a second request.
        assertEquals(first, json(call("GET", path, user, null)).get("inStorePurchaseCode").getAsString());
        list.items.put("10000005", 2);
        // Only the quantity changed, from 1 to 2, yet the code changes, so quantities count toward
        // the content.
        assertNotEquals(first, json(call("GET", path, user, null)).get("inStorePurchaseCode").getAsString());
    }

    @Test
    public void aCollectionPointServesOnlyWhatItsStoreHolds() throws Exception {
        // The bed frame: 2 in Riyadh (401), 6 in Jeddah (402).
        JsonObject answer = json(call("POST", "/mw/cache/collectionpoints", null,
                "{\"cartItems\":[{\"itemNo\":\"19000003\",\"quantity\":3}]}"));
        // Builds one "id=status " piece per point in answer order, so the expected string also
        // fixes the order of the points.
        StringBuilder states = new StringBuilder();
        answer.getAsJsonArray("collectionPoints").forEach(p -> states.append(p.getAsJsonObject().get("id").getAsInt())
                .append('=').append(p.getAsJsonObject().get("status").getAsString()).append(' '));
        // For a quantity of 3, only point 903 reports AVAILABLE.
        assertEquals("901=NOT_AVAILABLE 902=NOT_AVAILABLE 903=AVAILABLE ", states.toString());
    }
}
