/*
 * Groups the listener interfaces through which the SDK's calls report back; the outer class holds
 * no state and serves only as a namespace. Most listeners split into onSuccess and onError with an
 * int code and a message, while login passes the whole DwUser, pay passes the order number in
 * place of a message, and exit and account toggle carry no data.
 */
package com.telteria.plats;

import com.telteria.entry.DwUser;

/**
 * 功能描述: SDK各接口的回调监听
 */
public class DwCallbackListener {

    /**
     * 功能描述: 初始化回调
     */
    public interface InitCallbackListener {
        void onSuccess(int code, String msg);

        void onError(int code, String msg);
    }

    /**
     * 功能描述: 登录回调
     */
    public interface LoginCallbackListener {
        void onSuccess(DwUser user);

        void onError(int code, String msg);
    }

    /**
     * 功能描述: 注销回调
     */
    public interface LogoutCallbackListener {
        void onSuccess(int code, String msg);

        void onError(int code, String msg);
    }

    /**
     * 功能描述: 切换账号监听
     */
    public interface AccountToggleListener {
        void onToggle();
    }

    /**
     * 功能描述: 分享回调
     */
    public interface ShareCallbackListener {
    }

    /**
     * 功能描述: 支付回调
     */
    public interface PayCallbackListener {
        void onSuccess(int code, String orderNo);

        void onError(int code, String msg);
    }

    /**
     * 功能描述: 退出回调
     */
    public interface ExitCallbackListener {
        void onFinished();
    }

    /**
     * 功能描述: 防沉迷回调
     */
    public interface IndulgenceCallbackListener {
        void onSuccess(int code, String msg);

        void onError(int code, String msg);
    }

    /**
     * 功能描述: 日志上报回调
     */
    public interface LogReportCallbackListener {
        void onSuccess(int code, String msg);

        void onError(int code, String msg);
    }
}
