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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class BackendServer {
    private static final String API = "/api/mnsp/v1";
    private static final int COMPONENTS_PER_PAGE = 3;
    private static final int RESULTS_PER_PAGE = 10;

    private final JSONObject catalog;
    private final JSONObject app;
    private final JSONArray users;
    private final JSONObject payments;
    private final List<JSONObject> orders = new ArrayList<>();
    private final Map<String, JSONArray> subscriptions = new HashMap<>();
    private final JSONObject offers;
    /** The home and articles feeds (their components and where their items come from) and the banners. */
    private final JSONObject feeds;
    /** Per device, the issues it viewed, latest first. */
    private final Map<String, List<Integer>> viewed = new HashMap<>();
    /** Per device, the venue whose Wi-Fi it asked for. */
    private final Map<String, String> venues = new HashMap<>();
    private final Map<String, JSONObject> devices = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Set<Integer>> shownPromotions = new HashMap<>();
    private final Map<String, Set<Integer>> followedCategories = new HashMap<>();
    private final Map<String, Set<Integer>> followedMagazines = new HashMap<>();
    /** Owners (a user, or a device when signed out) that finished onboarding step 1 (categories chosen): the profile says so. */
    private final Set<String> categoriesChosen = new HashSet<>();
    /** Owners that finished onboarding step 2 (magazines chosen). */
    private final Set<String> magazinesChosen = new HashSet<>();
    private final Map<String, Set<String>> usedPromoCodes = new HashMap<>();
    /** Lottery id to (device to participant code). */
    private final Map<Integer, Map<String, String>> lotteryParticipants = new HashMap<>();
    private final List<String> events = new ArrayList<>();
    /** A binary answer (an issue archive) for the request being handled, sent instead of JSON. */
    private byte[] archive;
    private final Map<String, List<String>> searches = new HashMap<>();
    private final Map<String, Set<String>> bookmarks = new HashMap<>();
    /** The issues each device saved whole (the issue screen's bookmark); bookmarks keeps the pages, "issue:page". */
    private final Map<String, Set<String>> savedIssues = new HashMap<>();
    /** The pages each device liked, "issue:page". */
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, JSONObject> settings = new HashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    /** The headers of the last request handled, names in any case. */
    private final java.util.TreeMap<String, String> lastHeaders = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private HttpServer server;

    public BackendServer() throws IOException, JSONException {
        Path data = Paths.get(System.getProperty("belrinor.backend.data", "stubs/backend/data"));
        catalog = read(data.resolve("catalog.json"));
        app = read(data.resolve("app.json"));
        users = read(data.resolve("users.json")).getJSONArray("users");
        payments = read(data.resolve("payments.json"));
        offers = read(data.resolve("offers.json"));
        feeds = read(data.resolve("feeds.json"));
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

    /** The headers of the last request handled. */
    public synchronized Map<String, String> lastHeaders() {
        return new java.util.TreeMap<>(lastHeaders);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        lastHeaders.clear();
        exchange.getRequestHeaders().forEach((name, values) -> lastHeaders.put(name, values.get(0)));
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
            Integer user = tokens.get(header(exchange, "Authorization").trim());
            if (path.equals(API + "/auth/twitter")) {
                page(exchange, twitterPage());
                return;
            }
            archive = null;
            Object routed = route(method, path, params, device, user);
            if (archive != null) {
                exchange.getResponseHeaders().set("Content-Type", "application/zip");
                exchange.sendResponseHeaders(200, archive.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(archive);
                }
                return;
            }
            if (routed instanceof JSONArray) {
                send(exchange, status, routed.toString());
                return;
            }
            answer = (JSONObject) routed;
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
        send(exchange, status, answer.toString());
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String method, String path, Map<String, String> params, String device, Integer user)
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
            case "GET " + API + "/search/home":
                return searchHome(device);
            case "GET " + API + "/search/history":
                // The Clear buttons' request (recent searches, recently viewed): the device's history is forgotten.
                searches.remove(device);
                viewed.remove(device);
                return searchHistory(device);
            case "GET /api/mnsp/v2/search":
                return search(params, device);
            case "GET " + API + "/articles":
                return articles(params, device);
            case "POST " + API + "/following/magazines":
            case "DELETE " + API + "/following/magazines":
                return followMagazine(method.equals("POST"), params, device);
            case "POST " + API + "/bookmarks":
            case "DELETE " + API + "/bookmarks":
                // The collection screen removes saved items as "ids[n]" fields, by the ids savedItems gives them.
                if (method.equals("DELETE") && params.containsKey("ids[0]")) {
                    for (int i = 0; params.containsKey("ids[" + i + "]"); i++) {
                        savedIssues.getOrDefault(device, new HashSet<>()).remove(params.get("ids[" + i + "]"));
                        bookmarks.getOrDefault(device, new HashSet<>()).remove(params.get("ids[" + i + "]"));
                    }
                    return new JSONObject().put("message", "Bookmarks removed.");
                }
                return bookmark(method.equals("POST"), params, device);
            case "GET " + API + "/following/magazines":
                return followedMagazines(device);
            case "GET " + API + "/following/categories":
                return followedCategoryList(params, device);
            case "GET " + API + "/notifications":
            case "DELETE " + API + "/notifications":
                return notifications(method.equals("DELETE"), user);
            case "GET " + API + "/notification-settings":
            case "POST " + API + "/notification-settings":
                return emailSettings(method.equals("POST"), params, user);
            case "GET " + API + "/settings":
            case "PUT " + API + "/settings/notifications":
                return deviceSettings(method.equals("PUT"), params, device);
            case "PUT " + API + "/user/locale":
                return locale(params, device);
            case "POST " + API + "/wifi":
                return wifi(params.getOrDefault("wifi_name", ""));
            case "POST " + API + "/feedback":
                return feedback(params);
            case "GET " + API + "/wallet/balance":
            case "GET " + API + "/wallet/transactions":
            case "POST " + API + "/wallet/transfers":
                return wallet(path.substring(path.lastIndexOf('/') + 1), params, user);
            case "GET " + API + "/categories":
                return new JSONObject().put("data", categoryList(device, "sm"));
            case "GET " + API + "/setup/following/categories":
                return setup(params, device);
            case "POST " + API + "/setup/following/categories":
                return chooseFollowing(params, device, owner(device, user));
            case "GET " + API + "/campaigns":
                return campaigns();
            case "GET " + API + "/promos":
                return promos();
            case "POST " + API + "/promo-codes":
                return promoCode(params, device);
            case "GET " + API + "/lotteries/active":
                return activeLotteries(params, device);
            case "POST /api/mobile-app/v1/offline/events":
                return offlineEvents(params);
            case "GET " + API + "/feeds":
                return newsFeeds(device);
            case "GET " + API + "/plans":
                return issuePlans(params);
            case "GET " + API + "/subscriptions/plans":
                return new JSONObject().put("data", payments.getJSONObject("paywall"));
            case "GET " + API + "/subscriptions":
                return new JSONObject().put("data", subscriptionList(owner(device, user)));
            case "GET " + API + "/subscriptions/overview":
                return subscriptionOverview(owner(device, user));
            case "GET " + API + "/payment/plans":
                return plan(params.get("plan_id")) == null ? null : new JSONObject().put("data", payments.getJSONArray("gateways"));
            case "GET " + API + "/orders":
                return createOrder(params, owner(device, user));
            case "PUT " + API + "/playstore/unlimited-access":
            case "POST " + API + "/playstore/unlimited-access":
                return registerPurchase(params, owner(device, user));
            default:
                if (method.equals("GET") && path.startsWith(API + "/orders/")) {
                    JSONObject order = order(path.substring((API + "/orders/").length()));
                    return order == null ? null : new JSONObject().put("data", new JSONObject()
                            .put("id", order.getInt("id")).put("is_paid", order.getBoolean("is_paid")));
                }
                if (method.equals("DELETE") && path.startsWith(API + "/user/providers/")) {
                    return user == null ? unauthenticated()
                            : unlink(findUser("id", user), path.substring((API + "/user/providers/").length()));
                }
                if (method.equals("POST") && path.matches(API + "/issues/\\d+/reading/online/event")) {
                    return pageEvent(path.split("/")[5], params.getOrDefault("event_name", ""));
                }
                // The readers: an issue's pages, the page events its lotteries and pop-ups are offered at, page likes.
                if (method.equals("POST") && path.matches(API + "/issues/\\d+/(online-view|open)")) {
                    return path.endsWith("/open") ? new JSONObject().put("events", offeredEvents(path.split("/")[5])).put("additional_pages", new JSONArray())
                            : onlineView(issue(Integer.parseInt(path.split("/")[5])), device, user);
                }
                if (method.equals("GET") && path.matches("/reader/issues/\\d+/page\\d+\\.pdf")) {
                    // A page file needs the reader cookie that online-view gave this device.
                    if (!lastHeaders.getOrDefault("Cookie", "").contains("reader=" + device + ";")) {
                        return unauthenticated();
                    }
                    archive = ("%PDF-1.4\n% " + path + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8);
                    return new JSONObject();
                }
                if (path.equals(API + "/likes") && (method.equals("POST") || method.equals("DELETE"))) {
                    if (params.getOrDefault("page", "").isEmpty()) {
                        return new JSONObject().put("message", "The page is required.").put("errors", new JSONObject());
                    }
                    Set<String> liked = likes.computeIfAbsent(device, d -> new HashSet<>());
                    String page = params.getOrDefault("issue_id", "") + ":" + params.get("page");
                    if (method.equals("POST")) {
                        liked.add(page);
                    } else {
                        liked.remove(page);
                    }
                    return new JSONObject().put("message", method.equals("POST") ? "Page liked." : "Like removed.");
                }
                JSONObject issueAnswer = issueRoute(method, path, params, device, user);
                return issueAnswer != null ? issueAnswer : byId(method, path, params, device);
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
                // A subscriber (an unlimited plan of this user or device) may read and download every issue.
                JSONObject detail = issueDetail(issue, size, device);
                detail.getJSONObject("status").put("subscribed", subscriptions.containsKey(owner(device, user)));
                noteViewed(device, issue.getInt("id"));
                return new JSONObject().put("data", detail);
            case "latest":
            case "recommended":
                return new JSONObject().put("data", new JSONObject().put("title", rest.equals("latest") ? "Latest issues" : "Recommended")
                        .put("items", related(issue, rest.equals("latest"), size)));
            case "pages/highlighted":
                return new JSONObject().put("data", new JSONObject().put("title", "In this issue").put("items", highlights(issue)));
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

    /**
     * Reading online: a reader cookie, every page when subscribed, else the first page and a subscribe ("preview") page,
     * numbered by its place in the pager as the readers send pages.
     */
    private JSONObject onlineView(JSONObject issue, String device, Integer user) throws JSONException {
        if (issue == null) {
            return null;
        }
        int id = issue.getInt("id");
        boolean paid = subscriptions.containsKey(owner(device, user));
        JSONArray pages = issue.getJSONArray("pages");
        JSONArray chapters = new JSONArray();
        for (int i = 0; i < pages.length() && (paid || i == 0); i++) {
            JSONObject page = pages.getJSONObject(i);
            String type = page.optString("type", "html");
            chapters.put(new JSONObject().put("type", type).put("page_number", page.getInt("number")).put("title", page.getString("title"))
                    .put("path", "page" + page.getInt("number") + (type.equals("pdf") ? ".pdf" : "/index.html")).put("can_read", true)
                    .put("share_link", link("read_issue", "id", id, "page", page.getInt("number"))));
        }
        if (!paid) {
            chapters.put(new JSONObject().put("type", "preview").put("page_number", chapters.length()).put("can_read", false));
        }
        JSONArray bookmarked = new JSONArray();
        for (String page : bookmarks.getOrDefault(device, new HashSet<>())) {
            if (page.startsWith(id + ":")) {
                bookmarked.put(Integer.parseInt(page.substring(page.indexOf(':') + 1)));
            }
        }
        JSONArray liked = new JSONArray();
        for (String page : likes.getOrDefault(device, new HashSet<>())) {
            if (page.startsWith(id + ":")) {
                liked.put(Integer.parseInt(page.substring(page.indexOf(':') + 1)));
            }
        }
        JSONObject data = new JSONObject().put("page_url", "https://app.example/reader/issues/" + id + "/").put("chapters", chapters)
                .put("thumb_url", "https://app.example/images/issues/" + id + "/pages/")
                .put("cookie", new JSONArray().put(new JSONObject().put("key", "reader").put("value", device).put("domain", "app.example")));
        JSONObject detail = issueDetail(issue, "sm", device);
        detail.getJSONObject("status").put("subscribed", paid);
        return new JSONObject().put("data", data).put("issue", detail).put("bookmarked_pages", bookmarked).put("liked_pages", liked);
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
                .put("is_bookmarked", savedIssues.getOrDefault(device, new HashSet<>()).contains(String.valueOf(id)));
        return issueItem(issue, size).put("name", issue.getString("title"))
                .put("updated_at", issue.getString("published_at"))
                .put("web_link", link("issue", "id", id))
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
                    .put("deep_link", link("read_issue", "id", id, "page", number)));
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
                chapters.put(new JSONObject().put("page_number", page.getInt("number")).put("title", page.getString("title")).put("path", file).put("type", "html").put("can_read", true));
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

    /**
     * This device's saved issues ("issues") or bookmarked pages ("articles"), each page as that page of its
     * issue, sorted by name ("alphabet") or newest first ("date").
     */
    private JSONObject savedItems(String type, String sort, String device, String size) throws JSONException {
        List<JSONObject> saved = new ArrayList<>();
        Set<String> entries = type.equals("issues") ? savedIssues.getOrDefault(device, new HashSet<>())
                : type.equals("articles") ? bookmarks.getOrDefault(device, new HashSet<>()) : new HashSet<>();
        for (String entry : entries) {
            String[] key = entry.split(":");
            JSONObject issue = issue(Integer.parseInt(key[0]));
            JSONObject page = null;
            for (int i = 0; issue != null && key.length > 1 && i < issue.getJSONArray("pages").length(); i++) {
                if (key[1].equals(String.valueOf(issue.getJSONArray("pages").getJSONObject(i).getInt("number")))) {
                    page = issue.getJSONArray("pages").getJSONObject(i);
                }
            }
            if (issue == null || key.length > 1 && page == null) {
                continue;
            }
            int id = issue.getInt("id");
            saved.add(new JSONObject().put("id", entry).put("issue_id", String.valueOf(id))
                    .put("name", page == null ? issue.getString("title") : page.getString("title"))
                    .put("date", issue.getString("published_at"))
                    .put("deep_link", page == null ? link("issue", "id", id) : link("read_issue", "id", id, "page", key[1]))
                    .put("page_number", page == null ? 0 : page.getInt("number"))
                    .put("magazine_logo", covers("magazines/" + issue.getInt("magazine_id"), size)));
        }
        saved.sort(sort.equals("date")
                ? (a, b) -> b.optString("date").compareTo(a.optString("date"))
                : (a, b) -> a.optString("name").compareTo(b.optString("name")));
        return new JSONObject().put("data", new JSONObject().put("items", new JSONArray(saved)));
    }

    /** The magazines this device follows (data[0].data: its title and items of id, name, logo). */
    private JSONObject followedMagazines(String device) throws JSONException {
        JSONArray items = new JSONArray();
        for (int id : followedMagazines.getOrDefault(device, new HashSet<>())) {
            items.put(new JSONObject().put("id", id).put("name", magazine(id).getString("name"))
                    .put("logo", "https://app.example/images/magazines/" + id + "/logo.png"));
        }
        JSONObject data = new JSONObject().put("title", "Magazines you follow").put("items", items);
        return new JSONObject().put("data", new JSONArray().put(new JSONObject().put("data", data)));
    }

    /** The categories this device follows as the set-up's category tiles (data[0].data: its title and items). */
    private JSONObject followedCategoryList(Map<String, String> params, String device) throws JSONException {
        JSONArray items = new JSONArray();
        JSONArray categories = categoryList(device, params.getOrDefault("size", "sm"));
        for (int i = 0; i < categories.length(); i++) {
            if (categories.getJSONObject(i).getBoolean("is_followed")) {
                items.put(categories.getJSONObject(i));
            }
        }
        JSONObject data = new JSONObject().put("title", "Categories you follow").put("items", items);
        return new JSONObject().put("data", new JSONArray().put(new JSONObject().put("data", data)));
    }


    /** Endpoints whose last path segments name an item: magazines, campaigns, promos, feeds, lotteries. */
    private JSONObject byId(String method, String path, Map<String, String> params, String device) throws JSONException {
        String[] parts = path.substring(Math.min(path.length(), API.length() + 1)).split("/");
        if (!path.startsWith(API + "/") || parts.length < 2) {
            return null;
        }
        String kind = method + " " + parts[0] + (parts.length > 2 ? "/" + parts[2] : "");
        switch (kind) {
            case "GET magazines":
                return find(catalog.getJSONArray("magazines"), parts[1]) == null ? null
                        : new JSONObject().put("data", magazineInfo(find(catalog.getJSONArray("magazines"), parts[1]), device));
            case "GET campaigns":
                return find(offers.getJSONArray("campaigns"), parts[1]) == null ? null
                        : new JSONObject().put("data", campaign(find(offers.getJSONArray("campaigns"), parts[1])));
            case "GET promos":
                return find(offers.getJSONArray("promos"), parts[1]) == null ? null
                        : new JSONObject().put("data", promo(find(offers.getJSONArray("promos"), parts[1])));
            case "GET feeds":
                return listing(parts[1], params);
            case "GET news-feeds": {
                // A news feed: every article page of the catalog as a chapter, from the article asked for on,
                // with this device's bookmarks and likes.
                JSONArray articles = catalog.getJSONArray("articles");
                int first = 0;
                for (int i = 0; i < articles.length(); i++) {
                    first = String.valueOf(articles.getJSONObject(i).getInt("id")).equals(parts[1]) ? i : first;
                }
                JSONArray chapters = new JSONArray();
                for (int n = 0; n < articles.length(); n++) {
                    JSONObject article = articles.getJSONObject((first + n) % articles.length());
                    int issue = article.getInt("issue_id"), page = article.getInt("page");
                    chapters.put(new JSONObject().put("id", String.valueOf(article.getInt("id"))).put("title", article.getString("title"))
                            .put("issue_name", find(catalog.getJSONArray("issues"), String.valueOf(issue)).getString("title"))
                            .put("path", issue + "/page" + page + "/index.html").put("page_number", page)
                            .put("issue_deep_link", link("issue", "id", issue))
                            .put("share_link", link("read_issue", "id", issue, "page", page))
                            .put("liked", likes.getOrDefault(device, new HashSet<>()).contains(issue + ":" + page))
                            .put("bookmarked", bookmarks.getOrDefault(device, new HashSet<>()).contains(issue + ":" + page)));
                }
                return new JSONObject().put("data", new JSONObject().put("page_url", "https://app.example/reader/issues/")
                        .put("cookie", new JSONArray()).put("chapters", chapters));
            }
            case "GET banners":
                // The pop-up banner shown in the reader; the app reports a tap on it here.
                return find(offers.getJSONArray("popups"), parts[1]) == null ? null
                        : new JSONObject().put("data", banner(find(offers.getJSONArray("popups"), parts[1])));
            case "POST lotteries/participants":
            case "DELETE lotteries/participants":
                return takePart(parts[1], params, device);
            default:
                return null;
        }
    }

    /** A link in the form app/deeplink/DeepLinkRouter routes: its type, then query names and values in turn. */
    private static String link(String type, Object... query) {
        StringBuilder link = new StringBuilder("https://app.example/open?type=" + type);
        for (int i = 0; i + 1 < query.length; i += 2) {
            link.append('&').append(query[i]).append('=').append(java.net.URLEncoder.encode(String.valueOf(query[i + 1]), StandardCharsets.UTF_8));
        }
        return link.toString();
    }

    private static JSONObject find(JSONArray items, String id) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (String.valueOf(items.getJSONObject(i).get("id")).equals(id)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    /** The categories with this device's follow state, their colour without "#" and background images. */
    private JSONArray categoryList(String device, String size) throws JSONException {
        JSONArray categories = catalog.getJSONArray("categories");
        JSONArray items = new JSONArray();
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            items.put(categoryItem(category, device)
                    .put("light_txtcolor", category.getString("light_txtcolor").replace("#", ""))
                    .put("background", covers("categories/" + category.getInt("id"), size)));
        }
        return items;
    }

    private JSONObject magazineInfo(JSONObject magazine, String device) throws JSONException {
        int id = magazine.getInt("id");
        JSONArray items = new JSONArray();
        JSONArray issues = catalog.getJSONArray("issues");
        for (int i = 0; i < issues.length(); i++) {
            if (issues.getJSONObject(i).getInt("magazine_id") == id) {
                items.put(issueItem(issues.getJSONObject(i), "sm"));
            }
        }
        return new JSONObject().put("id", id).put("name", magazine.getString("name"))
                .put("publisher_name", magazine.optString("publisher_name"))
                .put("description", magazine.getString("description"))
                .put("is_followed", followedMagazines.getOrDefault(device, new HashSet<>()).contains(id))
                .put("logo", "https://app.example/images/magazines/" + id + "/logo.png")
                .put("items", items);
    }

    /**
     * Onboarding: the categories to follow for the categories screen (it names its tiles' size; it also opens to
     * edit them after the set-up), else the magazines of the categories the device follows (the magazines step).
     */
    private JSONObject setup(Map<String, String> params, String device) throws JSONException {
        JSONObject data = new JSONObject().put("min_selection_count", 1).put("deep_link", "");
        if (params.containsKey("size")) {
            return new JSONObject().put("data", data.put("title", "Follow categories")
                    .put("description", "Choose what you like to read")
                    .put("items", categoryList(device, params.getOrDefault("size", "sm"))));
        }
        JSONArray items = new JSONArray();
        JSONArray magazines = catalog.getJSONArray("magazines");
        for (int i = 0; i < magazines.length(); i++) {
            JSONObject magazine = magazines.getJSONObject(i);
            if (followedCategories.getOrDefault(device, new HashSet<>()).contains(magazine.getInt("category_id"))) {
                items.put(magazineInfo(magazine, device));
            }
        }
        return new JSONObject().put("data", data.put("title", "Magazines to follow")
                .put("description", "From the categories you chose").put("items", items));
    }

    /**
     * Onboarding PUT: category_ids[n] (step 1) replace the followed categories, magazine_ids[n] (step 2) are followed;
     * an empty choice is the step the owner is at (past step 1: the magazines step, which keeps the categories).
     */
    private JSONObject chooseFollowing(Map<String, String> params, String device, String owner) throws JSONException {
        Set<Integer> categories = new HashSet<>();
        Set<Integer> magazines = followedMagazines.computeIfAbsent(device, d -> new HashSet<>());
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getKey().startsWith("category_ids[")) {
                categories.add(Integer.parseInt(param.getValue()));
            } else if (param.getKey().startsWith("magazine_ids[")) {
                magazines.add(Integer.parseInt(param.getValue()));
            }
        }
        if (!categories.isEmpty() || !params.keySet().stream().anyMatch(k -> k.startsWith("magazine_ids["))
                && !categoriesChosen.contains(owner)) {
            followedCategories.put(device, categories);
            categoriesChosen.add(owner);
        } else {
            magazinesChosen.add(owner);
        }
        return new JSONObject().put("message", "Saved.");
    }

    private JSONObject followMagazine(boolean add, Map<String, String> params, String device) throws JSONException {
        int id = Integer.parseInt(params.getOrDefault("magazine_id", "0"));
        Set<Integer> followed = followedMagazines.computeIfAbsent(device, d -> new HashSet<>());
        if (add) {
            followed.add(id);
        } else {
            followed.remove(id);
        }
        return new JSONObject().put("message", add ? "Followed." : "Unfollowed.").put("is_followed", add).put("followed", add);
    }

    /**
     * A listing: category-N gives that category's issues, magazine-N that magazine's, all every issue; 15 a
     * page unless page[size] says.
     */
    private JSONObject listing(String key, Map<String, String> params) throws JSONException {
        Integer category = key.startsWith("category-") ? Integer.valueOf(key.substring("category-".length())) : null;
        JSONObject magazine = key.startsWith("magazine-") ? find(catalog.getJSONArray("magazines"), key.substring("magazine-".length())) : null;
        if (category == null && magazine == null && !key.equals("all")) {
            return null;
        }
        JSONArray issues = catalog.getJSONArray("issues");
        List<JSONObject> matching = new ArrayList<>();
        for (int i = 0; i < issues.length(); i++) {
            JSONObject issue = issues.getJSONObject(i);
            if (magazine != null ? issue.getInt("magazine_id") == magazine.getInt("id")
                    : category == null || magazine(issue.getInt("magazine_id")).getInt("category_id") == category) {
                matching.add(issueItem(issue, "sm"));
            }
        }
        int size = Integer.parseInt(params.getOrDefault("page[size]", "15"));
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page[number]", "1")));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) {
            items.put(matching.get(i));
        }
        String title = magazine != null ? magazine.getString("name")
                : category == null ? "All issues" : find(catalog.getJSONArray("categories"), key.substring(9)).getString("title");
        return new JSONObject().put("data", new JSONObject().put("title", title).put("items", items)
                        .put("size", new JSONObject().put("columns", 2)))
                .put("meta", new JSONObject().put("current_page", page).put("last_page", Math.max(1, (matching.size() + size - 1) / size)));
    }

    /** My library's News tab: the news feeds (the catalog's articles), newest first, each row opening its news feed. */
    private JSONObject newsFeeds(String device) throws JSONException {
        List<JSONObject> news = new ArrayList<>();
        JSONArray articles = catalog.getJSONArray("articles");
        for (int i = 0; i < articles.length(); i++) {
            news.add(articleItem(articles.getJSONObject(i), "sm", device));
        }
        news.sort((a, b) -> b.optString("date").compareTo(a.optString("date")));
        return new JSONObject().put("data", new JSONArray(news));
    }

    /** The campaigns list: one campaign component and one promo component. */
    private JSONObject campaigns() throws JSONException {
        JSONArray campaigns = offers.getJSONArray("campaigns");
        JSONArray items = new JSONArray();
        for (int i = 0; i < campaigns.length(); i++) {
            items.put(campaign(campaigns.getJSONObject(i)));
        }
        JSONArray promos = new JSONArray();
        for (int i = 0; i < offers.getJSONArray("promos").length(); i++) {
            JSONObject promo = offers.getJSONArray("promos").getJSONObject(i);
            promos.put(new JSONObject().put("id", String.valueOf(promo.getInt("id")))
                    .put("image_url", promo(promo).getString("image_url")).put("redeem_url", ""));
        }
        return new JSONObject().put("data", new JSONArray().put(component("campaign", "Campaigns", items))
                .put(component("promo", "Promotions", promos)));
    }

    private JSONObject campaign(JSONObject campaign) throws JSONException {
        String id = campaign.getString("id");
        JSONArray issues = new JSONArray();
        JSONArray ids = campaign.getJSONArray("issue_ids");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject issue = find(catalog.getJSONArray("issues"), String.valueOf(ids.getInt(i)));
            issues.put(new JSONObject().put("id", String.valueOf(issue.getInt("id"))).put("title", issue.getString("title"))
                    .put("magazine_id", String.valueOf(issue.getInt("magazine_id")))
                    .put("release_date", issue.getString("published_at")).put("updated_at", issue.getString("published_at"))
                    .put("price", campaign.getString("new_price")).put("currency_code", "USD")
                    .put("cover_image_url", "https://app.example/images/issues/" + issue.getInt("id") + "/sm.png"));
        }
        return new JSONObject().put("id", id).put("name", campaign.getString("name")).put("title", campaign.getString("title"))
                .put("old_price", campaign.getString("old_price")).put("new_price", campaign.getString("new_price"))
                .put("plan_id", campaign.getString("plan_id"))
                .put("cover_url", "https://app.example/images/campaigns/" + id + ".png").put("issues", issues);
    }

    private JSONObject promo(JSONObject promo) throws JSONException {
        int id = promo.getInt("id");
        return new JSONObject().put("id", id).put("title", promo.getString("title")).put("end_date", promo.getString("end_date"))
                .put("image_url", "https://app.example/images/promos/" + id + ".png")
                .put("deep_link", link("promo", "id", id));
    }

    private JSONObject promos() throws JSONException {
        JSONArray data = new JSONArray();
        for (int i = 0; i < offers.getJSONArray("promos").length(); i++) {
            data.put(promo(offers.getJSONArray("promos").getJSONObject(i)));
        }
        return new JSONObject().put("data", data);
    }

    /** A promo code is accepted once per device; an unknown or used one is refused with 422. */
    private JSONObject promoCode(Map<String, String> params, String device) throws JSONException {
        String code = params.getOrDefault("code", "");
        JSONArray codes = offers.getJSONArray("promo_codes");
        for (int i = 0; i < codes.length(); i++) {
            if (codes.getJSONObject(i).getString("code").equalsIgnoreCase(code)
                    && usedPromoCodes.computeIfAbsent(device, d -> new HashSet<>()).add(code.toUpperCase())) {
                return new JSONObject().put("message", "Code accepted: " + codes.getJSONObject(i).getString("text"));
            }
        }
        return new JSONObject().put("message", "The code is invalid or already used.")
                .put("errors", new JSONObject().put("code", new JSONArray().put("The code is invalid or already used.")));
    }

    /** The active lotteries; with include=participant each carries this device's participation (or null). */
    private JSONObject activeLotteries(Map<String, String> params, String device) throws JSONException {
        JSONArray lotteries = offers.getJSONArray("lotteries");
        JSONArray data = new JSONArray();
        for (int i = 0; i < lotteries.length(); i++) {
            JSONObject lottery = lotteries.getJSONObject(i);
            if (!lottery.getBoolean("is_active")) {
                continue;
            }
            int id = lottery.getInt("id");
            JSONObject item = new JSONObject().put("id", id).put("title", lottery.getString("title"))
                    .put("title2", lottery.getString("title2")).put("description", lottery.getString("description"))
                    .put("image_url", "https://app.example/images/lotteries/" + id + ".png")
                    .put("page_url", "https://app.example/lotteries/" + id)
                    .put("deep_link", link("webview", "url", "https://app.example/lotteries/" + id, "title", lottery.getString("title")))
                    .put("start_date", lottery.getString("start_date")).put("end_date", lottery.getString("end_date"));
            if (params.getOrDefault("include", "").equals("participant")) {
                String code = lotteryParticipants.getOrDefault(id, new HashMap<>()).get(device);
                item.put("participant", code == null ? JSONObject.NULL : new JSONObject().put("code", code));
            }
            data.put(item);
        }
        return new JSONObject().put("data", data);
    }

    /** Taking part in an active lottery (email and phone); the device keeps one participant code per lottery. */
    private JSONObject takePart(String lotteryId, Map<String, String> params, String device) throws JSONException {
        JSONObject lottery = find(offers.getJSONArray("lotteries"), lotteryId);
        if (lottery == null || !lottery.getBoolean("is_active")) {
            return null;
        }
        if (!params.getOrDefault("email", "").contains("@") || params.getOrDefault("phone", "").length() < 8) {
            return new JSONObject().put("message", "The given data was invalid.")
                    .put("errors", new JSONObject().put("email", new JSONArray().put("An email and a phone number are needed.")));
        }
        Map<String, String> participants = lotteryParticipants.computeIfAbsent(lottery.getInt("id"), l -> new HashMap<>());
        String code = participants.computeIfAbsent(device, d -> "L" + lotteryId + "-" + (participants.size() + 1));
        return new JSONObject().put("message", "You take part.").put("code", code);
    }

    /** A page event of an issue being read: the active lottery or the pop-up banner offered at it, else no data. */
    /** The events ("on-page:N") at which the issue's active lotteries and pop-ups are offered. */
    private JSONArray offeredEvents(String issueId) throws JSONException {
        JSONArray events = new JSONArray();
        for (String type : new String[]{"lotteries", "popups"}) {
            JSONArray items = offers.getJSONArray(type);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (item.optBoolean("is_active", true) && issueId.equals(item.optString("issue_id"))) {
                    events.put(item.getString("event"));
                }
            }
        }
        return events;
    }

    private JSONObject pageEvent(String issueId, String event) throws JSONException {
        for (String type : new String[]{"lotteries", "popups"}) {
            JSONArray items = offers.getJSONArray(type);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (item.optBoolean("is_active", true) && issueId.equals(item.optString("issue_id")) && event.equals(item.optString("event"))) {
                    int id = item.getInt("id");
                    JSONObject data = type.equals("lotteries")
                            ? new JSONObject().put("id", id).put("title", item.getString("title")).put("deep_link", link("webview", "url", "https://app.example/lotteries/" + id, "title", item.getString("title")))
                                    .put("image_url", "https://app.example/images/lotteries/" + id + ".png")
                            : new JSONObject().put("must_view_seconds", item.getInt("must_view_seconds")).put("close_on_end", item.getBoolean("close_on_end"))
                                    .put("banner", banner(item));
                    return new JSONObject().put("type", type.equals("lotteries") ? "lottery" : "popup").put("data", data);
                }
            }
        }
        return new JSONObject().put("data", JSONObject.NULL);
    }

    private JSONObject banner(JSONObject popup) throws JSONException {
        int id = popup.getInt("id");
        return new JSONObject().put("id", id).put("name", popup.getString("name")).put("link", popup.getString("link"))
                .put("content_type", "image").put("media", covers("popups/" + id, "sm"));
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
                .put("locale", settings.getOrDefault(device, new JSONObject()).optString("locale", app.getString("locale")))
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
     * The home feed: the components feeds.json lists under "home", paged COMPONENTS_PER_PAGE
     * components at a time. A device that asked for a venue's Wi-Fi and does not send that
     * network's name (ssid) is asked for it on the first page (the "wifi" object).
     */
    private JSONObject home(Map<String, String> params, String device) throws JSONException {
        String size = params.getOrDefault("size", "sm");
        List<JSONObject> components = feed("home", device, size);
        int lastPage = (components.size() + COMPONENTS_PER_PAGE - 1) / COMPONENTS_PER_PAGE;
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * COMPONENTS_PER_PAGE; i < Math.min(components.size(), page * COMPONENTS_PER_PAGE); i++) {
            data.put(components.get(i));
        }
        JSONObject answer = new JSONObject().put("data", data)
                .put("meta", new JSONObject().put("current_page", page).put("last_page", lastPage));
        String venue = venues.get(device);
        if (page == 1 && venue != null && !venue.equals(lastHeaders.getOrDefault("ssid", ""))) {
            answer.put("wifi", new JSONObject(feeds.getJSONObject("wifi_prompt").toString())
                    .put("name", venue).put("ssid_required", true));
        }
        return answer;
    }

    /** The components feeds.json lists under name, in order, each built for this device. */
    private List<JSONObject> feed(String name, String device, String size) throws JSONException {
        List<JSONObject> components = new ArrayList<>();
        JSONArray specs = feeds.getJSONArray(name);
        for (int i = 0; i < specs.length(); i++) {
            JSONObject component = feedComponent(specs.getJSONObject(i), device, size);
            // A row of the device's state (viewed issues, bookmarks, follows) is served only when it holds items.
            if (!specs.getJSONObject(i).getString("items").matches("viewed|bookmarks|followed_.*")
                    || component.getJSONObject("data").getJSONArray("items").length() > 0) {
                components.add(component);
            }
        }
        return components;
    }

    /**
     * One feed component: its type ("component"), title and the items of the source the spec
     * names ("items", see feedItems), in the shape the app's parser of that type reads.
     */
    private JSONObject feedComponent(JSONObject spec, String device, String size) throws JSONException {
        String type = spec.getString("component");
        String title = spec.optString("title");
        JSONArray items = feedItems(spec, device, size);
        if (type.equals("banner-full") || type.equals("banner-center") || type.equals("featured-article-full")) {
            // The first item is the component's whole data.
            JSONObject item = items.length() > 0 ? items.getJSONObject(0) : new JSONObject();
            return new JSONObject().put("component", type).put("data", title.isEmpty() ? item : item.put("title", title));
        }
        if (type.equals("news-feed-listing")) {
            JSONArray news = new JSONArray();
            for (int i = 0; i < items.length(); i++) {
                JSONObject article = items.getJSONObject(i);
                news.put(new JSONObject().put("title", article.getString("name")).put("deep_link", article.getString("deep_link"))
                        .put("published_at", article.getString("date")).put("cover", article.getJSONObject("cover").getString(size))
                        .put("background", article.getJSONObject("cover").getString(size)));
            }
            return new JSONObject().put("component", type).put("data", new JSONObject().put("label", title).put("feeds", news));
        }
        JSONObject component = component(type, title, items);
        if (spec.has("magazine_id")) {
            JSONObject magazine = magazine(spec.getInt("magazine_id"));
            int id = magazine.getInt("id");
            // feed-magazine: the magazine's articles with its follow state; the publisher row: the magazine itself.
            component.getJSONObject("data").put("magazine", magazineInfo(magazine, device)).put("magazine_id", String.valueOf(id))
                    .put("followed", followedMagazines.getOrDefault(device, new HashSet<>()).contains(id))
                    .put("icon", covers("magazines/" + id, size).getString(size))
                    .put("title", title.isEmpty() ? magazine.getString("name") : title);
        }
        return component;
    }

    /**
     * A feed component's items, from the source its spec names: "latest" issues (newest first),
     * a "category" (category_id) or "magazine" (magazine_id) issues, the issues this device
     * "viewed" (latest first), "categories", "magazines" and the "followed_" ones of this device,
     * its "bookmarks", "banners" (or banner_id's), "articles" (of magazine_id if given) and its
     * recent "searches".
     */
    private JSONArray feedItems(JSONObject spec, String device, String size) throws JSONException {
        String source = spec.getString("items");
        JSONArray items = new JSONArray();
        List<JSONObject> issues = new ArrayList<>();
        JSONArray catalogIssues = catalog.getJSONArray("issues");
        for (int i = 0; i < catalogIssues.length(); i++) {
            JSONObject issue = catalogIssues.getJSONObject(i);
            JSONObject magazine = magazine(issue.getInt("magazine_id"));
            if (source.equals("latest") || source.equals("category") && magazine.getInt("category_id") == spec.getInt("category_id")
                    || source.equals("magazine") && magazine.getInt("id") == spec.getInt("magazine_id")) {
                issues.add(issue);
            }
        }
        if (source.equals("latest")) {
            issues.sort((a, b) -> b.optString("published_at").compareTo(a.optString("published_at")));
        }
        for (int id : source.equals("viewed") ? viewed.getOrDefault(device, new ArrayList<>()) : new ArrayList<Integer>()) {
            issues.add(issue(id));
        }
        for (JSONObject issue : issues) {
            items.put(issueItem(issue, size));
        }
        switch (source) {
            case "categories":
            case "followed_categories":
                JSONArray categories = catalog.getJSONArray("categories");
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject category = categories.getJSONObject(i);
                    int id = category.getInt("id");
                    if (source.equals("categories") || followedCategories.getOrDefault(device, new HashSet<>()).contains(id)) {
                        items.put(categoryItem(category, device).put("light_txtcolor", category.getString("light_txtcolor").replace("#", ""))
                                .put("background", covers("categories/" + id, size)));
                    }
                }
                break;
            case "magazines":
            case "followed_magazines":
                JSONArray magazines = catalog.getJSONArray("magazines");
                for (int i = 0; i < magazines.length(); i++) {
                    int id = magazines.getJSONObject(i).getInt("id");
                    if (source.equals("magazines") || followedMagazines.getOrDefault(device, new HashSet<>()).contains(id)) {
                        items.put(new JSONObject().put("id", id).put("name", magazines.getJSONObject(i).getString("name"))
                                .put("logo", "https://app.example/images/magazines/" + id + "/logo.png"));
                    }
                }
                break;
            case "articles":
                JSONArray articles = catalog.getJSONArray("articles");
                for (int i = 0; i < articles.length(); i++) {
                    JSONObject article = articles.getJSONObject(i);
                    if (!spec.has("magazine_id") || issue(article.getInt("issue_id")).getInt("magazine_id") == spec.getInt("magazine_id")) {
                        items.put(articleItem(article, size, device).put("ratio", new JSONObject().put("sm", 1.5).put("md", 1.5)));
                    }
                }
                break;
            case "bookmarks":
                for (String saved : bookmarks.getOrDefault(device, new HashSet<>())) {
                    items.put(bookmarkItem(Integer.parseInt(saved.substring(0, saved.indexOf(':'))),
                            Integer.parseInt(saved.substring(saved.indexOf(':') + 1)), size));
                }
                break;
            case "banners":
                JSONArray banners = feeds.getJSONArray("banners");
                for (int i = 0; i < banners.length(); i++) {
                    JSONObject banner = banners.getJSONObject(i);
                    if (!spec.has("banner_id") || banner.getInt("id") == spec.getInt("banner_id")) {
                        double ratio = banner.getDouble("ratio");
                        String link = banner.getString("link");
                        items.put(new JSONObject().put("id", banner.getInt("id")).put("name", banner.getString("name"))
                                .put("deep_link", link).put("link", link).put("content_type", "image")
                                .put("media", covers("banners/" + banner.getInt("id"), size))
                                .put("ratio", new JSONObject().put("sm", ratio).put("md", ratio).put("lg", ratio).put("xl", ratio)));
                    }
                }
                break;
            case "searches":
                return searchHistory(device).getJSONArray("data");
            default:
                break;
        }
        return items;
    }

    /** A page this device bookmarked, under its article's title if it has one. */
    private JSONObject bookmarkItem(int issueId, int page, String size) throws JSONException {
        JSONObject issue = issue(issueId);
        String title = issue.getString("title");
        String subTitle = magazine(issue.getInt("magazine_id")).getString("name");
        JSONArray pages = issue.getJSONArray("pages");
        for (int i = 0; i < pages.length(); i++) {
            if (pages.getJSONObject(i).getInt("number") == page) {
                subTitle = title + ", page " + page;
                title = pages.getJSONObject(i).getString("title");
            }
        }
        JSONArray articles = catalog.getJSONArray("articles");
        for (int i = 0; i < articles.length(); i++) {
            if (articles.getJSONObject(i).getInt("issue_id") == issueId && articles.getJSONObject(i).getInt("page") == page) {
                title = articles.getJSONObject(i).getString("title");
            }
        }
        return new JSONObject().put("issue_id", issueId).put("page_number", page).put("title", title).put("sub_title", subTitle)
                .put("image", covers("issues/" + issueId, size).getString(size))
                .put("deep_link", link("read_issue", "id", issueId, "page", page));
    }

    /** Notes that this device viewed the issue: it leads its recently viewed issues. */
    private void noteViewed(String device, int issueId) {
        List<Integer> seen = viewed.computeIfAbsent(device, d -> new ArrayList<>());
        seen.remove((Integer) issueId);
        seen.add(0, issueId);
    }

    /** The search screen's home: the device's recent searches, then the categories. */
    private JSONObject searchHome(String device) throws JSONException {
        JSONArray recent = searchHistory(device).getJSONArray("data");
        JSONArray categories = catalog.getJSONArray("categories");
        JSONArray categoryItems = new JSONArray();
        for (int i = 0; i < categories.length(); i++) {
            JSONObject item = categoryItem(categories.getJSONObject(i), device);
            categoryItems.put(item.put("background", item.get("cover")));
        }
        return new JSONObject().put("data", new JSONArray()
                .put(component("recent-search", "Recent searches", recent))
                .put(component("categories", "Categories", categoryItems)));
    }

    /** The device's recorded searches, newest first, as the search screen's recent-search items. */
    private JSONObject searchHistory(String device) throws JSONException {
        JSONArray recent = new JSONArray();
        for (String query : searches.getOrDefault(device, new ArrayList<>())) {
            recent.put(new JSONObject().put("search", query));
        }
        return new JSONObject().put("data", recent);
    }

    /**
     * Search in the catalog: type "keywords" answers an array of matching titles; "issues" and
     * "feeds" answer a page of matching issues or article pages. A searched query is remembered
     * for the device's recent searches.
     */
    private Object search(Map<String, String> params, String device) throws JSONException {
        String query = params.getOrDefault("query", "");
        String type = params.getOrDefault("type", "issues");
        String size = params.getOrDefault("size", "sm");
        String needle = query.toLowerCase(Locale.ROOT);
        JSONArray keywords = new JSONArray();
        List<JSONObject> items = new ArrayList<>();
        JSONArray issues = catalog.getJSONArray("issues");
        for (int i = 0; i < issues.length(); i++) {
            JSONObject issue = issues.getJSONObject(i);
            String text = issue.getString("title") + " " + magazine(issue.getInt("magazine_id")).getString("name");
            if (text.toLowerCase(Locale.ROOT).contains(needle)) {
                keywords.put(issue.getString("title"));
                items.add(issueItem(issue, size));
            }
        }
        JSONArray articles = catalog.getJSONArray("articles");
        List<JSONObject> pages = new ArrayList<>();
        for (int i = 0; i < articles.length(); i++) {
            JSONObject article = articles.getJSONObject(i);
            if (article.getString("title").toLowerCase(Locale.ROOT).contains(needle)) {
                keywords.put(article.getString("title"));
                pages.add(articleItem(article, size, device).put("deep_link", link("read_issue", "id", article.getInt("issue_id"), "page", article.getInt("page"))));
            }
        }
        if (type.equals("keywords")) {
            return keywords;
        }
        if (!query.isEmpty()) {
            List<String> recent = searches.computeIfAbsent(device, d -> new ArrayList<>());
            recent.remove(query);
            recent.add(0, query);
        }
        List<JSONObject> found = type.equals("feeds") ? pages : items;
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page[number]", "1")));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * RESULTS_PER_PAGE; i < Math.min(found.size(), page * RESULTS_PER_PAGE); i++) {
            data.put(found.get(i));
        }
        int lastPage = Math.max(1, (found.size() + RESULTS_PER_PAGE - 1) / RESULTS_PER_PAGE);
        return new JSONObject().put("data", new JSONObject().put("items", data))
                .put("meta", new JSONObject().put("current_page", page).put("last_page", lastPage));
    }

    private JSONObject articleItem(JSONObject article, String size, String device) throws JSONException {
        int issueId = article.getInt("issue_id");
        JSONObject issue = null;
        JSONArray issues = catalog.getJSONArray("issues");
        for (int i = 0; i < issues.length(); i++) {
            if (issues.getJSONObject(i).getInt("id") == issueId) {
                issue = issues.getJSONObject(i);
            }
        }
        int magazineId = issue == null ? 0 : issue.getInt("magazine_id");
        String page = issueId + ":" + article.getInt("page");
        return new JSONObject().put("id", String.valueOf(article.getInt("id")))
                .put("name", article.getString("title"))
                .put("deep_link", link("feed", "id", article.getInt("id")))
                .put("date", issue == null ? "" : issue.getString("published_at"))
                .put("magazine_logo", covers("magazines/" + magazineId, size).getString(size))
                .put("magazine_name", issue == null ? "" : magazine(magazineId).getString("name"))
                .put("description", issue == null ? "" : issue.getString("title"))
                .put("feed_description", issue == null ? "" : issue.getString("title"))
                .put("issue_id", String.valueOf(issueId))
                .put("page_number", article.getInt("page"))
                .put("feed_like", "0")
                .put("cover", covers("articles/" + article.getInt("id"), size))
                .put("bookmarked", bookmarks.getOrDefault(device, new HashSet<>()).contains(page));
    }

    /** The articles tab: the components feeds.json lists under "articles", each built for this device. */
    private JSONObject articles(Map<String, String> params, String device) throws JSONException {
        return new JSONObject().put("data", new JSONArray(feed("articles", device, params.getOrDefault("size", "sm"))));
    }

    /**
     * POST bookmarks a page of an issue, DELETE removes the bookmark, as the app sends them. The issue screen's
     * request also names the language: it saves (or removes) the whole issue.
     */
    private JSONObject bookmark(boolean add, Map<String, String> params, String device) throws JSONException {
        String issueId = params.getOrDefault("issue_id", "");
        String pageNumber = params.getOrDefault("page_number", "");
        if (issueId.isEmpty() || pageNumber.isEmpty()) {
            JSONObject errors = new JSONObject().put("issue_id", new JSONArray().put("The issue and page are required."));
            return new JSONObject().put("message", "The given data was invalid.").put("errors", errors);
        }
        boolean issue = params.containsKey("language");
        Set<String> saved = (issue ? savedIssues : bookmarks).computeIfAbsent(device, d -> new LinkedHashSet<>());
        if (add) {
            saved.add(issue ? issueId : issueId + ":" + pageNumber);
        } else {
            saved.remove(issue ? issueId : issueId + ":" + pageNumber);
        }
        return new JSONObject().put("message", add ? (issue ? "Issue saved." : "Page bookmarked.") : "Bookmark removed.");
    }

    private JSONObject component(String type, String title, JSONArray items) throws JSONException {
        JSONObject data = new JSONObject().put("title", title).put("items", items).put("deep_link", "")
                .put("size", new JSONObject().put("columns", type.endsWith("grid") ? 3 : 2.6));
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
                .put("deep_link", link("issue", "id", id));
    }

    private JSONObject categoryItem(JSONObject category, String device) throws JSONException {
        int id = category.getInt("id");
        return new JSONObject().put("id", id)
                .put("title", category.getString("title"))
                .put("light_txtcolor", category.getString("light_txtcolor"))
                .put("is_followed", followedCategories.getOrDefault(device, new HashSet<>()).contains(id))
                .put("cover", covers("categories/" + id, "sm"))
                .put("deep_link", link("listing", "key", "category-" + id, "title", category.getString("title")));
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
        return new JSONObject().put("message", add ? "Followed." : "Unfollowed.").put("is_followed", add).put("followed", add);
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
        // An account with a password signs in with Belrinor itself: its own entry carries the account's id.
        if (!user.optString("password").isEmpty()) {
            social.put(new JSONObject().put("provider", "belrinor").put("provider_user_id", String.valueOf(user.getInt("id")))
                    .put("provider_email", user.getString("email")));
        }
        JSONArray accounts = user.optJSONArray("social_accounts");
        for (int i = 0; accounts != null && i < accounts.length(); i++) {
            social.put(new JSONObject().put("provider", accounts.getJSONObject(i).getString("provider"))
                    .put("provider_email", accounts.getJSONObject(i).optString("provider_email")));
        }
        // The user's latest subscription, as the library checks it before opening a downloaded issue.
        JSONArray held = subscriptions.get(owner(null, user.getInt("id")));
        JSONObject latest = held == null ? null : held.getJSONObject(held.length() - 1);
        Object unlimited = latest == null ? JSONObject.NULL : new JSONObject().put("expiry_date", latest.getString("expire_date") + " 23:59:59")
                .put("status", latest.getString("expire_date").compareTo(java.time.LocalDate.now().toString()) >= 0 ? "active" : "expired");
        return new JSONObject().put("id", user.getInt("id")).put("name", user.getString("name")).put("email", user.getString("email"))
                .put("age", user.optString("age")).put("country_code", user.optString("country_code")).put("social_accounts", social)
                .put("unlimited_subscription", unlimited)
                .put("is_followed_category", categoriesChosen.contains(owner(null, user.getInt("id"))))
                .put("is_followed_magazine", magazinesChosen.contains(owner(null, user.getInt("id"))));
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

    /** Every field sent replaces the stored one; an empty password, age or country keeps the old one. */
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
        if (!params.getOrDefault("age", "").isEmpty()) {
            user.put("age", params.get("age"));
        }
        if (!params.getOrDefault("country", "").isEmpty()) {
            user.put("country_code", params.get("country"));
        }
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
                venues.put(lastHeaders.getOrDefault("Device-UUID", ""), name);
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

    /** Marks the order paid, as the bank's or QPay's notice would, and starts its plan's subscription. */
    public synchronized void markPaid(int orderId) throws JSONException {
        JSONObject order = order(String.valueOf(orderId));
        if (order != null && !order.getBoolean("is_paid")) {
            order.put("is_paid", true);
            subscribe(order.getString("owner"), plan(order.getString("plan_id")), "order " + orderId);
        }
    }

    private static String owner(String device, Integer user) {
        return user != null ? "user " + user : "device " + device;
    }

    private JSONObject plan(String id) throws JSONException {
        JSONArray plans = payments.getJSONArray("plans");
        for (int i = 0; i < plans.length(); i++) {
            if (plans.getJSONObject(i).getString("id").equals(id) || plans.getJSONObject(i).getString("product_id").equals(id)) {
                return plans.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject order(String id) throws JSONException {
        for (JSONObject order : orders) {
            if (String.valueOf(order.getInt("id")).equals(id)) {
                return order;
            }
        }
        return null;
    }

    /** The plans offered for an issue; an issue with a price comes first as the "issue" entry. */
    private JSONObject issuePlans(Map<String, String> params) throws JSONException {
        JSONArray data = new JSONArray();
        JSONArray issues = catalog.optJSONArray("issues");
        for (int i = 0; issues != null && i < issues.length(); i++) {
            JSONObject issue = issues.getJSONObject(i);
            if (String.valueOf(issue.opt("id")).equals(params.get("issue_id")) && issue.has("price")) {
                data.put(new JSONObject().put("id", String.valueOf(issue.get("id"))).put("title", issue.optString("title"))
                        .put("description", "").put("price", issue.getString("price")).put("type", "issue"));
            }
        }
        JSONArray plans = payments.getJSONArray("plans");
        for (int i = 0; i < plans.length(); i++) {
            JSONObject plan = plans.getJSONObject(i);
            data.put(new JSONObject(plan.toString()).put("type", "plan"));
        }
        return new JSONObject().put("language", payments.getString("plan_language")).put("data", data);
    }

    /** An unpaid order (invoice) for the plan; a bank option gets its app link, QPay its bank links and QR. */
    private JSONObject createOrder(Map<String, String> params, String owner) throws JSONException {
        JSONObject plan = plan(params.get("plan_id"));
        String gateway = params.getOrDefault("payment_gateway", "");
        if (plan == null || gateway.isEmpty()) {
            return new JSONObject().put("message", "The plan or gateway is invalid.").put("errors", new JSONObject());
        }
        int id = orders.size() + 1;
        String invoice = "INV" + id + "-" + UUID.randomUUID().toString().substring(0, 8);
        orders.add(new JSONObject().put("id", id).put("plan_id", plan.getString("id")).put("owner", owner)
                .put("invoice", invoice).put("is_paid", false));
        JSONArray options = new JSONArray();
        JSONObject links = payments.getJSONObject("bank_links");
        // Each bank under the name the gateways list gives its option.
        Map<String, String> names = new HashMap<>();
        for (int i = 0; i < payments.getJSONArray("gateways").length(); i++) {
            JSONArray group = payments.getJSONArray("gateways").getJSONObject(i).getJSONArray("gateways");
            for (int j = 0; j < group.length(); j++) {
                names.put(group.getJSONObject(j).getString("option"), group.getJSONObject(j).getString("title"));
            }
        }
        for (String bank : links.keySet()) {
            options.put(new JSONObject().put("option", gateway.equals("qpay") ? "qpay" : bank).put("handler", "deeplink")
                    .put("link", links.getString(bank) + invoice).put("image", "").put("title", names.get(bank)));
        }
        if (gateway.equals("qpay")) {
            options.put(new JSONObject().put("option", "qpay").put("handler", "qr_image").put("link", "").put("image", "")
                    .put("title", "QR").put("qr_image", qrPng(invoice)));
        }
        return new JSONObject().put("order", new JSONObject().put("id", id)).put("payment_id", gateway)
                .put("payment_options", new JSONObject().put("title", plan.getString("title")).put("icon", "").put("options", options));
    }

    private static String qrPng(String text) {
        try {
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(200, 200, java.awt.image.BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return java.util.Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (com.google.zxing.WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers a Play purchase token: the product's plan starts for this user or device. */
    private JSONObject registerPurchase(Map<String, String> params, String owner) throws JSONException {
        String token = params.getOrDefault("purchase_token", "");
        if (token.isEmpty()) {
            return new JSONObject().put("message", "The purchase token is required.")
                    .put("errors", new JSONObject().put("type", new JSONArray().put("The purchase token is required.")));
        }
        JSONObject plan = plan(payments.getJSONObject("paywall").getJSONObject("unlimited_plan").getString("product_id"));
        subscribe(owner, plan, "playstore " + token);
        return new JSONObject().put("subscription_type", plan.getString("subscription_type")).put("message", "Subscribed.");
    }

    private void subscribe(String owner, JSONObject plan, String source) throws JSONException {
        java.time.LocalDate today = java.time.LocalDate.now();
        subscriptions.computeIfAbsent(owner, o -> new JSONArray()).put(new JSONObject().put("plan", plan.getString("subscription_type"))
                .put("name", plan.getString("title")).put("description", plan.getString("description"))
                .put("price", plan.getString("price")).put("date", today.toString())
                .put("expire_date", today.plusDays(plan.getInt("days")).toString()).put("deep_link", "").put("source", source)
                .put("items", new JSONArray()));
    }

    /** The user's subscriptions as their list shows them: the plan's name as "plan" (the row's title), its text as "name", then its price. */
    private JSONArray subscriptionList(String owner) throws JSONException {
        JSONArray mine = subscriptions.getOrDefault(owner, new JSONArray());
        JSONArray list = new JSONArray();
        for (int i = 0; i < mine.length(); i++) {
            JSONObject subscription = mine.getJSONObject(i);
            list.put(new JSONObject(subscription.toString()).put("plan", subscription.getString("name"))
                    .put("name", subscription.getString("description")));
        }
        return list;
    }

    /** The current plan first (the latest subscription, or none), then the plans on offer. */
    private JSONObject subscriptionOverview(String owner) throws JSONException {
        JSONArray data = new JSONArray();
        JSONArray mine = subscriptions.get(owner);
        JSONObject current = mine == null ? null : mine.getJSONObject(mine.length() - 1);
        boolean active = current != null && current.getString("expire_date").compareTo(java.time.LocalDate.now().toString()) >= 0;
        data.put(new JSONObject().put("title", current == null ? "No plan" : current.getString("name"))
                .put("status", current == null ? "none" : active ? "active" : "expired")
                .put("plan", current == null ? "" : current.getString("plan")).put("price", current == null ? "" : current.getString("price"))
                .put("text", current == null ? "" : current.getString("price"))
                .put("expire_date", current == null ? "" : current.getString("expire_date"))
                .put("subscribed_date", current == null ? "" : current.getString("date")));
        JSONArray plans = payments.getJSONArray("plans");
        for (int i = 0; i < plans.length(); i++) {
            JSONObject plan = plans.getJSONObject(i);
            data.put(new JSONObject().put("title", plan.getString("title")).put("text", plan.getString("description"))
                    .put("price", plan.getString("price")).put("type", "plan").put("product_id", plan.getString("product_id")));
        }
        return new JSONObject().put("data", data);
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
