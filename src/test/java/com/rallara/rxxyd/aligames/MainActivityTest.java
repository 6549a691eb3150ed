/*
 * Starts a fresh app for each test through GameHost.launch and then issues engine commands,
 * checking three kinds of output: replies sent to the SDKManager game object, requests that
 * reached SdkApiServer, and state read from DwUnionPlats or UCGameSdk. Commands take the form
 * unityToSDK:action@args, with sections split by # and fields by | or &, as PAY and PLAYER show.
 * The helpers count, received and login read the message log, which grows over the whole test, so
 * counts include every earlier call.
 */
package com.rallara.rxxyd.aligames;

import static com.rallara.rxxyd.aligames.GameHost.log;
import static com.rallara.rxxyd.aligames.GameHost.messages;
import static com.rallara.rxxyd.aligames.GameHost.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.telteria.entry.DwAppInfo;
import com.telteria.plats.DwCallbackListener;
import com.telteria.plats.DwUnionPlats;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.param.SDKParams;

/** The jobs of the app, started as the Unity engine starts them, and the branches they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The exact reply sent once per successful SDK initialization; tests count it to see how many
     * times init ran.
     */
    private static final String INITIALIZED = "SDKManager AndroidCallback_Initiliazed 1";
    /**
     * Group 1 is the numeric user id and group 2 a token of word characters; the last two fields
     * must be exactly 0 and 115.
     */
    private static final Pattern LOGIN_REPLY = Pattern.compile("SDKManager AndroidCallback_login (\\d+)\\|(\\w+)\\|0\\|115");
    /**
     * Its |-fields become the order checked in pay_makesOrderFromGameFieldsAndRepliesUnpaid: 9501
     * as serv, 600 as money 6.0, 77 and hero as the role, gems as the name and ext9 as extended.
     */
    private static final String PAY = "unityToSDK:pay@9501|600|77|hero|x|y|gems|ext9";
    /**
     * roleInfo swaps LEVEL for the level under test; 99 shows up as role_id, south as zoneName and
     * guild as the party id in the checks below.
     */
    private static final String PLAYER = "player_1&9501&south&99&hero&3&mage&男&0&0&LEVEL&10&2&guild&g1&r1&chief&100";

    private GameHost host;

    @Before
    public void launch() throws Exception {
        host = GameHost.launch();
    }

    /**
     * Counts exact matches only, so a message with another value, such as Android_pay 1 against
     * Android_pay 0, is not counted.
     */
    private static int count(String message) {
        int n = 0;
        for (String m : messages()) {
            if (m.equals(message)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Matches on the method name alone, whatever value follows it.
     */
    private static boolean received(String method) {
        for (String m : messages()) {
            if (m.startsWith("SDKManager " + method + " ")) {
                return true;
            }
        }
        return false;
    }

    /** Logs in and returns the user id that the game received. */
    private String login() throws Exception {
        host.call("unityToSDK:login@0");
        // Only the newest message is checked, so the login reply must be the last thing sent by
        // the login call.
        Matcher m = LOGIN_REPLY.matcher(messages().get(messages().size() - 1));
        assertTrue(messages().toString(), m.matches());
        return m.group(1);
    }

    private void roleInfo(String operation, String level) throws Exception {
        // The sections after the operation are a balance entry, one friend, a rank entry and the
        // player fields; the friend gives the roleid 7 that LoginRole's friends list must carry,
        // and level 10 replaces LEVEL with 10.
        host.call("unityToSDK:addRoleInfo@" + operation + "#balance_4&power&5200#friend_7&80&1&buddy#rank_1&top&3&9#" + PLAYER.replace("LEVEL", level));
    }

    @Test
    public void start_initializesLogsActivationAndKeepsScreenOn() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(1, count(INITIALIZED));
        JSONObject activation = log("Activation");
        assertNotNull(activation);
        assertEquals("uc_default", activation.getString("app_channel"));
        // FLAG_KEEP_SCREEN_ON is one bit among the window flags, so it is masked out rather than
        // compared with the whole value.
        assertTrue((host.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void reinit_repliesInitializedAgain() throws Exception {
        // Asking for initialization again sends a second Initiliazed reply rather than being
        // ignored.
        host.call("unityToSDK:initSDK@1");
        assertEquals(2, count(INITIALIZED));
    }

    @Test
    public void login_repliesUserFromApiServerAndStoresIt() throws Exception {
        String userId = login();
        assertTrue(Long.parseLong(userId) >= 1);
        assertFalse(requests("platssdk.login").get(0).get("plat_token").isEmpty());
        // The id the game received is also the one DwUnionPlats reports afterwards, which shows
        // login stored it.
        assertEquals(userId, DwUnionPlats.getInstance().dwGetUserID(host.activity));
        assertTrue(DwUnionPlats.getInstance().dwIsLogin(host.activity));
    }

    @Test
    public void login_failsWhenApiServerCannotBeReached() throws Exception {
        DwAppInfo unreachable = GameConfig.dwAppInfo();
        // A loopback port where the test expects no server, so after re-running dwApplicationInit
        // with this copy the login request fails and the game gets login 0.
        unreachable.dwApiUrl = "http://127.0.0.1:1/sdk/api.php";
        DwUnionPlats.getInstance().dwApplicationInit(RuntimeEnvironment.getApplication(), unreachable);
        host.call("unityToSDK:login@0");
        assertEquals(1, count("SDKManager AndroidCallback_login 0"));
        assertEquals("0", DwUnionPlats.getInstance().dwGetUserID(host.activity));
    }

    @Test
    public void pay_makesOrderFromGameFieldsAndRepliesUnpaid() throws Exception {
        String userId = login();
        host.call(PAY);
        assertEquals(1, count("SDKManager Android_pay 0"));
        Map<String, String> order = requests("platssdk.order.new").get(0);
        assertEquals("9501", order.get("serv"));
        // The 600 in the pay command arrives as 6.0, i.e. divided by 100.
        assertEquals("6.0", order.get("money"));
        assertEquals("77", order.get("roleid"));
        assertEquals("hero", order.get("rolename"));
        assertEquals("gems", order.get("name"));
        assertEquals("ext9", order.get("extended"));
        assertTrue(order.get("tradeno").startsWith("gameorder_hw_"));
        // The sign request's uns field is URL-encoded, so callbackInfo=userId appears as
        // callbackInfo%3D followed by the id.
        assertTrue(requests("platssdk.getsign").get(0).get("uns").contains("callbackInfo%3D" + userId));
    }

    @Test
    public void pay_noReplyWithoutLogin_paidWhenUserPays() throws Exception {
        // Without a login, pay is dropped before any order request or reply.
        host.call(PAY);
        assertFalse(received("Android_pay"));
        assertTrue(requests("platssdk.order.new").isEmpty());

        login();
        // With setPaid(true) the test expects the reply Android_pay 1 instead of the 0 seen in the
        // unpaid test.
        UCGameSdk.defaultSdk().setPaid(true);
        host.call(PAY);
        assertEquals(1, count("SDKManager Android_pay 1"));
    }

    @Test
    public void logout_returnsToLoginAndClearsStoredUser() throws Exception {
        login();
        host.call("unityToSDK:logout@0");
        assertEquals(1, count("SDKManager AndroidCallback_CloseToLogin 1"));
        assertEquals("0", DwUnionPlats.getInstance().dwGetUserID(host.activity));
        assertFalse(DwUnionPlats.getInstance().dwIsLogin(host.activity));
    }

    @Test
    public void logout_withNobodyLoggedInReturnsToLogin_ucFailureFinishes() throws Exception {
        // With nobody logged in at all, logout still replies CloseToLogin and keeps the activity
        // open.
        host.call("unityToSDK:logout@0");
        assertEquals(1, count("SDKManager AndroidCallback_CloseToLogin 1"));
        assertFalse(host.activity.isFinishing());

        // the stored user outlives the process; the UC SDK of the new one has nobody logged in
        login();
        host = GameHost.launch();
        host.call("unityToSDK:logout@0");
        // The count stays 1 because the message log spans the whole test: the second logout sends
        // no CloseToLogin and finishes the activity instead.
        assertEquals(1, count("SDKManager AndroidCallback_CloseToLogin 1"));
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void roleReports_reachApiServerAndUc_levelupCarriesLastLoginLevel() throws Exception {
        String userId = login();
        roleInfo("CreateRole", "1");
        roleInfo("LoginRole", "10");
        roleInfo("Levelup", "11");
        JSONObject create = log("CreateRole");
        assertEquals("99", create.getString("role_id"));
        assertEquals(userId, create.getString("account_id"));
        JSONObject loginRole = log("LoginRole");
        assertEquals("guild", loginRole.getJSONObject("player_message").getJSONObject("party").getString("party_id"));
        assertEquals("7", loginRole.getJSONObject("player_message").getJSONArray("friends").getJSONObject(0).getString("roleid"));
        JSONObject levelup = log("Levelup");
        assertEquals("11", levelup.getString("role_level"));
        // The old level is 10 from the preceding LoginRole, not the 1 given at CreateRole.
        assertEquals("10", levelup.getString("role_level_old"));
        List<SDKParams> submitted = UCGameSdk.defaultSdk().getSubmittedRoleData();
        // Three operations give two submissions to UCGameSdk, and the second carries the Levelup
        // data: level 11 as a number and zone south.
        assertEquals(2, submitted.size());
        assertEquals(11, submitted.get(1).get("roleLevel"));
        assertEquals("south", submitted.get(1).get("zoneName"));
    }

    @Test
    public void roleReports_tooFewSectionsOrPlayerFieldsReportNothing() throws Exception {
        // The first command has only four #-sections, the second a player section of only four
        // &-fields; both are dropped before any log or UCGameSdk submission.
        host.call("unityToSDK:addRoleInfo@CreateRole#balance_4&power&5200#无#rank_1&top&3&9");
        host.call("unityToSDK:addRoleInfo@CreateRole#balance_4&power&5200#无#无#player_1&9501&south&99");
        assertNull(log("CreateRole"));
        assertTrue(UCGameSdk.defaultSdk().getSubmittedRoleData().isEmpty());
    }

    @Test
    public void exit_backKeyFinishesOnUcExit() throws Exception {
        // The Back key goes through the exit flow and ends with the activity finishing.
        host.call("back");
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void uiLogs_reachApiServer() throws Exception {
        // Each UI command sends one log: ToLogin gives LoginUI, loginSuccess gives Identification,
        // ToMainCity gives Load with its argument as load_time_long, and xsyd gives Tutorial.
        host.call("ToLogin");
        host.call("loginSuccess");
        host.call("ToMainCity:1234");
        host.call("xsyd");
        assertNotNull(log("LoginUI"));
        assertNotNull(log("Identification"));
        assertEquals("1234", log("Load").getString("load_time_long"));
        assertEquals("技能使用", log("Tutorial").getString("tutorial_name"));
    }

    @Test
    public void clientUpdateAndOnlineCount_reachApiServer() throws Exception {
        // The argument after the colon becomes update_info and online_num respectively.
        host.call("UpdateClient:2.1.0");
        host.call("OnlinePlayerNum:35");
        assertEquals("2.1.0", log("Update").getString("update_info"));
        assertEquals("35", log("OnlineRoleNum").getString("online_num"));
    }

    @Test
    public void lifecycle_activityResultInitsAgain_destroyUnregistersReceiver_newActivityInits() throws Exception {
        // An activity result makes the app initialize again, giving a second Initiliazed reply.
        host.run(() -> host.activity.onActivityResult(1, Activity.RESULT_OK, null));
        assertEquals(2, count(INITIALIZED));
        host.run(() -> host.controller.pause().stop().destroy());
        // After destroy, an init finishing in UCGameSdk must not reach the game, so the count
        // stays at 2.
        host.run(() -> UCGameSdk.defaultSdk().initSdk(host.activity, new SDKParams()));
        assertEquals(2, count(INITIALIZED));
        // the process lives on and the game's activity is created again
        host.run(() -> Robolectric.buildActivity(MainActivity.class).setup());
        // A newly created MainActivity in the same process initializes once more, bringing the
        // count to 3.
        assertEquals(3, count(INITIALIZED));
    }

    @Test
    public void sdkInfo_comesFromAppInfoAndStoredUser() throws Exception {
        DwUnionPlats plats = DwUnionPlats.getInstance();
        DwAppInfo info = GameConfig.dwAppInfo();
        assertEquals(6008, plats.dwGetPlatId());
        assertEquals(info.dwGameId, plats.dwGetGameId());
        assertEquals(info.dwAppId, plats.dwGetAppId());
        String guid = plats.dwGetGUID(host.activity);
        // The GUID equals the udid sent in the Activation log at launch.
        assertEquals(log("Activation").getString("udid"), guid);
        plats.dwSetADChannelId("ad7");
        assertEquals("ad7", plats.dwGetADChannelId());
        plats.dwShowSDKConfig();
        // dwShowSDKConfig writes under the DwUnionPlats_DEBUG tag, and its first entry must
        // include the plat id.
        assertTrue(ShadowLog.getLogsForTag("DwUnionPlats_DEBUG").get(0).msg.contains("PlatID:6008"));

        String userId = login();
        assertEquals(userId, plats.dwGetUserID(host.activity));
        // After this login the stored user name reads "0" and the nick reads empty.
        assertEquals("0", plats.dwGetUserName(host.activity));
        assertEquals("", plats.dwGetUserNick(host.activity));
    }

    @Test
    public void badInput_sendsNothing_logWithoutOperationGetsError() throws Exception {
        // A command without @, one with two @ and an unknown action are all rejected: only the
        // launch's Initiliazed reply exists and no login request is made.
        host.call("unityToSDK:login");
        host.call("unityToSDK:login@0@1");
        host.call("unityToSDK:fly@0");
        assertEquals(List.of(INITIALIZED), messages());
        assertTrue(requests("platssdk.login").isEmpty());

        // A one-element array lets the anonymous listener record which callback ran.
        String[] result = {null};
        HashMap<String, Object> noOperation = new HashMap<>();
        noOperation.put("server", "9501");
        DwUnionPlats.getInstance().dwLogReport(host.activity, noOperation, new DwCallbackListener.LogReportCallbackListener() {
            public void onSuccess(int code, String msg) {
                result[0] = "success";
            }

            public void onError(int code, String msg) {
                result[0] = "error";
            }
        });
        // This call is not wrapped in host.run, so the error callback must already have run by the
        // time dwLogReport returns.
        assertEquals("error", result[0]);
    }

    @Test
    public void otherPlatId_refusesLoginAndPay() throws Exception {
        login();
        DwAppInfo other = GameConfig.dwAppInfo();
        // With any plat id other than 6008, login and pay do nothing: the login request count
        // stays at the one from the first login, and no order or pay reply appears.
        other.dwPlatId = 6009;
        DwUnionPlats.getInstance().dwApplicationInit(RuntimeEnvironment.getApplication(), other);
        host.call("unityToSDK:login@0");
        host.call(PAY);
        assertEquals(1, requests("platssdk.login").size());
        assertTrue(requests("platssdk.order.new").isEmpty());
        assertFalse(received("Android_pay"));
    }
}
