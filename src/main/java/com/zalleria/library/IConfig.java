/*
 * Holds the app's shared constants: server and statistics URLs, client and WeChat identifiers, the
 * signing key, test and log switches, and string codes for rental and airport transfer types.
 * Interface fields are implicitly public static final, so isTest and isLog are compile-time
 * constants as well.
 */
package com.zalleria.library;

public interface IConfig {
    public static final String URL = "http://203.0.113.10:18080/";
    public static final String clientId = "YOUR_CLIENT_ID";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    //客户统计接口地址
    public static final String STATISTICS_URL = "http://share.example/";

    /**
     * 签名加密key，与服务器保持一致
     */
    public String SING_KEY = "YOUR_SIGN_KEY";
    /**
     * 是否使用测试地址
     */
    public static boolean isTest = false;
    /**
     * 上传log数据
     */
    public static boolean isLog = false;

    //从分享链接过来用于权限的区分
    public static final String PARENT_ID = "1284515501";
    //接口标示
    public static final String serverMode = "00";

    public static final String REATAL_BUINESS_WEEK_TYPE = "1";      //商务周租
    public static final String REATAL_SUPTER_WEEK_TYPE = "0";       //超级周租
    /**
     * Values repeat across groups: "1" here is also REATAL_BUINESS_WEEK_TYPE and FLY_ARRIVE, so a
     * code is meaningful only within its own group.
     */
    public static final String REATAL_FLY_CAR_TYPE = "1";           //接送机类型
    public static final String REATAL_WEEK_CAR_TYPE = "2";          //周租类型
    public static final String FLY_OUT = "0";                       //送机
    public static final String FLY_ARRIVE = "1";                    //接机
    String URL_SHARE = "http://share.example/wap/phone/login/do.jsp?method=registerRC&recommendCode=";

}
