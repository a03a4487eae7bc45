// The replacement of the mall app's backend (a stand-in), written from the app's callers:
// the in-memory state of the server, seeded from /mallserver/seed.json, and the business rules
// that more than one endpoint needs (codes, tokens, team relations, orders, earnings, levels).
// Every field is public plain data, so tests can read it and set later states themselves
// (an order paid or shipped, a withdrawal approved); the next request applies the consequences.
package mallserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class Store {
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final String LOGIN = "UUC_LOGIN_CODE", REGISTER = "UUC_REGISTER_CODE", REALNAME = "UUC_REALNAME_CODE";
    public static final int UNPAID = 101, TIMEOUT = 102, CANCELLED = 103, PAID = 201, SHIPPED = 301, RECEIVED = 401,
            AUTO_RECEIVED = 402, DONE = 501, WAIT_COMMENT = 600, COMMENTED = 601;
    /** status2 values of an open or finished refund/return (the "700" after-sales list). */
    public static final Set<Integer> AFTER_SALES = Set.of(20201, 20202, 20203, 20211, 20212, 20213, 20214, 20215, 202161, 202162);
    /** status2 values of a return still in progress; such an order is not settled. */
    public static final Set<Integer> RETURN_OPEN = Set.of(20211, 20212, 20213, 20214);

    // ---- the data ----
    public static class User {
        public long userId;
        public Long pid;
        public int level = 9;
        public String phonenumber, userName, alias, headUrl, name, inviteCode, realNameAuthentication = "0",
                status = "0", userType = "00", registrationID, city, province, mobileDevices, systemVersion, createTime;
        /** The level-up not yet announced by selectUserIdReminder ("0"|"3"|"6"), else null. */
        public String pendingReminder;
    }
    public static class Code { public String phone, type, code; public long sentAt, expiresAt; public boolean used; }
    public static class RealName { public long userId; public String userName, userIdCard, userBank, userBankNum, userBankOpen, phone, createTime; }
    public static class Address {
        public String id, consignee, phone, pro, proName, city, cityName, area, areaName, address, createTime, updateTime;
        public long userId;
    }
    public static class Area { public String num, name, ind, parentNum, level; }
    public static class HotCity { public String proNum, proName, citiesNum, citiesName; }
    public static class Category { public String id, categoryName, imgUrl, parentId; public List<Category> children = new ArrayList<>(); }
    public static class Media {
        public int dataType = 1, width, height;
        public String url;
        public Media() { }
        public Media(String url, int width, int height) { this.url = url; this.width = width; this.height = height; }
    }
    public static class Logistics { public String logisticsCompany, freight; }
    public static class SaleSetting { public Integer saleBeginType, saleEndType, isInventoryOverDown, isSaleEndDown; public String saleBeginTime, saleEndTime; }
    public static class Sku {
        public String id, skuName, skuData, salePrice, vipPrice, diamondCount = "0";
        public int usableInventory, singlePurchase;
        public Map<String, String> rolePromotionEarnings, roleDiamondsEarnings;
    }
    public static class Goods {
        public String goodsId, goodsName, category1, category2, category3, content, recommendReason, afterSaleNotice;
        public int goodsType = 1, saleType = 3, is7days, saleCount;
        public boolean onSale = true;
        public List<Media> headImg, coverImg, detailImg;
        public Logistics logistics;
        public SaleSetting saleSetting;
        public Map<String, String> rolePromotionEarnings, roleDiamondsEarnings;
        public List<Sku> skuList = new ArrayList<>();
    }
    public static class Banner { public int code, type, sort; public String imagerUrl, turnUrl; }
    public static class Order {
        public String id, orderNum, userName, userPhone, goodsId, skuId, skuName, goodsName, goodsUrl, address, consignee, phone,
                createTime, trackingNumber, logisticsCompany, reason, photograph, checkReason, contact, contactNumber,
                returnTrackingNumber, returnLogisticsCompany, freight, message, payType, payNum, payTime, shipTime,
                receiveTime, settleTime;
        public long userId;
        public int goodsType, count, diamondCount, status = UNPAID;
        public Integer status2;
        public BigDecimal realityPayPrice;
        public List<String> payNums = new ArrayList<>();
    }
    /** type 1 promotion cash, 2 management cash, 3 shopping diamonds, 4 hatch diamonds, 5 VIP opening bonus diamonds. */
    public static class Earning {
        public long id, userId, buyerId;
        public String orderNum, status = "predicted", createTime, settleTime;
        public int type;
        public BigDecimal amount;
    }
    /** status 1 under review, 2 paying out, 3 paid out, 4/5 failed (remark = reason). */
    public static class Withdrawal {
        public int id, drawingsServiceMoney, status = 1;
        public long userId;
        public BigDecimal drawingsMoney, actualToAccountMoney;
        public String drawingsTime, predictReceiveTime, remark;
    }
    /** userId null = an announcement for everyone. type 0 announcement, 1 withdrawal, 2 settlement. */
    public static class Notice {
        public long id;
        public Long userId;
        public int type;
        public String title, content, notifyTime, showTime;
        public boolean popup;
        public transient Set<Long> shownTo = new HashSet<>();
    }
    public static class Comment {
        public long id, userId;
        public String orderNum, goodsId, goodsName, content, createTime;
        public int evaluate, star;
        public List<Media> evaluateImg;
    }
    public static class AppVersion { public String version, versionDes, url; public int onlyUpdate = 1; }
    public static class Receiver { public String address, name, phone; }
    public static class Oss { public String bucket, accessKeyId, accessKeySecret; }
    public static class Config {
        /** DRAWINGS_MIN_MONEY, DRAWINGS_BEGIN_DAY, DRAWINGS_END_DAY, SERVICE_MONEY, VIP_DRAWINGS_MAX_MONEY */
        public Map<String, String> withdrawal = new LinkedHashMap<>();
        public AppVersion appVersion;
        public Receiver receiver;
        public Oss oss;
        public String wxAppId, aliAppId, payKey;
        public int vipBonusDiamonds, levelUpCount = 3, unpaidMinutes = 45, autoReceiveDays = 10, settleDays = 7,
                codeValidMinutes = 5, codeResendSeconds = 60;
        public BigDecimal managementRate, hatchRate;
        public Map<String, String> promotionEarnings, diamondsEarnings;
    }

    public final Config config;
    public final List<Area> areas = new ArrayList<>();
    public final List<HotCity> hotCities;
    public final List<Category> categories;
    public final Map<String, Goods> goods = new LinkedHashMap<>();
    public final List<Banner> banners;
    public final Map<Long, User> users = new LinkedHashMap<>();
    /** token → userId */
    public final Map<String, Long> tokens = new HashMap<>();
    /** key phone + ":" + type, e.g. "13800000001:UUC_LOGIN_CODE" */
    public final Map<String, Code> codes = new HashMap<>();
    public final Map<Long, RealName> realNames = new HashMap<>();
    public final List<Address> addresses = new ArrayList<>();
    /** orderNum → order, oldest first */
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Earning> earnings = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    /** OSS objects and static files: key (no leading '/') → bytes */
    public final Map<String, byte[]> objects = new HashMap<>();
    /** the server's base URL, e.g. "http://127.0.0.1:8080/" */
    public final String base;
    public long seq = 1000;
    private final SecureRandom random = new SecureRandom();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    // ---- seed ----
    Store(String base) {
        this.base = base;
        JsonObject seed;
        try (InputStream in = Store.class.getResourceAsStream("/mallserver/seed.json")) {
            seed = JsonParser.parseString(new String(Objects.requireNonNull(in, "seed.json").readAllBytes(), StandardCharsets.UTF_8)
                    .replace("{base}", base)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /mallserver/seed.json", e);
        }
        config = GSON.fromJson(seed.get("config"), Config.class);
        for (JsonElement p : seed.getAsJsonArray("areas")) addArea(p.getAsJsonArray(), "", "p");
        hotCities = list(seed, "hotCities", HotCity[].class);
        categories = list(seed, "categories", Category[].class);
        banners = list(seed, "banners", Banner[].class);
        for (Goods g : list(seed, "goods", Goods[].class)) { fillGoods(g); goods.put(g.goodsId, g); }
        LocalDateTime now = now();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.get("phone").getAsString(), o.has("inviter") ? userByPhone(o.get("inviter").getAsString()) : null,
                    fmt(now.minusDays(o.get("daysAgo").getAsLong())));
            u.level = o.get("level").getAsInt();
            u.alias = o.get("alias").getAsString();
            if (o.has("inviteCode")) u.inviteCode = o.get("inviteCode").getAsString();
            if (o.has("address")) {
                Address a = GSON.fromJson(o.get("address"), Address.class);
                a.id = String.valueOf(++seq); a.userId = u.userId; a.createTime = u.createTime;
                addresses.add(a);
            }
            if (o.has("realName")) {
                RealName r = GSON.fromJson(o.get("realName"), RealName.class);
                r.userId = u.userId; r.phone = u.phonenumber; r.createTime = u.createTime;
                realNames.put(u.userId, r);
                u.realNameAuthentication = "1"; u.name = r.userName;
            }
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) seedOrder(e.getAsJsonObject(), now);
        for (JsonElement e : seed.getAsJsonArray("withdrawals")) {
            JsonObject o = e.getAsJsonObject();
            Withdrawal w = withdraw(userByPhone(o.get("user").getAsString()), o.get("money").getAsBigDecimal(), 5,
                    now.minusDays(o.get("daysAgo").getAsLong()));
            w.status = o.get("status").getAsInt();
        }
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            JsonObject o = e.getAsJsonObject();
            notice(o.has("user") ? userByPhone(o.get("user").getAsString()).userId : null, o.get("type").getAsInt(),
                    o.get("title").getAsString(), o.get("content").getAsString(), o.get("popup").getAsBoolean(),
                    now.minusDays(o.get("daysAgo").getAsLong()));
        }
        tick();
        for (User u : users.values()) u.pendingReminder = null;
        objects.put("static/app-1.0.3.apk", apk());
    }

    private <T> List<T> list(JsonObject seed, String key, Class<T[]> type) {
        return new ArrayList<>(Arrays.asList(GSON.fromJson(seed.get(key), type)));
    }

    /** areas nest as [num, name, ind, [children…]] */
    private void addArea(JsonArray a, String parent, String level) {
        Area x = new Area();
        x.num = a.get(0).getAsString(); x.name = a.get(1).getAsString(); x.ind = a.get(2).getAsString();
        x.parentNum = parent; x.level = level;
        areas.add(x);
        if (a.size() > 3) for (JsonElement c : a.get(3).getAsJsonArray()) addArea(c.getAsJsonArray(), x.num, level.equals("p") ? "c" : "a");
    }

    /** Images, logistics, sale settings and earnings tables that the seed leaves to defaults. */
    private void fillGoods(Goods g) {
        String img = base + "img/g" + g.goodsId;
        if (g.headImg == null) g.headImg = List.of(new Media(img + "_1.png", 750, 750), new Media(img + "_2.png", 750, 750));
        if (g.coverImg == null) g.coverImg = List.of(g.headImg.get(0));
        if (g.detailImg == null) g.detailImg = List.of(new Media(img + "_d1.png", 750, 1000), new Media(img + "_d2.png", 750, 1000));
        if (g.afterSaleNotice == null) g.afterSaleNotice = base + "img/aftersale_d.png";
        if (g.logistics == null) { g.logistics = new Logistics(); g.logistics.logisticsCompany = "顺丰速运"; g.logistics.freight = "0.00"; }
        if (g.saleSetting == null) {
            g.saleSetting = new SaleSetting();
            g.saleSetting.saleBeginType = 1; g.saleSetting.saleEndType = 1; g.saleSetting.isInventoryOverDown = 0; g.saleSetting.isSaleEndDown = 0;
        }
        if (g.rolePromotionEarnings == null) g.rolePromotionEarnings = config.promotionEarnings;
        if (g.roleDiamondsEarnings == null) g.roleDiamondsEarnings = config.diamondsEarnings;
        for (Sku k : g.skuList) {
            if (k.skuData == null) k.skuData = base + "img/s" + k.id + ".png";
            if (k.rolePromotionEarnings == null) k.rolePromotionEarnings = g.rolePromotionEarnings;
            if (k.roleDiamondsEarnings == null) k.roleDiamondsEarnings = g.roleDiamondsEarnings;
        }
    }

    /** A seeded order goes through the same steps as a live one: placed, paid, shipped, received, settled. */
    private void seedOrder(JsonObject o, LocalDateTime now) {
        User u = userByPhone(o.get("buyer").getAsString());
        Goods g = goods.get(o.get("goodsId").getAsString());
        Sku k = g.skuList.get(0);
        Address a = addresses.stream().filter(x -> x.userId == u.userId).findFirst().orElseThrow();
        LocalDateTime t = now.minusDays(o.get("daysAgo").getAsLong());
        int status = o.get("status").getAsInt();
        Order r = newOrder(u, g, k, o.get("count").getAsInt(), a, g.goodsType == 2 ? "ZS_PAY" : "WX_APP", "", t);
        if (status == UNPAID) return;
        markPaid(r, fmt(t.plusMinutes(3)));
        if (status >= SHIPPED) { r.status = SHIPPED; r.shipTime = fmt(t.plusDays(1)); r.trackingNumber = "SF" + r.orderNum; }
        if (status >= RECEIVED) { r.status = RECEIVED; r.status2 = WAIT_COMMENT; r.receiveTime = fmt(t.plusDays(3)); }
        if (status == DONE) { r.status = DONE; r.settleTime = fmt(t.plusDays(3 + config.settleDays)); }
        if (o.has("comment")) {
            JsonObject c = o.getAsJsonObject("comment");
            comment(u, r, c.get("content").getAsString(), c.get("evaluate").getAsInt(), c.get("star").getAsInt(), List.of(), fmt(t.plusDays(4)));
        }
    }

    // ---- helpers ----
    public static LocalDateTime now() { return LocalDateTime.now(); }
    public static String fmt(LocalDateTime t) { return t.format(TIME); }
    public static LocalDateTime parse(String s) { return s == null || s.isEmpty() ? null : LocalDateTime.parse(s, TIME); }
    public static BigDecimal money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP); }
    public static String str(BigDecimal v) { return money(v).toPlainString(); }
    public synchronized long next() { return ++seq; }
    public String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
    public int digits(int n) { return random.nextInt((int) Math.pow(10, n - 1) * 9) + (int) Math.pow(10, n - 1); }

    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;
        public Fail(int code, String msg) { super(msg); this.code = code; }
    }
    public static Fail fail(String msg) { return new Fail(500, msg); }

    // ---- users, codes and the team ----
    public User userByPhone(String phone) {
        for (User u : users.values()) if ("0".equals(u.status) && u.phonenumber.equals(phone)) return u;
        return null;
    }
    /** an active user by invite code (case-insensitive) or phone */
    public User userByInvite(String v) {
        if (v == null || v.isBlank()) return null;
        for (User u : users.values()) if ("0".equals(u.status) && v.trim().equalsIgnoreCase(u.inviteCode)) return u;
        return userByPhone(v.trim());
    }

    public User newUser(String phone, User inviter, String time) {
        User u = new User();
        u.userId = next();
        u.phonenumber = u.userName = phone;
        u.alias = "用户" + phone.substring(7);
        u.pid = inviter == null ? null : inviter.userId;
        u.createTime = time;
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder c = new StringBuilder();
            for (int i = 0; i < 6; i++) c.append(chars.charAt(random.nextInt(chars.length())));
            u.inviteCode = c.toString();
        } while (userByInvite(u.inviteCode) != null);
        users.put(u.userId, u);
        return u;
    }

    public static boolean phoneOk(String p) { return p != null && p.matches("1[3-9]\\d{9}"); }

    public Code issueCode(String phone, String type) {
        long now = System.currentTimeMillis();
        Code old = codes.get(phone + ":" + type);
        if (old != null && !old.used && now - old.sentAt < config.codeResendSeconds * 1000L) throw fail("验证码已发送，请稍后再试");
        Code c = new Code();
        c.phone = phone; c.type = type; c.code = String.valueOf(digits(6)); c.sentAt = now;
        c.expiresAt = now + config.codeValidMinutes * 60_000L;
        codes.put(phone + ":" + type, c);
        System.out.println("[mallserver SMS] phone=" + phone + " type=" + type + " code=" + c.code);
        return c;
    }

    /** Checks and consumes a code; throws on a wrong, used or expired one. */
    public void useCode(String phone, String type, String code) {
        Code c = codes.get(phone + ":" + type);
        if (c == null || c.used || code == null || !c.code.equals(code.trim())) throw fail("验证码错误");
        if (System.currentTimeMillis() > c.expiresAt) throw fail("验证码已过期");
        c.used = true;
    }

    /** ancestors from the direct inviter upwards */
    public List<User> ancestors(User u) {
        List<User> list = new ArrayList<>();
        Set<Long> seen = new HashSet<>(Set.of(u.userId));
        for (Long p = u.pid; p != null && seen.add(p) && users.containsKey(p); p = users.get(p).pid) list.add(users.get(p));
        return list;
    }
    /** ancestor ids from the top down, "1001,1002" */
    public String path(User u) {
        List<User> a = ancestors(u);
        StringBuilder s = new StringBuilder();
        for (int i = a.size() - 1; i >= 0; i--) s.append(s.length() > 0 ? "," : "").append(a.get(i).userId);
        return s.toString();
    }
    public List<User> directs(User u) {
        List<User> list = new ArrayList<>();
        for (User x : users.values()) if (Objects.equals(x.pid, u.userId)) list.add(x);
        return list;
    }
    /** the whole downline */
    public List<User> team(User u) {
        List<User> list = new ArrayList<>();
        for (User x : users.values()) if (x != u && ancestors(x).contains(u)) list.add(x);
        return list;
    }

    /** Levels: 9 normal, 6 VIP, 3 partner, 0 super partner. */
    public void setLevel(User u, int level) {
        if (u.level == level) return;
        u.level = level;
        u.pendingReminder = String.valueOf(level);
        checkLevelUp(ancestors(u));
    }
    /** 6 → 3 with levelUpCount directs at VIP or better; 3 → 0 with levelUpCount directs at partner or better. */
    public void checkLevelUp(List<User> list) {
        for (User u : list) {
            if (u.level == 6 && directs(u).stream().filter(x -> x.level <= 6).count() >= config.levelUpCount) setLevel(u, 3);
            if (u.level == 3 && directs(u).stream().filter(x -> x.level <= 3).count() >= config.levelUpCount) setLevel(u, 0);
        }
    }

    // ---- orders ----
    public static boolean paidStatus(int s) { return s == PAID || s == SHIPPED || s == RECEIVED || s == AUTO_RECEIVED || s == DONE; }
    public static boolean refunded(Order o) { return o.status2 != null && (o.status2 == 20202 || o.status2 == 20215); }
    public Order order(String num) {
        Order o = orders.get(num);
        if (o != null) return o;
        for (Order x : orders.values()) if (x.payNums.contains(num)) return x;
        return null;
    }
    public Sku sku(Goods g, String id) {
        for (Sku k : g.skuList) if (k.id.equals(id)) return k;
        return null;
    }

    /** Places an order at the buyer's price (salePrice for level 9, else vipPrice) and reserves stock. */
    public Order newOrder(User u, Goods g, Sku k, int amount, Address a, String payType, String message, LocalDateTime time) {
        Order o = new Order();
        o.id = String.valueOf(next());
        o.orderNum = time.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + o.id;
        o.userId = u.userId; o.userName = u.alias; o.userPhone = u.phonenumber;
        o.goodsId = g.goodsId; o.skuId = k.id; o.skuName = k.skuName; o.goodsName = g.goodsName; o.goodsType = g.goodsType;
        o.goodsUrl = g.headImg.get(0).url; o.count = amount;
        o.consignee = a.consignee; o.phone = a.phone;
        o.address = String.join(" ", a.proName, a.cityName, a.areaName, a.address);
        o.freight = g.logistics.freight; o.logisticsCompany = g.logistics.logisticsCompany;
        o.payType = payType; o.message = message; o.createTime = fmt(time);
        if ("ZS_PAY".equals(payType)) {
            o.diamondCount = new BigDecimal(k.diamondCount).multiply(BigDecimal.valueOf(amount)).intValue();
            o.realityPayPrice = money(BigDecimal.ZERO);
        } else {
            BigDecimal unit = new BigDecimal(u.level == 9 ? k.salePrice : k.vipPrice);
            o.realityPayPrice = money(unit.multiply(BigDecimal.valueOf(amount)).add(new BigDecimal(o.freight)));
        }
        k.usableInventory -= amount;
        orders.put(o.orderNum, o);
        return o;
    }

    public void release(Order o) {
        Goods g = goods.get(o.goodsId);
        Sku k = g == null ? null : sku(g, o.skuId);
        if (k != null) k.usableInventory += o.count;
    }

    static BigDecimal rate(Map<String, String> table, int level) {
        String v = table == null ? null : table.get(String.valueOf(level));
        return v == null ? BigDecimal.ZERO : new BigDecimal(v);
    }

    /**
     * Payment: status 201, pay time, sales count, the earnings of the order, and for a VIP package
     * the VIP opening (level 9 → 6 and the bonus diamonds). Runs once per order.
     */
    public void markPaid(Order o, String time) {
        if (o.payTime != null) return;
        o.payTime = time;
        if (o.status == UNPAID) o.status = PAID;
        User buyer = users.get(o.userId);
        Goods g = goods.get(o.goodsId);
        Sku k = sku(g, o.skuId);
        g.saleCount += o.count;
        BigDecimal qty = BigDecimal.valueOf(o.count);
        User inviter = buyer.pid == null ? null : users.get(buyer.pid);
        User manager = null;
        if (inviter != null) for (User a : ancestors(inviter)) if (a.level == 0 || a.level == 3) { manager = a; break; }
        if (inviter != null) {
            BigDecimal promo = rate(k.rolePromotionEarnings, inviter.level).multiply(qty);
            earn(inviter, buyer, o, 1, promo, time);
            if (manager != null) earn(manager, buyer, o, 2, promo.multiply(config.managementRate), time);
        }
        if (!"ZS_PAY".equals(o.payType) && buyer.level != 9) {
            BigDecimal dia = rate(k.roleDiamondsEarnings, buyer.level).multiply(qty);
            earn(buyer, buyer, o, 3, dia, time);
            if (manager != null) earn(manager, buyer, o, 4, dia.multiply(config.hatchRate), time);
        }
        if (o.goodsType == 0) {
            Earning e = earn(buyer, buyer, o, 5, BigDecimal.valueOf(config.vipBonusDiamonds), time);
            if (e != null) { e.status = "settled"; e.settleTime = time; }
            if (buyer.level == 9) setLevel(buyer, 6);
        }
    }

    private Earning earn(User owner, User buyer, Order o, int type, BigDecimal amount, String time) {
        if (amount.signum() <= 0) return null;
        Earning e = new Earning();
        e.id = next(); e.userId = owner.userId; e.buyerId = buyer.userId; e.orderNum = o.orderNum; e.type = type;
        e.amount = money(amount); e.createTime = time;
        earnings.add(e);
        return e;
    }

    /**
     * The clock of the server, run before every request: unpaid orders time out, shipped orders
     * are received automatically, received orders settle after the after-sales window; an order put
     * into a paid state (by a test) gets its payment effects; earnings follow their order's state.
     */
    public void tick() {
        LocalDateTime now = now();
        for (Order o : new ArrayList<>(orders.values())) {
            if (o.status == UNPAID && parse(o.createTime).plusMinutes(config.unpaidMinutes).isBefore(now)) { o.status = TIMEOUT; release(o); }
            if (paidStatus(o.status) && o.payTime == null) markPaid(o, fmt(now));
            if (o.status == SHIPPED && o.shipTime != null && parse(o.shipTime).plusDays(config.autoReceiveDays).isBefore(now)) {
                o.status = AUTO_RECEIVED; o.status2 = WAIT_COMMENT; o.receiveTime = fmt(now);
            }
            if ((o.status == RECEIVED || o.status == AUTO_RECEIVED) && o.receiveTime != null && !refunded(o)
                    && (o.status2 == null || !RETURN_OPEN.contains(o.status2))
                    && parse(o.receiveTime).plusDays(config.settleDays).isBefore(now)) { o.status = DONE; o.settleTime = fmt(now); }
            for (Earning e : earnings) {
                if (!e.orderNum.equals(o.orderNum) || !"predicted".equals(e.status)) continue;
                if (refunded(o) || o.status == TIMEOUT || o.status == CANCELLED) e.status = "void";
                else if (o.status == DONE) {
                    e.status = "settled";
                    e.settleTime = o.settleTime != null ? o.settleTime : fmt(now);
                    if (e.type <= 2) notice(e.userId, 2, "收益结算", "订单" + o.orderNum + "的收益¥" + str(e.amount) + "已结算", false, parse(e.settleTime));
                }
            }
        }
    }

    // ---- money ----
    public BigDecimal sum(long userId, Predicate<Earning> p) {
        BigDecimal s = BigDecimal.ZERO;
        for (Earning e : earnings) if (e.userId == userId && p.test(e)) s = s.add(e.amount);
        return money(s);
    }
    public static Predicate<Earning> of(String status, int... types) {
        return e -> (status == null ? !"void".equals(e.status) : status.equals(e.status)) && Arrays.stream(types).anyMatch(t -> t == e.type);
    }
    /** withdrawable cash: settled cash minus withdrawals that did not fail */
    public BigDecimal balance(User u) {
        BigDecimal s = sum(u.userId, of("settled", 1, 2));
        for (Withdrawal w : withdrawals) if (w.userId == u.userId && w.status != 4 && w.status != 5) s = s.subtract(w.drawingsMoney);
        return money(s);
    }
    /** settled diamonds (shopping, hatch, VIP bonus) minus those spent on diamond orders not cancelled or refunded */
    public BigDecimal usableDiamonds(User u) {
        BigDecimal s = sum(u.userId, of("settled", 3, 4, 5));
        for (Order o : orders.values())
            if (o.userId == u.userId && "ZS_PAY".equals(o.payType) && paidStatus(o.status) && !refunded(o)) s = s.subtract(BigDecimal.valueOf(o.diamondCount));
        return money(s);
    }

    public Withdrawal withdraw(User u, BigDecimal amount, int fee, LocalDateTime time) {
        Withdrawal w = new Withdrawal();
        w.id = (int) next(); w.userId = u.userId;
        w.drawingsMoney = money(amount); w.drawingsServiceMoney = fee;
        w.actualToAccountMoney = money(amount.subtract(BigDecimal.valueOf(fee)));
        w.drawingsTime = fmt(time); w.predictReceiveTime = fmt(time.plusDays(3));
        withdrawals.add(w);
        return w;
    }

    // ---- messages and comments ----
    public Notice notice(Long userId, int type, String title, String content, boolean popup, LocalDateTime time) {
        Notice n = new Notice();
        n.id = next(); n.userId = userId; n.type = type; n.title = title; n.content = content; n.popup = popup;
        n.notifyTime = fmt(time); n.showTime = time.toLocalDate().toString();
        notices.add(n);
        return n;
    }

    public Comment comment(User u, Order o, String content, int evaluate, int star, List<Media> imgs, String time) {
        Comment c = new Comment();
        c.id = next(); c.userId = u.userId; c.orderNum = o.orderNum; c.goodsId = o.goodsId; c.goodsName = o.goodsName;
        c.content = content; c.evaluate = evaluate; c.star = star; c.evaluateImg = imgs; c.createTime = time;
        comments.add(c);
        o.status2 = COMMENTED;
        return c;
    }

    // ---- periods ----
    /** 0 all, 1 today, 2 this week (from Monday), 3 this month */
    public static boolean inPeriod(String time, int period) {
        LocalDateTime t = parse(time), now = now();
        if (t == null) return period == 0;
        switch (period) {
            case 1: return t.toLocalDate().equals(now.toLocalDate());
            case 2: return !t.toLocalDate().isBefore(now.toLocalDate().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)));
            case 3: return time.startsWith(now.toLocalDate().toString().substring(0, 7));
            default: return true;
        }
    }

    /** The download behind AppVersionBean.url: a zip (as an APK is) that says what it stands for. */
    private static byte[] apk() {
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            // The package is a zip holding only README.txt, so Android's installer refuses it,
            // unlike a real APK, which must carry an AndroidManifest.xml and a signature.
            try (ZipOutputStream z = new ZipOutputStream(b)) {
                z.putNextEntry(new ZipEntry("README.txt"));
                z.write("Stand-in update package served by the replacement backend (version 1.0.3).\n".repeat(200).getBytes(StandardCharsets.UTF_8));
            }
            return b.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
