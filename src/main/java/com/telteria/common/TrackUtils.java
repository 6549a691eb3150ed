/*
 * Keeps one random id per process in a static field: start creates it once, and getTrackId returns
 * it, or "" if start has not run yet.
 */
package com.telteria.common;

import android.content.Context;

import java.util.UUID;

/**
 * 功能描述: 本次运行的跟踪ID, 随每个请求上报
 */
public class TrackUtils {
    private static String trackId = "";

    /**
     * 功能描述: 生成本次运行的跟踪ID, 已生成时保持不变
     */
    public static synchronized void start(Context mContext) {
        if (trackId.isEmpty()) {
            trackId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /**
     * 功能描述: 获取本次运行的跟踪ID
     */
    public static synchronized String getTrackId(Context mContext) {
        return trackId;
    }
}
