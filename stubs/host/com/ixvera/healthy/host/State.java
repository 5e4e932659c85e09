package com.ixvera.healthy.host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * The backend stand-in's in-memory state: accounts, sessions and SMS codes; each area keeps its
 * own records on the user.
 */
public class State {

    /** An account. */
    public static class User {
        public final int id;
        public String mobile;
        public String password;
        public String payPassword;
        public String nickname;
        public String avatar = "";
        public String username = "";
        public String region = "";
        public String birthday = "";
        public String height = "";
        public String weight = "";
        /** "0" man, "1" woman. */
        public String gender = "0";
        public String orgaName = "";
        public String registrationId;
        /** Wallet: balance and food stamps (yuan), and health coins. */
        public double money;
        public double foodStamps;
        public int coins;
        /** The health profile, by the keys of its form (gender, age, height, weight, waist, ...). */
        public final Map<String, String> health = new HashMap<>();
        /** The persons this user measures (HealthApi). */
        public final List<Person> family = new ArrayList<>();
        /** Steps uploaded, by day (yyyy-MM-dd). */
        public final Map<String, Integer> steps = new HashMap<>();
        /** Devices and measurements (HealthApi). */
        public final HealthApi.Archive archive = new HealthApi.Archive();

        User(int id, String mobile) {
            this.id = id;
            this.mobile = mobile;
            this.nickname = "用户" + mobile.substring(mobile.length() - 4);
        }
    }

    /** A person measured on a user's behalf, with the fields the app reads. */
    public static class Person {
        public final int id;
        public String name;
        public Integer age;
        public Integer gender;
        public String weight;
        public Integer height;
        public int is_special;
        public String avatar = "";

        Person(int id) {
            this.id = id;
        }
    }

    public final Map<String, User> usersByMobile = new LinkedHashMap<>();
    public final Map<String, User> sessions = new HashMap<>();
    /** Every order that can be paid (canteen, plate, mall, consult), by order_no: PayApi pays them. */
    public final Map<String, Payable> payables = new LinkedHashMap<>();
    /** The last code sent, by event and mobile: "event:mobile". */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** The days ("yyyy-MM-dd") on which each user (by id) has a record or memo: the health calendar marks them. */
    public final Map<Integer, Set<String>> logDays = new HashMap<>();
    /** The foods of the tonic plans each user (by id) added to the diet, oldest first. */
    public final Map<Integer, List<Map<String, Object>>> dietAdded = new HashMap<>();
    final List<FamilyApi.Family> families = new ArrayList<>();
    private int nextId = 1;
    int nextPersonId = 1;
    /** Saved addresses of every user. */
    public final List<Address> addresses = new ArrayList<>();
    /** Search keywords by "userId:type", newest first. */
    public final Map<String, List<String>> searchHistory = new HashMap<>();
    int nextAddressId = 1;
    /** A delivery address; type "1" for the canteen, "2" for the mall. */
    public static class Address {
        public int id;
        transient int userId;
        transient String type;
        public String name;
        public String mobile;
        public String province_id;
        public String province_name;
        public String city_id;
        public String city_name;
        public String region_id;
        public String region_name;
        public String detail;
    }

    void clear() {
        usersByMobile.clear();
        sessions.clear();
        payables.clear();
        mallOrders.clear();
        messages.clear();
        smsCodes.clear();
        logDays.clear();
        dietAdded.clear();
        families.clear();
        nextId = 1;
        nextPersonId = 1;
        addresses.clear();
        searchHistory.clear();
        nextAddressId = 1;
    }

    /** An order to pay: the area that makes it registers it here and hears of its payment through onPaid. */
    public static class Payable {
        public final String orderNo;
        public final User user;
        public final double amount;
        /** How it was paid: 1 WeChat, 2 Alipay, 3 balance, 4 food stamps; 0 unpaid. */
        public int payType;
        public Runnable onPaid;

        public Payable(String orderNo, User user, double amount) {
            this.orderNo = orderNo;
            this.user = user;
            this.amount = amount;
        }
    }

    /** A mall order (MallApi places it; MallOrderApi lists, ships, receives, evaluates and refunds it). */
    public static class MallOrder {
        public int id;
        public String orderNo;
        public User user;
        /**
         * 1 unpaid, 2 cancelled, 4 paid awaiting shipment, 6 shipped, 7/8/9 after-sale, 10 received (to
         * evaluate), 11 evaluated.
         */
        public int code = 1;
        /** Lines: goods_id, goods_name, image, goods_attr, total_num, goods_price, total_price, is_appraise. */
        public final List<Map<String, Object>> items = new ArrayList<>();
        public double totalPrice;
        public double expressMoney;
        public double payPrice;
        public int healthCoin;
        public String remarks = "";
        public long createtime = System.currentTimeMillis() / 1000;
        /** 1 delivery to address, 2 pick-up point. */
        public int deliverType = 1;
        /** express_info fields: name, mobile, province_name, city_name, region_name, detail, ... */
        public final Map<String, Object> address = new LinkedHashMap<>();
    }

    /** A message of the message centre: type 1 health, 2 order, 3 system. */
    public static class Message {
        public int id;
        public User user;
        public int type;
        public int pushType;
        public String content;
        public long createTime = System.currentTimeMillis() / 1000;
        public int isRead;
        public String orderNo;
        public int orderCode;
        public int orderType;
    }

    public final List<MallOrder> mallOrders = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();

    /** Registers an order to pay. */
    public Payable payable(String orderNo, User user, double amount, Runnable onPaid) {
        Payable p = new Payable(orderNo, user, amount);
        p.onPaid = onPaid;
        payables.put(orderNo, p);
        return p;
    }

    public User userOf(String mobile) {
        return usersByMobile.get(mobile);
    }

    public User createUser(String mobile) {
        User user = new User(nextId++, mobile);
        usersByMobile.put(mobile, user);
        return user;
    }

    /** Marks a day of the user's health calendar. */
    public void logDay(User user, String day) {
        Set<String> days = logDays.get(user.id);
        if (days == null) {
            days = new TreeSet<>();
            logDays.put(user.id, days);
        }
        days.add(day);
    }

    public List<Map<String, Object>> dietAdded(User user) {
        List<Map<String, Object>> list = dietAdded.get(user.id);
        if (list == null) {
            list = new ArrayList<>();
            dietAdded.put(user.id, list);
        }
        return list;
    }

    /** A new session token for the user. */
    public String logIn(User user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }
}
