// Stand-in for the app's server: the Index/* endpoints (home payload, catalogue, banners, articles, search words,
// product detail, favourites toggle, cart, addresses, messages, VIP upgrade shares, home coupons).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.obj;
import static server.StubServer.ok;

final class ShopApi {

    private ShopApi() {
    }

    static void register(Map<String, StubServer.Route> routes) {
        routes.put("Index/index", ShopApi::index);
        routes.put("Index/product_list", ShopApi::productList);
        routes.put("Index/banner_list", ShopApi::bannerList);
        routes.put("Index/artice", ShopApi::artice);
        routes.put("Index/search", ShopApi::search);
        routes.put("Index/product_dateil", ShopApi::productDetail);
        routes.put("Index/product_collect", ShopApi::productCollect);
        routes.put("Index/voucher_list", ShopApi::voucherList);
        routes.put("Index/vip_index", ShopApi::vipIndex);
        routes.put("Index/address_add", ShopApi::addressAdd);
        routes.put("Index/address_list", ShopApi::addressList);
        routes.put("Index/address_default", ShopApi::addressDefault);
        routes.put("Index/address_set", ShopApi::addressSet);
        routes.put("Index/address_del", ShopApi::addressDel);
        routes.put("Index/cart_add", ShopApi::cartAdd);
        routes.put("Index/cart_list", ShopApi::cartList);
        routes.put("Index/cart_jia", ShopApi::cartJia);
        routes.put("Index/cart_jian", ShopApi::cartJian);
        routes.put("Index/cart_del", ShopApi::cartDel);
        routes.put("Index/notice_index_num", ShopApi::noticeIndexNum);
        routes.put("Index/notice_index", ShopApi::noticeIndex);
        routes.put("Index/notice_list", ShopApi::noticeList);
    }

    // ---------------------------------------------------------------- catalogue

    /** A product row as the lists read it (CatogroyListBean, HomepageBottomBean, GiftListBean items). */
    static Map<String, Object> productRow(State s, State.Seed.Product p) {
        return obj("id", p.id, "title", p.title, "photo", s.url(p.photo), "price", p.price, "price_y", p.price_y,
                "price_o", earn(s, p, State.parseMoney(p.price)), "xiaoliang", String.valueOf(p.xiaoliang),
                "yf", State.parseMoney(p.postage) == 0 ? "1" : "0");
    }

    /** What a direct inviter earns when a member buys one (commission at the seed rate). */
    static String earn(State s, State.Seed.Product p, double price) {
        return State.money(State.round2(price * s.seed.rate(p.gift() ? "tuiguang" : "fugou", 1)));
    }

    static State.Seed.Product product(State s, String id) {
        try {
            State.Seed.Product p = s.seed.product(Integer.parseInt(id));
            if (p != null) {
                return p;
            }
        } catch (NumberFormatException ignored) {
            // falls through
        }
        throw fail("商品不存在");
    }

    /** getHomepage() (GET): banner (type "0"), category icons, promotion goods, and the share/download address. */
    static Object index(StubServer.Req r) {
        State s = r.state;
        List<Object> banner = new ArrayList<>();
        for (State.Seed.Banner b : s.seed.banners) {
            if ("0".equals(b.type)) {
                banner.add(obj("photo", s.url(b.photo), "gid", b.gid));
            }
        }
        List<Object> icons = new ArrayList<>();
        for (State.Seed.Category c : s.seed.categories) {
            icons.add(obj("id", c.id, "cimg", s.url(c.cimg), "cname", c.cname));
        }
        List<Object> vgood = new ArrayList<>();
        for (State.Seed.Product p : s.seed.products) {
            if (p.promotion) {
                vgood.add(obj("id", p.id, "photo", s.url(p.photo), "title", p.title, "price", p.price, "price_y", p.price_y));
            }
        }
        return obj("banner", banner, "icons", icons, "vgood", vgood, "download_url", s.url(s.seed.download_url),
                "kefu", s.seed.kefu);
    }

    /**
     * getHomepageBottom(token, p, type, keyword, pid, order): type "1" (or empty) ordinary goods, "2" gift packages;
     * pid a category; keyword in the title or text; order 1/2 sales up/down, 3/4 price up/down; 20 per page.
     */
    static Object productList(StubServer.Req r) {
        State s = r.state;
        r.userOrNull();
        String type = r.param("type");
        String keyword = r.param("keyword");
        String pid = r.param("pid");
        List<State.Seed.Product> list = new ArrayList<>();
        for (State.Seed.Product p : s.seed.products) {
            if ("2".equals(type) ? !p.gift() : p.gift()) {
                continue;
            }
            if (!pid.isEmpty() && !"0".equals(pid) && !pid.equals(String.valueOf(p.pid))) {
                continue;
            }
            if (!keyword.isEmpty() && !p.title.contains(keyword) && !(p.text != null && p.text.contains(keyword))) {
                continue;
            }
            list.add(p);
        }
        Comparator<State.Seed.Product> bySales = Comparator.comparingInt(p -> p.xiaoliang);
        Comparator<State.Seed.Product> byPrice = Comparator.comparingDouble(p -> State.parseMoney(p.price));
        switch (r.param("order")) {
            case "1":
                list.sort(bySales);
                break;
            case "2":
                list.sort(bySales.reversed());
                break;
            case "3":
                list.sort(byPrice);
                break;
            case "4":
                list.sort(byPrice.reversed());
                break;
            default:
                break;
        }
        List<Object> rows = new ArrayList<>();
        for (State.Seed.Product p : StubServer.page(list, r.page())) {
            rows.add(productRow(s, p));
        }
        return rows;
    }

    /** getCatoBanner(token, type): type is a category id, "0" the home page, "10" the Mine tab (gid is a web address). */
    static Object bannerList(StubServer.Req r) {
        State s = r.state;
        String type = r.param("type");
        List<Object> rows = new ArrayList<>();
        for (State.Seed.Banner b : s.seed.banners) {
            if (b.type.equals(type)) {
                rows.add(obj("photo", s.url(b.photo), "gid", "10".equals(b.type) ? s.url(b.gid) : b.gid));
            }
        }
        return rows;
    }

    /** common(id): the article's HTML (4 = common questions, 5 = withdraw rules, 2/3 = agreement/privacy). */
    static Object artice(StubServer.Req r) {
        String id = r.param("id");
        for (State.Seed.Article a : r.state.seed.articles) {
            if (String.valueOf(a.id).equals(id)) {
                return ok(a.title, a.content);
            }
        }
        throw fail("文章不存在");
    }

    /** hotSearch(token): the hot words. */
    static Object search(StubServer.Req r) {
        return new ArrayList<>(r.state.seed.hot_words);
    }

    /** getCommodityDetail(token, id): CommodityDetailBean.DataBean; collect_status and the share code need a sign-in. */
    static Object productDetail(StubServer.Req r) {
        State s = r.state;
        State.User u = r.userOrNull();
        State.Seed.Product p = product(s, r.param("id"));
        List<String> photos = new ArrayList<>();
        for (String ph : p.photos) {
            photos.add(s.url(ph));
        }
        double maxPrice = 0;
        List<Object> attribute = new ArrayList<>();
        for (State.Seed.Spec sp : p.specs) {
            maxPrice = Math.max(maxPrice, State.parseMoney(sp.price));
            attribute.add(obj("id", sp.id, "title", sp.title, "price", sp.price, "kucun", sp.kucun));
        }
        boolean collected = u != null && s.favourites.computeIfAbsent(u.id, k -> new LinkedHashSet<>()).contains(p.id);
        return obj("id", p.id, "title", p.title, "text", p.text, "price", p.price, "price_y", p.price_y,
                "price_o", earn(s, p, State.parseMoney(p.price)), "price_max", earn(s, p, maxPrice),
                "xiaoliang", String.valueOf(p.xiaoliang), "collect_status", collected ? 1 : 0, "content", p.content,
                "photo_string", photos, "video", p.video == null ? null : s.url(p.video), "photo", s.url(p.photo),
                "code", u == null ? "" : String.valueOf(u.code), "postage", p.postage, "type", p.type,
                "attribute", attribute);
    }

    /** commodityFavorite(token, id): toggles; data "1" = now favourited, "2" = removed. */
    static Object productCollect(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        State.Seed.Product p = product(s, r.param("id"));
        LinkedHashSet<Integer> fav = s.favourites.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
        if (fav.remove(p.id)) {
            return ok("已取消收藏", "2");
        }
        fav.add(p.id);
        return ok("收藏成功", "1");
    }

    /**
     * homepageCoupon(token): the home coupons (HomeCouponBean items). Signed in, the user is given each home coupon
     * not yet received and the reply lists the ones just given (empty once all were received); a guest sees them all.
     */
    static Object voucherList(StubServer.Req r) {
        State s = r.state;
        State.User u = r.userOrNull();
        List<Object> rows = new ArrayList<>();
        for (State.Seed.CouponTemplate t : s.seed.coupons) {
            if (!t.home) {
                continue;
            }
            if (u == null) {
                rows.add(obj("id", t.id, "title", t.title, "amount", t.amount, "full_money", t.full_money,
                        "end_time", State.day(s.now() + t.days * State.DAY)));
            } else if (!s.hasCouponFromTemplate(u, t.id)) {
                State.Coupon c = s.grantCoupon(u, t);
                rows.add(obj("id", c.id, "title", c.title, "amount", State.money(c.amount),
                        "full_money", State.money(c.fullMoney), "end_time", State.day(c.endTime)));
            }
        }
        return rows;
    }

    /** upgradePercentage(token): the gift packages with what the user earns when a direct member buys one. */
    static Object vipIndex(StubServer.Req r) {
        State s = r.state;
        r.userOrNull();
        List<Object> rows = new ArrayList<>();
        for (State.Seed.Product p : s.seed.products) {
            if (p.gift()) {
                Map<String, Object> row = productRow(s, p);
                row.put("money", earn(s, p, State.parseMoney(p.price)));
                rows.add(row);
            }
        }
        return rows;
    }

    // ---------------------------------------------------------------- addresses

    static Map<String, Object> addressRow(State.Address a) {
        return obj("id", String.valueOf(a.id), "name", a.name, "tel", a.tel, "address", a.address,
                "is_default", a.isDefault ? 1 : 0);
    }

    private static State.Address ownAddress(State s, State.User u, String id) {
        for (State.Address a : s.addresses) {
            if (a.userId == u.id && String.valueOf(a.id).equals(id)) {
                return a;
            }
        }
        throw fail("地址不存在");
    }

    /** addAddress(token, name, tel, address): the first address becomes the default. */
    static Object addressAdd(StubServer.Req r) {
        State.User u = r.user();
        String name = r.param("name");
        String tel = r.param("tel");
        String address = r.param("address");
        if (name.isEmpty()) {
            throw fail("请输入收货人姓名");
        }
        if (!AuthApi.isPhone(tel)) {
            throw fail("请输入正确的手机号");
        }
        if (address.isEmpty()) {
            throw fail("请输入详细地址");
        }
        r.state.addAddress(u, name, tel, address);
        return ok("添加成功", null);
    }

    /** getAllAddress(token): AllAddressBean items. */
    static Object addressList(StubServer.Req r) {
        State.User u = r.user();
        List<Object> rows = new ArrayList<>();
        for (State.Address a : r.state.addresses(u)) {
            rows.add(addressRow(a));
        }
        return rows;
    }

    /** getDetailAddress(token): the default address, or null when there is none. */
    static Object addressDefault(StubServer.Req r) {
        State.User u = r.user();
        for (State.Address a : r.state.addresses(u)) {
            if (a.isDefault) {
                return obj("id", String.valueOf(a.id), "name", a.name, "tel", a.tel, "address", a.address);
            }
        }
        return ok("暂无默认地址", null);
    }

    static Object addressSet(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        State.Address chosen = ownAddress(s, u, r.param("id"));
        for (State.Address a : s.addresses(u)) {
            a.isDefault = a == chosen;
        }
        return ok("设置成功", null);
    }

    static Object addressDel(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        State.Address gone = ownAddress(s, u, r.param("id"));
        s.addresses.remove(gone);
        List<State.Address> left = s.addresses(u);
        if (gone.isDefault && !left.isEmpty()) {
            left.get(0).isDefault = true;
        }
        return ok("删除成功", null);
    }

    // ---------------------------------------------------------------- cart

    private static State.CartLine ownLine(State s, State.User u, String cartid) {
        for (State.CartLine c : s.cart) {
            if (c.userId == u.id && String.valueOf(c.id).equals(cartid)) {
                return c;
            }
        }
        throw fail("购物车商品不存在");
    }

    /** addShoppingCar(token, gid, sid, num, shuxing): the same product and spec adds up on one line. */
    static Object cartAdd(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        State.Seed.Product p = product(s, r.param("gid"));
        State.Seed.Spec spec;
        try {
            spec = p.spec(Integer.parseInt(r.param("sid")));
        } catch (NumberFormatException e) {
            spec = null;
        }
        if (spec == null) {
            throw fail("请选择商品规格");
        }
        int num;
        try {
            num = Integer.parseInt(r.param("num"));
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (num < 1) {
            throw fail("请选择商品数量");
        }
        State.CartLine line = null;
        for (State.CartLine c : s.cart(u)) {
            if (c.gid == p.id && c.sid == spec.id) {
                line = c;
            }
        }
        int total = num + (line == null ? 0 : line.num);
        if (total > spec.kucun) {
            throw fail("库存不足");
        }
        if (line == null) {
            line = new State.CartLine(s.nextId(), u.id);
            line.gid = p.id;
            line.sid = spec.id;
            line.shuxing = r.param("shuxing").isEmpty() ? spec.title : r.param("shuxing");
            s.cart.add(line);
        }
        line.num = total;
        return ok("加入购物车成功", null);
    }

    /** getShoppingCar(token): ShoppingCarBean items, newest line first. */
    static Object cartList(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        List<State.CartLine> lines = s.cart(u);
        List<Object> rows = new ArrayList<>();
        for (int i = lines.size() - 1; i >= 0; i--) {
            State.CartLine c = lines.get(i);
            State.Seed.Product p = s.seed.product(c.gid);
            State.Seed.Spec spec = p == null ? null : p.spec(c.sid);
            if (p == null || spec == null) {
                continue;
            }
            rows.add(obj("cartid", String.valueOf(c.id), "gid", p.id, "sid", spec.id, "title", p.title,
                    "photo", s.url(p.photo), "price", spec.price, "price_y", p.price_y,
                    "price_o", earn(s, p, State.parseMoney(spec.price)), "postage", p.postage,
                    "xiaoliang", String.valueOf(p.xiaoliang), "shuxing", c.shuxing, "num", c.num, "type", p.type));
        }
        return rows;
    }

    /** shoppingCarAdd(token, cartid): one more; data is the new quantity. */
    static Object cartJia(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        State.CartLine c = ownLine(s, u, r.param("cartid"));
        State.Seed.Product p = s.seed.product(c.gid);
        State.Seed.Spec spec = p == null ? null : p.spec(c.sid);
        if (spec == null || c.num + 1 > spec.kucun) {
            throw fail("库存不足");
        }
        c.num++;
        return ok("修改成功", String.valueOf(c.num));
    }

    /** getShoppingCarReduce(token, cartid): one fewer, never below 1; data is the new quantity. */
    static Object cartJian(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        State.CartLine c = ownLine(s, u, r.param("cartid"));
        if (c.num <= 1) {
            throw fail("已经无法减少了");
        }
        c.num--;
        return ok("修改成功", String.valueOf(c.num));
    }

    /** shoppingCarDelete(token, cartid): cartid may join several ids with commas. */
    static Object cartDel(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        List<String> ids = new ArrayList<>();
        for (String id : r.param("cartid").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        int removed = 0;
        for (Iterator<State.CartLine> it = s.cart.iterator(); it.hasNext(); ) {
            State.CartLine c = it.next();
            if (c.userId == u.id && ids.contains(String.valueOf(c.id))) {
                it.remove();
                removed++;
            }
        }
        if (removed == 0) {
            throw fail("请选择要删除的商品");
        }
        return ok("删除成功", null);
    }

    // ---------------------------------------------------------------- messages

    /** getUnreadMsg(token): the number of unread messages (0 for a guest). */
    static Object noticeIndexNum(StubServer.Req r) {
        State s = r.state;
        State.User u = r.userOrNull();
        int unread = 0;
        if (u != null) {
            for (State.Message m : s.messages(u)) {
                if (!s.isRead(u, m)) {
                    unread++;
                }
            }
        }
        return unread;
    }

    /** getAllMessage(token): one row per kind ("1".."4") with its unread count (AllMessageBean). */
    static Object noticeIndex(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        List<Object> rows = new ArrayList<>();
        for (int k = 1; k <= 4; k++) {
            String type = String.valueOf(k);
            int unread = 0;
            for (State.Message m : s.messages(u)) {
                if (m.type.equals(type) && !s.isRead(u, m)) {
                    unread++;
                }
            }
            rows.add(obj("type", type, "num", unread));
        }
        return rows;
    }

    /** getMessageList(token, p, type): MessageListBean items of one kind, newest first; reading marks the kind read. */
    static Object noticeList(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        String type = r.param("type");
        if (!type.matches("[1-4]")) {
            throw fail("消息类型错误");
        }
        List<State.Message> list = new ArrayList<>();
        List<State.Message> all = s.messages(u);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).type.equals(type)) {
                list.add(all.get(i));
            }
        }
        s.markRead(u, type);
        List<Object> rows = new ArrayList<>();
        for (State.Message m : StubServer.page(list, r.page())) {
            rows.add(obj("title", m.title, "content", m.content, "time", State.time(m.time),
                    "add_time", State.time(m.time), "name", m.name, "order_sn", m.orderSn, "img", s.url(m.img)));
        }
        return rows;
    }
}
