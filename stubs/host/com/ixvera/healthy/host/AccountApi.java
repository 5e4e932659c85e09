package com.ixvera.healthy.host;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/** Accounts on the backend stand-in: SMS codes, registering and logging in. */
final class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/config/about_as", c -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("content", b.seed("mall").get("about").getAsString());
            return data;
        });
        b.route("/api/sms/send", new Backend.Route() {
            @Override
            public Object handle(Call c) {
                String mobile = c.param("mobile");
                if (!mobile.matches("1[3-9]\\d{9}")) {
                    throw new Backend.ApiError("手机号不正确");
                }
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                s.smsCodes.put(c.opt("event", "") + ":" + mobile, code);
                return new Backend.Reply("发送成功", null);
            }
        });
        b.route("/api/sms/check", new Backend.Route() {
            @Override
            public Object handle(Call c) {
                checkCode(s, c.opt("event", ""), c.param("mobile"), c.param("captcha"), false);
                return new Backend.Reply("验证成功", null);
            }
        });
        b.route("/api/v1/login/login", new Backend.Route() {
            @Override
            public Object handle(Call c) {
                State.User user = s.userOf(c.param("mobile"));
                if (user == null || user.password == null || !user.password.equals(c.param("password"))) {
                    throw new Backend.ApiError("账号或密码错误");
                }
                return new Backend.Reply("登录成功", loginData(s, user));
            }
        });
        b.route("/api/v1/login/phone_register", new Backend.Route() {
            @Override
            public Object handle(Call c) {
                String mobile = c.param("mobile");
                checkCode(s, "1", mobile, c.param("code"), true);
                State.User user = s.userOf(mobile);
                if (user == null) {
                    user = s.createUser(mobile);
                }
                return new Backend.Reply("登录成功", loginData(s, user));
            }
        });
    }

    /** Refuses a code that was not the last one sent to that mobile for that event. */
    static void checkCode(State s, String event, String mobile, String code, boolean use) {
        String key = event + ":" + mobile;
        String sent = s.smsCodes.get(key);
        if (sent == null || !sent.equals(code)) {
            throw new Backend.ApiError("验证码不正确");
        }
        if (use) {
            s.smsCodes.remove(key);
        }
    }

    private static Map<String, Object> loginData(State s, State.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", s.logIn(user));
        data.put("id", String.valueOf(user.id));
        data.put("mobile", user.mobile);
        data.put("nickname", user.nickname);
        data.put("avatar", user.avatar);
        return data;
    }
}
