/*
 * Registers route handlers on a Backend for the home screen, messages, wallet, health-coin tasks
 * and feedback. The handlers build their replies from seed JSON and the shared in-memory State.
 * Wallet top-ups, withdrawals, coin claims, message reads and deletions, and feedback change the
 * calling user's records in that State. Ranks, diet scores and task states are recomputed from
 * those records and today's date on each request.
 */
package com.ixvera.healthy.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/** Home, messages, wallet, health gold and feedback on the backend stand-in. */
final class HomeApi {

    /** The gold tasks by get_way (1 breakfast ... 6 all). */
    private static final String[] TASKS = {"", "breakfast", "lunch", "dinner", "sport", "diet", "all"};
    private static final String[] LINE_TYPES = {"兑换", "充值", "用餐", "提现", "商城消费", "餐厅消费"};

    private HomeApi() {
    }

    static void register(final Backend b) {
        b.route("/api/v1/common_problem/common_problem_list", c -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (JsonElement e : b.seed("home").getAsJsonArray("questions")) {
                Map<String, String> q = new LinkedHashMap<>();
                q.put("id", e.getAsJsonObject().get("id").getAsString());
                q.put("title", e.getAsJsonObject().get("title").getAsString());
                list.add(q);
            }
            return list;
        });
        b.route("/api/v1/common_problem/common_problem_info", c -> byId(b.seed("home").getAsJsonArray("questions"),
                c.param("id"), "问题不存在"));
        registerHome(b);
        registerMessages(b);
        registerWallet(b);
        registerGold(b);
        registerFeedback(b);
    }

    private static void registerHome(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/index/index", c -> {
            State.User u = c.user();
            JsonObject home = b.seed("home");
            Map<String, Object> data = new LinkedHashMap<>();
            List<Map<String, String>> banners = new ArrayList<>();
            for (JsonElement e : home.getAsJsonArray("banners")) {
                Map<String, String> banner = new LinkedHashMap<>();
                for (String key : new String[] {"id", "image", "title"}) {
                    banner.put(key, e.getAsJsonObject().get(key).getAsString());
                }
                banners.add(banner);
            }
            data.put("lunbo_list", banners);
            int score = dietScore(b, u);
            data.put("network_rank", String.valueOf(dietRank(b, u, false)));
            data.put("site_rank", String.valueOf(dietRank(b, u, true)));
            data.put("diet_score", String.valueOf(Math.max(score, 0)));
            data.put("sportNetKing", String.valueOf(stepRank(s, u, false)));
            data.put("sportStatKing", String.valueOf(stepRank(s, u, true)));
            data.put("sportScore", String.valueOf(steps(u)));
            int unclaimed = 2;
            for (int way = 1; way < TASKS.length; way++) {
                if (taskState(b, u, way) == 2) {
                    unclaimed = 1;
                }
            }
            data.put("is_unclaimed", unclaimed);
            String unpaid = "0";
            for (State.Payable p : s.payables.values()) {
                if (p.user == u && p.payType == 0 && !p.orderNo.startsWith("RC")) {
                    unpaid = "1";
                }
            }
            data.put("is_unpay_order", unpaid);
            JsonArray tips = home.getAsJsonArray("tips");
            JsonObject tip = tips.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % tips.size()).getAsJsonObject();
            Map<String, Object> diet = new LinkedHashMap<>();
            diet.put("createtime", System.currentTimeMillis() / 1000);
            diet.put("info", tip.get("info").getAsString());
            diet.put("id", tip.get("id").getAsString());
            data.put("diet_info", diet);
            return data;
        });
        b.route("/api/v3/TonicFood/overStandardDesc", c -> {
            double[] over = overStandard(b, c.user());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("fish", (int) Math.round(over[1]));
            data.put("meat", (int) Math.round(over[0]));
            List<Map<String, String>> sports = new ArrayList<>();
            for (JsonElement e : over[2] <= 0 ? new JsonArray() : b.seed("diet").getAsJsonArray("sports")) {
                Map<String, String> sport = new LinkedHashMap<>();
                sport.put("name", e.getAsJsonObject().get("name").getAsString());
                sport.put("min", String.valueOf((int) Math.ceil(over[2] / e.getAsJsonObject().get("kcal").getAsDouble())));
                sports.add(sport);
            }
            data.put("sports", sports);
            return data;
        });
        b.route("/api/v2/Jpush/getIndexJpushLog", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Message m : messages(s, c.user(), 0)) {
                if (list.size() < 2) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("content", m.content);
                    row.put("create_time", time(m.createTime));
                    list.add(row);
                }
            }
            return list;
        });
        b.route("/api/v1/User/getUserCode", c -> {
            State.User u = c.user();
            Map<String, String> data = new LinkedHashMap<>();
            data.put("user_code_img", b.upload("member_" + u.id + ".png", qrPng("member:" + u.id)));
            return data;
        });
        b.route("/api/v1/index_recommend/rotation_chart_info", c -> {
            JsonObject banner = byId(b.seed("home").getAsJsonArray("banners"), c.param("id"), "内容不存在");
            return Collections.singletonMap("content", banner.get("content").getAsString());
        });
        b.route("/api/v1/config/agremment", c -> b.seed("home").get("agreement"));
    }

    private static void registerMessages(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/user/system_message", c -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (State.Message m : messages(s, c.user(), 3)) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("title", m.title);
                row.put("createtime", time(m.createTime));
                row.put("content", m.content);
                list.add(row);
            }
            return list;
        });
        b.route("/api/v2/Jpush/getNoReadNum", c -> {
            int[] unread = new int[4];
            for (State.Message m : messages(s, c.user(), 0)) {
                unread[m.type] += m.isRead == 0 ? 1 : 0;
            }
            Map<String, Integer> data = new LinkedHashMap<>();
            data.put("jiankang_snum", unread[1]);
            data.put("order_noum", unread[2]);
            data.put("system_snum", unread[3]);
            return data;
        });
        b.route("/api/v2/Jpush/getJpushLog", c -> {
            int type = Integer.parseInt(c.param("type"));
            List<State.Message> list = messages(s, c.user(), type);
            if (type == 1) {
                Map<String, Object> remind = null;
                if (!list.isEmpty()) {
                    remind = new LinkedHashMap<>();
                    remind.put("create_time", time(list.get(0).createTime));
                    remind.put("content", list.get(0).content);
                    remind.put("is_read", list.get(0).isRead);
                }
                return Collections.singletonMap("jiankang_remind", remind);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.Message m : page(list, Integer.parseInt(c.opt("page", "1")) - 1,
                    Integer.parseInt(c.opt("page_size", "10")))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(m.id));
                row.put("order_no", m.orderNo);
                row.put("is_read", m.isRead);
                row.put("push_type_name", m.content);
                row.put("create_time", m.createTime);
                State.Payable p = m.orderNo == null ? null : s.payables.get(m.orderNo);
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("order_code", String.valueOf(m.orderCode));
                order.put("order_type", m.orderType);
                order.put("pay_time_text", "");
                order.put("pay_price", p == null ? "" : PayApi.yuan(p.amount));
                order.put("pay_way", p == null ? 0 : p.payType);
                row.put("order", order);
                rows.add(row);
            }
            return Collections.singletonMap("data", rows);
        });
        b.route("/api/v2//Jpush/read", c -> {
            message(s, c).isRead = 1;
            return null;
        });
        b.route("/api/v2/Jpush/getJpushLogList", c -> {
            int pushType = Integer.parseInt(c.param("push_type"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.Message m : messages(s, c.user(), 0)) {
                if (m.pushType == pushType) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", String.valueOf(m.id));
                    row.put("is_read", m.isRead);
                    row.put("create_time", time(m.createTime));
                    row.put("content", m.content);
                    rows.add(row);
                }
            }
            return Collections.singletonMap("data", rows);
        });
        b.route("/api/v2/Jpush/delJpushLogs", c -> {
            s.messages.remove(message(s, c));
            return new Backend.Reply("删除成功", null);
        });
        b.route("/api/v2/Jpush/getJpushLogDetails", c -> {
            State.Message m = message(s, c);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("create_time", m.createTime);
            data.put("content", m.content);
            return data;
        });
    }

    private static void registerWallet(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/user/my_wallet", c -> {
            State.User u = c.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("money", PayApi.yuan(u.money));
            data.put("food_stamps", PayApi.yuan(u.foodStamps));
            data.put("balance_log", page(lines(u), 0, 10));
            return data;
        });
        b.route("/api/v1/balance/all_balance", c -> page(lines(c.user()), Integer.parseInt(c.param("page")),
                Integer.parseInt(c.param("ListRows"))));
        b.route("/api/v1/user/my_foods_stamps", c -> {
            List<Map<String, Object>> bill = new ArrayList<>();
            for (Map<String, String> line : lines(c.user())) {
                if ("stamps".equals(line.get("account"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("title", LINE_TYPES[Integer.parseInt(line.get("type"))]);
                    row.put("remarks", line.get("remarks"));
                    row.put("createtime", line.get("createtime"));
                    row.put("price", line.get("price"));
                    row.put("status", Integer.parseInt(line.get("status")));
                    bill.add(row);
                }
            }
            return bill;
        });
        b.route("/api/v1/recharge_log/recharge", c -> {
            final State.User u = c.user();
            final double amount = amount(c.param("money"));
            final String way = c.param("pay_way");
            final boolean stamps = "4".equals(c.param("order_type"));
            if (!"1".equals(way) && !"2".equals(way)) {
                throw new Backend.ApiError("请选择充值方式");
            }
            if (!stamps && !"1".equals(c.param("order_type"))) {
                throw new Backend.ApiError("充值类型不正确");
            }
            String orderNo = "RC" + System.currentTimeMillis() + s.payables.size();
            s.payable(orderNo, u, amount, () -> {
                if (stamps) {
                    u.foodStamps += amount;
                } else {
                    u.money += amount;
                }
                line(u, "1", "1", amount, ("1".equals(way) ? "微信" : "支付宝") + "充值", stamps);
            });
            return Collections.singletonMap("order_no", orderNo);
        });
        b.route("/api/v1/withdraw_log/get_withdraw", c -> {
            State.User u = c.user();
            Map<String, String> data = new LinkedHashMap<>();
            data.put("money", PayApi.yuan(u.money));
            data.put("wx_bind_account", u.payees.containsKey("2") ? "1" : "0");
            data.put("zfb_bind_account", u.payees.containsKey("1") ? "1" : "0");
            return data;
        });
        b.route("/api/v1/user_account/bind_info", c -> Collections.singletonMap("id", payee(c.user(), c.param("type"))
                .get("id")));
        b.route("/api/v1/withdraw_log/add_withdrawlog", c -> {
            State.User u = c.user();
            Map<String, String> payee = payee(u, c.param("account_id"));
            double amount = amount(c.param("money"));
            if (amount > u.money + 1e-9) {
                throw new Backend.ApiError("余额不足");
            }
            u.money -= amount;
            line(u, "3", "0", amount, "提现到" + ("2".equals(payee.get("id")) ? "微信" : "支付宝"), false);
            return new Backend.Reply("提现申请已提交", null);
        });
        b.route("/api/v1/user_account/bind_account", c -> {
            State.User u = c.user();
            String type = c.param("type");
            if (!"1".equals(type) && !"2".equals(type)) {
                throw new Backend.ApiError("账户类型不正确");
            }
            Map<String, String> payee = new LinkedHashMap<>();
            payee.put("id", type);
            payee.put("realname", c.param("realname"));
            payee.put("qrcode", c.param("qrcode"));
            u.payees.put(type, payee);
            return new Backend.Reply("绑定成功", null);
        });
    }

    private static void registerGold(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/UserStepLog/stepsTask", c -> {
            State.User u = c.user();
            JsonObject gold = b.seed("home").getAsJsonObject("gold");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("coin", u.coins);
            String[] prefixes = {"", "breakfast", "lunch", "dinner", "", "", "all"};
            for (int way : new int[] {1, 2, 3, 6}) {
                JsonObject task = gold.getAsJsonObject(TASKS[way]);
                String p = prefixes[way];
                Map<String, Object> t = new LinkedHashMap<>();
                t.put(p + "Steps", Math.min(steps(u), task.get("steps").getAsInt()));
                t.put(p + "_steps_num", task.get("steps").getAsString());
                t.put(p + "_coin_num", task.get("coin").getAsString());
                t.put(p + (way == 6 ? "_coin_rules" : "_rules"), task.get("rules").getAsString());
                t.put("is_get", taskState(b, u, way));
                data.put(way == 6 ? "all_steps" : TASKS[way], t);
            }
            int stepRank = stepRank(s, u, false);
            Map<String, Object> sport = new LinkedHashMap<>();
            sport.put("sportKing", stepRank);
            sport.put("sport_coin", gold.getAsJsonObject("sport").get("coin").getAsInt());
            sport.put("sport_tips", stepRank == 0 ? "今日暂无步数" : "今日步数排名第" + stepRank + "名");
            sport.put("motion_king_rules", gold.getAsJsonObject("sport").get("rules").getAsString());
            sport.put("is_get", taskState(b, u, 4));
            data.put("sport", sport);
            int dietRank = dietRank(b, u, false);
            Map<String, Object> diet = new LinkedHashMap<>();
            diet.put("dietKing", String.valueOf(dietRank));
            diet.put("diet_coin", gold.getAsJsonObject("diet").get("coin").getAsInt());
            diet.put("diet_tips", dietRank == 0 ? "今日暂无饮食记录" : "今日饮食排名第" + dietRank + "名");
            diet.put("diet_king_rules", gold.getAsJsonObject("diet").get("rules").getAsString());
            diet.put("is_get", taskState(b, u, 5));
            data.put("diet", diet);
            return data;
        });
        b.route("/api/v1/UserStepLog/getCoin", c -> {
            State.User u = c.user();
            int way;
            try {
                way = Integer.parseInt(c.param("get_way"));
            } catch (NumberFormatException e) {
                way = 0;
            }
            if (way < 1 || way >= TASKS.length) {
                throw new Backend.ApiError("领取方式不正确");
            }
            int state = taskState(b, u, way);
            if (state == 1) {
                throw new Backend.ApiError("您未达标，不可领取哦");
            }
            if (state == 3) {
                throw new Backend.ApiError("今日已领取");
            }
            JsonObject task = b.seed("home").getAsJsonObject("gold").getAsJsonObject(TASKS[way]);
            int coin = task.get("coin").getAsInt();
            u.coins += coin;
            Map<String, String> log = new LinkedHashMap<>();
            log.put("way", String.valueOf(way));
            log.put("day", Backend.today());
            log.put("tag", "领取");
            log.put("title", task.get("title").getAsString());
            log.put("createtime", time(System.currentTimeMillis() / 1000));
            log.put("tips", "+" + coin);
            u.coinLog.add(log);
            return new Backend.Reply("领取成功，获得" + coin + "个健康币", null);
        });
        b.route("/api/v1/UserStepLog/getCoinLog", c -> {
            List<Map<String, String>> log = new ArrayList<>(c.user().coinLog);
            Collections.reverse(log);
            return Collections.singletonMap("coin_log", page(log, Integer.parseInt(c.param("page")) - 1,
                    Integer.parseInt(c.param("ListRows"))));
        });
    }

    private static void registerFeedback(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/feedback_type/feedback_type", c -> b.seed("home").get("suggest_types"));
        b.route("/api/v1/index/order_problem", c -> b.seed("home").get("cost_question"));
        b.route("/api/v1/feedback/feedback", c -> {
            feedback(c, "feedback", c.opt("type", ""), c.param("content"));
            return new Backend.Reply("提交成功，感谢您的反馈", null);
        });
        b.route("/api/v1/order/order_complaint", c -> {
            State.User u = c.user();
            String orderNo = c.param("order_no");
            State.Payable p = s.payables.get(orderNo);
            boolean mine = p != null && p.user == u;
            for (State.MallOrder o : s.mallOrders) {
                mine |= o.user == u && orderNo.equals(o.orderNo);
            }
            if (!mine) {
                throw new Backend.ApiError("订单不存在");
            }
            feedback(c, "order", orderNo, c.param("info"));
            return new Backend.Reply("提交成功", null);
        });
    }

    private static void feedback(Call c, String kind, String about, String content) {
        List<String> images = new ArrayList<>();
        for (Call.FilePart f : c.files) {
            images.add(c.backend.upload(f.fileName, f.bytes));
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("kind", kind);
        entry.put("about", about);
        entry.put("content", content);
        entry.put("images", images);
        c.user().feedback.add(entry);
    }

    private static JsonObject byId(JsonArray array, String id, String refusal) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.ApiError(refusal);
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    private static <T> List<T> page(List<T> list, int page, int rows) {
        int from = Math.max(page, 0) * rows;
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + rows)));
    }

    private static double amount(String text) {
        double amount;
        try {
            amount = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            throw new Backend.ApiError("金额要大于0");
        }
        return amount;
    }

    /** The user's messages of one type (0 all), newest first. */
    private static List<State.Message> messages(State s, State.User u, int type) {
        List<State.Message> list = new ArrayList<>();
        for (State.Message m : s.messages) {
            if (m.user == u && (type == 0 || m.type == type)) {
                list.add(m);
            }
        }
        Collections.sort(list, (x, y) -> Long.compare(y.createTime, x.createTime));
        return list;
    }

    private static State.Message message(State s, Call c) {
        String id = c.param("id");
        for (State.Message m : messages(s, c.user(), 0)) {
            if (String.valueOf(m.id).equals(id)) {
                return m;
            }
        }
        throw new Backend.ApiError("消息不存在");
    }

    static void line(State.User u, String type, String status, double amount, String remarks, boolean stamps) {
        Map<String, String> line = new LinkedHashMap<>();
        line.put("type", type);
        line.put("status", status);
        line.put("price", PayApi.yuan(amount));
        line.put("remarks", remarks);
        line.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        line.put("account", stamps ? "stamps" : "money");
        u.walletLog.add(line);
    }

    /** The wallet lines, newest first. */
    private static List<Map<String, String>> lines(State.User u) {
        List<Map<String, String>> lines = new ArrayList<>(u.walletLog);
        Collections.reverse(lines);
        return lines;
    }

    private static Map<String, String> payee(State.User u, String type) {
        Map<String, String> payee = u.payees.get(type);
        if (payee == null) {
            throw new Backend.ApiError("请先绑定收款账户");
        }
        return payee;
    }

    private static int steps(State.User u) {
        Integer steps = u.steps.get(Backend.today());
        return steps == null ? 0 : steps;
    }

    /** 1-based rank by today's steps among all users (or those of the user's organisation); 0 with no steps. */
    private static int stepRank(State s, State.User u, boolean sameOrga) {
        if (steps(u) <= 0) {
            return 0;
        }
        int rank = 1;
        for (State.User other : s.usersByMobile.values()) {
            if (steps(other) > steps(u) && (!sameOrga || other.orgaName.equals(u.orgaName))) {
                rank++;
            }
        }
        return rank;
    }

    /** Grams of meat and of fish eaten today above the day's limits, and the kcal of that excess. */
    private static double[] overStandard(Backend b, State.User u) {
        JsonObject limits = b.seed("home").getAsJsonObject("over_standard");
        Map<String, Double> kcal = new LinkedHashMap<>();
        for (JsonElement e : b.seed("diet").getAsJsonArray("foods")) {
            kcal.put(e.getAsJsonObject().get("foods_name").getAsString(), e.getAsJsonObject().get("kcal").getAsDouble());
        }
        double[] over = new double[3];
        String[] groups = {"meat", "fish"};
        for (int i = 0; i < groups.length; i++) {
            JsonObject group = limits.getAsJsonObject(groups[i]);
            List<String> foods = new ArrayList<>();
            for (JsonElement f : group.getAsJsonArray("foods")) {
                foods.add(f.getAsString());
            }
            double grams = 0;
            double energy = 0;
            for (Map<String, Object> food : b.state.dietAdded(u)) {
                if (Backend.today().equals(food.get("date")) && foods.contains(food.get("foods_name"))) {
                    double g = Double.parseDouble(String.valueOf(food.get("total_num")));
                    grams += g;
                    energy += g * kcal.get(food.get("foods_name")) / 100;
                }
            }
            over[i] = Math.max(0, grams - group.get("limit").getAsDouble());
            over[2] += grams > 0 ? energy * over[i] / grams : 0;
        }
        return over;
    }

    /** Today's diet score (100 less a point per 5 g over the limits), or -1 with nothing eaten today. */
    private static int dietScore(Backend b, State.User u) {
        boolean ate = false;
        for (Map<String, Object> food : b.state.dietAdded(u)) {
            ate |= Backend.today().equals(food.get("date"));
        }
        double[] over = overStandard(b, u);
        return ate ? (int) Math.max(0, 100 - Math.round((over[0] + over[1]) / 5)) : -1;
    }

    private static int dietRank(Backend b, State.User u, boolean sameOrga) {
        int score = dietScore(b, u);
        if (score < 0) {
            return 0;
        }
        int rank = 1;
        for (State.User other : b.state.usersByMobile.values()) {
            if (dietScore(b, other) > score && (!sameOrga || other.orgaName.equals(u.orgaName))) {
                rank++;
            }
        }
        return rank;
    }

    /** A gold task of the day: 1 not met, 2 to claim, 3 claimed. */
    private static int taskState(Backend b, State.User u, int way) {
        for (Map<String, String> log : u.coinLog) {
            if (String.valueOf(way).equals(log.get("way")) && Backend.today().equals(log.get("day"))) {
                return 3;
            }
        }
        boolean met;
        if (way == 4) {
            met = stepRank(b.state, u, false) == 1;
        } else if (way == 5) {
            met = dietRank(b, u, false) == 1;
        } else {
            met = steps(u) >= b.seed("home").getAsJsonObject("gold").getAsJsonObject(TASKS[way]).get("steps").getAsInt();
        }
        return met ? 2 : 1;
    }

    private static byte[] qrPng(String text) throws WriterException, IOException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
