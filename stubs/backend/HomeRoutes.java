// Part of the backend stand-in (see BackendServer): the routes of the home, explore and help
// screens. It keeps in memory the creators with their categories, the FAQ sections and the contact
// messages, and answers from them (and from the campaigns of CampaignRoutes):
//   GET  api/v1/explore            the caller's profile completion, campaigns, brands, creators
//   GET  api/v1/influencers        creators, PAGE_SIZE a page, narrowed by "categories" ("all" or a,b)
//   GET  api/v1/constants          the influencer categories, those of the creators held
//   GET  api/v1/faqs               the FAQ sections
//   POST api/v1/contact_us         keeps a message (email and message required)
//   GET  api/v1/profile/{userName} the profile of that user or creator
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class HomeRoutes {

    static final int PAGE_SIZE = 10;
    private static final String[] PROFILE_FIELDS = {"name", "email", "dp_url", "bio", "gender"};

    private final BackendServer backend;
    private final List<JsonObject> creators = new ArrayList<>();
    private final Map<String, JsonArray> faqsBySection = new LinkedHashMap<>();
    private final List<JsonObject> contactMessages = new ArrayList<>();

    HomeRoutes(BackendServer backend) {
        this.backend = backend;
        route("/api/v1/explore", "GET", this::explore);
        route("/api/v1/influencers", "GET", this::influencers);
        route("/api/v1/constants", "GET", this::constants);
        route("/api/v1/faqs", "GET", this::faqs);
        route("/api/v1/contact_us", "POST", this::contactUs);
        backend.server.createContext("/api/v1/profile/", exchange -> {
            String userName = exchange.getRequestURI().getPath().substring("/api/v1/profile/".length());
            backend.handle(exchange, "GET", (body, query) -> profileOf(userName, query));
        });
    }

    /** A route for this exact path (the server matches contexts by prefix). */
    private void route(String path, String method, BackendServer.Handler handler) {
        backend.server.createContext(path, exchange -> backend.handle(exchange, method,
                path.equals(exchange.getRequestURI().getPath()) ? handler : (body, query) -> BackendServer.error(404, "Not found")));
    }

    // Records, as the tests add them.

    /** Keeps a creator, listed under each of its categories. */
    public synchronized void addCreator(String userName, String name, String followers, String... categories) {
        JsonObject creator = new JsonObject();
        creator.addProperty("inf_username", userName);
        creator.addProperty("inf_name", name);
        creator.addProperty("inf_followers", followers);
        creator.addProperty("inf_type", "creator");
        creator.addProperty("inf_dp_img", "");
        JsonArray list = new JsonArray();
        for (String category : categories) {
            list.add(category);
        }
        creator.add("categories", list);
        creators.add(creator);
    }

    public synchronized void addFaq(String section, String question, String answer) {
        JsonObject item = new JsonObject();
        item.addProperty("Question", question);
        item.addProperty("Answer", answer);
        faqsBySection.computeIfAbsent(section, s -> new JsonArray()).add(item);
    }

    /** The contact messages received, oldest first. */
    public synchronized List<JsonObject> contactMessages() {
        return new ArrayList<>(contactMessages);
    }

    // Routes

    private JsonObject caller(String token) {
        synchronized (backend) {
            return token == null ? null : backend.userByToken.get(token);
        }
    }

    private synchronized BackendServer.Reply explore(JsonObject body, Map<String, String> query) {
        JsonObject user = caller(query.get("auth_token"));
        if (user == null) {
            return BackendServer.error(401, "Invalid auth token");
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("profile_completion_percent", String.valueOf(completion(user)));
        TreeSet<String> brands = new TreeSet<>();
        JsonArray exploreCampaigns = new JsonArray();
        for (JsonObject campaign : backend.campaigns().all()) {
            String logo = BackendServer.string(campaign, "brand_logo");
            if (logo != null && !logo.isEmpty()) {
                brands.add(logo);
            }
            JsonObject item = new JsonObject();
            item.addProperty("campaign_id", BackendServer.string(campaign, "id"));
            item.addProperty("title", BackendServer.string(campaign, "title"));
            item.addProperty("icon_url", logo == null ? "" : logo);
            for (String count : new String[] {"impressions", "posts", "likes"}) {
                item.addProperty(count, campaign.has(count) ? campaign.get(count).getAsString() : "0");
            }
            exploreCampaigns.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("user_details", profile);
        answer.addProperty("brands", String.join(",", brands));
        answer.add("campaign", exploreCampaigns);
        answer.add("influencers", page(creators, 1));
        // No testimonials are kept here.
        answer.add("testimonials", new JsonArray());
        return BackendServer.ok(answer);
    }

    /** The share, in percent, of the profile fields that the user has filled. */
    private static int completion(JsonObject user) {
        int filled = 0;
        for (String field : PROFILE_FIELDS) {
            String value = BackendServer.string(user, field);
            if (value != null && !value.isEmpty()) {
                filled++;
            }
        }
        return filled * 100 / PROFILE_FIELDS.length;
    }

    private synchronized BackendServer.Reply influencers(JsonObject body, Map<String, String> query) {
        if (caller(query.get("auth_token")) == null) {
            return BackendServer.error(401, "Invalid auth token");
        }
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        String categories = query.getOrDefault("categories", "all");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject creator : creators) {
            if ("all".equals(categories) || inAny(creator, List.of(categories.split(",")))) {
                matching.add(creator);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("influencers", page(matching, page));
        return BackendServer.ok(answer);
    }

    private static boolean inAny(JsonObject creator, List<String> categories) {
        for (JsonElement category : creator.getAsJsonArray("categories")) {
            if (categories.contains(category.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray page(List<JsonObject> records, int page) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(records.size(), page * PAGE_SIZE); i++) {
            list.add(records.get(i).deepCopy());
        }
        return list;
    }

    private synchronized BackendServer.Reply constants(JsonObject body, Map<String, String> query) {
        TreeSet<String> categories = new TreeSet<>();
        for (JsonObject creator : creators) {
            for (JsonElement category : creator.getAsJsonArray("categories")) {
                categories.add(category.getAsString());
            }
        }
        JsonArray list = new JsonArray();
        categories.forEach(list::add);
        JsonObject constants = new JsonObject();
        constants.add("influencer_categories", list);
        JsonObject data = new JsonObject();
        data.addProperty("success", true);
        data.add("data", constants);
        return BackendServer.ok(BackendServer.wrapData(data));
    }

    private synchronized BackendServer.Reply faqs(JsonObject body, Map<String, String> query) {
        JsonArray sections = new JsonArray();
        for (Map.Entry<String, JsonArray> section : faqsBySection.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("title", section.getKey());
            item.add("data", section.getValue().deepCopy());
            sections.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("success", true);
        data.add("faqs", sections);
        return BackendServer.ok(BackendServer.wrapData(data));
    }

    private synchronized BackendServer.Reply contactUs(JsonObject body, Map<String, String> query) {
        String email = BackendServer.string(body, "user_email");
        String message = BackendServer.string(body, "message");
        if (email == null || email.isEmpty() || message == null || message.isEmpty()) {
            return BackendServer.error(422, "user_email and message are required");
        }
        contactMessages.add(body.deepCopy());
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", "Message received");
        return BackendServer.ok(answer);
    }

    private BackendServer.Reply profileOf(String userName, Map<String, String> query) {
        JsonObject caller = caller(query.get("auth_token"));
        if (caller == null) {
            return BackendServer.error(401, "Invalid auth token");
        }
        boolean owner = userName.equals(BackendServer.string(caller, "username"));
        JsonObject answer = new JsonObject();
        answer.addProperty("success", 1);
        answer.addProperty("is_owner", owner);
        JsonObject user = null;
        synchronized (backend) {
            for (JsonObject known : backend.userByToken.values()) {
                if (userName.equals(BackendServer.string(known, "username"))) {
                    user = known.deepCopy();
                }
            }
        }
        String token = user == null ? null : BackendServer.string(user, "authentication_token");
        if (user != null && !owner) {
            user.remove("authentication_token");
        }
        if (user == null) {
            user = creatorProfile(userName, answer);
        }
        if (user == null) {
            return BackendServer.error(404, "No such user");
        }
        answer.add("user", user);
        if (token != null) {
            // A stored user's interests, accounts and rate cards, as their own profile answer has them.
            backend.profile().fill(answer, token);
        }
        return BackendServer.ok(answer);
    }

    /** The creator's profile (its categories go into answer), or null. */
    private synchronized JsonObject creatorProfile(String userName, JsonObject answer) {
        for (JsonObject creator : creators) {
            if (userName.equals(BackendServer.string(creator, "inf_username"))) {
                JsonObject user = new JsonObject();
                user.addProperty("username", userName);
                user.addProperty("name", BackendServer.string(creator, "inf_name"));
                user.addProperty("dp_url", BackendServer.string(creator, "inf_dp_img"));
                JsonArray categories = new JsonArray();
                for (JsonElement category : creator.getAsJsonArray("categories")) {
                    JsonObject item = new JsonObject();
                    item.add("title", category);
                    categories.add(item);
                }
                answer.add("category_primary", categories);
                return user;
            }
        }
        return null;
    }
}
