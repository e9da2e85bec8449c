/*
 * Lists the remote requests the client can make. Each value binds a numeric id, a display name
 * used in log lines, a full endpoint URL and the HTTP method that decides how BaseHandler sends
 * its parameters. Values are fixed at construction and only read through the getters.
 */
package com.zalleria.library.enums;

/**
 * @ClassName: Task
 * @Description: 加载任务的类型
 */
public enum Task {

    // 登录
    LOGIN(0x01, "登录", "http://203.0.113.10:18080/interface/login",
            HttpMethod.POST),
    // 注册
    REGIST(0x02, "注册", "http://203.0.113.10:18080/interface/register/doRegister",
            HttpMethod.POST),
    // 获取验证码
    GET_CAPCHA(0x03, "获取验证码",
            "http://203.0.113.10:18080/interface/sendValidateCode",
            HttpMethod.POST),
    // 获取会员中心信息
    GET_USER_INFO(
            0x04,
            "获取会员信息",
            "http://203.0.113.10:18080/interface/ucenter/findUser",
            HttpMethod.POST);

    private Task(int taskID, String taskName, String url, HttpMethod type) {
        this.taskID = taskID;
        this.taskName = taskName;
        this.url = url;
        this.type = type;
    }

    private int taskID;

    private String taskName;
    /**
     * NetEngine.getUrl may replace this URL's base prefix when the request is sent, so the stored
     * value is not always the final address.
     */
    private String url;

    /**
     * BaseHandler branches on this value: GET sends query parameters, and POST sends a form or an
     * encrypted body.
     */
    private HttpMethod type;

    public int getTaskID() {
        return taskID;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getUrl() {
        return url;
    }

    public HttpMethod getType() {
        return type;
    }
}
