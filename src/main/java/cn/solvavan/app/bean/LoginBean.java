package cn.solvavan.app.bean;

import java.io.Serializable;

/**
 * 登录（经 ResultHandler、NetEngine 的旧请求方式）返回的用户数据，ResultBean&lt;LoginBean&gt; 的类型参数；没有谁读它的内容
 */
public class LoginBean implements Serializable {
}
