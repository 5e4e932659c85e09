package com.ixvera.healthy.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The mall: goods, cart, collections, addresses, checkout on the backend stand-in. */
final class MallApi {

    private static final int PAGE_SIZE = 10;

    private MallApi() {
    }

    /** One sellable spec of a goods; a goods without specs has one, numbered goods_id * 100. */
    private static final class Sku {
        int id;
        int itemId;
        String name = "";
        String price;
        String linePrice;
        int stock;
    }

    /** A line of a quote or an order. */
    private static final class Line {
        JsonObject goods;
        Sku sku;
        int num;
    }

    static void register(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/OrganizationRestaurant/addAddress", c -> {
            State.Address a = new State.Address();
            a.id = s.nextAddressId++;
            a.userId = c.user().id;
            a.type = c.opt("type", "1");
            s.addresses.add(fill(a, c));
            return new Backend.Reply("添加成功", a);
        });
        b.route("/api/v1/OrganizationRestaurant/editAddress", c -> {
            int userId = c.user().id;
            String id = c.param("id");
            for (State.Address a : s.addresses) {
                if (a.userId == userId && String.valueOf(a.id).equals(id)) {
                    return new Backend.Reply("修改成功", fill(a, c));
                }
            }
            throw new Backend.ApiError("地址不存在");
        });
        b.route("/api/v1/Shop/searchGoods", c -> {
            String keywords = c.opt("keywords", "").trim();
            int page = Integer.parseInt(c.opt("page", "1"));
            if (page == 1 && !keywords.isEmpty()) {
                remember(s, c.user(), "2", keywords);
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (JsonElement e : b.seed("mall").getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("goods_name").getAsString().contains(keywords)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("goods_id", g.get("goods_id").getAsInt());
                    row.put("images", g.get("image").getAsString());
                    row.put("goods_name", g.get("goods_name").getAsString());
                    row.put("sales_actual", g.get("goods_sales").getAsInt());
                    row.put("goods_price", g.get("goods_price").getAsString());
                    row.put("line_price", g.get("line_price").getAsString());
                    found.add(row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", page(found, page, PAGE_SIZE));
            return data;
        });
        b.route("/api/v1/Shop/searchHistory", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            List<String> words = s.searchHistory.get(c.user().id + ":" + c.opt("type", ""));
            if (words != null) {
                for (String w : words) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("keywords", w);
                    rows.add(row);
                }
            }
            return rows;
        });
        b.route("/api/v1/Shop/delSearchHistory", c -> {
            s.searchHistory.remove(c.user().id + ":" + c.opt("type", ""));
            return new Backend.Reply("清除成功", null);
        });
        registerCatalogue(b);
        registerCollects(b);
        registerCart(b);
        registerCheckout(b);
    }

    private static void registerCatalogue(final Backend b) {
        b.route("/api/v1/shop/index", c -> {
            JsonObject seed = b.seed("mall");
            List<Map<String, Object>> restaurants = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("restaurants")) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", e.getAsJsonObject().get("id").getAsInt());
                r.put("image", b.address() + e.getAsJsonObject().get("image").getAsString());
                restaurants.add(r);
            }
            Calendar midnight = Calendar.getInstance();
            midnight.add(Calendar.DAY_OF_MONTH, 1);
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            Map<String, Object> flash = new LinkedHashMap<>();
            flash.put("activity_id", seed.getAsJsonObject("flash_sale").get("activity_id").getAsInt());
            flash.put("residue_time", (midnight.getTimeInMillis() - System.currentTimeMillis()) / 1000);
            flash.put("goods_info", flashRows(b));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("restaurant", restaurants);
            data.put("flashSale", flash);
            return data;
        });
        b.route("/api/v1/GoodsWk/categorylist", c -> b.seed("mall").getAsJsonArray("categories"));
        b.route("/api/v1/GoodsWk/carouselList", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : b.seed("mall").getAsJsonArray("banners")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", e.getAsJsonObject().get("id").getAsInt());
                row.put("image", e.getAsJsonObject().get("image").getAsString());
                rows.add(row);
            }
            return rows;
        });
        b.route("/api/v1/GoodsWk/carouselInfo", c -> {
            for (JsonElement e : b.seed("mall").getAsJsonArray("banners")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(c.param("id"))) {
                    return e;
                }
            }
            throw new Backend.ApiError("内容不存在");
        });
        b.route("/api/v1/GoodsWk/goodslist", c -> {
            String category = c.opt("category_id", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : b.seed("mall").getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (category.isEmpty() || g.get("category_id").getAsString().equals(category)) {
                    rows.add(listRow(b, g));
                }
            }
            String types = c.opt("types", "normal");
            String key = types.startsWith("price") ? "goods_min_price" : types.startsWith("sales") ? "goods_sales" : null;
            if (key != null) {
                Comparator<Map<String, Object>> order = Comparator.comparingDouble(r -> Double.parseDouble(r.get(key).toString()));
                rows.sort(types.endsWith("_desc") ? order.reversed() : order);
            }
            Map<String, Object> pagedata = new LinkedHashMap<>();
            pagedata.put("data", page(rows, Integer.parseInt(c.opt("page", "1")), Integer.parseInt(c.opt("page_size", "10"))));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pagedata", pagedata);
            return data;
        });
        b.route("/api/v1/shop/flashSaleList", c -> {
            JsonObject flash = b.seed("mall").getAsJsonObject("flash_sale");
            if (!flash.get("activity_id").getAsString().equals(c.param("activity_id"))) {
                throw new Backend.ApiError("活动不存在");
            }
            Map<String, Object> activity = new LinkedHashMap<>();
            activity.put("image", b.address() + flash.get("image").getAsString());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("flash_activity", activity);
            data.put("data", page(flashRows(b), Integer.parseInt(c.opt("page", "1")), Integer.parseInt(c.opt("page_size", "10"))));
            return data;
        });
        b.route("/api/v1/GoodsWk/detail", c -> {
            JsonObject g = goods(b, c.param("goods_id"));
            int goodsId = g.get("goods_id").getAsInt();
            List<Sku> skus = skus(b, g);
            Map<String, Object> row = listRow(b, g);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("goods_id", goodsId);
            detail.put("goods_spec_id", skus.get(0).id);
            detail.put("goods_name", row.get("goods_name"));
            detail.put("goods_min_price", row.get("goods_min_price"));
            detail.put("goods_min_line_price", row.get("goods_min_line_price"));
            List<String> images = new ArrayList<>();
            images.add(b.address() + g.get("image").getAsString());
            detail.put("images", images);
            detail.put("content", g.get("content").getAsString().replace("src=\"/", "src=\"" + b.address() + "/"));
            detail.put("comment_count", comments(b, "2", goodsId).size());
            detail.put("suit_sex", g.get("suit_sex").getAsString());
            detail.put("goods_sales", g.get("goods_sales").getAsInt());
            int stock = 0;
            for (Sku k : skus) {
                stock += k.stock;
            }
            detail.put("stock_num", stock);
            detail.put("iscollect", collect(b.state, c.user(), goodsId) == null ? 0 : 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("detail", detail);
            data.put("specData", g.has("specs") ? specData(b, g, skus) : null);
            data.put("fare", b.seed("mall").get("fare").getAsString());
            return data;
        });
        b.route("/api/v1/OrganizationRestaurant/getCommentAll", c -> {
            List<Map<String, Object>> all = comments(b, c.param("type"), Integer.parseInt(c.param("goods_id")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", all.size());
            data.put("data", page(all, Integer.parseInt(c.opt("page", "1")), Integer.parseInt(c.opt("page_size", "10"))));
            return data;
        });
    }

    private static void registerCollects(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/goodsWk/addCollection", c -> {
            State.User u = c.user();
            int goodsId = goods(b, c.param("goods_id")).get("goods_id").getAsInt();
            if (collect(s, u, goodsId) != null) {
                return new Backend.Reply("已收藏", null);
            }
            State.Collect k = new State.Collect();
            k.id = s.nextCollectId++;
            k.user = u;
            k.goodsId = goodsId;
            s.collects.add(0, k);
            return new Backend.Reply("收藏成功", null);
        });
        b.route("/api/v1/GoodsWk/collectlist", c -> {
            State.User u = c.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.Collect k : s.collects) {
                if (k.user == u) {
                    Map<String, Object> row = listRow(b, goods(b, String.valueOf(k.goodsId)));
                    Map<String, Object> goods = new LinkedHashMap<>();
                    goods.put("goods_id", k.goodsId);
                    goods.put("one_iamge", row.get("images"));
                    goods.put("goods_name", row.get("goods_name"));
                    goods.put("goods_sales", row.get("goods_sales"));
                    goods.put("suit_sex", row.get("suit_sex"));
                    goods.put("goods_max_price", row.get("goods_min_price"));
                    goods.put("goods_max_line_price", row.get("goods_max_line_price"));
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", k.id);
                    item.put("goods", goods);
                    rows.add(item);
                }
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("data", page(rows, Integer.parseInt(c.opt("page", "1")), Integer.parseInt(c.opt("page_size", "10"))));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("collect_list", list);
            return data;
        });
        b.route("/api/v1/GoodsWk/delete", c -> {
            State.User u = c.user();
            String id = c.param("id");
            if (!s.collects.removeIf(k -> k.user == u && String.valueOf(k.id).equals(id))) {
                throw new Backend.ApiError("收藏不存在");
            }
            return new Backend.Reply("取消收藏成功", null);
        });
        b.route("/api/v1/GoodsWk/deleteall", c -> {
            State.User u = c.user();
            s.collects.removeIf(k -> k.user == u);
            return new Backend.Reply("已全部取消", null);
        });
    }

    private static void registerCart(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/Shop/addCart", c -> {
            State.User u = c.user();
            Line l = line(b, c.param("goods_id"), c.param("goods_spec_id"), c.param("goods_num"));
            State.CartLine cart = cartLine(s, u, l.goods.get("goods_id").getAsInt(), l.sku.id);
            int num = l.num + (cart == null ? 0 : cart.num);
            if (num > l.sku.stock) {
                throw new Backend.ApiError("商品库存不足");
            }
            if (cart == null) {
                cart = new State.CartLine();
                cart.user = u;
                cart.goodsId = l.goods.get("goods_id").getAsInt();
                cart.specId = l.sku.id;
                s.cartLines.add(cart);
            }
            cart.num = num;
            return new Backend.Reply("加入购物车成功", null);
        });
        b.route("/api/v1/Shop/listCart", c -> {
            State.User u = c.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.CartLine cart : s.cartLines) {
                if (cart.user == u) {
                    Line l = line(b, String.valueOf(cart.goodsId), String.valueOf(cart.specId), String.valueOf(cart.num));
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("goods_id", cart.goodsId);
                    row.put("spec_key", String.valueOf(cart.specId));
                    row.put("spec_key_name", l.sku.name);
                    row.put("goods_name", l.goods.get("goods_name").getAsString());
                    row.put("goods_price", l.sku.price);
                    row.put("goods_num", cart.num);
                    row.put("image", b.address() + l.goods.get("image").getAsString());
                    rows.add(row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list_cart_info", rows);
            return data;
        });
        b.route("/api/v1/Shop/editCart", c -> {
            State.User u = c.user();
            Line l = line(b, c.param("goods_id"), c.param("goods_spec_id"), c.param("goods_num"));
            State.CartLine cart = cartLine(s, u, l.goods.get("goods_id").getAsInt(), l.sku.id);
            if (cart == null) {
                throw new Backend.ApiError("购物车中没有该商品");
            }
            if (l.num > l.sku.stock) {
                throw new Backend.ApiError("商品库存不足");
            }
            cart.num = l.num;
            return new Backend.Reply("修改成功", null);
        });
        b.route("/api/v1/Shop/delCart", c -> {
            State.User u = c.user();
            String[] ids = c.param("goods_id").split(",");
            String[] specs = c.param("goods_spec_id").split(",");
            if (ids.length != specs.length) {
                throw new Backend.ApiError("参数错误");
            }
            for (int i = 0; i < ids.length; i++) {
                s.cartLines.remove(cartLine(s, u, Integer.parseInt(ids[i].trim()), Integer.parseInt(specs[i].trim())));
            }
            return new Backend.Reply("删除成功", null);
        });
    }

    private static void registerCheckout(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/Shop/preOrderCart", c -> {
            State.User u = c.user();
            List<Line> lines = lines(b, c);
            List<Map<String, Object>> goodsInfo = new ArrayList<>();
            List<Map<String, Object>> discounts = new ArrayList<>();
            for (Line l : lines) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("goods_id", l.goods.get("goods_id").getAsInt());
                row.put("spec_key", l.sku.id);
                row.put("goods_num", String.valueOf(l.num));
                row.put("goods_name", l.goods.get("goods_name").getAsString());
                row.put("goods_price", l.sku.price);
                row.put("spec_key_name", l.sku.name);
                row.put("tips", l.goods.has("tips") ? l.goods.get("tips").getAsString() : "");
                row.put("image", l.goods.get("image").getAsString());
                row.put("line_price", l.sku.linePrice);
                row.put("goods_type", l.goods.get("goods_type").getAsString());
                goodsInfo.add(row);
                if (l.goods.has("coin") && discounts.stream().noneMatch(d -> d.get("goods_id").equals(row.get("goods_id")))) {
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("goods_id", row.get("goods_id"));
                    d.put("discount_price", l.goods.getAsJsonObject("coin").get("discount_price").getAsString());
                    d.put("need_icon", l.goods.getAsJsonObject("coin").get("need_icon").getAsInt());
                    discounts.add(d);
                }
            }
            State.Address address = null;
            for (State.Address a : s.addresses) {
                if (a.userId == u.id && "2".equals(a.type)) {
                    address = a;
                }
            }
            Map<String, Object> coin = new LinkedHashMap<>();
            coin.put("user_total_coin", u.coins);
            coin.put("discount_info", discounts);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total_price", total(lines));
            data.put("fee", b.seed("mall").get("fare").getAsString());
            data.put("user_address", address);
            data.put("goods_info", goodsInfo);
            data.put("discount_coin_info", coin);
            return data;
        });
        b.route("/api/v1/Shop/getShopFixedAddress", c -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", b.seed("mall").getAsJsonArray("pickup_points"));
            return data;
        });
        b.route("/api/v1/shop/getShopAddress", c -> {
            double lat = Double.parseDouble(c.param("lat"));
            double lng = Double.parseDouble(c.param("lng"));
            List<JsonObject> points = new ArrayList<>();
            for (JsonElement e : b.seed("mall").getAsJsonArray("pickup_points")) {
                JsonObject p = e.getAsJsonObject();
                // the points near the user (within about a degree), nearest first
                if (Math.hypot(p.get("lat").getAsDouble() - lat, p.get("lng").getAsDouble() - lng) < 1) {
                    points.add(p);
                }
            }
            points.sort(Comparator.comparingDouble(p -> Math.hypot(p.get("lat").getAsDouble() - lat, p.get("lng").getAsDouble() - lng)));
            return points;
        });
        b.route("/api/v1/Shop/addOrder", c -> {
            State.User u = c.user();
            List<Line> lines = lines(b, c);
            int deliver = Integer.parseInt(c.param("deliver_type"));
            String addressId = c.param("address_id");
            State.MallOrder o = new State.MallOrder();
            o.address.put("deliver_type", deliver);
            if (deliver == 1) {
                State.Address a = null;
                for (State.Address x : s.addresses) {
                    if (x.userId == u.id && String.valueOf(x.id).equals(addressId)) {
                        a = x;
                    }
                }
                if (a == null) {
                    throw new Backend.ApiError("请选择收货地址");
                }
                o.address.put("name", a.name);
                o.address.put("mobile", a.mobile);
                o.address.put("province_name", a.province_name);
                o.address.put("city_name", a.city_name);
                o.address.put("region_name", a.region_name);
                o.address.put("detail", a.detail);
            } else {
                JsonObject point = null;
                for (JsonElement e : b.seed("mall").getAsJsonArray("pickup_points")) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(addressId)) {
                        point = e.getAsJsonObject();
                    }
                }
                if (point == null) {
                    throw new Backend.ApiError("请选择自提地址");
                }
                for (String k : new String[] {"province_name", "city_name", "region_name", "detail", "btime", "etime", "mobile"}) {
                    o.address.put(k, point.get(k).getAsString());
                }
                o.address.put("name", u.nickname);
            }
            for (Line l : lines) {
                String only = l.goods.get("goods_type").getAsString();
                if ("1".equals(only) && deliver != 1 || "2".equals(only) && deliver != 2) {
                    throw new Backend.ApiError(l.goods.get("goods_name").getAsString() + ("1".equals(only) ? "仅支持快递" : "仅支持自提"));
                }
            }
            double deduction = 0;
            int coins = 0;
            String accounts = c.opt("account_id", "");
            if (!accounts.isEmpty()) {
                for (JsonElement e : JsonParser.parseString(accounts).getAsJsonArray()) {
                    int goodsId = e.getAsJsonObject().get("goods_id").getAsInt();
                    int num = e.getAsJsonObject().get("num").getAsInt();
                    int ordered = 0;
                    for (Line l : lines) {
                        ordered += l.goods.get("goods_id").getAsInt() == goodsId ? l.num : 0;
                    }
                    JsonObject coin = goods(b, String.valueOf(goodsId)).getAsJsonObject("coin");
                    if (coin == null || num < 0 || num > ordered) {
                        throw new Backend.ApiError("健康金币抵扣数量不正确");
                    }
                    deduction += coin.get("discount_price").getAsDouble() * num;
                    coins += coin.get("need_icon").getAsInt() * num;
                }
            }
            if (coins > u.coins) {
                throw new Backend.ApiError("健康金币不足");
            }
            o.id = s.mallOrders.size() + 1;
            o.orderNo = "SP" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + o.id;
            o.user = u;
            o.deliverType = deliver;
            o.remarks = c.opt("remarks", "");
            o.totalPrice = total(lines);
            o.expressMoney = Double.parseDouble(b.seed("mall").get("fare").getAsString());
            o.payPrice = Math.max(0, Math.round((o.totalPrice + o.expressMoney - deduction) * 100) / 100.0);
            o.healthCoin = coins;
            for (Line l : lines) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("goods_id", l.goods.get("goods_id").getAsInt());
                item.put("goods_name", l.goods.get("goods_name").getAsString());
                item.put("image", b.address() + l.goods.get("image").getAsString());
                item.put("goods_attr", l.sku.name);
                item.put("total_num", l.num);
                item.put("goods_price", l.sku.price);
                item.put("total_price", PayApi.yuan(Double.parseDouble(l.sku.price) * l.num));
                item.put("is_appraise", 0);
                o.items.add(item);
                if ("1".equals(c.param("type"))) {
                    s.cartLines.remove(cartLine(s, u, l.goods.get("goods_id").getAsInt(), l.sku.id));
                }
            }
            u.coins -= coins;
            s.mallOrders.add(o);
            s.payable(o.orderNo, u, o.payPrice, () -> o.code = 4);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_no", o.orderNo);
            return new Backend.Reply("下单成功", data);
        });
    }

    /** The quote's or order's lines from the csv params goods_id, goods_sku_id and goods_num. */
    private static List<Line> lines(Backend b, Call c) {
        String[] ids = c.param("goods_id").split(",");
        String[] skus = c.param("goods_sku_id").split(",");
        String[] nums = c.param("goods_num").split(",");
        if (ids.length != skus.length || ids.length != nums.length) {
            throw new Backend.ApiError("参数错误");
        }
        List<Line> lines = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            Line l = line(b, ids[i], skus[i], nums[i]);
            if (l.num > l.sku.stock) {
                throw new Backend.ApiError(l.goods.get("goods_name").getAsString() + "库存不足");
            }
            lines.add(l);
        }
        return lines;
    }

    private static Line line(Backend b, String goodsId, String specId, String num) {
        Line l = new Line();
        l.goods = goods(b, goodsId);
        for (Sku k : skus(b, l.goods)) {
            if (String.valueOf(k.id).equals(specId.trim())) {
                l.sku = k;
            }
        }
        if (l.sku == null) {
            throw new Backend.ApiError("商品规格不存在");
        }
        l.num = Integer.parseInt(num.trim());
        if (l.num < 1) {
            throw new Backend.ApiError("购买数量至少为1");
        }
        return l;
    }

    private static double total(List<Line> lines) {
        double total = 0;
        for (Line l : lines) {
            total += Double.parseDouble(l.sku.price) * l.num;
        }
        return Math.round(total * 100) / 100.0;
    }

    private static State.CartLine cartLine(State s, State.User u, int goodsId, int specId) {
        for (State.CartLine cart : s.cartLines) {
            if (cart.user == u && cart.goodsId == goodsId && cart.specId == specId) {
                return cart;
            }
        }
        return null;
    }

    private static State.Collect collect(State s, State.User u, int goodsId) {
        for (State.Collect k : s.collects) {
            if (k.user == u && k.goodsId == goodsId) {
                return k;
            }
        }
        return null;
    }

    private static JsonObject goods(Backend b, String id) {
        for (JsonElement e : b.seed("mall").getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("goods_id").getAsString().equals(id.trim())) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.ApiError("商品不存在");
    }

    /** The flash-sale price of a goods, or null when it is not in the sale. */
    private static String flashPrice(Backend b, JsonObject g) {
        for (JsonElement e : b.seed("mall").getAsJsonObject("flash_sale").getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("goods_id").getAsInt() == g.get("goods_id").getAsInt()) {
                return e.getAsJsonObject().get("price").getAsString();
            }
        }
        return null;
    }

    private static List<Sku> skus(Backend b, JsonObject g) {
        List<Sku> skus = new ArrayList<>();
        if (g.has("specs")) {
            for (JsonElement e : g.getAsJsonObject("specs").getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                Sku k = new Sku();
                k.id = item.get("goods_spec_id").getAsInt();
                k.itemId = item.get("item_id").getAsInt();
                k.name = item.get("value").getAsString();
                k.price = item.get("price").getAsString();
                k.linePrice = item.get("line_price").getAsString();
                k.stock = item.get("stock_num").getAsInt();
                skus.add(k);
            }
        } else {
            String flash = flashPrice(b, g);
            Sku k = new Sku();
            k.id = g.get("goods_id").getAsInt() * 100;
            k.price = flash != null ? flash : g.get("goods_price").getAsString();
            k.linePrice = flash != null ? g.get("goods_price").getAsString() : g.get("line_price").getAsString();
            k.stock = g.get("stock_num").getAsInt();
            skus.add(k);
        }
        return skus;
    }

    private static Map<String, Object> specData(Backend b, JsonObject g, List<Sku> skus) {
        List<Map<String, Object>> items = new ArrayList<>();
        List<Map<String, Object>> specList = new ArrayList<>();
        for (Sku k : skus) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("item_id", k.itemId);
            item.put("spec_value", k.name);
            items.add(item);
            Map<String, Object> form = new LinkedHashMap<>();
            form.put("goods_price", k.price);
            form.put("line_price", k.linePrice);
            form.put("stock_num", k.stock);
            form.put("imgshow", b.address() + g.get("image").getAsString());
            Map<String, Object> spec = new LinkedHashMap<>();
            spec.put("goods_spec_id", k.id);
            spec.put("spec_sku_id", String.valueOf(k.itemId));
            spec.put("form", form);
            specList.add(spec);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("group_name", g.getAsJsonObject("specs").get("group").getAsString());
        group.put("spec_items", items);
        List<Map<String, Object>> attr = new ArrayList<>();
        attr.add(group);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("spec_attr", attr);
        data.put("spec_list", specList);
        return data;
    }

    /** A goods as the lists show it, priced by its cheapest spec. */
    private static Map<String, Object> listRow(Backend b, JsonObject g) {
        Sku cheapest = null;
        String maxLine = "";
        for (Sku k : skus(b, g)) {
            if (cheapest == null || Double.parseDouble(k.price) < Double.parseDouble(cheapest.price)) {
                cheapest = k;
            }
            if (!k.linePrice.isEmpty() && (maxLine.isEmpty() || Double.parseDouble(k.linePrice) > Double.parseDouble(maxLine))) {
                maxLine = k.linePrice;
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("goods_id", g.get("goods_id").getAsInt());
        row.put("images", b.address() + g.get("image").getAsString());
        row.put("goods_name", g.get("goods_name").getAsString());
        row.put("goods_sales", g.get("goods_sales").getAsInt());
        row.put("suit_sex", g.get("suit_sex").getAsString());
        row.put("goods_min_price", cheapest.price);
        row.put("goods_max_line_price", maxLine);
        row.put("goods_min_line_price", cheapest.linePrice);
        return row;
    }

    private static List<Map<String, Object>> flashRows(Backend b) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : b.seed("mall").getAsJsonObject("flash_sale").getAsJsonArray("goods")) {
            Map<String, Object> g = listRow(b, goods(b, e.getAsJsonObject().get("goods_id").getAsString()));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("goods_id", g.get("goods_id"));
            row.put("images", g.get("images"));
            row.put("goods_name", g.get("goods_name"));
            row.put("sales_actual", g.get("goods_sales"));
            row.put("suit_sex", g.get("suit_sex"));
            row.put("goods_price", g.get("goods_min_price"));
            row.put("line_price", g.get("goods_min_line_price"));
            rows.add(row);
        }
        return rows;
    }

    /** The comments of one type and goods, newest first: the mall's seed ones and those users wrote. */
    private static List<Map<String, Object>> comments(Backend b, String type, int goodsId) {
        List<Map<String, Object>> all = new ArrayList<>();
        if ("2".equals(type)) {
            for (JsonElement e : b.seed("mall").getAsJsonArray("comments")) {
                JsonObject seed = e.getAsJsonObject();
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("username", seed.get("username").getAsString());
                user.put("avatar", "");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", "2");
                m.put("goods_id", seed.get("goods_id").getAsInt());
                m.put("userinfo", user);
                m.put("createtime", seed.get("createtime").getAsLong());
                m.put("content", seed.get("content").getAsString());
                m.put("appraise_score", seed.get("appraise_score").getAsInt());
                m.put("images", new JsonArray());
                all.add(m);
            }
        }
        all.addAll(b.state.comments);
        for (State.GoodsComment g : b.state.goodsComments) {
            // reviews of received mall orders (MallOrderApi); status 1 is anonymous
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("username", g.status == 1 ? "匿名用户" : g.user.nickname);
            user.put("avatar", g.status == 1 ? "" : g.user.avatar);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", "2");
            m.put("goods_id", g.goodsId);
            m.put("userinfo", user);
            m.put("createtime", g.createtime);
            m.put("content", g.content);
            m.put("appraise_score", g.score);
            m.put("images", g.images);
            all.add(m);
        }
        all.removeIf(m -> !type.equals(String.valueOf(m.get("type")))
                || Integer.parseInt(String.valueOf(m.get("goods_id"))) != goodsId);
        all.sort(Comparator.comparingLong(m -> -Long.parseLong(String.valueOf(m.get("createtime")))));
        return all;
    }

    private static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.min((page - 1) * size, rows.size());
        return new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size())));
    }

    /** Keeps a search keyword of one type ("1" canteen, "2" mall) at the head of the user's history. */
    static void remember(State s, State.User u, String type, String keywords) {
        String key = u.id + ":" + type;
        List<String> words = s.searchHistory.get(key);
        if (words == null) {
            words = new ArrayList<>();
            s.searchHistory.put(key, words);
        }
        words.remove(keywords);
        words.add(0, keywords);
    }

    private static State.Address fill(State.Address a, Call c) {
        a.name = c.param("name");
        a.mobile = c.param("mobile");
        a.detail = c.param("detail");
        a.province_id = keep(c, "province_id", a.province_id);
        a.province_name = keep(c, "province_name", a.province_name);
        a.city_id = keep(c, "city_id", a.city_id);
        a.city_name = keep(c, "city_name", a.city_name);
        a.region_id = keep(c, "region_id", a.region_id);
        a.region_name = keep(c, "region_name", a.region_name);
        return a;
    }

    /** The param, or the value kept so far when the param is missing or empty. */
    private static String keep(Call c, String name, String kept) {
        String v = c.opt(name, "");
        return v.isEmpty() ? kept : v;
    }
}
