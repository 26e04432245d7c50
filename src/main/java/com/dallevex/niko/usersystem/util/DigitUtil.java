/*
 * Trims trailing zeros from a decimal string: 12.500 becomes 12.5 and 3.00 becomes 3. Null yields
 * "", and 100 keeps its zeros.
 */
package com.dallevex.niko.usersystem.util;

public class DigitUtil {
    public static String subZeroAndDot(String s){
        if(s == null) {
            return "";
        }
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }
}
