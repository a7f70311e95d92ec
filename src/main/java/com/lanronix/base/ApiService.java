/*
 * Declares the Retrofit contract for the backend: a base address, one relative path constant per
 * endpoint, and one annotated method per call that a Retrofit instance turns into an HTTP request
 * at runtime. Every method except getHomepage sends a form-encoded POST whose parameters become
 * @Field entries, and most of them send the session token as the first field. Each call returns an
 * RxJava 1 Observable that emits the response body as a String, so parsing the body is the
 * caller's job. No request goes out until something subscribes; BaseActivity.addSubscription is
 * one way to subscribe, running the request on the io scheduler.
 */
package com.lanronix.base;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {
    /**
     * When used as a Retrofit base URL it must end with a slash, as it does here; the relative
     * paths below then resolve beneath its api/ segment.
     */
    String HOST = "https://203.0.113.10/api/";
    /**
     * None of the paths start with a slash; a leading slash would make Retrofit resolve from the
     * host root and drop the api/ segment. login posts mobile and code with no token, so it works
     * before a session exists.
     */
    String LOGIN = "Auth/plogin";//登录接口
    /**
     * wxLogin sends openid and avatar in place of a phone number and code, and also sends no
     * token.
     */
    String WX_LOGIN = "Auth/wlogin";//微信登录接口
    /**
     * register sends nine fields, all as Strings including sex; since every parameter has the same
     * type, arguments passed out of order compile and are silently sent under the wrong field
     * names.
     */
    String REGISTER = "Auth/register";// 注册接口
    /**
     * sendCode names the number phone, while login and register name it mobile, so the field name
     * differs per endpoint.
     */
    String SEND_CODE = "Auth/getcode";//发送验证码接口
    /**
     * getHomepageBottom pages with the field p, the same field that pages the favourite, message,
     * order, income and withdrawal record lists; besides p it sends type, keyword, pid and order.
     */
    String HOMEPAGE_BOTTOM = "Index/product_list";// 首页底部商品列表接口
    String HOMEPAGE = "Index/index";//首页接口
    /**
     * getCatoBanner sends token and type, so each type value requests its own banner list.
     */
    String BANNER_LIST = "Index/banner_list";// 轮播图接口
    /**
     * common takes only an id and sends no token.
     */
    String COMMON = "Index/artice";// 常见问题跳转接口
    String HOMEPAGE_COUPON = "Index/voucher_list";// 获取首页优惠券列表接口
    String COMMODITY_FAVORITE = "Index/product_collect";// 商品详情收藏接口
    /**
     * commodityFavorite and getCommodityDetail post the same two fields, token and id, and differ
     * only by path.
     */
    String GET_COMMODITY_DETAIL = "Index/product_dateil";// 商品详情接口
    /**
     * addAddress sends name, tel and address as three separate fields, the same three contact
     * fields that commitOrder sends.
     */
    String ADD_ADDRESS = "Index/address_add";//添加地址接口
    String GET_DEFAULT_ADDRESS = "Index/address_default";//获取默认地址接口
    String GET_ALL_ADDRESS = "Index/address_list";// 获取所有地址接口
    /**
     * setDefaultAddress and deleteAddress both identify the address by id alongside the token.
     */
    String SET_DEFAULT_ADDRESS = "Index/address_set";// 设置默认地址接口
    /**
     * addShoppingCar sends gid, sid, num and shuxing; num is a String, so the caller formats the
     * quantity, for example "2".
     */
    String ADD_SHOPPING_CAR = "Index/cart_add";//添加到购物车接口
    String DELETE_ADDRESS = "Index/address_del";//删除地址接口
    String GET_SHOPPING_CAR = "Index/cart_list";// 获取购物车列表接口
    /**
     * shoppingCarAdd and the two cart methods after it address a cart line by cartid rather than
     * by a product id.
     */
    String SHOPPING_CAR_ADD = "Index/cart_jia";// 购物车商品加一件
    String SHOPPING_CAR_REDUCE = "Index/cart_jian";// 购物车商品减一件
    String SHOPPING_CAR_DELETE = "Index/cart_del";//购物车删除商品接口
    /**
     * commitOrder sends ten fields: contact name, tel and address, two prices (price_y and price),
     * vid, two remark fields and goods as a single String, so any list of items must be serialised
     * by the caller before the call.
     */
    String COMMIT_ORDER = "User/buy";// 订单提交接口
    /**
     * comfireOrder identifies the order by order_sn plus a flag, unlike orderDetail and the other
     * order actions, which send an id.
     */
    String COMFIRE_ORDER = "User/pay";// 确认订单接口
    /**
     * getMyInfo and several endpoints below send only the token, so the user is identified by the
     * token alone.
     */
    String GET_MY_INFO = "User/read";// 获取我的信息接口
    String MY_FAVORITE = "User/collection";// 我的收藏接口
    String CANCEL_FAVORITE = "User/collection_del";// 取消收藏接口
    String UPDATE_USER_INFO = "User/update";// 编辑用户信息接口
    /**
     * myCouponList sends price and type together with the token.
     */
    String MINE_COUPON_LIST = "User/my_voucher_list";// 我的卡券列表接口
    String MINE_VIP = "User/my_vip";// 我的VIP列表接口
    String UPGRADE_PERCENTAGE = "Index/vip_index";// 获取升级vip分成金额列表接口
    String MINE_VIP_SEARCH = "User/my_vip_search";// 搜索我的vip接口
    String GET_UNREAD_MESSAGE = "Index/notice_index_num";// 获取是否有未读消息接口
    String GET_ALL_MESSAGE = "Index/notice_index";// 获取所有类型的消息列表接口
    String GET_MESSAGE_TYPE_LIST = "Index/notice_list";// 某一类型的消息列表
    String VIP_RANKING = "User/my_vip_ranking_list";// 我的VIP排行榜
    String GET_PSOTER = "User/Haibao";//获取推广海报
    /**
     * orderList filters by status and back and pages by p; all three are passed as Strings.
     */
    String ORDER_LIST = "User/order_list";// 获取订单列表接口
    String ORDER_DETAIL = "User/order_detail";// 订单详情接口
    /**
     * InviteCodeGetUser is one of the few calls with no token and looks a user up from invcode
     * alone, while inputInviteCode on the next path sends the token with the code.
     */
    String INVITE_CODE_GET_USER = "Auth/code_udata";// 通过邀请码获取用户信息
    String INPUT_INVITE_CODE = "Auth/invcode";//输入邀请码接口
    String REMIND_SEND = "User/order_tixing";// 通知商家接口
    String APPLY_AFTER_SALE = "User/order_back";// 申请售后接口
    String CANCEL_REFUND = "User/cancel_order_back";// 取消售后接口
    String COMFIRE_RECEIVED = "User/order_confirm";// 确认收货接口
    String HOT_SEARCH = "Index/search";// 热门关键字接口
    String FEEDBACK = "User/fankui";// 意见反馈接口
    String INCOME_DETAIL = "User/my_profit_list";// 收益明细接口
    /**
     * withdraw posts money, type, open_bank, branch_bank, card and name as plain form fields.
     */
    String WITHDRAW = "User/withdraw";// 提现接口
    /**
     * getWithdrawRecord pages with p and filters with type.
     */
    String WITHDRAW_RECORD = "User/withdraw_list";// 提现记录接口
    String INCOME_RECORD = "User/my_profit";// 获取分成收益接口
    String MY_VIP_USER_DETAIL = "User/get_vip_udata";// 我的vip的用户资料接口
    String APPLY_SETTLE_IN = "User/merchant_entry";// 申请入住接口
    String NWEBIE_TUTORIAL = "User/video";// 获取新手教程接口
    /**
     * deleteOrder is the method bound to this path, sending token and id.
     */
    String CANCEL_DELETE_ORDER = "User/order_del";// 删除订单接口
    //登录
    @FormUrlEncoded
    @POST(LOGIN)
    Observable<String> login(@Field("mobile") String mobile, @Field("code") String code);
    //微信登录
    @FormUrlEncoded
    @POST(WX_LOGIN)
    Observable<String> wxLogin(@Field("openid") String openid, @Field("avatar") String avatar);
    //账号注册  {mobile=, code=, avatar=, nickname=, sex=, country=, province=, city=, openid=}
    @FormUrlEncoded
    @POST(REGISTER)
    Observable<String> register(@Field("mobile") String mobile, @Field("code") String code, @Field("avatar") String avatar, @Field("nickname") String nickname, @Field("sex") String sex, @Field("country") String country, @Field("province") String province, @Field("city") String city, @Field("openid") String openid);
    //发送验证码
    @FormUrlEncoded
    @POST(SEND_CODE)
    Observable<String> sendCode(@Field("phone") String phone);
    //首页底部列表接口
    @FormUrlEncoded
    @POST(HOMEPAGE_BOTTOM)
    Observable<String> getHomepageBottom(@Field("token") String token, @Field("p") String page, @Field("type") String type, @Field("keyword") String keyword, @Field("pid") String pid, @Field("order") String order);
    //首页
    @GET(HOMEPAGE)
    Observable<String> getHomepage();
    //轮播图接口
    @FormUrlEncoded
    @POST(BANNER_LIST)
    Observable<String> getCatoBanner(@Field("token") String token, @Field("type") String type);
    //常见问题
    @FormUrlEncoded
    @POST(COMMON)
    Observable<String> common(@Field("id") String id);
    //获取首页优惠券列表
    @FormUrlEncoded
    @POST(HOMEPAGE_COUPON)
    Observable<String> homepageCoupon(@Field("token") String token);
    //商品详情收藏接口
    @FormUrlEncoded
    @POST(COMMODITY_FAVORITE)
    Observable<String> commodityFavorite(@Field("token") String token, @Field("id") String id);
    //获取商品详情接口
    @FormUrlEncoded
    @POST(GET_COMMODITY_DETAIL)
    Observable<String> getCommodityDetail(@Field("token") String token, @Field("id") String id);
    //添加地址接口
    @FormUrlEncoded
    @POST(ADD_ADDRESS)
    Observable<String> addAddress(@Field("token") String token, @Field("name") String name, @Field("tel") String tel, @Field("address") String address);
    //获取默认地址接口
    @FormUrlEncoded
    @POST(GET_DEFAULT_ADDRESS)
    Observable<String> getDetailAddress(@Field("token") String token);
    //获取所有地址接口
    @FormUrlEncoded
    @POST(GET_ALL_ADDRESS)
    Observable<String> getAllAddress(@Field("token") String token);
    //删除地址接口
    @FormUrlEncoded
    @POST(DELETE_ADDRESS)
    Observable<String> deleteAddress(@Field("token") String token, @Field("id") String id);
    //设置默认地址接口
    @FormUrlEncoded
    @POST(SET_DEFAULT_ADDRESS)
    Observable<String> setDefaultAddress(@Field("token") String token, @Field("id") String id);
    //添加到购物车接口
    @FormUrlEncoded
    @POST(ADD_SHOPPING_CAR)
    Observable<String> addShoppingCar(@Field("token") String token, @Field("gid") String gid, @Field("sid") String sid, @Field("num") String num, @Field("shuxing") String shuxing);
    //获取购物车列表接口
    @FormUrlEncoded
    @POST(GET_SHOPPING_CAR)
    Observable<String> getShoppingCar(@Field("token") String token);
    //购物车商品追加一件接口
    @FormUrlEncoded
    @POST(SHOPPING_CAR_ADD)
    Observable<String> shoppingCarAdd(@Field("token") String token, @Field("cartid") String cartid);
    //购物车商品减一件接口
    @FormUrlEncoded
    @POST(SHOPPING_CAR_REDUCE)
    Observable<String> getShoppingCarReduce(@Field("token") String token, @Field("cartid") String cartid);
    //购物车删除商品接口
    @FormUrlEncoded
    @POST(SHOPPING_CAR_DELETE)
    Observable<String> shoppingCarDelete(@Field("token") String token, @Field("cartid") String cartid);
    //订单提交接口
    @FormUrlEncoded
    @POST(COMMIT_ORDER)
    Observable<String> commitOrder(@Field("token") String token, @Field("name") String name, @Field("tel") String tel, @Field("address") String address, @Field("price_y") String price_y, @Field("price") String price, @Field("vid") String vid, @Field("remark") String remark, @Field("post_remark") String post_remark, @Field("goods") String goods);
    //确认订单接口
    @FormUrlEncoded
    @POST(COMFIRE_ORDER)
    Observable<String> comfireOrder(@Field("token") String token, @Field("order_sn") String order_sn, @Field("flag") String flag);
    //获取我的信息接口
    @FormUrlEncoded
    @POST(GET_MY_INFO)
    Observable<String> getMyInfo(@Field("token") String token);
    //我的收藏接口
    @FormUrlEncoded
    @POST(MY_FAVORITE)
    Observable<String> getMyFavotite(@Field("token") String token, @Field("p") String page);
    //取消收藏接口
    @FormUrlEncoded
    @POST(CANCEL_FAVORITE)
    Observable<String> cancelFavotite(@Field("token") String token, @Field("id") String id);
    //编辑用户信息接口
    @FormUrlEncoded
    @POST(UPDATE_USER_INFO)
    Observable<String> updateUserInfo(@Field("token") String token, @Field("sex") String sex, @Field("province") String province, @Field("city") String city, @Field("mobile") String mobile);
    //我的卡券列表接口
    @FormUrlEncoded
    @POST(MINE_COUPON_LIST)
    Observable<String> myCouponList(@Field("token") String token, @Field("price") String price, @Field("type") String type);
    //我的Vip列表接口
    @FormUrlEncoded
    @POST(MINE_VIP)
    Observable<String> getMyVip(@Field("token") String token, @Field("type") String type);
    //获取升级vip分成金额列表接口
    @FormUrlEncoded
    @POST(UPGRADE_PERCENTAGE)
    Observable<String> upgradePercentage(@Field("token") String token);
    //搜索我的vip接口
    @FormUrlEncoded
    @POST(MINE_VIP_SEARCH)
    Observable<String> myVipSearch(@Field("token") String token, @Field("keyword") String keyword);
    //获取是否有未读消息接口
    @FormUrlEncoded
    @POST(GET_UNREAD_MESSAGE)
    Observable<String> getUnreadMsg(@Field("token") String token);
    //获取所有类型的消息列表接口
    @FormUrlEncoded
    @POST(GET_ALL_MESSAGE)
    Observable<String> getAllMessage(@Field("token") String token);
    //获取某一类型的消息列表接口
    @FormUrlEncoded
    @POST(GET_MESSAGE_TYPE_LIST)
    Observable<String> getMessageList(@Field("token") String token, @Field("p") String p, @Field("type") String type);
    //vip排行榜接口
    @FormUrlEncoded
    @POST(VIP_RANKING)
    Observable<String> getVipRanking(@Field("token") String token, @Field("type") String type);
    //获取推广海报接口
    @FormUrlEncoded
    @POST(GET_PSOTER)
    Observable<String> getPoster(@Field("token") String token);
    //获取订单列表接口
    @FormUrlEncoded
    @POST(ORDER_LIST)
    Observable<String> orderList(@Field("token") String token, @Field("status") String status, @Field("back") String back, @Field("p") String page);
    //订单详情接口
    @FormUrlEncoded
    @POST(ORDER_DETAIL)
    Observable<String> orderDetail(@Field("token") String token, @Field("id") String id);
    //通过邀请码获取用户信息接口
    @FormUrlEncoded
    @POST(INVITE_CODE_GET_USER)
    Observable<String> InviteCodeGetUser(@Field("invcode") String invcode);
    //输入邀请码接口
    @FormUrlEncoded
    @POST(INPUT_INVITE_CODE)
    Observable<String> inputInviteCode(@Field("token") String token,@Field("invcode") String invcode);
    //通知商家接口
    @FormUrlEncoded
    @POST(REMIND_SEND)
    Observable<String> remindSend(@Field("token") String token, @Field("id") String id);
    //取消售后接口
    @FormUrlEncoded
    @POST(CANCEL_REFUND)
    Observable<String> cancelRefund(@Field("token") String token, @Field("id") String id);
    //删除订单接口
    @FormUrlEncoded
    @POST(CANCEL_DELETE_ORDER)
    Observable<String> deleteOrder(@Field("token") String token, @Field("id") String id);
    //确认收货接口
    @FormUrlEncoded
    @POST(COMFIRE_RECEIVED)
    Observable<String> comfireReceived(@Field("token") String token, @Field("id") String id);
    //热门关键字接口
    @FormUrlEncoded
    @POST(HOT_SEARCH)
    Observable<String> hotSearch(@Field("token") String token);
    //意见反馈接口
    @FormUrlEncoded
    @POST(FEEDBACK)
    Observable<String> feedback(@Field("token") String token, @Field("content") String content);
    //收益明细接口
    @FormUrlEncoded
    @POST(INCOME_DETAIL)
    Observable<String> getIncomeDetail(@Field("token") String token, @Field("p") String page);
    //提现接口
    @FormUrlEncoded
    @POST(WITHDRAW)
    Observable<String> withdraw(@Field("token") String token, @Field("money") String money, @Field("type") String type, @Field("open_bank") String open_bank, @Field("branch_bank") String branch_bank, @Field("card") String card, @Field("name") String name);
    //提现记录接口
    @FormUrlEncoded
    @POST(WITHDRAW_RECORD)
    Observable<String> getWithdrawRecord(@Field("token") String token, @Field("p") String page, @Field("type") String type);
    //获取分成收益接口
    @FormUrlEncoded
    @POST(INCOME_RECORD)
    Observable<String> getIncomeRecord(@Field("token") String token);
    //我的vip的用户资料接口
    @FormUrlEncoded
    @POST(MY_VIP_USER_DETAIL)
    Observable<String> getMyVipUserDetail(@Field("token") String token, @Field("id") String id);
    //获取新手教程接口
    @FormUrlEncoded
    @POST(NWEBIE_TUTORIAL)
    Observable<String> getNewbieTutorial(@Field("token") String token);

}
