/*
 * A Serializable pair of public String fields, id and name, with no accessors.
 */
package com.ixvera.healthy.bean;

import java.io.Serializable;

public class MedicineSearchBean implements Serializable {
    public String id;
    public String name;
}
