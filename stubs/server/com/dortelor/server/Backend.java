package com.dortelor.server;

// Stand-in for the SDK's backend API, which can't be had here: a small HTTP server on 127.0.0.1
// (the JDK's com.sun.net.httpserver) serving the endpoints the clients in sdk/modules/api call, in
// the formats of the project's request and response classes. Thrift bodies are decoded with the
// project's model classes.

import com.dortelor.core.model.thrift.Data;
import com.dortelor.core.model.thrift.DeviceInfo;
import com.dortelor.core.model.thrift.Payload;
import com.dortelor.core.model.thrift.Trip;
import com.dortelor.core.model.thrift.Waypoint;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Backend implements Closeable {

    /** An app the backend knows, with the configuration it hands to the app's users. */
    public static final class App {
        public final String id;
        public final String secret;
        public String flavor;
        public String killswitch = "enable_sdk";
        public String logging = "off";
        public String mode = "SUPPORTED";
        /** Compatibility issues as {type, description} pairs; description may be null. */
        public final List<String[]> issues = new ArrayList<>();

        public App(String id, String secret, String flavor) {
            this.id = id;
            this.secret = secret;
            this.flavor = flavor;
        }
    }

    /** A user and what the backend received for it. */
    public static final class User {
        public final String id;
        public final App app;
        public final List<DeviceInfo> deviceInfos = new ArrayList<>();
        public final List<String> pushTokens = new ArrayList<>();
        public final List<Payload> payloads = new ArrayList<>();

        User(String id, App app) {
            this.id = id;
            this.app = app;
        }
    }

    private static final Pattern USER_PATH = Pattern.compile("^/users/([^/]+)/(sdk|notification_credentials|timeline)$");

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, App> apps = new HashMap<>();
    private final Map<String, String[]> credentials = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> codes = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, User> refreshTokens = new HashMap<>();

    /** Starts the backend on a free port of 127.0.0.1. */
    public Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL, for the dortelor.api.url setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized App addApp(String id, String secret, String flavor) {
        App app = new App(id, secret, flavor);
        apps.put(id, app);
        return app;
    }

    /** A user that signs in with a username and password, under an app's configuration. */
    public synchronized User addUser(String username, String password, App app) {
        User user = newUser(app);
        credentials.put(username, new String[]{password, user.id});
        return user;
    }

    public synchronized User user(String id) {
        return users.get(id);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** Makes a token unknown, as when it expired on the server. */
    public synchronized void revoke(String token) {
        tokens.remove(token);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private User newUser(App app) {
        User user = new User(randomId(), app);
        users.put(user.id, user);
        return user;
    }

    private String randomId() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            synchronized (this) {
                if (path.equals("/users")) {
                    createUser(exchange, new JSONObject(text(body)));
                } else if (path.equals("/auth/local")) {
                    localAuth(exchange, new JSONObject(text(body)));
                } else if (path.equals("/auth/token")) {
                    token(exchange, new JSONObject(text(body)));
                } else {
                    User user = bearer(exchange);
                    Matcher matcher = USER_PATH.matcher(path);
                    if (user == null) {
                        send(exchange, 401, null);
                    } else if (path.equals("/data/payloads")) {
                        Payload payload = read(new Payload(), new GZIPInputStream(new ByteArrayInputStream(body)));
                        user.payloads.add(payload);
                        exchange.getResponseHeaders().add("_rs", Integer.toString(body.length));
                        send(exchange, 200, null);
                    } else if (!matcher.matches() || !matcher.group(1).equals(user.id)) {
                        send(exchange, 404, null);
                    } else if (matcher.group(2).equals("sdk")) {
                        user.deviceInfos.add(read(new DeviceInfo(), new GZIPInputStream(new ByteArrayInputStream(body))));
                        send(exchange, 200, configuration(user.app));
                    } else if (matcher.group(2).equals("notification_credentials")) {
                        user.pushTokens.add(new JSONObject(text(body))
                                .getJSONObject("notification_credentials").getString("device_token"));
                        send(exchange, 200, null);
                    } else {
                        send(exchange, 200, timeline(user, exchange.getRequestURI().getQuery()));
                    }
                }
            }
        } catch (JSONException | TException | IOException | RuntimeException e) {
            send(exchange, 400, null);
        }
    }

    private void createUser(HttpExchange exchange, JSONObject request) throws IOException {
        App app = apps.get(request.optString("app_id"));
        if (app == null || !app.secret.equals(request.optString("secret"))
                || !"token".equals(request.optString("auth_method"))) {
            send(exchange, 401, null);
        } else {
            sendCode(exchange, newUser(app));
        }
    }

    private void localAuth(HttpExchange exchange, JSONObject request) throws IOException {
        String[] known = credentials.get(request.optString("username"));
        if (known == null || !known[0].equals(request.optString("password"))) {
            send(exchange, 401, null);
        } else {
            sendCode(exchange, users.get(known[1]));
        }
    }

    private void sendCode(HttpExchange exchange, User user) throws IOException {
        String code = randomId();
        codes.put(code, user);
        send(exchange, 200, "{\"authorization_code\":\"" + code + "\"}");
    }

    private void token(HttpExchange exchange, JSONObject request) throws IOException, JSONException {
        User user = request.has("code") ? codes.remove(request.getString("code"))
                : refreshTokens.remove(request.optString("refresh_token"));
        if (user == null) {
            send(exchange, 401, null);
            return;
        }
        String token = randomId();
        String refreshToken = randomId();
        tokens.put(token, user);
        refreshTokens.put(refreshToken, user);
        JSONObject response = new JSONObject();
        response.put("user_id", user.id);
        response.put("token", token);
        response.put("refresh_token", refreshToken);
        response.put("expires_at", iso(System.currentTimeMillis() + 3600 * 1000L));
        send(exchange, 200, response.toString());
    }

    private User bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? tokens.get(header.substring(7)) : null;
    }

    private static String configuration(App app) throws JSONException {
        JSONArray issues = new JSONArray();
        for (String[] issue : app.issues) {
            issues.put(new JSONObject().put("type", issue[0]).putOpt("description", issue[1]));
        }
        JSONObject configuration = new JSONObject();
        configuration.put("killswitch", app.killswitch);
        configuration.put("logging", app.logging);
        configuration.put("flavor", app.flavor);
        configuration.put("compatibility", new JSONObject().put("mode", app.mode).put("issues", issues));
        return configuration.toString();
    }

    /** The user's trips that started on the days from..to (yyyyMMdd, UTC), as timeline entries. */
    private static String timeline(User user, String query) throws JSONException {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            params.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        String from = params.get("from");
        String to = params.get("to");
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONArray entries = new JSONArray();
        for (Payload payload : user.payloads) {
            for (Data fact : payload.getFacts()) {
                if (!fact.getDataunit().isSetPersonProperty()
                        || !fact.getDataunit().getPersonProperty().getProperty().isSetTrip()) {
                    continue;
                }
                Trip trip = fact.getDataunit().getPersonProperty().getProperty().getTrip();
                String started = day.format(new Date(trip.getStart()));
                if (started.compareTo(from) >= 0 && started.compareTo(to) <= 0) {
                    entries.put(entry(trip));
                }
            }
        }
        return new JSONObject().put("entries", entries).toString();
    }

    private static JSONObject entry(Trip trip) throws JSONException {
        JSONArray waypoints = new JSONArray();
        double distance = 0;
        Waypoint previous = null;
        for (Waypoint waypoint : trip.isSetWaypoints() ? trip.getWaypoints() : new ArrayList<Waypoint>()) {
            waypoints.put(new JSONObject()
                    .put("latitude", waypoint.getLocation().getLatitude() / 100000.0)
                    .put("longitude", waypoint.getLocation().getLongitude() / 100000.0)
                    .put("accuracy", waypoint.getLocation().getHorizontalAccuracy())
                    .put("timestamp", iso(waypoint.getTimestamp())));
            if (previous != null) {
                distance += metres(previous, waypoint);
            }
            previous = waypoint;
        }
        JSONObject entry = new JSONObject();
        entry.put("start", iso(trip.getStart()));
        entry.put("end", iso(trip.getStop()));
        entry.put("type", "trip");
        if (previous != null) {
            entry.put("latitude", previous.getLocation().getLatitude() / 100000.0);
            entry.put("longitude", previous.getLocation().getLongitude() / 100000.0);
        }
        entry.put("distance", distance);
        entry.put("waypoints", waypoints);
        return entry;
    }

    private static double metres(Waypoint a, Waypoint b) {
        double lat1 = Math.toRadians(a.getLocation().getLatitude() / 100000.0);
        double lat2 = Math.toRadians(b.getLocation().getLatitude() / 100000.0);
        double dLon = Math.toRadians((b.getLocation().getLongitude() - a.getLocation().getLongitude()) / 100000.0);
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String iso(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static <T extends TBase> T read(T struct, InputStream in) throws TException {
        struct.read(new TBinaryProtocol(new TIOStreamTransport(in)));
        return struct;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String text(byte[] body) {
        return new String(body, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        if (json != null) {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
