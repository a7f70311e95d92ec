// Stand-in for the app's server: orders (User/buy, pay, order_list, order_detail, order_tixing, order_confirm,
// order_del, order_back and cancel_order_back) and the merchant application (User/merchant_entry, multipart).
// Status values are those AllOrderFragment shows: 0 cancelled, 10 unpaid, 20 paid (to ship), 30 shipped,
// 40 received, 50 finished; back: 0 none, 1 refund requested, 2 refunded. Paying and shipping happen outside the
// app: State.markPaid / State.ship.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.obj;
import static server.StubServer.ok;

/**
 * Registers the order routes and the merchant-application route in the shared route map. Each
 * handler reads request parameters and the shared State, checks them, then changes orders,
 * coupons, stock or cart lines and replies through ok or obj, or throws what fail returns. buy
 * prices each line from the catalogue spec, adds postage per unit, and applies a coupon only
 * against the total of type-2 products, capped at that total. For example, an amount of 20 against
 * a couponable total of 15 takes off 15. It then deducts stock and drops the matching cart lines,
 * and orderDel gives stock and coupon back when it cancels an unpaid order. orderBack opens a
 * refund that cancelOrderBack clears, and countdown reports the minutes left of a seven-day
 * window.
 */
final class OrderApi {

    private OrderApi() {
    }

    static void register(Map<String, StubServer.Route> routes) {
        routes.put("User/buy", OrderApi::buy);
        routes.put("User/pay", OrderApi::pay);
        routes.put("User/order_list", OrderApi::orderList);
        routes.put("User/order_detail", OrderApi::orderDetail);
        routes.put("User/order_tixing", OrderApi::orderTixing);
        routes.put("User/order_confirm", OrderApi::orderConfirm);
        routes.put("User/order_del", OrderApi::orderDel);
        routes.put("User/order_back", OrderApi::orderBack);
        routes.put("User/cancel_order_back", OrderApi::cancelOrderBack);
        routes.put("User/merchant_entry", OrderApi::merchantEntry);
    }

    /** One element of the goods JSON (bean CommitDataBean). */
    static final class GoodsLine {
        int gid;
        String name;
        int num;
        String shuxing;
        int sid;
        String price;
    }

    /** Refunds are handled within this many days of the request (the countdown in order_detail). */
    static final int REFUND_DAYS = 7;

    private static State.Order own(StubServer.Req r, State.User u) {
        State.Order o = r.state.ownOrder(u, r.param("id"));
        if (o == null) {
            throw fail("订单不存在");
        }
        return o;
    }

    /**
     * commitOrder(token, name, tel, address, price_y, price, vid, remark, post_remark, goods): an unpaid order from the
     * goods at the catalogue's spec prices plus postage, less the coupon vid (which is marked used); stock is taken,
     * the same lines leave the cart. data is the order number.
     */
    static Object buy(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        if (r.param("name").isEmpty() || r.param("tel").isEmpty() || r.param("address").isEmpty()) {
            throw fail("请选择收货地址");
        }
        List<GoodsLine> goods;
        try {
            goods = new Gson().fromJson(r.param("goods"), new TypeToken<List<GoodsLine>>() {
            }.getType());
        } catch (JsonParseException e) {
            throw fail("商品信息有误");
        }
        if (goods == null || goods.isEmpty()) {
            throw fail("请选择商品");
        }
        List<State.OrderItem> items = new ArrayList<>();
        double goodsTotal = 0;
        double couponable = 0;
        double postage = 0;
        boolean gift = false;
        for (GoodsLine g : goods) {
            State.Seed.Product p = s.seed.product(g.gid);
            if (p == null) {
                throw fail("商品不存在");
            }
            State.Seed.Spec spec = p.spec(g.sid);
            if (spec == null) {
                throw fail("请选择商品规格");
            }
            if (g.num < 1) {
                throw fail("请选择商品数量");
            }
            if (g.num > spec.kucun) {
                throw fail(p.title + " 库存不足");
            }
            State.OrderItem it = new State.OrderItem();
            it.gid = p.id;
            it.sid = spec.id;
            it.name = p.title;
            it.shuxing = g.shuxing == null || g.shuxing.isEmpty() ? spec.title : g.shuxing;
            it.img = p.photo;
            it.num = g.num;
            it.price = State.parseMoney(spec.price);
            it.postage = State.parseMoney(p.postage);
            it.gift = p.gift();
            items.add(it);
            goodsTotal += it.price * it.num;
            postage += it.postage * it.num;
            if (p.type == 2) {
                couponable += it.price * it.num;
            }
            gift |= it.gift;
        }
        State.Coupon coupon = null;
        String vid = r.param("vid");
        if (!vid.isEmpty() && !"0".equals(vid)) {
            for (State.Coupon c : s.coupons(u)) {
                if (String.valueOf(c.id).equals(vid)) {
                    coupon = c;
                }
            }
            if (coupon == null || coupon.used || coupon.expired(s.now())) {
                throw fail("优惠券不可用");
            }
            if (couponable < coupon.fullMoney || couponable <= 0) {
                throw fail("未满足优惠券使用条件");
            }
        }
        State.Order o = new State.Order(s.nextId(), s.nextOrderSn(), u.id);
        o.name = r.param("name");
        o.tel = r.param("tel");
        o.address = r.param("address");
        o.items.addAll(items);
        o.postage = State.round2(postage);
        o.priceY = r.param("price_y");
        o.remark = r.param("remark");
        if (coupon != null) {
            coupon.used = true;
            o.couponId = coupon.id;
            o.couponAmount = Math.min(coupon.amount, couponable);
        }
        o.price = State.round2(Math.max(0, goodsTotal + postage - o.couponAmount));
        o.isVip = gift ? 1 : 0;
        o.addtime = s.now();
        for (State.OrderItem it : items) {
            s.seed.product(it.gid).spec(it.sid).kucun -= it.num;
            s.cart.removeIf(c -> c.userId == u.id && c.gid == it.gid && c.sid == it.sid);
        }
        s.orders.add(o);
        return ok("下单成功", o.sn);
    }

    /** comfireOrder(token, order_sn, flag): flag 1 → the Alipay order string; flag 2 → WeChat PayReq fields. */
    static Object pay(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        State.Order o = s.ownOrder(u, r.param("order_sn"));
        if (o == null) {
            throw fail("订单不存在");
        }
        if (o.status != State.STATUS_UNPAID) {
            throw fail(o.status == State.STATUS_CANCELLED ? "订单已取消" : "订单已支付");
        }
        State.Seed.Pay pay = s.seed.pay;
        String flag = r.param("flag");
        String subject = o.items.isEmpty() ? "订单" + o.sn : o.items.get(0).name;
        if ("1".equals(flag)) {
            o.requestedFlag = State.PAY_ALIPAY;
            String biz = "{\"out_trade_no\":\"" + o.sn + "\",\"total_amount\":\"" + State.money(o.price)
                    + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String content = "app_id=" + pay.ali_app_id + "&biz_content=" + biz + "&charset=utf-8"
                    + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + State.time(s.now()) + "&version=1.0";
            return ok("请求成功", content + "&sign=" + State.sha256Hex(content + pay.sign_key));
        }
        if ("2".equals(flag)) {
            o.requestedFlag = State.PAY_WECHAT;
            String prepayid = "wx" + State.sha256Hex("prepay:" + o.sn + ":" + s.now()).substring(0, 30);
            String noncestr = s.hex(16);
            String timestamp = String.valueOf(s.now() / 1000);
            String sign = State.md5Hex("appid=" + pay.wx_appid + "&noncestr=" + noncestr + "&package=Sign=WXPay"
                    + "&partnerid=" + pay.wx_partnerid + "&prepayid=" + prepayid + "&timestamp=" + timestamp
                    + "&key=" + pay.sign_key);
            return ok("请求成功", obj("appid", pay.wx_appid, "partnerid", pay.wx_partnerid, "prepayid", prepayid,
                    "package", "Sign=WXPay", "noncestr", noncestr, "timestamp", timestamp, "paySign", sign));
        }
        throw fail("支付方式错误");
    }

    /**
     * orderList(token, status, back, p): status "" all, else that status (tabs send "10", "20", "30"); back "" any,
     * "0" none, any other value = orders with a refund (requested or done). Newest first, 20 per page.
     */
    static Object orderList(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        String status = r.param("status");
        String back = r.param("back");
        List<State.Order> list = new ArrayList<>();
        for (State.Order o : s.orders(u)) {
            if (o.deleted) {
                continue;
            }
            if (!status.isEmpty() && !status.equals(String.valueOf(o.status))) {
                continue;
            }
            if (!back.isEmpty() && ("0".equals(back) ? o.back != 0 : o.back == 0)) {
                continue;
            }
            list.add(o);
        }
        List<Object> rows = new ArrayList<>();
        for (State.Order o : StubServer.page(list, r.page())) {
            int count = 0;
            for (State.OrderItem it : o.items) {
                count += it.num;
            }
            State.OrderItem first = o.items.get(0);
            rows.add(obj("id", o.id, "order_sn", o.sn, "img", s.url(first.img), "name", first.name,
                    "addtime", State.time(o.addtime), "product_num", String.valueOf(count),
                    "price", State.money(o.price), "status", o.status, "back", o.back, "is_vip", o.isVip,
                    "kuaidi_name", o.kuaidiName, "kuaidi_num", o.kuaidiNum));
        }
        return rows;
    }

    /** orderDetail(token, id): OrderDetailBean.DataBean; id may be the numeric id or the order number. */
    static Object orderDetail(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        State.Order o = own(r, u);
        List<Object> products = new ArrayList<>();
        for (State.OrderItem it : o.items) {
            products.add(obj("img", s.url(it.img), "name", it.name, "shuxing", it.shuxing, "num", it.num,
                    "price", State.money(it.price)));
        }
        return obj("id", o.id, "order_sn", o.sn, "status", o.status, "back", o.back, "is_vip", o.isVip,
                "flag", o.flag, "name", o.name, "tel", o.tel, "address", o.address, "price", State.money(o.price),
                "post_remark", State.money(o.postage), "addtime", State.time(o.addtime), "zftime", State.time(o.zftime),
                "kuaidi_name", o.kuaidiName, "kuaidi_num", o.kuaidiNum, "daojishu", countdown(s, o),
                "back_money", o.backMoney, "back_yuanyin", o.backYuanyin, "back_addtime", State.time(o.backAddtime),
                "order_product", products);
    }

    /** Time left for the merchant to handle a refund request, e.g. "6天23小时59分". */
    static String countdown(State s, State.Order o) {
        if (o.back != State.BACK_REQUESTED) {
            return "";
        }
        long left = Math.max(0, o.backAddtime + REFUND_DAYS * State.DAY - s.now()) / 60000;
        return String.format(Locale.ROOT, "%d天%d小时%d分", left / (24 * 60), left / 60 % 24, left % 60);
    }

    /** remindSend(token, id): only a paid order waiting for shipment. */
    static Object orderTixing(StubServer.Req r) {
        State.Order o = own(r, r.user());
        if (o.status != State.STATUS_PAID) {
            throw fail("该订单无需提醒发货");
        }
        o.reminders++;
        return ok("已提醒商家发货", null);
    }

    /** comfireReceived(token, id): shipped → received (40). */
    static Object orderConfirm(StubServer.Req r) {
        State.Order o = own(r, r.user());
        if (o.status != State.STATUS_SHIPPED) {
            throw fail("订单状态异常，无法确认收货");
        }
        if (o.back == State.BACK_REQUESTED) {
            throw fail("订单退款中，无法确认收货");
        }
        o.status = State.STATUS_RECEIVED;
        return ok("确认收货成功", null);
    }

    /**
     * deleteOrder(token, id), which the app uses to cancel: an unpaid order is cancelled (status 0; stock and coupon
     * come back); a cancelled or finished order is deleted from the list; others are refused.
     */
    static Object orderDel(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        State.Order o = own(r, u);
        if (o.status == State.STATUS_UNPAID) {
            o.status = State.STATUS_CANCELLED;
            for (State.OrderItem it : o.items) {
                State.Seed.Product p = s.seed.product(it.gid);
                State.Seed.Spec spec = p == null ? null : p.spec(it.sid);
                if (spec != null) {
                    spec.kucun += it.num;
                }
            }
            for (State.Coupon c : s.coupons(u)) {
                if (c.id == o.couponId) {
                    c.used = false;
                }
            }
            return ok("取消成功", null);
        }
        if (o.status == State.STATUS_CANCELLED || o.status == State.STATUS_RECEIVED || o.status == State.STATUS_FINISHED) {
            o.deleted = true;
            return ok("删除成功", null);
        }
        throw fail("订单已支付，无法取消");
    }

    /**
     * Multipart: token, id, back_type ("1" return and refund, "2" refund only), back_money, back_yuanyin, back_remark,
     * files back_img[] (kept on the order). Paid, non-gift orders only; at most the order's price.
     */
    static Object orderBack(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        State.Order o = own(r, u);
        if (o.status < State.STATUS_PAID) {
            throw fail("该订单无法申请退款");
        }
        if (o.isVip == 1) {
            throw fail("礼包订单不支持退款");
        }
        if (o.back != State.BACK_NONE) {
            throw fail("该订单已申请过退款");
        }
        String type = r.param("back_type");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw fail("请选择退款类型");
        }
        double money;
        try {
            money = Double.parseDouble(r.param("back_money"));
        } catch (NumberFormatException e) {
            throw fail("请输入退款金额");
        }
        if (money <= 0) {
            throw fail("退款金额应大于0");
        }
        if (money > o.price + 1e-9) {
            throw fail("退款金额不能大于订单金额");
        }
        if (r.param("back_yuanyin").isEmpty()) {
            throw fail("请选择退款原因");
        }
        o.back = State.BACK_REQUESTED;
        o.backType = type;
        o.backMoney = State.money(money);
        o.backYuanyin = r.param("back_yuanyin");
        o.backRemark = r.param("back_remark");
        o.backAddtime = s.now();
        o.backImgs.clear();
        o.backImgs.addAll(r.files("back_img[]"));
        return ok("提交成功", null);
    }

    /** cancelRefund(token, id): withdraws a pending refund request. */
    static Object cancelOrderBack(StubServer.Req r) {
        State.Order o = own(r, r.user());
        if (o.back != State.BACK_REQUESTED) {
            throw fail("该订单没有待处理的退款申请");
        }
        o.back = State.BACK_NONE;
        o.backType = "";
        o.backMoney = "";
        o.backYuanyin = "";
        o.backRemark = "";
        o.backAddtime = 0;
        o.backImgs.clear();
        return ok("取消成功", null);
    }

    /** Multipart: img (business licence file), token, name, phone, card (ID number), content (reason). */
    static Object merchantEntry(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        if (r.param("name").isEmpty()) {
            throw fail("请输入真实姓名");
        }
        if (!AuthApi.isPhone(r.param("phone"))) {
            throw fail("请输入正确的手机号");
        }
        if (!r.param("card").matches("\\d{17}[\\dXx]")) {
            throw fail("请输入正确的身份证号");
        }
        if (r.param("content").isEmpty()) {
            throw fail("请输入入驻原因");
        }
        List<StubServer.Part> img = r.files("img");
        if (img.isEmpty() || img.get(0).bytes.length == 0) {
            throw fail("请上传营业执照");
        }
        for (State.MerchantApplication a : s.merchantApplications) {
            if (a.userId == u.id) {
                throw fail("您已提交过入驻申请，请耐心等待审核");
            }
        }
        State.MerchantApplication a = new State.MerchantApplication(s.nextId(), u.id);
        a.name = r.param("name");
        a.phone = r.param("phone");
        a.card = r.param("card");
        a.content = r.param("content");
        a.img = img.get(0);
        a.time = s.now();
        s.merchantApplications.add(a);
        return ok("申请成功", null);
    }
}
