/*
 * Registers the health-record routes on Backend b: each lambda reads the caller and its params
 * through Call and reads or changes the shared State (health records, medication reminders with
 * their times, and medicines taken, checked against the medicines array of the record seed).
 * Records, reminders, their times and medicines taken all draw ids from the one counter
 * State.nextRecordId. Adding a record, confirming a dose or recording a medicine marks a day
 * through State.logDay, which get_user_log reads back.
 */
package com.ixvera.healthy.host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Health records on the backend stand-in: the calendar's days, health-check / doctor-visit / dispensing records
 * with their images, medication reminders with their times, and the medicines taken (catalogue in seed/record.json).
 */
final class RecordApi {

    private RecordApi() {
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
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
        b.route("/api/v3/PhysicalLog/LogList", c -> {
            int uid = c.user().id;
            int type = number(c.param("type"));
            List<State.PhysicalLog> list = new ArrayList<>();
            for (State.PhysicalLog l : s.physicalLogs) {
                if (l.userId == uid && l.type == type) {
                    list.add(0, l);
                }
            }
            return list;
        });
        b.route("/api/v3/PhysicalLog/addPhysicalLog", c -> {
            State.User u = c.user();
            State.PhysicalLog l = new State.PhysicalLog();
            l.type = number(c.param("type"));
            if (l.type != 1 && l.type != 2 && l.type != 4) {
                throw new Backend.ApiError("记录类型不正确");
            }
            fill(l, c);
            l.id = s.nextRecordId++;
            l.userId = u.id;
            l.createtime = now("yyyy-MM-dd HH:mm");
            s.physicalLogs.add(l);
            s.logDay(u, Backend.today());
            return new Backend.Reply("添加成功", null);
        });
        b.route("/api/v3/PhysicalLog/editPhysicalLog", c -> {
            fill(log(s, c, null), c);
            return new Backend.Reply("编辑成功", null);
        });
        b.route("/api/v3/PhysicalLog/delPhysicalLog", c -> {
            s.physicalLogs.remove(log(s, c, number(c.param("type"))));
            return new Backend.Reply("删除成功", null);
        });
        b.route("/api/v3/Medicine/addMedicineRemind", c -> {
            State.Reminder r = new State.Reminder();
            r.desc = c.param("desc");
            r.remind_day = number(c.param("days"));
            if (r.remind_day < 1) {
                throw new Backend.ApiError("请选择提醒天数");
            }
            for (String time : c.param("date").split(",")) {
                State.RemindTime t = new State.RemindTime();
                t.id = s.nextRecordId++;
                t.time = time(time);
                r.times.add(t);
            }
            r.id = s.nextRecordId++;
            r.userId = c.user().id;
            r.firstDay = Backend.today();
            s.reminders.add(r);
            return new Backend.Reply("添加成功", null);
        });
        b.route("/api/v3/Medicine/medicineRemindList", c -> {
            int uid = c.user().id;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.Reminder r : s.reminders) {
                if (r.userId == uid) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", String.valueOf(r.id));
                    row.put("desc", r.desc);
                    row.put("remind_day", r.remind_day);
                    row.put("status", r.status);
                    row.put("is_show", running(r) ? 1 : 0);
                    rows.add(0, row);
                }
            }
            return Collections.singletonMap("data", rows);
        });
        b.route("/api/v3/Medicine/medicineRemindUp", c -> {
            State.Reminder r = reminder(s, c, "id");
            r.status = "1".equals(c.param("status")) ? 1 : 0;
            return new Backend.Reply(r.status == 1 ? "提醒已开启" : "提醒已关闭", null);
        });
        b.route("/api/v3/medicine/medicineRemindDel", c -> {
            s.reminders.remove(reminder(s, c, "id"));
            return new Backend.Reply("删除成功", null);
        });
        // Each time of the reminder today: 0 not yet, 1 taken, 2 the reminder has ended, 3 passed and not taken.
        b.route("/api/v3/Medicine/medicineRemindDateList", c -> {
            State.Reminder r = reminder(s, c, "remind_id");
            List<State.RemindTime> times = new ArrayList<>(r.times);
            times.sort(Comparator.comparing(t -> t.time));
            String today = Backend.today();
            String clock = now("HH:mm");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.RemindTime t : times) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(t.id));
                row.put("time", t.time);
                // The checks run in this order. Taken today gives 1, even after the reminder
                // ended. Otherwise an ended reminder gives 2. A running one gives 3 when its time
                // sorts before the clock, so 08:00 at 09:30 gives 3 and 09:30 itself gives 0.
                row.put("type", today.equals(t.takenDay) ? 1 : !running(r) ? 2 : t.time.compareTo(clock) < 0 ? 3 : 0);
                rows.add(row);
            }
            return Collections.singletonMap("data", rows);
        });
        b.route("/api/v3/Medicine/medicineRemindDateEdit", c -> {
            remindTime(reminder(s, c, "remind_id"), c.param("id")).time = time(c.param("time"));
            return new Backend.Reply("修改成功", null);
        });
        // type 1: the medicine of that time was taken today.
        b.route("/api/v3/Medicine/medicineRemindDateUp", c -> {
            State.User u = c.user();
            if (!"1".equals(c.param("type"))) {
                throw new Backend.ApiError("操作类型不正确");
            }
            for (State.Reminder r : s.reminders) {
                if (r.userId == u.id) {
                    for (State.RemindTime t : r.times) {
                        if (String.valueOf(t.id).equals(c.param("id"))) {
                            t.takenDay = Backend.today();
                            s.logDay(u, t.takenDay);
                            return new Backend.Reply("已确认用药", null);
                        }
                    }
                }
            }
            throw new Backend.ApiError("提醒时间不存在");
        });
        b.route("/api/v3/Medicine/likesearchDrug", c -> {
            String name = c.opt("name", "");
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : b.seed("record").getAsJsonArray("medicines")) {
                if (e.getAsJsonObject().get("name").getAsString().contains(name)) {
                    list.add(e);
                }
            }
            return list;
        });
        b.route("/api/v3/Medicine/addMedicineRecord", c -> {
            State.User u = c.user();
            State.MedicineTaken m = new State.MedicineTaken();
            m.drug_id = c.param("drug_id");
            JsonObject drug = null;
            for (JsonElement e : b.seed("record").getAsJsonArray("medicines")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(m.drug_id)) {
                    drug = e.getAsJsonObject();
                }
            }
            if (drug == null) {
                throw new Backend.ApiError("未找到输入的药品");
            }
            m.nums = number(c.param("nums"));
            if (m.nums < 1) {
                throw new Backend.ApiError("请输入正确的药品数量");
            }
            m.m_time = c.param("m_time");
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                f.setLenient(false);
                f.parse(m.m_time);
            } catch (ParseException e) {
                throw new Backend.ApiError("请选择时间");
            }
            m.id = s.nextRecordId++;
            m.user_id = u.id;
            m.drug_name = drug.get("name").getAsString();
            m.drug_spec = c.param("drug_spec");
            m.date = m.m_time.substring(0, 10);
            m.createtime = now("yyyy-MM-dd HH:mm:ss");
            s.medicinesTaken.add(m);
            s.logDay(u, m.date);
            return new Backend.Reply("记录成功", null);
        });
        // The user's medicines taken, newest first, one page grouped by day; param date keeps one day.
        b.route("/api/v3/Medicine/medicineRecordList", c -> {
            int uid = c.user().id;
            String date = c.opt("date", "");
            List<State.MedicineTaken> all = new ArrayList<>();
            for (State.MedicineTaken m : s.medicinesTaken) {
                if (m.user_id == uid && (date.isEmpty() || date.equals(m.date))) {
                    all.add(m);
                }
            }
            all.sort((x, y) -> y.m_time.compareTo(x.m_time));
            int size = Math.max(1, number(c.opt("page_size", "20")));
            // Pages count from 1, with at least one row per page: page 3 with page_size 20 starts
            // at row 40, and a start past the end gives an empty map.
            int from = (Math.max(1, number(c.opt("page", "1"))) - 1) * size;
            Map<String, List<State.MedicineTaken>> days = new LinkedHashMap<>();
            for (State.MedicineTaken m : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
                days.computeIfAbsent(m.date, k -> new ArrayList<>()).add(m);
            }
            return days;
        });
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new Backend.ApiError("参数不正确");
        }
    }

    private static String time(String text) {
        if (!text.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
            throw new Backend.ApiError("请设置提醒时间");
        }
        return text;
    }

    private static boolean running(State.Reminder r) {
        // A reminder of 3 days from first day d runs on d, d+1 and d+2 and stops being running on
        // d+3.
        return LocalDate.parse(r.firstDay).plusDays(r.remind_day).isAfter(LocalDate.now());
    }

    private static void fill(State.PhysicalLog l, Call c) {
        l.desc = c.param("desc");
        List<String> images = new ArrayList<>();
        for (String image : c.param("images").split(",")) {
            if (!image.trim().isEmpty()) {
                images.add(image.trim());
            }
        }
        if (images.isEmpty()) {
            throw new Backend.ApiError("请选择图片");
        }
        l.images_url = images;
    }

    /** The caller's record named by param id (of that type, when type is not null). */
    private static State.PhysicalLog log(State s, Call c, Integer type) {
        int uid = c.user().id;
        for (State.PhysicalLog l : s.physicalLogs) {
            if (l.userId == uid && String.valueOf(l.id).equals(c.param("id")) && (type == null || l.type == type)) {
                return l;
            }
        }
        throw new Backend.ApiError("记录不存在");
    }

    private static State.Reminder reminder(State s, Call c, String param) {
        int uid = c.user().id;
        for (State.Reminder r : s.reminders) {
            if (r.userId == uid && String.valueOf(r.id).equals(c.param(param))) {
                return r;
            }
        }
        throw new Backend.ApiError("用药提醒不存在");
    }

    private static State.RemindTime remindTime(State.Reminder r, String id) {
        for (State.RemindTime t : r.times) {
            if (String.valueOf(t.id).equals(id)) {
                return t;
            }
        }
        throw new Backend.ApiError("提醒时间不存在");
    }
}
