/*
 * Plain field bag for one payment order, filled by the caller. Prices are int counts of the
 * smallest currency unit, so a price of 6.0 is stored as 600 and smaller fractions cannot be
 * expressed.
 */
package com.telteria.entry;

/**
 * 功能描述: 支付订单信息, 金额单位为分
 */
public class DwOrder {
    public String dwGameZone;// 游戏分区
    public String dwGameZoneName;// 游戏分区名称
    public String dwOutTradeNo;// CP订单号
    public String dwTitle;// 商品名称
    public int dwPrice;// 商品金额
    public String dwProductId;// 商品编号
    public int dwProductAmount;// 商品数量
    public int dwProductPrice;// 商品单价
    public int dwExchangeRate;// 游戏货币兑换比例
    public String dwDesc;// 商品描述
    public String dwNote;// 备注信息
    public long dwRoleId;// 角色id
    public String dwRoleName;// 角色名
    public int dwUserBalance;// 用户余额
    public int dwRoleLevel;// 角色等级
    public int dwRoleVipLevel;// 角色VIP等级
    public String dwRolePartyName;// 军团名称
    public String dwCPName;// CP公司名称
    public String dwExtended;// 透传信息
    public String dwUserName;// 平台用户名, 为空时取当前登录用户
    public String dwExtInfo;// 扩展信息
}
