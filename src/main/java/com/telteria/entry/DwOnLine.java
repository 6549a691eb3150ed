/*
 * Collects the context sent along with server requests when constructed: the ids come from the
 * DwUnionPlats singleton, while app, device and network facts come from Tools and the context's
 * resources. The values are those at the moment of construction and are never refreshed, so a
 * later network change or login needs a new object.
 */
package com.telteria.entry;

import android.content.Context;
import android.util.DisplayMetrics;

import com.telteria.common.Tools;
import com.telteria.plats.DwUnionPlats;

/**
 * 功能描述: 请求服务器时附带的在线参数
 */
public class DwOnLine {
    public int dwPlatId;// 平台ID
    public int dwGameId;// 游戏ID
    public String dwAppId;// 应用ID
    public String dwADChannelId;// 推广渠道ID
    public int dwAppVercode;// 应用版本号
    public String dwAppVername;// 应用版本名称
    public String dwGUID;// 设备GUID
    public String dwUserId;// 当前用户ID
    public String dwOSVer;// 系统版本
    public String dwNetType;// 网络类型
    public String dwPhoneModel;// 手机型号
    public String dwPhoneResolution;// 屏幕分辨率, 宽x高

    public DwOnLine(Context mContext, String userId) {
        DwUnionPlats plats = DwUnionPlats.getInstance();
        dwPlatId = plats.dwGetPlatId();
        dwGameId = plats.dwGetGameId();
        dwAppId = plats.dwGetAppId();
        dwADChannelId = plats.dwGetADChannelId();
        dwAppVercode = Tools.GetSoftVersion(mContext);
        dwAppVername = Tools.getSoftVersionName(mContext);
        dwGUID = plats.dwGetGUID(mContext);
        dwUserId = userId;
        dwOSVer = Tools.getSystemVersion();
        dwNetType = Tools.getConnectedTypeName(mContext);
        dwPhoneModel = Tools.getDeviceModel();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Uses the current display metrics, so the value follows the orientation at construction;
        // a landscape screen lists its longer side first, e.g. 1920x1080.
        dwPhoneResolution = dm.widthPixels + "x" + dm.heightPixels;
    }
}
