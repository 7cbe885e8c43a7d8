/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * LoyaltyHandler: the loyalty calls of loyalty2.LoyaltyRequests (base {middleWareBackendUri}/v4/loyalty),
 * over DataStore.loyalty (members by user id), the users' orders and Sessions. A member's points
 * are one per 10 SAR of each order.
 *
 *   GET  transactiondetails?txnperpage=&pageno=   -> TransactionsResponse {transactions}: the member's
 *        orders as online purchases (the app's type names, dates yyyyMMddHHmmss, the order's lines
 *        under productDetails.order as the order detail sends them), newest first, one page (pages from 1)
 *   GET  profile/campaigns   -> CampaignResponse {offers {nonSegmentedCampaigns: offers for every member,
 *        customerSegmentedCampaigns: offers the member's points reach}, coupons: the member's coupons};
 *        offers past their end date are left out; validity days yyyyMMdd
 *   POST inviteikeafriends        LoyaltyAccountRequest (attribute MLPA000005 e-mail or MLPA000006 mobile)
 *        -> LoyaltyCodeResponse; 420 when the person is already invited or is a member
 *   POST requestdeactivateikeafriends            -> MCommBaseResponse; the membership ends (420 when none)
 *   POST profile/emailtoken                      -> HttpOkResponse; a new e-mail token for the member,
 *        its e-mail link (website address, path email-verification, query token and txnRef) kept and logged
 *   PUT  profile/emailtokenverification, profile/emailverify  LoyaltyAccountRequest (MLPAI00003: the token)
 *        -> LoyaltyStatusResponse
 *        (420 with loyaltyResponseCode 1 when the token is not the one issued)
 *   POST profile/smstoken                        -> HttpOkResponse; a new six-digit SMS code
 *   PUT  profile/mobileverify     body: the code -> HttpOkResponse (420 when wrong)
 *   GET  attributes                              -> AttributesResponse {customerAttributes}: the sign-up
 *        form (DataStore.loyaltyAttributes); no session needed
 *   POST profile                  LoyaltyAccountRequest -> LoyaltyCodeResponse: the user joins; every
 *        mandatory attribute is needed and the PIN (MLPAI00002) comes as its HMAC-SHA256 digest, else
 *        420; 420 when the user has or had a membership. The new member gets a card number and an
 *        e-mail token and must confirm the e-mail: loyaltyResponseCode 3103
 *   PUT  profile/updateprofile    LoyaltyAccountRequest -> LoyaltyCodeResponse: the member's profile
 *        takes the attributes sent; a new e-mail is to be confirmed (3103, new token), else a new
 *        mobile number by SMS (3104), else 0
 *
 * Families (DataStore.families): a head and up to one spouse ("1") and six children ("2"), roles
 * in attribute MLPAI00078; ages from the config (minFriendFamilyOwnerAge for a head or spouse,
 * minIkeaFriendAge up to the owner age for a child) against the member's birth date.
 *   GET  familyaccountstatus  -> LoyaltyFamilyStatusResponse {familyAccount {familyMember: the head
 *        (no role), the joined members (type 1) and the invitations (type 0, e-mail only)}}; a member
 *        in no family is its only member
 *   POST inviteikeafriendsfamily  LoyaltyAccountRequest (MLPAI00078 role, MLPA000005 e-mail)
 *        -> HttpOkResponse; the family is made with the member as head; an invitation with a token,
 *        its e-mail link (website address, path accept-family-invite, query m=<role><head id>x and token) logged
 *   POST acceptikeafriendsfamilyinvitation  (no session: the token names the invitee)
 *        MLPAI00003 token, MLPAI00078 role, MLPAI00006 head id -> HttpOkResponse; the invitee (a live
 *        member of the invited e-mail, in no family, of the role's age) joins; the token is used up
 *   POST cancelikeafriendsfamily  (MLPA000005 e-mail) the head withdraws an invitation
 *   POST leaveikeafriendsfamily   a member leaves; the head leaving ends the family
 *   POST removefriendsfamilymember (MLPP000001 loyalty id) the head removes a member
 *   POST transferikeafriendsfamilyheadownership  the joined spouse becomes head, the head spouse
 *   Refusals: 420 with 12052 (not allowed in the family), 12053 (age), 12054 (token).
 *
 * Every call needs the session of a registered user (irwCookie), and all but invite/deactivate
 * a live membership: else 420 with code 12047 (no session,
 * Envelope.sessionEnded) or 12051 (no membership).
 */
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

final class LoyaltyHandler {

    private static final String BASE = Bases.MIDDLEWARE + "/v4/loyalty";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final DataStore store;

    LoyaltyHandler(DataStore store) {
        this.store = store;
    }

    void register(Router router) {
        registerJoin(router);
        router.get(BASE + "/transactiondetails", this::transactions);
        router.get(BASE + "/profile/campaigns", this::campaigns);
        router.post(BASE + "/inviteikeafriends", this::inviteFriend);
        router.post(BASE + "/requestdeactivateikeafriends", this::deactivate);
        router.post(BASE + "/profile/emailtoken", this::emailToken);
        router.put(BASE + "/profile/emailtokenverification", this::verifyEmail);
        router.put(BASE + "/profile/emailverify", this::verifyEmail);
        router.post(BASE + "/profile/smstoken", this::smsToken);
        router.put(BASE + "/profile/mobileverify", this::verifyMobile);
        registerFamily(router);
    }

    private Reply transactions(Call call) {
        DataStore.User user = user(call);
        DataStore.LoyaltyMember member = member(user);
        if (member == null) {
            return user == null ? noSession() : noMembership();
        }
        int perPage = number(call.query("txnperpage"), 10);
        int page = Math.max(1, number(call.query("pageno"), 1));
        List<DataStore.Order> orders = new ArrayList<>();
        for (DataStore.Order order : store.orders) {
            if (user.id.equals(order.userId)) {
                orders.add(order);
            }
        }
        orders.sort((a, b) -> Long.compare(b.orderDate, a.orderDate));
        JsonArray list = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        OrderHandler orderAnswers = new OrderHandler(store);
        for (int i = (page - 1) * perPage; i < Math.min(orders.size(), page * perPage); i++) {
            DataStore.Order order = orders.get(i);
            JsonObject transaction = new JsonObject();
            transaction.addProperty("transactionId", 700000 + store.orders.indexOf(order));
            transaction.addProperty("transactionType", "Online purchase");
            transaction.addProperty("transactionDate", format.format(new Date(order.orderDate)));
            transaction.addProperty("merchantName", "Store " + order.storeNo);
            transaction.addProperty("purchaseAmount", order.total().setScale(0, RoundingMode.HALF_UP).intValue());
            transaction.addProperty("points", points(order));
            transaction.addProperty("pointsMonetaryValue", points(order) / 100.0);
            transaction.addProperty("coupons", 0);
            transaction.addProperty("discounts", 0);
            JsonObject details = new JsonObject();
            details.add("order", orderAnswers.order(order, call.header("languageCode"), call.baseUrl()));
            transaction.add("productDetails", details);
            list.add(transaction);
        }
        JsonObject body = new JsonObject();
        body.add("transactions", list);
        return Envelope.ok(body);
    }

    private Reply campaigns(Call call) {
        DataStore.User user = user(call);
        DataStore.LoyaltyMember member = member(user);
        if (member == null) {
            return user == null ? noSession() : noMembership();
        }
        int points = 0;
        for (DataStore.Order order : store.orders) {
            if (user.id.equals(order.userId)) {
                points += points(order);
            }
        }
        JsonArray general = new JsonArray();
        JsonArray forYou = new JsonArray();
        JsonArray coupons = new JsonArray();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        for (DataStore.LoyaltyOffer offer : store.loyaltyOffers) {
            if (offer.endDate.compareTo(today) < 0) {
                continue;
            }
            JsonObject json = new JsonObject();
            json.addProperty("number", offer.number);
            json.addProperty("name", offer.name);
            json.addProperty("shortDescription", offer.description);
            json.addProperty("longDescription", offer.description);
            json.addProperty("type", offer.minPoints == 0 ? "GENERAL" : "SEGMENTED");
            JsonObject validity = new JsonObject();
            // The app reads the days as yyyyMMdd (LoyaltyCoupons' own fallback is "19990901").
            validity.addProperty("startDate", offer.startDate.replace("-", ""));
            validity.addProperty("endDate", offer.endDate.replace("-", ""));
            json.add("validity", validity);
            json.addProperty("imageUrl", call.baseUrl() + Bases.IMAGES + "/offers/" + offer.number + ".png");
            if (member.coupons.contains(offer.number)) {
                coupons.add(json);
            } else if (offer.minPoints == 0) {
                general.add(json);
            } else if (points >= offer.minPoints) {
                forYou.add(json);
            }
        }
        JsonObject offers = new JsonObject();
        offers.add("nonSegmentedCampaigns", general);
        offers.add("customerSegmentedCampaigns", forYou);
        JsonObject body = new JsonObject();
        body.add("offers", offers);
        body.add("coupons", coupons);
        return Envelope.ok(body);
    }

    private Reply inviteFriend(Call call) {
        DataStore.User user = user(call);
        DataStore.LoyaltyMember member = member(user);
        if (member == null) {
            return user == null ? noSession() : noMembership();
        }
        String email = attribute(call.json(), "MLPA000005");
        String mobile = attribute(call.json(), "MLPA000006");
        String invitee = email != null ? email.trim().toLowerCase(Locale.ROOT) : mobile;
        if (invitee == null || invitee.trim().isEmpty()) {
            throw new Call.BadRequest("an e-mail (MLPA000005) or mobile (MLPA000006) attribute is needed");
        }
        DataStore.User existing = email != null ? store.userByEmail(invitee) : null;
        if (member.invited.contains(invitee) || (existing != null && member(existing) != null)) {
            return loyaltyCode(Envelope.refused(12048, "Already invited or a member"), "2", "Already invited or a member");
        }
        member.invited.add(invitee);
        return loyaltyCode(Envelope.ok(new JsonObject()), "0", "Invitation sent");
    }

    private Reply deactivate(Call call) {
        DataStore.User user = user(call);
        DataStore.LoyaltyMember member = member(user);
        if (member == null) {
            return user == null ? noSession() : noMembership();
        }
        member.status = 0;
        return Envelope.ok(new JsonObject());
    }

    private Reply emailToken(Call call) {
        DataStore.LoyaltyMember member = member(user(call));
        if (member == null) {
            return user(call) == null ? noSession() : noMembership();
        }
        mailEmailToken(call, member);
        member.emailVerified = false;
        return Envelope.ok(new JsonObject());
    }

    /**
     * A new e-mail token, mailed in a link on the website's address, which the app's manifest takes
     * (EmailVerificationActivity; txnRef 15, the type it verifies a token with). No mail service
     * here, so the link is kept on the member and logged.
     */
    private static void mailEmailToken(Call call, DataStore.LoyaltyMember member) {
        member.emailToken = UUID.randomUUID().toString().replace("-", "");
        member.emailLink = website(call) + "/email-verification?token=" + member.emailToken + "&txnRef=15";
        System.out.println("e-mail verification for " + member.loyaltyId + ": " + member.emailLink);
    }

    /** The website in the caller's language, whose links the app's manifest takes. */
    private static String website(Call call) {
        return "https://www.shop.example/sa/" + ("ar".equalsIgnoreCase(call.header("languageCode")) ? "ar" : "en");
    }

    private Reply verifyEmail(Call call) {
        DataStore.LoyaltyMember member = member(user(call));
        if (member == null) {
            return user(call) == null ? noSession() : noMembership();
        }
        // The app sends the link's token as attribute MLPAI00003 of a LoyaltyAccountRequest.
        String token = attribute(call.json(), "MLPAI00003");
        if (member.emailToken == null || !member.emailToken.equals(token)) {
            return loyaltyCode(Envelope.refused(12049, "The e-mail token is not valid"), "1", "The e-mail token is not valid");
        }
        member.emailToken = null;
        member.emailVerified = true;
        return loyaltyCode(Envelope.ok(new JsonObject()), "0", "E-mail verified");
    }

    private Reply smsToken(Call call) {
        DataStore.LoyaltyMember member = member(user(call));
        if (member == null) {
            return user(call) == null ? noSession() : noMembership();
        }
        member.smsToken = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        member.mobileVerified = false;
        return Envelope.ok(new JsonObject());
    }

    private Reply verifyMobile(Call call) {
        DataStore.LoyaltyMember member = member(user(call));
        if (member == null) {
            return user(call) == null ? noSession() : noMembership();
        }
        String code = call.body().replaceAll("[^0-9]", "");
        if (member.smsToken == null || !member.smsToken.equals(code)) {
            return Envelope.refused(12050, "The SMS code is not valid");
        }
        member.smsToken = null;
        member.mobileVerified = true;
        return Envelope.ok(new JsonObject());
    }

    /**
     * The loyalty part of the user profile (GET {userMiddlewareURL}/profile with header
     * includeLoyaltyProfile: true, UserProfileResponse): loyaltyId, the verified flags, the profile
     * attributes given at sign-up and the points balance, each purchase's points expiring a year
     * after it. Added by the profile's handler to its answer; null when the user is no live member.
     */
    static JsonObject loyaltyProfile(DataStore store, String userId) {
        DataStore.LoyaltyMember member = store.loyalty.get(userId);
        if (member == null || member.status != 1) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        JsonArray expiring = new JsonArray();
        int total = 0;
        for (DataStore.Order order : store.orders) {
            if (userId.equals(order.userId) && points(order) > 0) {
                JsonObject points = new JsonObject();
                points.addProperty("pointsQuantity", points(order));
                points.addProperty("pointsExpiryDate", format.format(new Date(order.orderDate + 365L * 24 * 3600 * 1000)));
                expiring.add(points);
                total += points(order);
            }
        }
        JsonObject balance = new JsonObject();
        balance.addProperty("type", "POINTS");
        balance.addProperty("number", String.valueOf(total));
        balance.addProperty("quantity", total);
        balance.add("pointsExpiryList", expiring);
        JsonArray balances = new JsonArray();
        balances.add(balance);
        JsonObject profile = new JsonObject();
        profile.addProperty("loyaltyId", member.loyaltyId);
        profile.addProperty("emailVerified", member.emailVerified);
        profile.addProperty("mobileVerified", member.mobileVerified);
        // A member who joined through the form has its attributes; a seeded one its day of birth.
        JsonArray attributes = profileAttributes(store, userId);
        profile.add("attributes", attributes.size() > 0 ? attributes : familyProfileAttributes(member));
        profile.add("balance", balances);
        return profile;
    }

    /** One point per 10 SAR of the order. */
    static int points(DataStore.Order order) {
        return order.total().divide(BigDecimal.TEN, 0, RoundingMode.DOWN).intValue();
    }

    /** The value of the first attribute pair {id, value} with this id anywhere in the body. */
    private static String attribute(JsonElement json, String id) {
        if (json == null) {
            return null;
        }
        if (json.isJsonArray()) {
            for (JsonElement element : json.getAsJsonArray()) {
                String found = attribute(element, id);
                if (found != null) {
                    return found;
                }
            }
        } else if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.has("id") && object.has("value") && id.equals(object.get("id").getAsString())) {
                return object.get("value").isJsonNull() ? null : object.get("value").getAsString();
            }
            for (String key : object.keySet()) {
                String found = attribute(object.get(key), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Reply loyaltyCode(Reply reply, String code, String description) {
        reply.body.getAsJsonObject().addProperty("loyaltyResponseCode", code);
        reply.body.getAsJsonObject().addProperty("loyaltyResponseDesc", description);
        return reply;
    }

    private DataStore.User user(Call call) {
        Sessions.Session session = call.session();
        return session == null || session.isGuest() ? null : store.userById(session.userId());
    }

    /** The live membership of the user, or null. */
    private DataStore.LoyaltyMember member(DataStore.User user) {
        DataStore.LoyaltyMember member = user == null ? null : store.loyalty.get(user.id);
        return member != null && member.status == 1 ? member : null;
    }

    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Reply noSession() {
        return Envelope.sessionEnded();
    }

    private static Reply noMembership() {
        return Envelope.refused(12051, "The user is not a loyalty member");
    }

    // ---- Families (job 49) ----

    private static final String ROLE = "MLPAI00078";
    private static final String SPOUSE = "1";
    private static final String CHILD = "2";
    private static final int MAX_CHILDREN = 6;

    private void registerFamily(Router router) {
        router.get(BASE + "/familyaccountstatus", this::familyStatus);
        router.post(BASE + "/inviteikeafriendsfamily", this::inviteToFamily);
        router.post(BASE + "/acceptikeafriendsfamilyinvitation", this::acceptFamilyInvite);
        router.post(BASE + "/cancelikeafriendsfamily", this::cancelFamilyInvite);
        router.post(BASE + "/leaveikeafriendsfamily", this::leaveFamily);
        router.post(BASE + "/removefriendsfamilymember", this::removeFamilyMember);
        router.post(BASE + "/transferikeafriendsfamilyheadownership", this::transferFamilyHead);
    }

    private Reply familyStatus(Call call) {
        DataStore.User user = user(call);
        DataStore.LoyaltyMember member = member(user);
        if (member == null) {
            return user == null ? noSession() : noMembership();
        }
        DataStore.Family family = familyOf(member.loyaltyId);
        JsonArray members = new JsonArray();
        String accountId = family != null ? family.id : "F" + member.loyaltyId;
        long headSince = family != null ? family.createdAt : 0;
        String head = family != null ? family.headLoyaltyId : member.loyaltyId;
        members.add(familyMember(accountId, head, null, headSince));
        if (family != null) {
            for (DataStore.FamilyPlace place : family.members) {
                members.add(familyMember(accountId, place.loyaltyId, place.relation, place.joinedAt));
            }
            for (DataStore.FamilyInvite invite : family.invites) {
                JsonObject pending = new JsonObject();
                pending.addProperty("accountID", accountId);
                pending.addProperty("productID", "");
                pending.addProperty("type", 0);
                pending.addProperty("status", 0);
                JsonArray attributes = new JsonArray();
                attributes.add(attributePair("MLPA000005", invite.email));
                attributes.add(attributePair(ROLE, invite.relation));
                pending.add("attribute", attributes);
                pending.add("memberBalance", new JsonArray());
                members.add(pending);
            }
        }
        JsonObject account = new JsonObject();
        account.add("familyMember", members);
        JsonObject body = new JsonObject();
        body.add("familyAccount", account);
        return Envelope.ok(body);
    }

    private Reply inviteToFamily(Call call) {
        DataStore.User user = user(call);
        DataStore.LoyaltyMember member = member(user);
        if (member == null) {
            return user == null ? noSession() : noMembership();
        }
        String relation = attribute(call.json(), ROLE);
        String email = attribute(call.json(), "MLPA000005");
        if (!SPOUSE.equals(relation) && !CHILD.equals(relation) || email == null || email.trim().isEmpty()) {
            throw new Call.BadRequest("a role (MLPAI00078 1 or 2) and an e-mail (MLPA000005) are needed");
        }
        email = email.trim().toLowerCase(Locale.ROOT);
        DataStore.Family family = familyOf(member.loyaltyId);
        if (family != null && !member.loyaltyId.equals(family.headLoyaltyId)) {
            return familyRefused("Only the head of the family invites");
        }
        if (!ageAtLeast(member, familyAge("minFriendFamilyOwnerAge", 21))) {
            return Envelope.refused(12053, "The head of a family must be at least the owner age");
        }
        DataStore.User invitee = store.userByEmail(email);
        DataStore.LoyaltyMember inviteeMember = member(invitee);
        if (email.equals(user.email.toLowerCase(Locale.ROOT))
                || (inviteeMember != null && familyOf(inviteeMember.loyaltyId) != null)) {
            return familyRefused("The person is already in a family");
        }
        if (family != null) {
            int spouses = 0;
            int children = 0;
            for (DataStore.FamilyPlace place : family.members) {
                spouses += SPOUSE.equals(place.relation) ? 1 : 0;
                children += CHILD.equals(place.relation) ? 1 : 0;
            }
            for (DataStore.FamilyInvite invite : family.invites) {
                if (invite.email.equals(email)) {
                    family.invites.remove(invite);  // invited again: a new link replaces the old
                    continue;
                }
                spouses += SPOUSE.equals(invite.relation) ? 1 : 0;
                children += CHILD.equals(invite.relation) ? 1 : 0;
            }
            if (SPOUSE.equals(relation) ? spouses > 0 : children >= MAX_CHILDREN) {
                return familyRefused(SPOUSE.equals(relation) ? "The family has a spouse" : "The family has six children");
            }
        } else {
            family = new DataStore.Family(UUID.randomUUID().toString(), member.loyaltyId, System.currentTimeMillis());
            store.families.put(family.id, family);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        String link = website(call) + "/accept-family-invite?m=" + relation + member.loyaltyId + "x&token=" + token;
        family.invites.add(new DataStore.FamilyInvite(token, email, relation, link));
        // The invitation e-mail: no mail service here, so its link is logged.
        System.out.println("family invitation to " + email + ": " + link);
        return Envelope.ok(new JsonObject());
    }

    private Reply acceptFamilyInvite(Call call) {
        String token = attribute(call.json(), "MLPAI00003");
        DataStore.Family family = null;
        DataStore.FamilyInvite invite = null;
        for (DataStore.Family each : store.families.values()) {
            for (DataStore.FamilyInvite candidate : each.invites) {
                if (candidate.token.equals(token)) {
                    family = each;
                    invite = candidate;
                }
            }
        }
        if (invite == null || !invite.relation.equals(attribute(call.json(), ROLE))
                || !family.headLoyaltyId.equals(attribute(call.json(), "MLPAI00006"))) {
            return Envelope.refused(12054, "The invitation is not valid");
        }
        DataStore.LoyaltyMember member = member(store.userByEmail(invite.email));
        if (member == null) {
            return noMembership();
        }
        if (familyOf(member.loyaltyId) != null) {
            return familyRefused("The member is already in a family");
        }
        int ownerAge = familyAge("minFriendFamilyOwnerAge", 21);
        boolean fits = SPOUSE.equals(invite.relation) ? ageAtLeast(member, ownerAge)
                : ageAtLeast(member, familyAge("minIkeaFriendAge", 12)) && !ageAtLeast(member, ownerAge);
        if (!fits) {
            return Envelope.refused(12053, "The member's age does not fit the role");
        }
        family.invites.remove(invite);
        family.members.add(new DataStore.FamilyPlace(member.loyaltyId, invite.relation, System.currentTimeMillis()));
        return Envelope.ok(new JsonObject());
    }

    private Reply cancelFamilyInvite(Call call) {
        DataStore.Family family = headedFamily(call);
        if (family == null) {
            return notHead(call);
        }
        String email = attribute(call.json(), "MLPA000005");
        for (DataStore.FamilyInvite invite : family.invites) {
            if (invite.email.equalsIgnoreCase(email == null ? "" : email.trim())) {
                family.invites.remove(invite);
                return Envelope.ok(new JsonObject());
            }
        }
        return familyRefused("No such invitation");
    }

    private Reply leaveFamily(Call call) {
        DataStore.User user = user(call);
        DataStore.LoyaltyMember member = member(user);
        if (member == null) {
            return user == null ? noSession() : noMembership();
        }
        DataStore.Family family = familyOf(member.loyaltyId);
        if (family == null) {
            return familyRefused("The member is in no family");
        }
        if (member.loyaltyId.equals(family.headLoyaltyId)) {
            store.families.remove(family.id);
        } else {
            family.members.removeIf(place -> place.loyaltyId.equals(member.loyaltyId));
        }
        return Envelope.ok(new JsonObject());
    }

    private Reply removeFamilyMember(Call call) {
        DataStore.Family family = headedFamily(call);
        if (family == null) {
            return notHead(call);
        }
        String loyaltyId = attribute(call.json(), "MLPP000001");
        if (!family.members.removeIf(place -> place.loyaltyId.equals(loyaltyId))) {
            return familyRefused("No such member in the family");
        }
        return Envelope.ok(new JsonObject());
    }

    private Reply transferFamilyHead(Call call) {
        DataStore.Family family = headedFamily(call);
        if (family == null) {
            return notHead(call);
        }
        for (DataStore.FamilyPlace place : family.members) {
            if (SPOUSE.equals(place.relation)) {
                family.members.remove(place);
                family.members.add(new DataStore.FamilyPlace(family.headLoyaltyId, SPOUSE, family.createdAt));
                family.headLoyaltyId = place.loyaltyId;
                family.createdAt = place.joinedAt;
                return Envelope.ok(new JsonObject());
            }
        }
        return familyRefused("The family has no spouse to head it");
    }

    /** The family the caller heads, or null. */
    private DataStore.Family headedFamily(Call call) {
        DataStore.LoyaltyMember member = member(user(call));
        DataStore.Family family = member == null ? null : familyOf(member.loyaltyId);
        return family != null && family.headLoyaltyId.equals(member.loyaltyId) ? family : null;
    }

    private Reply notHead(Call call) {
        DataStore.User user = user(call);
        if (member(user) == null) {
            return user == null ? noSession() : noMembership();
        }
        return familyRefused("Only the head of the family does this");
    }

    /** The family the member heads or joined, or null. */
    private DataStore.Family familyOf(String loyaltyId) {
        for (DataStore.Family family : store.families.values()) {
            if (family.headLoyaltyId.equals(loyaltyId)) {
                return family;
            }
            for (DataStore.FamilyPlace place : family.members) {
                if (place.loyaltyId.equals(loyaltyId)) {
                    return family;
                }
            }
        }
        return null;
    }

    /** A FamilyMember of the status: names and e-mail of the member's user, role, joining time, points. */
    private JsonObject familyMember(String accountId, String loyaltyId, String relation, long joinedAt) {
        DataStore.User user = null;
        for (java.util.Map.Entry<String, DataStore.LoyaltyMember> entry : store.loyalty.entrySet()) {
            if (entry.getValue().loyaltyId.equals(loyaltyId)) {
                user = store.userById(entry.getKey());
            }
        }
        JsonArray attributes = new JsonArray();
        int points = 0;
        if (user != null) {
            attributes.add(attributePair("MLPA000001", user.firstName));
            attributes.add(attributePair("MLPA000002", user.lastName));
            attributes.add(attributePair("MLPA000005", user.email));
            for (DataStore.Order order : store.orders) {
                points += user.id.equals(order.userId) ? points(order) : 0;
            }
        }
        if (relation != null) {
            attributes.add(attributePair(ROLE, relation));
        }
        if (joinedAt > 0) {
            attributes.add(attributePair("MLPAI00005", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date(joinedAt))));
        }
        JsonObject balance = new JsonObject();
        balance.addProperty("name", "Points");
        balance.addProperty("type", "PL");
        balance.addProperty("balance", points);
        JsonArray balances = new JsonArray();
        balances.add(balance);
        JsonObject json = new JsonObject();
        json.addProperty("accountID", accountId);
        json.addProperty("productID", "members/" + loyaltyId);
        json.addProperty("type", 1);
        json.addProperty("status", 1);
        json.add("attribute", attributes);
        json.add("memberBalance", balances);
        return json;
    }

    /** The profile attributes the family screens read: the day of birth (2100000004) when known. */
    private static JsonArray familyProfileAttributes(DataStore.LoyaltyMember member) {
        JsonArray attributes = new JsonArray();
        if (member.birthDate != null) {
            attributes.add(attributePair("2100000004", member.birthDate));
        }
        return attributes;
    }

    private static JsonObject attributePair(String id, String value) {
        JsonObject pair = new JsonObject();
        pair.addProperty("id", id);
        pair.addProperty("value", value);
        return pair;
    }

    /** Whether the member (with a known birth date) is at least this many full years old today. */
    private static boolean ageAtLeast(DataStore.LoyaltyMember member, int years) {
        if (member.birthDate == null) {
            return false;
        }
        try {
            java.time.LocalDate born = java.time.LocalDate.parse(member.birthDate, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            return !born.plusYears(years).isAfter(java.time.LocalDate.now());
        } catch (java.time.format.DateTimeParseException e) {
            return false;
        }
    }

    /** An age of the config (the first country that sets it), else the fallback the app uses too. */
    private int familyAge(String key, int fallback) {
        for (DataStore.Country country : store.countries()) {
            String value = country.settings.get(key);
            if (value != null && value.matches("[0-9]+")) {
                return Integer.parseInt(value);
            }
        }
        return fallback;
    }

    private static Reply familyRefused(String message) {
        return Envelope.refused(12052, message);
    }

    // ---- Sign-up and profile (job 45) ----

    private void registerJoin(Router router) {
        router.get(BASE + "/attributes", this::attributes);
        router.post(BASE + "/profile", this::join);
        router.put(BASE + "/profile/updateprofile", this::updateProfile);
    }

    private Reply attributes(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject attribute : store.loyaltyAttributes) {
            list.add(attribute.deepCopy());
        }
        JsonObject body = new JsonObject();
        body.add("customerAttributes", list);
        return Envelope.ok(body);
    }

    private Reply join(Call call) {
        DataStore.User user = user(call);
        if (user == null) {
            return noSession();
        }
        if (store.loyalty.containsKey(user.id)) {
            return loyaltyCode(Envelope.refused(12052, "The user has or had a membership"), "2", "The user has or had a membership");
        }
        java.util.Map<String, String> values = attributes(call.json());
        for (JsonObject attribute : store.loyaltyAttributes) {
            String id = attribute.get("id").getAsString();
            String value = values.get(id);
            if (!"AdditionalInformation".equals(attribute.get("formSection").getAsString())
                    && Boolean.parseBoolean(attribute.get("isMandatory").getAsString())
                    && (value == null || value.trim().isEmpty())) {
                return loyaltyCode(Envelope.refused(12053, "Missing " + id), "10090", "Missing " + id);
            }
        }
        // The app sends the PIN as its HMAC-SHA256 digest (64 hex digits), kept as sent.
        if (!values.get("MLPAI00002").matches("[0-9a-fA-F]{64}")) {
            return loyaltyCode(Envelope.refused(12054, "The PIN is not a digest"), "1", "The PIN is not a digest");
        }
        DataStore.LoyaltyMember member = new DataStore.LoyaltyMember("627598" + store.nextLoyaltyNumber.getAndIncrement());
        mailEmailToken(call, member);
        member.birthDate = values.get("2100000004");
        store.loyaltyProfiles.put(user.id, new java.util.concurrent.ConcurrentHashMap<>(values));
        store.loyalty.put(user.id, member);
        return loyaltyCode(Envelope.ok(new JsonObject()), "3103", "Member created; the e-mail is to be confirmed");
    }

    private Reply updateProfile(Call call) {
        DataStore.User user = user(call);
        DataStore.LoyaltyMember member = member(user);
        if (member == null) {
            return user == null ? noSession() : noMembership();
        }
        java.util.Map<String, String> profile = store.loyaltyProfiles.computeIfAbsent(user.id,
                id -> new java.util.concurrent.ConcurrentHashMap<>());
        java.util.Map<String, String> values = attributes(call.json());
        String email = values.get("MLPA000005");
        String mobile = values.get("MLPA000006");
        boolean newEmail = email != null && !email.trim().equalsIgnoreCase(
                profile.getOrDefault("MLPA000005", user.email).trim());
        boolean newMobile = mobile != null && !mobile.trim().equals(
                profile.getOrDefault("MLPA000006", String.valueOf(user.mobileNumber)).trim());
        profile.putAll(values);
        if (newEmail) {
            member.emailVerified = false;
            mailEmailToken(call, member);
            return loyaltyCode(Envelope.ok(new JsonObject()), "3103", "The new e-mail is to be confirmed");
        }
        if (newMobile) {
            member.mobileVerified = false;
            return loyaltyCode(Envelope.ok(new JsonObject()), "3104", "The new mobile number is to be confirmed");
        }
        return loyaltyCode(Envelope.ok(new JsonObject()), "0", "Profile updated");
    }

    /** Every attribute pair {id, value} of the body, in order (a later pair with the same id wins). */
    private static java.util.Map<String, String> attributes(JsonElement json) {
        java.util.Map<String, String> values = new java.util.LinkedHashMap<>();
        if (json == null || json.isJsonNull()) {
            return values;
        }
        if (json.isJsonArray()) {
            for (JsonElement element : json.getAsJsonArray()) {
                values.putAll(attributes(element));
            }
        } else if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.has("id") && object.has("value") && object.get("id").isJsonPrimitive()) {
                values.put(object.get("id").getAsString(), object.get("value").isJsonNull() ? null : object.get("value").getAsString());
            } else {
                for (String key : object.keySet()) {
                    values.putAll(attributes(object.get(key)));
                }
            }
        }
        return values;
    }

    /** The member's profile as CustomerAttribute pairs (the PIN left out); empty when none. */
    static JsonArray profileAttributes(DataStore store, String userId) {
        JsonArray list = new JsonArray();
        java.util.Map<String, String> profile = store.loyaltyProfiles.get(userId);
        if (profile != null) {
            for (java.util.Map.Entry<String, String> entry : profile.entrySet()) {
                if (!"MLPAI00002".equals(entry.getKey()) && entry.getValue() != null) {
                    JsonObject attribute = new JsonObject();
                    attribute.addProperty("id", entry.getKey());
                    attribute.addProperty("value", entry.getValue());
                    list.add(attribute);
                }
            }
        }
        return list;
    }
}
