/*
 * Bridges a Unity game and the DwUnionPlats SDK: Unity calls unityToSDK with a "method@params"
 * string, and the call is run on the main thread as init, login, pay, logout or role reporting.
 * Results go back through SDKtoUnity, which sends messages to the Unity object "SDKManager" under
 * names such as AndroidCallback_login and Android_pay. Login leads into an indulgence check, and
 * only that check's callbacks pass the user ID and token to Unity. Each lifecycle event and
 * activity result is forwarded to the SDK singleton. addRoleInfo keeps the last seen role level in
 * oldLevel so that level-up reports can carry the previous level.
 */
package com.rallara.rxxyd.aligames;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.telteria.common.Tools;
import com.telteria.entry.DwOrder;
import com.telteria.entry.DwUser;
import com.telteria.plats.DwCallbackListener;
import com.telteria.plats.DwUnionPlats;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Separates the method name from its parameters in unityToSDK; "@" has no special meaning in a
     * regex, so it needs no escaping.
     */
    private static String split_title="@";
    /**
     * String.split takes a regex, so the pipe is escaped here; arrToStr joins with the plain form
     * on the next line, so the two methods undo each other for fields that hold no pipe.
     */
    private static String split_column="\\|";
    private static String _split_column="|";
    /**
     * Set by getIndulgence from the login result and read inside the indulgence callbacks to build
     * the login message for Unity.
     */
    DwUser user=null;
    /**
     * Separates the five sections of the addRoleInfo parameter: operation, balance, friends,
     * ranking and player.
     */
    String addroleInfoSplit="#";
    /**
     * Role level from the latest LoginRole or Levelup report; it starts at 0, so a Levelup before
     * any LoginRole reports 0 as the previous level.
     */
    int oldLevel=0;
    /**
     * Numeric channel identifiers; only plat_uc is read here, as the fourth field of the login
     * message sent to Unity.
     */
    public static class PlatId {
        public static int nonePlat = 0;// 默认渠道
        /** 系统渠道 **/
        public static int plat_huawei = 107;// 华为
        public static int plat_oppo = 112;// OPPO
        public static int plat_baidu = 105;// 百度
        public static int plat_meizu = 111;// 魅族
        public static int plat_xiaomi = 117;// 小米
        public static int plat_1732 = 102;// 应用汇
        public static int plat_vivo = 116;// VIVO
        public static int plat_kupai = 109;// 酷派
        public static int plat_anzhi = 104;// 安智
        public static int plat_sangsung = 113;// 三星
        public static int plat_lenove = 110;// 联想
        public static int plat_jinli = 108;// 金立
        public static int plat_dangle = 106;// 当乐
        /** 平台渠道 **/
        public static int plat_uc = 115;// UC
        public static int plat_tenxun = 114;// 腾讯
        public static int plat_4399 = 103;// 4399
        public static int plat_yiwan = 118;// 游玩
        public static int plat_360 = 101;// 360
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init runs on every creation, and Unity may start it again through unityToSDK.
        initSDK();
    }

    /**
     * 执行SDK方法
     * @param param [0]: 方法名称 [1]:解析参数
     * initSDK  login
     */
    public void unityToSDK(String param){
        // Example: "pay@9501|10|..." gives "pay" and the order string. "login@" gives one element,
        // because split drops trailing empty strings, so it is logged and ignored; Unity must send
        // some text after "@" even for calls that take no parameter.
        String[] str = param.split(split_title);
        if(str.length!=2){
            Log.v("SDK参数错误","oparam.length:"+str.length);
            return;
        }
        final String methodName = str[0];
        final String _param = str[1];
        addLog("methodName:"+str[0]+"..._param"+str[1]);
        // Posting to the main looper runs every SDK call on the UI thread, whatever thread Unity
        // called from; an unknown method name matches no branch and does nothing.
        new Handler(Looper.getMainLooper()).post(new Runnable(){
            public void run(){
                if(methodName.equals("initSDK")){
                    initSDK();
                }else if(methodName.equals("login")){
                    login();
                }else if(methodName.equals("pay")){
                    pay(MainActivity.this, _param);
                }else if(methodName.equals("logout")){
                    logout();
                }else if(methodName.equals("addRoleInfo")){
                    addRoleInfo(_param);
                }
            }
        });

    }
    public void SDKtoUnity(String methodName, String param){
        // UnitySendMessage calls methodName with param on the GameObject named "SDKManager", so an
        // object with that name must exist in the running scene.
        UnityPlayer.UnitySendMessage("SDKManager", methodName, param);
    }

    /**
     * 打印日志信息
     * */
    public void addLog(String text){
        // Null text is skipped rather than passed to Log.v.
        if(text!=null){
            Log.v("logs:",text);
        }
    }


    /**
     * 初始化SDK
     */
    private void initSDK(){
        // On success, Unity gets "1" under AndroidCallback_Initiliazed and the account-toggle
        // listener is registered, so that listener exists only after a successful init; on error
        // nothing is sent to Unity.
        DwUnionPlats.getInstance().dwInit(this, GameConfig.dwAppInfo() , new DwCallbackListener.InitCallbackListener() {
            @Override
            public void onSuccess(int code, String msg) {
                SDKtoUnity("AndroidCallback_Initiliazed", "1");
                //初始化成功
                //开启切换账号
                DwUnionPlats.getInstance().dwSetOnAccountToggleListener(MainActivity.this, new DwCallbackListener.AccountToggleListener() {

                    @Override
                    public void onToggle() {
                        //切换账号时回调，调用登出接口
                        logout();
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                //初始化失败
            }
        });
        // The screen-on flag is set at once, without waiting for the asynchronous init result.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 登出接口，登出成功后通知Unity回到登录界面，失败则关闭当前界面.
     */
    private void logout() {
        // A failed logout finishes the activity instead of telling Unity.
        DwUnionPlats.getInstance().dwLogout(this, new DwCallbackListener.LogoutCallbackListener() {



            @Override
            public void onSuccess(int code, String msg) {
                SDKtoUnity("AndroidCallback_CloseToLogin", "1");
            }

            @Override
            public void onError(int code, String msg) {
                MainActivity.this.finish();
            }
        });
    }

    /**
     * 登陆接口
     */
    private void login() {
        // A successful login does not notify Unity directly; getIndulgence sends the login message
        // once its check ends, while a failed login sends "0" under the same callback name.
        DwUnionPlats.getInstance().dwLogin(this, new DwCallbackListener.LoginCallbackListener() {
            @Override
            public void onSuccess(DwUser user) {
                System.out.println("别名"+user.dwPlatNick);
                System.out.println("Uid"+user.dwPlatUid);
                System.out.println("用户ID"+user.dwUserId);
                getIndulgence(user);
            }

            @Override
            public void onError(int code, String msg) {
                SDKtoUnity("AndroidCallback_login", "0");
            }
        });
    }

    /**
     * 支付接口
     */
    private void pay(Context mContext,String param) {
        // When the SDK reports no login, pay returns without sending Android_pay, so Unity gets no
        // reply.
        boolean isDwUser = DwUnionPlats.getInstance().dwIsLogin(MainActivity.this);
        if(isDwUser){

        // Every field gets a default first, so the fields that param does not override (product
        // id, amounts, exchange rate, description, balance, levels, party, CP name) keep these
        // values.
        DwOrder mOrder = new DwOrder();
        /**
         * 订单默认参数
         */
        mOrder.dwGameZone = "9501";// 游戏分区
        mOrder.dwGameZoneName = "烽火一区";// 游戏分区名称
        mOrder.dwOutTradeNo = "gameorder_hw_" + System.currentTimeMillis();// CP订单号
        mOrder.dwTitle = "翅膀装备";// 商品名称
        mOrder.dwPrice = 10;// 商品金额
        mOrder.dwProductId = "";// 商品编号
        mOrder.dwProductAmount = 1;// 商品数量
        mOrder.dwProductPrice = 10;// 商品单价
        mOrder.dwExchangeRate = 10;// 游戏货币兑换比例
        mOrder.dwDesc = "侠义道钻石购买";// 商品描述
        mOrder.dwNote = "备注";// 备注信息
        mOrder.dwRoleId = 123456L;// 角色id
        mOrder.dwRoleName = "meteor";// 角色名
        mOrder.dwUserBalance = 500; // 用户余额
        mOrder.dwRoleLevel = 20; // 角色等级
        mOrder.dwRoleVipLevel = 5; // 角色VIP等级
        mOrder.dwRolePartyName = "天空军团"; // 军团名称
        mOrder.dwCPName = "示例游戏公司";// CP公司名称
        mOrder.dwExtended = "10012345";// 透传信息

        // 按Unity传入的参数覆盖订单信息
        String[] str=strToArr(param);
        // param is pipe-separated and needs at least eight fields: 0 zone, 1 price as an integer,
        // 2 role ID, 3 role name, 6 title, 7 pass-through data; fields 4 and 5 are not read.
        // Example "9502|30|77|hero|x|y|Gem|ext" sets zone 9502, price 30, role 77 and title Gem.
        mOrder.dwGameZone = str[0];
    	// A non-numeric price makes Integer.parseInt throw, and nothing in pay catches it.
    	mOrder.dwPrice = Integer.parseInt(str[1]);
    	mOrder.dwRoleId = Tools.parseLong(str[2]);
	    mOrder.dwRoleName = str[3];
	    mOrder.dwTitle = str[6];
	    mOrder.dwExtended = str[7];
        /**
         * 接入SDK支付接口
         */
        DwUnionPlats.getInstance().dwPayment(MainActivity.this, mOrder,
            new DwCallbackListener.PayCallbackListener() {
                // The SDK order number is not passed on; Unity only learns "1" for success or "0"
                // for failure.
                @Override
                public void onSuccess(int code,String orderNo) {
                    //支付成功
                    SDKtoUnity("Android_pay", "1");
                }

                @Override
                public void onError(int code, String msg) {
                    // 支付失败
                    SDKtoUnity("Android_pay", "0");
                }
            });
        }
    }
    /**
     * Joins with "|" and no trailing separator, e.g. {"42","tok","1","115"} becomes
     * "42|tok|1|115"; an empty array gives "".
     */
    public String arrToStr(String[] str){
    	String _str="";
    	for(int i=0;i<str.length;i++){
    		if(i==str.length-1){
    			_str+=str[i];
    		}else{
    			_str+=str[i]+_split_column;
    		}
    	}
    	return _str;
    }
    public String[] strToArr(String str){
    	// Trailing empty fields are dropped, so "a|b||" yields two elements, not four, which
    	// shortens the array that pay indexes.
    	String[] _str=str.split(split_column);
    	return _str;
    }
    private void getIndulgence(DwUser userData) {
        // Stored in the field so the anonymous callbacks below can read it.
        user = userData;
        DwUnionPlats.getInstance().dwIndulgence(MainActivity.this, new DwCallbackListener.IndulgenceCallbackListener() {

            @Override
            public void onSuccess(int code, String msg) {
                // Both outcomes send user ID, token, a flag and the channel ID, differing only in
                // the third field: "1" on success, "0" on error. Unity can tell this apart from a
                // failed login, which sends just "0".
                String[] _param={user.dwUserId+"",user.dwUserToken,"1",PlatId.plat_uc+""};
                SDKtoUnity("AndroidCallback_login", arrToStr(_param));
            }

            @Override
            public void onError(int code, String msg) {
                String[] _param={user.dwUserId+"",user.dwUserToken,"0",PlatId.plat_uc+""};
                SDKtoUnity("AndroidCallback_login", arrToStr(_param));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle override calls super first and then the SDK's matching hook.
        DwUnionPlats.getInstance().onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        DwUnionPlats.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        DwUnionPlats.getInstance().onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the SDK receives results of screens it launched.
        DwUnionPlats.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DwUnionPlats.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        DwUnionPlats.getInstance().onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DwUnionPlats.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DwUnionPlats.getInstance().onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and the SDK's exit dialog shown; the activity finishes only when the
        // SDK calls onFinished, and every other key takes the default path.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                DwUnionPlats.getInstance().dwPopExit(MainActivity.this, new DwCallbackListener.ExitCallbackListener() {
                    @Override
                    public void onFinished() {
                        MainActivity.this.finish();
                    }
                });
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 新手引导统计
     * **/
    protected void xsyd()
    {
        // Every field except account_id is a fixed literal.
        String server 		    =	"9601";					//服务器id
        String account_id 		=	DwUnionPlats.getInstance().dwGetUserID(this);					//用户id
        String role_id 		    = 	"10001";				//角色id
        String role_name 		=	"测试角色名";					//角色名称
        String tutorial_id 		= 	"12121";				//新手引导id
        String tutorial_name 	= 	"技能使用";				//新手引导名称
        int    total_screens    =   5;                      //新手引导步骤
        int    finish_screens   =   3;                      //新手引导完成步骤
        // Seconds since the epoch, from milliseconds divided by 1000.
        long begin_time 	    =	System.currentTimeMillis()/1000;			//开始时间截（单位：秒）
        int begin_role_level 	=	0;				//新手引导开始时角色等级
        int end_role_level 		=	1;				//新手引导结束时角色等级
        int vip_level 			=	2;				//VIP等级
        int use_time 			=	100;				//新手引导到结束时间（单位：秒）
        int step_type 			=	0;				//步骤类型

        HashMap<String, Object> details = new HashMap<String, Object>();
        details.put("total_screens", String.valueOf(total_screens));
        details.put("finish_screens", String.valueOf(finish_screens));
        // The outer map keeps insertion order as a LinkedHashMap, while the nested details map has
        // no fixed order.
        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("operation",  "Tutorial");
        map.put("server", server);
        map.put("account_id", account_id);
        map.put("role_id", role_id);
        map.put("role_name", role_name);
        map.put("tutorial_id", tutorial_id);
        map.put("tutorial_name", tutorial_name);
        map.put("details", details);
        map.put("begin_time", String.valueOf(begin_time));
        map.put("role_level_begin", String.valueOf(begin_role_level));
        map.put("role_level_old", String.valueOf(end_role_level));
        map.put("vip_level", String.valueOf(vip_level));
        map.put("use_time", String.valueOf(use_time));
        map.put("step_type", String.valueOf(step_type));
        // Sent with the two-argument dwLogReport, without the result callback that myLogReport
        // attaches.
        DwUnionPlats.getInstance().dwLogReport(this, map);
    }
    /**
     * 新增角色信息接口
     * **/
    protected void addRoleInfo(String param)
    {
        // param has the form "operation#balance#friends#ranking#player"; each later section is cut
        // by its own prefix and "&" fields, and the maps built here are nested into the report
        // sent for the operation.
        HashMap<String, Object> profession = new HashMap<String, Object>();
        // 职业信息
        HashMap<String, Object> party = new HashMap<String, Object>();
        // 公会
        HashMap<String, Object> balance1 = null;
        HashMap<String, Object> friend = null;
        HashMap<String, Object> rank = null;
        HashMap<String, Object> person = null;
        // 提交日志需要的集合
        List<HashMap<String, Object>>  balancelist = new ArrayList<HashMap<String, Object>>();
        List<HashMap<String, Object>>  friendlist = new ArrayList<HashMap<String, Object>>();
        List<HashMap<String, Object>>  ranklist = new ArrayList<HashMap<String, Object>>();
        balance1 = new HashMap<String, Object>();// 余额
        try {
            // split never returns null, so only the count matters: fewer than five sections
            // returns without a report. "LoginRole#balance_4&power&5200#无#无#player_..." has five.
            if(param.split(addroleInfoSplit)==null||param.split(addroleInfoSplit).length<5)return;
            /**
             * 余额设置
             * **/
            Log.v("Unity", "param:  "+param);
            String balanceStr=param.split(addroleInfoSplit)[1];
            Log.v("Unity", "balanceStr:  "+balanceStr);
            // 格式示例：balance_4&power&5200
            Log.v("Unity", " balanceStr.split[1]"+balanceStr.split("balance_")[1]);
            Log.v("Unity", balanceStr.split("balance_")[1].split("&")[0]);
            Log.v("Unity", balanceStr.split("balance_")[1].split("&")[1]);

            // For the sample "balance_4&power&5200" this gives balanceid 4, balancename power,
            // balancenum 5200; only one balance entry is ever added.
            balance1.put("balanceid",balanceStr.split("balance_")[1].split("&")[0]);
            balance1.put("balancename",balanceStr.split("balance_")[1].split("&")[1]);
            balance1.put("balancenum",balanceStr.split("balance_")[1].split("&")[2]);
            balancelist.add(balance1);
            /**
             * 好友
             * **/
            String friendStr=param.split(addroleInfoSplit)[2];
            int friendNum=0;
            // The literal "无" stands for no friends. Otherwise element 0 is the text before the
            // first "friend_" tag, so the loop starts at 1, and each entry needs four "&" fields:
            // role id, intimacy, relation id, relation name.
            if(!friendStr.equals("无")&&friendStr.split("friend_")!=null){
                friendNum=friendStr.split("friend_").length;
                for (int i = 1; i < friendNum; i++) {
                    friend = new HashMap<String, Object>();
                    friend.put("roleid",friendStr.split("friend_")[i].split("&")[0]);
                    friend.put("intimacy",friendStr.split("friend_")[i].split("&")[1]);
                    friend.put("nexusid",friendStr.split("friend_")[i].split("&")[2]);
                    friend.put("nexusname",friendStr.split("friend_")[i].split("&")[3]);
                    friendlist.add(friend);
                }
            }
            /**
             * 排行
             * **/
            String rankStr=param.split(addroleInfoSplit)[3];
            int rankNum=0;
            // Ranking entries follow the same rules as friends, again with "无" for none and four
            // "&" fields per entry.
            if(!rankStr.equals("无")&&rankStr.split("rank_")!=null){
                rankNum=rankStr.split("rank_").length;
                for (int i = 1; i <rankNum; i++) {
                    rank = new HashMap<String, Object>();
                    rank.put("listid",rankStr.split("rank_")[i].split("&")[0]);
                    rank.put("listname",rankStr.split("rank_")[i].split("&")[1]);
                    rank.put("num",rankStr.split("rank_")[i].split("&")[2]);
                    rank.put("coin",rankStr.split("rank_")[i].split("&")[3]);
                    rank.put("cost",rankStr.split("rank_")[i].split("&")[1]);
                    ranklist.add(rank);
                }
            }
            /**
             * 人物
             * **/
            String playerInfoStr=param.split(addroleInfoSplit)[4];
            Log.v("Unity", "playerInfoStr:  "+playerInfoStr);
            person = new HashMap<String, Object>();
            // 格式示例：player_1&1&南部星灵&99&s1&0&1&男&0&0&10&10&1&公会1&roleid&1&power&100
            String playerInfo[]=playerInfoStr.split("player_")[1].split("&");
            if (playerInfo == null || playerInfo.length<17 ){
                return; // 字段不足时不上报
            }

            /**
             * 职业
             * **/
            profession.put("profession_id", playerInfo[5]);
            profession.put("profession_name", playerInfo[6]);
            party.put("party_id", playerInfo[13]);
            party.put("party_name", playerInfo[14]);
            party.put("party_roleid", playerInfo[15]);
            party.put("party_rolename", playerInfo[16]);
            // power is always sent as "50", whatever the input holds.
            person.put("power", "50");
            person.put("profession",profession);
            person.put("party",party);
            person.put("balance", balancelist);
            person.put("friends",friendlist);
            person.put("ranking", ranklist);

            Log.v("Unity","addRoleInfo:"+param);
            // The operation is matched by prefix; anything not starting with CreateRole, LoginRole
            // or Levelup builds all the maps but reports nothing.
            String operation=param.split(addroleInfoSplit)[0];
            if(operation.startsWith("CreateRole")){
                // CreateRole carries no player_message and leaves oldLevel unchanged.
                HashMap<String, Object> m1 = new HashMap<String, Object>();
//	        	创建角色操作如下：
                m1.put("operation",  "CreateRole");
                m1.put("server", playerInfo[1]);//服务器id
                m1.put("account_id", DwUnionPlats.getInstance().dwGetUserID(MainActivity.this));
                m1.put("role_id", playerInfo[3]);
                m1.put("role_name", playerInfo[4]);
                m1.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));// 创建角色时间
                m1.put("vip_level", playerInfo[12]);
                Log.v("unity", "创建角色上传日志");
                myLogReport(m1);
            }else if(operation.startsWith("LoginRole")){
                HashMap<String, Object> m2 = new HashMap<String, Object>();
//	        	登陆角色操作如下：
                m2.put("operation",  "LoginRole");
                m2.put("server",playerInfo[1]);//服务器id
                m2.put("account_id", DwUnionPlats.getInstance().dwGetUserID(MainActivity.this));
                m2.put("role_id",playerInfo[3]);
                m2.put("role_name",playerInfo[4]);
                m2.put("create_time",String.valueOf(System.currentTimeMillis() / 1000));

                m2.put("vip_level", playerInfo[12]);// VIP等级
                m2.put("player_message",person);
                // Records the login level as the baseline for the next Levelup report.
                oldLevel=Integer.parseInt(playerInfo[10]);
                myLogReport(m2);
            }else if(operation.startsWith("Levelup")){
                HashMap<String, Object> m2 = new HashMap<String, Object>();
//	        	角色升级操作如下：
                m2.put("operation",  "Levelup");
                m2.put("server",playerInfo[1]);//服务器id
                // gender is 1 only when field 7 equals the given literal, otherwise 0.
                m2.put("gender",playerInfo[7].equals("男")?1:0);
                m2.put("server_name",playerInfo[2]);
                m2.put("account_id", DwUnionPlats.getInstance().dwGetUserID(MainActivity.this));
                m2.put("role_id",playerInfo[3]);
                m2.put("role_name",playerInfo[4]);
                m2.put("levelup_time", String.valueOf(System.currentTimeMillis() / 1000));

                m2.put("vip_level", playerInfo[12]);// VIP等级
                m2.put("player_message",person);
                // Online time is a fixed constant here, not a measured value.
                m2.put("total_onlinetime",125788);
                m2.put("role_level",playerInfo[10]);
                m2.put("role_level_old", String.valueOf(oldLevel));
                myLogReport(m2);
                oldLevel=Integer.parseInt(playerInfo[10]);
            }
        } catch (Exception e) {
            // Any exception, such as a missing "&" field or a non-numeric level, is printed and
            // swallowed; when it comes before myLogReport, nothing is reported for this call.
            e.printStackTrace();
        }
    }
    private void myLogReport(HashMap<String, Object> map) {
        // Both callbacks are empty, so report outcomes are ignored.
        DwUnionPlats.getInstance().dwLogReport(MainActivity.this, map, new DwCallbackListener.LogReportCallbackListener(){
            @Override
            public void onSuccess(int code, String msg) {}
            @Override
            public void onError(int code, String msg) {}
        });
    }
    /**
     * This method and the three below each forward one event to the SDK log API, putting any
     * string argument into a map under a fixed key, then write it to the log.
     */
    public void UpdateClient(String param){
        HashMap<String, Object> m2 = new HashMap<String, Object>();
        m2.put("update_info",param);
        DwUnionPlats.getInstance().dwLogClientUpdate(this,m2);
        Log.v("Unity","UpdateClient  "+param);
    }
    public void ToLogin(){
        DwUnionPlats.getInstance().dwLogLoginUI(this);
        Log.v("Unity","Tologin");
    }
    public void loginSuccess(){
        DwUnionPlats.getInstance().dwLogLoginSuccess(this);
        Log.v("Unity","loginSuccess");
    }
    public void ToMainCity(String param){
        HashMap<String, Object> m2 = new HashMap<String, Object>();
        m2.put("load_time_long",param);
        DwUnionPlats.getInstance().dwLogGameUI(this,m2);
        Log.v("Unity","ToMainCity  "+param);
    }
    public void OnlinePlayerNum(String param) {
        HashMap<String, Object> m2 = new HashMap<String, Object>();
        m2.put("online_num",param);
        DwUnionPlats.getInstance().dwLogOnline(this,m2);
        Log.v("Unity","OnlinePlayerNum  "+param);
    }
}
