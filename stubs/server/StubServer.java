// Stands in for the services the app reaches over HTTP: the FullAuth OAuth server (/oauth/token,
// /oauth/revoke, /oauth/tokeninfo), the YoCo account, device, time-zone, password, project, clock,
// peers and reports APIs (including the reports service's /v2/account/{pin}/reports/all), the
// feedback ticket service (/createTask) and the photo host behind contact.photoID; for the older Java
// version also its paths ({V1} = /account/, {V2} = /v2/account/, /v2/signup, /contact/forgotPwd), the
// time service (/service/getCurrentUTCTime) and Google's userinfo (/oauth2/v1/userinfo).
// State lives in memory, seeded from /server/seed.json (classpath) or stubs/server/seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final long TOKEN_LIFETIME_MS = 7_200_000L; // two hours, as the app counts (ApiParser)
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US);
    private static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);

    //////////////////////////////////////// state ////////////////////////////////////////

    private static final class Account { String id, name, weekStartDay; boolean active; }

    private static final class User {
        String email, password, firstName, lastName, role, contactId, accountId, parentContactId,
                timezone, photo, mobileClockIn;
        List<String> permissions = new ArrayList<>();
        long nameVersion, tzVersion;

        String fullName() { return lastName.isEmpty() ? firstName : firstName + " " + lastName; }
    }

    private static final class Project { String id, accountId, name; boolean deleted; long version; }

    private static final class Entry {
        String id, email, projectId, description = "";
        long inTime;
        Long outTime; // null while running
    }

    private static final class Device { String id, email, token, role, type, model, appVersion; long lastSync; }

    private static final class Token {
        String value, email, clientId, accessType, refresh;
        List<String> scopes;
        long expires;
    }

    private final Object lock = new Object();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();          // key: lower-case email
    private final Map<String, Project> projects = new LinkedHashMap<>();    // key: accountId + "/" + id
    private final List<Entry> entries = new ArrayList<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();      // key: deviceID
    private final Map<String, Token> accessTokens = new LinkedHashMap<>();
    private final Map<String, Token> refreshTokens = new LinkedHashMap<>();
    private final Map<String, String> googleTokens = new LinkedHashMap<>();
    private final Map<String, String> facebookTokens = new LinkedHashMap<>();
    private final Map<String, String> googleNames = new LinkedHashMap<>();    // email -> Google profile name
    private final Map<String, List<String>> zones = new LinkedHashMap<>();
    private final List<JsonObject> tickets = new ArrayList<>();
    private final List<String> resetRequests = new ArrayList<>();
    private long version;   // bumped on every change that a device sync reports
    private int entrySeq;

    private final HttpServer http;
    private final ExecutorService pool;
    private volatile boolean log = Boolean.getBoolean("stubserver.log");

    //////////////////////////////////////// life cycle ////////////////////////////////////////

    private StubServer(int port) throws IOException {
        loadSeed();
        // Unlike the HTTPS services it stands for, this listens over plain HTTP and only on the
        // loopback address, so only clients on the same machine reach it; a port of 0 lets the
        // system choose a free one, which port() and url() then report.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Stub server could not start on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Forgets everything done since the start and loads the seed again. */
    public void reset() {
        synchronized (lock) {
            accounts.clear(); users.clear(); projects.clear(); entries.clear(); devices.clear();
            accessTokens.clear(); refreshTokens.clear(); googleTokens.clear(); facebookTokens.clear(); googleNames.clear();
            zones.clear(); tickets.clear(); resetRequests.clear();
            version = 0;
            entrySeq = 0;
            try {
                loadSeed();
            } catch (IOException e) {
                throw new IllegalStateException("Stub server could not load its seed", e);
            }
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        server.log = true;
        System.out.println(server.url());
    }

    private void loadSeed() throws IOException {
        String text;
        try (InputStream in = StubServer.class.getResourceAsStream("/server/seed.json")) {
            if (in != null) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } else {
                text = Files.readString(Path.of("stubs/server/seed.json"));
            }
        }
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.id = o.get("id").getAsString();
            a.name = o.get("accountName").getAsString();
            a.weekStartDay = str(o, "weekStartDay", "MON");
            a.active = !o.has("active") || o.get("active").getAsBoolean();
            accounts.put(a.id, a);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.email = o.get("email").getAsString();
            u.password = o.get("password").getAsString();
            u.firstName = str(o, "firstName", "");
            u.lastName = str(o, "lastName", "");
            u.role = str(o, "role", "user");
            u.contactId = o.get("contactId").getAsString();
            u.accountId = o.get("accountId").getAsString();
            u.parentContactId = str(o, "parentContactId", "");
            u.timezone = ZoneId.of(str(o, "timezone", "UTC")).getId();
            u.photo = str(o, "photoID", null);
            u.mobileClockIn = str(o, "mobileClockIn", "true");
            if (o.has("permissions")) {
                o.getAsJsonArray("permissions").forEach(p -> u.permissions.add(p.getAsString()));
            }
            users.put(key(u.email), u);
        }
        for (JsonElement e : seed.getAsJsonArray("projects")) {
            JsonObject o = e.getAsJsonObject();
            Project p = new Project();
            p.id = o.get("id").getAsString();
            p.accountId = o.get("accountID").getAsString();
            p.name = o.get("name").getAsString();
            p.deleted = o.has("deleted") && o.get("deleted").getAsBoolean();
            projects.put(p.accountId + "/" + p.id, p);
        }
        seed.getAsJsonObject("googleTokens").entrySet().forEach(x -> googleTokens.put(x.getKey(), x.getValue().getAsString()));
        seed.getAsJsonObject("facebookTokens").entrySet().forEach(x -> facebookTokens.put(x.getKey(), x.getValue().getAsString()));
        seed.getAsJsonObject("googleNames").entrySet().forEach(x -> googleNames.put(x.getKey(), x.getValue().getAsString()));
        for (Map.Entry<String, JsonElement> g : seed.getAsJsonObject("zones").entrySet()) {
            List<String> ids = new ArrayList<>();
            g.getValue().getAsJsonArray().forEach(z -> ids.add(ZoneId.of(z.getAsString().split(" ")[0]).getId()));
            zones.put(g.getKey(), ids);
        }
    }

    //////////////////////////////////////// admin surface (tests and runs) ////////////////////////////////////////

    /** Adds (or revives and renames) a project; devices see it on their next sync. */
    public void addProject(String accountId, String id, String name) {
        synchronized (lock) {
            account(accountId);
            Project p = projects.computeIfAbsent(accountId + "/" + id, k -> new Project());
            p.id = id;
            p.accountId = accountId;
            p.name = name;
            p.deleted = false;
            p.version = ++version;
        }
    }

    public void renameProject(String accountId, String id, String name) {
        synchronized (lock) {
            Project p = project(accountId, id);
            p.name = name;
            p.version = ++version;
        }
    }

    /** Marks a project deleted (it moves to type=inactive); devices see it on their next sync. */
    public void deleteProject(String accountId, String id) {
        synchronized (lock) {
            Project p = project(accountId, id);
            p.deleted = true;
            p.version = ++version;
        }
    }

    public void setWeekStartDay(String accountId, String day) {
        synchronized (lock) {
            weekStart(day); // validates
            account(accountId).weekStartDay = day;
        }
    }

    /** An inactive account's list answers success false to its users. */
    public void setAccountActive(String accountId, boolean active) {
        synchronized (lock) {
            account(accountId).active = active;
        }
    }

    public void setUserTimezone(String email, String tz) {
        synchronized (lock) {
            changeTimezone(user(email), ZoneId.of(tz).getId());
        }
    }

    public void setUserName(String email, String first, String last) {
        synchronized (lock) {
            User u = user(email);
            u.firstName = first;
            u.lastName = last == null ? "" : last;
            u.nameVersion = ++version;
        }
    }

    /** Makes every access token issued so far expired (refresh tokens stay valid). */
    public void expireAccessTokens() {
        synchronized (lock) {
            long past = System.currentTimeMillis() - 1;
            accessTokens.values().forEach(t -> t.expires = Math.min(t.expires, past));
        }
    }

    /** Issues an access token for the user as the password grant would, without the password. */
    public String issueAccessToken(String email) {
        synchronized (lock) {
            return issue(user(email), "stub-admin", List.of(), "offline", null).value;
        }
    }

    public List<JsonObject> tickets() {
        synchronized (lock) {
            List<JsonObject> copy = new ArrayList<>();
            tickets.forEach(t -> copy.add(t.deepCopy()));
            return copy;
        }
    }

    public List<String> resetRequests() {
        synchronized (lock) {
            return new ArrayList<>(resetRequests);
        }
    }

    public String password(String email) {
        synchronized (lock) {
            return user(email).password;
        }
    }

    /** The user's entries as the API shows them (running one with outTime = now), by inTime. */
    public List<JsonObject> entries(String email) {
        synchronized (lock) {
            User u = user(email);
            List<JsonObject> list = new ArrayList<>();
            entriesOf(u).forEach(e -> list.add(entryJson(e, zoneOf(u))));
            return list;
        }
    }

    /** deviceID -> FCM token of the user's registered devices. */
    public Map<String, String> devices(String email) {
        synchronized (lock) {
            User u = user(email);
            Map<String, String> m = new LinkedHashMap<>();
            devices.values().stream().filter(d -> d.email.equals(u.email)).forEach(d -> m.put(d.id, d.token));
            return m;
        }
    }

    /** Starts a running entry for the user; returns its id. */
    public String clockIn(String email, String projectId, long inTime) {
        synchronized (lock) {
            User u = user(email);
            if (running(u) != null) throw new IllegalStateException(email + " is already clocked in");
            return newEntry(u, projectId, inTime, null, "").id;
        }
    }

    /** Closes the user's running entry at outTime; returns its id. */
    public String clockOut(String email, long outTime) {
        synchronized (lock) {
            Entry e = running(user(email));
            if (e == null) throw new IllegalStateException(email + " is not clocked in");
            e.outTime = Math.max(outTime, e.inTime);
            return e.id;
        }
    }

    /** Adds a closed entry; returns its id. */
    public String addEntry(String email, String projectId, long inTime, long outTime, String description) {
        synchronized (lock) {
            if (outTime < inTime) throw new IllegalArgumentException("outTime before inTime");
            return newEntry(user(email), projectId, inTime, outTime, description).id;
        }
    }

    //////////////////////////////////////// HTTP plumbing ////////////////////////////////////////

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonObject body;

        Fail(int status, JsonObject body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    private static final class Req {
        String method, path, body;
        String[] seg;
        Map<String, String> query;
        HttpExchange ex;

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        boolean is(String... parts) { return Arrays.equals(seg, parts); }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status;
        byte[] out;
        String type = "application/json; charset=utf-8";
        Req r = new Req();
        try {
            r.ex = ex;
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            r.path = ex.getRequestURI().getRawPath();
            r.seg = Arrays.stream(r.path.split("/")).filter(s -> !s.isEmpty()).map(StubServer::decodePath).toArray(String[]::new);
            r.query = form(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                r.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Object answer;
            try {
                answer = route(r);
            } catch (Fail f) {
                answer = f;
            }
            if (answer instanceof byte[] png) {
                status = 200;
                out = png;
                type = "image/png";
            } else if (answer instanceof String text) {
                status = 200;
                out = text.getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            } else if (answer instanceof Fail f) {
                status = f.status;
                out = GSON.toJson(f.body).getBytes(StandardCharsets.UTF_8);
            } else {
                status = 200;
                out = GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            out = GSON.toJson(error("500", "Internal error: " + e)).getBytes(StandardCharsets.UTF_8);
            e.printStackTrace();
        }
        if (log) System.err.println("[stub-server] " + r.method + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    //////////////////////////////////////// routing ////////////////////////////////////////

    private Object route(Req r) {
        String[] s = r.seg;
        if (r.is("oauth", "token")) { method(r, "POST"); return oauthToken(r); }
        // GET is accepted here besides POST, whereas RFC 7009 token revocation takes only POST.
        if (r.is("oauth", "revoke")) { method(r, "POST", "GET"); return revoke(r); }
        if (r.is("oauth", "tokeninfo")) { method(r, "GET", "POST"); return tokenInfo(r); }
        if (s.length == 2 && s[0].equals("photos")) { method(r, "GET"); return photo(s[1]); }
        if (r.is("createTask")) { method(r, "POST"); return createTask(r); }
        if (r.is("contact", "password", "processForgotPasswordMobileRequest")) { method(r, "GET"); return forgotPassword(r); }
        if (r.is("getCurrentUTCTime")) {
            method(r, "GET");
            auth(r);
            JsonObject d = new JsonObject();
            d.addProperty("currentUTCTime", String.valueOf(System.currentTimeMillis()));
            return ok(d);
        }
        if (r.is("zones")) { method(r, "GET"); auth(r); return zones(); }
        if (r.is("account", "default", "me") || r.is("v2", "account", "default", "me")) { method(r, "GET"); return ok(userData(auth(r))); }
        if (r.is("service", "getCurrentUTCTime")) { method(r, "GET"); return String.valueOf(System.currentTimeMillis()); }
        if (r.is("oauth2", "v1", "userinfo")) { method(r, "GET"); return googleUserInfo(r); }
        if (r.is("v2", "signup")) { method(r, "POST"); return signUp(r); }
        if (r.is("contact", "forgotPwd")) {
            method(r, "GET");
            JsonObject o = (JsonObject) forgotPassword(r);
            if (!o.get("success").getAsBoolean()) throw new Fail(400, o);
            return o;
        }
        if (r.is("account")) { method(r, "GET"); return accountList(auth(r)); }
        if (s.length == 5 && s[0].equals("v2") && s[1].equals("account") && s[3].equals("reports")
                && (s[4].equals("getAll") || s[4].equals("all"))) {
            method(r, "GET");
            User u = authFor(r, s[2]);
            return reports(r, u);
        }
        if (s.length >= 4 && s[0].equals("v2") && s[1].equals("account")) {
            User u = authFor(r, s[2]);
            String[] rest = Arrays.copyOfRange(s, 3, s.length);
            String p = String.join("/", rest);
            if (p.equals("timer")) { method(r, "GET"); return timer(u); }
            if (p.equals("clock/start")) { method(r, "POST"); return clockStart(r, u); }
            if (p.equals("clock/stop")) { method(r, "PUT"); return clockStop(u); }
            if (p.equals("clock/getAll")) { method(r, "GET"); return peers(r, u, true); }
            if (p.equals("project")) { method(r, "GET"); return projectsByType(r, u); }
            if (rest.length == 3 && rest[0].equals("entry") && rest[2].equals("update")) { method(r, "PUT"); return updateEntry(r, u, rest[1]); }
            if (p.equals("contact/updatePwd")) { method(r, "PUT"); return changePassword(r, u, "Old Password doesn't match"); }
            if (p.equals("user/timezone")) { method(r, "PUT"); return updateTimezone(r, u); }
        }
        if (s.length >= 2 && s[0].equals("account")) {
            User u = authFor(r, s[1]);
            String[] rest = Arrays.copyOfRange(s, 2, s.length);
            String p = String.join("/", rest);
            if (rest.length == 0) { method(r, "GET"); return accountDetail(u); }
            if (p.equals("fcm/device") || p.equals("fcm/registerDevice")) { method(r, "POST"); return registerDevice(r, u); }
            if (p.equals("fcm/syncInfo")) { method(r, "GET"); return syncInfo(r, u, true); }
            if (rest.length == 3 && p.startsWith("fcm/unRegisterDevice/")) { method(r, "DELETE"); return unregisterDevice(u, rest[2]); }
            if (rest.length == 3 && p.startsWith("fcm/device/")) {
                if (rest[2].equals("syncInfo") && r.method.equals("GET")) return syncInfo(r, u, false);
                method(r, "DELETE");
                return unregisterDevice(u, rest[2]);
            }
            if (p.equals("user/timezone")) { method(r, "PUT"); return updateTimezone(r, u); }
            if (p.equals("contact/password")) { method(r, "PUT"); return changePassword(r, u, "Old password is incorrect"); }
            if (p.equals("projects")) {
                method(r, "GET", "POST");
                return r.method.equals("GET") ? projectsByType(r, u) : projectsByIds(r, u);
            }
            if (p.equals("timer")) { method(r, "GET"); return timer(u); }
            if (p.equals("clock/start")) { method(r, "POST"); return clockStart(r, u); }
            if (p.equals("clock/stop")) { method(r, "PUT"); return clockStop(u); }
            if (rest.length == 2 && rest[0].equals("entry")) { method(r, "PUT"); return updateEntry(r, u, rest[1]); }
            if (p.equals("peers")) { method(r, "GET"); return peers(r, u, false); }
        }
        throw new Fail(404, error("404", "Not found: " + r.method + " " + r.path));
    }

    private static void method(Req r, String... allowed) {
        for (String m : allowed) if (m.equals(r.method)) return;
        throw new Fail(405, error("405", "Method " + r.method + " not allowed on " + r.path));
    }

    /** The user of a valid, unexpired access token: "BEARER x", "Bearer x" or the bare token. */
    private User auth(Req r) {
        String h = r.header("Authorization");
        String tok = h == null ? "" : h.trim();
        // Unlike RFC 6750, which asks for the Bearer scheme, a header with no space in it is taken
        // whole as the token, and the scheme word is matched without regard to case; a header with
        // any other scheme, such as "Basic x", is looked up whole and so fails.
        int sp = tok.indexOf(' ');
        if (sp > 0 && tok.substring(0, sp).equalsIgnoreCase("bearer")) tok = tok.substring(sp + 1).trim();
        synchronized (lock) {
            Token t = accessTokens.get(tok);
            User u = t == null ? null : users.get(key(t.email));
            if (u == null || t.expires <= System.currentTimeMillis()) {
                throw new Fail(401, error(null, "Unauthorized"));
            }
            return u;
        }
    }

    private User authFor(Req r, String pin) {
        User u = auth(r);
        if (!u.accountId.equals(pin)) throw new Fail(403, error("403", "Forbidden: not your account"));
        return u;
    }

    //////////////////////////////////////// OAuth ////////////////////////////////////////

    private Object oauthToken(Req r) {
        Map<String, String> f = form(r.body);
        // Query parameters fill only names the form body lacks, so a token request also works with
        // everything in the URL, while RFC 6749 has the token endpoint read them from the POST
        // body.
        r.query.forEach(f::putIfAbsent);
        // A missing grant_type, which RFC 6749 treats as an invalid request, is inferred here from
        // the first parameter present among refresh_token, google_token, facebook_token and
        // username; for example a body of just username=a&password=b takes the password grant.
        String grant = f.getOrDefault("grant_type", "").trim().toLowerCase(Locale.ROOT).replace('-', '_');
        switch (grant) {
            // Several names outside RFC 6749 all count as the password grant once lower-cased with
            // dashes read as underscores; for example "Resource-Owner-Credentials" becomes
            // resource_owner_credentials and then password.
            case "password", "resource_owner_credential", "resource_owner_credentials", "resource_owner_password" -> grant = "password";
            case "refresh_token", "google_token", "facebook_token" -> { }
            default -> {
                if (!grant.isEmpty()) throw oauthError("unsupported_grant_type", "Unsupported grant_type: " + grant);
                grant = f.containsKey("refresh_token") ? "refresh_token" : f.containsKey("google_token") ? "google_token"
                        : f.containsKey("facebook_token") ? "facebook_token" : f.containsKey("username") ? "password" : "";
                if (grant.isEmpty()) throw oauthError("invalid_request", "Missing grant_type");
            }
        }
        String clientId = f.getOrDefault("client_id", "");
        // Scopes are split on commas as well as whitespace, whereas RFC 6749 separates them by
        // spaces only; an absent or empty scope gives an empty list.
        List<String> scopes = Arrays.stream(f.getOrDefault("scope", "").split("[\\s,]+")).filter(x -> !x.isEmpty()).toList();
        String accessType = f.getOrDefault("access_type", "offline");
        synchronized (lock) {
            Token t;
            switch (grant) {
                case "password" -> {
                    User u = users.get(key(need(f, "username")));
                    if (u == null || !u.password.equals(need(f, "password"))) {
                        throw oauthError("invalid_grant", "Invalid username or password");
                    }
                    t = issue(u, clientId, scopes, accessType, null);
                }
                case "refresh_token" -> {
                    Token rt = refreshTokens.get(need(f, "refresh_token"));
                    if (rt == null || users.get(key(rt.email)) == null) throw oauthError("invalid_grant", "Unknown refresh token");
                    t = issue(users.get(key(rt.email)), rt.clientId, rt.scopes, rt.accessType, rt);
                }
                default -> {
                    boolean google = grant.equals("google_token");
                    String social = need(f, grant);
                    String email = (google ? googleTokens : facebookTokens).get(social);
                    User u = email == null ? null : users.get(key(email));
                    if (u == null) throw oauthError("invalid_grant", "Unknown " + (google ? "Google" : "Facebook") + " token");
                    t = issue(u, clientId, scopes, accessType, null);
                }
            }
            return tokenJson(t);
        }
    }

    /** Issues an access token; a new refresh token too unless one is given or access_type is online. */
    private Token issue(User u, String clientId, List<String> scopes, String accessType, Token refresh) {
        if (refresh == null && !"online".equalsIgnoreCase(accessType)) {
            refresh = new Token();
            refresh.value = "rt-" + UUID.randomUUID();
            refresh.email = u.email;
            refresh.clientId = clientId;
            refresh.scopes = scopes;
            refresh.accessType = accessType;
            refreshTokens.put(refresh.value, refresh);
        }
        Token t = new Token();
        t.value = "at-" + UUID.randomUUID();
        t.email = u.email;
        t.clientId = clientId;
        t.scopes = scopes;
        t.accessType = accessType;
        t.refresh = refresh == null ? null : refresh.value;
        t.expires = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        accessTokens.put(t.value, t);
        return t;
    }

    private JsonObject tokenJson(Token t) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", t.value);
        if (t.refresh != null) o.addProperty("refresh_token", t.refresh);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires", t.expires);
        o.addProperty("user_id", users.get(key(t.email)).contactId);
        o.addProperty("issued_to", t.clientId);
        JsonArray sc = new JsonArray();
        t.scopes.forEach(sc::add);
        o.add("scopes", sc);
        o.addProperty("access_type", t.accessType);
        return o;
    }

    private Object revoke(Req r) {
        Map<String, String> f = form(r.body);
        r.query.forEach(f::putIfAbsent);
        String tok = f.get("token");
        if (tok == null || tok.isEmpty()) throw oauthError("invalid_request", "Missing parameter: token");
        synchronized (lock) {
            if (accessTokens.remove(tok) == null && refreshTokens.remove(tok) != null) {
                accessTokens.values().removeIf(t -> tok.equals(t.refresh));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private Object tokenInfo(Req r) {
        String h = r.header("Authorization");
        String tok = r.query.getOrDefault("access_token", h == null ? "" : h.trim().replaceFirst("(?i)^(access_token|bearer)\\s+", ""));
        synchronized (lock) {
            Token t = accessTokens.get(tok);
            if (t == null || t.expires <= System.currentTimeMillis()) throw oauthError("invalid_token", "Unknown or expired access token");
            return tokenJson(t);
        }
    }

    private static Fail oauthError(String code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        o.addProperty("error_description", description);
        return new Fail(400, o);
    }

    private static String need(Map<String, String> f, String name) {
        String v = f.get(name);
        if (v == null || v.isEmpty()) throw oauthError("invalid_request", "Missing parameter: " + name);
        return v;
    }

    //////////////////////////////////////// account, devices, zones, password ////////////////////////////////////////

    private JsonObject userData(User u) {
        synchronized (lock) {
            JsonObject user = new JsonObject();
            user.addProperty("role", u.role);
            user.addProperty("accountID", u.accountId);
            user.addProperty("timezone", timezoneText(u.timezone));
            user.addProperty("parentContactID", u.parentContactId);
            user.add("contact", contactJson(u));
            JsonObject skills = new JsonObject();
            skills.addProperty("mobileClockIn", u.mobileClockIn);
            user.add("skills", skills);
            JsonArray perms = new JsonArray();
            u.permissions.forEach(perms::add);
            user.add("permissions", perms);
            JsonObject d = new JsonObject();
            d.add("user", user);
            return d;
        }
    }

    private JsonObject contactJson(User u) {
        JsonObject c = new JsonObject();
        c.addProperty("id", u.contactId);
        c.addProperty("emailID", u.email);
        c.addProperty("firstName", u.firstName);
        c.addProperty("lastName", u.lastName);
        // A seeded photoID is passed on as is; otherwise the link points at this server's own
        // /photos path, which photo() answers.
        c.addProperty("photoID", u.photo != null ? u.photo : url() + "/photos/" + u.contactId + ".png");
        c.addProperty("name", u.fullName());
        return c;
    }

    /** "(GMT+05:30) Asia/Kolkata (India Standard Time)": ApiParser keeps what lies between the first space and " (". */
    private static String timezoneText(String id) {
        ZoneId z = ZoneId.of(id);
        ZoneOffset off = z.getRules().getOffset(Instant.now());
        TimeZone tz = TimeZone.getTimeZone(z);
        String label = tz.getDisplayName(tz.inDaylightTime(new Date()), TimeZone.LONG, Locale.US);
        return "(GMT" + (off.getTotalSeconds() == 0 ? "+00:00" : off.getId()) + ") " + id + " (" + label + ")";
    }

    private Object accountDetail(User u) {
        Account a;
        synchronized (lock) {
            a = account(u.accountId);
        }
        JsonObject o = new JsonObject();
        o.addProperty("accountName", a.name);
        o.addProperty("active", a.active);
        o.addProperty("weekStartDay", a.weekStartDay);
        for (String k : List.of("allowedIPAddresses", "companyLogo", "country", "countryCode", "displayTimeFormat",
                "nationalNumber", "otThresholdHours", "payrollAccessSinceDate", "sourceEmail", "timeZoneInfo")) {
            o.addProperty(k, "");
        }
        o.addProperty("dateDeletedTime", 0);
        o.addProperty("id", a.id);
        o.addProperty("isNfcRfidEnabled", false);
        o.addProperty("isPayrollEnabled", false);
        o.addProperty("payrollAccessSince", 0L);
        JsonObject reg = new JsonObject();
        for (String k : List.of("geoInfo", "ipAddress", "logo", "maxUsers", "phone", "plan", "price")) reg.addProperty(k, "");
        o.add("registrationDetails", reg);
        JsonObject d = new JsonObject();
        d.add("account", o);
        return ok(d);
    }

    /**
     * The older Java version's account list: the user's account as {id, name, displayName, weekStartsOn};
     * success false when that account is inactive.
     */
    private Object accountList(User u) {
        JsonObject o = new JsonObject();
        synchronized (lock) {
            Account a = account(u.accountId);
            if (!a.active) return error("403", "Account is inactive");
            o.addProperty("id", a.id);
            o.addProperty("name", a.name);
            o.addProperty("displayName", a.name);
            o.addProperty("weekStartsOn", a.weekStartDay);
        }
        JsonArray list = new JsonArray();
        list.add(o);
        JsonObject d = new JsonObject();
        d.add("accounts", list);
        return ok(d);
    }

    /**
     * Sign-up (X-ClientID "Client <id>"): a new account named accountName and its first user, an admin;
     * the password is absent for a Google or Facebook sign-up. 400 when the email is taken.
     */
    private Object signUp(Req r) {
        String client = r.header("X-ClientID");
        if (client == null || !client.startsWith("Client ") || client.substring(7).isBlank()) {
            throw new Fail(401, error("401", "Missing X-ClientID"));
        }
        JsonObject b = jsonObject(r);
        String name = str(b, "userName", "").trim();
        String email = str(b, "emailID", "").trim();
        if (name.isEmpty() || email.isEmpty()) throw new Fail(400, error("400", "userName and emailID are required"));
        synchronized (lock) {
            if (users.containsKey(key(email))) throw new Fail(400, error("400", "This email is already registered"));
            Account a = new Account();
            int n = accounts.size() + 1;
            while (accounts.containsKey("acc-" + n)) n++;
            a.id = "acc-" + n;
            a.name = str(b, "accountName", name).trim();
            a.weekStartDay = "MON";
            a.active = true;
            accounts.put(a.id, a);
            User u = new User();
            u.email = email;
            u.password = str(b, "password", "");
            int sp = name.indexOf(' ');
            u.firstName = sp < 0 ? name : name.substring(0, sp);
            u.lastName = sp < 0 ? "" : name.substring(sp + 1).trim();
            u.role = "admin";
            for (int c = 200 + users.size(); u.contactId == null; c++) {
                String id = "c-" + c;
                if (users.values().stream().noneMatch(x -> x.contactId.equals(id))) u.contactId = id;
            }
            u.accountId = a.id;
            u.parentContactId = u.contactId;
            u.timezone = "UTC";
            u.mobileClockIn = "edit";
            u.permissions.addAll(List.of("yoco-api.account.clock", "yoco-api.account.read", "yoco-api.reports.read", "yoco-api.account.admin"));
            users.put(key(email), u);
            JsonObject info = new JsonObject();
            info.addProperty("accountName", a.name);
            info.addProperty("id", a.id);
            info.addProperty("weekStartDay", a.weekStartDay);
            JsonObject d = new JsonObject();
            d.add("accountInfo", info);
            d.add("userInfo", userData(u).get("user"));
            return ok(d);
        }
    }

    /** Google's userinfo for a Google token the seed knows: the user's name, or the seed's name for its email. */
    private Object googleUserInfo(Req r) {
        // Only the access_token query parameter is read, not an Authorization header as Google's
        // endpoint also accepts, and the token is looked up in the seed rather than checked with
        // Google; the answer carries just email, verified_email and name.
        String tok = r.query.getOrDefault("access_token", "");
        synchronized (lock) {
            String email = googleTokens.get(tok);
            User u = email == null ? null : users.get(key(email));
            String name = u != null ? u.fullName() : email == null ? null : googleNames.get(email);
            if (name == null) throw oauthError("invalid_token", "Unknown Google token");
            JsonObject o = new JsonObject();
            o.addProperty("email", email);
            o.addProperty("verified_email", true);
            o.addProperty("name", name);
            return o;
        }
    }

    private Object registerDevice(Req r, User u) {
        JsonObject b = jsonObject(r);
        String id = str(b, "deviceID", "");
        String token = str(b, "fcmDeviceToken", "");
        JsonObject info = new JsonObject();
        JsonObject d = new JsonObject();
        d.add("DevicePersistedInfo", info);
        if (id.isEmpty() || token.isEmpty()) {
            info.addProperty("isDataPersisted", false);
            JsonObject o = error("400", "deviceID and fcmDeviceToken are required");
            o.add("data", d);
            return o;
        }
        // Nothing here ever sends a message to the stored FCM token; a device learns of project,
        // time-zone or name changes only when it asks syncInfo.
        synchronized (lock) {
            Device old = devices.get(id);
            Device dev = new Device();
            dev.id = id;
            dev.email = u.email;
            dev.token = token;
            dev.role = str(b, "role", "");
            dev.type = str(b, "deviceType", "Android");
            dev.model = str(b, "deviceModel", "");
            dev.appVersion = str(b, "appVersion", "");
            dev.lastSync = old != null && old.email.equals(u.email) ? old.lastSync : version;
            devices.put(id, dev);
        }
        info.addProperty("isDataPersisted", true);
        return ok(d);
    }

    private Object unregisterDevice(User u, String id) {
        boolean removed;
        synchronized (lock) {
            Device dev = devices.get(id);
            removed = dev != null && dev.email.equals(u.email) && devices.remove(id) != null;
        }
        JsonObject info = new JsonObject();
        info.addProperty("isDeviceUnRegister", removed);
        JsonObject d = new JsonObject();
        d.add("unRegisterDeviceInfo", info);
        JsonObject o = removed ? ok(d) : error("404", "Device not registered");
        o.add("data", d);
        return o;
    }

    /** Answers with SyncObject as an object, or (older Java version) as a JSON string of its non-null keys. */
    private Object syncInfo(Req r, User u, boolean asString) {
        String id = r.query.getOrDefault("deviceID", "");
        synchronized (lock) {
            Device dev = devices.get(id);
            if (dev == null || !dev.email.equals(u.email)) return error("404", "Device not registered");
            JsonArray changed = new JsonArray();
            projects.values().stream().filter(p -> p.accountId.equals(u.accountId) && p.version > dev.lastSync)
                    .forEach(p -> changed.add(p.id));
            JsonObject so = new JsonObject();
            so.add("project", changed.isEmpty() ? JsonNull.INSTANCE : changed);
            so.add("timeZone", u.tzVersion > dev.lastSync ? GSON.toJsonTree(u.timezone) : JsonNull.INSTANCE);
            so.add("profile", u.nameVersion > dev.lastSync ? GSON.toJsonTree(u.fullName()) : JsonNull.INSTANCE);
            boolean updated = !changed.isEmpty() || u.tzVersion > dev.lastSync || u.nameVersion > dev.lastSync;
            dev.lastSync = version;
            JsonObject info = new JsonObject();
            info.addProperty("isSyncObjectUpdated", updated);
            if (asString) {
                JsonObject set = new JsonObject();
                so.entrySet().stream().filter(x -> !x.getValue().isJsonNull()).forEach(x -> set.add(x.getKey(), x.getValue()));
                info.addProperty("SyncObject", set.toString());
            } else {
                info.add("SyncObject", so);
            }
            JsonObject d = new JsonObject();
            d.add("SyncObjectInfo", info);
            return ok(d);
        }
    }

    private Object zones() {
        JsonObject z = new JsonObject();
        synchronized (lock) {
            zones.forEach((group, ids) -> {
                JsonArray a = new JsonArray();
                for (String id : ids) {
                    String text = timezoneText(id); // "(GMT+hh:mm) id (label)"
                    String gmt = text.substring(0, text.indexOf(' '));
                    String label = text.substring(text.lastIndexOf(" (") + 2, text.length() - 1);
                    a.add(id + " " + gmt + " " + label);
                }
                z.add(group, a);
            });
        }
        JsonObject d = new JsonObject();
        d.add("zones", z);
        return ok(d);
    }

    private Object updateTimezone(Req r, User u) {
        String id = str(jsonObject(r), "timezoneID", "");
        try {
            id = ZoneId.of(id).getId();
        } catch (RuntimeException e) {
            return error("400", "Invalid time zone: " + id);
        }
        synchronized (lock) {
            changeTimezone(u, id);
        }
        return ok(userData(u));
    }

    private void changeTimezone(User u, String id) {
        if (!u.timezone.equals(id)) {
            u.timezone = id;
            u.tzVersion = ++version;
        }
    }

    private Object changePassword(Req r, User u, String wrongOldMessage) {
        JsonObject b = jsonObject(r);
        String oldPw = str(b, "oldPassword", "");
        String newPw = str(b, "newPassword", "");
        synchronized (lock) {
            if (!u.password.equals(oldPw)) return error("400", wrongOldMessage);
            if (newPw.length() < 6) return error("400", "New password must have at least 6 characters");
            u.password = newPw;
        }
        return ok(null);
    }

    private Object forgotPassword(Req r) {
        String email = r.query.getOrDefault("email", "").trim();
        synchronized (lock) {
            User u = users.get(key(email));
            if (u == null) return error("404", "No account found for this email");
            // Only the email is recorded, for resetRequests(); no message or link goes out, though
            // the answer says a link was sent.
            resetRequests.add(u.email);
        }
        JsonObject d = new JsonObject();
        d.addProperty("message", "Password reset link sent");
        return ok(d);
    }

    //////////////////////////////////////// projects ////////////////////////////////////////

    private Object projectsByType(Req r, User u) {
        String type = r.query.getOrDefault("type", "active").toLowerCase(Locale.ROOT);
        if (!type.equals("active") && !type.equals("inactive")) return error("400", "type must be active or inactive");
        boolean wantDeleted = type.equals("inactive");
        JsonArray list = new JsonArray();
        synchronized (lock) {
            projects.values().stream().filter(p -> p.accountId.equals(u.accountId) && p.deleted == wantDeleted)
                    .forEach(p -> list.add(projectJson(p)));
        }
        return projectsAnswer(list);
    }

    private Object projectsByIds(Req r, User u) {
        JsonElement b = parse(r);
        if (!b.isJsonArray()) throw new Fail(400, error("400", "Body must be a JSON array of project ids"));
        JsonArray list = new JsonArray();
        JsonArray failed = new JsonArray();
        synchronized (lock) {
            for (JsonElement id : b.getAsJsonArray()) {
                Project p = projects.get(u.accountId + "/" + id.getAsString());
                if (p != null) list.add(projectJson(p));
                else failed.add(id);
            }
        }
        if (list.isEmpty()) return error("404", "No projects found");
        JsonObject o = projectsAnswer(list);
        o.getAsJsonObject("data").add("failedIds", failed);
        return o;
    }

    private static JsonObject projectJson(Project p) {
        JsonObject o = new JsonObject();
        o.addProperty("name", p.name);
        o.addProperty("accountID", p.accountId);
        o.addProperty("id", p.id);
        o.addProperty("deleted", p.deleted);
        return o;
    }

    private static JsonObject projectsAnswer(JsonArray list) {
        JsonObject d = new JsonObject();
        d.add("projects", list);
        return ok(d);
    }

    //////////////////////////////////////// clock, entries, peers ////////////////////////////////////////

    private Object timer(User u) {
        synchronized (lock) {
            ZoneId z = zoneOf(u);
            LocalDate today = LocalDate.now(z);
            long from = today.atStartOfDay(z).toInstant().toEpochMilli();
            long to = today.plusDays(1).atStartOfDay(z).toInstant().toEpochMilli();
            long now = System.currentTimeMillis();
            JsonArray list = new JsonArray();
            entriesOf(u).stream()
                    .filter(e -> e.outTime == null || (e.inTime < to && Math.max(e.outTime, e.inTime + 1) > from))
                    .sorted(Comparator.comparing((Entry e) -> e.outTime != null).thenComparing(e -> -e.inTime))
                    .forEach(e -> list.add(entryJson(e, z)));
            JsonObject d = new JsonObject();
            d.add("entries", list);
            // the project of the latest clock-in, null when that was without a project
            List<Entry> all = entriesOf(u);
            Entry last = all.isEmpty() ? null : all.get(all.size() - 1);
            Project lastProject = last == null || last.projectId.isEmpty() ? null : projects.get(u.accountId + "/" + last.projectId);
            JsonObject recent = null;
            if (lastProject != null) {
                recent = new JsonObject();
                recent.addProperty("projectID", lastProject.id);
                recent.addProperty("projectName", lastProject.name);
            }
            d.add("recentlyClockedInProjectInfo", recent == null ? JsonNull.INSTANCE : recent);
            return ok(d);
        }
    }

    private Object clockStart(Req r, User u) {
        JsonObject b = jsonObject(r);
        String pid = str(b, "projectID", str(b, "projectId", "")).trim();
        synchronized (lock) {
            if (!u.permissions.contains("yoco-api.account.clock")) return error("403", "Clock permission missing");
            if (running(u) != null) return error("409", "Already clocked in");
            if (!pid.isEmpty()) {
                Project p = projects.get(u.accountId + "/" + pid);
                if (p == null || p.deleted) return error("404", "Project not found");
            }
            return clockAnswer(newEntry(u, pid, System.currentTimeMillis(), null, ""), u);
        }
    }

    private Object clockStop(User u) {
        synchronized (lock) {
            Entry e = running(u);
            if (e == null) return error("404", "No running entry");
            e.outTime = Math.max(System.currentTimeMillis(), e.inTime);
            return clockAnswer(e, u);
        }
    }

    private Object updateEntry(Req r, User u, String id) {
        JsonObject b = jsonObject(r);
        String bodyId = str(b, "entryID", id);
        if (!bodyId.equals(id)) return error("400", "entryID does not match the path");
        synchronized (lock) {
            Entry e = entries.stream().filter(x -> x.id.equals(id) && x.email.equals(u.email)).findFirst().orElse(null);
            if (e == null) return error("404", "Entry not found");
            e.description = str(b, "taskDescription", "");
            return clockAnswer(e, u);
        }
    }

    private JsonObject clockAnswer(Entry e, User u) {
        JsonObject d = new JsonObject();
        d.add("entry", entryJson(e, zoneOf(u)));
        return ok(d);
    }

    /** inTime as a string, or (older Java version) as a number. */
    private Object peers(Req r, User u, boolean numericInTime) {
        int limit = intParam(r, "limit", 500);
        JsonArray list = new JsonArray();
        synchronized (lock) {
            entries.stream().filter(e -> e.outTime == null && !e.email.equals(u.email))
                    .filter(e -> users.get(key(e.email)).accountId.equals(u.accountId))
                    .sorted(Comparator.comparingLong(e -> e.inTime)).limit(limit)
                    .forEach(e -> {
                        JsonObject o = new JsonObject();
                        if (numericInTime) o.addProperty("inTime", e.inTime);
                        else o.addProperty("inTime", String.valueOf(e.inTime));
                        o.add("contact", contactJson(users.get(key(e.email))));
                        list.add(o);
                    });
        }
        JsonObject d = new JsonObject();
        d.add("cursor", JsonNull.INSTANCE);
        d.add("entries", list);
        return ok(d);
    }

    //////////////////////////////////////// reports ////////////////////////////////////////

    private Object reports(Req r, User u) {
        synchronized (lock) {
            ZoneId zone;
            try {
                zone = ZoneId.of(r.query.getOrDefault("zone", u.timezone));
            } catch (RuntimeException e) {
                zone = zoneOf(u);
            }
            String range = r.query.getOrDefault("range", "");
            LocalDate start;
            LocalDate end; // exclusive
            switch (range) {
                case "current_week", "last_week" -> {
                    start = LocalDate.now(zone).with(TemporalAdjusters.previousOrSame(weekStart(account(u.accountId).weekStartDay)));
                    if (range.equals("last_week")) start = start.minusWeeks(1);
                    end = start.plusWeeks(1);
                }
                case "by_date" -> {
                    try {
                        start = LocalDate.parse(r.query.getOrDefault("from", ""), MDY);
                        end = LocalDate.parse(r.query.getOrDefault("to", ""), MDY).plusDays(1);
                    } catch (DateTimeParseException e) {
                        return error("400", "from and to must be MM/dd/yyyy");
                    }
                    if (!start.isBefore(end)) return error("400", "from is after to");
                }
                default -> {
                    return error("400", "Unknown range: " + range);
                }
            }
            long from = start.atStartOfDay(zone).toInstant().toEpochMilli();
            long to = end.atStartOfDay(zone).toInstant().toEpochMilli();
            List<Entry> hits = entriesOf(u).stream().filter(e -> e.inTime >= from && e.inTime < to).toList();
            int limit = intParam(r, "limit", 50);
            int cursor = Math.max(0, intParam(r, "cursor", 0));
            if (limit <= 0) limit = 50;
            if (cursor >= hits.size()) return error("404", "No entries available");
            int next = cursor + limit;
            JsonArray page = new JsonArray();
            for (Entry e : hits.subList(cursor, Math.min(next, hits.size()))) page.add(entryJson(e, zone));
            JsonObject d = new JsonObject();
            d.add("cursor", next < hits.size() ? GSON.toJsonTree(next) : JsonNull.INSTANCE);
            d.add("entries", page);
            return ok(d);
        }
    }

    private static DayOfWeek weekStart(String day) {
        String d = day == null ? "" : day.trim().toUpperCase(Locale.ROOT);
        for (DayOfWeek w : DayOfWeek.values()) {
            if (d.length() >= 2 && w.name().startsWith(d)) return w;
        }
        throw new IllegalArgumentException("Unknown week day: " + day);
    }

    //////////////////////////////////////// feedback and photos ////////////////////////////////////////

    private Object createTask(Req r) {
        String apiKey = r.query.getOrDefault("apikey", "");
        // Any non-empty apikey passes, as the key is compared with nothing, and the ticket is only
        // kept in memory for tickets().
        if (apiKey.isEmpty()) return error("401", "Missing apikey");
        JsonElement b = parse(r);
        if (!b.isJsonObject()) return error("400", "Body must be a JSON object");
        synchronized (lock) {
            tickets.add(b.getAsJsonObject().deepCopy());
        }
        return ok(null);
    }

    private Object photo(String file) {
        if (!file.endsWith(".png")) throw new Fail(404, error("404", "Not found: " + file));
        String id = file.substring(0, file.length() - 4);
        synchronized (lock) {
            if (users.values().stream().noneMatch(u -> u.contactId.equals(id))) {
                throw new Fail(404, error("404", "No photo for " + id));
            }
        }
        // Instead of a stored picture, each known contact gets a 16-pixel square whose colour
        // comes from the id's hash, so the same id always yields the same image; the mask and the
        // OR keep each colour channel between 64 and 127.
        return Png.solid(16, (id.hashCode() & 0x7f7f7f) | 0x404040);
    }

    //////////////////////////////////////// helpers ////////////////////////////////////////

    private Entry newEntry(User u, String projectId, long inTime, Long outTime, String description) {
        Entry e = new Entry();
        e.id = "e-" + (++entrySeq);
        e.email = u.email;
        e.projectId = projectId == null ? "" : projectId;
        e.inTime = inTime;
        e.outTime = outTime;
        e.description = description == null ? "" : description;
        entries.add(e);
        return e;
    }

    private List<Entry> entriesOf(User u) {
        return entries.stream().filter(e -> e.email.equals(u.email)).sorted(Comparator.comparingLong(e -> e.inTime)).toList();
    }

    private Entry running(User u) {
        return entries.stream().filter(e -> e.email.equals(u.email) && e.outTime == null).findFirst().orElse(null);
    }

    /** Entry JSON; a running entry shows outTime and stop as now. */
    private JsonObject entryJson(Entry e, ZoneId zone) {
        User u = users.get(key(e.email));
        boolean running = e.outTime == null;
        long out = running ? Math.max(System.currentTimeMillis(), e.inTime) : e.outTime;
        Project p = e.projectId.isEmpty() ? null : projects.get(u.accountId + "/" + e.projectId);
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.addProperty("status", running ? "CLOCKED_IN" : "CLOCKED_OUT");
        o.addProperty("inTime", e.inTime);
        o.addProperty("outTime", out);
        o.addProperty("projectID", e.projectId);
        o.addProperty("projectId", e.projectId);
        o.addProperty("projectName", p == null ? "" : p.name);
        o.addProperty("taskDescription", e.description);
        o.addProperty("accountID", u.accountId);
        o.addProperty("contactID", u.contactId);
        o.addProperty("emailID", u.email);
        o.addProperty("start", SHOWN.format(Instant.ofEpochMilli(e.inTime).atZone(zone)));
        o.addProperty("stop", SHOWN.format(Instant.ofEpochMilli(out).atZone(zone)));
        o.addProperty("isDeleted", false);
        return o;
    }

    private static ZoneId zoneOf(User u) { return ZoneId.of(u.timezone); }

    private User user(String email) {
        User u = users.get(key(email));
        if (u == null) throw new IllegalArgumentException("Unknown user: " + email);
        return u;
    }

    private Account account(String id) {
        Account a = accounts.get(id);
        if (a == null) throw new IllegalArgumentException("Unknown account: " + id);
        return a;
    }

    private Project project(String accountId, String id) {
        Project p = projects.get(accountId + "/" + id);
        if (p == null) throw new IllegalArgumentException("Unknown project: " + accountId + "/" + id);
        return p;
    }

    private static String key(String email) { return email == null ? "" : email.trim().toLowerCase(Locale.ROOT); }

    private static JsonObject ok(JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("errorCode", "");
        o.addProperty("errorMessage", "");
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        if (code != null) o.addProperty("errorCode", code);
        o.addProperty("errorMessage", message);
        return o;
    }

    private static JsonElement parse(Req r) {
        if (r.body.isBlank()) return JsonNull.INSTANCE;
        try {
            return JsonParser.parseString(r.body);
        } catch (JsonParseException e) {
            throw new Fail(400, error("400", "Malformed JSON body"));
        }
    }

    private static JsonObject jsonObject(Req r) {
        JsonElement e = parse(r);
        if (e.isJsonNull()) return new JsonObject();
        if (!e.isJsonObject()) throw new Fail(400, error("400", "Body must be a JSON object"));
        return e.getAsJsonObject();
    }

    private static String str(JsonObject o, String name, String fallback) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    private static int intParam(Req r, String name, int fallback) {
        try {
            return Integer.parseInt(r.query.getOrDefault(name, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Parses a query string or form body; keys and values are URL-decoded. */
    private static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isBlank()) return m;
        for (String pair : raw.trim().split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            m.putIfAbsent(k, v);
        }
        return m;
    }

    private static String decodePath(String seg) {
        return URLDecoder.decode(seg.replace("+", "%2B"), StandardCharsets.UTF_8);
    }
}
