// Stand-in for the app's widget, master-class, interest, booking and payment-link services (part
// of the local backend, BackendServer): widget groups, master classes, interests, bookings and
// payment links are kept in memory. The payment page is a stand-in on this machine too: it
// redirects to the payment link's callback with the link's status, which is unpaid ("failed")
// unless a test's own call (markPaid) has set it paid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MasterClassRoutes {

    /** Payment status of a booking as the status update reports it. */
    private static final int PENDING = 0, BOOKED = 1, FAILED = 3;

    private final BackendServer backend;
    private final Map<String, List<JsonObject>> widgetsByGroup = new HashMap<>();
    private final Map<String, JsonObject> masterClasses = new LinkedHashMap<>();
    private final Set<String> interests = new HashSet<>();
    /** Payment status by masterclass id + "/" + user id. */
    private final Map<String, Integer> bookings = new HashMap<>();
    /** The booking key of each payment link. */
    private final Map<String, String> paymentLinks = new HashMap<>();
    private final Set<String> paidClasses = new HashSet<>();

    MasterClassRoutes(BackendServer backend) {
        this.backend = backend;
        backend.server.createContext("/search-ms/widget", exchange -> backend.handle(exchange, "GET", this::widgets));
        backend.server.createContext("/crud-ms/operation/masterclass", exchange -> backend.handle(exchange, "GET", this::masterClassList));
        backend.server.createContext("/crud-ms/operation/interest", exchange -> {
            boolean post = "POST".equals(exchange.getRequestMethod());
            backend.handle(exchange, post ? "POST" : "GET", post ? this::showInterest : this::interestCount);
        });
        backend.server.createContext("/crud-ms/operation/bookings", this::bookings);
        backend.server.createContext("/payment-v2-ms/v1/razorpay/paymentLinks", exchange -> backend.handle(exchange, "POST", this::paymentLink));
        backend.server.createContext("/pay/", this::paymentPage);
    }

    // Test-facing: what the app's admin would set up, and the payment that the user would make.

    /** Adds a master class (statusID 1: open for interest, 2: open to book, 4: held); its id. */
    public synchronized String addMasterClass(String title, int statusID, int price) {
        String id = "mc" + (masterClasses.size() + 1);
        JsonObject masterClass = new JsonObject();
        masterClass.addProperty("id", id);
        masterClass.addProperty("title", title);
        masterClass.addProperty("about", "A live session on " + title.toLowerCase() + ".");
        masterClass.addProperty("type", "Live");
        masterClass.addProperty("platform", "Zoom");
        masterClass.addProperty("dateTime", statusID == 4 ? "2026-01-10T10:30:00.000Z" : "2027-03-15T10:30:00.000Z");
        masterClass.addProperty("duration", 90);
        masterClass.addProperty("slots", 20);
        masterClass.addProperty("bookedSlots", 0);
        masterClass.addProperty("statusID", statusID);
        masterClass.addProperty("price", price);
        masterClass.addProperty("meetingLink", "https://meet.example/" + id);
        masterClass.addProperty("sandpitLink", "https://www.youtube.com/watch?v=" + id);
        JsonObject host = new JsonObject();
        host.addProperty("name", "Mira Kapoor");
        host.addProperty("about", "Makeup artist and creator");
        masterClass.add("host", host);
        masterClasses.put(id, masterClass);
        return id;
    }

    /**
     * Adds a widget to a group (the slug the app asks for). service "booking" lists the user's
     * classes to book (enrolled 0) or booked (1), "masterclass" the classes in a status; any other
     * service gives a plain widget whose one slide is titled title.
     */
    public synchronized void addWidget(String group, String design, String title, String service, int filter) {
        JsonObject widget = new JsonObject();
        widget.addProperty("id", group + "-" + widgetsByGroup.computeIfAbsent(group, g -> new ArrayList<>()).size());
        widget.addProperty("customParam", design);
        widget.addProperty("type", "multimedia");
        JsonObject details = new JsonObject();
        details.addProperty("title", title);
        widget.add("commonDetails", details);
        JsonObject slide = new JsonObject();
        slide.addProperty("headerText", title);
        JsonObject asset = new JsonObject();
        asset.addProperty("type", "image");
        asset.addProperty("url", "");
        slide.add("assetDetails", asset);
        JsonArray slides = new JsonArray();
        slides.add(slide);
        widget.add("multimediaDetails", slides);
        if (service != null) {
            // The app reads the list from this URL itself; {{userID}} is its user's id.
            String path = "booking".equals(service)
                    ? "crud-ms/operation/bookings?filter={'where':{'userID':'{{userID}}','enrolled':" + filter + "}}"
                    : "crud-ms/operation/masterclass?filter={'where':{'statusID':" + filter + "}}";
            JsonObject meta = new JsonObject();
            meta.addProperty("algorithm", "api");
            meta.addProperty("method", "GET");
            meta.addProperty("service", service);
            meta.addProperty("url", backend.baseUrl() + path);
            JsonObject widgetMeta = new JsonObject();
            widgetMeta.addProperty("widgetMeta", meta.toString());
            widget.add("meta", widgetMeta);
        }
        widgetsByGroup.get(group).add(widget);
    }

    /** The user pays for the class: its payment page then reports paid. */
    public synchronized void markPaid(String masterClassId) {
        paidClasses.add(masterClassId);
    }

    /** Whether the user (by app user id) has shown interest in the class. */
    public synchronized boolean hasShownInterest(String masterClassId, String userId) {
        return interests.contains(masterClassId + "/" + userId);
    }

    /** The payment status of the user's booking (0 pending, 1 booked, 3 failed), or null. */
    public synchronized Integer bookingStatus(String masterClassId, String userId) {
        return bookings.get(masterClassId + "/" + userId);
    }

    // Routes

    private synchronized BackendServer.Reply widgets(JsonObject body, Map<String, String> query) {
        String group = where(query).get("slugOrId").getAsString();
        List<JsonObject> widgets = widgetsByGroup.getOrDefault(group, List.of());
        JsonArray page = page(widgets, query);
        JsonObject inner = new JsonObject();
        inner.add("widget", page);
        JsonObject data = new JsonObject();
        data.addProperty("count", widgets.size());
        data.add("data", inner);
        return BackendServer.ok(BackendServer.wrapData(data));
    }

    /** Master classes matching the filter's where (by equal fields), a page of them with the total. */
    private synchronized BackendServer.Reply masterClassList(JsonObject body, Map<String, String> query) {
        JsonObject where = where(query);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject masterClass : masterClasses.values()) {
            boolean matches = true;
            for (Map.Entry<String, JsonElement> field : where.entrySet()) {
                matches &= field.getValue().equals(masterClass.get(field.getKey()));
            }
            if (matches) {
                found.add(masterClass);
            }
        }
        return list(found, query);
    }

    private synchronized BackendServer.Reply interestCount(JsonObject body, Map<String, String> query) {
        JsonObject where = where(query);
        JsonObject data = new JsonObject();
        data.addProperty("count", interests.contains(key(where, "masterclassID")) ? 1 : 0);
        return BackendServer.ok(BackendServer.wrapData(data));
    }

    private synchronized BackendServer.Reply showInterest(JsonObject body, Map<String, String> query) {
        if (masterClass(body, "masterclassID") == null) {
            return BackendServer.error(404, "Master class not found");
        }
        interests.add(key(body, "masterclassID"));
        return BackendServer.ok(BackendServer.wrapData(body));
    }

    private void bookings(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String method = exchange.getRequestMethod();
        if (path.length == 7) {
            // crud-ms/operation/bookings/{masterClassID}/booking/{userId}
            backend.handle(exchange, "PUT", (body, query) -> updateStatus(path[4], path[6]));
        } else {
            backend.handle(exchange, method, "POST".equals(method) ? this::bookFree : this::bookingList);
        }
    }

    /** enrolled 1: the classes the user has booked; 0: those open to book that the user has not. */
    private synchronized BackendServer.Reply bookingList(JsonObject body, Map<String, String> query) {
        JsonObject where = where(query);
        boolean enrolled = where.get("enrolled").getAsInt() == 1;
        String user = where.get("userID").getAsString();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject masterClass : masterClasses.values()) {
            Integer status = bookings.get(masterClass.get("id").getAsString() + "/" + user);
            boolean booked = status != null && status == BOOKED;
            if (enrolled && booked) {
                JsonObject withBooking = masterClass.deepCopy();
                JsonObject details = new JsonObject();
                details.addProperty("statusID", status);
                withBooking.add("bookingDetails", details);
                found.add(withBooking);
            } else if (!enrolled && !booked && masterClass.get("statusID").getAsInt() == 2) {
                found.add(masterClass);
            }
        }
        return list(found, query);
    }

    private synchronized BackendServer.Reply bookFree(JsonObject body, Map<String, String> query) {
        JsonObject masterClass = masterClass(body, "masterclassID");
        if (masterClass == null) {
            return BackendServer.error(404, "Master class not found");
        }
        if (masterClass.get("price").getAsInt() > 0) {
            return BackendServer.error(400, "This master class is paid");
        }
        return book(masterClass, key(body, "masterclassID"));
    }

    private BackendServer.Reply book(JsonObject masterClass, String bookingKey) {
        if (!Integer.valueOf(BOOKED).equals(bookings.get(bookingKey))) {
            int booked = masterClass.get("bookedSlots").getAsInt();
            if (booked >= masterClass.get("slots").getAsInt()) {
                return BackendServer.error(400, "Sold out");
            }
            masterClass.addProperty("bookedSlots", booked + 1);
            bookings.put(bookingKey, BOOKED);
        }
        JsonObject data = new JsonObject();
        data.addProperty("statusID", BOOKED);
        return BackendServer.ok(BackendServer.wrapData(data));
    }

    private synchronized BackendServer.Reply paymentLink(JsonObject body, Map<String, String> query) {
        JsonObject masterClass = masterClass(body, "masterclassId");
        if (masterClass == null) {
            return BackendServer.error(404, "Master class not found");
        }
        String bookingKey = BackendServer.string(body, "masterclassId") + "/" + BackendServer.string(body, "userId");
        String linkId = "plink" + (paymentLinks.size() + 1);
        paymentLinks.put(linkId, bookingKey);
        bookings.putIfAbsent(bookingKey, PENDING);
        JsonObject data = new JsonObject();
        data.addProperty("paymentLink", backend.baseUrl() + "pay/" + linkId);
        data.addProperty("status", "created");
        return BackendServer.ok(BackendServer.wrapData(data));
    }

    /** The payment page: redirects to the link's callback with its status. */
    private void paymentPage(HttpExchange exchange) throws IOException {
        String linkId = exchange.getRequestURI().getPath().substring("/pay/".length());
        String bookingKey;
        boolean paid;
        synchronized (this) {
            bookingKey = paymentLinks.get(linkId);
            paid = bookingKey != null && paidClasses.contains(bookingKey.split("/")[0]);
        }
        if (bookingKey == null) {
            backend.handle(exchange, "GET", (body, query) -> BackendServer.error(404, "Payment link not found"));
            return;
        }
        exchange.getResponseHeaders().set("Location", backend.baseUrl() + "masterclass/payment/callback?razorpay_payment_link_id="
                + linkId + "&razorpay_payment_link_status=" + (paid ? "paid" : "failed"));
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    /** Records the payment's result on the booking and reports it. */
    private synchronized BackendServer.Reply updateStatus(String masterClassId, String userId) {
        String bookingKey = masterClassId + "/" + userId;
        JsonObject masterClass = masterClasses.get(masterClassId);
        if (masterClass == null || !bookings.containsKey(bookingKey)) {
            return BackendServer.error(404, "Booking not found");
        }
        JsonObject data = new JsonObject();
        if (paidClasses.contains(masterClassId)) {
            BackendServer.Reply booked = book(masterClass, bookingKey);
            if (booked.status != 200) {
                return booked;
            }
            data.addProperty("paymentStatus", BOOKED);
            data.addProperty("message", "Your seat is booked.");
        } else {
            bookings.put(bookingKey, FAILED);
            data.addProperty("paymentStatus", FAILED);
            data.addProperty("message", "Payment not received.");
        }
        return BackendServer.ok(BackendServer.wrapData(data));
    }

    // Helpers

    private static JsonObject where(Map<String, String> query) {
        JsonObject filter = JsonParser.parseString(query.getOrDefault("filter", "{}")).getAsJsonObject();
        return filter.has("where") ? filter.getAsJsonObject("where") : new JsonObject();
    }

    private JsonObject masterClass(JsonObject body, String idKey) {
        String id = BackendServer.string(body, idKey);
        return id == null ? null : masterClasses.get(id);
    }

    private static String key(JsonObject request, String idKey) {
        return BackendServer.string(request, idKey) + "/" + BackendServer.string(request, "userID");
    }

    /** A page of items by the query's skip and limit (filter's, else the query's own). */
    private static JsonArray page(List<JsonObject> items, Map<String, String> query) {
        JsonObject filter = JsonParser.parseString(query.getOrDefault("filter", "{}")).getAsJsonObject();
        int skip = filter.has("skip") ? filter.get("skip").getAsInt() : Integer.parseInt(query.getOrDefault("skip", "0"));
        int limit = filter.has("limit") ? filter.get("limit").getAsInt() : Integer.parseInt(query.getOrDefault("limit", "10"));
        JsonArray page = new JsonArray();
        for (int i = Math.max(skip, 0); i < items.size() && page.size() < limit; i++) {
            page.add(items.get(i));
        }
        return page;
    }

    private static BackendServer.Reply list(List<JsonObject> items, Map<String, String> query) {
        JsonObject answer = new JsonObject();
        answer.addProperty("count", items.size());
        answer.add("data", page(items, query));
        return BackendServer.ok(answer);
    }
}
