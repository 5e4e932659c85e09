/*
 * Read-only ranking list whose entries each give an avatar, a username and a step count.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class RankBean {
    private List<SportNetKingBean> sport_net_king;

    public List<SportNetKingBean> getSport_net_king() {
        return sport_net_king;
    }

    public static class SportNetKingBean {
        private String avatar;
        private String username;
        /**
         * Boxed Integer, so sorting or summing steps must handle null.
         */
        private Integer steps;

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public Integer getSteps() {
            return steps;
        }
    }
}
