package com.ixvera.healthy;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.bean.LoginBean;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.utils.LoginCheckUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/** A logged-in user for tests whose job starts after log-in: the stand-in's session, stored as the app stores a log-in. */
public final class Session {

    private Session() {
    }

    public static State.User logIn(Backend backend, String mobile) {
        State.User user = backend.state.userOf(mobile);
        if (user == null) {
            user = backend.state.createUser(mobile);
        }
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("token", backend.state.logIn(user));
        answer.put("id", String.valueOf(user.id));
        answer.put("mobile", mobile);
        LoginCheckUtils.saveLoginInfo(JSONUtils.jsonString2Bean(JSONUtils.toJsonString(answer), LoginBean.class));
        return user;
    }
}
