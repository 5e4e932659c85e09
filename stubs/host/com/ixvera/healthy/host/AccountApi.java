/*
 * Registers the account routes on a Backend; each handler reads a Call's params and either returns
 * data, returns a Backend.Reply with a message, or throws Backend.ApiError with the refusal text.
 * SMS codes are six random digits kept in the shared State under "event:mobile". checkCode
 * compares a code with the last one stored under that key, so a code sent for one event fails for
 * another, and when use is true it removes the code so it cannot be used twice. Log-in and phone
 * registration answer a token from State.logIn with the user's id, mobile, nickname and avatar,
 * and phone registration first creates the user when the mobile is new. Changing the mobile or
 * cancelling removes the user's entry under the old mobile and every session held by that user. A
 * pay password can be reset only after /api/sms/check with event 5 or check_old_pay_password sets
 * payResetAllowed, and the reset clears that flag again.
 */
package com.ixvera.healthy.host;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Accounts on the backend stand-in: SMS codes, log-in, profile, passwords, version, cancelling. */
final class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** The health profile's fields, as the app's form sends them. */
    private static final List<String> HEALTH = Arrays.asList("gender", "age", "height", "weight", "waist", "hipline",
            "arm", "thighs", "past_history", "family_history", "allergic_history");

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
                String event = c.opt("event", "");
                checkCode(s, event, c.param("mobile"), c.param("captcha"), false);
                State.User user = s.userOf(c.param("mobile"));
                if ("5".equals(event) && user != null) {
                    user.payResetAllowed = true;
                }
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
        registerProfile(b);
        registerPasswords(b);
    }

    private static void registerProfile(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/login/forget_psd", c -> {
            String mobile = c.param("mobile");
            State.User user = s.userOf(mobile);
            if (user == null) {
                throw new Backend.ApiError("账号未注册");
            }
            checkCode(s, "4", mobile, c.param("code"), true);
            user.password = samePair(c.param("new_password"), c.param("re_password"));
            return new Backend.Reply("密码重置成功", null);
        });
        b.route("/api/v1/user/getUserInfo", c -> {
            State.User u = c.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", String.valueOf(u.id));
            data.put("avatar", u.avatar);
            data.put("nickname", u.nickname);
            data.put("mobile", u.mobile);
            data.put("username", u.username);
            data.put("orga_name", u.orgaName);
            data.put("region", u.region);
            data.put("birthday", u.birthday);
            data.put("height", u.height);
            data.put("weight", u.weight);
            data.put("gender", u.gender);
            data.put("taskNum", 0);
            return data;
        });
        b.route("/api/v1/user/Updata_user_hawk", c -> {
            State.User u = c.user();
            u.avatar = c.opt("avatar", u.avatar);
            u.nickname = c.opt("nickname", u.nickname);
            u.birthday = c.opt("birthday", u.birthday);
            u.region = c.opt("region", u.region);
            u.height = c.opt("height", u.height);
            u.weight = c.opt("weight", u.weight);
            u.gender = c.opt("gender", u.gender);
            return new Backend.Reply("保存成功", null);
        });
        b.route("/api/v1/Communal/imagesUpload", c -> {
            List<String> urls = new ArrayList<>();
            for (Call.FilePart f : c.files) {
                urls.add(b.upload(f.fileName, f.bytes));
            }
            if (urls.isEmpty()) {
                throw new Backend.ApiError("请选择图片");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("img_url", "images".equals(c.files.get(0).field) ? urls.get(0) : urls);
            return new Backend.Reply("上传成功", data);
        });
        b.route("/api/v1/HealthRecords/get_user_main_info", c -> {
            State.User u = c.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("avatar", u.avatar);
            data.put("nickname", u.nickname);
            for (String key : HEALTH) {
                String v = u.health.get(key);
                data.put(key, v != null ? v : "gender".equals(key) ? u.gender : "");
            }
            return data;
        });
        b.route("/api/v1/HealthRecords/edit_user_main_info", c -> {
            State.User u = c.user();
            for (String key : HEALTH.subList(1, 8)) {
                if (!c.param(key).matches("\\d+(\\.\\d+)?")) {
                    throw new Backend.ApiError(key + " 不是数字");
                }
            }
            for (String key : HEALTH) {
                if (c.has(key)) {
                    u.health.put(key, c.opt(key, ""));
                }
            }
            return new Backend.Reply("保存成功", null);
        });
    }

    private static void registerPasswords(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/user/is_set_password", c -> isSet(c.user().password));
        b.route("/api/v1/user/set_password", c -> {
            if (c.user().password != null) {
                throw new Backend.ApiError("已设置登录密码");
            }
            c.user().password = samePair(c.param("password"), c.param("re_password"));
            return new Backend.Reply("设置成功", null);
        });
        b.route("/api/v1/user/changePassword", c -> {
            State.User u = c.user();
            if (u.password == null || !u.password.equals(c.param("old_pwd"))) {
                throw new Backend.ApiError("原密码错误");
            }
            u.password = samePair(c.param("new_pwd"), c.param("re_new_pwd"));
            return new Backend.Reply("修改成功", null);
        });
        b.route("/api/v1/user/change_mobile", c -> {
            State.User u = c.user();
            String mobile = c.param("mobile");
            String newMobile = c.param("new_mobile");
            if (!u.mobile.equals(mobile)) {
                throw new Backend.ApiError("原手机号不正确");
            }
            if (s.userOf(newMobile) != null) {
                throw new Backend.ApiError("该手机号已注册");
            }
            checkCode(s, "3", mobile, c.param("code"), true);
            s.usersByMobile.remove(mobile);
            u.mobile = newMobile;
            s.usersByMobile.put(newMobile, u);
            s.sessions.values().removeIf(x -> x == u);
            return new Backend.Reply("更换成功，请重新登录", null);
        });
        b.route("/api/v1/user_pay_count/is_set_pay_password", c -> isSet(c.user().payPassword));
        b.route("/api/v1/user_pay_count/set_pay_password", c -> {
            State.User u = c.user();
            if (u.payPassword != null) {
                throw new Backend.ApiError("支付密码已设置");
            }
            u.payPassword = payPassword(c);
            return new Backend.Reply("设置成功", null);
        });
        b.route("/api/v1/user_pay_count/reset_pay_password", c -> {
            State.User u = c.user();
            if (!u.payResetAllowed) {
                throw new Backend.ApiError("请先验证原支付密码或手机验证码");
            }
            u.payPassword = payPassword(c);
            u.payResetAllowed = false;
            return new Backend.Reply("修改成功", null);
        });
        b.route("/api/v1/user_pay_count/check_old_pay_password", c -> {
            checkPayPassword(c.user(), c.param("password"));
            c.user().payResetAllowed = true;
            return new Backend.Reply("验证成功", null);
        });
        b.route("/api/v1/user/cancel", c -> {
            State.User u = c.user();
            s.usersByMobile.remove(u.mobile);
            s.sessions.values().removeIf(x -> x == u);
            return new Backend.Reply("注销成功", null);
        });
        b.route("/api/v2/Jpush/saveRegistrationID", c -> {
            c.user().registrationId = c.param("registration_id");
            return null;
        });
        b.route("/api/v1/Version/get_version", c -> {
            JsonObject v = b.seed("account").getAsJsonObject("version");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("version", v.get("version").getAsInt());
            data.put("is_force", v.get("is_force").getAsInt());
            data.put("readme", v.get("readme").getAsString());
            data.put("url", b.address() + v.get("url").getAsString());
            return data;
        });
    }

    /** Refuses a wrong pay password, or none set. */
    static void checkPayPassword(State.User u, String password) {
        if (u.payPassword == null) {
            throw new Backend.ApiError("请先设置支付密码");
        }
        if (!u.payPassword.equals(password)) {
            throw new Backend.ApiError("支付密码错误");
        }
    }

    private static String payPassword(Call c) {
        String password = c.param("password");
        if (!password.matches("\\d{6}")) {
            throw new Backend.ApiError("支付密码为6位数字");
        }
        return password;
    }

    private static Map<String, Object> isSet(String password) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_set", password == null ? "0" : "1");
        return data;
    }

    private static String samePair(String password, String again) {
        if (!password.equals(again)) {
            throw new Backend.ApiError("两次密码不一致");
        }
        if (password.length() < 6 || password.length() > 12) {
            throw new Backend.ApiError("密码为6~12位");
        }
        return password;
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
