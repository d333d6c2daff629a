/*
 * Drives MainActivity under Robolectric through the public methods Unity calls by name. It then
 * checks what reached each SDK by reading the log lines that the stubs and SDKs write under their
 * tags. Each test gets a fresh activity that has already been through create, start and resume.
 * Calls that hand work to the main looper or to SDK threads are followed by settle before anything
 * is asserted.
 */
package com.velremex.koudai.and.en;

import static com.velremex.koudai.and.en.UnityExample.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.quickgame.android.sdk.QuickGameManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

/** Each Unity call of MainActivity, made by name on the app as UnityExample launches it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Role JSON with no goods, order or price fields, shared by the enter-game, create-role and
     * level-up tests.
     */
    private static final String ROLE = "{\"roleId\":\"1001\",\"roleName\":\"Hero\",\"roleLv\":\"12\","
            + "\"serverName\":\"S1\",\"vipLv\":\"2\",\"userId\":\"u-1001\"}";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Runs before every test, so the QuickGame init and lifecycle lines are already logged when a
     * test body starts.
     */
    @Before
    public void launch() {
        controller = UnityExample.launch();
        activity = controller.get();
    }

    /**
     * Joins the messages of one tag with newlines, so startsWith and endsWith can check the order
     * of calls.
     */
    private static String log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    /**
     * Quotes the text so characters such as parentheses match literally, and passes limit -1 so
     * trailing empty pieces are kept; "a x b x" split on "x" gives three pieces, hence 2, where
     * the default limit would drop the last piece and give 1.
     */
    private static int count(String tag, String text) {
        return log(tag).split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    /**
     * Purchase JSON that always carries goodName gems and productId gg002; price goes in through
     * Double's text form, so 0.99 stays 0.99 and 2.5 stays 2.5.
     */
    private static String recharge(String goodId, double price, boolean firstPay, String orderId) {
        return "{\"roleId\":\"1001\",\"roleName\":\"Hero\",\"roleLv\":\"12\",\"serverName\":\"S1\",\"vipLv\":\"2\","
                + "\"goodId\":\"" + goodId + "\",\"goodName\":\"gems\",\"productId\":\"gg002\",\"orderId\":\""
                + orderId + "\",\"price\":" + price + ",\"firstPay\":" + firstPay + "}";
    }

    /**
     * Wraps eventParam as the PurchaseNofity event, spelled as MainActivity expects; the tests put
     * the amount third in cents and the pay channel last, e.g. 9900 with GooglePay becomes 99.00
     * USD.
     */
    private void purchaseNotify(String eventParam) {
        activity.SdkSubmitEvent("{\"eventName\":\"PurchaseNofity\",\"eventParam\":\"" + eventParam + "\"}");
    }

    @Test
    public void startInitialisesQuickGameAndForwardsTheLifecycle() {
        // The product code is the placeholder the activity passes to init, followed by the
        // forwarded create, start and resume.
        assertTrue(log("QuickGame").startsWith("init(YOUR_PRODUCT_CODE)\nonCreate\nonStart\nonResume"));
        assertTrue(log("----------").contains("onInitFinished() called with: b = [true]"));
        assertTrue(log("----------").contains("KeyHash:"));
        // Called directly so the test can check that the arguments reach QuickGame unchanged, null
        // data included.
        activity.onActivityResult(7, 0, null);
        controller.pause().stop().destroy();
        assertTrue(log("QuickGame").endsWith("onActivityResult(7, 0, null)\nonPause\nonStop\nonDestroy"));
    }

    @Test
    public void loginKeepsUidAndTokenOnlyOnStateCodeOne() {
        // The stub's login answers state code 1, so the uid and token are kept and Unity is told
        // once.
        activity.Login("player", "");
        assertEquals("KKAndroidSdkMgr.LoginNotify(Successful)", log("Unity"));
        assertTrue(log("QuickGame").contains("showFloatView"));
        String uid = activity.GetUid();
        assertTrue(uid.startsWith("guest-"));
        assertEquals(uid, activity.GetSdkUid());
        // The token is seen through the stub's printed QGUserData, whose text ends with
        // token=...}.
        assertTrue(log("QuickGame").contains("token=" + activity.GetToken() + "}"));

        // The stub applies this code to the next login only; a code other than 1 must leave the
        // kept uid alone and send no second LoginNotify.
        QuickGameManager.getInstance().setNextLoginStateCode(2);
        activity.Login("player", "");
        assertEquals(uid, activity.GetUid());
        assertEquals(1, count("Unity", "LoginNotify"));
    }

    @Test
    public void logoutTellsUnityAndLogsOutOfHelpshift() throws Exception {
        activity.Logout();
        // Helpshift logs out on its own threads, so the test settles before reading its log.
        settle();
        assertEquals("KKAndroidSdkMgr.LogoutNotify(Successful)", log("Unity"));
        assertTrue(log("Helpshift_CoreInternal").contains("Logged out."));
    }

    @Test
    public void rechargePaysAListedGoodAtItsFixedAmountAndTracksTheRequest() {
        // Good 10654605 with firstPay true: the test expects an order amount of 4.99 rather than
        // the 0.99 sent, and a crystal count of 1000, twice SDKConfig's 500.
        activity.AsyncRecharge(recharge("10654605", 0.99, true, "A1"));
        assertTrue(log("QuickGame").contains("pay(QGOrderInfo{orderSubject=gems, productOrderId=A1, goodsId=gg002, "
                + "amount=4.99, extrasParams=10654605}, QGRoleInfo{roleId=1001, roleName=Hero, roleLevel=12, "
                + "serverName=S1, vipLevel=2})"));
        // The stub's pay always answers failed with unpaid; this checks that the activity's
        // callback logs it.
        assertTrue(log("----------").contains("onPayFailed() called with: s = [A1], s1 = [unpaid]"));
        assertTrue(log("QuickGame").contains("tdTrackPayRequest(A1, gg002, 0.99, USD, 1000, )"));
    }

    @Test
    public void rechargeWithoutFirstPayKeepsTheCrystalCount() {
        // Without first pay the crystal count stays at SDKConfig's 2000 for good 10654624.
        activity.AsyncRecharge(recharge("10654624", 0.99, false, "A2"));
        assertTrue(log("QuickGame").contains("amount=19.99"));
        assertTrue(log("QuickGame").contains("tdTrackPayRequest(A2, gg002, 0.99, USD, 2000, )"));
    }

    @Test
    public void rechargeOfAnUnknownGoodOrBadJsonTracksNothingAndKeepsTheOrderId() {
        activity.AsyncRecharge(recharge("10654605", 0.99, false, "A1"));
        // Unknown good 999: the order still goes to pay, with the price sent (2.5) as its amount,
        // but no pay request is tracked.
        activity.AsyncRecharge(recharge("999", 2.5, false, "B2"));
        assertTrue(log("QuickGame").contains("productOrderId=B2, goodsId=gg002, amount=2.5, extrasParams=999"));
        // Text that is not JSON reaches neither pay nor tracking, so there are 2 pays and 1 track.
        activity.AsyncRecharge("not json");
        assertEquals(2, count("QuickGame", "pay(QGOrderInfo"));
        assertEquals(1, count("QuickGame", "tdTrackPayRequest"));
        // The notify for B2 still reports A1, the last order whose request was tracked.
        purchaseNotify("gems|gg002|99|B2|GooglePay");
        assertTrue(log("QuickGame").endsWith("tdTrackPaySuccess(A1)"));
    }

    @Test
    public void enterGameActsOncePerLogin() throws Exception {
        activity.Login("player", "");
        activity.SendPlayerExtendData(ROLE);
        // A second call without a new login must not track or update again.
        activity.SendPlayerExtendData(ROLE);
        settle();
        assertEquals(1, count("Adjust", "(event'5mkq5r')"));
        assertEquals(1, count("QuickGame", "tdTrackLogin(QGRoleInfo{roleId=1001, roleName=Hero, roleLevel=12, "
                + "serverName=S1, vipLevel=2}, 1001, Hero, 1)"));
        assertEquals(1, count("QuickGame", "updateRoleInfo(false, QGRoleInfo{roleId=1001"));
        // The Helpshift login name is serverName|roleName, so S1|Hero here.
        assertTrue(log("Helpshift_CoreInternal").contains("Login state changed : name : S1|Hero"));

        // A new login lets the next role data act once more, which raises tdTrackLogin to 2.
        activity.Login("player", "");
        activity.SendPlayerExtendData(ROLE);
        assertEquals(2, count("QuickGame", "tdTrackLogin"));
    }

    @Test
    public void createRoleSendsItsEventAndUpdatesTheNewRole() throws Exception {
        activity.CreateRole(ROLE);
        settle();
        assertEquals(1, count("Adjust", "(event'2bxlxp')"));
        // true marks a newly created role, where role data after login passes false.
        assertTrue(log("QuickGame").contains("updateRoleInfo(true, QGRoleInfo{roleId=1001"));
        assertTrue(log("Helpshift_CoreInternal").contains("Login state changed : name : S1|Hero"));
    }

    @Test
    public void roleLevelUpUpdatesTheRoleAndHelpshiftUserInfo() throws Exception {
        // Only roleLv holds the value "12" in ROLE, so the replace raises just the level, to 13.
        activity.RoleLevelUp(ROLE.replace("\"12\"", "\"13\""));
        activity.EnterCustomerService();
        settle();
        assertTrue(log("QuickGame").contains("updateRoleInfo(false, QGRoleInfo{roleId=1001, roleName=Hero, roleLevel=13"));
        assertTrue(log("Helpshift_CoreInternal").contains("Login state changed : name : S1|Hero"));
        // The custom metadata sent to Helpshift carries the new level, so the level-up reached the
        // user info before the conversation opened.
        assertTrue(log("Helpshift_SupportInter").contains("\"hs-custom-metadata\":{\"roleId\":\"1001\",\"roleLv\":\"13\""));
        // Helpshift starts its activity from the application context, so the application's shadow
        // is read, not the activity's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.helpshift.support.activities.ParentActivity", started.getComponent().getClassName());
    }

    @Test
    public void gameEventsTrackTutorialAndPurchase() throws Exception {
        activity.AsyncRecharge(recharge("10654605", 0.99, false, "A1"));
        activity.SdkSubmitEvent("{\"eventName\":\"EventCompleteTutorial\",\"eventParam\":\"\"}");
        // 9900 cents become 99 for both Adjust and Facebook, and the order tracked by the recharge
        // above is reported as paid.
        purchaseNotify("gems|gg002|9900|A1|GooglePay");
        settle();
        assertEquals(1, count("Adjust", "(event'el51v3')"));
        assertEquals(1, count("Adjust", "(event(99.00000 USD, 'utwwcd'))"));
        assertTrue(log("FacebookSDK.AppEvents").contains("\"_eventName\":\"fb_mobile_purchase\""));
        assertTrue(log("FacebookSDK.AppEvents").contains("\"_valueToSum\":99,\"fb_currency\":\"USD\""));
        assertTrue(log("QuickGame").endsWith("tdTrackPaySuccess(A1)"));
    }

    @Test
    public void xsollaPurchaseUsesTheOtherAdjustToken() throws Exception {
        // The Xsolla channel sends a different Adjust event token from GooglePay, and 499 becomes
        // 4.99.
        purchaseNotify("gems|gg002|499|A1|Xsolla");
        settle();
        assertEquals(1, count("Adjust", "(event(4.99000 USD, 'rgvux1'))"));
    }

    @Test
    public void badAmountOrJsonTracksNothing() throws Exception {
        // A non-numeric amount and a cut-off JSON must track nothing on any of the three SDKs.
        purchaseNotify("gems|gg002|lots|A1|GooglePay");
        activity.SdkSubmitEvent("{\"eventName\":\"PurchaseNofity\"");
        settle();
        assertFalse(log("Adjust").contains("(event("));
        assertFalse(log("FacebookSDK.AppEvents").contains("fb_mobile_purchase"));
        assertFalse(log("QuickGame").contains("tdTrackPaySuccess"));
    }

    @Test
    public void deviceInfo() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("356938035643809");
        // Without READ_PHONE_STATE the activity gives null rather than throwing.
        assertNull(activity.GetImei());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("356938035643809", activity.GetImei());
        // After the first successful read, the id stays the same even when the device id changes.
        shadowOf(telephony).setDeviceId("000000000000000");
        assertEquals("356938035643809", activity.GetImei());

        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connection = ShadowWifiInfo.newInstance();
        // A null MAC from WifiInfo comes back as an empty string.
        shadowOf(connection).setMacAddress(null);
        shadowOf(wifi).setConnectionInfo(connection);
        assertEquals("", activity.GetMacAddress());
        assertEquals(Build.VERSION.RELEASE, activity.GetOsVersion());
    }

    @Test
    public void platformSettings() {
        // The platform data holds a line id=<channel id>, bounded by newlines on both sides.
        assertTrue(activity.GetPlatformData().contains("\nid=" + activity.GetChannelId() + "\n"));
        assertEquals("loading_bg_xs_gangtai", activity.GetLoadingFileName());
        assertEquals("login_bg_xs_gangtai", activity.GetGetCoverFileName());
        assertEquals(0, activity.GetCoverLoadingType());
        assertEquals(0, activity.GetSplashType());
        assertFalse(activity.SdkIsLikeIphoneX());
    }

    @Test
    public void innerAssetFileIsTheWholeFileOrNull() throws Exception {
        // The asset must come back as the whole file, byte for byte, as it is stored under
        // src/main/assets.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/loading_bg_xs_gangtai")),
                activity.GetInnerAssetFile(activity.GetLoadingFileName()));
        assertNotNull(activity.GetInnerAssetFile(activity.GetGetCoverFileName()));
        // A name with no asset behind it gives null rather than an exception.
        assertNull(activity.GetInnerAssetFile("missing.png"));
    }

    @Test
    public void openUrlStartsAViewIntent() {
        activity.OpenUrl("https://example.com/news");
        // Started from the activity itself, so the activity's shadow records the intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.com/news"), started.getData());
    }

    @Test
    public void exitPressesBackAndFinishes() throws Exception {
        activity.ExitSDK();
        // Finishing happens on the main looper, so the test settles before checking.
        settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionAnswerShowsTheFloatViewOnlyWhenGranted() {
        String[] permission = {Manifest.permission.READ_PHONE_STATE};
        // A denied answer and an empty answer must neither show the float view nor, as the later
        // single count shows, count toward it.
        activity.onRequestPermissionsResult(1, permission, new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertFalse(log("QuickGame").contains("showFloatView"));
        activity.onRequestPermissionsResult(1, permission, new int[]{PackageManager.PERMISSION_GRANTED});
        // Grant results print as [0], the value of PERMISSION_GRANTED.
        assertTrue(log("QuickGame").contains("onRequestPermissionsResult(1, [android.permission.READ_PHONE_STATE], [0])"));
        assertEquals(1, count("QuickGame", "showFloatView"));
    }
}
