/*
 * Routes registered on the Backend answer requests from the shared State and the "diet" seed:
 * canteen plate orders, hand-added foods, intake statistics and an exercise-to-food plan. A plate
 * order starts with status "10" from bind, gains dish rows each time weigh runs, and turns "20"
 * through the cancel route, which also drops its payable, or "30" through the payable callback
 * that weigh re-registers with the new total. The diet routes merge dishes from orders not in
 * status "20" with hand-added foods through eaten, then sum grams and kcal per food type through
 * byType for the spec tables, the score and the tips.
 */
package com.ixvera.healthy.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The plate flow, healthy-meal orders and the diet on the backend stand-in. A plate is bound by scanning its code;
 * {@link #weigh} is the counter's scale that puts dishes on it; PayApi pays it through the payable registered here.
 */
public final class DietApi {

    private DietApi() {
    }

    static void register(final Backend b) {
        final State s = b.state;
        b.route("/api/v3/TonicFood/sportsList", c -> b.seed("diet").get("sports"));
        b.route("/api/v3/TonicFood/foodList", c -> b.seed("diet").get("food_types"));
        b.route("/api/v3/TonicFood/tonicResult", c -> tonic(b, c));
        // Adds the plan of the chosen exercise and food type to today's diet and marks today in the calendar.
        b.route("/api/v3/TonicFood/addReference", c -> {
            State.User user = c.user();
            String today = Backend.today();
            for (Map<String, Object> food : tonic(b, c)) {
                food.put("date", today);
                s.dietAdded(user).add(food);
            }
            s.logDay(user, today);
            return new Backend.Reply("添加成功", null);
        });
        registerPlates(b);
        registerOrders(b);
        registerDiet(b);
    }

    /** The counter's scale: puts grams of a seed dish on the bound plate and updates what its order costs. */
    public static void weigh(Backend b, String plateNo, int dishId, int grams) {
        synchronized (b) {
            final State s = b.state;
            State.PlateOrder o = null;
            for (State.PlateOrder p : s.plateOrders) {
                if ("10".equals(p.status) && p.plateNo.equals(plateNo)) {
                    o = p;
                }
            }
            if (o == null) {
                throw new IllegalStateException("餐盘未绑定: " + plateNo);
            }
            JsonObject dish = null;
            for (JsonElement e : b.seed("diet").getAsJsonArray("dishes")) {
                if (e.getAsJsonObject().get("id").getAsInt() == dishId) {
                    dish = e.getAsJsonObject();
                }
            }
            if (dish == null) {
                throw new IllegalArgumentException("no dish " + dishId);
            }
            o.dishes.add(food(dish, dish.get("foods_name").getAsString(), grams));
            final State.PlateOrder order = o;
            s.payable(o.orderNo, o.user, total(o, "total_price"), () -> {
                order.status = "30";
                order.payWay = s.payables.get(order.orderNo).payType;
            });
        }
    }

    /** Binds a canteen plate to the user, as scanning its code does: a new unpaid order, or a refusal. */
    public static State.PlateOrder bind(Backend b, State.User u, String plate) {
        State s = b.state;
        boolean known = false;
        for (JsonElement e : b.seed("diet").getAsJsonArray("plates")) {
            known |= e.getAsString().equals(plate);
        }
        if (!known) {
            throw new Backend.ApiError("无效的餐盘码");
        }
        if (bound(s, u) != null) {
            throw new Backend.ApiError("您还有未支付的订单");
        }
        for (State.PlateOrder o : s.plateOrders) {
            if ("10".equals(o.status) && o.plateNo.equals(plate)) {
                throw new Backend.ApiError("该餐盘正在使用中");
            }
        }
        State.PlateOrder o = new State.PlateOrder();
        o.orderNo = String.format(Locale.US, "MO%d%03d", o.createtime, s.plateOrders.size() + 1);
        o.plateNo = plate;
        o.user = u;
        s.plateOrders.add(o);
        return o;
    }

    /** A diet row of grams of a seed food or dish: its name, price, weight and what the weight costs, type, kcal. */
    private static Map<String, Object> food(JsonObject f, String name, int grams) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("foods_id", f.get("id").getAsInt());
        row.put("foods_name", name);
        row.put("foods_price", f.get("foods_price").getAsString());
        row.put("price_spec", f.get("price_spec").getAsString());
        row.put("total_num", String.valueOf(grams));
        row.put("total_price", PayApi.yuan(f.get("foods_price").getAsDouble() * grams / f.get("price_spec").getAsDouble()));
        row.put("images", f.get("images").getAsString());
        row.put("type", f.get("type").getAsString());
        row.put("kcal", f.get("kcal").getAsDouble() * grams / 100);
        return row;
    }

    private static double total(State.PlateOrder o, String key) {
        double sum = 0;
        for (Map<String, Object> d : o.dishes) {
            sum += Double.parseDouble((String) d.get(key));
        }
        return sum;
    }

    private static State.PlateOrder bound(State s, State.User u) {
        for (State.PlateOrder o : s.plateOrders) {
            if (o.user == u && "10".equals(o.status)) {
                return o;
            }
        }
        return null;
    }

    private static State.PlateOrder order(Call c) {
        State.User u = c.user();
        String no = c.param("order_no");
        for (State.PlateOrder o : c.backend.state.plateOrders) {
            if (o.user == u && o.orderNo.equals(no)) {
                return o;
            }
        }
        throw new Backend.ApiError("订单不存在");
    }

    private static List<Map<String, Object>> rows(List<Map<String, Object>> dishes, String... keys) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> d : dishes) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (String k : keys) {
                row.put(k, d.get(k));
            }
            list.add(row);
        }
        return list;
    }

    private static void registerPlates(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/index/unpay_order", c -> {
            State.User u = c.user();
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("money", PayApi.yuan(u.money));
            user.put("food_stamps", PayApi.yuan(u.foodStamps));
            List<Map<String, Object>> unpaid = new ArrayList<>();
            for (State.PlateOrder o : s.plateOrders) {
                if (o.user == u && "10".equals(o.status)) {
                    unpaid.add(listRow(o));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user_info", user);
            data.put("order_info", unpaid);
            return data;
        });
        b.route("/api/v1/order/bind_plate", c -> {
            State.PlateOrder o = bind(b, c.user(), c.param("plate_no"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("plate_no", o.plateNo);
            data.put("order_no", o.orderNo);
            return new Backend.Reply("餐盘绑定成功", data);
        });
        b.route("/api/v1/order/getPlantInfo", c -> {
            State.PlateOrder o = bound(s, c.user());
            if (o == null) {
                throw new Backend.ApiError("您还没有绑定餐盘");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("order_no", o.orderNo);
            info.put("plate_no", o.plateNo);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("goodsInfo", rows(o.dishes, "foods_name", "foods_price", "total_num", "total_price"));
            data.put("totalNum", String.valueOf((int) total(o, "total_num")));
            data.put("totalPrice", PayApi.yuan(total(o, "total_price")));
            data.put("order_info", info);
            return data;
        });
        b.route("/api/v1/order/cancle_plate", c -> {
            State.PlateOrder o = order(c);
            if (!"10".equals(o.status)) {
                throw new Backend.ApiError("该订单不能取消餐盘");
            }
            if (!o.plateNo.equals(c.param("plate_no"))) {
                throw new Backend.ApiError("餐盘号不正确");
            }
            o.status = "20";
            s.payables.remove(o.orderNo);
            return new Backend.Reply("餐盘已取消", null);
        });
        b.route("/api/v1/pay/pay_info", c -> {
            State.PlateOrder o = order(c);
            if (!"10".equals(o.status)) {
                throw new Backend.ApiError("30".equals(o.status) ? "订单已支付" : "订单已取消");
            }
            if (o.dishes.isEmpty()) {
                throw new Backend.ApiError("还未选餐");
            }
            JsonObject restaurant = b.seed("diet").getAsJsonObject("restaurant");
            String price = PayApi.yuan(total(o, "total_price"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("need_price", price);
            data.put("pay_price", price);
            data.put("note", "餐盘" + o.plateNo + "：" + names(o) + "，共" + (int) total(o, "total_num") + "g");
            data.put("tips", restaurant.get("pay_tips").getAsString());
            data.put("restaurant_name", restaurant.get("name").getAsString());
            data.put("restaurant_avatar", restaurant.get("avatar").getAsString());
            data.put("money", PayApi.yuan(o.user.money));
            data.put("food_stamps", PayApi.yuan(o.user.foodStamps));
            return data;
        });
    }

    private static String names(State.PlateOrder o) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> d : o.dishes) {
            names.add((String) d.get("foods_name"));
        }
        return String.join("、", names);
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** An order as the order list and detail read it. */
    private static Map<String, Object> listRow(State.PlateOrder o) {
        List<String> images = new ArrayList<>();
        for (Map<String, Object> d : o.dishes) {
            images.add((String) d.get("images"));
        }
        String price = PayApi.yuan(total(o, "total_price"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("order_no", o.orderNo);
        row.put("plate_no", o.plateNo);
        row.put("order_status", o.status);
        row.put("is_comments", o.comment == null ? "0" : "1");
        row.put("foods_name", names(o));
        row.put("count", String.valueOf(o.dishes.size()));
        row.put("createtime", time(o.createtime));
        row.put("need_price", price);
        row.put("pay_price", price);
        row.put("images", String.join(",", images));
        row.put("remarks", "");
        row.put("tips", "共" + o.dishes.size() + "种菜品，总重" + (int) total(o, "total_num") + "g");
        return row;
    }

    private static void registerOrders(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/order/my_order", c -> {
            State.User u = c.user();
            String type = c.opt("type", "0");
            List<State.PlateOrder> mine = new ArrayList<>();
            for (State.PlateOrder o : s.plateOrders) {
                if (o.user == u && ("0".equals(type) || "1".equals(type) && "10".equals(o.status)
                        || "2".equals(type) && "30".equals(o.status))) {
                    mine.add(0, o);
                }
            }
            int rows = Integer.parseInt(c.opt("ListRows", "20"));
            int from = Integer.parseInt(c.opt("page", "0")) * rows;
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = from; i < Math.min(from + rows, mine.size()); i++) {
                page.add(listRow(mine.get(i)));
            }
            return page;
        });
        b.route("/api/v1/order/order_info", c -> {
            State.PlateOrder o = order(c);
            Map<String, Object> data = listRow(o);
            data.put("pay_way", o.payWay == 0 ? "" : String.valueOf(o.payWay));
            data.put("order_info", rows(o.dishes, "foods_name", "foods_price", "price_spec", "total_num", "total_price",
                    "images"));
            return data;
        });
        b.route("/api/v1/order/order_comments", c -> {
            State.PlateOrder o = order(c);
            if (!"30".equals(o.status)) {
                throw new Backend.ApiError("订单未完成，不能评价");
            }
            if (o.comment != null) {
                throw new Backend.ApiError("该订单已评价");
            }
            o.comment = new LinkedHashMap<>();
            for (String k : new String[] {"content", "environment_score", "food_taste_score", "server_score"}) {
                o.comment.put(k, c.param(k));
            }
            o.comment.put("images", c.opt("images", ""));
            return new Backend.Reply("评价成功", null);
        });
    }

    private static void registerDiet(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/index/healthy_restaurant", c -> {
            State.User u = c.user();
            List<Map<String, Object>> eaten = eaten(b, u);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("mobile", u.mobile);
            user.put("avatar", u.avatar);
            List<Map<String, Object>> plates = new ArrayList<>();
            for (State.PlateOrder o : s.plateOrders) {
                if (o.user == u && !"20".equals(o.status) && !o.dishes.isEmpty()) {
                    Map<String, Object> plate = new LinkedHashMap<>();
                    plate.put("plate_no", o.plateNo);
                    plate.put("order_no", o.orderNo);
                    plate.put("tips", time(o.createtime) + " 共" + o.dishes.size() + "种菜品");
                    plates.add(0, plate);
                }
            }
            Map<String, Object> specs = new LinkedHashMap<>();
            specs.put("foods_spec_today", spec(b, eaten, 1));
            specs.put("foods_spec_week", spec(b, eaten, 7));
            specs.put("foods_spec_month", spec(b, eaten, 30));
            State.PlateOrder open = bound(s, u);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user_info", user);
            data.put("tips", open == null ? "" : "餐盘" + open.plateNo + "用餐中，点击查看");
            data.put("plate_no", plates);
            data.put("foods_info", specs);
            data.put("dietary_data", analysis(eaten, "plate"));
            data.put("diy_foods_data", analysis(eaten, "manual"));
            return data;
        });
        b.route("/api/v1/index/getOrderInfo", c -> rows(order(c).dishes, "foods_name", "foods_price", "total_num",
                "total_price"));
        b.route("/api/v3/TonicFood/likesearchFoods", c -> {
            String name = c.opt("name", "");
            int num = Integer.parseInt(c.opt("num", "10"));
            List<Map<String, String>> found = new ArrayList<>();
            for (JsonElement e : b.seed("diet").getAsJsonArray("foods")) {
                JsonObject f = e.getAsJsonObject();
                if (found.size() < num && f.get("foods_name").getAsString().contains(name)) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("id", f.get("id").getAsString());
                    row.put("name", f.get("foods_name").getAsString());
                    found.add(row);
                }
            }
            return found;
        });
        b.route("/api/v3/TonicFood/addFoods", c -> {
            State.User u = c.user();
            String id = c.opt("foods_id", "");
            String name = c.opt("foods_name", "");
            JsonObject food = null;
            for (JsonElement e : b.seed("diet").getAsJsonArray("foods")) {
                JsonObject f = e.getAsJsonObject();
                if (id.isEmpty() ? f.get("foods_name").getAsString().equals(name) : f.get("id").getAsString().equals(id)) {
                    food = f;
                }
            }
            if (food == null) {
                throw new Backend.ApiError("请从提示中选择食物");
            }
            int grams;
            try {
                grams = Integer.parseInt(c.opt("weight", ""));
            } catch (NumberFormatException e) {
                grams = 0;
            }
            if (grams <= 0) {
                throw new Backend.ApiError("请输入正确的重量");
            }
            Map<String, Object> row = food(food, food.get("foods_name").getAsString(), grams);
            row.put("date", Backend.today());
            s.dietAdded(u).add(row);
            s.logDay(u, Backend.today());
            return new Backend.Reply("添加成功", null);
        });
        b.route("/api/v3/TonicFood/DiyFoodsList", c -> {
            List<Map<String, Object>> today = new ArrayList<>();
            for (Map<String, Object> f : s.dietAdded(c.user())) {
                if (Backend.today().equals(f.get("date"))) {
                    today.add(f);
                }
            }
            List<Map<String, Object>> list = rows(today, "foods_name", "foods_price", "total_num", "total_price");
            for (Map<String, Object> row : list) {
                row.put("weight", row.remove("total_num"));
            }
            return list;
        });
        b.route("/api/v3/TonicFood/addFoodsDesc", c -> b.seed("diet").get("add_foods_desc").getAsString());
        b.route("/api/v1/user/diet_score", c -> {
            State.User u = c.user();
            int score = score(b, u);
            int others = 0;
            int beaten = 0;
            for (State.User other : s.usersByMobile.values()) {
                if (other != u) {
                    others++;
                    beaten += score(b, other) < score ? 1 : 0;
                }
            }
            String rank = score >= 90 ? "优秀" : score >= 75 ? "良好" : score >= 60 ? "一般" : "较差";
            JsonObject seed = b.seed("diet");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("beat", (others == 0 ? 0 : beaten * 100 / others) + "%");
            data.put("score", String.valueOf(score));
            data.put("rank", rank);
            data.put("addtime", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("score_rules", seed.get("score_rules").getAsString());
            data.put("score_tips", seed.getAsJsonObject("score_tips").get(rank).getAsString());
            return data;
        });
        // The tip of the food type that today's intake falls shortest of its standard.
        b.route("/api/v1/user/diet_tips", c -> {
            Map<String, Double> today = byType(eaten(b, c.user()), 1, null);
            JsonObject seed = b.seed("diet");
            String lowest = null;
            double least = Double.MAX_VALUE;
            for (JsonElement e : seed.getAsJsonArray("standards")) {
                String type = e.getAsJsonObject().get("name").getAsString();
                double ratio = today.getOrDefault(type, 0.0) / e.getAsJsonObject().get("standard").getAsDouble();
                if (ratio < least) {
                    least = ratio;
                    lowest = type;
                }
            }
            for (JsonElement e : seed.getAsJsonArray("diet_tips")) {
                JsonObject tip = e.getAsJsonObject().deepCopy();
                if (tip.get("type").getAsString().equals(lowest)) {
                    tip.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
                    return tip;
                }
            }
            throw new Backend.ApiError("暂无饮食提示");
        });
    }

    /** What the user ate: dishes of the plates not released (source "plate") and foods added by hand ("manual"). */
    private static List<Map<String, Object>> eaten(Backend b, State.User u) {
        List<Map<String, Object>> eaten = new ArrayList<>();
        for (State.PlateOrder o : b.state.plateOrders) {
            if (o.user == u && !"20".equals(o.status)) {
                String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(o.createtime * 1000));
                for (Map<String, Object> d : o.dishes) {
                    eaten.add(entry("plate", date, d.get("type"), d.get("total_num"), d.get("kcal")));
                }
            }
        }
        for (Map<String, Object> f : b.state.dietAdded(u)) {
            for (JsonElement e : b.seed("diet").getAsJsonArray("foods")) {
                JsonObject food = e.getAsJsonObject();
                if (food.get("id").getAsInt() == ((Number) f.get("foods_id")).intValue()) {
                    double grams = Double.parseDouble((String) f.get("total_num"));
                    eaten.add(entry("manual", f.get("date"), food.get("type").getAsString(), f.get("total_num"),
                            food.get("kcal").getAsDouble() * grams / 100));
                }
            }
        }
        return eaten;
    }

    private static Map<String, Object> entry(String source, Object date, Object type, Object grams, Object kcal) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("source", source);
        e.put("date", date);
        e.put("type", type);
        e.put("grams", Double.parseDouble((String) grams));
        e.put("kcal", kcal);
        return e;
    }

    /** Grams by food type of the last days (1 = today), of one source or (null) all; "kcal" holds the energy. */
    private static Map<String, Double> byType(List<Map<String, Object>> eaten, int days, String source) {
        LocalDate from = LocalDate.now().minusDays(days - 1);
        Map<String, Double> sums = new LinkedHashMap<>();
        for (Map<String, Object> e : eaten) {
            if ((source == null || source.equals(e.get("source")))
                    && !LocalDate.parse((String) e.get("date")).isBefore(from)) {
                sums.merge((String) e.get("type"), (Double) e.get("grams"), Double::sum);
                sums.merge("kcal", ((Number) e.get("kcal")).doubleValue(), Double::sum);
            }
        }
        return sums;
    }

    /** The intake of the last days: total energy and weight, then each food type against its standard. */
    private static List<Map<String, Object>> spec(Backend b, List<Map<String, Object>> eaten, int days) {
        Map<String, Double> sums = byType(eaten, days, null);
        double grams = 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : b.seed("diet").getAsJsonArray("standards")) {
            String type = e.getAsJsonObject().get("name").getAsString();
            double current = sums.getOrDefault(type, 0.0);
            int standard = e.getAsJsonObject().get("standard").getAsInt() * days;
            grams += current;
            rows.add(specRow(rows.size() + 3, type, "2", current, String.valueOf(standard),
                    Math.round(current * 100 / standard) + "%", current > standard ? "超标" : ""));
        }
        rows.add(0, specRow(1, "热量", "1", sums.getOrDefault("kcal", 0.0), "", "", ""));
        rows.add(1, specRow(2, "总重量", "1", grams, "", "", ""));
        return rows;
    }

    private static Map<String, Object> specRow(int id, String name, String type, double current, String standard,
            String rate, String tips) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(id));
        row.put("name", name);
        row.put("type", type);
        row.put("current_spec", String.valueOf(Math.round(current)));
        row.put("standards_content", standard);
        row.put("sort", String.valueOf(id));
        row.put("rate", rate);
        row.put("tips", tips);
        return row;
    }

    /** Today's food of one source by type: each type's share of the weight (rate) and its weight (height). */
    private static Map<String, Object> analysis(List<Map<String, Object>> eaten, String source) {
        Map<String, Double> sums = byType(eaten, 1, source);
        sums.remove("kcal");
        double all = 0;
        for (double g : sums.values()) {
            all += g;
        }
        List<Map<String, String>> rate = new ArrayList<>();
        List<Map<String, String>> height = new ArrayList<>();
        for (Map.Entry<String, Double> e : sums.entrySet()) {
            rate.add(analyzeRow(e.getKey(), Math.round(e.getValue() * 100 / all) + "%"));
            height.add(analyzeRow(e.getKey(), Math.round(e.getValue()) + "g"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rate", rate);
        data.put("height", height);
        return data;
    }

    private static Map<String, String> analyzeRow(String name, String num) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("foods_name", name);
        row.put("num", num);
        return row;
    }

    /** Today's diet score: up to 25 for each food type, the closer its weight to the standard the more. */
    private static int score(Backend b, State.User u) {
        Map<String, Double> today = byType(eaten(b, u), 1, null);
        double score = 0;
        for (JsonElement e : b.seed("diet").getAsJsonArray("standards")) {
            double current = today.getOrDefault(e.getAsJsonObject().get("name").getAsString(), 0.0);
            double standard = e.getAsJsonObject().get("standard").getAsDouble();
            score += current <= 0 ? 0 : 25 * Math.min(current / standard, standard / current);
        }
        return (int) Math.round(score);
    }

    /** The foods of the chosen type, in grams that together make up the energy the exercise burned. */
    static List<Map<String, Object>> tonic(Backend b, Call c) {
        JsonObject seed = b.seed("diet");
        JsonObject sport = named(seed.getAsJsonArray("sports"), c.param("sports"), "运动类型不存在");
        String type = named(seed.getAsJsonArray("food_types"), c.param("food"), "饮食类型不存在")
                .get("name").getAsString();
        int minutes;
        try {
            minutes = Integer.parseInt(c.param("time"));
        } catch (NumberFormatException e) {
            minutes = 0;
        }
        if (minutes <= 0) {
            throw new Backend.ApiError("运动时间不正确");
        }
        List<JsonObject> foods = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("foods")) {
            if (type.equals(e.getAsJsonObject().get("type").getAsString())) {
                foods.add(e.getAsJsonObject());
            }
        }
        double kcal = sport.get("kcal").getAsDouble() * minutes / foods.size();
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject food : foods) {
            long grams = Math.round(kcal / food.get("kcal").getAsDouble() * 100);
            double price = food.get("foods_price").getAsDouble() * grams / food.get("price_spec").getAsDouble();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("foods_id", food.get("id").getAsInt());
            row.put("foods_name", food.get("foods_name").getAsString());
            row.put("foods_price", food.get("foods_price").getAsString());
            row.put("price_spec", food.get("price_spec").getAsString());
            row.put("total_num", String.valueOf(grams));
            row.put("total_price", String.format(Locale.US, "%.2f", price));
            row.put("images", food.get("images").getAsString());
            list.add(row);
        }
        return list;
    }

    private static JsonObject named(JsonArray array, String value, String refusal) {
        for (JsonElement e : array) {
            if (value.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.ApiError(refusal);
    }
}
