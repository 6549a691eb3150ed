/*
 * Plain settings holder that the game fills and passes to DwUnionPlats.dwApplicationInit, as
 * GameConfig.dwAppInfo and the tests do.
 */
package com.telteria.entry;

/**
 * 功能描述: 游戏接入SDK的配置参数
 */
public class DwAppInfo {
    public int dwPlatId;// 平台ID
    public int dwGameId;// 游戏ID
    public String dwAppId;// 渠道分配的应用ID
    public String dwAppKey;// 渠道分配的应用Key
    public String dwSecretkey;// 平台密钥
    public String dwADChannelId;// 推广渠道ID
    public String dwApiUrl;// SDK服务器地址
    public boolean dwDebugMode;// 调试模式
    public int dwScreenOrientation;// 屏幕方向, ActivityInfo.SCREEN_ORIENTATION_*
}
