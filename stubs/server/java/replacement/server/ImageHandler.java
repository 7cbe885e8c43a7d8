/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * ImageHandler: the pictures that the other answers name, under imageURLPrefix (Bases.IMAGES).
 * Each is the same plain placeholder, a light grey PNG; a path that names no picture of the data
 * is 404.
 *
 *   GET /img/{itemNo}.png, /img/{itemNo}-{n}.png   a product's pictures (n up to its page's count)
 *   GET /img/products/{itemNo}.png                  a product on the home screen
 *   GET /img/categories/{categoryId}.png            a category on the home screen and campaigns
 *   GET /img/campaigns/{campaignId}.png             a campaign
 *   GET /img/ugc/{photoId}.png                      a customer photo
 *   GET /img/offers/{offerNumber}.png               a loyalty offer
 *   GET /img/feedback/{optionId}.png                a feedback answer's icon
 *   GET /img/splash/{en|ar}.png                     the splash background
 *
 * A query (the app adds ?imwidth=300 to some) is ignored.
 */
package replacement.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class ImageHandler implements HttpHandler {

    private static final Pattern PRODUCT = Pattern.compile("([^/-]+)(?:-(\\d+))?");
    private static final byte[] PLACEHOLDER = placeholder();

    private final DataStore store;

    ImageHandler(DataStore store) {
        this.store = store;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = "GET".equalsIgnoreCase(exchange.getRequestMethod()) && names(path) ? 200 : 404;
        if (status == 200) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, PLACEHOLDER.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(PLACEHOLDER);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
        Router.log(exchange, status);
    }

    /** Whether the path (under Bases.IMAGES) is a picture that the data names. */
    boolean names(String path) {
        if (!path.startsWith(Bases.IMAGES + "/") || !path.endsWith(".png")) {
            return false;
        }
        String rest = path.substring(Bases.IMAGES.length() + 1, path.length() - ".png".length());
        int slash = rest.indexOf('/');
        if (slash < 0) {
            Matcher product = PRODUCT.matcher(rest);
            if (!product.matches() || store.product(product.group(1)) == null) {
                return false;
            }
            DataStore.ProductPage page = store.productPages.get(product.group(1));
            int picture = product.group(2) == null ? 1 : Integer.parseInt(product.group(2));
            return picture >= 1 && picture <= (page == null ? 1 : page.imageCount);
        }
        String kind = rest.substring(0, slash);
        String name = rest.substring(slash + 1);
        switch (kind) {
            case "products":
                return store.product(name) != null;
            case "categories":
                return store.category(name) != null;
            case "campaigns":
                return store.campaigns.stream().anyMatch(campaign -> campaign.id.equals(name));
            case "ugc":
                return store.photos.stream().anyMatch(photo -> photo.id.equals(name));
            case "offers":
                return store.loyaltyOffers.stream().anyMatch(offer -> offer.number.equals(name));
            case "feedback":
                return store.feedbackQuestions.stream().anyMatch(question -> {
                    for (int i = 0; i < question.optionsEn.size(); i++) {
                        if (String.valueOf(question.id * 100 + i + 1).equals(name)) {
                            return true;
                        }
                    }
                    return false;
                });
            case "splash":
                return store.splashText.containsKey(name);
            default:
                return false;
        }
    }

    /** One plain light grey square. */
    private static byte[] placeholder() {
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0xDF, 0xDF, 0xDF));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
