// The replacement of the mall app's backend (a stand-in), written from the app's callers:
// one handler per endpoint of the app's ApiService, each answering the `data` of the envelope
// {code,msg,data}. A refused request throws Store.Fail (code 500, or 1028 for a failed real-name check).
package mallserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import mallserver.Store.Address;
import mallserver.Store.Comment;
import mallserver.Store.Earning;
import mallserver.Store.Goods;
import mallserver.Store.Media;
import mallserver.Store.Notice;
import mallserver.Store.Order;
import mallserver.Store.RealName;
import mallserver.Store.Sku;
import mallserver.Store.User;
import mallserver.Store.Withdrawal;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static mallserver.Store.fail;
import static mallserver.Store.fmt;
import static mallserver.Store.money;
import static mallserver.Store.now;
import static mallserver.Store.str;

final class Api {
    interface H { Object run(Req r) throws Exception; }
    record Route(String method, boolean guest, H h) { }

    /** One request: query parameters, the JSON body (or null), the caller (null for guests) and the Host header. */
    static final class Req {
        final Map<String, String> q;
        final JsonObject body;
        final String host;
        String token;
        User user;
        Req(Map<String, String> q, JsonObject body, String host) { this.q = q; this.body = body; this.host = host; }
        /** a query parameter; absent and empty both mean "not given" */
        String q(String k) { String v = q.get(k); return v == null || v.isEmpty() ? null : v; }
        int qi(String k, int def) {
            String v = q(k);
            try { return v == null ? def : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { throw fail("参数错误: " + k); }
        }
        /** the first of these body fields that is present (the app sends either name) */
        String b(String... keys) {
            if (body != null) for (String k : keys) {
                JsonElement e = body.get(k);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }
    }

    final Map<String, Route> routes = new HashMap<>();
    final Store s;

    Api(Store s) {
        this.s = s;
        uuc();
        general();
        goods();
        order();
        account();
    }

    private void route(String method, String path, boolean guest, H h) { routes.put(path, new Route(method, guest, h)); }
    private void get(String path, H h) { route("GET", path, false, h); }
    private void post(String path, H h) { route("POST", path, false, h); }

    // ---- shared shapes ----
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    static Map<String, Object> vo(Integer key, String label, long value) { return m("key", key, "label", label, "value", value); }

    /** Page{list, pages, total}; pageNum counts from 1 (values below 1 read as 1) unless zeroBased. */
    static Map<String, Object> page(List<?> all, Req r, boolean zeroBased) {
        int size = Math.max(1, r.qi("pageSize", 10));
        int num = r.qi("pageNum", zeroBased ? 0 : 1);
        int from = (zeroBased ? Math.max(0, num) : Math.max(1, num) - 1) * size;
        List<?> list = from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
        return m("list", new ArrayList<>(list), "pages", (all.size() + size - 1) / size, "total", all.size());
    }
    static <T> List<T> newestFirst(List<T> list) { List<T> l = new ArrayList<>(list); java.util.Collections.reverse(l); return l; }
    static String mask(String phone) { return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7); }
    static BigDecimal dec(String v, String name) {
        try { return new BigDecimal(v.trim()); } catch (RuntimeException e) { throw fail(name + "格式错误"); }
    }
    static boolean monthOf(String time, String month) { return month == null || (time != null && time.startsWith(month)); }

    Map<String, Object> userInfo(User u) {
        User i = u.pid == null ? null : s.users.get(u.pid);
        return m("userId", u.userId, "userName", u.userName, "phonenumber", u.phonenumber, "alias", u.alias, "headUrl", u.headUrl,
                "name", u.name, "level", u.level, "inviteCode", u.inviteCode, "pid", u.pid, "path", s.path(u),
                "realNameAuthentication", u.realNameAuthentication, "status", u.status, "userType", u.userType,
                "directSubordinateNum", s.directs(u).size(), "conversion", "0",
                "inviterName", i == null ? null : i.alias, "inviterPhonenumber", i == null ? "" : i.phonenumber,
                "inviterLevel", i == null ? null : i.level, "inviterAlias", i == null ? null : i.alias,
                "inviterRealName", i == null ? null : i.name, "inviterHeadUrl", i == null ? null : i.headUrl);
    }

    /** VO keys 0 total, 1..4 by level 0/3/6/9, 5 today, 6 this week, 7 this month */
    static List<Map<String, Object>> counts(List<User> list) {
        String[] labels = {"全部", "超级合伙人", "合伙人", "VIP", "普通用户", "今日", "本周", "本月"};
        int[] levels = {0, 3, 6, 9};
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(vo(0, labels[0], list.size()));
        for (int i = 0; i < 4; i++) { int l = levels[i]; out.add(vo(i + 1, labels[i + 1], list.stream().filter(u -> u.level == l).count())); }
        for (int p = 1; p <= 3; p++) { int q = p; out.add(vo(p + 4, labels[p + 4], list.stream().filter(u -> Store.inPeriod(u.createTime, q)).count())); }
        return out;
    }

    // ---- ant-uuc ----
    private void uuc() {
        route("POST", "ant-uuc/sendVerificationCode", true, r -> {
            String phone = r.q("phoneNum"), type = r.q("type");
            if (!Store.phoneOk(phone)) throw fail("请输入正确的手机号");
            if (Store.REGISTER.equals(type) && s.userByPhone(phone) != null) throw fail("该手机号已注册");
            if (Store.LOGIN.equals(type) && s.userByPhone(phone) == null) throw fail("该手机号未注册");
            if (!Set.of(Store.LOGIN, Store.REGISTER, Store.REALNAME).contains(type)) throw fail("验证码类型错误");
            s.issueCode(phone, type);
            return null;
        });
        route("POST", "ant-uuc/appRegister", true, r -> {
            String phone = r.b("phone"), invitation = r.b("invitationCode");
            if (!Store.phoneOk(phone)) throw fail("请输入正确的手机号");
            if (s.userByPhone(phone) != null) throw fail("该手机号已注册");
            User inviter = null;
            if (invitation != null && !invitation.isBlank() && (inviter = s.userByInvite(invitation)) == null) throw fail("邀请码不存在");
            s.useCode(phone, Store.REGISTER, r.b("code"));
            User u = s.newUser(phone, inviter, fmt(now()));
            u.registrationID = r.b("registrationID", "pushId");
            return null;
        });
        route("POST", "ant-uuc/login", true, r -> {
            String phone = r.b("userName", "username");
            User u = s.userByPhone(phone);
            if (u == null) throw fail("该手机号未注册");
            s.useCode(phone, Store.LOGIN, r.b("code", "password"));
            String registration = r.b("registrationID", "pushId");
            if (registration != null) u.registrationID = registration;
            String token = s.token();
            s.tokens.put(token, u.userId);
            Map<String, Object> info = userInfo(u), data = new LinkedHashMap<>(info);
            data.put("token", token);
            data.put("loginUser", info);
            return data;
        });
        post("ant-uuc/logout", r -> {
            s.tokens.remove(r.token);
            return null;
        });
        post("ant-uuc/userLogout", r -> {
            r.user.status = "1";
            s.tokens.values().removeIf(id -> id == r.user.userId);
            return null;
        });
        get("ant-uuc/memberManager/app/queryInviter", r -> {
            User i = inviterFor(r.user, r.q("inviter"));
            return m("userName", i.name, "alias", i.alias, "phonenumber", i.phonenumber);
        });
        post("ant-uuc/memberManager/app/updateInviter", r -> {
            User i = inviterFor(r.user, r.q("inviter"));
            if (r.user.pid != null) throw fail("已绑定邀请人");
            r.user.pid = i.userId;
            s.checkLevelUp(s.ancestors(r.user));
            return null;
        });
        post("ant-uuc/memberManager/app/addCityAndMobileInfo", r -> {
            User u = r.user;
            u.city = r.b("city"); u.province = r.b("province"); u.mobileDevices = r.b("mobileDevices"); u.systemVersion = r.b("systemVersion");
            return null;
        });
        get("ant-uuc/memberManager/app/selectUserIdReminder", r -> {
            String v = r.user.pendingReminder;
            r.user.pendingReminder = null;
            return v;
        });
        get("ant-uuc/memberManager/selectUserById", r -> {
            User u;
            try { u = s.users.get(Long.parseLong(r.q("userId"))); } catch (RuntimeException e) { throw fail("用户不存在"); }
            if (u == null || !"0".equals(u.status)) throw fail("用户不存在");
            return userInfo(u);
        });
        post("ant-uuc/memberManager/app/updateAliasOrHeadUrl", r -> {
            String alias = r.b("alias"), head = r.b("headUrl");
            if (alias != null && !alias.isBlank()) {
                if (alias.length() > 20) throw fail("昵称需为1-20个字符");
                r.user.alias = alias.trim();
            }
            if (head != null) r.user.headUrl = head;
            return null;
        });
        get("ant-uuc/memberManager/app/teamDetailsDirectList", r -> {
            int type = r.qi("type", 0);
            List<User> directs = newestFirst(s.directs(r.user));
            List<Map<String, Object>> count = new ArrayList<>();
            String[] labels = {"全部", "今日", "本周", "本月"};
            for (int p = 0; p < 4; p++) { int q = p; count.add(vo(p, labels[p], directs.stream().filter(u -> Store.inPeriod(u.createTime, q)).count())); }
            List<Map<String, Object>> list = directs.stream().filter(u -> Store.inPeriod(u.createTime, type))
                    .map(u -> m("count", s.directs(u).size(), "createTime", u.createTime, "level", u.level, "name", u.alias,
                            "path", s.path(u), "phonenumber", u.phonenumber)).collect(Collectors.toList());
            return m("count", count, "page", page(list, r, false));
        });
        get("ant-uuc/memberManager/app/directDriveFixed", r -> counts(s.directs(r.user)));
        get("ant-uuc/memberManager/app/teamFixed", r -> counts(s.team(r.user)));
        get("ant-uuc/memberManager/app/teamSizeFixed", r -> {
            int all = s.team(r.user).size(), direct = s.directs(r.user).size();
            return List.of(vo(0, "团队总人数", all), vo(1, "直推人数", direct), vo(2, "间推人数", all - direct));
        });
        get("ant-uuc/memberManager/app/upgradePartner", r -> {
            User u = r.user;
            int need = s.config.levelUpCount;
            if (u.level == 9) return List.of(vo(0, "还需开通VIP会员", 1));
            if (u.level == 6) return List.of(vo(0, "还需直推VIP会员", Math.max(0, need - s.directs(u).stream().filter(x -> x.level <= 6).count())));
            if (u.level == 3) return List.of(vo(0, "还需直推合伙人", Math.max(0, need - s.directs(u).stream().filter(x -> x.level <= 3).count())));
            return List.of();
        });
        get("ant-uuc/takeAddressManager/takeAddressList", r ->
                newestFirst(s.addresses.stream().filter(a -> a.userId == r.user.userId).collect(Collectors.toList())));
        post("ant-uuc/takeAddressManager/addTakeAddress", r -> {
            Address a = Store.GSON.fromJson(r.body, Address.class);
            checkAddress(a);
            a.id = String.valueOf(s.next()); a.userId = r.user.userId; a.createTime = fmt(now());
            s.addresses.add(a);
            return null;
        });
        post("ant-uuc/takeAddressManager/updateTakeAddress", r -> {
            Address a = Store.GSON.fromJson(r.body, Address.class);
            Address old = address(r.user, a.id);
            checkAddress(a);
            a.userId = old.userId; a.createTime = old.createTime; a.updateTime = fmt(now());
            s.addresses.set(s.addresses.indexOf(old), a);
            return null;
        });
        post("ant-uuc/takeAddressManager/deleteTakeAddress", r -> { s.addresses.remove(address(r.user, r.q("id"))); return null; });
        post("ant-uuc/userAppInfoManager/app/add", r -> {
            String name = r.b("userName", "realName"), idCard = r.b("userIdCard", "idCard"), bank = r.b("userBank", "bankName"),
                    card = r.b("userBankNum", "bankAccount"), open = r.b("userBankOpen", "bankLocation"), phone = r.b("phone", "mobileTel");
            if ("1".equals(r.user.realNameAuthentication)) throw fail("已完成实名认证");
            if (!Store.phoneOk(phone)) throw fail("请输入正确的手机号");
            s.useCode(phone, Store.REALNAME, r.b("code", "verifyCode"));
            if (name == null || !name.trim().matches("[\\u4e00-\\u9fa5·]{2,20}")) throw new Store.Fail(1028, "姓名与身份证信息不一致");
            if (!idCardOk(idCard)) throw new Store.Fail(1028, "身份证号码校验失败");
            if (card == null || !card.replace(" ", "").matches("\\d{16,19}") || !luhn(card.replace(" ", ""))) throw new Store.Fail(1028, "银行卡号校验失败");
            if (bank == null || bank.isBlank()) throw new Store.Fail(1028, "请填写开户银行");
            RealName n = new RealName();
            n.userId = r.user.userId; n.userName = name.trim(); n.userIdCard = idCard.toUpperCase(); n.userBank = bank;
            n.userBankNum = card.replace(" ", ""); n.userBankOpen = open; n.phone = phone; n.createTime = fmt(now());
            s.realNames.put(n.userId, n);
            r.user.realNameAuthentication = "1";
            r.user.name = n.userName;
            return n;
        });
        get("ant-uuc/userAppInfoManager/app/details", r -> s.realNames.get(r.user.userId));
    }

    private User inviterFor(User me, String v) {
        User i = s.userByInvite(v);
        if (i == null) throw fail("邀请人不存在");
        if (i == me) throw fail("不能填写自己的邀请码");
        if (s.ancestors(i).contains(me)) throw fail("不能绑定自己团队中的成员");
        return i;
    }

    private Address address(User u, String id) {
        for (Address a : s.addresses) if (a.id.equals(id) && a.userId == u.userId) return a;
        throw fail("地址不存在");
    }
    private static void checkAddress(Address a) {
        if (a.consignee == null || a.consignee.isBlank()) throw fail("请填写收货人");
        if (!Store.phoneOk(a.phone)) throw fail("请填写正确的手机号");
        if (a.pro == null || a.city == null || a.area == null || a.pro.isBlank() || a.city.isBlank() || a.area.isBlank()) throw fail("请选择所在地区");
        if (a.address == null || a.address.isBlank()) throw fail("请填写详细地址");
    }
    static boolean idCardOk(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
    static boolean luhn(String n) {
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1 && (d *= 2) > 9) d -= 9;
            sum += d;
        }
        return sum % 10 == 0;
    }

    // ---- ant-general ----
    private void general() {
        route("GET", "ant-general/bannerShow/bannerShowList", true, r -> {
            int code = r.qi("code", 1);
            return s.banners.stream().filter(b -> b.code == code).sorted(Comparator.comparingInt(b -> b.sort)).collect(Collectors.toList());
        });
        get("ant-general/config/receiver", r -> s.config.receiver);
        get("ant-general/message/getPopupMessage", r -> {
            for (Notice n : s.notices)
                if (n.popup && (n.userId == null || n.userId == r.user.userId) && n.shownTo.add(r.user.userId)) return n;
            return null;
        });
        get("ant-general/message/getMessage", r -> {
            Integer type = r.q("type") == null ? null : r.qi("type", 0);
            List<Notice> list = s.notices.stream().filter(n -> type != null ? n.userId == null && n.type == type
                    : n.userId != null && n.userId == r.user.userId).collect(Collectors.toList());
            list.sort(Comparator.comparing((Notice n) -> n.notifyTime).thenComparingLong(n -> n.id).reversed());
            return page(list, r, false);
        });
        route("GET", "ant-general/area/query", true, r -> {
            String type = r.q("type") == null ? "p" : Map.of("1", "p", "2", "c", "3", "a").getOrDefault(r.q("type"), r.q("type"));
            String parent = r.q("num") == null || "0".equals(r.q("num")) ? "" : r.q("num");
            return s.areas.stream().filter(a -> a.level.equals(type) && (type.equals("p") || a.parentNum.equals(parent)))
                    .sorted(Comparator.comparing((Store.Area a) -> a.ind).thenComparing(a -> a.num))
                    .map(a -> m("ind", a.ind, "name", a.name, "num", a.num)).collect(Collectors.toList());
        });
        route("GET", "ant-general/area/getHotCity", true, r -> s.hotCities);
        route("GET", "ant-general/app/query", true, r -> {
            Store.AppVersion v = s.config.appVersion;
            if (v == null) return null;
            String url = v.url == null || v.url.isEmpty() || v.url.startsWith("http") ? v.url : "http://" + r.host + "/" + v.url;
            return m("version", v.version, "versionDes", v.versionDes, "url", url, "onlyUpdate", v.onlyUpdate);
        });
        // oss-android-sdk 2.9.5 sends an IP endpoint's requests with the Host header of ClientConfiguration.ipWithHeader,
        // which the app leaves null (OkHttp refuses it); a plain host name is used as is: PUT http://<host>:<port>/<key>.
        get("ant-general/oss/getOSSToken", r -> m("endpoint", "http://" + r.host.replaceFirst("^(127\\.0\\.0\\.1|\\[::1\\]):", "localhost:"),
                "bucket", s.config.oss.bucket,
                "accessKeyId", s.config.oss.accessKeyId, "accessKeySecret", s.config.oss.accessKeySecret, "stsToken", s.token()));
    }

    // ---- ant-goods ----
    private void goods() {
        route("GET", "ant-goods/app/goods/page", true, r -> {
            String c1 = r.q("category1"), c2 = r.q("category2"), c3 = r.q("category3"), name = r.q("goodsName");
            int type = r.qi("goodsType", 1);
            Integer saleType = r.q("saleType") == null ? null : r.qi("saleType", 3);
            List<Map<String, Object>> list = s.goods.values().stream().filter(g -> g.onSale && g.goodsType == type
                            && (c1 == null || c1.equals(g.category1)) && (c2 == null || c2.equals(g.category2))
                            && (c3 == null || c3.equals(g.category3)) && (saleType == null || saleType == g.saleType)
                            && (name == null || g.goodsName.toLowerCase().contains(name.trim().toLowerCase())))
                    .map(this::goodsItem).collect(Collectors.toList());
            return m("page", page(list, r, true), "count", type == 0 ? "开通会员赠送+" + s.config.vipBonusDiamonds + "钻石" : null);
        });
        route("GET", "ant-goods/app/goods/detail", true, r -> {
            Goods g = s.goods.get(r.q("id"));
            if (g == null) throw fail("商品不存在");
            JsonObject o = Store.GSON.toJsonTree(g).getAsJsonObject();
            o.remove("onSale");
            Sku min = cheapest(g);
            o.addProperty("salePrice", min.salePrice);
            o.addProperty("vipPrice", min.vipPrice);
            o.addProperty("diamondCount", min.diamondCount);
            o.addProperty("minPrice", g.skuList.stream().map(k -> new BigDecimal(k.salePrice)).min(BigDecimal::compareTo).map(Store::str).orElse("0.00"));
            o.addProperty("maxPrice", g.skuList.stream().map(k -> new BigDecimal(k.salePrice)).max(BigDecimal::compareTo).map(Store::str).orElse("0.00"));
            o.addProperty("usableInventory", g.skuList.stream().mapToInt(k -> k.usableInventory).sum());
            return o;
        });
        route("GET", "ant-goods/app/category/list", true, r -> s.categories);
        route("GET", "ant-goods/app/evaluate/page", true, r -> {
            String goodsId = r.q("goodsId"), orderNum = r.q("orderNum");
            int evaluate = r.qi("evaluate", 0);
            List<Comment> all = newestFirst(s.comments.stream().filter(c -> c.goodsId.equals(goodsId)
                    && (orderNum == null || orderNum.equals(c.orderNum))).collect(Collectors.toList()));
            List<Map<String, Object>> count = new ArrayList<>();
            count.add(vo(null, "全部", all.size()));
            String[] labels = {"好评", "中评", "差评"};
            for (int e = 1; e <= 3; e++) { int q = e; count.add(vo(e, labels[e - 1], all.stream().filter(c -> c.evaluate == q).count())); }
            List<Map<String, Object>> list = all.stream().filter(c -> evaluate == 0 || c.evaluate == evaluate).map(c -> {
                User u = s.users.get(c.userId);
                return m("headImg", u.headUrl, "phone", mask(u.phonenumber), "content", c.content, "level", u.level,
                        "evaluate", c.evaluate, "star", c.star, "evaluateImg", c.evaluateImg, "createTime", c.createTime);
            }).collect(Collectors.toList());
            return m("count", count, "page", page(list, r, false));
        });
        get("ant-goods/app/evaluate/detail", r -> {
            Comment c = s.comments.stream().filter(x -> x.orderNum.equals(r.q("orderNum")) && x.userId == r.user.userId)
                    .findFirst().orElseThrow(() -> fail("评价不存在"));
            return m("orderNum", c.orderNum, "goodsName", c.goodsName, "star", c.star, "content", c.content,
                    "evaluate", c.evaluate, "evaluateImg", c.evaluateImg);
        });
        post("ant-goods/app/evaluate/add", r -> {
            Order o = myOrder(r.user, r.b("orderNum"));
            if (!commentable(o)) throw fail("该订单当前不可评价");
            String content = r.b("content");
            int evaluate = r.body.has("evaluate") ? r.body.get("evaluate").getAsInt() : 0, star = r.body.has("star") ? r.body.get("star").getAsInt() : 0;
            if (content == null || content.isBlank()) throw fail("请填写评价内容");
            if (evaluate < 1 || evaluate > 3 || star < 1 || star > 5) throw fail("请选择评价等级");
            List<Media> imgs = r.body.has("evaluateImg") && r.body.get("evaluateImg").isJsonArray()
                    ? List.of(Store.GSON.fromJson(r.body.get("evaluateImg"), Media[].class)) : List.of();
            s.comment(r.user, o, content.trim(), evaluate, star, imgs, fmt(now()));
            return null;
        });
    }

    private static Sku cheapest(Goods g) {
        return g.skuList.stream().min(Comparator.comparing(k -> new BigDecimal(k.salePrice))).orElseThrow();
    }
    private Map<String, Object> goodsItem(Goods g) {
        Sku k = cheapest(g);
        return m("goodsId", g.goodsId, "goodsName", g.goodsName, "goodsType", g.goodsType, "salePrice", k.salePrice,
                "vipPrice", k.vipPrice, "diamondCount", k.diamondCount, "headImg", g.headImg.get(0), "coverImg", g.coverImg,
                "content", g.content, "saleCount", String.valueOf(g.saleCount),
                "rolePromotionEarnings", k.rolePromotionEarnings, "roleDiamondsEarnings", k.roleDiamondsEarnings);
    }
    static boolean commentable(Order o) {
        return (o.status == Store.RECEIVED || o.status == Store.AUTO_RECEIVED || o.status == Store.DONE)
                && o.status2 != null && (o.status2 == Store.WAIT_COMMENT || o.status2 == 20217);
    }

    // ---- ant-order ----
    private Order myOrder(User u, String num) {
        Order o = num == null ? null : s.order(num);
        if (o == null || o.userId != u.userId) throw fail("订单不存在");
        return o;
    }

    private void order() {
        post("ant-order/app/order/goods", r -> {
            User u = r.user;
            Goods g = s.goods.get(r.b("goodsId"));
            if (g == null || !g.onSale) throw fail("商品已下架");
            LocalDateTime now = now();
            Store.SaleSetting ss = g.saleSetting;
            if (ss.saleBeginType != null && ss.saleBeginType == 2 && now.isBefore(Store.parse(ss.saleBeginTime))) throw fail("商品尚未开售");
            if (ss.saleEndType != null && ss.saleEndType == 2 && now.isAfter(Store.parse(ss.saleEndTime))) throw fail("商品已停售");
            Sku k = s.sku(g, r.b("skuId"));
            if (k == null) throw fail("请选择商品规格");
            int amount;
            try { amount = Integer.parseInt(r.b("amount").trim()); } catch (RuntimeException e) { throw fail("购买数量错误"); }
            if (amount < 1) throw fail("购买数量错误");
            if (k.singlePurchase > 0 && amount > k.singlePurchase) throw fail("每单限购" + k.singlePurchase + "件");
            if (amount > k.usableInventory) throw fail("库存不足");
            Address a = address(u, r.b("addressId"));
            String payType = r.b("payType");
            if (g.goodsType == 0 && u.level != 9) throw fail("您已是会员，无需重复开通");
            if (g.goodsType == 2 != "ZS_PAY".equals(payType)) throw fail("不支持的支付方式");
            if (!Set.of("WX_APP", "ALI_APP", "ZS_PAY").contains(payType)) throw fail("不支持的支付方式");
            if (g.goodsType == 2 && new BigDecimal(k.diamondCount).multiply(BigDecimal.valueOf(amount)).compareTo(s.usableDiamonds(u)) > 0)
                throw fail("钻石余额不足");
            Order o = s.newOrder(u, g, k, amount, a, payType, r.b("message"), now);
            if (g.goodsType == 2) {
                s.markPaid(o, fmt(now));
                return m("orderNum", o.orderNum, "payNum", null, "mchOrderNo", null, "paySdk", null);
            }
            return pay(o, payType);
        });
        post("ant-order/app/order/pay/pay", r -> {
            Order o = myOrder(r.user, r.q("orderNum"));
            if (o.status != Store.UNPAID) throw fail("订单状态已变更，无法支付");
            String payType = r.q("payType");
            if (!Set.of("WX_APP", "ALI_APP").contains(payType)) throw fail("不支持的支付方式");
            o.payType = payType;
            return pay(o, payType);
        });
        get("ant-order/app/order/pay/getPayStatus", r -> Store.paidStatus(myOrder(r.user, r.q("orderNum")).status) ? "1" : "0");
        post("ant-order/app/order/goods/cancel", r -> {
            Order o = myOrder(r.user, r.q("orderNum"));
            if (o.status != Store.UNPAID) throw fail("订单当前不可取消");
            o.status = Store.CANCELLED;
            s.release(o);
            return null;
        });
        post("ant-order/app/order/goods/about", r -> {
            Order o = myOrder(r.user, r.q("orderNum"));
            if (o.status != Store.SHIPPED) throw fail("订单当前不可确认收货");
            o.status = Store.RECEIVED; o.status2 = Store.WAIT_COMMENT; o.receiveTime = fmt(now());
            return null;
        });
        post("ant-order/app/order/goods/sendBack", r -> {
            Order o = myOrder(r.user, r.b("orderNum"));
            int type = Integer.parseInt(r.b("type") == null ? "0" : r.b("type").replace(".0", ""));
            String reason = r.b("reason");
            if (reason == null || reason.isBlank()) throw fail("请填写原因");
            boolean active = o.status2 != null && Store.AFTER_SALES.contains(o.status2);
            if (type == 0) {
                if (o.status != Store.PAID || o.goodsType != 1 || active) throw fail("该订单当前不可申请退款");
                o.status2 = 20201;
            } else {
                if ((o.status != Store.RECEIVED && o.status != Store.AUTO_RECEIVED) || active) throw fail("该订单当前不可申请退货");
                o.status2 = 20211;
            }
            o.reason = reason; o.contact = r.b("contact"); o.contactNumber = r.b("contactNumber"); o.photograph = r.b("photograph");
            return null;
        });
        post("ant-order/app/order/goods/return/cancel", r -> {
            Order o = myOrder(r.user, r.q("orderNum"));
            String to = r.q("status");
            Integer now2 = o.status2;
            boolean ok = "20204".equals(to) ? now2 != null && (now2 == 20201 || now2 == 20203)
                    : "20217".equals(to) && now2 != null && (now2 == 20211 || now2 == 20212 || now2 == 202161 || now2 == 202162);
            if (!ok) throw fail("当前状态不可撤销申请");
            o.status2 = Integer.parseInt(to);
            return null;
        });
        post("ant-order/app/order/goods/orderAbnormal/add", r -> {
            Order o = myOrder(r.user, r.q("orderNum"));
            if (o.status2 == null || o.status2 != 20212) throw fail("当前状态不可填写退货物流");
            if (r.q("trackingNumber") == null || r.q("logisticsCompany") == null) throw fail("请填写物流信息");
            o.returnLogisticsCompany = r.q("logisticsCompany"); o.returnTrackingNumber = r.q("trackingNumber");
            o.status2 = 20213;
            return null;
        });
        get("ant-order/app/order/goods/list", r -> {
            String status = r.q("status");
            boolean promotion = "promotion".equals(r.q("type"));
            Map<String, BigDecimal> mine = new HashMap<>();
            if (promotion) for (Earning e : s.earnings) if (e.userId == r.user.userId && e.type == 1 && !"void".equals(e.status)) mine.put(e.orderNum, e.amount);
            List<Map<String, Object>> list = newestFirst(new ArrayList<>(s.orders.values())).stream()
                    .filter(o -> promotion ? mine.containsKey(o.orderNum) : o.userId == r.user.userId)
                    .filter(o -> orderFilter(o, status))
                    .map(o -> orderBean(o, promotion ? mine.get(o.orderNum) : null)).collect(Collectors.toList());
            return page(list, r, false);
        });
        get("ant-order/app/order/goods/getStatistics", r -> {
            List<Order> mine = s.orders.values().stream().filter(o -> o.userId == r.user.userId).collect(Collectors.toList());
            List<String> team = teamRows(r.user).stream().map(e -> e.orderNum).distinct().collect(Collectors.toList());
            long today = team.stream().filter(n -> Store.inPeriod(s.orders.get(n).createTime, 1)).count();
            List<String> out = new ArrayList<>();
            for (String f : new String[]{null, "201", "301", "600", "700"}) out.add(String.valueOf(mine.stream().filter(o -> orderFilter(o, f)).count()));
            out.add(String.valueOf(team.size()));
            out.add(String.valueOf(today));
            return out;
        });
        get("ant-order/app/order/goods/appraise/list", r -> {
            boolean done = "yes".equals(r.q("type"));
            List<Map<String, Object>> list = newestFirst(new ArrayList<>(s.orders.values())).stream()
                    .filter(o -> o.userId == r.user.userId && (done ? o.status2 != null && o.status2 == Store.COMMENTED : commentable(o)))
                    .map(o -> {
                        Comment c = done ? s.comments.stream().filter(x -> x.orderNum.equals(o.orderNum)).findFirst().orElse(null) : null;
                        return m("orderNum", o.orderNum, "goodsId", o.goodsId, "goodsName", o.goodsName, "goodsUrl", o.goodsUrl,
                                "count", o.count, "evaluate", c == null ? null : c.evaluate, "star", c == null ? null : c.star);
                    }).collect(Collectors.toList());
            return page(list, r, false);
        });
        get("ant-order/app/order/goods/getOrderByUserId", r -> {
            Integer status = r.q("status") == null ? null : r.qi("status", 0);
            boolean today = "t".equals(r.q("type"));
            List<Map<String, Object>> list = newestFirst(teamRows(r.user)).stream().map(e -> {
                Order o = s.orders.get(e.orderNum);
                boolean keep = (!today || Store.inPeriod(o.createTime, 1)) && (status == null
                        || status == 0 && o.status != Store.DONE && !Store.refunded(o)
                        || status == 1 && o.status == Store.DONE || status == 2 && Store.refunded(o));
                return keep ? bill(o, e) : null;
            }).filter(x -> x != null).collect(Collectors.toList());
            return page(list, r, false);
        });
        // The bill screens label rows by type: diamonds 3 shopping / 4 hatch (the VIP bonus shows with hatch),
        // cash 1 management / 2 promotion (CashSettleOrderDetailsAdapter), the reverse of the earnings types.
        get("ant-order/app/order/goods/diamondBillInfo", r -> billDetails(r, Map.of(3, 3, 4, 4, 5, 4)));
        get("ant-order/app/order/goods/earningsBillInfo", r -> billDetails(r, Map.of(1, 2, 2, 1)));
    }

    /** my management (2) and hatch (4) earnings records on downline orders */
    private List<Earning> teamRows(User u) {
        return s.earnings.stream().filter(e -> e.userId == u.userId && (e.type == 2 || e.type == 4)).collect(Collectors.toList());
    }

    private Map<String, Object> bill(Order o, Earning e) {
        User buyer = s.users.get(o.userId);
        return m("orderNum", o.orderNum, "goodsName", o.goodsName, "goodsUrl", o.goodsUrl, "count", o.count,
                "createTime", o.createTime, "overTime", e.settleTime, "createTimeShow", o.createTime, "overTimeShow", e.settleTime,
                "userName", buyer.alias, "userPhone", buyer.phonenumber,
                "realityPayPrice", o.realityPayPrice, "status", o.status, "status2", o.status2, "goodsType", o.goodsType,
                "type", e.type, "earnings", e.amount);
    }

    /** my settled records of the types in shown (earnings type → type on the wire) in that settle month */
    private Map<String, Object> billDetails(Req r, Map<Integer, Integer> shown) {
        String month = r.q("month");
        List<Map<String, Object>> list = s.earnings.stream().filter(e -> "settled".equals(e.status) && shown.containsKey(e.type))
                .filter(e -> e.userId == r.user.userId && monthOf(e.settleTime, month))
                .sorted(Comparator.comparing((Earning e) -> e.settleTime).reversed())
                .map(e -> {
                    Map<String, Object> m = bill(s.orders.get(e.orderNum), e);
                    m.put("type", shown.get(e.type));
                    return m;
                }).collect(Collectors.toList());
        return page(list, r, false);
    }

    static boolean orderFilter(Order o, String status) {
        if (status == null) return true;
        switch (status) {
            case "600": return commentable(o);
            case "700": return o.status2 != null && Store.AFTER_SALES.contains(o.status2);
            case "102": case "103": return o.status == Store.TIMEOUT || o.status == Store.CANCELLED;
            default: return String.valueOf(o.status).equals(status);
        }
    }

    private Map<String, Object> orderBean(Order o, BigDecimal cash) {
        Map<String, Object> m = new LinkedHashMap<>();
        Store.GSON.toJsonTree(o).getAsJsonObject().entrySet().forEach(e -> m.put(e.getKey(), e.getValue()));
        m.remove("payNums");
        m.put("cashEarnings", cash);
        m.put("diamondEarnings", cash != null ? null : s.earnings.stream().filter(e -> e.orderNum.equals(o.orderNum) && e.type == 3 && !"void".equals(e.status))
                .map(e -> e.amount).findFirst().orElse(null));
        return m;
    }

    /** A new pay number and the SDK order string: WeChat's PayReq fields as JSON, or Alipay's order info. */
    private Map<String, Object> pay(Order o, String payType) throws Exception {
        String payNum = "P" + o.orderNum + o.payNums.size();
        o.payNums.add(payNum);
        o.payNum = payNum;
        String sdk;
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        if ("WX_APP".equals(payType)) {
            // WeChat Pay issues a real prepayid from its own order API; here the id is built
            // locally as "wx" plus the pay number, so no order exists on WeChat's side for the SDK
            // to pay.
            Map<String, Object> p = new TreeMap<>(Map.of("appid", s.config.wxAppId, "partnerid", "1900000109", "prepayid", "wx" + payNum,
                    "noncestr", s.token(), "timestamp", ts, "package", "Sign=WXPay"));
            String sign = md5(p.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&")) + "&key=" + s.config.payKey);
            sdk = Store.GSON.toJson(m("appId", p.get("appid"), "partnerId", p.get("partnerid"), "prepayId", p.get("prepayid"),
                    "nonceStr", p.get("noncestr"), "timeStamp", ts, "packageValue", "Sign=WXPay", "package", "Sign=WXPay", "sign", sign));
        } else {
            String biz = Store.GSON.toJson(m("out_trade_no", payNum, "total_amount", str(o.realityPayPrice), "subject", o.goodsName,
                    "product_code", "QUICK_MSECURITY_PAY"));
            String content = "app_id=" + s.config.aliAppId + "&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp=" + Store.fmt(now()) + "&version=1.0";
            // The string claims sign_type RSA2, which in Alipay's scheme is a SHA256withRSA
            // signature made with the merchant's private key; here the sign is only a Base64
            // SHA-256 hash of the content with payKey appended, and only the sign is URL-encoded
            // while Alipay's order string URL-encodes each value.
            sdk = content + "&sign=" + java.net.URLEncoder.encode(Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-256").digest((content + s.config.payKey).getBytes(StandardCharsets.UTF_8))), "UTF-8");
        }
        return m("orderNum", o.orderNum, "payNum", payNum, "mchOrderNo", payNum, "paySdk", sdk);
    }
    static String md5(String v) throws Exception { return md5bytes(v.getBytes(StandardCharsets.UTF_8)); }
    static String md5bytes(byte[] v) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(v)) b.append(String.format("%02X", x));
        return b.toString();
    }

    // ---- ant-account/earnings ----
    private void account() {
        String p = "ant-account/earnings/";
        get(p + "myIndexEarnings", r -> {
            long id = r.user.userId;
            String month = now().toLocalDate().toString().substring(0, 7), last = now().minusMonths(1).toLocalDate().toString().substring(0, 7);
            return m("drawingsMoney", str(s.balance(r.user)),
                    "todayEstimate", str(s.sum(id, Store.of(null, 1, 2).and(e -> Store.inPeriod(e.createTime, 1)))),
                    "currentMonthEstimate", str(s.sum(id, Store.of(null, 1, 2).and(e -> e.createTime.startsWith(month)))),
                    "lastMonthSettle", str(s.sum(id, Store.of("settled", 1, 2).and(e -> e.settleTime.startsWith(last)))),
                    "currentMonthSettle", str(s.sum(id, Store.of("settled", 1, 2).and(e -> e.settleTime.startsWith(month)))));
        });
        get(p + "getDrawingsConfig", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            s.config.withdrawal.forEach((k, v) -> m.put(k, m("val", v)));
            return m;
        });
        post(p + "drawingsApply", r -> {
            User u = r.user;
            Map<String, String> c = s.config.withdrawal;
            BigDecimal amount = dec(r.q("drawingsMoney") == null ? "" : r.q("drawingsMoney"), "提现金额");
            int day = now().getDayOfMonth();
            if (!"1".equals(u.realNameAuthentication)) throw fail("请先完成实名认证");
            if (day < Integer.parseInt(c.get("DRAWINGS_BEGIN_DAY")) || day > Integer.parseInt(c.get("DRAWINGS_END_DAY")))
                throw fail("每月" + c.get("DRAWINGS_BEGIN_DAY") + "-" + c.get("DRAWINGS_END_DAY") + "日可申请提现");
            if (u.level == 9) throw fail("会员才可以提现");
            if (amount.compareTo(new BigDecimal(c.get("DRAWINGS_MIN_MONEY"))) < 0) throw fail("最低提现金额为" + c.get("DRAWINGS_MIN_MONEY") + "元");
            if (amount.compareTo(s.balance(u)) > 0) throw fail("可提现余额不足");
            int fee;
            if (u.level != 0) {
                if (amount.compareTo(new BigDecimal(c.get("VIP_DRAWINGS_MAX_MONEY"))) > 0) throw fail("单次最多提现" + c.get("VIP_DRAWINGS_MAX_MONEY") + "元");
                fee = Integer.parseInt(c.get("SERVICE_MONEY"));
            } else {
                double a = amount.doubleValue();
                fee = a <= 10_000 ? 5 : a <= 100_000 ? 10 : a <= 500_000 ? 15 : a <= 1_000_000 ? 20
                        : (int) Math.min(200, Math.round(a * 0.00002));
            }
            if (amount.compareTo(BigDecimal.valueOf(fee)) <= 0) throw fail("提现金额需大于手续费");
            Withdrawal w = s.withdraw(u, amount, fee, now());
            s.notice(u.userId, 1, "提现申请已提交", "您申请提现¥" + str(amount) + "，正在审核中", false, now());
            return m("drawingsMoney", w.drawingsMoney, "drawingsServiceMoney", w.drawingsServiceMoney, "actualToAccountMoney", w.actualToAccountMoney);
        });
        get(p + "drawingsRecord", r -> page(newestFirst(s.withdrawals.stream().filter(w -> w.userId == r.user.userId)
                .map(w -> m("id", w.id, "drawingsMoney", w.drawingsMoney, "drawingsTime", w.drawingsTime, "status", w.status))
                .collect(Collectors.toList())), r, false));
        get(p + "drawingsInfo", r -> s.withdrawals.stream().filter(w -> w.userId == r.user.userId && String.valueOf(w.id).equals(r.q("id")))
                .findFirst().orElseThrow(() -> fail("提现记录不存在")));
        post(p + "priceEarningsIndex", r -> {
            long id = r.user.userId;
            return m("priceSum", str(s.sum(id, Store.of("settled", 1, 2))), "directPriceSum", str(s.sum(id, Store.of("settled", 1))),
                    "managePriceSum", str(s.sum(id, Store.of("settled", 2))), "promotionReckon", str(s.sum(id, Store.of("predicted", 1))),
                    "mangerReckon", str(s.sum(id, Store.of("predicted", 2))));
        });
        post(p + "moneyReckonInfo", r -> cashList(r, "predicted"));
        post(p + "priceEarningsInfo", r -> cashList(r, "settled"));
        post(p + "diamondEarningsIndex", r -> {
            long id = r.user.userId;
            return m("diamondSum", str(s.sum(id, Store.of("settled", 3, 4, 5))), "shopDiamondSum", str(s.sum(id, Store.of("settled", 3))),
                    "reckon", str(s.sum(id, Store.of("predicted", 3, 4))), "vipDiamond", str(s.sum(id, Store.of("settled", 4, 5))),
                    "usableDiamondSum", str(s.usableDiamonds(r.user)));
        });
        get(p + "hatchEarningsInfo", r -> page(diamondList(r, 4).stream().map(e -> {
            User b = s.users.get(e.buyerId);
            return m("id", String.valueOf(e.id), "dealTime", dealTime(e), "diamond", e.amount, "level", b.level, "name", b.alias, "phone", b.phonenumber);
        }).collect(Collectors.toList()), r, false));
        get(p + "shopEarningsInfo", r -> page(diamondList(r, 3).stream().map(e -> m("id", String.valueOf(e.id), "dealTime", dealTime(e),
                "diamond", e.amount, "orderMoney", s.orders.get(e.orderNum).realityPayPrice, "orderNum", e.orderNum)).collect(Collectors.toList()), r, false));
        get(p + "diamondBill", r -> page(monthly(r.user, 3, 4, 5).entrySet().stream().map(x -> m("month", x.getKey(),
                "diamondSum", sum(x.getValue(), e -> true), "shopDiamond", sum(x.getValue(), e -> e.type == 3),
                "hatchDiamond", sum(x.getValue(), e -> e.type != 3))).collect(Collectors.toList()), r, false));
        get(p + "earningsBill", r -> page(monthly(r.user, 1, 2).entrySet().stream().map(x -> m("month", x.getKey(),
                "moneySum", sum(x.getValue(), e -> true), "directMoney", sum(x.getValue(), e -> e.type == 1),
                "managerMoney", sum(x.getValue(), e -> e.type == 2))).collect(Collectors.toList()), r, false));
    }

    private static String dealTime(Earning e) { return "settled".equals(e.status) ? e.settleTime : e.createTime; }

    /** SettleCashBean rows; type 1 promotion, 2 management; month on createTime (predicted) or settleTime (settled) */
    private Map<String, Object> cashList(Req r, String status) {
        int type = r.qi("type", 1);
        String month = r.q("month");
        List<Map<String, Object>> list = s.earnings.stream()
                .filter(e -> e.userId == r.user.userId && e.type == type && status.equals(e.status) && monthOf(dealTime(e), month))
                .sorted(Comparator.comparing(Api::dealTime).reversed())
                .map(e -> m("id", e.id, "dealTime", dealTime(e), "money", e.amount, "orderMoney", s.orders.get(e.orderNum).realityPayPrice,
                        "orderNum", e.orderNum)).collect(Collectors.toList());
        return page(list, r, false);
    }

    /** status 0 predicted, 1 settled */
    private List<Earning> diamondList(Req r, int type) {
        String status = r.qi("status", 0) == 1 ? "settled" : "predicted", month = r.q("month");
        return s.earnings.stream().filter(e -> e.userId == r.user.userId && e.type == type && status.equals(e.status) && monthOf(dealTime(e), month))
                .sorted(Comparator.comparing(Api::dealTime).reversed()).collect(Collectors.toList());
    }

    /** settled records of these types by settle month, newest month first */
    private Map<String, List<Earning>> monthly(User u, int... types) {
        Map<String, List<Earning>> m = new TreeMap<>(Comparator.reverseOrder());
        for (Earning e : s.earnings) if (e.userId == u.userId && Store.of("settled", types).test(e)) m.computeIfAbsent(e.settleTime.substring(0, 7), k -> new ArrayList<>()).add(e);
        return m;
    }
    private static BigDecimal sum(List<Earning> list, Predicate<Earning> p) {
        return money(list.stream().filter(p).map(e -> e.amount).reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2, RoundingMode.HALF_UP));
    }
}
