// Stand-in for the app's own backend (no public service or package to use): a small HTTP server on
// this machine with an in-memory store. It answers the login and profile calls of
// com.telnonex.network.ApiServices: an OTP is sent (kept here, readable with lastOtp) and checked,
// a verified number gets a user and a login token, and a profile that is saved is read back.
// Start it with BackendServer.start(0).useForApp() before the app's first request; that sets the
// "telnonex.backend" property which app.config.BackendHosts reads.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class BackendServer {

    private static final class PendingOtp {
        final String mobileNumber;
        final String code;

        PendingOtp(String mobileNumber, String code) {
            this.mobileNumber = mobileNumber;
            this.code = code;
        }
    }

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, PendingOtp> otpByVerificationId = new HashMap<>();
    private final Map<String, String> lastOtpByNumber = new HashMap<>();
    private final Map<String, JsonObject> signupByNumber = new HashMap<>();
    private final Map<String, String> tokenByNumber = new HashMap<>();
    private final Map<String, JsonObject> userByToken = new HashMap<>();
    private int nextUserId = 1;

    private BackendServer(HttpServer server) {
        this.server = server;
        server.createContext("/api/v1/otp/send", exchange -> handle(exchange, "POST", this::sendOtp));
        server.createContext("/api/v1/signup", exchange -> handle(exchange, "POST", this::signup));
        server.createContext("/api/v1/otp/verify", exchange -> handle(exchange, "POST", this::verifyOtp));
        server.createContext("/api/v1/profile", exchange -> {
            if ("PUT".equals(exchange.getRequestMethod())) {
                handle(exchange, "PUT", this::updateProfile);
            } else {
                handle(exchange, "GET", this::getProfile);
            }
        });
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer backend = new BackendServer(server);
        server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the app's hosts (app.config.BackendHosts) at this server. */
    public BackendServer useForApp() {
        System.setProperty("telnonex.backend", baseUrl());
        return this;
    }

    /** The last code sent to this number, or null (what the user would read in the SMS). */
    public synchronized String lastOtp(String mobileNumber) {
        return lastOtpByNumber.get(mobileNumber);
    }

    public void stop() {
        server.stop(0);
    }

    // Handlers: each returns the HTTP status and the JSON answer.

    private interface Handler {
        Reply handle(JsonObject body, Map<String, String> query);
    }

    private static final class Reply {
        final int status;
        final JsonObject json;

        Reply(int status, JsonObject json) {
            this.status = status;
            this.json = json;
        }
    }

    private synchronized Reply sendOtp(JsonObject body, Map<String, String> query) {
        String number = string(body, "mobile_number");
        if (number == null || number.isEmpty()) {
            return error(422, "mobile_number is required");
        }
        return otpSent(number);
    }

    private synchronized Reply signup(JsonObject body, Map<String, String> query) {
        String number = string(body, "mobile_number");
        if (number == null) {
            number = string(body, "number");
        }
        if (number == null || number.isEmpty()) {
            return error(422, "mobile_number is required");
        }
        signupByNumber.put(number, body.deepCopy());
        return otpSent(number);
    }

    private Reply otpSent(String number) {
        String verificationId = UUID.randomUUID().toString();
        String code = String.format("%04d", random.nextInt(10000));
        otpByVerificationId.put(verificationId, new PendingOtp(number, code));
        lastOtpByNumber.put(number, code);
        JsonObject data = new JsonObject();
        data.addProperty("success", true);
        data.addProperty("message", "OTP sent to " + number);
        data.addProperty("verification_id", verificationId);
        return ok(wrapData(data));
    }

    private synchronized Reply verifyOtp(JsonObject body, Map<String, String> query) {
        String verificationId = string(body, "verification_id");
        String code = string(body, "otp");
        PendingOtp pending = verificationId == null ? null : otpByVerificationId.get(verificationId);
        if (pending == null || code == null || !pending.code.equals(code)) {
            return error(422, "Invalid OTP");
        }
        otpByVerificationId.remove(verificationId);
        String token = tokenByNumber.get(pending.mobileNumber);
        if (token == null) {
            token = newToken();
            tokenByNumber.put(pending.mobileNumber, token);
            userByToken.put(token, newUser(pending.mobileNumber, token));
        }
        JsonObject data = new JsonObject();
        data.addProperty("success", true);
        data.addProperty("message", "Verified");
        data.add("user", userByToken.get(token).deepCopy());
        return ok(wrapData(data));
    }

    private synchronized Reply getProfile(JsonObject body, Map<String, String> query) {
        JsonObject user = userByToken.get(query.get("auth_token"));
        if (user == null) {
            return error(401, "Invalid auth token");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", 1);
        answer.add("user", user.deepCopy());
        return ok(answer);
    }

    private synchronized Reply updateProfile(JsonObject body, Map<String, String> query) {
        String token = string(body, "auth_token");
        JsonObject user = token == null ? null : userByToken.get(token);
        if (user == null) {
            return error(401, "Invalid auth token");
        }
        JsonElement changes = body.get("user");
        if (changes != null && changes.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : changes.getAsJsonObject().entrySet()) {
                if (!"id".equals(entry.getKey()) && !"authentication_token".equals(entry.getKey())) {
                    user.add(entry.getKey(), entry.getValue());
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", "Profile updated");
        return ok(answer);
    }

    private JsonObject newUser(String number, String token) {
        JsonObject user = new JsonObject();
        user.addProperty("id", nextUserId++);
        user.addProperty("authentication_token", token);
        user.addProperty("mobile_number", number);
        JsonObject signup = signupByNumber.remove(number);
        if (signup != null) {
            for (Map.Entry<String, JsonElement> entry : signup.entrySet()) {
                if (!user.has(entry.getKey())) {
                    user.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return user;
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // Plumbing

    private void handle(HttpExchange exchange, String method, Handler handler) throws IOException {
        Reply reply;
        try {
            if (!method.equals(exchange.getRequestMethod())) {
                reply = error(405, "Method not allowed");
            } else {
                reply = handler.handle(readBody(exchange), readQuery(exchange));
            }
        } catch (RuntimeException e) {
            reply = error(400, "Bad request: " + e.getMessage());
        }
        byte[] bytes = reply.json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }
    }

    private static Map<String, String> readQuery(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject wrapData(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static Reply ok(JsonObject json) {
        return new Reply(200, json);
    }

    private static Reply error(int status, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("success", false);
        json.addProperty("message", message);
        return new Reply(status, json);
    }
}
