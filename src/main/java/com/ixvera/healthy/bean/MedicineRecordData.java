/*
 * An empty Serializable class with no fields of its own.
 */
package com.ixvera.healthy.bean;

import java.io.Serializable;

public class MedicineRecordData implements Serializable {
}
