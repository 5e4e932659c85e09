package com.ixvera.healthy.host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Families on the backend stand-in: members, members waiting for the admin to agree, renaming and removing. */
final class FamilyApi {

    /** A family: its name, its admin and its members by user id (false until the admin agrees). */
    static final class Family {
        String name = "我的家庭";
        final int adminId;
        final Map<Integer, Boolean> members = new LinkedHashMap<>();

        Family(int adminId) {
            this.adminId = adminId;
            members.put(adminId, true);
        }
    }

    private FamilyApi() {
    }

    static void register(final Backend b) {
        final State s = b.state;
        b.route("/api/v3/Family/memberList", c -> {
            Family f = familyOf(s, c.user());
            List<Object> member = new ArrayList<>();
            List<Object> checkMember = new ArrayList<>();
            for (Map.Entry<Integer, Boolean> e : f.members.entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("memberInfo", info(s, f, e.getKey()));
                member.add(row);
                if (!e.getValue()) {
                    checkMember.add(row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("family_name", f.name);
            data.put("member_num", member.size() - checkMember.size());
            data.put("check_num", checkMember.size());
            data.put("member", member);
            data.put("checkMember", checkMember);
            return data;
        });
        b.route("/api/v3/Family/editFamilyName", c -> {
            adminFamily(s, c).name = c.param("family_name");
            return new Backend.Reply("修改成功", null);
        });
        b.route("/api/v3/Family/addFamilyMember", c -> {
            Family f = adminFamily(s, c);
            State.User user = s.userOf(c.param("mobile"));
            if (user == null) {
                throw new Backend.ApiError("该手机号未注册");
            }
            if (f.members.containsKey(user.id)) {
                throw new Backend.ApiError("该用户已在家庭中");
            }
            f.members.put(user.id, false);
            return new Backend.Reply("添加成功，等待审核", null);
        });
        b.route("/api/v3/Family/agreeToFamily", c -> {
            Family f = adminFamily(s, c);
            int id = memberOf(f, c);
            if (f.members.get(id)) {
                throw new Backend.ApiError("该成员已加入");
            }
            Family old = joined(s, id);
            if (old != null && Collections.frequency(old.members.values(), true) > 1) {
                throw new Backend.ApiError("该用户已加入其他家庭");
            }
            s.families.remove(old);
            f.members.put(id, true);
            return new Backend.Reply("已同意加入", null);
        });
        b.route("/api/v3/Family/deleteMember", c -> {
            Family f = adminFamily(s, c);
            int id = memberOf(f, c);
            if (id == f.adminId) {
                throw new Backend.ApiError("不能删除管理员");
            }
            f.members.remove(id);
            return new Backend.Reply("删除成功", null);
        });
        b.route("/api/v3/Family/memberInfo", c -> {
            State.User viewer = c.user();
            Family f = familyOf(s, viewer);
            int id = memberOf(f, c);
            Map<String, Object> data = info(s, f, id);
            data.put("status", f.members.get(id) ? 1 : 0);
            data.put("is_manager", viewer.id == f.adminId && id != viewer.id ? 1 : 0);
            return data;
        });
    }

    /** The family the user has joined; a new one with the user as admin when none. */
    private static Family familyOf(State s, State.User user) {
        Family f = joined(s, user.id);
        if (f == null) {
            f = new Family(user.id);
            s.families.add(f);
        }
        return f;
    }

    private static Family joined(State s, int userId) {
        for (Family f : s.families) {
            if (Boolean.TRUE.equals(f.members.get(userId))) {
                return f;
            }
        }
        return null;
    }

    private static Family adminFamily(State s, Call c) {
        State.User user = c.user();
        Family f = familyOf(s, user);
        if (f.adminId != user.id) {
            throw new Backend.ApiError("只有管理员可以操作");
        }
        return f;
    }

    private static int memberOf(Family f, Call c) {
        int id;
        try {
            id = Integer.parseInt(c.param("member_id"));
        } catch (NumberFormatException e) {
            throw new Backend.ApiError("成员不存在");
        }
        if (!f.members.containsKey(id)) {
            throw new Backend.ApiError("成员不存在");
        }
        return id;
    }

    private static Map<String, Object> info(State s, Family f, int userId) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (State.User u : s.usersByMobile.values()) {
            if (u.id == userId) {
                info.put("id", u.id);
                info.put("username", u.nickname);
                info.put("mobile", u.mobile);
                info.put("avatar", u.avatar);
                info.put("is_admin", u.id == f.adminId ? 1 : 0);
            }
        }
        return info;
    }
}
