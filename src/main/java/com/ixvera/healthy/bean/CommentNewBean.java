/*
 * One page of comments with a boxed total count that can be null.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class CommentNewBean {
    private List<CommentBean> data;
    private Integer total;

    public List<CommentBean> getData() {
        return data;
    }

    public Integer getTotal() {
        return total;
    }
}
