// Stand-in for the app's server: its in-memory state (users, verification codes, tokens, addresses, cart, orders,
// favourites, coupons, balance and withdrawals, invitations, messages, feedback, merchant applications) and the
// server-side operations the app cannot make itself (marking an order paid, shipping it, approving a refund, ...).
// Tests reach it through StubServer.state(). Catalogue-like data comes from seed.json.
package server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class State {

    // ------------------------------------------------------------ order status values (AllOrderFragment.convert)
    public static final int STATUS_CANCELLED = 0;
    public static final int STATUS_UNPAID = 10;
    public static final int STATUS_PAID = 20;      // waiting to ship
    public static final int STATUS_SHIPPED = 30;   // waiting to receive
    public static final int STATUS_RECEIVED = 40;  // done (after order_confirm)
    public static final int STATUS_FINISHED = 50;  // done, refund still offered (set by a test only)
    // order.back: 0 none, 1 refund requested, 2 refunded
    public static final int BACK_NONE = 0;
    public static final int BACK_REQUESTED = 1;
    public static final int BACK_DONE = 2;
    // order.flag: how it was paid
    public static final int PAY_NONE = 0;
    public static final int PAY_ALIPAY = 1;
    public static final int PAY_WECHAT = 2;
    // message kinds (MessageDetailActivity extra "type")
    public static final String MSG_SYSTEM = "1";
    public static final String MSG_INVITE = "2";
    public static final String MSG_LOGISTICS = "3";
    public static final String MSG_COUPON = "4";

    static final long CODE_VALID_MILLIS = 10 * 60 * 1000L;
    static final long DAY = 24 * 3600 * 1000L;

    final Seed seed;
    /** "http://127.0.0.1:PORT"; seed paths starting with "/" are served relative to it. */
    volatile String host = "";

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    final Map<Integer, User> users = new HashMap<>();
    final List<User> userList = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, SentCode> codes = new HashMap<>();
    final List<Address> addresses = new ArrayList<>();
    final List<CartLine> cart = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final Map<Integer, LinkedHashSet<Integer>> favourites = new HashMap<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final Map<Integer, Set<Integer>> readMessages = new HashMap<>();
    final List<Feedback> feedback = new ArrayList<>();
    final List<MerchantApplication> merchantApplications = new ArrayList<>();
    final Map<String, String> wxAccessTokens = new HashMap<>();
    final Map<String, WxProfile> wxProfiles = new HashMap<>();
    private int orderSeq = 0;

    State(Seed seed) {
        this.seed = seed;
        for (Seed.SysMessage m : seed.messages) {
            Message msg = new Message(nextId++, 0, MSG_SYSTEM);
            msg.title = m.title;
            msg.content = m.content;
            msg.time = parseTime(m.time);
            messages.add(msg);
        }
    }

    // ================================================================= data held

    public static final class User {
        public final int id;
        /** The invite code shown in the app and entered by invitees (an int: MyInfoBean.code). */
        public final int code;
        public String mobile = "";
        public String nickname = "";
        public String avatar = "";
        public int sex = 0;
        public String province = "";
        public String city = "";
        public String country = "";
        public String openid = "";
        /** 1 普通用户, 2 VIP会员, 3 合伙人, 4 联合创始人. */
        public int level = 1;
        /** Id of the user whose invite code this user entered; 0 for none. */
        public int inviterId;
        /** True while the user still has to enter an inviter's code (login answers flag 3). */
        public boolean needsInviter;
        public long createTime;
        public long joinTime;
        public long lastActive;

        User(int id) {
            this.id = id;
            this.code = 100000 + id;
        }
    }

    static final class SentCode {
        final String code;
        final long sentAt;

        SentCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    public static final class Address {
        public final int id;
        public final int userId;
        public String name;
        public String tel;
        public String address;
        public boolean isDefault;

        Address(int id, int userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    public static final class CartLine {
        public final int id;
        public final int userId;
        public int gid;
        public int sid;
        public int num;
        public String shuxing;

        CartLine(int id, int userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    public static final class OrderItem {
        public int gid;
        public int sid;
        public String name;
        public String shuxing;
        public String img;
        public int num;
        public double price;
        public double postage;
        public boolean gift;
    }

    public static final class Order {
        public final int id;
        public final String sn;
        public final int userId;
        public String name;
        public String tel;
        public String address;
        public final List<OrderItem> items = new ArrayList<>();
        /** What is paid: goods + postage - coupon. */
        public double price;
        public double postage;
        /** The original total the app sent as price_y. */
        public String priceY;
        public String remark;
        public int couponId;
        public double couponAmount;
        public int status = STATUS_UNPAID;
        public int back = BACK_NONE;
        public int isVip;
        /** How it was paid: PAY_ALIPAY or PAY_WECHAT; PAY_NONE until paid. */
        public int flag = PAY_NONE;
        /** The method last asked for through User/pay. */
        public int requestedFlag = PAY_NONE;
        public long addtime;
        public long zftime;
        public String kuaidiName = "";
        public String kuaidiNum = "";
        public int reminders;
        public boolean deleted;
        public String backType = "";
        public String backMoney = "";
        public String backYuanyin = "";
        public String backRemark = "";
        public long backAddtime;
        public final List<StubServer.Part> backImgs = new ArrayList<>();

        Order(int id, String sn, int userId) {
            this.id = id;
            this.sn = sn;
            this.userId = userId;
        }
    }

    public static final class Coupon {
        public final int id;
        public final int userId;
        public final int templateId;
        public String title;
        public double amount;
        public double fullMoney;
        public long startTime;
        public long endTime;
        public boolean used;

        Coupon(int id, int userId, int templateId) {
            this.id = id;
            this.userId = userId;
            this.templateId = templateId;
        }

        public boolean expired(long now) {
            return now > endTime;
        }
    }

    public static final class Withdrawal {
        public final int id;
        public final int userId;
        public double money;
        /** 1 WeChat, 2 Alipay, 3 bank card (WithdrawActivity). */
        public int type;
        public String openBank = "";
        public String branchBank = "";
        public String card = "";
        public String name = "";
        public long time;
        /** False while waiting for review, true once paid out (approveWithdrawal). */
        public boolean done;

        Withdrawal(int id, int userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    public static final class Message {
        public final int id;
        /** 0 for a message to everyone (seed system messages). */
        public final int userId;
        public final String type;
        public String title = "";
        public String content = "";
        public long time;
        public String name = "";
        public String orderSn = "";
        public String img = "";

        Message(int id, int userId, String type) {
            this.id = id;
            this.userId = userId;
            this.type = type;
        }
    }

    public static final class Feedback {
        public final int userId;
        public final String content;
        public final long time;

        Feedback(int userId, String content, long time) {
            this.userId = userId;
            this.content = content;
            this.time = time;
        }
    }

    public static final class MerchantApplication {
        public final int id;
        public final int userId;
        public String name;
        public String phone;
        public String card;
        public String content;
        public StubServer.Part img;
        public long time;

        MerchantApplication(int id, int userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    public static final class WxProfile {
        public String openid;
        public String nickname;
        public int sex;
        public String province;
        public String city;
        public String country;
        public String headimgurl;
        public String unionid;
    }

    // ================================================================= operations for tests

    /** Lists a seed product n more times in the catalogue, for product lists longer than a page. */
    public synchronized void repeatProduct(int id, int n) {
        for (int i = 0; i < n; i++) {
            seed.products.add(seed.product(id));
        }
    }

    /** The last 6-digit code sent to the phone by Auth/getcode, or null. */
    public synchronized String lastCode(String phone) {
        SentCode c = codes.get(phone);
        return c == null ? null : c.code;
    }

    /** A registered user who needs no invite step (logging in answers flag 2). */
    public synchronized User addUser(String mobile, String nickname) {
        User u = newUser(mobile);
        u.nickname = nickname;
        return u;
    }

    /** A registered user who entered the inviter's code. */
    public synchronized User addUser(String mobile, String nickname, User inviter) {
        User u = addUser(mobile, nickname);
        bindInviter(u, inviter);
        return u;
    }

    /** Issues a fresh token for the user (as a login does). */
    public synchronized String login(User u) {
        String token = hex(16);
        tokens.put(token, u.id);
        u.lastActive = now();
        return token;
    }

    /** Makes member an invitee of inviter, as Auth/invcode does. */
    public synchronized void invite(User inviter, User member) {
        bindInviter(member, inviter);
    }

    public synchronized User user(int id) {
        return users.get(id);
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : userList) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByOpenid(String openid) {
        if (openid == null || openid.isEmpty()) {
            return null;
        }
        for (User u : userList) {
            if (openid.equals(u.openid)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(userList);
    }

    public synchronized List<Address> addresses(User u) {
        List<Address> r = new ArrayList<>();
        for (Address a : addresses) {
            if (a.userId == u.id) {
                r.add(a);
            }
        }
        return r;
    }

    /** Adds an address of the user, as Index/address_add does: the user's first address becomes the default. */
    public synchronized Address addAddress(User u, String name, String tel, String address) {
        Address a = new Address(nextId(), u.id);
        a.name = name;
        a.tel = tel;
        a.address = address;
        a.isDefault = addresses(u).isEmpty();
        addresses.add(a);
        return a;
    }

    public synchronized List<CartLine> cart(User u) {
        List<CartLine> r = new ArrayList<>();
        for (CartLine c : cart) {
            if (c.userId == u.id) {
                r.add(c);
            }
        }
        return r;
    }

    /** Product ids the user has favourited, oldest first. */
    public synchronized List<Integer> favourites(User u) {
        return new ArrayList<>(favourites.computeIfAbsent(u.id, k -> new LinkedHashSet<>()));
    }

    /** The user's orders, newest first (deleted ones included). */
    public synchronized List<Order> orders(User u) {
        List<Order> r = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).userId == u.id) {
                r.add(orders.get(i));
            }
        }
        return r;
    }

    public synchronized Order order(String sn) {
        for (Order o : orders) {
            if (o.sn.equals(sn)) {
                return o;
            }
        }
        return null;
    }

    /** Payment arrived: status 10 → 20, pay time set, sales counted, a gift package makes the buyer a VIP. */
    public synchronized void markPaid(String sn) {
        Order o = require(sn);
        markPaid(sn, o.requestedFlag == PAY_NONE ? PAY_ALIPAY : o.requestedFlag);
    }

    public synchronized void markPaid(String sn, int flag) {
        Order o = require(sn);
        if (o.status != STATUS_UNPAID) {
            throw new IllegalStateException("order " + sn + " is not waiting for payment (status " + o.status + ")");
        }
        o.status = STATUS_PAID;
        o.flag = flag;
        o.zftime = now();
        User buyer = users.get(o.userId);
        for (OrderItem it : o.items) {
            Seed.Product p = seed.product(it.gid);
            if (p != null) {
                p.xiaoliang += it.num;
            }
            if (it.gift && buyer != null && buyer.level < 2) {
                buyer.level = 2;
            }
        }
    }

    /** The merchant ships: status 20 → 30 with a courier and number, and a logistics message to the buyer. */
    public synchronized void ship(String sn) {
        Order o = require(sn);
        ship(sn, "顺丰速运", "SF" + String.format(Locale.ROOT, "%010d", 1000000L + o.id * 7919L));
    }

    public synchronized void ship(String sn, String company, String number) {
        Order o = require(sn);
        if (o.status != STATUS_PAID) {
            throw new IllegalStateException("order " + sn + " is not waiting for shipment (status " + o.status + ")");
        }
        o.status = STATUS_SHIPPED;
        o.kuaidiName = company;
        o.kuaidiNum = number;
        Message m = addMessage(o.userId, MSG_LOGISTICS);
        m.title = "您的订单已发货";
        m.content = company + " " + number;
        m.orderSn = o.sn;
        if (!o.items.isEmpty()) {
            m.name = o.items.get(0).name;
            m.img = o.items.get(0).img;
        }
    }

    /** Sets an order's status directly (e.g. STATUS_FINISHED, which no endpoint reaches). */
    public synchronized void setStatus(String sn, int status) {
        require(sn).status = status;
    }

    /** The merchant accepts a refund request: back 1 → 2. */
    public synchronized void approveRefund(String sn) {
        Order o = require(sn);
        if (o.back != BACK_REQUESTED) {
            throw new IllegalStateException("order " + sn + " has no refund request");
        }
        o.back = BACK_DONE;
    }

    /** Gives the user a coupon of a seed template (as voucher_list does), with a coupon message. */
    public synchronized Coupon giveCoupon(User u, int templateId) {
        Seed.CouponTemplate t = seed.couponTemplate(templateId);
        if (t == null) {
            throw new IllegalArgumentException("no coupon template " + templateId);
        }
        return grantCoupon(u, t);
    }

    public synchronized List<Coupon> coupons(User u) {
        List<Coupon> r = new ArrayList<>();
        for (Coupon c : coupons) {
            if (c.userId == u.id) {
                r.add(c);
            }
        }
        return r;
    }

    public synchronized List<Withdrawal> withdrawals(User u) {
        List<Withdrawal> r = new ArrayList<>();
        for (Withdrawal w : withdrawals) {
            if (w.userId == u.id) {
                r.add(w);
            }
        }
        return r;
    }

    /** A withdrawal is paid out (it moves from pending to done in withdraw_list). */
    public synchronized void approveWithdrawal(int id) {
        for (Withdrawal w : withdrawals) {
            if (w.id == id) {
                w.done = true;
                return;
            }
        }
        throw new IllegalArgumentException("no withdrawal " + id);
    }

    /** Messages the user sees (own ones and those to everyone), oldest first. */
    public synchronized List<Message> messages(User u) {
        List<Message> r = new ArrayList<>();
        for (Message m : messages) {
            if (m.userId == 0 || m.userId == u.id) {
                r.add(m);
            }
        }
        return r;
    }

    public synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized List<MerchantApplication> merchantApplications() {
        return new ArrayList<>(merchantApplications);
    }

    /** The user's commission figures, as User/my_profit reports them (amounts in yuan). */
    public synchronized Income income(User u) {
        return computeIncome(u);
    }

    /** The openid the WeChat stand-in derives from an authorization code. */
    public String openidForCode(String code) {
        return "o" + sha256Hex("openid:" + code).substring(0, 27);
    }

    /** Sets the WeChat profile sns/userinfo returns for an openid (otherwise one is derived from it). */
    public synchronized WxProfile setWxProfile(String openid, String nickname, int sex, String province, String city,
                                               String headimgurl) {
        WxProfile p = wxProfile(openid);
        p.nickname = nickname;
        p.sex = sex;
        p.province = province;
        p.city = city;
        p.headimgurl = headimgurl;
        return p;
    }

    // ================================================================= helpers for the handlers

    long now() {
        return System.currentTimeMillis();
    }

    int nextId() {
        return nextId++;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format(Locale.ROOT, "%02x", x));
        }
        return sb.toString();
    }

    String sixDigits() {
        return String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
    }

    static String sha256Hex(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format(Locale.ROOT, "%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5Hex(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format(Locale.ROOT, "%02x", x));
            }
            return sb.toString().toUpperCase(Locale.ROOT);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    User newUser(String mobile) {
        User u = new User(nextId());
        u.mobile = mobile == null ? "" : mobile;
        u.createTime = now();
        u.lastActive = u.createTime;
        users.put(u.id, u);
        userList.add(u);
        return u;
    }

    void bindInviter(User member, User inviter) {
        member.inviterId = inviter.id;
        member.needsInviter = false;
        member.joinTime = now();
        Message m = addMessage(inviter.id, MSG_INVITE);
        m.title = "新会员加入";
        m.content = (member.nickname.isEmpty() ? member.mobile : member.nickname) + " 通过您的邀请码加入了";
        m.img = member.avatar;
        m.name = member.nickname;
    }

    Message addMessage(int userId, String type) {
        Message m = new Message(nextId(), userId, type);
        m.time = now();
        messages.add(m);
        return m;
    }

    boolean isRead(User u, Message m) {
        Set<Integer> read = readMessages.get(u.id);
        return read != null && read.contains(m.id);
    }

    void markRead(User u, String type) {
        Set<Integer> read = readMessages.computeIfAbsent(u.id, k -> new HashSet<>());
        for (Message m : messages(u)) {
            if (m.type.equals(type)) {
                read.add(m.id);
            }
        }
    }

    Coupon grantCoupon(User u, Seed.CouponTemplate t) {
        Coupon c = new Coupon(nextId(), u.id, t.id);
        c.title = t.title;
        c.amount = parseMoney(t.amount);
        c.fullMoney = parseMoney(t.full_money);
        c.startTime = now();
        c.endTime = startOfDay(c.startTime + t.days * DAY) + DAY - 1000;
        coupons.add(c);
        Message m = addMessage(u.id, MSG_COUPON);
        m.title = c.title;
        m.content = c.fullMoney > 0
                ? "您获得一张满" + plain(c.fullMoney) + "减" + plain(c.amount) + "元优惠券，有效期至" + day(c.endTime)
                : "您获得一张" + plain(c.amount) + "元无门槛优惠券，有效期至" + day(c.endTime);
        return c;
    }

    boolean hasCouponFromTemplate(User u, int templateId) {
        for (Coupon c : coupons) {
            if (c.userId == u.id && c.templateId == templateId) {
                return true;
            }
        }
        return false;
    }

    String nextOrderSn() {
        orderSeq++;
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format(Locale.ROOT, "%04d", orderSeq);
    }

    Order require(String sn) {
        Order o = order(sn);
        if (o == null) {
            throw new IllegalArgumentException("no order " + sn);
        }
        return o;
    }

    /** The signed-in user's order by numeric id or by order number. */
    Order ownOrder(User u, String idOrSn) {
        for (Order o : orders) {
            if (o.userId == u.id && !o.deleted && (String.valueOf(o.id).equals(idOrSn) || o.sn.equals(idOrSn))) {
                return o;
            }
        }
        return null;
    }

    WxProfile wxProfile(String openid) {
        WxProfile p = wxProfiles.get(openid);
        if (p == null) {
            p = new WxProfile();
            p.openid = openid;
            String tail = openid.length() > 4 ? openid.substring(openid.length() - 4) : openid;
            p.nickname = "微信用户" + tail;
            p.sex = 1;
            p.province = "广东";
            p.city = "深圳";
            p.country = "中国";
            p.headimgurl = url("/img/wx/" + openid + ".png");
            p.unionid = "u" + sha256Hex("unionid:" + openid).substring(0, 27);
            wxProfiles.put(openid, p);
        }
        return p;
    }

    /** Seed paths starting with "/" are addresses on this server. */
    String url(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        return path.startsWith("/") ? host + path : path;
    }

    // ---------------------------------------------------------------- team and commission

    List<User> direct(User u) {
        List<User> r = new ArrayList<>();
        for (User x : userList) {
            if (x.inviterId == u.id) {
                r.add(x);
            }
        }
        return r;
    }

    /** Members two levels down (invitees of the user's invitees). */
    List<User> indirect(User u) {
        List<User> r = new ArrayList<>();
        for (User d : direct(u)) {
            r.addAll(direct(d));
        }
        return r;
    }

    /** 1 when member is the user's own invitee, 2 one level further, 0 otherwise. */
    int depth(User u, User member) {
        if (member.inviterId == u.id) {
            return 1;
        }
        User p = users.get(member.inviterId);
        if (p != null && p.inviterId == u.id) {
            return 2;
        }
        return 0;
    }

    int teamSize(User u) {
        return direct(u).size() + indirect(u).size();
    }

    /** Orders that earn commission: paid and not refunded. */
    static boolean counts(Order o) {
        return o.status >= STATUS_PAID && o.back != BACK_DONE;
    }

    static boolean settled(Order o) {
        return o.status == STATUS_RECEIVED || o.status == STATUS_FINISHED;
    }

    /** One commission entry the user earns from one order of a team member. */
    static final class Earning {
        Order order;
        User member;
        int dep;
        double fg;   // 复购: ordinary goods bought by members
        double tg;   // 推广: gift packages (VIP upgrades) bought by members
    }

    List<Earning> earnings(User u) {
        List<Earning> r = new ArrayList<>();
        for (Order o : orders) {
            if (!counts(o)) {
                continue;
            }
            User buyer = users.get(o.userId);
            if (buyer == null) {
                continue;
            }
            int dep = depth(u, buyer);
            if (dep == 0) {
                continue;
            }
            Earning e = new Earning();
            e.order = o;
            e.member = buyer;
            e.dep = dep;
            double goods = 0;
            double gifts = 0;
            for (OrderItem it : o.items) {
                if (it.gift) {
                    gifts += it.price * it.num;
                } else {
                    goods += it.price * it.num;
                }
            }
            goods = Math.max(0, goods - o.couponAmount);
            e.fg = round2(goods * seed.rate("fugou", dep));
            e.tg = round2(gifts * seed.rate("tuiguang", dep));
            r.add(e);
        }
        return r;
    }

    public static final class Income {
        public double total;       // all_money
        public double unsettled;   // all_wjs_money
        public double withdrawn;   // all_ytx_money
        public double balance;     // all_tx_money (withdrawable)
        public double fg;
        public double tg;
        public double monthFg;
        public double monthTg;
        public double lastMonthFg;
        public double lastMonthTg;
    }

    Income computeIncome(User u) {
        Income in = new Income();
        LocalDate month = month(now());
        LocalDate lastMonth = month.minusMonths(1);
        double settled = 0;
        for (Earning e : earnings(u)) {
            double sum = e.fg + e.tg;
            in.total += sum;
            in.fg += e.fg;
            in.tg += e.tg;
            if (settled(e.order)) {
                settled += sum;
            } else {
                in.unsettled += sum;
            }
            LocalDate d = month(e.order.zftime);
            if (d.equals(month)) {
                in.monthFg += e.fg;
                in.monthTg += e.tg;
            } else if (d.equals(lastMonth)) {
                in.lastMonthFg += e.fg;
                in.lastMonthTg += e.tg;
            }
        }
        for (Withdrawal w : withdrawals) {
            if (w.userId == u.id) {
                in.withdrawn += w.money;
            }
        }
        in.balance = Math.max(0, round2(settled - in.withdrawn));
        return in;
    }

    // ---------------------------------------------------------------- formatting

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY_FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    static String time(long millis) {
        return millis <= 0 ? "" : LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(TIME);
    }

    static String day(long millis) {
        return millis <= 0 ? "" : date(millis).format(DAY_FMT);
    }

    static LocalDate date(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).toLocalDate();
    }

    /** The first day of the calendar month the time falls in: how the income figures count months. */
    static LocalDate month(long millis) {
        return date(millis).withDayOfMonth(1);
    }

    static long startOfDay(long millis) {
        return date(millis).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static long parseTime(String s) {
        if (s == null || s.isEmpty()) {
            return 0;
        }
        return LocalDateTime.parse(s, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Money as the app shows and parses it: "19.90". */
    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** 50.00 → "50", 12.50 → "12.5". */
    static String plain(double v) {
        String s = money(v);
        s = s.replaceAll("0+$", "");
        return s.endsWith(".") ? s.substring(0, s.length() - 1) : s;
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    static double parseMoney(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ================================================================= seed

    /** Catalogue-like data from seed.json (classpath /server/seed.json, else stubs/server/seed.json). */
    static final class Seed {
        String kefu;
        String download_url;
        Map<String, Map<String, Double>> commission;
        Pay pay;
        List<Category> categories = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<Article> articles = new ArrayList<>();
        List<String> hot_words = new ArrayList<>();
        Posters posters;
        List<Video> videos = new ArrayList<>();
        List<CouponTemplate> coupons = new ArrayList<>();
        List<SysMessage> messages = new ArrayList<>();

        static final class Pay {
            String wx_appid;
            String wx_partnerid;
            String sign_key;
            String ali_app_id;
        }

        static final class Category {
            int id;
            String cname;
            String cimg;
        }

        static final class Product {
            int id;
            /** Category id; 0 for gift packages. */
            int pid;
            /** "goods" or "gift" (VIP gift package). */
            String kind;
            boolean promotion;
            String title;
            String text;
            String price;
            String price_y;
            String postage;
            int xiaoliang;
            /** 2: coupons apply (CommitOrderActivity); 1: they do not. */
            int type;
            String photo;
            List<String> photos = new ArrayList<>();
            String video;
            String content;
            List<Spec> specs = new ArrayList<>();

            boolean gift() {
                return "gift".equals(kind);
            }

            Spec spec(int sid) {
                for (Spec s : specs) {
                    if (s.id == sid) {
                        return s;
                    }
                }
                return null;
            }
        }

        static final class Spec {
            int id;
            String title;
            String price;
            int kucun;
        }

        static final class Banner {
            String type;
            String photo;
            String gid;
        }

        static final class Article {
            int id;
            String title;
            String content;
        }

        static final class Posters {
            String appimg;
            List<String> list = new ArrayList<>();
        }

        static final class Video {
            String title;
            String content;
        }

        static final class CouponTemplate {
            int id;
            String title;
            String amount;
            String full_money;
            int days;
            /** Handed out by Index/voucher_list (the home coupon popup). */
            boolean home;
        }

        static final class SysMessage {
            String title;
            String content;
            String time;
        }

        Product product(int id) {
            for (Product p : products) {
                if (p.id == id) {
                    return p;
                }
            }
            return null;
        }

        CouponTemplate couponTemplate(int id) {
            for (CouponTemplate t : coupons) {
                if (t.id == id) {
                    return t;
                }
            }
            return null;
        }

        double rate(String kind, int dep) {
            Map<String, Double> m = commission == null ? null : commission.get(kind);
            Double r = m == null ? null : m.get(String.valueOf(dep));
            return r == null ? 0 : r;
        }

        static Seed load() {
            try (InputStream in = State.class.getResourceAsStream("/server/seed.json")) {
                if (in != null) {
                    return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Path file = Paths.get("stubs", "server", "seed.json");
            if (!Files.exists(file)) {
                throw new IllegalStateException("seed.json not on the classpath (/server/seed.json) nor at " + file.toAbsolutePath());
            }
            try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                return parse(r);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        private static Seed parse(Reader r) {
            return new Gson().fromJson(r, Seed.class);
        }
    }
}
