// Stand-in routes (part of the backend stand-in, see BackendServer) for the affiliate programme:
// the affiliate campaigns (affiliate/campaigns, filtered and paged by the Mongo-style "filter"
// query), the short affiliate link of a product page of the storefront, which is this server
// (affiliate/short-url; any other URL is refused), and each member's payouts
// (affiliate/payouts/{memberId}).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AffiliateRoutes {

    private final BackendServer server;
    private final List<JsonObject> campaigns = new ArrayList<>();
    private final Map<String, List<JsonObject>> payoutsByMember = new HashMap<>();
    private final Map<String, String> shortLinks = new HashMap<>();

    AffiliateRoutes(BackendServer server) {
        this.server = server;
        server.server.createContext("/affiliate/campaigns", exchange -> server.handle(exchange, "GET", this::campaigns));
        server.server.createContext("/affiliate/short-url", exchange -> server.handle(exchange, "GET", this::shortUrl));
        server.server.createContext("/affiliate/payouts/", exchange -> {
            String member = exchange.getRequestURI().getPath().substring("/affiliate/payouts/".length());
            server.handle(exchange, "GET", (body, query) -> payouts(member));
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

    /** An affiliate campaign (statusID 1 is live), created on createdAt (yyyy-MM-dd). */
    public synchronized void addCampaign(String title, String targetUrl, int statusId, String createdAt) {
        JsonObject campaign = new JsonObject();
        campaign.addProperty("_id", "camp" + (campaigns.size() + 1));
        campaign.addProperty("title", title);
        campaign.addProperty("description", title);
        campaign.addProperty("targetUrl", targetUrl);
        campaign.addProperty("statusID", statusId);
        campaign.addProperty("createdAt", createdAt + "T00:00:00.000Z");
        campaign.add("campaignImages", new JsonArray());
        campaigns.add(campaign);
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
