/*
 * Stand-in backend (stubs/server): the app's API, answered from one in-memory state. What the app
 * only reads (shops, categories, products, appraisals, washers, ads, communities, the car-wash
 * price list, the app version) starts from stubs/server/seed.json; users, addresses, cars,
 * uploads, cart keys, orders, appraisals and feedback are made and changed by the calls.
 * Replies: {"success", "message", "data", "error_code"}; an unknown, logged-out or expired token
 * answers error_code 10002, a token replaced by a newer login from another device (another
 * registrationId) 10001; a repeat login from the same device keeps its token, its time restarted.
 * Verify codes stand in for the SMS gateway: each is printed on the console and kept.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Api {
    private static final long TOKEN_LIFE = 30L * 24 * 3600;

    /** A call that the state refuses: its message, and the error code for token problems. */
    private static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final List<JSONObject> shops;
    private final JSONObject categories;
    private final List<JSONObject> products;
    private final List<JSONObject> shopAppraisals;
    private final List<JSONObject> washers;
    private final List<JSONObject> washerAppraisals;
    private final List<JSONObject> ads;
    private final List<JSONObject> communities;
    private final JSONObject priceList;
    private final JSONObject version;

    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String[]> tokens = new HashMap<>();
    private final Map<String, String> currentTokens = new HashMap<>();
    private final Map<String, String> verifyCodes = new HashMap<>();
    private final Map<String, String> randVals = new HashMap<>();
    private final List<JSONObject> addresses = new ArrayList<>();
    private final List<JSONObject> carAddresses = new ArrayList<>();
    private final List<JSONObject> cars = new ArrayList<>();
    private final Map<String, String> pictures = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, JSONObject> orderKeys = new HashMap<>();
    private final Map<String, String> prepayOrderCodes = new HashMap<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final List<String> cleartextTokenCalls = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final KeyPair payKey;
    private int lastId = 1000;

    Api(Path seedFile) {
        JSONObject seed;
        try {
            seed = JSON.parseObject(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("no seed data at " + seedFile, e);
        }
        shops = list(seed, "shops");
        categories = seed.getJSONObject("categories");
        products = list(seed, "products");
        shopAppraisals = list(seed, "shopAppraisals");
        washers = list(seed, "washers");
        washerAppraisals = list(seed, "washerAppraisals");
        ads = list(seed, "ads");
        communities = list(seed, "communities");
        priceList = seed.getJSONObject("priceList");
        version = seed.getJSONObject("version");
        try {
            // The pair is made fresh each run and registered with no payment service, so neither
            // Alipay nor WeChat Pay could verify a signature made from it; a real merchant backend
            // signs with the key it has registered with them.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            payKey = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<JSONObject> list(JSONObject seed, String key) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : seed.getJSONArray(key)) {
            list.add((JSONObject) o);
        }
        return list;
    }

    /** The SMS code last sent to a mobile number, as the SMS gateway would deliver it. */
    public synchronized String verifyCode(String mobile) {
        return verifyCodes.get(mobile);
    }

    /** What a shop or washer does on its side: moves an order of this run to another status. */
    public synchronized void setOrderStatus(String orderId, String status) {
        JSONObject order = find(orders, "id", orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        order.put("status", status);
        order.put("update_time", now());
    }

    /** The app's version record, which a new release changes. */
    public synchronized JSONObject version() {
        return version;
    }

    synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    /** The calls that carried an access token over plain HTTP since the last look; forgets them. */
    public synchronized List<String> takeCleartextTokenCalls() {
        List<String> calls = new ArrayList<>(cleartextTokenCalls);
        cleartextTokenCalls.clear();
        return calls;
    }

    synchronized String answer(Request r) {
        if (!r.secure && (r.params.containsKey("accesstoken") || r.accessTokenHeader != null)) {
            cleartextTokenCalls.add(r.route);
        }
        JSONObject reply = new JSONObject(true);
        try {
            Object[] result = route(r);
            reply.put("success", true);
            reply.put("message", result[1]);
            reply.put("data", result[0]);
            reply.put("error_code", "0");
        } catch (Refusal refusal) {
            reply.put("success", false);
            reply.put("message", refusal.getMessage());
            reply.put("data", null);
            reply.put("error_code", refusal.code);
        }
        return JSON.toJSONString(reply, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue);
    }

    private static Object[] ok(Object data, String message) {
        return new Object[] {data, message};
    }

    private static Refusal refuse(String message) {
        return new Refusal("1", message);
    }

    private Object[] route(Request r) {
        if (r.api.equals("merchant")) {
            if (r.route.equals("user/getprofile")) {
                return ok(merchantProfile(r.get("id")), "");
            }
            throw refuse("未知接口");
        }
        switch (r.route) {
        case "datetime/gettimestamp":
            return ok(now(), "");
        case "system/apkdownload":
            return ok(version, "");
        case "ad/getlist":
            return ok(filter(ads, "position", r.get("position")), "");
        case "community/nearbycommunities":
            return ok(nearbyCommunities(r), "");
        case "system/feedback":
            return feedback(r);
        case "user/getverifycode":
            return sendVerifyCode(r.get("mobile"));
        case "user/checkverifycode":
            checkCode(r.get("mobile"), r.get("code"));
            return ok(randVal(r.get("mobile")), "验证成功");
        case "user/forgetpassword":
            return forgetPassword(r);
        case "user/register":
            return register(r);
        case "user/login":
            return login(r);
        case "user/getuserinfo":
            return ok(profile(user(r)), "");
        case "user/logout":
            return logout(r);
        case "user/editinfo":
            return editInfo(r);
        case "user/getprofile":
            return ok(memberProfile(r.get("id")), "");
        case "rongcloud/token":
            return chatToken(r);
        case "memberaddress/lists":
            return ok(mine(addresses, "uid", user(r)), "");
        case "memberaddress/getdefault":
            return ok(defaultOf(addresses, "uid", "patientia", user(r)), "");
        case "memberaddress/create":
        case "memberaddress/update":
            return saveAddress(r, addresses, "uid", "patientia");
        case "memberaddress/delete":
            return delete(r, addresses, "uid", "地址");
        case "memberaddressvehide/lists":
            return ok(mine(carAddresses, "user_id", user(r)), "");
        case "memberaddressvehide/finddefault":
            return ok(defaultOf(carAddresses, "user_id", "default", user(r)), "");
        case "memberaddressvehide/create":
        case "memberaddressvehide/update":
            return saveAddress(r, carAddresses, "user_id", "default");
        case "memberaddressvehide/delete":
            return delete(r, carAddresses, "user_id", "地址");
        case "car/getlistbyuser":
            return ok(mine(cars, "user_id", user(r)), "");
        case "car/getdefault":
            return ok(defaultOf(cars, "user_id", "is_default", user(r)), "");
        case "car/create":
        case "car/update":
            return saveCar(r);
        case "car/delete":
            return delete(r, cars, "user_id", "车辆");
        case "file/uploadpicture":
            return uploadPicture(r);
        case "product/getmerchantlist":
            return ok(merchants(r), "");
        case "product/getmerchantdetail":
            return ok(shop(r.get("id")), "");
        case "product/getdepotcategory":
            return ok(depotCategories(r.get("shopIds")), "");
        case "product/getproductlist":
            return ok(productList(r), "");
        case "product/getappriselist":
            return ok(newestFirst(filter(shopAppraisals, "shop_id", r.get("shopId"))), "");
        case "product/appraise":
            return appraiseShopOrder(r);
        case "product/getorderlist":
            return ok(orderList(r), "");
        case "order/pretreatment":
            return pretreat(r);
        case "order/order":
            return placeOrder(r);
        case "order/cancelorder":
            return changeShopOrder(r, new String[] {"1", "7"}, "0", "当前订单状态不能取消", "取消订单成功");
        case "order/confirmorder":
            return changeShopOrder(r, new String[] {"3", "4"}, "2", "当前订单状态不能确认收货", "确认收货成功");
        case "ordervehicle/pricelist":
            return ok(priceList, "");
        case "ordervehicle/create":
            return createWashOrder(r);
        case "ordervehicle/vehicleorderdetail":
            return ok(ownOrder(r, r.get("id"), "vehicle"), "");
        case "ordervehicle/cancel":
            return cancelWashOrder(r);
        case "ordervehicle/appraise":
            return appraiseWashOrder(r);
        case "merchant/getcarwashers":
            return ok(page(washersNear(r), r), "");
        case "merchant/get":
            return ok(washer(r.get("id")), "");
        case "merchant/getappriselist":
            return ok(newestFirst(filter(washerAppraisals, "merchant_id", r.get("merchantId"))), "");
        case "alipay/creatersasign":
            return alipaySign(r);
        case "alipay/callback":
            return alipayNotify(r);
        case "wxpay/prepay":
            return wxPrepay(r);
        case "wxpay/notify":
            return wxNotify(r);
        default:
            throw refuse("未知接口");
        }
    }

    // ---------------------------------------------------------------- helpers

    private String nextId() {
        return String.valueOf(++lastId);
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static double number(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONObject find(List<JSONObject> list, String key, String value) {
        for (JSONObject o : list) {
            if (String.valueOf(o.get(key)).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static JSONArray filter(List<JSONObject> list, String key, String value) {
        JSONArray result = new JSONArray();
        for (JSONObject o : list) {
            if (String.valueOf(o.get(key)).equals(value)) {
                result.add(o);
            }
        }
        return result;
    }

    private static JSONArray newestFirst(JSONArray list) {
        list.sort((a, b) -> Long.compare(Long.parseLong(((JSONObject) b).getString("update_time")),
                Long.parseLong(((JSONObject) a).getString("update_time"))));
        return list;
    }

    private static JSONArray page(List<?> all, Request r) {
        int size = r.get("pageSize").isEmpty() ? 20 : Integer.parseInt(r.get("pageSize"));
        int page = r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page"));
        JSONArray result = new JSONArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            result.add(all.get(i));
        }
        return result;
    }

    /** Metres between two points given in degrees. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** Metres from the point that a call names (lat, lng) to an item with an [lng, lat] lnglat. */
    private static double distanceTo(Request r, JSONObject item) {
        JSONArray lnglat = item.getJSONArray("lnglat");
        return distance(number(r.get("lat")), number(r.get("lng")), number(lnglat.get(1)), number(lnglat.get(0)));
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02x", b));
        }
        return s.toString();
    }

    // ---------------------------------------------------------------- users

    /** Whether a token entry {uid, issued} has outlived TOKEN_LIFE. */
    private static boolean expired(String[] entry) {
        return Long.parseLong(now()) - Long.parseLong(entry[1]) > TOKEN_LIFE;
    }

    /** The user whose token the call carries. */
    private JSONObject user(Request r) {
        String token = r.token();
        String[] entry = token == null ? null : tokens.get(token);
        if (entry == null || expired(entry)) {
            throw new Refusal("10002", "请您先登录");
        }
        if (!token.equals(currentTokens.get(entry[0]))) {
            throw new Refusal("10001", "您的账号已在其它地方登陆");
        }
        return users.get(entry[0]);
    }

    private JSONObject userByMobile(String mobile) {
        for (JSONObject u : users.values()) {
            if (u.getString("mobile").equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private Object[] sendVerifyCode(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw refuse("手机号码格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        verifyCodes.put(mobile, code);
        System.out.println("[stand-in SMS] verify code for " + mobile + ": " + code);
        return ok(null, "验证码已发送");
    }

    private void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(verifyCodes.get(mobile))) {
            throw refuse("验证码错误");
        }
    }

    private JSONObject randVal(String mobile) {
        String value = token();
        randVals.put(mobile, value);
        JSONObject data = new JSONObject(true);
        data.put("randVal", value);
        return data;
    }

    private Object[] forgetPassword(Request r) {
        String mobile = r.get("mobile");
        if (userByMobile(mobile) == null) {
            throw refuse("该手机号尚未注册");
        }
        if (r.get("step").equals("1")) {
            checkCode(mobile, r.get("code"));
            return ok(randVal(mobile), "验证成功");
        }
        if (r.get("randval").isEmpty() || !r.get("randval").equals(randVals.get(mobile))) {
            throw refuse("验证已失效，请重新获取验证码");
        }
        if (r.get("password").isEmpty()) {
            throw refuse("密码不能为空");
        }
        randVals.remove(mobile);
        verifyCodes.remove(mobile);
        passwords.put(userByMobile(mobile).getString("uid"), r.get("password"));
        return ok(null, "密码修改成功");
    }

    private Object[] register(Request r) {
        String mobile = r.get("mobile");
        if (userByMobile(mobile) != null) {
            throw refuse("该手机号已注册");
        }
        checkCode(mobile, r.get("code"));
        if (r.get("password").isEmpty()) {
            throw refuse("密码不能为空");
        }
        verifyCodes.remove(mobile);
        String uid = nextId();
        JSONObject u = new JSONObject(true);
        u.put("id", uid);
        u.put("uid", uid);
        u.put("username", mobile);
        u.put("mobile", mobile);
        u.put("nickname", "");
        u.put("real_name", "");
        u.put("email", "");
        u.put("qq", "");
        u.put("sex", "0");
        u.put("birthday", "");
        u.put("reg_ip", "127.0.0.1");
        u.put("reg_time", now());
        u.put("photo", "");
        users.put(uid, u);
        passwords.put(uid, r.get("password"));
        return ok(null, "注册成功");
    }

    private Object[] login(Request r) {
        JSONObject u = userByMobile(r.get("username"));
        if (u == null || !r.get("password").equals(passwords.get(u.getString("uid")))) {
            throw refuse("用户名或密码错误");
        }
        String uid = u.getString("uid");
        String token = currentTokens.get(uid);
        String[] entry = token == null ? null : tokens.get(token);
        if (entry == null || expired(entry) || !r.get("registrationId").equals(u.getString("registration_id"))) {
            token = token();
        }
        tokens.put(token, new String[] {uid, now()});
        currentTokens.put(uid, token);
        u.put("registration_id", r.get("registrationId"));
        JSONObject data = new JSONObject(true);
        data.put("token", token);
        data.put("uid", uid);
        return ok(data, "登录成功");
    }

    private Object[] logout(Request r) {
        JSONObject u = user(r);
        tokens.remove(r.token());
        currentTokens.remove(u.getString("uid"));
        u.put("registration_id", "");
        return ok(null, "已退出登录");
    }

    private static JSONObject profile(JSONObject u) {
        JSONObject p = new JSONObject(true);
        p.putAll(u);
        p.remove("registration_id");
        return p;
    }

    private Object[] editInfo(Request r) {
        JSONObject u = user(r);
        String type = r.get("type");
        switch (type) {
        case "nickname":
        case "real_name":
        case "email":
            String value = r.get(type).trim();
            if (value.isEmpty() || (type.equals("email") && !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) {
                throw refuse("内容不合法");
            }
            u.put(type, value);
            return ok(null, "修改成功");
        case "password":
            if (!r.get("opassword").equals(passwords.get(u.getString("uid")))) {
                throw refuse("原密码错误");
            }
            if (r.get("npassword").isEmpty()) {
                throw refuse("密码不能为空");
            }
            passwords.put(u.getString("uid"), r.get("npassword"));
            return ok(null, "修改成功");
        case "mobile":
            String mobile = r.get("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw refuse("手机号码格式不正确");
            }
            JSONObject other = userByMobile(mobile);
            if (other != null && other != u) {
                throw refuse("该手机号已被使用");
            }
            checkCode(mobile, r.get("code"));
            verifyCodes.remove(mobile);
            u.put("mobile", mobile);
            u.put("username", mobile);
            return ok(null, "修改成功");
        case "photo":
            if (r.files.isEmpty()) {
                throw refuse("请选择图片");
            }
            String path = store(r.files.get(0), "avatar");
            u.put("photo", path);
            JSONObject data = new JSONObject(true);
            data.put("path", path);
            return ok(data, "头像上传成功");
        default:
            throw refuse("未知的修改项");
        }
    }

    private String store(byte[] file, String kind) {
        String path = "Uploads/Picture/" + new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date())
                + "/" + kind + "_" + nextId() + ".jpg";
        uploads.put(path, file);
        return path;
    }

    private Object[] uploadPicture(Request r) {
        user(r);
        if (r.files.isEmpty()) {
            throw refuse("请选择图片");
        }
        String id = nextId();
        String path = store(r.files.get(0), r.get("type").toLowerCase(Locale.ROOT));
        pictures.put(id, path);
        JSONObject file = new JSONObject(true);
        file.put("id", id);
        file.put("path", path);
        JSONObject data = new JSONObject(true);
        data.put("filedata", file);
        return ok(data, "上传成功");
    }

    private Object[] feedback(Request r) {
        JSONObject u = user(r);
        if (r.get("description").trim().isEmpty()) {
            throw refuse("反馈内容不能为空");
        }
        JSONObject f = new JSONObject(true);
        f.put("id", nextId());
        f.put("uid", u.getString("uid"));
        f.put("description", r.get("description"));
        f.put("add_time", now());
        feedback.add(f);
        return ok(f.getString("id"), "感谢您的反馈");
    }

    // ---------------------------------------------------------------- chat

    private Object[] chatToken(Request r) {
        JSONObject u = user(r);
        JSONObject data = new JSONObject(true);
        data.put("userId", u.getString("uid"));
        // Made up here as the uid, "|" and random hex; RongCloud issues real tokens from its
        // server API, and its client SDK connects only with one of those.
        data.put("token", u.getString("uid") + "|" + token());
        return ok(data, "");
    }

    private JSONObject memberProfile(String id) {
        JSONObject u = users.get(id);
        if (u == null) {
            throw refuse("用户不存在");
        }
        JSONObject p = new JSONObject(true);
        p.put("id", id);
        p.put("nickname", u.getString("nickname").isEmpty() ? u.getString("mobile") : u.getString("nickname"));
        p.put("path", u.getString("photo"));
        return p;
    }

    private JSONObject merchantProfile(String id) {
        JSONObject p = new JSONObject(true);
        p.put("id", id);
        p.put("nickname", null);
        JSONObject shop = find(shops, "add_uid", id);
        JSONObject washer = find(washers, "id", id);
        if (shop != null) {
            p.put("title", shop.getString("title"));
            p.put("path", shop.getString("picture_path"));
        } else if (washer != null) {
            p.put("title", washer.getString("real_name"));
            p.put("path", washer.getString("photo_path"));
        } else {
            throw refuse("商家不存在");
        }
        return p;
    }

    // ---------------------------------------------------------------- addresses and cars

    private static JSONArray mine(List<JSONObject> list, String owner, JSONObject u) {
        return filter(list, owner, u.getString("uid"));
    }

    /** The user's default item, or an empty list when there is none. */
    private static Object defaultOf(List<JSONObject> list, String owner, String flag, JSONObject u) {
        for (Object o : mine(list, owner, u)) {
            if ("1".equals(((JSONObject) o).getString(flag))) {
                return o;
            }
        }
        return new JSONArray();
    }

    /** Makes item the owner's only default when flagged, or the default when it is the first. */
    private static void keepOneDefault(List<JSONObject> list, String owner, String flag, JSONObject item) {
        boolean first = true;
        for (JSONObject o : list) {
            if (o != item && o.getString(owner).equals(item.getString(owner))) {
                first = false;
                if ("1".equals(item.getString(flag))) {
                    o.put(flag, "0");
                }
            }
        }
        if (first) {
            item.put(flag, "1");
        }
    }

    private JSONObject owned(List<JSONObject> list, String owner, JSONObject u, String id, String what) {
        JSONObject item = find(list, "id", id);
        if (item == null || !item.getString(owner).equals(u.getString("uid"))) {
            throw new Refusal("1", what + "不存在");
        }
        return item;
    }

    private Object[] saveAddress(Request r, List<JSONObject> list, String owner, String flag) {
        JSONObject u = user(r);
        boolean create = r.route.endsWith("create");
        JSONObject a = create ? new JSONObject(true) : owned(list, owner, u, r.get("id"), "地址");
        for (String key : new String[] {"name", "mobile", "province", "city", "area", "street", "community", "address"}) {
            if (r.params.containsKey(key)) {
                a.put(key, r.get(key));
            }
        }
        if (a.getString("name") == null || a.getString("name").trim().isEmpty() || !String.valueOf(a.getString("mobile")).matches("1\\d{10}")) {
            throw refuse("请填写联系人和正确的手机号码");
        }
        JSONObject lnglat = new JSONObject(true);
        lnglat.put("lng", r.params.containsKey("lng") ? r.get("lng") : a.getJSONObject("lnglat").getString("lng"));
        lnglat.put("lat", r.params.containsKey("lat") ? r.get("lat") : a.getJSONObject("lnglat").getString("lat"));
        a.put("lnglat", lnglat);
        a.put(flag, "1".equals(r.get("isDefault")) ? "1" : "0");
        if (create) {
            a.put("id", nextId());
            a.put(owner, u.getString("uid"));
            a.put("status", "1");
            a.put("street_number", "");
            a.put("region_id", "");
            a.put("picture_id", "");
            list.add(a);
        }
        keepOneDefault(list, owner, flag, a);
        return ok(a.getString("id"), create ? "添加成功" : "修改成功");
    }

    private Object[] delete(Request r, List<JSONObject> list, String owner, String what) {
        JSONObject item = owned(list, owner, user(r), r.get("id"), what);
        list.remove(item);
        return ok("1", "删除成功");
    }

    private Object[] saveCar(Request r) {
        JSONObject u = user(r);
        boolean create = r.route.endsWith("create");
        JSONObject car = create ? new JSONObject(true) : owned(cars, "user_id", u, r.get("id"), "车辆");
        if (r.get("number").trim().isEmpty()) {
            throw refuse("请填写车牌号");
        }
        for (String key : new String[] {"title", "number", "picture_id", "remark", "type", "series"}) {
            car.put(key, r.get(key));
        }
        car.put("number", r.get("number").toUpperCase(Locale.ROOT));
        String path = pictures.get(r.get("picture_id"));
        car.put("picture_path", path == null ? "" : path);
        car.put("is_default", "1".equals(r.get("is_default")) ? "1" : "0");
        if (create) {
            car.put("id", nextId());
            car.put("user_id", u.getString("uid"));
            car.put("status", "1");
            cars.add(car);
        }
        keepOneDefault(cars, "user_id", "is_default", car);
        JSONObject data = new JSONObject(true);
        data.put("id", car.getString("id"));
        return ok(data, create ? "添加成功" : "修改成功");
    }

    // ---------------------------------------------------------------- shops and goods

    private JSONObject shop(String id) {
        JSONObject shop = find(shops, "id", id);
        if (shop == null) {
            throw refuse("商家不存在");
        }
        return shop;
    }

    private JSONArray merchants(Request r) {
        List<JSONObject> found = new ArrayList<>();
        String region = r.get("regionName");
        double range = r.get("range").isEmpty() ? Double.MAX_VALUE : number(r.get("range"));
        for (JSONObject shop : shops) {
            boolean inRegion = region.isEmpty() || shop.getString("city").contains(region) || region.contains(shop.getString("city"));
            boolean tagged = r.get("tagId").isEmpty() || shop.getJSONArray("tags").contains(r.get("tagId"));
            boolean water = !r.get("water").equals("1") || "1".equals(shop.getString("water"));
            double metres = distanceTo(r, shop);
            if (inRegion && tagged && water && metres <= range) {
                JSONObject s = shop.clone();
                s.put("distance", String.valueOf(Math.round(metres)));
                found.add(s);
            }
        }
        found.sort((a, b) -> Long.compare(a.getLongValue("distance"), b.getLongValue("distance")));
        return new JSONArray(new ArrayList<Object>(found));
    }

    private JSONObject depotCategories(String shopIds) {
        JSONArray all = new JSONArray();
        Set<String> seen = new HashSet<>();
        for (String id : shopIds.split(",")) {
            JSONArray tree = categories.getJSONArray(id.trim());
            if (tree != null) {
                for (Object node : tree) {
                    if (seen.add(((JSONObject) node).getString("id"))) {
                        all.add(node);
                    }
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("categories", all);
        return data;
    }

    /** The category with this id and everything under it. */
    private static void collect(JSONArray nodes, String id, boolean inside, Set<String> out) {
        for (Object o : nodes) {
            JSONObject node = (JSONObject) o;
            boolean match = inside || node.getString("id").equals(id);
            if (match) {
                out.add(node.getString("id"));
            }
            collect(node.getJSONArray("_child"), id, match, out);
        }
    }

    private JSONArray productList(Request r) {
        List<String> shopIds = new ArrayList<>();
        for (String id : r.get("shopIds").split(",")) {
            shopIds.add(id.trim());
        }
        Set<String> wanted = null;
        if (!r.get("categoryId").isEmpty()) {
            wanted = new HashSet<>();
            for (String id : shopIds) {
                JSONArray tree = categories.getJSONArray(id);
                if (tree != null) {
                    collect(tree, r.get("categoryId"), false, wanted);
                }
            }
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : products) {
            if (shopIds.contains(p.getString("shop_id"))
                    && (wanted == null || wanted.contains(p.getString("category_id")))
                    && p.getString("product").contains(r.get("title"))) {
                found.add(p);
            }
        }
        return page(found, r);
    }

    private List<JSONObject> washersNear(Request r) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject w : washers) {
            JSONObject copy = washer(w.getString("id"));
            copy.put("distance", String.valueOf(Math.round(distanceTo(r, w))));
            found.add(copy);
        }
        found.sort((a, b) -> Long.compare(a.getLongValue("distance"), b.getLongValue("distance")));
        return found;
    }

    /** A washer with the counts of this run's orders added to the seed's. */
    private JSONObject washer(String id) {
        JSONObject w = find(washers, "id", id);
        if (w == null) {
            throw refuse("洗车工不存在");
        }
        JSONObject copy = w.clone();
        int active = 0, all = 0;
        for (JSONObject o : orders) {
            if (id.equals(o.getString("worker_id"))) {
                all++;
                if ("123".contains(o.getString("status"))) {
                    active++;
                }
            }
        }
        copy.put("orders", String.valueOf(active));
        copy.put("total_orders", String.valueOf(w.getIntValue("total_orders") + all));
        return copy;
    }

    private JSONArray nearbyCommunities(Request r) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : communities) {
            if (distanceTo(r, c) <= 20000) {
                JSONObject web = new JSONObject(true);
                web.put("title", c.getString("title"));
                web.put("website", c.getString("website"));
                found.add(web);
            }
        }
        return new JSONArray(new ArrayList<Object>(found));
    }

    // ---------------------------------------------------------------- shop orders

    /** The delivery fee of one shop's part of an order, by the shop's rules (as the app's cart reckons it). */
    private static double deliveryFee(JSONObject shop, double price, double metres) {
        if (price > number(shop.get("free_money"))) {
            return 0;
        }
        double fee = 0;
        if (metres >= number(shop.get("charge_distance")) * 1000 && metres < number(shop.get("max_distance")) * 1000) {
            fee += number(shop.get("charge_distance_money"));
        }
        if (price < number(shop.get("charge_money"))) {
            fee += number(shop.get("small_charge_money"));
        }
        long hour = Long.parseLong(new SimpleDateFormat("HH", Locale.ROOT).format(new Date())) * 3600;
        if (hour > number(shop.get("night_begin_time")) && hour < number(shop.get("night_end_time"))) {
            fee += number(shop.get("night_charge_money"));
        }
        return fee;
    }

    private Object[] pretreat(Request r) {
        JSONObject u = user(r);
        JSONArray cart;
        try {
            cart = JSON.parseArray(r.get("cart"));
        } catch (RuntimeException e) {
            cart = null;
        }
        if (cart == null || cart.isEmpty()) {
            throw refuse("购物车是空的");
        }
        Map<String, JSONObject> parts = new LinkedHashMap<>();
        int count = 0;
        for (Object o : cart) {
            JSONObject line = (JSONObject) o;
            JSONObject product = find(products, "id", line.getString("depot_id"));
            int total = (int) number(line.get("total"));
            if (product == null || total <= 0) {
                throw refuse("商品不存在或数量不正确");
            }
            JSONObject part = parts.get(product.getString("shop_id"));
            if (part == null) {
                part = new JSONObject(true);
                part.put("shop_id", product.getString("shop_id"));
                part.put("lines", new JSONArray());
                part.put("price_product", 0d);
                parts.put(product.getString("shop_id"), part);
            }
            JSONObject item = new JSONObject(true);
            item.put("product", product);
            item.put("total", total);
            part.getJSONArray("lines").add(item);
            part.put("price_product", part.getDoubleValue("price_product") + number(product.get("price")) * total);
            count += total;
        }
        double goods = 0, delivery = 0;
        for (JSONObject part : parts.values()) {
            double fee = 0;
            if ("1".equals(r.get("deliveryMode"))) {
                JSONObject shop = shop(part.getString("shop_id"));
                JSONArray lnglat = shop.getJSONArray("lnglat");
                double metres = number(r.get("lat")) == 0 ? 0
                        : distance(number(r.get("lat")), number(r.get("lng")), number(lnglat.get(1)), number(lnglat.get(0)));
                fee = deliveryFee(shop, part.getDoubleValue("price_product"), metres);
            }
            part.put("price_delivery", fee);
            goods += part.getDoubleValue("price_product");
            delivery += fee;
        }
        JSONObject key = new JSONObject(true);
        key.put("uid", u.getString("uid"));
        key.put("parts", new ArrayList<>(parts.values()));
        key.put("deliveryMode", r.get("deliveryMode"));
        key.put("deliveryTime", r.get("deliveryTime"));
        String id = token();
        orderKeys.put(id, key);
        JSONObject data = new JSONObject(true);
        data.put("key", id);
        data.put("product_total", String.valueOf(count));
        data.put("price_product", money(goods));
        data.put("price_delivery", money(delivery));
        data.put("price_total", money(goods + delivery));
        return ok(data, "");
    }

    private Object[] placeOrder(Request r) {
        JSONObject u = user(r);
        JSONObject key = orderKeys.get(r.get("orderKey"));
        if (key == null || !key.getString("uid").equals(u.getString("uid"))) {
            throw refuse("订单已失效，请重新下单");
        }
        if (r.get("consignee").trim().isEmpty() || r.get("address").trim().isEmpty()) {
            throw refuse("请选择收货地址");
        }
        orderKeys.remove(r.get("orderKey"));
        String code = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + String.format("%04d", random.nextInt(10000));
        String pid = "0";
        JSONArray data = new JSONArray();
        for (Object o : key.getJSONArray("parts")) {
            JSONObject part = (JSONObject) o;
            JSONObject shop = shop(part.getString("shop_id"));
            JSONObject order = new JSONObject(true);
            String id = nextId();
            order.put("id", id);
            order.put("pid", pid);
            order.put("order_code", code);
            order.put("order_type", "shop");
            order.put("user_id", u.getString("uid"));
            order.put("status", "1".equals(r.get("payMode")) ? "7" : "1");
            order.put("pay_mode", r.get("payMode"));
            order.put("pay_status", "0");
            order.put("price", money(part.getDoubleValue("price_product") + part.getDoubleValue("price_delivery")));
            order.put("delivery_price", money(part.getDoubleValue("price_delivery")));
            order.put("delivery_mode", key.getString("deliveryMode"));
            order.put("delivery_time", key.getString("deliveryTime"));
            order.put("shop_id", shop.getString("id"));
            order.put("shop_title", shop.getString("title"));
            order.put("shop_phone_number", shop.getString("phone_number"));
            order.put("shop_picture", shop.getString("picture_path"));
            order.put("add_uid", shop.getString("add_uid"));
            for (String field : new String[] {"consignee", "mobile", "address", "province", "city", "area", "street", "community"}) {
                order.put(field, r.get(field));
            }
            order.put("appraised", "0");
            order.put("add_time", now());
            order.put("update_time", now());
            JSONArray lines = new JSONArray();
            for (Object l : part.getJSONArray("lines")) {
                JSONObject product = ((JSONObject) l).getJSONObject("product");
                JSONObject line = new JSONObject(true);
                line.put("order_id", id);
                line.put("depot_id", product.getString("id"));
                line.put("product_id", product.getString("product_id"));
                line.put("title", product.getString("product"));
                line.put("picture", product.getString("picture_path"));
                line.put("price", product.getString("price"));
                line.put("norms", product.getString("norm"));
                line.put("total", String.valueOf(((JSONObject) l).getIntValue("total")));
                lines.add(line);
            }
            order.put("_products", lines);
            orders.add(order);
            if (pid.equals("0")) {
                pid = id;
            }
            JSONObject made = new JSONObject(true);
            made.put("order_id", id);
            made.put("order_code", code);
            data.add(made);
        }
        return ok(data, "下单成功");
    }

    /**
     * Whether an order belongs on an order-list tab: "" all, 0 to pay, 1 under way, 2 done. A shop
     * order goes 1 (ordered) or 7 (to pay), 3 (on its way), 4 (arrived), then 2 once the receipt is
     * confirmed; 0 is cancelled.
     */
    private static boolean onTab(JSONObject order, String tab) {
        String status = order.getString("status");
        boolean shop = "shop".equals(order.getString("order_type"));
        switch (tab) {
        case "0":
            return shop ? status.equals("7") : status.equals("4");
        case "1":
            return shop ? "134".contains(status) : "0123".contains(status);
        case "2":
            return shop ? status.equals("2") : status.equals("5");
        default:
            return true;
        }
    }

    private JSONArray orderList(Request r) {
        JSONObject u = user(r);
        List<JSONObject> found = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject o = orders.get(i);
            if (o.getString("user_id").equals(u.getString("uid")) && onTab(o, r.get("status"))) {
                found.add(o);
            }
        }
        return page(found, r);
    }

    private JSONObject ownOrder(Request r, String id, String type) {
        JSONObject u = user(r);
        JSONObject order = find(orders, "id", id);
        if (order == null || !order.getString("user_id").equals(u.getString("uid")) || !type.equals(order.getString("order_type"))) {
            throw refuse("订单不存在");
        }
        return order;
    }

    private Object[] changeShopOrder(Request r, String[] from, String to, String refusal, String message) {
        JSONObject order = ownOrder(r, r.params.containsKey("id") ? r.get("id") : r.get("orderId"), "shop");
        for (String status : from) {
            if (status.equals(order.getString("status"))) {
                order.put("status", to);
                order.put("update_time", now());
                return ok(order.getString("id"), message);
            }
        }
        throw refuse(refusal);
    }

    private JSONObject appraisal(Request r, JSONObject u, String ownerKey, String ownerId) {
        JSONObject a = new JSONObject(true);
        a.put("id", nextId());
        a.put(ownerKey, ownerId);
        String name = u.getString("nickname").isEmpty() ? u.getString("mobile") : u.getString("nickname");
        a.put("nickname", "1".equals(r.get("anonymity")) ? "匿名用户" : name);
        a.put("picture_path", u.getString("photo"));
        double sum = 0;
        for (int i = 1; i <= 3; i++) {
            double grade = Math.max(1, Math.min(5, number(r.get("grade" + i))));
            a.put("grade_" + i, money(grade));
            sum += grade;
        }
        a.put("grade", money(sum / 3));
        a.put("content", r.get("content"));
        a.put("update_time", now());
        return a;
    }

    /** Sets a shop's or washer's grades to the averages of its appraisals. */
    private static void regrade(JSONObject owner, JSONArray appraisals) {
        for (String key : new String[] {"grade", "grade_1", "grade_2", "grade_3"}) {
            double sum = 0;
            for (Object a : appraisals) {
                sum += number(((JSONObject) a).get(key));
            }
            owner.put(key, money(sum / appraisals.size()));
        }
    }

    private Object[] appraiseShopOrder(Request r) {
        JSONObject u = user(r);
        JSONObject order = ownOrder(r, r.get("orderId"), "shop");
        if (!"2".equals(order.getString("status")) || "1".equals(order.getString("appraised"))) {
            throw refuse("该订单不能评价");
        }
        shopAppraisals.add(appraisal(r, u, "shop_id", order.getString("shop_id")));
        order.put("appraised", "1");
        regrade(shop(order.getString("shop_id")), filter(shopAppraisals, "shop_id", order.getString("shop_id")));
        return ok(null, "评价成功");
    }

    // ---------------------------------------------------------------- car wash

    private Object[] createWashOrder(Request r) {
        JSONObject u = user(r);
        JSONObject car = owned(cars, "user_id", u, r.get("car"), "车辆");
        String[] lnglat = r.get("lnglat").trim().split("\\s+");
        if (lnglat.length != 2 || r.get("address").trim().isEmpty()) {
            throw refuse("请选择洗车地址");
        }
        if (number(r.get("price")) <= 0) {
            throw refuse("价格不正确");
        }
        JSONObject worker = null;
        double nearest = Double.MAX_VALUE;
        for (JSONObject w : washers) {
            JSONArray at = w.getJSONArray("lnglat");
            double metres = distance(number(lnglat[1]), number(lnglat[0]), number(at.get(1)), number(at.get(0)));
            if (metres < nearest) {
                nearest = metres;
                worker = w;
            }
        }
        JSONObject shop = worker == null ? null : find(shops, "id", worker.getString("shop_id"));
        JSONObject order = new JSONObject(true);
        order.put("id", nextId());
        order.put("order_type", "vehicle");
        order.put("order_code", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + String.format("%04d", random.nextInt(10000)));
        order.put("status", worker == null ? "0" : "1");
        order.put("pay_status", "0");
        order.put("price", money(number(r.get("price"))));
        order.put("user_id", u.getString("uid"));
        for (String field : new String[] {"mobile", "province", "city", "area", "street", "community", "address", "name",
                "expected_begin_time", "expected_end_time"}) {
            order.put(field, r.get(field));
        }
        order.put("consignee", r.get("name"));
        order.put("lnglat", new JSONArray(new ArrayList<Object>(List.of(lnglat[0], lnglat[1]))));
        order.put("actual_begin_time", "0");
        order.put("actual_end_time", "0");
        order.put("car_number", car.getString("number"));
        String picture = pictures.containsKey(r.get("user_picture_ids")) ? pictures.get(r.get("user_picture_ids")) : "Uploads/Picture/car.png";
        order.put("user_pictures", new JSONArray(new ArrayList<Object>(List.of(picture))));
        order.put("user_pictures_hd", new JSONArray(new ArrayList<Object>(List.of(picture))));
        order.put("worker_pictures", new JSONArray());
        order.put("worker_pictures_hd", new JSONArray());
        order.put("worker_id", worker == null ? "" : worker.getString("id"));
        order.put("worker_name", worker == null ? "" : worker.getString("real_name"));
        order.put("worker_mobile", worker == null ? "" : worker.getString("mobile"));
        order.put("worker_photo", worker == null ? "" : worker.getString("photo_path"));
        order.put("worker_photo_hd", worker == null ? "" : worker.getString("photo_path_hd"));
        order.put("shop_id", shop == null ? "" : shop.getString("id"));
        order.put("shop_title", shop == null ? "" : shop.getString("title"));
        order.put("shop_phone_number", shop == null ? "" : shop.getString("phone_number"));
        order.put("shop_photo", shop == null ? "" : shop.getString("picture_path"));
        order.put("add_uid", shop == null ? "" : shop.getString("add_uid"));
        order.put("reason", "");
        order.put("add_time", now());
        order.put("update_time", now());
        orders.add(order);
        return ok(order.getString("id"), "下单成功");
    }

    private Object[] cancelWashOrder(Request r) {
        JSONObject order = ownOrder(r, r.get("id"), "vehicle");
        if (!"01".contains(order.getString("status"))) {
            throw refuse("订单已开始处理，无法取消");
        }
        order.put("status", "6");
        order.put("update_time", now());
        return ok(order.getString("id"), "订单已取消");
    }

    private Object[] appraiseWashOrder(Request r) {
        JSONObject u = user(r);
        JSONObject order = ownOrder(r, r.get("orderId"), "vehicle");
        if (!"4".equals(order.getString("status"))) {
            throw refuse("洗车尚未完成，不能评价");
        }
        if (number(r.get("charge")) < number(order.get("price"))) {
            throw refuse("支付金额不能低于订单金额");
        }
        order.put("charge", money(number(r.get("charge"))));
        order.put("pay_status", "1");
        order.put("status", "5");
        order.put("update_time", now());
        if (!order.getString("worker_id").isEmpty()) {
            washerAppraisals.add(appraisal(r, u, "merchant_id", order.getString("worker_id")));
            regrade(find(washers, "id", order.getString("worker_id")), filter(washerAppraisals, "merchant_id", order.getString("worker_id")));
        }
        return ok(null, "评价成功");
    }

    // ---------------------------------------------------------------- payment

    /** The unpaid orders that a payment names by their order code. */
    private List<JSONObject> payable(JSONObject u, String code) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : orders) {
            if (o.getString("order_code").equals(code) && o.getString("user_id").equals(u.getString("uid"))) {
                found.add(o);
            }
        }
        if (found.isEmpty()) {
            throw refuse("订单不存在");
        }
        return found;
    }

    private Object[] alipaySign(Request r) {
        JSONObject u = user(r);
        List<JSONObject> found = payable(u, r.get("orderCode"));
        if (number(r.get("price")) <= 0) {
            throw refuse("支付金额不正确");
        }
        JSONObject info = new JSONObject(true);
        info.put("partner", "2088000000000000");
        info.put("seller_id", "pay@almeren.example");
        info.put("out_trade_no", r.get("orderCode"));
        info.put("subject", found.get(0).getString("shop_title"));
        info.put("body", "订单" + r.get("orderCode"));
        info.put("total_fee", money(number(r.get("price"))));
        info.put("notify_url", "http://api.shop.example/apimber.php/Alipay/callback");
        info.put("service", "mobile.securitypay.pay");
        info.put("payment_type", "1");
        info.put("_input_charset", "utf-8");
        info.put("it_b_pay", "30m");
        info.put("show_url", "m.alipay.com");
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, Object> e : info.entrySet()) {
            content.append(content.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(payKey.getPrivate());
            signature.update(content.toString().getBytes(StandardCharsets.UTF_8));
            info.put("sign", Base64.getEncoder().encodeToString(signature.sign()));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        for (JSONObject o : found) {
            o.put("pay_mode", "2");
        }
        return ok(info, "");
    }

    /** Alipay's notice that an order code was paid. */
    private Object[] alipayNotify(Request r) {
        // Takes the notice without checking any sign; under Alipay's notify protocol, the server
        // checks the notice's signature against Alipay's public key before it treats the trade as
        // paid.
        return markPaid("TRADE_SUCCESS".equals(r.get("trade_status")) ? r.get("out_trade_no") : null);
    }

    /** WeChat's notice that the order it was given a prepay id for was paid. */
    private Object[] wxNotify(Request r) {
        // Finds the order by prepay_id and checks no signature; WeChat Pay's real payment notice
        // is signed XML that names out_trade_no and carries no prepay_id.
        return markPaid(prepayOrderCodes.get(r.get("prepay_id")));
    }

    private Object[] markPaid(String orderCode) {
        boolean any = false;
        for (JSONObject o : orders) {
            if (o.getString("order_code").equals(orderCode)) {
                o.put("pay_status", "1");
                if ("7".equals(o.getString("status"))) {
                    o.put("status", "1");
                }
                any = true;
            }
        }
        if (!any) {
            throw refuse("订单不存在");
        }
        // Both payment services expect a bare answer here: Alipay the text success, WeChat Pay an
        // XML return_code of SUCCESS. Here "success" comes back as data inside the JSON reply that
        // answer() builds.
        return ok("success", "");
    }

    private Object[] wxPrepay(Request r) {
        JSONObject u = user(r);
        List<JSONObject> found = payable(u, r.get("orderCode"));
        if (number(r.get("price")) <= 0) {
            throw refuse("支付金额不正确");
        }
        JSONObject req = new JSONObject(true);
        req.put("appId", "YOUR_WECHAT_APP_ID");
        req.put("partnerId", "1900000000");
        // Made up here from the order code and random hex; a real backend gets the prepay id from
        // WeChat Pay's unified-order call.
        req.put("prepayId", "wx" + r.get("orderCode") + token().substring(0, 8));
        prepayOrderCodes.put(req.getString("prepayId"), r.get("orderCode"));
        req.put("packageValue", "Sign=WXPay");
        req.put("nonceStr", token());
        req.put("timeStamp", now());
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, Object> e : req.entrySet()) {
            content.append(e.getKey().toLowerCase(Locale.ROOT)).append('=').append(e.getValue()).append('&');
        }
        // WeChat Pay signs with the merchant's 32-character API key, over the fields sorted by
        // name. Here the key is the first 32 characters of this run's public key in Base64, and
        // the fields go in the order they were put.
        content.append("key=").append(Base64.getEncoder().encodeToString(payKey.getPublic().getEncoded()), 0, 32);
        try {
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content.toString().getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02X", b));
            }
            req.put("sign", sign.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        for (JSONObject o : found) {
            o.put("pay_mode", "1");
        }
        return ok(req, "");
    }
}
