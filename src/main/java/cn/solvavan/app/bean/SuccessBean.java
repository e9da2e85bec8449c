/*
 * Mutable flag whose setter is named setIsSuccess, not setSuccess; it defaults to false.
 */
package cn.solvavan.app.bean;

/**
 * 支付结果（通过 EventBus 发送）
 */
public class SuccessBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setIsSuccess(boolean success) {
        this.success = success;
    }
}
