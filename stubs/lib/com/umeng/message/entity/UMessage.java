// Stand-in for Umeng push's UMessage: one pushed message. display_type "notification" or "custom";
// after_open "go_app", "go_url", "go_activity" or "go_custom".
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String display_type = "notification";
    public String after_open = "go_app";
    public String title;
    public String text;
    public String custom;
    public String url;
    public String activity;
    public int builder_id;
    public Map<String, String> extra = new HashMap<>();

    @Override
    public String toString() {
        return "UMessage{display_type=" + display_type + ", after_open=" + after_open + ", title=" + title
                + ", text=" + text + ", custom=" + custom + ", extra=" + extra + "}";
    }
}
