/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * ScanHandler: the in-store scan calls of app.api.ApiRequests.
 *
 *   POST /user/telemetry/{storeNo}   TelemetryApiRequest {itemNo[], carrier, scanType, action}
 *        -> BaseResponse (unknown store 404; a number that is no item and no combination 420 15001).
 *   GET  /user/localcombination/{storeNo}/{number}   -> LocalCombinationResponse: the combination of
 *        DataStore.combinations in that store with that number (its price-label number; its
 *        signature is of type SCO, a showroom combination) or holding that item (none: 404).
 *   POST /user/visualsearch/{detect|identify|text}   VSRequestData {imageData (base64 JPEG)}
 *        -> VSResponse from the picture itself (ImageIO decodes it):
 *        detect: the regions that stand out from the background (the colour most common along the
 *          picture's border), as boxes in fractions of the picture, each with the category of the
 *          catalogue product nearest its colour;
 *        identify: the catalogue products with a known colour (DataStore.productPages) near the
 *          dominant colour of the picture, nearest first, score 1 at equal colour;
 *        text: the lines of dark print are read with the price label's 5x7 digit font and every
 *          article number in them (8 digits, dots allowed as on a price tag) is reported, with its
 *          catalogue product when there is one.
 *        Nothing found: empty lists, responseCode 200. Data that is no picture: 400.
 */
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class ScanHandler {

    private static final Pattern ITEM_NO = Pattern.compile("(?<!\\d)(\\d{3})\\.?(\\d{3})\\.?(\\d{2})(?!\\d)");

    private final DataStore store;
    private final CatalogHandler catalog;

    ScanHandler(DataStore store) {
        this.store = store;
        this.catalog = new CatalogHandler(store);
    }

    void register(Router router) {
        router.post(Bases.USER + "/telemetry/{storeNo}", this::telemetry);
        router.get(Bases.USER + "/localcombination/{storeNo}/{itemNo}", this::localCombination);
        router.post(Bases.USER + "/visualsearch/{type}", this::visualSearch);
    }

    private Reply telemetry(Call call) {
        String storeNo = call.param("storeNo");
        if (storeOf(storeNo) == null) {
            return Envelope.notFound("unknown store " + storeNo);
        }
        JsonObject body = object(call);
        List<String> items = new ArrayList<>();
        if (body.has("itemNo") && body.get("itemNo").isJsonArray()) {
            for (JsonElement item : body.getAsJsonArray("itemNo")) {
                items.add(item.getAsString());
            }
        }
        if (items.isEmpty()) {
            throw new Call.BadRequest("itemNo list missing or empty");
        }
        for (String entry : items) {
            if (!namesKnownNumber(entry)) {
                return Envelope.refused(15001, "unknown item " + entry);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("received", items.size());
        return Envelope.ok(answer);
    }

    private Reply localCombination(Call call) {
        String storeNo = call.param("storeNo");
        String itemNo = call.param("itemNo");
        String lang = call.header("languageCode");
        for (DataStore.Combination combination : store.combinations) {
            if (!combination.storeNo.equals(storeNo)
                    || !(combination.id.equals(itemNo) || combination.items.containsKey(itemNo))) {
                continue;
            }
            JsonArray products = new JsonArray();
            StringBuilder signature = new StringBuilder();
            StringBuilder withoutQuantity = new StringBuilder();
            int sortNo = 1;
            for (Map.Entry<String, Integer> entry : combination.items.entrySet()) {
                DataStore.Product product = store.product(entry.getKey());
                if (product == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("itemNo", product.itemNo);
                item.addProperty("itemType", product.itemType);
                item.addProperty("quantity", String.valueOf(entry.getValue()));
                item.addProperty("sortNo", String.valueOf(sortNo++));
                item.addProperty("isBuyableOnline", true);
                item.addProperty("itemAvailability", "Available");
                item.add("retailItemComm", catalog.page(product, lang, call));
                products.add(item);
                signature.append(signature.length() == 0 ? "" : ",").append(product.itemNo).append('x').append(entry.getValue());
                withoutQuantity.append(withoutQuantity.length() == 0 ? "" : ",").append(product.itemNo);
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("itemNo", combination.id);
            sign.addProperty("itemType", "SCO");
            sign.addProperty("basedOnSPR", "");
            sign.addProperty("matchSPR", false);
            sign.addProperty("productSignature", signature.toString());
            sign.addProperty("productSignatureWithoutQTY", withoutQuantity.toString());
            JsonObject business = new JsonObject();
            business.addProperty("homeFurnishingBusinessNo", combination.id);
            business.addProperty("homeFurnishingBusinessName", "ar".equals(lang) ? combination.nameAr : combination.nameEn);
            JsonArray businesses = new JsonArray();
            businesses.add(business);
            JsonObject place = new JsonObject();
            place.addProperty("homeFurnishingBusinessNo", combination.id);
            place.addProperty("salesMethod", "SHOWROOM");
            place.addProperty("salesMethodArea", combination.area);
            place.addProperty("salesMethodAreaShortText", combination.area);
            JsonArray places = new JsonArray();
            places.add(place);
            JsonObject location = new JsonObject();
            location.add("displayLocations", places);
            JsonObject body = new JsonObject();
            body.add("combinationProducts", products);
            body.add("combinationSignature", sign);
            body.add("homeFurnishingBusiness", businesses);
            body.add("location", location);
            return Envelope.ok(body);
        }
        return Envelope.notFound("no local combination with item " + itemNo + " in store " + storeNo);
    }

    private Reply visualSearch(Call call) {
        String type = call.param("type");
        if (!type.equals("detect") && !type.equals("identify") && !type.equals("text")) {
            return Envelope.notFound("unknown visual search type " + type);
        }
        String imageData = text(object(call), "imageData");
        if (imageData == null || imageData.isEmpty()) {
            throw new Call.BadRequest("imageData missing");
        }
        BufferedImage image = picture(imageData);
        String lang = call.header("languageCode");
        JsonArray detect = new JsonArray();
        JsonArray identify = new JsonArray();
        JsonArray texts = new JsonArray();
        if (type.equals("detect")) {
            int background = background(image);
            for (int[] region : regions(image)) {
                List<Object[]> near = byColour(dominant(image, region, background));
                JsonObject detected = new JsonObject();
                detected.addProperty("category", near.isEmpty() ? "" : ((DataStore.Product) near.get(0)[0]).categoryId);
                detected.add("box", box(region, image));
                detect.add(detected);
            }
        } else if (type.equals("identify")) {
            for (Object[] match : byColour(dominant(image, new int[] {0, 0, image.getWidth(), image.getHeight()}, -1))) {
                DataStore.Product product = (DataStore.Product) match[0];
                JsonObject identified = described(product, lang, call);
                identified.addProperty("score", Math.round((1 - (Double) match[1] / 441.7) * 100) / 100.0);
                identify.add(identified);
            }
        } else {
            for (Object[] line : printedLines(image)) {
                Matcher matcher = ITEM_NO.matcher((String) line[0]);
                while (matcher.find()) {
                    String article = matcher.group(1) + matcher.group(2) + matcher.group(3);
                    DataStore.Product product = store.product(article);
                    JsonObject text = product == null ? new JsonObject() : described(product, lang, call);
                    text.addProperty("article", article);
                    text.addProperty("articleType", product == null ? "ART" : product.itemType);
                    text.addProperty("value", matcher.group());
                    text.add("box", box((int[]) line[1], image));
                    texts.add(text);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("detect", detect);
        body.add("identify", identify);
        body.add("text", texts);
        body.add("barcode", new JsonArray());
        if (detect.size() + identify.size() + texts.size() == 0) {
            body.addProperty("responseText", "No product recognised");
        }
        return Envelope.ok(body);
    }

    /** A found product: its names, picture and catalogue entry (as its product page has it). */
    private JsonObject described(DataStore.Product product, String lang, Call call) {
        JsonObject described = new JsonObject();
        described.addProperty("name", SearchHandler.name(product, lang));
        described.addProperty("altName", SearchHandler.description(product, lang));
        described.addProperty("globalId", product.itemNo);
        described.addProperty("imageUrl", SearchHandler.image(call.baseUrl(), product));
        described.add("retailItemComm", catalog.page(product, lang, call));
        return described;
    }

    /** The picture of the base64 image data (JPEG as the app sends it; any format ImageIO reads). */
    private static BufferedImage picture(String imageData) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(imageData.trim())));
            if (image != null) {
                return image;
            }
        } catch (IllegalArgumentException | IOException e) {
            // answered below
        }
        throw new Call.BadRequest("imageData is no picture");
    }

    /** A region {left, top, right, bottom} in pixels as a Box in fractions of the picture. */
    private static JsonObject box(int[] region, BufferedImage image) {
        JsonObject box = new JsonObject();
        box.addProperty("left", (float) region[0] / image.getWidth());
        box.addProperty("top", (float) region[1] / image.getHeight());
        box.addProperty("right", (float) region[2] / image.getWidth());
        box.addProperty("bottom", (float) region[3] / image.getHeight());
        return box;
    }

    private static double distance(int a, int b) {
        int dr = ((a >> 16) & 0xFF) - ((b >> 16) & 0xFF);
        int dg = ((a >> 8) & 0xFF) - ((b >> 8) & 0xFF);
        int db = (a & 0xFF) - (b & 0xFF);
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }

    /**
     * The dominant colour of the region {left, top, right, bottom}: the most frequent colour class
     * (eight levels a channel), then the mean of the pixels near that class's mean; pixels near
     * the colour left out (none: -1) are not counted.
     */
    private static int dominant(BufferedImage image, int[] region, int leftOut) {
        int[] count = new int[512];
        long[][] sum = new long[512][3];
        for (int y = region[1]; y < region[3]; y++) {
            for (int x = region[0]; x < region[2]; x++) {
                int rgb = image.getRGB(x, y);
                if (leftOut >= 0 && distance(rgb, leftOut) <= 48) {
                    continue;
                }
                int bin = ((rgb >> 21) & 7) << 6 | ((rgb >> 13) & 7) << 3 | ((rgb >> 5) & 7);
                count[bin]++;
                sum[bin][0] += (rgb >> 16) & 0xFF;
                sum[bin][1] += (rgb >> 8) & 0xFF;
                sum[bin][2] += rgb & 0xFF;
            }
        }
        int mode = 0;
        for (int bin = 1; bin < 512; bin++) {
            if (count[bin] > count[mode]) {
                mode = bin;
            }
        }
        if (count[mode] == 0) {
            return 0;
        }
        int modeColour = mean(sum[mode], count[mode]);
        long[] near = new long[3];
        int nearCount = 0;
        for (int bin = 0; bin < 512; bin++) {
            if (count[bin] > 0 && distance(mean(sum[bin], count[bin]), modeColour) <= 48) {
                near[0] += sum[bin][0];
                near[1] += sum[bin][1];
                near[2] += sum[bin][2];
                nearCount += count[bin];
            }
        }
        return mean(near, nearCount);
    }

    private static int mean(long[] sum, int count) {
        return (int) (sum[0] / count) << 16 | (int) (sum[1] / count) << 8 | (int) (sum[2] / count);
    }

    /**
     * The regions that stand out from the background, largest first: the picture in cells (about
     * 96 along its longer side), a cell standing out when its mean colour is far from the
     * background's, neighbouring such cells joined; regions under 1/200 of the cells are noise.
     */
    private static List<int[]> regions(BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int cell = Math.max(2, Math.max(width, height) / 96);
        int columns = (width + cell - 1) / cell;
        int rows = (height + cell - 1) / cell;
        int background = background(image);
        boolean[][] standsOut = new boolean[rows][columns];
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                int[] area = {column * cell, row * cell, Math.min(width, (column + 1) * cell), Math.min(height, (row + 1) * cell)};
                long[] sum = new long[3];
                int count = 0;
                for (int y = area[1]; y < area[3]; y++) {
                    for (int x = area[0]; x < area[2]; x++) {
                        int rgb = image.getRGB(x, y);
                        sum[0] += (rgb >> 16) & 0xFF;
                        sum[1] += (rgb >> 8) & 0xFF;
                        sum[2] += rgb & 0xFF;
                        count++;
                    }
                }
                standsOut[row][column] = distance(mean(sum, count), background) > 48;
            }
        }
        List<int[]> regions = new ArrayList<>();
        List<Integer> sizes = new ArrayList<>();
        boolean[][] seen = new boolean[rows][columns];
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                if (!standsOut[row][column] || seen[row][column]) {
                    continue;
                }
                int[] bounds = {column, row, column, row};
                int size = 0;
                ArrayDeque<int[]> open = new ArrayDeque<>();
                open.add(new int[] {row, column});
                seen[row][column] = true;
                while (!open.isEmpty()) {
                    int[] at = open.poll();
                    size++;
                    bounds[0] = Math.min(bounds[0], at[1]);
                    bounds[1] = Math.min(bounds[1], at[0]);
                    bounds[2] = Math.max(bounds[2], at[1]);
                    bounds[3] = Math.max(bounds[3], at[0]);
                    int[][] next = {{at[0] - 1, at[1]}, {at[0] + 1, at[1]}, {at[0], at[1] - 1}, {at[0], at[1] + 1}};
                    for (int[] n : next) {
                        if (n[0] >= 0 && n[0] < rows && n[1] >= 0 && n[1] < columns && standsOut[n[0]][n[1]] && !seen[n[0]][n[1]]) {
                            seen[n[0]][n[1]] = true;
                            open.add(n);
                        }
                    }
                }
                if (size * 200 >= rows * columns) {
                    int at = 0;
                    while (at < sizes.size() && sizes.get(at) >= size) {
                        at++;
                    }
                    sizes.add(at, size);
                    regions.add(at, new int[] {bounds[0] * cell, bounds[1] * cell,
                            Math.min(width, (bounds[2] + 1) * cell), Math.min(height, (bounds[3] + 1) * cell)});
                }
            }
        }
        return regions;
    }

    /** The background's colour: the dominant colour of the picture's outermost pixels. */
    private static int background(BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        BufferedImage border = new BufferedImage(2 * width + 2 * height, 1, BufferedImage.TYPE_INT_RGB);
        int at = 0;
        for (int x = 0; x < width; x++) {
            border.setRGB(at++, 0, image.getRGB(x, 0));
            border.setRGB(at++, 0, image.getRGB(x, height - 1));
        }
        for (int y = 0; y < height; y++) {
            border.setRGB(at++, 0, image.getRGB(0, y));
            border.setRGB(at++, 0, image.getRGB(width - 1, y));
        }
        return dominant(border, new int[] {0, 0, border.getWidth(), 1}, -1);
    }

    /**
     * The catalogue products whose colour (their product page's) lies within 80 of the colour,
     * nearest first, each as {product, distance}.
     */
    private List<Object[]> byColour(int colour) {
        List<Object[]> matches = new ArrayList<>();
        for (DataStore.Product product : store.products()) {
            DataStore.ProductPage page = store.productPages.get(product.itemNo);
            Integer known = page == null ? null : COLOURS.get(page.colourEn.toLowerCase(Locale.ROOT));
            if (known != null && distance(known, colour) <= 80) {
                matches.add(new Object[] {product, distance(known, colour)});
            }
        }
        matches.sort(Comparator.comparingDouble(match -> (Double) match[1]));
        return matches;
    }

    /**
     * The lines of dark print, each as {text read, region}: ink is what is darker than the middle
     * of the picture's darkest and lightest percent; a line is a run of rows with ink, a character
     * a run of its columns with ink. A character as tall as the line is compared, stretched to 5x7
     * cells, with the label font's digits (at most 4 cells differing); a small one at the line's
     * foot is a dot; a gap wider than half the line's height is a space; anything else reads '?'.
     */
    private static List<Object[]> printedLines(BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[][] grey = new int[height][width];
        int[] histogram = new int[256];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = image.getRGB(x, y);
                grey[y][x] = (((rgb >> 16) & 0xFF) * 299 + ((rgb >> 8) & 0xFF) * 587 + (rgb & 0xFF) * 114) / 1000;
                histogram[grey[y][x]]++;
            }
        }
        int dark = percentile(histogram, width * height / 100);
        int light = percentile(histogram, width * height - width * height / 100);
        List<Object[]> lines = new ArrayList<>();
        if (light - dark < 64) {
            return lines;
        }
        int threshold = (dark + light) / 2;
        boolean[][] ink = new boolean[height][width];
        boolean[] inkRow = new boolean[height + 1];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                ink[y][x] = grey[y][x] < threshold;
                inkRow[y] |= ink[y][x];
            }
        }
        for (int top = 0; top < height; top++) {
            if (!inkRow[top]) {
                continue;
            }
            int bottom = top;
            while (inkRow[bottom + 1]) {
                bottom++;
            }
            StringBuilder text = new StringBuilder();
            int lineHeight = bottom - top + 1;
            int left = -1;
            int right = -1;
            for (int x = 0; x < width; x++) {
                if (!columnHasInk(ink, x, top, bottom)) {
                    continue;
                }
                int end = x;
                while (end + 1 < width && columnHasInk(ink, end + 1, top, bottom)) {
                    end++;
                }
                if (right >= 0 && x - right > lineHeight / 2) {
                    text.append(' ');
                }
                text.append(character(ink, x, end, top, bottom));
                left = left < 0 ? x : left;
                right = end;
                x = end;
            }
            lines.add(new Object[] {text.toString(), new int[] {left, top, right + 1, bottom + 1}});
            top = bottom;
        }
        return lines;
    }

    private static int percentile(int[] histogram, int rank) {
        int seen = 0;
        for (int level = 0; level < 256; level++) {
            seen += histogram[level];
            if (seen > rank) {
                return level;
            }
        }
        return 255;
    }

    private static boolean columnHasInk(boolean[][] ink, int x, int top, int bottom) {
        for (int y = top; y <= bottom; y++) {
            if (ink[y][x]) {
                return true;
            }
        }
        return false;
    }

    private static char character(boolean[][] ink, int left, int right, int lineTop, int lineBottom) {
        int top = lineBottom;
        int bottom = lineTop;
        for (int y = lineTop; y <= lineBottom; y++) {
            for (int x = left; x <= right; x++) {
                if (ink[y][x]) {
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        int lineHeight = lineBottom - lineTop + 1;
        int height = bottom - top + 1;
        int width = right - left + 1;
        if (height * 3 <= lineHeight && width * 3 <= lineHeight && (lineBottom - bottom) * 4 <= lineHeight) {
            return '.';
        }
        if (height * 5 < lineHeight * 4) {
            return '?';
        }
        boolean[] cells = new boolean[35];
        for (int row = 0; row < 7; row++) {
            for (int column = 0; column < 5; column++) {
                int inked = 0;
                int all = 0;
                for (int y = top + row * height / 7; y < top + (row + 1) * height / 7; y++) {
                    for (int x = left + column * width / 5; x < left + (column + 1) * width / 5; x++) {
                        all++;
                        inked += ink[y][x] ? 1 : 0;
                    }
                }
                cells[row * 5 + column] = all > 0 && inked * 2 >= all;
            }
        }
        char best = '?';
        int fewest = 5;
        for (int digit = 0; digit < 10; digit++) {
            boolean[] glyph = glyph(digit);
            int differing = 0;
            for (int i = 0; i < 35; i++) {
                differing += glyph[i] != cells[i] ? 1 : 0;
            }
            if (differing < fewest) {
                fewest = differing;
                best = (char) ('0' + digit);
            }
        }
        return best;
    }

    /** The label font's digit stretched, as a printed one is, from its inked columns to 5x7 cells. */
    private static boolean[] glyph(int digit) {
        String[] rows = DIGITS[digit];
        int first = 4;
        int last = 0;
        for (String row : rows) {
            for (int x = 0; x < 5; x++) {
                if (row.charAt(x) == '#') {
                    first = Math.min(first, x);
                    last = Math.max(last, x);
                }
            }
        }
        int inked = last - first + 1;
        boolean[] cells = new boolean[35];
        for (int row = 0; row < 7; row++) {
            for (int column = 0; column < 5; column++) {
                cells[row * 5 + column] = rows[row].charAt(first + (2 * column + 1) * inked / 10) == '#';
            }
        }
        return cells;
    }

    /** Named colours of the catalogue's product pages. */
    private static final Map<String, Integer> COLOURS = Map.of(
            "grey", 0x808080, "beige", 0xD9C7A6, "white", 0xF2F2F0, "black", 0x1E1E1E);

    /** The price label's digits, 5x7 cells each. */
    static final String[][] DIGITS = {
            {".###.", "#...#", "#..##", "#.#.#", "##..#", "#...#", ".###."},
            {"..#..", ".##..", "..#..", "..#..", "..#..", "..#..", ".###."},
            {".###.", "#...#", "....#", "...#.", "..#..", ".#...", "#####"},
            {"#####", "...#.", "..#..", "...#.", "....#", "#...#", ".###."},
            {"...#.", "..##.", ".#.#.", "#..#.", "#####", "...#.", "...#."},
            {"#####", "#....", "####.", "....#", "....#", "#...#", ".###."},
            {"..##.", ".#...", "#....", "####.", "#...#", "#...#", ".###."},
            {"#####", "....#", "...#.", "..#..", ".#...", ".#...", ".#..."},
            {".###.", "#...#", "#...#", ".###.", "#...#", "#...#", ".###."},
            {".###.", "#...#", "#...#", ".####", "....#", "...#.", ".##.."},
    };

    /**
     * An entry is an item number, or "A,B" as KSAUtils.getListOfItemsForTelemetryApi joins it (an
     * item or combination number with its quantity or type); known when one part is a catalogue
     * item or a combination number.
     */
    private boolean namesKnownNumber(String entry) {
        for (String part : entry.split(",")) {
            String number = part.trim();
            if (store.product(number) != null || isCombination(number)) {
                return true;
            }
        }
        return false;
    }

    private boolean isCombination(String number) {
        for (DataStore.Combination combination : store.combinations) {
            if (combination.id.equals(number)) {
                return true;
            }
        }
        return false;
    }

    private DataStore.StoreInfo storeOf(String storeNo) {
        for (DataStore.Country country : store.countries()) {
            for (DataStore.StoreInfo info : country.stores) {
                if (info.storeNo.equals(storeNo)) {
                    return info;
                }
            }
        }
        return null;
    }

    private static JsonObject object(Call call) {
        JsonElement json = call.json();
        if (json == null || !json.isJsonObject()) {
            throw new Call.BadRequest("JSON object body expected");
        }
        return json.getAsJsonObject();
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }
}
