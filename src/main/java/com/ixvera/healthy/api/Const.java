/*
 * Holds app-wide static values: one connection string, a logistics company name that starts empty,
 * and a chain of int codes. Each code is built from the one before it, so the codes form one
 * unbroken numeric run.
 */
package com.ixvera.healthy.api;

public class Const {
    public static String Plat_Connect = "0000-0000000";

    public static String logisticsCompany = "";

    /**
     * The codes run from 1000 (AddAddress) to 1020 (isTimer), each one more than the previous.
     * Inserting a new code mid-chain shifts every later value by one. The values are computed
     * once, when the class initializes, so reassigning AddAddress at runtime does not move the
     * others.
     */
    public static int AddAddress = 1000;
    public static int EditAddress = AddAddress + 1;
    public static int Band_ZFB = EditAddress + 1;
    public static int Band_Wx = Band_ZFB + 1;
    public static int Back_User_Center = Band_Wx + 1;
    public static int WithDraw_Finish = Back_User_Center + 1;
    public static int Exchange_Finish = WithDraw_Finish + 1;
    public static int Person_Nickname_Edit = Exchange_Finish + 1;
    public static int User_Information_Change = Person_Nickname_Edit + 1;
    public static int Login_Password_Set = User_Information_Change + 1;
    public static int Pay_Password_Set = Login_Password_Set + 1;
    public static int User_Order_Evaluate = Pay_Password_Set + 1;
    public static int User_Order_Is_Pay = User_Order_Evaluate + 1;
    public static int isOrderListPay = User_Order_Is_Pay + 1;
    public static int isPayPasswordFull = isOrderListPay + 1;
    public static int isPayPasswordFullPay = isPayPasswordFull + 1;
    public static int isScan = isPayPasswordFullPay + 1;
    public static int noScan = isScan + 1;
    public static int refresh = noScan + 1;
    public static int noTimer = refresh + 1;
    public static int isTimer = noTimer + 1;
}
