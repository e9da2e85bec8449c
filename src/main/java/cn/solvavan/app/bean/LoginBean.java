package cn.solvavan.app.bean;

import java.io.Serializable;

/**
 * 登录返回的用户数据
 */
public class LoginBean implements Serializable {

    private String id;
    private String userName;
    private String mobile;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }
}
