/*
 * Read-only person profile (id, name, age, gender, weight, height, special flag and avatar) plus a
 * sele flag, which is the only writable field. The boxed Integer fields can be null, so unboxing
 * them needs a check.
 */
package com.ixvera.healthy.bean;

import java.io.Serializable;

public class PersonBean implements Serializable {
    private Integer id;
    private String name;
    private Integer age;
    private Integer gender;
    private String weight;
    private Integer height;
    private int is_special;
    private String avatar;
    /**
     * Transient, so Java serialization drops it and a deserialized copy reads false.
     */
    private transient boolean sele;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getAge() {
        return age;
    }

    public Integer getGender() {
        return gender;
    }

    public String getWeight() {
        return weight;
    }

    public Integer getHeight() {
        return height;
    }

    public int getIs_special() {
        return is_special;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isSele() {
        return sele;
    }

    public void setSele(boolean sele) {
        this.sele = sele;
    }
}
