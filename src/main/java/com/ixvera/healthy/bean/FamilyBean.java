/*
 * Wraps one family member record with a boxed id, username, avatar and an is_admin int. is_admin
 * defaults to 0 when absent, and the member itself is null if never set.
 */
package com.ixvera.healthy.bean;

public class FamilyBean {
    private MemberInfoBean memberInfo;

    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public static class MemberInfoBean {
        private Integer id;
        private String username;
        private int is_admin;
        private String avatar;

        public Integer getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public int getIs_admin() {
            return is_admin;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
