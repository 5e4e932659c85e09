/*
 * Pairs an Android BluetoothDevice with an int isLink flag. The fields are public and also have
 * getters and setters, so both paths read and change the same state.
 */
package com.ixvera.healthy.bean;

import android.bluetooth.BluetoothDevice;

public class ConnectingBean {

    public ConnectingBean(BluetoothDevice device, int isLink) {
        this.device = device;
        this.isLink = isLink;
    }

    public BluetoothDevice device;
    public int isLink;

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public int getIsLink() {
        return isLink;
    }

    public void setIsLink(int isLink) {
        this.isLink = isLink;
    }
}
