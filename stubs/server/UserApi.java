// Stand-in for the app's server: the User/* endpoints about the signed-in user (profile, favourites, own coupons,
// invited members and ranking, posters, commission income, withdrawals, tutorial videos, feedback).
// Members: dep 1 = users who entered this user's invite code, dep 2 = users who entered one of theirs.
// Commission: on paid, not refunded orders of members, at the seed rates ("fugou" for goods, "tuiguang" for gift
// packages, by dep); settled once the order is received; withdrawable = settled - withdrawn.
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.obj;
import static server.StubServer.ok;

final class UserApi {

    private UserApi() {
    }

    static void register(Map<String, StubServer.Route> routes) {
        routes.put("User/read", UserApi::read);
        routes.put("User/update", UserApi::update);
        routes.put("User/collection", UserApi::collection);
        routes.put("User/collection_del", UserApi::collectionDel);
        routes.put("User/my_voucher_list", UserApi::myVoucherList);
        routes.put("User/my_vip", UserApi::myVip);
        routes.put("User/my_vip_search", UserApi::myVipSearch);
        routes.put("User/get_vip_udata", UserApi::getVipUdata);
        routes.put("User/my_vip_ranking_list", UserApi::ranking);
        routes.put("User/Haibao", UserApi::haibao);
        routes.put("User/my_profit", UserApi::myProfit);
        routes.put("User/my_profit_list", UserApi::myProfitList);
        routes.put("User/withdraw", UserApi::withdraw);
        routes.put("User/withdraw_list", UserApi::withdrawList);
        routes.put("User/video", UserApi::video);
        routes.put("User/fankui", UserApi::fankui);
    }

    // ---------------------------------------------------------------- profile

    /** getMyInfo(token): MyInfoBean.DataBean; money is the withdrawable balance, code the invite code (int). */
    static Object read(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        State.Income in = s.computeIncome(u);
        return obj("avatar", s.url(u.avatar), "nickname", u.nickname, "mobile", u.mobile, "province", u.province,
                "city", u.city, "sex", u.sex, "user_level_id", u.level, "code", u.code, "kefu", s.seed.kefu,
                "money", State.money(in.balance), "fg_money", State.money(in.fg), "tg_money", State.money(in.tg));
    }

    /** updateUserInfo(token, sex, province, city, mobile). */
    static Object update(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        String mobile = r.param("mobile");
        if (mobile.isEmpty()) {
            throw fail("请输入手机号");
        }
        if (!AuthApi.isPhone(mobile)) {
            throw fail("手机号格式不正确");
        }
        State.User other = s.userByMobile(mobile);
        if (other != null && other != u) {
            throw fail("该手机号已被使用");
        }
        String sex = r.param("sex");
        if (!sex.isEmpty()) {
            try {
                u.sex = Integer.parseInt(sex);
            } catch (NumberFormatException e) {
                throw fail("性别参数错误");
            }
        }
        u.province = r.param("province");
        u.city = r.param("city");
        u.mobile = mobile;
        return ok("修改成功", null);
    }

    // ---------------------------------------------------------------- favourites

    /** getMyFavotite(token, p): favourited products, newest first (id is the product id). */
    static Object collection(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        List<Integer> ids = new ArrayList<>(s.favourites.computeIfAbsent(u.id, k -> new LinkedHashSet<>()));
        List<State.Seed.Product> list = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            State.Seed.Product p = s.seed.product(ids.get(i));
            if (p != null) {
                list.add(p);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (State.Seed.Product p : StubServer.page(list, r.page())) {
            rows.add(ShopApi.productRow(s, p));
        }
        return rows;
    }

    /** cancelFavotite(token, id): id is a product id (several may be joined with commas). */
    static Object collectionDel(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        LinkedHashSet<Integer> fav = s.favourites.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
        int removed = 0;
        for (String id : r.param("id").split(",")) {
            try {
                if (fav.remove(Integer.parseInt(id.trim()))) {
                    removed++;
                }
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        if (removed == 0) {
            throw fail("该商品不在收藏中");
        }
        return ok("取消收藏成功", null);
    }

    // ---------------------------------------------------------------- coupons

    /**
     * myCouponList(token, price, type): type "1" (or empty) usable coupons, "2" expired or used ones (CouponBean).
     * With price, only usable coupons whose threshold full_money it reaches.
     */
    static Object myVoucherList(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        boolean lapsed = "2".equals(r.param("type"));
        String price = r.param("price");
        double amount = State.parseMoney(price);
        List<Object> rows = new ArrayList<>();
        List<State.Coupon> mine = s.coupons(u);
        for (int i = mine.size() - 1; i >= 0; i--) {
            State.Coupon c = mine.get(i);
            boolean out = c.used || c.expired(s.now());
            if (out != lapsed) {
                continue;
            }
            if (!lapsed && !price.isEmpty() && (c.fullMoney > amount || amount <= 0)) {
                continue;
            }
            rows.add(obj("id", String.valueOf(c.id), "title", c.title, "amount", State.money(c.amount),
                    "full_money", State.money(c.fullMoney), "star_time", State.day(c.startTime),
                    "end_time", State.day(c.endTime), "status", c.used ? 2 : out ? 3 : 1));
        }
        return rows;
    }

    // ---------------------------------------------------------------- members

    /** A member row (MyVipBean.DataBean.ZsListBean). */
    static Map<String, Object> memberRow(State s, State.User owner, State.User m) {
        State.User parent = s.users.get(m.inviterId);
        return obj("id", String.valueOf(m.id), "pid", String.valueOf(m.inviterId), "dep", String.valueOf(s.depth(owner, m)),
                "avatar", s.url(m.avatar), "nickname", m.nickname, "user_level_id", m.level,
                "create_time", State.time(m.joinTime), "vip_num", String.valueOf(s.teamSize(m)),
                "p_name", parent == null ? "" : parent.nickname);
    }

    /** Sort codes of MineVipActivity: 1/2 join time up/down, 3/4 member count up/down. */
    static void sortMembers(State s, List<State.User> list, String type) {
        Comparator<State.User> byJoin = Comparator.comparingLong(m -> m.joinTime);
        Comparator<State.User> bySize = Comparator.comparingInt(s::teamSize);
        switch (type) {
            case "2":
                list.sort(byJoin.reversed());
                break;
            case "3":
                list.sort(bySize);
                break;
            case "4":
                list.sort(bySize.reversed());
                break;
            default:
                list.sort(byJoin);
                break;
        }
    }

    private static List<Object> rows(State s, State.User owner, List<State.User> list, boolean vipOnly) {
        List<Object> rows = new ArrayList<>();
        for (State.User m : list) {
            if (!vipOnly || m.level >= 2) {
                rows.add(memberRow(s, owner, m));
            }
        }
        return rows;
    }

    /**
     * getMyVip(token, type = sort code): counts, the user's own inviter, the invite code, and four lists: zs = own
     * invitees (专属), pt = their invitees (普通), each also filtered to VIP level and above.
     */
    static Object myVip(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        List<State.User> zs = s.direct(u);
        List<State.User> pt = s.indirect(u);
        sortMembers(s, zs, r.param("type"));
        sortMembers(s, pt, r.param("type"));
        State.User parent = s.users.get(u.inviterId);
        return obj("vip_num", String.valueOf(zs.size() + pt.size()), "zs_vip_num", String.valueOf(zs.size()),
                "pt_vip_num", String.valueOf(pt.size()), "p_nickname", parent == null ? "" : parent.nickname,
                "p_avatar", parent == null ? "" : s.url(parent.avatar), "p_mobile", parent == null ? "" : parent.mobile,
                "code", String.valueOf(u.code), "zs_list", rows(s, u, zs, false), "zs_vip_list", rows(s, u, zs, true),
                "pt_list", rows(s, u, pt, false), "pt_vip_list", rows(s, u, pt, true));
    }

    /** myVipSearch(token, keyword): members whose nickname or mobile contains the keyword. */
    static Object myVipSearch(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        String keyword = r.param("keyword");
        if (keyword.isEmpty()) {
            throw fail("请输入搜索内容");
        }
        List<State.User> all = s.direct(u);
        all.addAll(s.indirect(u));
        List<State.User> hits = new ArrayList<>();
        for (State.User m : all) {
            if (m.nickname.contains(keyword) || m.mobile.contains(keyword)) {
                hits.add(m);
            }
        }
        return rows(s, u, hits, false);
    }

    /** Commission the owner earned from one member, total and in the previous calendar month (as computeIncome counts). */
    private static double[] earnedFrom(State s, State.User owner, State.User member) {
        double total = 0;
        double last = 0;
        LocalDate lastMonth = State.month(s.now()).minusMonths(1);
        for (State.Earning e : s.earnings(owner)) {
            if (e.member == member) {
                total += e.fg + e.tg;
                if (State.month(e.order.zftime).equals(lastMonth)) {
                    last += e.fg + e.tg;
                }
            }
        }
        return new double[]{State.round2(total), State.round2(last)};
    }

    /** getMyVipUserDetail(token, id): VipUserDetailBean.DataBean for one of the user's members. */
    static Object getVipUdata(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        State.User m = null;
        try {
            m = s.users.get(Integer.parseInt(r.param("id")));
        } catch (NumberFormatException ignored) {
            // not an id
        }
        if (m == null || s.depth(u, m) == 0) {
            throw fail("该用户不是您的会员");
        }
        double[] earned = earnedFrom(s, u, m);
        State.User parent = s.users.get(m.inviterId);
        return obj("avatar", s.url(m.avatar), "nickname", m.nickname, "last_money", State.money(earned[1]),
                "money", State.money(earned[0]), "create_time", State.time(m.joinTime),
                "p_nickname", parent == null ? "" : parent.nickname);
    }

    /**
     * getVipRanking(token, type): VipRankingBean rows for all members. Sort codes of VipRankingActivity: 1/2 estimated
     * commission down/up, 3/4 last active down/up, 5/6 invitees in the last 7 days down/up. kzmoney is what the user
     * earns when a level-1 member buys the cheapest gift package.
     */
    static Object ranking(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        List<State.User> all = s.direct(u);
        all.addAll(s.indirect(u));
        double cheapestGift = -1;
        for (State.Seed.Product p : s.seed.products) {
            if (p.gift() && (cheapestGift < 0 || State.parseMoney(p.price) < cheapestGift)) {
                cheapestGift = State.parseMoney(p.price);
            }
        }
        String img = s.seed.posters.list.isEmpty() ? "" : s.url(s.seed.posters.list.get(0));
        long weekAgo = s.now() - 7 * State.DAY;
        Map<State.User, Double> money = new LinkedHashMap<>();
        Map<State.User, Integer> week = new LinkedHashMap<>();
        for (State.User m : all) {
            money.put(m, earnedFrom(s, u, m)[0]);
            int n = 0;
            for (State.User d : s.direct(m)) {
                if (d.joinTime >= weekAgo) {
                    n++;
                }
            }
            week.put(m, n);
        }
        Comparator<State.User> c;
        String type = r.param("type");
        switch (type) {
            case "3":
            case "4":
                c = Comparator.comparingLong(m -> m.lastActive);
                break;
            case "5":
            case "6":
                c = Comparator.comparingInt(week::get);
                break;
            default:
                c = Comparator.comparingDouble(money::get);
                break;
        }
        all.sort(type.equals("2") || type.equals("4") || type.equals("6") ? c : c.reversed());
        List<Object> rows = new ArrayList<>();
        for (State.User m : all) {
            int dep = s.depth(u, m);
            State.User parent = s.users.get(m.inviterId);
            double kz = m.level == 1 && cheapestGift > 0 ? State.round2(cheapestGift * s.seed.rate("tuiguang", dep)) : 0;
            rows.add(obj("avatar", s.url(m.avatar), "nickname", m.nickname, "dep", dep, "user_level_id", m.level,
                    "money", State.money(money.get(m)), "kzmoney", State.money(kz), "time", State.time(m.lastActive),
                    "vip_num", String.valueOf(week.get(m)), "code", String.valueOf(m.code), "img", img,
                    "p_name", parent == null ? "" : parent.nickname));
        }
        return rows;
    }

    /** getPoster(token): PosterBean.DataBean; appimg is the user's invite QR address. */
    static Object haibao(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        List<Object> list = new ArrayList<>();
        for (String cimg : s.seed.posters.list) {
            list.add(obj("cimg", s.url(cimg)));
        }
        return obj("appimg", s.url(s.seed.posters.appimg) + "?code=" + u.code, "list", list);
    }

    // ---------------------------------------------------------------- income and withdrawals

    /** getIncomeRecord(token): IncomeRecordBean.DataBean (by_ this month, sy_ last month; yg = fg + tg). */
    static Object myProfit(StubServer.Req r) {
        State.Income in = r.state.computeIncome(r.user());
        return obj("all_tx_money", State.money(in.balance), "all_money", State.money(in.total),
                "all_ytx_money", State.money(in.withdrawn), "all_wjs_money", State.money(in.unsettled),
                "by_yg", State.money(in.monthFg + in.monthTg), "by_fg", State.money(in.monthFg),
                "by_tg", State.money(in.monthTg), "sy_yg", State.money(in.lastMonthFg + in.lastMonthTg),
                "sy_fg", State.money(in.lastMonthFg), "sy_tg", State.money(in.lastMonthTg));
    }

    /** getIncomeDetail(token, p): one row per day with commission (date, sy_yg, sy_fg, sy_tg), newest first. */
    static Object myProfitList(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        Map<String, double[]> byDay = new LinkedHashMap<>();
        List<State.Earning> earnings = s.earnings(u);
        earnings.sort(Comparator.comparingLong((State.Earning e) -> e.order.zftime).reversed());
        for (State.Earning e : earnings) {
            double[] d = byDay.computeIfAbsent(State.day(e.order.zftime), k -> new double[2]);
            d[0] += e.fg;
            d[1] += e.tg;
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map.Entry<String, double[]> d : byDay.entrySet()) {
            all.add(obj("date", d.getKey(), "sy_yg", State.money(d.getValue()[0] + d.getValue()[1]),
                    "sy_fg", State.money(d.getValue()[0]), "sy_tg", State.money(d.getValue()[1])));
        }
        return StubServer.page(all, r.page());
    }

    static final String[] WITHDRAW_WAYS = {"微信", "支付宝", "银行卡"};

    /** withdraw(token, money, type 1 WeChat / 2 Alipay / 3 card, open_bank, branch_bank, card, name). */
    static Object withdraw(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        String type = r.param("type");
        if (!type.matches("[123]")) {
            throw fail("请选择提现方式");
        }
        double money;
        try {
            money = Double.parseDouble(r.param("money"));
        } catch (NumberFormatException e) {
            throw fail("请输入提现金额");
        }
        if (money <= 0) {
            throw fail("提现金额应大于0");
        }
        State.Income in = s.computeIncome(u);
        if (money > in.balance + 1e-9) {
            throw fail("提现金额不能大于可提现余额");
        }
        if ("2".equals(type) && (r.param("card").isEmpty() || r.param("name").isEmpty())) {
            throw fail("请填写支付宝账号和真实姓名");
        }
        if ("3".equals(type) && (r.param("open_bank").isEmpty() || r.param("branch_bank").isEmpty()
                || r.param("card").isEmpty() || r.param("name").isEmpty())) {
            throw fail("请填写完整的银行卡信息");
        }
        State.Withdrawal w = new State.Withdrawal(s.nextId(), u.id);
        w.money = State.round2(money);
        w.type = Integer.parseInt(type);
        w.openBank = r.param("open_bank");
        w.branchBank = r.param("branch_bank");
        w.card = r.param("card");
        w.name = r.param("name");
        w.time = s.now();
        s.withdrawals.add(w);
        return ok("申请提现成功", null);
    }

    /** getWithdrawRecord(token, p, type): type 1 all, 2 waiting for review, 3 paid out; newest first. */
    static Object withdrawList(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        String type = r.param("type");
        List<State.Withdrawal> mine = s.withdrawals(u);
        List<State.Withdrawal> list = new ArrayList<>();
        for (int i = mine.size() - 1; i >= 0; i--) {
            State.Withdrawal w = mine.get(i);
            if (("2".equals(type) && w.done) || ("3".equals(type) && !w.done)) {
                continue;
            }
            list.add(w);
        }
        List<Object> rows = new ArrayList<>();
        for (State.Withdrawal w : StubServer.page(list, r.page())) {
            rows.add(obj("time", State.time(w.time), "price", State.money(w.money),
                    "text", "提现到" + WITHDRAW_WAYS[w.type - 1] + (w.done ? "（已到账）" : "（审核中）")));
        }
        return rows;
    }

    // ---------------------------------------------------------------- tutorial and feedback

    /** getNewbieTutorial(token): NewbieTutorialBean items (content is the video address). */
    static Object video(StubServer.Req r) {
        State s = r.state;
        r.user();
        List<Object> rows = new ArrayList<>();
        for (State.Seed.Video v : s.seed.videos) {
            rows.add(obj("title", v.title, "content", s.url(v.content)));
        }
        return rows;
    }

    /** feedback(token, content): stored (State.feedback()). */
    static Object fankui(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        String content = r.param("content");
        if (content.isEmpty()) {
            throw fail("请输入内容");
        }
        s.feedback.add(new State.Feedback(u.id, content, s.now()));
        return ok("提交成功", null);
    }
}
