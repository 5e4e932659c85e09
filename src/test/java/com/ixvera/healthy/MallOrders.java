package com.ixvera.healthy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;

import java.util.LinkedHashMap;
import java.util.Map;

/** Mall orders for tests whose job starts after checkout: filled and registered for payment as a placed order is. */
public final class MallOrders {

    private MallOrders() {
    }

    /** An unpaid order of one of each of the seed goods named, delivered to the user's address. */
    public static State.MallOrder place(Backend backend, State.User user, int... goodsIds) {
        State.MallOrder o = new State.MallOrder();
        o.id = backend.state.mallOrders.size() + 1;
        o.orderNo = "SO" + System.currentTimeMillis() + o.id;
        o.user = user;
        for (int id : goodsIds) {
            for (JsonElement e : backend.seed("mall").getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("goods_id").getAsInt() == id) {
                    Map<String, Object> line = new LinkedHashMap<>();
                    line.put("goods_id", id);
                    line.put("goods_name", g.get("goods_name").getAsString());
                    line.put("image", g.get("image").getAsString());
                    line.put("goods_attr", "");
                    line.put("total_num", 1);
                    line.put("goods_price", g.get("goods_price").getAsString());
                    line.put("total_price", g.get("goods_price").getAsString());
                    line.put("is_appraise", 0);
                    o.items.add(line);
                    o.totalPrice += g.get("goods_price").getAsDouble();
                }
            }
        }
        o.payPrice = o.totalPrice;
        o.address.put("name", "张三");
        o.address.put("mobile", "13800001111");
        o.address.put("province_name", "河南省");
        o.address.put("city_name", "郑州市");
        o.address.put("region_name", "二七区");
        o.address.put("detail", "健康路1号");
        backend.state.mallOrders.add(o);
        backend.state.payable(o.orderNo, user, o.payPrice, () -> o.code = 4);
        return o;
    }

    /** The order paid by balance (3) or food stamps (4), as PayApi pays it. */
    public static State.MallOrder paid(Backend backend, State.MallOrder o, int payType) {
        State.Payable p = backend.state.payables.get(o.orderNo);
        p.payType = payType;
        p.onPaid.run();
        return o;
    }
}
