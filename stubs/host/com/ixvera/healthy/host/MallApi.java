package com.ixvera.healthy.host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The mall: goods, cart, collections, addresses, checkout on the backend stand-in. */
final class MallApi {

    private static final int PAGE_SIZE = 10;

    private MallApi() {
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
                    row.put("images", g.get("image").getAsString());
                    row.put("goods_name", g.get("goods_name").getAsString());
                    row.put("sales_actual", g.get("goods_sales").getAsInt());
                    row.put("goods_price", g.get("goods_price").getAsString());
                    row.put("line_price", g.get("line_price").getAsString());
                    found.add(row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            int from = Math.min((page - 1) * PAGE_SIZE, found.size());
            data.put("data", found.subList(from, Math.min(from + PAGE_SIZE, found.size())));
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
        a.province_id = c.opt("province_id", a.province_id);
        a.province_name = c.opt("province_name", a.province_name);
        a.city_id = c.opt("city_id", a.city_id);
        a.city_name = c.opt("city_name", a.city_name);
        a.region_id = c.opt("region_id", a.region_id);
        a.region_name = c.opt("region_name", a.region_name);
        return a;
    }
}
