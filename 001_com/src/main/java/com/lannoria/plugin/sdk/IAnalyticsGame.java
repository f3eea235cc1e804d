/*
 * Game-economy statistics for an analytics plug-in: payments in cash and coin or for items,
 * purchases and uses of items, bonuses, the start, failure and finish of a level, and error
 * reports. The cash, price and source values are passed on as given.
 */
package com.lannoria.plugin.sdk;

import android.content.Context;

/**
 * Game statistics of an analytics plug-in.
 */
public interface IAnalyticsGame {
    void pay(double cash, double coin, int source);

    void pay(double cash, String item, int amount, double price, int source);

    void buy(String item, int amount, double price);

    void use(String item, int amount, double price);

    void bonus(double coin, int source);

    void bonus(String item, int amount, double price, int source);

    void startLevel(String level);

    void failLevel(String level);

    void finishLevel(String level);

    void reportError(Context context, String error);
}
