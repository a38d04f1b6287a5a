/*
 * Stand-in for the app's backend, which is not available: a small HTTP server on the JDK's
 * com.sun.net.httpserver and Gson. Its state lives in memory, seeded from stubs/server/data.json;
 * every answer is computed from that state and the request. It is not the real service.
 *
 * Start: java -cp <classes>:<gson.jar> standin.StandInServer [port] [data file]
 *        (127.0.0.1:9997 and stubs/server/data.json by default). Tests: StandInServer.start(0, path).
 *
 * Paths (POST or GET; form or multipart bodies; extra params such as a timestamp are ignored):
 *   /expressgateway/sysConfig                      -> UrlEntity; every host = http://<host>/expressoutnetapi
 *   /expressoutnetapi/mobi/...                     -> the app's API, envelope {"code","msg","result"}, 0 = success
 *   /expressoutnetapi/license/queryInfoByQrcode    -> JingLingEntity for a seeded `code`
 *   /expressoutnetapi/fileUpload                   -> multipart `type` + `file` parts; result = ["TYPE/xxxx.jpg", ...]
 *   /expressoutnetapi/files/TYPE/name              -> a stored file (img_host of every type = .../files/)
 *   /expressoutnetapi/icons/name.png               -> placeholder icon of a platform or home module (api_host + icon)
 *   /expressoutnetapi/news/page?news_id=N          -> HTML page of a news item (WebActivity: api_host + "/news/page?news_id=" + id);
 *                                                     a `user-id` header (or `uid` param) marks it read for that user
 *   /expressoutnetapi/instruction                  -> HTML page of the instructions (sys_config.instruction)
 *   /expressoutnetapi/download                     -> HTML page behind the version's downloadUrl
 * SMS codes are printed on stdout; only the last code issued for a phone is accepted.
 * Seeded accounts (password 123456): 13800000001 one unit, 13800000002 two units, 13800000003 no unit yet.
 * Reply fields of the entities the tree lacks: LayoutEntity {menuId, menuName, menuUrl, menuIcon (api_host + icon)},
 * NewsEntity {newsId, newsType, newsTitle, newsContent, createTime, readStatus}, NewstypeEntity {newsType, typeName,
 * count}, UpdataBean {version, updateDesc, downloadUrl}; paged lists are {hasNextPage, data}.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StandInServer {
    static final String API = "/expressoutnetapi";
    static final String[] UPLOAD_TYPES = {"USER", "PRINT_PLACE", "PRINT_REGISTER", "CLUE"};
    static final String[] NEWS_TYPES = {"新闻", "通知", "预警"};
    static final int E_PARAM = 10001, E_AUTH = 10002, E_LOGIN = 10003, E_CODE = 10004, E_NOT_FOUND = 10005,
            E_STAFF_CODE = 14001;

    // Reply shapes: String / int / double fields of each entity, as the app's classes type them.
    static final String USER_S = "placeType staffBirthplace staffGender staffIdcardNo staffLiveplace staffMobilePhone"
            + " staffNo staffPhoto staffPlaceName staffPost staffRealname staffUid", USER_I = "placeId privilegeType validStatus";
    static final String STAFF_S = "staffBirthplace staffIdcardNo staffLiveplace staffMobilePhone staffNo staffPhoto"
            + " staffPostName staffRealname staffUid", STAFF_I = "staffGender staffPost";
    static final String REG_S = STAFF_S + " createTime createUid createUserName placeName policeAreaCode policeAreaName"
            + " updateTime updateUid updateUserName", REG_I = STAFF_I + " placeId validStatus";
    static final String PLACE_EDIT_S = "placeType placeName placeAddress departmentOffcialCode departmentRegistName"
            + " departmentLegalPerson departmentLegalPersonIdcardNo departmentLegalPersonPhone manageLeader"
            + " manageLeaderIdcardNo manageLeaderMobilePhone manageNatureCode doorPhoto businessLicensePhoto layoutPhoto photo",
            PLACE_I = "wifiDevice videoMonitoring", PLACE_D = "latitude longitude";
    static final String PLACE_S = "placeId " + PLACE_EDIT_S + " cityCode cityName districtCode districtName"
            + " policeAreaCode policeAreaName placeTypeName";
    static final String PRINT_S = "createTime platformName policeAreaCode policeAreaName printPhoto printerAddress"
            + " printerContent printerIdcardNo printerName printerNation printerNumber printerPhone printerPlatformId"
            + " printerPlatformName registerId registerPlaceId registerPlaceName registerStaffRealname registerStaffUid"
            + " sendAddress sendInfo", PRINT_I = "important isStaff platform printerGender validStatus";
    static final String DELIVERY_S = "expressNo createTime senderStaffRealname senderStaffUid mobilePhone",
            DELIVERY_I = "type isIdcardNo isBoxPhoto";

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer with a non-zero code; its message reaches the app's toast. */
    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply that is not the JSON envelope (files, icons, HTML pages). */
    static class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static class Req {
        final Map<String, String> p = new HashMap<>();
        final List<byte[]> files = new ArrayList<>();
        String uid = "", base, path;

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k, String msg) {
            if (get(k).isEmpty()) throw new ApiError(E_PARAM, msg);
            return get(k);
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> reads = new HashSet<>();
    private final JsonObject db;
    private HttpServer http;

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 9997,
                Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json"));
        System.out.println("Stand-in server listening on http://127.0.0.1:" + s.port());
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with the state of the given data file. */
    public static StandInServer start(int port, Path dataFile) throws IOException {
        StandInServer s = new StandInServer(dataFile);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code issued for the phone (also printed on stdout), or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    StandInServer(Path dataFile) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String k : "accounts staff places prints inspections clues clueFinds sales".split(" "))
            if (!db.has(k)) db.add(k, new JsonArray());
        for (JsonObject ins : list("inspections")) { // seeds give days before today; times are kept as strings
            if (ins.has("daysAgo")) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, -ins.get("daysAgo").getAsInt());
                ins.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " " + s(ins, "time"));
            }
            if (!ins.has("placeId")) ins.addProperty("placeId", i(find("staff", "staffUid", s(ins, "staffUid")), "placeId"));
        }
        if (db.has("seedFiles"))
            for (JsonElement f : db.getAsJsonArray("seedFiles")) files.put(f.getAsString(), png(f.getAsString()));

        route("/expressgateway/sysConfig", this::sysConfig);
        api("/mobi/user/login", this::login);
        api("/mobi/user/sendVerifyCode", r -> sendCode(r.need("phone", "请输入手机号码")));
        api("/mobi/getStaffMsgCode", r -> sendCode(r.need("mobilePhone", "请输入手机号码")));
        api("/mobi/user/register", this::register);
        api("/mobi/user/updatePassword", this::updatePassword);
        api("/mobi/user/editProfile", this::editProfile);
        api("/mobi/homePageModule", this::homePageModule);
        api("/mobi/version", this::version);
        api("/mobi/newsType", this::newsType);
        api("/mobi/newsList", this::newsList);
        api("/mobi/placeType", r -> db.get("placeTypes"));
        api("/mobi/police/policeList", this::policeList);
        api("/mobi/placeRegister", this::placeRegister);
        api("/mobi/placeDetail", r -> placeInfo(myPlace(r)));
        api("/mobi/editPlace", r -> {
            updatePlace(myPlace(r), r.p);
            return new JsonObject();
        });
        api("/mobi/staffList", this::staffList);
        api("/mobi/staffDetail", r -> staffEntity(myStaff(r, r.need("uid", "缺少员工编号"))));
        api("/mobi/addStaff", r -> saveStaff(r, null));
        api("/mobi/editStaff", r -> saveStaff(r, myStaff(r, r.need("uid", "缺少员工编号"))));
        api("/mobi/deleteStaff", this::deleteStaff);
        api("/mobi/printRegister", this::printRegister);
        api("/mobi/printList", this::printList);
        api("/mobi/platformList", r -> db.get("platforms"));
        api("/mobi/goodsList", r -> db.getAsJsonObject("goods").has(r.get("placeType"))
                ? db.getAsJsonObject("goods").get(r.get("placeType")) : new JsonArray());
        api("/mobi/salesRegister", this::salesRegister);
        api("/mobi/clueReport", this::clueReport);
        api("/mobi/printPostPolice", this::printPostPolice);
        api("/mobi/inspect", this::inspect);
        api("/mobi/inspectNote", this::inspectNote);
        api("/mobi/checkInStatistics", this::checkInStatistics);
        api("/mobi/checkInStatisticsDetail", this::checkInStatisticsDetail);
        api("/license/queryInfoByQrcode", this::queryInfoByQrcode);
        api("/fileUpload", this::fileUpload);
        api("/news/page", this::newsPage);
        api("/instruction", r -> html(200, "使用说明", paragraphs(s(db, "instruction"))));
        api("/download", r -> html(200, "软件下载", paragraphs("演示服务没有安装包。")));
    }

    private void route(String path, Handler h) {
        routes.put(path, h);
    }

    private void api(String path, Handler h) {
        routes.put(API + path, h);
    }

    // ------------------------------------------------------------------ transport

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            Req r = parse(ex);
            Handler h = routes.get(r.path);
            if (h == null && r.path.startsWith(API + "/files/")) h = this::file;
            if (h == null && r.path.startsWith(API + "/icons/")) h = this::icon;
            if (h == null) {
                status = 404;
                throw new ApiError(404, "接口不存在: " + r.path);
            }
            synchronized (this) {
                out = h.handle(r);
            }
            if (!(out instanceof Raw)) out = envelope(0, "成功", out);
        } catch (ApiError e) {
            out = envelope(e.code, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = envelope(500, "服务器错误: " + e, null);
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(status, "application/json;charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    private static JsonObject envelope(int code, String msg, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (result != null) o.add("result", (JsonElement) result);
        return o;
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + port());
        if (ex.getRequestURI().getRawQuery() != null) form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) multipart(body, type, r);
        else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), r.p);
        String uid = ex.getRequestHeaders().getFirst("user-id");
        r.uid = uid != null ? uid.trim() : "";
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> into) throws UnsupportedEncodingException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** multipart/form-data: text parts become params, parts named `file` are kept as files. */
    private static void multipart(byte[] body, String contentType, Req r) {
        String boundary = contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(body, delim, start), headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = head.replaceAll("(?is).*[;\\s]name=\"([^\"]*)\".*", "$1");
            if (head.toLowerCase().contains("filename=")) {
                if (name.equals("file")) r.files.add(data);
            } else r.p.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ state helpers

    private static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static int i(JsonObject o, String k) {
        try {
            return Integer.parseInt(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy holding exactly the given String, int and double fields (missing ones as "" or 0). */
    private static JsonObject shape(JsonObject src, String strs, String ints, String dbls) {
        JsonObject o = new JsonObject();
        for (String k : strs.split(" ")) if (!k.isEmpty()) o.addProperty(k, s(src, k));
        for (String k : ints.split(" ")) if (!k.isEmpty()) o.addProperty(k, i(src, k));
        for (String k : dbls.split(" ")) if (!k.isEmpty()) o.addProperty(k, d(src, k));
        return o;
    }

    private JsonArray arr(String name) {
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(name)) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonObject o : list(name)) if (s(o, key).equals(value)) return o;
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String newId(String prefix) {
        return prefix + Long.toHexString(random.nextLong() & 0xffffffffffL);
    }

    private static int toInt(String v, int dflt) {
        try {
            return v.isEmpty() ? dflt : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new ApiError(E_PARAM, "参数格式错误: " + v);
        }
    }

    /** Page {hasNextPage, data} of a list; pageNum starts at 1. */
    private static JsonObject page(List<JsonObject> all, Req r) {
        int num = Math.max(1, toInt(r.get("pageNum"), 1)), size = Math.max(1, toInt(r.get("pageSize"), 10));
        JsonArray data = new JsonArray();
        for (int k = (num - 1) * size; k < Math.min(all.size(), num * size); k++) data.add(all.get(k));
        JsonObject o = new JsonObject();
        o.addProperty("hasNextPage", (long) num * size < all.size());
        o.add("data", data);
        return o;
    }

    private static boolean inRange(String time, String start, String end) {
        String day = time.length() >= 10 ? time.substring(0, 10) : time;
        return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    /** The staff record (one unit membership) named by the user-id header. */
    private JsonObject me(Req r) {
        JsonObject st = r.uid.isEmpty() ? null : find("staff", "staffUid", r.uid);
        if (st == null) throw new ApiError(E_AUTH, "登录已失效，请重新登录");
        return st;
    }

    private JsonObject placeOf(JsonObject staff) {
        return i(staff, "placeId") == 0 ? null : find("places", "placeId", s(staff, "placeId"));
    }

    private JsonObject myPlace(Req r) {
        JsonObject p = placeOf(me(r));
        if (p == null) throw new ApiError(E_PARAM, "请先完善单位信息");
        return p;
    }

    private JsonObject myStaff(Req r, String uid) {
        JsonObject st = find("staff", "staffUid", uid);
        if (st == null || i(st, "placeId") != i(myPlace(r), "placeId")) throw new ApiError(E_NOT_FOUND, "员工不存在");
        return st;
    }

    // ------------------------------------------------------------------ accounts

    private Object sysConfig(Req r) {
        String api = r.base + API;
        JsonObject hosts = new JsonObject();
        for (String t : UPLOAD_TYPES) hosts.addProperty(t, api + "/files/");
        JsonObject c = new JsonObject();
        c.addProperty("api_host", api);
        c.addProperty("img_upload", api);
        c.addProperty("qrcode", api);
        c.add("img_host", hosts);
        c.addProperty("instruction", api + "/instruction");
        JsonObject o = new JsonObject();
        o.add("sys_config", c);
        return o;
    }

    private JsonObject user(JsonObject st) {
        JsonObject u = st.deepCopy(), p = placeOf(st);
        u.addProperty("placeType", s(p, "placeType"));
        u.addProperty("staffPlaceName", s(p, "placeName"));
        return shape(u, USER_S, USER_I, "");
    }

    private Object login(Req r) {
        String phone = r.need("username", "请输入用户名"), password = r.need("password", "请输入密码");
        JsonObject acc = find("accounts", "phone", phone);
        if (acc == null) throw new ApiError(E_LOGIN, "该账号不存在");
        if (!s(acc, "password").equals(password)) throw new ApiError(E_LOGIN, "密码错误");
        JsonArray users = new JsonArray();
        for (JsonObject st : list("staff")) if (s(st, "staffMobilePhone").equals(phone)) users.add(user(st));
        if (users.size() == 0) throw new ApiError(E_LOGIN, "该账号没有所属单位");
        return users;
    }

    private Object sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) throw new ApiError(E_PARAM, "请输入正确的手机号码");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[stand-in SMS] " + phone + " code " + code);
        return new JsonObject();
    }

    private void checkCode(String phone, String code, int error) {
        if (code.isEmpty()) throw new ApiError(error, "请输入手机验证码");
        if (!code.equals(codes.get(phone))) throw new ApiError(error, "验证码错误");
    }

    private Object register(Req r) {
        String phone = r.need("registerPhone", "手机号码不能为空"), password = r.need("registerPassword", "请输入密码");
        if (find("accounts", "phone", phone) != null) throw new ApiError(E_PARAM, "该手机号已注册");
        checkCode(phone, r.get("verifyCode"), E_CODE);
        JsonObject acc = new JsonObject();
        acc.addProperty("phone", phone);
        acc.addProperty("password", password);
        arr("accounts").add(acc);
        JsonObject st = new JsonObject();
        st.addProperty("staffUid", newId("S"));
        st.addProperty("placeId", 0);
        st.addProperty("privilegeType", 1);
        st.addProperty("staffPost", 3);
        st.addProperty("staffGender", 2);
        st.addProperty("staffRealname", phone);
        st.addProperty("staffMobilePhone", phone);
        st.addProperty("validStatus", 1);
        st.addProperty("createTime", now());
        arr("staff").add(st);
        JsonObject reg = staffEntity(st);
        reg.addProperty("createTime", s(st, "createTime"));
        reg.addProperty("updateTime", s(st, "createTime"));
        reg.addProperty("validStatus", 1);
        return shape(reg, REG_S, REG_I, "");
    }

    private Object updatePassword(Req r) {
        String phone = r.need("registerPhone", "手机号码不能为空"), password = r.need("registerPassword", "请输入密码");
        JsonObject acc = find("accounts", "phone", phone);
        if (acc == null) throw new ApiError(E_NOT_FOUND, "该手机号未注册");
        checkCode(phone, r.get("verifyCode"), E_CODE);
        acc.addProperty("password", password);
        return new JsonObject();
    }

    private Object editProfile(Req r) {
        JsonObject st = find("staff", "staffUid", r.need("uid", "缺少用户编号"));
        if (st == null) throw new ApiError(E_NOT_FOUND, "用户不存在");
        if (r.p.containsKey("staffRealname")) st.addProperty("staffRealname", r.need("staffRealname", "请输入姓名"));
        if (r.p.containsKey("staffPhoto")) st.addProperty("staffPhoto", r.get("staffPhoto"));
        return new JsonObject();
    }

    // ------------------------------------------------------------------ home, version, news

    private Object homePageModule(Req r) {
        me(r);
        JsonObject all = db.getAsJsonObject("modules");
        JsonArray out = new JsonArray();
        if (all.has(r.get("placeType")))
            for (JsonElement e : all.getAsJsonArray(r.get("placeType"))) { // "manage" entries: privilegeType 1 only
                JsonObject m = e.getAsJsonObject();
                if (!m.has("manage") || r.get("privilegeType").equals("1"))
                    out.add(shape(m, "menuName menuUrl menuIcon", "menuId", ""));
            }
        return out;
    }

    private Object version(Req r) {
        JsonObject v = db.getAsJsonObject("version").deepCopy();
        v.addProperty("downloadUrl", r.base + API + "/download");
        return shape(v, "version updateDesc downloadUrl", "", "");
    }

    private JsonObject news(JsonObject n, String uid) {
        JsonObject o = shape(n, "newsTitle newsContent createTime", "newsId newsType", "");
        o.addProperty("readStatus", reads.contains(uid + "/" + s(n, "newsId")) ? 1 : 0);
        return o;
    }

    private List<JsonObject> newsOf(String type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : list("news")) if (s(n, "newsType").equals(type)) l.add(n);
        Collections.sort(l, (a, b) -> s(b, "createTime").compareTo(s(a, "createTime")));
        return l;
    }

    private Object newsList(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : newsOf(r.need("type", "缺少类型"))) l.add(news(n, r.uid));
        return page(l, r);
    }

    private Object newsType(Req r) {
        JsonArray out = new JsonArray();
        for (int t = 0; t < NEWS_TYPES.length; t++) {
            int unread = 0;
            for (JsonObject n : newsOf("" + t)) unread += 1 - news(n, r.uid).get("readStatus").getAsInt();
            JsonObject o = new JsonObject();
            o.addProperty("newsType", t);
            o.addProperty("typeName", NEWS_TYPES[t]);
            o.addProperty("count", unread);
            out.add(o);
        }
        return out;
    }

    private Object newsPage(Req r) {
        JsonObject n = find("news", "newsId", r.get("news_id"));
        if (n == null) return html(404, "新闻", paragraphs("该新闻不存在。"));
        String uid = r.uid.isEmpty() ? r.get("uid") : r.uid;
        if (!uid.isEmpty()) reads.add(uid + "/" + s(n, "newsId"));
        return html(200, s(n, "newsTitle"), paragraphs(s(n, "createTime")) + paragraphs(s(n, "newsContent")));
    }

    private static String paragraphs(String text) {
        return "<p>" + esc(text).replace("\n", "</p><p>") + "</p>";
    }

    private static Raw html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
        return new Raw(status, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------ places

    private String label(String orgCode) {
        return s(find("police", "orgCode", orgCode), "label");
    }

    private JsonObject placeInfo(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.addProperty("placeTypeName", s(find("placeTypes", "typeId", s(p, "placeType")), "typeName"));
        o.addProperty("cityName", label(s(p, "cityCode")));
        o.addProperty("districtName", label(s(p, "districtCode")));
        o.addProperty("policeAreaName", label(s(p, "policeAreaCode")));
        if (s(p, "photo").isEmpty()) { // the photo list of the older screens: the three photos
            List<String> photos = new ArrayList<>();
            for (String k : "doorPhoto businessLicensePhoto layoutPhoto".split(" ")) if (!s(p, k).isEmpty()) photos.add(s(p, k));
            o.addProperty("photo", String.join(",", photos));
        }
        return shape(o, PLACE_S, PLACE_I + " validStatus", PLACE_D);
    }

    /** Copies the place fields that the request carries; empty numbers keep the stored value. */
    private void updatePlace(JsonObject p, Map<String, String> in) {
        if (in.containsKey("placeType") && find("placeTypes", "typeId", in.get("placeType")) == null)
            throw new ApiError(E_PARAM, "请选择单位类型");
        for (String k : PLACE_EDIT_S.split(" ")) if (in.containsKey(k)) p.addProperty(k, in.get(k).trim());
        String[][] alias = {{"parentFirstOrgCode", "cityCode"}, {"parentSecondOrgCode", "districtCode"}, {"childOrgCode", "policeAreaCode"}};
        for (String[] a : alias) if (in.containsKey(a[0])) p.addProperty(a[1], in.get(a[0]).trim());
        for (String k : PLACE_I.split(" ")) if (in.containsKey(k) && !in.get(k).trim().isEmpty()) p.addProperty(k, toInt(in.get(k).trim(), 0));
        for (String k : PLACE_D.split(" "))
            if (in.containsKey(k) && !in.get(k).trim().isEmpty()) {
                try {
                    p.addProperty(k, Double.parseDouble(in.get(k).trim()));
                } catch (NumberFormatException e) {
                    throw new ApiError(E_PARAM, "坐标格式错误");
                }
            }
        p.addProperty("updateTime", now());
    }

    private Object placeRegister(Req r) {
        JsonObject st = me(r);
        r.need("placeType", "请选择单位类型");
        r.need("placeName", "请输入实际名称");
        int id = 0;
        for (JsonObject p : list("places")) id = Math.max(id, i(p, "placeId"));
        JsonObject p = new JsonObject();
        p.addProperty("placeId", id + 1);
        p.addProperty("validStatus", 1);
        p.addProperty("createTime", now());
        updatePlace(p, r.p);
        arr("places").add(p);
        st.addProperty("placeId", id + 1);
        st.addProperty("privilegeType", 1);
        st.addProperty("staffPost", 3);
        return new JsonObject();
    }

    private Object policeList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list("police"))
            if (s(o, "parentCode").equals(r.get("parentCode"))) out.add(shape(o, "orgCode label", "", ""));
        return out;
    }

    // ------------------------------------------------------------------ staff

    private static String postName(int post) {
        switch (post) {
            case 1: return "打印员";
            case 2: return "行政人员";
            case 3: return "质量负责人";
            default: return "其他";
        }
    }

    private JsonObject staffEntity(JsonObject st) {
        JsonObject o = st.deepCopy();
        o.addProperty("staffPostName", postName(i(st, "staffPost")));
        return shape(o, STAFF_S, STAFF_I, "");
    }

    private Object staffList(Req r) {
        int place = i(myPlace(r), "placeId");
        String key = r.get("keyWord");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject st : list("staff")) {
            if (i(st, "placeId") != place) continue;
            String text = s(st, "staffRealname") + " " + s(st, "staffMobilePhone") + " " + s(st, "staffNo") + " " + s(st, "staffIdcardNo");
            if (key.isEmpty() || text.contains(key)) l.add(staffEntity(st));
        }
        Collections.reverse(l); // newest first
        return page(l, r);
    }

    /** addStaff (st == null) and editStaff: 14001 until msgCode is the last code sent to mobilePhone. */
    private Object saveStaff(Req r, JsonObject st) {
        JsonObject place = myPlace(r);
        String phone = r.need("mobilePhone", "请输入手机号码");
        r.need("realname", "请输入姓名");
        for (JsonObject o : list("staff"))
            if (o != st && i(o, "placeId") == i(place, "placeId") && s(o, "staffMobilePhone").equals(phone))
                throw new ApiError(E_PARAM, "该手机号已是本单位员工");
        checkCode(phone, r.get("msgCode"), E_STAFF_CODE);
        if (st == null) {
            st = new JsonObject();
            st.addProperty("staffUid", newId("S"));
            st.addProperty("placeId", i(place, "placeId"));
            st.addProperty("privilegeType", 2);
            st.addProperty("validStatus", 1);
            st.addProperty("createTime", now());
            arr("staff").add(st);
        }
        String[][] fields = {{"realname", "staffRealname"}, {"idcardNo", "staffIdcardNo"}, {"mobilePhone", "staffMobilePhone"},
                {"staffNo", "staffNo"}, {"birthplace", "staffBirthplace"}, {"photo", "staffPhoto"}};
        for (String[] f : fields) if (r.p.containsKey(f[0])) st.addProperty(f[1], r.get(f[0]));
        if (r.p.containsKey("gender") || !st.has("staffGender")) st.addProperty("staffGender", toInt(r.get("gender"), 2));
        if (r.p.containsKey("staffPost") || !st.has("staffPost")) st.addProperty("staffPost", toInt(r.get("staffPost"), 9));
        return new JsonObject();
    }

    private Object deleteStaff(Req r) {
        JsonObject st = myStaff(r, r.need("uid", "缺少员工编号"));
        if (i(st, "staffPost") == 3) throw new ApiError(E_PARAM, "质量负责人不可删除");
        arr("staff").remove(st);
        return new JsonObject();
    }

    // ------------------------------------------------------------------ prints, sales, clues, uploads

    private Object printRegister(Req r) {
        JsonObject st = me(r), place = myPlace(r);
        r.need("printerContent", "请输入制作内容");
        r.need("printerNumber", "请输入数量");
        JsonObject o = new JsonObject();
        for (String k : (PRINT_S + " " + PRINT_I).split(" ")) if (r.p.containsKey(k)) o.addProperty(k, r.get(k));
        int platform = toInt(r.get("platform"), 0);
        o.addProperty("platform", platform);
        o.addProperty("platformName", s(find("platforms", "platformId", "" + platform), "platformName"));
        o.addProperty("important", toInt(r.get("important"), 0));
        o.addProperty("printerGender", toInt(r.get("printerGender"), 2));
        o.addProperty("registerId", newId("P"));
        o.addProperty("registerPlaceId", s(place, "placeId"));
        o.addProperty("registerPlaceName", s(place, "placeName"));
        o.addProperty("registerStaffUid", s(st, "staffUid"));
        o.addProperty("registerStaffRealname", s(st, "staffRealname"));
        o.addProperty("policeAreaCode", s(place, "policeAreaCode"));
        o.addProperty("policeAreaName", label(s(place, "policeAreaCode")));
        o.addProperty("isStaff", 1);
        o.addProperty("validStatus", 1);
        o.addProperty("createTime", now());
        arr("prints").add(o);
        return new JsonObject();
    }

    private Object printList(Req r) {
        String place = s(myPlace(r), "placeId");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : list("prints")) if (s(o, "registerPlaceId").equals(place)) l.add(shape(o, PRINT_S, PRINT_I, ""));
        Collections.reverse(l);
        Collections.sort(l, (a, b) -> s(b, "createTime").compareTo(s(a, "createTime")));
        return page(l, r);
    }

    /** Stores a record of the request's params with who sent it and when. */
    private JsonObject store(String name, Req r, String... keys) {
        JsonObject st = me(r), o = new JsonObject();
        for (String k : keys) o.addProperty(k, r.get(k));
        o.addProperty("staffUid", s(st, "staffUid"));
        o.addProperty("placeId", i(st, "placeId"));
        o.addProperty("createTime", now());
        arr(name).add(o);
        return new JsonObject();
    }

    private Object salesRegister(Req r) {
        r.need("buyerIdcardNo", "请输入顾客公民身份号码");
        r.need("buyerName", "请输入顾客姓名");
        toInt(r.need("goodsNumber", "请输入物品数量"), 0);
        boolean known = false;
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("goods").entrySet())
            for (JsonElement g : e.getValue().getAsJsonArray()) known |= s(g.getAsJsonObject(), "goodsId").equals(r.get("goodsId"));
        if (!known) throw new ApiError(E_PARAM, "请选择物品名称");
        return store("sales", r, "buyerIdcardNo", "buyerName", "goodsId", "goodsNumber", "goodsPhoto");
    }

    private Object clueReport(Req r) {
        r.need("content", "请输入反映内容");
        return store("clues", r, "content", "photos");
    }

    private Object printPostPolice(Req r) {
        r.need("clueType", "请选择查报类型");
        r.need("clueContent", "请输入简要内容");
        return store("clueFinds", r, "clueType", "cluePhoto", "clueContent");
    }

    private Object fileUpload(Req r) {
        String type = r.need("type", "缺少上传类型");
        if (!Arrays.asList(UPLOAD_TYPES).contains(type)) throw new ApiError(E_PARAM, "不支持的上传类型: " + type);
        if (r.files.isEmpty()) throw new ApiError(E_PARAM, "请选择要上传的文件");
        JsonArray paths = new JsonArray();
        for (byte[] f : r.files) {
            String path = type + "/" + newId("") + ".jpg";
            files.put(path, f);
            paths.add(path);
        }
        return paths;
    }

    private Object file(Req r) {
        byte[] f = files.get(r.path.substring((API + "/files/").length()));
        if (f == null) return html(404, "404", paragraphs("文件不存在"));
        return new Raw(200, r.path.endsWith(".png") ? "image/png" : "image/jpeg", f);
    }

    private Object icon(Req r) {
        String icon = r.path.substring(API.length());
        boolean known = false;
        for (JsonObject p : list("platforms")) known |= s(p, "platformIcon").equals(icon);
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("modules").entrySet())
            for (JsonElement m : e.getValue().getAsJsonArray()) known |= s(m.getAsJsonObject(), "menuIcon").equals(icon);
        if (!known) return html(404, "404", paragraphs("图标不存在"));
        return new Raw(200, "image/png", png(icon));
    }

    private Object queryInfoByQrcode(Req r) {
        JsonObject o = find("jingling", "code", r.need("code", "缺少网证编码"));
        if (o == null) throw new ApiError(E_NOT_FOUND, "未查询到网证信息");
        return shape(o, "cardIdentity nickName cardGroup sex address", "", "");
    }

    // ------------------------------------------------------------------ express checks

    private JsonObject delivery(JsonObject ins) {
        JsonObject o = ins.deepCopy(), w = find("waybills", "expressNo", s(ins, "expressNo"));
        if (w != null) for (Map.Entry<String, JsonElement> e : w.entrySet()) if (!o.has(e.getKey())) o.add(e.getKey(), e.getValue());
        o.addProperty("senderStaffUid", s(ins, "staffUid"));
        if (s(o, "senderStaffRealname").isEmpty())
            o.addProperty("senderStaffRealname", s(find("staff", "staffUid", s(ins, "staffUid")), "staffRealname"));
        return shape(o, DELIVERY_S, DELIVERY_I, "");
    }

    /** Inspections of the caller's place that pass the filter, newest first, as DeliveryEntity. */
    private List<JsonObject> inspections(Req r, String staffUid, String expressNo, String start, String end) {
        int place = i(myPlace(r), "placeId");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : list("inspections"))
            if (i(o, "placeId") == place && (staffUid == null || s(o, "staffUid").equals(staffUid))
                    && (expressNo == null || s(o, "expressNo").equals(expressNo)) && inRange(s(o, "createTime"), start, end))
                l.add(delivery(o));
        Collections.reverse(l);
        Collections.sort(l, (a, b) -> s(b, "createTime").compareTo(s(a, "createTime")));
        return l;
    }

    /** Checks a parcel: a known waybill is recorded as checked by the caller; the parcel's checks are returned. */
    private Object inspect(Req r) {
        JsonObject st = me(r), place = myPlace(r);
        String no = r.need("expressNo", "请输入快递单号");
        JsonArray out = new JsonArray();
        if (find("waybills", "expressNo", no) == null) return out;
        JsonObject o = new JsonObject();
        o.addProperty("expressNo", no);
        o.addProperty("staffUid", s(st, "staffUid"));
        o.addProperty("senderStaffRealname", s(st, "staffRealname"));
        o.addProperty("placeId", i(place, "placeId"));
        o.addProperty("createTime", now());
        arr("inspections").add(o);
        for (JsonObject d : inspections(r, null, no, "", "")) out.add(d);
        return out;
    }

    private Object inspectNote(Req r) {
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        return page(inspections(r, s(me(r), "staffUid"), null, month + "-01", month + "-31"), r);
    }

    private Object checkInStatistics(Req r) {
        int place = i(myPlace(r), "placeId");
        String key = r.get("keyWord");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject st : list("staff")) {
            if (i(st, "placeId") != place || !(s(st, "staffRealname") + " " + s(st, "staffNo")).contains(key)) continue;
            int count = inspections(r, s(st, "staffUid"), null, r.get("startDate"), r.get("endDate")).size();
            if (count == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("count", count);
            o.addProperty("realname", s(st, "staffRealname"));
            o.addProperty("staffNo", s(st, "staffNo"));
            o.addProperty("staffUid", s(st, "staffUid"));
            l.add(o);
        }
        Collections.sort(l, (a, b) -> i(b, "count") - i(a, "count"));
        JsonArray out = new JsonArray();
        for (JsonObject o : l) out.add(o);
        return out;
    }

    private Object checkInStatisticsDetail(Req r) {
        return page(inspections(r, r.need("staffUid", "缺少员工编号"), null, r.get("startDate"), r.get("endDate")), r);
    }

    // ------------------------------------------------------------------ placeholder images

    /** A solid 64x64 PNG whose colour comes from the name, so that different images look different. */
    static byte[] png(String name) {
        int[] palette = {0x4F8FE1, 0xE1734F, 0x43A35A, 0x9B59B6, 0xD4A017, 0x2E9E9E, 0xC0392B};
        int rgb = palette[(name.hashCode() & 0x7fffffff) % palette.length], size = 64;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < size; y++) {
                    z.write(0);
                    for (int x = 0; x < size; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(size);
            h.writeInt(size);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
