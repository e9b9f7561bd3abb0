// Stand-in routes (part of the backend stand-in, see BackendServer) for the beauty-creator programme:
// joining (api/v1/beauty_creator/join puts the member's programme status, which the profile answers
// as "beauty_creator", to pending; approve() is the reviewer's decision), and each member's reward
// points (rewards/points: the balance and the transactions, paged by the "filter" query), and each
// member's coupon offers (offers/active), and campaign posts: the caption's mandatory hashtags are
// checked against the campaign content (api/v1/ugc/validate_hashtags), media is uploaded
// (upload/image, upload/video, kept by id and served from uploads/<id>), and the post is kept for
// the member who sends it (api/v1/ugc/content).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CreatorRoutes {

    private final BackendServer server;
    private final Map<String, List<JsonObject>> pointsByMember = new HashMap<>();
    private final Map<String, String> statusByMember = new HashMap<>();
    private final Map<String, List<JsonObject>> offersByMember = new HashMap<>();
    private final Map<String, List<JsonObject>> postsByMember = new HashMap<>();
    private final List<byte[]> uploads = new ArrayList<>();

    CreatorRoutes(BackendServer server) {
        this.server = server;
        server.server.createContext("/api/v1/beauty_creator/join", exchange -> server.handle(exchange, "POST", this::join));
        server.server.createContext("/offers/active", exchange -> server.handle(exchange, "GET", this::activeOffers));
        server.server.createContext("/api/v1/ugc/validate_hashtags", exchange -> server.handle(exchange, "POST", this::validateHashtags));
        server.server.createContext("/api/v1/ugc/content", exchange -> server.handle(exchange, "POST", this::content));
        server.server.createContext("/upload/image", this::upload);
        server.server.createContext("/upload/video", this::upload);
        server.server.createContext("/uploads/", this::download);
    }

    private synchronized BackendServer.Reply join(JsonObject body, Map<String, String> query) {
        JsonObject user = server.userByToken.get(query.get("auth_token"));
        if (user == null) {
            return BackendServer.error(401, "Invalid auth token");
        }
        if (status(user) != null) {
            return BackendServer.error(422, "Already applied: " + status(user));
        }
        statusByMember.put(BackendServer.memberId(user), "pending");
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", "Application received");
        return BackendServer.ok(answer);
    }

    /** The user's programme status (pending, accepted, rejected), or null before joining. */
    public synchronized String status(String mobileNumber) {
        return status(MoneyRoutes.userByNumber(server, mobileNumber));
    }

    /** The profile answers it as "beauty_creator". */
    synchronized String status(JsonObject user) {
        return statusByMember.get(BackendServer.memberId(user));
    }

    /** A reviewer's decision on a pending application: accepted or rejected. */
    public synchronized void review(String mobileNumber, boolean accept) {
        JsonObject user = MoneyRoutes.userByNumber(server, mobileNumber);
        if (!"pending".equals(status(user))) {
            throw new IllegalStateException(mobileNumber + " has no pending application");
        }
        statusByMember.put(BackendServer.memberId(user), accept ? "accepted" : "rejected");
    }

    /** The member of this number applies, as the joining page's link does. */
    public synchronized void apply(String mobileNumber) {
        JsonObject user = MoneyRoutes.userByNumber(server, mobileNumber);
        if (status(user) != null) {
            throw new IllegalStateException(mobileNumber + " has applied already");
        }
        statusByMember.put(BackendServer.memberId(user), "pending");
    }

    public void approve(String mobileNumber) {
        review(mobileNumber, true);
    }

    /** Credits (or with a negative count debits) the member of this number with points. */
    public synchronized void addPoints(String mobileNumber, int points, String remark) {
        JsonObject transaction = new JsonObject();
        transaction.addProperty("points", points);
        transaction.addProperty("remark", remark);
        transaction.addProperty("transactionType", points < 0 ? 2 : 1);
        transaction.addProperty("date", java.time.LocalDate.now().toString());
        String member = BackendServer.memberId(MoneyRoutes.userByNumber(server, mobileNumber));
        pointsByMember.computeIfAbsent(member, m -> new ArrayList<>()).add(0, transaction);
    }

    /** Gives the member of this number a coupon offer that runs until the end of the given day. */
    public synchronized void addOffer(String mobileNumber, String name, String code, String description, java.time.LocalDate lastDay) {
        String member = BackendServer.memberId(MoneyRoutes.userByNumber(server, mobileNumber));
        List<JsonObject> offers = offersByMember.computeIfAbsent(member, m -> new ArrayList<>());
        JsonObject offer = new JsonObject();
        offer.addProperty("id", member + "-" + (offers.size() + 1));
        offer.addProperty("couponName", name);
        offer.addProperty("couponCode", code);
        offer.addProperty("couponDescription", description);
        offer.addProperty("expiryDate", lastDay + "T23:59:59.000Z");
        offers.add(offer);
    }

    /**
     * One page of the member's offers that are (expired=false) or are no longer (expired=true) running;
     * "sort" carries the offset the app pages by, "limit" the page size; count is all that match.
     */
    private synchronized BackendServer.Reply activeOffers(JsonObject body, Map<String, String> query) {
        String member = query.get("memberId");
        if (member == null || server.userOfMember(member) == null) {
            return BackendServer.error(401, "Unknown member");
        }
        boolean expired = Boolean.parseBoolean(query.get("expired"));
        String today = java.time.LocalDate.now().toString();
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject offer : offersByMember.getOrDefault(member, List.of())) {
            if (offer.get("expiryDate").getAsString().substring(0, 10).compareTo(today) < 0 == expired) {
                matching.add(offer);
            }
        }
        int from = Math.max(0, Integer.parseInt(query.getOrDefault("sort", "0")));
        int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
        JsonArray shown = new JsonArray();
        for (int i = from; i < Math.min(matching.size(), from + limit); i++) {
            shown.add(matching.get(i).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", matching.size());
        data.add("data", shown);
        return BackendServer.ok(answer(data));
    }

    private static JsonObject answer(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("status", true);
        answer.addProperty("message", "OK");
        answer.add("data", data);
        return answer;
    }

    /** The mandatory hashtags of the campaign content (comma-separated, in <p> tags) that caption lacks. */
    private synchronized BackendServer.Reply validateHashtags(JsonObject body, Map<String, String> query) {
        if (server.userByToken.get(BackendServer.string(body, "auth_token")) == null) {
            return BackendServer.error(401, "Invalid auth token");
        }
        JsonObject content = server.campaigns().contentOf(BackendServer.string(body, "content_id"));
        if (content == null) {
            return BackendServer.error(404, "No such content");
        }
        String caption = " " + String.valueOf(BackendServer.string(body, "hash_tags")).toLowerCase() + " ";
        List<String> missing = new ArrayList<>();
        for (String tag : content.get("hashtags").getAsString().replaceAll("</?p>", "").split(",")) {
            String hashtag = "#" + tag.trim().replaceFirst("^#", "").toLowerCase();
            if (hashtag.length() > 1 && !caption.matches("(?s).*" + java.util.regex.Pattern.quote(hashtag) + "(?![\\w]).*")) {
                missing.add(hashtag);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", missing.isEmpty());
        answer.addProperty("message", missing.isEmpty() ? "OK" : "Add the mandatory hashtags: " + String.join(" ", missing));
        return BackendServer.ok(answer);
    }

    /** A campaign post (community_content: text and attachments), kept for the member of auth_token. */
    private synchronized BackendServer.Reply content(JsonObject body, Map<String, String> query) {
        JsonObject user = server.userByToken.get(BackendServer.string(body, "auth_token"));
        if (user == null) {
            return BackendServer.error(401, "Invalid auth token");
        }
        if (server.campaigns().contentOf(BackendServer.string(body, "content_id")) == null || !body.has("community_content")) {
            return BackendServer.error(422, "content_id and community_content are required");
        }
        JsonObject post = body.getAsJsonObject("community_content").deepCopy();
        post.addProperty("campaign_id", BackendServer.string(body, "campaign_id"));
        post.addProperty("content_id", BackendServer.string(body, "content_id"));
        postsByMember.computeIfAbsent(BackendServer.memberId(user), m -> new ArrayList<>()).add(post);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", "Sent for approval");
        return BackendServer.ok(answer);
    }

    /** The campaign posts the member of this number has sent. */
    public synchronized List<JsonObject> posts(String mobileNumber) {
        return new ArrayList<>(postsByMember.getOrDefault(BackendServer.memberId(MoneyRoutes.userByNumber(server, mobileNumber)), List.of()));
    }

    /** The bytes of the upload that url names (as upload/image or upload/video answered it). */
    public synchronized byte[] uploaded(String url) {
        return uploads.get(Integer.parseInt(url.substring(url.lastIndexOf('/') + 1)));
    }

    /** A multipart upload: the file part's bytes are kept, and its address is answered as "original". */
    private void upload(HttpExchange exchange) throws IOException {
        List<CampaignRoutes.Part> parts = "POST".equals(exchange.getRequestMethod()) ? CampaignRoutes.readParts(exchange) : List.of();
        JsonArray answer = new JsonArray();
        for (CampaignRoutes.Part part : parts) {
            int id;
            synchronized (this) {
                uploads.add(part.bytes);
                id = uploads.size() - 1;
            }
            JsonObject file = new JsonObject();
            file.addProperty("assetId", String.valueOf(id));
            file.addProperty("assetName", part.fileName);
            file.addProperty("original", server.baseUrl() + "uploads/" + id);
            answer.add(file);
        }
        send(exchange, parts.isEmpty() ? 400 : 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private void download(HttpExchange exchange) throws IOException {
        byte[] bytes;
        try {
            bytes = uploaded(exchange.getRequestURI().getPath());
        } catch (RuntimeException e) {
            send(exchange, 404, new byte[0], "application/octet-stream");
            return;
        }
        send(exchange, 200, bytes, "application/octet-stream");
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The member's balance and one page (filter page/limit, newest first) of transactions. */
    synchronized BackendServer.Reply points(String member, Map<String, String> query) {
        if (server.userOfMember(member) == null) {
            return BackendServer.error(401, "Unknown member");
        }
        List<JsonObject> transactions = pointsByMember.getOrDefault(member, List.of());
        JsonObject filter = query.containsKey("filter") ? JsonParser.parseString(query.get("filter")).getAsJsonObject() : new JsonObject();
        int limit = filter.has("limit") ? filter.get("limit").getAsInt() : 10;
        int page = filter.has("page") ? Math.max(1, filter.get("page").getAsInt()) : 1;
        int balance = 0;
        JsonArray shown = new JsonArray();
        for (int i = 0; i < transactions.size(); i++) {
            balance += transactions.get(i).get("points").getAsInt();
            if (i >= (page - 1) * limit && i < page * limit) {
                shown.add(transactions.get(i).deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("currentBalance", balance);
        data.add("walletTransactionsResponses", shown);
        return BackendServer.ok(answer(data));
    }
}
