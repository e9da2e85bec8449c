/*
 * Shared constants: request codes, permission request codes, user-facing notice strings, directory
 * path fragments and string keys. Code refers to them by name, so changing a value here changes
 * every place that uses it.
 */
package cn.solvavan.app.iconstant;

public interface IConstant {
    String C="c";
    String A="a";
    String M="m";
    int  GET=32;
    int  POST=33;
    int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION=17;
    int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION=18;
    String PASSWORD_NOTICE="密码长度为6-12位";
    String PHONE_NOTICE="请输入正确的手机号";

    String YIWEI_FILE="/YiWei";
    String YIWEI_IMAGE_CACHE="/imagecache";
    int Bind_Success = 268436003;
    int Bind_Failure = 536871459;
    int login_Success = 546;
    int login_Failure = 547;
    /**
     * Evaluates to 548, one above login_Failure, and stays one above it if that value changes.
     */
    int login_cancel=	login_Failure+1;

    String Token="token";
    String bean="bean";

    String test1="bean";
    String test2="bean";

    String status="status";

    String city="city";
    String province="province";

    String recharge="recharge";
}
