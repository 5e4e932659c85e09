/*
 * Groups a list of UseMedicalBean records under one date string.
 */
package com.ixvera.healthy.bean;

import java.io.Serializable;
import java.util.List;

public class UseMedicalExpandBean implements Serializable {
    public String date;
    public List<UseMedicalBean> list;
}
