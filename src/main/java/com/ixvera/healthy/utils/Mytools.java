package com.ixvera.healthy.utils;

public class Mytools {

    /** Hex text such as "7f" to its decimal text, "127". */
    public static String deal16to10(String hex) {
        return String.valueOf(Integer.parseInt(hex.trim(), 16));
    }
}
