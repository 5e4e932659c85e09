package com.ixvera.healthy.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The plate flow, healthy-meal orders and the diet on the backend stand-in. */
final class DietApi {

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
