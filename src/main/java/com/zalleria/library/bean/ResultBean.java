/*
 * Holds a response's code and message as strings. Because it is Serializable, it can be put into
 * an Intent or Bundle.
 */
package com.zalleria.library.bean;

import java.io.Serializable;

/**
 * 接口返回的结果：返回码和提示信息（T 为数据的类型，数据没有谁读）
 */
public class ResultBean<T> implements Serializable {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
