/*
 * Carries one record in public fields without accessors; int nums defaults to 0, other fields
 * null.
 */
package com.ixvera.healthy.bean;

import java.io.Serializable;

public class UseMedicalBean implements Serializable {

    public String id;
    public String drug_id;
    public String user_id;
    public int nums;
    public String createtime;
    public String drug_name;
    public String drug_spec;
    public String date;
    public String m_time;
}
