/*
 * Stands in for the partner VPN backend that the SDK's client (unified.vpn.sdk, PartnerApiContract)
 * calls: a small HTTP server on 127.0.0.1 answering /user/login, /user/locations,
 * /user/remainingTraffic and /user/provide. Locations, their servers and the traffic plan come from
 * a JSON data file (stubs/backend/data.json); users, tokens and traffic counters live in memory.
 * The server addresses it hands out are never contacted.
 *
 * Requests: parameters are read from the query string, a form body or a JSON object body (GET or
 * POST alike); the access token from the access_token parameter or an "Authorization: Bearer" header.
 * Answers: JSON with "result" ("OK", "UNLIMITED", or an error code with an "error" message).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class BackendServer {

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final JsonArray locations;
    private final JsonObject plan;
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, User> usersByDevice = new HashMap<>();
    private final Map<String, Integer> nextServer = new HashMap<>();
    private long lastUserId;

    /** One subscriber: who it is, its token and its traffic counter. */
    private static final class User {
        long id;
        String token;
        String carrierId;
        long registrationTime;
        long trafficUsed;
    }

    /** A request that gets an error answer: HTTP code, result code, message. */
    private static final class ApiError extends Exception {
        final int httpCode;
        final String result;

        ApiError(int httpCode, String result, String message) {
            super(message);
            this.httpCode = httpCode;
            this.result = result;
        }
    }

    private BackendServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.locations = data.getAsJsonArray("locations");
        this.plan = data.getAsJsonObject("plan");
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port) with the given data file. */
    public static BackendServer start(int port, File data) throws IOException {
        JsonObject json;
        try (Reader reader = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer backend = new BackendServer(server, json);
        server.createContext("/", backend::handle);
        server.start();
        return backend;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: port (default 8911), data file (default stubs/backend/data.json). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8911;
        File data = new File(args.length > 1 ? args[1] : "stubs/backend/data.json");
        BackendServer backend = start(port, data);
        System.out.println("Partner backend stand-in on http://127.0.0.1:" + backend.getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject answer;
        try {
            Map<String, String> params = params(exchange);
            String path = exchange.getRequestURI().getPath();
            synchronized (this) {
                switch (path) {
                    case "/user/login":
                        answer = login(params);
                        break;
                    case "/user/locations":
                        answer = locations(user(params));
                        break;
                    case "/user/remainingTraffic":
                        answer = remainingTraffic(user(params));
                        break;
                    case "/user/provide":
                        answer = provide(user(params), params, exchange);
                        break;
                    default:
                        throw new ApiError(404, "INVALID", "Unknown endpoint " + path);
                }
            }
        } catch (ApiError e) {
            code = e.httpCode;
            answer = new JsonObject();
            answer.addProperty("result", e.result);
            answer.addProperty("error", e.getMessage());
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query, form or JSON body parameters, plus a bearer token as access_token. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException, ApiError {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        try {
            if (type != null && type.startsWith("application/json") && !body.isBlank()) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
                }
            } else {
                decodeForm(body, params);
            }
        } catch (RuntimeException e) {
            throw new ApiError(400, "INVALID", "Malformed request body");
        }
        decodeForm(exchange.getRequestURI().getRawQuery(), params);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) params.putIfAbsent("access_token", auth.substring(7));
        return params;
    }

    private static void decodeForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Anonymous login: the same device (and carrier) gets back the same user and token. */
    private JsonObject login(Map<String, String> params) throws ApiError {
        String method = params.get("auth_method");
        if (!"anonymous".equals(method)) {
            throw new ApiError(400, "INVALID", "Unsupported auth_method " + method);
        }
        String carrier = params.getOrDefault("carrier_id", "");
        String device = params.get("device_id");
        User user = device == null ? null : usersByDevice.get(carrier + "/" + device);
        if (user == null) {
            user = new User();
            user.id = ++lastUserId;
            user.token = UUID.randomUUID().toString().replace("-", "");
            user.carrierId = carrier;
            user.registrationTime = System.currentTimeMillis();
            usersByToken.put(user.token, user);
            if (device != null) usersByDevice.put(carrier + "/" + device, user);
        }
        JsonObject bundle = new JsonObject();
        bundle.addProperty("name", plan.get("name").getAsString());
        JsonObject subscriber = new JsonObject();
        subscriber.addProperty("id", user.id);
        subscriber.addProperty("auth_method", method);
        subscriber.add("bundle", bundle);
        subscriber.addProperty("carrier_id", user.carrierId);
        subscriber.addProperty("registration_time", user.registrationTime);
        subscriber.addProperty("connection_time", System.currentTimeMillis());
        subscriber.add("purchases", new JsonArray());
        JsonObject answer = ok();
        answer.addProperty("access_token", user.token);
        answer.add("subscriber", subscriber);
        return answer;
    }

    private User user(Map<String, String> params) throws ApiError {
        User user = usersByToken.get(params.get("access_token"));
        if (user == null) throw new ApiError(401, "NOT_AUTHORIZED", "Missing or unknown access_token");
        return user;
    }

    /** Every location of the data file, without its servers. */
    private JsonObject locations(User user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : locations) {
            JsonObject location = e.getAsJsonObject().deepCopy();
            location.remove("servers");
            list.add(location);
        }
        JsonObject answer = ok();
        answer.add("locations", list);
        answer.add("dns_servers", new JsonArray());
        answer.add("profiles", new JsonArray());
        return answer;
    }

    /** UNLIMITED, or used/limit/remaining from the user's counter and the plan's limit. */
    private JsonObject remainingTraffic(User user) {
        boolean unlimited = plan.get("unlimited").getAsBoolean();
        long limit = unlimited ? 0 : plan.get("traffic_limit").getAsLong();
        JsonObject answer = new JsonObject();
        answer.addProperty("result", unlimited ? "UNLIMITED" : "OK");
        answer.addProperty("traffic_start", user.registrationTime);
        answer.addProperty("traffic_limit", limit);
        answer.addProperty("traffic_used", user.trafficUsed);
        answer.addProperty("traffic_remaining", unlimited ? 0 : Math.max(0, limit - user.trafficUsed));
        return answer;
    }

    /** Credentials for one server of the asked location (by name, else country code, else the first). */
    private JsonObject provide(User user, Map<String, String> params, HttpExchange exchange) throws ApiError {
        String name = params.get("location");
        String country = params.get("country");
        JsonObject location = null;
        for (JsonElement e : locations) {
            JsonObject candidate = e.getAsJsonObject();
            boolean match = name != null ? name.equals(candidate.get("name").getAsString())
                    : country == null || country.equalsIgnoreCase(candidate.getAsJsonObject("labels").get("country").getAsString());
            if (match) {
                location = candidate;
                break;
            }
        }
        if (location == null) {
            throw new ApiError(400, "INVALID", "Unknown location " + (name != null ? name : country));
        }
        JsonArray servers = location.getAsJsonArray("servers");
        String locationName = location.get("name").getAsString();
        int index = nextServer.merge(locationName, 1, Integer::sum) - 1;
        JsonArray chosen = new JsonArray();
        chosen.add(servers.get(index % servers.size()));
        long now = System.currentTimeMillis();
        JsonObject answer = ok();
        answer.addProperty("protocol", params.getOrDefault("type", "hydra").toLowerCase());
        answer.addProperty("username", "user" + user.id);
        answer.addProperty("password", UUID.randomUUID().toString().replace("-", ""));
        answer.addProperty("client_ip", exchange.getRemoteAddress().getAddress().getHostAddress());
        answer.addProperty("create_time", now);
        answer.addProperty("expire_time", now + plan.get("credentials_ttl_seconds").getAsLong() * 1000L);
        answer.add("servers", chosen);
        return answer;
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "OK");
        return answer;
    }
}
