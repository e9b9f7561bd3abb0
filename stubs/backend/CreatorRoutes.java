// Stand-in routes (part of the backend stand-in, see BackendServer) for the beauty-creator programme:
// joining (api/v1/beauty_creator/join puts the member's programme status, which the profile answers
// as "beauty_creator", to pending; approve() is the reviewer's decision), and each member's reward
// points (rewards/points: the balance and the transactions, paged by the "filter" query).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CreatorRoutes {

    private final BackendServer server;
    private final Map<String, List<JsonObject>> pointsByMember = new HashMap<>();
    private final Map<String, String> statusByMember = new HashMap<>();

    CreatorRoutes(BackendServer server) {
        this.server = server;
        server.server.createContext("/api/v1/beauty_creator/join", exchange -> server.handle(exchange, "POST", this::join));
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
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("status", true);
        answer.addProperty("message", "OK");
        answer.add("data", data);
        return BackendServer.ok(answer);
    }
}
