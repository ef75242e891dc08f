/*
 * Stand-in for the merchant API server: answers the app's Retrofit paths under /apishop/ on
 * 127.0.0.1 with the envelope {"status","code","msg","data"}. Login by password or SMS code issues
 * a token; reads answer from data/<Controller>/<method>.json (an account's own data/<phone>/... first);
 * writes are applied in memory as data/writes.json declares; Common/imageUpload stores the image and serves it under /uploads/.
 * The older app (appmain) logs in at sj_login/sj_mobile_login/sj_register, gets a long and a short
 * token, sends the short one in the apisigns header and renews it at sj_token_refresh; its reads
 * answer from data/<path>.json, and its multipart upload is stored like Common/imageUpload.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApiServer {
    /** Paths the app calls before it has a token: they need none. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "Common/sendSms", "Login/loginSms", "Login/loginPassword", "Login/setLoginPd",
            "Common/getSystemArticle", "Common/easemobList",
            "sj_login", "sj_mobile_login", "get_pin", "sj_register", "sj_pwd", "sj_token_refresh"));
    /** Paths that ignore the token header altogether (a stale one must not block logging in). */
    private static final Set<String> LOGIN = new HashSet<>(Arrays.asList(
            "Common/sendSms", "Login/loginSms", "Login/loginPassword", "Login/setLoginPd",
            "sj_login", "sj_mobile_login", "get_pin", "sj_register", "sj_pwd", "sj_token_refresh"));

    /** Paths that carry the pay password (lowercase MD5) as ogpassword: checked against the account's pay_password (so is a payment order's, when sent). */
    private static final Set<String> PAY_CHECKED = new HashSet<>(Arrays.asList(
            "CustomUser/checkPayPd", "ShopGuide/checkWalletWithdrawal", "ShopGuide/walletWithdrawal", "CustomUser/changePayPd"));
    /** Paths that set a new pay password (password). */
    private static final Set<String> PAY_SET = new HashSet<>(Arrays.asList("CustomUser/resetPayPd", "CustomUser/changePayPd"));
    /** Paths that order a payment: answered in the form the pay_app_id's path reads, from their data file keyed by pay_app_id. */
    private static final Set<String> PAY_ORDERS = new HashSet<>(Arrays.asList("Commission/payShop", "TakeoutOrder/payOrder", "Advert/advertPay"));
    /** Why a payment is refused: the stand-in takes no money, so every confirmation and wallet payment stays unpaid. */
    private static final String UNPAID = "支付未完成：本服务器不受理付款";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final File dataDir;
    private final int requestedPort;
    private final JsonArray accounts;
    private final JsonObject writes;
    private final JsonObject filters;
    private final Map<String, JsonElement> store = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    /** The older API's long tokens (sign_logins), which buy new short tokens at sj_token_refresh. */
    private final Map<String, JsonObject> longTokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private HttpServer server;
    /** The last id given to a spec or spec value made by createAttr, or to a record a "unique" append made. */
    private long lastId = 1000;
    private String failPath, failMsg;
    /** The account of the request's token (null without one): its own data files answer before the shared ones. */
    private JsonObject caller;

    public ApiServer(int port, File dataDir) throws IOException {
        this.requestedPort = port;
        this.dataDir = dataDir;
        this.accounts = readJson(new File(dataDir, "accounts.json")).getAsJsonArray();
        JsonObject w = readJson(new File(dataDir, "writes.json")).getAsJsonObject();
        this.writes = w.getAsJsonObject("writes");
        this.filters = w.getAsJsonObject("filters");
    }

    public static void main(String[] args) throws IOException {
        int port = 8090;
        String data = "stubs/stubserver/data";
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--data")) data = args[i + 1];
        }
        ApiServer s = new ApiServer(port, new File(data));
        s.start();
        System.out.println("stand-in API server on http://127.0.0.1:" + s.getPort() + "/apishop/ (data " + data + ")");
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.createContext("/apishop/", this::handleApi);
        server.createContext("/uploads/", this::handleUpload);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** For tests: the next request to this path answers status 0 with msg (a null msg clears it). */
    public synchronized void failNext(String path, String msg) {
        failPath = msg == null ? null : path;
        failMsg = msg;
    }

    /** For tests: forgets what writes changed in these paths' data (every account's), so the next read loads its file again. */
    public synchronized void reset(String... paths) {
        for (String p : paths) store.keySet().removeIf(k -> k.equals(p) || k.endsWith("/" + p));
    }

    /** The last SMS code issued for this phone (null if none). */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    // ---- HTTP ----

    private synchronized void handleApi(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").substring("/apishop/".length()).trim();
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Map<String, String> form = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) form.put("image", Base64.getEncoder().encodeToString(firstPart(body, type)));
            else parseForm(new String(body, StandardCharsets.UTF_8), form);
            log(ex.getRequestMethod(), path, form);
            String token = ex.getRequestHeaders().getFirst("token");
            if (isEmpty(token)) token = ex.getRequestHeaders().getFirst("apisigns"); // the older app's header
            boolean hasToken = token != null && !token.isEmpty();
            if (!LOGIN.contains(path) && (hasToken ? !tokens.containsKey(token) : !OPEN.contains(path))) {
                send(ex, fail("-101", "请重新登录"));
                return;
            }
            if (path.equals(failPath)) {
                failPath = null;
                send(ex, fail("1", failMsg));
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String longToken = ex.getRequestHeaders().getFirst("signlogins");
            send(ex, answer(path, form, path.equals("sj_token_refresh") ? longToken : token, host != null ? host : "127.0.0.1:" + getPort()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, fail("500", String.valueOf(e)));
        }
    }

    private synchronized void handleUpload(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/uploads/".length());
        byte[] body = uploads.get(name);
        // The data's own images (its "http://{host}/uploads/..." URLs) lie in data/uploads/.
        File own = new File(dataDir, "uploads/" + name);
        if (body == null && !name.contains("..") && own.isFile()) body = Files.readAllBytes(own.toPath());
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", name.endsWith(".html") ? "text/html; charset=utf-8" : "image/jpeg");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    private JsonObject answer(String path, Map<String, String> form, String token, String host) {
        JsonObject payer = token == null ? null : tokens.get(token);
        caller = payer;
        if ((PAY_CHECKED.contains(path) || PAY_ORDERS.contains(path) && !isEmpty(form.get("ogpassword"))) && payer != null && payer.has("pay_password")
                && !payer.get("pay_password").getAsString().equals(form.get("ogpassword")))
            return fail("1", "支付密码错误");
        if (PAY_SET.contains(path) && payer != null && !isEmpty(form.get("password")))
            payer.addProperty("pay_password", form.get("password"));
        // The alliance's own paths answer a member shop only; joining (join, joinInfo) is open to all.
        if (path.matches("(Group)?Alliance/.*") && !path.matches("Alliance/join(Info)?")
                && read("ShopPersonal/personalIndex").getAsJsonObject().get("is_shop_al").getAsInt() != 1)
            return fail("1", "您还不是联盟商家，请先加入联盟");
        if (path.equals("TakeoutOrder/payBankConfirm")) return fail("1", UNPAID);
        if (PAY_ORDERS.contains(path)) {
            JsonElement order = read(path);
            String way = form.getOrDefault("pay_app_id", "");
            // A way of paying with no order form in the file (the wallets: balance, bean, ...) is refused.
            return order.isJsonObject() && order.getAsJsonObject().has(way) ? ok(order.getAsJsonObject().get(way)) : fail("1", UNPAID);
        }
        switch (path) {
            case "Common/sendSms": {
                String code = String.valueOf(100000 + random.nextInt(900000));
                smsCodes.put(form.get("mobile"), code);
                System.out.println("[stubserver] SMS code for " + form.get("mobile") + ": " + code);
                return ok(null);
            }
            case "get_pin": {
                String code = String.valueOf(100000 + random.nextInt(900000));
                smsCodes.put(form.get("mobile"), code);
                System.out.println("[stubserver] SMS code for " + form.get("mobile") + ": " + code);
                return ok(null);
            }
            case "sj_login": {
                JsonObject a = account(form.get("mobile"));
                if (a == null || !a.has("older_password") || !a.get("older_password").getAsString().equals(form.get("pwd")))
                    return fail("1", "账号或密码错误");
                return ok(olderLogin(a));
            }
            case "sj_mobile_login": {
                JsonObject a = account(form.get("mobile"));
                if (a == null) return fail("1", "账号不存在");
                if (!checkSms(form, "verify_code")) return fail("1", "验证码错误");
                return ok(olderLogin(a));
            }
            case "sj_register": {
                if (account(form.get("mobile")) != null) return fail("1", "账号已存在");
                if (!checkSms(form, "verify_code")) return fail("1", "验证码错误");
                JsonObject a = new JsonObject();
                a.addProperty("phone", form.get("mobile"));
                a.addProperty("older_password", form.get("pwd"));
                a.addProperty("certifition_status", "0");
                accounts.add(a);
                return ok(olderLogin(a));
            }
            case "sj_pwd": {
                JsonObject a = account(form.get("mobile"));
                if (a == null) return fail("1", "账号不存在");
                if (!checkSms(form, "verify_code")) return fail("1", "验证码错误");
                a.addProperty("older_password", form.get("new_pwd"));
                return ok(null);
            }
            case "sj_token_refresh": {
                JsonObject a = token == null ? null : longTokens.get(token);
                if (a == null) return fail("-101", "请重新登录");
                JsonObject d = new JsonObject();
                d.addProperty("api_token", newToken());
                tokens.put(d.get("api_token").getAsString(), a);
                return ok(d);
            }
            case "Login/loginPassword": {
                JsonObject a = account(form.get("mobile"));
                if (a == null || !a.get("password").getAsString().equals(form.get("password")))
                    return fail("1", "账号或密码错误");
                return ok(login(a));
            }
            case "Login/loginSms": {
                JsonObject a = account(form.get("mobile"));
                if (a == null) return fail("1", "账号不存在");
                if (!checkSms(form, "verify")) return fail("1", "验证码错误");
                return ok(login(a));
            }
            case "Login/setLoginPd": {
                JsonObject a = account(form.get("mobile"));
                if (a == null) return fail("1", "账号不存在");
                if (!checkSms(form, "verify")) return fail("1", "验证码错误");
                a.addProperty("password", form.get("password"));
                return ok(null);
            }
            case "Login/bindSuperior":
                tokens.get(token).addProperty("new_custom", 0);
                return ok(null);
            case "Login/logout":
            case "CustomUser/logoff":
                tokens.remove(token);
                return ok(null);
            case "GroupGoods/getOcrData": {
                // Menu rows from the recognised words (json_data, the OCR answer): "name price[元][/unit]" lines.
                JsonArray rows = new JsonArray();
                java.util.regex.Pattern row = java.util.regex.Pattern.compile("(.+?)\\s*[￥¥]?(\\d+(?:\\.\\d+)?)\\s*元?\\s*(?:/\\s*(\\S+))?");
                JsonElement words = JsonParser.parseString(form.getOrDefault("json_data", "{}")).getAsJsonObject().get("words_result");
                for (JsonElement w : words != null && words.isJsonArray() ? words.getAsJsonArray() : new JsonArray()) {
                    java.util.regex.Matcher m = row.matcher(w.getAsJsonObject().get("words").getAsString().trim());
                    if (!m.matches()) continue;
                    JsonObject r = new JsonObject();
                    r.addProperty("name", m.group(1));
                    r.addProperty("price", m.group(2));
                    r.addProperty("unit", m.group(3) == null ? "" : m.group(3));
                    rows.add(r);
                }
                return ok(rows);
            }
            case "ShopOperate/createAttr":
            case "MallOperate/createAttr": {
                // The spec the form sent (attr_info) with new ids for it and its values; it joins the shop's specs.
                JsonObject spec = JsonParser.parseString(form.getOrDefault("attr_info", "{}")).getAsJsonObject();
                String cate = String.valueOf(++lastId);
                spec.addProperty("id", cate);
                spec.addProperty("attr_cate", cate);
                if (!spec.has("attr_list")) spec.add("attr_list", new JsonArray());
                for (JsonElement v : spec.getAsJsonArray("attr_list")) {
                    v.getAsJsonObject().addProperty("sku_info_id", String.valueOf(++lastId));
                    v.getAsJsonObject().addProperty("attr_cateid", cate);
                }
                String specs = path.replace("createAttr", "getShopGoodsAttr");
                if (read(specs).isJsonNull()) store.put(specs, new JsonArray());
                read(specs).getAsJsonArray().add(spec.deepCopy());
                return ok(spec);
            }
            case "Alliance/addStaffWages": {
                // The new wages (its write rule) and the amount to pay: the wages sent (staff: [{c_uid, a}]) plus salary_tax_ratio of them.
                applyWrite(writes.getAsJsonObject(path), form);
                JsonObject wages = read("Alliance/staffWagesList").getAsJsonObject();
                java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
                for (JsonElement s : JsonParser.parseString(form.getOrDefault("staff", "[]")).getAsJsonArray())
                    sum = sum.add(new java.math.BigDecimal(s.getAsJsonObject().get("a").getAsString()));
                JsonObject d = read(path).getAsJsonObject().deepCopy();
                java.math.BigDecimal tax = new java.math.BigDecimal(wages.get("salary_tax_ratio").getAsString());
                d.addProperty("pay_fee", sum.add(sum.multiply(tax)).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
                JsonArray list = wages.getAsJsonArray("data");
                d.add("id", list.get(list.size() - 1).getAsJsonObject().get("id"));
                return ok(d);
            }
            case "Advert/add":
            case "Advert/edit": {
                JsonElement id = advert(path.equals("Advert/add"), form);
                return id.isJsonNull() ? fail("1", "广告不存在") : ok(id);
            }
            case "ShopOperate/getGoodsSkuList":
            case "MallOperate/getGoodsSkuList":
                return ok(skus(view(path, form), form.get("attr_array")));
            case "ShopOperate/editGoodsSku":
                return ok(specs(view(path, form)));
            case "upload": // the older app's multipart upload
            case "Common/imageUpload": {
                byte[] image;
                try {
                    image = Base64.getMimeDecoder().decode(form.getOrDefault("image", ""));
                } catch (IllegalArgumentException e) {
                    return fail("1", "图片格式错误");
                }
                String name = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + ".jpg";
                uploads.put(name, image);
                JsonObject d = new JsonObject();
                d.addProperty("url", "http://" + host + "/uploads/" + name);
                return ok(d);
            }
            default:
                JsonElement spec = writes.get(path);
                Iterable<JsonElement> rules = spec == null ? new JsonArray() : spec.isJsonArray() ? spec.getAsJsonArray() : single(spec);
                // A rule with "missing" refuses the whole write with that message when its read holds no record the form names.
                for (JsonElement w : rules)
                    if (w.getAsJsonObject().has("missing") && !holds(w.getAsJsonObject(), form)) return fail("1", w.getAsJsonObject().get("missing").getAsString());
                for (JsonElement w : rules)
                    applyWrite(w.getAsJsonObject(), form);
                JsonElement d = view(path, form);
                // A write without a reply of its own is acknowledged with an empty object.
                JsonObject reply = ok(d.isJsonNull() && spec != null ? new JsonObject() : d);
                for (JsonElement w : rules)
                    if (w.getAsJsonObject().has("msg")) reply.add("msg", w.getAsJsonObject().get("msg")); // a rule's "msg": the message the app reads
                return reply;
        }
    }

    // ---- accounts, tokens, SMS ----

    private JsonObject account(String phone) {
        for (JsonElement e : accounts)
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) return e.getAsJsonObject();
        return null;
    }

    private boolean checkSms(Map<String, String> form, String field) {
        String code = smsCodes.get(form.get("mobile"));
        if (code == null || !code.equals(form.get(field))) return false;
        smsCodes.remove(form.get("mobile"));
        return true;
    }

    /** The login entity: the account's fields but phone and password, plus a new token. */
    private JsonObject login(JsonObject account) {
        JsonObject d = new JsonObject();
        for (Map.Entry<String, JsonElement> e : account.entrySet())
            if (!e.getKey().equals("phone") && !e.getKey().endsWith("password")) d.add(e.getKey(), e.getValue());
        String token = newToken();
        tokens.put(token, account);
        d.addProperty("token", token);
        return d;
    }

    /** The older API's login answer: a new long and short token and the account's review status (2 = approved). */
    private JsonObject olderLogin(JsonObject account) {
        JsonObject d = new JsonObject();
        String longToken = newToken(), shortToken = newToken();
        longTokens.put(longToken, account);
        tokens.put(shortToken, account);
        d.addProperty("sign_logins", longToken);
        d.addProperty("sign_apis", shortToken);
        d.addProperty("certifition_status", account.has("certifition_status") ? account.get("certifition_status").getAsString() : "2");
        d.addProperty("reject_reason", "");
        return d;
    }

    private String newToken() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    // ---- data and writes ----

    /** Where the caller's answers of a path are kept: data/<phone>/<path>.json when the account has that file, else the shared path. */
    private String own(String path) {
        String p = caller == null ? null : caller.get("phone").getAsString() + "/" + path;
        return p != null && (store.containsKey(p) || new File(dataDir, p + ".json").isFile()) ? p : path;
    }

    /** The `data` value of a path: the caller's or the shared data file (loaded once), as changed by writes since. */
    private JsonElement read(String path) {
        path = own(path);
        JsonElement d = store.get(path);
        if (d == null) {
            File f = new File(dataDir, path + ".json");
            // "{host}" in a data file is this server (its image URLs are served under /uploads/).
            d = f.isFile() && !path.contains("..") ? JsonParser.parseString(readJson(f).toString().replace("{host}", "127.0.0.1:" + getPort())) : JsonNull.INSTANCE;
            store.put(path, d);
        }
        return d;
    }

    /**
     * What a read answers: its data, with writes.json's filters for the path applied (records whose
     * field, or one of its comma-separated fields, equals the request's param, or contains it with
     * "contains") and, for page (or page_no) > 1, every list empty (the data is one page). A filter
     * with "one" answers a single record of the list (see one(); the other filters apply to it), with "from" a record of another
     * read laid over the data (see from()), with "count" counts of another read (see count(); without
     * "types", laid into the answer, see countInto()), with "of" the records of another read's lists
     * (see of()); "at" may name nested lists ("*"), "day" compares dates.
     */
    private JsonElement view(String path, Map<String, String> form) {
        JsonElement d = read(path);
        JsonElement fe = filters.get(path);
        List<JsonElement> fs = new ArrayList<>();
        if (fe != null && fe.isJsonArray()) fe.getAsJsonArray().forEach(fs::add);
        else if (fe != null) fs.add(fe);
        JsonObject f = fs.isEmpty() ? null : fs.get(0).getAsJsonObject();
        if (f != null && f.has("types")) return count(f);
        if (f != null && f.has("one")) {
            // The record asked for; the path's other filters then apply to it (a bill's rows by day).
            d = one(d, f, wanted(f, form));
            fs.remove(0);
            if (d.isJsonNull()) return d;
        }
        if (f != null && f.has("from")) return from(d, f, form, wanted(f, form));
        if (f != null && f.has("of") && (!f.has("when") || when(f.get("when").getAsString(), form))) d = of(d, f, form);
        boolean filter = false;
        for (JsonElement g : fs) filter |= wanted(g.getAsJsonObject(), form) != null || g.getAsJsonObject().has("count");
        if (!filter) return page(d, form);
        d = d.deepCopy();
        for (JsonElement g : fs) {
            JsonObject h = g.getAsJsonObject();
            if (h.has("count")) countInto(d, h, form);
            String want = wanted(h, form);
            if (want == null) continue;
            for (JsonElement list : places(d, h.has("at") ? h.get("at").getAsString() : null, form, null)) {
                JsonArray a = list.getAsJsonArray();
                for (int i = a.size() - 1; i >= 0; i--)
                    if (!keeps(a.get(i), h, want)) a.remove(i);
            }
        }
        return page(d, form);
    }

    /** The data for the request's page (or page_no): beyond the first, a copy with every list empty (the data is one page). */
    private static JsonElement page(JsonElement d, Map<String, String> form) {
        int page = 1;
        try {
            page = Integer.parseInt(form.containsKey("page") ? form.get("page") : form.getOrDefault("page_no", "1"));
        } catch (NumberFormatException ignored) {
        }
        if (page <= 1) return d;
        if (d.isJsonArray()) return new JsonArray();
        d = d.deepCopy();
        if (d.isJsonObject())
            for (Map.Entry<String, JsonElement> e : d.getAsJsonObject().entrySet())
                if (e.getValue().isJsonArray()) e.setValue(new JsonArray());
        return d;
    }

    /** A filter with "of" (a read, "ofAt" its lists, see places()): copies of those lists' records, each field named in "as" also under its new name (with "into": the data with those records as its member into). */
    private JsonElement of(JsonElement d, JsonObject f, Map<String, String> form) {
        JsonArray out = new JsonArray();
        for (JsonElement list : places(read(f.get("of").getAsString()), f.has("ofAt") ? f.get("ofAt").getAsString() : null, form, null)) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject r = e.deepCopy().getAsJsonObject();
                if (f.has("as"))
                    for (Map.Entry<String, JsonElement> a : f.getAsJsonObject("as").entrySet())
                        if (r.has(a.getKey())) r.add(a.getValue().getAsString(), r.get(a.getKey()).deepCopy());
                out.add(r);
            }
        }
        if (!f.has("into")) return out;
        JsonObject o = d.deepCopy().getAsJsonObject();
        o.add(f.get("into").getAsString(), out);
        return o;
    }

    /**
     * A filter with "count" and "into": in each record of the answer's list "into", the field "num"
     * becomes how many records of the count read (its lists "countAt") have field equal to the
     * record's field "type" (every record when that equals "all"). Without "into" and "type": the
     * answer's own field "num" counts every record of the count read (the account centre's cards).
     */
    private void countInto(JsonElement d, JsonObject f, Map<String, String> form) {
        for (JsonElement e : f.has("into") ? d.getAsJsonObject().getAsJsonArray(f.get("into").getAsString()) : single(d)) {
            JsonObject rec = e.getAsJsonObject();
            String t = f.has("type") ? rec.get(f.get("type").getAsString()).getAsString() : null;
            int n = 0;
            for (JsonElement list : places(read(f.get("count").getAsString()), f.has("countAt") ? f.get("countAt").getAsString() : null, form, null))
                for (JsonElement r : list.getAsJsonArray())
                    if (t == null || f.has("all") && t.equals(f.get("all").getAsString()) || keeps(r, f, t)) n++;
            put(rec, f.get("num").getAsString(), String.valueOf(n));
        }
    }

    /** The request's value of a filter's param, or null when it is not sent, empty, 0 (unless the filter has "zero"), the filter's "all" value or its "when" (as a write's) fails. */
    private static String wanted(JsonObject f, Map<String, String> form) {
        if (!f.has("param")) return null;
        String v = form.get(f.get("param").getAsString());
        return isEmpty(v) || f.has("when") && !when(f.get("when").getAsString(), form) || v.equals("0") && !f.has("zero") || f.has("all") && v.equals(f.get("all").getAsString()) ? null : v;
    }

    /** Whether a record passes a filter: one of its fields equals want (or contains it, with "contains"; with "day", is a time on that date). */
    private static boolean keeps(JsonElement rec, JsonObject f, String want) {
        for (String field : f.get("field").getAsString().split(",")) {
            JsonElement v = rec.isJsonObject() ? rec.getAsJsonObject().get(field) : null;
            if (v != null && v.isJsonPrimitive() && (f.has("day") ? day(v.getAsString()).equals(day(want))
                    : f.has("contains") ? v.getAsString().contains(want) : v.getAsString().equals(want)))
                return true;
        }
        return false;
    }

    /** The date of a time "y-m-d[ h:m]" with its numbers unpadded ("2026-12-05 10:00" and "2026-12-5" are both "2026-12-5"). */
    private static String day(String time) {
        StringBuilder b = new StringBuilder();
        for (String p : time.trim().split(" ")[0].split("-")) {
            try {
                b.append(Integer.parseInt(p)).append('-');
            } catch (NumberFormatException e) {
                b.append(p).append('-');
            }
        }
        return b.toString();
    }

    /** A filter with "one": the data is a list of records; the first whose field equals want (any record when want is null), or null. */
    private static JsonElement one(JsonElement d, JsonObject f, String want) {
        for (JsonElement e : d.getAsJsonArray()) {
            JsonElement v = e.getAsJsonObject().get(f.get("field").getAsString());
            if (want == null || v != null && v.isJsonPrimitive() && v.getAsString().equals(want)) return e;
        }
        return JsonNull.INSTANCE;
    }

    /**
     * A filter with "from" (a list read, or several comma-separated; "fromAt" the lists in its data): the data (a detail) with the
     * fields of the list's record whose field equals want (the first when want is null) laid over it
     * at its member "into" if given (but the fields named in "outside", comma-separated, at the data's top);
     * null when no record matches. So a detail shows the record asked for.
     */
    private JsonElement from(JsonElement d, JsonObject f, Map<String, String> form, String want) {
        String at = f.has("fromAt") ? f.get("fromAt").getAsString() : null;
        for (String src : f.get("from").getAsString().split(",")) {
            for (JsonElement list : places(read(src), at, form, null)) {
                for (JsonElement e : list.getAsJsonArray()) {
                    if (want != null && !keeps(e, f, want)) continue;
                    JsonObject out = d.deepCopy().getAsJsonObject();
                    JsonObject into = f.has("into") ? out.getAsJsonObject(f.get("into").getAsString()) : out;
                    List<String> outside = f.has("outside") ? Arrays.asList(f.get("outside").getAsString().split(",")) : new ArrayList<>();
                    for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                        JsonObject to = outside.contains(x.getKey()) ? out : into;
                        // A field the detail has in another form (a list for a text) stays as the detail has it.
                        JsonElement was = to.get(x.getKey()), v = x.getValue();
                        if (was == null || was.isJsonNull() || was.isJsonPrimitive() == v.isJsonPrimitive() && was.isJsonArray() == v.isJsonArray())
                            to.add(x.getKey(), v.deepCopy());
                    }
                    return out;
                }
            }
        }
        return JsonNull.INSTANCE;
    }

    /** A filter with "count": for each entry of "types", {type, num}: how many records of that list read have field (or, for a value "g=v", g) equal to the entry's value. */
    private JsonElement count(JsonObject f) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> t : f.getAsJsonObject("types").entrySet()) {
            int n = 0;
            String[] fv = t.getValue().getAsString().split("=", 2);
            JsonObject g = f.deepCopy();
            if (fv.length == 2) g.addProperty("field", fv[0]);
            for (JsonElement e : read(f.get("count").getAsString()).getAsJsonArray())
                if (keeps(e, g, fv[fv.length - 1])) n++;
            JsonObject c = new JsonObject();
            c.addProperty("type", Integer.valueOf(t.getKey()));
            c.addProperty("num", n);
            out.add(c);
        }
        return out;
    }

    /**
     * The places a dotted "at" path names in data (null: the data itself): a number indexes a list,
     * "*" is each element of a list, "k=$f" each element whose k equals form field f. A missing
     * member is made (an object for op merge, else a list) when op is not null.
     */
    private static List<JsonElement> places(JsonElement root, String at, Map<String, String> form, String op) {
        List<JsonElement> out = new ArrayList<>();
        out.add(root);
        if (at == null) return out;
        for (String part : at.split("\\.")) {
            List<JsonElement> next = new ArrayList<>();
            for (JsonElement t : out) {
                int eq = part.indexOf('=');
                if (t.isJsonArray() && part.equals("*")) {
                    t.getAsJsonArray().forEach(next::add);
                } else if (t.isJsonArray() && eq > 0) {
                    String v = part.substring(eq + 1);
                    Set<String> want = java.util.Collections.singleton(v.startsWith("$") ? form.get(v.substring(1)) : v);
                    for (JsonElement e : t.getAsJsonArray()) if (matches(e, part.substring(0, eq), want)) next.add(e);
                } else if (t.isJsonArray()) {
                    next.add(t.getAsJsonArray().get(Integer.parseInt(part)));
                } else {
                    JsonObject o = t.getAsJsonObject();
                    if (op != null && (!o.has(part) || o.get(part).isJsonNull())) o.add(part, op.equals("merge") ? new JsonObject() : new JsonArray());
                    if (o.has(part)) next.add(o.get(part));
                }
            }
            out = next;
        }
        return out;
    }

    /**
     * One write rule of writes.json: {"read": path, "at": "a.0.b" (where in that read's data, see
     * places(); default the whole), "op": merge|append|remove|set|top|put, "key": record id field
     * (default id), "field": form field holding the id(s) (default = key; comma-separated ids
     * allowed; "*" = every record), "values": fields to set ("$x" = form field x, "$x.a.0" a member
     * of its JSON; "$@x" = the calling account's field x; "{x}" in a text is replaced by it, "{now}"
     * by the time), "minus": {field: form field}: the record's number lowered by the form's, "fields":
     * the form fields to copy (default all), "zero": form fields copied
     * as 0 when sent empty, "when": form field that must be present ("f=a|b": equal to a or b) for
     * the rule to apply, "lists": form fields whose comma- or ##-separated values are written as a list
     * ("$f.0" in values: the first), "each": form field holding a JSON
     * list, each of whose records is written as a form of its own, "source": {read, key, field}: the
     * fields of the record of that list read whose key equals the form's field join the form (or a
     * list of them; "at": its lists; "as": {field: name}: only those, renamed; without field, the
     * fields of that read's object), "id": form field with the appended record's id
     * (a new one is put there; several ids: a record each), "fresh": append starts from an empty record,
     * "to": a place as "at": the records the rule names leave its other lists for that list}.
     * append adds a copy of the list's first record, its lists emptied, with the form fields, the
     * values and a new id (with "unique": true, from the server's counter); top moves the records to the front of the list; put sets the records
     * whose key is the form's id, or, when none is, adds one of the form fields, the values and that key.
     * "read": "@" is the calling account itself; a rule's "msg" is the reply's message (see answer()).
     */
    private void applyWrite(JsonObject w, Map<String, String> form) {
        if (w.has("when") && !when(w.get("when").getAsString(), form)) return;
        if (w.has("each")) {
            String each = w.get("each").getAsString();
            JsonObject one = w.deepCopy();
            one.remove("each");
            for (JsonElement e : JsonParser.parseString(form.getOrDefault(each, "[]")).getAsJsonArray()) {
                Map<String, String> f = new LinkedHashMap<>(form);
                f.remove(each);
                addFields(e, f);
                applyWrite(one, f);
            }
            return;
        }
        String idField = w.has("id") ? w.get("id").getAsString() : null;
        if (idField != null && form.getOrDefault(idField, "").contains(",")) {
            // One record per id.
            for (String one : form.get(idField).split(",")) {
                Map<String, String> f = new LinkedHashMap<>(form);
                f.put(idField, one);
                applyWrite(w, f);
            }
            return;
        }
        Map<String, String> sent = form;
        if (w.has("lists")) {
            form = new LinkedHashMap<>(form);
            for (JsonElement f : w.getAsJsonArray("lists")) {
                String v = form.get(f.getAsString());
                if (v != null && !v.trim().startsWith("[")) form.put(f.getAsString(), gson.toJson(v.isEmpty() ? new String[0] : v.split(",|##")));
            }
        }
        if (w.has("source")) {
            form = new LinkedHashMap<>(form);
            for (JsonElement s : w.get("source").isJsonArray() ? w.getAsJsonArray("source") : single(w.get("source"))) {
                JsonObject src = s.getAsJsonObject();
                // A source without a field: the fields of that read's record (an object) join the form.
                if (!src.has("field")) {
                    addFields(read(src.get("read").getAsString()), form);
                    continue;
                }
                // The field may hold several comma-separated ids (a dish's spec values): the first record matched gives each field
                // ("join": each "as" field of all of them, comma-joined; "mark": {flag: name}: the whole list as field name, flag 1 on those matched).
                Set<String> id = new HashSet<>(Arrays.asList(form.getOrDefault(src.get("field").getAsString(), "").split(",")));
                Map<String, java.util.StringJoiner> joined = new LinkedHashMap<>();
                if (src.has("join")) for (Map.Entry<String, JsonElement> a : src.getAsJsonObject("as").entrySet()) joined.put(a.getValue().getAsString(), new java.util.StringJoiner(","));
                Map.Entry<String, JsonElement> mark = src.has("mark") ? src.getAsJsonObject("mark").entrySet().iterator().next() : null;
                JsonArray marked = new JsonArray();
                for (JsonElement list : places(read(src.get("read").getAsString()), src.has("at") ? src.get("at").getAsString() : null, form, null))
                    for (JsonElement e : list.getAsJsonArray()) {
                        boolean hit = matches(e, src.has("key") ? src.get("key").getAsString() : "id", id);
                        if (mark != null) {
                            JsonObject m = e.deepCopy().getAsJsonObject();
                            m.addProperty(mark.getKey(), hit ? 1 : 0);
                            marked.add(m);
                        }
                        if (hit && src.has("join")) renamed(e, src).getAsJsonObject().entrySet().forEach(a -> joined.get(a.getKey()).add(a.getValue().getAsString()));
                        else if (hit) addFields(renamed(e, src), form);
                    }
                for (Map.Entry<String, java.util.StringJoiner> j : joined.entrySet()) form.putIfAbsent(j.getKey(), j.getValue().toString());
                if (mark != null) form.putIfAbsent(mark.getValue().getAsString(), marked.toString());
            }
        }
        String readPath = w.get("read").getAsString();
        String op = w.get("op").getAsString();
        String key = w.has("key") ? w.get("key").getAsString() : "id";
        String field = w.has("field") ? w.get("field").getAsString() : key;
        JsonElement root = read(readPath);
        if (readPath.equals("@")) root = caller; // the calling account itself (what its login answers)
        if (root.isJsonNull()) {
            root = w.has("at") || !op.matches("append|put") ? new JsonObject() : new JsonArray();
            store.put(own(readPath), root);
        }
        Set<String> ids = field.equals("*") ? null : new HashSet<>(Arrays.asList(form.getOrDefault(field, "").split(",")));
        List<JsonElement> targets = places(root, w.has("at") ? w.get("at").getAsString() : null, form, op);
        for (JsonElement target : targets)
            applyOp(w, form, op, key, ids, target);
        // "to": the records the rule names leave its other lists for the list at that place (a dish moved to its new category).
        List<JsonElement> to = w.has("to") ? places(root, w.get("to").getAsString(), form, null) : new ArrayList<>();
        if (to.size() == 1)
            for (JsonElement target : targets) {
                JsonArray list = target.getAsJsonArray();
                for (int i = list.size() - 1; target != to.get(0) && i >= 0; i--)
                    if (matches(list.get(i), key, ids)) to.get(0).getAsJsonArray().add(list.remove(i));
            }
        if (idField != null && form.containsKey(idField)) sent.putIfAbsent(idField, form.get(idField));
    }

    /** Whether a rule's read (its lists at "at") holds a record whose key equals the form's field, as applyWrite finds it (an empty one: none). */
    private boolean holds(JsonObject w, Map<String, String> form) {
        String key = w.has("key") ? w.get("key").getAsString() : "id";
        String id = form.get(w.has("field") ? w.get("field").getAsString() : key);
        for (JsonElement list : places(read(w.get("read").getAsString()), w.has("at") ? w.get("at").getAsString() : null, form, null))
            for (JsonElement e : list.isJsonArray() ? list.getAsJsonArray() : single(list))
                if (!isEmpty(id) && matches(e, key, java.util.Collections.singleton(id))) return true;
        return false;
    }

    /** A source's record: with "as" ({field: name}) only those fields, under their names. */
    private static JsonElement renamed(JsonElement rec, JsonObject src) {
        if (!src.has("as")) return rec;
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> a : src.getAsJsonObject("as").entrySet())
            if (rec.getAsJsonObject().has(a.getKey())) out.add(a.getValue().getAsString(), rec.getAsJsonObject().get(a.getKey()));
        return out;
    }

    private void applyOp(JsonObject w, Map<String, String> form, String op, String key, Set<String> ids, JsonElement target) {
        switch (op) {
            case "merge":
                copyFields(w, form, target.getAsJsonObject());
                setValues(w, form, target.getAsJsonObject());
                break;
            case "append": {
                JsonArray list = target.getAsJsonArray();
                JsonObject rec = list.size() > 0 && list.get(0).isJsonObject() && !w.has("fresh") ? list.get(0).getAsJsonObject().deepCopy() : new JsonObject();
                for (Map.Entry<String, JsonElement> e : rec.entrySet())
                    if (e.getValue().isJsonArray()) e.setValue(new JsonArray());
                copyFields(w, form, rec);
                setValues(w, form, rec);
                long max = 0;
                for (JsonElement e : list) {
                    try {
                        max = Math.max(max, e.getAsJsonObject().get(key).getAsLong());
                    } catch (RuntimeException ignored) {
                    }
                }
                JsonElement old = rec.get(key);
                // With "id", the id is that form field's when sent; else the new id goes into it for the next rules.
                String given = w.has("id") ? form.get(w.get("id").getAsString()) : null;
                if (!isEmpty(given)) put(rec, key, given);
                else if (w.has("unique")) rec.addProperty(key, ++lastId); // an id no other list of the read holds
                else if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()) rec.addProperty(key, max + 1);
                else rec.addProperty(key, String.valueOf(max + 1));
                if (w.has("id")) form.put(w.get("id").getAsString(), rec.get(key).getAsString());
                list.add(rec);
                break;
            }
            case "remove": {
                JsonArray list = target.getAsJsonArray();
                for (int i = list.size() - 1; i >= 0; i--)
                    if (matches(list.get(i), key, ids)) list.remove(i);
                break;
            }
            case "set":
                if (target.isJsonArray()) {
                    for (JsonElement e : target.getAsJsonArray())
                        if (matches(e, key, ids)) set(w, form, e.getAsJsonObject());
                } else if (!w.has("field") && !w.has("key") || matches(target, key, ids)) {
                    set(w, form, target.getAsJsonObject());
                }
                break;
            case "put": {
                // The records whose key is the form's id are set; when none is, a record of the form's fields, the values and that key is added.
                JsonArray list = target.getAsJsonArray();
                boolean found = false;
                for (JsonElement e : list)
                    if (matches(e, key, ids)) {
                        set(w, form, e.getAsJsonObject());
                        found = true;
                    }
                if (found) break;
                JsonObject rec = new JsonObject();
                copyFields(w, form, rec);
                setValues(w, form, rec);
                put(rec, key, ids == null || ids.isEmpty() ? "" : ids.iterator().next());
                list.add(rec);
                break;
            }
            case "top": {
                JsonArray list = target.getAsJsonArray(), rest = new JsonArray();
                for (int i = 0; i < list.size(); )
                    if (matches(list.get(i), key, ids)) i++;
                    else rest.add(list.remove(i));
                list.addAll(rest);
                break;
            }
            default:
                throw new IllegalArgumentException("unknown op " + op);
        }
    }

    /** A rule's "when": "f" holds when form field f is sent and not empty, "f=a|b" when it is a or b. */
    private static boolean when(String cond, Map<String, String> form) {
        int i = cond.indexOf('=');
        String v = form.get(i < 0 ? cond : cond.substring(0, i));
        return i < 0 ? !isEmpty(v) : v != null && Arrays.asList(cond.substring(i + 1).split("\\|")).contains(v);
    }

    private void set(JsonObject w, Map<String, String> form, JsonObject rec) {
        if (w.has("fields")) copyFields(w, form, rec);
        setValues(w, form, rec);
    }

    /** Adds a record's fields to a form (where the form has none of that name); lists and objects as JSON text. */
    private static void addFields(JsonElement rec, Map<String, String> form) {
        for (Map.Entry<String, JsonElement> e : rec.getAsJsonObject().entrySet())
            if (!e.getValue().isJsonNull())
                form.putIfAbsent(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
    }

    /** Whether a record's key is one of ids (ids null: every record, field "*"). */
    private static boolean matches(JsonElement e, String key, Set<String> ids) {
        if (!e.isJsonObject()) return false;
        if (ids == null) return true;
        JsonElement v = e.getAsJsonObject().get(key);
        return v != null && v.isJsonPrimitive() && ids.contains(v.getAsString());
    }

    private void copyFields(JsonObject w, Map<String, String> form, JsonObject rec) {
        Set<String> zero = new HashSet<>();
        if (w.has("zero")) for (JsonElement f : w.get("zero").getAsJsonArray()) zero.add(f.getAsString());
        if (w.has("fields")) {
            for (JsonElement f : w.get("fields").getAsJsonArray())
                if (form.containsKey(f.getAsString())) put(rec, f.getAsString(), orZero(form, f.getAsString(), zero));
        } else {
            for (String f : form.keySet()) put(rec, f, orZero(form, f, zero));
        }
    }

    /** A form field's value, "0" for an empty one the rule names in "zero" (the reads' entities need a number). */
    private static String orZero(Map<String, String> form, String field, Set<String> zero) {
        String v = form.get(field);
        return v.isEmpty() && zero.contains(field) ? "0" : v;
    }

    /** A rule's values: "$now" the time, "$f" form field f (see formValue()), "{f}" in a text replaced by it ("{f.0.k}" by a member of its JSON, "{f.*.k}" the text per element, comma-joined), an object set member by member. */
    private void setValues(JsonObject w, Map<String, String> form, JsonObject rec) {
        minus(w, form, rec);
        if (!w.has("values")) return;
        for (Map.Entry<String, JsonElement> e : w.get("values").getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsString().startsWith("$@")) {
                JsonElement a = caller == null ? null : caller.get(v.getAsString().substring(2));
                if (a != null) rec.add(e.getKey(), a.deepCopy());
            } else if (v.isJsonPrimitive() && v.getAsString().equals("$now")) {
                rec.addProperty(e.getKey(), now("yyyy-MM-dd HH:mm"));
            } else if (v.isJsonPrimitive() && v.getAsString().startsWith("$")) {
                String f = formValue(form, v.getAsString().substring(1));
                if (f != null) put(rec, e.getKey(), f);
            } else if (v.isJsonObject()) {
                JsonObject sub = rec.has(e.getKey()) && rec.get(e.getKey()).isJsonObject() ? rec.getAsJsonObject(e.getKey()) : new JsonObject();
                JsonObject inner = new JsonObject();
                inner.add("values", v);
                setValues(inner, form, sub);
                rec.add(e.getKey(), sub);
            } else if (v.isJsonPrimitive() && v.getAsString().contains("{")) {
                String t = v.getAsString();
                // "{f.*.k}": the text once per element of the JSON list in field f, joined by commas.
                java.util.regex.Matcher each = java.util.regex.Pattern.compile("\\{([^{}.]+)\\.\\*\\.").matcher(t);
                if (each.find()) {
                    String f = each.group(1), list = form.getOrDefault(f, "");
                    java.util.StringJoiner all = new java.util.StringJoiner(",");
                    int n = list.trim().startsWith("[") ? JsonParser.parseString(list).getAsJsonArray().size() : 0;
                    for (int i = 0; i < n; i++) all.add(t.replace("{" + f + ".*.", "{" + f + "." + i + "."));
                    t = all.toString();
                }
                for (Map.Entry<String, String> f : form.entrySet()) t = t.replace("{" + f.getKey() + "}", f.getValue());
                // "{f.0.k}": a member of the JSON sent in field f (see formValue()).
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{([^{}]+\\.[^{}]+)}").matcher(t);
                StringBuffer b = new StringBuffer();
                while (m.find()) m.appendReplacement(b, java.util.regex.Matcher.quoteReplacement(String.valueOf(formValue(form, m.group(1)))));
                t = m.appendTail(b).toString();
                rec.addProperty(e.getKey(), t.replace("{now}", now("yyyy-MM-dd HH:mm:ss")));
            } else {
                rec.add(e.getKey(), v.deepCopy());
            }
        }
    }

    /** The time now in that pattern. */
    private static String now(String pattern) {
        return new java.text.SimpleDateFormat(pattern).format(new java.util.Date());
    }

    /** A rule's "minus" {field: form field}: the record's number goes down by the form's, kept in its own form and decimals. */
    private static void minus(JsonObject w, Map<String, String> form, JsonObject rec) {
        if (!w.has("minus")) return;
        for (Map.Entry<String, JsonElement> e : w.getAsJsonObject("minus").entrySet()) {
            JsonElement old = rec.get(e.getKey());
            String by = form.get(e.getValue().getAsString());
            if (old == null || !old.isJsonPrimitive() || isEmpty(by)) continue;
            java.math.BigDecimal was = new java.math.BigDecimal(old.getAsString());
            java.math.BigDecimal now = was.subtract(new java.math.BigDecimal(by)).setScale(was.scale(), java.math.RoundingMode.HALF_UP);
            if (old.getAsJsonPrimitive().isNumber()) rec.addProperty(e.getKey(), now);
            else rec.addProperty(e.getKey(), now.toPlainString());
        }
    }

    /**
     * A form field's value for "$f"; "$f.a.b" is member a.b of the JSON text in field f (a number
     * indexes a list; "+.k" is the sum of k over a list's records); null when there is none.
     */
    private static String formValue(Map<String, String> form, String name) {
        String[] p = name.split("\\.");
        String v = form.get(p[0]);
        if (v == null || p.length == 1 || form.containsKey(name)) return form.get(name);
        JsonElement e;
        try {
            e = JsonParser.parseString(v);
        } catch (RuntimeException x) {
            return null;
        }
        for (int i = 1; i < p.length && e != null && !e.isJsonNull(); i++) {
            if (p[i].equals("+") && e.isJsonArray() && i + 1 < p.length) {
                java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
                for (JsonElement r : e.getAsJsonArray()) {
                    JsonElement m = r.isJsonObject() ? r.getAsJsonObject().get(p[i + 1]) : null;
                    try {
                        if (m != null && m.isJsonPrimitive()) sum = sum.add(new java.math.BigDecimal(m.getAsString()));
                    } catch (NumberFormatException ignored) {
                    }
                }
                return sum.toPlainString();
            }
            if (e.isJsonArray()) {
                int at = Integer.parseInt(p[i]);
                e = at < e.getAsJsonArray().size() ? e.getAsJsonArray().get(at) : null;
            } else {
                e = e.isJsonObject() ? e.getAsJsonObject().get(p[i]) : null;
            }
        }
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Puts a form value into a record: JSON text ([..] or {..}) as JSON, a number where a number was. */
    private static void put(JsonObject rec, String name, String value) {
        String t = value.trim();
        if (t.startsWith("[") || t.startsWith("{")) {
            try {
                rec.add(name, JsonParser.parseString(t));
                return;
            } catch (RuntimeException ignored) {
            }
        }
        JsonElement old = rec.get(name);
        if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()) {
            try {
                rec.add(name, new JsonPrimitive(new java.math.BigDecimal(t)));
                return;
            } catch (NumberFormatException ignored) {
            }
        }
        rec.addProperty(name, value);
    }

    /**
     * Advert/add and Advert/edit: the record of Advert/advertList (read per module) as the form sent it: its image
     * and its goods (ids "1,2" or a JSON list of {goods_id, image}) as those rows of Advert/advertGoods (its module's); an add also
     * its days (time: yyyyMMdd,...), priced by Advert/dayList's limit as the buy screen prices them, unpaid (status
     * 0), and answers the new id; an edit resubmits the record (status 1, update_time, a log line). Null: no record.
     */
    private JsonElement advert(boolean add, Map<String, String> form) {
        JsonArray list = read("Advert/advertList").getAsJsonArray();
        String now = now("yyyy-MM-dd HH:mm");
        JsonObject rec = null, log = new JsonObject();
        log.addProperty("create_time", now);
        log.addProperty("reject_reason", "");
        JsonArray logs = new JsonArray();
        logs.add(log);
        if (add) {
            long max = 0;
            for (JsonElement e : list) max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
            rec = new JsonObject();
            rec.addProperty("id", String.valueOf(max + 1));
            rec.addProperty("module", form.getOrDefault("module", ""));
            rec.addProperty("status", "0");
            rec.addProperty("refund_status", "0");
            rec.addProperty("create_time", now);
            rec.addProperty("update_time", "");
            rec.addProperty("pay_name", "");
            rec.addProperty("image", "");
            JsonArray days = new JsonArray();
            for (String t : form.getOrDefault("time", "").split(","))
                if (t.trim().length() == 8) {
                    JsonObject d = new JsonObject();
                    d.addProperty("advert_day", t.trim().substring(0, 4) + "-" + t.trim().substring(4, 6) + "-" + t.trim().substring(6));
                    days.add(d);
                }
            JsonObject limit = read("Advert/dayList").getAsJsonObject().getAsJsonObject("limit");
            java.math.BigDecimal daily = new java.math.BigDecimal(limit.get("daily_price").getAsString()), fee = daily.multiply(java.math.BigDecimal.valueOf(days.size()));
            for (JsonElement p : limit.getAsJsonArray("package_price")) { // the last package the days reach, the rest at the daily price
                int n = p.getAsJsonObject().get("day").getAsInt();
                if (days.size() >= n) fee = new java.math.BigDecimal(p.getAsJsonObject().get("price").getAsString()).multiply(java.math.BigDecimal.valueOf(n))
                        .add(daily.multiply(java.math.BigDecimal.valueOf(days.size() - n)));
            }
            rec.addProperty("day_count", String.valueOf(days.size()));
            rec.addProperty("pay_fee", fee.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            rec.add("time", days);
            rec.add("goods", new JsonArray());
            rec.add("advert_log", logs);
            rec.add("refund_log", new JsonArray());
            list.add(rec);
        } else {
            for (JsonElement e : list) if (matches(e, "id", java.util.Collections.singleton(form.get("id")))) rec = e.getAsJsonObject();
            if (rec == null) return JsonNull.INSTANCE;
            rec.addProperty("status", "1");
            rec.addProperty("update_time", now);
            if (rec.has("advert_log")) logs.addAll(rec.getAsJsonArray("advert_log"));
            rec.add("advert_log", logs);
        }
        if (!isEmpty(form.get("image"))) rec.addProperty("image", form.get("image"));
        String sent = form.getOrDefault("goods", "").trim();
        if (!sent.isEmpty()) {
            JsonArray goods = new JsonArray();
            for (JsonElement g : sent.startsWith("[") ? JsonParser.parseString(sent).getAsJsonArray() : gson.toJsonTree(sent.split(",")).getAsJsonArray()) {
                String id = g.isJsonObject() ? g.getAsJsonObject().get("goods_id").getAsString() : g.getAsString();
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                for (JsonElement e : read("Advert/advertGoods").getAsJsonArray()) // the goods of the advert's module (1 and 4: 1, 2 and 5: 2, 3 and 6: 3)
                    if (matches(e, "id", java.util.Collections.singleton(id)) && matches(e, "module", java.util.Collections.singleton(
                            String.valueOf((Integer.parseInt(text(rec, "module", "1")) + 2) % 3 + 1)))) row = e.getAsJsonObject().deepCopy();
                row.remove("module");
                if (g.isJsonObject() && g.getAsJsonObject().has("image")) row.add("cover_image", g.getAsJsonObject().get("image"));
                goods.add(row);
            }
            rec.add("goods", goods);
        }
        return add ? rec.get("id") : new JsonObject();
    }

    /**
     * The sku rows of the specs chosen (attr_array, a JSON list of specs with their attr_list): one
     * row for each combination of their values (the values not marked checkall false), each a copy of
     * the data's row of that combination's key (else of its first row) with the combination's key, title
     * and spec data. Without specs, the data.
     */
    private static JsonElement skus(JsonElement data, String attrArray) {
        JsonElement sent = isEmpty(attrArray) ? JsonNull.INSTANCE : JsonParser.parseString(attrArray);
        if (!sent.isJsonArray() || sent.getAsJsonArray().size() == 0) return data;
        List<List<JsonObject[]>> combos = new ArrayList<>();
        combos.add(new ArrayList<>());
        for (JsonElement s : sent.getAsJsonArray()) {
            JsonObject spec = s.getAsJsonObject();
            List<JsonObject> values = new ArrayList<>(), all = new ArrayList<>();
            for (JsonElement v : spec.has("attr_list") ? spec.getAsJsonArray("attr_list") : new JsonArray()) {
                all.add(v.getAsJsonObject());
                JsonElement c = v.getAsJsonObject().get("checkall");
                if (c == null || c.isJsonNull() || !c.getAsString().equals("false")) values.add(v.getAsJsonObject());
            }
            List<List<JsonObject[]>> next = new ArrayList<>();
            for (List<JsonObject[]> c : combos)
                for (JsonObject v : values.isEmpty() ? all : values) {
                    List<JsonObject[]> n = new ArrayList<>(c);
                    n.add(new JsonObject[]{spec, v});
                    next.add(n);
                }
            combos = next;
        }
        JsonElement first = data.isJsonArray() && data.getAsJsonArray().size() > 0 ? data.getAsJsonArray().get(0) : null;
        JsonArray rows = new JsonArray();
        for (List<JsonObject[]> c : combos) {
            List<String> keys = new ArrayList<>(), titles = new ArrayList<>();
            for (JsonObject[] p : c) keys.add(text(p[1], "sku_info_id", "0"));
            JsonElement same = first;
            for (JsonElement r : data.isJsonArray() ? data.getAsJsonArray() : new JsonArray())
                if (r.isJsonObject() && text(r.getAsJsonObject(), "goods_skus_key", "").equals(String.join("_", keys))) same = r;
            JsonObject row = same != null && same.isJsonObject() ? same.getAsJsonObject().deepCopy() : new JsonObject();
            JsonArray detail = new JsonArray(), attrData = new JsonArray();
            for (JsonObject[] p : c) {
                String title = text(p[0], "attr_title", ""), value = text(p[1], "sku_info_title", "");
                titles.add(value);
                JsonObject d = new JsonObject();
                d.addProperty("attr_title", title);
                d.addProperty("attr_value", value);
                detail.add(d);
                JsonObject v = new JsonObject();
                v.addProperty("sku_info_id", text(p[1], "sku_info_id", "0"));
                v.addProperty("sku_info_title", value);
                v.addProperty("checkall", "1");
                JsonObject a = new JsonObject();
                a.addProperty("attr_title", title);
                a.addProperty("attr_cate", text(p[0], "attr_cate", text(p[0], "id", "0")));
                a.addProperty("checkall", "1");
                a.add("attr_list", new JsonArray());
                a.getAsJsonArray("attr_list").add(v);
                attrData.add(a);
            }
            row.addProperty("goods_skus_key", String.join("_", keys));
            row.addProperty("sku_title", String.join(" ", titles));
            row.add("sku_attr_data", attrData);
            if (row.has("attr_detail")) row.add("attr_detail", detail);
            rows.add(row);
        }
        return rows;
    }

    /**
     * A dish's specs as the spec screen edits them (SpecOneEntity): from its sku rows, one spec for each
     * attr_cate of their sku_attr_data, with each value the rows hold once; all chosen (checkall true).
     */
    private static JsonArray specs(JsonElement rows) {
        Map<String, JsonObject> specs = new LinkedHashMap<>();
        Set<String> seen = new HashSet<>();
        for (JsonElement r : rows.isJsonArray() ? rows.getAsJsonArray() : new JsonArray()) {
            JsonElement attrs = r.isJsonObject() ? r.getAsJsonObject().get("sku_attr_data") : null;
            for (JsonElement a : attrs != null && attrs.isJsonArray() ? attrs.getAsJsonArray() : new JsonArray()) {
                String cate = text(a.getAsJsonObject(), "attr_cate", "0");
                JsonObject spec = specs.get(cate);
                if (spec == null) {
                    spec = new JsonObject();
                    spec.addProperty("id", cate);
                    spec.addProperty("attr_cate", cate);
                    spec.addProperty("attr_title", text(a.getAsJsonObject(), "attr_title", ""));
                    spec.addProperty("checkall", true);
                    spec.add("attr_list", new JsonArray());
                    specs.put(cate, spec);
                }
                JsonElement values = a.getAsJsonObject().get("attr_list");
                for (JsonElement v : values != null && values.isJsonArray() ? values.getAsJsonArray() : new JsonArray()) {
                    String id = text(v.getAsJsonObject(), "sku_info_id", "0");
                    if (!seen.add(cate + "_" + id)) continue;
                    JsonObject value = new JsonObject();
                    value.addProperty("sku_info_id", id);
                    value.addProperty("attr_cateid", cate);
                    value.addProperty("sku_info_title", text(v.getAsJsonObject(), "sku_info_title", ""));
                    value.addProperty("checkall", true);
                    spec.getAsJsonArray("attr_list").add(value);
                }
            }
        }
        JsonArray out = new JsonArray();
        specs.values().forEach(out::add);
        return out;
    }

    /** A record's field as text, or dflt when it has none. */
    private static String text(JsonObject o, String name, String dflt) {
        JsonElement v = o.get(name);
        return v == null || v.isJsonNull() || v.getAsString().isEmpty() ? dflt : v.getAsString();
    }

    // ---- helpers ----

    private static List<JsonElement> single(JsonElement e) {
        return java.util.Collections.singletonList(e);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("code", "0");
        o.addProperty("msg", "操作成功");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    private void send(HttpExchange ex, JsonObject body) throws IOException {
        byte[] b = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static void log(String method, String path, Map<String, String> form) {
        StringBuilder sb = new StringBuilder("[stubserver] ").append(method).append(' ').append(path);
        for (Map.Entry<String, String> e : form.entrySet()) {
            String v = e.getValue();
            sb.append(' ').append(e.getKey()).append('=').append(v.length() > 80 ? "<" + v.length() + " chars>" : v);
        }
        System.out.println(sb);
    }

    /** Adds the fields of a query string or form-urlencoded body; a repeated name joins values with ",". */
    private static void parseForm(String s, Map<String, String> form) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            form.merge(k, v, (a, b) -> a + "," + b);
        }
    }

    /** The content of the first part of a multipart body (the older app's file upload). */
    private static byte[] firstPart(byte[] body, String type) {
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.UTF_8);
        int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), indexOf(body, boundary, 0)) + 4;
        int end = indexOf(body, ("\r\n" + new String(boundary, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8), start);
        return start < 4 || end < 0 ? new byte[0] : Arrays.copyOfRange(body, start, end);
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        for (int i = Math.max(from, 0); i + b.length <= a.length; i++) {
            int j = 0;
            while (j < b.length && a[i + j] == b[j]) j++;
            if (j == b.length) return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static JsonElement readJson(File f) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + f, e);
        }
    }
}
