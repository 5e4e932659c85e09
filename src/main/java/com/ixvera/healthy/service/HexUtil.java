package com.ixvera.healthy.service;

/**
 * Hex helpers of the blood-pressure screen; the work is done by ble.util.HexUtil.
 */
public class HexUtil {

    public static String bytesToHexString(byte[] data) {
        return com.ixvera.healthy.ble.util.HexUtil.encodeHexStr(data);
    }

    public static byte[] hexStringToBytes(String hex) {
        return com.ixvera.healthy.ble.util.HexUtil.hexStringToBytes(hex);
    }

    public static String encodeHexStr(byte[] data) {
        return com.ixvera.healthy.ble.util.HexUtil.encodeHexStr(data);
    }
}
