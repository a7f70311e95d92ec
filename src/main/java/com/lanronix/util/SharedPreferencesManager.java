/*
 * Keeps one lazily opened private preferences file, taken from the application object, and wraps
 * typed reads and writes with fixed defaults. Every helper goes through getInstance, so all of
 * them share the same cached SharedPreferences. The Ali account and name keys are built from the
 * stored USER_ID, which gives each user id its own entries. Lists are kept as Gson JSON strings
 * under a tag: setDataList writes them and getDataList parses them back. Writes use apply, so they
 * show in memory at once and reach disk in the background.
 */
package com.lanronix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanronix.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * share 管理类
 *
 */

public class SharedPreferencesManager {
    /**
     * Filled on the first getInstance call and reused afterwards by every static helper.
     */
    private static SharedPreferences sharedPreferences;

    private SharedPreferencesManager() {
    }

    /**
     * The first call needs BaseApplication.getInstance() to already return the running
     * application.
     */
    public static SharedPreferences getInstance() {
        if (sharedPreferences == null) {
            sharedPreferences = BaseApplication.getInstance()
                    .getSharedPreferences(APP_INFO, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }


    /**
     * APP_INFO names the preferences file; the constants after it are keys, and each begins with
     * the same prefix.
     */
    public final static String APP_INFO = "marriage";
    public final static String FEE = "marriageFEE";
    public final static String INVITE_CODE = "marriageinvite_code";
    public final static String DOWNLOAD_URL = "marriagedownload_url";
    public final static String INVITE_NUM = "marriageinvite_people_number";
    public final static String MARRIAGE_STATE = "marriagezh_state";
    public final static String VIP_STATE = "marriagevip_state";
    public final static String TOKEN = "marriagetoken";
    public final static String USER_NICK = "marriageuser_nick";
    public final static String USER_AVATOR = "marriageuser_avator";
    public final static String USER_ACOUNT = "marriageuser_acount";
    public final static String USER_ID = "marriageuser_id";
    public final static String ISSTART = "marriageINSTART";
    public final static String ID = "marriageid";
    public final static String VIP_TIMESTAMP = "marriagevip_timestamp";
    public final static String SM_STATE = "marriagesm_state";
    public final static String USER_BALANCE = "marriageuser_balance";
    public final static String USER_SEX = "marriageuser_sex";
    public final static String USER_MOBILE = "marriageuser_mobile";
    public final static String RONG_TOKEN = "marriagerong_token";
    public final static String USER_AUTH = "marriageuser_auth";
    public final static String WIFI_PLAY = "marriagewifi_play";
    public final static String KEFU_PHONE = "marriagekefu_phone";
    //微信
    public final static String WECHAT = "marriageuser_auth";


    /**
     * Reads USER_ID first, then the key "<id>_alicount"; for user id 42 that is "42_alicount".
     * Returns "" when nothing is stored.
     */
    public static String getAliCount() {
        return SharedPreferencesManager.getInstance().getString(SharedPreferencesManager.getInstance().getString(USER_ID, "") + "_alicount", "");
    }

    public static void saveAliCount(String value) {
        SharedPreferencesManager.getInstance().edit().putString(SharedPreferencesManager.getInstance().getString(USER_ID, "") + "_alicount", value).apply();
    }

    public static String getAliName() {
        return SharedPreferencesManager.getInstance().getString(SharedPreferencesManager.getInstance().getString(USER_ID, "") + "_name", "");
    }

    /**
     * Uses the "_name" suffix that getAliName reads back; if USER_ID changes before this call, the
     * value is saved under the new id.
     */
    public static void saveAliName(String value) {
        SharedPreferencesManager.getInstance().edit().putString(SharedPreferencesManager.getInstance().getString(USER_ID, "") + "_name", value).apply();
    }

    /**
     * Because apply updates memory immediately, a following getValue on the same key already
     * returns the new value.
     */
    public static void setValue(String key, String value) {
        SharedPreferencesManager.getInstance().edit().putString(key, value).apply();
    }

    public static void setValue(String key, int value) {
        SharedPreferencesManager.getInstance().edit().putInt(key, value).apply();
    }

    public static void setValue(String key, long value) {
        SharedPreferencesManager.getInstance().edit().putLong(key, value).apply();
    }

    /**
     * 获取用户信息注意key的值
     *
     * @param key
     * @return
     */
    public static String getValue(String key) {
        // A missing key gives "" rather than null, which is why callers check for emptiness.
        return SharedPreferencesManager.getInstance().getString(key, "");
    }


    /**
     * A missing key returns 0, the same as a stored 0.
     */
    public static int getIntValue(String key) {
        return SharedPreferencesManager.getInstance().getInt(key, 0);
    }

    public static long getLongValue(String key) {
        return SharedPreferencesManager.getInstance().getLong(key, 0);
    }

    /**
     * 功能描述:设置boolean类型数值
     */
    public static void setValue(String key, boolean value) {
        SharedPreferences.Editor editor = SharedPreferencesManager.getInstance().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 从本地读取boolean
     * key值
     *
     */
    public static boolean getValue(String key, boolean defValue) {
        return SharedPreferencesManager.getInstance().getBoolean(key, defValue);
    }


    /**
     * Returns "" when no token was saved or after ToastUtils has blanked it.
     */
    public static String getToken() {
        return getValue(TOKEN);
    }


    /**
     * 本地存储数组
     *
     * @param tag
     * @param datalist
     */
    public static <T> void setDataList(String tag, List<T> datalist) {

        // A null or empty list deletes the key rather than storing "[]", so getDataList then
        // returns a new empty list.
        if (null == datalist || datalist.size() <= 0) {

            SharedPreferences.Editor editor = SharedPreferencesManager.getInstance().edit();
            editor.remove(tag);
            editor.apply();
            return;
        }
        //转换成json数据，再保存
        Gson gson = new Gson();

        String strJson = gson.toJson(datalist);

        // Stored as a plain string, so getValue(tag) returns the raw JSON array.
        setValue(tag, strJson);

    }


    /**
     * 本地获取数组
     *
     * @param tag
     * @param cls 元素类型
     * @param <T>
     * @return
     */
    public static <T> List<T> getDataList(String tag, Class<T> cls) {
        // Returned unchanged when nothing is stored, so a missing tag never yields null.
        List<T> datalist = new ArrayList<T>();

        String strJson = getValue(tag);
        if (TextUtils.isEmpty(strJson)) {
            return datalist;
        }

        Gson gson = new Gson();

        // Parses the JSON array written by setDataList into elements of cls.
        datalist = gson.fromJson(strJson, TypeToken.getParameterized(List.class, cls).getType());

        // This is the list Gson built; the empty list created at the start is discarded.
        return datalist;

    }


}
