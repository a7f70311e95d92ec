// Stand-in for the app's server: the Auth/* endpoints (verification code, phone login, WeChat login, register,
// inviter lookup and binding). Login answers LoginBean {flag, token}: flag 1 = no account yet (register or bind),
// 2 = signed in, 3 = signed in but the inviter's code is still to be entered (LoginActivity, ChooseLoginActivity).
package server;

import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.obj;
import static server.StubServer.ok;

final class AuthApi {

    private AuthApi() {
    }

    static void register(Map<String, StubServer.Route> routes) {
        routes.put("Auth/getcode", AuthApi::getcode);
        routes.put("Auth/plogin", AuthApi::plogin);
        routes.put("Auth/wlogin", AuthApi::wlogin);
        routes.put("Auth/register", AuthApi::registerUser);
        routes.put("Auth/code_udata", AuthApi::codeUdata);
        routes.put("Auth/invcode", AuthApi::invcode);
    }

    static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    /** sendCode(phone): stores a fresh 6-digit code for the phone (State.lastCode reads it). */
    static Object getcode(StubServer.Req r) {
        String phone = r.param("phone");
        if (phone.isEmpty()) {
            throw fail("请输入手机号");
        }
        if (!isPhone(phone)) {
            throw fail("手机号格式不正确");
        }
        State s = r.state;
        s.codes.put(phone, new State.SentCode(s.sixDigits(), s.now()));
        return ok("验证码已发送", null);
    }

    private static void checkCode(State s, String mobile, String code) {
        if (mobile.isEmpty()) {
            throw fail("请输入手机号");
        }
        if (code.isEmpty()) {
            throw fail("请输入验证码");
        }
        State.SentCode sent = s.codes.get(mobile);
        if (sent == null || !sent.code.equals(code)) {
            throw fail("验证码错误");
        }
        if (s.now() - sent.sentAt > State.CODE_VALID_MILLIS) {
            throw fail("验证码已过期，请重新获取");
        }
    }

    private static Object signedIn(State s, State.User u) {
        String token = s.login(u);
        return ok("登录成功", obj("flag", u.needsInviter ? 3 : 2, "token", token));
    }

    /** login(mobile, code). A phone with no account answers flag 1 and keeps the code for Auth/register. */
    static Object plogin(StubServer.Req r) {
        State s = r.state;
        String mobile = r.param("mobile");
        checkCode(s, mobile, r.param("code"));
        State.User u = s.userByMobile(mobile);
        if (u == null) {
            return ok("该手机号未注册，请绑定微信完成注册", obj("flag", 1, "token", null));
        }
        s.codes.remove(mobile);
        return signedIn(s, u);
    }

    /** wxLogin(openid, avatar). An openid with no account answers flag 1 (bind a phone). */
    static Object wlogin(StubServer.Req r) {
        State s = r.state;
        String openid = r.param("openid");
        if (openid.isEmpty()) {
            throw fail("微信授权失败，请重试");
        }
        State.User u = s.userByOpenid(openid);
        if (u == null) {
            return ok("请绑定手机号", obj("flag", 1, "token", null));
        }
        String avatar = r.param("avatar");
        if (!avatar.isEmpty()) {
            u.avatar = avatar;
        }
        return signedIn(s, u);
    }

    /**
     * register(mobile, code, avatar, nickname, sex, country, province, city, openid): a new account with the WeChat
     * profile; the invite step follows (flag 3). An existing phone account without WeChat gets the openid bound.
     */
    static Object registerUser(StubServer.Req r) {
        State s = r.state;
        String mobile = r.param("mobile");
        if (!mobile.isEmpty() && !isPhone(mobile)) {
            throw fail("手机号格式不正确");
        }
        checkCode(s, mobile, r.param("code"));
        String openid = r.param("openid");
        State.User byOpenid = s.userByOpenid(openid);
        State.User u = s.userByMobile(mobile);
        if (byOpenid != null && byOpenid != u) {
            throw fail("该微信已绑定其他手机号");
        }
        if (u != null && !u.openid.isEmpty() && !u.openid.equals(openid)) {
            throw fail("该手机号已绑定其他微信");
        }
        if (u == null) {
            u = s.newUser(mobile);
            u.needsInviter = true;
            u.nickname = r.param("nickname").isEmpty() ? "用户" + mobile.substring(mobile.length() - 4) : r.param("nickname");
            u.avatar = r.param("avatar");
            try {
                u.sex = Integer.parseInt(r.param("sex"));
            } catch (NumberFormatException e) {
                u.sex = 0;
            }
            u.country = r.param("country");
            u.province = r.param("province");
            u.city = r.param("city");
        }
        u.openid = openid;
        s.codes.remove(mobile);
        String token = s.login(u);
        return ok("注册成功", obj("flag", u.needsInviter ? 3 : 2, "token", token));
    }

    private static State.User byInviteCode(State s, String invcode) {
        if (invcode.isEmpty()) {
            throw fail("请填写邀请码");
        }
        for (State.User u : s.userList) {
            if (String.valueOf(u.code).equals(invcode)) {
                return u;
            }
        }
        throw fail("邀请码不存在");
    }

    /** InviteCodeGetUser(invcode): the inviter's nickname and avatar, for the confirm dialog. */
    static Object codeUdata(StubServer.Req r) {
        State.User inviter = byInviteCode(r.state, r.param("invcode"));
        return obj("nickname", inviter.nickname, "avatar", r.state.url(inviter.avatar));
    }

    /** inputInviteCode(token, invcode): binds the inviter once; the inviter gets an invite message. */
    static Object invcode(StubServer.Req r) {
        State s = r.state;
        State.User u = r.user();
        State.User inviter = byInviteCode(s, r.param("invcode"));
        if (u.inviterId != 0) {
            throw fail("您已绑定过邀请人");
        }
        if (inviter.id == u.id) {
            throw fail("不能填写自己的邀请码");
        }
        int steps = 0;
        for (State.User up = inviter; up != null && steps < s.userList.size(); up = s.users.get(up.inviterId), steps++) {
            if (up.inviterId == u.id) {
                throw fail("不能绑定自己邀请的会员");
            }
        }
        s.bindInviter(u, inviter);
        return ok("绑定成功", null);
    }
}
