/*
 * Plain holder for the logged-in user that the login callback delivers.
 */
package com.telteria.entry;

/**
 * 功能描述: 登录用户信息
 */
public class DwUser {
    public long dwUserId;// 平台用户编号
    public String dwUserToken;// 动态口令
    public String dwPlatUid;// 第三方平台的用户ID
    public String dwPlatNick;// 第三方平台的昵称
}
