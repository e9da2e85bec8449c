package commonlibrary.response;

/**
 * 请求结果，请求完成后通过 EventBus 发给页面
 */
public interface InterfaceResponse {
}
