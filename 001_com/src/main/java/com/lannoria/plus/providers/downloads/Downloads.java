/*
 * Keeps the downloads provider's authority in a static field; each setAuthority call replaces it.
 */
package com.lannoria.plus.providers.downloads;

/**
 * The downloads provider's authority, which is the app's package name.
 */
public class Downloads {
    private static String sAuthority;

    public static void setAuthority(String authority) {
        sAuthority = authority;
    }
}
