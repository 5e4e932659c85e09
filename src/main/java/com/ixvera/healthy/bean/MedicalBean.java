/*
 * Read-only medical record with an id, a list of image URLs, a description and two time strings.
 * It is Serializable, so it can be passed whole through Java serialization.
 */
package com.ixvera.healthy.bean;

import java.io.Serializable;
import java.util.List;

public class MedicalBean implements Serializable {
    private String id;
    private List<String> images_url;
    private String createtime;
    private String desc;
    private String doctor_time;

    public String getId() {
        return id;
    }

    public List<String> getImages_url() {
        return images_url;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDesc() {
        return desc;
    }

    public String getDoctor_time() {
        return doctor_time;
    }
}
