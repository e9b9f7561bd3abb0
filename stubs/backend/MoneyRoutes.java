// Stand-in routes (part of the backend stand-in, see BackendServer) for My Money: each user's
// campaign payments (api/v1/payments, filtered by type, status and months), affiliate payments
// (affiliate/payments, filtered and paged by the Mongo-style "filter" query, the member named by
// the "token" header), and the bank and KYC details that the payment form creates, updates and
// reads back (api/v1/bank_details, api/v1/kyc_details).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MoneyRoutes {

    private static final String[] ACCOUNT_TYPES = {"Savings", "Current"};
    private static final String[] IDENTITY_TYPES = {"Aadhaar", "Passport", "Voter ID"};
    private static final String[] BANK_PROOF_TYPES = {"Cancelled cheque", "Bank statement", "Passbook"};

    private final BackendServer server;
    private final Map<Integer, List<JsonObject>> paymentsByUser = new HashMap<>();
    private final Map<Integer, List<JsonObject>> affiliateByUser = new HashMap<>();
    private final Map<Integer, JsonObject> bankByUser = new HashMap<>();
    private final Map<Integer, JsonObject> kycByUser = new HashMap<>();
    private int nextId = 1;

    MoneyRoutes(BackendServer server) {
        this.server = server;
        server.server.createContext("/api/v1/payments", exchange -> server.handle(exchange, "GET", this::payments));
        server.server.createContext("/affiliate/payments", exchange -> {
            String member = exchange.getRequestHeaders().getFirst("token");
            server.handle(exchange, "GET", (body, query) -> affiliatePayments(member, query));
        });
        server.server.createContext("/api/v1/bank_details", exchange -> {
            String method = exchange.getRequestMethod();
            server.handle(exchange, method, (body, query) -> "GET".equals(method)
                    ? details(query, bankByUser, "bank_details")
                    : save(body, "bank_detail", bankByUser));
        });
        server.server.createContext("/api/v1/kyc_details", exchange -> {
            String method = exchange.getRequestMethod();
            server.handle(exchange, method, (body, query) -> "GET".equals(method)
                    ? details(query, kycByUser, "kyc_details")
                    : save(body, "kyc", kycByUser));
        });
    }

    /** A campaign payment for the user of this number; date is yyyy-MM-dd. */
    public synchronized void addPayment(String mobileNumber, String title, String type, String status, int price, String date) {
        JsonObject payment = new JsonObject();
        payment.addProperty("campaign_id", String.valueOf(nextId++));
        payment.addProperty("campaign_title", title);
        payment.addProperty("brand_name", title);
        payment.addProperty("brand_image_url", "");
        payment.addProperty("type", type);
        payment.addProperty("status", status);
        payment.addProperty("price", String.valueOf(price));
        payment.addProperty("start_date", date + "T00:00:00.000Z");
        payment.addProperty("end_date", date + "T00:00:00.000Z");
        payment.addProperty("invoice_url", server.baseUrl() + "invoices/" + payment.get("campaign_id").getAsString() + ".pdf");
        paymentsByUser.computeIfAbsent(userId(mobileNumber), id -> new ArrayList<>()).add(payment);
    }

    /**
     * An affiliate transaction (0 credit, 1 debit) of amount in paise, made on createdAt (yyyy-MM-dd);
     * its row carries the amount in rupees (the row shows it as it comes), balances stay in paise.
     */
    public synchronized void addAffiliatePayment(String mobileNumber, int amount, int transactionType, String createdAt, String comments) {
        List<JsonObject> list = affiliateByUser.computeIfAbsent(userId(mobileNumber), id -> new ArrayList<>());
        JsonObject payment = new JsonObject();
        payment.addProperty("_id", "ap" + nextId++);
        payment.addProperty("transactionUniqueId", "TXN" + nextId);
        payment.addProperty("transactionAmount", BigDecimal.valueOf(amount, 2).stripTrailingZeros().toPlainString());
        payment.addProperty("transactionType", transactionType);
        payment.addProperty("statusID", 1);
        payment.addProperty("createdAt", createdAt + "T00:00:00.000Z");
        payment.addProperty("comments", comments);
        payment.addProperty("currentBalance", balance(list) + (transactionType == 0 ? amount : -amount));
        list.add(payment);
    }

    private int userId(String mobileNumber) {
        return userByNumber(server, mobileNumber).get("id").getAsInt();
    }

    /** The user who signed up with this number. */
    static JsonObject userByNumber(BackendServer server, String mobileNumber) {
        for (JsonObject user : server.userByToken.values()) {
            if (mobileNumber.equals(BackendServer.string(user, "mobile_number"))) {
                return user;
            }
        }
        throw new IllegalArgumentException("No user with number " + mobileNumber);
    }

    private JsonObject user(String token) {
        return token == null ? null : server.userByToken.get(token);
    }

    // Campaign payments: filter_type all/paid/barter, status pending/paid (empty: any), and the
    // months from start_date to end_date (d-M-yyyy, first of the month) taken whole.
    private synchronized BackendServer.Reply payments(JsonObject body, Map<String, String> query) {
        JsonObject user = user(query.get("auth_token"));
        if (user == null) {
            return BackendServer.error(401, "Invalid auth token");
        }
        List<JsonObject> all = paymentsByUser.getOrDefault(user.get("id").getAsInt(), List.of());
        String type = query.getOrDefault("filter_type", "all");
        String status = query.getOrDefault("status", "");
        YearMonth from = month(query.get("start_date"));
        YearMonth to = month(query.get("end_date"));
        JsonArray rows = new JsonArray();
        long money = 0;
        int barter = 0;
        for (JsonObject payment : all) {
            String paymentType = BackendServer.string(payment, "type");
            if ("paid".equals(paymentType) && "paid".equals(BackendServer.string(payment, "status"))) {
                money += Long.parseLong(BackendServer.string(payment, "price"));
            }
            if ("barter".equals(paymentType)) {
                barter++;
            }
            YearMonth made = YearMonth.from(LocalDate.parse(BackendServer.string(payment, "start_date").substring(0, 10)));
            if (("all".equals(type) || type.equals(paymentType))
                    && (status.isEmpty() || status.equals(BackendServer.string(payment, "status")))
                    && (from == null || !made.isBefore(from)) && (to == null || !made.isAfter(to))) {
                rows.add(payment.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("payments", rows);
        data.addProperty("my_money", String.valueOf(money));
        data.addProperty("barter_rewards", barter);
        return BackendServer.ok(BackendServer.wrapData(data));
    }

    private static YearMonth month(String date) {
        return date == null || date.isEmpty() ? null : YearMonth.from(LocalDate.parse(date, DateTimeFormatter.ofPattern("d-M-yyyy")));
    }

    // Affiliate payments, newest first: where.statusID.$in, where.transactionType, where.startDate
    // and where.endDate (yyyy-MM-dd, both inclusive), skip and limit; myMoney is the balance of
    // every transaction, in paise.
    private synchronized BackendServer.Reply affiliatePayments(String member, Map<String, String> query) {
        JsonObject user = member == null ? null : server.userOfMember(member);
        if (user == null) {
            return BackendServer.error(401, "Unknown member");
        }
        List<JsonObject> all = affiliateByUser.getOrDefault(user.get("id").getAsInt(), List.of());
        JsonObject filter = query.containsKey("filter") ? JsonParser.parseString(query.get("filter")).getAsJsonObject() : new JsonObject();
        JsonObject where = filter.has("where") ? filter.getAsJsonObject("where") : new JsonObject();
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject payment : all) {
            String day = BackendServer.string(payment, "createdAt").substring(0, 10);
            if (in(where.get("statusID"), payment.get("statusID"))
                    && in(where.get("transactionType"), payment.get("transactionType"))
                    && (!where.has("startDate") || day.compareTo(where.get("startDate").getAsString()) >= 0)
                    && (!where.has("endDate") || day.compareTo(where.get("endDate").getAsString()) <= 0)) {
                matching.add(payment);
            }
        }
        JsonObject data = page(matching, filter);
        data.addProperty("myMoney", balance(all));
        return BackendServer.ok(BackendServer.wrapData(data));
    }

    /** The filter's page of items, newest first (its skip and limit), with the count of all of them. */
    static JsonObject page(List<JsonObject> items, JsonObject filter) {
        items.sort(Comparator.comparing((JsonObject p) -> BackendServer.string(p, "createdAt")).reversed());
        int skip = filter.has("skip") ? filter.get("skip").getAsInt() : 0;
        int limit = filter.has("limit") ? filter.get("limit").getAsInt() : items.size();
        JsonArray page = new JsonArray();
        for (int i = skip; i < Math.min(items.size(), skip + limit); i++) {
            page.add(items.get(i).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", items.size());
        data.add("data", page);
        return data;
    }

    /** Whether value meets condition: no condition, an equal value, or {"$in": [...]} holding it. */
    static boolean in(JsonElement condition, JsonElement value) {
        if (condition == null) {
            return true;
        }
        if (condition.isJsonObject() && condition.getAsJsonObject().has("$in")) {
            return condition.getAsJsonObject().getAsJsonArray("$in").contains(value);
        }
        return condition.equals(value);
    }

    private static int balance(List<JsonObject> payments) {
        int balance = 0;
        for (JsonObject payment : payments) {
            int amount = new BigDecimal(BackendServer.string(payment, "transactionAmount")).movePointRight(2).intValueExact();
            balance += payment.get("transactionType").getAsInt() == 0 ? amount : -amount;
        }
        return balance;
    }

    // Bank and KYC details: one record per user, with the choices the form offers.

    private synchronized BackendServer.Reply details(Map<String, String> query, Map<Integer, JsonObject> store, String key) {
        JsonObject user = user(query.get("auth_token"));
        if (user == null) {
            return BackendServer.error(401, "Invalid auth token");
        }
        JsonObject record = store.containsKey(user.get("id").getAsInt())
                ? store.get(user.get("id").getAsInt()).deepCopy() : new JsonObject();
        boolean bank = store == bankByUser;
        record.add(bank ? "all_account_types" : "all_identity_verification_types", array(bank ? ACCOUNT_TYPES : IDENTITY_TYPES));
        if (!bank) {
            record.add("all_bank_verification_types", array(BANK_PROOF_TYPES));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add(key, record);
        answer.addProperty("details_verified", false);
        return BackendServer.ok(answer);
    }

    /** Creates (POST) or updates (PUT …/{id}) the user's record from body[key]. */
    private synchronized BackendServer.Reply save(JsonObject body, String key, Map<Integer, JsonObject> store) {
        JsonObject user = user(BackendServer.string(body, "auth_token"));
        if (user == null) {
            return BackendServer.error(401, "Invalid auth token");
        }
        if (!body.has(key) || !body.get(key).isJsonObject()) {
            return BackendServer.error(422, key + " is required");
        }
        JsonObject record = store.computeIfAbsent(user.get("id").getAsInt(), id -> {
            JsonObject created = new JsonObject();
            created.addProperty("id", String.valueOf(nextId++));
            return created;
        });
        for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject(key).entrySet()) {
            if (!"id".equals(entry.getKey())) {
                record.add(entry.getKey(), entry.getValue());
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", "Details saved");
        return BackendServer.ok(answer);
    }

    private static JsonArray array(String[] values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }
}
