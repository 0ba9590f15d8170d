/*
 * Stand-in for the app's server (https://api.store.example, see contants/Urls and api/Api), which can't
 * be had. A small working replacement written from the app's calls: it holds one supplier's data
 * (head office, stores, accounts, goods, stock, orders, cameras) in memory, loaded from seed.json
 * beside this class, and answers each route the app calls with {"code":200,"msg":..,"data":..}, or
 * {"code":400,"msg":..} on an error. The head office is the location with an empty location_id.
 * SMS is outside: verification codes are printed on the console. The door is a device: its route
 * only answers. Start: java -cp <classes>:<fastjson jar> stub.server.StoreServer <port>, then run the
 * app with -Dusm.server=http://127.0.0.1:<port>. Tests: StoreServer.start(0), url(), stop().
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

public class StoreServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final HttpServer http;
    private final JSONObject db;
    private final JSONObject supplier;
    private final LocalDate today = LocalDate.now();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    private StoreServer(int port) throws IOException {
        try (InputStream in = StoreServer.class.getResourceAsStream("seed.json")) {
            db = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        supplier = db.getJSONObject("supplier");
        db.put("applies", new JSONArray());
        String now = LocalDateTime.now().format(TIME);
        JSONArray stocks = db.getJSONArray("stocks");
        for (int i = 0; i < stocks.size(); i++) stocks.getJSONObject(i).fluentPut("id", "" + (i + 1)).put("time", now);
        // Orders are dated relative to today; "earlier this month" never leaves the month.
        for (JSONObject o : list("orders")) {
            LocalDate d = today.minusDays(o.getIntValue("days_ago"));
            o.put("date", d.getMonth() == today.getMonth() ? d : today.withDayOfMonth(1));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StoreServer start(int port) throws IOException {
        return new StoreServer(port);
    }

    public static void main(String[] args) throws IOException {
        StoreServer server = start(Integer.parseInt(args[0]));
        System.out.println("Store server stand-in at " + server.url());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code "sent" to that number (also printed on the console), for tests. */
    public String codeFor(String number) {
        return codes.get(number);
    }

    private void handle(HttpExchange ex) throws IOException {
        JSONObject reply;
        try {
            reply = route(ex.getRequestURI().getPath(), params(ex));
        } catch (RuntimeException e) {
            reply = new JSONObject().fluentPut("code", 400).fluentPut("msg", e.getMessage());
        }
        byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject route(String path, Map<String, String> p) {
        String loc = p.getOrDefault("location_id", "");
        switch (path) {
            case "/users/login": {
                JSONObject u = null;
                for (JSONObject x : list("users"))
                    if ((x.getString("login").equals(p.get("username")) || x.getString("mobile").equals(p.get("username")))
                            && x.getString("password").equals(p.get("password"))) u = x;
                if (u == null) throw new IllegalArgumentException("用户名或密码错误");
                JSONObject user = new JSONObject().fluentPut("id", u.get("id")).fluentPut("supplier_id", u.get("supplier_id")).fluentPut("location_id", u.get("location_id"));
                return ok("登录成功", new JSONObject().fluentPut("data", new JSONArray().fluentAdd(user))
                        .fluentPut("supplier", new JSONObject().fluentPut("supplier_name", supplierName(u))));
            }
            case "/valid/getValidCode": {
                String number = need(p, "number");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(number, code);
                System.out.println("[StoreServer] SMS to " + number + ": verification code " + code);
                return ok("验证码已发送", null);
            }
            case "/users/insert": {
                String mobile = need(p, "mobile");
                if (codes.get(mobile) == null || !codes.get(mobile).equals(p.get("captcha"))) throw new IllegalArgumentException("验证码错误");
                codes.remove(mobile);
                JSONObject u = find("users", "mobile", mobile);
                if (u == null) {
                    u = new JSONObject().fluentPut("id", "" + nextId++).fluentPut("login", mobile).fluentPut("password", "")
                            .fluentPut("mobile", mobile).fluentPut("supplier_id", "").fluentPut("location_id", "").fluentPut("category", p.get("category"));
                    db.getJSONArray("users").add(u);
                }
                return ok("登录成功", new JSONObject().fluentPut("id", u.get("id")).fluentPut("supplier_id", u.get("supplier_id"))
                        .fluentPut("location_id", u.get("location_id")).fluentPut("supplier_name", supplierName(u)));
            }
            case "/supplier_location/location_line": {
                JSONArray res = new JSONArray();
                if (supplier.getString("id").equals(p.get("supplier_id")))
                    for (JSONObject l : list("locations"))
                        res.add(new JSONObject().fluentPut("id", l.get("id")).fluentPut("supplier_id", supplier.get("id"))
                                .fluentPut("location_name", l.get("location_name")).fluentPut("is_default", l.get("is_default"))
                                .fluentPut("supplier_name", supplier.get("supplier_name")));
                return ok("成功", new JSONObject().fluentPut("locationList", res));
            }
            case "/cvs/getStockWarningList": {
                JSONArray res = new JSONArray();
                for (JSONObject row : rows(loc))
                    if (row.getIntValue("stock") <= row.getIntValue("stock_warning")) {
                        JSONObject apply = openApply(loc, row.getString("goods_id"));
                        res.add(item(row).fluentPut("apply_status", apply == null ? "0" : "1").fluentPut("applyDeal",
                                apply == null ? null : new JSONObject().fluentPut("apply_number", apply.get("apply_number"))));
                    }
                return res(res);
            }
            case "/cvs/getGoodsInfobyName":
                return res(search(loc, p.get("bar_code"), p.get("cate_name")));
            case "/suppliergoodManage/query":
                return ok("成功", new JSONObject().fluentPut("resultmap", new JSONObject().fluentPut("res", search("", p.get("bar_code"), p.get("name")))));
            case "/cvs/getTypeList":
            case "/suppliergoodManage/getAllType": {
                JSONArray res = new JSONArray();
                for (JSONObject t : list("types"))
                    for (JSONObject row : rows(loc))
                        if (t.getString("id").equals(goods(row).getString("type_id"))) {
                            res.add(new JSONObject().fluentPut("id", t.get("id")).fluentPut("name", t.get("name")));
                            break;
                        }
                return res(res);
            }
            case "/storehouse/getGoodsBydealId":
            case "/suppliergoodManage/getAllSupplierGood": {
                String type = path.startsWith("/storehouse") ? p.get("deal_id") : p.get("goods_type");
                JSONArray res = new JSONArray();
                for (JSONObject row : rows(path.startsWith("/storehouse") ? loc : ""))
                    if (goods(row).getString("type_id").equals(type)) res.add(item(row));
                return res(res);
            }
            case "/storehouse/addReplenishment": {
                JSONObject row = row(need(p, "location_id"), need(p, "goods_id"));
                int n = number(p, "apply_number");
                if (openApply(loc, row.getString("goods_id")) != null) throw new IllegalArgumentException("该商品已在申请中");
                String id = "" + nextId++;
                db.getJSONArray("applies").add(new JSONObject().fluentPut("id", id).fluentPut("replenishment_id", id)
                        .fluentPut("location_id", loc).fluentPut("goods_id", row.get("goods_id")).fluentPut("apply_number", "" + n)
                        .fluentPut("apply_user_id", p.get("apply_user_id")).fluentPut("apply_time", LocalDateTime.now().format(TIME))
                        .fluentPut("agree", "0").fluentPut("agree_number", "0").fluentPut("accept", "0").fluentPut("status", "0"));
                return ok("申请成功", null);
            }
            case "/storehouse/getReplenishment": {
                JSONArray res = new JSONArray();
                for (JSONObject a : list("applies"))
                    if ((loc.isEmpty() || loc.equals(a.get("location_id"))) && matches(a, p, "id") && matches(a, p, "status") && matches(a, p, "agree")) {
                        JSONObject it = item(row(a.getString("location_id"), a.getString("goods_id")));
                        res.add(a.clone().fluentPut("image", it.get("image")).fluentPut("bar_code", it.get("bar_code"))
                                .fluentPut("cate_name", it.get("cate_name")).fluentPut("stock", it.get("stock"))
                                .fluentPut("stock_warning", it.get("stock_warning")).fluentPut("location_name", it.get("location_name")));
                    }
                return res(res);
            }
            case "/storehouse/allotAgree": {
                JSONObject a = apply(p);
                if (!"0".equals(a.get("agree"))) throw new IllegalArgumentException("该申请已发货");
                int n = number(p, "agree_number");
                take(row("", a.getString("goods_id")), n, "总部库存不足");
                a.fluentPut("agree", "1").fluentPut("agree_number", "" + n).put("agree_user_id", p.get("agree_user_id"));
                return ok("发货成功", null);
            }
            case "/storehouse/accept_Replenishment": {
                JSONObject a = apply(p);
                if (!"1".equals(a.get("agree"))) throw new IllegalArgumentException("该申请尚未发货");
                int n = number(p, "accpet_number");
                if (n > a.getIntValue("agree_number")) throw new IllegalArgumentException("收货数不能大于发货数");
                put(row(a.getString("location_id"), a.getString("goods_id")), n);
                a.fluentPut("accept", "1").fluentPut("accept_number", "" + n).put("status", "1");
                return ok("收货成功", null);
            }
            case "/storehouse/checkStore":
            case "/suppliergoodManage/checkStore": {
                JSONObject row = row(path.startsWith("/storehouse") ? loc : "", need(p, "goods_id"));
                int n = Integer.parseInt(need(p, "stock"));
                if (n < 0) throw new IllegalArgumentException("库存不能为负");
                row.fluentPut("stock", n).put("time", LocalDateTime.now().format(TIME));
                return ok("盘点成功", null);
            }
            case "/storehouse/allortCheck":
                row(p.getOrDefault("location_id_to", ""), need(p, "goods_id"));
                return ok("可以调拨", null);
            case "/storehouse/allot3":
                return move(p.getOrDefault("location_from", ""), p.getOrDefault("location_to", ""), p);
            case "/storehouse/allot2":
                return move("", loc, p);
            case "/dc_order/getLocationOrderList": {
                Map<String, JSONArray> lists = new HashMap<>();
                for (String s : new String[]{"paid", "refund", "abnormal"}) lists.put(s, new JSONArray());
                for (JSONObject o : orders(p)) lists.get(o.getString("state")).add(order(o));
                return ok("成功", new JSONObject().fluentPut("dayorderList", lists.get("paid")).fluentPut("refundorderList", lists.get("refund"))
                        .fluentPut("unusualorderList", lists.get("abnormal")).fluentPut("day_count", "" + lists.get("paid").size())
                        .fluentPut("refund_count", "" + lists.get("refund").size()).fluentPut("unusual_count", "" + lists.get("abnormal").size()));
            }
            case "/dc_order/getOrderTurnOver": {
                double total = 0;
                for (JSONObject o : orders(p)) if ("paid".equals(o.get("state"))) total += order(o).getDoubleValue("total_price");
                return ok("成功", new JSONObject().fluentPut("totalSales", String.format("%.2f", total)));
            }
            case "/dc_order/getweekList": {
                TreeSet<LocalDate> mondays = new TreeSet<>();
                for (JSONObject o : list("orders"))
                    if (loc.isEmpty() || loc.equals(o.get("location_id"))) {
                        LocalDate d = (LocalDate) o.get("date");
                        mondays.add(d.minusDays(d.getDayOfWeek().getValue() - 1));
                    }
                List<String> weeks = new ArrayList<>();
                for (LocalDate m : mondays) weeks.add(day(m) + "~" + day(m.plusDays(6)));
                return ok("成功", new JSONObject().fluentPut("weekList", weeks));
            }
            case "/supermarket/remoteOpenDoor":
                return ok("已向" + locationName(loc) + "发送开门指令", null);
            case "/camera/querySuperMarketCameraList": {
                JSONArray res = new JSONArray();
                for (JSONObject c : list("cameras"))
                    if (loc.equals(c.get("location_id"))) res.add(new JSONObject().fluentPut("device_serial", c.get("device_serial")).fluentPut("channel_no", c.get("channel_no")));
                return ok("成功", new JSONObject().fluentPut("res", new JSONObject().fluentPut("cameras", res)));
            }
            default:
                return new JSONObject().fluentPut("code", 404).fluentPut("msg", "no route " + path);
        }
    }

    private static JSONObject ok(String msg, Object data) {
        return new JSONObject().fluentPut("code", 200).fluentPut("msg", msg).fluentPut("data", data);
    }

    private static JSONObject res(JSONArray res) {
        return ok("成功", new JSONObject().fluentPut("res", res));
    }

    private List<JSONObject> list(String name) {
        return db.getJSONArray(name).toJavaList(JSONObject.class);
    }

    private JSONObject find(String name, String key, String value) {
        for (JSONObject x : list(name)) if (x.getString(key).equals(value)) return x;
        return null;
    }

    private static String need(Map<String, String> p, String key) {
        if (p.get(key) == null) throw new IllegalArgumentException("缺少参数 " + key);
        return p.get(key);
    }

    private static int number(Map<String, String> p, String key) {
        int n = Integer.parseInt(need(p, key));
        if (n <= 0) throw new IllegalArgumentException("数量必须大于0");
        return n;
    }

    private static boolean matches(JSONObject a, Map<String, String> p, String key) {
        return p.get(key) == null || p.get(key).equals(a.get(key));
    }

    private String supplierName(JSONObject user) {
        return supplier.getString("id").equals(user.get("supplier_id")) ? supplier.getString("supplier_name") : "";
    }

    private String locationName(String loc) {
        JSONObject l = find("locations", "id", loc);
        return l != null ? l.getString("location_name") : supplier.getString("supplier_name");
    }

    private JSONObject goods(JSONObject row) {
        return find("goods", "goods_id", row.getString("goods_id"));
    }

    /** Stock rows of a location ("" is the head office). */
    private List<JSONObject> rows(String loc) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : list("stocks")) if (loc.equals(row.get("location_id"))) rows.add(row);
        return rows;
    }

    private JSONObject row(String loc, String goodsId) {
        for (JSONObject row : rows(loc)) if (row.getString("goods_id").equals(goodsId)) return row;
        throw new IllegalArgumentException(locationName(loc) + "没有该商品");
    }

    /** One goods at one location, under the names the store and the supplier models read. */
    private JSONObject item(JSONObject row) {
        JSONObject g = goods(row);
        String type = find("types", "id", g.getString("type_id")).getString("name");
        return g.clone().fluentPut("id", row.get("id")).fluentPut("cate_name", g.get("name"))
                .fluentPut("deal_id", g.get("type_id")).fluentPut("deal_name", type).fluentPut("type_name", type)
                .fluentPut("stock", "" + row.get("stock")).fluentPut("stock_warning", "" + row.get("stock_warning"))
                .fluentPut("warning_time", row.get("time")).fluentPut("location_id", row.get("location_id"))
                .fluentPut("location_name", locationName(row.getString("location_id"))).fluentPut("supplier_id", supplier.get("id"));
    }

    /** Goods of a location with that bar code (when given) whose name contains the text (when given). */
    private JSONArray search(String loc, String barCode, String name) {
        JSONArray res = new JSONArray();
        for (JSONObject row : rows(loc)) {
            JSONObject g = goods(row);
            if ((barCode == null || barCode.equals(g.get("bar_code"))) && (name == null || g.getString("name").contains(name))) res.add(item(row));
        }
        return res;
    }

    private JSONObject openApply(String loc, String goodsId) {
        for (JSONObject a : list("applies"))
            if (loc.equals(a.get("location_id")) && goodsId.equals(a.get("goods_id")) && "0".equals(a.get("status"))) return a;
        return null;
    }

    private JSONObject apply(Map<String, String> p) {
        JSONObject a = find("applies", "replenishment_id", need(p, "replenishment_id"));
        if (a == null || !"0".equals(a.get("status"))) throw new IllegalArgumentException("申请不存在或已完成");
        return a;
    }

    private static void take(JSONObject row, int n, String refusal) {
        if (row.getIntValue("stock") < n) throw new IllegalArgumentException(refusal);
        put(row, -n);
    }

    private static void put(JSONObject row, int n) {
        row.fluentPut("stock", row.getIntValue("stock") + n).put("time", LocalDateTime.now().format(TIME));
    }

    /** Moves "nums" of the goods "ids" (comma separated, in step) from one location to another. */
    private JSONObject move(String from, String to, Map<String, String> p) {
        if (from.equals(to)) throw new IllegalArgumentException("调出和调入不能是同一地点");
        String[] ids = need(p, "ids").split(","), nums = need(p, "nums").split(",");
        if (ids.length != nums.length) throw new IllegalArgumentException("商品和数量不对应");
        for (int i = 0; i < ids.length; i++) {
            int n = Integer.parseInt(nums[i].trim());
            if (n <= 0) throw new IllegalArgumentException("数量必须大于0");
            row(to, ids[i].trim());
            if (row(from, ids[i].trim()).getIntValue("stock") < n) throw new IllegalArgumentException(locationName(from) + "库存不足");
        }
        for (int i = 0; i < ids.length; i++) {
            int n = Integer.parseInt(nums[i].trim());
            take(row(from, ids[i].trim()), n, locationName(from) + "库存不足");
            put(row(to, ids[i].trim()), n);
        }
        return ok("调拨成功", null);
    }

    /** Orders of the location (all stores for the head office) in the time the request names. */
    private List<JSONObject> orders(Map<String, String> p) {
        String loc = p.getOrDefault("location_id", "");
        LocalDate[] begin = span(p.get("begin_time"));
        LocalDate[] end = "1".equals(p.get("type")) || p.get("end_time") == null ? begin : span(p.get("end_time"));
        List<JSONObject> res = new ArrayList<>();
        for (JSONObject o : list("orders")) {
            LocalDate d = (LocalDate) o.get("date");
            if ((loc.isEmpty() || loc.equals(o.get("location_id"))) && !d.isBefore(begin[0]) && !d.isAfter(end[1])) res.add(o);
        }
        res.sort((a, b) -> (a.get("date") + a.getString("time")).compareTo(b.get("date") + b.getString("time")));
        return res;
    }

    /** "2026-3-5" is that day, "2026-3" that month: the first and last day. */
    private static LocalDate[] span(String s) {
        if (s == null) throw new IllegalArgumentException("缺少参数 begin_time");
        String[] f = s.trim().split("-");
        try {
            LocalDate d = LocalDate.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), f.length > 2 ? Integer.parseInt(f[2]) : 1);
            return new LocalDate[]{d, f.length > 2 ? d : d.plusMonths(1).minusDays(1)};
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("时间格式错误: " + s);
        }
    }

    private static String day(LocalDate d) {
        return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
    }

    private JSONObject order(JSONObject o) {
        String loc = o.getString("location_id");
        String time = o.get("date") + " " + o.getString("time");
        String sn = "SO" + o.get("date").toString().replace("-", "") + o.getString("id");
        JSONArray items = new JSONArray();
        double total = 0;
        int count = 0;
        for (JSONObject it : o.getJSONArray("items").toJavaList(JSONObject.class)) {
            JSONObject g = goods(it);
            int num = it.getIntValue("num");
            total += num * g.getDoubleValue("retail_price");
            count += num;
            items.add(new JSONObject().fluentPut("id", sn + "-" + items.size()).fluentPut("order_no", sn).fluentPut("goods_name", g.get("name"))
                    .fluentPut("img", g.get("image")).fluentPut("price", g.get("retail_price")).fluentPut("unit", g.get("unit"))
                    .fluentPut("num", "" + num).fluentPut("dealcate_id", g.get("type_id")).fluentPut("create_time", time));
        }
        String price = String.format("%.2f", total);
        JSONObject r = new JSONObject().fluentPut("id", o.get("id")).fluentPut("order_sn", sn).fluentPut("location_id", loc)
                .fluentPut("location_name", locationName(loc)).fluentPut("address", find("locations", "id", loc).get("address"))
                .fluentPut("supplier_id", supplier.get("id")).fluentPut("m_image", "").fluentPut("pay_type", o.get("pay_type"))
                .fluentPut("order_status", o.get("state")).fluentPut("create_time", time).fluentPut("pay_time", time)
                .fluentPut("total_price", price).fluentPut("count", "" + count).fluentPut("dealOrderInfoList", items);
        if ("refund".equals(o.get("state"))) r.fluentPut("refund_price", price).put("refund_time", time);
        return r;
    }

    /** Query string plus the body: form-urlencoded, or multipart (text parts) when a file was added. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : body.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (split < 0 || name < 0 || part.substring(0, split).contains("filename=")) continue;
                String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                p.put(part.substring(name + 6, part.indexOf('"', name + 6)), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else {
            form(body, p);
        }
        return p;
    }

    private static void form(String text, Map<String, String> p) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
