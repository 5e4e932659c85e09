/*
 * Defines preference keys for stored search history, a list key and a tag key, with separate pairs
 * for general search and forum search.
 */
package com.ixvera.healthy.api;

public class Constant {

    public static String SEARCH_HISTORY_LIST = "search_history_list";
    public static String SEARCH_HISTORY_TAG = "search_history_tag";

    public static String FORUM_SEARCH_HISTORY = "forum_search_history_list";
    public static String FORUM_SEARCH_TAG = "forum_search_history_tag";
}
