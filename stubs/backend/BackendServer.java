// Stands in for the app's backend (its hosts are placeholders, see BackendHosts): a small HTTP
// server on a loopback port that keeps its own data, seeded from stubs/backend/data/*.json
// (or the folder named by -Dbelrinor.backend.data), and answers the endpoints the app calls from
// what it holds and what it is sent.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class BackendServer {
    private static final String API = "/api/mnsp/v1";
    private static final int COMPONENTS_PER_PAGE = 3;

    private final JSONObject catalog;
    private final JSONObject app;
    private final JSONArray users;
    private final Map<String, JSONObject> devices = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Set<Integer>> shownPromotions = new HashMap<>();
    private final Map<String, Set<Integer>> followedCategories = new HashMap<>();
    private final List<String> events = new ArrayList<>();
    private final Map<String, JSONObject> settings = new HashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private HttpServer server;

    public BackendServer() throws IOException, JSONException {
        Path data = Paths.get(System.getProperty("belrinor.backend.data", "stubs/backend/data"));
        catalog = read(data.resolve("catalog.json"));
        app = read(data.resolve("app.json"));
        users = read(data.resolve("users.json")).getJSONArray("users");
    }

    /** Usage: BackendServer [port]; without one, the port of -Dbelrinor.backend (default 8080). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : okhttp3.HttpUrl.get(BackendHosts.base()).port();
        port = new BackendServer().start(port);
        System.out.println("backend stand-in on http://localhost:" + port);
    }

    /** Starts on the loopback port given (0: any free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The event lines uploaded so far. */
    public synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer;
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            String type = header(exchange, "Content-Type");
            params.putAll(type.startsWith("multipart/form-data") ? multipart(body, type)
                    : parse(new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)));
            String device = header(exchange, "Device-UUID");
            Integer user = tokens.get(header(exchange, "Authorization"));
            answer = route(method, path, params, device, user);
            if (answer == null) {
                status = 404;
                answer = new JSONObject().put("message", "Not found: " + method + " " + path);
            } else if (answer.has("errors")) {
                status = 422;
            } else if (answer.optBoolean("unauthenticated")) {
                status = 401;
                answer = new JSONObject().put("message", "Unauthenticated.");
            }
        } catch (JSONException | RuntimeException e) {
            status = 500;
            answer = new JSONObject();
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject route(String method, String path, Map<String, String> params, String device, Integer user)
            throws JSONException {
        switch (method + " " + path) {
            case "POST " + API + "/devices":
                return registerDevice(params, device, user);
            case "GET " + API + "/promotions":
                return promotion(device);
            case "GET " + API + "/home":
                return home(params, device);
            case "POST " + API + "/auth/register":
                return register(params);
            case "POST " + API + "/auth/login":
                return login(params);
            case "GET " + API + "/user":
                return user == null ? unauthenticated() : new JSONObject().put("data", profile(findUser("id", user)));
            case "POST " + API + "/following/categories":
            case "DELETE " + API + "/following/categories":
                return follow(method.equals("POST"), params, device);
            case "GET " + API + "/notifications":
            case "DELETE " + API + "/notifications":
                return notifications(method.equals("DELETE"), user);
            case "GET " + API + "/notification-settings":
            case "PUT " + API + "/notification-settings":
                return emailSettings(method.equals("PUT"), params, user);
            case "GET " + API + "/settings":
            case "DELETE " + API + "/settings/notifications":
                return deviceSettings(method.equals("DELETE"), params, device);
            case "DELETE " + API + "/user/locale":
                return locale(params, device);
            case "PUT " + API + "/wifi":
                return wifi(params.getOrDefault("wifi_name", ""));
            case "POST " + API + "/feedback":
                return feedback(params);
            case "GET " + API + "/wallet/balance":
            case "GET " + API + "/wallet/transactions":
            case "PUT " + API + "/wallet/transfers":
                return wallet(path.substring(path.lastIndexOf('/') + 1), params, user);
            case "POST /api/mobile-app/v1/offline/events":
                return offlineEvents(params);
            default:
                return null;
        }
    }

    /** Stores the device under its Device-UUID and answers with its id and the update check. */
    private JSONObject registerDevice(Map<String, String> params, String device, Integer user) throws JSONException {
        JSONObject record = devices.get(device);
        if (record == null) {
            record = new JSONObject().put("device_id", devices.size() + 1);
            devices.put(device, record);
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            record.put(param.getKey(), param.getValue());
        }
        return new JSONObject()
                .put("device_id", record.getInt("device_id"))
                .put("locale", app.getString("locale"))
                .put("explore_language", app.getString("explore_language"))
                .put("access_token_active", user != null)
                .put("app_version", app.getJSONObject("app_version"))
                .put("app_link", app.getString("app_link"));
    }

    /** The first active promotion this device has not been shown yet; data is null when none is left. */
    private JSONObject promotion(String device) throws JSONException {
        Set<Integer> shown = shownPromotions.computeIfAbsent(device, d -> new HashSet<>());
        JSONArray promotions = app.getJSONArray("promotions");
        for (int i = 0; i < promotions.length(); i++) {
            JSONObject promotion = promotions.getJSONObject(i);
            if (promotion.getBoolean("is_active") && shown.add(promotion.getInt("id"))) {
                return new JSONObject().put("data", promotion);
            }
        }
        return new JSONObject().put("data", JSONObject.NULL);
    }

    /**
     * The home feed: the latest issues, the categories, then one grid per category, paged
     * COMPONENTS_PER_PAGE components at a time.
     */
    private JSONObject home(Map<String, String> params, String device) throws JSONException {
        String size = params.getOrDefault("size", "sm");
        List<JSONObject> components = new ArrayList<>();
        JSONArray latest = new JSONArray();
        JSONArray issues = catalog.getJSONArray("issues");
        for (int i = issues.length() - 1; i >= 0; i--) {
            latest.put(issueItem(issues.getJSONObject(i), size));
        }
        components.add(component("magazine-horizontal", "Latest issues", latest));
        JSONArray categories = catalog.getJSONArray("categories");
        JSONArray categoryItems = new JSONArray();
        for (int i = 0; i < categories.length(); i++) {
            categoryItems.put(categoryItem(categories.getJSONObject(i), device));
        }
        components.add(component("categories", "Categories", categoryItems));
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            JSONArray items = new JSONArray();
            for (int j = 0; j < issues.length(); j++) {
                JSONObject issue = issues.getJSONObject(j);
                if (magazine(issue.getInt("magazine_id")).getInt("category_id") == category.getInt("id")) {
                    items.put(issueItem(issue, size));
                }
            }
            components.add(component("magazine-grid", category.getString("title"), items));
        }
        int lastPage = (components.size() + COMPONENTS_PER_PAGE - 1) / COMPONENTS_PER_PAGE;
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * COMPONENTS_PER_PAGE; i < Math.min(components.size(), page * COMPONENTS_PER_PAGE); i++) {
            data.put(components.get(i));
        }
        return new JSONObject().put("data", data)
                .put("meta", new JSONObject().put("current_page", page).put("last_page", lastPage));
    }

    private JSONObject component(String type, String title, JSONArray items) throws JSONException {
        JSONObject data = new JSONObject().put("title", title).put("items", items).put("deep_link", "");
        return new JSONObject().put("component", type).put("data", data);
    }

    private JSONObject issueItem(JSONObject issue, String size) throws JSONException {
        int id = issue.getInt("id");
        return new JSONObject().put("id", id)
                .put("title", issue.getString("title"))
                .put("name", magazine(issue.getInt("magazine_id")).getString("name"))
                .put("description", issue.getString("description"))
                .put("size", issue.getDouble("size"))
                .put("cover", covers("issues/" + id, size))
                .put("deep_link", "https://app.example/issues/" + id);
    }

    private JSONObject categoryItem(JSONObject category, String device) throws JSONException {
        int id = category.getInt("id");
        return new JSONObject().put("id", id)
                .put("title", category.getString("title"))
                .put("light_txtcolor", category.getString("light_txtcolor"))
                .put("is_followed", followedCategories.getOrDefault(device, new HashSet<>()).contains(id))
                .put("cover", covers("categories/" + id, "sm"))
                .put("deep_link", "https://app.example/categories/" + id);
    }

    /** Cover image addresses on this server, one per size. */
    private JSONObject covers(String item, String size) throws JSONException {
        JSONObject cover = new JSONObject();
        for (String key : new String[]{"sm", "md", "lg", "xl"}) {
            cover.put(key, "https://app.example/images/" + item + "/" + key + ".png");
        }
        return cover;
    }

    private JSONObject magazine(int id) throws JSONException {
        JSONArray magazines = catalog.getJSONArray("magazines");
        for (int i = 0; i < magazines.length(); i++) {
            if (magazines.getJSONObject(i).getInt("id") == id) {
                return magazines.getJSONObject(i);
            }
        }
        throw new JSONException("no magazine " + id);
    }

    private JSONObject follow(boolean add, Map<String, String> params, String device) throws JSONException {
        int id = Integer.parseInt(params.getOrDefault("category_id", "0"));
        Set<Integer> followed = followedCategories.computeIfAbsent(device, d -> new HashSet<>());
        if (add) {
            followed.add(id);
        } else {
            followed.remove(id);
        }
        return new JSONObject().put("message", add ? "Followed." : "Unfollowed.").put("is_followed", add);
    }

    private JSONObject register(Map<String, String> params) throws JSONException {
        String email = params.getOrDefault("email", "");
        String password = params.getOrDefault("password", "");
        JSONObject errors = new JSONObject();
        if (!email.contains("@")) {
            errors.put("email", new JSONArray().put("The email must be a valid email address."));
        } else if (findUser("email", email) != null) {
            errors.put("email", new JSONArray().put("The email has already been taken."));
        }
        if (password.length() < 6) {
            errors.put("password", new JSONArray().put("The password must be at least 6 characters."));
        }
        if (errors.length() > 0) {
            return new JSONObject().put("message", "The given data was invalid.").put("errors", errors);
        }
        JSONObject user = new JSONObject().put("id", users.length() + 1).put("email", email)
                .put("name", params.getOrDefault("name", "")).put("password", password);
        users.put(user);
        return signedIn(user);
    }

    private JSONObject login(Map<String, String> params) throws JSONException {
        JSONObject user = findUser("email", params.getOrDefault("email", ""));
        if (user == null || !user.getString("password").equals(params.get("password"))) {
            return new JSONObject().put("message", "These credentials do not match our records.")
                    .put("errors", new JSONObject().put("email", new JSONArray().put("These credentials do not match our records.")));
        }
        return signedIn(user);
    }

    private JSONObject signedIn(JSONObject user) throws JSONException {
        String token = "Bearer " + UUID.randomUUID();
        tokens.put(token, user.getInt("id"));
        return new JSONObject().put("access_token", token).put("data", profile(user));
    }

    private JSONObject profile(JSONObject user) throws JSONException {
        return new JSONObject().put("id", user.getInt("id")).put("name", user.getString("name")).put("email", user.getString("email"));
    }

    private JSONObject findUser(String key, Object value) throws JSONException {
        for (int i = 0; i < users.length(); i++) {
            if (String.valueOf(users.getJSONObject(i).get(key)).equals(String.valueOf(value))) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject unauthenticated() throws JSONException {
        return new JSONObject().put("unauthenticated", true);
    }

    /** The signed-in user's notifications under "data"; DELETE clears them. */
    private JSONObject notifications(boolean clear, Integer user) throws JSONException {
        JSONObject account = user == null ? null : findUser("id", user);
        if (account == null) {
            return unauthenticated();
        }
        if (clear) {
            account.put("notifications", new JSONArray());
            return new JSONObject().put("message", "Notifications cleared.");
        }
        return new JSONObject().put("data", account.optJSONArray("notifications") == null
                ? new JSONArray() : account.getJSONArray("notifications"));
    }

    /** The signed-in user's e-mail settings; PUT stores the "1"/"0" values it is sent. */
    private JSONObject emailSettings(boolean update, Map<String, String> params, Integer user) throws JSONException {
        JSONObject account = user == null ? null : findUser("id", user);
        if (account == null) {
            return unauthenticated();
        }
        if (!account.has("email_settings")) {
            account.put("email_settings", new JSONObject().put("foryou_email", false)
                    .put("whatsnew_email", false).put("promotion_email", false));
        }
        JSONObject settings = account.getJSONObject("email_settings");
        JSONObject answer = new JSONObject().put("settings", settings);
        if (update) {
            for (String key : new String[]{"foryou_email", "whatsnew_email", "promotion_email"}) {
                if (params.containsKey(key)) {
                    settings.put(key, "1".equals(params.get(key)));
                }
            }
            answer.put("message", "Settings saved.");
        }
        return answer;
    }

    /** This device's settings under "settings"; DELETE .../notifications sets its e-mail flag from "1"/"0". */
    private JSONObject deviceSettings(boolean update, Map<String, String> params, String device) throws JSONException {
        JSONObject saved = settings.computeIfAbsent(device, d -> new JSONObject());
        if (update) {
            saved.put("email", "1".equals(params.get("email")));
            return new JSONObject().put("message", "Settings saved.").put("settings", saved);
        }
        return new JSONObject().put("settings", saved);
    }

    /** Stores the locale this device chose. */
    private JSONObject locale(Map<String, String> params, String device) throws JSONException {
        String locale = params.get("locale");
        if (locale == null || locale.isEmpty()) {
            return new JSONObject().put("message", "The locale field is required.")
                    .put("errors", new JSONObject().put("locale", new JSONArray().put("The locale field is required.")));
        }
        settings.computeIfAbsent(device, d -> new JSONObject()).put("locale", locale);
        return new JSONObject().put("message", "Language changed.").put("locale", locale);
    }

    /** The credentials of the venue Wi-Fi named wifi_name. */
    private JSONObject wifi(String name) throws JSONException {
        JSONArray networks = app.optJSONArray("wifi");
        for (int i = 0; networks != null && i < networks.length(); i++) {
            JSONObject network = networks.getJSONObject(i);
            if (network.getString("name").equals(name)) {
                return new JSONObject().put("username", network.getString("username"))
                        .put("password", network.getString("password"));
            }
        }
        String message = "No Wi-Fi named " + name + ".";
        return new JSONObject().put("message", message)
                .put("errors", new JSONObject().put("wifi_name", new JSONArray().put(message)));
    }

    /** Keeps a feedback form once its name, email, type and description are all given. */
    private JSONObject feedback(Map<String, String> params) throws JSONException {
        JSONObject errors = new JSONObject();
        for (String field : new String[]{"name", "email", "type", "description"}) {
            if (params.getOrDefault(field, "").trim().isEmpty()) {
                errors.put(field, new JSONArray().put("The " + field + " field is required."));
            }
        }
        if (errors.length() > 0) {
            return new JSONObject().put("message", "The given data was invalid.").put("errors", errors);
        }
        feedback.add(new JSONObject(params));
        return new JSONObject().put("message", "Thank you for your feedback.");
    }

    /** The feedback forms received so far. */
    public synchronized List<JSONObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The parts of a multipart/form-data body (ISO-8859-1 text): text parts by name, a file part as its file name. */
    private static Map<String, String> multipart(String body, String contentType) {
        Map<String, String> parts = new HashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (split < 0 || !name.find()) {
                continue;
            }
            String value = part.substring(split + 4).replaceAll("\r\n$", "");
            parts.put(name.group(1), name.group(3) != null ? name.group(3)
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return parts;
    }

    /**
     * The signed-in user's wallet: its balance, a page ("page", from 1) of its transactions, newest
     * first, or a transfer of "amount" to "address", taken off the balance and kept as a transaction.
     */
    private JSONObject wallet(String action, Map<String, String> params, Integer user) throws JSONException {
        JSONObject account = user == null ? null : findUser("id", user);
        if (account == null || !account.has("wallet")) {
            return unauthenticated();
        }
        JSONObject wallet = account.getJSONObject("wallet");
        JSONArray transactions = wallet.getJSONArray("transactions");
        if (action.equals("balance")) {
            return new JSONObject().put("balance", wallet.getString("balance")).put("currency", wallet.getDouble("currency"))
                    .put("text", wallet.getString("text")).put("image", wallet.getString("image"));
        }
        if (action.equals("transactions")) {
            int perPage = 10;
            int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
            JSONArray data = new JSONArray();
            for (int i = (page - 1) * perPage; i < Math.min(transactions.length(), page * perPage); i++) {
                data.put(transactions.get(transactions.length() - 1 - i));
            }
            return new JSONObject().put("data", data).put("meta", new JSONObject()
                    .put("current_page", page).put("last_page", Math.max(1, (transactions.length() + perPage - 1) / perPage)));
        }
        java.math.BigDecimal balance = new java.math.BigDecimal(wallet.getString("balance"));
        String address = params.getOrDefault("address", "").trim();
        java.math.BigDecimal amount;
        try {
            amount = new java.math.BigDecimal(params.getOrDefault("amount", ""));
        } catch (NumberFormatException e) {
            amount = null;
        }
        JSONObject errors = new JSONObject();
        if (address.isEmpty()) {
            errors.put("address", new JSONArray().put("The address field is required."));
        }
        if (amount == null || amount.signum() <= 0 || amount.compareTo(balance) > 0) {
            errors.put("amount", new JSONArray().put("The amount must be between 0 and the balance."));
        }
        if (errors.length() > 0) {
            return new JSONObject().put("message", "The given data was invalid.").put("errors", errors);
        }
        wallet.put("balance", balance.subtract(amount).toPlainString());
        transactions.put(new JSONObject().put("title", "Transfer to " + address)
                .put("date", java.time.LocalDate.now().toString()).put("amount", amount.toPlainString()).put("type", false));
        return new JSONObject().put("message", "Transferred.").put("balance", wallet.getString("balance"));
    }

    /** Keeps each uploaded event line (WriteEventLogTask's JSON lines). */
    private JSONObject offlineEvents(Map<String, String> params) throws JSONException {
        int added = 0;
        for (String line : params.getOrDefault("events", "").split("\n")) {
            if (!line.trim().isEmpty()) {
                events.add(line);
                added++;
            }
        }
        return new JSONObject().put("message", "Saved.").put("count", added);
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static JSONObject read(Path file) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }
}
