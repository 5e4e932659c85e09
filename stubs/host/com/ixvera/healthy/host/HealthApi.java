package com.ixvera.healthy.host;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Health archives, measurements and exercise on the backend stand-in. */
final class HealthApi {

    private HealthApi() {
    }

    static void register(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/HealthRecords/get_family_user", c -> c.user().family);
        b.route("/api/v1/HealthRecords/add_family_user", c -> {
            State.User user = c.user();
            State.Person p = new State.Person(s.nextPersonId++);
            p.name = c.param("name");
            p.gender = "1".equals(c.param("gender")) ? 1 : 0;
            p.age = number(c, "age", "年龄");
            p.height = number(c, "height", "身高");
            p.weight = c.param("weight");
            if (!p.weight.matches("\\d+(\\.\\d+)?")) {
                throw new Backend.ApiError("体重格式不正确");
            }
            user.family.add(p);
            return new Backend.Reply("添加成功", null);
        });
        b.route("/api/v1/UserStepLog/addSteps", c -> {
            State.User user = c.user();
            Date time = new Date(Long.parseLong(c.param("addtime")) * 1000);
            user.steps.put(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time), number(c, "steps", "步数"));
            return null;
        });
        b.route("/api/v1/UserStepLog/userKing", c -> {
            String asked = c.opt("day", "");
            final String day = asked.isEmpty() ? Backend.today() : asked;
            List<State.User> users = new ArrayList<>();
            for (State.User u : s.usersByMobile.values()) {
                if (u.steps.containsKey(day)) {
                    users.add(u);
                }
            }
            Collections.sort(users, (x, y) -> y.steps.get(day) - x.steps.get(day));
            List<Map<String, Object>> king = new ArrayList<>();
            for (State.User u : users) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("avatar", u.avatar);
                row.put("username", u.nickname);
                row.put("steps", u.steps.get(day));
                king.add(row);
            }
            return Collections.singletonMap("sport_net_king", king);
        });
    }

    private static int number(Call c, String name, String label) {
        try {
            return Integer.parseInt(c.param(name));
        } catch (NumberFormatException e) {
            throw new Backend.ApiError(label + "格式不正确");
        }
    }
}
