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
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String device = header(exchange, "Device-UUID");
            Integer user = tokens.get(header(exchange, "Authorization").trim());
            if (path.equals(API + "/auth/twitter")) {
                page(exchange, twitterPage());
                return;
            }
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
            case "PUT " + API + "/user":
                return user == null ? unauthenticated() : updateProfile(findUser("id", user), params);
            case "POST " + API + "/user/password":
                return user == null ? unauthenticated() : changePassword(findUser("id", user), params);
            case "POST " + API + "/auth/social":
                return social(params, user);
            case "POST " + API + "/auth/password/forgot":
                return forgotPassword(params);
            case "DELETE " + API + "/auth/logout":
                tokens.values().removeIf(id -> id.equals(user));
                return new JSONObject().put("message", "Logged out.");
            case "POST " + API + "/following/categories":
            case "DELETE " + API + "/following/categories":
                return follow(method.equals("POST"), params, device);
            case "POST /api/mobile-app/v1/offline/events":
                return offlineEvents(params);
            default:
                if (method.equals("DELETE") && path.startsWith(API + "/user/providers/")) {
                    return user == null ? unauthenticated()
                            : unlink(findUser("id", user), path.substring((API + "/user/providers/").length()));
                }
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
        JSONObject answer = signedIn(user);
        // the sign-up form reads its token from "auth"
        return answer.put("auth", new JSONObject().put("token_type", answer.get("token_type")).put("access_token", answer.get("access_token")));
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
        String token = UUID.randomUUID().toString();
        tokens.put("Bearer " + token, user.getInt("id"));
        return new JSONObject().put("token_type", "Bearer").put("access_token", token).put("data", profile(user));
    }

    private JSONObject profile(JSONObject user) throws JSONException {
        JSONArray social = new JSONArray();
        JSONArray accounts = user.optJSONArray("social_accounts");
        for (int i = 0; accounts != null && i < accounts.length(); i++) {
            social.put(new JSONObject().put("provider", accounts.getJSONObject(i).getString("provider"))
                    .put("provider_email", accounts.getJSONObject(i).optString("provider_email")));
        }
        return new JSONObject().put("id", user.getInt("id")).put("name", user.getString("name")).put("email", user.getString("email"))
                .put("age", user.optString("age")).put("country_code", user.optString("country_code")).put("social_accounts", social);
    }

    /**
     * Signs in with a provider's token, the same token always reaching the same account. A signed-in
     * caller gets the provider linked to its own account instead.
     */
    private JSONObject social(Map<String, String> params, Integer caller) throws JSONException {
        String provider = params.getOrDefault("provider", "");
        String token = params.getOrDefault("token", "");
        if (provider.isEmpty() || token.isEmpty()) {
            return invalid("provider", "A provider and its token are required.");
        }
        JSONObject user = null;
        for (int i = 0; i < users.length() && user == null; i++) {
            JSONArray accounts = users.getJSONObject(i).optJSONArray("social_accounts");
            for (int j = 0; accounts != null && j < accounts.length(); j++) {
                JSONObject account = accounts.getJSONObject(j);
                if (account.getString("provider").equals(provider) && account.getString("token").equals(token)) {
                    user = users.getJSONObject(i);
                }
            }
        }
        if (user == null) {
            user = caller != null ? findUser("id", caller)
                    : new JSONObject().put("id", users.length() + 1).put("email", "").put("name", "").put("password", "");
            if (caller == null) {
                users.put(user);
            }
            if (!user.has("social_accounts")) {
                user.put("social_accounts", new JSONArray());
            }
            user.getJSONArray("social_accounts").put(new JSONObject().put("provider", provider).put("token", token)
                    .put("provider_email", user.getString("email")));
        }
        return signedIn(user);
    }

    private JSONObject unlink(JSONObject user, String provider) throws JSONException {
        JSONArray accounts = user.optJSONArray("social_accounts");
        for (int i = 0; accounts != null && i < accounts.length(); i++) {
            if (accounts.getJSONObject(i).getString("provider").equalsIgnoreCase(provider)) {
                accounts.remove(i);
                return new JSONObject().put("message", "Unlinked.").put("data", profile(user));
            }
        }
        return invalid("name", "No " + provider + " account is linked.");
    }

    private JSONObject forgotPassword(Map<String, String> params) throws JSONException {
        if (findUser("email", params.getOrDefault("email", "")) == null) {
            return invalid("email", "We can't find a user with that e-mail address.");
        }
        return new JSONObject().put("message", "We have e-mailed your password reset link.");
    }

    /** Every field sent replaces the stored one; an empty password keeps the old one. */
    private JSONObject updateProfile(JSONObject user, Map<String, String> params) throws JSONException {
        String email = params.getOrDefault("email", user.getString("email"));
        JSONObject owner = findUser("email", email);
        if (!email.contains("@")) {
            return invalid("email", "The email must be a valid email address.");
        } else if (owner != null && owner != user) {
            return invalid("email", "The email has already been taken.");
        }
        user.put("email", email).put("name", params.getOrDefault("name", user.getString("name")));
        if (!params.getOrDefault("password", "").isEmpty()) {
            user.put("password", params.get("password"));
        }
        user.put("age", params.getOrDefault("age", user.optString("age")))
                .put("country_code", params.getOrDefault("country", user.optString("country_code")));
        return new JSONObject().put("message", "Updated.").put("data", profile(user));
    }

    private JSONObject changePassword(JSONObject user, Map<String, String> params) throws JSONException {
        String password = params.getOrDefault("password", "");
        if (!user.getString("password").equals(params.get("current_password"))) {
            return invalid("password", "The current password is not correct.");
        } else if (password.length() < 8) {
            return invalid("password", "The password must be at least 8 characters.");
        } else if (!password.equals(params.get("password_confirmation"))) {
            return invalid("password", "The password confirmation does not match.");
        }
        user.put("password", password);
        return new JSONObject().put("message", "Password changed.");
    }

    private JSONObject invalid(String field, String message) throws JSONException {
        return new JSONObject().put("message", message).put("errors", new JSONObject().put(field, new JSONArray().put(message)));
    }

    /** Twitter's sign-in page: Twitter can't be reached from here, so it turns the sign-in down. */
    private String twitterPage() {
        return "<html><body><script>TwitterBridge.reject('Twitter sign-in is not available.');</script></body></html>";
    }

    private static void page(HttpExchange exchange, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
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
