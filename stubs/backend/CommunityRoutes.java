// Stand-in for the app's community backend (part of the app's own server, which cannot be had):
// polls with their votes, reports and hides, questions with their answers, likes and the credit
// points given for community actions, all kept in memory. Answers carry the asking member's own
// state (the option they voted, whether the poll is theirs); the member is named by the "token"
// header, as com.telnonex.network.Client sends it. A member's new poll is told to the member's poll
// socket (PollSocket), and the topics a poll is filed under are kept here too, as are the products
// that posts are tagged with (searched by name, looked up by id).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommunityRoutes {

    private final List<JsonObject> polls = new ArrayList<>();
    private final Map<String, String> ownerByPoll = new HashMap<>();
    private final Map<String, Map<String, String>> votesByPoll = new HashMap<>();
    private final Set<String> hidden = new HashSet<>();
    private final List<JsonObject> questions = new ArrayList<>();
    private final Map<String, List<JsonObject>> answersByEntity = new HashMap<>();
    private final Set<String> likes = new HashSet<>();
    private final Map<String, List<String>> creditsByMember = new HashMap<>();
    private final List<JsonObject> topics = new ArrayList<>();
    private final List<JsonObject> products = new ArrayList<>();
    private final PollSocket socket;
    private int nextId = 1;
    private final BackendServer backend;

    CommunityRoutes(BackendServer backend) {
        this.backend = backend;
        try {
            socket = new PollSocket();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // app.config.BackendHosts points the app's poll socket here.
        System.setProperty("telnonex.socket", socket.url());
        backend.server.createContext("/search", exchange ->
            backend.handle(exchange, "POST", (body, query) -> searchProducts(body)));
        backend.server.createContext("/products", exchange ->
            backend.handle(exchange, "GET", (body, query) -> collectionProducts(query.get("where"))));
        backend.server.createContext("/community/topics", exchange ->
            backend.handle(exchange, "GET", (body, query) -> topicPage()));
        backend.server.createContext("/community/polls", exchange -> {
            String member = exchange.getRequestHeaders().getFirst("token");
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/vote")) {
                backend.handle(exchange, "POST", (body, query) -> vote(member, body));
            } else if (path.endsWith("/report") || path.endsWith("/hide")) {
                backend.handle(exchange, "POST", (body, query) -> hide(member, body));
            } else if (path.endsWith("/like")) {
                backend.handle(exchange, "POST", (body, query) -> like(member, BackendServer.string(body, "pollId"), "poll"));
            } else if ("POST".equals(exchange.getRequestMethod())) {
                backend.handle(exchange, "POST", (body, query) -> createPoll(member, body));
            } else {
                backend.handle(exchange, "GET", (body, query) -> pollPage(member, filter(query)));
            }
        });
        backend.server.createContext("/community/questions", exchange -> {
            String member = exchange.getRequestHeaders().getFirst("token");
            if ("POST".equals(exchange.getRequestMethod())) {
                backend.handle(exchange, "POST", (body, query) -> createQuestion(member, body));
            } else {
                backend.handle(exchange, "GET", (body, query) -> questionPage(member, filter(query)));
            }
        });
        backend.server.createContext("/community/answers", exchange -> {
            String member = exchange.getRequestHeaders().getFirst("token");
            if ("POST".equals(exchange.getRequestMethod())) {
                backend.handle(exchange, "POST", (body, query) -> answer(member, body));
            } else {
                backend.handle(exchange, "GET", (body, query) -> answerPage(member, filter(query)));
            }
        });
        backend.server.createContext("/community/likes", exchange -> {
            String member = exchange.getRequestHeaders().getFirst("token");
            backend.handle(exchange, "POST", (body, query) ->
                like(member, BackendServer.string(body, "entityId"), BackendServer.string(body, "entityType")));
        });
        backend.server.createContext("/rewards/credit", exchange ->
            backend.handle(exchange, "POST", (body, query) -> credit(body)));
    }

    // Test-facing: records as another member would create them.

    /** A text poll by owner (a member token, or any name) with these options; its id. */
    public synchronized String addPoll(String owner, String text, String... options) {
        String id = "poll" + nextId++;
        JsonObject poll = new JsonObject();
        poll.addProperty("id", id);
        poll.addProperty("pollId", id);
        poll.addProperty("pollText", text);
        poll.addProperty("imagePoll", false);
        poll.addProperty("userName", owner);
        poll.addProperty("publishAt", iso(Instant.now()));
        poll.addProperty("expiryTime", iso(Instant.now().plus(7, ChronoUnit.DAYS)));
        JsonArray list = new JsonArray();
        for (String option : options) {
            JsonObject entry = new JsonObject();
            entry.addProperty("optionId", id + "-" + (list.size() + 1));
            entry.addProperty("option", option);
            entry.addProperty("voteCount", 0);
            list.add(entry);
        }
        poll.add("pollOptions", list);
        poll.addProperty("totalVotes", 0);
        JsonObject url = new JsonObject();
        url.addProperty("url", id);
        poll.add("urlManager", url);
        // the poll's short link, which its share sheet hands on
        JsonObject shortUrl = new JsonObject();
        shortUrl.addProperty("shortUrl", "https://s.shop.example/" + id);
        poll.add("urlShortner", shortUrl);
        JsonObject details = new JsonObject();
        details.addProperty("id", id);
        poll.add("pollDetails", details);
        polls.add(0, poll);
        ownerByPoll.put(id, owner);
        votesByPoll.put(id, new HashMap<>());
        return id;
    }

    /** A topic that polls are filed under; its id. */
    public synchronized String addTopic(String title) {
        String id = "topic" + nextId++;
        JsonObject topic = new JsonObject();
        topic.addProperty("id", id);
        topic.addProperty("title", title);
        topic.add("cms", cms(title));
        topics.add(topic);
        return id;
    }

    /** A vote by another member (voter, any name) for the poll's option with this text. */
    public synchronized void addVote(String pollId, String voter, String optionText) {
        for (JsonElement option : poll(pollId).getAsJsonArray("pollOptions")) {
            if (optionText.equals(BackendServer.string(option.getAsJsonObject(), "option"))) {
                JsonObject body = new JsonObject();
                body.addProperty("pollId", pollId);
                body.addProperty("optionId", BackendServer.string(option.getAsJsonObject(), "optionId"));
                vote(voter, body);
                return;
            }
        }
        throw new IllegalArgumentException("No option " + optionText);
    }

    /** A product that posts can be tagged with; its id. */
    public synchronized String addProduct(String name) {
        String id = "product" + nextId++;
        JsonObject product = new JsonObject();
        product.addProperty("id", id);
        product.addProperty("sku", id.toUpperCase());
        product.addProperty("name", name);
        product.add("cms", cms(name));
        products.add(product);
        return id;
    }

    /** The id of the poll with this text, or null. */
    public synchronized String pollId(String text) {
        for (JsonObject poll : polls) {
            if (text.equals(BackendServer.string(poll, "pollText"))) {
                return BackendServer.string(poll, "id");
            }
        }
        return null;
    }

    /** The stored question with this text (as a member asked it), or null. */
    public synchronized JsonObject question(String text) {
        for (JsonObject question : questions) {
            if (text.equals(BackendServer.string(question, "postText"))) {
                return question.deepCopy();
            }
        }
        return null;
    }

    /** A question asked by asker; its entity id. */
    public synchronized String addQuestion(String asker, String text) {
        JsonObject question = newEntry("question", asker, text);
        String id = BackendServer.string(question, "id");
        question.addProperty("slug", id);
        JsonObject url = new JsonObject();
        url.addProperty("url", id);
        question.add("urlManager", url);
        questions.add(0, question);
        return id;
    }

    /** A new question or answer (entityType) by author, with no likes or answers yet. */
    private JsonObject newEntry(String entityType, String author, String text) {
        String id = entityType + nextId++;
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.addProperty("entityId", id);
        entry.addProperty("entityType", entityType);
        entry.addProperty("askerName", author);
        entry.addProperty("createdAt", iso(Instant.now()));
        entry.addProperty("postText", text);
        entry.addProperty("answersCount", 0);
        entry.addProperty("likesCount", 0);
        answersByEntity.put(id, new ArrayList<>());
        return entry;
    }

    /** The votes the poll's option has. */
    public synchronized int votes(String pollId, String optionText) {
        for (JsonElement option : poll(pollId).getAsJsonArray("pollOptions")) {
            if (optionText.equals(BackendServer.string(option.getAsJsonObject(), "option"))) {
                return option.getAsJsonObject().get("voteCount").getAsInt();
            }
        }
        throw new IllegalArgumentException("No option " + optionText);
    }

    /** What the member with this number was credited for, in order ("platform|slug" each). */
    public List<String> credits(String mobileNumber) {
        String member = null;
        synchronized (backend) {
            for (JsonObject user : backend.userByToken.values()) {
                if (mobileNumber.equals(BackendServer.string(user, "mobile_number"))) {
                    member = BackendServer.memberId(user);
                }
            }
        }
        synchronized (this) {
            return new ArrayList<>(creditsByMember.getOrDefault(member, List.of()));
        }
    }

    // Handlers

    private synchronized BackendServer.Reply pollPage(String member, JsonObject filter) {
        JsonArray page = new JsonArray();
        List<JsonObject> shown = visible(polls, member);
        JsonObject where = filter.has("where") ? filter.getAsJsonObject("where") : new JsonObject();
        if (where.has("urlManager.url")) {
            String url = BackendServer.string(where, "urlManager.url");
            shown.removeIf(poll -> !url.equals(BackendServer.string(poll.getAsJsonObject("urlManager"), "url")));
        }
        for (JsonObject poll : page(shown, filter)) {
            JsonObject copy = poll.deepCopy();
            String id = BackendServer.string(poll, "id");
            String vote = votesByPoll.get(id).get(String.valueOf(member));
            if (vote != null) {
                copy.addProperty("votedOptionId", vote);
                copy.addProperty("selectedOptionId", vote);
            }
            copy.addProperty("owner", String.valueOf(member).equals(ownerByPoll.get(id)));
            page.add(copy);
        }
        JsonObject data = new JsonObject();
        data.add("polls", page);
        return BackendServer.ok(BackendServer.wrapData(data));
    }

    private synchronized BackendServer.Reply vote(String member, JsonObject body) {
        JsonObject poll = poll(BackendServer.string(body, "pollId"));
        if (poll == null) {
            return BackendServer.error(404, "No such poll");
        }
        Map<String, String> votes = votesByPoll.get(BackendServer.string(poll, "id"));
        if (votes.containsKey(String.valueOf(member))) {
            return BackendServer.error(409, "Already voted");
        }
        String optionId = BackendServer.string(body, "optionId");
        for (JsonElement element : poll.getAsJsonArray("pollOptions")) {
            JsonObject option = element.getAsJsonObject();
            if (optionId != null && optionId.equals(BackendServer.string(option, "optionId"))) {
                option.addProperty("voteCount", option.get("voteCount").getAsInt() + 1);
                poll.addProperty("totalVotes", poll.get("totalVotes").getAsInt() + 1);
                votes.put(String.valueOf(member), optionId);
                return BackendServer.ok(BackendServer.wrapData(poll.deepCopy()));
            }
        }
        return BackendServer.error(422, "No such option");
    }

    /** A reported or hidden poll no longer shows to that member. */
    private synchronized BackendServer.Reply hide(String member, JsonObject body) {
        JsonObject poll = poll(BackendServer.string(body, "pollId"));
        if (poll == null) {
            return BackendServer.error(404, "No such poll");
        }
        hidden.add(member + "|" + BackendServer.string(poll, "id"));
        return BackendServer.ok(BackendServer.wrapData(new JsonObject()));
    }

    private synchronized BackendServer.Reply questionPage(String member, JsonObject filter) {
        JsonArray page = new JsonArray();
        List<JsonObject> shown = new ArrayList<>(questions);
        JsonObject where = filter.has("where") ? filter.getAsJsonObject("where") : new JsonObject();
        if (where.has("urlManager.url")) {
            String url = BackendServer.string(where, "urlManager.url");
            shown.removeIf(question -> !url.equals(BackendServer.string(question.getAsJsonObject("urlManager"), "url")));
        }
        for (JsonObject question : page(shown, filter)) {
            page.add(withLike(member, question));
        }
        JsonObject data = new JsonObject();
        data.add("data", page);
        return BackendServer.ok(BackendServer.wrapData(data));
    }

    private synchronized BackendServer.Reply answerPage(String member, JsonObject filter) {
        JsonObject where = filter.has("where") ? filter.getAsJsonObject("where") : new JsonObject();
        List<JsonObject> answers = answersByEntity.getOrDefault(BackendServer.string(where, "entityId"), List.of());
        JsonArray page = new JsonArray();
        for (JsonObject answer : page(answers, filter)) {
            page.add(withLike(member, answer));
        }
        JsonObject data = new JsonObject();
        data.add("data", page);
        return BackendServer.ok(BackendServer.wrapData(data));
    }

    /** An answer to a question (or a reply to an answer); the first one becomes the question's top answer. */
    private synchronized BackendServer.Reply answer(String member, JsonObject body) {
        String entityId = BackendServer.string(body, "entityId");
        String text = BackendServer.string(body, "answerText");
        JsonObject entity = entityId == null ? null : entity(entityId);
        if (entity == null) {
            return BackendServer.error(404, "No such question");
        }
        if (text == null || text.isBlank()) {
            return BackendServer.error(422, "answerText is required");
        }
        String name = memberName(member);
        boolean anonymous = body.has("isAnonymous") && body.get("isAnonymous").getAsBoolean();
        JsonObject answer = newAnswer(entityId, anonymous || name == null ? "Anonymous" : name, text);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("status", true);
        reply.add("data", withLike(member, answer));
        return BackendServer.ok(reply);
    }

    /** An answer by author to the question (or answer) with this id; its id (test-facing). */
    public synchronized String addAnswer(String entityId, String author, String text) {
        return BackendServer.string(newAnswer(entityId, author, text), "entityId");
    }

    private JsonObject newAnswer(String entityId, String author, String text) {
        JsonObject entity = entity(entityId);
        JsonObject answer = newEntry("answer", author, text);
        answersByEntity.computeIfAbsent(entityId, k -> new ArrayList<>()).add(0, answer);
        entity.addProperty("answersCount", (entity.has("answersCount") ? entity.get("answersCount").getAsInt() : 0) + 1);
        if (!entity.has("topAnswer")) {
            entity.addProperty("topAnswer", text);
        }
        return answer;
    }

    /** The answers to the question, newest first (test-facing). */
    public synchronized List<String> answers(String questionId) {
        List<String> texts = new ArrayList<>();
        for (JsonObject answer : answersByEntity.getOrDefault(questionId, List.of())) {
            texts.add(BackendServer.string(answer, "postText"));
        }
        return texts;
    }

    /** Toggles the member's like on the entity; answers the entity with its count. */
    private synchronized BackendServer.Reply like(String member, String entityId, String entityType) {
        if (entityId == null || entityId.isEmpty()) {
            return BackendServer.error(422, "entityId is required");
        }
        String key = member + "|" + entityId;
        boolean liked = likes.add(key);
        if (!liked) {
            likes.remove(key);
        }
        JsonObject entity = entity(entityId);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("status", true);
        answer.addProperty("message", liked ? "Liked" : "Unliked");
        if (entity != null) {
            int count = entity.has("likesCount") ? entity.get("likesCount").getAsInt() : 0;
            entity.addProperty("likesCount", Math.max(0, count + (liked ? 1 : -1)));
            answer.add("data", withLike(member, entity));
        }
        return BackendServer.ok(answer);
    }

    /** The products whose name holds the search's autocomplete text (any case). */
    private synchronized BackendServer.Reply searchProducts(JsonObject body) {
        String text = null;
        Matcher matcher = Pattern.compile("\"autocomplete\":\"([^\"]*)\"").matcher(body.toString());
        if (matcher.find()) {
            text = matcher.group(1).toLowerCase();
        }
        JsonArray found = new JsonArray();
        for (JsonObject product : products) {
            if (text != null && !text.isEmpty() && BackendServer.string(product, "name").toLowerCase().contains(text)) {
                found.add(product);
            }
        }
        return productPage(found);
    }

    /**
     * The products whose id is in the "where" filter's id list; the app sends the filter as a map's
     * text, {id={inq=[a, b]}, …}.
     */
    private synchronized BackendServer.Reply collectionProducts(String where) {
        Matcher matcher = Pattern.compile("inq=\\[([^\\]]*)\\]").matcher(where == null ? "" : where);
        List<String> ids = matcher.find() ? List.of(matcher.group(1).split(",\\s*")) : List.of();
        JsonArray found = new JsonArray();
        for (JsonObject product : products) {
            if (ids.contains(BackendServer.string(product, "id"))) {
                found.add(product);
            }
        }
        return productPage(found);
    }

    private static BackendServer.Reply productPage(JsonArray found) {
        JsonObject data = new JsonObject();
        data.addProperty("count", found.size());
        data.add("data", found);
        return BackendServer.ok(BackendServer.wrapData(data));
    }

    private synchronized BackendServer.Reply topicPage() {
        JsonArray list = new JsonArray();
        topics.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("data", list);
        return BackendServer.ok(BackendServer.wrapData(data));
    }

    /**
     * A member's text poll (a question, a topic and two to four options); the member's poll socket
     * is told of it with "message".
     */
    private BackendServer.Reply createPoll(String member, JsonObject body) {
        String text = BackendServer.string(body, "pollText");
        String topic = BackendServer.string(body, "categoryId");
        JsonArray options = body.has("pollOptions") && body.get("pollOptions").isJsonArray() ? body.getAsJsonArray("pollOptions") : new JsonArray();
        if (member == null || text == null || text.isBlank() || topic == null || options.size() < 2 || options.size() > 4) {
            return BackendServer.error(422, "A poll needs a question, a topic and 2 to 4 options");
        }
        String[] texts = new String[options.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = BackendServer.string(options.get(i).getAsJsonObject(), "option");
        }
        String id = addPoll(member, text, texts);
        String name = memberName(member);
        if (name != null) {
            synchronized (this) {
                poll(id).addProperty("userName", name);
            }
        }
        return created(member, id, topic, "poll");
    }

    /**
     * A member's question (its text in "question", image keys in "imageKeys", the topic id in
     * "categoryId" or, as the beauty creator screen sends it, "authToken"), filed under the topic's
     * title; the member's poll socket is told of it with "message".
     */
    private BackendServer.Reply createQuestion(String member, JsonObject body) {
        String text = BackendServer.string(body, "question");
        String topic = BackendServer.string(body, "categoryId");
        if (topic == null || topic.isBlank()) {
            topic = BackendServer.string(body, "authToken");
        }
        if (member == null || text == null || text.isBlank()) {
            return BackendServer.error(422, "A question needs its text");
        }
        String name = memberName(member);
        String id;
        synchronized (this) {
            id = addQuestion(name == null ? member : name, text.trim());
            JsonObject question = entity(id);
            question.addProperty("userId", member);
            for (JsonObject entry : topics) {
                if (BackendServer.string(entry, "id").equals(topic)) {
                    question.addProperty("categoryId", topic);
                    question.addProperty("categoryName", BackendServer.string(entry, "title"));
                }
            }
            JsonArray images = body.has("imageKeys") && body.get("imageKeys").isJsonArray() ? body.getAsJsonArray("imageKeys") : new JsonArray();
            if (images.size() > 0) {
                question.addProperty("imageUrl", images.get(0).getAsString());
            }
        }
        return created(member, id, topic, "question");
    }

    /** The member's display name (else username), or null for a token no member holds. */
    private String memberName(String member) {
        JsonObject user;
        synchronized (backend) {
            user = backend.userByMemberToken.get(member);
        }
        if (user == null) {
            return null;
        }
        String name = BackendServer.string(user, "name");
        return name == null || name.isEmpty() ? BackendServer.string(user, "username") : name;
    }

    /** The created record as the app reads it, also sent to the member's poll socket as "message". */
    private BackendServer.Reply created(String member, String id, String topic, String type) {
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("userId", member);
        data.addProperty("uniqueId", id);
        data.addProperty("catId", topic);
        data.addProperty("postId", id);
        data.addProperty("type", type);
        data.addProperty("shareUrl", id);
        data.addProperty("createdAt", iso(Instant.now()));
        JsonObject created = BackendServer.wrapData(data);
        socket.emit(member, "message", created.toString());
        return BackendServer.ok(created);
    }

    /** Points for a community action of the member named by "identifier". */
    private synchronized BackendServer.Reply credit(JsonObject body) {
        String member = BackendServer.string(body, "identifier");
        String slug = BackendServer.string(body, "slug");
        if (member == null || member.isEmpty() || slug == null || slug.isEmpty()) {
            return BackendServer.error(422, "identifier and slug are required");
        }
        creditsByMember.computeIfAbsent(member, k -> new ArrayList<>()).add(BackendServer.string(body, "platform") + "|" + slug);
        JsonObject data = new JsonObject();
        data.addProperty("slug", slug);
        data.addProperty("credited", true);
        return BackendServer.ok(BackendServer.wrapData(data));
    }

    // Helpers

    /** The name as the app reads it from a topic or product: cms[0].content.name. */
    private static JsonArray cms(String name) {
        JsonObject content = new JsonObject();
        content.addProperty("name", name);
        JsonObject cms = new JsonObject();
        cms.add("content", content);
        JsonArray list = new JsonArray();
        list.add(cms);
        return list;
    }

    private JsonObject poll(String id) {
        for (JsonObject poll : polls) {
            if (id != null && (id.equals(BackendServer.string(poll, "id")) || id.equals(BackendServer.string(poll, "pollId")))) {
                return poll;
            }
        }
        return null;
    }

    private JsonObject entity(String id) {
        for (JsonObject question : questions) {
            if (id.equals(BackendServer.string(question, "entityId"))) {
                return question;
            }
        }
        for (List<JsonObject> answers : answersByEntity.values()) {
            for (JsonObject answer : answers) {
                if (id.equals(BackendServer.string(answer, "entityId"))) {
                    return answer;
                }
            }
        }
        return null;
    }

    private JsonObject withLike(String member, JsonObject entity) {
        JsonObject copy = entity.deepCopy();
        copy.addProperty("isLiked", likes.contains(member + "|" + BackendServer.string(entity, "entityId")));
        return copy;
    }

    private List<JsonObject> visible(List<JsonObject> all, String member) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject poll : all) {
            if (!hidden.contains(member + "|" + BackendServer.string(poll, "id"))) {
                shown.add(poll);
            }
        }
        return shown;
    }

    /** The server's time format, e.g. 2024-01-05T10:00:00.000Z. */
    private static String iso(Instant time) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(time);
    }

    /** The "filter" query parameter (JSON), or an empty filter. */
    private static JsonObject filter(Map<String, String> query) {
        String raw = query.get("filter");
        if (raw == null || raw.isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(raw);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** The items from "skip", at most "limit" (10 when not given). */
    private static List<JsonObject> page(List<JsonObject> items, JsonObject filter) {
        int skip = filter.has("skip") ? filter.get("skip").getAsInt() : 0;
        int limit = filter.has("limit") ? filter.get("limit").getAsInt() : 10;
        int from = Math.min(skip, items.size());
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + limit)));
    }
}
