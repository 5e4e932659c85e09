package com.ixvera.healthy.host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Health records, medication, family, the health calendar and doctor consult on the backend stand-in. */
final class RecordApi {

    private RecordApi() {
    }

    static void register(final Backend b) {
        final State s = b.state;
        // The days of the user's calendar that have a record or memo; param month (yyyy-MM) keeps one month.
        b.route("/api/v1/HealthRecords/get_user_log", c -> {
            Set<String> days = s.logDays.get(c.user().id);
            String month = c.opt("month", "");
            List<Map<String, String>> list = new ArrayList<>();
            if (days != null) {
                for (String day : days) {
                    if (day.startsWith(month)) {
                        list.add(Collections.singletonMap("date", day));
                    }
                }
            }
            return list;
        });
    }
}
