/*
 * Outcome codes that plug-in calls and platform calls report. SUCCEED is the only success; every
 * other value names a failed or cancelled step of init, pay, login or account switching.
 */
package com.lannoria.platform.define;

/**
 * Result codes that plug-ins report to the platform and the platform hands on to the game.
 */
public enum ZenErrorCode {
    SUCCEED,
    SDK_PAY_FAILURE,
    SDK_PAY_CANCEL,
    SDK_PAY_ILLEGAL_ARGUMENT,
    SDK_INIT_ILLEGAL_ARGUMENT,
    LOGIN_CANCLE,
    LOGIN_FAILURE,
    SWITCH_ACCOUNT_CANCLE
}
