/*
 * Turns a RequestId into a url on the host from base info, then adds query parameters: a product's
 * fields, and the build's and the player's identity. initThirdSdk sends a built url through
 * NetworkManager and turns the server's JSON answer into a success or an error on the caller's
 * Callback. Every method reads the platform's current application, so a base info change is seen
 * by the next request built.
 */
package com.lannoria.platform.service;

import android.net.Uri;
import android.text.TextUtils;

import com.lannoria.common.NetworkManager;
import com.lannoria.platform.ZGPlatform;
import com.lannoria.platform.ZenApplication;
import com.lannoria.platform.model.ZenBaseInfo;
import com.lannoria.platform.model.ZenPayInfo;

import org.json.JSONObject;

/**
 * Builds platform server requests: the url of a request id and its query parameters.
 */
public class RequestApi {

    /**
     * Receives a request's outcome: typed data plus the full JSON response on success, or an error
     * text otherwise.
     */
    public interface Callback {
        <T> void onFinished(T data, JSONObject response);

        void onError(String error);
    }

    private ZenApplication app() {
        return ZGPlatform.getInstance().getApp();
    }

    public Uri.Builder build(RequestId id) {
        return Uri.parse(String.format("http://%s/%s", app().getBaseInfo().getHost(), id)).buildUpon();
    }

    public Uri.Builder append(Uri.Builder builder, String key, int value) {
        return builder.appendQueryParameter(key, String.valueOf(value));
    }

    public Uri.Builder append(Uri.Builder builder, ZenPayInfo payInfo) {
        append(builder, "goodsid", payInfo.getGoodsid());
        append(builder, "goodtype", payInfo.getGoodtype());
        append(builder, "coin", payInfo.getCoin());
        append(builder, "goodscount", payInfo.getGoodscount());
        builder.appendQueryParameter("goodsdesc", payInfo.getGoodsdesc());
        // String.valueOf on a double always writes a fraction, so a price of 6 goes out as 6.0.
        return builder.appendQueryParameter("price", String.valueOf(payInfo.getPrice()));
    }

    /**
     * The build's and the player's identity.
     */
    public Uri.Builder append(Uri.Builder builder) {
        ZenBaseInfo info = app().getBaseInfo();
        append(builder, "appId", info.getAppId());
        append(builder, "gameId", info.getGameId());
        append(builder, "embdeGameId", info.getEmbdeGameId());
        builder.appendQueryParameter("channel", info.getMarketChannel());
        String userId = app().getUserInfo().getUserId();
        // Before a login succeeds the id is null or empty, and the parameter is left out rather
        // than sent blank.
        if (!TextUtils.isEmpty(userId)) {
            builder.appendQueryParameter("userId", userId);
        }
        return builder;
    }

    /**
     * Asks the server for a plug-in's init info; an answer without ret 1 is an error.
     */
    public void initThirdSdk(Uri.Builder builder, final Callback callback) {
        // INIT_THIRD_SDK is not onlyHttp, so in practice the config's needHttp switch alone
        // decides whether this goes as GET.
        boolean useGet = RequestId.INIT_THIRD_SDK.onlyHttp() || app().getSDKSwitch().needHttp();
        NetworkManager.getInstance().addJsonObjectRequest(builder, new NetworkManager.RequestListener() {
            @Override
            public void onFinished(JSONObject json) {
                // optInt gives 0 when ret is missing or not a number, so such an answer counts as
                // an error.
                if (json.optInt("ret") == 1) {
                    // The same JSON is passed as both the typed data and the raw response.
                    callback.onFinished(json, json);
                } else {
                    // A rejected answer reaches the caller as its whole JSON text.
                    callback.onError(json.toString());
                }
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, useGet);
    }
}
