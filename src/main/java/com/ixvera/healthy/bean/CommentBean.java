/*
 * One comment: the commenting user's name and avatar, a creation time as a boxed Long, text, a
 * boxed Float score and a list of image strings. The boxed fields and the list are null when
 * absent.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class CommentBean {
    private UserinfoBean userinfo;
    private Long createtime;
    private String content;
    private Float appraise_score;
    private List<String> images;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public Long getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public Float getAppraise_score() {
        return appraise_score;
    }

    public List<String> getImages() {
        return images;
    }

    public static class UserinfoBean {
        private String username;
        private String avatar;

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
