/*
 * Bridges a Unity game to the QuickGame SDK and the Adjust, Facebook and Helpshift libraries.
 * Unity calls the public capitalized methods. They route to private helpers that parse the game's
 * JSON into fastjson-mapped Info objects and convert those into QGRoleInfo and QGOrderInfo for
 * login, payment and role reporting. SDK login and logout callbacks send messages back to the
 * Unity object named by KK_ANDROID_SDK_MGR. Each overridden lifecycle, result and permission
 * callback is forwarded to the SDK singleton obtained in onCreate, so onCreate must run before any
 * other call. Fields carry the logged-in uid and token, the once-per-login enter-game flag, a
 * cached IMEI and the last order id that later purchase tracking reports as paid.
 */
package com.velremex.koudai.and.en;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.alibaba.fastjson.JSON;
import com.facebook.appevents.AppEventsLogger;
import com.helpshift.Core;
import com.quickgame.android.sdk.QuickGameManager;
import com.quickgame.android.sdk.bean.QGOrderInfo;
import com.quickgame.android.sdk.bean.QGRoleInfo;
import com.quickgame.android.sdk.bean.QGUserData;
import com.quickgame.android.sdk.model.QGUserHolder;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.velremex.koudai.and.en.helpshift.Helpshift;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Currency;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

    /**
     * Log tag used by most log calls; the event branches in SdkSubmitEvent log under their own
     * tag.
     */
    private final String TAG = "----------";
    private String userName;
    /**
     * Passed unchanged to tdTrackLogin; nothing in this class changes it from 1.
     */
    private int accountType = 1;
    /**
     * Set only by a successful login callback, so GetUid, GetSdkUid and GetToken return null
     * before the first login.
     */
    private String userID;
    private String token;
    private String gameKey;
    /**
     * Cleared on each successful login and set by SendPlayerExtendData, so the enter-game event
     * and role update are reported once per login.
     */
    boolean isEnterGame;

    /**
     * Filled lazily by GetImei and reused once non-empty.
     */
    private String mImei;

    QuickGameManager sdkInstance;

    /**
     * Order id of the most recent sdkPay call; trackPurchaseEvent reports it as paid and sends an
     * empty string if no payment was started in this session.
     */
    private String orderID = "";

    /**
     * Created on the first tracked purchase and reused for later ones.
     */
    AppEventsLogger appEventsLogger;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be assigned before any lifecycle forward below, because each of them dereferences
        // this field.
        sdkInstance = QuickGameManager.getInstance();

        sdkInstance.init(this, "YOUR_PRODUCT_CODE", new QuickGameManager.SDKCallback() {

            /**
             *  SDK初始化完成时的回调
             * @param b true 表示已初始化完成，false 表示初始化未完成
             */
            @Override
            public void onInitFinished(boolean b) {
                Log.d(TAG, "onInitFinished() called with: b = [" + b + "]");
            }

            /**
             * SDK用户登录后的回调，登录成功时保存账号信息并展示悬浮窗
             * @param qgUserData 包含账号信息的实体类
             * @param qgUserHolder 用来判断是否登录成功
             */
            @Override
            public void onLoginFinished(QGUserData qgUserData, QGUserHolder qgUserHolder) {
                Log.d(TAG, "onLoginFinished() called with: qgUserData = [" + qgUserData + "], qgUserHolder = [" + qgUserHolder + "]");
                // Only state code 1 is treated as success; any other code leaves uid, token and
                // the enter-game flag unchanged and sends nothing to Unity.
                if(qgUserHolder.getStateCode()==1)
                {
                    userID = qgUserData.getUid();
                    token = qgUserData.getToken();
                    // Re-arms SendPlayerExtendData so the new session reports its first role data
                    // again.
                    isEnterGame = false;
                    sendMessageToUnity("LoginNotify", "Successful");
                    sdkInstance.showFloatView(MainActivity.this);
                }
            }

            /**
             * SDK用户登出后的回调
             */
            @Override
            public void onLogout() {
                Log.d(TAG, "onLogout() called");
                sendMessageToUnity("LogoutNotify","Successful");
                // Helpshift is logged out after Unity is told, so customer-service identity does
                // not outlive the SDK session.
                Core.logout();
            }
        });
        // Forwarded only after init so the SDK already holds its callback when it handles
        // creation.
        sdkInstance.onCreate(this);

        // 输出签名的KeyHash
        try {
            // Logs a Base64 SHA-1 digest of each signing certificate; a missing package or
            // algorithm is swallowed, so this step cannot stop startup.
            PackageInfo info = getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.d(TAG, "KeyHash:" + keyHash);
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdkInstance.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdkInstance.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdkInstance.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdkInstance.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdkInstance.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdkInstance.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult() called with: requestCode = [" + requestCode + "], permissions = [" + permissions + "], grantResults = [" + grantResults + "]");
        for (String permission : permissions) {
            Log.d(TAG, "onRequestPermissionsResult permission: " + permission);
        }
        for (int grantResult : grantResults) {
            Log.d(TAG, "onRequestPermissionsResult grantResult: " + grantResult);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdkInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 shows the floating view once the first requested permission is granted; a
        // denial or an empty result only logs.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i(TAG, "onRequestPermissionsResult: 授权成功");
                    sdkInstance.showFloatView(this);
                } else {
                    Log.i(TAG, "onRequestPermissionsResult: 授权失败");
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 打开登录
     */
    private void sdkLogin() {
        sdkInstance.login(this);
    }

    /**
     * 退出登录
     */
    private void sdkLogout() {
        sdkInstance.logout(this);
    }

    /**
     * 这个方法的参数json字符串转化为QGRoleInfo的实例
     *
     * @param infoJsonString 这个参数json字符串转化为QGRoleInfo的实例
     * @return 返回QGRoleInfo的实例对象
     */
    private QGRoleInfo setQGRoleInfo(String infoJsonString) {
        // Parses with fastjson into Info, then copies the five role fields; sdkPay and trackEvent
        // use this form because their JSON also carries other data.
        Info mRoleInfo = JSON.parseObject(infoJsonString, Info.class);

        QGRoleInfo qgRoleInfo = new QGRoleInfo();
        qgRoleInfo.setRoleId(mRoleInfo.getRoleId());
        qgRoleInfo.setRoleName(mRoleInfo.getRoleName());
        qgRoleInfo.setRoleLevel(mRoleInfo.getRoleLv());
        qgRoleInfo.setServerName(mRoleInfo.getServerName());
        qgRoleInfo.setVipLevel(mRoleInfo.getVipLv());

        return qgRoleInfo;
    }

    /**
     * setQGRoleInfo(String jsonDataString)方法的重载,将Info对象转换成QGRoleInfo对象
     *
     * @param dataInfo info对象
     * @return QGRoleInfo, 返回一个QGRoleInfo对象
     */
    private QGRoleInfo setQGRoleInfo(Info dataInfo) {

        // Same mapping without parsing, so updateRoleInfo can reuse one parsed Info for both the
        // SDK and Helpshift.
        QGRoleInfo qgRoleInfo = new QGRoleInfo();
        qgRoleInfo.setRoleId(dataInfo.getRoleId());
        qgRoleInfo.setRoleName(dataInfo.getRoleName());
        qgRoleInfo.setRoleLevel(dataInfo.getRoleLv());
        qgRoleInfo.setServerName(dataInfo.getServerName());
        qgRoleInfo.setVipLevel(dataInfo.getVipLv());

        return qgRoleInfo;
    }

    /**
     * 调用SDK支付接口开启商品购买，参数为充值Json字符串
     */
    private void sdkPay(String rolePurchaseString) {
        Info rolePurchaseInfo = JSON.parseObject(rolePurchaseString, Info.class);
        Log.i(TAG, "sdkPay:info: " + rolePurchaseInfo.toString());
        Log.i(TAG, "sdkPay goodName: " + rolePurchaseInfo.getGoodName());
        // Starts from the JSON price and overrides it for the listed good ids; for example goodId
        // "10654606" yields 19.99 whatever the JSON says, while an unlisted id keeps its JSON
        // price.
        double goodPrice = rolePurchaseInfo.getPrice();
        switch (rolePurchaseInfo.getGoodId()) {
            case "10654605":
                goodPrice = 4.99d;
                break;
            case "10654606":
            case "10654612":
            case "10654619":
            case "10654624":
                goodPrice = 19.99d;
                break;
        }
        Log.i(TAG, "sdkPay price: " + goodPrice);

        // Maps the game order onto the SDK order: good name as subject, game order id, product id
        // as goods id, the resolved price, and the good id passed through as extras.
        QGOrderInfo qgOrderInfo = new QGOrderInfo();
        qgOrderInfo.setOrderSubject(rolePurchaseInfo.getGoodName());
        qgOrderInfo.setProductOrderId(rolePurchaseInfo.getOrderId());
        qgOrderInfo.setGoodsId(rolePurchaseInfo.getProductId());
        qgOrderInfo.setAmount(goodPrice);
        qgOrderInfo.setExtrasParams(rolePurchaseInfo.getGoodId());


        // Role info is parsed again from the same JSON string because one payload carries both
        // order and role fields.
        QGRoleInfo qgRoleInfo = setQGRoleInfo(rolePurchaseString);
        // The payment callbacks only log; Unity learns of results through its own calls to
        // SdkSubmitEvent and OnPurchaseSucc.
        sdkInstance.pay(this, qgOrderInfo, qgRoleInfo, new QuickGameManager.QGPaymentCallback() {
            @Override
            public void onPaySuccess(String s, String s1) {
                Log.d(TAG, "onPaySuccess() called with: s = [" + s + "], s1 = [" + s1 + "]");
            }

            @Override
            public void onPayFailed(String s, String s1) {
                Log.d(TAG, "onPayFailed() called with: s = [" + s + "], s1 = [" + s1 + "]");
            }

            @Override
            public void onPayCancel(String s, String s1) {
                Log.d(TAG, "onPayCancel() called with: s = [" + s + "], s1 = [" + s1 + "]");
            }
        });
            // Runs after pay has been started, so an exception here skips the tracking request but
            // not the payment; a crystal count of "300" becomes 600 on a first payment.
            int cowriesCount = Integer.parseInt((String) SDKConfig.goodIDToProductID(rolePurchaseInfo.getGoodId()).get("crystalNum"));
            if (rolePurchaseInfo.isFirstPay()) {
                cowriesCount *= 2;
            }
            // Kept for trackPurchaseEvent, which reports success by order id alone.
            orderID = rolePurchaseInfo.getOrderId();
        // The tracking request uses the JSON price in USD, not the overridden order amount.
        sdkInstance.tdTrackPayRequest(rolePurchaseInfo.getOrderId(),rolePurchaseInfo.getProductId(),rolePurchaseInfo.getPrice(),"USD",cowriesCount,"");
    }

    private void trackEvent(String eventToken, String paramsJsonString) {

        // Every token is sent to Adjust first; only the "5mkq5r" token also reports a login to the
        // SDK, built from the role fields in the params.
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustEvent);

            switch (eventToken)
            {
                case "5mkq5r":
                    //传null过来，会报空指针
                    QGRoleInfo qgRoleInfo = setQGRoleInfo(paramsJsonString);
                    sdkInstance.tdTrackLogin(qgRoleInfo,qgRoleInfo.getRoleId(),qgRoleInfo.getRoleName(),accountType);
                    break;
            }
    }

    private void trackPurchaseEvent(double trackRevenueValue, String payType) {
        Log.d(TAG, "trackPurchaseEvent() called with: amount = [" + trackRevenueValue + "], payType = [" + payType + "]");

        String currentPayCategory;
        // The first token serves GooglePay and any unrecognized pay type; only "Xsolla" switches
        // to the second, so "Other" tracks as "utwwcd".
        currentPayCategory = "utwwcd";
        switch (payType){
            case "GooglePay":
                break;
            case "Xsolla":
                currentPayCategory = "rgvux1";
                break;
        }

        AdjustEvent adjustEvent = new AdjustEvent(currentPayCategory);
        // Revenue is always reported in USD, matching the Facebook purchase below.
        adjustEvent.setRevenue(trackRevenueValue, "USD");
        Adjust.trackEvent(adjustEvent);

        /**********facebook pay ************************************/
        try {
            // A Facebook failure is caught so that the SDK success report after this block still
            // runs.
            if (appEventsLogger == null) {
                appEventsLogger = AppEventsLogger.newLogger(this);
                appEventsLogger.logPurchase(BigDecimal.valueOf(trackRevenueValue), Currency.getInstance("USD"));
            } else {
                appEventsLogger.logPurchase(BigDecimal.valueOf(trackRevenueValue), Currency.getInstance("USD"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        /************************************************************/

            sdkInstance.tdTrackPaySuccess(orderID);
    }

    private void updateRoleInfo(boolean isCreateRole, String roleInfo) {
        Log.d(TAG, "updateRoleInfo() called with: isCreateRole = [" + isCreateRole + "], jsonData = [" + roleInfo + "]");
        // Parsed once and reused for the SDK update and the Helpshift login; the raw string is
        // parsed again below as a generic map.
        Info mRoleInfo = JSON.parseObject(roleInfo, Info.class);
        QGRoleInfo infoQGRoleInfo = setQGRoleInfo(mRoleInfo);
        sdkInstance.updateRoleInfo(isCreateRole, infoQGRoleInfo);

        // Helpshift identity uses the game user id, a display name joined as server and role, for
        // example "S1|Hero", and an empty email.
        Core.login(mRoleInfo.getUserId(),mRoleInfo.getServerName() + "|" +mRoleInfo.getRoleName(), "");

        // Passes every key of the role JSON to Helpshift as user info, not just the mapped role
        // fields.
        Map<String,Object> roleInfoMap = (Map<String, Object>) JSON.parse(roleInfo);
        for (String key:roleInfoMap.keySet())
        {
            Log.d(TAG, "updateRoleInfo infoMapKey: "+key);
            Log.d(TAG, "updateRoleInfo infoMapValue: "+roleInfoMap.get(key));
        }
        Helpshift.getInstance().setUserInfo(roleInfoMap);
    }

    /**
     * Unity侧接收消息的对象
     */
    private static final String KK_ANDROID_SDK_MGR = "KKAndroidSdkMgr";

    /**
     * 发消息给Unity侧
     *
     * @param funcName  方法名
     * @param paramsMsg 消息正文
     */
    private void sendMessageToUnity(String funcName, String paramsMsg) {
        // Unity dispatches paramsMsg to method funcName on the scene object named by the constant.
        UnityPlayer.UnitySendMessage(KK_ANDROID_SDK_MGR, funcName, paramsMsg);
    }

    /***************************以下public接口供UNITY端调用***************************************/

    /**
     * 客服中心接口
     * HelpShift 客服中心接口 调用
     */
    public void EnterCustomerService() {
        //进入客服中心
        Log.d(TAG, "EnterCustomerService: ");
        // Opens a Helpshift conversation on this activity.
        Helpshift.getInstance().showConversation(this);
    }


    /**
     * 游戏初始化接口 Unity初始化成功之后会调用到这边
     */
    public void Init(String gameVersion) {
        Log.d(TAG, "Init() called with: gameVersion = [" + gameVersion + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    /**
     * 登录接口
     */
    public void Login(String userName,String password) {
        Log.d(TAG, "Login() called with: userName = [" + userName + "]");
        // Credentials are ignored; the SDK shows its own login UI and the result arrives via
        // onLoginFinished.
        sdkLogin();
    }

    /**
     * 注销登录
     */
    public void Logout() {
        Log.i(TAG, "Logout: ");
        sdkLogout();
    }

    /**
     * 充值接口
     * Lifecycle:AsyncRecharge
     * Func:充值接口
     * Param:充值Json字符串
     * return:无
     */
    public void AsyncRecharge(String jsonData) {
        Log.d(TAG, "AsyncRecharge() called with: jsonData = [" + jsonData + "]");
        try {
            // Catches parse, mapping and SDK errors so a malformed recharge request from Unity is
            // logged rather than crashing the activity.
            sdkPay(jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 sdk 用户 uid
     */
    public String GetUid() {
        Log.d(TAG, "GetUid() returned: " + userID);
        return userID;
    }

    /**
     * Returns the same SDK uid as GetUid.
     */
    public String GetSdkUid() {
        Log.d(TAG, "GetSdkUid() returned: " + userID);
        return userID;
    }

    /**
     * 获取 sdk token
     */
    public String GetToken() {
        Log.d(TAG, "GetToken() called");
        return token;
    }

    /**
     * 获取 sdk 用户名
     */
    public String GetUserName() {
        Log.d(TAG, "GetUserName() returned: " + userName);
        return userName;
    }

    /**
     * GetGameKey
     */
    public String GetGameKey() {
        Log.d(TAG, "GetGameKey: ");
        return gameKey;
    }

    public String GetThirdPartyUid() {
        Log.d(TAG, "GetThirdPartyUid: ");
        return "";
    }

    /**
     * 切换账号
     */
    public void SwitchAccount() {
        Log.d(TAG, "SwitchAccount: ");
    }

    /**
     * 快速登录
     */
    public void QuickLogin() {
        Log.d(TAG, "QuickLogin: ");
    }

    /**
     * BindAccount
     * 绑定账号
     */
    public void BindAccount(String userName,String password) {
        Log.d(TAG, "BindAccount() called with: userName = [" + userName + "]");
    }

    /**
     * ModifyPassword
     * 修改密码
     */
    public void ModifyPassword(String newPassword) {
        Log.d(TAG, "ModifyPassword() called");
    }

    /**
     * GetImei
     * 获取IMEI，没有READ_PHONE_STATE权限时返回null
     */
    @SuppressLint("NewApi")
    public String GetImei() {
        // Once a non-empty id is cached, later calls skip both the permission check and the
        // telephony lookup.
        if (mImei == null || mImei.isEmpty()) {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            mImei = tm.getDeviceId();
        }
        Log.d(TAG, "GetImei() returned: "+mImei);
        return mImei;
    }

    /**
     * GetMacAddress
     * 获取Mac地址
     */
    public String GetMacAddress() {
        Log.i(TAG, "GetMacAddress: ");
        // Uses the application context; a missing wifi service, connection info or address yields
        // "" rather than null.
        WifiManager wifi = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifi == null ? null : wifi.getConnectionInfo();
        String mac = wifiInfo == null ? null : wifiInfo.getMacAddress();
        if (mac == null) {
            mac = "";
        }
        Log.i(TAG, "Mac:" + mac);
        return mac;
    }


    /**
     * 获取系统版本
     */
    public String GetOsVersion() {
        Log.i(TAG, "GetOsVersion: ");
        return Build.VERSION.RELEASE;
    }


    /**
     * RegAccount
     * 注册账号
     */
    public void RegAccount(String userName,String password) {
        Log.d(TAG, "RegAccount() called with: userName = [" + userName + "]");
    }

    /**
     * 进入平台中心
     */
    public void EnterPlatformCenter() {
        Log.d(TAG, "EnterPlatformCenter: ");
    }

    /**
     * EnterUserCenter
     * 进入用户中心
     */
    public void EnterUserCenter() {
        Log.i(TAG, "EnterUserCenter: ");
    }

    /**
     * 获取支付信息
     */
    public String GetPayInfo() {
        Log.d(TAG, "GetPayInfo() called");
        return "";
    }

    /**
     * 上报角色信息
     * 首次调用时上报进入游戏事件并更新角色信息
     */
    public void SendPlayerExtendData(String paramsJsonString) {
        Log.i(TAG, "SendPlayerExtendData: " + paramsJsonString);
        // Calls after the first one since the last login are ignored, so later role changes must
        // go through RoleLevelUp or CreateRole.
        if (!isEnterGame) {
            Log.d(TAG, "trackPlayerEnterGame");
            trackEvent("5mkq5r", paramsJsonString);
            updateRoleInfo(false, paramsJsonString);
            isEnterGame = true;
        }

    }

    /**
     * SdkSubmitEvent
     * 游戏的打点统计
     * data:String:统计的Json字符串,包含eventName与eventParam
     */
    public void SdkSubmitEvent(String jsonString) {
        Log.d(TAG, "SdkSubmitEvent() called with: jsonData = [" + jsonString + "]");

        // Parsing happens inside the runnable; if the JSON lacks either key, eventName may stay ""
        // and match no case.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String eventName = "";
                String eventParameter = "";
                try {
                    JSONObject data = new JSONObject(jsonString);
                    eventName = data.getString("eventName");
                    eventParameter = data.getString("eventParam");
                    Log.i("统计", "eventName= " + eventName + "; eventParam= " + eventParameter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (eventName) {
                    case "EventBrowseMall":
                        Log.i("统计", "EventBrowseMall玩家浏览商店");
                        break;
                    case "EventGetAchivement":
                        Log.i("统计", "EventGetAchivement玩家解锁成就");
                        break;
                    case "EventCompleteTutorial":
                        Log.i("统计", "EventCompleteTutorial玩家完成新手引导");
                        // Passes null params, which is allowed because trackEvent reads params
                        // only for the login token.
                        trackEvent("el51v3", null);
                        break;
                    case "EventPassLevel":
                        Log.i("统计", "EventPassLevel玩家完成关卡");
                        break;
                    case "PurchaseNofity":
                        Log.i(TAG, "run: 支付统计");
//Product：gemstone_3|ProductID：gg002|amout:9900|OrderID:404534937556463626|payFor:GooglePay
                        try {
                            // The third field must be a bare number in cents, so "9900" becomes
                            // 99.0; the last field gives the pay type, and any parse or index
                            // error is caught and skips tracking.
                            String[] payArray = eventParameter.split("\\|");
                            double trackRevenueValue = Double.parseDouble(payArray[2]) / 100;
                            String payType = payArray[payArray.length - 1];
                            trackPurchaseEvent(trackRevenueValue, payType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 设置登录账号信息
     */
    public void setLoginInfo(String account, String ext) {
        Log.d(TAG, "setLoginInfo() called with: account = [" + account + "], ext = [" + ext + "]");
    }

    /**
     * CreateRole
     * 创建新角色，上报创建角色事件并更新角色信息
     */
    public void CreateRole(String jsonString) {
        Log.i(TAG, "CreateRole: " + jsonString);
        // Tracks role creation in Adjust, then updates the SDK with the create flag set and logs
        // the role into Helpshift.
        trackEvent("2bxlxp", null);
        updateRoleInfo(true, jsonString);
    }

    /**
     * 角色升级，更新角色信息
     *
     * @param jsonString 角色信息Json字符串
     */
    public void RoleLevelUp(String jsonString) {
        Log.i(TAG, "RoleLevelUp: " + jsonString);
        // Level changes reuse the full role update with the create flag cleared.
        updateRoleInfo(false, jsonString);
    }

    /**
     * AccessToken
     *
     * @param s
     */
    public void AccessToken(String s) {
        Log.i(TAG, "AccessToken() called");
    }

    /**
     * 充值完成之后的回调，目前只输出日志
     *
     * @param s
     */
    public void OnPurchaseSucc(String s) {
        Log.i(TAG, "OnPurchaseSucc: " + s);
    }

    /**
     * 打开指定网页
     *
     * @param s
     */
    public void OpenUrl(String s) {
        Log.i(TAG, "OpenUrl: " + s);
        // If no app can handle the parsed URI, startActivity throws to the Unity caller.
        Uri uri = Uri.parse(s);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    /**
     * 获取渠道ID
     */
    public String GetChannelId() {
        Log.i(TAG, "GetChannelId: ");
        // Must match the id line returned by GetPlatformData.
        return "an10001";
    }

    /**
     * 获取封面加载类型
     */
    public int GetCoverLoadingType() {
        Log.i(TAG, "GetCoverLoadingType: ");
        return 0;
    }

    /**
     * 获取SplashType
     */
    public int GetSplashType() {
        Log.i(TAG, "GetSplashType: ");
        return 0;
    }

    /**
     * GetLoadingFileName
     * 返回加载界面背景图片文件名
     */
    public String GetLoadingFileName() {
        Log.i(TAG, "GetLoadingFileName: ");
        return "loading_bg_xs_gangtai";
    }

    /**
     * GetGetCoverFileName
     * 返回封面背景图片文件名
     */
    public String GetGetCoverFileName() {
        Log.i(TAG, "GetGetCoverFileName: ");
        return "login_bg_xs_gangtai";
    }

    /**
     * GetInnerAssetFile
     * 获取内部Asset文件
     *
     * @param paramString 参数是要获取的文件名字符串。
     * @return 返回是这个文件对应的二进制字节数组
     */
    public byte[] GetInnerAssetFile(String paramString) {
        Log.i(TAG, "GetInnerAssetFile: " + paramString);
        try {
            InputStream inputStream;
            // Missing assets raise IOException, which is logged and makes the method return null;
            // otherwise the whole file is copied through a 2 KB buffer.
            AssetManager assetManager = this.getApplication().getAssets();   //获得assets资源管理器
            inputStream = assetManager.open(paramString);
            if (inputStream != null) {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                int len = 0;
                byte[] buffer = new byte[2048];
                while ((len = inputStream.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                inputStream.close();
                os.close();
                return os.toByteArray();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * 获取平台信息
     * <p>
     * 返回按行分隔的 key=value 配置，其中id表示sdk对应的渠道id
     */
    public String GetPlatformData() {
        Log.i(TAG, "GetPlatformData: ");
        // Returns newline-separated key=value pairs; the id entry duplicates GetChannelId.
        return "name=radium_xs_en\nid=an10001\n"+
                "3rdUserSystem=true\n" +
        "notExistLogoutChannel=5005,5013,600100063,600100051,600100001,500100001,10200\n" +
        "showCustomServer=true\n" +
        "setAccessToken=false\n" +
        "submitDataWhenLogout=false\n" +
        "CheckServerSwitchOnLaunch=true\n" +
                "domain=http://game.example";
    }

    /**
     * SdkIsLikeIphoneX
     *
     * @return 始终返回false
     */
    public boolean SdkIsLikeIphoneX() {
        Log.i(TAG, "SdkIsLikeIphoneX: ");
        return false;
    }

    /**
     * EnterBBS
     */
    public void EnterBBS(String s) {
        Log.i(TAG, "EnterBBS: " + s);
    }

    /**
     * ExitSDK
     * 退出SDK
     */
    public void ExitSDK() {
        Log.i(TAG, "ExitSDK: ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Delegates to the activity's normal back handling on the UI thread.
                MainActivity.this.onBackPressed();
            }
        });
    }
}
