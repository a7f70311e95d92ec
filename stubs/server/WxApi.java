// Stand-in for the two WeChat sign-in web calls WXEntryActivity makes (GET sns/oauth2/access_token and
// GET sns/userinfo), served under /wx/. A plain stand-in: the openid is derived from the authorization code
// (State.openidForCode) and the profile from the openid unless a test set one (State.setWxProfile).
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

import static server.StubServer.obj;

final class WxApi {

    private WxApi() {
    }

    static void serve(StubServer server, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/wx/".length());
        StubServer.Req req = server.parse(ex, path);
        Map<String, Object> reply;
        State s = server.state();
        synchronized (s) {
            switch (path) {
                case "sns/oauth2/access_token":
                    reply = accessToken(s, req);
                    break;
                case "sns/userinfo":
                    reply = userinfo(s, req);
                    break;
                default:
                    StubServer.send(ex, 404, StubServer.GSON.toJson(obj("errcode", 404, "errmsg", "not found")));
                    return;
            }
        }
        StubServer.send(ex, 200, StubServer.GSON.toJson(reply));
    }

    /** appid, secret, code, grant_type=authorization_code → access_token and openid. */
    static Map<String, Object> accessToken(State s, StubServer.Req r) {
        String code = r.param("code");
        if (code.isEmpty() || "null".equals(code)) {
            return obj("errcode", 40029, "errmsg", "invalid code");
        }
        if (!"authorization_code".equals(r.param("grant_type"))) {
            return obj("errcode", 40002, "errmsg", "invalid grant_type");
        }
        // Only the presence of appid is checked here, and secret is never read, unlike WeChat,
        // which rejects an unknown appid or a wrong secret.
        if (r.param("appid").isEmpty()) {
            return obj("errcode", 41002, "errmsg", "appid missing");
        }
        String openid = s.openidForCode(code);
        String token = "AT" + s.hex(20);
        s.wxAccessTokens.put(token, openid);
        return obj("access_token", token, "expires_in", 7200, "refresh_token", "RT" + s.hex(20), "openid", openid,
                "scope", "snsapi_userinfo", "unionid", s.wxProfile(openid).unionid);
    }

    /** access_token, openid → the WeChat profile (WXInfo reads openid, nickname, sex, province, city, country, headimgurl). */
    static Map<String, Object> userinfo(State s, StubServer.Req r) {
        String openid = s.wxAccessTokens.get(r.param("access_token"));
        if (openid == null) {
            return obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
        }
        if (!openid.equals(r.param("openid"))) {
            return obj("errcode", 40003, "errmsg", "invalid openid");
        }
        State.WxProfile p = s.wxProfile(openid);
        return obj("openid", p.openid, "nickname", p.nickname, "sex", p.sex, "province", p.province, "city", p.city,
                "country", p.country, "headimgurl", p.headimgurl, "privilege", new String[0], "unionid", p.unionid);
    }
}
