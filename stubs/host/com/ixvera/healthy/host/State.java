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
        /** Set by checking the old pay password or an SMS code (event 5): the next reset is allowed. */
        public boolean payResetAllowed;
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
        /** Wallet lines (HomeApi), oldest first: type, status ("0" out), price, remarks, createtime, account. */
        public final List<Map<String, String>> walletLog = new ArrayList<>();
        /** Payee QR codes for withdrawals, by type ("1" Alipay, "2" WeChat): realname, qrcode. */
        public final Map<String, Map<String, String>> payees = new HashMap<>();
        /** Health coins drawn, oldest first: way, day, tag, title, createtime, tips. */
        public final List<Map<String, String>> coinLog = new ArrayList<>();
        /** Feedback and order questions sent: kind, type, order_no, content, images. */
        public final List<Map<String, Object>> feedback = new ArrayList<>();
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
    /** Health records, medication reminders, medicines taken (RecordApi) and consultations (ConsultApi). */
    public final List<PhysicalLog> physicalLogs = new ArrayList<>();
    public final List<Reminder> reminders = new ArrayList<>();
    public final List<MedicineTaken> medicinesTaken = new ArrayList<>();
    public final List<Consult> consults = new ArrayList<>();
    int nextRecordId = 1;
    /** Canteen carts by user id: goods id to quantity, in the order added. */
    final Map<Integer, Map<Integer, Integer>> canteenCarts = new HashMap<>();
    /** Canteen orders, oldest first, and the comments users wrote on dishes, newest first. */
    final List<CanteenApi.Order> canteenOrders = new ArrayList<>();
    final List<Map<String, Object>> canteenComments = new ArrayList<>();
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
        plateOrders.clear();
        messages.clear();
        smsCodes.clear();
        logDays.clear();
        dietAdded.clear();
        families.clear();
        physicalLogs.clear();
        reminders.clear();
        medicinesTaken.clear();
        consults.clear();
        nextRecordId = 1;
        canteenCarts.clear();
        canteenOrders.clear();
        canteenComments.clear();
        nextId = 1;
        nextPersonId = 1;
        addresses.clear();
        searchHistory.clear();
        nextAddressId = 1;
        cartLines.clear();
        collects.clear();
        comments.clear();
        nextCollectId = 1;
        goodsComments.clear();
        nextRefundId = 1;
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
        /** Shipping (MallOrderApi.ship): company, number, and when it was shipped and received (s; 0 not yet). */
        public String expressCompany;
        public String expressNo;
        public long shippedAt;
        public long receivedAt;
        /** The order's after-sale, or null. */
        public Refund refund;
    }

    /** An after-sale of a mall order; text 1 applied, 2 agreed (send the goods back), 3 goods sent back, 4 refunded. */
    public static class Refund {
        public int id;
        public int text = 1;
        /** The order's code before the after-sale: revoking returns to it. */
        public int previousCode;
        public int num;
        public double payment;
        public String reason;
        public String content;
        public final List<String> images = new ArrayList<>();
        public String expressCompany;
        public String expressNo;
    }

    /** A review of mall goods (MallOrderApi); MallApi's getCommentAll lists them. status 1 anonymous, 2 named. */
    public static class GoodsComment {
        public int goodsId;
        public User user;
        public String orderNo;
        public String content;
        public double score;
        public int status;
        public final List<String> images = new ArrayList<>();
        public long createtime = System.currentTimeMillis() / 1000;
    }

    /** A message of the message centre: type 1 health, 2 order, 3 system. */
    public static class Message {
        public int id;
        public User user;
        public int type;
        public int pushType;
        public String title = "";
        public String content;
        public long createTime = System.currentTimeMillis() / 1000;
        public int isRead;
        public String orderNo;
        public int orderCode;
        public int orderType;
    }

    /** A health record: type 4 health check, 1 doctor visit, 2 dispensing. */
    public static class PhysicalLog {
        public int id;
        transient int userId;
        public int type;
        public String desc;
        public List<String> images_url = new ArrayList<>();
        public String createtime;
    }

    /** A medication reminder: its title, how many days from its first day, on or off, and its times of day. */
    public static class Reminder {
        public int id;
        transient int userId;
        public String desc;
        public int remind_day;
        public int status = 1;
        transient String firstDay;
        public final transient List<RemindTime> times = new ArrayList<>();
    }

    /** A reminder's time of day ("HH:mm") and the last day (yyyy-MM-dd) the medicine was taken at it. */
    public static class RemindTime {
        public int id;
        public String time;
        public transient String takenDay;
    }

    /** A medicine taken; m_time "yyyy-MM-dd HH:mm". */
    public static class MedicineTaken {
        public int id;
        public int user_id;
        public String drug_id;
        public String drug_name;
        public String drug_spec;
        public int nums;
        public String m_time;
        public String date;
        public String createtime;
    }

    /** A consultation of a doctor; doctor_pay 1 until its order is paid, then 2. */
    public static class Consult {
        public int id;
        public transient User user;
        public int cate_id;
        public String cate_name;
        public int doctor_id;
        public String problem;
        public String sysinfo;
        public String createtime;
        public int doctor_pay = 1;
        public final List<ConsultReply> reply_info = new ArrayList<>();

        /** Adds a reply: type 1 the user's, 2 the doctor's. */
        public ConsultReply reply(int type, String content) {
            ConsultReply r = new ConsultReply();
            r.id = reply_info.size() + 1;
            r.type = type;
            r.content = content;
            r.createtime = String.valueOf(System.currentTimeMillis() / 1000);
            reply_info.add(r);
            return r;
        }
    }

    /** A reply of a consultation; createtime in seconds. */
    public static class ConsultReply {
        public int id;
        public int type;
        public String content;
        public String createtime;
    }

    public final List<MallOrder> mallOrders = new ArrayList<>();
    /** Mall carts of every user (MallApi). */
    public final List<CartLine> cartLines = new ArrayList<>();
    /** Collected goods of every user (MallApi). */
    public final List<Collect> collects = new ArrayList<>();
    int nextCollectId = 1;
    /**
     * Comments that users wrote, as getCommentAll answers them: type ("1" canteen, "2" mall), goods_id,
     * userinfo{username, avatar}, createtime, content, appraise_score, images.
     */
    public final List<Map<String, Object>> comments = new ArrayList<>();

    /** A line of a user's mall cart: goods, spec and quantity. */
    public static class CartLine {
        public User user;
        public int goodsId;
        public int specId;
        public int num;
    }

    /** A goods a user collected. */
    public static class Collect {
        public int id;
        public User user;
        public int goodsId;
    }

    /** Healthy-meal (plate) orders, oldest first (DietApi). */
    public final List<PlateOrder> plateOrders = new ArrayList<>();

    /** A meal on a canteen plate: bound by a scan, weighed at the counter, paid or released. */
    public static class PlateOrder {
        public String orderNo;
        public String plateNo;
        public User user;
        /** "10" unpaid (plate bound), "20" released, "30" paid. */
        public String status = "10";
        /** Dishes weighed onto the plate: foods_name, foods_price, price_spec, total_num (g), total_price, images, type. */
        public final List<Map<String, Object>> dishes = new ArrayList<>();
        public long createtime = System.currentTimeMillis() / 1000;
        public int payWay;
        /** The evaluation: content, environment_score, food_taste_score, server_score, images; null before. */
        public Map<String, String> comment;
    }

    public final List<Message> messages = new ArrayList<>();
    /** Reviews of mall goods, oldest first. */
    public final List<GoodsComment> goodsComments = new ArrayList<>();
    int nextRefundId = 1;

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
