package com.ixvera.healthy.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Doctor consult on the backend stand-in: consult categories, doctors, health articles (seed/consult.json). */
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
