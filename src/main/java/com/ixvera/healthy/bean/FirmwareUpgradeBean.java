/*
 * Read-only firmware upgrade info: a new version string, a download link, and a resource suffix
 * and link, all kept as plain strings.
 */
package com.ixvera.healthy.bean;

public class FirmwareUpgradeBean {
    private String newversion;
    private String downloadurl;
    private String resource_suffix;
    private String resource_url;

    public String getNewversion() {
        return newversion;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public String getResource_suffix() {
        return resource_suffix;
    }

    public String getResource_url() {
        return resource_url;
    }
}
