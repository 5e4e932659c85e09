package com.ixvera.healthy.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The canteen: restaurants, dishes, set meals, cart and canteen orders on the backend stand-in. */
final class CanteenApi {

    /**
     * A canteen order. code: 1 unpaid, 2 cancelled, 3 paid awaiting delivery, 5 delivering, 7 refund asked,
     * 10 received (to evaluate), 11 evaluated.
     */
    static class Order {
        int id;
        String orderNo;
        State.User user;
        JsonObject restaurant;
        int code = 1;
        int codeBeforeRefund;
        int payWay;
        int coins;
        double total;
        double coin;
        String remarks = "";
        long createtime = System.currentTimeMillis() / 1000;
        /** Lines: goods_id, goods_name, total_num, total_price, image, is_appraise. */
        final List<Map<String, Object>> items = new ArrayList<>();
        final Map<String, Object> express = new LinkedHashMap<>();
    }

    private CanteenApi() {
    }

    static void register(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/OrganizationRestaurant/index", c -> {
            JsonObject r = find(b, "restaurants", c.param("restaurant_id"));
            if (r == null) {
                throw new Backend.ApiError("餐厅不存在");
            }
            Map<String, Object> restaurant = pick(r, "id", "name", "logo", "is_delivery", "is_free_deliveryfee", "evaluate",
                    "sales");
            List<Map<String, Object>> lunbo = new ArrayList<>();
            for (JsonElement e : r.getAsJsonArray("lunbo")) {
                lunbo.add(pick(e.getAsJsonObject(), "id", "image", "title"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("restaurant", restaurant);
            data.put("restaurant_lunbo", lunbo);
            data.put("cartinfo", Collections.singletonMap("total_num", cart(s, c.user()).size()));
            return data;
        });
        b.route("/api/v1/OrganizationRestaurant/lunboInfo", c -> {
            for (JsonElement r : seed(b, "restaurants")) {
                for (JsonElement e : r.getAsJsonObject().getAsJsonArray("lunbo")) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(c.param("id"))) {
                        return Collections.singletonMap("content", e.getAsJsonObject().get("content").getAsString());
                    }
                }
            }
            throw new Backend.ApiError("内容不存在");
        });
        b.route("/api/v1/OrganizationRestaurant/foodsCart", c -> {
            List<Map<String, Object>> tabs = new ArrayList<>();
            for (JsonElement e : seed(b, "categories")) {
                if (e.getAsJsonObject().get("restaurant_id").getAsString().equals(c.param("restaurant_id"))) {
                    tabs.add(pick(e.getAsJsonObject(), "id", "restaurant_id", "name", "type"));
                }
            }
            return tabs;
        });
        b.route("/api/v1/OrganizationRestaurant/foodsCartInfo", c -> rows(b, "dishes", c));
        b.route("/api/v1/OrganizationRestaurant/setMealInfo", c -> rows(b, "set_meals", c));
        b.route("/api/v1/OrganizationRestaurant/searchFoods", c -> {
            String keywords = c.opt("keywords", "").trim();
            if (!keywords.isEmpty()) {
                MallApi.remember(s, c.user(), "1", keywords);
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (JsonElement e : seed(b, "dishes")) {
                if (e.getAsJsonObject().get("name").getAsString().contains(keywords)) {
                    found.add(row(e.getAsJsonObject()));
                }
            }
            return Collections.singletonMap("data", found);
        });
        b.route("/api/v1/OrganizationRestaurant/foodsInfo", c -> {
            JsonObject d = dish(b, c.param("goods_id"));
            Map<String, Object> info = pick(d, "name", "images", "price", "line_price", "sales", "is_forbid", "forbid_time",
                    "forbid_end_time", "desc");
            info.put("comment_count", comments(b, d.get("id").getAsInt()).size());
            return Collections.singletonList(info);
        });
        registerCart(b);
        registerOrders(b);
        registerStates(b);
    }

    private static void registerCart(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/OrganizationRestaurant/listCart", c -> {
            List<Map<String, Object>> lines = new ArrayList<>();
            int count = 0;
            double total = 0;
            for (Map.Entry<Integer, Integer> e : cart(s, c.user()).entrySet()) {
                JsonObject d = dish(b, String.valueOf(e.getKey()));
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("id", e.getKey());
                line.put("goods_id", e.getKey());
                line.put("goods_name", d.get("name").getAsString());
                line.put("goods_price", d.get("price").getAsString());
                line.put("goods_num", e.getValue());
                lines.add(line);
                count += e.getValue();
                total += price(d) * e.getValue();
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list_cart_info", lines);
            data.put("total_num", count);
            data.put("total_price", round(total));
            return data;
        });
        Backend.Route set = c -> {
            JsonObject d = dish(b, c.param("goods_id"));
            int num = Integer.parseInt(c.param("goods_num"));
            if (num < 1) {
                throw new Backend.ApiError("数量不正确");
            }
            cart(s, c.user()).put(d.get("id").getAsInt(), num);
            return new Backend.Reply("已加入购物车", null);
        };
        b.route("/api/v1/OrganizationRestaurant/addCart", set);
        b.route("/api/v1/OrganizationRestaurant/editCart", set);
        b.route("/api/v1/OrganizationRestaurant/delCart", c -> {
            Map<Integer, Integer> cart = cart(s, c.user());
            for (int id : ids(c.param("goods_id"))) {
                cart.remove(id);
            }
            return new Backend.Reply("删除成功", null);
        });
    }

    private static void registerOrders(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/GoodsOrder/preOrder", c -> {
            State.User u = c.user();
            Map<String, List<Map<String, Object>>> byRestaurant = new LinkedHashMap<>();
            List<Map<String, Object>> discounts = new ArrayList<>();
            double total = 0;
            for (Map.Entry<Integer, Integer> e : ordered(s, u, c.param("goods_id")).entrySet()) {
                JsonObject d = dish(b, String.valueOf(e.getKey()));
                String name = find(b, "restaurants", d.get("restaurant_id").getAsString()).get("name").getAsString();
                if (!byRestaurant.containsKey(name)) {
                    byRestaurant.put(name, new ArrayList<Map<String, Object>>());
                }
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("goods_id", e.getKey());
                g.put("goods_name", d.get("name").getAsString());
                g.put("goods_num", e.getValue());
                g.put("goods_price", d.get("price").getAsString());
                g.put("image", d.get("image").getAsString());
                byRestaurant.get(name).add(g);
                total += price(d) * e.getValue();
                if (d.get("need_icon").getAsInt() > 0) {
                    Map<String, Object> off = new LinkedHashMap<>();
                    off.put("id", e.getKey());
                    off.put("discount_price", d.get("discount_price").getAsDouble());
                    off.put("need_icon", d.get("need_icon").getAsInt());
                    discounts.add(off);
                }
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byRestaurant.entrySet()) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("name", e.getKey());
                group.put("goods_info", e.getValue());
                groups.add(group);
            }
            Map<String, Object> discount = new LinkedHashMap<>();
            discount.put("user_total_coin", u.coins);
            discount.put("discount_info", discounts);
            State.Address a = address(s, u);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("restaunrant_goods_info", groups);
            data.put("restaunrant_discount_info", discount);
            data.put("user_address", a == null ? null : address(a.province_name, a.city_name, a.region_name, a.detail,
                    a.name, a.mobile));
            data.put("total_price", round(total));
            return data;
        });
        b.route("/api/v1/GoodsOrder/addOrder", c -> {
            State.User u = c.user();
            Map<Integer, Integer> lines = ordered(s, u, c.param("goods_id"));
            if (lines.isEmpty()) {
                throw new Backend.ApiError("请选择美食");
            }
            Order o = new Order();
            String accounts = c.opt("account_id", "");
            if (!accounts.isEmpty()) {
                for (JsonElement e : JsonParser.parseString(accounts).getAsJsonArray()) {
                    int id = e.getAsJsonObject().get("goods_id").getAsInt();
                    JsonObject d = dish(b, String.valueOf(id));
                    if (lines.containsKey(id) && d.get("need_icon").getAsInt() > 0) {
                        int num = Math.min(e.getAsJsonObject().get("num").getAsInt(), lines.get(id));
                        o.coins += d.get("need_icon").getAsInt();
                        o.coin += d.get("discount_price").getAsDouble() * num;
                    }
                }
            }
            if (o.coins > u.coins) {
                throw new Backend.ApiError("健康币不足");
            }
            for (Map.Entry<Integer, Integer> e : lines.entrySet()) {
                JsonObject d = dish(b, String.valueOf(e.getKey()));
                o.restaurant = o.restaurant == null ? find(b, "restaurants", d.get("restaurant_id").getAsString())
                        : o.restaurant;
                o.items.add(item(d, e.getValue(), price(d) * e.getValue()));
                o.total += price(d) * e.getValue();
                cart(s, u).remove(e.getKey());
            }
            o.coin = Math.min(o.coin, o.total);
            u.coins -= o.coins;
            State.Address a = address(s, u);
            if (a != null) {
                deliver(o, 1, "配送上门", address(a.province_name, a.city_name, a.region_name, a.detail, a.name, a.mobile));
            } else {
                pickUp(o);
            }
            return place(s, u, o, c.opt("remarks", ""));
        });
        b.route("/api/v1/OrganizationRestaurant/setMealFoodsInfo", c -> {
            JsonObject meal = meal(b, c.param("cate_id"));
            Map<String, Object> data = pick(meal, "id", "name", "image", "price", "sales", "num");
            List<Map<String, Object>> foods = new ArrayList<>();
            for (JsonElement e : meal.getAsJsonArray("foods")) {
                JsonObject d = dish(b, e.getAsJsonObject().get("goods_id").getAsString());
                Map<String, Object> food = pick(d, "id", "name", "price", "unit", "image");
                food.put("num", e.getAsJsonObject().get("num").getAsInt());
                foods.add(food);
            }
            data.put("foods_info", foods);
            return data;
        });
        b.route("/api/v1/GoodsOrder/preSetmealOrder", c -> {
            JsonObject meal = meal(b, c.param("cate_id"));
            JsonObject r = find(b, "restaurants", meal.get("restaurant_id").getAsString());
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : picks(b, meal, c).entrySet()) {
                JsonObject d = dish(b, String.valueOf(e.getKey()));
                Map<String, Object> g = pick(d, "id", "name", "price", "image");
                g.put("num", String.valueOf(e.getValue()));
                goods.add(g);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("name", r.get("name").getAsString());
            group.put("goods_info", goods);
            Map<String, Object> where = address(str(r, "province_name"), str(r, "city_name"), str(r, "region_name"),
                    str(r, "detail"), str(r, "name"), str(r, "mobile"));
            where.put("time", str(r, "btime") + "-" + str(r, "etime"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("restaunrant_goods_info", group);
            data.put("user_address", where);
            data.put("total_price", str(meal, "price"));
            return data;
        });
        b.route("/api/v1/GoodsOrder/addSetmealOrder", c -> {
            JsonObject meal = meal(b, c.param("cate_id"));
            Order o = new Order();
            o.restaurant = find(b, "restaurants", meal.get("restaurant_id").getAsString());
            for (Map.Entry<Integer, Integer> e : picks(b, meal, c).entrySet()) {
                JsonObject d = dish(b, String.valueOf(e.getKey()));
                o.items.add(item(d, e.getValue(), price(d) * e.getValue()));
            }
            o.total = price(meal);
            pickUp(o);
            return place(s, c.user(), o, c.opt("remarks", ""));
        });
        b.route("/api/v1/GoodsOrder/orderInfo", c -> {
            Order o = order(s, c);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", o.id);
            data.put("order_no", o.orderNo);
            data.put("restaurant_name", str(o.restaurant, "name"));
            data.put("restaurant_logo", str(o.restaurant, "logo"));
            data.put("restaurant_mobile", str(o.restaurant, "mobile"));
            data.put("total_price", PayApi.yuan(o.total));
            data.put("pay_price", PayApi.yuan(o.total - o.coin));
            data.put("real_pay_price", PayApi.yuan(o.total - o.coin));
            data.put("health_coin", PayApi.yuan(o.coin));
            data.put("pay_way", o.payWay == 0 ? null : o.payWay);
            data.put("remarks", o.remarks);
            data.put("createtime", o.createtime);
            long left = o.createtime + b.seed("canteen").get("pay_minutes").getAsInt() * 60L
                    - System.currentTimeMillis() / 1000;
            data.put("residue_time", o.code == 1 ? Math.max(left, 0) : 0);
            data.put("express_info", o.express);
            data.put("order_info", o.items);
            return data;
        });
        share(b, "/api/v1/OrganizationRestaurant/getCommentAll", c -> !"1".equals(c.opt("type", "1")) ? null : page(
                comments(b, Integer.parseInt(c.param("goods_id"))), c, "page", "page_size"));
        share(b, "/api/v1/OrganizationRestaurant/foodsComment", c -> !"1".equals(c.opt("type", "1")) ? null
                : evaluate(s, c));
    }

    /** The paths the mall's orders share: a call that is not about a canteen order goes on to the mall's route. */
    private static void registerStates(final Backend b) {
        final State s = b.state;
        share(b, "/api/v1/GoodsOrder/cancelOrder", c -> {
            Order o = mine(s, c);
            if (o == null) {
                return null;
            }
            if (o.code == 1) {
                o.code = 2;
                o.user.coins += o.coins;
                s.payables.remove(o.orderNo);
                return new Backend.Reply("订单已取消", null);
            }
            if (o.code == 3 || o.code == 5) {
                o.codeBeforeRefund = o.code;
                o.code = 7;
                return new Backend.Reply("已申请退款", null);
            }
            throw new Backend.ApiError("订单当前不能取消");
        });
        share(b, "/api/v1/GoodsOrder/confirmOrder", c -> {
            Order o = mine(s, c);
            if (o == null) {
                return null;
            }
            if (o.code != 3 && o.code != 5) {
                throw new Backend.ApiError("订单当前不能确认收货");
            }
            o.code = 10;
            return new Backend.Reply("已确认收货", null);
        });
        share(b, "/api/v1/GoodsOrder/delOrder", c -> {
            Order o = mine(s, c);
            if (o == null) {
                return null;
            }
            if (o.code != 2 && o.code != 10 && o.code != 11) {
                throw new Backend.ApiError("订单当前不能删除");
            }
            s.canteenOrders.remove(o);
            return new Backend.Reply("删除成功", null);
        });
        share(b, "/api/v1/OrderRefunds/cancelAfterSale", c -> {
            for (Order o : s.canteenOrders) {
                if (o.user == c.user() && String.valueOf(o.id).equals(c.param("order_id"))) {
                    if (o.code != 7) {
                        throw new Backend.ApiError("订单没有售后申请");
                    }
                    o.code = o.codeBeforeRefund;
                    return new Backend.Reply("已撤销退款申请", null);
                }
            }
            return null;
        });
    }

    /**
     * Registers a route that the mall may share: when the canteen's handler answers null, the call goes to the
     * route that was on the path before (the mall's), else the order is unknown.
     */
    private static void share(Backend b, String path, final Backend.Route canteen) {
        final Backend.Route before = b.routes.get(path);
        b.route(path, c -> {
            Object answer = canteen.handle(c);
            if (answer != null) {
                return answer;
            }
            if (before == null) {
                throw new Backend.ApiError("订单不存在");
            }
            return before.handle(c);
        });
    }

    private static Object evaluate(State s, Call c) {
        Order o = order(s, c);
        if (o.code != 10) {
            throw new Backend.ApiError("订单当前不能评价");
        }
        String content = c.opt("content", "").trim();
        if (content.isEmpty()) {
            throw new Backend.ApiError("请输入评论内容");
        }
        Map<String, Object> line = null;
        for (Map<String, Object> it : o.items) {
            if (String.valueOf(it.get("goods_id")).equals(c.param("goods_id"))) {
                line = it;
            }
        }
        if (line == null || (Integer) line.get("is_appraise") == 1) {
            throw new Backend.ApiError(line == null ? "订单中没有该商品" : "该商品已评价");
        }
        boolean anonymous = "1".equals(c.opt("status", "2"));
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("goods_id", line.get("goods_id"));
        Map<String, Object> userinfo = new LinkedHashMap<>();
        userinfo.put("username", anonymous ? "匿名用户" : o.user.nickname);
        userinfo.put("avatar", anonymous ? "" : o.user.avatar);
        comment.put("userinfo", userinfo);
        comment.put("createtime", System.currentTimeMillis() / 1000);
        comment.put("content", content);
        comment.put("appraise_score", String.valueOf(Float.parseFloat(c.param("appraise_score"))));
        String images = c.opt("images", "");
        comment.put("images", images.isEmpty() ? new ArrayList<String>() : Arrays.asList(images.split(",")));
        s.canteenComments.add(0, comment);
        line.put("is_appraise", 1);
        boolean all = true;
        for (Map<String, Object> it : o.items) {
            all &= (Integer) it.get("is_appraise") == 1;
        }
        o.code = all ? 11 : o.code;
        return new Backend.Reply("评价成功", null);
    }

    private static Object place(State s, State.User u, final Order o, String remarks) {
        o.user = u;
        o.remarks = remarks;
        o.id = s.canteenOrders.isEmpty() ? 1 : s.canteenOrders.get(s.canteenOrders.size() - 1).id + 1;
        o.orderNo = "C" + o.createtime + String.format("%04d", o.id);
        s.canteenOrders.add(o);
        final State.Payable p = s.payable(o.orderNo, u, round(o.total - o.coin), null);
        p.onPaid = () -> {
            o.code = 3;
            o.payWay = p.payType;
        };
        return new Backend.Reply("下单成功", Collections.singletonMap("order_no", o.orderNo));
    }

    private static void pickUp(Order o) {
        JsonObject r = o.restaurant;
        deliver(o, 2, "到店自提", address(str(r, "province_name"), str(r, "city_name"), str(r, "region_name"),
                str(r, "detail"), str(r, "name"), str(r, "mobile")));
    }

    private static void deliver(Order o, int type, String tips, Map<String, Object> address) {
        address.put("deliver_type", type);
        address.put("btime", str(o.restaurant, "btime"));
        address.put("etime", str(o.restaurant, "etime"));
        o.express.put("tips", tips);
        o.express.put("address", address);
    }

    private static Map<String, Object> address(String province, String city, String region, String detail, String name,
            String mobile) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("province_name", province);
        a.put("city_name", city);
        a.put("region_name", region);
        a.put("detail", detail);
        a.put("name", name);
        a.put("mobile", mobile);
        return a;
    }

    /** The user's newest canteen address, or null. */
    private static State.Address address(State s, State.User u) {
        State.Address found = null;
        for (State.Address a : s.addresses) {
            if (a.userId == u.id && "1".equals(a.type)) {
                found = a;
            }
        }
        return found;
    }

    private static Map<String, Object> item(JsonObject d, int num, double total) {
        Map<String, Object> it = new LinkedHashMap<>();
        it.put("goods_id", d.get("id").getAsInt());
        it.put("goods_name", d.get("name").getAsString());
        it.put("total_num", num);
        it.put("total_price", PayApi.yuan(total));
        it.put("image", d.get("image").getAsString());
        it.put("is_appraise", 0);
        return it;
    }

    /** The chosen foods of a set meal (goods_id and goods_num lists), refused beyond the meal's number. */
    private static Map<Integer, Integer> picks(Backend b, JsonObject meal, Call c) {
        List<Integer> ids = ids(c.param("goods_id"));
        List<Integer> nums = ids(c.param("goods_num"));
        Map<Integer, Integer> picks = new LinkedHashMap<>();
        int share = 0;
        for (int i = 0; i < ids.size(); i++) {
            int per = 0;
            for (JsonElement e : meal.getAsJsonArray("foods")) {
                if (e.getAsJsonObject().get("goods_id").getAsInt() == ids.get(i)) {
                    per = e.getAsJsonObject().get("num").getAsInt();
                }
            }
            if (per == 0 || i >= nums.size() || nums.get(i) < 1) {
                throw new Backend.ApiError("套餐中没有该商品");
            }
            share += per * nums.get(i);
            picks.put(ids.get(i), nums.get(i));
        }
        if (share > meal.get("num").getAsInt()) {
            throw new Backend.ApiError("超过套餐可选数量");
        }
        return picks;
    }

    /** The cart lines of the named goods ids, in cart order; ids not in the cart are left out. */
    private static Map<Integer, Integer> ordered(State s, State.User u, String goodsIds) {
        List<Integer> ids = ids(goodsIds);
        Map<Integer, Integer> lines = new LinkedHashMap<>();
        for (Map.Entry<Integer, Integer> e : cart(s, u).entrySet()) {
            if (ids.contains(e.getKey())) {
                lines.put(e.getKey(), e.getValue());
            }
        }
        return lines;
    }

    private static Map<Integer, Integer> cart(State s, State.User u) {
        Map<Integer, Integer> cart = s.canteenCarts.get(u.id);
        if (cart == null) {
            cart = new LinkedHashMap<>();
            s.canteenCarts.put(u.id, cart);
        }
        return cart;
    }

    /** The caller's canteen order named by order_no, or null when it is no canteen order of theirs. */
    private static Order mine(State s, Call c) {
        for (Order o : s.canteenOrders) {
            if (o.orderNo.equals(c.param("order_no")) && o.user == c.user()) {
                return o;
            }
        }
        return null;
    }

    private static Order order(State s, Call c) {
        Order o = mine(s, c);
        if (o == null) {
            throw new Backend.ApiError("订单不存在");
        }
        return o;
    }

    /** Comments on a dish, the users' newest first, then the seed's. */
    private static List<Object> comments(Backend b, int goodsId) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : b.state.canteenComments) {
            if (m.get("goods_id").equals(goodsId)) {
                list.add(m);
            }
        }
        for (JsonElement e : seed(b, "comments")) {
            if (e.getAsJsonObject().get("goods_id").getAsInt() == goodsId) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                JsonObject user = new JsonObject();
                user.add("username", m.remove("username"));
                user.add("avatar", m.remove("avatar"));
                m.add("userinfo", user);
                list.add(m);
            }
        }
        return list;
    }

    private static Map<String, Object> page(List<?> all, Call c, String pageKey, String sizeKey) {
        int size = Integer.parseInt(c.opt(sizeKey, "10"));
        int from = Math.min((Integer.parseInt(c.opt(pageKey, "1")) - 1) * size, all.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", all.subList(from, Math.min(from + size, all.size())));
        data.put("total", all.size());
        return data;
    }

    /** The list rows of a category's dishes or set meals (of the restaurant when given). */
    private static List<Map<String, Object>> rows(Backend b, String kind, Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        String restaurant = c.opt("restaurant_id", "");
        for (JsonElement e : seed(b, kind)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("cate_id").getAsString().equals(c.opt("cate_id", ""))
                    && (restaurant.isEmpty() || o.get("restaurant_id").getAsString().equals(restaurant))) {
                rows.add(row(o));
            }
        }
        return rows;
    }

    private static Map<String, Object> row(JsonObject o) {
        return pick(o, "id", "name", "price", "line_price", "sales", "image");
    }

    private static JsonObject dish(Backend b, String id) {
        JsonObject d = find(b, "dishes", id);
        if (d == null) {
            throw new Backend.ApiError("商品不存在");
        }
        return d;
    }

    private static JsonObject meal(Backend b, String id) {
        JsonObject m = find(b, "set_meals", id);
        if (m == null) {
            throw new Backend.ApiError("套餐不存在");
        }
        return m;
    }

    private static JsonArray seed(Backend b, String key) {
        return b.seed("canteen").getAsJsonArray(key);
    }

    private static JsonObject find(Backend b, String key, String id) {
        for (JsonElement e : seed(b, key)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, Object> pick(JsonObject o, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, o.get(k));
        }
        return m;
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static double price(JsonObject o) {
        return Double.parseDouble(o.get("price").getAsString());
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Ids of a comma-separated list ("3,7," or "12"), empty pieces left out. */
    private static List<Integer> ids(String list) {
        List<Integer> ids = new ArrayList<>();
        for (String p : list.split(",")) {
            if (!p.trim().isEmpty()) {
                ids.add(Integer.parseInt(p.trim()));
            }
        }
        return ids;
    }
}
