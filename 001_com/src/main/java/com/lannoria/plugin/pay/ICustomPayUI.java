/*
 * Hook for a plug-in that draws its own order screen, given the order id and extra data.
 */
package com.lannoria.plugin.pay;

import org.json.JSONObject;

/**
 * Shows an order itself instead of the SDK's own pay screen; the pay goes on after onShow.
 */
public interface ICustomPayUI {
    void onShow(String orderId, JSONObject extra);
}
