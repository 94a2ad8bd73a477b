/*
 * Parameters come from the POST body or else the query string, split on "&" and URL-decoded, with
 * a key that has no "=" getting ""; handle logs the request, picks the route by the path minus its
 * leading slash and runs it under the server's lock, the same lock the synchronized public methods
 * take. An unknown path gets HTTP 404, and a route's RuntimeException becomes code 500 inside an
 * HTTP 200 reply. Users, orders and withdrawals live only in in-memory lists, and balances and
 * incomes are recomputed from them on every call. Orders move from "待付款" through markPaid, ship
 * and order/confirm to "已完成".
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the app's shop server (stubs/, not the real one): a small HTTP server on loopback
 * that serves every path of the app.net.api interfaces with the envelope {"code","msg","data"}.
 * The catalogue comes from catalogue.json beside this class; users, SMS codes, orders, card
 * secrets, refunds, withdrawals and incomes are state it keeps and computes from the requests.
 * SMS codes go to its log and state; WeChat Pay's notice and the shop's shipping are the methods
 * markPaid and ship.
 * Run on its own: ShopServer [port]
 */
public final class ShopServer {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final List<String> PAID = Arrays.asList("待发货", "待收货", "已完成");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject catalogue;
    private final HttpServer http;
    private final Map<String, Function<Map<String, String>, Reply>> routes = new HashMap<>();
    /** Each request as "METHOD path param=value&...", in arrival order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<User> users = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private JsonObject latestVersion;

    static final class User {
        int id;
        String phonenumber, password = "", openid = "", unionid = "", nickname, sex = "", province = "", city = "", country = "",
                headimgurl = "", invitationcode, masterinvitationcode = "";
        boolean redPackage;
    }

    static final class Order {
        int id;
        String orderId, phone, brandName, proIds, standards, buyNum, remark, status = "待付款", refundReason = "", prepayId = "";
        BigDecimal money, deduct;
        long created = System.currentTimeMillis(), paid, refunded;
        boolean rebateAnnounced;
        final List<String> cards = new ArrayList<>();
    }

    static final class Withdrawal {
        int id;
        String phone, account, name, status = "审核中";
        BigDecimal money;
    }

    static final class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    private ShopServer(int port) throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("catalogue.json")) {
            catalogue = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        latestVersion = catalogue.getAsJsonObject("latestVersion");
        http.createContext("/", this::handle);
        routeHome();
        routeGoodsAndOrders();
        routeUsers();
    }

    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop server stand-in at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- what the tests and the start act out for other parties -------------------------------

    /** The shop releases a new version of the app. */
    public synchronized void publishVersion(String versioncode, String versionname, String url) {
        JsonObject version = new JsonObject();
        version.addProperty("id", latestVersion.get("id").getAsInt() + 1);
        version.addProperty("versioncode", versioncode);
        version.addProperty("versionname", versionname);
        version.addProperty("url", url);
        latestVersion = version;
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** WeChat Pay's notice that an order was paid. */
    public synchronized void markPaid(String orderId) {
        Order order = order(orderId);
        if (order != null && order.status.equals("待付款")) {
            order.status = "待发货";
            order.paid = System.currentTimeMillis();
        }
    }

    /** The shop ships a paid order; card goods get one card link a unit, labelled "提取链接". */
    public synchronized void ship(String orderId) {
        Order order = order(orderId);
        if (order == null || !order.status.equals("待发货")) {
            return;
        }
        order.status = "待收货";
        JsonObject product = productOf(order);
        if (product.get("card").getAsBoolean()) {
            for (int i = 0; i < units(order).length; i++) {
                order.cards.add("提取链接https://card.shop.example/redeem/" + hex(8));
            }
        }
    }

    public synchronized List<String> orderIds(String phone) {
        List<String> ids = new ArrayList<>();
        for (Order order : orders) {
            if (order.phone.equals(phone)) {
                ids.add(order.orderId);
            }
        }
        return ids;
    }

    public synchronized String status(String orderId) {
        Order order = order(orderId);
        return order == null ? null : order.status;
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String raw = "POST".equals(exchange.getRequestMethod())
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                : exchange.getRequestURI().getRawQuery();
        Map<String, String> params = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        requests.add(exchange.getRequestMethod() + " " + path + " " + (raw == null ? "" : URLDecoder.decode(raw, "UTF-8")));
        Function<Map<String, String>, Reply> route = routes.get(path);
        Reply reply;
        if (route == null) {
            reply = new Reply(404, "没有这个接口: " + path, null);
        } else {
            synchronized (this) {
                try {
                    reply = route.apply(params);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = new Reply(500, "服务器错误: " + e, null);
                }
            }
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", reply.code);
        envelope.addProperty("msg", reply.msg);
        if (reply.data != null) {
            envelope.add("data", gson.toJsonTree(reply.data));
        }
        byte[] body = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(route == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Reply ok(Object data) {
        return new Reply(200, "", data);
    }

    /** Values the app sends for "no value": absent, "", or the text of a null. */
    private static boolean absent(String value) {
        return value == null || value.isEmpty() || value.equals("null");
    }

    // ---- catalogue -----------------------------------------------------------------------------

    private void routeHome() {
        routes.put("home/data", p -> {
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("homeBannerBeanList", catalogue.get("banners"));
            home.put("wanqyImgSortBeanList", catalogue.get("imgSorts"));
            return ok(home);
        });
        routes.put("home/hot/recommend", p -> ok(catalogue.get("hotRecommends")));
        routes.put("home/version/latest", p -> ok(latestVersion));
        routes.put("home/special/price", p -> {
            // today's offer
            JsonObject offer = catalogue.getAsJsonObject("specialPrice").deepCopy();
            offer.addProperty("specialTime", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
            return ok(offer);
        });
        routes.put("home/special/pro", p -> {
            for (JsonObject product : products()) {
                for (JsonElement element : product.getAsJsonArray("standards")) {
                    JsonObject standard = element.getAsJsonObject();
                    if (standard.get("standarName").getAsString().equals(p.get("standName"))) {
                        return ok(standard);
                    }
                }
            }
            return new Reply(10001, "产品不存在", null);
        });
        routes.put("home/titles", p -> ok(catalogue.get("homeTitles")));
        routes.put("home/title/goods", p -> {
            List<Map<String, Object>> goods = new ArrayList<>();
            for (JsonObject product : productsOf("B大类", p.get("title"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", product.get("id"));
                item.put("titleid", p.get("title"));
                item.put("imgurl", product.get("orderitemimgurl"));
                item.put("proname", product.get("protitle"));
                item.put("returnmoney", product.get("proreturnmoney").getAsFloat());
                item.put("allnum", product.get("alreadbuynum").getAsInt() + product.get("remaininginventory").getAsInt());
                item.put("originprice", product.get("prooriginprice"));
                item.put("nowprice", product.get("pronowprice"));
                item.put("ordersortid", product.get("ordersortid"));
                item.put("tags", product.get("tags"));
                item.put("prointegral", product.get("prointegral"));
                goods.add(item);
            }
            return ok(goods);
        });
        routes.put("home/daixia/goods", p -> ok(filter(catalogue.getAsJsonArray("daixiaGoods"), "brand", p.get("brand"))));
        routes.put("home/starbar/left", p -> ok(catalogue.get("starLeft")));
        routes.put("home/starbar/right", p -> ok(catalogue.get("starRight")));
        routes.put("goods/daixia/brands", p -> ok(catalogue.get("daixiaBrands")));
        routes.put("goods/notice", p -> {
            JsonArray notices = filter(catalogue.getAsJsonArray("notices"), "bigclassic", p.get("bigclassic"));
            return notices.size() == 0 ? new Reply(10001, "没有公告", null) : ok(notices.get(0));
        });
        routes.put("goods/recharge", p -> ok(catalogue.get("recharge")));
        routes.put("goods/list", p -> ok(productsOf(p.get("bigclassic"), p.get("classicName"))));
        routes.put("goods/standards", p -> {
            JsonObject product = product("id", p.get("id"));
            return product == null ? ok(new JsonArray()) : ok(product.get("standards"));
        });
        routes.put("goods/library", p -> {
            JsonObject product = product("ordersortid", p.get("ordersortid"));
            return product == null ? new Reply(10001, "产品不存在", null) : ok(product);
        });
        routes.put("privilege/items", p -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject product : products()) {
                if (matches(product, p.get("category"), "aclassic", "bclassic", "cclassic")
                        && matches(product, p.get("keyword"), "abrandname", "bbrandname", "cbrandname", "protitle")) {
                    items.add(product);
                }
            }
            return ok(items);
        });
        routes.put("privilege/classics", p -> {
            // One class per distinct brand name of the big class's level, in catalogue order;
            // its pictures are those of its first product.
            Map<String, JsonObject> classics = new LinkedHashMap<>();
            for (JsonObject product : products()) {
                for (String level : new String[]{"a", "b", "c"}) {
                    String name = product.get(level + "brandname").getAsString();
                    if (product.get(level + "classic").getAsString().equals(p.get("category")) && !classics.containsKey(name)) {
                        JsonObject classic = new JsonObject();
                        classic.addProperty("id", classics.size() + 1);
                        classic.addProperty("classicId", String.valueOf(classics.size() + 1));
                        classic.addProperty("classicImg", product.get("orderitemimgurl").getAsString());
                        classic.addProperty("classicSelectImg", product.get("prohomeimgurl").getAsString());
                        classic.addProperty("classicName", name);
                        classics.put(name, classic);
                        break;
                    }
                }
            }
            return ok(new ArrayList<>(classics.values()));
        });
        routes.put("notice/course", p -> {
            Map<String, Object> notice = new LinkedHashMap<>();
            notice.put("total", catalogue.getAsJsonArray("courseNotices").size());
            notice.put("list", catalogue.get("courseNotices"));
            return ok(notice);
        });
    }

    private List<JsonObject> products() {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement element : catalogue.getAsJsonArray("products")) {
            JsonObject product = catalogue.getAsJsonObject("productDefaults").deepCopy();
            element.getAsJsonObject().entrySet().forEach(e -> product.add(e.getKey(), e.getValue()));
            products.add(product);
        }
        return products;
    }

    private JsonObject product(String field, String value) {
        for (JsonObject product : products()) {
            if (product.get(field).getAsString().equals(value)) {
                return product;
            }
        }
        return null;
    }

    /** Goods whose big class (a, b or c) is bigClassic and whose brand of that class is name. */
    private List<JsonObject> productsOf(String bigClassic, String name) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject product : products()) {
            for (String level : new String[]{"a", "b", "c"}) {
                if (product.get(level + "classic").getAsString().equals(bigClassic)
                        && product.get(level + "brandname").getAsString().equals(name)) {
                    goods.add(product);
                    break;
                }
            }
        }
        return goods;
    }

    private static boolean matches(JsonObject product, String value, String... fields) {
        if (absent(value)) {
            return true;
        }
        for (String field : fields) {
            if (product.get(field).getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray filter(JsonArray items, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    /** The standard of this name of the product named brandName: its standard's brand or its title. */
    private JsonObject standard(String brandName, String standardName) {
        for (JsonObject product : products()) {
            for (JsonElement element : product.getAsJsonArray("standards")) {
                JsonObject standard = element.getAsJsonObject();
                if ((standard.get("brandName").getAsString().equals(brandName) || product.get("protitle").getAsString().equals(brandName))
                        && standard.get("standarName").getAsString().equals(standardName)) {
                    JsonObject found = standard.deepCopy();
                    found.add("product", product);
                    return found;
                }
            }
        }
        return null;
    }

    // ---- orders --------------------------------------------------------------------------------

    private void routeGoodsAndOrders() {
        routes.put("order/generate", p -> {
            User user = user(p.get("phonenumber"));
            if (user == null) {
                return new Reply(10004, "用户不存在", null);
            }
            Order order = new Order();
            order.proIds = p.get("proIds");
            order.standards = p.get("proIdsStandardName");
            for (String[] unit : units(order)) {
                if (standard(unit[0], unit[1]) == null) {
                    return new Reply(10001, "产品不存在", null);
                }
            }
            order.deduct = new BigDecimal(p.get("deductAmount")).setScale(2, RoundingMode.HALF_UP);
            if (order.deduct.compareTo(balance(user)) > 0) {
                return new Reply(10007, "余额不足", null);
            }
            order.id = orders.size() + 1;
            order.orderId = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + String.format("%04d", order.id);
            order.phone = user.phonenumber;
            order.money = new BigDecimal(p.get("money")).setScale(2, RoundingMode.HALF_UP);
            order.buyNum = p.get("buyNum");
            order.brandName = p.get("brandName");
            order.remark = p.get("shipRemark");
            orders.add(order);
            Map<String, Object> generated = new LinkedHashMap<>();
            generated.put("orderid", order.orderId);
            generated.put("phonenumber", order.phone);
            return ok(generated);
        });
        routes.put("order/wxpay", p -> {
            Order order = order(p.get("orderId"));
            if (order == null || !order.phone.equals(p.get("phone"))) {
                return new Reply(10003, "订单不存在", null);
            }
            if (!order.status.equals("待付款")) {
                return new Reply(10008, "订单无需支付", null);
            }
            JsonObject pay = catalogue.getAsJsonObject("pay");
            // The prepay id is made up here from the day, the time and random hex instead of
            // coming from WeChat Pay's unified order, so WeChat Pay does not know it; paying is
            // acted out through markPaid instead.
            order.prepayId = "wx" + new SimpleDateFormat("ddHHmmss", Locale.CHINA).format(new Date()) + hex(12);
            Map<String, String> param = new LinkedHashMap<>();
            param.put("appid", pay.get("appid").getAsString());
            param.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            param.put("nonce_str", hex(16));
            param.put("packageStr", order.prepayId);
            // WeChat's app-pay signature: MD5 of the sorted fields and the key, upper case
            String signed = "appid=" + param.get("appid") + "&noncestr=" + param.get("nonce_str") + "&package=Sign=WXPay&partnerid="
                    + pay.get("partnerid").getAsString() + "&prepayid=" + order.prepayId + "&timestamp=" + param.get("timeStamp")
                    + "&key=" + pay.get("key").getAsString();
            param.put("sign", md5(signed).toUpperCase(Locale.ROOT));
            return ok(param);
        });
        routes.put("order/recharge", p -> {
            // the app's RechargeReq: callcompany, isLowcharge, originPrice, decimalMoney,
            // phonenumber (the user) and recharge_number (the phone to top up)
            JsonObject req = absent(p.get("rechargeReq")) ? new JsonObject() : JsonParser.parseString(p.get("rechargeReq")).getAsJsonObject();
            if (!req.has("recharge_number") || !req.has("decimalMoney")) {
                return new Reply(10001, "充值信息不全", null);
            }
            Order order = new Order();
            order.id = orders.size() + 1;
            order.orderId = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + String.format("%04d", order.id);
            // kept out of the phone's goods orders: a recharge order has no goods units
            order.phone = "";
            order.brandName = "话费充值";
            order.money = req.get("decimalMoney").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
            order.deduct = BigDecimal.ZERO.setScale(2);
            order.buyNum = "1";
            order.remark = req.get("recharge_number").getAsString();
            orders.add(order);
            return ok(Collections.singletonMap("orderid", order.orderId));
        });
        routes.put("order/refund", p -> {
            Order order = order(p.get("orderId"));
            if (order == null) {
                return new Reply(10003, "订单不存在", null);
            }
            order.status = "申请中";
            order.refundReason = p.get("reason");
            order.refunded = System.currentTimeMillis();
            return ok(Collections.singletonMap("message", "退款申请已提交"));
        });
        routes.put("order/confirm", p -> {
            Order order = order(p.get("orderId"));
            if (order == null) {
                return new Reply(10003, "订单不存在", null);
            }
            if (!order.status.equals("待收货")) {
                return new Reply(10009, "订单不在待收货状态", null);
            }
            order.status = "已完成";
            return ok(Collections.singletonMap("message", "已确认收货"));
        });
        routes.put("order/card/secrets", p -> {
            List<Map<String, String>> cards = new ArrayList<>();
            Order order = order(p.get("orderId"));
            if (order != null && order.phone.equals(p.get("phone"))) {
                for (String card : order.cards) {
                    Map<String, String> secret = new LinkedHashMap<>();
                    secret.put("orderId", order.orderId);
                    secret.put("orderTime", time(order.paid));
                    secret.put("proTitle", productOf(order).get("protitle").getAsString());
                    secret.put("kamiUrl", card);
                    cards.add(secret);
                }
            }
            return ok(cards);
        });
        routes.put("order/list/all", p -> ok(orderItems(p.get("phone"), "待付款", "待发货", "待收货", "已完成", "申请中", "已退款")));
        routes.put("order/list/pending/payment", p -> ok(orderItems(p.get("phone"), "待付款")));
        routes.put("order/list/pending/shipment", p -> ok(orderItems(p.get("phone"), "待发货")));
        routes.put("order/list/pending/receipt", p -> ok(orderItems(p.get("phone"), "待收货")));
        routes.put("order/list/completed", p -> ok(orderItems(p.get("phone"), "已完成")));
        routes.put("order/list/refund", p -> ok(orderItems(p.get("phone"), "申请中", "已退款")));
        routes.put("home/orders/rebate", p -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Order order : orders) {
                if (!absent(p.get("phone")) && order.phone.equals(p.get("phone")) && order.status.equals("待收货") && !order.rebateAnnounced) {
                    order.rebateAnnounced = true;
                    items.add(orderItem(order));
                }
            }
            return ok(items);
        });
        routes.put("manager/orders", p -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Order order : orders) {
                User user = user(order.phone);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", order.id);
                row.put("orderId", order.orderId);
                row.put("className", order.proIds == null ? "" : productOf(order).get("aclassic").getAsString());
                row.put("proName", order.brandName);
                row.put("userName", user == null ? "" : user.nickname);
                row.put("phoneNumber", order.phone);
                row.put("returnMoney", rebate(order).toPlainString());
                row.put("orderStatus", order.status);
                row.put("allMoney", order.money.toPlainString());
                row.put("remark", order.refundReason);
                row.put("shipRemark", order.remark);
                row.put("createtime", time(order.created));
                all.add(row);
            }
            return ok(all);
        });
    }

    private Order order(String orderId) {
        for (Order order : orders) {
            if (order.orderId.equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    /** Brand and standard of each unit of an order, from its "/"-joined proIds and standards. */
    private static String[][] units(Order order) {
        String[] brands = order.proIds.split("/");
        String[] standards = order.standards.split("/");
        String[][] units = new String[brands.length][];
        for (int i = 0; i < brands.length; i++) {
            units[i] = new String[]{brands[i], standards[Math.min(i, standards.length - 1)]};
        }
        return units;
    }

    private JsonObject productOf(Order order) {
        String[] unit = units(order)[0];
        return standard(unit[0], unit[1]).getAsJsonObject("product");
    }

    private BigDecimal rebate(Order order) {
        BigDecimal rebate = BigDecimal.ZERO;
        if (order.proIds != null) {
            for (String[] unit : units(order)) {
                rebate = rebate.add(standard(unit[0], unit[1]).get("returnMoney").getAsBigDecimal());
            }
        }
        return rebate.setScale(2, RoundingMode.HALF_UP);
    }

    private int integral(Order order) {
        int integral = 0;
        for (String[] unit : units(order)) {
            integral += standard(unit[0], unit[1]).get("prointegral").getAsInt();
        }
        return integral;
    }

    private List<Map<String, Object>> orderItems(String phone, String... statuses) {
        List<Map<String, Object>> items = new ArrayList<>();
        if (absent(phone)) {
            return items;
        }
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (order.phone.equals(phone) && Arrays.asList(statuses).contains(order.status)) {
                items.add(orderItem(order));
            }
        }
        return items;
    }

    private Map<String, Object> orderItem(Order order) {
        String[] unit = units(order)[0];
        JsonObject standard = standard(unit[0], unit[1]);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", order.id);
        bean.put("branName", order.brandName);
        bean.put("proImg", standard.get("proImg").getAsString());
        bean.put("proTitle", standard.getAsJsonObject("product").get("protitle").getAsString());
        bean.put("comment", unit[1]);
        bean.put("proPrice", standard.get("nowPrice").getAsString());
        bean.put("proNum", order.buyNum);
        bean.put("decimalMoney", order.money.toPlainString());
        bean.put("orderId", order.orderId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("status", order.status);
        item.put("proNum", order.buyNum);
        item.put("allMoney", order.money.toPlainString());
        item.put("orderId", order.orderId);
        item.put("createtime", time(order.created));
        item.put("refundtime", order.refunded == 0 ? "" : time(order.refunded));
        item.put("buytime", order.paid == 0 ? "" : time(order.paid));
        item.put("deliveryInformation", order.remark);
        item.put("returnMoney", rebate(order).floatValue());
        item.put("returnInteral", integral(order));
        item.put("myOrderBeanList", Collections.singletonList(bean));
        return item;
    }

    // ---- users ---------------------------------------------------------------------------------

    private void routeUsers() {
        routes.put("user/sms", p -> {
            String code = String.valueOf(100000 + random.nextInt(900000));
            smsCodes.put(p.get("phone"), code);
            System.out.println("shop server stand-in: SMS code for " + p.get("phone") + " is " + code);
            return ok("验证码已发送");
        });
        routes.put("user/registered", p -> {
            User user = user(p.get("phone"));
            return user == null ? new Reply(10004, "用户不存在", null) : new Reply(200, "手机号已注册", userData(user, ""));
        });
        routes.put("user/query", p -> {
            User user = user(p.get("phone"));
            return user == null ? new Reply(200, "用户不存在", Collections.singletonMap("message", "用户不存在"))
                    : new Reply(200, "手机号已注册，请用验证码登录", userData(user, ""));
        });
        routes.put("user/login/code", p -> {
            if (!codeMatches(p)) {
                return ok(Collections.singletonMap("message", "验证码错误"));
            }
            User user = user(p.get("phone"));
            return user == null ? ok(Collections.singletonMap("message", "用户不存在")) : ok(userData(user, ""));
        });
        routes.put("user/login/password", p -> {
            User user = user(p.get("phone"));
            if (user == null) {
                return ok(Collections.singletonMap("message", "用户不存在"));
            }
            if (user.password.isEmpty() || !user.password.equals(p.get("password"))) {
                return ok(Collections.singletonMap("message", "密码错误"));
            }
            return ok(userData(user, ""));
        });
        // the phone login is the WeChat login without WeChat's openid and unionid
        Function<Map<String, String>, Reply> login = p -> {
            if (!codeMatches(p)) {
                return ok(Collections.singletonMap("message", "验证码错误"));
            }
            User user = userOrNew(p.get("phone"), p.get("unionid"), p.get("invitation"));
            setFields(user, p, "openid", "unionid", "password");
            return ok(userData(user, ""));
        };
        routes.put("user/login/phone", login);
        routes.put("user/login/wechat", login);
        routes.put("user/password", p -> {
            User user = user(p.get("phone"));
            if (user == null) {
                return new Reply(10004, "用户不存在", null);
            }
            if (!codeMatches(p)) {
                return new Reply(10005, "验证码错误", null);
            }
            user.password = p.get("password");
            return new Reply(200, "密码已修改", userData(user, ""));
        });
        routes.put("user/save", p -> {
            User user = user(p.get("phone"));
            for (User other : users) {
                if (user == null && ((!absent(p.get("unionid")) && other.unionid.equals(p.get("unionid")))
                        || (!absent(p.get("openid")) && other.openid.equals(p.get("openid"))))) {
                    user = other;
                }
            }
            if (user == null) {
                return new Reply(10004, "用户不存在", null);
            }
            setFields(user, p, "openid", "unionid");
            return ok(userData(user, ""));
        });
        routes.put("user/wechat", p -> {
            User user = user(p.get("phone"));
            if (user == null) {
                return ok(Collections.singletonMap("message", "用户不存在"));
            }
            setFields(user, p, "country", "unionid", "province", "city", "openid", "sex", "nickname", "headimgurl");
            return ok(userData(user, ""));
        });
        routes.put("user/withdraw", p -> {
            User user = user(p.get("phone"));
            if (user == null) {
                return ok(Collections.singletonMap("message", "用户不存在"));
            }
            BigDecimal money;
            try {
                money = new BigDecimal(p.get("money")).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                return ok(userData(user, "提现金额不正确"));
            }
            if (money.signum() <= 0) {
                return ok(userData(user, "提现金额不正确"));
            }
            if (money.compareTo(balance(user)) > 0) {
                return ok(userData(user, "余额不足，可提现 ¥" + balance(user).toPlainString()));
            }
            Withdrawal withdrawal = new Withdrawal();
            withdrawal.id = withdrawals.size() + 1;
            withdrawal.phone = user.phonenumber;
            withdrawal.account = p.get("account");
            withdrawal.name = p.get("name");
            withdrawal.money = money;
            withdrawals.add(withdrawal);
            return ok(userData(user, "提现申请已提交"));
        });
        routes.put("user/withdraw/records", p -> {
            List<Map<String, Object>> records = new ArrayList<>();
            for (int i = withdrawals.size() - 1; i >= 0; i--) {
                Withdrawal withdrawal = withdrawals.get(i);
                if (withdrawal.phone.equals(p.get("phone"))) {
                    Map<String, Object> record = new LinkedHashMap<>();
                    record.put("id", withdrawal.id);
                    record.put("phonenumber", withdrawal.phone);
                    record.put("account", withdrawal.account);
                    record.put("username", withdrawal.name);
                    record.put("money", withdrawal.money.toPlainString());
                    record.put("withdrawStatus", withdrawal.status);
                    records.add(record);
                }
            }
            return ok(records);
        });
        routes.put("user/income", p -> {
            User user = user(p.get("phone"));
            if (user == null) {
                return new Reply(10004, "用户不存在", null);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Order order : incomeOrders(user)) {
                User buyer = user(order.phone);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("avaterUrl", buyer.headimgurl);
                row.put("nickName", buyer.nickname);
                row.put("time", time(order.paid));
                row.put("returnMoney", rebate(order).floatValue());
                row.put("proIntergel", integral(order));
                rows.add(row);
            }
            Map<String, Object> income = new LinkedHashMap<>();
            income.put("withdrawAllMoney", balance(user).floatValue());
            income.put("waitWithDrawMoney", withdrawn(user).floatValue());
            income.put("myIncomeBeanItem", rows);
            return ok(income);
        });
        routes.put("home/red/package", p -> {
            User user = user(p.get("phone"));
            if (user == null) {
                return new Reply(10004, "用户不存在", null);
            }
            Map<String, Object> redPackage = new LinkedHashMap<>();
            redPackage.put("id", user.id);
            redPackage.put("nickName", user.nickname);
            redPackage.put("newpackage", 2);
            if (user.redPackage) {
                return new Reply(10002, "红包已经领取过了", redPackage);
            }
            user.redPackage = true;
            return ok(redPackage);
        });
    }

    private boolean codeMatches(Map<String, String> p) {
        String expected = smsCodes.get(p.get("phone"));
        if (expected == null || !expected.equals(p.get("code"))) {
            return false;
        }
        smsCodes.remove(p.get("phone"));
        return true;
    }

    private User user(String phone) {
        for (User user : users) {
            if (user.phonenumber.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** The user of this phone (or WeChat unionid); a new one, under its inviter, if none. */
    private User userOrNew(String phone, String unionid, String invitation) {
        for (User user : users) {
            if (user.phonenumber.equals(phone) || (!absent(unionid) && user.unionid.equals(unionid))) {
                user.phonenumber = phone;
                return user;
            }
        }
        User user = new User();
        user.id = users.size() + 1;
        user.phonenumber = phone;
        user.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        user.invitationcode = String.valueOf(100000 + user.id * 7919 % 900000);
        for (User inviter : users) {
            if (inviter.invitationcode.equals(invitation)) {
                user.masterinvitationcode = inviter.invitationcode;
            }
        }
        users.add(user);
        return user;
    }

    /** Copies each of these request values that is not absent into the user's field of that name. */
    private static void setFields(User user, Map<String, String> p, String... fields) {
        for (String field : fields) {
            if (!absent(p.get(field))) {
                try {
                    User.class.getDeclaredField(field).set(user, p.get(field));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private List<User> invitees(User user) {
        List<User> invitees = new ArrayList<>();
        for (User other : users) {
            if (other.masterinvitationcode.equals(user.invitationcode)) {
                invitees.add(other);
            }
        }
        return invitees;
    }

    /** Paid orders of the users this user invited: each brings its rebate as income. */
    private List<Order> incomeOrders(User user) {
        List<Order> income = new ArrayList<>();
        for (User invitee : invitees(user)) {
            for (Order order : orders) {
                if (order.phone.equals(invitee.phonenumber) && PAID.contains(order.status)) {
                    income.add(order);
                }
            }
        }
        return income;
    }

    private BigDecimal income(User user, long since) {
        BigDecimal income = BigDecimal.ZERO;
        for (Order order : incomeOrders(user)) {
            if (order.paid >= since) {
                income = income.add(rebate(order));
            }
        }
        return income.setScale(2, RoundingMode.HALF_UP);
    }

    private BigDecimal withdrawn(User user) {
        BigDecimal withdrawn = BigDecimal.ZERO;
        for (Withdrawal withdrawal : withdrawals) {
            if (withdrawal.phone.equals(user.phonenumber)) {
                withdrawn = withdrawn.add(withdrawal.money);
            }
        }
        return withdrawn.setScale(2, RoundingMode.HALF_UP);
    }

    /** Red package and income, less what was withdrawn and what orders took from the balance. */
    private BigDecimal balance(User user) {
        BigDecimal balance = income(user, 0).subtract(withdrawn(user));
        if (user.redPackage) {
            balance = balance.add(catalogue.get("redPackageMoney").getAsBigDecimal());
        }
        for (Order order : orders) {
            if (order.phone.equals(user.phonenumber) && !order.status.equals("已退款")) {
                balance = balance.subtract(order.deduct);
            }
        }
        return balance.setScale(2, RoundingMode.HALF_UP);
    }

    private Map<String, Object> userData(User user, String message) {
        long today = startOfToday();
        int integral = 0;
        for (Order order : incomeOrders(user)) {
            integral += integral(order);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.id);
        data.put("openid", user.openid);
        data.put("nickname", user.nickname);
        data.put("sex", user.sex);
        data.put("province", user.province);
        data.put("city", user.city);
        data.put("country", user.country);
        data.put("headimgurl", user.headimgurl);
        data.put("unionid", user.unionid);
        data.put("phonenumber", user.phonenumber);
        data.put("invitationcode", user.invitationcode);
        data.put("allincome", income(user, 0).toPlainString());
        data.put("withdraw", withdrawn(user).toPlainString());
        data.put("todayIncome", income(user, today).toPlainString());
        data.put("canWithDraw", balance(user).toPlainString());
        data.put("myIntegral", String.valueOf(integral));
        data.put("myTeam", String.valueOf(invitees(user).size()));
        data.put("message", message);
        return data;
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static String time(long millis) {
        return millis == 0 ? "" : new SimpleDateFormat(TIME, Locale.CHINA).format(new Date(millis));
    }

    private static long startOfToday() {
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            return day.parse(day.format(new Date())).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        return HexFormat.of().formatHex(value);
    }

    private static String md5(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
