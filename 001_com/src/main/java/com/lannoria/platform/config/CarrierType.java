/*
 * Fixed set of three mobile carrier values.
 */
package com.lannoria.platform.config;

public enum CarrierType {
    MOBILE, UNICOM, TELECOM
}
