// Stand-in for the AiLink body-fat-scale SDK (com.pingwang.bluetoothlib, not served): byte helpers.
package com.pingwang.bluetoothlib.utils;

public class BleStrUtils {

    /** The length bits of b starting at bit start (bit 0 = least significant). */
    public static int getBits(byte b, int start, int length) {
        return (b >> start) & ((1 << length) - 1);
    }
}
