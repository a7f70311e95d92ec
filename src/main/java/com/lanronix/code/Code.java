/*
 * Constants shared across the app, grouped by purpose: empty-state kinds (NONE is 0, the NO_*
 * kinds run 1 to 10), video request and result codes, string keys for activity and address events,
 * login storage keys, order-list types, community feature types, WeChat credentials, a salt string
 * and click keys. The int groups reuse the same numbers: 1 is both NO_SEARCH_RESULT and
 * VIDEO_REQUESTCODE, and 9 is both NO_DATA and REQUEST_CODE_IMAGE. So an int means something only
 * when read within its own group.
 */
package com.lanronix.code;

public class Code {


    public static final int NONE = 0;
    public static final int NO_SEARCH_RESULT = 1;                       //无搜索结果
    public static final int NO_MESSAGE = 2;                             //无消息
    public static final int NO_ORDER = 3;                               //无订单
    public static final int NO_ADDRESS = 4;                             //无地址
    public static final int NO_RECORD = 5;                              //无记录
    public static final int NO_NETWORK = 6;                             //无网络
    public static final int NO_YOUHUI = 7;
    public static final int NO_FRIEND = 8;
    public static final int NO_DATA = 9;
    public static final int NO_SHOPPING_CAR = 10;

    /**
     * Request and result codes alternate: video uses 1 and 2, recording uses 3 and 4.
     */
    public static final int VIDEO_REQUESTCODE = 1;
    public static final int VIDEO_RESULTCODE = 2;
    public static final int RECORDING_VIDEO_REQUESTCODE = 3;
    public static final int RECORDING_VIDEO_RESULTCODE = 4;

    public static final String CREATEACTIVITY = "createActivity";
    public static final String FINISHACTIVITY = "finishActivity";
    public static final String REFRESHACTIVITY = "refreshActivity";
    public static final String FINISHMAINACTIVITY = "finishMainActivity";
    public static final String REFRESHMAINACTIVITY = "refreshMainActivity";
    /**
     * REFRESHADDRESS and REFRESH_ADDRESS hold different strings, so a sender and a receiver match
     * only if both use the same constant.
     */
    public static final String REFRESHADDRESS = "refreshAddess";
    /**
     * EDIT is the String "1", not an int, so it has to be compared with equals and not against an
     * int code.
     */
    public static final String EDIT = "1";
    public static final String REGISTER = "register";

    public static final int REQUEST_CODE_IMAGE = 9;

    //登录保存的key
    public static final String LOGIN_USERINFO = "userinfo";
    //登录保存的id
    public static final String SEALTALK_LOGIN_ID = "loginid";

    public static final String TO_HOMGPAGE="to_homgpage";

    public static final String REFRESH_ADDRESS="refresh_address";



    /**
     * Order types start at 1 with ALL, so 0 is not a valid order type.
     */
    public static final int ORDER_TYPE_ALL = 1;                             //全部订单
    public static final int ORDER_TYPE_WAIT_PAY = 2;                        //待付款
    public static final int ORDER_TYPE_WAIT_SEND = 3;                       //待发货
    public static final int ORDER_TYPE_WAIT_RECEIVE = 4;                    //待收货
    public static final int ORDER_TYPE_ORDER_REFUND = 5;                    //退款



     public static final int COMMUNITY_FEATURES_EAT = 1;              //吃供职业
     public static final int COMMUNITY_FEATURES_APPOINTMENT = 2;              //接受指定人咨询
     public static final int COMMUNITY_FEATURES_CLOTHES = 3;              //穿搭分析
     public static final int COMMUNITY_FEATURES_PSYCHOLOGICAL = 4;              //心理咨询


    public static final String WX_APP_ID = "YOUR_WX_APP_ID";  //微信AppID
    public static final String WX_APP_APPSECRET = "YOUR_WX_APP_SECRET";

   public static final String SALT = "+——）（¥%……&」「POI》。？";


    public static final String CLICK_HOME_COUPON = "click_coupon";
    public static final String CLICK_SHOPPING_CAR = "click_shopping_car";
    public static final String CLICK_UPGRADE = "click_upfrade";



}
