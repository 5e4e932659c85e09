package com.ixvera.healthy.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Doctor consult on the backend stand-in: consult categories, doctors, health articles, the consult form
 * (seed/consult.json), and the user's consultations with their replies, paid through PayApi.
 */
final class ConsultApi {

    private ConsultApi() {
    }

    static void register(final Backend b) {
        b.route("/api/v4/Consult/cateList", c -> b.seed("consult").get("cates"));
        b.route("/api/v4/Consult/doctorList", c -> page(c, where(b, "doctors", "cate_id", c.param("cate_id")), 10));
        b.route("/api/v4/Consult/articleCateList", c -> {
            List<JsonElement> cates = where(b, "article_cates", null, null);
            return page(c, cates, cates.size());
        });
        b.route("/api/v4/Consult/articleList", c -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : where(b, "articles", "cate_id", c.param("cate_id"))) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                String text = a.get("content_text").getAsString();
                if (text.length() > 40) {
                    a.addProperty("content_text", text.substring(0, 40) + "…");
                }
                list.add(a);
            }
            return page(c, list, 10);
        });
        b.route("/api/v4/Consult/articleDetail", c -> {
            List<JsonElement> found = where(b, "articles", "id", c.param("id"));
            if (found.isEmpty()) {
                throw new Backend.ApiError("文章不存在");
            }
            return found.get(0);
        });
        b.route("/api/v4/Consult/inquiry", c -> where(b, "inquiry", "cate_id", c.param("cate_id")));
        b.route("/api/v4/Consult/getUserCoin", c -> String.valueOf(c.user().coins));
        b.route("/api/v4/Consult/getConsultDesc", c -> b.seed("consult").get("consult_desc"));
        b.route("/api/v4/Consult/consultOrder", c -> order(b, c));
        // WeChat / Alipay: the request text the payment app takes; balance is paid through pay/balance_pay.
        b.route("/api/v4/Consult/toPay", c -> {
            State.Payable p = PayApi.unpaid(c);
            String type = c.param("type");
            if ("1".equals(type)) {
                // A WeChat Pay app payment needs appid, partnerid, prepayid, package, noncestr,
                // timestamp and sign. This stub returns only appid, the trade number and the fee
                // in fen, with no signature.
                Map<String, String> request = new LinkedHashMap<>();
                request.put("appid", "wx-stand-in");
                request.put("out_trade_no", p.orderNo);
                request.put("total_fee", String.valueOf(Math.round(p.amount * 100)));
                return request;
            } else if ("2".equals(type)) {
                // The Alipay app SDK takes an order string that is signed and carries app_id,
                // method and biz_content. This stub returns only the trade number and the amount
                // in yuan, unsigned.
                return "out_trade_no=" + p.orderNo + "&total_amount=" + PayApi.yuan(p.amount);
            } else if ("3".equals(type)) {
                return null;
            }
            throw new Backend.ApiError("支付方式不正确");
        });
        b.route("/api/v4/Consult/myConsultList", c -> {
            State.User u = c.user();
            String cate = c.opt("cate_id", "0");
            List<State.Consult> list = new ArrayList<>();
            for (State.Consult q : b.state.consults) {
                if (q.user == u && ("0".equals(cate) || String.valueOf(q.cate_id).equals(cate))) {
                    list.add(0, q);
                }
            }
            return Collections.singletonMap("data", list);
        });
        b.route("/api/v4/Consult/consultReply", c -> {
            State.Consult q = consult(b, c);
            if (q.doctor_pay != 2) {
                throw new Backend.ApiError("请先支付咨询费用");
            }
            int replyId = Integer.parseInt(c.opt("reply_id", "0"));
            if (replyId < 0 || replyId > q.reply_info.size()) {
                throw new Backend.ApiError("回复不存在");
            }
            q.reply(1, c.param("content"));
            return new Backend.Reply("回复成功", null);
        });
        b.route("/api/v4/Consult/replyList", c -> Collections.singletonMap("data", consult(b, c).reply_info));
    }

    private static State.Consult consult(Backend b, Call c) {
        State.User u = c.user();
        for (State.Consult q : b.state.consults) {
            if (q.user == u && String.valueOf(q.id).equals(c.param("consult_id"))) {
                return q;
            }
        }
        throw new Backend.ApiError("咨询不存在");
    }

    /**
     * A consultation of a doctor of the category, at the doctor's price less the coin discount when asked; every
     * question of the category's form must be answered. Free: answered null. Else its order to pay: order_sn.
     */
    private static Object order(Backend b, Call c) {
        final State.User u = c.user();
        String cate = c.param("cate_id");
        JsonObject doctor = null;
        for (JsonElement e : where(b, "doctors", "cate_id", cate)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(c.param("doctor_id"))) {
                doctor = e.getAsJsonObject();
            }
        }
        if (doctor == null) {
            throw new Backend.ApiError("医生不存在");
        }
        JsonObject answers;
        try {
            answers = JsonParser.parseString(c.param("sysinfo")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Backend.ApiError("请填写问诊表");
        }
        for (JsonElement q : where(b, "inquiry", "cate_id", cate)) {
            JsonElement a = answers.get(q.getAsJsonObject().get("id").getAsString());
            if (a == null || a.getAsString().trim().isEmpty()) {
                throw new Backend.ApiError("请完整填写问诊表");
            }
        }
        double amount = doctor.get("price").getAsDouble();
        final int coins = c.has("need_icon") ? doctor.get("need_icon").getAsInt() : 0;
        if (c.has("need_icon")) {
            if (doctor.get("is_open").getAsInt() != 1 || u.coins < coins) {
                throw new Backend.ApiError("健康币不足");
            }
            amount -= doctor.get("discount_price").getAsDouble();
        }
        if (Math.abs(Double.parseDouble(c.param("payable_money")) - amount) > 0.005) {
            throw new Backend.ApiError("支付金额有误");
        }
        final State.Consult q = new State.Consult();
        q.id = b.state.nextRecordId++;
        q.user = u;
        q.cate_id = Integer.parseInt(cate);
        q.cate_name = where(b, "cates", "id", cate).get(0).getAsJsonObject().get("name").getAsString();
        q.doctor_id = doctor.get("id").getAsInt();
        q.problem = c.param("problem");
        q.sysinfo = answers.toString();
        q.createtime = RecordApi.now("yyyy-MM-dd HH:mm");
        b.state.consults.add(q);
        Runnable paid = () -> {
            q.doctor_pay = 2;
            u.coins -= coins;
        };
        if (amount < 0.005) {
            paid.run();
            return null;
        }
        String orderNo = "ZX" + RecordApi.now("yyyyMMddHHmmss") + q.id;
        b.state.payable(orderNo, u, amount, paid);
        return Collections.singletonMap("order_sn", orderNo);
    }

    /** The seed list's entries whose key has the value (all when key is null). */
    private static List<JsonElement> where(Backend b, String list, String key, String value) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : b.seed("consult").getAsJsonArray(list)) {
            if (key == null || e.getAsJsonObject().get(key).getAsString().equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    /** One page of the list by the params page and per_page. */
    private static Map<String, Object> page(Call c, List<JsonElement> all, int perPageDefault) {
        int page = Math.max(1, Integer.parseInt(c.opt("page", "1")));
        int perPage = Math.max(1, Integer.parseInt(c.opt("per_page", String.valueOf(Math.max(1, perPageDefault)))));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) {
            data.add(all.get(i));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total", all.size());
        out.put("per_page", perPage);
        out.put("current_page", page);
        out.put("last_page", Math.max(1, (all.size() + perPage - 1) / perPage));
        out.put("data", data);
        return out;
    }
}
