package com.ixvera.healthy.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import cn.net.aicare.algorithmutil.AlgorithmUtil;
import cn.net.aicare.algorithmutil.BodyFatData;

/** Health archives, measurements and exercise on the backend stand-in. */
public final class HealthApi {

    /** One user's devices and measurements; rows are kept newest last with the fields the app reads. */
    public static class Archive {
        public final List<Map<String, Object>> devices = new ArrayList<>();
        public final List<Map<String, Object>> bloodPressure = new ArrayList<>();
        /** Sugar, uric acid and cholesterol checks by kind ("sugar", "uric", "cholesterol"). */
        public final Map<String, List<Map<String, Object>>> checks = new LinkedHashMap<>();
        public final List<Map<String, Object>> weights = new ArrayList<>();
        public final Map<String, Object> target = new LinkedHashMap<>();
        public final List<Map<String, Object>> ecg = new ArrayList<>();
        /** Heart-rate uploads: type 1 workout, 2 watch history. */
        public final List<Map<String, Object>> heart = new ArrayList<>();
        /** Step uploads as {addtime s, steps of that day so far}. */
        public final List<long[]> stepSamples = new ArrayList<>();
        int nextId = 1;

        public List<Map<String, Object>> checks(String kind) {
            List<Map<String, Object>> list = checks.get(kind);
            if (list == null) {
                list = new ArrayList<>();
                checks.put(kind, list);
            }
            return list;
        }
    }

    private static final Map<String, String> KINDS = new LinkedHashMap<>();

    static {
        KINDS.put("BloodSugar", "sugar");
        KINDS.put("UricAcid", "uric");
        KINDS.put("Cholesterol", "cholesterol");
    }

    private HealthApi() {
    }

    static void register(final Backend b) {
        final State s = b.state;
        registerPersons(b);
        registerDevices(b);
        registerBloodPressure(b);
        registerChecks(b);
        registerWeight(b);
        registerEcgAndHeart(b);
        b.route("/api/v1/HealthRecords/get_health_records", c -> {
            State.User u = c.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("avatar", u.avatar);
            data.put("nickname", u.nickname);
            data.put("gender", profile(u, "gender", u.gender));
            data.put("age", profile(u, "age", ""));
            data.put("weight", profile(u, "weight", u.weight));
            long last = 0;
            int count = u.archive.bloodPressure.size() + u.archive.weights.size() + u.archive.ecg.size();
            for (List<Map<String, Object>> rows : Arrays.asList(u.archive.bloodPressure, u.archive.weights, u.archive.ecg)) {
                for (Map<String, Object> r : rows) {
                    last = Math.max(last, (Long) r.get("check_time"));
                }
            }
            for (List<Map<String, Object>> rows : u.archive.checks.values()) {
                count += rows.size();
                for (Map<String, Object> r : rows) {
                    last = Math.max(last, (Long) r.get("check_time"));
                }
            }
            data.put("day_check", count == 0 ? "暂无检测记录" : "已检测" + count + "次，最近 " + time(last));
            data.put("body_check_log", "");
            data.put("see_doctor_log", "");
            data.put("use_drug_log", "");
            return data;
        });
        b.route("/api/v1/UserStepLog/addSteps", c -> {
            State.User user = c.user();
            long addtime = Long.parseLong(c.param("addtime"));
            int steps = number(c, "steps", "步数");
            user.steps.put(day(addtime), steps);
            user.archive.stepSamples.add(new long[]{addtime, steps});
            return null;
        });
        b.route("/api/v1/UserStepLog/userKing", c -> {
            String asked = c.opt("day", "");
            final String day = asked.isEmpty() ? Backend.today() : asked;
            List<State.User> users = ranked(s, day);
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
        b.route("/api/v1/UserStepLog/userSport", c -> {
            State.User u = c.user();
            JsonObject seed = b.seed("health").getAsJsonObject("steps");
            String today = Backend.today();
            Map<String, Object> data = new LinkedHashMap<>();
            Integer all = u.steps.get(today);
            data.put("allSteps", all == null ? 0 : all);
            for (String meal : Arrays.asList("breakfast", "lunch", "dinner")) {
                JsonObject m = seed.getAsJsonObject("meals").getAsJsonObject(meal);
                long from = at(today, m.get("from").getAsString());
                long to = at(today, m.get("to").getAsString());
                data.put(meal + "Steps", Math.max(0, stepsAt(u, to) - stepsAt(u, from)));
                data.put(meal + "_steps_num", m.get("target").getAsString());
            }
            List<String> days = new ArrayList<>(u.steps.keySet());
            Collections.sort(days, Collections.reverseOrder());
            List<Map<String, Object>> info = new ArrayList<>();
            for (String day : days) {
                List<State.User> users = ranked(s, day);
                int steps = u.steps.get(day);
                int behind = 0;
                for (State.User o : users) {
                    behind += o.steps.get(day) < steps ? 1 : 0;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("day", day);
                row.put("site_rank", users.indexOf(u) + 1);
                row.put("sportScore", steps);
                row.put("avatar", u.avatar);
                row.put("tips", String.format(Locale.CHINA, seed.get("tips").getAsString(),
                        users.size() > 1 ? behind * 100 / (users.size() - 1) : 100));
                row.put("is_get", steps >= seed.get("goal").getAsInt() ? 1 : 0);
                info.add(row);
            }
            data.put("sportInfo", info);
            return data;
        });
    }

    private static void registerPersons(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/HealthRecords/get_family_user", c -> persons(s, c.user()));
        b.route("/api/v1/HealthRecords/add_family_user", c -> {
            State.User user = c.user();
            State.Person p = new State.Person(s.nextPersonId++);
            fill(c, p);
            user.family.add(p);
            return new Backend.Reply("添加成功", null);
        });
        b.route("/api/v1/HealthRecords/edit_family_user_info", c -> {
            State.Person p = person(s, c.user(), c.param("id"));
            if (p.is_special == 1) {
                throw new Backend.ApiError("默认测量人请在健康档案基本信息中修改");
            }
            fill(c, p);
            return new Backend.Reply("修改成功", null);
        });
        b.route("/api/v1/HealthRecords/del_family_user", c -> {
            State.User user = c.user();
            State.Person p = person(s, user, c.param("id"));
            if (p.is_special == 1) {
                throw new Backend.ApiError("默认测量人不可删除");
            }
            user.family.remove(p);
            return new Backend.Reply("删除成功", null);
        });
    }

    private static void registerDevices(final Backend b) {
        b.route("/api/v1/Equipment/searchEquipment", c -> c.user().archive.devices);
        b.route("/api/v1/Equipment/addEquipment", c -> {
            Archive a = c.user().archive;
            String address = c.param("address").toUpperCase(Locale.ROOT);
            if (!address.matches("([0-9A-F]{2}:){5}[0-9A-F]{2}")) {
                throw new Backend.ApiError("设备地址有误");
            }
            Map<String, Object> device = null;
            for (Map<String, Object> d : a.devices) {
                device = address.equals(d.get("address")) ? d : device;
            }
            if (device == null) {
                device = new LinkedHashMap<>();
                device.put("id", a.nextId++);
                device.put("address", address);
                a.devices.add(device);
            }
            device.put("name", c.param("name"));
            return new Backend.Reply("添加成功", null);
        });
        b.route("/api/v1/Equipment/deleteEquipment", c -> {
            Archive a = c.user().archive;
            a.devices.remove(row(a.devices, c.param("id"), "设备不存在"));
            return new Backend.Reply("删除成功", null);
        });
        b.route("/api/v1/VersionHardware/getCurrentVersion", c -> {
            c.user();
            JsonObject f = b.seed("health").getAsJsonObject("firmware");
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                for (Map.Entry<String, JsonElement> e : f.getAsJsonObject("package_files").entrySet()) {
                    out.putNextEntry(new ZipEntry(e.getKey()));
                    out.write(e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                }
            }
            String hex = f.get("resource_hex").getAsString();
            byte[] resource = new byte[hex.length() / 2];
            for (int i = 0; i < resource.length; i++) {
                resource[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("newversion", f.get("newversion").getAsString());
            data.put("downloadurl", served(b, f.get("package").getAsString(), zip.toByteArray()));
            data.put("resource_suffix", served(b, f.get("resource").getAsString(), resource));
            data.put("resource_url", f.get("resource_url").getAsString());
            return data;
        });
    }

    private static void registerBloodPressure(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/HealthRecords/add_blood_pressure", c -> {
            State.User u = c.user();
            State.Person p = person(s, u, c.param("id"));
            int high = number(c, "hight", "收缩压");
            int low = number(c, "low", "舒张压");
            int pulse = number(c, "heart_rate", "心率");
            if (high <= low || low <= 0) {
                throw new Backend.ApiError("血压数据有误");
            }
            long now = now();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("check_user_name", p.name);
            r.put("check_user_age", p.age);
            r.put("check_user_height", p.height == null ? "" : p.height + "cm");
            r.put("check_user_weight", p.weight == null ? "" : p.weight + "kg");
            r.put("hight", high);
            r.put("low", low);
            r.put("heart_rate", pulse);
            r.put("measurement_result", bloodPressureClass(high, low));
            r.put("time", time(now));
            r.put("check_time", now);
            u.archive.bloodPressure.add(r);
            s.logDay(u, day(now));
            return new Backend.Reply("提交成功", null);
        });
        b.route("/api/v1/HealthRecords/new_measurement_record", c -> last(c.user().archive.bloodPressure));
        b.route("/api/v1/HealthRecords/measurement_record", c ->
                Collections.singletonMap("list", newestFirst(c.user().archive.bloodPressure)));
    }

    /** The grade of a reading after the Chinese hypertension guideline. */
    static String bloodPressureClass(int high, int low) {
        if (high < 90 || low < 60) {
            return "低血压";
        }
        if (high >= 140 && low < 90) {
            return "单纯收缩期高血压";
        }
        if (high >= 180 || low >= 110) {
            return "3级高血压";
        }
        if (high >= 160 || low >= 100) {
            return "2级高血压";
        }
        if (high >= 140 || low >= 90) {
            return "1级高血压";
        }
        return high >= 120 || low >= 80 ? "正常高值" : "正常血压";
    }

    private static void registerChecks(final Backend b) {
        final State s = b.state;
        for (Map.Entry<String, String> k : KINDS.entrySet()) {
            final String kind = k.getValue();
            String base = "/api/v3/" + k.getKey() + "/";
            String name = "check" + k.getKey();
            b.route(base + name, c -> {
                State.User u = c.user();
                State.Person p = person(s, u, c.param("check_user_id"));
                JsonObject type = b.seed("health").getAsJsonObject("checks").getAsJsonObject(kind)
                        .getAsJsonObject("types").getAsJsonObject(c.param("type"));
                if (type == null) {
                    throw new Backend.ApiError("检测类型有误");
                }
                double value = decimal(c, "check_data", "检测数据");
                if (value <= 0) {
                    throw new Backend.ApiError("检测数据有误");
                }
                long now = now();
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("check_user_info", personInfo(p));
                r.put("type_name", type.get("name").getAsString());
                r.put("check_data", Math.round(value * 100) / 100d);
                r.put("check_time", now);
                r.put("check_result", value < type.get("low").getAsDouble() ? 1
                        : value > type.get("high").getAsDouble() ? 3 : 2);
                u.archive.checks(kind).add(r);
                s.logDay(u, day(now));
                return new Backend.Reply("检测成功", r);
            });
            b.route(base + "getNewestLog", c -> last(c.user().archive.checks(kind)));
            b.route(base + name + "Log", c ->
                    Collections.singletonMap("list", newestFirst(c.user().archive.checks(kind))));
        }
    }

    private static void registerWeight(final Backend b) {
        final State s = b.state;
        b.route("/api/v3/Weight/checkUricAcid", c -> {
            State.User u = c.user();
            State.Person p = person(s, u, c.param("check_user_id"));
            double weight = decimal(c, "weight", "体重");
            int adc = (int) Math.round(decimal(c, "resistance", "电阻"));
            if (weight <= 0 || p.height == null || p.height <= 0 || p.age == null) {
                throw new Backend.ApiError("请先完善测量人的身高和年龄");
            }
            Map<String, Object> r = bodyFat(p, weight, adc);
            r.put("id", u.archive.nextId++);
            r.put("user_id", u.id);
            u.archive.weights.add(r);
            s.logDay(u, day((Long) r.get("check_time")));
            return new Backend.Reply("检测成功", r);
        });
        b.route("/api/v3/Weight/getNewestLog", c -> last(c.user().archive.weights));
        b.route("/api/v3/Weight/checkUricAcidLog", c ->
                Collections.singletonMap("list", newestFirst(c.user().archive.weights)));
        b.route("/api/v3/Weight/getWeight", c -> {
            c.param("check_user_id");
            return c.user().archive.target;
        });
        b.route("/api/v3/Weight/TargetWeight", c -> {
            Map<String, Object> target = c.user().archive.target;
            c.param("check_user_id");
            String type = c.param("type");
            if ("1".equals(type)) {
                String[] range = c.param("target_weight").split("-");
                if (range.length != 2 || !range[0].matches("\\d+") || !range[1].matches("\\d+")
                        || Integer.parseInt(range[0]) > Integer.parseInt(range[1])) {
                    throw new Backend.ApiError("目标体重有误");
                }
                target.put("target_weight", Arrays.asList(range));
            } else if ("2".equals(type)) {
                String date = c.param("target_time");
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                f.setLenient(false);
                try {
                    f.parse(date);
                } catch (ParseException e) {
                    throw new Backend.ApiError("目标日期有误");
                }
                if (date.compareTo(Backend.today()) < 0) {
                    throw new Backend.ApiError("目标日期不能早于今天");
                }
                target.put("target_time", date);
            } else {
                throw new Backend.ApiError("类型有误");
            }
            return new Backend.Reply("设置成功", null);
        });
    }

    /** The body composition of a weighing, with the grades the weight screens show. */
    private static Map<String, Object> bodyFat(State.Person p, double weight, int adc) {
        boolean male = p.gender == null || p.gender == 0;
        BodyFatData d = AlgorithmUtil.getBodyFatData(0, male ? 1 : 2, p.age, weight, p.height, adc);
        double fatKg = weight * d.bodyFatRate / 100;
        double muscleKg = weight * d.muscleRate / 100;
        double fatLow = male ? 10 : 20;
        double standard = 22 * p.height * p.height / 10000d;
        long now = now();
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("weight", round(weight));
        r.put("bmi", round(d.bmi));
        r.put("axunge", round(d.bodyFatRate));
        r.put("axunge_kg", round(fatKg));
        r.put("degreasing", round(weight - fatKg));
        r.put("muscle", round(d.muscleRate));
        r.put("muscle_kg", round(muscleKg));
        r.put("protein", (int) Math.round(muscleKg * 0.2 / weight * 100));
        r.put("bone", round(d.boneMass));
        r.put("kcal", (int) Math.round(d.bmr));
        r.put("visceral_fat", (double) Math.max(1, Math.round((d.bodyFatRate - fatLow) / 2 + Math.max(0, p.age - 40) / 10d)));
        r.put("body_age", Math.max(18, p.age + (int) Math.round((d.bodyFatRate - fatLow - 5) / 2)));
        r.put("resistance", adc);
        r.put("createtime", time(now));
        r.put("check_time", now);
        r.put("check_user_id", p.id);
        r.put("check_user_info", personInfo(p));
        Map<String, Object> weightResult = new LinkedHashMap<>();
        weightResult.put("weight_result", d.bmi < 18.5 ? "体重偏轻" : d.bmi < 24 ? "体重正常" : "体重偏重");
        weightResult.put("weight_status", d.bmi < 18.5 ? 3 : d.bmi < 24 ? 1 : 2);
        r.put("weight_result", weightResult);
        r.put("bmi_result", grade(d.bmi < 18.5 ? 2 : d.bmi < 24 ? 1 : d.bmi < 28 ? 3 : 4, "偏瘦", "偏胖", "肥胖"));
        r.put("axunge_result", grade(d.bodyFatRate < fatLow ? 2 : d.bodyFatRate <= fatLow + 10 ? 1
                : d.bodyFatRate <= fatLow + 15 ? 3 : 4, "偏低", "偏高", "过高"));
        r.put("bmi_weight_result", grade(weight < standard * 0.9 ? 2 : weight <= standard * 1.1 ? 1
                : weight <= standard * 1.2 ? 3 : 4, "偏轻", "偏重", "超重"));
        return r;
    }

    /** status 1 normal, 2 low, 3 high, 4 far too high. */
    private static Map<String, Object> grade(int status, String low, String high, String tooHigh) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("result", status == 1 ? "正常" : status == 2 ? low : status == 3 ? high : tooHigh);
        g.put("status", status);
        return g;
    }

    private static void registerEcgAndHeart(final Backend b) {
        final State s = b.state;
        b.route("/api/v1/HealthRecords/upload_electrocardiogram_log", c -> {
            State.User u = c.user();
            State.Person p = person(s, u, c.param("id"));
            JsonObject info;
            try {
                info = JsonParser.parseString(c.param("info")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Backend.ApiError("心电数据有误");
            }
            long now = now();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", u.archive.nextId++);
            r.put("name", p.name);
            r.put("age", p.age);
            r.put("gender", p.gender);
            r.put("weight", p.weight);
            r.put("images", c.param("images"));
            r.put("ecg_results", info.has("EcgResult") ? info.get("EcgResult").getAsString() : "");
            r.put("info", info.toString());
            r.put("createtime", time(now));
            r.put("check_time", now);
            u.archive.ecg.add(r);
            s.logDay(u, day(now));
            return new Backend.Reply("上传成功", null);
        });
        b.route("/api/v1/HealthRecords/get_electrocardiogram_log", c -> {
            Archive a = c.user().archive;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("newLog", last(a.ecg));
            data.put("historyLog", newestFirst(a.ecg));
            return data;
        });
        b.route("/api/v1/HealthRecords/delete_electrocardiogram_log", c -> {
            Archive a = c.user().archive;
            a.ecg.remove(row(a.ecg, c.param("id"), "记录不存在"));
            return new Backend.Reply("删除成功", null);
        });
        b.route("/api/v1/HealthRecords/add_heart_rate", c -> {
            State.User u = c.user();
            int type = number(c, "type", "类型");
            JsonArray content;
            try {
                content = JsonParser.parseString(c.param("content")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Backend.ApiError("心率数据有误");
            }
            if (content.size() == 0 || (type != 1 && type != 2)) {
                throw new Backend.ApiError("心率数据有误");
            }
            long addtime = type == 2 ? Long.parseLong(c.param("addtime")) : now();
            int max = 0;
            long sum = 0;
            for (JsonElement e : content) {
                JsonElement sample = e.getAsJsonObject().get(type == 1 ? "heart_num" : "hr");
                if (sample == null) {
                    throw new Backend.ApiError("心率数据有误");
                }
                int hr = sample.getAsInt();
                max = Math.max(max, hr);
                sum += hr;
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("type", type);
            r.put("addtime", addtime);
            r.put("samples", content.size());
            r.put("avg_hr", (int) (sum / content.size()));
            r.put("max_hr", max);
            r.put("content", content.toString());
            u.archive.heart.add(r);
            s.logDay(u, day(addtime));
            return new Backend.Reply("上传成功", null);
        });
    }

    /** The user's persons, the user first (is_special 1) once the health profile has an age. */
    public static List<State.Person> persons(State s, State.User u) {
        State.Person self = null;
        for (State.Person p : u.family) {
            self = p.is_special == 1 ? p : self;
        }
        String age = profile(u, "age", "");
        if (self == null && !age.isEmpty()) {
            self = new State.Person(s.nextPersonId++);
            self.is_special = 1;
            u.family.add(0, self);
        }
        if (self != null) {
            self.name = u.nickname;
            self.avatar = u.avatar;
            self.gender = "1".equals(profile(u, "gender", u.gender)) ? 1 : 0;
            self.age = integer(age);
            self.height = integer(profile(u, "height", u.height));
            self.weight = profile(u, "weight", u.weight);
        }
        return u.family;
    }

    private static State.Person person(State s, State.User u, String id) {
        for (State.Person p : persons(s, u)) {
            if (String.valueOf(p.id).equals(id)) {
                return p;
            }
        }
        throw new Backend.ApiError("测量人不存在");
    }

    private static void fill(Call c, State.Person p) {
        p.name = c.param("name");
        p.gender = "1".equals(c.param("gender")) ? 1 : 0;
        p.age = number(c, "age", "年龄");
        p.height = number(c, "height", "身高");
        p.weight = c.param("weight");
        if (!p.weight.matches("\\d+(\\.\\d+)?")) {
            throw new Backend.ApiError("体重格式不正确");
        }
    }

    private static Map<String, Object> personInfo(State.Person p) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("name", p.name);
        info.put("age", p.age);
        info.put("height", p.height);
        info.put("weight", p.weight);
        return info;
    }

    private static String profile(State.User u, String key, String fallback) {
        String v = u.health.get(key);
        return v == null || v.isEmpty() ? (fallback == null ? "" : fallback) : v;
    }

    private static Integer integer(String text) {
        try {
            return (int) Math.round(Double.parseDouble(text));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The file at the address the stand-in serves it from, kept once per reset. */
    private static String served(Backend b, String name, byte[] bytes) {
        for (String kept : b.uploads.keySet()) {
            if (kept.endsWith("_" + name)) {
                return b.address() + "/uploads/" + kept;
            }
        }
        return b.upload(name, bytes);
    }

    private static List<State.User> ranked(State s, final String day) {
        List<State.User> users = new ArrayList<>();
        for (State.User u : s.usersByMobile.values()) {
            if (u.steps.containsKey(day)) {
                users.add(u);
            }
        }
        Collections.sort(users, (x, y) -> y.steps.get(day) - x.steps.get(day));
        return users;
    }

    /** The steps counted by time t of its day (the last upload at or before t). */
    private static long stepsAt(State.User u, long t) {
        long steps = 0;
        long latest = 0;
        String day = day(t);
        for (long[] sample : u.archive.stepSamples) {
            if (sample[0] <= t && sample[0] >= latest && day(sample[0]).equals(day)) {
                latest = sample[0];
                steps = sample[1];
            }
        }
        return steps;
    }

    private static long at(String day, String hhmm) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(day + " " + hhmm).getTime() / 1000;
    }

    private static Map<String, Object> row(List<Map<String, Object>> rows, String id, String missing) {
        for (Map<String, Object> r : rows) {
            if (String.valueOf(r.get("id")).equals(id)) {
                return r;
            }
        }
        throw new Backend.ApiError(missing);
    }

    private static Map<String, Object> last(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> list = new ArrayList<>(rows);
        Collections.reverse(list);
        return list;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000));
    }

    private static double round(double v) {
        return Math.round(v * 10) / 10d;
    }

    private static double decimal(Call c, String name, String label) {
        try {
            return Double.parseDouble(c.param(name));
        } catch (NumberFormatException e) {
            throw new Backend.ApiError(label + "格式不正确");
        }
    }

    private static int number(Call c, String name, String label) {
        try {
            return Integer.parseInt(c.param(name));
        } catch (NumberFormatException e) {
            throw new Backend.ApiError(label + "格式不正确");
        }
    }
}
