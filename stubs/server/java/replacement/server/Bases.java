/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * Bases: the path prefix under which this server answers each base URL of the app's config.
 * The config service hands out http://<host the request came in on><prefix> for each key, so
 * one server hosts every service; distinct prefixes keep apart the same relative paths that the
 * app uses under several bases (shoppingcart/... under phase1 and middleware, for example).
 */
package replacement.server;

final class Bases {

    /** GET /config?code=... (also /config/v2/{country}/{env}?code=...). */
    static final String CONFIG = "/config";
    /** retailBackendUri: catalogue, customer, stock, stores, kill switch, splash and home. */
    static final String RETAIL = "/retail";
    /** middleWareBackendUri: orders, payment, security, irw profile, loyalty. */
    static final String MIDDLEWARE = "/mw";
    /** phase1MiddlewareURL: cart, catalogue, location, payment options, OTS, app upgrade. */
    static final String PHASE1 = "/p1";
    /** userMiddlewareURL: profile, addresses, cards, session check. */
    static final String USER = "/user";
    /** checkoutServiceURI: the Retrofit base (the app adds "/"). */
    static final String CHECKOUT = "/checkout";
    /** logicAppURL, which must end with "/". */
    static final String LOGIC = "/logic/";
    /** awsPushURL. */
    static final String PUSH = "/push";
    /** ipDetails. */
    static final String IP_DETAILS = "/ipinfo";
    /** payfortURLForPaymentAPI (the card tokenization form target). */
    static final String PAYFORT = "/payfort/tokenize";
    /** imageURLPrefix and the image URLs in answers. */
    static final String IMAGES = "/img";
    /** The products' documents (assembly instructions, manuals), which the app takes from https only. */
    static final String DOCUMENTS = "/doc";

    private Bases() {
    }
}
