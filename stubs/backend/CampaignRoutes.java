// Stand-in for the campaign calls of the app's backend (part of BackendServer): campaigns and their
// content items, each user's answer to a campaign (accept / reject), the drafts a user uploads for a
// content item (the multipart parts are kept and served back), the deliverables (links to published
// posts) and each user's recent social posts, all in memory.
// A content item moves through the steps that the submission screen shows: 1 submit a draft,
// 2 draft awaiting approval, 4 draft approved (post it and submit the link; approveDraft stands for
// the brand), 5 deliverable under review.
// The campaign list (POST api/v1/campaigns) is answered here too, from these campaigns, filtered by
// the user's answer ("all", "invited", "accepted", "completed").
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CampaignRoutes {

    /** One uploaded part of a draft. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** Where one user stands with one content item. */
    private static final class Progress {
        int step = 1;
        String state = "";
        String title = "Submit draft";
        String statusId = "";
        final List<JsonObject> drafts = new ArrayList<>();
        final List<JsonObject> deliverables = new ArrayList<>();
    }

    private final BackendServer backend;
    private final Map<Integer, JsonObject> campaigns = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> contents = new LinkedHashMap<>();
    private final Map<String, String> answerByUserCampaign = new HashMap<>();
    private final Map<String, Progress> progressByUserContent = new HashMap<>();
    private final Map<String, List<Part>> mediaById = new HashMap<>();
    private final Map<String, JsonArray> postsByUserPlatform = new HashMap<>();
    private int nextId = 1;

    CampaignRoutes(BackendServer backend) {
        this.backend = backend;
        route("/api/v1/campaigns", "POST", this::list);
        route("/api/v1/campaigns/action", "POST", this::action);
        backend.server.createContext("/api/v1/campaigns/", exchange -> {
            String campaignId = exchange.getRequestURI().getPath().substring("/api/v1/campaigns/".length());
            backend.handle(exchange, "GET", (body, query) -> detail(query, campaignId));
        });
        route("/api/v1/content_brief", "GET", this::contentBrief);
        route("/api/v1/social/recent_posts", "GET", this::recentPosts);
        route("/api/v1/deliverables/uploaded", "GET", this::uploaded);
        backend.server.createContext("/api/v1/deliverables", exchange ->
                backend.handle(exchange, exchange.getRequestMethod().equals("PUT") ? "PUT" : "POST", this::deliverable));
        backend.server.createContext("/api/v1/drafts", exchange -> {
            List<Part> parts = readParts(exchange);
            backend.handle(exchange, exchange.getRequestMethod().equals("PUT") ? "PUT" : "POST", (body, query) -> draft(parts));
        });
        backend.server.createContext("/api/v1/media/", this::media);
    }

    private void route(String path, String method, BackendServer.Handler handler) {
        backend.server.createContext(path, exchange -> backend.handle(exchange, method, handler));
    }

    // Test-facing: what the brand sets up and does.

    /** A campaign open to every user (a null reward: none given); returns its id. */
    public synchronized int addCampaign(String title, String brandName, String brief, String reward) {
        JsonObject campaign = new JsonObject();
        int id = nextId++;
        campaign.addProperty("id", id);
        campaign.addProperty("title", title);
        campaign.addProperty("brand_name", brandName);
        campaign.addProperty("title_for_brand", brandName);
        campaign.addProperty("description", brief);
        campaign.addProperty("what_you_get", reward);
        campaign.addProperty("is_open", true);
        campaign.addProperty("url", ""); // no banner image
        campaign.addProperty("beauty_campaign", false);
        campaigns.put(id, campaign);
        return id;
    }

    /** The campaigns, as added (the explore route lists them). */
    synchronized List<JsonObject> all() {
        return new ArrayList<>(campaigns.values());
    }

    /** A content item of a campaign (what the creator posts, on which platform); returns its id. */
    public synchronized int addContent(int campaignId, String title, String platformName, String platformCode, String postType, String hashtags) {
        JsonObject content = new JsonObject();
        int id = nextId++;
        content.addProperty("id", id);
        content.addProperty("campaign_id", campaignId);
        content.addProperty("title", title);
        content.addProperty("content_title", title);
        content.addProperty("description", campaigns.get(campaignId).get("description").getAsString());
        content.addProperty("platform_name", platformName);
        content.addProperty("platform_code", platformCode);
        content.addProperty("post_type", postType);
        content.addProperty("hashtags", hashtags);
        contents.put(id, content);
        return id;
    }

    /** A post the user published on a platform, as the platform lists it. */
    public synchronized void addRecentPost(String mobileNumber, String platformCode, String postUrl, String caption) {
        JsonObject post = new JsonObject();
        JsonArray posts = postsByUserPlatform.computeIfAbsent(userId(mobileNumber) + "/" + platformCode, k -> new JsonArray());
        post.addProperty("post_id", platformCode + (posts.size() + 1));
        post.addProperty("user_post_url", postUrl);
        post.addProperty("thumbnail_url", backend.baseUrl() + "api/v1/media/none");
        post.addProperty("description", caption);
        posts.add(post);
    }

    /** The brand approves the content (the user's last draft, if any): the user is asked to post it and submit the link. */
    public synchronized void approveDraft(String mobileNumber, int contentId) {
        Progress progress = progress(userId(mobileNumber), contentId);
        if (!progress.drafts.isEmpty()) {
            progress.drafts.get(progress.drafts.size() - 1).addProperty("status", "approved");
            progress.drafts.get(progress.drafts.size() - 1).addProperty("remark", "Approved by the brand");
        }
        move(progress, 4, "approved", "Submit post link", "");
    }

    /** The user's drafts of a content item, as stored (with "parts": their uploaded parts). */
    public synchronized List<JsonObject> drafts(String mobileNumber, int contentId) {
        return new ArrayList<>(progress(userId(mobileNumber), contentId).drafts);
    }

    public synchronized List<JsonObject> deliverables(String mobileNumber, int contentId) {
        return new ArrayList<>(progress(userId(mobileNumber), contentId).deliverables);
    }

    /** The uploaded parts of a draft (the caption and each media file). */
    public synchronized List<Part> parts(String draftId) {
        return mediaById.getOrDefault(draftId, List.of());
    }

    // Routes

    private synchronized BackendServer.Reply list(JsonObject body, Map<String, String> query) {
        JsonObject user = backend.userByToken.get(BackendServer.string(body, "auth_token"));
        if (user == null) {
            return BackendServer.error(401, "Invalid auth token");
        }
        String filter = body.has("filter") && body.getAsJsonArray("filter").size() > 0
                ? body.getAsJsonArray("filter").get(0).getAsString() : "all";
        JsonArray rows = new JsonArray();
        for (JsonObject campaign : campaigns.values()) {
            String answer = answer(user, campaign.get("id").getAsInt());
            if (filter.equals("all") || filter.equals(answer) || (filter.equals("invited") && answer.equals("pending"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", campaign.get("id").getAsString());
                row.add("title", campaign.get("title"));
                row.add("brand_name", campaign.get("brand_name"));
                row.addProperty("reward", campaign.get("what_you_get").isJsonNull() ? "" : campaign.get("what_you_get").getAsString().replaceAll("<[^>]+>", "")); // the list shows it as plain text
                row.add("url", campaign.get("url"));
                row.addProperty("campaign_status", answer);
                row.addProperty("beauty_campaign", false);
                rows.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("success", true);
        data.add("campaigns", rows);
        return BackendServer.ok(BackendServer.wrapData(data));
    }

    private synchronized BackendServer.Reply detail(Map<String, String> query, String campaignId) {
        JsonObject user = backend.userByToken.get(query.get("auth_token"));
        JsonObject campaign = campaignOf(campaignId);
        if (user == null || campaign == null) {
            return refusal(user, "Campaign");
        }
        JsonObject shown = campaign.deepCopy();
        shown.addProperty("status", answer(user, campaign.get("id").getAsInt()));
        Map<String, JsonArray> byPlatform = new LinkedHashMap<>();
        for (JsonObject content : contentsOf(campaign)) {
            Progress progress = progress(user.get("id").getAsInt(), content.get("id").getAsInt());
            JsonObject item = new JsonObject();
            item.add("id", content.get("id"));
            item.add("content_title", content.get("content_title"));
            item.addProperty("is_open", true);
            item.add("status", status(progress));
            byPlatform.computeIfAbsent(content.get("platform_name").getAsString(), k -> new JsonArray()).add(item);
        }
        JsonArray deliverable = new JsonArray();
        JsonArray counts = new JsonArray();
        byPlatform.forEach((platform, items) -> {
            JsonObject group = new JsonObject();
            group.addProperty("platform_name", platform);
            group.add("data", items);
            deliverable.add(group);
            JsonObject count = new JsonObject();
            count.addProperty("platform", platform);
            count.addProperty("data", String.valueOf(items.size()));
            counts.add(count);
        });
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("campaign", shown);
        answer.add("deliverable", deliverable);
        answer.add("deliverable_count", counts);
        return BackendServer.ok(answer);
    }

    private synchronized BackendServer.Reply action(JsonObject body, Map<String, String> query) {
        JsonObject user = backend.userByToken.get(BackendServer.string(body, "auth_token"));
        JsonObject campaign = campaignOf(BackendServer.string(body, "campaign_id"));
        String status = BackendServer.string(body, "status");
        if (user == null || campaign == null) {
            return refusal(user, "Campaign");
        }
        if (!"accepted".equals(status) && !"rejected".equals(status)) {
            return BackendServer.error(422, "status must be accepted or rejected");
        }
        String answer = answer(user, campaign.get("id").getAsInt());
        if (!answer.equals("pending")) {
            return BackendServer.error(422, "This campaign is already " + answer);
        }
        answerByUserCampaign.put(user.get("id").getAsInt() + "/" + campaign.get("id").getAsInt(), status);
        return simple("Campaign " + status);
    }

    /** The submission timeline of one content item: the campaign answer, the content, drafts and deliverables. */
    private synchronized BackendServer.Reply contentBrief(JsonObject body, Map<String, String> query) {
        JsonObject user = backend.userByToken.get(query.get("auth_token"));
        JsonObject content = contentOf(query.get("content_id"));
        if (user == null || content == null || !content.get("campaign_id").getAsString().equals(query.get("campaign_id"))) {
            return refusal(user, "Content");
        }
        Progress progress = progress(user.get("id").getAsInt(), content.get("id").getAsInt());
        JsonObject shown = content.deepCopy();
        shown.add("status", status(progress));
        JsonArray drafts = new JsonArray();
        progress.drafts.forEach(drafts::add);
        JsonArray deliverables = new JsonArray();
        progress.deliverables.forEach(deliverables::add);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", answer(user, content.get("campaign_id").getAsInt()));
        answer.add("content", shown);
        answer.add("drafts", drafts);
        answer.add("deliverables", deliverables);
        answer.add("community_posts", new JsonArray());
        return BackendServer.ok(answer);
    }

    /** A new draft (or, with draft_id, a new version of one): its caption and media parts are stored. */
    private synchronized BackendServer.Reply draft(List<Part> parts) {
        Map<String, String> fields = new HashMap<>();
        List<Part> media = new ArrayList<>();
        for (Part part : parts) {
            if (part.fileName != null) {
                media.add(part);
            } else {
                fields.put(part.name, part.text());
            }
        }
        JsonObject user = backend.userByToken.get(fields.get("auth_token"));
        JsonObject content = contentOf(fields.get("content_id"));
        if (user == null || content == null) {
            return refusal(user, "Content");
        }
        if (!answer(user, content.get("campaign_id").getAsInt()).equals("accepted")) {
            return BackendServer.error(422, "Please accept the campaign first");
        }
        if (media.isEmpty()) {
            return BackendServer.error(422, "A draft needs at least one image or video");
        }
        Progress progress = progress(user.get("id").getAsInt(), content.get("id").getAsInt());
        JsonObject draft = findOrAdd(progress.drafts, fields.get("draft_id"), "draft_title", "Draft ");
        String id = draft.get("id").getAsString();
        JsonArray mediaRows = new JsonArray();
        for (int i = 0; i < media.size(); i++) {
            JsonObject row = new JsonObject();
            row.addProperty("media_url", backend.baseUrl() + "api/v1/media/" + id + "/" + i);
            row.addProperty("media_type", media.get(i).contentType);
            mediaRows.add(row);
        }
        draft.addProperty("info", fields.getOrDefault("draft[info]", ""));
        draft.add("media", mediaRows);
        draft.addProperty("remark", "Sent to the brand for approval");
        draft.addProperty("status", "pending");
        mediaById.put(id, parts);
        move(progress, 2, "pending", "Awaiting approval", id);
        return simple("Draft sent for approval");
    }

    /** A link to the published post (new, or with "id" a replacement), refused unless it is a web address. */
    private synchronized BackendServer.Reply deliverable(JsonObject body, Map<String, String> query) {
        JsonObject user = backend.userByToken.get(BackendServer.string(body, "auth_token"));
        JsonObject content = contentOf(BackendServer.string(body, "content_id"));
        if (user == null || content == null) {
            return refusal(user, "Content");
        }
        String link = BackendServer.string(body, "original_link");
        if (!isWebLink(link)) {
            return BackendServer.error(422, "Please enter a valid link");
        }
        Progress progress = progress(user.get("id").getAsInt(), content.get("id").getAsInt());
        if (progress.step < 4) {
            return BackendServer.error(422, "The draft is not approved yet");
        }
        JsonObject deliverable = findOrAdd(progress.deliverables, BackendServer.string(body, "id"), "title", "Post ");
        JsonArray media = new JsonArray();
        if (BackendServer.string(body, "media_link") != null) {
            JsonObject row = new JsonObject();
            row.addProperty("media_url", BackendServer.string(body, "media_link"));
            row.addProperty("media_type", "image");
            media.add(row);
        }
        deliverable.addProperty("original_link", link);
        deliverable.add("media", media);
        deliverable.addProperty("remark", link);
        deliverable.addProperty("status", "pending");
        move(progress, 5, "pending", "Under review", deliverable.get("id").getAsString());
        return simple("Link submitted for review");
    }

    private synchronized BackendServer.Reply uploaded(JsonObject body, Map<String, String> query) {
        JsonObject user = backend.userByToken.get(query.get("auth_token"));
        JsonObject content = contentOf(query.get("content_id"));
        if (user == null || content == null) {
            return refusal(user, "Content");
        }
        boolean any = !progress(user.get("id").getAsInt(), content.get("id").getAsInt()).deliverables.isEmpty();
        JsonObject answer = new JsonObject();
        answer.addProperty("success", any);
        answer.addProperty("message", any ? "Already uploaded" : "Not uploaded yet");
        return BackendServer.ok(answer);
    }

    private synchronized BackendServer.Reply recentPosts(JsonObject body, Map<String, String> query) {
        JsonObject user = backend.userByToken.get(query.get("auth_token"));
        if (user == null) {
            return BackendServer.error(401, "Invalid auth token");
        }
        JsonObject data = new JsonObject();
        data.addProperty("success", true);
        data.add("posts", postsByUserPlatform.getOrDefault(user.get("id").getAsInt() + "/" + query.get("platform_code"), new JsonArray()).deepCopy());
        return BackendServer.ok(BackendServer.wrapData(data));
    }

    /** An uploaded media part: api/v1/media/<draft id>/<index>. */
    private void media(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/api/v1/media/".length()).split("/");
        Part part = null;
        synchronized (this) {
            List<Part> media = new ArrayList<>();
            for (Part p : mediaById.getOrDefault(path[0], List.of())) {
                if (p.fileName != null) {
                    media.add(p);
                }
            }
            if (path.length == 2 && path[1].matches("\\d+") && Integer.parseInt(path[1]) < media.size()) {
                part = media.get(Integer.parseInt(path[1]));
            }
        }
        if (part == null) {
            backend.handle(exchange, exchange.getRequestMethod(), (body, query) -> BackendServer.error(404, "Not found"));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", part.contentType);
        exchange.sendResponseHeaders(200, part.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(part.bytes);
        }
    }

    // Helpers

    private static boolean isWebLink(String link) {
        try {
            URI uri = new URI(link);
            return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                    && uri.getHost() != null && uri.getHost().contains(".");
        } catch (Exception e) {
            return false;
        }
    }

    /** No user for the token (401), else no such campaign or content item (404). */
    private static BackendServer.Reply refusal(JsonObject user, String what) {
        return user == null ? BackendServer.error(401, "Invalid auth token") : BackendServer.error(404, what + " not found");
    }

    private static BackendServer.Reply simple(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", message);
        return BackendServer.ok(answer);
    }

    private static void move(Progress progress, int step, String state, String title, String statusId) {
        progress.step = step;
        progress.state = state;
        progress.title = title;
        progress.statusId = statusId;
    }

    private static JsonObject status(Progress progress) {
        JsonObject status = new JsonObject();
        status.addProperty("step", progress.step);
        status.addProperty("id", progress.statusId);
        status.addProperty("title", progress.title);
        status.addProperty("status", progress.state);
        return status;
    }

    private String answer(JsonObject user, int campaignId) {
        return answerByUserCampaign.getOrDefault(user.get("id").getAsInt() + "/" + campaignId, "pending");
    }

    private Progress progress(int userId, int contentId) {
        return progressByUserContent.computeIfAbsent(userId + "/" + contentId, k -> new Progress());
    }

    private List<JsonObject> contentsOf(JsonObject campaign) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject content : contents.values()) {
            if (content.get("campaign_id").getAsInt() == campaign.get("id").getAsInt()) {
                list.add(content);
            }
        }
        return list;
    }

    private JsonObject campaignOf(String id) {
        return id != null && id.matches("\\d+") ? campaigns.get(Integer.parseInt(id)) : null;
    }

    JsonObject contentOf(String id) {
        return id != null && id.matches("\\d+") ? contents.get(Integer.parseInt(id)) : null;
    }

    private int userId(String mobileNumber) {
        for (JsonObject user : backend.userByToken.values()) {
            if (mobileNumber.equals(BackendServer.string(user, "mobile_number"))) {
                return user.get("id").getAsInt();
            }
        }
        throw new IllegalArgumentException("No user with number " + mobileNumber);
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern DISPOSITION = Pattern.compile("(?i)content-disposition:[^\\r\\n]*?\\bname=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");
    private static final Pattern TYPE = Pattern.compile("(?i)content-type: *([^\\r\\n]+)");

    /** The parts of a multipart/form-data body (bytes kept as sent). */
    static List<Part> readParts(HttpExchange exchange) throws IOException {
        List<Part> parts = new ArrayList<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = type == null ? null : BOUNDARY.matcher(type);
        byte[] raw = exchange.getRequestBody().readAllBytes();
        if (boundary == null || !boundary.find()) {
            return parts;
        }
        // ISO-8859-1 maps each byte to one char, so the offsets found in the text are byte offsets.
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.group(1);
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            int next = text.indexOf("\r\n" + delimiter, start);
            if (next < 0 || text.startsWith("--", start)) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", start);
            String headers = text.substring(start, headersEnd);
            Matcher disposition = DISPOSITION.matcher(headers);
            Matcher contentType = TYPE.matcher(headers);
            if (disposition.find()) {
                byte[] bytes = java.util.Arrays.copyOfRange(raw, headersEnd + 4, next);
                parts.add(new Part(disposition.group(1), disposition.group(2),
                        contentType.find() ? contentType.group(1).trim() : "text/plain", bytes));
            }
            at = next + 2;
        }
        return parts;
    }

    /** The record of records with this id, or a new one (a fresh id, titled by its place in the list) added to them. */
    private JsonObject findOrAdd(List<JsonObject> records, String id, String titleKey, String titlePrefix) {
        JsonObject found = null;
        for (JsonObject old : records) {
            if (old.get("id").getAsString().equals(id)) {
                found = old;
            }
        }
        if (found == null) {
            found = new JsonObject();
            found.addProperty("id", String.valueOf(nextId++));
            found.addProperty(titleKey, titlePrefix + (records.size() + 1));
            records.add(found);
        }
        return found;
    }
}
