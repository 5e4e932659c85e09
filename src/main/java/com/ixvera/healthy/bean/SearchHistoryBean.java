/*
 * Read-only holder of one search keywords string.
 */
package com.ixvera.healthy.bean;

public class SearchHistoryBean {
    private String keywords;

    public String getKeywords() {
        return keywords;
    }
}
