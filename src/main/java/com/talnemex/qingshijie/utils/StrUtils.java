/*
 * Trims trailing zeros after a decimal point: "12.500" becomes "12.5", "3.00" becomes "3", and
 * "100" stays unchanged.
 */
package com.talnemex.qingshijie.utils;

public class StrUtils {

    public static String removeZeros(String numStr) {
        if (numStr.indexOf(".") > 0) {
            numStr = numStr.replaceAll("0+?$", "");//去掉多余的0
            numStr = numStr.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return numStr;
    }
}
