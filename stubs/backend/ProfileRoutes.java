// Stand-in routes of the app's backend for profile editing (part of BackendServer): the interest
// categories a user picks, the profile picture (a multipart upload, served back at the URL that
// the profile then names), removing a connected social account, and what the profile answer adds
// to the user: the category catalogue and choices, the language list, the connected accounts and
// the platforms not yet connected, and the rate cards of the connected platforms with the values
// that the user saved (as user_details through the profile update). It also stands in for the
// member-profile service (Remote Config "profileUrl", here <base>/profiles): each member's
// profile entry, whose meta (such as meta.social) updates are merged into.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class ProfileRoutes {

    /** The interest categories a user picks from: id and title. */
    private static final String[][] CATEGORIES = {
            {"1", "Beauty"}, {"2", "Fashion"}, {"3", "Travel"}, {"4", "Food"}, {"5", "Fitness"}, {"6", "Parenting"}};
    private static final String LANGUAGES = "English,Hindi,Tamil,Telugu,Bengali,Marathi";
    /** Platform codes and the names the profile lists them under, in the order it lists them. */
    private static final String[][] PLATFORMS = {
            {"ig", "instagram"}, {"igb", "instagram business"}, {"fb", "facebook"}, {"fb_page", "facebookpage"},
            {"yt", "youtube"}, {"tw", "twitter"}};
    /** The rates a rate card asks for on each platform: name and the label shown. */
    private static final String[][] RATES = {{"post", "Post"}, {"story", "Story"}, {"video", "Video"}};

    private final BackendServer backend;
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Map<String, JsonObject> memberProfiles = new HashMap<>();

    ProfileRoutes(BackendServer backend) {
        this.backend = backend;
        backend.server.createContext("/api/v1/profile/categories", exchange -> backend.handle(exchange, "PUT", this::updateCategories));
        backend.server.createContext("/api/v1/profile/picture", exchange -> {
            Map<String, byte[]> parts = "POST".equals(exchange.getRequestMethod()) ? readParts(exchange) : null;
            backend.handle(exchange, "POST", (body, query) -> uploadPicture(parts));
        });
        backend.server.createContext("/pictures/", this::servePicture);
        backend.server.createContext("/profiles", exchange -> {
            String member = exchange.getRequestURI().getPath().substring("/profiles".length()).replace("/", "");
            if ("PUT".equals(exchange.getRequestMethod())) {
                backend.handle(exchange, "PUT", (body, query) -> updateMemberProfile(member, body));
            } else {
                backend.handle(exchange, "GET", (body, query) -> memberProfile(query));
            }
        });
        backend.server.createContext("/api/v1/social/remove", exchange -> backend.handle(exchange, "POST", this::removeAccount));
    }

    /** The picture last uploaded by the user of this number, or null. */
    public synchronized byte[] picture(String mobileNumber) {
        for (JsonObject user : backend.userByToken.values()) {
            if (mobileNumber.equals(BackendServer.string(user, "mobile_number"))) {
                String url = BackendServer.string(user, "dp_url");
                return url == null ? null : pictures.get(url.substring(url.lastIndexOf('/') + 1));
            }
        }
        return null;
    }

    /** Stores for the user of this number what the language and interest editors save: the languages (comma-separated) and the main interests, by title. */
    public synchronized void saveLanguagesAndInterests(String mobileNumber, String languages, String... interests) {
        JsonObject user = MoneyRoutes.userByNumber(backend, mobileNumber);
        user.addProperty("languages", languages);
        JsonArray ids = new JsonArray();
        for (String[] category : CATEGORIES) {
            if (Arrays.asList(interests).contains(category[1])) {
                ids.add(category[0]);
            }
        }
        user.add("category_primary", ids);
    }

    private synchronized BackendServer.Reply updateCategories(JsonObject body, Map<String, String> query) {
        JsonObject user = userOf(body);
        if (user == null) {
            return BackendServer.error(401, "Invalid auth token");
        }
        for (String key : new String[]{"category_primary", "category_secondary"}) {
            JsonArray ids = new JsonArray();
            JsonElement given = body.get(key);
            if (given != null && given.isJsonArray()) {
                for (JsonElement id : given.getAsJsonArray()) {
                    if (category(id.isJsonNull() ? null : id.getAsString()) == null) {
                        return BackendServer.error(422, "Unknown category in " + key);
                    }
                    ids.add(id);
                }
            }
            user.add(key, ids);
        }
        return saved("Interests updated");
    }

    private synchronized BackendServer.Reply uploadPicture(Map<String, byte[]> parts) {
        byte[] token = parts.get("auth_token");
        JsonObject user = token == null ? null : backend.userByToken.get(new String(token, StandardCharsets.UTF_8));
        if (user == null) {
            return BackendServer.error(401, "Invalid auth token");
        }
        byte[] picture = parts.get("user[dp]");
        if (picture == null || picture.length == 0) {
            return BackendServer.error(422, "user[dp] is required");
        }
        String name = user.get("id").getAsInt() + "-" + (pictures.size() + 1) + ".jpg";
        pictures.put(name, picture);
        user.addProperty("dp_url", backend.baseUrl() + "pictures/" + name);
        return saved("Profile picture updated");
    }

    private void servePicture(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] picture;
        synchronized (this) {
            picture = pictures.get(path.substring(path.lastIndexOf('/') + 1));
        }
        if (picture == null) {
            backend.handle(exchange, exchange.getRequestMethod(), (body, query) -> BackendServer.error(404, "Not found"));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(200, picture.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(picture);
        }
    }

    private synchronized BackendServer.Reply removeAccount(JsonObject body, Map<String, String> query) {
        String token = BackendServer.string(body, "auth_token");
        if (userOf(body) == null) {
            return BackendServer.error(401, "Invalid auth token");
        }
        String code = BackendServer.string(body, "platform_code");
        for (String[] platform : PLATFORMS) {
            if (platform[1].equals(code)) {
                code = platform[0];
            }
        }
        JsonObject accounts = backend.socialByToken.get(token);
        if (code == null || accounts == null || accounts.remove(code) == null) {
            return BackendServer.error(404, "This account is not connected");
        }
        return saved("Account removed");
    }

    private synchronized BackendServer.Reply updateMemberProfile(String member, JsonObject body) {
        if (backend.userOfMember(member) == null) {
            return BackendServer.error(404, "Unknown member");
        }
        JsonObject profile = memberProfiles.computeIfAbsent(member, m -> new JsonObject());
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if ("meta".equals(entry.getKey()) && entry.getValue().isJsonObject() && profile.has("meta")) {
                merge(profile.getAsJsonObject("meta"), entry.getValue().getAsJsonObject());
            } else {
                profile.add(entry.getKey(), entry.getValue());
            }
        }
        return saved("Profile updated");
    }

    /** Adds the keys of from into to, going into objects that both hold. */
    private static void merge(JsonObject to, JsonObject from) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            JsonElement old = to.get(entry.getKey());
            if (old != null && old.isJsonObject() && entry.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), entry.getValue().getAsJsonObject());
            } else {
                to.add(entry.getKey(), entry.getValue());
            }
        }
    }

    /** The profile entries of the member named by filter's where.memberId. */
    private synchronized BackendServer.Reply memberProfile(Map<String, String> query) {
        String member = BackendServer.string(com.google.gson.JsonParser.parseString(query.getOrDefault("filter", "{}"))
                .getAsJsonObject().getAsJsonObject("where"), "memberId");
        JsonArray data = new JsonArray();
        if (memberProfiles.containsKey(member)) {
            JsonObject entry = memberProfiles.get(member).deepCopy();
            entry.addProperty("id", member);
            entry.addProperty("memberId", member);
            data.add(entry);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", data.size());
        answer.add("data", data);
        answer.add("relationalData", new JsonObject());
        return BackendServer.ok(answer);
    }

    /** Completes the profile answer for the user of token with what is stored for them. */
    synchronized void fill(JsonObject answer, String token) {
        JsonObject user = answer.getAsJsonObject("user");
        if (!user.has("languages")) {
            user.addProperty("languages", "");
        }
        JsonArray catalogue = new JsonArray();
        for (String[] category : CATEGORIES) {
            catalogue.add(category(category[0]));
        }
        answer.add("category_list", catalogue);
        for (String key : new String[]{"category_primary", "category_secondary"}) {
            JsonArray chosen = new JsonArray();
            if (user.has(key)) {
                for (JsonElement id : user.getAsJsonArray(key)) {
                    chosen.add(category(id.getAsString()));
                }
            }
            answer.add(key, chosen);
        }
        answer.addProperty("language_list", LANGUAGES);
        // How complete the profile is: the share of these fields, and the main interests, that are filled.
        String[] fields = {"name", "bio", "blog", "languages", "email", "address", "dp_url"};
        int filled = answer.getAsJsonArray("category_primary").size() > 0 ? 1 : 0;
        for (String field : fields) {
            String value = BackendServer.string(user, field);
            filled += value != null && !value.isEmpty() ? 1 : 0;
        }
        answer.addProperty("profile_completion_percent", String.valueOf(filled * 100 / (fields.length + 1)));
        JsonObject accounts = backend.socialByToken.getOrDefault(token, new JsonObject());
        JsonArray connected = new JsonArray();
        JsonArray notConnected = new JsonArray();
        JsonArray rateCards = new JsonArray();
        for (String[] platform : PLATFORMS) {
            if (accounts.has(platform[0])) {
                connected.add(accounts.get(platform[0]).deepCopy());
                rateCards.add(rateCard(user, platform));
            } else {
                JsonObject missing = new JsonObject();
                missing.addProperty("name", platform[1]);
                notConnected.add(missing);
            }
        }
        answer.add("social_profiles", connected);
        answer.add("user_not_on_platforms", notConnected);
        answer.add("rates_card", rateCards);
    }

    /** The platform's rates, each with the value the user last saved for it (empty if none). */
    private static JsonObject rateCard(JsonObject user, String[] platform) {
        JsonArray rates = new JsonArray();
        for (String[] rate : RATES) {
            JsonObject item = new JsonObject();
            item.addProperty("name", rate[0]);
            item.addProperty("screen_name", rate[1]);
            item.addProperty("platform_id", platform[0]);
            item.addProperty("visibility", "true");
            item.addProperty("value", "");
            JsonElement saved = user.get("user_details");
            if (saved != null && saved.isJsonArray()) {
                for (JsonElement detail : saved.getAsJsonArray()) {
                    JsonObject d = detail.getAsJsonObject();
                    if (platform[0].equals(BackendServer.string(d, "platform_id")) && rate[0].equals(BackendServer.string(d, "name"))
                            && d.has("value") && !d.get("value").isJsonNull()) {
                        item.add("value", d.get("value"));
                    }
                }
            }
            rates.add(item);
        }
        JsonObject card = new JsonObject();
        card.addProperty("platform_name", platform[1]);
        card.add("data", rates);
        return card;
    }

    private static JsonObject category(String id) {
        for (String[] category : CATEGORIES) {
            if (category[0].equals(id)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", category[0]);
                item.addProperty("title", category[1]);
                item.addProperty("icon_url", "");
                return item;
            }
        }
        return null;
    }

    private JsonObject userOf(JsonObject body) {
        String token = BackendServer.string(body, "auth_token");
        return token == null ? null : backend.userByToken.get(token);
    }

    private static BackendServer.Reply saved(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", message);
        return BackendServer.ok(answer);
    }

    /** The parts of a multipart body by name (their bytes as sent). */
    private static Map<String, byte[]> readParts(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        // Read to its end but left open: BackendServer.handle reads the body again (then empty).
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (at < 0) {
            return parts;
        }
        // ISO-8859-1 keeps one char per byte, so the file's bytes survive the split.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headersEnd < 0 || nameAt < 0 || nameAt > headersEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
