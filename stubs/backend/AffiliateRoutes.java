// Stand-in routes (part of the backend stand-in, see BackendServer) for the affiliate programme:
// the affiliate campaigns (affiliate/campaigns, filtered and paged by the Mongo-style "filter"
// query) and one promotion with its images (affiliate/campaigns/{id}), the short affiliate link of a product page of the storefront, which is this server
// (affiliate/short-url; any other URL is refused), and each member's payouts
// (affiliate/payouts/{memberId}) and orders with their earnings, in all or for a period, with the
// last and current monthly cycles (affiliate/earnings/{memberId}), the orders themselves, newest
// first, in a date range (affiliate/orders/{memberId}) and their statuses (affiliate/orders/status);
// and the knowledge base: a category by name
// (knowledge-base/categories/{category}) and its questions (.../faqs, filtered by where.statusId).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AffiliateRoutes {

    private final BackendServer server;
    private final List<JsonObject> campaigns = new ArrayList<>();
    private final Map<String, List<JsonObject>> payoutsByMember = new HashMap<>();
    private final Map<String, String> shortLinks = new HashMap<>();
    private final Map<String, List<JsonObject>> ordersByMember = new HashMap<>();
    private final Map<String, JsonObject> categories = new HashMap<>();
    private final List<JsonObject> faqs = new ArrayList<>();

    AffiliateRoutes(BackendServer server) {
        this.server = server;
        server.server.createContext("/affiliate/campaigns", exchange -> {
            String id = exchange.getRequestURI().getPath().substring("/affiliate/campaigns".length()).replace("/", "");
            server.handle(exchange, "GET", id.isEmpty() ? this::campaigns : (body, query) -> promotion(id));
        });
        server.server.createContext("/affiliate/orders/", exchange -> {
            String member = exchange.getRequestURI().getPath().substring("/affiliate/orders/".length());
            server.handle(exchange, "GET", (body, query) -> "status".equals(member) ? orderStatuses(query) : orders(member, query));
        });
        server.server.createContext("/affiliate/short-url", exchange -> server.handle(exchange, "GET", this::shortUrl));
        server.server.createContext("/affiliate/payouts/", exchange -> {
            String member = exchange.getRequestURI().getPath().substring("/affiliate/payouts/".length());
            server.handle(exchange, "GET", (body, query) -> payouts(member));
        });
        server.server.createContext("/affiliate/earnings/", exchange -> {
            String member = exchange.getRequestURI().getPath().substring("/affiliate/earnings/".length());
            server.handle(exchange, "GET", (body, query) -> earnings(member, query));
        });
        server.server.createContext("/knowledge-base/categories/", exchange -> {
            String[] path = exchange.getRequestURI().getPath().substring("/knowledge-base/categories/".length()).split("/");
            server.handle(exchange, "GET", (body, query) -> path.length > 1 && "faqs".equals(path[1])
                    ? faqs(path[0], query) : category(path[0]));
        });
    }

    /** Makes the user of this number a member of the affiliate programme (the member tag "affiliate"). */
    public synchronized void join(String mobileNumber) {
        JsonObject tag = new JsonObject();
        tag.addProperty("id", "affiliate");
        tag.addProperty("name", "affiliate");
        JsonArray tags = new JsonArray();
        tags.add(tag);
        MoneyRoutes.userByNumber(server, mobileNumber).add("tags", tags);
    }

    /** An affiliate campaign (statusID 1 is live), created on createdAt (yyyy-MM-dd); its id. */
    public synchronized String addCampaign(String title, String targetUrl, int statusId, String createdAt) {
        JsonObject campaign = new JsonObject();
        campaign.addProperty("_id", "camp" + (campaigns.size() + 1));
        campaign.addProperty("title", title);
        campaign.addProperty("description", "");
        campaign.addProperty("targetUrl", targetUrl);
        campaign.addProperty("statusID", statusId);
        campaign.addProperty("createdAt", createdAt + "T00:00:00.000Z");
        campaign.add("campaignImages", new JsonArray());
        campaigns.add(campaign);
        return BackendServer.string(campaign, "_id");
    }

    /** A medium of a campaign: mediaType "image" or "video", type as "instagram-post", its url and file name. */
    public synchronized void addCampaignImage(String campaignId, String mediaType, String type, String url, String name) {
        JsonObject image = new JsonObject();
        image.addProperty("mediaType", mediaType);
        image.addProperty("type", type);
        image.addProperty("url", url);
        image.addProperty("name", name);
        campaign(campaignId).getAsJsonArray("campaignImages").add(image);
    }

    private JsonObject campaign(String id) {
        for (JsonObject campaign : campaigns) {
            if (id.equals(BackendServer.string(campaign, "_id"))) {
                return campaign;
            }
        }
        return null;
    }

    private synchronized BackendServer.Reply promotion(String id) {
        JsonObject campaign = campaign(id);
        return campaign == null ? BackendServer.error(404, "No such promotion") : BackendServer.ok(BackendServer.wrapData(campaign.deepCopy()));
    }

    /** A payout (status 0 to 2) of amount in paise for the user of this number, for a period. */
    public synchronized void addPayout(String mobileNumber, double amount, int status, String startDate, String endDate) {
        JsonObject user = MoneyRoutes.userByNumber(server, mobileNumber);
        JsonObject payout = new JsonObject();
        payout.addProperty("payoutStatus", status);
        payout.addProperty("payoutAmount", amount);
        payout.addProperty("commission", amount);
        payout.addProperty("bonus", 0);
        payout.addProperty("startDate", startDate + "T00:00:00.000Z");
        payout.addProperty("endDate", endDate + "T00:00:00.000Z");
        payout.addProperty("payoutDate", endDate + "T00:00:00.000Z");
        payout.addProperty("createdAt", endDate + "T00:00:00.000Z");
        payoutsByMember.computeIfAbsent(BackendServer.memberId(user), m -> new ArrayList<>()).add(payout);
    }

    /** A pending order made through the member's link on date (yyyy-MM-dd), earning commission (paise). */
    public synchronized void addOrder(String mobileNumber, int amount, int commission, String date) {
        addOrder(mobileNumber, amount, commission, date, "11");
    }

    /** An order as above in a status (the shop's order status code, as "15" delivered); its order number. */
    public synchronized String addOrder(String mobileNumber, int amount, int commission, String date, String statusId) {
        String member = BackendServer.memberId(MoneyRoutes.userByNumber(server, mobileNumber));
        List<JsonObject> orders = ordersByMember.computeIfAbsent(member, m -> new ArrayList<>());
        String id = member + "-" + (orders.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", id);
        order.addProperty("orderNumber", "ORD" + Math.abs(id.hashCode()));
        order.addProperty("salesAmount", amount);
        order.addProperty("payableAmount", amount);
        order.addProperty("commissionAmount", commission);
        order.addProperty("commissionPercentage", amount == 0 ? 0 : commission * 100.0 / amount);
        order.addProperty("orderDate", date + "T00:00:00.000Z");
        order.addProperty("createdAt", date + "T00:00:00.000Z");
        order.addProperty("statusId", statusId);
        orders.add(order);
        return BackendServer.string(order, "orderNumber");
    }

    // The member's orders on where.startDate..where.endDate (yyyy-MM-dd, both inclusive; all
    // without them), newest first, skip and limit, with their count.
    private synchronized BackendServer.Reply orders(String member, Map<String, String> query) {
        if (server.userOfMember(member) == null) {
            return BackendServer.error(404, "Unknown member");
        }
        JsonObject filter = query.containsKey("filter") ? JsonParser.parseString(query.get("filter")).getAsJsonObject() : new JsonObject();
        JsonObject where = filter.has("where") ? filter.getAsJsonObject("where") : new JsonObject();
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject order : ordersByMember.getOrDefault(member, List.of())) {
            if (within(order, where)) {
                matching.add(order);
            }
        }
        return BackendServer.ok(BackendServer.wrapData(MoneyRoutes.page(matching, filter)));
    }

    private static boolean within(JsonObject order, JsonObject where) {
        String day = BackendServer.string(order, "orderDate").substring(0, 10);
        return (!where.has("startDate") || day.compareTo(where.get("startDate").getAsString()) >= 0)
                && (!where.has("endDate") || day.compareTo(where.get("endDate").getAsString()) <= 0);
    }

    // The status of each order named in where._id ($in or one id).
    private synchronized BackendServer.Reply orderStatuses(Map<String, String> query) {
        JsonObject filter = query.containsKey("filter") ? JsonParser.parseString(query.get("filter")).getAsJsonObject() : new JsonObject();
        JsonElement ids = filter.has("where") ? filter.getAsJsonObject("where").get("_id") : null;
        JsonArray list = new JsonArray();
        for (List<JsonObject> orders : ordersByMember.values()) {
            for (JsonObject order : orders) {
                if (ids != null && MoneyRoutes.in(ids, order.get("orderId"))) {
                    JsonObject status = new JsonObject();
                    status.add("_id", order.get("orderId"));
                    status.add("statusId", order.get("statusId"));
                    list.add(status);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", list);
        return BackendServer.ok(answer);
    }

    // The member's orders and earnings in where.startDate..where.endDate (yyyy-MM-dd, both
    // inclusive; all time without them), and the payout cycles: last month and this month.
    private synchronized BackendServer.Reply earnings(String member, Map<String, String> query) {
        if (server.userOfMember(member) == null) {
            return BackendServer.error(404, "Unknown member");
        }
        JsonObject filter = query.containsKey("filter") ? JsonParser.parseString(query.get("filter")).getAsJsonObject() : new JsonObject();
        JsonObject where = filter.has("where") ? filter.getAsJsonObject("where") : new JsonObject();
        int orders = 0;
        int earned = 0;
        for (JsonObject order : ordersByMember.getOrDefault(member, List.of())) {
            if (within(order, where)) {
                orders++;
                earned += order.get("commissionAmount").getAsInt();
            }
        }
        LocalDate today = LocalDate.now();
        LocalDate month = today.withDayOfMonth(1);
        JsonArray cycles = new JsonArray();
        cycles.add(cycle("lastPeriod", month.minusMonths(1), month.minusDays(1)));
        cycles.add(cycle("currentPeriod", month, today));
        JsonObject data = new JsonObject();
        data.add("orders", total(orders));
        data.add("earnings", total(earned));
        data.add("cycles", cycles);
        return BackendServer.ok(BackendServer.wrapData(data));
    }

    private static JsonObject total(int total) {
        JsonObject value = new JsonObject();
        value.addProperty("total", total);
        value.addProperty("trendDiff", 0);
        value.addProperty("changeExists", false);
        return value;
    }

    private static JsonObject cycle(String key, LocalDate start, LocalDate end) {
        JsonObject cycle = new JsonObject();
        cycle.addProperty("key", key);
        cycle.addProperty("startDate", start + "T00:00:00.000Z");
        cycle.addProperty("endDate", end + "T00:00:00.000Z");
        return cycle;
    }

    /** A published question of the knowledge-base category of this name (created with the first one). */
    public synchronized void addFaq(String category, String question, String answer) {
        JsonObject record = categories.computeIfAbsent(category, name -> {
            JsonObject created = new JsonObject();
            created.addProperty("statusId", 1);
            created.addProperty("_id", "cat" + (categories.size() + 1));
            created.addProperty("categoryName", name);
            created.addProperty("vendorCode", "");
            created.addProperty("description", name);
            created.addProperty("createdAt", "");
            created.addProperty("updatedAt", "");
            return created;
        });
        JsonObject faq = new JsonObject();
        faq.addProperty("statusId", 1);
        faq.addProperty("_id", "faq" + (faqs.size() + 1));
        faq.addProperty("categoryId", record.get("_id").getAsString());
        faq.addProperty("question", question);
        faq.addProperty("answer", answer);
        faq.addProperty("tutorialUrl", "");
        faq.addProperty("createdAt", "");
        faq.addProperty("updatedAt", "");
        faqs.add(faq);
    }

    private synchronized BackendServer.Reply category(String name) {
        JsonObject record = categories.get(name);
        return record == null ? BackendServer.error(404, "No such category") : knowledgeBase(record.deepCopy());
    }

    /** The questions of a category, named by its id (as the app asks) or its name. */
    private synchronized BackendServer.Reply faqs(String category, Map<String, String> query) {
        JsonObject record = categories.get(category);
        for (JsonObject candidate : categories.values()) {
            if (category.equals(BackendServer.string(candidate, "_id"))) {
                record = candidate;
            }
        }
        if (record == null) {
            return BackendServer.error(404, "No such category");
        }
        JsonObject filter = query.containsKey("filter") ? JsonParser.parseString(query.get("filter")).getAsJsonObject() : new JsonObject();
        JsonElement status = filter.has("where") ? filter.getAsJsonObject("where").get("statusId") : null;
        JsonArray list = new JsonArray();
        for (JsonObject faq : faqs) {
            if (faq.get("categoryId").equals(record.get("_id")) && MoneyRoutes.in(status, faq.get("statusId"))) {
                list.add(faq.deepCopy());
            }
        }
        return knowledgeBase(list);
    }

    private static BackendServer.Reply knowledgeBase(JsonElement responseData) {
        JsonObject data = new JsonObject();
        data.addProperty("statusCode", 200);
        data.addProperty("message", "OK");
        data.add("responseData", responseData);
        return BackendServer.ok(BackendServer.wrapData(data));
    }

    // Campaigns: where.statusID ($in or a value), newest first, skip and limit.
    private synchronized BackendServer.Reply campaigns(JsonObject body, Map<String, String> query) {
        JsonObject filter = query.containsKey("filter") ? JsonParser.parseString(query.get("filter")).getAsJsonObject() : new JsonObject();
        JsonElement status = filter.has("where") ? filter.getAsJsonObject("where").get("statusID") : null;
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject campaign : campaigns) {
            if (MoneyRoutes.in(status, campaign.get("statusID"))) {
                matching.add(campaign);
            }
        }
        return BackendServer.ok(BackendServer.wrapData(MoneyRoutes.page(matching, filter)));
    }

    // A short link for a URL (or host name, as the dashboard sends it) of the storefront, this
    // server's host; the same link each time for the same URL; anything else is refused.
    private synchronized BackendServer.Reply shortUrl(JsonObject body, Map<String, String> query) {
        String url = query.getOrDefault("url", "").trim();
        URI uri;
        try {
            uri = new URI(url.contains("://") ? url : "http://" + url);
        } catch (Exception e) {
            uri = null;
        }
        String store = URI.create(server.baseUrl()).getHost();
        if (uri == null || !store.equals(uri.getHost())) {
            return BackendServer.error(422, "Please enter a valid product URL");
        }
        String link = shortLinks.computeIfAbsent(url, u -> server.baseUrl() + "s/" + Integer.toString(shortLinks.size() + 1, 36));
        JsonObject data = new JsonObject();
        data.addProperty("shortUrl", link);
        return BackendServer.ok(BackendServer.wrapData(data));
    }

    private synchronized BackendServer.Reply payouts(String member) {
        if (server.userOfMember(member) == null) {
            return BackendServer.error(404, "Unknown member");
        }
        JsonArray list = new JsonArray();
        for (JsonObject payout : payoutsByMember.getOrDefault(member, List.of())) {
            list.add(payout.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.add("data", list);
        return BackendServer.ok(answer);
    }
}
