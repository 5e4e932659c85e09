package com.ixvera.healthy.host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Home, messages, wallet, health gold and feedback on the backend stand-in. */
final class HomeApi {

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
        b.route("/api/v1/common_problem/common_problem_info", c -> {
            String id = c.param("id");
            for (JsonElement e : b.seed("home").getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                if (q.get("id").getAsString().equals(id)) {
                    return q;
                }
            }
            throw new Backend.ApiError("问题不存在");
        });
    }
}
