package com.zalleria.library.bean;

import java.io.Serializable;

/**
 * 接口返回的结果：返回码、提示信息和数据
 */
public class ResultBean<T> implements Serializable {

    private String code;
    private String message;
    private T data;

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

    public T getData() {
        return data;
    }
}
