package com.ixvera.healthy.host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Mall orders after they are placed, on the backend stand-in: the list by state, detail, cancel, receipt,
 * logistics, reviews and after-sale. ship() and agreeAfterSale() are the merchant's steps, which a test or try takes.
 */
public final class MallOrderApi {

    /** How long an unpaid order waits for its payment before it is cancelled (s). */
    static final int PAY_SECONDS = 30 * 60;
    /** The order codes of each list type: 1 in progress and cancelled, 2 to confirm, 3 to evaluate, 4 after-sale. */
    private static final int[][] LISTS = {{}, {1, 2, 4, 6}, {6}, {10, 11}, {7, 8, 9}};
    /** The same for canteen orders (CanteenApi.Order's codes), listed beside the mall's. */
    private static final int[][] CANTEEN_LISTS = {{}, {1, 2, 3, 5}, {3, 5}, {10, 11}, {7, 8, 9}};

    private MallOrderApi() {
    }

    static void register(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/GoodsOrder/orderList", c -> {
            State.User u = c.user();
            int type = Integer.parseInt(c.param("type"));
            if (type < 1 || type >= LISTS.length) {
                throw new Backend.ApiError("订单类型不正确");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = s.mallOrders.size() - 1; i >= 0; i--) {
                State.MallOrder o = s.mallOrders.get(i);
                if (o.user == u && in(expire(s, o).code, LISTS[type])) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("order_no", o.orderNo);
                    row.put("order_code", String.valueOf(o.code));
                    row.put("order_type", 2);
                    row.put("orderInfo", o.items);
                    row.put("tips", tips(o));
                    row.put("createtime", o.createtime);
                    row.put("express_money", PayApi.yuan(o.expressMoney));
                    row.put("pay_price", PayApi.yuan(o.payPrice));
                    row.put("total_price", PayApi.yuan(o.totalPrice));
                    rows.add(row);
                }
            }
            for (int i = s.canteenOrders.size() - 1; i >= 0; i--) {
                CanteenApi.Order o = s.canteenOrders.get(i);
                if (o.user == u && in(o.code, CANTEEN_LISTS[type])) {
                    rows.add(canteenRow(o));
                }
            }
            rows.sort((x, y) -> Long.compare((Long) y.get("createtime"), (Long) x.get("createtime")));
            int size = Integer.parseInt(c.opt("ListRows", "10"));
            int from = Math.min((Integer.parseInt(c.opt("page", "1")) - 1) * size, rows.size());
            return new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size())));
        });
        b.route("/api/v1/GoodsOrder/shopOrderInfo", c -> detail(s, order(c, "order_no")));
        b.route("/api/v1/GoodsOrder/cancelOrder", c -> {
            State.MallOrder o = order(c, "order_no");
            if (o.code != 1) {
                throw new Backend.ApiError("订单当前不能取消");
            }
            cancel(s, o);
            return new Backend.Reply("订单已取消", null);
        });
        b.route("/api/v1/GoodsOrder/delOrder", c -> {
            State.MallOrder o = order(c, "order_no");
            if (o.code != 2 && o.code != 10 && o.code != 11) {
                throw new Backend.ApiError("订单当前不能删除");
            }
            s.mallOrders.remove(o);
            return new Backend.Reply("删除成功", null);
        });
        b.route("/api/v1/GoodsOrder/confirmOrder", c -> {
            State.MallOrder o = order(c, "order_no");
            if (o.code != 6) {
                throw new Backend.ApiError("订单当前不能确认收货");
            }
            o.code = 10;
            o.receivedAt = now();
            return new Backend.Reply("确认收货成功", null);
        });
        b.route("/api/v1/GoodsOrder/getWuLiu", c -> {
            State.MallOrder o = order(c, "order_id");
            if (o.expressNo == null) {
                throw new Backend.ApiError("暂无物流信息");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            JsonObject company = company(b, o.expressCompany);
            info.put("logo", company == null ? "" : company.get("logo").getAsString());
            info.put("company_name", o.expressCompany);
            info.put("express_no", o.expressNo);
            info.put("order_no", o.orderNo);
            List<Map<String, Object>> trace = new ArrayList<>();
            if (o.receivedAt > 0) {
                trace.add(step("已签收，感谢使用" + o.expressCompany, o.receivedAt));
            }
            trace.add(step("商家已发货，" + o.expressCompany + "运单号" + o.expressNo, o.shippedAt));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("info", info);
            data.put("data", trace);
            return data;
        });
        b.route("/api/v1/OrganizationRestaurant/foodsComment", c -> {
            State.User u = c.user();
            if (!"2".equals(c.param("type"))) {
                throw new Backend.ApiError("评价类型不正确");
            }
            State.MallOrder o = order(c, "order_no");
            if (o.code != 10) {
                throw new Backend.ApiError("订单当前不能评价");
            }
            Map<String, Object> item = null;
            for (Map<String, Object> line : o.items) {
                if (String.valueOf(line.get("goods_id")).equals(c.param("goods_id"))) {
                    item = line;
                }
            }
            if (item == null) {
                throw new Backend.ApiError("商品不存在");
            }
            if ("1".equals(String.valueOf(item.get("is_appraise")))) {
                throw new Backend.ApiError("该商品已评价");
            }
            State.GoodsComment comment = new State.GoodsComment();
            comment.goodsId = Integer.parseInt(c.param("goods_id"));
            comment.user = u;
            comment.orderNo = o.orderNo;
            comment.content = c.param("content");
            comment.score = Double.parseDouble(c.opt("appraise_score", "5"));
            comment.status = Integer.parseInt(c.opt("status", "2"));
            comment.images.addAll(csv(c.opt("images", "")));
            s.goodsComments.add(comment);
            item.put("is_appraise", 1);
            boolean all = true;
            for (Map<String, Object> line : o.items) {
                all &= "1".equals(String.valueOf(line.get("is_appraise")));
            }
            if (all) {
                o.code = 11;
            }
            return new Backend.Reply("评价成功", null);
        });
        b.route("/api/v1/orderRefunds/getRefundReason", c -> b.seed("mallorder").get("refund_reasons"));
        b.route("/api/v1/orderRefunds/company", c -> b.seed("mallorder").get("companies"));
        b.route("/api/v1/orderRefunds/refund_mess", c -> b.seed("mallorder").get("refund_mess"));
        b.route("/api/v1/orderRefunds/applyAfterSale", c -> {
            State.MallOrder o = order(c, "order_id");
            if (o.code != 4 && o.code != 10 && o.code != 11) {
                throw new Backend.ApiError("该订单当前不能申请售后");
            }
            State.Refund r = new State.Refund();
            r.reason = c.param("refund_reason");
            r.content = c.param("refund_content");
            r.num = Integer.parseInt(c.param("refund_num"));
            r.payment = Double.parseDouble(c.param("payment"));
            r.images.addAll(csv(c.param("after_imgs")));
            r.id = s.nextRefundId++;
            r.previousCode = o.code;
            o.refund = r;
            o.code = 7;
            return new Backend.Reply("售后申请已提交", null);
        });
        b.route("/api/v1/OrderRefunds/cancelAfterSale", c -> {
            State.MallOrder o = order(c, "order_id");
            if (o.refund == null) {
                throw new Backend.ApiError("没有可撤销的售后申请");
            }
            o.code = o.refund.previousCode;
            o.refund = null;
            return new Backend.Reply("售后申请已撤销", null);
        });
        b.route("/api/v1/orderRefunds/addlogistics", c -> {
            State.MallOrder o = order(c, "order_id");
            if (o.refund == null || !String.valueOf(o.refund.id).equals(c.param("refund_id"))) {
                throw new Backend.ApiError("售后申请不存在");
            }
            if (o.refund.text != 2) {
                throw new Backend.ApiError("当前售后状态不能寄回商品");
            }
            String company = c.param("refund_express_company");
            if (company(b, company) == null) {
                throw new Backend.ApiError("物流公司不存在");
            }
            if (c.opt("refund_express_no", "").isEmpty()) {
                throw new Backend.ApiError("请输入物流单号");
            }
            o.refund.expressCompany = company;
            o.refund.expressNo = c.param("refund_express_no");
            o.refund.text = 3;
            o.code = 9;
            return new Backend.Reply("提交成功", null);
        });
    }

    /** The merchant ships a paid order. */
    public static void ship(State.MallOrder o, String company, String expressNo) {
        if (o.code != 4) {
            throw new IllegalStateException("order " + o.orderNo + " is not awaiting shipment");
        }
        o.expressCompany = company;
        o.expressNo = expressNo;
        o.shippedAt = now();
        o.code = 6;
    }

    /** The merchant agrees to an after-sale: the user is to send the goods back. */
    public static void agreeAfterSale(State.MallOrder o) {
        if (o.refund == null || o.refund.text != 1) {
            throw new IllegalStateException("order " + o.orderNo + " has no after-sale to agree to");
        }
        o.refund.text = 2;
        o.code = 8;
    }

    /** The caller's order named by order_no or by its id (order_id), or a refusal. */
    private static State.MallOrder order(Call c, String param) {
        State.User u = c.user();
        String key = c.param(param);
        for (State.MallOrder o : c.backend.state.mallOrders) {
            if (o.user == u && key.equals("order_no".equals(param) ? o.orderNo : String.valueOf(o.id))) {
                return expire(c.backend.state, o);
            }
        }
        throw new Backend.ApiError("订单不存在");
    }

    private static Map<String, Object> detail(State s, State.MallOrder o) {
        State.Payable p = s.payables.get(o.orderNo);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", o.id);
        d.put("order_no", o.orderNo);
        d.put("order_info", o.items);
        d.put("total_price", PayApi.yuan(o.totalPrice));
        d.put("express_money", PayApi.yuan(o.expressMoney));
        d.put("pay_price", PayApi.yuan(o.payPrice));
        d.put("real_pay_price", p != null && p.payType != 0 ? PayApi.yuan(o.payPrice) : "");
        d.put("health_coin", PayApi.yuan(Math.max(0, o.totalPrice + o.expressMoney - o.payPrice)));
        d.put("remarks", o.remarks);
        d.put("createtime", o.createtime);
        d.put("pay_way", p == null ? 0 : p.payType);
        d.put("residue_time", o.code == 1 ? residue(o) : 0);
        Map<String, Object> express = new LinkedHashMap<>(o.address);
        express.put("deliver_type", o.deliverType);
        d.put("express_info", express);
        Map<String, Object> refund = null;
        if (o.refund != null) {
            refund = new LinkedHashMap<>();
            refund.put("refund_reason", o.refund.reason);
            refund.put("refund_content", o.refund.content);
            refund.put("images_arr", o.refund.images);
            refund.put("order_refund_text", o.refund.text);
            refund.put("refund_express_no", o.refund.expressNo == null ? "" : o.refund.expressNo);
        }
        d.put("order_refund", refund);
        d.put("refund_id", o.refund == null ? null : o.refund.id);
        return d;
    }

    /** An unpaid order whose time is up is cancelled. */
    private static State.MallOrder expire(State s, State.MallOrder o) {
        if (o.code == 1 && residue(o) == 0) {
            cancel(s, o);
        }
        return o;
    }

    private static void cancel(State s, State.MallOrder o) {
        o.code = 2;
        s.payables.remove(o.orderNo);
    }

    private static long residue(State.MallOrder o) {
        return Math.max(0, o.createtime + PAY_SECONDS - now());
    }

    /** A canteen order as the order list reads it: its lines with their unit price. */
    private static Map<String, Object> canteenRow(CanteenApi.Order o) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> item : o.items) {
            Map<String, Object> line = new LinkedHashMap<>(item);
            line.put("goods_price", PayApi.yuan(Double.parseDouble((String) item.get("total_price"))
                    / (Integer) item.get("total_num")));
            lines.add(line);
        }
        String[] tips = {"", "待付款", "已取消", "待配送", "", "配送中", "", "退款中", "", "", "待评价", "已完成"};
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("order_no", o.orderNo);
        row.put("order_code", String.valueOf(o.code));
        row.put("order_type", 1);
        row.put("orderInfo", lines);
        row.put("tips", tips[o.code]);
        row.put("createtime", o.createtime);
        row.put("express_money", PayApi.yuan(0));
        row.put("pay_price", PayApi.yuan(o.total - o.coin));
        row.put("total_price", PayApi.yuan(o.total));
        return row;
    }

    private static String tips(State.MallOrder o) {
        switch (o.code) {
            case 1:
                return "待付款";
            case 2:
                return "已取消";
            case 4:
                return "待发货";
            case 6:
                return "待收货";
            case 7:
                return "售后处理中";
            case 8:
                return "待寄回商品";
            case 9:
                return "等待退款";
            case 10:
                return "待评价";
            default:
                return "已完成";
        }
    }

    private static JsonObject company(Backend b, String name) {
        for (JsonElement e : b.seed("mallorder").getAsJsonArray("companies")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, Object> step(String context, long time) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("context", context);
        row.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time * 1000)));
        return row;
    }

    private static boolean in(int code, int[] codes) {
        for (int x : codes) {
            if (x == code) {
                return true;
            }
        }
        return false;
    }

    private static List<String> csv(String s) {
        List<String> list = new ArrayList<>();
        for (String part : s.split(",")) {
            if (!part.trim().isEmpty()) {
                list.add(part.trim());
            }
        }
        return list;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
