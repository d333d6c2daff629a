/*
 * In this stub every call only logs its arguments under the tag QuickGame. init answers success at
 * once and keeps the callback that login and logout later call, so init has to come first. login
 * returns a random guest uid and token with the state code set by setNextLoginStateCode, which
 * lasts for one login only. pay always answers failed with unpaid.
 */
package com.quickgame.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.quickgame.android.sdk.bean.QGOrderInfo;
import com.quickgame.android.sdk.bean.QGRoleInfo;
import com.quickgame.android.sdk.bean.QGUserData;
import com.quickgame.android.sdk.model.QGUserHolder;

import java.util.Arrays;
import java.util.UUID;

/**
 * Stand-in for the QuickGame sign-in, payment and tracking service, which is not served: login
 * signs in a new guest, pay always answers unpaid, and the other calls log what they were given.
 */
public class QuickGameManager {

    private static final String TAG = "QuickGame";
    private static final QuickGameManager INSTANCE = new QuickGameManager();

    private SDKCallback callback;
    private int nextLoginStateCode = 1;

    public interface SDKCallback {
        void onInitFinished(boolean b);

        void onLoginFinished(QGUserData qgUserData, QGUserHolder qgUserHolder);

        void onLogout();
    }

    public interface QGPaymentCallback {
        void onPaySuccess(String orderId, String message);

        void onPayFailed(String orderId, String message);

        void onPayCancel(String orderId, String message);
    }

    public static QuickGameManager getInstance() {
        return INSTANCE;
    }

    /** For tests only: the next login answers this state code instead of 1 (success). */
    public void setNextLoginStateCode(int stateCode) {
        nextLoginStateCode = stateCode;
    }

    public void init(Activity activity, String productCode, SDKCallback sdkCallback) {
        Log.i(TAG, "init(" + productCode + ")");
        callback = sdkCallback;
        callback.onInitFinished(true);
    }

    public void login(Activity activity) {
        int stateCode = nextLoginStateCode;
        nextLoginStateCode = 1;
        QGUserData user = new QGUserData("guest-" + UUID.randomUUID(), UUID.randomUUID().toString());
        Log.i(TAG, "login: " + user + ", stateCode " + stateCode);
        callback.onLoginFinished(user, new QGUserHolder(stateCode));
    }

    public void logout(Activity activity) {
        Log.i(TAG, "logout");
        callback.onLogout();
    }

    public void pay(Activity activity, QGOrderInfo orderInfo, QGRoleInfo roleInfo, QGPaymentCallback paymentCallback) {
        Log.i(TAG, "pay(" + orderInfo + ", " + roleInfo + ")");
        paymentCallback.onPayFailed(orderInfo.getProductOrderId(), "unpaid");
    }

    public void showFloatView(Activity activity) {
        Log.i(TAG, "showFloatView");
    }

    public void updateRoleInfo(boolean isCreateRole, QGRoleInfo roleInfo) {
        Log.i(TAG, "updateRoleInfo(" + isCreateRole + ", " + roleInfo + ")");
    }

    public void tdTrackLogin(QGRoleInfo roleInfo, String roleId, String roleName, int accountType) {
        Log.i(TAG, "tdTrackLogin(" + roleInfo + ", " + roleId + ", " + roleName + ", " + accountType + ")");
    }

    public void tdTrackPayRequest(String orderId, String productId, double price, String currency, int virtualCurrency, String payType) {
        Log.i(TAG, "tdTrackPayRequest(" + orderId + ", " + productId + ", " + price + ", " + currency + ", "
                + virtualCurrency + ", " + payType + ")");
    }

    public void tdTrackPaySuccess(String orderId) {
        Log.i(TAG, "tdTrackPaySuccess(" + orderId + ")");
    }

    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult(" + requestCode + ", " + resultCode + ", " + data + ")");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult(" + requestCode + ", " + Arrays.toString(permissions) + ", "
                + Arrays.toString(grantResults) + ")");
    }
}
