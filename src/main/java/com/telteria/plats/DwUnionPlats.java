/*
 * Connects a game to the UC game SDK and to a backend HTTP API. Configuration, listeners and the
 * current context sit in static and instance fields that nearly every method reads, so dwInit, or
 * at least dwApplicationInit, must run first. For login, UC returns a sid, ServLoginTask posts it
 * to the backend, the "{'}"-separated reply is parsed, the account is stored AES-encrypted in
 * SharedPreferences, and the login listener is called. For payment, ServPayTask first gets an
 * order number from the backend, then platformPay fetches a server sign and opens UC pay, and UC
 * events are relayed to the game's listeners. Every backend request carries a header from
 * getOLHeader that is signed with MD5 over ids, a timestamp and the secret key.
 */
package com.telteria.plats;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.alibaba.fastjson.JSON;
import com.telteria.common.AESEncryptor;
import com.telteria.common.Tools;
import com.telteria.common.TrackUtils;
import com.telteria.entry.DwAppInfo;
import com.telteria.entry.DwOnLine;
import com.telteria.entry.DwOrder;
import com.telteria.entry.DwUser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 功能描述: 该类封装UC版本方法与数据处理及服务器通讯
 */
public class DwUnionPlats {

    /**
     * Production endpoint, used when no API URL was passed in and debug mode is off.
     */
    private static final String dw_def_sdk_api_uri = "https://api.sdk.vendor.example/sdk/api.php";
    /**
     * Sandbox endpoint, picked in debug mode. dwInit shows a test-environment dialog whenever the
     * chosen URI starts with the sandbox host prefix.
     */
    private static final String dw_def_sdk_api_uri_sandbox = "https://sandbox.sdk.vendor.example/sdk/api.php";
    private static final String dw_def_okflag = "ok100";
    /**
     * Regex form of the column separator, with the braces escaped so that split matches "{'}"
     * literally. GetColumns uses it to split every server reply.
     */
    private static final String dw_def_split_column = "\\{'\\}";
    private static final String dw_def_split_column_up = "{'}";
    private static final String dw_def_split_row = "\n";
    /**
     * Joins the fields of the signed text in getOLHeader, and also sits between that text and the
     * secret key in getSign.
     */
    private static final String dw_def_split_token = "|";
    /**
     * Copied from DwAppInfo.dwApiUrl by dwApplicationInit and dwInit. When it is empty,
     * getDefApiUri falls back to the defaults above.
     */
    private String dw_def_sdk_api_uri_incoming = "";
    /**
     * Backend order number for the payment in progress. dwPayment clears it, getNewOrderID sets
     * it, and onCreateOrderSucc reports it to the game.
     */
    private String currentOrderNo = "";
    private static DwUnionPlats myInstance = null;
    /**
     * Every public method overwrites this with the context it receives. It is cast to Activity for
     * each UC SDK call, so the last context passed must be an Activity when those calls run.
     */
    private Context dwContext;

    /**
     * Every log map must carry this key. dwLogReport rejects maps without it, and its value
     * decides whether role data is also submitted to UC.
     */
    public final String dw_Log_Primary_Key = "operation";

    /**
     * dwSDKId and dwOSType are written as fixed columns near the end of the getOLHeader string.
     */
    private static final int dwSDKId = 0;
    private static final int dwOSType = 1;
    /**
     * Static, so every instance and accessor reads the same config object. The plain getters such
     * as dwGetPlatId dereference it directly and throw NullPointerException if called before
     * dwApplicationInit or dwInit.
     */
    private static DwAppInfo dwAppInfo;
    /**
     * Each listener field holds whatever the latest matching public call passed in. The UC
     * receiver callbacks read these fields, so the matching call must have stored a listener
     * before its UC event arrives.
     */
    private static DwCallbackListener.InitCallbackListener dwOnInitCompleteListener;
    private static DwCallbackListener.LoginCallbackListener dwLoginCallbackListener;
    private static DwCallbackListener.LogoutCallbackListener dwLogoutCallbackListener;
    private static DwCallbackListener.AccountToggleListener dwAccountToggleListener;
    private static DwCallbackListener.ShareCallbackListener dwShareCallbackListener;
    private static DwCallbackListener.PayCallbackListener dwPayCallbackListener;
    private static DwCallbackListener.ExitCallbackListener dwExitCallbackListener;
    private static DwCallbackListener.IndulgenceCallbackListener dwIndulgenceCallbackListener;
    private static DwCallbackListener.LogReportCallbackListener dwLogReportCallbackListener;

    /**
     * Key passed to AESEncryptor for every stored account field. getUserInfo, saveUserInfo and
     * clearUserInfo must all use the same key, or stored values cannot be read back.
     */
    private static final String DW_DEF_AESKEY_STRING = "YOUR_AES_KEY";

    /**
     * A non-empty incoming URL always wins. Otherwise debug mode picks the endpoint; for example,
     * dwApiUrl "" with dwDebugMode true returns the sandbox URI. It reads dwAppInfo, so it needs
     * config to be set.
     */
    private String getDefApiUri() {
        if (TextUtils.isEmpty(dw_def_sdk_api_uri_incoming)) {
            addLog("未传入APIURL,使用默认地址");
            if (dwAppInfo.dwDebugMode) {
                return dw_def_sdk_api_uri_sandbox;
            } else {
                return dw_def_sdk_api_uri;
            }
        } else {
            return dw_def_sdk_api_uri_incoming;
        }
    }

    public DwUnionPlats() {
    }

    /**
     * Creates the shared instance lazily and locks only while it is still null. Other instances
     * made through the public constructor still share all the static config and listeners.
     */
    public static DwUnionPlats getInstance() {
        if (myInstance == null) {
            synchronized (DwUnionPlats.class) {
                if (myInstance == null) {
                    myInstance = new DwUnionPlats();
                }
            }
        }
        return myInstance;
    }

    /**
     * 功能描述: 获取平台ID
     *
     * @return 示例: int
     */
    public int dwGetPlatId() {
        return dwAppInfo.dwPlatId;
    }

    /**
     * 功能描述: 获取游戏ID
     *
     * @return 示例: int
     */
    public int dwGetGameId() {
        return dwAppInfo.dwGameId;
    }

    /**
     * 功能描述: 获取应用Id
     *
     * @return 示例: String
     */
    public String dwGetAppId() {
        return dwAppInfo.dwAppId;
    }

    /**
     * 功能描述: 获取推广渠道ID
     *
     * @return 示例: String
     */
    public String dwGetADChannelId() {
        return dwAppInfo.dwADChannelId;
    }

    /**
     * 功能描述: 设置推广渠道ID
     *
     * @return 示例: void
     */
    public void dwSetADChannelId(String channelId) {
        // The new channel id is stored only when the config checks pass. Otherwise the call does
        // nothing beyond the debug log from dwCheckInit.
        if (dwCheckInit()) {
            dwAppInfo.dwADChannelId = channelId;
        }
    }

    /**
     * 功能描述: 获取设备GUID
     *
     * @param mContext the content <br/>
     * @return 示例: String
     */
    public String dwGetGUID(Context mContext) {
        return Tools.getGUID(mContext);
    }

    /**
     * 功能描述: 显示此SDK版本的配置参数
     *
     * @return 示例: void
     */
    public void dwShowSDKConfig() {
        // Every value is read inside the try, so a failing Tools call just logs one line and does
        // not break dwInit.
        try {
            String osVersion = Tools.getSystemVersion();
            String device = Tools.getDeviceModel();
            String versionName = Tools.getSoftVersionName(dwContext);
            String versionCode = "" + Tools.GetSoftVersion(dwContext);
            // The same constant 1013 also starts the header and the signed text in getOLHeader.
            String braySdk = "1013";
            String gameId = "" + dwAppInfo.dwGameId;
            String PlatID = "" + dwAppInfo.dwPlatId;
            String debugMode = "" + dwAppInfo.dwDebugMode;
            String appId = "" + dwAppInfo.dwAppId;
            String sdkVer = "1.6";
            String APIURL = getDefApiUri();
            Tools.debugLog(
                    "DwUnionPlats_DEBUG",
                    "~~~~~~~~~~DWSDK Config Start~~~~~~~~~~~~\n" +
                            "OS Version:" + osVersion + "\n" +
                            "Device:" + device + "\n" +
                            "VersionName:" + versionName + "\n" +
                            "versionCode:" + versionCode + "\n" +
                            "Samplegame SDK:" + braySdk + "\n" +
                            "PlatID:" + PlatID + "\n" +
                            "GameID:" + gameId + "\n" +
                            "DebugMode:" + debugMode + "\n" +
                            "AppID:" + appId + "\n" +
                            "APIURL:" + APIURL + "\n" +
                            "1732 SDK:" + sdkVer + "\n" +
                            "~~~~~~~~~~~~DWSDK Config End~~~~~~~~~~");
        } catch (Exception e) {
            addLog("dwShowSDKConfig:getConfiguration Exception");
        }

    }

    /**
     * 功能描述: 获取当前用户帐号ID
     *
     * @param mContext the content <br/>
     * @return 示例: String
     */
    public String dwGetUserID(Context mContext) {
        // A stored id that is empty, or that failed to read, becomes "0". dwIsLogin treats "0" as
        // logged out.
        String uid = getUserInfo(mContext, "dw_uid");
        if (TextUtils.isEmpty(uid)) {
            uid = "0";
        }
        return uid;
    }

    /**
     * 功能描述: 获取当前用户帐号Name
     *
     * @param mContext the content <br/>
     * @return 示例: String
     */
    public String dwGetUserName(Context mContext) {
        return getUserInfo(mContext, "dw_uname");
    }

    /**
     * 功能描述: 获取当前用户帐号Nick
     *
     * @param mContext the content <br/>
     * @return 示例: String
     */
    public String dwGetUserNick(Context mContext) {
        return getUserInfo(mContext, "dw_unick");
    }

    /**
     * 功能描述: 验证配置是否正确且是否初始化
     *
     * @return 示例: boolean
     */
    private boolean dwCheckInit() {
        // Checks run in order: config present, plat id equal to 6008, game id positive, secret
        // key, then app id and app key. The first failure logs its own message and returns false.
        // Every guarded public action silently does nothing on false.
        boolean ret = false;
        if (dwAppInfo != null) {
            if (dwAppInfo.dwPlatId > 0 && dwAppInfo.dwPlatId == 6008) {
                if (dwAppInfo.dwGameId > 0) {
                    if (!TextUtils.isEmpty(dwAppInfo.dwSecretkey)) {
                        if (!TextUtils.isEmpty(dwAppInfo.dwAppId)
                                && !TextUtils.isEmpty(dwAppInfo.dwAppKey)) {
                            ret = true;
                        } else {
                            addLog("AppID或AppKey配置错误!");
                        }
                    } else {
                        addLog("平台密钥配置错误!");
                    }
                } else {
                    addLog("游戏编号配置错误!");
                }
            } else {
                addLog("请确定你引用了正确的平台library(示例游戏.UC)!");
            }
        } else {
            addLog("请先调用 DwPlat.dwInit 进行初始化");
        }
        return ret;
    }

    /**
     * Stores only the config and the API URL, with no context and no listeners. That is enough for
     * getDefApiUri and the getters, but UC init still needs dwInit.
     */
    public void dwApplicationInit(Application mApplication, DwAppInfo mDwAppInfo) {
        dwAppInfo = mDwAppInfo;
        dw_def_sdk_api_uri_incoming = mDwAppInfo.dwApiUrl;
    }

    /**
     * 功能描述: 初始化SDK
     *
     * @param mContext          the content <br/>
     * @param mDwAppInfo        the plat obj<br/>
     * @param mOnInitCompleteDw the callback listener<br/>
     */
    public void dwInit(Context mContext, DwAppInfo mDwAppInfo,
                       DwCallbackListener.InitCallbackListener mOnInitCompleteDw) {
        // Context, config, listener and URL are stored first, because getDefApiUri,
        // dwShowSDKConfig, dwLogActivation and platformInitSDK all read them.
        dwContext = mContext;
        dwAppInfo = mDwAppInfo;
        dwOnInitCompleteListener = mOnInitCompleteDw;
        dw_def_sdk_api_uri_incoming = mDwAppInfo.dwApiUrl;
        // The check uses the resolved URI, so a custom dwApiUrl that starts with the sandbox
        // prefix also shows this dialog.
        if (getDefApiUri().startsWith("https://sandbox.")) {
            AlertDialog.Builder build = new AlertDialog.Builder(mContext);
            build.setTitle("温馨提示");
            build.setMessage("您目前正在测试环境中");
            build.setNegativeButton("确定", null);
            build.show();
        }
        if (mDwAppInfo.dwDebugMode) {
            AlertDialog.Builder build = new AlertDialog.Builder(mContext);
            build.setTitle("温馨提示");
            build.setMessage("示例游戏SDK为DEBUG模式");
            build.setNegativeButton("确定", null);
            build.show();
        }
        // Tracking starts before any request is built, so the trackid sent with the activation log
        // and later requests comes from here.
        TrackUtils.start(mContext);
        addLog("trackId:" + TrackUtils.getTrackId(mContext));
        dwShowSDKConfig();
        // The activation log is sent even when dwCheckInit fails next. It reads
        // dwAppInfo.dwADChannelId, so mDwAppInfo must not be null.
        dwLogActivation(mContext);
        // The result of UC init comes later, as an event on ucMainReceiver, and that event calls
        // dwOnInitCompleteListener.
        if (dwCheckInit()) {
            platformInitSDK(mContext, mDwAppInfo);
        }
    }

    /**
     * 功能描述: 登录
     *
     * @param mContext          the content <br/>
     * @param mOnLoginCompleteDw the callback listener<br/>
     */
    public void dwLogin(Context mContext,
                        DwCallbackListener.LoginCallbackListener mOnLoginCompleteDw) {
        dwContext = mContext;
        dwLoginCallbackListener = mOnLoginCompleteDw;
        // platformLogin only opens the UC login. The result arrives through onLoginSucc, which
        // leads to ServLoginTask, or through onLoginFailed.
        if (dwCheckInit()) {
            platformLogin(mContext, mOnLoginCompleteDw);
        }
    }

    /**
     * 功能描述: 注销
     *
     * @param mContext           the content <br/>
     * @param mOnLogoutCompleteDw the callback listener<br/>
     */
    public void dwLogout(Context mContext,
                         DwCallbackListener.LogoutCallbackListener mOnLogoutCompleteDw) {
        dwContext = mContext;
        dwLogoutCallbackListener = mOnLogoutCompleteDw;
        if (dwCheckInit()) {
            // When no account is stored locally, success is reported at once and UC is not called.
            // Otherwise success arrives later from onLogoutSucc.
            if (dwIsLogin(dwContext)) {
                platformLogout(mContext);
            } else {
                dwLogoutCallbackListener.onSuccess(0, "注销成功");
            }
        }
    }

    /**
     * 功能描述: 是否登录
     *
     * @param mContext the content <br/>
     * @return 示例: boolean
     */
    public boolean dwIsLogin(Context mContext) {
        dwContext = mContext;
        // Logged in means the config checks pass and the stored user id parses to 1 or more. After
        // clearUserInfo the id reads back as "0", so the result is false.
        return dwCheckInit() && Tools.parseInt(dwGetUserID(mContext)) >= 1;
    }

    /**
     * 功能描述: 设置切换账号监听事件
     *
     * @param context        the content <br/>
     * @param mAccountToggle the listener <br/>
     * @return 示例: void
     */
    public void dwSetOnAccountToggleListener(Context context,
                                             DwCallbackListener.AccountToggleListener mAccountToggle) {
        dwContext = context;
        dwAccountToggleListener = mAccountToggle;
    }

    /**
     * 功能描述: 支付
     *
     * @param mContext           the content <br/>
     * @param mOrderData         the order data<br/>
     * @param mOnPayCompleteDw the callback listener<br/>
     */
    public void dwPayment(Context mContext, DwOrder mOrderData,
                          DwCallbackListener.PayCallbackListener mOnPayCompleteDw) {
        dwContext = mContext;
        dwPayCallbackListener = mOnPayCompleteDw;
        // Cleared before the background request, so this payment can only report the order number
        // returned for it.
        currentOrderNo = "";
        if (dwCheckInit()) {
            // Creating the order needs a blocking HTTP post, so it runs in ServPayTask. The UC pay
            // screen opens from that task's onPostExecute.
            new ServPayTask().execute(mOrderData);
        }
    }

    /**
     * 功能描述: 弹出退出窗口
     *
     * @param mContext          the content <br/>
     * @param mOnExitCompleteDw the callback listener<br/>
     */
    public void dwPopExit(Context mContext,
                          DwCallbackListener.ExitCallbackListener mOnExitCompleteDw) {
        dwExitCallbackListener = mOnExitCompleteDw;
        dwContext = mContext;
        try {
            // Casting a context that is not an Activity throws ClassCastException, which is caught
            // here, and then no callback fires. A confirmed exit arrives as onExit, which calls
            // dwExitCallbackListener.onFinished.
            UCGameSdk.defaultSdk().exit((Activity) dwContext, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述: 设置是否显示切换帐户按钮
     *
     * @param mContext the content <br/>
     * @param isShow   a flag<br/>
     */
    public void dwSetPop(Context mContext, boolean isShow) {
        dwContext = mContext;
        // Only logs the requested state in debug mode; no UC call is made.
        if (isShow) {
            addLog("game showfloat");
        } else {
            addLog("game hidefloat");
        }
    }

    /**
     * 功能描述: 防沉迷 实名认证
     *
     * @param mContext                        the content <br/>
     * @param mOnIndulgenceCompleteCallbackDw the callback listener<br/>
     */
    public void dwIndulgence(Context mContext,
                             DwCallbackListener.IndulgenceCallbackListener mOnIndulgenceCompleteCallbackDw) {
        dwIndulgenceCallbackListener = mOnIndulgenceCompleteCallbackDw;
        dwContext = mContext;
        // Answers at once through onError(-1, ...) with a fixed message, without calling UC.
        dwIndulgenceCallbackListener.onError(-1, "已实名且已成年");
    }

    /**
     * 功能描述: 获取用户账号信息 参数索引
     *
     * @param mContext the content <br/>
     * @param key      the key <br/>
     * @return 示例: String
     */
    private String getUserInfo(Context mContext, String key) {
        // Reads the value from the "dwuc_userInfo" preferences, then decrypts it. If decryption
        // throws, tmp still holds the stored encrypted text. If the read throws, tmp stays empty.
        String tmp = "";
        try {
            tmp = Tools.GetSharePreStr(mContext, "dwuc_userInfo", key);
            tmp = AESEncryptor.decrypt(DW_DEF_AESKEY_STRING, tmp);
        } catch (Exception e) {
        }
        return tmp;
    }

    /**
     * 功能描述: 保存用户账号信息
     *
     * @param mContext the content <br/>
     * @param uid      the user id <br/>
     * @param uname    the user name <br/>
     * @param upwd     the user token <br/>
     * @param unick    the user nick <br/>
     */
    private void saveUserInfo(Context mContext, String uid, String uname,
                              String upwd, String unick) {
        // All four fields go through one editor and a synchronous commit, so a read right after
        // sees the new values. Any exception drops the whole write silently. The token is stored
        // under "dw_upwd".
        try {
            SharedPreferences dwSettings = mContext.getSharedPreferences(
                    "dwuc_userInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = dwSettings.edit();
            editor.putString("dw_uid",
                    AESEncryptor.encrypt(DW_DEF_AESKEY_STRING, uid));
            editor.putString("dw_uname",
                    AESEncryptor.encrypt(DW_DEF_AESKEY_STRING, uname));
            editor.putString("dw_upwd",
                    AESEncryptor.encrypt(DW_DEF_AESKEY_STRING, upwd));
            editor.putString("dw_unick",
                    AESEncryptor.encrypt(DW_DEF_AESKEY_STRING, unick));
            editor.commit();

        } catch (Exception e) {
        }
    }

    /**
     * 功能描述: 清除用户账号信息
     *
     * @param mContext the content <br/>
     * @return 示例: void
     */
    private void clearUserInfo(Context mContext) {
        // Stores encrypted empty strings instead of removing the keys. getUserInfo then yields
        // empty text, and dwGetUserID turns that into "0".
        try {
            SharedPreferences dwSettings = mContext.getSharedPreferences(
                    "dwuc_userInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = dwSettings.edit();
            editor.putString("dw_uid",
                    AESEncryptor.encrypt(DW_DEF_AESKEY_STRING, ""));
            editor.putString("dw_uname",
                    AESEncryptor.encrypt(DW_DEF_AESKEY_STRING, ""));
            editor.putString("dw_upwd",
                    AESEncryptor.encrypt(DW_DEF_AESKEY_STRING, ""));
            editor.putString("dw_unick",
                    AESEncryptor.encrypt(DW_DEF_AESKEY_STRING, ""));
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 功能描述: 获取用户登录基本信息url
     *
     * @param platUID   the id<br/>
     * @param platToken the id<br/>
     * @return 示例: DwUser
     */
    private DwUser getUserLogin(String platUID, String platToken,
                                String platUNick) {
        // Runs on the ServLoginTask background thread, because Tools.HttpPost is called here
        // directly.
        DwUser mUser = null;
        if (!TextUtils.isEmpty(platToken)) {
            Context mContext = dwContext;
            // The stored account is cleared before the request, so a failed login leaves nobody
            // logged in rather than the previous account.
            clearUserInfo(mContext);

            Map<String, String> params = new HashMap<>();
            params.put("app", "platssdk.login");
            params.put("plat_uid", platUID);
            params.put("plat_token", platToken);
            params.put("trackid", TrackUtils.getTrackId(mContext));
            // The reply is split on "{'}". Column 0 is not read, column 1 is the user id and
            // column 2 is the token. For example, "a{'}123{'}tk" gives user 123 with token "tk".
            String re = Tools.HttpPost(getDefApiUri(), params,
                    "utf-8", getOLHeader(mContext));
            addLog("login-re:" + re);
            if (!TextUtils.isEmpty(re)) {
                String[] ls = DwUnionPlats.GetColumns(re);
                // Fewer than three columns leaves mUser null, and ServLoginTask reports failure. A
                // user id that parses to 0 is still saved here, but ServLoginTask also treats it
                // as failure.
                if (ls != null && ls.length >= 3) {
                    mUser = new DwUser();
                    mUser.dwUserId = Tools.parseLong(ls[1]);
                    mUser.dwUserToken = ls[2];
                    // Only exactly five columns replace the platform uid and nick. With four or
                    // six columns, the values onLoginSucc passed in are kept.
                    if (ls.length == 5) {
                        platUID = ls[3];
                        platUNick = ls[4];
                    }
                    mUser.dwPlatUid = platUID;
                    mUser.dwPlatNick = platUNick;
                    // The platform uid is saved in the name slot, so dwGetUserName and
                    // getNewOrderID's fallback return the platform uid.
                    saveUserInfo(mContext, mUser.dwUserId + "",
                            mUser.dwPlatUid, mUser.dwUserToken,
                            mUser.dwPlatNick);
                }
            }
        }
        return mUser;
    }

    /**
     * 功能描述: 获取订单号
     *
     * @param mOrder the order<br/>
     * @return 示例: DwOrder
     */
    private DwOrder getNewOrderID(DwOrder mOrder) {
        // Falls back to the stored name. If both are empty, no request is sent and null is
        // returned.
        String uname = mOrder.dwUserName;
        if (TextUtils.isEmpty(uname)) {
            uname = dwGetUserName(dwContext);
        }
        // 转换为元单位
        String money = ""
                + (Tools.parseFloat(String.valueOf(mOrder.dwPrice)) / 100);
        String outTradeNo = Tools.parseString(mOrder.dwOutTradeNo);
        long roleId = Tools.parseLong(mOrder.dwRoleId);
        String roleName = Tools.parseString(mOrder.dwRoleName);
        int roleLevel = Tools.parseInt(mOrder.dwRoleLevel);
        int roleVipLevel = Tools.parseInt(mOrder.dwRoleVipLevel);

        // Runs on the ServPayTask background thread, because the post below blocks.
        if (!TextUtils.isEmpty(uname)) {
            Context mContext = dwContext;
            Map<String, String> params = new HashMap<>();
            params.put("app", "platssdk.order.new");
            params.put("serv", mOrder.dwGameZone);
            params.put("uname", uname);
            // money is dwPrice divided by 100 as float text. For example, 600 becomes "6.0".
            params.put("money", money);
            params.put("tradeno", outTradeNo);
            params.put("roleid", String.valueOf(roleId));
            // Role name, title, description and party name go through Tools.urlEncode. Ids and
            // numbers are sent as they are.
            params.put("rolename", Tools.urlEncode(roleName));
            params.put("level", String.valueOf(roleLevel));
            params.put("viplevel", String.valueOf(roleVipLevel));
            params.put("productid",
                    Tools.parseString(mOrder.dwProductId));
            params.put("num",
                    Tools.parseString(mOrder.dwProductAmount));
            // The unit price uses the same division as money. For example, dwProductPrice 100
            // becomes "1.0".
            params.put(
                    "price",
                    String.valueOf(Tools.parseFloat(String.valueOf(mOrder.dwProductPrice)) / 100));
            params.put("name",
                    Tools.urlEncode(Tools.parseString(mOrder.dwTitle)));
            params.put("desc",
                    Tools.urlEncode(Tools.parseString(mOrder.dwDesc)));
            params.put("party",
                    Tools.urlEncode(Tools.parseString(mOrder.dwRolePartyName)));
            params.put("rate",
                    Tools.parseString(mOrder.dwExchangeRate));
            params.put("balance",
                    Tools.parseString(mOrder.dwUserBalance));
            params.put("trackid", TrackUtils.getTrackId(mContext));
            params.put("extended",
                    Tools.parseString(mOrder.dwExtended));
            params.put("extinfo",
                    Tools.parseString(mOrder.dwExtInfo));

            String re = Tools.HttpPost(getDefApiUri(), params,
                    "utf-8", getOLHeader(mContext));
            addLog(re);
            if (!TextUtils.isEmpty(re)) {
                String[] ls = DwUnionPlats.GetColumns(re);
                // Exactly two columns are required. Column 1 becomes the order number that UC
                // receives as cpOrderId and that onCreateOrderSucc later reports. Any other count
                // returns null, which ends as a pay error.
                if (ls != null && ls.length == 2) {
                    mOrder.dwOutTradeNo = ls[1];
                    currentOrderNo = ls[1];
                    return mOrder;
                }
            }
        }
        return null;
    }

    /**
     * A limit of -1 keeps trailing empty columns, so the column counts checked by callers stay
     * exact. For example, "a{'}" splits into two columns. Callers check for empty text before
     * calling.
     */
    private static String[] GetColumns(String strOut) {
        return strOut.split(dw_def_split_column, -1);
    }

    /**
     * 功能描述: 获取在线参数及安全认证字符串
     *
     * @param mContext the content <br/>
     * @return 示例: String
     */
    private String getOLHeader(Context mContext) {
        // The server reads these columns by position. Inserting, removing or reordering a column
        // shifts every column after it.
        StringBuilder agent = new StringBuilder();
        DwOnLine ol = new DwOnLine(mContext, dwGetUserID(mContext));
        if (ol != null) {
            agent.append(1013);
            agent.append(dw_def_split_column_up);
            agent.append(ol.dwPlatId);
            agent.append(dw_def_split_column_up);
            agent.append(ol.dwGameId);
            agent.append(dw_def_split_column_up);
            agent.append(ol.dwAppVercode);
            agent.append(dw_def_split_column_up);
            agent.append(ol.dwAppVername);
            agent.append(dw_def_split_column_up);
            agent.append(ol.dwGUID);
            agent.append(dw_def_split_column_up);
            agent.append(ol.dwUserId);
            agent.append(dw_def_split_column_up);
            agent.append(ol.dwAppId);
            // The millisecond timestamp goes both into the signed text and into the header, so the
            // server can recompute the signature.
            String stamp = String.valueOf(System.currentTimeMillis());
            // For example, plat 6008, game 5, guid g, user 0 and stamp 123 sign
            // "1013|6008|5|g|0|123". getSign appends "|" and the secret key, then MD5s the result,
            // which is lowercased here.
            String reqSign = getSign(1013 + dw_def_split_token + ol.dwPlatId
                    + dw_def_split_token + ol.dwGameId + dw_def_split_token
                    + ol.dwGUID + dw_def_split_token + ol.dwUserId
                    + dw_def_split_token + stamp).toLowerCase(Locale
                    .getDefault());
            agent.append(dw_def_split_column_up);
            agent.append(stamp);
            agent.append(dw_def_split_column_up);
            agent.append(reqSign);
            agent.append(dw_def_split_column_up);
            agent.append(ol.dwADChannelId);
            agent.append(dw_def_split_column_up);
            agent.append(dwOSType);
            agent.append(dw_def_split_column_up);
            agent.append(ol.dwOSVer);
            agent.append(dw_def_split_column_up);
            agent.append(dwSDKId);
            agent.append(dw_def_split_column_up);
            // Written without encoding, followed by an always-empty column that keeps the later
            // column positions fixed.
            agent.append(dwGetUserName(mContext));
            agent.append(dw_def_split_column_up);
            agent.append("");
            agent.append(dw_def_split_column_up);
            agent.append(ol.dwNetType);
            agent.append(dw_def_split_column_up);
            // Model and resolution pass through Tools.urlEncode before they are appended, unlike
            // the other columns.
            agent.append(Tools.urlEncode(ol.dwPhoneModel));
            agent.append(dw_def_split_column_up);
            agent.append(Tools.urlEncode(ol.dwPhoneResolution));
        }
        return agent.toString();
    }

    /**
     * 功能描述: 获取安全校验串
     *
     * @param text the source<br/>
     * @return 示例: String
     */
    private String getSign(String text) {
        // Used only for the header signature. The payment sign comes from the server through
        // getServerSign.
        return Tools.MD5(text + dw_def_split_token + dwAppInfo.dwSecretkey);
    }

    /**
     * 功能描述: 添加日志
     *
     * @param logText the message<br/>
     */
    private void addLog(String logText) {
        // Logs only when config is set and debug mode is on. Before any init, nothing is logged,
        // including dwCheckInit's message asking for init.
        if (dwAppInfo != null && dwAppInfo.dwDebugMode && logText != null) {
            Tools.debugError(logText);
        }
    }

    //////////////////////////////////////////////////////////////
    ////////UC BUSINESS API Start
    //////////////////////////////////////////////////////////////

    class ServLoginTask extends AsyncTask<String, Void, DwUser> {
        /**
         * params arrive in the order onLoginSucc passes them: platform uid, sid token, nick.
         */
        @Override
        protected DwUser doInBackground(String... params) {
            return getUserLogin(params[0], params[1], params[2]);
        }

        @Override
        protected void onPostExecute(DwUser mUser) {
            // Success needs a positive backend user id. Both a null result and an id of 0 become
            // onError(-1).
            if (mUser != null && mUser.dwUserId > 0) {
                dwLoginCallbackListener.onSuccess(mUser);
            } else {
                dwLoginCallbackListener.onError(-1, "1732平台登录失败");
            }
        }
    }

    class ServPayTask extends AsyncTask<DwOrder, Void, DwOrder> {
        /**
         * getNewOrderID returns null when there is no user name, when the reply is empty, or when
         * the reply has the wrong column count.
         */
        @Override
        protected DwOrder doInBackground(DwOrder... params) {
            return getNewOrderID(params[0]);
        }

        @Override
        protected void onPostExecute(DwOrder mOrder) {
            // A non-null order moves to the second async step, which fetches the sign and opens UC
            // pay.
            if (mOrder != null) {
                platformPay(mOrder);
            } else {
                dwPayCallbackListener.onError(-1, "1732平台支付请求失败");
            }
        }
    }

    /**
     * Takes the data URI of the intent first, then the "data" extra. A null intent gives null. The
     * result is passed to UC as pullup_info.
     */
    private String getPullupInfo(Intent intent) {
        if (intent == null) {
            return null;
        } else {
            String uri = intent.getDataString();
            if (TextUtils.isEmpty(uri)) {
                uri = intent.getStringExtra("data");
            }
            return uri;
        }
    }

    /**
     * The receiver is registered before initSdk, so the init success or failure event reaches it.
     * mContext must be an Activity.
     */
    private void platformInitSDK(final Context mContext,
                                 DwAppInfo mDwAppInfo) {
        // 注册SDK事件通知
        UCGameSdk.defaultSdk().registerSDKEventReceiver(ucMainReceiver);
        ucNetworkAndInitUCGameSDK(getPullupInfo(((Activity) mContext).getIntent()));
    }

    /**
     * Public so onActivityResult and onInitFailed can retry. With no network it only reports an
     * error and does not call UC.
     */
    public void ucNetworkAndInitUCGameSDK(String pullUpInfo) {
        if (!Tools.isNetworkConnected(dwContext)) {
            if (dwOnInitCompleteListener != null) {
                dwOnInitCompleteListener.onError(-1, "网络未连接,请设置网络");
            }
        } else {
            ucSdkInit(pullUpInfo);
        }
    }

    /**
     * The UC game id comes from dwAppId parsed as an int, not from dwGameId.
     */
    private void ucSdkInit(String pullUpInfo) {
        // 参数设置必须为正式渠道分配的gameId
        GameParamInfo gpi = new GameParamInfo();
        gpi.setGameId(Tools.parseInt(dwAppInfo.dwAppId));
        // Only SCREEN_ORIENTATION_PORTRAIT maps to portrait. Every other value, including the
        // sensor portrait modes, becomes landscape.
        if (dwAppInfo.dwScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            gpi.setOrientation(UCOrientation.PORTRAIT);
        } else {
            gpi.setOrientation(UCOrientation.LANDSCAPE);
        }
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gpi);
        sdkParams.put("pullup_info", pullUpInfo);

        try {
            // Only AliLackActivityException is caught. Other exceptions from initSdk propagate to
            // the caller.
            UCGameSdk.defaultSdk().initSdk((Activity) dwContext,
                    sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述: 实现平台统一登录接口
     *
     * @param ctx      the content <br/>
     * @param callback the callback listener<br/>
     */
    private void platformLogin(Context ctx,
                               DwCallbackListener.LoginCallbackListener callback) {
        // The ctx parameter is not read. The Activity comes from dwContext, which dwLogin just
        // set.
        try {
            UCGameSdk.defaultSdk().login((Activity) dwContext, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            callback.onError(-1, "fail");
        } catch (AliNotInitException e) {
            e.printStackTrace();
            callback.onError(-1, "fail");
        }
    }

    /**
     * Exceptions lead only to onError. Success arrives through onLogoutSucc, which also clears the
     * stored account.
     */
    private void platformLogout(Context ctx) {
        try {
            UCGameSdk.defaultSdk().logout((Activity) dwContext, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            dwLogoutCallbackListener.onError(-1, "注销失败");
        } catch (AliNotInitException e) {
            e.printStackTrace();
            dwLogoutCallbackListener.onError(-1, "注销失败");
        }
    }

    /**
     * 功能描述: 实现平台统一支付接口
     *
     * @param mOrder the DwOrder obj<br/>
     */
    private void platformPay(DwOrder mOrder) {
        // The sign is fetched in doInBackground because getServerSign posts over HTTP. UC pay is
        // then called in onPostExecute, on the main thread.
        new AsyncTask<Void, Void, SDKParams>() {
            @Override
            protected SDKParams doInBackground(Void... params) {
                // callbackInfo is the backend user id, amount uses the same division by 100 as the
                // order money, and accountId is the stored name, which holds the platform uid.
                Map<String, String> paramMap = new HashMap<String, String>();
                // 订单信息定制参数

                paramMap.put("callbackInfo",
                        dwGetUserID(dwContext));// 透传游戏侧存储信息

                paramMap.put(
                        "amount",
                        "" + (Tools.parseFloat(String.valueOf(mOrder.dwPrice)) / 100));
                paramMap.put("cpOrderId",
                        mOrder.dwOutTradeNo);
                paramMap.put("accountId", dwGetUserName(dwContext));
                paramMap.put("signType", "MD5");

                SDKParams sdkParams = new SDKParams();
                Map<String, Object> map = new HashMap<String, Object>();
                // UC receives the same map that is signed below, so the signature covers exactly
                // the values UC gets.
                map.putAll(paramMap);
                sdkParams.putAll(map);
                // 获取sign参数
                String sign = getServerSign(paramMap);
                // Any non-empty server reply is used as the sign as it is. An empty reply drops
                // the params, which ends in onError(-1).
                if (!TextUtils.isEmpty(sign)) {
                    sdkParams.put("sign", sign);
                } else {
                    sdkParams = null;
                }
                return sdkParams;
            }

            @Override
            protected void onPostExecute(SDKParams result) {
                super.onPostExecute(result);
                try {
                    if (result != null) {
                        // Exceptions from pay report -2, which tells them apart from the
                        // missing-sign error -1.
                        UCGameSdk.defaultSdk().pay((Activity) dwContext,
                                result);
                    } else {
                        dwPayCallbackListener.onError(-1, "fail");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dwPayCallbackListener.onError(-2, "fail");
                }
            }
        }.execute();

    }

    // 从服务器获取签名
    private String getServerSign(Map<String, String> reqMap) {
        // 除sign和signType外的参数按key排序拼接，交由服务器签名
        TreeMap<String, String> signMap = new TreeMap<String, String>(reqMap);

        // The TreeMap sorts keys, so pairs join alphabetically with signType skipped. For example:
        // "accountId=u1amount=6.0callbackInfo=123cpOrderId=A9", with no separator between pairs.
        StringBuilder sb = new StringBuilder(1024);
        for (Map.Entry<String, String> entry : signMap.entrySet()) {
            if (!"sign".equals(entry.getKey())
                    && !"signType".equals(entry.getKey())) {
                // An entry with a null value is left out completely, key included.
                if (null != entry.getValue()) {
                    sb.append(entry.getKey()).append("=")
                            .append(entry.getValue());
                }
            }
        }
        // Removes every '&' from the joined text, including any inside values.
        String unsignStr = sb.toString().replaceAll("&", "");
        String re = "";
        // With nothing to sign, no request is sent and "" is returned, which makes platformPay
        // report onError(-1).
        if (!TextUtils.isEmpty(unsignStr)) {
            Map<String, String> params = new HashMap<>();
            params.put("app", "platssdk.getsign");
            params.put("uns", Tools.urlEncode(unsignStr));
            params.put("trackid", TrackUtils.getTrackId(dwContext));
            re = Tools.HttpPost(getDefApiUri(), params,
                    "utf-8", getOLHeader(dwContext));
        }
        return re;
    }

    //////////////////////////////////////////////////////////////
    ////////UC BUSINESS API END
    //////////////////////////////////////////////////////////////

    //////DWOFFICIAL START

    /**
     * 功能描述: 激活启动log
     *
     * @param mContext the content <br/>
     */
    private void dwLogActivation(Context mContext) {
        // Called from dwInit. Exceptions are printed and swallowed, so a logging failure never
        // stops init.
        addLog("2~~~~call~~dwLogActivation--samplegame log");
        try {
            long active_time = Tools.getUnixTimestamp();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put(dw_Log_Primary_Key, "Activation");
            map.put("active_time", active_time + "");
            dwLogReport(mContext, map);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 功能描述: 更新log
     *
     * @param mContext the content <br/>
     * @param map      the log data <br/>
     */
    public void dwLogClientUpdate(Context mContext, HashMap<String, Object> map) {
        // Adds the operation key to the caller's own map before reporting it.
        map.put(dw_Log_Primary_Key, "Update");
        dwLogReport(mContext, map);
    }

    /**
     * 功能描述: 登录UI界面log
     *
     * @param mContext the content <br/>
     */
    public void dwLogLoginUI(Context mContext) {
        addLog("4~~~~call~~dwLogLoginUI--samplegame log");
        try {
            // Timestamps come from Tools.getUnixTimestamp and are sent as text, like every other
            // log here.
            long reach_login_time = Tools.getUnixTimestamp();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put(dw_Log_Primary_Key, "LoginUI");
            map.put("reach_login_time", reach_login_time + "");
            dwLogReport(mContext, map);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 功能描述: 登录成功log
     *
     * @param mContext the content <br/>
     */
    public void dwLogLoginSuccess(Context mContext) {
        addLog("5~~~~call~~dwLogLoginSuccess--samplegame log");
        try {
            long reach_login_time = Tools.getUnixTimestamp();
            // Reads the stored backend user id, so this log carries "0" if it runs before
            // ServLoginTask has saved the account.
            String account_id = dwGetUserID(mContext);
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put(dw_Log_Primary_Key, "Identification");
            map.put("reach_login_time", reach_login_time + "");
            map.put("account_id", account_id);
            dwLogReport(mContext, map);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 功能描述: 加载服务器及角色界面UI log
     *
     * @param mContext the content <br/>
     */
    public void dwLogGameUI(Context mContext, HashMap<String, Object> map) {
        // Unlike the other log helpers there is no try block here, so exceptions reach the caller.
        // The caller's map also gains the operation, time and account fields.
        long reach_game_time = Tools.getUnixTimestamp();
        String account_id = dwGetUserID(mContext);
        map.put(dw_Log_Primary_Key, "Load");
        map.put("reach_game_time", reach_game_time + "");
        map.put("account_id", account_id);
        dwLogReport(mContext, map);
    }

    /**
     * 功能描述: 上报游戏在线人数
     *
     * @param mContext the content <br/>
     * @param map      the log data <br/>
     */
    public void dwLogOnline(Context mContext, HashMap<String, Object> map) {
        // The caller supplies the online count fields; only the operation key is added here.
        map.put(dw_Log_Primary_Key, "OnlineRoleNum");
        dwLogReport(mContext, map);
    }

    /**
     * 功能描述: 上报日志
     *
     * @param mContext the content <br/>
     * @param map      the log data <br/>
     */
    public void dwLogReport(Context mContext, HashMap<String, Object> map) {
        // Passes no listener, so the stored listener is left as it is and no callback fires.
        dwLogReport(mContext, map, null);
    }

    public void dwLogReport(Context mContext, HashMap<String, Object> data,
                            DwCallbackListener.LogReportCallbackListener mCallbackListener) {
        dwContext = mContext;
        // The stored listener is replaced only when one is passed. Results are delivered only when
        // this call passed a listener.
        if (mCallbackListener != null) {
            dwLogReportCallbackListener = mCallbackListener;
        }
        // Device fields are collected on the caller's thread. Caller data copied in later
        // overrides any same-named field, for example a caller-supplied "ip".
        final String ip = Tools.getIpAddress(mContext);
        final String device_model = Tools.getDeviceModel();
        final String os_name = Tools.getOSName();
        final String os_ver = Tools.getSystemVersion();
        final String mac_addr = Tools.getMacAddress(mContext);
        final String udid = Tools.getGUID(mContext);
        final String app_channel = dwAppInfo.dwADChannelId;
        final String app_ver = Tools.getSoftVersionName(mContext);
        final String network = Tools.getConnectedTypeName(mContext);
        HashMap<String, Object> map = new HashMap<>();
        map.put("ip", ip);
        map.put("device_model", device_model);
        map.put("os_name", os_name);
        map.put("os_ver", os_ver);
        map.put("mac_addr", mac_addr);
        map.put("udid", udid);
        map.put("app_channel", app_channel);
        map.put("app_ver", app_ver);
        map.put("network", network);

        String operation = "";
        // Null or empty data sends nothing. Only a listener passed in this call hears about it.
        if (data == null || data.size() <= 0) {
            addLog("dwLogReport(Map):无日志内容");
            if (mCallbackListener != null) {
                dwLogReportCallbackListener.onError(-1, "无日志内容");
            }
            return;
        } else {
            boolean isHasOperation = false;
            for (Map.Entry<String, Object> e : data.entrySet()) {
                map.put(e.getKey(), e.getValue());
                if (e.getKey().equals(dw_Log_Primary_Key)) {
                    isHasOperation = true;
                    operation = e.getValue().toString();
                }
            }
            if (!isHasOperation) {
                addLog("dwLogReport(Map):无日志类型参数，请检查内容");
                if (mCallbackListener != null) {
                    dwLogReportCallbackListener.onError(-1, "无日志类型参数，请检查内容");
                }
                return;
            }
        }
        // Set after the copy loop, so the stored user id always replaces any account_id the caller
        // supplied.
        map.put("account_id", dwGetUserID(dwContext));
        // Serialized before the thread starts, so later changes to data or map do not change what
        // is sent.
        final String json = JSON.toJSONString(map);
        // 日志上报到服务器
        final String operationVal = operation;
        // The post runs on a new thread and its reply is only logged. Nothing retries, and the
        // listener below is told before the post finishes.
        new Thread(new Runnable() {
            public void run() {
                Map<String, String> jsonMap = new HashMap<>();
                jsonMap.put("app", "platssdk.game.log");
                jsonMap.put("jsondata", json);
                jsonMap.put("trackid", TrackUtils.getTrackId(dwContext));
                String re = Tools.HttpPost(getDefApiUri(), jsonMap, "utf-8", getOLHeader(dwContext));
                addLog("dwLogReport(" + operationVal + "):" + re);
            }
        }).start();

        try {
            // CreateRole and Levelup logs are also forwarded to UC, using the caller's data. Any
            // exception there is swallowed, so the report still succeeds.
            if (operation.equals("CreateRole") || operation.equals("Levelup")) {
                // 角色创建相关log
                ucRoleSubmit(data);
            }
        } catch (Exception ex) {
        }
        // onSuccess means the report was queued, not that the server accepted it.
        if (mCallbackListener != null) {
            dwLogReportCallbackListener.onSuccess(0, "ok");
        }
    }


    /**
     * Reads role_id, role_name, role_level, create_time, server and server_name from the log data.
     * A missing key becomes the text "null" in the fields built by string concatenation.
     */
    private void ucRoleSubmit(HashMap<String, Object> map) {

        SDKParams sdkParams = new SDKParams();
        sdkParams.put("roleId", "" + map.get("role_id"));// 角色ID
        sdkParams.put("roleName", "" + map.get("role_name"));// 角色名称
        sdkParams.put("roleLevel", Tools.parseInt(map.get("role_level")));// 角色等级
        sdkParams.put("roleCTime", Tools.parseLong(map.get("create_time")));// 角色创建时间
        sdkParams.put("zoneId", "" + map.get("server"));// 游戏区服ID
        sdkParams.put("zoneName",
                Tools.parseString(map.get("server_name")));// 游戏区服名称
        try {
            // dwContext must still be an Activity. Errors from UC are printed and dropped, so the
            // log report still succeeds.
            UCGameSdk.defaultSdk().submitRoleData((Activity) dwContext,
                    sdkParams);
        } catch (AliNotInitException e) {
            e.printStackTrace();
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }

    }

    //////DWOFFICIAL END


    ///////**********SDK生命周期************///////////////////
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result retries UC init without pull-up data, whatever the request code
        // is. The network check still applies.
        ucNetworkAndInitUCGameSDK(null);
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onNewIntent(Intent paramIntent) {
    }

    public void onDestroy() {
        // Pairs with the registration in platformInitSDK.
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(ucMainReceiver);
    }

    /**
     * UC回调实体
     */
    SDKEventReceiver ucMainReceiver = new SDKEventReceiver() {

        /**
         * 初始化成功的回调
         */
        @Subscribe(event = 1)
        private void onInitSucc() {
            DwUnionPlats.this.addLog("初始化成功");
            // Needs the init listener that dwInit stored.
            dwOnInitCompleteListener.onSuccess(0, "ok");
        }

        /**
         * 初始化失败的回调，失败后重新初始化
         *
         * @param msg 失败消息
         */
        @Subscribe(event = 2)
        private void onInitFailed(String msg) {
            DwUnionPlats.this.addLog("初始化失败");
            dwOnInitCompleteListener.onError(-1, "初始化失败");
            // Retries init right after reporting failure. While init keeps failing, the listener
            // gets onError on every attempt.
            ucNetworkAndInitUCGameSDK(null);
        }

        /**
         * 登录成功的回调，使用sid向服务器发起登录验证
         *
         * @param sid 登录验证的sid
         */
        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            DwUnionPlats.this.addLog("login succ");
            // UC supplies only the sid. The uid "0" and the empty nick are replaced by
            // getUserLogin only when the backend reply has five columns.
            String id = "0";
            String token = sid;
            String nick = "";
            new ServLoginTask().execute(id, token, nick);
        }

        /**
         * 登录失败的回调
         *
         * @param msg
         */
        @Subscribe(event = 5)
        private void onLoginFailed(String msg) {
            // The UC message is not passed on; the game always gets onError(-1, "fail").
            dwLoginCallbackListener.onError(-1, "fail");
        }

        /**
         * 创建支付订单成功
         *
         * @param orderInfo
         */
        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            addLog("pay create succ");
            // Reports the backend order number stored by getNewOrderID, not the UC orderInfo.
            // Creating the UC order counts as success.
            dwPayCallbackListener.onSuccess(0, currentOrderNo);
        }

        /**
         * 用户取消订单
         *
         * @param orderInfo
         */
        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            addLog("pay exit");
            // Cancelling reports onError(-1), the same code as a failed order request.
            dwPayCallbackListener.onError(-1, "取消支付");
        }

        /**
         * 注销成功的回调
         */
        @Subscribe(event = 13)
        private void onLogoutSucc() {
            // The stored account is cleared before the listener runs, so dwIsLogin already returns
            // false inside the callback.
            clearUserInfo(dwContext);
            dwLogoutCallbackListener.onSuccess(0, "注销成功");
        }

        /**
         * 注销失败的回调
         */
        @Subscribe(event = 14)
        private void onLogoutFailed() {
            // Only this logout listener is told. The stored account stays as it was.
            dwLogoutCallbackListener.onError(-1, "注销失败");
        }

        /**
         * 退出的回调
         *
         * @param msg
         */
        @Subscribe(event = 15)
        private void onExit(String msg) {
            // Needs the listener that dwPopExit stored.
            dwExitCallbackListener.onFinished();
        }

        /**
         * 取消退出的回调
         *
         * @param msg
         */
        @Subscribe(event = 16)
        private void onExitCanceled(String msg) {

        }

    };


}
