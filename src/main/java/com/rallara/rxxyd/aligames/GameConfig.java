/*
 * Builds the DwAppInfo settings handed to the DwUnionPlats SDK; a new object is returned on each
 * call, so a test can edit its copy (API address, plat id) without affecting later calls.
 */
package com.rallara.rxxyd.aligames;

import android.content.pm.ActivityInfo;

import com.telteria.entry.DwAppInfo;

/**
 * The app's settings for the DwUnionPlats SDK. dwApiUrl is the SDK API server that every login,
 * order, sign and log request goes to; it points at the API stand-in on this machine.
 */
public class GameConfig {
    /**
     * GameHost passes this same constant to SdkApiServer.start, so changing it moves the server
     * that the tests read requests from.
     */
    public static final String API_URL = "http://127.0.0.1:18765/sdk/api.php";

    public static DwAppInfo dwAppInfo() {
        DwAppInfo info = new DwAppInfo();
        info.dwPlatId = 6008;// UC渠道, DwUnionPlats只接受此平台ID
        info.dwGameId = 1013;
        info.dwAppId = "900513";// UC分配的gameId
        info.dwAppKey = "aligames_app_key";
        info.dwSecretkey = "aligames_secret_key";
        info.dwADChannelId = "uc_default";
        info.dwApiUrl = API_URL;
        info.dwDebugMode = false;
        info.dwScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        return info;
    }
}
