/*
 * Lenient integer parsing: " 42 " gives 42, while null, "4x" or "3000000000", which is beyond int
 * range, all give 0.
 */
package com.lannoria.common;

public class BaseHelper {
    /**
     * The number in the text, or 0 when it holds none.
     */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
