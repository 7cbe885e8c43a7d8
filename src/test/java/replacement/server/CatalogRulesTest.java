package replacement.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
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
 * The rules the product list and picture jobs rest on, as the replacement server keeps them: a
 * list's facets narrow it before its order and pages, each entry carries the product as the row
 * binds it; a picture answers only where the data names it.
 */
public class CatalogRulesTest {

    private ReplacementServer.Running server;
    private final HttpClient http = HttpClient.newHttpClient();

    @Before
    public void start() throws Exception {
        server = ReplacementServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private HttpResponse<String> get(String path) throws Exception {
        return http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + path)).build(), HttpResponse.BodyHandlers.ofString());
    }

    private static final String LIVING = "/retail/v1/productlist/sa/en/CATEGORY?searchPhrase=living";

    @Test
    public void aListIsNarrowedThenOrderedThenPagedAndItsEntriesCarryTheProduct() throws Exception {
        // Living room: sofa 1299, coffee table 249, sofa 1349; prices from 1000 to 2000, highest first, one a page.
        JsonObject first = JsonParser.parseString(get(LIVING + "&sortBy=PRICE_HIGH_TO_LOW&filter=price:%5B1000,2000%5D"
                + "&productCount=1&pageIndex=1").body()).getAsJsonObject();
        assertEquals(2, first.getAsJsonObject("totalCount").get("count").getAsInt());
        assertEquals("2", first.get("skipToken").getAsString());
        JsonObject entry = first.getAsJsonArray("products").get(0).getAsJsonObject();
        assertEquals("10000007", entry.get("itemNo").getAsString());
        assertEquals("Beige fabric", entry.get("typeName").getAsString());
        assertEquals("220 cm", entry.get("itemMeasureReferenceText").getAsString());
        JsonObject item = entry.getAsJsonObject("retailItemComm");
        assertEquals("10000007", item.get("ItemNo").getAsString());
        assertEquals("220 cm", item.get("ItemMeasureReferenceTextMetric").getAsString());
        assertEquals("87 in", item.get("ItemMeasureReferenceTextImperial").getAsString());
        assertEquals(1349, item.getAsJsonObject("RetailItemCommPriceList").getAsJsonArray("RetailItemCommPrice")
                .get(0).getAsJsonObject().get("Price").getAsInt());

        JsonObject last = JsonParser.parseString(get(LIVING + "&sortBy=PRICE_HIGH_TO_LOW&filter=price:%5B1000,2000%5D"
                + "&productCount=1&pageIndex=2").body()).getAsJsonObject();
        JsonArray products = last.getAsJsonArray("products");
        assertEquals("10000001", products.get(0).getAsJsonObject().get("itemNo").getAsString());
        assertEquals("", last.get("skipToken").getAsString());

        assertEquals(404, get("/retail/v1/productlist/sa/en/CATEGORY?searchPhrase=garden").statusCode());
        assertEquals(400, get(LIVING + "&sortBy=CHEAPEST").statusCode());
    }

    @Test
    public void aPictureAnswersOnlyWhereTheDataNamesIt() throws Exception {
        HttpResponse<String> picture = get("/img/10000001-3.png");
        assertEquals(200, picture.statusCode());
        assertEquals("image/png", picture.headers().firstValue("Content-Type").orElse(""));
        assertEquals("the sofa's page has 3 pictures", 404, get("/img/10000001-4.png").statusCode());
        assertEquals(200, get("/img/categories/living.png?imwidth=300").statusCode());
        assertEquals(404, get("/img/categories/garden.png").statusCode());
        assertEquals(200, get("/img/campaigns/summer-home.png").statusCode());
        assertEquals("the prefix twice", 404, get("/img/img/10000002.png").statusCode());
    }
}
