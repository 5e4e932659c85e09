package com.ixvera.healthy.host;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Paying orders on the backend stand-in: by balance or food stamps with the pay password (checked and debited
 * here), or through WeChat/Alipay, for which it answers the request text that the payment app would take (the
 * payment stand-in answers unpaid, so such an order stays unpaid).
 */
final class PayApi {

    private PayApi() {
    }

    static String yuan(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static void register(final Backend b) {
        b.route("/api/v1/pay/balance_pay", c -> pay(c, 3));
        b.route("/api/v1/pay/food_stamps_pay", c -> pay(c, 4));
        b.route("/api/v1/pay/wxpay", c -> pay(c, 1));
        b.route("/api/v1/pay/alipay", c -> pay(c, 2));
        b.route("/api/v1/pay/shop_pay", c -> pay(c, Integer.parseInt(c.param("type"))));
        b.route("/api/v1/pay/shop_pay_info", c -> {
            State.Payable p = unpaid(c);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pay_price", yuan(p.amount));
            data.put("money", yuan(p.user.money));
            data.put("food_stamps", yuan(p.user.foodStamps));
            return data;
        });
        b.route("/api/v1/Pay/get_pay_type", c -> {
            unpaid(c);
            List<Map<String, String>> types = new ArrayList<>();
            for (String t : new String[] {"1", "2", "3", "4"}) {
                Map<String, String> type = new LinkedHashMap<>();
                type.put("pay_type", t);
                types.add(type);
            }
            return types;
        });
    }

    /** The caller's unpaid order named by order_no, or a refusal. */
    static State.Payable unpaid(Call c) {
        State.User u = c.user();
        State.Payable p = c.backend.state.payables.get(c.param("order_no"));
        if (p == null || p.user != u) {
            throw new Backend.ApiError("订单不存在");
        }
        if (p.payType != 0) {
            throw new Backend.ApiError("订单已支付");
        }
        return p;
    }

    private static Object pay(Call c, int type) {
        State.Payable p = unpaid(c);
        State.User u = p.user;
        if (type == 1) {
            Map<String, String> request = new LinkedHashMap<>();
            request.put("appid", "wx-stand-in");
            request.put("out_trade_no", p.orderNo);
            request.put("total_fee", String.valueOf(Math.round(p.amount * 100)));
            return request;
        }
        if (type == 2) {
            return "out_trade_no=" + p.orderNo + "&total_amount=" + yuan(p.amount);
        }
        if (type != 3 && type != 4) {
            throw new Backend.ApiError("支付方式不正确");
        }
        AccountApi.checkPayPassword(u, c.param("password"));
        if (type == 3) {
            if (u.money + 1e-9 < p.amount) {
                throw new Backend.ApiError("余额不足");
            }
            u.money -= p.amount;
        } else {
            if (u.foodStamps + 1e-9 < p.amount) {
                throw new Backend.ApiError("饭票不足");
            }
            u.foodStamps -= p.amount;
        }
        walletLine(c.backend.state, p, type == 4);
        p.payType = type;
        if (p.onPaid != null) {
            p.onPaid.run();
        }
        return new Backend.Reply("支付成功", null);
    }

    /** The wallet's line of a payment from the balance or the food stamps: a meal on a plate, a canteen order, else the mall's. */
    private static void walletLine(State s, State.Payable p, boolean stamps) {
        String type = "4";
        String remarks = "订单" + p.orderNo;
        for (State.PlateOrder o : s.plateOrders) {
            if (o.orderNo.equals(p.orderNo)) {
                type = "2";
                remarks = "餐盘" + o.plateNo;
            }
        }
        for (CanteenApi.Order o : s.canteenOrders) {
            if (o.orderNo.equals(p.orderNo)) {
                type = "5";
            }
        }
        HomeApi.line(p.user, type, "0", p.amount, remarks, stamps);
    }
}
