/*
 * Holds one public static flag, false until code sets it.
 */
package com.valravo.hm.common;

public class TempData {
    /**掘金宝剑*/
    public static boolean SWORD_BOUGHT = false;
}
