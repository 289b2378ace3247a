// Stand-in for the app's back-end server (the web service under URL.IP that http/URL.java names)
// and for the weather query service Real_TimeActivity asks. State lives in memory, seeded from
// data.json beside this file; device readings come from a model of capacity, date and hour.
// Run: java -cp <classes>:<gson jar> server.StandInServer <port>   (binds 127.0.0.1)
// The app is pointed here by -Dteltenex.server=<base()> and -Dteltenex.weather=<weather()>.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.util.*;
import java.util.concurrent.Executors;

/**
 * Answers come from lists and maps filled once from data.json at construction. Registrations,
 * uploads, install records and feedback are only added to these in memory, so they are gone when
 * the process ends. handle decodes each request into one parameter map and calls route under the
 * instance lock, so state changes from concurrent requests never interleave.
 */
public class StandInServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final String PROP = "standin.server.base";

    static class User { long id; String loginname, password, nickname = "0", email = "", picPath = ""; }
    static class Device {
        long id; Long userId; String siteName, provinceId, cityId, areaId, surfType = "1", rooftopType = "1", installDate, date, userName, userPhone;
        double capacity; boolean shown;
    }

    JsonObject data;
    final List<User> users;
    final List<Device> devices;
    final List<Map<String, String>> installs = new ArrayList<>(), feedback = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<Long, String> attachments = new HashMap<>();
    long nextId = 100;
    int port;

    StandInServer() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("data.json");
        // When data.json is not on the class path, it is read relative to the working directory,
        // so the server must then be started from the project root.
        if (in == null) in = Files.newInputStream(Path.of("stubs/server/server/data.json"));
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) { data = GSON.fromJson(r, JsonObject.class); }
        users = GSON.fromJson(data.get("users"), new TypeToken<List<User>>() {}.getType());
        devices = GSON.fromJson(data.get("devices"), new TypeToken<List<Device>>() {}.getType());
    }

    /** Starts one stand-in per JVM on a free port; returns its base URL (the value for teltenex.server). */
    public static synchronized String start() {
        // The system property works as the once-per-JVM guard: after the first call, start and
        // weather return the stored base URL without binding another port.
        String base = System.getProperty(PROP);
        if (base == null) {
            try { base = new StandInServer().listen(0); } catch (IOException e) { throw new UncheckedIOException(e); }
            System.setProperty(PROP, base);
        }
        return base;
    }

    /** The weather query address of the running stand-in (the value for teltenex.weather). */
    public static String weather() { return start().replace("/SunLife", "/v1/weather/query"); }

    public static void main(String[] args) throws IOException {
        String base = new StandInServer().listen(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(base);
        System.out.println(base.replace("/SunLife", "/v1/weather/query"));
    }

    volatile boolean down;
    /** The operation (e.g. "findAllKnowledge") that answers success:false, set by /standin/fail?op=; none when empty. */
    volatile String failing = "";

    String listen(int p) throws IOException {
        // Port 0 lets the system pick a free port; the port actually bound is read back, so the
        // returned base URL and the Host fallback in handle both use it.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", p), 0);
        s.createContext("/", this::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; }));
        s.start();
        port = s.getAddress().getPort();
        return "http://127.0.0.1:" + port + "/SunLife";
    }

    // ---- HTTP plumbing ----
    void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> q = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), q);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, byte[]> fileParts = new HashMap<>();
            if (ct.startsWith("multipart/")) multipart(body, ct.substring(ct.indexOf("boundary=") + 9), q, fileParts);
            else form(new String(body, StandardCharsets.UTF_8), q);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port : host) + "/SunLife";
            String path = ex.getRequestURI().getPath();
            // /standin/down?on=1 makes the stand-in answer 503 to everything (a server that is down) until on=0.
            if (path.equals("/standin/down")) down = "1".equals(q.get("on"));
            // The down switch is set before this check, so while it is on, /standin/down?on=0 is
            // the only request that gets through; every other path, including /standin/fail, gets
            // an empty 503.
            if (down) { send(ex, 503, "text/plain", new byte[0]); return; }
            if (path.equals("/standin/fail")) failing = q.getOrDefault("op", "");
            Object out;
            synchronized (this) { out = route(path, q, fileParts, base); }
            if (out == null) { send(ex, 404, "text/html; charset=utf-8", page("页面不存在", "").getBytes(StandardCharsets.UTF_8)); return; }
            if (out instanceof byte[]) { send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", (byte[]) out); return; }
            boolean html = out instanceof String;
            send(ex, 200, html ? "text/html; charset=utf-8" : "application/json; charset=utf-8",
                    (html ? (String) out : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    static void form(String s, Map<String, String> q) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Hand-rolled multipart/form-data: text parts go to q, file parts (with a filename) to files and q. */
    static void multipart(byte[] body, String boundary, Map<String, String> q, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name == null) continue;
            if (file != null) { files.put(name, val.getBytes(StandardCharsets.ISO_8859_1)); q.put(name, file); }
            else q.put(name, new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    static String attr(String head, String a) {
        int i = head.indexOf(" " + a + "=\"");
        if (i < 0) i = head.indexOf(";" + a + "=\"");
        if (i < 0) return null;
        int s = i + a.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    static Map<String, Object> r(boolean ok, String msg, Object obj) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", ok); m.put("message", msg); m.put("object", obj);
        return m;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    /** Ids may arrive as "3" or "3.0" (the app passes numbers through Gson doubles). */
    static long id(String s) {
        try { return (long) Double.parseDouble(s); } catch (Exception e) { return -1; }
    }

    static double num(String s, double def) {
        try { return Double.parseDouble(s); } catch (Exception e) { return def; }
    }

    static double r2(double v) { return Math.round(v * 100) / 100.0; }

    /** Tonnes, to the kilogram, of a figure in kilograms. */
    static double tonnes(double kg) { return Math.round(kg) / 1000.0; }

    static String f2(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    // ---- routes ----
    Object route(String path, Map<String, String> q, Map<String, byte[]> fileParts, String base) throws IOException {
        if (path.startsWith("/v1/weather/query")) return weather(q);
        if (path.startsWith("/SunLife/upload/")) {
            byte[] b = files.get(path);
            if (b == null && (path.startsWith("/SunLife/upload/pic/") && path.endsWith(".png") || path.equals("/SunLife/upload/yingyong.png"))) b = png(path);
            // The address UP_DATE hands out: a stand-in file in place of the app's installation package.
            if (b == null && path.equals("/SunLife" + data.get("download").getAsString())) b = "stand-in installation package\n".getBytes(StandardCharsets.UTF_8);
            return b;
        }
        String op = path.substring(path.lastIndexOf('/') + 1).replace(".do", "");
        String p = q.getOrDefault("id", "");
        if (op.equals(failing)) return r(false, "操作失败", null);
        switch (op) {
            case "register": {
                String name = q.getOrDefault("loginname", ""), pw = q.getOrDefault("password", "");
                if (name.isEmpty() || pw.isEmpty()) return r(false, "手机号和密码不能为空", null);
                if (user(name) != null) return r(false, "该手机号已注册", null);
                User u = new User(); u.id = nextId++; u.loginname = name; u.password = pw; users.add(u);
                return r(true, "注册成功", null);
            }
            case "login": {
                User u = user(q.get("loginname"));
                if (u == null) return r(false, "用户不存在", null);
                if (!u.password.equals(q.get("password"))) return r(false, "密码错误", null);
                return r(true, "登录成功", u.id);
            }
            case "modifyClientUser": {
                if (q.containsKey("loginname")) {
                    User u = user(q.get("loginname"));
                    if (u == null) return r(false, "用户不存在", null);
                    if (q.getOrDefault("password", "").isEmpty()) return r(false, "密码不能为空", null);
                    u.password = q.get("password");
                    return r(true, "修改成功", null);
                }
                User u = user(id(p));
                if (u == null) return r(false, "用户不存在", null);
                if (q.containsKey("nickname")) u.nickname = q.get("nickname");
                if (q.containsKey("email")) u.email = q.get("email");
                if (q.containsKey("picId")) {
                    String pic = attachments.get(id(q.get("picId")));
                    if (pic == null) return r(false, "头像不存在", null);
                    u.picPath = pic;
                }
                return r(true, "保存成功", null);
            }
            case "updatePassWord": {
                User u = user(id(p));
                if (u == null) return r(false, "用户不存在", null);
                if (!u.password.equals(q.get("oldPassword"))) return r(false, "原密码错误", null);
                u.password = q.getOrDefault("newPassword", u.password);
                return r(true, "修改成功", null);
            }
            case "loadClientUser": {
                User u = user(id(p));
                if (u == null) return r(false, "用户不存在", List.of());
                return r(true, "", List.of(m("id", u.id, "loginname", u.loginname, "nickname", u.nickname, "email", u.email, "picPath", u.picPath)));
            }
            case "saveFeedbackInfo": {
                if (q.getOrDefault("Content", "").trim().isEmpty()) return r(false, "请填写反馈内容", null);
                feedback.add(Map.of("userId", q.getOrDefault("userId", ""), "Content", q.get("Content")));
                return r(true, "提交成功", null);
            }
            case "fileUpload": {
                byte[] b = fileParts.get("files");
                if (b == null) return r(false, "没有上传文件", null);
                String fn = q.get("files"), ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.') + 1).toLowerCase() : "";
                if (q.containsKey("type") && !Arrays.asList(q.get("type").split(",")).contains(ext)) return r(false, "文件格式不正确", null);
                long fid = nextId++;
                String rel = "/upload/" + q.getOrDefault("path", "file").replaceAll("[^A-Za-z0-9_]", "") + "/" + fid + "." + ext;
                files.put("/SunLife" + rel, b);
                attachments.put(fid, base + rel);
                return r(true, "上传成功", m("id", fid, "path", base + rel));
            }
            case "loadNews": case "findAllKnowledge": {
                int type = (int) num(q.get("newType"), op.equals("loadNews") ? 1 : 3);
                List<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("articles")) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.get("newType").getAsInt() == type)
                        list.add(m("id", a.get("id").getAsLong(), "title", a.get("title").getAsString(), "brief", a.get("brief").getAsString(),
                                "createTime", a.get("createTime").getAsString(), "newType", type, "picPath", pic(base, "article" + a.get("id").getAsLong())));
                }
                return r(true, "", pageOf(list, q));
            }
            case "findNewsDetails": case "findKnowledgeDetails": {
                JsonObject a = find("articles", id(p));
                return a == null ? null : page(a.get("title").getAsString(), "<p>" + a.get("createTime").getAsString() + "</p><p>" + a.get("content").getAsString() + "</p>");
            }
            case "shareNews":
                return find("articles", id(p)) == null ? r(false, "文章不存在", null)
                        : r(true, "", m("shareNewsUrl", base + "/newsMobileController/findNewsDetails.do?id=" + id(p)));
            case "loadItemsInfo": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("projects")) {
                    JsonObject a = e.getAsJsonObject();
                    list.add(m("id", a.get("id").getAsLong(), "title", a.get("title").getAsString(), "address", a.get("address").getAsString(),
                            "capacity", a.get("capacity").getAsString(), "picPath", pic(base, a.getAsJsonArray("pics").get(0).getAsString())));
                }
                return r(true, "", pageOf(list, q));
            }
            case "findItemsInfoDetails": {
                JsonObject a = find("projects", id(p));
                if (a == null) return r(false, "项目不存在", null);
                Map<String, Object> o = GSON.fromJson(a, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
                List<String> pics = new ArrayList<>();
                for (JsonElement e : a.getAsJsonArray("pics")) pics.add(pic(base, e.getAsString()));
                o.remove("pics"); o.put("id", a.get("id").getAsLong()); o.put("picUrls", pics);
                return r(true, "", o);
            }
            case "loadHomePage": {
                List<Object> lbt = new ArrayList<>(), hzhb = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("banners")) {
                    JsonObject a = e.getAsJsonObject();
                    lbt.add(m("id", a.get("id").getAsLong(), "title", a.get("title").getAsString(), "picPath", pic(base, a.get("pic").getAsString())));
                }
                for (JsonElement e : data.getAsJsonArray("partners")) {
                    JsonObject a = e.getAsJsonObject();
                    hzhb.add(m("id", a.get("id").getAsLong(), "name", a.get("name").getAsString(), "picUrl", pic(base, a.get("pic").getAsString())));
                }
                return r(true, "", m("LBT", lbt, "HZHB", hzhb));
            }
            case "carouselfigureWeb": {
                JsonObject a = find("banners", id(p));
                return a == null ? null : page(a.get("title").getAsString(), "<img src=\"" + pic(base, a.get("pic").getAsString())
                        + "\" width=\"100%\"><p>" + a.get("content").getAsString() + "</p>");
            }
            case "loadHomeShow": {
                JsonElement e = data.getAsJsonObject("homeShow").get(q.getOrDefault("type", ""));
                return e == null ? null : page(e.getAsJsonObject().get("title").getAsString(), "<p>" + e.getAsJsonObject().get("content").getAsString() + "</p>");
            }
            case "calculation": return calculation(q, base);
            case "installRecords": return r(true, "", new ArrayList<>(installs));
            case "saveInstallRecord": {
                double cap = num(q.get("capacity"), 0);
                if (cap <= 0) return r(false, "请选择预装容量", null);
                if (q.getOrDefault("userPhone", "").isEmpty()) return r(false, "请填写您的电话号码", null);
                installs.add(new HashMap<>(q));
                User u = user(q.get("userPhone"));
                if (u != null) {
                    Device d = new Device();
                    d.id = nextId++; d.userId = u.id; d.capacity = cap; d.provinceId = q.get("provinceId"); d.cityId = q.get("cityId");
                    d.areaId = q.get("areaId"); d.surfType = q.getOrDefault("surfType", "1"); d.rooftopType = q.getOrDefault("rooftopType", "1");
                    d.userName = q.get("userName"); d.userPhone = q.get("userPhone"); d.installDate = LocalDate.now().toString();
                    // Only a user's first recorded device starts out shown; later ones stay hidden
                    // until updateUserEquipmentStatus picks one, and the dashboard and counts read
                    // only the shown device.
                    d.shown = shown(u.id) == null;
                    devices.add(d);
                }
                return r(true, "提交成功", null);
            }
            case "loadUserEquipment": {
                List<Object> list = new ArrayList<>();
                for (Device d : devices)
                    if (d.userId != null && d.userId == id(q.get("userId")))
                        list.add(m("id", d.id, "capacity", f2(d.capacity), "equipmentName", name(d.provinceId) + name(d.cityId) + name(d.areaId),
                                "installDate", d.installDate, "nowDisplay", d.shown,
                                "userName", d.userName, "userPhone", d.userPhone));
                return list.isEmpty() ? r(false, "您还没有设备", null) : r(true, "", list);
            }
            case "updateUserEquipmentStatus": {
                long uid = id(q.get("recordId"));
                Device pick = null;
                for (Device d : devices) if (d.id == id(p) && d.userId != null && d.userId == uid) pick = d;
                if (pick == null) return r(false, "设备不存在", null);
                for (Device d : devices) if (d.userId != null && d.userId == uid) d.shown = d == pick;
                return r(true, "已设为当前显示设备", null);
            }
            case "equipmentMonitoring": case "shareEquipment": {
                boolean share = op.equals("shareEquipment");
                String site = share ? q.getOrDefault("equipmentId", "") : q.getOrDefault("siteName", "");
                Device d = "yanshi".equals(site) ? site() : share ? device(id(site)) : shown(id(q.get("userId")));
                if (d == null) return share ? null : r(false, "您还没有设备", null);
                LocalDate day = d.siteName != null ? date(q.get("date"), LocalDate.parse(d.date)) : share ? date(q.get("date"), LocalDate.now()) : LocalDate.now();
                Map<String, Object> o = monitor(d, day, base);
                if (!share) return r(true, "", o);
                StringBuilder sb = new StringBuilder("<table>");
                for (Map.Entry<String, Object> e : o.entrySet()) if (!(e.getValue() instanceof List)) sb.append("<tr><td>").append(e.getKey()).append("</td><td>").append(e.getValue()).append("</td></tr>");
                return page("电站监控 " + day, sb + "</table>");
            }
            case "countEquipment": return count(q);
            case "updateSysVersion": {
                String latest = data.get("latestVersion").getAsString();
                if (compare(q.getOrDefault("versionNo", ""), latest) >= 0) return r(true, "已是最新版本", null);
                return r(false, "发现新版本 " + latest, base + data.get("download").getAsString());
            }
            default: return null;
        }
    }

    User user(String loginname) {
        for (User u : users) if (u.loginname.equals(loginname)) return u;
        return null;
    }

    User user(long id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    Device site() {
        for (Device d : devices) if ("yanshi".equals(d.siteName)) return d;
        return null;
    }

    Device device(long id) {
        for (Device d : devices) if (d.id == id) return d;
        return null;
    }

    Device shown(long userId) {
        for (Device d : devices) if (d.userId != null && d.userId == userId && d.shown) return d;
        return null;
    }

    JsonObject find(String list, long id) {
        for (JsonElement e : data.getAsJsonArray(list)) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    static List<Object> pageOf(List<Object> all, Map<String, String> q) {
        int page = Math.max(1, (int) num(q.get("page"), 1)), rows = Math.max(1, (int) num(q.get("rows"), 10));
        int from = Math.min(all.size(), (page - 1) * rows);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    static String pic(String base, String name) { return base + "/upload/pic/" + name + ".png"; }

    /** A solid placeholder picture whose colour follows its name, so pictures tell apart. */
    static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 40; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(img, "png", o);
        return o.toByteArray();
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? (int) num(x[i], 0) : 0, i < y.length ? (int) num(y[i], 0) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    JsonObject region(String id) {
        JsonElement e = id == null ? null : data.getAsJsonObject("regions").get(id);
        return e == null ? new JsonObject() : e.getAsJsonObject();
    }

    String name(String id) { return region(id).has("name") ? region(id).get("name").getAsString() : ""; }

    double fig(String id, String key) { return region(id).has(key) ? region(id).get(key).getAsDouble() : 0; }

    double d(String key) { return data.get(key).getAsDouble(); }

    // ---- calculation ----
    Object calculation(Map<String, String> q, String base) {
        String pv = q.get("province"), ct = q.get("city"), co = q.get("county");
        double hours0 = fig(pv, "hours"), cap = num(q.get("preloadedCapacity"), 0);
        if (hours0 <= 0) return r(false, "该地区暂无测算数据", null);
        if (cap <= 0) return r(false, "请选择预装容量", null);
        JsonElement rt = data.getAsJsonObject("roofTypes").get(q.getOrDefault("propertyType", ""));
        JsonObject roof = (rt == null ? data.getAsJsonObject("roofTypes").get("3") : rt).getAsJsonObject();
        double hours = hours0 * roof.get("factor").getAsDouble(), gen = cap * hours, bench = fig(pv, "benchmark");
        boolean full = !"2".equals(q.get("meansOfAccess"));
        double price = num(q.get("powerPrize"), bench), self = full ? 0 : d("selfUse");
        double base0 = gen * (self * price + (1 - self) * bench), invest = cap * roof.get("cost").getAsDouble();
        double[][] subs = {{d("stateSubsidy"), d("stateYears")}, {fig(pv, "subsidy"), fig(pv, "years")}, {fig(ct, "subsidy"), fig(ct, "years")}, {fig(co, "subsidy"), fig(co, "years")}};
        double first = 0, sum = 0, payback = 0;
        for (int y = 1; y <= 25; y++) {
            double inc = base0;
            for (double[] s : subs) if (y <= s[1]) inc += gen * s[0];
            if (y == 1) first = inc;
            if (payback == 0 && sum + inc >= invest) payback = y - 1 + (invest - sum) / inc;
            sum += inc;
        }
        double co2 = gen * d("kgCO2PerKwh") / 1000;
        Map<String, Object> o = m("effectiveLength", f2(hours), "annualGenerationCapacity", f2(gen), "annualIncome", f2(first),
                "annualIncomeProportion", f2(sum / 25 / invest * 100), "carbonEmissionReductions", f2(co2),
                "numberOfTrees", String.valueOf(Math.round(co2 * 1000 / d("kgCO2PerTree"))), "totalInvestment", f2(invest),
                "paybackPeriod", payback == 0 ? "25年以上" : String.format(Locale.ROOT, "%.1f", payback),
                "benchmarkingPrice", String.valueOf(bench), "sellElectricity", String.valueOf(bench),
                "stateSubsidies", String.valueOf(d("stateSubsidy")), "stateSubsidiesYears", String.valueOf((int) d("stateYears")),
                "provincialSubsidies", String.valueOf(fig(pv, "subsidy")), "provincialSubsidiesYears", String.valueOf((int) fig(pv, "years")),
                "municipalSubsidy", String.valueOf(fig(ct, "subsidy")), "municipalSubsidyYears", String.valueOf((int) fig(ct, "years")),
                "countySubsidies", String.valueOf(fig(co, "subsidy")), "countySubsidiesYears", String.valueOf((int) fig(co, "years")));
        StringBuilder qs = new StringBuilder();
        for (String k : List.of("province", "city", "county", "propertyType", "meansOfAccess", "preloadedCapacity", "powerPrize"))
            if (q.containsKey(k)) qs.append(k).append('=').append(URLEncoder.encode(q.get(k), StandardCharsets.UTF_8)).append('&');
        o.put("shareUrl", base + "/calculationMobileController/calculation.do?" + qs + "format=html");
        if (!"html".equals(q.get("format"))) return r(true, "", o);
        StringBuilder sb = new StringBuilder("<p>" + name(pv) + name(ct) + name(co) + " " + f2(cap) + "KW</p><table>");
        for (Map.Entry<String, Object> e : o.entrySet()) if (!e.getKey().equals("shareUrl")) sb.append("<tr><td>").append(e.getKey()).append("</td><td>").append(e.getValue()).append("</td></tr>");
        return page("光伏收益测算", sb + "</table>");
    }

    // ---- device model ----
    /** kWh of device d in one hour: a sine daylight curve (6:00-19:00) scaled by capacity, season and a per-day cloud factor. */
    double kwh(Device d, LocalDate day, int hour) {
        if (day.isBefore(LocalDate.parse(d.installDate))) return 0;
        if (day.equals(LocalDate.now()) && hour > LocalTime.now().getHour() || day.isAfter(LocalDate.now())) return 0;
        // Maps the middle of the hour onto the 6:00 to 19:00 daylight span. For example, hour 12
        // gives x = 6.5 / 13 = 0.5 and the full sine peak, hour 18 still gives a little output,
        // and hours 5 and 19 fall outside the span and give 0.
        double x = (hour + 0.5 - 6) / 13;
        if (x <= 0 || x >= 1) return 0;
        // The season factor is 1.0 on day 172 of the year and drops to 0.75 - 0.25 = 0.5 about
        // half a year later, when the cosine reaches -1.
        double season = 0.75 + 0.25 * Math.cos(2 * Math.PI * (day.getDayOfYear() - 172) / 365.0);
        // The cloud factor depends only on the date and the device id, so it ranges from 0.6 to
        // 0.996. Asking again for the same day and device always gives the same readings.
        double cloud = 0.6 + 0.4 * Math.floorMod(day.toString().hashCode() * 31 + (int) d.id, 100) / 100.0;
        return d.capacity * 0.8 * season * cloud * Math.sin(Math.PI * x);
    }

    double day(Device d, LocalDate day) {
        double s = 0;
        for (int h = 0; h < 24; h++) s += kwh(d, day, h);
        return s;
    }

    /** kWh of device d from its install date through the given day. */
    double sinceInstall(Device d, LocalDate to) {
        double s = 0;
        for (LocalDate x = LocalDate.parse(d.installDate); !x.isAfter(to); x = x.plusDays(1)) s += day(d, x);
        return s;
    }

    double rate(Device d) {
        return fig(d.provinceId, "benchmark") + d("stateSubsidy") + fig(d.provinceId, "subsidy") + fig(d.cityId, "subsidy") + fig(d.areaId, "subsidy");
    }

    double grid(Device d) { return "2".equals(d.surfType) ? 1 - d("selfUse") : 1; }

    Map<String, Object> row(Device d, String time, double kwh) {
        return m("time", time, "power", r2(kwh), "powerGeneration", r2(kwh), "gridElectricity", r2(kwh * grid(d)),
                "income", r2(kwh * rate(d)), "carbonEmissionReductionses", tonnes(kwh * d("kgCO2PerKwh")));
    }

    Map<String, Object> monitor(Device d, LocalDate day, String base) {
        double today = day(d, day), total = sinceInstall(d, day);
        List<Object> rows = new ArrayList<>();
        // no rows for a day before the device was installed: no data
        int last = day.isBefore(LocalDate.parse(d.installDate)) ? -1 : day.equals(LocalDate.now()) ? LocalTime.now().getHour() : 23;
        for (int h = 0; h <= last; h++) rows.add(row(d, h + "时", kwh(d, day, h)));
        double annual = d.capacity * fig(d.provinceId, "hours"), cost = d.capacity * data.getAsJsonObject("roofTypes").getAsJsonObject(
                data.getAsJsonObject("roofTypes").has(d.rooftopType) ? d.rooftopType : "3").get("cost").getAsDouble();
        String status = day.isBefore(LocalDate.parse(d.installDate)) ? "设备未接入"
                : day.equals(LocalDate.now()) && kwh(d, day, LocalTime.now().getHour()) == 0 ? "设备连接正常" : "正常发电";
        return m("actualIncome", r2(total * rate(d)), "todayPower", r2(today), "gridElectricityes", r2(today * grid(d)),
                "generateElectricityHours", r2(today / d.capacity), "todayCarbonEmissionReductions", tonnes(today * d("kgCO2PerKwh")),
                "carbonEmissionReductionses", tonnes(total * d("kgCO2PerKwh")), "numberOfTrees", r2(total * d("kgCO2PerKwh") / d("kgCO2PerTree")),
                "preloadedCapacity", d.capacity, "paybackPeriod", r2(cost / (annual * rate(d))), "roi", r2(annual * rate(d) / cost * 100),
                "equipmentType", status, "cityName", name(d.cityId), "provinceName", name(d.provinceId), "date", day.toString(),
                "shareEquipmentUrl", base + "/equipmentMobileController/shareEquipment.do?equipmentId=" + (d.siteName != null ? d.siteName : d.id) + "&date=" + day,
                "histogramList", rows);
    }

    static LocalDate date(String s, LocalDate def) {
        try { String[] p = s.split("-"); return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])); } catch (Exception e) { return def; }
    }

    Object count(Map<String, String> q) {
        Device d = "yanshi".equals(q.get("siteName")) ? site() : shown(id(q.get("userId")));
        if (d == null) return r(false, "您还没有设备", null);
        String[] p = q.getOrDefault("date", "").split("-");
        LocalDate now = LocalDate.now();
        List<Object> rows = new ArrayList<>();
        try {
            int y = Integer.parseInt(p[0]);
            if (p.length == 3) {
                LocalDate day = LocalDate.of(y, Integer.parseInt(p[1]), Integer.parseInt(p[2]));
                if (day.isAfter(now)) return r(false, "暂无查询数据", null);
                // a day or month before the device was installed has no rows: no data
                for (int h = 0; !day.isBefore(LocalDate.parse(d.installDate)) && h <= (day.equals(now) ? LocalTime.now().getHour() : 23); h++) rows.add(row(d, h + "时", kwh(d, day, h)));
            } else if (p.length == 2) {
                YearMonth ym = YearMonth.of(y, Integer.parseInt(p[1]));
                if (ym.isAfter(YearMonth.from(now))) return r(false, "暂无查询数据", null);
                int last = ym.isBefore(YearMonth.from(LocalDate.parse(d.installDate))) ? 0 : ym.equals(YearMonth.from(now)) ? now.getDayOfMonth() : ym.lengthOfMonth();
                for (int i = 1; i <= last; i++) rows.add(row(d, i + "日", day(d, ym.atDay(i))));
            } else if (q.containsKey("types")) {
                rows.add(row(d, "累计", sinceInstall(d, now)));
            } else {
                if (y > now.getYear()) return r(false, "暂无查询数据", null);
                for (int mo = 1; mo <= (y == now.getYear() ? now.getMonthValue() : 12); mo++) {
                    YearMonth ym = YearMonth.of(y, mo);
                    double t = 0;
                    for (int i = 1; i <= ym.lengthOfMonth(); i++) t += day(d, ym.atDay(i));
                    rows.add(row(d, mo + "月", t));
                }
            }
        } catch (RuntimeException e) {
            return r(false, "日期格式不正确", null);
        }
        return r(true, "", m("histogramList", rows));
    }

    // ---- weather ----
    Object weather(Map<String, String> q) {
        // The only checks are a non-empty key and a city listed in data.json; any key value is
        // accepted.
        if (q.getOrDefault("key", "").isEmpty()) return m("msg", "key不能为空", "retCode", "10001");
        JsonElement w = data.getAsJsonObject("weather").get(q.getOrDefault("city", ""));
        if (w == null) return m("msg", "城市不存在", "retCode", "20402");
        LocalDate now = LocalDate.now();
        // The temperature is computed, not observed. It is the city's stored figure minus a
        // 13-degree cosine swing that is coldest around day 15 of the year, reported as a band
        // from 5 degrees below that mean to 5 above it. On day 15 a stored 20 gives a mean of 7,
        // shown as 2℃ ~ 12℃.
        double mean = w.getAsJsonArray().get(1).getAsDouble() - 13 * Math.cos(2 * Math.PI * (now.getDayOfYear() - 15) / 365.0);
        return m("msg", "success", "retCode", "200", "result", List.of(m("city", q.get("city"), "province", q.getOrDefault("province", ""),
                "date", now.toString(), "airCondition", w.getAsJsonArray().get(0).getAsString(),
                "temperature", Math.round(mean - 5) + "℃ ~ " + Math.round(mean + 5) + "℃")));
    }
}
