/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * AccountHandler: the account calls of app.api.ApiRequests, over DataStore.users and Sessions.
 * The app URL-encodes the names, e-mail and passwords it sends; they are decoded here.
 *
 *   POST   /retail/v1/customer/{r}/{l}/login    LoginRequestData {username, password} -> AuthResponse
 *          200 either way: ReasonCode 1001 with a session (Set-Cookie header and
 *          responseHeaders."Set-Cookie"), 3001 (the app's credential mismatch) for a wrong e-mail or password.
 *   GET    /retail/v1/customer/{r}/{l}/session  Cookie (the session key) -> UserSessionResponse {SessionContext}
 *          of a live session, 404 (the app's expired session) without one
 *   POST   /retail/v1/customer/{r}/{l}/profile  UserProfile {userDetails}  -> SignUpResponse {UserId} and a
 *          session (Set-Cookie header and responseHeaders."Set-Cookie"), as the app reads it
 *          (400 with "Error" as the app reads it: ErrorCode 10090 no details, 10010 a bad field
 *          named in ErrorMessage ws_createNormalUser.{email1,logonPassword,firstName}.error.*, 10030 a taken e-mail)
 *   PUT    /mw/irw/profile              UserDetails, irwCookie -> SuccessfulResponse (names, mobile, subscriptions)
 *   PUT    /mw/irw/profile/password     UserDetails {password, newPassword} -> SignUpResponse; 420 with
 *          business code 12093 (current password wrong), 12092 (new one the same), 12094 (new one invalid)
 *   DELETE /mw/irw/profile              UserDetails {password} -> BaseResponse; ends the session (420 / 12093
 *          when the password is wrong)
 *   GET    /user/profile/cards          irwCookie -> SavedCardResponse {cards} (status 1 once the card's
 *          MM/YY month has passed, else 0)
 *   DELETE /user/profile/card/{id}      irwCookie -> MCommBaseResponse (the next card becomes default)
 *   GET    /user/profile/{userId}/addresses            irwCookie -> GetUserAddressResponse {addresses}
 *   POST   /user/profile/{userId}/address              UserAddress -> AddAddressResponse {addressId}
 *          (400 without first name, street or phone; the first address becomes the preferred one)
 *   PUT    /user/profile/{userId}/addresses/{addrId}   UserAddress -> AddAddressResponse (404 when unknown)
 *   DELETE /user/profile/{userId}/addresses/{addrId}   -> AddAddressResponse (the next address becomes preferred)
 *   GET    /user/feedback/questions     -> FeedbackGetQuestionsResponse (DataStore.feedbackQuestions: 77, 274, 231;
 *          238 and 247, the two parts of the thank-you title)
 *   POST   /user/feedback/survey        FeedBackRequest -> FeedBackSubmitResponse {data {id, status}}
 *   PUT    /user/feedback/survey?surveyResponseId=  FeedBackRequest -> the same response, updated
 *
 * Without a live session of a user, the middleware's irw/profile calls answer 420 with code 12047
 * (Envelope.sessionEnded, as the app's legacy calls read an ended session), the user service's
 * card and address calls 420 with business code 15027 (as checkout reads it).
 */
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

final class AccountHandler {

    private static final String CUSTOMER = Bases.RETAIL + "/v1/customer/{r}/{l}";

    private final DataStore store;

    AccountHandler(DataStore store) {
        this.store = store;
    }

    void register(Router router) {
        router.post(CUSTOMER + "/login", this::login);
        router.post(CUSTOMER + "/profile", this::signUp);
        router.get(CUSTOMER + "/session", this::sessionContext);
        router.put(Bases.MIDDLEWARE + "/irw/profile", this::editProfile);
        router.delete(Bases.MIDDLEWARE + "/irw/profile", this::deleteAccount);
        router.put(Bases.MIDDLEWARE + "/irw/profile/password", this::changePassword);
        router.get(Bases.USER + "/profile/cards", this::cards);
        router.delete(Bases.USER + "/profile/card/{id}", this::deleteCard);
        router.get(Bases.USER + "/profile/{userId}/addresses", this::addresses);
        router.post(Bases.USER + "/profile/{userId}/address", this::addAddress);
        router.put(Bases.USER + "/profile/{userId}/addresses/{addressId}", this::updateAddress);
        router.delete(Bases.USER + "/profile/{userId}/addresses/{addressId}", this::deleteAddress);
        router.get(Bases.USER + "/feedback/questions", this::questions);
        router.post(Bases.USER + "/feedback/survey", this::createSurvey);
        router.put(Bases.USER + "/feedback/survey", this::updateSurvey);
    }

    private Reply sessionContext(Call call) {
        Sessions.Session session = call.session();
        if (session == null) {
            session = call.sessions().find(Sessions.tokenIn(call.header("Cookie"), true));
        }
        DataStore.User user = session == null || session.isGuest() ? null : store.userById(session.userId());
        if (user == null) {
            return Envelope.notFound("no live session in Cookie");
        }
        JsonObject context = new JsonObject();
        context.addProperty("UserType", "REGISTERED");
        context.addProperty("EmailAddress", user.email);
        context.addProperty("UserName", user.firstName + " " + user.lastName);
        context.addProperty("UserId", user.id);
        JsonObject answer = new JsonObject();
        answer.add("SessionContext", context);
        return Envelope.ok(answer);
    }

    private Reply login(Call call) {
        JsonObject body = object(call);
        String email = decoded(text(body, "username"));
        String password = decoded(text(body, "password"));
        DataStore.User user = store.userByEmail(email);
        JsonObject answer = new JsonObject();
        JsonObject reason = new JsonObject();
        JsonObject result = new JsonObject();
        result.add("AuthReason", reason);
        answer.add("AuthenticationResult", result);
        if (user == null || password == null || !password.equals(user.password)) {
            reason.addProperty("ReasonCode", "3001");
            answer.addProperty("message", "Wrong e-mail or password");
            answer.addProperty("responseText", "Wrong e-mail or password");
            return Envelope.ok(answer);
        }
        Sessions.Session session = call.sessions().create(user.id, false);
        reason.addProperty("ReasonCode", "1001");
        JsonObject headers = new JsonObject();
        headers.addProperty("Set-Cookie", session.setCookie());
        answer.add("responseHeaders", headers);
        JsonObject context = new JsonObject();
        context.addProperty("UserType", "REGISTERED");
        context.addProperty("EmailAddress", user.email);
        context.addProperty("UserName", user.firstName + " " + user.lastName);
        context.addProperty("UserId", user.id);
        JsonObject customer = new JsonObject();
        customer.addProperty("PreferredBuCode", call.param("r").toUpperCase(Locale.ROOT));
        customer.addProperty("subscribeForEmail", user.subscribeForEmail);
        customer.addProperty("subscribeForMobile", user.subscribeForMobile);
        // The names and the mobile number the app reads from the customer's contact list.
        JsonObject contacts = new JsonObject();
        contacts.addProperty("FirstName", user.firstName);
        contacts.addProperty("LastName", user.lastName);
        JsonArray methods = new JsonArray();
        JsonObject mobile = new JsonObject();
        mobile.addProperty("ContactMethodType", "MOBILE");
        mobile.addProperty("ContactMethodData", user.mobileNumber);
        methods.add(mobile);
        contacts.add("ContactMethod", methods);
        JsonObject detail = new JsonObject();
        detail.add("ContactMethodList", contacts);
        customer.add("PrivateMaintCustomer", detail);
        JsonObject profile = new JsonObject();
        profile.add("SessionContext", context);
        profile.add("CustomerProfile", customer);
        answer.add("Profile", profile);
        return Envelope.ok(answer).header("Set-Cookie", session.setCookie());
    }

    private Reply signUp(Call call) {
        JsonObject profile = object(call);
        JsonObject details = profile.has("userDetails") && profile.get("userDetails").isJsonObject()
                ? profile.getAsJsonObject("userDetails") : null;
        if (details == null) {
            return signUpError(400, "10090", "userDetails missing");
        }
        String email = decoded(text(details, "email"));
        String password = decoded(text(details, "password"));
        String firstName = decoded(text(details, "firstName"));
        String lastName = decoded(text(details, "lastName"));
        if (email == null || email.trim().isEmpty() || !email.contains("@")) {
            return signUpError(400, "10010", "ws_createNormalUser.email1.error.invalid");
        }
        if (password == null || password.length() < 6) {
            return signUpError(400, "10010", "ws_createNormalUser.logonPassword.error.tooShort");
        }
        if (firstName == null || firstName.trim().isEmpty()) {
            return signUpError(400, "10010", "ws_createNormalUser.firstName.error.missing");
        }
        synchronized (store.users) {
            if (store.userByEmail(email) != null) {
                return signUpError(400, "10030", "An account with this e-mail exists");
            }
            DataStore.User user = new DataStore.User(String.valueOf(store.nextUserId.getAndIncrement()),
                    email.trim(), password, firstName.trim(), lastName == null ? "" : lastName.trim(),
                    decoded(text(details, "mobileNumber")));
            user.subscribeForEmail = flag(details, "subscribeForEmail");
            user.subscribeForMobile = flag(details, "subscribeForMobile");
            store.users.put(user.email.toLowerCase(Locale.ROOT), user);
            // The new user is signed in: the app keeps the session of responseHeaders."Set-Cookie".
            Sessions.Session session = call.sessions().create(user.id, false);
            JsonObject headers = new JsonObject();
            headers.addProperty("Set-Cookie", session.setCookie());
            JsonObject answer = new JsonObject();
            answer.addProperty("UserId", user.id);
            answer.add("responseHeaders", headers);
            return Envelope.ok(answer).header("Set-Cookie", session.setCookie());
        }
    }

    private Reply editProfile(Call call) {
        DataStore.User user = user(call);
        if (user == null) {
            return Envelope.sessionEnded();
        }
        JsonObject details = object(call);
        String firstName = decoded(text(details, "firstName"));
        String lastName = decoded(text(details, "lastName"));
        String mobile = decoded(text(details, "mobileNumber"));
        if (firstName != null && !firstName.trim().isEmpty()) {
            user.firstName = firstName.trim();
        }
        if (lastName != null) {
            user.lastName = lastName.trim();
        }
        if (mobile != null && !mobile.trim().isEmpty()) {
            user.mobileNumber = mobile.trim();
        }
        if (details.has("subscribeForEmail")) {
            user.subscribeForEmail = flag(details, "subscribeForEmail");
        }
        if (details.has("subscribeForMobile")) {
            user.subscribeForMobile = flag(details, "subscribeForMobile");
        }
        return Envelope.ok(new JsonObject());
    }

    private Reply changePassword(Call call) {
        DataStore.User user = user(call);
        if (user == null) {
            return Envelope.sessionEnded();
        }
        JsonObject details = object(call);
        String current = decoded(text(details, "password"));
        String next = decoded(text(details, "newPassword"));
        if (current == null || !current.equals(user.password)) {
            return Envelope.refused(12093, "The current password is wrong");
        }
        if (next != null && next.equals(current)) {
            return Envelope.refused(12092, "The new password is the current one");
        }
        if (next == null || next.length() < 6) {
            return Envelope.refused(12094, "The new password needs at least 6 characters");
        }
        user.password = next;
        JsonObject answer = new JsonObject();
        answer.addProperty("UserId", user.id);
        return Envelope.ok(answer);
    }

    private Reply deleteAccount(Call call) {
        Sessions.Session session = call.session();
        DataStore.User user = user(call);
        if (user == null) {
            return Envelope.sessionEnded();
        }
        String password = decoded(text(object(call), "password"));
        if (password == null || !password.equals(user.password)) {
            return Envelope.refused(12093, "The password is wrong");
        }
        store.users.remove(user.email.toLowerCase(Locale.ROOT));
        call.sessions().end(session.token());
        return Envelope.ok(new JsonObject());
    }

    /** The user's saved cards in the shape of the saved-card list. */
    static JsonArray savedCards(DataStore.User user) {
        JsonArray cards = new JsonArray();
        for (DataStore.SavedCard card : user.cards) {
            JsonObject json = new JsonObject();
            json.addProperty("id", card.id);
            json.addProperty("number", card.maskedNumber);
            json.addProperty("holderName", card.holderName);
            json.addProperty("expiry", card.expiry);
            json.addProperty("status", expired(card.expiry) ? 1 : 0);
            json.addProperty("isDefault", card.isDefault);
            cards.add(json);
        }
        return cards;
    }

    /** Whether a card valid to the end of its MM/YY month has run out (status 1 of the list; 0 valid). */
    static boolean expired(String expiry) {
        String[] parts = expiry == null ? new String[0] : expiry.split("/");
        if (parts.length != 2) {
            return false;
        }
        java.time.YearMonth validTo = java.time.YearMonth.of(2000 + Integer.parseInt(parts[1].trim()),
                Integer.parseInt(parts[0].trim()));
        return validTo.isBefore(java.time.YearMonth.now());
    }

    private Reply cards(Call call) {
        DataStore.User user = user(call);
        if (user == null) {
            return noSession();
        }
        JsonObject body = new JsonObject();
        body.add("cards", savedCards(user));
        return Envelope.ok(body);
    }

    private Reply deleteCard(Call call) {
        DataStore.User user = user(call);
        if (user == null) {
            return noSession();
        }
        for (DataStore.SavedCard card : user.cards) {
            if (card.id.equals(call.param("id"))) {
                user.cards.remove(card);
                if (card.isDefault && !user.cards.isEmpty()) {
                    user.cards.get(0).isDefault = true;
                }
                return Envelope.ok(new JsonObject());
            }
        }
        return Envelope.notFound("no saved card " + call.param("id"));
    }

    /** The user of the session when the path names that user, else null. */
    private DataStore.User addressOwner(Call call) {
        DataStore.User user = user(call);
        return user != null && user.id.equals(call.param("userId")) ? user : null;
    }

    private Reply addresses(Call call) {
        DataStore.User user = addressOwner(call);
        if (user == null) {
            return noSession();
        }
        JsonArray list = new JsonArray();
        for (JsonObject address : store.addresses(user.id)) {
            list.add(address.deepCopy());
        }
        JsonObject body = new JsonObject();
        body.add("addresses", list);
        return Envelope.ok(body);
    }

    private Reply addAddress(Call call) {
        DataStore.User user = addressOwner(call);
        if (user == null) {
            return noSession();
        }
        JsonObject address = checkedAddress(object(call));
        java.util.List<JsonObject> list = store.addresses(user.id);
        synchronized (list) {
            String id = "addr-" + store.nextAddressId.incrementAndGet();
            address.addProperty("id", id);
            address.addProperty("userId", user.id);
            list.add(address);
            if (list.size() == 1 || flag(address, "isPreferredAddressShipping")) {
                prefer(list, id);
            }
            return addressAnswer(id);
        }
    }

    private Reply updateAddress(Call call) {
        DataStore.User user = addressOwner(call);
        if (user == null) {
            return noSession();
        }
        String id = call.param("addressId");
        JsonObject address = checkedAddress(object(call));
        java.util.List<JsonObject> list = store.addresses(user.id);
        synchronized (list) {
            for (int i = 0; i < list.size(); i++) {
                if (id.equals(text(list.get(i), "id"))) {
                    boolean wasPreferred = flag(list.get(i), "isPreferredAddressShipping");
                    address.addProperty("id", id);
                    address.addProperty("userId", user.id);
                    address.addProperty("isPreferredAddressShipping", wasPreferred);
                    address.addProperty("isPreferredAddressBilling", wasPreferred);
                    list.set(i, address);
                    if (flag(object(call), "isPreferredAddressShipping")) {
                        prefer(list, id);
                    }
                    return addressAnswer(id);
                }
            }
        }
        return Envelope.notFound("no address " + id);
    }

    private Reply deleteAddress(Call call) {
        DataStore.User user = addressOwner(call);
        if (user == null) {
            return noSession();
        }
        String id = call.param("addressId");
        java.util.List<JsonObject> list = store.addresses(user.id);
        synchronized (list) {
            for (JsonObject address : list) {
                if (id.equals(text(address, "id"))) {
                    list.remove(address);
                    if (flag(address, "isPreferredAddressShipping") && !list.isEmpty()) {
                        prefer(list, text(list.get(0), "id"));
                    }
                    return addressAnswer(id);
                }
            }
        }
        return Envelope.notFound("no address " + id);
    }

    /** The address as sent, when it has a first name, a street and a phone number. */
    private static JsonObject checkedAddress(JsonObject address) {
        for (String field : new String[] {"firstName", "address1", "primaryPhoneNumber"}) {
            String value = text(address, field);
            if (value == null || value.trim().isEmpty()) {
                throw new Call.BadRequest(field + " missing");
            }
        }
        return address.deepCopy();
    }

    /** Makes the address with this id the preferred shipping and billing address, and no other. */
    private static void prefer(java.util.List<JsonObject> list, String id) {
        for (JsonObject address : list) {
            boolean preferred = id.equals(text(address, "id"));
            address.addProperty("isPreferredAddressShipping", preferred);
            address.addProperty("isPreferredAddressBilling", preferred);
        }
    }

    private static Reply addressAnswer(String id) {
        JsonObject body = new JsonObject();
        body.addProperty("addressId", id);
        return Envelope.ok(body);
    }

    private Reply questions(Call call) {
        JsonArray questions = new JsonArray();
        String images = call.baseUrl() + Bases.IMAGES + "/feedback/";
        for (DataStore.Question question : store.feedbackQuestions) {
            questions.add(question(question, images));
        }
        JsonObject data = new JsonObject();
        data.addProperty("page", 1);
        data.add("data", questions);
        data.addProperty("result_ok", true);
        data.addProperty("total_count", questions.size());
        data.addProperty("total_pages", 1);
        data.addProperty("results_per_page", questions.size());
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.addProperty("responseMessage", "Success");
        return Envelope.ok(body);
    }

    private Reply createSurvey(Call call) {
        JsonObject request = survey(call);
        String id = String.valueOf(100000 + store.feedback.size() + 1);
        store.feedback.put(id, request);
        return surveyAnswer(id, request);
    }

    private Reply updateSurvey(Call call) {
        String id = call.query("surveyResponseId");
        JsonObject stored = id == null ? null : store.feedback.get(id);
        if (stored == null) {
            return Envelope.notFound("no survey response " + id);
        }
        JsonObject request = survey(call);
        JsonObject answers = stored.has("questionsSurvey") && stored.get("questionsSurvey").isJsonObject()
                ? stored.getAsJsonObject("questionsSurvey") : new JsonObject();
        if (request.has("questionsSurvey") && request.get("questionsSurvey").isJsonObject()) {
            for (String key : request.getAsJsonObject("questionsSurvey").keySet()) {
                JsonElement answer = request.getAsJsonObject("questionsSurvey").get(key);
                if (!answer.isJsonNull()) {
                    answers.add(key, answer);
                }
            }
        }
        stored.add("questionsSurvey", answers);
        stored.add("status", request.get("status"));
        return surveyAnswer(id, stored);
    }

    private static JsonObject survey(Call call) {
        JsonObject request = object(call);
        String status = text(request, "status");
        if (status == null || status.isEmpty()) {
            throw new Call.BadRequest("status missing (Partial or Complete)");
        }
        return request;
    }

    private static Reply surveyAnswer(String id, JsonObject request) {
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("status", text(request, "status"));
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.addProperty("responseCode", "200");
        body.addProperty("responseMessage", "Saved");
        return Envelope.ok(body);
    }

    private static JsonObject question(DataStore.Question seed, String images) {
        int id = seed.id;
        JsonObject question = new JsonObject();
        question.addProperty("id", id);
        question.addProperty("type", seed.type);
        question.add("title", title(seed.titleEn, seed.titleAr));
        question.addProperty("shortname", "q" + id);
        question.addProperty("comment", false);
        JsonArray list = new JsonArray();
        for (int i = 0; i < seed.optionsEn.size(); i++) {
            JsonObject option = new JsonObject();
            option.addProperty("id", id * 100 + i + 1);
            option.add("title", title(seed.optionsEn.get(i), seed.optionsAr.get(i)));
            option.addProperty("value", seed.optionsEn.get(i));
            // The reaction's icon, as the app's reaction item binds it.
            JsonObject image = new JsonObject();
            image.addProperty("sLink", images + (id * 100 + i + 1) + ".png");
            option.add("image", image);
            list.add(option);
        }
        question.add("options", list);
        return question;
    }

    private static JsonObject title(String english, String arabic) {
        JsonObject title = new JsonObject();
        title.addProperty("English", english);
        title.addProperty("Arabic", arabic);
        return title;
    }

    /** The registered user of the call's session, or null. */
    private DataStore.User user(Call call) {
        Sessions.Session session = call.session();
        return session == null || session.isGuest() ? null : store.userById(session.userId());
    }

    private static Reply noSession() {
        return Envelope.refused(15027, "No live session of a registered user");
    }

    private static Reply signUpError(int status, String code, String message) {
        Reply reply = Envelope.error(status, status, message);
        JsonObject error = new JsonObject();
        error.addProperty("statusCode", status);
        error.addProperty("ErrorCode", code);
        error.addProperty("ErrorMessage", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        reply.body.getAsJsonObject().add("Error", errors);
        return reply;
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

    private static boolean flag(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() && body.get(name).getAsBoolean();
    }

    /** A value as the app URL-encodes it, decoded; null stays null. */
    private static String decoded(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLDecoder.decode(value, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }
}
