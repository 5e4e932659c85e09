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
    final List<FamilyApi.Family> families = new ArrayList<>();
    private int nextId = 1;

    void clear() {
        usersByMobile.clear();
        sessions.clear();
        smsCodes.clear();
        families.clear();
        nextId = 1;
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
