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
        /** The persons this user measures (HealthApi). */
        public final List<Person> family = new ArrayList<>();
        /** Steps uploaded, by day (yyyy-MM-dd). */
        public final Map<String, Integer> steps = new HashMap<>();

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
    /** The last code sent, by event and mobile: "event:mobile". */
    public final Map<String, String> smsCodes = new HashMap<>();
    private int nextId = 1;
    int nextPersonId = 1;

    void clear() {
        usersByMobile.clear();
        sessions.clear();
        smsCodes.clear();
        nextId = 1;
        nextPersonId = 1;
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
