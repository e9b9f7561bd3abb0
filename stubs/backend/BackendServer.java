// Stand-in for the app's own backend (no public service or package to use): a small HTTP server on
// this machine with an in-memory store. It answers the login and profile calls of
// com.telnonex.network.ApiServices: an OTP is sent (kept here, readable with lastOtp) and checked,
// a verified number gets a user and a login token, and a profile that is saved is read back.
// A login OTP goes only to a number that has signed up (or was added with addUser); the signup
// form's {"user":{...}} becomes the user once its OTP is verified. Social accounts connected with
// the user's token are kept per user; Instagram's public profile of a name (what the app reads
// before it connects a personal account) answers from the accounts added with addInstagramAccount. It also answers the member-token call of
// com.telnonex.network.Client that follows a verified login (reward points: CreatorRoutes).
// Start it with BackendServer.start(0).useForApp() before the app's first request; that sets the
// "telnonex.backend" property which app.config.BackendHosts reads.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class BackendServer {

    private static final class PendingOtp {
        final String mobileNumber;
        final String code;

        PendingOtp(String mobileNumber, String code) {
            this.mobileNumber = mobileNumber;
            this.code = code;
        }
    }

    final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, PendingOtp> otpByVerificationId = new HashMap<>();
    private final Map<String, String> lastOtpByNumber = new HashMap<>();
    private final Map<String, JsonObject> signupByNumber = new HashMap<>();
    private final Map<String, String> tokenByNumber = new HashMap<>();
    final Map<String, JsonObject> userByToken = new HashMap<>();
    final Map<String, JsonObject> socialByToken = new HashMap<>();
    private final Map<String, JsonObject> instagramByName = new HashMap<>();
    /** The user each member token (the "token" header of com.telnonex.network.Client) was given to. */
    final Map<String, JsonObject> userByMemberToken = new HashMap<>();
    private final ProfileRoutes profile;
    private int nextUserId = 1;
    private final HomeRoutes home;
    private final MoneyRoutes money;
    private final AffiliateRoutes affiliate;
    private final CommunityRoutes community;
    private final CampaignRoutes campaigns;
    private final MasterClassRoutes masterClassRoutes;
    private final CreatorRoutes creator;

    private BackendServer(HttpServer server) {
        this.server = server;
        community = new CommunityRoutes(this);
        creator = new CreatorRoutes(this);
        server.createContext("/api/v1/otp/send", exchange -> handle(exchange, "POST", this::sendOtp));
        server.createContext("/api/v1/signup", exchange -> handle(exchange, "POST", this::signup));
        server.createContext("/api/v1/otp/verify", exchange -> handle(exchange, "POST", this::verifyOtp));
        server.createContext("/api/v1/social/instagram_personal", exchange -> handle(exchange, "POST", this::connectInstagramPersonal));
        server.createContext("/api/v1/social/instagram", exchange -> handle(exchange, "POST", this::connectSocial));
        server.createContext("/api/v1/social/facebook_page", exchange -> handle(exchange, "POST", this::connectFacebookPage));
        server.createContext("/member/token", exchange -> handle(exchange, "POST", this::memberToken));
        server.createContext("/rewards/points", exchange -> {
            // The member is named by the "token" header.
            String member = exchange.getRequestHeaders().getFirst("token");
            handle(exchange, "GET", (body, query) -> creator.points(member, query));
        });
        masterClassRoutes = new MasterClassRoutes(this);
        // Any other path: a JSON 404, as the API answers an unknown route; "<name>/?__a=1" is
        // Instagram's public profile of that name (app.config.BackendHosts.instagram).
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().replace("/", "");
            handle(exchange, exchange.getRequestMethod(), (body, query) -> query.containsKey("__a") ? instagramProfile(name) : error(404, "Not found"));
        });
        server.createContext("/member/", exchange -> {
            String member = exchange.getRequestURI().getPath().substring("/member/".length());
            handle(exchange, "GET", (body, query) -> memberInfo(member));
        });
        server.createContext("/api/v1/profile", exchange -> {
            if ("PUT".equals(exchange.getRequestMethod())) {
                handle(exchange, "PUT", this::updateProfile);
            } else {
                handle(exchange, "GET", this::getProfile);
            }
        });
        home = new HomeRoutes(this);
        campaigns = new CampaignRoutes(this);
        money = new MoneyRoutes(this);
        affiliate = new AffiliateRoutes(this);
        profile = new ProfileRoutes(this);
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer backend = new BackendServer(server);
        server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the app's hosts (app.config.BackendHosts) at this server. */
    public BackendServer useForApp() {
        System.setProperty("telnonex.backend", baseUrl());
        return this;
    }

    /** The community records (polls, questions, credits) for tests to add to and read. */
    public CommunityRoutes community() {
        return community;
    }

    /** The last code sent to this number, or null (what the user would read in the SMS). */
    public synchronized String lastOtp(String mobileNumber) {
        return lastOtpByNumber.get(mobileNumber);
    }

    /** Signs a number up directly, as if its signup had been verified (a known number for login). */
    public synchronized void addUser(String mobileNumber, String name) {
        if (!tokenByNumber.containsKey(mobileNumber)) {
            JsonObject signup = new JsonObject();
            signup.addProperty("name", name);
            signupByNumber.put(mobileNumber, signup);
            String token = newToken();
            tokenByNumber.put(mobileNumber, token);
            userByToken.put(token, newUser(mobileNumber, token));
        }
    }

    /** An Instagram account, as its public profile's graphql.user gives it: user name, full name, followers, posts. */
    public synchronized void addInstagramAccount(String username, String fullName, int followers, int posts) {
        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        user.addProperty("full_name", fullName);
        user.addProperty("is_private", false);
        user.add("edge_followed_by", countOf(followers));
        user.add("edge_owner_to_timeline_media", countOf(posts));
        instagramByName.put(username, user);
    }

    /** The social accounts connected by the user of this number, by platform code (a copy). */
    public synchronized JsonObject socialAccounts(String mobileNumber) {
        return socialByToken.getOrDefault(tokenByNumber.get(mobileNumber), new JsonObject()).deepCopy();
    }

    /** The home, explore and help records (campaigns, creators, FAQs, contact messages). */
    public HomeRoutes home() {
        return home;
    }

    /** The campaigns, drafts, deliverables and recent posts (CampaignRoutes). */
    public CampaignRoutes campaigns() {
        return campaigns;
    }

    /** The beauty-creator programme: joining, the reviewer's approval, reward points (CreatorRoutes). */
    public CreatorRoutes creator() {
        return creator;
    }

    public MoneyRoutes money() {
        return money;
    }

    public AffiliateRoutes affiliate() {
        return affiliate;
    }

    /** Widgets, master classes, interests, bookings and payment links (MasterClassRoutes). */
    public MasterClassRoutes masterClasses() {
        return masterClassRoutes;
    }

    /** The profile-editing routes and what they store. */
    public ProfileRoutes profile() {
        return profile;
    }

    public void stop() {
        server.stop(0);
    }

    // Handlers: each returns the HTTP status and the JSON answer.

    interface Handler {
        Reply handle(JsonObject body, Map<String, String> query);
    }

    static final class Reply {
        final int status;
        final JsonObject json;

        Reply(int status, JsonObject json) {
            this.status = status;
            this.json = json;
        }
    }

    private synchronized Reply sendOtp(JsonObject body, Map<String, String> query) {
        String number = string(body, "mobile_number");
        if (number == null || number.isEmpty()) {
            return error(422, "mobile_number is required");
        }
        if (!tokenByNumber.containsKey(number) && !signupByNumber.containsKey(number)) {
            return error(404, "This number is not registered. Please sign up.");
        }
        return otpSent(number);
    }

    private synchronized Reply signup(JsonObject body, Map<String, String> query) {
        if (body.has("user") && body.get("user").isJsonObject()) {
            body = body.getAsJsonObject("user");
        }
        String number = string(body, "mobile_number");
        if (number == null) {
            number = string(body, "number");
        }
        if (number == null || number.isEmpty()) {
            return error(422, "mobile_number is required");
        }
        signupByNumber.put(number, body.deepCopy());
        return otpSent(number);
    }

    private Reply otpSent(String number) {
        String verificationId = UUID.randomUUID().toString();
        String code = String.format("%04d", random.nextInt(10000));
        otpByVerificationId.put(verificationId, new PendingOtp(number, code));
        lastOtpByNumber.put(number, code);
        JsonObject data = new JsonObject();
        data.addProperty("success", true);
        data.addProperty("message", "OTP sent to " + number);
        data.addProperty("verification_id", verificationId);
        return ok(wrapData(data));
    }

    private synchronized Reply verifyOtp(JsonObject body, Map<String, String> query) {
        String verificationId = string(body, "verification_id");
        String code = string(body, "otp");
        PendingOtp pending = verificationId == null ? null : otpByVerificationId.get(verificationId);
        if (pending == null || code == null || !pending.code.equals(code)) {
            return error(422, "Invalid OTP");
        }
        otpByVerificationId.remove(verificationId);
        String token = tokenByNumber.get(pending.mobileNumber);
        if (token == null) {
            token = newToken();
            tokenByNumber.put(pending.mobileNumber, token);
            userByToken.put(token, newUser(pending.mobileNumber, token));
        }
        JsonObject data = new JsonObject();
        data.addProperty("success", true);
        data.addProperty("message", "Verified");
        data.add("user", userByToken.get(token).deepCopy());
        return ok(wrapData(data));
    }

    private synchronized Reply getProfile(JsonObject body, Map<String, String> query) {
        JsonObject user = userByToken.get(query.get("auth_token"));
        if (user == null) {
            return error(401, "Invalid auth token");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", 1);
        answer.add("user", user.deepCopy());
        answer.addProperty("beauty_creator", creator.status(user));
        profile.fill(answer, query.get("auth_token"));
        return ok(answer);
    }

    private synchronized Reply updateProfile(JsonObject body, Map<String, String> query) {
        String token = string(body, "auth_token");
        JsonObject user = token == null ? null : userByToken.get(token);
        if (user == null) {
            return error(401, "Invalid auth token");
        }
        JsonElement changes = body.get("user");
        if (changes != null && changes.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : changes.getAsJsonObject().entrySet()) {
                if (!"id".equals(entry.getKey()) && !"authentication_token".equals(entry.getKey())) {
                    user.add(entry.getKey(), entry.getValue());
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", "Profile updated");
        return ok(answer);
    }

    // Social accounts. Each connect stores the account under the user's token and answers with it
    // as data.user_authentication; "fb_page" instead answers with the Facebook pages of that login,
    // and there are none without Facebook here.

    private synchronized Reply connectSocial(JsonObject body, Map<String, String> query) {
        String token = string(body, "auth_token");
        if (token == null || !userByToken.containsKey(token)) {
            return error(401, "Invalid auth token");
        }
        String platform = string(body, "platform_code");
        String code = string(body, "authentication_code");
        if (platform == null || code == null || code.isEmpty()) {
            return error(422, "authentication_code and platform_code are required");
        }
        if ("fb_page".equals(platform)) {
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.add("facebook_pages", new com.google.gson.JsonArray());
            return ok(answer);
        }
        String username = string(body, "screen_name");
        return connected(token, platform, username != null ? username : "", body);
    }

    private synchronized Reply connectInstagramPersonal(JsonObject body, Map<String, String> query) {
        String token = string(body, "auth_token");
        if (token == null || !userByToken.containsKey(token)) {
            return error(401, "Invalid auth token");
        }
        JsonObject profile = null;
        JsonElement data = body.get("data");
        if (data != null && data.isJsonObject() && data.getAsJsonObject().has("graphql")) {
            JsonElement graphUser = data.getAsJsonObject().getAsJsonObject("graphql").get("user");
            profile = graphUser != null && graphUser.isJsonObject() ? graphUser.getAsJsonObject() : null;
        }
        String username = profile == null ? null : string(profile, "username");
        if (username == null || username.isEmpty()) {
            return error(422, "Instagram profile is required");
        }
        JsonObject counts = new JsonObject();
        counts.add("reach_count", count(profile, "edge_followed_by"));
        counts.add("posts_count", count(profile, "edge_owner_to_timeline_media"));
        return connected(token, "ig", username, counts);
    }

    private synchronized Reply connectFacebookPage(JsonObject body, Map<String, String> query) {
        String token = string(body, "auth_token");
        if (token == null || !userByToken.containsKey(token)) {
            return error(401, "Invalid auth token");
        }
        String pageId = string(body, "page_id");
        if (pageId == null || pageId.isEmpty()) {
            return error(422, "page_id is required");
        }
        JsonObject account = new JsonObject();
        account.addProperty("platform_name", "facebookpage");
        account.addProperty("page_id", pageId);
        socialFor(token).add("fb_page", account);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("facebook_pages", new com.google.gson.JsonArray());
        return ok(answer);
    }

    /** Instagram's public profile of an added account, as {"graphql":{"user":...}}; any other name is not found. */
    private synchronized Reply instagramProfile(String username) {
        JsonObject user = instagramByName.get(username);
        if (user == null) {
            return error(404, "Not found");
        }
        JsonObject graphql = new JsonObject();
        graphql.add("user", user.deepCopy());
        JsonObject answer = new JsonObject();
        answer.add("graphql", graphql);
        return ok(answer);
    }

    private static JsonObject countOf(int count) {
        JsonObject edge = new JsonObject();
        edge.addProperty("count", count);
        return edge;
    }

    /** The count of an Instagram edge, when the profile gives one. */
    private static JsonElement count(JsonObject profile, String edge) {
        JsonElement e = profile.get(edge);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().get("count") : null;
    }

    /** Stores the account with the counts that counts gives (none when it gives none). */
    private Reply connected(String token, String platform, String username, JsonObject counts) {
        JsonObject account = new JsonObject();
        account.addProperty("platform_name", PLATFORM_NAMES.getOrDefault(platform, platform));
        account.addProperty("username", username);
        account.addProperty("name", username);
        account.addProperty("is_valid", true);
        account.addProperty("is_private_account", false);
        for (String key : new String[]{"posts_count", "reach_count", "views_count"}) {
            JsonElement value = counts.get(key);
            if (value != null && !value.isJsonNull()) {
                account.addProperty(key, value.getAsString());
            }
        }
        socialFor(token).add(platform, account);
        JsonObject data = new JsonObject();
        data.addProperty("success", true);
        data.addProperty("message", "Account connected");
        data.add("user_authentication", account.deepCopy());
        return ok(wrapData(data));
    }

    private static final Map<String, String> PLATFORM_NAMES = Map.of(
            "ig", "instagram", "igb", "instagram business", "fb", "facebook", "yt", "youtube", "tw", "twitter");

    private JsonObject socialFor(String token) {
        return socialByToken.computeIfAbsent(token, t -> new JsonObject());
    }

    // After a login: the member token for the app's token, then that member's reward points.

    private synchronized Reply memberToken(JsonObject body, Map<String, String> query) {
        String token = string(body, "telnonexAuthToken");
        JsonObject user = token == null ? null : userByToken.get(token);
        if (user == null) {
            return error(401, "Invalid auth token");
        }
        String memberToken = newToken();
        userByMemberToken.put(memberToken, user);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("status", true);
        answer.addProperty("memberId", memberId(user));
        answer.addProperty("name", string(user, "name"));
        answer.addProperty("telnonexAuthToken", token);
        answer.addProperty("token", memberToken);
        answer.addProperty("referenceCode", "REF" + user.get("id").getAsInt());
        answer.addProperty("shareUrl", "");
        answer.addProperty("vendorCode", "");
        return ok(answer);
    }

    /** The member's type (the user's role, else "influencer") and tags (the user's, else none). */
    private synchronized Reply memberInfo(String member) {
        JsonObject user = userOfMember(member);
        if (user == null) {
            return error(404, "Unknown member");
        }
        JsonObject type = new JsonObject();
        type.addProperty("typeName", string(user, "role") != null ? string(user, "role") : "influencer");
        JsonObject meta = new JsonObject();
        meta.add("tags", user.has("tags") ? user.get("tags").deepCopy() : new com.google.gson.JsonArray());
        JsonObject data = new JsonObject();
        data.add("memberType", type);
        data.add("meta", meta);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return ok(answer);
    }

    static String memberId(JsonObject user) {
        return "member" + user.get("id").getAsInt();
    }

    /** The user whose member id this is, or null. */
    JsonObject userOfMember(String member) {
        for (JsonObject user : userByToken.values()) {
            if (memberId(user).equals(member)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject newUser(String number, String token) {
        JsonObject user = new JsonObject();
        user.addProperty("id", nextUserId++);
        user.addProperty("authentication_token", token);
        user.addProperty("mobile_number", number);
        user.addProperty("username", "user" + user.get("id").getAsInt());
        user.addProperty("dp_url", "");
        JsonObject signup = signupByNumber.remove(number);
        if (signup != null) {
            for (Map.Entry<String, JsonElement> entry : signup.entrySet()) {
                if (!user.has(entry.getKey())) {
                    user.add(entry.getKey(), entry.getValue());
                }
            }
        }
        if (!user.has("name")) {
            user.addProperty("name", "");
        }
        return user;
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // Plumbing

    void handle(HttpExchange exchange, String method, Handler handler) throws IOException {
        Reply reply;
        try {
            if (!method.equals(exchange.getRequestMethod())) {
                reply = error(405, "Method not allowed");
            } else {
                reply = handler.handle(readBody(exchange), readQuery(exchange));
            }
        } catch (RuntimeException e) {
            reply = error(400, "Bad request: " + e.getMessage());
        }
        byte[] bytes = reply.json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }
    }

    static Map<String, String> readQuery(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    static String string(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static JsonObject wrapData(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    static Reply ok(JsonObject json) {
        return new Reply(200, json);
    }

    static Reply error(int status, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("success", false);
        json.addProperty("message", message);
        return new Reply(status, json);
    }
}
