/*
 * Validation helper that checks password length.
 */
package commonlibrary.utils;

/**
 * 通用校验
 */
public class BaseCommonUtil {

    /**
     * 密码长度为6-12位
     */
    public static boolean isValidPwdLenght(String pwd) {
        // Bounds are inclusive: 6 and 12 characters pass, 5 or 13 fail, and null fails.
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 12;
    }
}
