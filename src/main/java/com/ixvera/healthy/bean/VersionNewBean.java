/*
 * Holds seven wrapper-typed fields with plain getters and setters and no logic; any field left
 * unset reads as null.
 */
package com.ixvera.healthy.bean;

public class VersionNewBean {

    private Integer is_take;
    private String url;
    private String readme;
    private String version_name;
    /**
     * version is an Integer while version_name is a String; they are stored separately and nothing
     * keeps them consistent.
     */
    private Integer version;
    private Integer type;
    /**
     * A test such as getIs_force() == 1 unboxes the value and throws NullPointerException when it
     * is unset, so compare against null first; the same applies to is_take.
     */
    private Integer is_force;

    public Integer getIs_take() {
        return is_take;
    }

    public void setIs_take(Integer is_take) {
        this.is_take = is_take;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReadme() {
        return readme;
    }

    public void setReadme(String readme) {
        this.readme = readme;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getIs_force() {
        return is_force;
    }

    public void setIs_force(Integer is_force) {
        this.is_force = is_force;
    }
}
