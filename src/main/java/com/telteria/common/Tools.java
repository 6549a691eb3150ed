/*
 * Static helpers shared by the SDK: lenient conversion that falls back to 0 or "", device and app
 * facts read from Build, PackageManager and system services, a form-encoded HTTP POST, and
 * hashing. Failures are caught and turned into empty or zero results, so callers get "" or 0
 * instead of exceptions. getGUID is the only helper that writes state, keeping one id in the
 * dw_device preferences file.
 */
package com.telteria.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

/**
 * 功能描述: SDK通用工具方法
 */
public class Tools {
    private static final String TAG = "DwUnionPlats";
    private static final int HTTP_TIMEOUT_MS = 15000;

    /**
     * 功能描述: 转换为int, 为空或格式错误时返回0
     */
    public static int parseInt(Object value) {
        try {
            // String.valueOf turns null into "null", which fails to parse and so gives 0; " 42 "
            // gives 42 after trim, while "4.5" or a value outside the int range throws and also
            // gives 0.
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 功能描述: 转换为long, 为空或格式错误时返回0
     */
    public static long parseLong(Object value) {
        try {
            return Long.parseLong(String.valueOf(value).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 功能描述: 转换为float, 为空或格式错误时返回0
     */
    public static float parseFloat(Object value) {
        try {
            return Float.parseFloat(String.valueOf(value).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 功能描述: 转换为String, 为空时返回""
     */
    public static String parseString(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * 功能描述: 获取设备GUID, 首次生成后保存, 此安装内不变
     */
    public static synchronized String getGUID(Context mContext) {
        // The method is synchronized so that two first calls in this process cannot each create
        // and store a different id.
        SharedPreferences sp = mContext.getSharedPreferences("dw_device", Context.MODE_PRIVATE);
        String guid = sp.getString("dw_guid", "");
        if (guid.isEmpty()) {
            // A random UUID without its dashes gives 32 hex characters.
            guid = UUID.randomUUID().toString().replace("-", "");
            // commit writes synchronously, so the id is on disk before it is returned and later
            // calls read the same value.
            sp.edit().putString("dw_guid", guid).commit();
        }
        return guid;
    }

    /**
     * 功能描述: 获取系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 功能描述: 获取手机型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 功能描述: 获取操作系统名称
     */
    public static String getOSName() {
        return "Android";
    }

    /**
     * 功能描述: 获取应用版本名称
     */
    public static String getSoftVersionName(Context mContext) {
        PackageInfo info = getPackageInfo(mContext);
        // A failed lookup in getPackageInfo gives "" here and 0 in GetSoftVersion.
        return info == null ? "" : info.versionName;
    }

    /**
     * 功能描述: 获取应用版本号
     */
    public static int GetSoftVersion(Context mContext) {
        PackageInfo info = getPackageInfo(mContext);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context mContext) {
        try {
            // Flags 0 asks for the basic package fields only; NameNotFoundException or any other
            // failure returns null, which both callers check.
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 功能描述: 输出调试日志
     */
    public static void debugLog(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * 功能描述: 输出错误日志
     */
    public static void debugError(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * 功能描述: 读取SharedPreferences中的字符串, 不存在时返回""
     */
    public static String GetSharePreStr(Context mContext, String fileName, String key) {
        return mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * 功能描述: 以表单POST请求服务器
     *
     * @param url     the url <br/>
     * @param params  the form fields <br/>
     * @param charset the charset of the form and the answer <br/>
     * @param header  the online header, sent as User-Agent <br/>
     * @return 示例: 服务器返回内容, 失败时返回""
     */
    public static String HttpPost(String url, Map<String, String> params, String charset, String header) {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            // Each key and value is URL-encoded in the given charset and joined as k=v&k=v in the
            // map's iteration order; a null value becomes an empty field through parseString, e.g.
            // {a=1, b=null} gives a=1&b=.
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(e.getKey(), charset)).append('=')
                        .append(URLEncoder.encode(parseString(e.getValue()), charset));
            }
            // The body is encoded to bytes first so its exact length can be declared to
            // setFixedLengthStreamingMode, which sends it without buffering the whole request.
            byte[] data = body.toString().getBytes(charset);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(HTTP_TIMEOUT_MS);
            conn.setReadTimeout(HTTP_TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
            conn.setRequestProperty("User-Agent", header);
            conn.setFixedLengthStreamingMode(data.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(data);
            }
            // getInputStream throws for HTTP error status codes, so a 4xx or 5xx answer ends in
            // the catch and returns "" just like a network failure.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                // read blocks until data arrives and returns -1 at end of stream, which ends the
                // loop.
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                // The answer is decoded with the same charset as the request, whatever charset the
                // server names in its headers.
                return buf.toString(charset);
            }
        } catch (Exception e) {
            debugError("HttpPost " + url + ": " + e);
            return "";
        } finally {
            // disconnect runs on success and failure alike, after the try-with-resources blocks
            // have closed the streams.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 功能描述: 网络是否已连接
     */
    public static boolean isNetworkConnected(Context mContext) {
        NetworkInfo info = getActiveNetwork(mContext);
        // Both network helpers treat a missing ConnectivityManager or no active network as not
        // connected.
        return info != null && info.isConnected();
    }

    /**
     * 功能描述: 获取当前网络类型名称, 无网络时返回""
     */
    public static String getConnectedTypeName(Context mContext) {
        NetworkInfo info = getActiveNetwork(mContext);
        return info != null && info.isConnected() ? info.getTypeName() : "";
    }

    private static NetworkInfo getActiveNetwork(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 功能描述: 获取本机IPv4地址, 无时返回""
     */
    public static String getIpAddress(Context mContext) {
        try {
            // Interfaces and addresses are scanned in the order the system lists them and the
            // first non-loopback IPv4 address wins; IPv6 addresses are skipped.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 功能描述: 获取WIFI的MAC地址, 无时返回""
     */
    public static String getMacAddress(Context mContext) {
        try {
            WifiManager wm = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // parseString turns a null MAC into ""; any exception, such as a missing WifiManager,
            // also gives "".
            return parseString(wm.getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 功能描述: 获取当前Unix时间戳(秒)
     */
    public static long getUnixTimestamp() {
        // Integer division drops the milliseconds, e.g. 12999 ms gives 12 s.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 功能描述: URL编码(utf-8)
     */
    public static String urlEncode(String text) {
        try {
            // null becomes "" first; spaces encode as + as URLEncoder does for forms.
            return URLEncoder.encode(parseString(text), "utf-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 功能描述: MD5摘要, 小写十六进制
     */
    public static String MD5(String text) {
        try {
            // The UTF-8 bytes are hashed, so null hashes the same as the empty string.
            byte[] digest = MessageDigest.getInstance("MD5").digest(parseString(text).getBytes("utf-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask keeps negative bytes positive so each byte prints as exactly two hex
                // digits, e.g. -1 becomes ff; the result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
