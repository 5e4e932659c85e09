package com.ixvera.healthy.host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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

        User(int id, String mobile) {
            this.id = id;
            this.mobile = mobile;
            this.nickname = "用户" + mobile.substring(mobile.length() - 4);
        }
    }

    public final Map<String, User> usersByMobile = new LinkedHashMap<>();
    public final Map<String, User> sessions = new HashMap<>();
    /** The last code sent, by event and mobile: "event:mobile". */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Saved addresses of every user. */
    public final List<Address> addresses = new ArrayList<>();
    /** Search keywords by "userId:type", newest first. */
    public final Map<String, List<String>> searchHistory = new HashMap<>();
    private int nextId = 1;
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
        smsCodes.clear();
        addresses.clear();
        searchHistory.clear();
        nextId = 1;
        nextAddressId = 1;
    }

    public User userOf(String mobile) {
        return usersByMobile.get(mobile);
    }

    public User createUser(String mobile) {
        User user = new User(nextId++, mobile);
        usersByMobile.put(mobile, user);
        return user;
    }

    /** A new session token for the user. */
    public String logIn(User user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }
}
