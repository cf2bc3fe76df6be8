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
    private final Map<String, Set<Integer>> bookmarks = new HashMap<>();
    private final Map<String, Set<Integer>> followedMagazines = new HashMap<>();
    /** A binary answer (an issue archive) for the request being handled, sent instead of JSON. */
    private byte[] archive;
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
            Integer user = tokens.get(header(exchange, "Authorization"));
            archive = null;
            answer = route(method, path, params, device, user);
            if (archive != null) {
                exchange.getResponseHeaders().set("Content-Type", "application/zip");
                exchange.sendResponseHeaders(200, archive.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(archive);
                }
                return;
            }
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
            case "POST /api/mobile-app/v1/offline/events":
                return offlineEvents(params);
            case "PUT " + API + "/bookmarks":
            case "POST " + API + "/bookmarks":
                return bookmark(method.equals("PUT"), params, device);
            case "GET " + API + "/following/magazines":
                return followedMagazines(device);
            case "GET " + API + "/following/categories":
                return followedCategoryList(device);
            case "POST " + API + "/following/magazines":
                return unfollowMagazine(params, device);
            default:
                return issueRoute(method, path, params, device, user);
        }
    }

    /** GET /issues/{id}[/latest|/recommended|/pages/highlighted|/download|/archive], GET /bookmarks/{type}. */
    private JSONObject issueRoute(String method, String path, Map<String, String> params, String device, Integer user)
            throws JSONException {
        String[] parts = path.substring(Math.min(path.length(), API.length())).split("/");
        if (!method.equals("GET") || !path.startsWith(API) || parts.length < 3) {
            return null;
        }
        String size = params.getOrDefault("size", "sm");
        if (parts[1].equals("bookmarks")) {
            return savedItems(parts[2], params.getOrDefault("sort", "alphabet"), device, size);
        }
        if (!parts[1].equals("issues") || !parts[2].matches("\\d+")) {
            return null;
        }
        JSONObject issue = issue(Integer.parseInt(parts[2]));
        if (issue == null) {
            return null;
        }
        String rest = parts.length == 3 ? "" : String.join("/", java.util.Arrays.copyOfRange(parts, 3, parts.length));
        switch (rest) {
            case "":
                return new JSONObject().put("data", issueDetail(issue, size, device));
            case "latest":
            case "recommended":
                return new JSONObject().put("data", new JSONObject().put("items", related(issue, rest.equals("latest"), size)));
            case "pages/highlighted":
                return new JSONObject().put("data", new JSONObject().put("items", highlights(issue)));
            case "download":
                return new JSONObject().put("data", new JSONObject()
                        .put("url", BackendHosts.base() + API + "/issues/" + issue.getInt("id") + "/archive"));
            case "archive":
                archive = issueArchive(issue);
                return new JSONObject();
            default:
                return null;
        }
    }

    private JSONObject issue(int id) throws JSONException {
        JSONArray issues = catalog.getJSONArray("issues");
        for (int i = 0; i < issues.length(); i++) {
            if (issues.getJSONObject(i).getInt("id") == id) {
                return issues.getJSONObject(i);
            }
        }
        return null;
    }

    /** The issue screen's issue: its status for this device and its magazine with the magazine's issues. */
    private JSONObject issueDetail(JSONObject issue, String size, String device) throws JSONException {
        int id = issue.getInt("id");
        JSONObject magazine = magazine(issue.getInt("magazine_id"));
        JSONArray items = new JSONArray();
        JSONArray issues = catalog.getJSONArray("issues");
        for (int i = 0; i < issues.length(); i++) {
            if (issues.getJSONObject(i).getInt("magazine_id") == magazine.getInt("id")) {
                items.put(issueItem(issues.getJSONObject(i), size));
            }
        }
        JSONObject status = new JSONObject().put("purchased", false).put("subscribed", false)
                .put("can_comment", false).put("has_preview", issue.getJSONArray("pages").length() > 0)
                .put("liked", false)
                .put("is_bookmarked", bookmarks.getOrDefault(device, new HashSet<>()).contains(id));
        return issueItem(issue, size).put("name", issue.getString("title"))
                .put("updated_at", issue.getString("published_at"))
                .put("web_link", "https://app.example/issues/" + id)
                .put("status", status)
                .put("magazine", new JSONObject().put("id", magazine.getInt("id")).put("name", magazine.getString("name"))
                        .put("publisher_name", magazine.getString("name")).put("description", magazine.getString("description"))
                        .put("is_followed", followedMagazines.getOrDefault(device, new HashSet<>()).contains(magazine.getInt("id")))
                        .put("logo", "https://app.example/images/magazines/" + magazine.getInt("id") + "/sm.png")
                        .put("items", items));
    }

    /** latest: the magazine's other issues, newest first; recommended: issues of other magazines of its category. */
    private JSONArray related(JSONObject issue, boolean latest, String size) throws JSONException {
        JSONObject magazine = magazine(issue.getInt("magazine_id"));
        JSONArray items = new JSONArray();
        JSONArray issues = catalog.getJSONArray("issues");
        for (int i = issues.length() - 1; i >= 0; i--) {
            JSONObject other = issues.getJSONObject(i);
            JSONObject otherMagazine = magazine(other.getInt("magazine_id"));
            boolean sameMagazine = otherMagazine.getInt("id") == magazine.getInt("id");
            boolean match = latest ? sameMagazine
                    : !sameMagazine && otherMagazine.getInt("category_id") == magazine.getInt("category_id");
            if (match && other.getInt("id") != issue.getInt("id")) {
                items.put(issueItem(other, size));
            }
        }
        return items;
    }

    /** "In this issue": one entry per page, with its number, title, thumbnail and reader link. */
    private JSONArray highlights(JSONObject issue) throws JSONException {
        int id = issue.getInt("id");
        JSONArray pages = issue.getJSONArray("pages");
        JSONArray items = new JSONArray();
        for (int i = 0; i < pages.length(); i++) {
            int number = pages.getJSONObject(i).getInt("number");
            items.put(new JSONObject().put("page_number", number).put("name", pages.getJSONObject(i).getString("title"))
                    .put("thumb", "https://app.example/images/issues/" + id + "/pages/" + number + ".png")
                    .put("deep_link", "https://app.example/read?type=read_issue&id=" + id + "&page=" + number));
        }
        return items;
    }

    /** The issue's files for reading offline: config.json (its chapters) and one HTML file per page, zipped. */
    private byte[] issueArchive(JSONObject issue) throws JSONException {
        JSONArray pages = issue.getJSONArray("pages");
        JSONArray chapters = new JSONArray();
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            for (int i = 0; i < pages.length(); i++) {
                JSONObject page = pages.getJSONObject(i);
                String file = "page" + page.getInt("number") + ".html";
                chapters.put(new JSONObject().put("page_number", page.getInt("number")).put("title", page.getString("title")).put("url", file));
                zip.putNextEntry(new java.util.zip.ZipEntry(file));
                zip.write(("<html><body><h1>" + page.getString("title") + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            zip.putNextEntry(new java.util.zip.ZipEntry("config.json"));
            zip.write(new JSONObject().put("id", issue.getInt("id")).put("chapters", chapters).toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new JSONException(e.getMessage());
        }
        return bytes.toByteArray();
    }

    /** PUT adds the issue to this device's saved issues, POST removes it. */
    private JSONObject bookmark(boolean add, Map<String, String> params, String device) throws JSONException {
        int id = Integer.parseInt(params.getOrDefault("issue_id", "0"));
        if (issue(id) == null) {
            return new JSONObject().put("message", "The given data was invalid.")
                    .put("errors", new JSONObject().put("issue_id", new JSONArray().put("The selected issue id is invalid.")));
        }
        Set<Integer> saved = bookmarks.computeIfAbsent(device, d -> new HashSet<>());
        if (add) {
            saved.add(id);
        } else {
            saved.remove(id);
        }
        return new JSONObject().put("message", add ? "Bookmarked." : "Bookmark removed.").put("is_bookmarked", add);
    }

    /** The saved issues ("issues") of this device, sorted by title ("alphabet") or newest first ("date"). */
    private JSONObject savedItems(String type, String sort, String device, String size) throws JSONException {
        List<JSONObject> saved = new ArrayList<>();
        if (type.equals("issues")) {
            for (int id : bookmarks.getOrDefault(device, new HashSet<>())) {
                saved.add(issue(id));
            }
        }
        saved.sort(sort.equals("date")
                ? (a, b) -> b.optString("published_at").compareTo(a.optString("published_at"))
                : (a, b) -> a.optString("title").compareTo(b.optString("title")));
        JSONArray items = new JSONArray();
        for (JSONObject issue : saved) {
            int id = issue.getInt("id");
            items.put(new JSONObject().put("id", String.valueOf(id)).put("issue_id", String.valueOf(id))
                    .put("name", issue.getString("title")).put("date", issue.getString("published_at"))
                    .put("deep_link", "https://app.example/issues/" + id)
                    .put("magazine_logo", covers("magazines/" + issue.getInt("magazine_id"), size)));
        }
        return new JSONObject().put("data", new JSONObject().put("items", items));
    }

    /** The magazines this device follows, in the favorites screen's shape (data[0].data.items). */
    private JSONObject followedMagazines(String device) throws JSONException {
        JSONArray items = new JSONArray();
        for (int id : followedMagazines.getOrDefault(device, new HashSet<>())) {
            JSONObject magazine = magazine(id);
            items.put(new JSONObject().put("id", id).put("title", magazine.getString("name")).put("is_followed", true)
                    .put("cover", covers("magazines/" + id, "sm")).put("deep_link", "https://app.example/magazines/" + id));
        }
        JSONObject data = new JSONObject().put("items", items);
        return new JSONObject().put("data", new JSONArray().put(new JSONObject().put("data", data)));
    }

    /** The categories this device follows (data[0].data.items of id, name, logo). */
    private JSONObject followedCategoryList(String device) throws JSONException {
        JSONArray items = new JSONArray();
        JSONArray categories = catalog.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            int id = categories.getJSONObject(i).getInt("id");
            if (followedCategories.getOrDefault(device, new HashSet<>()).contains(id)) {
                items.put(new JSONObject().put("id", id).put("name", categories.getJSONObject(i).getString("title"))
                        .put("logo", "https://app.example/images/categories/" + id + "/sm.png"));
            }
        }
        JSONObject data = new JSONObject().put("items", items);
        return new JSONObject().put("data", new JSONArray().put(new JSONObject().put("data", data)));
    }

    private JSONObject unfollowMagazine(Map<String, String> params, String device) throws JSONException {
        int id = Integer.parseInt(params.getOrDefault("magazine_id", "0"));
        followedMagazines.computeIfAbsent(device, d -> new HashSet<>()).remove(id);
        return new JSONObject().put("message", "Unfollowed.").put("is_followed", false);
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
